/*
 * Click handler that only sends an empty message with what 0 to the activity's handler; the
 * meaning of that message lies in the handler.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class SendEmptyMessageClickListener implements View.OnClickListener {
    final PlazaSendActivity activity;

    SendEmptyMessageClickListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handler.sendEmptyMessage(0);
    }
}
