package com.elvavan.cnmeach.module.task;

import android.view.View;

/**
 * Back button of the task home.
 */
class BackClickListener implements View.OnClickListener {
    final NewTaskHomeActivity activity;

    BackClickListener(NewTaskHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
