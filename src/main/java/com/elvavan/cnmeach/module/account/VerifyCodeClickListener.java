/*
 * Handles a click on the bind-phone screen. It passes the verification field to the activity's
 * handleEditText and logs a REGISTER_CLICK_VERIFY_CODE analytics event with no attributes.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class VerifyCodeClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    VerifyCodeClickListener(final BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.handleEditText(this.activity.verificationEdit);
        UmengUtils.onEvent(this.activity, "REGISTER_CLICK_VERIFY_CODE", null, null);
    }
}
