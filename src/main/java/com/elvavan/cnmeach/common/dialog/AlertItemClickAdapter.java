/*
 * Forwards a clicked item's position to the creator's mItemClickListener, read at click time; when
 * that listener is null the click is ignored.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.DialogInterface;

class AlertItemClickAdapter implements DialogInterface.OnClickListener {
	final AlertDialogCreator creator;

	AlertItemClickAdapter(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		if (creator.mItemClickListener != null) {
			creator.mItemClickListener.onItemClick(position);
		}
	}
}
