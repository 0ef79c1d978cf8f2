package com.elvavan.cnmeach.module.home;

import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import net.calnovan.TalreraService;

/**
 * Shows the organization badge of the left menu while join requests wait or a join succeeded.
 */
class OrganizationNumTask extends AsyncTask<String, String, Integer> {
	final LeftMenuView view;

	OrganizationNumTask(LeftMenuView view) {
		this.view = view;
	}

	@Override
	protected Integer doInBackground(String... params) {
		if (TalreraService.instance == null || TalreraService.instance.mOrganizationInfor == null) {
			return 0;
		}
		String count = TalreraService.instance.mOrganizationInfor.getReqcnt();
		return StringUtil.isEmpty(count) ? 0 : Integer.parseInt(count);
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		boolean show = result.intValue() > 0
				|| (TalreraService.instance != null && TalreraService.instance.isOrgJoinSuccess);
		view.organizationNumIcon.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
