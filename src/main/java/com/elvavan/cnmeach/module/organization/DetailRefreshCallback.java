/*
 * Confirm callback that runs the detail activity's repairSign when its dialog is confirmed.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class DetailRefreshCallback implements DialogCallback{
    final OrganizationDetailActivity activity;

    DetailRefreshCallback(OrganizationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.repairSign();
    }
}
