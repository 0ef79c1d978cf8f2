package com.elvavan.cnmeach.module.apprentice;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.WebViewManager;

/**
 * The four entries of the master and apprentice screen: famous masters (the guide page), fellow
 * apprentices, one's apprentices and one's master.
 */
class NavClickListener implements View.OnClickListener {
	final MasterAndApprenticeActivity activity;

	NavClickListener(MasterAndApprenticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.famous_master) {
			WebViewManager.getInstance().gotoPlayMeachActivity(activity, 10);
		} else if (id == R.id.my_commrades) {
			activity.openMyMates();
		} else if (id == R.id.my_apprentices) {
			activity.openMyApprentices();
		} else if (id == R.id.ll_my_master) {
			activity.openMyMaster();
		}
	}
}
