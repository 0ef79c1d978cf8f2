package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * Second bullet hole shows.
 */
class GunSecondShotRunnable implements Runnable {

    final SkillGun gun;

    GunSecondShotRunnable(SkillGun gun) {
        this.gun = gun;
    }

    @Override
    public void run() {
        gun.holeImage2.setVisibility(View.VISIBLE);
    }
}
