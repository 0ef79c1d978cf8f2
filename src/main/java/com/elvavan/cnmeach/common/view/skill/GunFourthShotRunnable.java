package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * Fourth bullet hole shows.
 */
class GunFourthShotRunnable implements Runnable {

    final SkillGun gun;

    GunFourthShotRunnable(SkillGun gun) {
        this.gun = gun;
    }

    @Override
    public void run() {
        gun.holeImage4.setVisibility(View.VISIBLE);
    }
}
