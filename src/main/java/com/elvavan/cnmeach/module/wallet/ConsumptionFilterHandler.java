/*
 * Applies a records filter chosen by message code: 0 all, 1 consume, 2 charge, 3 award. It resets
 * paging, scrolls to the top and requests the records again.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Handler;
import android.os.Message;

class ConsumptionFilterHandler extends Handler {
    final MyConsumptionRecords records;

    ConsumptionFilterHandler(MyConsumptionRecords records) {
        this.records = records;
    }

    @Override
    public void dispatchMessage(Message msg) {
        records.resetPaging();
        records.consumptionScrollView.smoothScrollTo(0, 0);
        switch (msg.what) {
            case 0:
                records.filterType = "all";
                records.requestRecords();
                break;

            case 1:
                records.filterType = "consume";
                records.requestRecords();
                break;

            case 2:
                records.filterType = "charge";
                records.requestRecords();
                break;

            case 3:
                records.filterType = "award";
                records.requestRecords();
                break;

            default:
                break;
        }
    }
}
