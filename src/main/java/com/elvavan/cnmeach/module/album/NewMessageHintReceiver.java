/*
 * Plays the new-message hint animation on the large-picture viewer when one of a fixed set of
 * broadcasts arrives: messages, favorites, invitations, task results, awards and ball events. Any
 * other action is ignored.
 */
package com.elvavan.cnmeach.module.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.DataUtils;

class NewMessageHintReceiver extends BroadcastReceiver {
    final ViewLargerPic viewer;

    NewMessageHintReceiver(ViewLargerPic viewLargerPic) {
        viewer = viewLargerPic;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Exactly thirteen actions are accepted here; to react to another kind of notification,
        // add its action to this list.
        if (action.equals(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE)
                || action.equals(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE)
                || action.equals(Events.NOTIFY_UI_GET_TASKCOMPLETE_RESULT)
                || action.equals(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD)
                || action.equals(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE)
                || action.equals(Events.NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED)
                || action.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL)
                || action.equals(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG)
                // 捡起爱情宝贝
                || action.equals(Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG)
                || action.equals(Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED)
                || action.equals(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT)
                || action.equals(Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS)
                || action.equals(Events.NOTIFY_UI_LOVE_BALL_BOOM)
                ) {

            // The animation is applied to the viewer's messageHintView.
            DataUtils.setNewMessageHintAnim(viewer, viewer.messageHintView);

        }
    }
}
