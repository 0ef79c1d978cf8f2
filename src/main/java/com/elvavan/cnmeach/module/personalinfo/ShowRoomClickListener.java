package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.R;

/**
 * The show row when I have a live room: the live show is not part of this app, so it only notes the tap.
 */
class ShowRoomClickListener implements View.OnClickListener {
	final NewPersonInfo personInfo;

	ShowRoomClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		ToastUtil2.getInstance().showCenterToast(personInfo.getString(R.string.string_function_not_open));
	}
}
