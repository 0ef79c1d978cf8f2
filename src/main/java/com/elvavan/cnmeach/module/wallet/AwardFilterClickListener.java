/*
 * Switches the records list to the "award" filter by sending message 3 to the records handler. It
 * then closes the filter popup if it is showing.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

class AwardFilterClickListener implements View.OnClickListener {
    final MyConsumptionRecords records;

    AwardFilterClickListener(MyConsumptionRecords records) {
        this.records = records;
    }

    @Override
    public void onClick(View v) {
        records.handler.sendEmptyMessage(3);
        if (records.popupWindow != null && records.popupWindow.isShowing()) {
            records.popupWindow.dismiss();
        }
    }
}
