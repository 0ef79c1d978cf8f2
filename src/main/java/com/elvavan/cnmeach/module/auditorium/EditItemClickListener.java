package com.elvavan.cnmeach.module.auditorium;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

/**
 * Menu of a sworn group: the owner may edit the group record or break the group, others may only
 * leave it; the last item cancels.
 */
class EditItemClickListener implements DialogItemClickListener {
	final SwornDetailsActivity activity;
	final AlertDialogCreator dialog;
	final boolean isOwner;

	EditItemClickListener(SwornDetailsActivity activity, AlertDialogCreator dialog, boolean isOwner) {
		this.activity = activity;
		this.dialog = dialog;
		this.isOwner = isOwner;
	}

	@Override
	public void onItemClick(int position) {
		dialog.dismissDialog();
		if (isOwner) {
			if (position == 0) {
				activity.showJinlanpuEditDialog();
			} else if (position == 1) {
				activity.showBrokenEditDialog();
			}
		} else if (position == 0) {
			activity.showBrokenEditDialog();
		}
	}
}
