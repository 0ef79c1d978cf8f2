/*
 * Animation listener that sets the activity's topLayout to GONE when an animation ends, so the
 * layout is removed once it finishes.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class HideBlOnAnimationEnd extends AnimationListenerAdapter {
    final AllMallMainActivity activity;

    HideBlOnAnimationEnd(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.topLayout.setVisibility(View.GONE);
    }
}
