package com.elvavan.cnmeach.common.view.skill;

import android.view.View;

/**
 * Third bullet hole shows.
 */
class GunThirdShotRunnable implements Runnable {

    final SkillGun gun;

    GunThirdShotRunnable(SkillGun gun) {
        this.gun = gun;
    }

    @Override
    public void run() {
        gun.holeImage3.setVisibility(View.VISIBLE);
    }
}
