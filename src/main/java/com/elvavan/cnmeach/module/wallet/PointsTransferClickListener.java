/*
 * Handles clicks on the points-transfer screen. The transfer button calls attemptTransfer, the
 * text and image left buttons both close the activity, and other view ids are ignored.
 */
package com.elvavan.cnmeach.module.wallet;

import android.view.View;

import com.elvavan.cnmeach.R;

class PointsTransferClickListener implements View.OnClickListener {
    final PointsTransferActivity activity;

    PointsTransferClickListener(PointsTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_transfer_points:
                activity.attemptTransfer();
                break;
            case R.id.button_left:
            case R.id.img_button_left:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
