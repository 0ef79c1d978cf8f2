/*
 * Switches the records list to the "consume" filter by sending message 1 to the records handler.
 * It then closes the filter popup if it is showing.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

class ConsumeFilterClickListener implements View.OnClickListener {
    final MyConsumptionRecords records;

    ConsumeFilterClickListener(MyConsumptionRecords records) {
        this.records = records;
    }

    @Override
    public void onClick(View v) {
        records.handler.sendEmptyMessage(1);
        if (records.popupWindow != null && records.popupWindow.isShowing()) {
            records.popupWindow.dismiss();
        }
    }
}
