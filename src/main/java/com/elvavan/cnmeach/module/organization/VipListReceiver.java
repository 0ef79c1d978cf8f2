/*
 * Receiver for the VIP list result. On its action it dismisses the loading progress, stores the
 * "vips" extra in the activity's vipList, and passes the list to vipAdapter only when the code is
 * 0 and the list is non-empty.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

// Receives the organization's VIP member list
class VipListReceiver extends BroadcastReceiver {
    final OrganizationVipActivity activity;

    VipListReceiver(OrganizationVipActivity organizationVipActivity) {
        this.activity = organizationVipActivity;
    }

    @Override
    public void onReceive(Context content, Intent intent) {
        // Get data from intent and update the appropriate views.

        String action = intent.getAction();
        // A broadcast without an action is ignored.
        if (action == null)
            return;

        if (action.equals(Events.NOTIFY_UI_RESULT_ORGNIZATION_VIPS)) {

            activity.dismissLoadingProgress();
            // A missing code defaults to 0, which counts as success.
            int code = intent.getIntExtra("code", 0);

            // vipList is replaced before the code is checked, so after an error it may hold null
            // or an empty list while the adapter keeps its earlier items.
            activity.vipList = (ArrayList) intent.getSerializableExtra("vips");

            if (code == 0 && activity.vipList != null && activity.vipList.size() > 0) {
                activity.vipAdapter.setItems(activity.vipList, 1);
            }

        }
    }

}
