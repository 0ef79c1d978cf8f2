package com.elvavan.cnmeach.common.util;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The cancel button of a wheel picker: closes the picker.
 */
class WheelCancelClickListener implements View.OnClickListener {
	final PopupWindow window;

	WheelCancelClickListener(PopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
