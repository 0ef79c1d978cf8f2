/*
 * Broadcasts a request to invite the given users as guests under a marryId, sent only when that id
 * is non-empty.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import java.util.ArrayList;

/**
 * Task that sends marry invitation requests.
 * <p>
 * Broadcasts event if marry id is present.
 * </p>
 */
class InviteGuestsTask extends AsyncTask<String, String, String> {
    final HallMsgActivity activity;
    /**
     * Goes into the "users" extra through the Serializable overload of putExtra, since ArrayList
     * is Serializable.
     */
    final ArrayList users;
    final String marryId;

    InviteGuestsTask(HallMsgActivity activity, ArrayList users, String marryId) {
        this.activity = activity;
        this.users = users;
        this.marryId = marryId;
    }

    @Override
    protected String doInBackground(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_INVITE_GUESTS);
        intent.putExtra("users", users);
        // Users are attached before the check, but with an empty marryId the intent is dropped
        // unsent.
        if (!StringUtil.isEmpty(marryId)) {
            intent.putExtra("marryId", marryId);
            activity.sendBroadcast(intent);
        }
        return null;
    }
}
