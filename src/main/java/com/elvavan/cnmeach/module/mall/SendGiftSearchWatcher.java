package com.elvavan.cnmeach.module.mall;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Filters users while typing and, when the text becomes empty, clears the pick as clearing does.
 */
class SendGiftSearchWatcher implements TextWatcher {

    final SendGiftChooiceUserActivity activity;

    SendGiftSearchWatcher(final SendGiftChooiceUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(final Editable s) {

        // Hidden first so the loading view never overlaps search results or the list.
        activity.loadingView.setVisibility(View.GONE);

        // Text is trimmed, so input of only spaces counts as empty and resets the search.
        activity.keyword = activity.searchEdit.getText().toString().trim();
        if (activity.keyword.length() > 0) {

            Drawable drawableRight = activity.getResources().getDrawable(R.drawable.ssetting_search_delete);
            // setCompoundDrawables needs bounds set, or the delete icon is not drawn.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            activity.searchEdit.setCompoundDrawables(null, null, drawableRight, null);

            // Filtering runs before the mode switch so search mode opens on the filtered results.
            SendGiftChooiceUserActivity.filterUsers(activity, activity.keyword);

            activity.searchMode = 2;

            activity.switchMode(activity.searchMode);

        } else {

            // Paging starts over from offset 0 with a page size of 19.
            activity.startOffset = 0;
            activity.pageSize = 19;

            // Same reset as the clear listener: drop the pick, disable OK and clear all check
            // marks.
            if (activity.selectedAdapter != null) {
                if (activity.selectedAdapter.isClicked) {

                    activity.selectedUser = null;

                    activity.selectedAdapter.isClicked = false;

                    activity.okButton.setEnabled(false);

                    activity.okButton.setImageResource(R.drawable.toolbar_icon_ok_unopen);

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
            activity.searchMode = 1;

            activity.switchMode(activity.searchMode);

            activity.allChecked = false;
            // selectedUsers is used here without a null check, unlike above.
            activity.selectedUsers.clear();
            activity.selectedIds.clear();

            activity.searchEdit.setCompoundDrawables(null, null, null, null);

        }

    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

}
