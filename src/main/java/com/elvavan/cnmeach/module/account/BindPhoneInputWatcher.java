/*
 * Re-evaluates the bind-phone form on every edit of the field it watches. onTextChanged hands off
 * to resetFormState, then afterTextChanged enables or disables the get-code view and the next
 * button from the trimmed phone number, the trimmed SMS code and the country code. The get-code
 * view is only touched while countdown equals countdownTotal, so a running countdown keeps control
 * of it.
 */
package com.elvavan.cnmeach.module.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

/**
 * TextWatcher for phone number input. Resets form state and validates
 * enable/disable state of buttons.
 */
class BindPhoneInputWatcher implements TextWatcher {

    final BindPhoneActivity activity;

    BindPhoneInputWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.resetFormState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read from the activity rather than from s, so the outcome depends on the
        // whole form and not only on the edited text.
        String phoneNumber = this.activity.accountEdit.getText().toString().trim();
        String smsCode = this.activity.codeEdit.getText().toString().trim();
        if (phoneNumber.length() > 0) {
            String countryCodeText = this.activity.countryCodeView.getText().toString().trim();
            // For +86 the get-code view needs exactly 11 characters, so a 10-character number
            // leaves it disabled. For any other country code, or an empty one, any non-empty
            // number enables it.
            if (!TextUtils.isEmpty(countryCodeText) && countryCodeText.equals("+86")) {
                if (phoneNumber.length() == 11) {
                    if (this.activity.countdown == this.activity.countdownTotal) {
                        this.activity.getCodeView.setBackgroundResource(R.drawable.bg_yanzm_pre);
                        this.activity.getCodeView.setEnabled(true);
                    }
                } else if (this.activity.countdown == this.activity.countdownTotal) {
                    this.activity.getCodeView.setBackgroundResource(R.drawable.bg_yazm);
                    this.activity.getCodeView.setEnabled(false);
                }
            } else if (this.activity.countdown == this.activity.countdownTotal) {
                this.activity.getCodeView.setBackgroundResource(R.drawable.bg_yanzm_pre);
                this.activity.getCodeView.setEnabled(true);
            }
            // The two bounds together require exactly 6 characters; a 5- or 7-character code
            // leaves next disabled.
            if (smsCode.length() <= 6 && smsCode.length() >= 6) {
                this.activity.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                this.activity.nextButton.setEnabled(true);
            } else {
                this.activity.nextButton.setBackgroundResource(R.drawable.login_btn_white);
                this.activity.nextButton.setEnabled(false);
            }
        } else {
            // An empty phone number disables next whatever the code holds.
            if (this.activity.countdown == this.activity.countdownTotal) {
                this.activity.getCodeView.setBackgroundResource(R.drawable.bg_yazm);
                this.activity.getCodeView.setEnabled(false);
            }
            this.activity.nextButton.setBackgroundResource(R.drawable.login_btn_white);
            this.activity.nextButton.setEnabled(false);
        }
    }
}
