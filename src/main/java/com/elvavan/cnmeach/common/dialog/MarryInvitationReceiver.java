/*
 * Turns invitation-result broadcasts into feedback on the owning MarryDialog. Code 0 shows the
 * success dialog, codes 101 to 104 each show a centered toast with their own message, and any
 * other code is ignored. An intent without a code extra is read as 0 and treated as success.
 */
package com.elvavan.cnmeach.common.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class MarryInvitationReceiver extends BroadcastReceiver {
	final MarryDialog marryDialog;

	MarryInvitationReceiver(MarryDialog dialog) {
		super();
		marryDialog = dialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The filter registered by MarryDialog admits only this action, so the check passes for
		// each delivery through that registration.
		if (action.equals(Events.NOTIFY_UI_GET_INVICATION_RESULT)) {
			int code = intent.getIntExtra("code", 0);
			switch (code) {
			case 0:
				marryDialog.showInvitationSuccess();
				break;
			case 101:
				ToastUtil2
						.getInstance()
						.showCenterLayoutToast(
								marryDialog.context
										.getResources()
										.getString(
												R.string.string_zhiding_narry_no_cunzai));
				break;
			case 102:
				ToastUtil2
						.getInstance()
						.showCenterLayoutToast(
								marryDialog.context.getResources().getString(
										R.string.string_qingtie_no_ziji));
				break;
			case 103:
				ToastUtil2
						.getInstance()
						.showCenterLayoutToast(
								marryDialog.context.getResources().getString(
										R.string.string_qingtie_you_have));
				break;
			case 104:
				ToastUtil2
						.getInstance()
						.showCenterLayoutToast(
								marryDialog.context.getResources().getString(
										R.string.string_qingtie_you_have_request));
				break;
			default:
				break;
			}
		}
	}// end onReceive

}
