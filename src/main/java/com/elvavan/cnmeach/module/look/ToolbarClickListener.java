/*
 * Routes toolbar taps: button_left finishes the activity, and button_filter depends on
 * activity.mode. In mode 0 it calls showFilterDialog. In mode 1 it closes the filter window,
 * clearing its background, when isNoticeShowing() is true, and calls bindViews otherwise. Other
 * modes and ids do nothing.
 */
package com.elvavan.cnmeach.module.look;

import android.view.View;

import com.elvavan.cnmeach.R;

class ToolbarClickListener implements android.view.View.OnClickListener {
    final NewLookActivity activity;

    ToolbarClickListener(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.button_left: 
            activity.finish();
            break;

        case R.id.button_filter: 
            switch(activity.mode) {
            case 1: 
                if(activity.isNoticeShowing()) {
                    activity.filterWindowView.setBackgroundResource(0);
                    activity.notifyDismiss();
                } else {
                    activity.bindViews();
                }
                break;

            case 0: 
                activity.showFilterDialog();
                break;
            }
            break;
        }
    }
}
