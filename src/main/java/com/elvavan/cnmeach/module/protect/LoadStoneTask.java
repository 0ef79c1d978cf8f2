/*
 * Background task that broadcasts a look-stone request with the activity's stoneId as the "id"
 * extra. Its result is always null; any answer arrives through a separate broadcast.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;

class LoadStoneTask extends AsyncTask<String, String, String> {
    final MadeSincerityStoneActivity activity;
    LoadStoneTask(MadeSincerityStoneActivity sincerityStoneActivity) {
        activity = sincerityStoneActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestLookStone(params);
    }

    protected String requestLookStone(String... params) {
        Intent intent = new Intent(Events.ACTION_REQUEST_LOOK_STONE);
        // If StringUtil.isNullString rejects the stoneId, no broadcast is sent and the task ends
        // silently.
        if (!StringUtil.isNullString(activity.stoneId)) {
            intent.putExtra("id", activity.stoneId);
            activity.sendBroadcast(intent);
        }
        return null;
    }
}
