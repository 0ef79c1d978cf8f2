/*
 * Click listener that ignores which view was clicked and forwards every click to the activity's
 * openPhotoActivity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;

	ActionClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		personInfo.openPhotoActivity();
	}
}
