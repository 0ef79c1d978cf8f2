/*
 * Confirm action of a delete-records dialog. It closes the dialog, broadcasts the delete request
 * with the screen's isYuanbao flag as extra "yuanbao", and shows the loading indicator, which
 * ConsumptionRecordsReceiver hides when the result arrives.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.DialogListeners.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;

@SuppressWarnings("unused")
class DeleteRecordsCallback implements DialogCallback {
    final MyConsumptionRecords records;
    final AlertDialogCreator creator;

    DeleteRecordsCallback(MyConsumptionRecords records, AlertDialogCreator creator) {
        this.records = records;
        this.creator = creator;
    }

    @Override
    public void onConfirm() {
        creator.dismissDialog();
        Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_MY_CONSUMPTION_RECORDS);
        intent.putExtra("yuanbao", records.isYuanbao);
        records.sendBroadcast(intent);
        records.showLoadingProgress();
    }
}
