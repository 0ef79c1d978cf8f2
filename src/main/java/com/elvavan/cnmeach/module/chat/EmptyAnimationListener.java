/*
 * Gives an animation a listener whose end callback does nothing. The stored chatMain is never
 * read.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class EmptyAnimationListener extends AnimationListenerAdapter {

    final ChatMain chatMain;

    EmptyAnimationListener(ChatMain chatMain) {

        this.chatMain = chatMain;
    }


    @Override
    public void onAnimationEnd(Animation animation) {

    }
}
