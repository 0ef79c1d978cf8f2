package com.elvavan.cnmeach.common.util;

/**
 * Name under which callers reach the toasts of ToastUtil2.
 */
public class CenterToastUtil {
	private static final CenterToastUtil instance = new CenterToastUtil();

	public static CenterToastUtil getInstance() {
		return instance;
	}

	public void showCenterToast(String text) {
		ToastUtil2.getInstance().showCenterToast(text);
	}
}
