/*
 * Shows a full-screen ad image taken from App.adBitmap with a seconds countdown read from the
 * "left_time" extra, then routes to the next startup screen. CountdownTask shares leftTime and
 * adClicked with this activity and reposts itself on delayHandler once a second. The skip button
 * routes at once. A cover tap opens the "link" URL in WebViewActivity, and onActivityResult routes
 * when that page returns. finish drops any pending tick, and onDestroy recycles the ad bitmap.
 */
package com.elvavan.cnmeach.module.startup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.home.MainActivity;

import net.dalrira.WebPageConfig;

public class AdvertisementCoverActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView coverView;

	/**
	 * Seconds left, decremented by CountdownTask; when it is 0 at start no tick is posted, so only
	 * skip or a linked cover tap leaves the screen.
	 */
	int leftTime = 0;

	private Bitmap adBitmap;

	private final int countdownDelay = 1000;

	private String linkUrl = "";

	/**
	 * Set when the cover opens the web page, so the countdown reaching zero does not route away
	 * while that page is open.
	 */
	boolean adClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentRes(R.layout.advertisement_cover_layout);

		String tmp = getIntent().getStringExtra("left_time");
		leftTime = NumberParseUtil.parseIntOrDefault(tmp, 0);
		tmp = getIntent().getStringExtra("photos");
		linkUrl = getIntent().getStringExtra("link");
		// Holds the same Bitmap object as App.adBitmap, so recycling it in onDestroy affects both
		// references.
		adBitmap = App.adBitmap;
		coverView = (ImageView) findViewById(R.id.cover);
		if (adBitmap != null) {
			coverView.setBackgroundDrawable(new BitmapDrawable(adBitmap));
		}

		setViewOnclickListener(R.id.btnSkip, this);
		setViewOnclickListener(R.id.cover, this);

		startCountdown();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cover:
			if (!TextUtils.isEmpty(linkUrl)) {
				adClicked = true;
				Intent intent = new Intent();
				intent.setClass(this, WebViewActivity.class);
				WebPageConfig config = new WebPageConfig();
				config.setUrl(linkUrl);
				intent.putExtra("config",config);
				intent.putExtra("fromAd", true);
				// Any result for request code 1, including a cancel, makes onActivityResult route
				// onward.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.btnSkip:
			startNextActivity();
			break;
		default:
			break;
		}
	}

	/**
	 * Trace with leftTime 3: ticks at 1, 2 and 3 s show 3, 2 and 1 and decrement; the tick at 4 s
	 * shows 0 and routes unless the cover was tapped.
	 */
	private void startCountdown() {
		if (leftTime != 0) {
			delayHandler.postDelayed(countdownTask, countdownDelay);
		}
	}

	/**
	 * Checks in order: pending database upgrade, logged off, missing username, then first use,
	 * where App.isShowGuideActivity picks GuideActivity over MainActivity. It is package-visible
	 * so CountdownTask can call it, and it ends by finishing this screen.
	 */
	final void startNextActivity() {
		Intent intent = new Intent();
		if (App.isDatabaseUpdate) {
			intent.setClass(this, UpgradeDataActivity.class);
		} else {
			if (App.isUserLogoff) {
				intent.setClass(this, GetAccountActivity.class);
			} else {
				if (App.myAccount.getUsername() != null) {
					if (!App.isFirstUse) {
						intent.setClass(this, MainActivity.class);
						intent.putExtra("first", true);
					} else {
						if (App.isShowGuideActivity) {
							intent.setClass(this, GuideActivity.class);
						} else {
							intent.setClass(this, MainActivity.class);
							intent.putExtra("first", true);
						}
					}
				} else {
					intent.setClass(this, GetAccountActivity.class);
				}
			}
		}
		startMyActivity(intent);
		finish();
	}

	private Runnable countdownTask = new CountdownTask(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		startNextActivity();
	}

	@Override
	public void finish() {
		super.finish();
		// startNextActivity calls finish, so this drops the next scheduled tick after any route.
		delayHandler.removeCallbacks(countdownTask);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adBitmap != null && !adBitmap.isRecycled()) {
			adBitmap.recycle();
			adBitmap = null;
		}
		if(App.adBitmap != null && !App.adBitmap.isRecycled()){
			App.adBitmap.recycle();
			App.adBitmap = null;
		}
	}

}
