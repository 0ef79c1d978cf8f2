/*
 * Defers a call to the activity's sendGameResult with the index fixed at construction, so
 * whichever thread runs this Runnable sends that one result.
 */
package com.elvavan.cnmeach.module.piazza;

class ActivityIndexRunnable implements Runnable {

    final int index;
    final GameGIfRunActivity activity;

    ActivityIndexRunnable(GameGIfRunActivity activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.sendGameResult(index);
    }
}
