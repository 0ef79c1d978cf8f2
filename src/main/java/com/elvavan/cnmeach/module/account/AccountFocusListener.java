package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Focus change listener that forwards focus loss to
 * {@link PageLogin#verifyAccountInput(boolean)}.
 */
class AccountFocusListener implements View.OnFocusChangeListener {

    /**
     * Only forwards the event; the focus handling itself lives in PageLogin.
     */
    final PageLogin login;

    AccountFocusListener(PageLogin login) {
        this.login = login;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.login.verifyAccountInput(true);
        }
    }
}
