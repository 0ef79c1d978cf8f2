/*
 * Applies a recharge-type pick. The position is stored in rechargeTypeIndex and the static
 * pendingRechargeTypeIndex, and its label fills the type field. position must index rechargeTypes.
 */
package com.elvavan.cnmeach.module.wallet;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class SelectionCallback implements DialogItemClickListener {
    final NewRechageActivity activity;

    SelectionCallback(NewRechageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.rechargeTypeIndex = position;
        activity.yeepayTypeEdit.setText(activity.rechargeTypes[position]);
        NewRechageActivity.pendingRechargeTypeIndex = position;
        activity.yeepayTypeEdit.setText(activity.rechargeTypes[position]);
    }
}
