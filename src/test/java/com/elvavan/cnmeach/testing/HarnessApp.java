package com.elvavan.cnmeach.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.elvavan.cnmeach.App;
import com.talrera.live.xmpp.service.XMPPService;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app as the start run and the job tests host it ({@code @Config(application = HarnessApp.class)}):
 * before {@link App#onCreate} the backend stand-in runs on loopback, server.host is 127.0.0.1, the
 * device is online (Wi-Fi, a GSM cell), its external storage is mounted with the machine's free space
 * there (which a download checks) and the live add-on's XMPPService answers bindService; after
 * it, each service the app started is created, as Android would (Robolectric only records
 * startService). Each test's app starts with the app's statics as its classes set them
 * ({@link FreshStatics}). After each test the activities it launched and the services are
 * destroyed, so that none of them (timers, connections, threads) outlives its test, the app's
 * threads still at work are waited for, and the test's own payloads leave the backend.
 */
public class HarnessApp extends App implements TestLifecycleApplication {

	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	@Override
	public void onCreate() {
		// a new start: the app's statics as a new process has them, not as the last test left them
		FreshStatics.reset(getClass().getClassLoader());
		Harness.backendData();
		if (System.getProperty("server.host") == null) {
			System.setProperty("server.host", "127.0.0.1");
		}
		shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
				.setCellLocation(new GsmCellLocation());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File storage = Environment.getExternalStorageDirectory();
		int free = (int) Math.min(Integer.MAX_VALUE, storage.getUsableSpace() / ShadowStatFs.BLOCK_SIZE);
		ShadowStatFs.registerStats(storage, (int) Math.min(Integer.MAX_VALUE, storage.getTotalSpace()
				/ ShadowStatFs.BLOCK_SIZE), free, free);
		// bindService connects on the main looper, after the service is created below
		Intent xmpp = new Intent(this, XMPPService.class);
		ServiceController<XMPPService> live = Robolectric.buildService(XMPPService.class, xmpp);
		shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, XMPPService.class),
				live.get().onBind(xmpp));
		super.onCreate();
		live.create();
		services.put(XMPPService.class.getName(), live);
		startServices();
	}

	/** Creates (once) and starts each service the app started since the last call. */
	void startServices() {
		Intent intent;
		while ((intent = shadowOf(this).getNextStartedService()) != null) {
			Class<? extends Service> c = Harness.componentClass(intent, Service.class);
			if (c == null) {
				continue;
			}
			ServiceController<? extends Service> s = services.get(c.getName());
			if (s == null) {
				s = Robolectric.buildService(c, intent).create();
				services.put(c.getName(), s);
			} else {
				s.withIntent(intent);
			}
			s.startCommand(0, 1);
		}
	}

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		try {
			Harness.afterTest();
		} finally {
			for (ServiceController<? extends Service> s : services.values()) {
				try {
					s.destroy();
				} catch (RuntimeException e) {
					System.out.println("(destroying " + s.get().getClass().getName() + " failed: " + e + ")");
				}
			}
			services.clear();
			Harness.endBackground();
		}
	}
}
