/*
 * View click listener that dismisses its AlertDialogUtil dialog, then launches
 * MasterAndApprenticeDetailsActivity from the owner.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.apprentice.MasterAndApprenticeDetailsActivity;

class OpenMasterDetailsClickListener implements View.OnClickListener {
    final NewFriendInfo owner;
    final AlertDialogUtil dialog;

    OpenMasterDetailsClickListener(NewFriendInfo owner, AlertDialogUtil dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        Intent intent = new Intent(owner, MasterAndApprenticeDetailsActivity.class);
        // The "view_type" extra is set to the activity's own VIEW_TYPE_MASTER constant, so the
        // launch asks for the master view.
        intent.putExtra("view_type", MasterAndApprenticeDetailsActivity.VIEW_TYPE_MASTER);
        owner.startMyActivity(intent);
    }
}
