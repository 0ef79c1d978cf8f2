/*
 * Handles a three-entry member menu: after dismissing it, positions 0 and 1 request the same
 * confirmations as the two-entry black-list menu, and position 2 copies text to the system
 * clipboard.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.ClipboardManager;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class OrgMemberActionListener implements DialogItemClickListener {
	final CopyOfPlazaaaaView view;
	final AlertDialogCreator dialogCreator;
	final String target;
	final String text;

	OrgMemberActionListener(CopyOfPlazaaaaView view,
			AlertDialogCreator dialogCreator, String target,
			String text) {
		super();
		this.view = view;
		this.dialogCreator = dialogCreator;
		this.target = target;
		this.text = text;
	}

	@Override
	public void onItemClick(int position) {
		dialogCreator.dismissDialog();
		switch (position) {
		case 0:
			view.showOrgMemberActionConfirm(target, view.activity
					.getString(R.string.string_organization_plaza_grand_funcation_number_one),
					this.view.activity.getString(R.string.string_organization_plaza_shut_up_number_two_notice),
					false);
			break;
		case 1:
			view.showOrgMemberActionConfirm(target, this.view.activity
					.getString(R.string.string_organization_plaza_grand_funcation_number_two),
					view.activity.getString(R.string.string_add_organization_black_list_number_two_notice),
					true);
			break;
		case 2:
			// The literal equals Context.CLIPBOARD_SERVICE; the service is cast to the older
			// android.text.ClipboardManager type, whose setText replaces the clipboard content
			// with plain text.
			ClipboardManager clipboard = (ClipboardManager) view.activity
					.getSystemService("clipboard");
			clipboard.setText(text);
		// Case 2 has no break and falls into default, which only breaks.
		default:
			break;
		}
	}
}
