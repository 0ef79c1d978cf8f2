package com.elvavan.cnmeach.module.mall;

import android.content.Intent;
import android.view.View;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.backpack.MyPackageActivity;

/**
 * "Look at bag" on the bag-full dialog: opens the bag.
 */
class ExpansionLookListener implements View.OnClickListener {
    final AllMallMainActivity activity;
    final AlertDialogUtil dialog;

    ExpansionLookListener(AllMallMainActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startMyActivity(new Intent(activity, MyPackageActivity.class));
    }
}
