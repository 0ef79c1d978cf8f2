/*
 * Handles changes to the tens wheel. newValue indexes tenItems, which the leading-wheel listener
 * rebuilds, so it always refers to the current list. The value is rebuilt like the ones wheel's,
 * and secret is ignored.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

class EditPersonalInfoWeightWheelListener implements
WheelChangeListener {

final EditPersonalInfoActivity activity;

EditPersonalInfoWeightWheelListener(EditPersonalInfoActivity editPersonalInfoActivity) {
	activity = editPersonalInfoActivity;
}

@Override
public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
	if(!activity.hundredValue.equals(activity.getString(R.string.string_secret))){
activity.tenValue = activity.tenItems.get(newValue);
	if (activity.type.equals("weight")
			&& activity.hundredValue.equals("0")) {
		// Weight with a leading "0" omits that digit. For example, tens "7" and ones "2" show
		// "72".
		activity.value = activity.tenValue + activity.oneValue;
	} else {
		activity.value = activity.hundredValue + activity.tenValue
				+ activity.oneValue;
	}
	// infoText is updated on every change except while secret is selected.
	activity.infoText.setText(activity.value);
	}
}

}
