/*
 * Item click handler for the to-side list. It records a view event, then opens NewFriendInfo with
 * the tapped user under the "user" extra. The row is read from toSearchResults while toSearchInput
 * holds non-blank text and from toUsers otherwise, the same choice the delete listeners make.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;

import java.io.Serializable;

class FavoriteItemClickListener2 implements AdapterView.OnItemClickListener {
    private final CollectionActivity activity;

    FavoriteItemClickListener2(
            CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        UmengUtils.onEvent(activity, "VIEW_HOME_PAGE",
                new String[]{"\u754c\u9762"},
                new String[]{"\u8c01\u6536\u85cf\u6211\u754c\u9762"});
        // The user is passed through a Serializable cast, so User must implement Serializable or
        // the cast throws ClassCastException.
        Intent userInfoIntent = new Intent(activity,
                NewFriendInfo.class);
        // The position is used as an index into whichever list is active; it must stay in sync with
        // the adapter or get() will throw.
        if (activity.toSearchInput.getText().toString()
                .trim().length() != 0) {
            userInfoIntent.putExtra("user",
                    (Serializable) activity.toSearchResults.get(position));
        } else {
            userInfoIntent.putExtra("user",
                    (Serializable) activity.toUsers.get(position));
        }
        activity.startMyActivity(userInfoIntent);
    }
}
