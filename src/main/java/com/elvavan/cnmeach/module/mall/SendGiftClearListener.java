package com.elvavan.cnmeach.module.mall;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.CustomEditText;

/**
 * Clearing the search box drops the current pick and returns to the normal list mode.
 */
class SendGiftClearListener implements CustomEditText.OnClearListener {

    final SendGiftChooiceUserActivity activity;

    SendGiftClearListener(final SendGiftChooiceUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClear() {

        if (activity.selectedAdapter != null) {
            // The OK button is disabled because no user stays picked after the clear.
            if (activity.selectedAdapter.isClicked) {

                activity.selectedUser = null;

                activity.selectedAdapter.isClicked = false;

                activity.okButton.setEnabled(false);

                activity.okButton.setImageResource(R.drawable.toolbar_icon_ok_unopen);

                // Check marks are cleared in every list so no row stays checked after the pick is
                // dropped.
                if (null != activity.selectedUsers && activity.selectedUsers.size() > 0) {
                    for (int i = 0; i < activity.selectedUsers.size(); ++i) {
                        activity.selectedUsers.get(i).isSendGiftCheck = false;
                    }
                }
                if (null != activity.favoriteAdapter && activity.favoriteUsers != null
                        && activity.favoriteUsers.size() > 0) {
                    for (int i = 0; i < activity.favoriteUsers.size(); ++i) {
                        activity.favoriteUsers.get(i).isSendGiftCheck = false;
                    }
                    activity.favoriteAdapter.isClicked = false;
                    activity.favoriteAdapter.notifyDataSetChanged();
                }
                if (null != activity.friendAdapter && activity.friendList != null && activity.friendList.size() > 0) {
                    for (int i = 0; i < activity.friendList.size(); ++i) {
                        activity.friendList.get(i).isSendGiftCheck = false;
                    }
                    activity.friendAdapter.isClicked = false;
                    activity.friendAdapter.notifyDataSetChanged();
                }

            }

            activity.selectedAdapter.notifyDataSetChanged();

        }
        // Mode 1 is the normal list; mode 2 is search results.
        activity.searchMode = 1;

        activity.switchMode(activity.searchMode);

        activity.allChecked = false;
        // selectedUsers must not be null here, though it is null-checked above.
        activity.selectedUsers.clear();
        activity.selectedIds.clear();

        activity.searchEdit.setCompoundDrawables(null, null, null, null);

    }
}
