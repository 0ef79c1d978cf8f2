package com.elvavan.cnmeach.module.car;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Confirms refuelling: closes the dialog and buys the missing fuel.
 */
class AddOilConfirmListener implements View.OnClickListener {
    final CarRankActivity activity;
    final AlertDialogUtil dialog;

    AddOilConfirmListener(CarRankActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.addOil();
    }
}
