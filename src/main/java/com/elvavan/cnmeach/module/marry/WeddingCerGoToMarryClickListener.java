/*
 * Opens MarryActivity with the user's own jid as "jid" and the partner's as "other". It then
 * dismisses the alert dialog and finishes the arrangement screen, so Back does not return to it.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.view.View;

class WeddingCerGoToMarryClickListener implements View.OnClickListener {
	final WeddingCerArrangeActivity activity;

	WeddingCerGoToMarryClickListener(WeddingCerArrangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MarryActivity.class);
		intent.putExtra("jid", activity.myJid);
		intent.putExtra("other", activity.otherJid);
		activity.startMyActivity(intent);
		activity.alertDialogUtil.dismissDialog();
		activity.finish();
	}
}
