/*
 * Hides the soft keyboard on any touch, using the back button's window token, and returns false so
 * the touched view still handles the event.
 */
package com.elvavan.cnmeach.module.account;

import android.view.MotionEvent;
import android.view.View;

import com.elvavan.cnmeach.App;

class ChangePwdTouchListener implements View.OnTouchListener {

	private final ChanagePwd activity;

	ChangePwdTouchListener(ChanagePwd activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		App.imm.hideSoftInputFromWindow(activity.backButton.getWindowToken(),
				0); // 强制隐藏键盘
		return false;
	}
}
