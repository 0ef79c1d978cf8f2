/*
 * Handles a choice from a two-entry member menu: it dismisses the menu, then asks the plaza view
 * to confirm an action on target, passing a title string, a notice string and a boolean flag that
 * depend on the position.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class OrgBlackListActionListener implements DialogItemClickListener {
	final CopyOfPlazaaaaView view;
	final AlertDialogCreator dialogCreator;
	final String target;

	OrgBlackListActionListener(CopyOfPlazaaaaView view,
			AlertDialogCreator dialogCreator, String target) {
		super();
		this.view = view;
		this.dialogCreator = dialogCreator;
		this.target = target;
	}

	@Override
	public void onItemClick(int position) {
		// Dismissal comes before the switch, so the menu closes even for positions other than 0
		// and 1, which then do nothing else.
		dialogCreator.dismissDialog();
		switch (position) {
		case 0:
			view.showOrgMemberActionConfirm(this.target,
					this.view.activity
							.getString(R.string.string_organization_plaza_grand_funcation_number_one),
					view.activity
							.getString(R.string.string_organization_plaza_shut_up_number_two_notice),
					false);
			break;
		case 1:
			view.showOrgMemberActionConfirm(this.target,
					this.view.activity
							.getString(R.string.string_organization_plaza_grand_funcation_number_two),
					view.activity
							.getString(R.string.string_add_organization_black_list_number_two_notice),
					true);
			break;
		default:
			break;
		}
	}
}
