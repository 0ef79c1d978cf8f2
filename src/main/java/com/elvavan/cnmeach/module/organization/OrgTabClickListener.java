package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;

import net.calnovan.TalreraService;

/**
 * Title bar and list header buttons of the organisations screen: the two tabs, back, the plaza
 * of one's own organisation and the search; everything else goes to the screen's own handler.
 */
class OrgTabClickListener implements View.OnClickListener {
	final OrganizationActivity activity;

	OrgTabClickListener(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title || id == R.id.my_org) {
			activity.switchTab(id);
		} else if (id == R.id.view_back) {
			activity.finish();
		} else if (id == R.id.square_button) {
			if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				activity.gotoOrgPlaza(TalreraService.instance.myOrganization);
			}
		} else if (id == R.id.org_search_button) {
			activity.startMyActivity(new Intent(activity, FindOrgByAccountActivity.class));
		} else {
			activity.onClick(v);
		}
	}
}
