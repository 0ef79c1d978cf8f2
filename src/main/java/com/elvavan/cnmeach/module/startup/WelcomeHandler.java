/*
 * Turns a message code into the screen that follows the welcome page. Each what value picks a
 * target activity and its extras. After any code, the welcome activity starts the intent and then
 * finishes itself.
 */
package com.elvavan.cnmeach.module.startup;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.GetAccountActivity;
import com.elvavan.cnmeach.module.account.PageLogin;
import com.elvavan.cnmeach.module.home.MainActivity;

/**
 * 欢迎页跳转处理
 * 
 */
class WelcomeHandler extends Handler {

	final WelcomeActivity welcomeActivity;

	WelcomeHandler(WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A what value not listed below leaves this intent with no target class. It is still
		// passed to startMyActivity, and the welcome page still finishes.
		Intent intent = new Intent();
		switch (msg.what) {
		case 0:
			intent.setClass(welcomeActivity, MainActivity.class);
			intent.putExtra("first", true);
			break;
		case 1:// 跳到登录界面
		case 2:
			intent.setClass(welcomeActivity, PageLogin.class);
			break;
		case 3:// 跳到注册界面
			intent.setClass(welcomeActivity, GetAccountActivity.class);
			break;
		case 1000:
			intent.setClass(welcomeActivity, UpgradeDataActivity.class);
			break;
		case 4000:// 跳到引导界面
			// The guide page opens only when the App flag is set. Otherwise this takes the same
			// main-page route, with the same "first" extra, as code 0.
			if (App.isShowGuideActivity) {
				intent.setClass(welcomeActivity, GuideActivity.class);
			} else {
				intent.setClass(welcomeActivity, MainActivity.class);
				intent.putExtra("first", true);
			}
			break;
		case 4://广告页
			 intent.setClass(welcomeActivity, AdvertisementCoverActivity.class);
			 // The casts assume adData holds Strings under these keys. A missing key gives a null
			 // extra, and a non-String value throws ClassCastException.
			 String left_time = (String) welcomeActivity.adData.get("left_time");
			 String ad_photos = (String) welcomeActivity.adData.get("photos");
			 String link = (String) welcomeActivity.adData.get("link");
			 
			 intent.putExtra("left_time", left_time);
			 intent.putExtra("photos", ad_photos);
			 intent.putExtra("link", link);
			 break;
		}

		welcomeActivity.startMyActivity(intent);
		welcomeActivity.finish();

	}
}
