/*
 * Keeps the login page's agreement checkbox, protocol text colour and next button in step with the
 * checked state. Checking shows the ok icon, orange text and an enabled yellow next button.
 * Unchecking shows the pressed icon, grey text and a disabled white button.
 */
package com.elvavan.cnmeach.module.account;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.elvavan.cnmeach.R;

/**
 * Toggles the "I agree" checkbox state on and off,
 * changing the checkbox icon and enabling/disabling the
 * "下一步" submit button.
 */
class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /** Back-reference to the enclosing PageLogin instance */
    final PageLogin login;

    AgreementCheckedListener(PageLogin login) {
        this.login = login;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.login.agreeCheckBox.setChecked(true);
            this.login.agreeCheckBox.setButtonDrawable(R.drawable.log_icon_ok);
            this.login.agreeProtocolText.setTextColor(Color.parseColor("#FF9F00"));
            this.login.nextButton.setBackgroundResource(R.drawable.register_botton_yellow_big);
            // Enabling here does not look at the phone or code fields. LoginInputWatcher disables
            // the button again on the next edit if the code is not 6 characters long.
            this.login.nextButton.setEnabled(true);
        } else {
            this.login.agreeCheckBox.setButtonDrawable(R.drawable.log_icon_ok_press);
            this.login.agreeCheckBox.setChecked(false);
            this.login.agreeProtocolText.setTextColor(Color.parseColor("#8E867E"));
            this.login.nextButton.setBackgroundResource(R.drawable.login_btn_white);
            this.login.nextButton.setEnabled(false);
        }
    }
}
