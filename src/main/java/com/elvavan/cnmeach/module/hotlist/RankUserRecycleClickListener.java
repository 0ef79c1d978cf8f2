/*
 * Opens a ranked user's profile like the plain user click handler, and also passes the recycle
 * flag it was built with.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.RankingUser;

class RankUserRecycleClickListener implements View.OnClickListener {
    private final RankActivity activity;
    private final RankingUser user;
    /**
     * The value is fixed at construction and is sent unchanged as the boolean "recycle" extra.
     */
    private final boolean recycle;

    RankUserRecycleClickListener(final RankActivity activity, final RankingUser user, final boolean recycle) {
        this.activity = activity;
        this.user = user;
        this.recycle = recycle;

    }

    public void onClick(View v) {
        // isResumed gates the launch and is cleared first, so a second tap does nothing until
        // something else sets the flag.
        if (activity.isResumed) {
            activity.isResumed = false;
            User user = new User();
            user.setSex(this.user.getSex());
            user.setNick(this.user.getNick());
            user.setJid(this.user.getJid());
            Intent intent = new Intent();
            if (activity.isSelf(user.getJid())) {
                intent.setClass(activity, NewPersonInfo.class);
            } else {
                intent.setClass(activity, NewFriendInfo.class);
            }
            intent.putExtra("user", user);
            intent.putExtra("recycle", recycle);
            activity.startMyActivity(intent);
        }
    }
}
