/*
 * Keyword search over the to-side favourites. onPreExecute shows the loading progress and hides
 * the more-pages row, and doInBackground queries App.dbUtil with the keyword. onPostExecute then
 * shows either the list or the no-result text before handing the results to toAdapter.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

class LoadFavoriteSearchTask extends AsyncTask<String, String, String> {
    private final CollectionActivity activity;
    private final String keyword;

    LoadFavoriteSearchTask(CollectionActivity collectionActivity,
                           String searchKeyword) {
        this.activity = collectionActivity;
        this.keyword = searchKeyword;
    }

    @Override
    protected void onPreExecute() {
        activity.showLoadingProgress();
        activity.toMoreLayout.setVisibility(View.GONE);
    }

    @Override
    protected String doInBackground(String... strings) {
        // toSearchResults is replaced on the activity itself, and the item click and delete
        // listeners later index into that list.
        activity.toSearchResults = App.dbUtil
                .searchFavoriteToMyList(keyword);
        return null;
    }

    @Override
    protected void onPostExecute(String string) {
        activity.dismissLoadingProgress();
        // An empty result hides the list and shows the no-result message. searchFavoriteToMyList
        // must return a non-null list, or size() throws.
        if (activity.toSearchResults.size() > 0) {
            activity.toListView.setVisibility(View.VISIBLE);
            activity.toNoRecordLayout.setVisibility(View.GONE);
        } else {
            activity.toListView.setVisibility(View.GONE);
            activity.toNoRecordLayout.setVisibility(View.VISIBLE);
            activity.toNoRecordText
                    .setText(activity.getString(
                            R.string.string_favorite_search_no_result));
        }
        activity.toAdapter.setData(activity.toSearchResults);
    }
}
