/*
 * Requests more records with isLoadingMore set first, so ConsumptionRecordsReceiver keeps the rows
 * already shown instead of clearing them.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

class RecordsRefreshClickListener implements View.OnClickListener {
    final MyConsumptionRecords records;

    RecordsRefreshClickListener(MyConsumptionRecords records) {
        this.records = records;
    }

    @Override
    public void onClick(View v) {
        records.isLoadingMore = true;
        records.requestRecords();
    }
}
