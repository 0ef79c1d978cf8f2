/*
 * Reacts to broadcasts for YaoqingFragment. After hiding the host's progress, an award broadcast
 * refreshes the detail, resets the saved task-complete count and shows the rewards.
 */
package com.elvavan.cnmeach.module.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.MyViewUtil;

class YaoqingReceiver extends BroadcastReceiver {
	final YaoqingFragment fragment;

	YaoqingReceiver(YaoqingFragment fragment) {
		this.fragment = fragment;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		// The action must be non-null, since equals is called on it.
		String action = intent.getAction();
		((BaseActivity) fragment.getActivity()).dismissLoadingProgress();
		if (action.equals(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD)) {
			fragment.requestDetail();

			// commit writes the reset of taskcompletecount synchronously.
			App.settings.edit().putInt("taskcompletecount", 0)
					.commit();

			String gold = intent.getStringExtra("gold");
			String jindou = intent.getStringExtra("jindou");
			String glamour = intent.getStringExtra("glamour");
			String exp = intent.getStringExtra("exp");
			// The argument order puts exp before glamour.
			MyViewUtil.showRewardAllToast(fragment.getActivity(), gold, jindou,
					exp, glamour);
		} else if (action
				.equals(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT)) {
		}
	}
}
