/*
 * Sends the broadcasts for the edit gift screen to that screen. A voice upload result stores the
 * returned "fileUrl" as fileId and then saves and returns. A picture download or a background id
 * is passed on to the activity with its intent.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class EditGiftReceiver extends BroadcastReceiver {

    final EditGiftAcitivty activity;

    EditGiftReceiver(final EditGiftAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored; any action other than these three does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT)) {
                activity.dismissLoadingProgress();
                // fileId is set before saveAndReturn runs, so it already holds the uploaded value
                // during the save.
                activity.fileId = intent.getStringExtra("fileUrl");
                activity.saveAndReturn();
            } else if (action
                    .equals(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS)) {
                activity.handlePictureDownloaded(intent);
            } else if (action
                    .equals(Events.NOTIFY_UI_GET_CUSTOM_GIFT_BACKGROUND_ID)) {
                activity.handleBackgroundId(intent);
            }
        }
    }

}
