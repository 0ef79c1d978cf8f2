/*
 * Closes the filter window, clearing its background first, only when isNoticeShowing() reports it
 * shown; otherwise a tap does nothing.
 */
package com.elvavan.cnmeach.module.look;

import android.view.View;

class FilterToggleListener implements android.view.View.OnClickListener {
    final NewLookActivity activity;

    FilterToggleListener(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.isNoticeShowing()) {
            activity.filterWindowView.setBackgroundResource(0);
            activity.notifyDismiss();
        }
    }
}
