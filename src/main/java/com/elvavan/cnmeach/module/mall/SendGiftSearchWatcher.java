/*
 * Reacts to edits of the recipient search box once the text has changed. Text that is not blank
 * after trimming shows the delete icon, filters users by that keyword and switches to result state
 * 2. Blank text resets the search window, drops any selection and check marks, and returns to
 * state 1, repeating the reset done by SendGiftClearListener.
 */
package com.elvavan.cnmeach.module.mall;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elvavan.cnmeach.R;

class SendGiftSearchWatcher implements TextWatcher {

    final SendGiftChooiceUserActivity activity;

    SendGiftSearchWatcher(final SendGiftChooiceUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(final Editable s) {

        // The tab 1 progress is hidden on every edit, whichever branch follows.
        activity.tab1ProgressLayout.setVisibility(View.GONE);

        // Because the text is trimmed, a query of only spaces takes the reset branch.
        activity.keyword = activity.searchInput.getText().toString().trim();
        if (activity.keyword.length() > 0) {

            Drawable drawableRight = activity.getResources().getDrawable(R.drawable.ssetting_search_delete);
            // setCompoundDrawables draws using the drawable's own bounds, so the icon is given its
            // minimum width and height before it is set.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            activity.searchInput.setCompoundDrawables(null, null, drawableRight, null);

            activity.filterUsersByName(activity.keyword);

            activity.listState = 2;

            activity.switchResultView(activity.listState);

        } else {

            // Only the blank branch resets searchStart and searchEnd, to 0 and 19.
            activity.searchStart = 0;
            activity.searchEnd = 19;

            if (activity.sendGiftAdapter != null) {
                // Check marks are cleared only if sendGiftAdapter reports a click. listState,
                // allChecked and the selected collections are reset whenever the text is blank.
                if (activity.sendGiftAdapter.isClicked) {

                    activity.selectedUser = null;

                    activity.sendGiftAdapter.isClicked = false;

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
            activity.listState = 1;

            activity.switchResultView(activity.listState);

            activity.allChecked = false;
            activity.selectedUsers.clear();
            activity.selectedIds.clear();

            activity.searchInput.setCompoundDrawables(null, null, null, null);

        }

    }

    /**
     * The before-change and on-change callbacks are left empty; all the work happens after the
     * edit is applied.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

}
