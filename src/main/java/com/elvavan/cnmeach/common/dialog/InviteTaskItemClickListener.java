package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the invitation task dialog: closes it and reports the row.
 */
class InviteTaskItemClickListener implements AdapterView.OnItemClickListener {
	final AlertDialogCreator creator;

	InviteTaskItemClickListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		creator.dismissDialog();
		if (creator.invateTaskClickListener != null) {
			creator.invateTaskClickListener.onInviteTaskClick(position);
		}
	}
}
