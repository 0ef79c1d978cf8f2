package com.elvavan.cnmeach.common.util;

/**
 * Name under which callers reach the toasts of ToastUtil2.
 */
public class ToastManager {
	private static final ToastManager instance = new ToastManager();

	public static ToastManager getInstance() {
		return instance;
	}

	public void show(String text) {
		ToastUtil2.getInstance().showBottomToast(text);
	}

	public void showCenterToast(String text) {
		ToastUtil2.getInstance().showCenterToast(text);
	}

	public void showCenterLayoutToast(String text) {
		ToastUtil2.getInstance().showCenterLayoutToast(text);
	}
}
