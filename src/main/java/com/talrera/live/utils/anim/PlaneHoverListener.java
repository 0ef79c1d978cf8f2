/*
 * Chains the plane's two flight legs: attached to the first leg, it logs the plane's current
 * translation when that leg ends and then starts the held dive set, whose own start delay produces
 * the pause.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

import com.talrera.live.utils.log.DebugLog;

/**
 * 飞机暂停后启动下一段飞行动画
 */
final class PlaneHoverListener extends AnimatorListenerAdapter {

    final ImageView planeView;
    final AnimatorSet animatorSet;

    PlaneHoverListener(ImageView planeView, AnimatorSet animatorSet) {
        this.planeView = planeView;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        DebugLog.error("飞机暂停飞行" + planeView.getTranslationX() + "   " + planeView.getTranslationY());
        animatorSet.start();
    }
}
