/*
 * Closes the intro editor after a successful save. It listens for the edit-intro result broadcast
 * and always dismisses the activity's loading progress. Only a success code then finishes the
 * activity and shows a centred toast.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class EditPersonIntroResultReceiver extends BroadcastReceiver {

	final EditPersonIntroActivity activity;

	EditPersonIntroResultReceiver(EditPersonIntroActivity editPersonIntroActivity) {
		activity = editPersonIntroActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			if (action.equals(Events.NOTIFY_UI_EDIT_PERSON_INTRO_RESULT)) {
				activity.dismissLoadingProgress();
				// A missing "code" extra reads as 0 and counts as success. Any non-zero code only
				// hides the progress and leaves the editor open.
				int status = intent.getIntExtra("code", 0);
				if (status == 0) {
					activity.finish();
					ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_change_pwd_change_success));
				}
			}
		}
	}
}
