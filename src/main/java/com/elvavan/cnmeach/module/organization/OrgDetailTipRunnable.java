/*
 * Sets the guide tip view's height from a dimension resource; getDimension returns pixels as a
 * float, and the cast truncates it toward zero.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.GuideTipUtil;

/**
 * 提示框
 * 
 */
class OrgDetailTipRunnable implements Runnable {
	final OrganizationDetailActivity activity;

	OrgDetailTipRunnable(OrganizationDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		GuideTipUtil.setViewHeight(activity.tipView,
				(((int) activity.getResources().getDimension(R.dimen.image_organizationdetail_tip_height))));
	}
}
