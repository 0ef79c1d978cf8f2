/*
 * Confirm action of the vote dialog. When the user and its vote are present, it broadcasts an
 * activity-vote request with the vote URL as "eventurl" and the user's jid. The broadcast is sent
 * through the owning click listener's screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;

class VoteConfirmCallback implements DialogCallback {
    final VoteConfirmClickListener owner;
    final User user;

    VoteConfirmCallback(VoteConfirmClickListener owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onConfirm() {
        if (user != null) {
            if (user.getVote() != null) {
                Intent intent = new Intent(Events.ACTION_REQUEST_ACTIVITY_VOTE);
                intent.putExtra("eventurl", user.getVote().getUrl());
                intent.putExtra("jid", user.getJid());
                owner.friendInfo.sendBroadcast(intent);
            }
        }
    }
}
