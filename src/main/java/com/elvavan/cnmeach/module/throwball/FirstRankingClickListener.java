/*
 * Opens the profile screen for the tapped row of willRankItems, passing a User that carries only
 * that row's jid. A tap on the current user's own row does nothing.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.FlowerBallRankingItem;

class FirstRankingClickListener implements AdapterView.OnItemClickListener {

    final NewThrowBallIndexActivity1 activity;

    FirstRankingClickListener(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The list position indexes willRankItems directly, so the rows must stay in the same
        // order as that list.
        FlowerBallRankingItem item = activity.willRankItems.get(pos);
        if (!App.myVcard.getJid().equals(item.getJid())) {
            User user = new User();
            user.setJid(item.getJid());
            Intent intent = new Intent(activity, NewFriendInfo.class);
            intent.putExtra("user", user);
            activity.startMyActivity(intent);
        }
    }
}
