/*
 * Reacts to the broadcast that follows a picture upload: it hides the loading indicator, stores
 * the small-file id from the intent as the activity's picture url, then sends the love message
 * with the text now in the edit field.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EditLoveMsgFileReceiver extends BroadcastReceiver {
    final EditLoveMsgActivity activity;

    EditLoveMsgFileReceiver(EditLoveMsgActivity editLoveMsgActivity) {
        this.activity = editLoveMsgActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.activity.dismissLoadingProgress();
        final String path = intent.getStringExtra("path");
        final String largeFileId = intent.getStringExtra("lFileid");
        final String smallFileId = intent.getStringExtra("sFileid");
        this.activity.picUrl = smallFileId;
        this.activity.sendLoveMsg(this.activity.mainInfoEdit.getText().toString(), this.activity.picUrl);
    }
}
