/*
 * Click handler that closes the owning PlazaSendActivity by calling finish on it.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PlazaSendActivity activity;

    FinishClickListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
