package com.elvavan.cnmeach.common.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the organization invitation dialog: closes it and reports the row.
 */
class InviteOrgItemClickListener implements AdapterView.OnItemClickListener {
	final AlertDialogCreator creator;

	InviteOrgItemClickListener(AlertDialogCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		creator.dismissDialog();
		if (creator.invateOrgCheckClickListener != null) {
			creator.invateOrgCheckClickListener.onInviteOrgCheck(position);
		}
	}
}
