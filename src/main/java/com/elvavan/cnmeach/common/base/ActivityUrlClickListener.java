/*
 * Click listener that opens the User's activity URL through WebViewManager, with the stored
 * BaseActivity as the context.
 */
package com.elvavan.cnmeach.common.base;

import android.view.View;

import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.personalinfo.User;

class ActivityUrlClickListener  implements View.OnClickListener{

	final TitleBarActivity titleBarActivity;
	final BaseActivity activity;
	final User user;

	ActivityUrlClickListener(TitleBarActivity titleBarActivity,
			BaseActivity activity, User user) {
		this.titleBarActivity = titleBarActivity;
		this.activity = activity;
		this.user = user;
	}


	@Override
	public void onClick(View v) {
		// The URL is read at click time, so later changes to that User take effect.
		WebViewManager.getInstance().gotoEventWeb(activity,
				user.getActivityUrl(), "");
	}
}
