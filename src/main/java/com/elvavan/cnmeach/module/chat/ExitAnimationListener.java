/*
 * Finishes the chat screen when the exit animation it is attached to ends. my_icon is first set
 * INVISIBLE, which keeps its space, and then finish is called.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class ExitAnimationListener extends AnimationListenerAdapter {

    final ChatMain chatMain;

    ExitAnimationListener(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        chatMain.findViewById(R.id.my_icon).setVisibility(View.INVISIBLE);
        chatMain.finish();
    }
}
