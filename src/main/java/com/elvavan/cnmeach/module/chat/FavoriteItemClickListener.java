/*
 * Row click handler for the favorites list in CollectionActivity. It logs a page view event, then
 * opens NewFriendInfo for the clicked user, passed as the Serializable extra "user". Rows are
 * resolved the same way DeleteFavoriteConfirmCallback resolves them.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;

import java.io.Serializable;

class FavoriteItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CollectionActivity activity;

    FavoriteItemClickListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UmengUtils.onEvent(activity, "VIEW_HOME_PAGE", new String[]{
                "\u754C\u9762"
        }, new String[]{
                "\u6211\u7684\u6536\u85CF\u754C\u9762"
        });
        Intent intent = new Intent(activity, NewFriendInfo.class);
        // A non-blank search box means the rows come from mySearchResults. For example, a box
        // holding only spaces trims to length 0, so the full myUsers list is indexed.
        if (activity.mySearchInput.getText().toString().trim().length() != 0) {
            // The cast means the list elements must implement Serializable, or putExtra fails at
            // runtime.
            intent.putExtra("user", (Serializable) activity.mySearchResults.get(position));
        } else {
            intent.putExtra("user", (Serializable) activity.myUsers.get(position));
        }
        activity.startMyActivity(intent);
    }
}
