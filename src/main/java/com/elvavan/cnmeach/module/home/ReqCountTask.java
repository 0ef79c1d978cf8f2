package com.elvavan.cnmeach.module.home;

import com.elvavan.cnmeach.common.util.image.AsyncTask;

import net.calnovan.TalreraService;

/**
 * Re-reads whether organization join requests wait, then redraws the rankings tab notice.
 */
class ReqCountTask extends AsyncTask<String, String, Boolean> {
	final MainActivity activity;

	ReqCountTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return TalreraService.instance != null && TalreraService.instance.mOrganizationInfor != null;
	}
	@Override
	protected void onPostExecute(Boolean ready) {
		super.onPostExecute(ready);
		if (ready) {
			activity.updateFindTabNotice();
		}
	}
}
