package com.elvavan.cnmeach.common.view.skill;

import android.view.ViewTreeObserver;

/**
 * Waits for the target to be measured, then removes itself and shoots.
 */
class BowPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SkillBow bow;
    final ViewTreeObserver observer;

    BowPreDrawListener(SkillBow bow, ViewTreeObserver observer) {
        this.bow = bow;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            bow.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        bow.shoot();
        return true;
    }
}
