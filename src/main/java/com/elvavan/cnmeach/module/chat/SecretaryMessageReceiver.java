/*
 * Receives new-secretary-message broadcasts. For messages of type 32, it marks secretary messages
 * as read and adds the message to the chat bubbles.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Message;

class SecretaryMessageReceiver extends BroadcastReceiver {
    final SecretaryActivity activity;
    SecretaryMessageReceiver(SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // A null or empty action is rejected before the comparison, and other actions are ignored.
        if (action != null
                && action.length() > 0
                && action
                        .equals(Events.NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE)) {
            // Errors from reading the extra or updating the view are printed rather than
            // propagated to the broadcast system.
            try {
                Message message = (Message) intent
                        .getSerializableExtra("msg");
                if (message != null && message.getType() == 32) {
                    App.dbUtil.setAllSecretaryMessageReadedForImage();
                    activity.updateChatBubbleView(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
