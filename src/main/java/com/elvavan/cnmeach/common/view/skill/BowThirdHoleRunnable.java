package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * Third arrow of a plain volley lands: hole 3.
 */
class BowThirdHoleRunnable implements Runnable {

    final SkillBow bow;

    BowThirdHoleRunnable(SkillBow bow) {
        this.bow = bow;
    }

    @Override
    public void run() {
        bow.rotateArrow(bow.arrowHole3, 3);
        bow.arrowHole3.setVisibility(View.VISIBLE);
    }
}
