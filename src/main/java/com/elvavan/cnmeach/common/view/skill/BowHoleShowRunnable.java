/*
 * SkillBow.playArrows posts this with no delay; it tilts the first arrow hole 15 degrees (mode 1),
 * then shows it.
 */
package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

class BowHoleShowRunnable implements Runnable {

    final SkillBow bow;

    BowHoleShowRunnable(SkillBow bow) {
        this.bow = bow;
    }

    @Override
    public void run() {
        bow.rotateArrow(bow.arrowHole1, 1);
        bow.arrowHole1.setVisibility(View.VISIBLE);
    }
}
