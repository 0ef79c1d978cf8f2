/*
 * Toggles the login password field between visible and masked text, using the toggle view's
 * selected state as the flag.
 */
package com.elvavan.cnmeach.module.account;

import android.text.InputType;
import android.view.View;

class PasswordVisibilityListener2 implements View.OnClickListener {

	final PageLogin page;

	final View view;

	PasswordVisibilityListener2(final PageLogin page, final View view) {
		this.page = page;
		this.view = view;
	}

	@Override
	public void onClick(final View v) {
		// 密码是否可见
		if (!view.isSelected()) {
			// Visible-password variation shows the characters as typed.
			page.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			view.setSelected(true);
		} else {
			// The password variation masks the input again.
			page.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			view.setSelected(false);
		}
		// Puts the cursor after the last character once the input type has changed, e.g. at 8 for
		// an 8-character password.
		page.passwordEdit.setSelection(page.passwordEdit.getText().length());
	}
}
