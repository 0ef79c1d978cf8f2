/*
 * Requests a proposal's details by broadcasting the activity's jid and marJid. As an
 * android.os.AsyncTask, doInBackground runs on a worker thread and only delegates to
 * requestProposeDetail.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class ProposeDetailTask2 extends AsyncTask {
    final ProposeActivity activity;

    ProposeDetailTask2(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Called with no arguments, so params is an empty array; the result is always null.
        return requestProposeDetail();
    }

    protected String requestProposeDetail(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_PROPOSE_DETAIL);
        intent.putExtra("jid", activity.jid);
        intent.putExtra("marJid", activity.marJid);
        activity.sendBroadcast(intent);
        return null;
    }
}
