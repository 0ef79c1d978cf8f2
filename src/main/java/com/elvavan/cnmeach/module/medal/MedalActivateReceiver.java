/*
 * Reports a medal activation result to MedalActivity: both progress indicators close first, then,
 * for a non-empty action, code 0 marks the medal as activated and closes the level popup, and any
 * other code shows a centred failure toast.
 */
package com.elvavan.cnmeach.module.medal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.MedalLevel;

class MedalActivateReceiver extends BroadcastReceiver {
	final MedalActivity activity;

	MedalActivateReceiver(MedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		activity.dismissLoadingProgress();
		activity.dismissRequestProgress();
		if (!TextUtils.isEmpty(action)) {
			// A broadcast without a code extra reads as 0, so it is handled as a success.
			int code = intent.getIntExtra("code", 0);
			String id = intent.getStringExtra("id");
			String level = intent.getStringExtra("level");
			MedalLevel nextMedal = (MedalLevel) intent.getSerializableExtra("nextLevel");
			switch (code) {
			case 0:
				// 点亮成功
				activity.handleMedalActivated(id);
				if (activity.popupWindow != null) {
					activity.popupWindow.dismiss();
				}
				break;

			default:
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_active_medal_failed));
				break;
			}
		}
	}
}
