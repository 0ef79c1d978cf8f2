package com.elvavan.cnmeach.common.util;

/**
 * Name under which callers reach the toasts of ToastUtil2.
 */
public class ToastUtil {
	private static final ToastUtil instance = new ToastUtil();

	public static ToastUtil getInstance() {
		return instance;
	}

	public static void show(String text) {
		ToastUtil2.getInstance().showBottomToast(text);
	}

	public static void showToast(String text) {
		ToastUtil2.getInstance().showBottomToast(text);
	}

	public static void showCenterToast(String text) {
		ToastUtil2.getInstance().showCenterToast(text);
	}

	public static void showToastOnCenter(String text) {
		ToastUtil2.getInstance().showCenterToast(text);
	}
}
