/*
 * Shows the sex alert toast on every radio-group change in the person-info screen; it ignores
 * which button was checked and changes no state.
 */
package com.elvavan.cnmeach.module.account;

import android.widget.RadioGroup;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class PersonInfoSexChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final EnterPersonInfoActivity activity;

	PersonInfoSexChangeListener(final EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		ToastUtil2
				.getInstance()
				.showCenterToast(
						activity.getString(R.string.string_enter_person_info_sex_alert));
	}
}
