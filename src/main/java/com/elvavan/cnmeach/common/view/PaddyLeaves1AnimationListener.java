package com.elvavan.cnmeach.common.view;

import android.view.animation.Animation;

/**
 * Keeps the scene's animation going: each time a run ends it starts again.
 */
class PaddyLeaves1AnimationListener implements Animation.AnimationListener {
    final ScenePaddy scene;

    PaddyLeaves1AnimationListener(ScenePaddy scene) {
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
        scene.leaves1View.startAnimation(scene.leaves1Anim);
    }
}
