/*
 * Handles the reply to entering a room. On success it stores the room, copies its followed state,
 * applies the room to the activity, appends any returned viewers and then calls refreshRoom. On
 * error it acts only on code 9002: it shows a toast and finishes every activity through
 * AppManager.
 */
package com.talrera.live.module.live;

import com.talrera.live.R;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.live.bean.RoomAudiencesResult;
import com.talrera.live.utils.app.AppManager;
import com.talrera.live.xmpp.packet.XMPPError;

class InitAudiencesCallback implements ResultCallback<RoomAudiencesResult> {

    final InitAudiencesTask initTask;

    InitAudiencesCallback(InitAudiencesTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void onSuccess(RoomAudiencesResult result) {
        if (result != null) {
            // A non-null result must carry a room, since isFollowed is called on it next.
            initTask.activity.liveRoom = result.getRoom();
            initTask.activity.anchorFollowed = initTask.activity.liveRoom.isFollowed();
            initTask.activity.applyRoom(initTask.activity.liveRoom);

            if (result.getAudiences() != null) {
                initTask.activity.audienceAdapter.addListAtEnd(result.getAudiences());
            }

            //刷新观看人数
            initTask.activity.refreshRoom();
        }
    }

    @Override
    public void onError(XMPPError error) {
        // Any other error, or a null one, is ignored and nothing is closed here.
        if (error != null && error.getCode() == 9002) {
            initTask.activity.showToast(initTask.activity.contentLayout.getResources().getString(R.string.live_you_can_not_join));
            AppManager.getInstance().finishAll();
        }
    }
}
