/*
 * Runs the divorce request for the activity's current marriage once the user confirms the dialog,
 * reading the marry id from the activity at confirm time.
 */
package com.elvavan.cnmeach.module.marry;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class CheckMyMarryHomeConfirmListener implements DialogCallback {
    final CheckMyMarryHomeActivity activity;

    CheckMyMarryHomeConfirmListener(final CheckMyMarryHomeActivity checkMyMarryHomeActivity) {
        this.activity = checkMyMarryHomeActivity;
    }

    @Override
    public void onConfirm() {
        // With no loaded marriage info or an empty marry id, confirming does nothing.
        if (this.activity.marryInfo != null
                && !TextUtils.isEmpty(this.activity.marryInfo.getMarryId())) {
            this.activity.requestDivorce(
                    this.activity.marryInfo.getMarryId(), true);
        }
    }
}
