/*
 * A Runnable that calls the activity's resetFlops when a handler or view runs it.
 */
package com.elvavan.cnmeach.module.game;

class ChooiceCardRefreshTask implements Runnable {

    final ChooiceCardActivity activity;

    ChooiceCardRefreshTask(ChooiceCardActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.resetFlops();
    }
}
