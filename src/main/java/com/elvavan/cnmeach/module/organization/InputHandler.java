package com.elvavan.cnmeach.module.organization;

import android.os.Handler;
import android.os.Message;

/**
 * Messages of the organisation text editor: any message ends the waiting progress.
 */
class InputHandler extends Handler {
    final OrganizationInputActivity activity;

    InputHandler(OrganizationInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoadingProgress();
    }
}
