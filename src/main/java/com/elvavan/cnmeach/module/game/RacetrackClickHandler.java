/*
 * Sends clicks on the screen's views to the activity: close finishes it, the three tab ids switch
 * tabs, and the three bet images start a bet for the image that was clicked.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;

/**
 * 各种点击调度器
 */
class RacetrackClickHandler extends ViewClickListener {

    final RacetrackActivity activity;

    RacetrackClickHandler(RacetrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                activity.finish();
                break;

            case R.id.home:
            case R.id.detail:
            case R.id.rank:
                // Any exception thrown while a tab is selected is caught and ignored, so a failed
                // switch leaves the current tab showing.
                try {
                    activity.selectTab(view.getId());
                } catch (Exception ex) {
                }
                break;

            case R.id.bet_img1:
            case R.id.bet_img2:
            case R.id.bet_img3:
                // The clicked view's id is passed on, so the activity can tell which of the three
                // bet images was chosen.
                activity.onBetClicked(view.getId());
                break;
        }
    }
}
