/*
 * Applies broadcast results for the buy screen to PropsBuyPropActivity's fields and views. Every
 * broadcast hides the loading progress first. The action then picks one of three updates: the
 * current prop and its price options, the subscription package list, or the gold balance in the
 * money banner. Any other action only hides the progress.
 */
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
			// A missing curprop keeps the previous selectedProp.
			if (curProp != null) {
				activity.selectedProp = curProp;
			}

			ArrayList<Prop> list = (ArrayList<Prop>) intent.getSerializableExtra("list");
			// An absent or empty list leaves propList and the price views as they were.
			if (list != null && list.size() > 0) {
				activity.propList.clear();
				activity.propList.addAll(list);

				// With two or more price options the unit price line is shown; a single option
				// hides it.
				if (activity.propList != null && activity.propList.size() > 1) {
					// Only when copilotId is set does the first option supply the icon and name,
					// each only when non-empty.
					if (!TextUtils.isEmpty(activity.copilotId)) {
						if (!StringUtil.isEmpty(activity.propList.get(0).getPropFileId())) {
							Logger.i("======H5=====>" + activity.propList.get(0).getPropFileId());
							activity.propIconImage.loadImage(activity.propList.get(0).getPropFileId(), false, 0, "PropsBuyPropActivity");
						}

						if (!StringUtil.isEmpty(activity.propList.get(0).getPropName())) {
							activity.propNameText.setText(activity.propList.get(0).getPropName());
						}
						activity.showPropInfo(activity.propList.get(0));
					}

					activity.showView(activity.unitPriceText);
					// The unit price comes from the first option whose duration divided by
					// monthUnit truncates to 1. For example, with monthUnit 30, durations 15, 30
					// and 45 give 0, 1 and 1, so the 30 option is used. If none matches, the text
					// stays as it was.
					for (int i = 0; i < activity.propList.size(); i++) {
						if ((int) (activity.propList.get(i).getPropDuration() / activity.monthUnit) == 1) {
							activity.unitPriceText.setText(activity.getPropPriceText(activity.propList.get(i)));
							break;
						}
					}

				} else {
					activity.goneView(activity.unitPriceText);
				}

			}

			activity.propBuyCount = (Integer) intent.getSerializableExtra("propBuyCount");
			// canbuy defaults to true when the extra is absent.
			activity.canBuy = intent.getBooleanExtra("canbuy", true);
			activity.refreshPropList();

			// A car check follows, by copilotId if set, otherwise by the current prop's code when
			// its type is CAR or DOUBLECAR.
			if (!TextUtils.isEmpty(activity.copilotId)) {
				ServerRequests.checkCarProps(activity.copilotId);
			} else if (activity.currentPropInfo != null && activity.currentPropInfo.getPropType() != null && (activity.currentPropInfo.getPropType().equals("CAR") || activity.currentPropInfo.getPropType().equals("DOUBLECAR"))) {
				ServerRequests.checkCarProps(activity.currentPropInfo.getProp());
			}

		} else if (action.equals(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST)) {
			// The subscription list is replaced only when mySubList is present;
			// refreshSubscribeList runs either way.
			if (intent.getSerializableExtra("mySubList") != null) {
				ArrayList<ConsumePackage> list = (ArrayList<ConsumePackage>) intent.getSerializableExtra("mySubList");
				if (list != null) {
					activity.consumePackages.clear();
					activity.consumePackages.addAll(list);
				}
			}
			activity.refreshSubscribeList();
		} else if (action.equals(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST)) {
			String gold = intent.getStringExtra("gold");
			// Gold is stored only when non-empty and all digits per isDigits, e.g. "120" becomes
			// 120 while "12a" keeps the old myGold. A digit string beyond int range would make
			// parseInt throw. The banner updates regardless.
			if (!StringUtil.isEmpty(gold) && activity.isDigits(gold)) {
				activity.myGold = Integer.parseInt(gold);
			}
			activity.moneyBanner.updateMoney();
		}
	}

}
