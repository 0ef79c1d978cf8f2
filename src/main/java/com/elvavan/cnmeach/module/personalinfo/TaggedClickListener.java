/*
 * Click listener bound to a fixed index. It reads the clicked view's String tag and passes the tag
 * and the index to onCategoryClicked.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class TaggedClickListener implements View.OnClickListener {

	final NewPersonInfo personInfo;
	final int index;

	TaggedClickListener(NewPersonInfo personInfo, int index) {
		this.personInfo = personInfo;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		personInfo.onCategoryClicked(tag, index);
	}
}
