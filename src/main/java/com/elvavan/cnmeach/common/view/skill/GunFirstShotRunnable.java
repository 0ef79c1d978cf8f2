package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * First bullet hole shows.
 */
class GunFirstShotRunnable implements Runnable {

    final SkillGun gun;

    GunFirstShotRunnable(SkillGun gun) {
        this.gun = gun;
    }

    @Override
    public void run() {
        gun.holeImage1.setVisibility(View.VISIBLE);
    }
}
