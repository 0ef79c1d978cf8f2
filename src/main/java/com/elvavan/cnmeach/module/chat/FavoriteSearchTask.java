/*
 * Searches saved favorites for the keyword given at construction, then shows either the result
 * list or a no-result message.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

class FavoriteSearchTask extends
        com.elvavan.cnmeach.common.util.image.AsyncTask<String, String, String> {
    final CollectionActivity activity;
    final String keyword;

    FavoriteSearchTask(CollectionActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoadingProgress();
        activity.myMoreLayout.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(
            String params[]) {
        // Runs off the UI thread, writes the results straight into the activity field, and ignores
        // params.
        activity.mySearchResults = App.dbUtil
                .SearchFavoriteForMyList(keyword);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        activity.dismissLoadingProgress();
        // Runs on the UI thread after the search. An empty result hides the list, shows the
        // no-record layout, and still passes the empty list to the adapter.
        if (activity.mySearchResults.size() > 0) {
            activity.myListView.setVisibility(View.VISIBLE);
            activity.myNoRecordLayout.setVisibility(View.GONE);
        } else {
            activity.myListView.setVisibility(View.GONE);
            activity.myNoRecordLayout.setVisibility(View.VISIBLE);
            activity.myNoRecordText.setText(activity.getString(R.string.string_favorite_search_no_result));
        }
        activity.myAdapter.setData(activity.mySearchResults);
    }
}
