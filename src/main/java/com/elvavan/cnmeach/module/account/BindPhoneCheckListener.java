/*
 * Keeps the activity's agreement checkbox in step with a checked-state change by swapping its
 * button image: checked shows log_icon_ok, unchecked shows log_icon_ok_press.
 */
package com.elvavan.cnmeach.module.account;

import android.widget.CompoundButton;

import com.elvavan.cnmeach.R;

class BindPhoneCheckListener implements CompoundButton.OnCheckedChangeListener {


	private final BindPhoneActivity activity;


	BindPhoneCheckListener(final BindPhoneActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// When checked, the box is set checked again before its image changes; when unchecked, the
		// image changes first and then the state is cleared.
		if (isChecked) {
			activity.agreeCheckBox.setChecked(true);
			activity.agreeCheckBox.setButtonDrawable(R.drawable.log_icon_ok);
		} else {
			activity.agreeCheckBox
					.setButtonDrawable(R.drawable.log_icon_ok_press);
			activity.agreeCheckBox.setChecked(false);
		}
	}

}
