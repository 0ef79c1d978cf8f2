/*
 * Background task that turns the organization request count held by TalreraService into an int. It
 * then shows the menu's organization badge when that count is above zero or the organization join
 * succeeded, and hides the badge otherwise.
 */
package com.elvavan.cnmeach.module.home;

import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;

import net.calnovan.TalreraService;

/**
 * 更新工会数量
 *
 */
class MyMenuOrgCountTask extends
		AsyncTask<String, String, Integer> {
	final LeftMenuView menu;

	MyMenuOrgCountTask(LeftMenuView leftMenu) {
		this.menu = leftMenu;
	}

	@Override
	protected Integer doInBackground(String... params) {
		String count = TalreraService.instance.mOrganizationInfor.getReqcnt();
		// Empty text yields 0 without parsing, and non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		if (!StringUtil.isEmpty(count)) {
			return Integer.parseInt(count);
		} else {
			return 0;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		if (result.intValue() > 0) {
			this.menu.organizationNumIcon.setVisibility(View.VISIBLE);
		} else {
			if (TalreraService.instance.isOrgJoinSuccess) {
				this.menu.organizationNumIcon.setVisibility(View.VISIBLE);
			} else {
				this.menu.organizationNumIcon.setVisibility(View.GONE);
			}
		}
	}
}
