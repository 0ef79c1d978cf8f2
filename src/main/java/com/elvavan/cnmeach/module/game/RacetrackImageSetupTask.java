/*
 * Builds the extra track background image, a full-size ImageView with the horse_cao drawable that
 * starts hidden. It is added to the tree container when there is one, and then the activity's loop
 * animation is started on it.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

/**
 * 赛道背景图
 */
class RacetrackImageSetupTask implements Runnable {

    final RacetrackActivity activity;

    RacetrackImageSetupTask(RacetrackActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The view is made with the application context, not the activity.
        activity.caoImageBackup = new ImageView(App.ctx);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.caoImageBackup.setBackgroundResource(R.drawable.horse_cao);
        // The image starts as GONE; from here on, showing it is left to showAnimated.
        activity.caoImageBackup.setVisibility(View.GONE);
        activity.caoImageBackup.setLayoutParams(params);
        if (activity.treeContainer != null) {
            activity.treeContainer.addView(activity.caoImageBackup);
        }
        // showAnimated runs even when treeContainer is null and the image was never added.
        activity.showAnimated(activity.caoImageBackup, activity.createLoopAnimation());
    }
}
