/*
 * Click listener that hands the clicked view itself to the activity's onForwardOptionClicked.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;

	ForwardClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		personInfo.onForwardOptionClicked(v);
	}
}
