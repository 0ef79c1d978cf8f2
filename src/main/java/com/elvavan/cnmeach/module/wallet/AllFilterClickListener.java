/*
 * Switches the records list to the "all" filter by sending message 0 to the records handler. It
 * then closes the filter popup if it is showing.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

class AllFilterClickListener implements View.OnClickListener {
    final MyConsumptionRecords records;

    AllFilterClickListener(MyConsumptionRecords records) {
        this.records = records;
    }

    @Override
    public void onClick(View v) {
        records.handler.sendEmptyMessage(0);
        if (records.popupWindow != null && records.popupWindow.isShowing()) {
            records.popupWindow.dismiss();
        }
    }
}
