/*
 * Caps the bet input at the activity's maxBet, rewriting any larger number as the cap.
 */
package com.elvavan.cnmeach.module.game;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * 设置下注上限
 */
class RacetrackBetInputWatcher implements TextWatcher {

    final RacetrackActivity activity;

    RacetrackBetInputWatcher(RacetrackActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable editable) {
        // 如果下注的时候有超过上限的
        if (NumberParseUtil.parseLongWithFallback(activity.betInput.getText().toString(), 0) > activity.maxBet) {
            // setText fires this watcher again, but the new value equals maxBet and is not
            // greater, so it stops after one pass. With maxBet 500, typing 650 becomes 500.
            activity.betInput.setText(activity.maxBet + "");
            // The cursor is put back at the end of the rewritten text.
            activity.betInput.setSelection(activity.betInput.getText().length());
        }
    }
}
