/*
 * Handles a choice from a two-item member dialog. The dialog is dismissed first; then item 0 asks
 * to confirm a shut-up and item 1 asks to confirm a blacklist for the jid. It matches
 * MemberActionDialogListener without the copy item.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class ShutUpBlacklistDialogListener implements DialogItemClickListener {
    final PlazaFragment fragment;
    final AlertDialogCreator alertDialogCreator;
    final String jid;

    ShutUpBlacklistDialogListener(PlazaFragment fragment, AlertDialogCreator alertDialogCreator, String jid) {
        this.fragment = fragment;
        this.alertDialogCreator = alertDialogCreator;
        this.jid = jid;
    }

    @Override
    public void onItemClick(int i) {
        alertDialogCreator.dismissDialog();
        switch (i) {
            // The false or true flag passed to showTwoButtonDialog selects shut-up or blacklist,
            // each with its matching title and notice strings.
            case 0:
                fragment.showTwoButtonDialog(jid, fragment.mActivity
                                .getString(R.string.string_organization_plaza_grand_funcation_number_one),
                        fragment.mActivity
                                .getString(R.string.string_organization_plaza_shut_up_number_two_notice),
                        false);
                break;
            case 1:
                fragment.showTwoButtonDialog(jid, fragment.mActivity
                                .getString(R.string.string_organization_plaza_grand_funcation_number_two),
                        fragment.mActivity
                                .getString(R.string.string_add_organization_black_list_number_two_notice),
                        true);
                break;
            // Any other index only dismisses the dialog.
            default:
                break;
        }
    }
}
