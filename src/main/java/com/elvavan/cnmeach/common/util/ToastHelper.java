package com.elvavan.cnmeach.common.util;

/**
 * Name under which callers reach the toasts of ToastUtil2.
 */
public class ToastHelper {
	private static final ToastHelper instance = new ToastHelper();

	public static ToastHelper getInstance() {
		return instance;
	}

	public void show(String text) {
		ToastUtil2.getInstance().showBottomToast(text);
	}

	public void showToast(String text) {
		ToastUtil2.getInstance().showBottomToast(text);
	}

	public void showCenter(String text) {
		ToastUtil2.getInstance().showCenterToast(text);
	}
}
