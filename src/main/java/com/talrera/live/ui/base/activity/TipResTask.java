/*
 * UI-thread task that shows the tip panel with text from a resource. A resource id of 0 is
 * ignored; for any other id the loading panel is hidden first through showContent.
 */
package com.talrera.live.ui.base.activity;

import android.view.View;

class TipResTask implements Runnable {

    final BaseSlidActivity activity;

    final int resId;

    TipResTask(BaseSlidActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        if (resId != 0) {
            activity.showContent();
            activity.tipLayout.setVisibility(View.VISIBLE);
            activity.tipText.setText(activity.getText(resId));
        }

    }

}
