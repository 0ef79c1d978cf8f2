/*
 * Opens the play web page, passing a source index that depends on the rank tab currently selected.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.common.util.WebViewManager;

class PlayMeachClickListener implements View.OnClickListener {
    private final RankActivity activity;

    PlayMeachClickListener(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tabs 0, 1, 2 and 3 map to 7, 6, 8 and 9; any other currentTab keeps the default of 4.
        int fromIndex = 4;
        switch (activity.currentTab) {
            case 0:
                fromIndex = 7;
                break;
            case 1:
                fromIndex = 6;
                break;
            case 2:
                fromIndex = 8;
                break;
            case 3:
                fromIndex = 9;
                break;
        }
        WebViewManager.getInstance().gotoPlayMeachActivity(activity, fromIndex);
    }
}
