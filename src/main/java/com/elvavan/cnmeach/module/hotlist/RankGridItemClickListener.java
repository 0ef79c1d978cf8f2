/*
 * Opens a profile page for a ranked user tapped in the grid, using the adapter's context.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.RankingUser;

class RankGridItemClickListener implements View.OnClickListener{
    private final RankGridAdapter adapter;
    private final RankingUser user;

    RankGridItemClickListener(final RankGridAdapter adapter,
                              final RankingUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    /**
     * Only sex, nick and jid are copied into the User passed under the "user" extra.
     */
    public void onClick(View v) {
        User user = new User();
        user.setSex(this.user.getSex());
        user.setNick(this.user.getNick());
        user.setJid(this.user.getJid());
        Intent intent = new Intent();
        // When adapter.isMe reports the jid as the viewer's own, NewPersonInfo opens; otherwise
        // NewFriendInfo opens. There is no resume check, so each tap starts an activity.
        if (adapter.isMe(user.getJid())) {
            intent.setClass(adapter.ctx, NewPersonInfo.class);
        } else {
            intent.setClass(adapter.ctx, NewFriendInfo.class);
        }
        intent.putExtra("user", user);
        adapter.ctx.startMyActivity(intent);
    }
}
