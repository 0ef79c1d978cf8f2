package com.elvavan.cnmeach.module.organization;

import android.content.DialogInterface;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Cancel on the organisation "more" menu.
 */
class OrgMenuCancelListener implements DialogInterface.OnClickListener {
    final OrganizationActivity activity;
    final AlertDialogUtil dialog;

    OrgMenuCancelListener(OrganizationActivity activity, AlertDialogUtil dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismissDialog();
    }
}
