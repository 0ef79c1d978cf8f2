/*
 * Advances the scene's countdown by one image per message and hides the scene once every frame has
 * been shown.
 */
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
        // With 3 frames, messages 1 to 3 show frames 0, 1 and 2, and the fourth message reaches
        // the else branch. A full countdown therefore takes frames.length + 1 messages.
        if (scene.frameIndex < scene.frames.length) {
            scene.countdownView.setImageResource(scene.frames[scene.frameIndex]);
            scene.frameIndex++;
        } else {
            // The index is reset and the first image restored so the scene can be replayed. The
            // executor is shut down to end the ticks, and the callback runs before the view goes
            // away.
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
