package com.elvavan.cnmeach.module.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The password of the login/register page changed: the "next" button follows the input.
 */
class PasswordWatcher implements TextWatcher {
    final PageLogin login;

    PasswordWatcher(PageLogin login) {
        this.login = login;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        login.refreshNextButton(false);
    }
}
