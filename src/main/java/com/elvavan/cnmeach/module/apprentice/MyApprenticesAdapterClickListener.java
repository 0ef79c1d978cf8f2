/*
 * Opens a profile for a tapped apprentice row in MyApprenticesAdapter, taking the row's
 * MasterAndApprenticeInformation from the view tag. If that jid matches the signed-in user's
 * vCard, as the full jid or as the id from it, NewPersonInfo opens. Otherwise NewFriendInfo opens
 * with a User that carries only that jid.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MasterAndApprenticeInformation;

class MyApprenticesAdapterClickListener implements android.view.View.OnClickListener {
    final MyApprenticesAdapter adapter;

    MyApprenticesAdapterClickListener(MyApprenticesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MasterAndApprenticeInformation information = (MasterAndApprenticeInformation) v.getTag();
        // A view with no tag is ignored, so the adapter must tag each clickable view with its
        // row's information.
        if (information != null) {
            User user = new User();
            user.setJid(information.getJid());
            if (user.getJid().equals(App.myVcard.getJid()) || user.getJid().equals(App.myVcard.getIdFromJid())) {
                Intent intent = new Intent(this.adapter.context, NewPersonInfo.class);
                // CLEAR_TOP is set on the own-profile intent even though it is started through
                // startActivityNoClearTop; the friend-profile intent gets no flags here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("first", false);
                this.adapter.context.startActivityNoClearTop(intent);
            } else {
                Intent goProfile = new Intent(this.adapter.context, NewFriendInfo.class);
                goProfile.putExtra("user", user);
                this.adapter.context.startActivityNoClearTop(goProfile);
            }
        }
    }
}
