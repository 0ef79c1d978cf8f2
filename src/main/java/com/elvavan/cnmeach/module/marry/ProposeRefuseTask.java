/*
 * Sends a response-propose broadcast with answer "refuse" for the activity's jid. As an
 * android.os.AsyncTask, doInBackground runs on a worker thread, only delegates to
 * responseRefusePropose and returns null.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class ProposeRefuseTask extends AsyncTask {
    final ProposeActivity activity;

    ProposeRefuseTask(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return responseRefusePropose();
    }

    protected String responseRefusePropose(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_RESPONSE_PROPOSE);
        intent.putExtra("jid", activity.jid);
        intent.putExtra("answer", "refuse");
        activity.sendBroadcast(intent);
        return null;
    }
}
