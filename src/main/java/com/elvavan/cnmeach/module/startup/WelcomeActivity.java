/*
 * Splash screen that schedules a 3-second routing message on WelcomeHandler. The message code is
 * chosen in the same order as the ad cover's routing: 1000 for an upgrade, 3 when logged off or
 * without a username, 0 for a returning user, and guideMessage on first use. Each resume may
 * request an ad cover unless App.shoufaRequest is set. When onResult gets a non-empty "photos"
 * URL, it cancels all four routing codes and loads that image through AdLoadingListener. A
 * receiver for three UI navigation events is registered in setupSplash and unregistered in finish.
 */
package com.elvavan.cnmeach.module.startup;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.util.android.WifiUtils;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import net.calnovan.HttpDataAsynHelper;
import net.calnovan.RemoteDataLoader;

public class WelcomeActivity extends BaseActivity implements RemoteDataLoader.ObjectCallback {
	private View splashView;

	ImageView logoView;

	private Animation logoAnimation;

	private final String tag = "WelcomeActivity";

	/**
	 * Time in milliseconds stored under "welcome_ad_shows_times", or 0 when none was ever saved.
	 */
	private long adShowTime;

	/**
	 * Show count kept under "welcome_ad_shows", replaced by the server's "shows" value on a new
	 * day.
	 */
	int adShowCount;

	private final int guideMessage = 4000;

	private final int retryDelay = 1000;

	private final int guideCode = 4;

	private BroadcastReceiver actionReceiver = new WelcomeActionReceiver(this);

	Handler messageHandler = new WelcomeHandler(this);

	Map<String, Object> adData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		setContentRes(R.layout.activity_welcome);

		setupSplash();
		setupLogo();
		// Sends the device id and MAC address only while AccountManager.isActiviySusccess()
		// returns false.
		requestInitData();

		sendBroadcast(new Intent(
				Events.ACTION_OPEN_APPLICATION));

		// The message codes (1000, 3, 0, guideMessage) are the same ones onResult removes when an ad
		// arrives.
		if (App.isDatabaseUpdate) {
			messageHandler.sendEmptyMessageDelayed(1000, 3000);
		} else {
			if (App.isUserLogoff) {
				messageHandler.sendEmptyMessageDelayed(3, 3000);
			} else {
				if (App.myAccount.getUsername() != null) {
					if (!App.isFirstUse) {
						messageHandler.sendEmptyMessageDelayed(0, 3000);
					} else {
						messageHandler.sendEmptyMessageDelayed(guideMessage, 3000);
					}
				} else {
					messageHandler.sendEmptyMessageDelayed(3, 3000);
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// No stored time, or compareDate returning 1 for today's date against the stored one,
		// requests an ad. Otherwise the stored count decides, so a stored -1 skips the request
		// while 0 still sends it.
		adShowTime = App.settings.getLong("welcome_ad_shows_times", 0);
		if (adShowTime == 0) {
			requestAdCover();
		} else {
			if (DateUtils.compareDate(DateUtils.formatDate(System.currentTimeMillis()),
					DateUtils.formatDate(adShowTime)) == 1) {
				requestAdCover();
			} else {
				adShowCount = App.settings.getInt("welcome_ad_shows", 0);
				if (adShowCount >= 0) {
					requestAdCover();
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void finish() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, such as on a second finish call, so the error is caught and printed.
		try {
			if(actionReceiver!=null){
				unregisterReceiver(actionReceiver);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// welcome is not allow to back-pressed
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	private void setupSplash() {
		splashView = findViewById(R.id.shoufa);
		// The same App.shoufaRequest flag that shows this view also stops requestAdCover from
		// sending a request.
		if (App.shoufaRequest) {
			showView(splashView);
		} else {
			goneView(splashView);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GOTO_SELECT_SEX_PAGE);
		filter.addAction(Events.NOTIFY_UI_GOTO_HOME_PAGE);
		filter.addAction(Events.NOTIFY_UI_GOTO_INPUT_NICKNAME_PAGE);
		registerReceiver(actionReceiver, filter);
	}

	private void setupLogo() {
		logoView = (ImageView) findViewById(R.id.iv_baise);
		logoAnimation = AnimationUtils.loadAnimation(WelcomeActivity.this,
				R.anim.anim_logo_right);
		// The animation is loaded and given WelcomeAnimationListener here; this method does not
		// start it.
		logoAnimation.setAnimationListener(new WelcomeAnimationListener(this));
	}

	private void requestInitData() {
		if (!AccountManager.isActiviySusccess()) {

			HttpDataAsynHelper.transThreeStringAsync(
					null,
					PhoneUtils.getDeviceId(WelcomeActivity.this),
					WifiUtils.getMacAddress(WelcomeActivity.this));
		}
	}

	private void requestAdCover() {
		if (!App.shoufaRequest) {
			HttpDataAsynHelper.requestAsync(this);
		}

	}

	@Override
	public void onResult(Object object) {
		// A null map or an empty "photos" value returns early and leaves the scheduled route in
		// place.
		adData = (Map<String, Object>) object;
		if (adData == null) {
			return;
		}
		String photos = (String) adData.get("photos");
		if (TextUtils.isEmpty(photos)) {
			return;
		}
		// an ad is available, so cancel the pending navigation
		messageHandler.removeMessages(0);
		messageHandler.removeMessages(3);
		messageHandler.removeMessages(guideMessage);
		messageHandler.removeMessages(1000);

		String adUrl = (String) adData.get("photos");
		if (!TextUtils.isEmpty(adUrl)) {
			// On a new day the server's "shows" must be a numeric string, for example "3", which
			// stores 3. The current time is saved as the new show time.
			if (DateUtils.compareDate(DateUtils.formatDate(System.currentTimeMillis()),
					DateUtils.formatDate(adShowTime)) == 1) {
				adShowCount = Integer.parseInt((String) adData.get("shows"));
				saveAdShows(adShowCount);
				App.settings.edit()
						.putLong("welcome_ad_shows_times",
								System.currentTimeMillis()).commit();
			}

			// The image is loaded whether or not the count was refreshed.
			loadAdImage();
		}

	}

	private void loadAdImage() {
		if (adData != null) {
			String url = (String) adData.get("photos");
			boolean empty = StringUtil.isNullOrEmpty(url);
			if (!empty) {
				ImageLoader.getInstance().loadImage(url,
						new AdLoadingListener(this));
			}
		}
	}

	/** Stores the ad shows left after one more show. */
	void updateAdCountdown(int cnt) {
		saveAdShows(cnt);
	}

	private void saveAdShows(int cnt) {
		// commit writes the count synchronously before returning.
		App.settings.edit().putInt("welcome_ad_shows", cnt).commit();
	}

}
