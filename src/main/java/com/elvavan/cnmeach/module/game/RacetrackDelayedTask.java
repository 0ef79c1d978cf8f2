/*
 * Hides the soft keyboard for the race activity when it is run.
 */
package com.elvavan.cnmeach.module.game;

import com.elvavan.cnmeach.common.util.android.KeyboardUtil;

class RacetrackDelayedTask implements Runnable {

    final RacetrackActivity activity;

    RacetrackDelayedTask(RacetrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.ActivityHelper.hideKeyboard(activity);
    }
}
