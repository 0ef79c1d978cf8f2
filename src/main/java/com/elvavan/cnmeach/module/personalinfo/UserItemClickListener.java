/*
 * Reacts to a click on a sender in RecieveGiftsAcivity by moving the open NewFriendInfo to that
 * user and closing this screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final RecieveGiftsAcivity activity;

    UserItemClickListener(RecieveGiftsAcivity recieveGiftsAcivity) {
        this.activity = recieveGiftsAcivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = this.activity.senders.get(position);
        // A click on your own entry does nothing, and so does any click when no NewFriendInfo
        // instance exists.
        if (!user.getJid().equals(App.myVcard.getJid()) && NewFriendInfo.instance != null) {
            NewFriendInfo.instance.reSetUser(user);
            this.activity.finish();
        }
    }
}
