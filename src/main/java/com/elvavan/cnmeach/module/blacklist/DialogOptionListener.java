/*
 * Carries out the option picked in a blacklisted user's long-press menu. The dialog is dismissed
 * first; option 0 asks the activity to remove the user, and option 1 logs an analytics event and
 * then opens that user's profile.
 */
package com.elvavan.cnmeach.module.blacklist;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * Handles the long-press menu for one user; ids follow the item order built in showUserMenu.
 */
class DialogOptionListener implements DialogItemClickListener {
    private final UserBlackListActivity activity;
    /**
     * The user the menu was built for, fixed at construction, so the chosen action does not depend
     * on selectedPosition.
     */
    private final User user;

    DialogOptionListener(UserBlackListActivity userBlackListActivity, User user) {
        this.activity = userBlackListActivity;
        this.user = user;
    }

    @Override
    public void onItemClick(int id) {
        activity.alertDialogCreator.dismissDialog();
        switch (id) {
        case 0:
            activity.requestRemoveUser(user);
            break;
        case 1:
            UmengUtils.onEvent(activity, "VIEW_HOME_PAGE", new String[] { "界面" }, new String[] { "黑名单界面" });
            Intent intent = new Intent(activity, NewFriendInfo.class);
            intent.putExtra("user", user);
            activity.startMyActivity(intent);
            break;
        case 2:
            // Option 2, the cancel entry, needs nothing beyond the dismissal above.
            break;
        }
    }
}
