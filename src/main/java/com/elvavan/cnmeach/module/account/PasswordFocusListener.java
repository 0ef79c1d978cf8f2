package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Focus change listener that forwards focus loss to
 * {@link PageLogin#refreshNextButton(boolean)}.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    /**
     * Only forwards the event; the focus handling itself lives in PageLogin.
     */
    final PageLogin login;

    PasswordFocusListener(PageLogin login) {
        this.login = login;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.login.refreshNextButton(!hasFocus);
    }
}
