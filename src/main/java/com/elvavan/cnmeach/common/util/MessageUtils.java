package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts placed with a gravity.
 */
public class MessageUtils {
	public static void showMessage(Context context, String text, int gravity) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	public static void showMessage(Context context, int resId, int gravity) {
		showMessage(context, context.getString(resId), gravity);
	}

	public static void showToast(String text) {
		ToastUtil2.getInstance().showBottomToast(text);
	}
}
