/*
 * Decides whether the login page's next button is enabled, from the trimmed phone number, the
 * trimmed verification code and the agreement checkbox. onTextChanged and afterTextChanged run the
 * same two-pass check, so the button reflects the form both during and after an edit. The first
 * pass sets the button from whether both fields are filled; the second overrides it from the code
 * length.
 */
package com.elvavan.cnmeach.module.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;

/**
 * Input state listener for the login form (phone + code + agreement checkbox).
 * <p>
 * Enables/disables nextButton based on phone and SMS code input
 * and agreement checkbox state. Code must be exactly 6 characters.
 */
class LoginInputWatcher implements TextWatcher {

    /** Back-reference to the parent PageLogin activity */
    final PageLogin login;

    LoginInputWatcher(PageLogin login) {
        this.login = login;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both values come from the activity's fields rather than from s, so the outcome depends
        // on both fields whatever text triggered the call.
        String codeInput = this.login.verifyCodeEdit.getText().toString().trim();
        String phoneInput = this.login.accountEdit.getText().toString().trim();

        // First pass: with both fields non-empty and the box checked, every country-code branch
        // below enables the button. With both filled but the box unchecked, nothing changes here.
        // With either field empty, the button is disabled.
        if (!TextUtils.isEmpty(codeInput) && !TextUtils.isEmpty(phoneInput)) {
            if (this.login.agreeCheckBox.isChecked() && phoneInput.length() > 0) {
                String countryCode = this.login.countryCodeText.getText().toString().trim();
                if (!TextUtils.isEmpty(countryCode) && countryCode.equals("+86")) {
                    if (phoneInput.length() == 11) {
                        this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                        this.login.nextButton.setEnabled(true);
                    } else {
                        this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                        this.login.nextButton.setEnabled(true);
                    }
                } else {
                    this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                    this.login.nextButton.setEnabled(true);
                }
            }
        } else {
            this.login.nextButton.setBackgroundResource(R.drawable.login_btn_white);
            this.login.nextButton.setEnabled(false);
        }

        // Second pass, which has the final say: any code length other than 6 disables the button,
        // so "12345" with a filled phone and a checked box still ends disabled. A 6-character code
        // with the box unchecked keeps whatever the first pass left.
        if (codeInput.length() != 6) {
            this.login.nextButton.setBackgroundResource(R.drawable.login_btn_white);
            this.login.nextButton.setEnabled(false);
        } else if (this.login.agreeCheckBox.isChecked()) {
            this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
            this.login.nextButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String codeInput = this.login.verifyCodeEdit.getText().toString().trim();
        String phoneInput = this.login.accountEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(codeInput) && !TextUtils.isEmpty(phoneInput)) {
            if (this.login.agreeCheckBox.isChecked() && phoneInput.length() > 0) {
                String countryCode = this.login.countryCodeText.getText().toString().trim();
                if (!TextUtils.isEmpty(countryCode) && countryCode.equals("+86")) {
                    if (phoneInput.length() == 11) {
                        this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                        this.login.nextButton.setEnabled(true);
                    } else {
                        this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                        this.login.nextButton.setEnabled(true);
                    }
                } else {
                    this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
                    this.login.nextButton.setEnabled(true);
                }
            }
        } else {
            this.login.nextButton.setBackgroundResource(R.drawable.login_btn_white);
            this.login.nextButton.setEnabled(false);
        }

        // As in onTextChanged, this length check runs last and overrides the first pass, so the
        // code length alone can disable the button.
        if (codeInput.length() != 6) {
            this.login.nextButton.setBackgroundResource(R.drawable.login_btn_white);
            this.login.nextButton.setEnabled(false);
        } else if (this.login.agreeCheckBox.isChecked()) {
            this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
            this.login.nextButton.setEnabled(true);
        }
    }
}
