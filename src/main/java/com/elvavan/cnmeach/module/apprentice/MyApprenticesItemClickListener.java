/*
 * Turns a tap on the ungraduated list into a screen launch by indexing
 * activity.ungraduateApprentices with the tapped position, so that list must stay in step with the
 * adapter's rows. A row naming the signed-in user, matched by full jid or by the id from it, opens
 * NewPersonInfo with CLEAR_TOP and first set to false. Any other user opens NewFriendInfo. The
 * user's own list launches through startMyActivity, and another user's list through
 * startActivityNoClearTop.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MasterAndApprenticeInformation;

/**
 * Item click on the ungraduated list; the target depends on whose list is shown and on
 * viewMyApprentice.
 */
class MyApprenticesItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyApprenticesActivity activity;

    MyApprenticesItemClickListener(MyApprenticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null targetJid means the current user's own list is shown, which may open the details
        // screen.
        if (activity.targetJid == null) {
            if (activity.viewMyApprentice) {
                Intent goDetail = new Intent(activity, MasterAndApprenticeDetailsActivity.class);
                goDetail.putExtra("view_type", MasterAndApprenticeDetailsActivity.VIEW_TYPE_APPRENTICE);
                // The whole row is passed as the apprentice extra with VIEW_TYPE_APPRENTICE, not a
                // User built from its jid.
                goDetail.putExtra("apprentice", activity.ungraduateApprentices.get(position));
                activity.startMyActivity(goDetail);
            } else {
                User user = new User();
                user.setJid(activity.ungraduateApprentices.get(position).getJid());
                // Example: a row whose jid equals App.myVcard.getJid(), or equals getIdFromJid(),
                // counts as the user; any other string goes to the friend profile.
                if (user.getJid().equals(App.myVcard.getJid()) || user.getJid().equals(App.myVcard.getIdFromJid())) {
                    Intent intent = new Intent(activity, NewPersonInfo.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("first", false);
                    activity.startMyActivity(intent);
                } else {
                    Intent goProfile = new Intent(activity, NewFriendInfo.class);
                    goProfile.putExtra("user", user);
                    activity.startMyActivity(goProfile);
                }
            }
        } else {
            // Another user's list never opens the details screen, and viewMyApprentice is not
            // checked here.
            MasterAndApprenticeInformation apprentice = activity.ungraduateApprentices.get(position);
            User user = new User();
            user.setJid(apprentice.getJid());
            if (user.getJid().equals(App.myVcard.getJid()) || user.getJid().equals(App.myVcard.getIdFromJid())) {
                Intent intent = new Intent(activity, NewPersonInfo.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("first", false);
                activity.startActivityNoClearTop(intent);
            } else {
                Intent goProfile = new Intent(activity, NewFriendInfo.class);
                goProfile.putExtra("user", user);
                activity.startActivityNoClearTop(goProfile);
            }
        }
    }
}
