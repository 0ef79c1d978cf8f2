/*
 * Click handler that closes confirmBuyDialog and logs an analytics event with pendingProp's code,
 * name and type. It then opens the buy screen for that prop, shows the loading progress, and
 * clears pendingProp.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.common.util.UmengUtils;

class PropsBuyPropDetailListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	PropsBuyPropDetailListener(PropsBuyPropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmBuyDialog.dismissDialog();
		// A failure while logging, such as pendingProp being null, is printed and does not stop
		// the rest of the click.
		try {
			UmengUtils.onEvent(activity, "VIEW_PROPS_BUY_DETAIL_INFO", new String[]{"道具prop", "道具名称", "道具类别"}, new String[]{activity.pendingProp.getProp(), activity.pendingProp.getPropName(), activity.pendingProp.getPropTypeName()});
		} catch (Exception e) {
			e.printStackTrace();
		}
		PropsBuyPropActivity.startBuy(activity, activity.pendingProp);
		activity.showLoadingProgress();

		// Also posts code 666 to the activity's handler.
		Message m = activity.handler.obtainMessage();
		m.arg1 = 666;
		activity.handler.sendMessage(m);

		// Cleared last because the analytics call and startBuy above both read it.
		activity.pendingProp = null;
	}
}
