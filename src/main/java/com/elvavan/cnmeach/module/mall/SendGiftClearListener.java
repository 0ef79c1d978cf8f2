/*
 * Resets the gift-recipient chooser when the search field's clear control is used. Any single
 * selection is dropped, and every check mark in the selected list and in both tabs is removed. The
 * list then returns to state 1 with the clear icon hidden.
 */
package com.elvavan.cnmeach.module.mall;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.CustomEditText;

class SendGiftClearListener implements CustomEditText.OnClearListener {

    final SendGiftChooiceUserActivity activity;

    SendGiftClearListener(final SendGiftChooiceUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClear() {

        // The uncheck work runs only when sendGiftAdapter reports a click. The later reset of
        // listState, allChecked and the selected collections runs even when the adapter is null.
        if (activity.sendGiftAdapter != null) {
            if (activity.sendGiftAdapter.isClicked) {

                activity.selectedUser = null;

                activity.sendGiftAdapter.isClicked = false;

                // With no user selected, the confirm button is disabled and shows its inactive
                // image. This is the reverse of what SendGiftHandler does when a user is picked.
                activity.selectButton.setEnabled(false);

                activity.selectButton.setImageResource(R.drawable.toolbar_icon_ok_unopen);

                if (null != activity.selectedUsers && activity.selectedUsers.size() > 0) {
                    for (int i = 0; i < activity.selectedUsers.size(); ++i) {
                        activity.selectedUsers.get(i).isSendGiftCheck = false;
                    }
                }
                if (null != activity.tab2Adapter && activity.tab2Users != null
                        && activity.tab2Users.size() > 0) {
                    for (int i = 0; i < activity.tab2Users.size(); ++i) {
                        activity.tab2Users.get(i).isSendGiftCheck = false;
                    }
                    activity.tab2Adapter.isClicked = false;
                    activity.tab2Adapter.notifyDataSetChanged();
                }
                if (null != activity.tab1Adapter && activity.tab1Users != null && activity.tab1Users.size() > 0) {
                    for (int i = 0; i < activity.tab1Users.size(); ++i) {
                        activity.tab1Users.get(i).isSendGiftCheck = false;
                    }
                    activity.tab1Adapter.isClicked = false;
                    activity.tab1Adapter.notifyDataSetChanged();
                }

            }

            activity.sendGiftAdapter.notifyDataSetChanged();

        }
        // State 1 is the plain list view; SendGiftSearchWatcher sets state 2 while a keyword is
        // present.
        activity.listState = 1;

        activity.switchResultView(activity.listState);

        activity.allChecked = false;
        activity.selectedUsers.clear();
        activity.selectedIds.clear();

        // Removes the delete drawable that SendGiftSearchWatcher adds while the search box has
        // text.
        activity.searchInput.setCompoundDrawables(null, null, null, null);

    }
}
