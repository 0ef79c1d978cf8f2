/*
 * When the dialog is confirmed, opens PropsMallMainActivity through startMyActivity with the
 * "first" extra set to false. It does not dismiss any dialog itself.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.mall.PropsMallMainActivity;

class GoToPropsMallListener implements DialogCallback {
    final RecieveGiftsAcivity activity;

    GoToPropsMallListener(RecieveGiftsAcivity recieveGiftsAcivity) {
        this.activity = recieveGiftsAcivity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(this.activity, PropsMallMainActivity.class);
        intent.putExtra("first", false);
        this.activity.startMyActivity(intent);
    }
}
