/*
 * Sends a fast-invite-data request broadcast with no extras through the activity; doInBackground
 * always returns null, so the task's result carries nothing for its caller.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class FastInviteDataTask extends AsyncTask<String, String, String> {
    final SendInvitationActivity activity;

    FastInviteDataTask(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_FAST_INVITE_DATA);
        activity.sendBroadcast(intent);
        return null;
    }
}
