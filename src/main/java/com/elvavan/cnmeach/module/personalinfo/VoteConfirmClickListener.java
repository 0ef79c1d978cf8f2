/*
 * Shows a two-button dialog whose title and message come from the tagged user's vote, with
 * VoteConfirmCallback handling the left key; a null tag shows nothing.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

class VoteConfirmClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;

    VoteConfirmClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {
        User user = (User) v.getTag();
        if (user != null) {
            final AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(friendInfo, false);
            creator.setTitle(user.getVote().getTitle());
            creator.setMessage(user.getVote().getDesc());
            // The left key sends the vote broadcast; no listener is set here for the other key.
            creator.setLeftKeyListener(new VoteConfirmCallback(this, user));

            creator.showDialog();
        }
    }
}
