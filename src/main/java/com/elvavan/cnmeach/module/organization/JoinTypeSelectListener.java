/*
 * Handles the join-type choice on the create screen. It records the chosen join rule as a string
 * on editReq, then forwards the same index to the activity's taskHandler.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

class JoinTypeSelectListener implements AlertDialogCreator.InviteOrgCheckListener {
    final OrganizationCreateActivity activity;

    JoinTypeSelectListener(OrganizationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInviteOrgCheck(int which) {
        // Indices 0, 1 and 2 select the direct, verify and forbid strings; any other index leaves
        // createJoin unchanged.
        switch (which) {
            case 0:
                activity.editReq.createJoin = activity.getString(R.string.string_direct);
                break;
            case 1:
                activity.editReq.createJoin = activity.getString(R.string.string_verify);
                break;
            case 2:
                activity.editReq.createJoin = activity.getString(R.string.string_forbid);
                break;
        }
        // The index is sent even when it matched no case, so the handler still receives it.
        activity.taskHandler.sendEmptyMessage(which);
    }
}
