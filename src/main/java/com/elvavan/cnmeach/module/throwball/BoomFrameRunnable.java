/*
 * Plays a four-frame burst on the boom view by posting itself again on animHandler every 50 ms. It
 * uses the activity's animStep as the frame counter that carries over from run to run. At the end
 * it resets the counter, hides the view and re-enables the push button. It then shows any pending
 * free-time dialog, and finally either refreshes the ball state or schedules a layout restore.
 */
package com.elvavan.cnmeach.module.throwball;


import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

class BoomFrameRunnable implements Runnable {

    final NewThrowBallIndexActivity1 activity;

    BoomFrameRunnable(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This default is kept when animStep is outside 0 to 3.
        int bgId = R.drawable.hystar_1;
        switch (activity.animStep) {
            case 0:
                bgId = R.drawable.hystar_1;
                break;
            case 1:
                bgId = R.drawable.hystar_2;
                break;
            case 2:
                bgId = R.drawable.hystar_3;
                break;
            case 3:
                bgId = R.drawable.hystar_4;
                break;
        }
        activity.showById(R.id.boom);
        activity.setBackgroundRes(R.id.boom, bgId);
        activity.animStep++;

        // Runs at steps 0, 1 and 2 post again after 50 ms. The run at step 3 raises the counter to
        // 4 and takes the ending branch in the same run.
        if (activity.animStep != 4) {
            activity.animHandler.postDelayed(this, 50);
        } else {
            // Resetting to 0 lets the next burst start from the first frame.
            activity.animStep = 0;
            activity.goneByIdNoCheck(R.id.boom);
            activity.pushButton.setClickable(true);

            if (activity.pendingFreeTime != 0) {
                activity.showFreeTimeDialog(activity.pendingFreeTime);
                // Clearing the field after showing the dialog stops it from appearing again at the
                // next animation end. ThrowBallViewHideListener reads and clears the same field.
                activity.pendingFreeTime = 0;
            }

            if (App.ball != null) {
                activity.refreshBallState();
            } else {
                // Waits 500 ms on the handler before checking the layout.
                activity.animHandler.postDelayed(new ActionLayoutRestorer(activity), 500);
            }
        }
    }

}
