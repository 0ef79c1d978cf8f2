/*
 * On any message, broadcasts ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS with type "finishtask" and the
 * activity's mMissionId, then sends the account's username, token, mission id and share type name
 * through HttpDataAsynHelper.
 */
package com.elvavan.cnmeach.common.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import net.calnovan.HttpDataAsynHelper;

class FinishTaskHandler extends Handler {
	final BaseActivity activity;

	FinishTaskHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(
				Events.ACTION_REQUEST_SYSTEM_RECEIVE_AWARDS);
		intent.putExtra("type", "finishtask");
		intent.putExtra("id", activity.mMissionId);
		activity.sendBroadcast(intent);

		// shareTypeName turns the activity's shareType into the string the request carries; the
		// reply goes to TaskAwardCallback, which reruns onPrepareState.
		String shareType = activity.shareTypeName(activity.shareType);

		HttpDataAsynHelper.transDataWithCallbackAsync(App.myAccount
				.getUsername(), App.myAccount.getToken(), activity.mMissionId,
				shareType, new TaskAwardCallback(activity));
	}
}
