/*
 * Click listener bound to one CustTitles entry. It opens that title's URL through the activity's
 * openFunMeach, reading the URL at click time rather than at construction.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.R;

import net.dalrira.CustTitles;

class HonorTitleClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;
	final CustTitles titles;

	HonorTitleClickListener(NewPersonInfo personInfo, CustTitles titles) {
		this.personInfo = personInfo;
		this.titles = titles;
	}

	@Override
	public void onClick(View v) {
		personInfo.openFunMeach(titles.getUrl());
	}
}
