/*
 * In doInBackground, broadcasts ACTION_REQUEST_GET_INVICATION with a marryId taken from the
 * owner's mUser relation, then returns null.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class RequestInvitationTask extends AsyncTask<String, String, String> {
    final NewFriendInfo owner;

    RequestInvitationTask(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(String... strArr) {
        Intent intent = new Intent(Events.ACTION_REQUEST_GET_INVICATION);
        // Read when the task runs rather than when it is built, so it reflects the relation the
        // owner holds at that moment.
        intent.putExtra("marryId", owner.mUser.getRelation().getMarryId());
        owner.sendBroadcast(intent);
        return null;
    }
}
