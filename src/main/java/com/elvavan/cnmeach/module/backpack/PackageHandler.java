package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.mall.SendGiftChooiceUserActivity;

import net.dalrira.ExpansionInfo;
import net.dalrira.Gifts;
import net.dalrira.PackageGoods;

/**
 * Actions on bag goods shown inside another screen (MyPackageProxy): the same messages as the bag
 * screen's own handler, from slot clicks and from the options and expansion dialogs.
 */
class PackageHandler extends Handler {
	final MyPackageProxy proxy;

	PackageHandler(MyPackageProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MyPackageProxy.CLICK_LISTENER:
			proxy.selectedGoods = (PackageGoods) msg.obj;
			if (proxy.selectedGoods != null) {
				if (proxy.selectedGoods.getItemType() == PackageGoods.TYPE.Equip) {
					proxy.expansionDialog.showGoods(proxy.selectedGoods, this);
				} else {
					proxy.expansionDialog.showGifts(proxy.selectedGoods, this);
				}
			}
			break;
		case MyPackageProxy.EXPANSION_REQUEST:
			proxy.expansionDialog.dismiss();
			proxy.expansionInfo = (ExpansionInfo) msg.obj;
			if (proxy.expansionInfo != null) {
				proxy.addCells(proxy.expansionInfo.getBuynum());
			}
			break;
		case MyPackageProxy.CLICK_DISCARD:
			proxy.expansionDialog.dismiss();
			final PackageGoods goods = (PackageGoods) msg.obj;
			proxy.selectedGoods = goods;
			if (goods != null) {
				AlertDialogCreator dropDialog = AlertDialogCreator.createTwoButtonNormalDialog(proxy.activity, false);
				dropDialog.setLeftKeyListener(new DialogCallback() {
					@Override
					public void onConfirm() {
						proxy.deleteGoods(goods);
					}
				});
				dropDialog.setMessage(proxy.activity.getString(R.string.string_my_packet_drop, goods.getPropsname_label()));
				dropDialog.setTitle(proxy.activity.getString(R.string.string_reminder));
				dropDialog.showDialog();
			}
			break;
		case MyPackageProxy.CLICK_USE:
			proxy.expansionDialog.dismiss();
			proxy.selectedGoods = (PackageGoods) msg.obj;
			proxy.useGoods(proxy.selectedGoods, "use");
			break;
		case MyPackageProxy.CLICK_SEND:
			proxy.expansionDialog.dismiss();
			proxy.selectedGoods = (PackageGoods) msg.obj;
			if (proxy.selectedGoods != null) {
				Gifts gift = App.dbUtil.loadCurGiftById(proxy.selectedGoods.getProps_id());
				if (gift == null) {
					return;
				}
				Intent choiceUser = new Intent(proxy.activity, SendGiftChooiceUserActivity.class);
				choiceUser.putExtra("checked", msg.arg1 == 1);
				choiceUser.putExtra("isPackage", true);
				choiceUser.putExtra("gift", gift);
				choiceUser.putExtra("bagid", proxy.selectedGoods.getCellId());
				proxy.activity.startMyActivity(choiceUser);
			}
			break;
		case MyPackageProxy.CLICK_UPGRADE:
			proxy.expansionDialog.dismiss();
			proxy.selectedGoods = (PackageGoods) msg.obj;
			proxy.upgradeSelectedGoods();
			break;
		default:
			break;
		}
	}
}
