package com.elvavan.cnmeach.module.auditorium;

import com.elvavan.cnmeach.common.util.callback.WheelChangeListener;
import com.elvavan.cnmeach.common.view.WheelView;

/**
 * Keeps the activity's pending selection and its label in step with the wheel; only the new index
 * is used.
 */
class WheelSelectListener implements WheelChangeListener {

	final GuanGongMiaoDetailsActivity activity;
	
	WheelSelectListener(GuanGongMiaoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
	
		// newValue indexes tellWorldMoneys directly, so the wheel must be built from the same
		// array or this throws out of bounds.
		activity.tellWorldMoneyText.setText(activity.tellWorldMoneys[newValue]);
	}

}
