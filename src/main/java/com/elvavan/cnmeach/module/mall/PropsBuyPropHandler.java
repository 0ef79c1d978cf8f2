/*
 * Acts on arg1 codes posted by the buy screen's listeners and callbacks. Code 111 starts a
 * purchase of the Prop in obj. Code 333 shows the success outcome and updates local effects and
 * prices. Code 444 maps the server result code in arg2 to a toast or dialog. Code 666 shows and
 * 777 hides the loading progress, while 222 or any other code does nothing. Codes 111 and 333 read
 * the Prop's code, so obj must hold a non-null Prop for them.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

import net.dalrira.Prop;
import net.calnovan.TalreraService;

class PropsBuyPropHandler extends Handler {
	final PropsBuyPropActivity activity;

	PropsBuyPropHandler(PropsBuyPropActivity context) {
		activity = context;
	}

	public void handleMessage(Message msg) {
		// 111: start a purchase of the prop in msg.obj
		if (msg.arg1 == 111) {
			Prop prop = (Prop) msg.obj;
			// Open dialogs are closed before any purchase work starts, even when sending is
			// disabled.
			activity.dismissDialogs();

			// With App.isSendDataEnable() false the message ends here: no progress, analytics or
			// request.
			if (App.isSendDataEnable()) {
				activity.showLoadingProgress();

				// Font props log a price-click event whose name depends on isNvshenFont, carrying
				// the prop's jindou value.
				if (activity.isZitiFont) {
					if (activity.isNvshenFont) {
						UmengUtils.onEvent(activity, "CLICK_NVSHEN_PRICE", new String[]{"字体"}, new String[]{prop.getJindou()});
					} else {
						UmengUtils.onEvent(activity, "CLICK_DASHEN_PRICE", new String[]{"字体"}, new String[]{prop.getJindou()});
					}
				}
				activity.stopPropAnimation();
				// Each branch below sends the prop through requestBuyPrivilege, so neither the
				// listed codes nor the subscription check change the request.
				if ("bydf0".equals(prop.getProp()) || "qr_qq".equals(prop.getProp()) || "xiali".equals(prop.getProp())
						|| "xmao".equals(prop.getProp()) || "benben".equals(prop.getProp()) || "enzo".equals(prop.getProp())
						|| "kone".equals(prop.getProp()) || "lp700-4".equals(prop.getProp()) || "bsj911".equals(prop.getProp())
						|| "weihang".equals(prop.getProp()) || "regal_gs".equals(prop.getProp()) || "cc".equals(prop.getProp())
						|| "camry".equals(prop.getProp()) || "mondeo".equals(prop.getProp()) || "malibu".equals(prop.getProp())) {
					activity.requestBuyPrivilege(prop);
				} else {
					if (activity.isSubscription()) {
						activity.requestBuyPrivilege(prop);
					} else {
						activity.requestBuyPrivilege(prop);
					}
				}
			}

		} else if (msg.arg1 == 222) {

		} else if (msg.arg1 == 333) {
			// 333: purchase succeeded
			Prop prop = (Prop) msg.obj;

			// The fifteen listed codes get the car success dialog. Otherwise, a non-empty
			// copilotId or a current prop of type CAR or DOUBLECAR finishes the screen with a
			// short toast. Anything else shows the general success dialog for the prop.
			if ("bydf0".equals(prop.getProp()) || "qr_qq".equals(prop.getProp()) || "xiali".equals(prop.getProp())
					|| "xmao".equals(prop.getProp()) || "benben".equals(prop.getProp()) || "enzo".equals(prop.getProp())
					|| "kone".equals(prop.getProp()) || "lp700-4".equals(prop.getProp()) || "bsj911".equals(prop.getProp())
					|| "weihang".equals(prop.getProp()) || "regal_gs".equals(prop.getProp()) || "cc".equals(prop.getProp())
					|| "camry".equals(prop.getProp()) || "mondeo".equals(prop.getProp()) || "malibu".equals(prop.getProp())) {
				activity.showBuyCarSuccessDialog();
			} else if (!TextUtils.isEmpty(activity.copilotId)) {
				activity.finish();
				Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
			} else if (activity.currentPropInfo != null && activity.currentPropInfo.getPropType() != null && (activity.currentPropInfo.getPropType().equals("CAR") || activity.currentPropInfo.getPropType().equals(
					"DOUBLECAR"))) {
				activity.finish();
				Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
			} else {
				activity.showBuySuccessDialog(prop);
			}
			// Runs after every branch above, including those that finish the screen.
			activity.updateLocalVipOrHomeEffect(prop);

			TalreraService.instance.requestPricelist();
		} else if (msg.arg1 == 444) {
			// 444: purchase failed, arg2 holds the server result code
			Prop prop = (Prop) msg.obj;
			int resultCode = msg.arg2;
			System.out.println("----------resultCode" + resultCode);
			// For example, 609, 641 and 642 name effect-purchase failures, and 833 and 702 have
			// their own strings. Code 822 opens the gold dialog, 804 opens a package dialog, and
			// an unlisted code such as 500 gets the generic failure toast.
			if (resultCode == 609) {
				ToastUtil2.getInstance().showCustomToast(activity.getString(R.string.string_buy_mingren_effect_fail));
			} else if (resultCode == 641) {
				ToastUtil2.getInstance().showCustomToast(activity.getString(R.string.string_buy_super_mingren_effect_fail));
			} else if (resultCode == 642) {
				ToastUtil2.getInstance().showCustomToast(activity.getString(R.string.string_buy_champion_mingren_effect_fail));
			} else if (resultCode == 822) {
				// Both branches show the same gold dialog, so the prop code does not change the
				// outcome for 822.
				if ("bydf0".equals(prop.getProp()) || "qr_qq".equals(prop.getProp()) || "xiali".equals(prop.getProp())
						|| "xmao".equals(prop.getProp()) || "benben".equals(prop.getProp()) || "enzo".equals(prop.getProp())
						|| "kone".equals(prop.getProp()) || "lp700-4".equals(prop.getProp()) || "bsj911".equals(prop.getProp())
						|| "weihang".equals(prop.getProp())) {
					activity.showNoMoneyGoldDialog(prop);
				} else {
					activity.showNoMoneyGoldDialog(prop);
				}
			} else if (resultCode == 804) {
				String content = activity.getResources().getString(R.string.string_package_not_enough_hint);
				// The left button opens the package screen and the right only closes this dialog;
				// both listeners get this handler to reach the activity.
				AlertDialogUtil dialogUtil = new AlertDialogUtil(activity, false, false, activity.getResources().getString(R.string.home_dialog_title), content, null);
				dialogUtil.setRightButtonName(activity.getString(R.string.dialog_cancel));
				dialogUtil.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialogUtil.setRightKeyListener(new PropsBuyPropNotEnoughCancelListener(this, dialogUtil));
				dialogUtil.setLeftButtonName(activity.getString(R.string.string_look_at_package));
				dialogUtil.setLeftKeySelector(R.drawable.dialogbox_button_ok_selector);
				dialogUtil.setLeftKeyListener(new PropsBuyPropNotEnoughPackageListener(this, dialogUtil));
				dialogUtil.showDialog();
			} else if (resultCode == 833) {
				ToastUtil2.getInstance().showCustomToast(activity.getString(R.string.string_buy_props_fail_833));
			} else if (resultCode == 702) {
				ToastUtil2.getInstance().showCustomToast(activity.getString(R.string.string_buy_props_fail_702));
			} else {
				ToastUtil2.getInstance().showCustomToast(activity.getString(R.string.string_buy_fail_dialog_title));
			}
		} else if (msg.arg1 == 666) {
			activity.showLoadingProgress();
		} else if (msg.arg1 == 777) {
			activity.dismissLoadingProgress();
		}
	}
}
