/*
 * Dialog button handler that closes the dialog, broadcasts the delete request with isYuanbao as
 * extra "yuanbao" and shows the loading indicator. Since which is not read, any button it is
 * attached to does the same.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DeleteRecordsDialogListener implements DialogInterface.OnClickListener {
    final MyConsumptionRecords records;
    final AlertDialogUtil dialog;

    DeleteRecordsDialogListener(MyConsumptionRecords records, AlertDialogUtil dialog) {
        this.records = records;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismissDialog();
        Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_MY_CONSUMPTION_RECORDS);
        intent.putExtra("yuanbao", records.isYuanbao);
        records.sendBroadcast(intent);
        records.showLoadingProgress();
    }
}
