/*
 * Keeps the static presetPwd equal to the password field after each edit. A recharge success
 * broadcast resets it to an empty string, so it otherwise survives across activity instances.
 */
package com.elvavan.cnmeach.module.wallet;

import android.text.Editable;
import android.text.TextWatcher;

class PresetPwdWatcher implements TextWatcher {
    final NewRechageActivity activity;

    PresetPwdWatcher(NewRechageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        NewRechageActivity.presetPwd = s.toString();
    }
}
