package com.elvavan.cnmeach.module.mall;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.personalinfo.User;

/**
 * On message 0, records the picked user and unchecks the previous pick in the other lists so only
 * one stays checked.
 */
class SendGiftHandler extends Handler {

    final SendGiftChooiceUserActivity activity;

    SendGiftHandler(final SendGiftChooiceUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(final Message msg) {

        switch (msg.what) {
        case 0:
            // The new pick is stored before the older check marks are cleared.
            activity.selectedUser = (User) msg.obj;
            if (activity.searchMode == 1) {

                // In list mode, listType 1 clears the friend list and listType 2 the favorite
                // list, each along with the search-result list.
                switch (activity.listType) {
                case 1:
                    if (activity.friendAdapter != null && activity.friendList != null && activity.friendList.size() > 0
                            && activity.friendAdapter.oldPosition <= activity.friendList.size() - 1) {
                        activity.friendList.get(activity.friendAdapter.oldPosition).isSendGiftCheck = false;
                        activity.friendAdapter.isClicked = false;
                        activity.friendAdapter.notifyDataSetChanged();
                    }
                    if (activity.selectedAdapter != null && activity.selectedUsers != null
                            && activity.selectedUsers.size() > 0
                            && activity.selectedAdapter.oldPosition <= activity.selectedUsers.size() - 1) {
                        activity.selectedUsers.get(activity.selectedAdapter.oldPosition).isSendGiftCheck = false;
                        activity.selectedAdapter.isClicked = false;
                        activity.selectedAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    if (activity.favoriteAdapter != null && activity.favoriteUsers != null
                            && activity.favoriteUsers.size() > 0
                            && activity.favoriteAdapter.oldPosition <= activity.favoriteUsers.size() - 1) {
                        activity.favoriteUsers.get(activity.favoriteAdapter.oldPosition).isSendGiftCheck = false;
                        activity.favoriteAdapter.isClicked = false;
                        activity.favoriteAdapter.notifyDataSetChanged();
                    }
                    if (activity.selectedAdapter != null && activity.selectedUsers != null
                            && activity.selectedUsers.size() > 0
                            && activity.selectedAdapter.oldPosition <= activity.selectedUsers.size() - 1) {
                        activity.selectedUsers.get(activity.selectedAdapter.oldPosition).isSendGiftCheck = false;
                        activity.selectedAdapter.isClicked = false;
                        activity.selectedAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            } else {
                // In search mode both friend and favorite lists are cleared.
                if (activity.friendAdapter != null && activity.friendList != null && activity.friendList.size() > 0
                        && activity.friendAdapter.oldPosition <= activity.friendList.size() - 1) {
                    activity.friendList.get(activity.friendAdapter.oldPosition).isSendGiftCheck = false;
                    activity.friendAdapter.isClicked = false;
                    activity.friendAdapter.notifyDataSetChanged();
                }
                if (activity.favoriteAdapter != null && activity.favoriteUsers != null
                        && activity.favoriteUsers.size() > 0
                        && activity.favoriteAdapter.oldPosition <= activity.favoriteUsers.size() - 1) {
                    activity.favoriteUsers.get(activity.favoriteAdapter.oldPosition).isSendGiftCheck = false;
                    activity.favoriteAdapter.isClicked = false;
                    activity.favoriteAdapter.notifyDataSetChanged();
                }
            }

            // Any pick enables OK, whatever the list or mode.
            activity.okButton.setEnabled(true);
            activity.okButton.setImageResource(R.drawable.toolbar_icon_ok_button_selector);
            break;
        default:
            break;
        }
    }

}
