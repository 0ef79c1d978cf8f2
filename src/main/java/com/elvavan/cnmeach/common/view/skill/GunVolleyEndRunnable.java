package com.elvavan.cnmeach.common.view.skill;

/**
 * Ends the volley: stop() clears the pending steps and the shooting flag, so the next shoot() plays
 * again.
 */
class GunVolleyEndRunnable implements Runnable {

    final SkillGun gun;

    GunVolleyEndRunnable(SkillGun gun) {
        this.gun = gun;
    }

    @Override
    public void run() {
        gun.stop();
    }
}
