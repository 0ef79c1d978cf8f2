package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * Third arrow of a reversed volley lands: hole 6.
 */
class BowReversedThirdHoleRunnable implements Runnable {

    final SkillBow bow;

    BowReversedThirdHoleRunnable(SkillBow bow) {
        this.bow = bow;
    }

    @Override
    public void run() {
        bow.rotateArrow(bow.arrowHole6, 6);
        bow.arrowHole6.setVisibility(View.VISIBLE);
    }
}
