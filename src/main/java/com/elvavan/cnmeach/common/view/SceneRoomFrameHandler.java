/*
 * Each message shows the next countdown frame. After the last one it resets the index, shows nub_3
 * again, shuts down countdownExecutor, calls the callback if one is set, and hides the room.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;

class SceneRoomFrameHandler extends Handler {
    final SceneRoom room;

    SceneRoomFrameHandler(SceneRoom room) {
        super();
        this.room = room;
    }

    @Override
    public void handleMessage(Message msg) {
        // With three frames, messages one to three show frames 0, 1 and 2, and the fourth ends the
        // countdown.
        if (room.frameIndex < room.frames.length) {
            room.countdownView.setImageResource(room.frames[room.frameIndex]);
            room.frameIndex++;
        } else {
            room.frameIndex = 0;
            room.countdownView.setImageResource(R.drawable.nub_3);
            room.countdownExecutor.shutdown();

            if (room.sceneCallback != null) {
                room.sceneCallback.onSceneGoneCallBack();
            }

            room.setVisibility(View.GONE);
        }
    }
}
