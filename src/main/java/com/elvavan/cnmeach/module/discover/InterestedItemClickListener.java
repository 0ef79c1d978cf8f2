/*
 * Opens the profile of the tapped user. It uses the row position as an index into the activity's
 * users list, which is the same list the adapter renders.
 */
package com.elvavan.cnmeach.module.discover;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.LookUser;

class InterestedItemClickListener implements AdapterView.OnItemClickListener{
    final InterestedActivity activity;
    InterestedItemClickListener(InterestedActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openUserInfo(activity.users.get(position));
    }
}
