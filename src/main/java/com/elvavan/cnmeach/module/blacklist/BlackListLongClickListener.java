/*
 * On long-press, stores the row index in selectedPosition before showing that user's menu, so a
 * later delete result can remove the same row; returning true consumes the event.
 */
package com.elvavan.cnmeach.module.blacklist;

import android.view.View;
import android.widget.AdapterView;

class BlackListLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    private final UserBlackListActivity activity;

    BlackListLongClickListener(UserBlackListActivity userBlackListActivity) {
        this.activity = userBlackListActivity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.showUserMenu(activity.userList.get(position));
        return true;
    }
}
