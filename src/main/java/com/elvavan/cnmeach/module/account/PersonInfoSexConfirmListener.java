/*
 * Dialog confirm handler that copies selectedSex, as last set by the wheel listener, into sexText.
 * It then marks isFirstSetup, shows the sex alert toast and dismisses the dialog.
 */
package com.elvavan.cnmeach.module.account;

import android.content.DialogInterface;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PersonInfoSexConfirmListener implements DialogInterface.OnClickListener {

	private final EnterPersonInfoActivity activity;

	PersonInfoSexConfirmListener(final EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sexText.setText(activity.selectedSex);
		// Unlike the gender buttons, this sets the flag and shows the toast on every confirm.
		activity.isFirstSetup = true;
		ToastUtil2
				.getInstance()
				.showCenterToast(
						activity.getString(R.string.string_enter_person_info_sex_alert));
		dialog.dismiss();
	}
}
