/*
 * Broadcasts an agree answer to a proposal, built from the partner's jid, the trimmed oath text
 * typed in the activity and a recorded voice path; whatever listens for that action does the
 * actual request.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class AgreeProposeTask extends AsyncTask {
    final EditWeddingOathActivity activity;
    /**
     * Put into the "voice" extra unchanged, with no check on whether the path exists or is null.
     */
    final String voicePath;

    AgreeProposeTask(EditWeddingOathActivity activity, String voicePath) {
        this.activity = activity;
        this.voicePath = voicePath;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The task's params are ignored; every value comes from the activity or the field captured
        // at construction.
        return sendAgree(null);
    }

    /**
     * Sends agree proposal event
     */
    protected String sendAgree(String[] params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_RESPONSE_PROPOSE);
        intent.putExtra("jid", this.activity.partner.getJid());
        intent.putExtra("answer", "agree");
        intent.putExtra("txt", this.activity.myTxtOath.getText().toString().trim());
        intent.putExtra("voice", this.voicePath);
        this.activity.sendBroadcast(intent);
        return null;
    }
}
