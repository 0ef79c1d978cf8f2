/*
 * Dispatches backpack messages by msg.what to actions on the owning activity. Goods messages first
 * store msg.obj in the activity's selectedGoods, which later steps such as the drop confirmation
 * and the upgrade dialog read, so it must be set before they run. Five of the six handled cases
 * close the expansion dialog first; the click case opens it instead.
 */
package com.elvavan.cnmeach.module.backpack;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.module.mall.SendGiftChooiceUserActivity;

import net.dalrira.ExpansionInfo;
import net.dalrira.Gifts;
import net.dalrira.PackageGoods;

class MyPackageHandler extends Handler {
	
	final MyPackageActivity activity;

	MyPackageHandler(MyPackageActivity myPackageActivity) {
		activity = myPackageActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// goods clicked: show its options
			case MyPackageActivity.CLICK_LISTENER:
				// A null msg.obj clears selectedGoods and shows nothing.
				activity.selectedGoods = (PackageGoods)msg.obj;
				if (activity.selectedGoods != null) {
					// Equipment gets the goods view of the dialog; every other item type gets the
					// gift view.
					if (activity.selectedGoods.getItemType() == net.dalrira.PackageGoods.TYPE.Equip) {
						activity.expansionDialog.showGoods(activity.selectedGoods, this);
					} else {
						activity.expansionDialog.showGifts(activity.selectedGoods, this);
					}
				}
				break;
			// expansion info received
			case MyPackageActivity.EXPANSION_REQUEST:
				activity.expansionDialog.dismiss();
				activity.expansionInfo = (ExpansionInfo) msg.obj;
				if (activity.expansionInfo != null) {
					// The buy count from the reply is passed as the number of cells to add; a null
					// reply only closes the dialog.
					activity.requestAddCells(activity.expansionInfo.getBuynum());
				}
				break;
			// drop goods after confirmation
			case MyPackageActivity.CLICK_DISCARD:
				activity.expansionDialog.dismiss();
				activity.selectedGoods = (PackageGoods)msg.obj;
				AlertDialogCreator dropDialog = AlertDialogCreator.createTwoButtonNormalDialog(activity, false);
				// The left button confirms; DropConfirmListener reads selectedGoods only when
				// pressed, so it deletes whatever is selected at that moment.
				dropDialog.setLeftKeyListener(new DropConfirmListener(this));
				dropDialog.setMessage(activity.getString(R.string.string_my_packet_drop, activity.selectedGoods.getPropsname_label()));
				dropDialog.setTitle(activity.getString(R.string.string_reminder));
				dropDialog.showDialog();
				break;

			// use goods
			case MyPackageActivity.CLICK_USE:
				activity.expansionDialog.dismiss();
				activity.selectedGoods = (PackageGoods)msg.obj;
				if (activity.selectedGoods != null) {
					activity.sendEffectiveRequest(activity.selectedGoods, "use");
				}
				break;
			// give goods as a gift
			case MyPackageActivity.CLICK_SEND:
				activity.expansionDialog.dismiss();
				activity.selectedGoods = (PackageGoods)msg.obj;
				// arg1 equal to 1 sets the chooser's "checked" extra to true; any other value sets
				// it to false.
				int is_throwing = msg.arg1;
				if (activity.selectedGoods != null) {
					Gifts gift = App.dbUtil
							.loadCurGiftById(activity.selectedGoods.getProps_id());
					// Without a locally stored gift record for this props id the handler returns
					// and no chooser opens.
					if (null == gift) {
						return;
					}
					Intent choiceUser = new Intent(activity,
							SendGiftChooiceUserActivity.class);
					if (is_throwing == 1) {
						choiceUser.putExtra("checked", true);
					} else {
						choiceUser.putExtra("checked", false);
					}
					choiceUser.putExtra("isPackage", true);
					choiceUser.putExtra("gift", gift);
					choiceUser.putExtra("bagid",
							activity.selectedGoods.getCellId());
					activity.startMyActivity(choiceUser);
				}
				break;

			// upgrade goods
			case MyPackageActivity.CLICK_UPGRADE:
				activity.expansionDialog.dismiss();
				activity.selectedGoods = (PackageGoods)msg.obj;
				if (activity.selectedGoods != null) {
					activity.showUpgradeDialog();
				}
				break;
			default:
				break;
		}
	}
}
