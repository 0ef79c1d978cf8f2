/*
 * Handles the invite-code entry button. It logs the REGISTE_CLICK_INVITE_CODE analytics event,
 * records the register step under "mobile" or "email", and then shows the check-code popup
 * centered, storing it in the activity.
 */
package com.elvavan.cnmeach.module.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.listener.HonorPopupBuilder;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;

class InviteCodeClickListener implements View.OnClickListener {

	private final EnterPersonInfoActivity activity;

	InviteCodeClickListener(EnterPersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UmengUtils.onEvent(activity, "REGISTE_CLICK_INVITE_CODE",
				null, null);
		// The step type follows isPhoneRegister: true gives "mobile" and false gives "email".
		String type = !activity.isPhoneRegister ? "email" : "mobile";
		activity.updateRegisterStep(type,
				"REGISTE_CLICK_INVITE_CODE");
		HonorPopupBuilder builder = new HonorPopupBuilder(activity);
		// A new enter_person_info view is inflated on each click and passed as the root argument
		// to showCenteredPopup.
		View root = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.enter_person_info, null);
		activity.checkCodePopup = PopupHelper.showCenteredPopup(root, activity.loadCheckCodePopView(), builder);
	}
}
