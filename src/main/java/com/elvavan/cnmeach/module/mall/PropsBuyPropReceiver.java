package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import net.dalrira.ConsumePackage;
import net.dalrira.Prop;
import net.calnovan.ServerRequests;

/**
 * Handles purchase-screen broadcasts; the loading indicator is dismissed for every action.
 */
class PropsBuyPropReceiver extends BroadcastReceiver {

	final PropsBuyPropActivity activity;

	PropsBuyPropReceiver(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		activity.dismissLoadingProgress();
		if (action.equals(Events.NOTIFY_UI_GET_CURRENT_BUY_PROPS_INFO)) {
			Prop curProp = (Prop) intent.getSerializableExtra("curprop");
			if (curProp != null) {
				activity.curProp = curProp;
			}

			ArrayList<Prop> list = (ArrayList<Prop>) intent.getSerializableExtra("list");
			// A null or empty list keeps the previous prop list and duration text.
			if (list != null && list.size() > 0) {
				activity.propList.clear();
				activity.propList.addAll(list);

				// The duration label is shown only when there is more than one option; with
				// exactly one it is hidden.
				if (activity.propList != null && activity.propList.size() > 1) {
					// In car mode the first list entry supplies the image, name and current prop.
					if (!TextUtils.isEmpty(activity.carPropId)) {
						if (!StringUtil.isEmpty(activity.propList.get(0).getPropFileId())) {
							Logger.i("======H5=====>" + activity.propList.get(0).getPropFileId());
							activity.propImageView.loadImage(activity.propList.get(0).getPropFileId(), false, 0, "PropsBuyPropActivity", false, true);
						}

						if (!StringUtil.isEmpty(activity.propList.get(0).getPropName())) {
							activity.propNameText.setText(activity.propList.get(0).getPropName());
						}
						activity.showCurrentProp(activity.propList.get(0));
					}

					activity.showView(activity.durationText);
					for (int i = 0; i < activity.propList.size(); i++) {
						// Shows the first option whose duration is one whole durationUnit; the
						// cast truncates, e.g. 1.5 units counts as 1. If none matches, the text is
						// left unchanged.
						if ((int) (activity.propList.get(i).getPropDuration() / activity.durationUnit) == 1) {
							activity.durationText.setText(activity.formatDuration(activity.propList.get(i)));
							break;
						}
					}

				} else {
					activity.goneView(activity.durationText);
				}

			}

			// This unboxes the extra, so it must always be sent as an Integer.
			activity.propBuyCount = (Integer) intent.getSerializableExtra("propBuyCount");
			activity.canBuy = intent.getBooleanExtra("canbuy", true);
			activity.refreshBuyState();

			// Car ownership is checked again after each list update, using carPropId if set,
			// otherwise the CAR or DOUBLECAR current prop.
			if (!TextUtils.isEmpty(activity.carPropId)) {
				ServerRequests.checkCarProps(activity.carPropId);
			} else if (activity.currentCarProp != null && activity.currentCarProp.getPropType() != null && (activity.currentCarProp.getPropType().equals("CAR") || activity.currentCarProp.getPropType().equals("DOUBLECAR"))) {
				ServerRequests.checkCarProps(activity.currentCarProp.getProp());
			}

		} else if (action.equals(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST)) {
			if (intent.getSerializableExtra("mySubList") != null) {
				ArrayList<ConsumePackage> list = (ArrayList<ConsumePackage>) intent.getSerializableExtra("mySubList");
				if (list != null) {
					activity.subscriptionList.clear();
					activity.subscriptionList.addAll(list);
				}
			}
			// The list is refreshed even when no new data arrived.
			activity.refreshSubscriptionList();
		} else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
			String gold = intent.getStringExtra("gold");
			// goldBalance is only updated for non-empty values that pass isValidGold; the money
			// bar is refreshed either way.
			if (!StringUtil.isEmpty(gold) && PropsBuyPropActivity.isValidGold(activity, gold)) {
				activity.goldBalance = Integer.parseInt(gold);
			}
			activity.moneyBar.updateMoney();
		}
	}

}
