/*
 * UI-thread task that looks up a string resource on the activity when it runs and shows that text
 * in a short standard Toast.
 */
package com.talrera.live.ui.base.activity;

import android.widget.Toast;

class SlidToastResTask implements Runnable {

    final BaseSlidActivity activity;

    final int resId;

    SlidToastResTask(BaseSlidActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        String message = activity.getString(resId);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
