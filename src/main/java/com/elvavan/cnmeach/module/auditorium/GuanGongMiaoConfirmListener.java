/*
 * Calls requestSwornComplete with the activity's intimateId only when that id is non-empty, then
 * clears the static App.isFromNoAgainSworn flag whether or not the request was made.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class GuanGongMiaoConfirmListener implements DialogCallback {
    final GuanGongMiaoActivity activity;

    GuanGongMiaoConfirmListener(GuanGongMiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(activity.intimateId)) {
            activity.requestSwornComplete(activity.intimateId);
        }
        App.isFromNoAgainSworn = false;
    }
}
