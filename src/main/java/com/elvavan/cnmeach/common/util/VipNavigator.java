package com.elvavan.cnmeach.common.util;

import android.content.Intent;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.module.mall.PropsBuyPropActivity;
import com.elvavan.cnmeach.module.mall.VipCenterActivity;

import net.dalrira.Prop;

/**
 * Opens the VIP centre (at a VIP level) and the page of a prop.
 */
public class VipNavigator {
	public static void openVip(BaseActivity activity, String vipLevel) {
		Intent intent = new Intent(activity, VipCenterActivity.class);
		intent.putExtra("viplevel", vipLevel);
		activity.startMyActivity(intent);
	}

	public static void open(BaseActivity activity, String vipLevel) {
		openVip(activity, vipLevel);
	}

	public static void openVipPage(BaseActivity activity, String vipLevel) {
		openVip(activity, vipLevel);
	}

	public static void openVipPage(BaseActivity activity) {
		openVip(activity, "1");
	}

	/** The buy page of the prop. */
	public static void openProp(BaseActivity activity, Prop prop) {
		Intent intent = new Intent(activity, PropsBuyPropActivity.class);
		intent.putExtra("prop", prop);
		activity.startMyActivity(intent);
	}

	public static void directSendGift(BaseActivity activity, Prop prop) {
		openProp(activity, prop);
	}
}
