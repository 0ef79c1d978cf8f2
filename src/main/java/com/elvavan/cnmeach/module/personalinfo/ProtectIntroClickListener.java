/*
 * Click listener that sets the activity's introductionUrl to the protect-introduction string and
 * then hands the tagged User to onProtectIntroductionClicked.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.R;

class ProtectIntroClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;

	ProtectIntroClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		personInfo.introductionUrl = personInfo.getString(R.string.string_protect_introduction_url);
		// The view's tag must be a User or null, otherwise this cast throws.
		User user = (User) v.getTag();
		personInfo.onProtectIntroductionClicked(user);
	}
}
