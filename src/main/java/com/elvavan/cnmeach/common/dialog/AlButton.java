package com.elvavan.cnmeach.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Pairs a dialog button from the layout with the callback its click runs.
 */
public class AlButton {
	public Button mButton;
	DialogCallback callback;

	public AlButton(Button button, DialogCallback callback) {
		this.mButton = button;
		this.callback = callback;
	}

	public void setButtonName(String name) {
		mButton.setText(name);
	}

	public void setTextColor(String color) {
		mButton.setTextColor(Color.parseColor(color));
	}

	public void setButtonBackGroundResource(Drawable drawable) {
		mButton.setBackgroundDrawable(drawable);
	}
}
