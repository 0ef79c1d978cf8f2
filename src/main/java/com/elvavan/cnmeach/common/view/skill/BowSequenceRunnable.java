/*
 * Posted 500 ms after the bow sway starts, it calls playArrows to begin the hole sequence.
 */
package com.elvavan.cnmeach.common.view.skill;

class BowSequenceRunnable implements Runnable {

    final SkillBow.ArrowShowListener listener;

    BowSequenceRunnable(SkillBow.ArrowShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.bow.playArrows();
    }
}
