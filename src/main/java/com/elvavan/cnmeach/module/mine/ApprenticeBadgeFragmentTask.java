/*
 * Counts new apprentice entries off the UI thread and toggles a GengDuoFragment's relation notice
 * icon with the result. doInBackground delegates to loadCount, which asks App.dbUtil for the
 * "apprentice" count. onPostExecute hands that count to updateBadge on the UI thread, where a
 * positive count shows the icon and zero or less hides it.
 */
package com.elvavan.cnmeach.module.mine;

import android.os.AsyncTask;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.ViewHelper;

class ApprenticeBadgeFragmentTask extends AsyncTask<String, String, Integer> {
    final GengDuoFragment fragment;

    ApprenticeBadgeFragmentTask(GengDuoFragment fragment) {
        this.fragment = fragment;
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
        if (fragment.relationNoticeIcon != null) {
            if (count > 0) {
                ViewHelper.show(fragment.relationNoticeIcon);
            } else {
                ViewHelper.hide(fragment.relationNoticeIcon);
            }
        }
    }

    @Override
    protected void onPostExecute(Integer count) {
        updateBadge(count);
    }
}
