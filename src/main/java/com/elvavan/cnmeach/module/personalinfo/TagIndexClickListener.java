/*
 * Passes the jid String tagged on the tapped view, together with the position fixed at
 * construction, to NewFriendInfo.onTagIndexClick; each instance serves one position.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class TagIndexClickListener implements View.OnClickListener {
    final NewFriendInfo friendInfo;
    final int position;

    TagIndexClickListener(NewFriendInfo friendInfo, int position) {
        this.friendInfo = friendInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String jid = (String) v.getTag();
        NewFriendInfo.onTagIndexClick(friendInfo, jid, position);
    }
}
