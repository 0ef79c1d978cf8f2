/*
 * Handles a tap on the master entry of the profile: with a master jid in App.myVcard it opens that
 * user's NewFriendInfo page, otherwise it falls back to openMasterApprentice.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.App;

class MasterProfileClickListener implements View.OnClickListener {
    final NewPersonInfo personInfo;

    MasterProfileClickListener(NewPersonInfo newPersonInfo) {
        this.personInfo = newPersonInfo;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(App.myVcard.getRelation().getMasterJid())) {
            personInfo.stopEffects();
            Intent intent = new Intent();
            // Only the jid is filled in, so NewFriendInfo gets a User carrying nothing else.
            User user = new User();
            user.setJid(App.myVcard.getRelation().getMasterJid());
            intent.setClass(personInfo, NewFriendInfo.class);
            intent.putExtra("user", user);
            personInfo.startMyActivity(intent);
        } else {
            personInfo.openMasterApprentice();
        }
    }
}
