/*
 * Ends the user-info entry animation by clearing isAnimating and isFirstEnter. It then shows the
 * partner when one with a non-empty jid exists, and otherwise hides the nick, the right-side info,
 * the dating info and the bottom bar.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.view.animation.Animation;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;

class UserInfoAnimationListener extends AnimationListenerAdapter {
    final ChatMain chatMain;

    UserInfoAnimationListener(ChatMain main) {
        this.chatMain = main;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        chatMain.isAnimating = false;
        // The check only skips rewriting a flag that is already false, and the result is the same
        // either way.
        if (chatMain.isFirstEnter) {
            chatMain.isFirstEnter = false;
        }

        if (chatMain.user != null && chatMain.user.getJid().length() > 0) {
            chatMain.showDatingUser(chatMain.user);
        } else {
            chatMain.nickTextView.setVisibility(View.GONE);
            chatMain.findViewById(R.id.user_right_info).setVisibility(View.INVISIBLE);
            chatMain.datingInfoLayout.setVisibility(View.GONE);
            chatMain.bottomBar.setVisibility(View.GONE);
        }

    }
}
