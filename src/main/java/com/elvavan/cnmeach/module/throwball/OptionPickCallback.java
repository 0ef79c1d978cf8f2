/*
 * Forwards a picked option index to the activity's voice-action handler, skipping the cancel
 * entry.
 */
package com.elvavan.cnmeach.module.throwball;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class OptionPickCallback implements DialogItemClickListener {

	final NewThrowBallIndexActivity1 activity;
	final String[] options;

	OptionPickCallback(NewThrowBallIndexActivity1 activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onItemClick(int which) {	
		// Cancel is found by its text, not its position; which must be a valid index into options.
		if(!options[which].equals(activity.getString(R.string.string_cancel))){
			activity.handleVoiceAction(which);
		}
	}
}
