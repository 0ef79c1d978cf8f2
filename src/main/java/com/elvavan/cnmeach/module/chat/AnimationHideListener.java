package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

/**
 * When the animation ends, the animation views are hidden and message WAITER_SHOW_LATER is posted
 * after shortDelay.
 */
class AnimationHideListener extends AnimationListenerAdapter {

    final ChatMain chatMain;

    AnimationHideListener(ChatMain chatMain) {

        this.chatMain = chatMain;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        chatMain.chatServicesInLayout.setVisibility(View.GONE);
        chatMain.servicesButton.setVisibility(View.GONE);
        chatMain.mHandler.sendEmptyMessageDelayed(ChatMain.WAITER_SHOW_LATER, chatMain.shortDelay);
    }
}
