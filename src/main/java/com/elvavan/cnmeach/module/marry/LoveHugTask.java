/*
 * Sends a love-hug request from an AsyncTask background thread by broadcasting the activity's
 * target jid, the type given at construction and the fixed animation name "heart".
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvavan.cnmeach.common.entity.Events;

class LoveHugTask extends AsyncTask<String, Integer, String> {
    final CheckMyMarryHomeActivity activity;
    final String loveType;

    LoveHugTask(CheckMyMarryHomeActivity checkMyMarriageActivity, String loveType) {
        this.activity = checkMyMarriageActivity;
        this.loveType = loveType;
    }

    protected String doInBackground(String... params) {
        return this.sendLoveHug(params);
    }

    protected String sendLoveHug(String... params) {
        final Intent intent = new Intent(Events.ACTION_REQUEST_LOVE_HUG);
        // The jid is read from the activity when the task runs, so the value sent is targetJid at
        // that moment.
        intent.putExtra("jid", this.activity.targetJid);
        intent.putExtra("type", this.loveType);
        intent.putExtra("anim", "heart");
        this.activity.sendBroadcast(intent);
        return null;
    }
}
