package com.elvavan.cnmeach.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start run (not a test: its name keeps surefire away): the backend stand-in from stubs/server
 * on loopback, the App from the manifest, its launcher activity, then every activity and service
 * the app starts while its main looper runs. Each activity is printed with its views and saved as
 * target/screens/NN_Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	/** Looper steps of one virtual second each; the run ends this many steps after the last new screen. */
	private static final int QUIET_STEPS = 20;
	private static final int MAX_STEPS = 300;

	private static Object backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		System.setProperty("server.host", "127.0.0.1");
		try {
			Class<?> c = Class.forName("stubs.server.Backend");
			backend = c.getMethod("start", File.class).invoke(null, new File("stubs/server/data"));
			System.out.println("backend stand-in started on 127.0.0.1");
		} catch (ClassNotFoundException e) {
			System.out.println("no backend stand-in (stubs.server.Backend) on the class path");
		}
	}

	@AfterClass
	public static void stopBackend() throws Exception {
		if (backend != null) {
			backend.getClass().getMethod("stop").invoke(backend);
		}
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		ShadowApplication shadowApp = shadowOf(app);
		// the device is online (Robolectric starts with a network that is not connected)
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
		if (launchers.isEmpty()) {
			throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
		}
		main.setClassName(app.getPackageName(), launchers.get(0).activityInfo.name);

		File screens = new File("target/screens");
		screens.mkdirs();
		int shown = 0;
		open(main, ++shown, screens);

		int quiet = 0;
		for (int step = 0; step < MAX_STEPS && quiet < QUIET_STEPS; step++) {
			try {
				startServices(shadowApp);
				Intent next = shadowApp.getNextStartedActivity();
				if (next != null) {
					if (open(next, shown + 1, screens)) {
						shown++;
						quiet = 0;
					}
					continue;
				}
				Thread.sleep(100); // lets the app's threads (network) answer in real time
				quiet++;
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			} catch (RuntimeException e) {
				failures++;
				System.out.println("\n!! the app failed:");
				e.printStackTrace(System.out);
			}
		}
		System.out.println("\n" + shown + " screen(s) opened; screenshots in " + screens.getPath());
		if (failures > 0) {
			throw new AssertionError(failures + " failure(s) while the app ran, printed above");
		}
	}

	private int failures;

	private static void startServices(ShadowApplication shadowApp) {
		Intent s;
		while ((s = shadowApp.getNextStartedService()) != null) {
			Class<? extends Service> c = componentClass(s, Service.class);
			if (c != null) {
				System.out.println("service: " + c.getName());
				Robolectric.buildService(c, s).create().startCommand(0, 1);
			}
		}
	}

	/** Builds the activity of the intent up to visible, prints it and saves its screenshot. */
	private static boolean open(Intent intent, int index, File screens) throws IOException {
		Class<? extends Activity> c = componentClass(intent, Activity.class);
		if (c == null) {
			System.out.println("\n(not an activity of the app: " + intent + ")");
			return false;
		}
		Activity activity = Robolectric.buildActivity(c, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("\n== screen " + index + ": " + c.getName());
		View root = activity.getWindow().getDecorView();
		print(root, 1);
		File png = new File(screens, String.format("%02d_%s.png", index, c.getSimpleName()));
		save(root, png);
		System.out.println("   screenshot: " + png.getPath());
		return true;
	}

	private static <T> Class<? extends T> componentClass(Intent intent, Class<T> kind) {
		ComponentName cn = intent.getComponent();
		if (cn == null) {
			return null;
		}
		try {
			Class<?> c = Class.forName(cn.getClassName());
			return kind.isAssignableFrom(c) ? c.asSubclass(kind) : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** One line per shown view: class, id name and text. */
	private static void print(View v, int depth) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < depth; i++) {
			line.append("  ");
		}
		line.append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(v.getId());
			}
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text != null && text.length() > 0) {
				line.append(" \"").append(text).append('"');
			}
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), depth + 1);
			}
		}
	}

	private static void save(View root, File png) throws IOException {
		int w = root.getWidth();
		int h = root.getHeight();
		if (w <= 0 || h <= 0) {
			w = root.getResources().getDisplayMetrics().widthPixels;
			h = root.getResources().getDisplayMetrics().heightPixels;
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
