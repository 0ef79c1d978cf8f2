/*
 * Sends a buy-invitation request broadcast that carries the activity's marryId and the invitation
 * id fixed at construction.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class BuyInvitationTask2 extends AsyncTask<String, String, String> {
    final int invitationId;
    final SendInvitationActivity activity;

    BuyInvitationTask2(SendInvitationActivity activity, int invitationId) {
        this.activity = activity;
        this.invitationId = invitationId;
    }

    @Override
    protected String doInBackground(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_BUY_INVITATION);
        // A blank marryId or an invitationId of 0 skips the broadcast entirely, so nothing is
        // requested, no error is raised, and the task still returns null.
        if (!StringUtil.isBlank(activity.marryId) && this.invitationId != 0) {
            intent.putExtra("marryId", activity.marryId);
            intent.putExtra("invitationid", this.invitationId);
            activity.sendBroadcast(intent);
        }
        return null;
    }
}
