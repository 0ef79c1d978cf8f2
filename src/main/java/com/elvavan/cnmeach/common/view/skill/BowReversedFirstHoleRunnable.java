package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * First arrow of a reversed volley lands: hole 4.
 */
class BowReversedFirstHoleRunnable implements Runnable {

    final SkillBow bow;

    BowReversedFirstHoleRunnable(SkillBow bow) {
        this.bow = bow;
    }

    @Override
    public void run() {
        bow.rotateArrow(bow.arrowHole4, 4);
        bow.arrowHole4.setVisibility(View.VISIBLE);
    }
}
