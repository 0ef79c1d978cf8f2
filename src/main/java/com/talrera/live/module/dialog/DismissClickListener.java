package com.talrera.live.module.dialog;

import android.view.View;

/**
 * Click listener that dismisses the user info dialog.
 */
class DismissClickListener implements View.OnClickListener {
    final UserInfoDialog dialog;

    DismissClickListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
