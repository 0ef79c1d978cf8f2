package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

/**
 * Tapping the organisation's signature opens its editor.
 */
class SigEditClickListener implements View.OnClickListener {
	final OrganizationActivity activity;

	SigEditClickListener(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrganizationInputActivity.class);
		intent.putExtra("editType", OrganizationInputActivity.EDIT_ORG_SIG);
		activity.startMyActivity(intent);
	}
}
