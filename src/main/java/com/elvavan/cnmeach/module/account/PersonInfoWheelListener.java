/*
 * Tracks the wheel position as a sex value: each change stores sexArray[newValue] in selectedSex,
 * which PersonInfoSexConfirmListener later writes into sexText.
 */
package com.elvavan.cnmeach.module.account;

import com.elvavan.cnmeach.common.view.wheel.widget.OnWheelChangedListener;
import com.elvavan.cnmeach.common.view.wheel.widget.WheelView;

class PersonInfoWheelListener implements OnWheelChangedListener {

	private final EnterPersonInfoActivity activity;

	PersonInfoWheelListener(final EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.selectedSex = activity.sexArray[newValue];
	}
}
