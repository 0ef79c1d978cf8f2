/*
 * The text is copied only in afterTextChanged, once the edit is applied. The static copy outlives
 * the activity instance and is reset to an empty string on a recharge success broadcast.
 */
package com.elvavan.cnmeach.module.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the password field into the static presetPwd after every edit.
 */
class GooglePresetPasswordWatcher implements TextWatcher {
    final NewRechargeGoogleActivity activity;

    GooglePresetPasswordWatcher(NewRechargeGoogleActivity activity) {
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
        // Stores the whole current text, not the change, so an emptied field leaves an empty
        // string.
        NewRechargeGoogleActivity.presetPwd = s.toString();
    }
}
