/*
 * Shows a confirmation dialog: a held NormalDialog that is not showing is shown again, otherwise a
 * new NormalDialog is built from the context, texts and listener.
 */
package com.talrera.live.module.dialog.business;

import android.content.Context;

import com.talrera.live.module.dialog.NormalDialog;
import com.talrera.live.module.dialog.listener.ActionListener;

public class PopWindowManager {

	private NormalDialog dialog;

	/**
	 * 显示确认对话框
	 */
	public void showDialog(Context context, String title, String msg, String ok, ActionListener listener) {
		if (null != dialog && !dialog.isShowing()) {
			dialog.show();
		} else {
			new NormalDialog(context, title, msg, ok, listener);
		}
	}
	public enum LocationType {
		UP, DOWN
	}
}
