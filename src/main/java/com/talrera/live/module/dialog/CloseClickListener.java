/*
 * Close-button handler for FullScreenHeadDialog. It reports ONCLICK_RIGHT and the view to the
 * callback when one is set, then always dismisses.
 */
package com.talrera.live.module.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FullScreenHeadDialog dialog;

    CloseClickListener(FullScreenHeadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.clickCallback != null) {
            dialog.clickCallback.onAction(BaseDialog.ONCLICK_RIGHT, v);
        }
        dialog.dismiss();
    }
}
