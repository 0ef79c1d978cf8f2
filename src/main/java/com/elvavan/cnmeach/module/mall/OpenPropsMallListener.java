/*
 * Dialog callback that, on confirm, opens PropsMallMainActivity with the boolean extra "first" set
 * to false, started through the activity's startMyActivity method.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class OpenPropsMallListener implements DialogCallback {
    final AllMallMainActivity activity;

    OpenPropsMallListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(this.activity, PropsMallMainActivity.class);
        intent.putExtra("first", false);
        this.activity.startMyActivity(intent);
    }
}
