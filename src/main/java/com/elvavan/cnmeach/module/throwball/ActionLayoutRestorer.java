package com.elvavan.cnmeach.module.throwball;

import android.view.View;

/**
 * Brings the action layout and the mini ball back while the throw form is closed; posted 500 ms
 * after a boom or a panel hides when no ball is left.
 */
class ActionLayoutRestorer implements Runnable {

    final NewThrowBallIndexActivity1 activity;

    ActionLayoutRestorer(NewThrowBallIndexActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.throwBallLayout.getVisibility() == View.GONE) {
            activity.toggleActionLayout();
            if (activity.miniBallImage != null)
                activity.miniBallImage.setVisibility(View.VISIBLE);
        }
    }
}
