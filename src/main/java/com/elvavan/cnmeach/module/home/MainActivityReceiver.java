/*
 * Broadcast receiver that routes intent actions to MainActivity by matching them against known
 * event names. Login-award results close the loading indicator and award popup, then either store
 * and show the award or toast a message for the error code. A version-check result is acted on
 * only while the activity's checkingVersion flag is set. Each remaining action triggers a refresh
 * of one notice or red dot.
 */
package com.elvavan.cnmeach.module.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.LogUtil2;

import net.dalrira.GetMissionAwardResult;

/**
 * 广播接收器
 *
 */
class MainActivityReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainActivityReceiver(MainActivity mainActivity) {
		super();
		this.activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String eventName = intent.getAction();
		if (eventName.equals(Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED)) {
			this.activity.refreshMasterNotice();
		} else if (eventName.equals(Events.NOTIFY_UI_GET_LOGIN_AWARD)) {
			activity.dismissLoadingProgress();
			LogUtil2.log("-----LOGIN_AWARD");
			if (activity.firstLoginAwardPopup != null) {
				activity.firstLoginAwardPopup.dismiss();
			}
			// A missing "code" extra defaults to 0 and is treated as success.
			if (intent.getIntExtra("code", 0) == 0) {
				activity.missionAwardResult = (GetMissionAwardResult) intent
						.getSerializableExtra("result");
				activity.showAwardSuccess();
			} else {
				// Codes 104 and 105 share one message, and any code outside 101 to 105 shows
				// nothing.
				switch (intent.getIntExtra("code", 0)) {
				case 105:
				case 104:
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_have_get_task_reward1));
					break;
				case 103:
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_have_get_task_reward2));
					break;
				case 102:
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_have_get_task_reward4));
					break;
				case 101:
					ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_had_got_award));
					break;
				default:
					break;
				}
			}
		} else if (eventName.equals(Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT)) {
			int result = intent.getIntExtra("result", 0);
			// Clearing the flag after handling means later version results are ignored until the
			// activity sets it again.
			if (activity.checkingVersion) {
				activity.onTaskTypeSelected(result);
				activity.checkingVersion = false;
			}
    	} else if (eventName.equals("com.elvavan.cnmeach.CLICK_CUTEPET_ACTION")) {
    		activity.updateGameNotice();
    	} else if (eventName.equals(Events.NOTIFY_UI_ORGANIZATION_INFOR)) {
    		activity.refreshRedDot();
		} else if (eventName
				.equals("com.elvavan.cnmeach.NOTIFY_UI_NEWLIGHTHONOR")) {
			activity.updateFindTabNotice();
		}
	}
}
