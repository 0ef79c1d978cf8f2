/*
 * Requests the beg list on a tap when App.isSendDataEnable() allows it, first showing progress and
 * disabling moreButton so no second request starts meanwhile.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

import com.elvavan.cnmeach.App;

class TheApprenticeBegClickListener implements android.view.View.OnClickListener {
    final TheApprenticeBegActivity activity;

    TheApprenticeBegClickListener(TheApprenticeBegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (App.isSendDataEnable()) {
            activity.showLoadingProgress();
            activity.moreButton.setEnabled(false);
            activity.requestBegList();
        }
    }
}
