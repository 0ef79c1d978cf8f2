/*
 * Switches the password field between visible and masked text. The toggle button's selected state
 * is the only record of which mode is currently on.
 */
package com.elvavan.cnmeach.module.account;

import android.text.InputType;
import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener {

    final NewPageLonin page;

    PasswordVisibilityListener(NewPageLonin page) {
        this.page = page;
    }


    @Override
    public void onClick(View v) {
        // An unselected button means the text is masked, so this click reveals it.
        if(!page.passwordToggleButton.isSelected()) {
            page.pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            page.passwordToggleButton.setSelected(true);
        } else {
            page.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            page.passwordToggleButton.setSelected(false);
        }
        // The cursor is placed after the last character in both modes, so typing continues at the
        // end.
        page.pwdInput.setSelection(page.pwdInput.getText().length());
    }
}
