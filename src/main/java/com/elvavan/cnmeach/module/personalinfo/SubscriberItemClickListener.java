/*
 * When a row in the subscribed list is clicked, opens NewFriendInfo for the user of the matching
 * ConsumePackage. It builds a User from that package's jid and nick and logs an analytics event
 * through UmengUtils before starting the screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.UmengUtils;

import net.dalrira.ConsumePackage;

class SubscriberItemClickListener implements AdapterView.OnItemClickListener {
    final SettingSubscribeNoticeActivity activity;

    SubscriberItemClickListener(SettingSubscribeNoticeActivity settingSubscribeNoticeActivity) {
        this.activity = settingSubscribeNoticeActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes subscribedPackages directly, so the list the adapter shows must be
        // that same list.
        ConsumePackage consumePackage = this.activity.subscribedPackages.get(position);
        User user = new User();
        // A null package still opens NewFriendInfo, with a User that has no jid or nick.
        if (consumePackage != null) {
            user.setJid(consumePackage.getJid());
            user.setNick(consumePackage.getNick());
        }
        UmengUtils.onEvent(this.activity, "VIEW_HOME_PAGE", new String[]{"界面"}, new String[]{"上线通知界面"});
        Intent intent = new Intent(this.activity, NewFriendInfo.class);
        intent.putExtra("user", user);
        this.activity.startMyActivity(intent);
    }
}
