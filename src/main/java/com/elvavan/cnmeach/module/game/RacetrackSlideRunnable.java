/*
 * Runs a one-second countdown on the racetrack screen: each run increments the activity's
 * raceTick, shows the matching countdown image for ticks 1 to 3 and reposts itself through the
 * activity's handler, then on any later tick hides the image and starts the horse animations
 * without reposting.
 */
package com.elvavan.cnmeach.module.game;

import android.view.View;

import com.elvavan.cnmeach.R;

class RacetrackSlideRunnable implements Runnable {
    final RacetrackActivity activity;

    RacetrackSlideRunnable(RacetrackActivity racetrackActivity) {
        activity = racetrackActivity;
    }

    @Override
    public void run() {
        // The increment comes before the switch, so a first run with raceTick at 0 lands on case 1
        // and shows horse_2.
        activity.raceTick++;
        switch (activity.raceTick) {
        // Every value outside 0 to 3 ends the countdown, including 4 and above.
        default:
            activity.goStepImage.setVisibility(View.GONE);
            activity.runHorseAnimations();
            break;

        case 0:
            break;

        case 1:
            activity.goStepImage.setBackgroundResource(R.drawable.horse_2);
            activity.handler.postDelayed(this, 1000L);
            break;

        case 2:
            activity.goStepImage.setBackgroundResource(R.drawable.horse_1);
            activity.handler.postDelayed(this, 1000L);
            break;

        case 3:
            activity.goStepImage.setBackgroundResource(R.drawable.horse_go);
            activity.handler.postDelayed(this, 1000L);
            break;
        }
    }
}
