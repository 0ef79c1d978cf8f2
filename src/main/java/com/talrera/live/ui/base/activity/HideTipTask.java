/*
 * UI-thread task that hides a BaseSlidActivity's tip panel by setting it to GONE, which also
 * removes it from the layout.
 */
package com.talrera.live.ui.base.activity;

import android.view.View;

class HideTipTask implements Runnable {

    final BaseSlidActivity activity;

    HideTipTask(BaseSlidActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        activity.tipLayout.setVisibility(View.GONE);
    }

}
