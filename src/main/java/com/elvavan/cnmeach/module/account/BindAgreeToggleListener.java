package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Toggles the agreement checkbox between checked and unchecked states.
 */
class BindAgreeToggleListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    BindAgreeToggleListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The yellow icon shows when agreeIconTicked is true.
        activity.agreeIconTicked = !activity.agreeIconTicked;
        int drawable = !activity.agreeIconTicked ? R.drawable.login_okmap : R.drawable.login_okmap_yellow;
        activity.checkAgreeImage.setBackgroundResource(drawable);
    }
}
