/*
 * Counts new apprentice entries off the UI thread and reflects the count in MyRelationActivity.
 * loadCount reads the "apprentice" count from App.dbUtil inside doInBackground, and onPostExecute
 * passes it to updateBadge on the UI thread. A positive count shows both the notice icon and the
 * master check text; zero or less hides only the icon. Nothing changes while the icon field is
 * null.
 */
package com.elvavan.cnmeach.module.mine;

import android.os.AsyncTask;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.ViewHelper;

class ApprenticeBadgeTask extends AsyncTask<String, String, Integer> {
    final MyRelationActivity activity;

    ApprenticeBadgeTask(MyRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... s) {
        return loadCount(s);
    }

    protected Integer loadCount(String... params) {
        return App.dbUtil.loadNewCount("apprentice");
    }

    protected void updateBadge(Integer count) {
        super.onPostExecute(count);
        if (activity.relationNoticeIcon != null) {
            if (count > 0) {
                ViewHelper.show(activity.relationNoticeIcon);
                ViewHelper.show(activity.masterCheckText);
            } else {
                ViewHelper.hide(activity.relationNoticeIcon);
            }
        }
    }

    @Override
    protected void onPostExecute(Integer count) {
        updateBadge(count);
    }
}
