/*
 * Animation listener that hides the activity's myBalanceLayout when an animation ends, using GONE
 * so the layout no longer takes up space.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class HideBkOnAnimationEnd extends AnimationListenerAdapter {
    final AllMallMainActivity activity;

    HideBkOnAnimationEnd(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.myBalanceLayout.setVisibility(View.GONE);
    }
}
