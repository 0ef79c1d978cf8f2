package com.elvavan.cnmeach.common.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * The caption animation of the guide pages: the caption rises a little while it fades in.
 */
public class TextAnimHelper {
	private static final TextAnimHelper instance = new TextAnimHelper();
	private static final long DURATION_MS = 800;

	public static TextAnimHelper getInstance() {
		return instance;
	}

	/** Plays the caption animation on the view with this id inside root. */
	public void play(View root, int id) {
		if (root == null) {
			return;
		}
		View text = root.findViewById(id);
		if (text == null) {
			return;
		}
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new AlphaAnimation(0f, 1f));
		set.addAnimation(new TranslateAnimation(0, 0, text.getHeight() / 2f, 0));
		set.setDuration(DURATION_MS);
		text.setVisibility(View.VISIBLE);
		text.startAnimation(set);
	}

	public void startTextAnim(View root, int id) {
		play(root, id);
	}
}
