/*
 * Steps the restaurant scene's countdown one image per message, then resets, stops the executor,
 * notifies the callback and hides the scene.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;

class RestaurantSceneHandler extends Handler {
    final RestaurantScene scene;

    RestaurantSceneHandler(RestaurantScene scene) {
        this.scene = scene;
    }

    @Override
    public void handleMessage(Message msg) {
        // The else branch is reached on message frames.length + 1. For 4 frames, messages 1 to 4
        // show frames 0 to 3 and message 5 ends the countdown.
        if (scene.frameIndex < scene.frames.length) {
            scene.countdownView.setImageResource(scene.frames[scene.frameIndex]);
            scene.frameIndex++;
        } else {
            // Resetting the index and showing the first number image again leaves the scene ready
            // to replay.
            scene.frameIndex = 0;
            scene.countdownView.setImageResource(R.drawable.nub_3);
            scene.countdownExecutor.shutdown();
            if (scene.sceneCallback != null) {
                scene.sceneCallback.onSceneGoneCallBack();
            }
            scene.setVisibility(View.GONE);
        }
    }
}
