package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * The protectors row of my page: opens the protect screen of the tapped protector (its tag), or my own.
 */
class ProtectorClickListener implements View.OnClickListener {
	final NewPersonInfo personInfo;

	ProtectorClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		personInfo.openMyProtect(tag instanceof User ? (User) tag : null);
	}
}
