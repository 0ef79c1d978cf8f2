/*
 * Routes button actions from a user card to follow and unfollow calls on LiveUserManager for one
 * fixed user id. Before it dispatches, the first extra argument, if there is one, replaces the
 * manager's current user. The button id then selects follow, unfollow or the head branch.
 */
package com.talrera.live.module.live.business;

import android.view.View;

import com.talrera.live.module.common.callback.GiftSendListener;
import com.talrera.live.module.live.bean.User;

class FollowClickListener implements GiftSendListener {
    final LiveUserManager userManager;
    final String userId;
    final LiveUserManager.LiveUserType userType;

    FollowClickListener(LiveUserManager userManager, String userId, LiveUserManager.LiveUserType userType) {
        this.userManager = userManager;
        this.userId = userId;
        this.userType = userType;
    }

    @Override
    public void onAction(int whichButton, View view, Object... obj) {
        // This runs for every button id, including ids that match no case. A first argument that
        // is not a User fails the cast with ClassCastException.
        if (obj != null && obj.length > 0) {
            userManager.currentUser = (User) obj[0];
        }
        switch (whichButton) {
            case LiveUserManager.LIVE_EVENT_ATTENT:
                userManager.followUser(userId);
                break;
            case LiveUserManager.LIVE_EVENT_HEAD:
                if (userType == LiveUserManager.LiveUserType.LIVE_ANCHOR_TO_OTHER) {

                } else if (userType == LiveUserManager.LiveUserType.LIVE_ANCHOR_TO_OWN) {

                }
                break;
            case LiveUserManager.LIVE_EVENT_ATTENT_CANCLE:
                userManager.unFollowUser(userId);
                break;
        }
    }
}
