package com.elvavan.cnmeach.module.account;

import android.app.Dialog;
import android.view.View;

import net.calnovan.PhoneVerifyManager;

/**
 * Listener for the "OK" button in the phone verification confirmation dialog.
 * <p>
 * When the user confirms the phone number, this listener:
 * <ol>
 *   <li>Calls {@link PhoneVerifyManager#sendRegisterCheck(String)} with
 *       the entered phone number</li>
 *   <li>Moves focus to the verification code input field</li>
 *   <li>Dismisses the confirmation dialog</li>
 * </ol>
 */
class PhoneCodeDialogOkListener implements View.OnClickListener {

    /** Back-reference to the parent PageLogin activity */
    final PageLogin login;

    /** The dialog to dismiss after verification check is initiated */
    final Dialog dialog;

    PhoneCodeDialogOkListener(PageLogin login, Dialog dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PhoneVerifyManager.getInstance().sendRegisterCheck(
                this.login.accountEdit.getText().toString().trim());
        // Focus moves to the code field before the dialog closes, so the user can type the code
        // right away.
        this.login.verifyCodeEdit.requestFocus();
        this.dialog.dismiss();
    }
}
