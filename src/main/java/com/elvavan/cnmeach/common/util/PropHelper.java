package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.base.BaseActivity;

import net.dalrira.Prop;

/**
 * A prop notice: opens the prop's page.
 */
public class PropHelper {
	public static void handleProp(BaseActivity activity, Prop prop) {
		VipNavigator.openProp(activity, prop);
	}
}
