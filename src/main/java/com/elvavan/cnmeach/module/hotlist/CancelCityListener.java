package com.elvavan.cnmeach.module.hotlist;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "Cancel" on the city confirmation.
 */
class CancelCityListener implements DialogInterface.OnClickListener {
    final RankLocationActivity activity;
    final AlertDialogUtil dialog;

    CancelCityListener(RankLocationActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismissDialog();
    }
}
