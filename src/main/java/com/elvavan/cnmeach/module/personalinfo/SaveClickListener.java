/*
 * The clicked view is not inspected, so every view given this listener triggers the same action.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * Calls onMarryButtonClick when clicked.
 */
class SaveClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;

	SaveClickListener(NewPersonInfo person) {
		this.personInfo = person;
	}

	@Override
	public void onClick(View v) {
		personInfo.onMarryButtonClick();
	}
}
