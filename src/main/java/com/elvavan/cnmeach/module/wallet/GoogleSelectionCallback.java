/*
 * Applies a pick from the recharge-type dialog. The position becomes cardTypeIndex and the static
 * pendingRechargeTypeIndex, and its rechargeTypes label fills the type field.
 */
package com.elvavan.cnmeach.module.wallet;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class GoogleSelectionCallback implements DialogItemClickListener {
    final NewRechargeGoogleActivity activity;

    GoogleSelectionCallback(NewRechargeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into rechargeTypes, or the array access throws.
        activity.cardTypeIndex = position;
        activity.yeepayTypeEdit.setText(activity.rechargeTypes[position]);
        NewRechargeGoogleActivity.pendingRechargeTypeIndex = position;
        activity.yeepayTypeEdit.setText(activity.rechargeTypes[position]);
    }
}
