/*
 * Reads the recently used users from the local database off the UI thread. On the UI thread it
 * then hides the progress view, marks users already in selectedUsers as checked, and switches the
 * screen to result state 1 and tab 1.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.personalinfo.User;

class LastUsersLoadTask extends AsyncTask<String, String, String> {
    final PlazaVoiceSelectUserAcitivty activity;

    LastUsersLoadTask(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    protected String doInBackground(String... params) {
        // recentUsers is replaced as a whole on each run, not merged with the previous list.
        this.activity.recentUsers = App.dbUtil.getAllLastedUser();
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        this.activity.recentProgressLayout.setVisibility(View.GONE);
        for (User user : this.activity.recentUsers) {
            if (this.activity.selectedUsers.contains(user)) {
                user.setChecked(true);
            }
        }
        this.activity.showResultState(1);
        this.activity.showTab(1);
    }
}
