package com.elvavan.cnmeach.module.chat.view;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * Searches the local favourites for the key, then shows the results or the empty-state message.
 */
class SearchTask extends AsyncTask<String, String, String> {
    final ChatFriendItemLayout layout;
    final String key;

    SearchTask(ChatFriendItemLayout layout, String key) {
        this.layout = layout;
        this.key = key;
    }

    @Override
    protected void onPreExecute() {
        // Search results are not paged.
        layout.moreLayout.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... params) {
        ArrayList<User> result = App.dbUtil.SearchFavoriteForMyList(key);
        layout.searchResults = result != null ? result : new ArrayList<User>();
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (layout.searchResults.size() > 0) {
            layout.listView.setVisibility(View.VISIBLE);
            layout.emptyLayout.setVisibility(View.GONE);
        } else {
            layout.listView.setVisibility(View.GONE);
            layout.emptyLayout.setVisibility(View.VISIBLE);
            layout.setEmptyText(layout.mActivity.getString(R.string.string_favorite_search_no_result));
        }
        layout.adapter.setData(layout.searchResults);
    }
}
