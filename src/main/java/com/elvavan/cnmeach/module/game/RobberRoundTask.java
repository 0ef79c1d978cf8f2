/*
 * Closes a round and then shows its result; finishRound runs first, before showResult reads
 * pendingResult.
 */
package com.elvavan.cnmeach.module.game;

class RobberRoundTask implements Runnable {

    final RobberActivity activity;

    RobberRoundTask(RobberActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finishRound();
        activity.showResult(activity.pendingResult);
    }
}
