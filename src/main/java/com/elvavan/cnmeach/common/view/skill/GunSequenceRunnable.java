/*
 * Posted 1300 ms after the gun shake starts, it calls fire to schedule the shots.
 */
package com.elvavan.cnmeach.common.view.skill;

class GunSequenceRunnable implements Runnable {

    final SkillGun.GunShotListener listener;

    GunSequenceRunnable(SkillGun.GunShotListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.gun.fire();
    }
}
