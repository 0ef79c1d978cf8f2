/*
 * Ends the scene preview when message 1 arrives. It hides the countdown views, clears each of the
 * four scenes, stops their music and finishes the activity. Messages with any other what value are
 * ignored.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScenePreviewHandler extends Handler {
    final ScenePreviewActivity activity;

    ScenePreviewHandler(ScenePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.countDownBg.setVisibility(View.GONE);
            activity.countDownImage.setVisibility(View.GONE);
            activity.paddyScene.clear();
            activity.restaurantScene.clear();
            activity.sceneRoom.clear();
            activity.hotelScene.clear();
            activity.paddyScene.stopMusic();
            activity.restaurantScene.stopMusic();
            activity.sceneRoom.stopMusic();
            activity.hotelScene.stopMusic();
            activity.finish();
        }
    }
}
