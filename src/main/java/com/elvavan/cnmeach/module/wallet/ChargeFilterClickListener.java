/*
 * Switches the records list to the "charge" filter by sending message 2 to the records handler. It
 * then closes the filter popup if it is showing.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

class ChargeFilterClickListener implements View.OnClickListener {
    final MyConsumptionRecords records;

    ChargeFilterClickListener(MyConsumptionRecords records) {
        this.records = records;
    }

    @Override
    public void onClick(View v) {
        records.handler.sendEmptyMessage(2);
        if (records.popupWindow != null && records.popupWindow.isShowing()) {
            records.popupWindow.dismiss();
        }
    }
}
