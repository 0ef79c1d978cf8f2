/*
 * Overrides dispatchMessage itself, so handleMessage and Runnable callbacks posted to this handler
 * are never run, and any what value other than 0 is dropped.
 */
package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * Message 0 returns msg.obj as the chosen user with result code RESULT_OK and closes the activity.
 */
class ResultHandler extends Handler {
    final PlazaVoiceSelectUserAcitivty activity;

    ResultHandler(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // msg.obj must be a User or the cast fails; the caller reads the chosen user from
                // the "user" extra.
                User selectedUser = (User) msg.obj;
                Intent result = new Intent();
                result.putExtra("user", selectedUser);
                this.activity.setResult(Activity.RESULT_OK, result);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
