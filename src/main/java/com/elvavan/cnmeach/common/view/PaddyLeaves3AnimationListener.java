package com.elvavan.cnmeach.common.view;

import android.view.animation.Animation;

/**
 * Keeps the scene's animation going: each time a run ends it starts again.
 */
class PaddyLeaves3AnimationListener implements Animation.AnimationListener {
    final ScenePaddy scene;

    PaddyLeaves3AnimationListener(ScenePaddy scene) {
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
        scene.leaves3View.startAnimation(scene.leaves3Anim);
    }
}
