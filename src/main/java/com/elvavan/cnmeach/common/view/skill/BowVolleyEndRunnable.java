package com.elvavan.cnmeach.common.view.skill;

/**
 * Ends the volley: stop() clears the pending steps and the shooting flag, so the next shoot() plays
 * again.
 */
class BowVolleyEndRunnable implements Runnable {

    final SkillBow bow;

    BowVolleyEndRunnable(SkillBow bow) {
        this.bow = bow;
    }

    @Override
    public void run() {
        bow.stop();
    }
}
