/*
 * Keeps the static presetMoney equal to the amount field by copying its whole text after each
 * edit. Being static, the value outlives this activity instance until the Google receiver's
 * success branch clears it.
 */
package com.elvavan.cnmeach.module.wallet;

import android.text.Editable;
import android.text.TextWatcher;

class GooglePresetMoneyWatcher implements TextWatcher {
    final NewRechargeGoogleActivity activity;

    GooglePresetMoneyWatcher(NewRechargeGoogleActivity activity) {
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
        NewRechargeGoogleActivity.presetMoney = s.toString();
    }
}
