package com.elvavan.cnmeach.module.mall;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.chat.XianghuFriendManager;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * Loads the favorite count and one page of favorites off the main thread, then updates the views.
 */
class SendGiftLoadUsersTask extends AsyncTask<String, String, String> {

    final SendGiftChooiceUserActivity activity;

    SendGiftLoadUsersTask(SendGiftChooiceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... parmas) {
        // The total count is read before the page so onPostExecute can tell whether more pages
        // remain.
        activity.favoriteCount = App.dbUtil.getFavotiteForMyCount();
        ArrayList<User> favoriteForMyList = App.dbUtil.getAllFavoriteForMyListByHot(activity.currentPage);
        activity.favoriteUsers = favoriteForMyList;
        return null;
    }

    @Override
    protected void onPostExecute(final String result) {
        // size() is called here before the null check below, so favoriteUsers must not be null.
        if (activity.favoriteUsers.size() == 0 && !AccountManager.isCheckUserFriends()) {
            XianghuFriendManager.getInstance().loadXianghu();
        }
        activity.loadingView.setVisibility(View.GONE);
        if (activity.favoriteUsers != null && activity.favoriteUsers.size() > 0) {
            activity.listContainer.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            // The loading view was hidden just above, so this test always passes and the empty
            // view shows.
            if (activity.loadingView.getVisibility() == View.GONE) {
                activity.listContainer.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
        activity.favoriteAdapter.setDataSet(activity.favoriteUsers);
        // Load-more is hidden once the loaded users reach the total; for example 20 loaded of 20
        // hides it, 20 of 35 shows it.
        if (activity.favoriteUsers.size() >= activity.favoriteCount) {
            activity.loadMoreView.setVisibility(View.GONE);
        } else {
            activity.emptyText.setText(activity.getString(R.string.string_favorite_no_data));
            activity.loadMoreView.setVisibility(View.VISIBLE);
        }
        activity.favoriteAdapter.notifyDataSetChanged();
    }
}
