/*
 * Handler that acts on a user picked from the selection list. A what-0 message stores the user as
 * selectedUser. When the activity was opened with the isformSelectCar extra, the user's id is sent
 * to ServerRequests.checkCarBuy and the screen stays open. Otherwise the user is returned as the
 * "user" extra with RESULT_OK and the activity finishes.
 */
package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.module.personalinfo.User;

import net.calnovan.ServerRequests;

class UserSelectHandler extends Handler {
	final PlazaSelectUserActivity activity;
	UserSelectHandler(PlazaSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.selectedUser = (User) msg.obj;
			if (activity.getIntent().getBooleanExtra("isformSelectCar", false)) {
				// Only the part of the jid before the first "@" is sent: "abc@host" gives "abc".
				ServerRequests.checkCarBuy(activity.selectedUser.getJid().split(
						"@")[0]);
				// This break skips setResult and finish, so the activity stays open in the car
				// flow.
				break;
			}
			Intent result = new Intent();
			result.putExtra("user", activity.selectedUser);
			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
			break;

		default:
			break;
		}
	}
}
