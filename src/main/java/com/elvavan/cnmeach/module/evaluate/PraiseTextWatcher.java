/*
 * Switches the done button between two images as the praise field becomes empty or non-empty,
 * mirroring the initial check in findViews.
 */
package com.elvavan.cnmeach.module.evaluate;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

class PraiseTextWatcher implements TextWatcher {
	final SendPraiseActivity activity;

	PraiseTextWatcher(SendPraiseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Only emptiness is tested, so text of only spaces shows the green image although
		// sendPraise trims and rejects it.
		if (TextUtils.isEmpty(s.toString())) {
			activity.doneButton.setImageResource(R.drawable.toolbar_icon_ok_button_selector);
		} else {
			activity.doneButton.setImageResource(R.drawable.toolbar_icon_green_button_selector);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
	}
}
