/*
 * Click handler that, for any click, opens the hall activity's count dialog with
 * showCountDialog(false); the clicked view is not consulted.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

class WeddingClickListener implements View.OnClickListener {
    final WeddingHallActivity hallActivity;

    WeddingClickListener(WeddingHallActivity weddingHallActivity) {
        hallActivity = weddingHallActivity;
    }

    @Override
    public void onClick(View view) {
        hallActivity.showCountDialog(false);
    }
}
