/*
 * Callback that asks OrgMaoXianActivity to send its publish broadcast. It reads the activity's
 * orgId when it fires, not when it is built.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.util.callback.SimpleCallback;

class MaoXianCallback implements SimpleCallback {
    final OrgMaoXianActivity activity;

    MaoXianCallback(OrgMaoXianActivity organizationMaoXianActivity) {
        this.activity = organizationMaoXianActivity;
    }

    @Override
    public void onCallback() {
        activity.sendPublishBroadcast(activity.orgId);
    }
}
