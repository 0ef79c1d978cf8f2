/*
 * On click, resets the ProgressBarView's state to STATE_IDLE and then notifies its listener
 * through onProgressBarClick, if one is set.
 */
package com.talrera.live.ui.view;

import android.view.View;

class ProgressBarClickListener implements View.OnClickListener{
    final ProgressBarView progressBarView;

    ProgressBarClickListener(ProgressBarView progressBarView) {
        this.progressBarView = progressBarView;
    }

    @Override
    public void onClick(View v) {
        // The state is reset even when no listener is set.
        progressBarView.state = ProgressBarView.STATE_IDLE;
        if(progressBarView.listener != null){
            progressBarView.listener.onProgressBarClick();
        }
    }
}
