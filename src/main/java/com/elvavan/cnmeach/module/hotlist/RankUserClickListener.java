/*
 * Opens the profile of a ranked user tapped on the rank screen, allowing only one launch while the
 * isResumed flag is set.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.RankingUser;

class RankUserClickListener implements View.OnClickListener{
    private final RankActivity activity;
    private final RankingUser user;

    RankUserClickListener(final RankActivity activity, final RankingUser user) {
        this.activity = activity;
        this.user=user;
    }

    public void onClick(View v) {
        // Clearing isResumed before launching makes further taps do nothing; this class never sets
        // the flag back.
        if (activity.isResumed) {
            activity.isResumed = false;
            User user = new User();
            user.setSex(this.user.getSex());
            user.setNick(this.user.getNick());
            user.setJid(this.user.getJid());
            Intent intent = new Intent();
            // The viewer's own jid opens NewPersonInfo; any other jid opens NewFriendInfo. Only
            // sex, nick and jid are passed in the User.
            if (activity.isSelf(user.getJid())) {
                intent.setClass(activity, NewPersonInfo.class);
            } else {
                intent.setClass(activity, NewFriendInfo.class);
            }
            intent.putExtra("user", user);
            activity.startMyActivity(intent);
        }
    }
}
