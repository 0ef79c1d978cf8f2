/*
 * Click listener with an empty body, so clicks on views that use it have no effect.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;

	PlaceholderClickListener(NewPersonInfo newPersonInfo) {
		this.personInfo = newPersonInfo;
	}

	@Override
	public void onClick(View v) {

	}
}
