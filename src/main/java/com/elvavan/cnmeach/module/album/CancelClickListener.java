/*
 * Closes the clip screen with RESULT_CANCELED and no result Intent, so the caller receives no
 * clipped image.
 */
package com.elvavan.cnmeach.module.album;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ClipImageActivity activity;

    CancelClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
