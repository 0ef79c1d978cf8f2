/*
 * Applies broadcast results for the purchase details screen to the activity's propList. Every
 * broadcast hides the loading progress first. A purchase list replaces propList and redraws it. A
 * delete result shows a success or failure toast, and only success clears and redraws the list.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil2;

import java.util.ArrayList;

class MyBuyDetailsReceiver extends BroadcastReceiver {

	final MyBuyDetailsActivity activity;

	MyBuyDetailsReceiver(MyBuyDetailsActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.dismissLoadingProgress();
		if (action.equals(Events.NOTIFY_UI_GET_PURCHASE_INFO_LIST)) {
			ArrayList list = (ArrayList) intent.getSerializableExtra("list");
			// An absent or empty list leaves the previous entries in place, but showPurchases
			// still runs.
			if (list != null && list.size() > 0) {
				activity.propList.clear();
				activity.propList.addAll(list);
			}
			activity.showPurchases();
		} else if (action.equals(Events.NOTIFY_UI_DELETE_PURCHASE_INFO_RESULT)) {
			// A missing extra is read as false and counts as failure.
			boolean result = intent.getBooleanExtra("bool", false);
			if (result) {
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_clean_success));
				activity.propList.clear();
				activity.showPurchases();
			} else {
				ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_clean_fail));
			}
		}
	}

}
