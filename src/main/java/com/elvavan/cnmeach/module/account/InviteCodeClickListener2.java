/*
 * Handles submitting an invite code. A non-empty code is sent for checking, the title switches to
 * the checking text, the input layout is replaced by the checking layout and the code is echoed
 * there. An empty code only shows a bottom toast.
 */
package com.elvavan.cnmeach.module.account;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class InviteCodeClickListener2 implements View.OnClickListener {

	final PageLogin page;

	InviteCodeClickListener2(final PageLogin page) {
		this.page = page;
	}

	@Override
	public void onClick(final View v) {
		// The invite code text is stored in enteredInviteCode and tested for emptiness before it is
		// sent.
		page.enteredInviteCode = page.checkCodeEdit.getText().toString();
		if (!StringUtil.isEmpty(page.enteredInviteCode)) {
			// The code is read from the field again rather than from enteredInviteCode, so both
			// hold the same text at this point.
			page.sendCheckInviteCode(page.checkCodeEdit.getText().toString());
			page.checkCodeTitle.setText(page.getString(R.string.string_is_check_code));
			// Hiding writeCodeLayout and showing checkingLayout swaps the panel into its checking
			// state.
			page.writeCodeLayout.setVisibility(View.GONE);
			page.checkingLayout.setVisibility(View.VISIBLE);
			page.checkCodeResultText.setText(page.checkCodeEdit.getText().toString());
		} else {
			ToastUtil2.getInstance().showBottomToast(page.getString(R.string.string_is_check_code_is_null));
		}
	}
}
