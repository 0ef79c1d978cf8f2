/*
 * Forwards a dialog item click straight to showAddMenu with the same position; unlike
 * ChoiceClickListener, it dismisses nothing itself.
 */
package com.elvavan.cnmeach.module.throwball;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class ChoiceItemListener implements DialogItemClickListener {

	final NewThrowBallIndexActivity1 activity;

	ChoiceItemListener(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(int position) {
		activity.showAddMenu(position);
	}	
}
