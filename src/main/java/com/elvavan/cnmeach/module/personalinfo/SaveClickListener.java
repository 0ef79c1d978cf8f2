package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * Despite its name, this listener calls onMarryButtonClick.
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
