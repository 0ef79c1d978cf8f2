package com.elvavan.cnmeach.common.dialog;

import android.view.View;

import net.dalrira.GameLoveHeart;

/**
 * The buy button of a love-heart row; the row's GameLoveHeart is the button's tag.
 */
class BuyButtonClickListener implements View.OnClickListener {
	final AlertDialogCreator creator;

	BuyButtonClickListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onClick(View v) {
		if (creator.listener != null && v.getTag() instanceof GameLoveHeart) {
			creator.dismissDialog();
			creator.listener.onHeartSelected((GameLoveHeart) v.getTag());
		}
	}
}
