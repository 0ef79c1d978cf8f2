/*
 * Handles the male gender button on the person-info screen. It hides the keyboard, shows the sex
 * alert toast only while isFirstSetup is still false, and then marks male as the choice.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Selects male: updates both gender backgrounds and sets sexChoice to 1.
 */
class MaleClickListener implements View.OnClickListener {

	private final EnterPersonInfoActivity activity;

	MaleClickListener(EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// getCurrentFocus returns null when nothing has focus; the catch keeps that failure from
		// stopping the selection below.
		try {
			App.imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The flag is set before the toast, so later taps on either gender button skip it.
		if (!activity.isFirstSetup) {
			activity.isFirstSetup = true;
			ToastUtil2
					.getInstance()
					.showCenterToast(
							activity.getString(R.string.string_enter_person_info_sex_alert));
		}
		activity.manLayout.setBackgroundResource(R.drawable.registration_gender_man);
		activity.womanLayout.setBackgroundResource(R.drawable.registration_gender_off);
		activity.sexChoice = 1;
	}
}
