/*
 * Shows short toasts through the application context App.ctx. They are either plain text at the
 * top, centre or bottom, or placed inside the inflated custom_toast or center_toast layouts. Every
 * method catches and logs any exception, so a failing toast never reaches the caller. One instance
 * is kept in a static field: getInstance creates it on first use, and the public constructor also
 * overwrites it with the newest instance.
 */
package com.elvavan.cnmeach.common.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

public class ToastUtil2 {

	private static ToastUtil2 instance = null;

	public static ToastUtil2 getInstance() {
		if (instance == null) {
			instance = new ToastUtil2();
		}

		return instance;

	}

	public ToastUtil2() {
		// Each new instance replaces the shared one, so getInstance returns whichever was built
		// last.
		instance = this;
	}

	public void showTopToast(String text) {
		try {
			// The toast is created with empty text and then filled by setText before it is shown.
			Toast toast = Toast.makeText(App.ctx, "", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.setText(text);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showCenterToast(String text) {
		try {
			Toast toast = Toast.makeText(App.ctx, "", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setText(text);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showBottomToast(String text) {

		try {
			Toast toast = Toast.makeText(App.ctx, "", Toast.LENGTH_SHORT);

			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.setText(text);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showCustomToast(String text) {
		try {
			// Inflated without a parent, so the layout params on the root of custom_toast are not
			// applied.
			View view = App.layoutinflater.inflate(R.layout.custom_toast, null);
			// Both layouts need a TextView with id text, or the cast or setText fails and the
			// failure is only logged.
			TextView tvtext = (TextView) view.findViewById(R.id.text);
			tvtext.setText(text);
			Toast toast = Toast.makeText(App.ctx, "", Toast.LENGTH_SHORT);
			toast.setView(view);

			toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showCenterLayoutToast(String text) {
		try {
			View view = App.layoutinflater
					.inflate(R.layout.center_toast, null);
			TextView tvtext = (TextView) view.findViewById(R.id.text);
			tvtext.setText(text);
			Toast toast = Toast.makeText(App.ctx, "", Toast.LENGTH_SHORT);
			toast.setView(view);

			toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
