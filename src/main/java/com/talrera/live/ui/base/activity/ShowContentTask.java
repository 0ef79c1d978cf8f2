/*
 * UI-thread task that hides the loading panel and shows the content view. When the loading panel
 * was not found, it changes neither view.
 */
package com.talrera.live.ui.base.activity;

import android.view.View;

class ShowContentTask implements Runnable {

    final BaseSlidActivity activity;

    ShowContentTask(BaseSlidActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        if (activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        }

    }

}
