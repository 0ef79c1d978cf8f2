/*
 * Sends a buy-invitation request by broadcast, pairing the hall activity's current marryId with
 * the invitation id captured at construction.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

/**
 * Task that sends buy invitation requests.
 * <p>
 * Dispatches broadcast event when params are valid.
 * </p>
 */
class BuyInvitationTask extends AsyncTask<String, String, String> {
    final HallMsgActivity activity;
    final int invitationId;

    BuyInvitationTask(HallMsgActivity activity, int invitationId) {
        this.activity = activity;
        this.invitationId = invitationId;
    }

    @Override
    protected String doInBackground(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_BUY_INVITATION);
        // Both values must be present: an empty marryId or an invitationId of 0 means the intent
        // is built but never sent. marryId is read from the activity when the task runs, so
        // whatever id is stored at that moment is the one sent.
        if (!StringUtil.isEmpty(activity.marryId) && invitationId != 0) {
            intent.putExtra("marryId", activity.marryId);
            intent.putExtra("invitationid", invitationId);
            activity.sendBroadcast(intent);
        }
        return null;
    }
}
