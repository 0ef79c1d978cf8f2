/*
 * Click listener that reads a User from the view's tag and opens that user's vote URL through
 * WebViewManager.gotoLeftMenuAdBannerWeb. A null tag does nothing.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.WebViewManager;

class VoteBannerClickListener2 implements View.OnClickListener {

	final NewPersonInfo personInfo;

	VoteBannerClickListener2(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onClick(View v) {
		User user = (User) v.getTag();
		if (user != null)
			WebViewManager.getInstance().gotoLeftMenuAdBannerWeb(personInfo, user.getVote().getUrl());
	}
}
