/*
 * Sends an invitation-info request broadcast with no extras through the activity; doInBackground
 * always returns null, so the task's result carries nothing for its caller.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class InvitationInfoTask extends AsyncTask<String, String, String> {
    final SendInvitationActivity activity;

    InvitationInfoTask(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_INVITATION_INFO);
        activity.sendBroadcast(intent);
        return null;
    }
}
