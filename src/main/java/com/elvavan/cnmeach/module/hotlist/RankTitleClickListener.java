/*
 * Handles the rank screen's title bar taps: back finishes the activity, and the title opens the
 * global menu.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.view.View;

import com.elvavan.cnmeach.R;

class RankTitleClickListener implements View.OnClickListener{
    private final RankActivity activity;

    RankTitleClickListener(final RankActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                activity.finish();
                break;
            case R.id.layout_title:
                activity.loadGlobalMenu();
                break;
            // Taps on any other view id are ignored.
            default:
                break;
        }
    }
}
