/*
 * Refreshes the ungraduated list on a tap when App.isSendDataEnable() allows it. Progress is shown
 * and ungraduateMoreButton is disabled before requestUngraduateList runs, so the button can't send
 * a second request meanwhile; otherwise the tap does nothing.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

import com.elvavan.cnmeach.App;

class MyApprenticesRefreshClickListener implements android.view.View.OnClickListener {
    final MyApprenticesActivity activity;

    MyApprenticesRefreshClickListener(MyApprenticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (App.isSendDataEnable()) {
            activity.showLoadingProgress();
            activity.ungraduateMoreButton.setEnabled(false);
            activity.requestUngraduateList();
        }
    }
}
