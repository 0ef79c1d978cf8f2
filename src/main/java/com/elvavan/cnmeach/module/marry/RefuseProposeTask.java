/*
 * Broadcasts a refuse answer to a proposal, sending only the partner's jid; unlike the agree path,
 * no oath text or voice is attached.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class RefuseProposeTask extends AsyncTask {
    final EditWeddingOathActivity activity;

    RefuseProposeTask(EditWeddingOathActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Task params are ignored; the jid is read from the activity when the task runs.
        return sendRefuse(null);
    }

    /**
     * Sends refuse proposal event
     */
    protected String sendRefuse(String[] params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_RESPONSE_PROPOSE);
        intent.putExtra("jid", this.activity.partner.getJid());
        intent.putExtra("answer", "refuse");
        this.activity.sendBroadcast(intent);
        return null;
    }
}
