/*
 * Keeps PhotoActivity's photo counter in step with successful deletions; any other action
 * delivered here is ignored.
 */
package com.elvavan.cnmeach.module.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class DeleteSuccessReceiver extends BroadcastReceiver {
    final PhotoActivity activity;

    DeleteSuccessReceiver(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_DELETE_ICON_SUCCESS)) {
            // The decrement comes first so updatePhotoCount shows the new total, for example 5
            // becomes 4.
            --activity.photoCount;
            activity.updatePhotoCount();
        }
    }

}
