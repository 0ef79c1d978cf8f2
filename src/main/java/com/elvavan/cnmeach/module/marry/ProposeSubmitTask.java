/*
 * Submits a proposal by sending one broadcast that carries the partner's jid and the five ids
 * currently chosen on the activity for style, dress, ring, background and gift.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class ProposeSubmitTask extends AsyncTask {
    final ProposeActivity activity;

    ProposeSubmitTask(ProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return submitPropose();
    }

    protected String submitPropose(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_PROPOSE);
        // Here "jid" is the partner (marJid), unlike in the detail and refuse requests.
        intent.putExtra("jid", activity.marJid);
        // These are the ids last stored by the props result or by later grid taps; robeId goes
        // under the key "dress" and cenliId under "giftId".
        intent.putExtra("style", activity.styleId);
        intent.putExtra("dress", activity.robeId);
        intent.putExtra("ring", activity.ringId);
        intent.putExtra("background", activity.backgroundId);
        intent.putExtra("giftId", activity.cenliId);
        activity.sendBroadcast(intent);
        return null;
    }
}
