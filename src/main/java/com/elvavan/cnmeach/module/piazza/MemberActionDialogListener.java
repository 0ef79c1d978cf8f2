/*
 * Handles a choice from a member's action dialog in the plaza. The dialog is always dismissed
 * first. Items 0 and 1 open a confirmation dialog for the given jid, and item 2 puts the text on
 * the clipboard.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Context;
import android.text.ClipboardManager;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class MemberActionDialogListener implements DialogItemClickListener {
    final PlazaFragment fragment;
    final AlertDialogCreator dialogCreator;
    final String jid;
    final String text;

    MemberActionDialogListener(PlazaFragment fragment, AlertDialogCreator dialogCreator, String jid, String text) {
        this.fragment = fragment;
        this.dialogCreator = dialogCreator;
        this.jid = jid;
        this.text = text;
    }

    @Override
    public void onItemClick(int i) {
        dialogCreator.dismissDialog();
        // The boolean passed to showTwoButtonDialog separates the two actions: false for the
        // shut-up choice at index 0 and true for the blacklist choice at index 1, each with its
        // matching title and notice strings.
        switch (i) {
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
            case 2:// 复制
                // This is the older android.text.ClipboardManager, whose setText takes a
                // CharSequence. The system service is cast to that type.
                ClipboardManager clip = (ClipboardManager) fragment.mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(text);
                break;
            // Any other index only closes the dialog.
            default:
                break;

        }
    }
}
