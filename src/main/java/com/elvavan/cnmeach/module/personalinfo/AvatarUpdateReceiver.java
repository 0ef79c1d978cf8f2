/*
 * Reacts to an avatar-update broadcast by hiding the loading progress, rebroadcasting the new
 * large and small file ids with the activity's position, and storing them in the in-memory card
 * and in the saved account info.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.AccountManager;

import net.dalrira.NewMyInfo;

class AvatarUpdateReceiver extends BroadcastReceiver {
    final PreviewAvatorActivity activity;

    AvatarUpdateReceiver(PreviewAvatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            this.activity.dismissLoadingProgress();
            intent.getStringExtra("path");
            String largeFileId = intent.getStringExtra("lFileid");
            String smallFileId = intent.getStringExtra("sFileid");
            // The position goes out as a string and is also stored below as the card's picture
            // index.
            this.activity.broadcastAvatarUpdate(largeFileId, smallFileId, String.valueOf(this.activity.position));
            App.myVcard.setLarge_avatar(largeFileId);
            App.myVcard.setSmall_avatar(smallFileId);
            App.myVcard.setPicindex(String.valueOf(this.activity.position));
            // Load, change, save: only the avatar field of the persisted info changes, and it
            // takes the small file id.
            NewMyInfo myInfo = AccountManager.loadNewMyInfo();
            myInfo.setAvatar(smallFileId);
            AccountManager.saveNewMyInfo(myInfo);
        }

    }
}
