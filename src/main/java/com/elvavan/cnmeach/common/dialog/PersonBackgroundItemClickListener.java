package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the change-background dialog: closes the dialog and reports the row.
 */
class PersonBackgroundItemClickListener implements AdapterView.OnItemClickListener {
	final AlertDialogCreator creator;

	PersonBackgroundItemClickListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		creator.dismissDialog();
		if (creator.mItemClickListener != null) {
			creator.mItemClickListener.onItemClick(position);
		}
	}
}
