package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * The marriage button and the married row of my page.
 */
class MarryClickListener implements View.OnClickListener {
	final NewPersonInfo personInfo;

	MarryClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		personInfo.onMarryButtonClick();
	}
}
