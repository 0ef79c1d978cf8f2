/*
 * doInBackground reads the recently visited organizations through App.dbUtil into the activity's
 * recentOrgs. onPostExecute then gives that list to the activity's adapter and shows noDataView
 * when it is empty.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

// ASyncTask used for loading the list items in the background
class RecentVisitLoadTask extends AsyncTask<String, String, String> {
    final RecentVisitOrgActivity activity;

    RecentVisitLoadTask(RecentVisitOrgActivity recentVisitOrgActivity) {
        this.activity = recentVisitOrgActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        // The result travels through the activity's field, not the task's return value, which
        // stays null.
        activity.recentOrgs = App.dbUtil.getRecentVistOrgs();

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.adapter.setItems(activity.recentOrgs);
        // An empty list shows noDataView; the adapter has already received the empty list before
        // that.
        if (activity.recentOrgs.size() == 0) {
            activity.showView(activity.noDataView);
        }
    }
}
