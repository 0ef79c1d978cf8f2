/*
 * Forwards a table row tap to the confirm activity, which starts payment with the pay type at the
 * same index in its selectedPayTypes list.
 */
package com.elvavan.cnmeach.module.wallet;

import com.caltenor.view.tableview.ALTableView;

class ChargeConfirmItemListener implements ALTableView.OnItemClickListener {
    final ChargeComfirmActivity activity;

    ChargeConfirmItemListener(ChargeComfirmActivity chargeComfirmActivity) {
        this.activity = chargeComfirmActivity;
    }

    @Override
    public void onItemClick(int index) {
        activity.startPaymentByType(activity.selectedPayTypes.get(index));
    }
}
