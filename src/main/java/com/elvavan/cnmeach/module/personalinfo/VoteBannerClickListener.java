/*
 * Opens the vote URL of the User tagged on the tapped view in a web page through WebViewManager;
 * nothing happens when the tag or the user's vote is null.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.WebViewManager;

class VoteBannerClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    VoteBannerClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        User user = (User) v.getTag();
        if (user != null) {
            if (user.getVote() != null) {
                WebViewManager.getInstance().gotoLeftMenuAdBannerWeb(friendInfo, user.getVote().getUrl());
            }
        }
    }
}
