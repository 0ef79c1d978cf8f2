/*
 * Loads favourite users from the local database on a background thread and shows them on the UI
 * thread. doInBackground reads the total favourite count and a page driven by pendingCount. It
 * marks users already in selectedUsers as checked and appends only those not yet in favoriteUsers,
 * so repeated runs grow the list without duplicates. onPostExecute then switches between the list
 * and the empty view, and shows the more row only while fewer users are loaded than the total.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

class FavoriteLoadTask extends AsyncTask<String, String, String> {
    final PlazaVoiceSelectUserAcitivty activity;

    FavoriteLoadTask(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    protected String doInBackground(String... params) {
        this.activity.favoriteCount = App.dbUtil.getFavotiteForMyCount();
        for (User user : App.dbUtil.getAllFavoriteForMyListByHot(this.activity.pendingCount)) {
            if (this.activity.selectedUsers.contains(user)) {
                user.setChecked(true);
            }
            if (!this.activity.favoriteUsers.contains(user)) {
                this.activity.favoriteUsers.add(user);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        this.activity.favoriteProgressLayout.setVisibility(View.GONE);
        if (this.activity.favoriteUsers == null || this.activity.favoriteUsers.size() <= 0) {
            if (this.activity.favoriteProgressLayout.getVisibility() == View.GONE) {
                this.activity.favoriteList.setVisibility(View.GONE);
                this.activity.favoriteEmptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.favoriteList.setVisibility(View.VISIBLE);
            this.activity.favoriteEmptyLayout.setVisibility(View.GONE);
            this.activity.favoriteAdapter.setDataSet(this.activity.favoriteUsers);
        }
        // Example: with 15 users loaded of 40 in total, moreLayout stays visible; once 40 are
        // loaded it is hidden.
        if (this.activity.favoriteUsers.size() >= this.activity.favoriteCount) {
            this.activity.moreLayout.setVisibility(View.GONE);
        } else {
            this.activity.moreLayout.setVisibility(View.VISIBLE);
        }
    }
}
