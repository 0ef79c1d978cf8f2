/*
 * UI-thread task that shows the given message in a short standard Toast, using the activity as its
 * context.
 */
package com.talrera.live.ui.base.activity;

import android.widget.Toast;

class SlidToastTask implements Runnable {

    final BaseSlidActivity activity;

    final String message;

    SlidToastTask(BaseSlidActivity activity, String message) {
        this.activity = activity;
        this.message = message;

    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
