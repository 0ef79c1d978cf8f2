package com.elvavan.cnmeach.module.backpack;

import android.os.Message;
import android.view.View;

import net.dalrira.PackageGoods;

/**
 * Click on a goods slot of the bag grid: the goods (the slot's tag) go to the screen's handler as
 * CLICK_LISTENER, which shows its options.
 */
class GoodsSlotClickListener implements View.OnClickListener {
	final PackageAdapter adapter;

	GoodsSlotClickListener(PackageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof PackageGoods && adapter.mHandler != null) {
			Message msg = adapter.mHandler.obtainMessage(MyPackageProxy.CLICK_LISTENER, tag);
			adapter.mHandler.sendMessage(msg);
		}
	}
}
