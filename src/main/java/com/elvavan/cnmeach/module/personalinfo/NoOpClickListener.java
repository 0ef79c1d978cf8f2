/*
 * Click listener with an empty onClick. Setting it makes a view clickable while a click does
 * nothing.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

/**
 * 空实现的点击
 */
class NoOpClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;

	NoOpClickListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
	}
}
