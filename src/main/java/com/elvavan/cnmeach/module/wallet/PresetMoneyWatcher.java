/*
 * Copies the amount field's full text into the static presetMoney after each edit. The value
 * outlives this activity instance until a recharge success broadcast resets it to an empty string.
 */
package com.elvavan.cnmeach.module.wallet;

import android.text.Editable;
import android.text.TextWatcher;

class PresetMoneyWatcher implements TextWatcher {
    final NewRechageActivity activity;

    PresetMoneyWatcher(NewRechageActivity activity) {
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
        NewRechageActivity.presetMoney = s.toString();
    }
}
