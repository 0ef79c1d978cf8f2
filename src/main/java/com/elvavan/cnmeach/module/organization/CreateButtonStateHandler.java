/*
 * Handler that keeps the create-room button's enabled state in step with the edit request. A
 * message with code 0 enables the button only when editReq.isCreateAvalidate() returns true, and
 * disables it otherwise.
 */
package com.elvavan.cnmeach.module.organization;

import android.os.Handler;
import android.os.Message;

class CreateButtonStateHandler extends Handler {
    final OrganizationCreateActivity activity;

    CreateButtonStateHandler(OrganizationCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Any message code other than 0 falls through the switch and leaves the button as it is.
        switch (msg.what) {
            case 0:
                if (activity.editReq.isCreateAvalidate()) {
                    activity.btn_createChatRoom.setEnabled(true);
                } else {
                    activity.btn_createChatRoom.setEnabled(false);
                }
                break;
        }
    }
}
