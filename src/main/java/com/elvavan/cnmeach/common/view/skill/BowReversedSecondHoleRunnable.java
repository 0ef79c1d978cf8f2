package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * Second arrow of a reversed volley lands: hole 5.
 */
class BowReversedSecondHoleRunnable implements Runnable {

    final SkillBow bow;

    BowReversedSecondHoleRunnable(SkillBow bow) {
        this.bow = bow;
    }

    @Override
    public void run() {
        bow.rotateArrow(bow.arrowHole5, 5);
        bow.arrowHole5.setVisibility(View.VISIBLE);
    }
}
