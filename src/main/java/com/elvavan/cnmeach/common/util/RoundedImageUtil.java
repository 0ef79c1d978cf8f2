package com.elvavan.cnmeach.common.util;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.caltenor.view.image.RoundedDrawable;

/**
 * Puts a rounded image into a view, fading it in when asked.
 */
public class RoundedImageUtil {
	private static final long FADE_MS = 300;

	public static void setRoundedImage(ImageView view, RoundedDrawable drawable, boolean animate) {
		view.setImageDrawable(drawable);
		if (animate) {
			AlphaAnimation fade = new AlphaAnimation(0f, 1f);
			fade.setDuration(FADE_MS);
			view.startAnimation(fade);
		}
	}
}
