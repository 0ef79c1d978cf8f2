/*
 * Requests a view of the wedding invitation by broadcasting a request that carries the activity's
 * marry id. The work runs on an AsyncTask background thread, and the method returns null.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class LookOverInvitationTask extends AsyncTask<String, Integer, String> {
    final WeddingInvitationActivity activity;

    LookOverInvitationTask(WeddingInvitationActivity weddingInvitationActivity) {
        this.activity = weddingInvitationActivity;
    }

    protected String doInBackground(String... params) {
        return this.sendInvitationRequest(params);
    }

    protected String sendInvitationRequest(String... params) {
        final Intent intent = new Intent(Events.ACTION_REQUEST_LOOK_OVER_INVICATION);
        intent.putExtra("marryId", this.activity.marryId);
        this.activity.sendBroadcast(intent);
        return null;
    }
}
