package com.elvavan.cnmeach.common.dialog;

import android.content.DialogInterface;

/**
 * Forwards the chosen index to the creator's mSingleChoiceListener, read at click time; when that
 * listener is null the click is ignored.
 */
class SingleChoiceClickAdapter implements DialogInterface.OnClickListener {
	final AlertDialogCreator creator;

	SingleChoiceClickAdapter(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (creator.mSingleChoiceListener != null) {
			creator.mSingleChoiceListener.onItemClick(which);
		}
	}
}
