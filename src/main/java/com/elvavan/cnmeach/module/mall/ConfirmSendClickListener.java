/*
 * Closes the dialog held by the AlertDialogUtil captured at construction. It then asks the
 * GiftPopManager singleton to show the gift list over the activity's contentLayout, using the
 * captured gifts list and index, with the activity as caller.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.GiftPopManager;

import java.util.ArrayList;

class ConfirmSendClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;
    final AlertDialogUtil alertDialogUtil;
    final ArrayList gifts;
    final int index;

    ConfirmSendClickListener(AllMallMainActivity activity, AlertDialogUtil alertDialogUtil, ArrayList gifts, int index) {
        this.activity = activity;
        this.alertDialogUtil = alertDialogUtil;
        this.gifts = gifts;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the gift list is shown, so the two do not appear
        // together.
        alertDialogUtil.dismissDialog();
        GiftPopManager.getInstance().showGiftList(App.ctx, activity.contentLayout, gifts, index, activity, "AllMallMainActivity", activity, false, true);
    }
}
