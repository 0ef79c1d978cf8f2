package com.elvavan.cnmeach.common.view;

import android.view.animation.Animation;

/**
 * Keeps the scene's animation going: each time a run ends it starts again.
 */
class SceneRoomLightAnimationListener implements Animation.AnimationListener {
    final SceneRoom scene;

    SceneRoomLightAnimationListener(SceneRoom scene) {
        this.scene = scene;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scene.lightingView.startAnimation(scene.lightAnim);
    }
}
