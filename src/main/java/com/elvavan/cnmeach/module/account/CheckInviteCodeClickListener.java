/*
 * Handles the invite-code check button. It reads the entered code into the activity; if the code
 * is non-empty, it sends it for checking and swaps the input layout for the checking layout
 * showing that code. If the code is empty, it shows a bottom toast instead.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class CheckInviteCodeClickListener implements View.OnClickListener {

	private final EnterPersonInfoActivity activity;

	CheckInviteCodeClickListener(EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The input is saved before the check, so enteredInviteCode keeps the value even when it is
		// empty.
		activity.enteredInviteCode = activity.checkCodeEdit.getText().toString();
		if (!StringUtil.isNullOrEmpty(activity.enteredInviteCode)) {
			// The text is read from the field again rather than from enteredInviteCode; both hold
			// the same value at this point.
			activity.sendCheckInviteCode(activity.checkCodeEdit.getText()
					.toString());
			activity.checkCodeTitle.setText(activity
					.getString(R.string.string_is_check_code));
			activity.writeCodeLayout.setVisibility(View.GONE);
			activity.checkingLayout.setVisibility(View.VISIBLE);
			activity.checkCodeResult.setText(activity.checkCodeEdit.getText()
					.toString());
		} else {
			ToastUtil2
					.getInstance()
					.showBottomToast(
							activity.getString(R.string.string_is_check_code_is_null));
		}
	}
}
