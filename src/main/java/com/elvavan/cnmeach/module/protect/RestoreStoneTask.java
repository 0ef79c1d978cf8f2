/*
 * Background task that broadcasts a make-sincerity-stone request carrying the activity's level and
 * jid as extras. It always returns null; any answer comes through a separate broadcast.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

class RestoreStoneTask extends AsyncTask<String, String, String> {
    final MadeSincerityStoneActivity activity;
    RestoreStoneTask(MadeSincerityStoneActivity sincerityStoneActivity) {
        activity = sincerityStoneActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestMadeStone(params);
    }

    protected String requestMadeStone(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_MADE_SINCERITY_STONE);

        // Both values are required. A jid that isNullString rejects, or a level of 0, means
        // nothing is sent and the task ends without a request.
        if (!StringUtil.isNullString(activity.jid) && activity.level != 0) {
            intent.putExtra("level", activity.level);
            intent.putExtra("jid", activity.jid);
            activity.sendBroadcast(intent);
        }
        return null;
    }
}
