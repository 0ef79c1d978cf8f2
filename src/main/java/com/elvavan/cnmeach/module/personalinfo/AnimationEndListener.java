/*
 * Animation listener tied to a NewFriendInfo screen; it overrides only the end callback, and that
 * callback changes no state on the owner.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class AnimationEndListener extends AnimationListenerAdapter {
    final NewFriendInfo owner;

    AnimationEndListener(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
