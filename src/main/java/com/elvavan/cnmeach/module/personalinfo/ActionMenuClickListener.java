/*
 * Dispatches taps on the profile action menu of a NewFriendInfo screen by view id. The report,
 * follow, blacklist, notification, guild and apprentice entries each forward to a method or static
 * helper of the owning screen, and three of them first bump a usage counter in App.settings.
 * Whatever the id, the menu's contentLayout is hidden afterwards, so an id that matches no case
 * only closes the menu.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.report.ReportUserActivity;

class ActionMenuClickListener implements View.OnClickListener {
    /**
     * Owning screen; it is the Intent context and receives every forwarded action.
     */
    final NewFriendInfo friendInfo;

    ActionMenuClickListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_jubao:
                // The report screen gets the viewed user's jid, and effects are stopped and stats
                // bound before the activity starts.
                Intent intentReport = new Intent(friendInfo,
                        ReportUserActivity.class);
                intentReport.putExtra("jid", friendInfo.mUser.getJid());
                friendInfo.stopEffects();
                friendInfo.bindKgeStats();
                friendInfo.startMyActivity(intentReport);
                break;
            case R.id.tv_attention:
                // Read, increment, write: a stored 4 becomes 5, and a missing key counts as 0, so
                // the first tap stores 1; commit() writes synchronously.
                int old_follow = App.settings.getInt("class_home_follow", 0);
                App.settings.edit().putInt("class_home_follow",
                        old_follow + 1).commit();
                friendInfo.toggleFavourite();
                break;
            case R.id.tv_lahei:
                // Works as a toggle: a user already on the blacklist is removed at once, otherwise
                // a confirmation dialog is shown first.
                if (friendInfo.mUser.isInblacklist()) {
                    friendInfo.requestDelBlackList();
                } else {
                    friendInfo.showAddBlackListDialog();
                }

                break;
            case R.id.tv_tongzhi:
                int old_notice = App.settings.getInt("class_home_notice", 0);
                App.settings.edit().putInt("class_home_notice",
                        old_notice + 1).commit();
                friendInfo.toggleSubscription();
                break;
            case R.id.tv_banghui:
                NewFriendInfo.onGuildClick(friendInfo, friendInfo.mUser.getJid());
                break;
            case R.id.tv_baishi:
                int old_master = App.settings.getInt("class_home_teacher", 0);
                App.settings.edit().putInt("class_home_teacher",
                        old_master + 1).commit();
                friendInfo.onApprenticeRequest();
                break;
        }

        // Runs for every id, including ids no case matches.
        friendInfo.contentLayout.setVisibility(View.GONE);
    }
}
