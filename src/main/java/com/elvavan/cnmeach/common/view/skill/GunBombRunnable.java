/*
 * Posted 500 ms after the gun shake starts, it starts the bomb image's frame animation; the cast
 * requires that background to be an AnimationDrawable.
 */
package com.elvavan.cnmeach.common.view.skill;

import android.graphics.drawable.AnimationDrawable;

class GunBombRunnable implements Runnable {

    final SkillGun.GunShotListener listener;

    GunBombRunnable(SkillGun.GunShotListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((AnimationDrawable) listener.gun.bombImage.getBackground()).start();
    }
}
