package com.elvavan.cnmeach.module.account;

import android.app.Dialog;
import android.view.View;

/**
 * OnClickListener that simply dismisses a dialog.
 */
class DialogDismissListener implements View.OnClickListener {

    /** Back-reference to the parent PageLogin activity */
    final PageLogin login;

    /** The dialog to dismiss */
    final Dialog dialog;

    /**
     * The login reference is kept but never used by this listener.
     */
    DialogDismissListener(PageLogin login, Dialog dialog) {
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
