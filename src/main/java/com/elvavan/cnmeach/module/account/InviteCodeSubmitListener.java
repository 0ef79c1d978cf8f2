/*
 * Submit handler for the invite code. A non-empty entry is sent for checking, and the popup
 * switches from the entry layout to the checking layout, which shows the code. An empty entry only
 * shows a bottom toast.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Validates the typed invite code and initiates server-side verification.
 */
class InviteCodeSubmitListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    InviteCodeSubmitListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is read without trimming, and the same untrimmed text is sent and displayed
        // below.
        activity.enteredInviteCode = activity.checkCodeEdit.getText().toString();
        if (!StringUtil.isEmpty(activity.enteredInviteCode)) {
            activity.sendCheckInviteCode(activity.checkCodeEdit.getText().toString());
            activity.checkCodeTitle.setText(activity.getString(R.string.string_is_check_code));
            activity.writeCodeLayout.setVisibility(View.GONE);
            activity.isCheckingLayout.setVisibility(View.VISIBLE);
            activity.checkCodeView.setText(activity.checkCodeEdit.getText().toString());
        } else {
            ToastUtil2.getInstance().showBottomToast(
                    activity.getString(R.string.string_is_check_code_is_null));
        }
    }
}
