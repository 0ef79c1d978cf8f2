/*
 * Switches the friend list between hot order and the other ordering when the friend-fragment menu
 * broadcast arrives. It then reloads from the first request and shows or hides the index bar to
 * match. The flags are read and changed under a lock on the list object.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class FriendMenuReceiver extends BroadcastReceiver {
    final FriendFragment fragment;

    FriendMenuReceiver(FriendFragment friendFragment) {
        fragment = friendFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.elvavan.cnmeach.FRIEND_FRAGMENT_MENU_ACTION"))
            synchronized (fragment.friendList) {
                // Type 2 asks for hot order, and any other type (1 when absent) asks for the other
                // order. A request for the order already in effect returns without reloading, so
                // the toggle below always lands on the requested order.
                if (intent.getIntExtra("type", 1) == 2) {
                    if(fragment.friendList.isOrderByHot)
                        return;
                } else
                if(!fragment.friendList.isOrderByHot)
                    return;
                fragment.friendList.isOrderByHot = !fragment.friendList.isOrderByHot?  true: false;
                fragment.friendList.isGotoFirstRequest = true;
                fragment.friendList.loadFriends();
                if (fragment.friendList.isOrderByHot) {
                	// The index bar is hidden in hot order.
                	fragment.friendList.indexBar.setVisibility(View.GONE);
                } else {
                	fragment.friendList.indexBar.setVisibility(View.VISIBLE);
                }
            }
    }
}
