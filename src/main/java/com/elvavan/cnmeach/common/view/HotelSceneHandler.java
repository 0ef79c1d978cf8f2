/*
 * Plays a countdown on the scene's image view, one frame per message. After the last frame it ends
 * the countdown and hides the scene.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;

class HotelSceneHandler extends Handler {
  HotelSceneHandler(HotelScene scene) {
    this.scene = scene;
  }
  
  public void handleMessage(Message message) {
    // With three frames, messages one to three show frames 0, 1 and 2. The fourth message resets
    // the index, sets the fixed image, stops the executor, calls the callback and hides the scene.
    if (scene.frameIndex < scene.frames.length) {
      ImageView imageView = scene.countdownView;
      int frameList[] = scene.frames;
      int index = scene.frameIndex;
      scene.frameIndex = index + 1;
      imageView.setImageResource(frameList[index]);
    } else {
      scene.frameIndex = 0;
      ImageView imageView = scene.countdownView;
      imageView.setImageResource(R.drawable.nub_3);
      scene.countdownExecutor.shutdown();
      if (scene.sceneCallback != null)
        scene.sceneCallback.onSceneGoneCallBack();
      scene.setVisibility(View.GONE);
    }
  }
  
  final HotelScene scene;
}
