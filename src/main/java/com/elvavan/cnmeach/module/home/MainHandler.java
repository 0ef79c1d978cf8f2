package com.elvavan.cnmeach.module.home;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.elvavan.cnmeach.App;

import net.calnovan.TalreraService;

/**
 * Messages of the home page: 4 the login award, 19 its popup, 113/114 shake start and stop on the
 * message tab, 115 a shake for a chat bar, 134 the shake area's timeout (a shake may ask again).
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 4:
			activity.fillLoginAward();
			break;
		case 19:
			if (activity.firstLoginAwardPopup != null && !activity.firstLoginAwardPopup.isShowing()
					&& !activity.isFinishing()) {
				activity.firstLoginAwardPopup.showAtLocation(activity.getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
			}
			break;
		case 113:
			if (activity.chatFragment != null) {
				activity.chatFragment.startShake();
			}
			break;
		case 114:
			if (activity.chatFragment != null) {
				activity.chatFragment.stopShake();
			}
			break;
		case 115:
			if (TalreraService.adapter != null) {
				TalreraService.adapter.xmppShakeGetChatbar();
			}
			break;
		case 134:
			App.isShakeEnterChatBar = true;
			activity.isShakeHidden = true;
			activity.shakeLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
