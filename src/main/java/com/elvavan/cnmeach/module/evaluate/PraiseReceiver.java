/*
 * Handles the three broadcasts SendPraiseActivity registers for: a list of suggested praises,
 * which resets paging to the first page and redraws the slots, and the success or failure of
 * sending a praise. Success shows a toast and closes the screen; failure shows a toast only for
 * codes 404 and 408 and leaves the screen open.
 */
package com.elvavan.cnmeach.module.evaluate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;

class PraiseReceiver extends BroadcastReceiver {
	final SendPraiseActivity activity;

	PraiseReceiver(SendPraiseActivity activity) {
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent packet) {
		String action = packet.getAction();
		// Any of the three actions ends the loading indicator shown by sendPraise.
		activity.dismissLoadingProgress();
		if (action.equals(Events.NOTIFY_UI_GET_OPTIONAL_PRAISE)) {
			activity.praiseList = (ArrayList<String>) packet
					.getSerializableExtra("praise_list");
			// An empty or missing list leaves the paging state unchanged, and fillCurrentPageItems
			// then returns null, so no slots change.
			if (activity.praiseList != null && activity.praiseList.size() > 0) {
				activity.pageCount = activity.countPages(activity.praiseList.size());
				activity.currentPage = 1;
			}
			activity.showPraiseSlots(activity.fillCurrentPageItems());
		} else if (action.equals(Events.NOTIFY_UI_PRAISE_USER_SUCCESS)) {
			ToastUtil2
					.getInstance()
					.showCustomToast(
							activity.getString(R.string.string_send_record_successfully));
			activity.finish();
		} else if (action.equals(Events.NOTIFY_UI_PRAISE_USER_FAIL)) {
			// A missing code reads as 0 and falls to the default case, which shows nothing.
			final int code = packet.getIntExtra("code", 0);
			switch (code) {
			case 404:
				Toast.makeText(activity,
                        R.string.chat_main_evaluate_fail_noline_tips,
						Toast.LENGTH_SHORT).show();
				return;
			case 408:
				Toast.makeText(activity,
                        R.string.chat_main_evaluate_faill_evaluated_tips,
						Toast.LENGTH_SHORT).show();
				return;
			default:
				return;
			}
		}
	}
}
