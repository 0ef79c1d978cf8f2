/*
 * Shows the final hands for a round from pendingResult, turns the three choice buttons back on
 * when the game is not over, clears their selection and redraws the blood views.
 */
package com.elvavan.cnmeach.module.game;

class RobberUpdateHandsTask implements Runnable {

    final RobberActivity activity;

    RobberUpdateHandsTask(RobberActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.myHand.stopForce();
        activity.robberHand.stopForce();
        // Each image is cleared to resource 0 before the final icon is set.
        activity.myHand.setImageResource(0);
        activity.robberHand.setImageResource(0);
        // Hand values start at 1, so a value of 1 reads index 0; a value of 0, or one above the
        // table length, throws.
        activity.myHand.setImageResource(activity.underIcons[-1 + activity.pendingResult.myHand]);
        activity.robberHand.setImageResource(activity.onIcons[-1 + activity.pendingResult.robhand]);
        // The buttons are enabled again only when the game continues.
        if (!activity.pendingResult.isGameOver) {
            activity.enableView(activity.scissorsButton);
            activity.enableView(activity.stonesButton);
            activity.enableView(activity.clothButton);
        }
        // The selection is cleared whether or not the game has ended.
        activity.scissorsButton.setSelected(false);
        activity.stonesButton.setSelected(false);
        activity.clothButton.setSelected(false);
        activity.updateBloodViews(activity.pendingResult);
    }
}
