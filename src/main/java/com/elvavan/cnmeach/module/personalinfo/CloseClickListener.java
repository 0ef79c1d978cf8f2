/*
 * Closes the avatar preview screen by finishing its activity when the bound view is tapped.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PreviewAvatorActivity activity;

    CloseClickListener(PreviewAvatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
