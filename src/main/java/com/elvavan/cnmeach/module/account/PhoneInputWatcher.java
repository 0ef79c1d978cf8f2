package com.elvavan.cnmeach.module.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

/**
 * TextWatcher for the phone registration form.
 * <p>
 * Enables/disables the "获取验证码" button based on phone number validity
 * (11 digits for +86 country code) and "下一步" button based on
 * phone number + code + agreement checkbox.
 */
class PhoneInputWatcher implements TextWatcher {

    /** Back-reference to the parent PageLogin activity */
    final PageLogin login;

    PhoneInputWatcher(PageLogin login) {
        this.login = login;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.login.resetInputs();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneInput = this.login.accountEdit.getText().toString().trim();
        String codeInput = this.login.verifyCodeEdit.getText().toString().trim();

        if (phoneInput.length() > 0) {
            // Phone has content: manage "get code" button
            String countryCode = this.login.countryCodeText.getText().toString().trim();
            // For +86 an 11-digit number is required. For any other code, any non-empty number
            // enables the button.
            if (!TextUtils.isEmpty(countryCode) && countryCode.equals("+86")) {
                if (phoneInput.length() == 11) {
                    if (this.login.countdownSeconds == this.login.countdownTotal) {
                        this.login.getVerifyCodeText.setEnabled(true);
                    }
                } else if (this.login.countdownSeconds == this.login.countdownTotal) {
                    this.login.getVerifyCodeText.setEnabled(false);
                }
            } else if (this.login.countdownSeconds == this.login.countdownTotal) {
                this.login.getVerifyCodeText.setEnabled(true);
            }

            // Manage "next" button based on code input
            if (codeInput.length() <= 6 && codeInput.length() >= 6) {
                // With a 6-character code but no agreement, the next button keeps whatever state
                // it had before.
                if (this.login.agreeCheckBox.isChecked()) {
                    this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                    this.login.nextButton.setEnabled(true);
                }
            } else {
                this.login.nextButton.setBackgroundResource(R.drawable.login_btn_white);
                this.login.nextButton.setEnabled(false);
            }
        } else {
            // Phone is empty
            if (this.login.countdownSeconds == this.login.countdownTotal) {
                this.login.getVerifyCodeText.setEnabled(false);
            }
            this.login.nextButton.setBackgroundResource(R.drawable.login_btn_white);
            this.login.nextButton.setEnabled(false);
        }
    }
}
