/*
 * Steps a reveal through three ticks, using the revealTick counter on the activity.
 */
package com.elvavan.cnmeach.module.game;

class RobberRevealTask implements Runnable {

    final RobberActivity activity;

    RobberRevealTask(RobberActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.revealTick++;
        // Tick 1 shows the left slide and tick 2 waits another 200 ms. Tick 3 sets the counter
        // back to 0 and hides both slides, so the next run starts again at tick 1.
        switch (activity.revealTick) {
            case 1:
                activity.showView(activity.activeLeftSlide);
                activity.delayHandler.postDelayed(activity.slideRunnable, 200L);
                break;

            case 2:
                activity.delayHandler.postDelayed(activity.slideRunnable, 200L);
                break;

            case 3:
                activity.revealTick = 0;
                activity.goneView(activity.activeRightSlide);
                activity.goneView(activity.activeLeftSlide);
                break;

            // A counter above 3 matches no case and is never reset here, so later runs do nothing.
            default:
                break;
        }
    }
}
