package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.R;

class PaddySceneHandler extends Handler {
    final ScenePaddy scene;

    PaddySceneHandler(ScenePaddy scene) {
        this.scene = scene;
    }

    @Override
    public void handleMessage(Message msg) {
        // One frame per message. At the end, the scene resets, shuts down its executor, calls the
        // callback and hides itself.
        if (scene.frameIndex < scene.frames.length) {
            scene.imageView.setImageResource(scene.frames[scene.frameIndex]);
            scene.frameIndex++;
        } else {
            scene.frameIndex = 0;
            scene.imageView.setImageResource(R.drawable.nub_3);
            scene.executor.shutdown();
            if (scene.callback != null) {
                scene.callback.onSceneGoneCallBack();
            }
            scene.setVisibility(View.GONE);
        }
    }
}
