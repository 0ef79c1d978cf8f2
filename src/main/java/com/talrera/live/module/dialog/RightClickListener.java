package com.talrera.live.module.dialog;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    final NormalDialog dialog;

    RightClickListener(NormalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then sends RIGHT_ONCLICK; the listener may be null.
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onAction(NormalDialog.RIGHT_ONCLICK, v);
        }
    }
}
