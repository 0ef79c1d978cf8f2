package com.elvavan.cnmeach.module.backpack;

import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Confirms upgrading the selected goods with diamonds.
 */
class JindouUpgradeConfirmListener implements View.OnClickListener {
    final MyPackageProxy activity;
    final AlertDialogUtil dialog;

    JindouUpgradeConfirmListener(MyPackageProxy activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.useGoods(activity.selectedGoods, "upgrade");
    }
}
