/*
 * Handles changes to the ones wheel. It stores the picked entry of marks as oneValue, rebuilds the
 * value and shows it. It does nothing while the leading wheel is on secret.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

class EditPersonalInfoUnitWheelListener implements WheelChangeListener {

	final EditPersonalInfoActivity activity;

	EditPersonalInfoUnitWheelListener(EditPersonalInfoActivity editPersonalInfoActivity) {
		activity = editPersonalInfoActivity;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		if(!activity.hundredValue.equals(activity.getString(R.string.string_secret))){
		activity.oneValue = activity.marks[newValue];
		if (activity.type.equals("weight")
				&& activity.hundredValue.equals("0")) {
			// Example: weight "0"/"7" with a marks entry of "5" gives "75". Height "1"/"7" with
			// "5" gives "175".
			activity.value = activity.tenValue + activity.oneValue;
		} else {
			activity.value = activity.hundredValue + activity.tenValue
					+ activity.oneValue;
		}
		activity.infoText.setText(activity.value);
		}
	}
}
