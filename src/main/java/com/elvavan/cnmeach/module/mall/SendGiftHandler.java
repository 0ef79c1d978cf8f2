/*
 * Records a picked gift recipient, clears the previous check mark in the lists it was not picked
 * from, and then enables the confirm button. A message with what 0 carries the chosen User in obj;
 * other what values are ignored. The class overrides dispatchMessage, so messages are handled here
 * directly rather than through handleMessage.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.module.personalinfo.User;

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
            activity.selectedUser = (User) msg.obj;
            // listState 1 is the value set when the search text is empty or cleared, and 2 is set
            // while search results are shown. In state 1, which lists get cleared depends on
            // currentTab.
            if (activity.listState == 1) {

                switch (activity.currentTab) {
                // On currentTab 1, the old mark in tab2Users is cleared, and so is the old mark in
                // selectedUsers, the list behind sendGiftAdapter.
                case 1:
                    if (activity.tab2Adapter != null && activity.tab2Users != null && activity.tab2Users.size() > 0
                            && activity.tab2Adapter.oldPosition <= activity.tab2Users.size() - 1) {
                        activity.tab2Users.get(activity.tab2Adapter.oldPosition).isSendGiftCheck = false;
                        activity.tab2Adapter.isClicked = false;
                        activity.tab2Adapter.notifyDataSetChanged();
                    }
                    if (activity.sendGiftAdapter != null && activity.selectedUsers != null
                            && activity.selectedUsers.size() > 0
                            && activity.sendGiftAdapter.oldPosition <= activity.selectedUsers.size() - 1) {
                        activity.selectedUsers.get(activity.sendGiftAdapter.oldPosition).isSendGiftCheck = false;
                        activity.sendGiftAdapter.isClicked = false;
                        activity.sendGiftAdapter.notifyDataSetChanged();
                    }
                    break;
                // currentTab 2 mirrors case 1 with tab1Users in place of tab2Users. Any other
                // currentTab value clears nothing.
                case 2:
                    if (activity.tab1Adapter != null && activity.tab1Users != null
                            && activity.tab1Users.size() > 0
                            && activity.tab1Adapter.oldPosition <= activity.tab1Users.size() - 1) {
                        activity.tab1Users.get(activity.tab1Adapter.oldPosition).isSendGiftCheck = false;
                        activity.tab1Adapter.isClicked = false;
                        activity.tab1Adapter.notifyDataSetChanged();
                    }
                    if (activity.sendGiftAdapter != null && activity.selectedUsers != null
                            && activity.selectedUsers.size() > 0
                            && activity.sendGiftAdapter.oldPosition <= activity.selectedUsers.size() - 1) {
                        activity.selectedUsers.get(activity.sendGiftAdapter.oldPosition).isSendGiftCheck = false;
                        activity.sendGiftAdapter.isClicked = false;
                        activity.sendGiftAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            } else {
                // Outside state 1, both tab lists lose their old mark, but selectedUsers is left
                // alone.
                if (activity.tab2Adapter != null && activity.tab2Users != null && activity.tab2Users.size() > 0
                        && activity.tab2Adapter.oldPosition <= activity.tab2Users.size() - 1) {
                    activity.tab2Users.get(activity.tab2Adapter.oldPosition).isSendGiftCheck = false;
                    activity.tab2Adapter.isClicked = false;
                    activity.tab2Adapter.notifyDataSetChanged();
                }
                if (activity.tab1Adapter != null && activity.tab1Users != null
                        && activity.tab1Users.size() > 0
                        && activity.tab1Adapter.oldPosition <= activity.tab1Users.size() - 1) {
                    activity.tab1Users.get(activity.tab1Adapter.oldPosition).isSendGiftCheck = false;
                    activity.tab1Adapter.isClicked = false;
                    activity.tab1Adapter.notifyDataSetChanged();
                }
            }

            // Runs for every what-0 message, whichever lists were cleared.
            activity.selectButton.setEnabled(true);
            activity.selectButton.setImageResource(R.drawable.toolbar_icon_ok_button_selector);
            break;
        default:
            break;
        }
    }

}
