/*
 * Requests a marriage invitation by broadcasting ACTION_REQUEST_GET_INVICATION with the partner's
 * marryId from a background thread. chatMain.user and its relation must be non-null, and the task
 * returns nothing.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class InvitationRequestTask extends AsyncTask<String, String, String> {

    final ChatMain chatMain;

    InvitationRequestTask(ChatMain main) {
        chatMain = main;
    }

    @Override
    protected String doInBackground(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_GET_INVICATION);
        intent.putExtra("marryId", InvitationRequestTask.this.chatMain.user.getRelation().getMarryId());
        chatMain.sendBroadcast(intent);
        return null;
    }
}
