/*
 * Loads one page of favorite users from App.dbUtil in the background, together with their total
 * count, and then shows them in tab 1 of the chooser. Paging is driven by favoriteOffset, which
 * SendGiftNextPageClickListener raises before it calls loadFavoriteUsers.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.chat.XianghuFriendManager;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class SendGiftLoadUsersTask extends AsyncTask<String, String, String> {

    final SendGiftChooiceUserActivity activity;

    SendGiftLoadUsersTask(SendGiftChooiceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Both values are written to the activity off the main thread and read back in
        // onPostExecute.
        activity.favoriteTotal = App.dbUtil.getFavotiteForMyCount();
        ArrayList<User> favoriteForMyList = App.dbUtil.getAllFavoriteForMyListByHot(activity.favoriteOffset);
        activity.tab1Users = favoriteForMyList;
        return null;
    }

    @Override
    protected void onPostExecute(final String result) {
        // size() is called here before the null check below, so tab1Users must not be null.
        if (activity.tab1Users.size() == 0 && !AccountManager.isCheckUserFriends()) {
            // An empty page triggers XianghuFriendManager.loadXianghu unless
            // AccountManager.isCheckUserFriends() returns true.
            XianghuFriendManager.getInstance().loadXianghu();
        }
        activity.tab1ProgressLayout.setVisibility(View.GONE);
        if (activity.tab1Users != null && activity.tab1Users.size() > 0) {
            activity.tab1ListView.setVisibility(View.VISIBLE);
            activity.tab1EmptyLayout.setVisibility(View.GONE);
        } else {
            if (activity.tab1ProgressLayout.getVisibility() == View.GONE) {
                activity.tab1ListView.setVisibility(View.GONE);
                activity.tab1EmptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // The adapter takes the new page list in place of the old one.
        activity.tab1Adapter.setDataSet(activity.tab1Users);
        // The more button stays visible only while the current list holds fewer users than
        // favoriteTotal. With a total of 45, a list of 20 shows it and a list of 45 hides it. Only
        // the visible case also sets the empty-text message.
        if (activity.tab1Users.size() >= activity.favoriteTotal) {
            activity.moreLayout1.setVisibility(View.GONE);
        } else {
            activity.tab1EmptyText.setText(activity.getString(R.string.string_favorite_no_data));
            activity.moreLayout1.setVisibility(View.VISIBLE);
        }
        activity.tab1Adapter.notifyDataSetChanged();
    }
}
