/*
 * Handles the love home info result for LoveHomeActivity. It dismisses the loading progress and
 * stores the received LoveHomeInfo in the activity. It then either rebinds all views or appends
 * the new page of love messages and notifies the adapter. Codes 999 and 101 show centred toasts,
 * and other codes do nothing.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import net.dalrira.LoveHomeInfo;

class LoveHomeInfoReceiver extends BroadcastReceiver {
	final LoveHomeActivity activity;

	LoveHomeInfoReceiver(LoveHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		this.activity.dismissLoadingProgress();
		if (Events.NOTIFY_UI_LOVE_HOME_INFO_RESULT.equals(action)) {
			int result = intent.getIntExtra("code", 0);
			switch (result) {
				case 0 :
					activity.homeInfo = (LoveHomeInfo) intent
							.getSerializableExtra("homeInfo");
					if (activity.homeInfo != null) {
						// When isActive is true, bindViews rebuilds everything. Otherwise the
						// page's messages are appended, so successive pages accumulate in
						// loveMsgList.
						if (this.activity.isActive)
							activity.bindViews();
						else if (activity.homeInfo.getLoveMsgDetailList() != null
								&& activity.homeInfo.getLoveMsgDetailList()
										.size() > 0) {
							activity.loveMsgList.addAll(activity.homeInfo
									.getLoveMsgDetailList());
							activity.adapter.notifyDataSetChanged();
						}
						// isMore() sets the visibility of moreLayout on every successful result
						// that carries a non-null homeInfo.
						if (activity.homeInfo.isMore())
							activity.showView(activity.moreLayout);
						else
							activity.goneView(activity.moreLayout);
					}
					break;
				case 999 :
					String otherError = activity
							.getString(R.string.string_other_error_toast);
					ToastUtil2.getInstance().showCenterLayoutToast(
							otherError);
					break;
				case 101 :
					String noLoveMsg = activity
							.getString(R.string.string_no_marry_no_love_msg);
					ToastUtil2.getInstance().showCenterLayoutToast(
							noLoveMsg);
					break;
			}
		}
	}
}
