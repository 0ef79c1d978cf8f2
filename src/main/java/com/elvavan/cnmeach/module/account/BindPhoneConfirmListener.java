/*
 * Click handler for the bind-phone confirm dialog. It starts the get-code countdown, asks
 * PhoneVerifyManager for a code tagged "bindphone" for the full number, moves focus to the code
 * field and closes the dialog.
 */
package com.elvavan.cnmeach.module.account;

import android.app.Dialog;
import android.view.View;

import net.calnovan.PhoneVerifyManager;

/**
 * Confirms the phone number and requests a verification code.
 * Starts the 120s countdown timer.
 */
class BindPhoneConfirmListener implements View.OnClickListener {

    final BindPhoneActivity activity;
    final Dialog dialog;

    BindPhoneConfirmListener(BindPhoneActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The country code view holds text such as "+86". Stripping the plus gives "86", which is
        // put in front of the trimmed phone number, so "86" and "13800000000" become
        // "8613800000000".
        String selectedCountryCode = activity.countryCodeView.getText().toString().trim();
        if (selectedCountryCode.contains("+")) {
            selectedCountryCode = selectedCountryCode.replace("+", "");
        }
        activity.countdown = activity.countdownTotal;
        activity.bindPhoneHandler.postDelayed(activity.countdownTask, 1000);
        PhoneVerifyManager.getInstance().requestVerifyCode(
                selectedCountryCode + activity.accountEdit.getText().toString().trim(), "bindphone");
        activity.codeEdit.requestFocus();
        dialog.dismiss();
    }
}
