/*
 * Handler on the create screen that updates the join-method label when a message arrives.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Handler;
import android.os.Message;

/**
 * Sets the join-method label text from WAYS by message code.
 */
class JoinTypeLabelHandler extends Handler{
    final OrganizationCreateActivity activity;

    JoinTypeLabelHandler(OrganizationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any code outside 0 to 2 leaves addMethod empty, so the label is cleared.
        String addMethod = "";
        switch (msg.what) {
            case 0:
                addMethod = activity.WAYS[0];
                break;
            case 1:
                addMethod = activity.WAYS[1];
                break;
            case 2:
                addMethod = activity.WAYS[2];
                break;
        }
        // WAYS must hold at least three entries for codes 0 to 2 to index safely.
        activity.invateTxt.setText(addMethod);
    }
}
