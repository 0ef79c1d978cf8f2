package com.elvavan.cnmeach.module.account;

import android.view.View;

/**
 * Focus change listener that forwards focus loss to
 * {@link PageLogin#refreshCodeAndNext(boolean)}.
 */
class CodeFocusListener implements View.OnFocusChangeListener {

    /**
     * Only forwards the event; the focus handling itself lives in PageLogin.
     */
    final PageLogin login;

    CodeFocusListener(PageLogin login) {
        this.login = login;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.login.refreshCodeAndNext(!hasFocus);
    }
}
