/*
 * Cleans up after the repeated diamond ring zoom. On end it signals AnimationUtils that the big
 * gift is done, hides the ring and glow views, and removes the ring view from the container.
 */
package com.talrera.live.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrera.live.utils.log.DebugLog;

/** 多次钻戒缩放收尾 — notifyBigGiftDone → 隐藏钻戒/光晕 view → 从 container 移除 */
final class DiamondZoomEndListener extends AnimatorListenerAdapter {

    final View diamondView;
    final ImageView glowView;
    final ViewGroup container;

    DiamondZoomEndListener(View diamondView, ImageView glowView, ViewGroup container) {
        this.diamondView = diamondView;
        this.glowView = glowView;
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        DebugLog.error("===============多次钻戒缩放执行完毕==============");
        AnimationUtils.notifyBigGiftDone();
        // GONE also drops both views from layout. Only the ring view is removed from the container
        // here; the glow view stays attached.
        diamondView.setVisibility(View.GONE);
        glowView.setVisibility(View.GONE);
        AnimationUtils.removeViewFrom(container, diamondView);
    }
}
