package com.caltenor.view.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that darkens its background by itself while pressed and greys it while disabled, so one
 * background picture serves every state.
 */
public class AutoBgButton extends Button {
	private static final int PRESSED_TINT = Color.argb(70, 0, 0, 0);

	public AutoBgButton(Context context) {
		super(context);
	}

	public AutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		Drawable bg = getBackground();
		if (bg == null) {
			return;
		}
		if (isPressed()) {
			bg.setColorFilter(PRESSED_TINT, PorterDuff.Mode.SRC_ATOP);
		} else {
			bg.clearColorFilter();
		}
		bg.setAlpha(isEnabled() ? 255 : 128);
	}
}
