/*
 * Handles the third-party login result broadcast. A non-empty uid clears the logoff flags in
 * memory, in the database and in settings. It then stores login type, uid and password on
 * App.myAccount, broadcasts a request to connect to the XMPP server and arms a 30-second time-out.
 * An empty or absent uid posts message 8 and shows the error carried in the password extra.
 */
package com.elvavan.cnmeach.module.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

class ThirdPartLoginReceiver extends BroadcastReceiver {

	final PageLogin page;

	ThirdPartLoginReceiver(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onReceive(final Context context,final  Intent intent) {
		if (intent != null && intent.getAction().equals(Events.NOTIFY_UI_THIRD_PART_LOGIN_RESULT)) {
			// Drops the earlier time-out first, so it cannot fire after this result.
			page.countdownHandler.removeMessages(5);
			String uid = intent.getStringExtra("uid");
			String password = intent.getStringExtra("password");
			if (uid != null && !"".equals(uid)) {
				Intent myintent = new Intent();
				App.isUserLogoff = false;
				App.dbUtil.saveSystemSetting(App.isUserLogoff);
				// SharedPreferences commit writes the flag synchronously.
				App.settings.edit().putBoolean("isUserLogoff", App.isUserLogoff).commit();
				App.isAlreadyLogoff = false;
				App.weixinHeadUrl = null;
				App.loginIsPhone = false;
				myintent.setAction(Events.ACTION_CONNECT_TO_XMPP_SERVER);
				// The account fields are filled before the connect broadcast is sent.
				App.myAccount.setLoginType(page.thirdPartType);
				App.myAccount.setUsername(uid);
				App.myAccount.setPassword(password);
				page.sendBroadcast(myintent);
				// Posts time-out message 5 after 30000 ms (30 s) unless something removes it
				// first.
				page.countdownHandler.sendEmptyMessageDelayed(5, 30000);// 加入超时机制
			} else {
				// Message 8 is posted, then the password extra is passed to
				// showThirdPartLoginError as the error text.
				page.countdownHandler.sendEmptyMessage(8);
				page.showThirdPartLoginError(password);
			}
		}
	}
}
