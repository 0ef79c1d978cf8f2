/*
 * Opens the friend info screen for the sender in the tapped row. It passes the User from
 * rankSenders under the "user" extra and starts the screen through startMyActivity.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

class SettingReceivedGiftItemClickListener implements AdapterView.OnItemClickListener {

    final SettingReceivedgiftActivity activity;

    SettingReceivedGiftItemClickListener(final SettingReceivedgiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes rankSenders directly, so the shown rows must match rankSenders in
        // order; a position past its end throws IndexOutOfBoundsException.
        User user = activity.rankSenders.get(position);
        Intent intent = new Intent(activity, NewFriendInfo.class);
        intent.putExtra("user", user);
        activity.startMyActivity(intent);
    }

}
