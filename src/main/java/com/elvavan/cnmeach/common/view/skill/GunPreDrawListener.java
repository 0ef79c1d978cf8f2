package com.elvavan.cnmeach.common.view.skill;

import android.view.ViewTreeObserver;

/**
 * Waits for the target to be measured, then removes itself and shoots.
 */
class GunPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SkillGun gun;
    final ViewTreeObserver observer;

    GunPreDrawListener(SkillGun gun, ViewTreeObserver observer) {
        this.gun = gun;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            gun.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        gun.shoot();
        return true;
    }
}
