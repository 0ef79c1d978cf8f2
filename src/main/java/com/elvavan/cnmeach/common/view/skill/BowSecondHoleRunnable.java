package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * Second arrow of a plain volley lands: hole 2, rotated first.
 */
class BowSecondHoleRunnable implements Runnable {

    final SkillBow bow;

    BowSecondHoleRunnable(SkillBow bow) {
        this.bow = bow;
    }

    @Override
    public void run() {
        bow.rotateArrow(bow.arrowHole2, 2);
        bow.arrowHole2.setVisibility(View.VISIBLE);
    }
}
