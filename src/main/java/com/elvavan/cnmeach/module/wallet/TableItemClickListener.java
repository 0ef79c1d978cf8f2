/*
 * A tapped charge-table row selects the entry at that position in chargeTypes and starts payment
 * for it through the static startPayByType.
 */
package com.elvavan.cnmeach.module.wallet;

import com.caltenor.view.tableview.ALTableView;

class TableItemClickListener implements ALTableView.OnItemClickListener {
    final ChargeGoogleConfirmActivity activity;

    TableItemClickListener(ChargeGoogleConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        ChargeGoogleConfirmActivity.startPayByType(activity, activity.chargeTypes.get(position));
    }
}
