/*
 * Launches a screen for a tap on the graduated list by reading activity.graduateApprentices at the
 * tapped position, so that list must match the rows the adapter shows. On the user's own list,
 * viewMyApprentice may open MasterAndApprenticeDetailsActivity. Otherwise the row's jid picks
 * NewPersonInfo for the signed-in user or NewFriendInfo for anyone else. Own-list launches use
 * startMyActivity, and another user's list uses startActivityNoClearTop.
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

class MyApprenticesSecondaryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyApprenticesActivity activity;

    MyApprenticesSecondaryItemClickListener(MyApprenticesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null targetJid marks the signed-in user's own list; a set one means someone else's.
        if (activity.targetJid == null) {
            // viewMyApprentice opens the details screen with view_type 2 instead of a profile.
            if (activity.viewMyApprentice) {
                Intent goDetail = new Intent(activity, MasterAndApprenticeDetailsActivity.class);
                goDetail.putExtra("view_type", MasterAndApprenticeDetailsActivity.VIEW_TYPE_APPRENTICE);
                // The full graduated row is passed as the apprentice extra, so the details screen
                // gets the row as listed.
                goDetail.putExtra("apprentice", activity.graduateApprentices.get(position));
                activity.startMyActivity(goDetail);
            } else {
                User user = new User();
                user.setJid(activity.graduateApprentices.get(position).getJid());
                // A match on either the full jid or getIdFromJid() counts as the signed-in user.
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
            // Another user's list never offers the details screen; only the profile choice below
            // is made.
            MasterAndApprenticeInformation apprentice = activity.graduateApprentices.get(position);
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
