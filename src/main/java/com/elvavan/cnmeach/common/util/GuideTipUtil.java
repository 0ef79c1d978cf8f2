package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

/**
 * Tip strips that slide in under a title and out again, and the one-time guide that points at
 * the plaza's super-top slot.
 */
public class GuideTipUtil {
	private static final long SLIDE_MS = 300;

	public static void setViewHeight(View view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			lp.height = height;
			view.setLayoutParams(lp);
		}
	}

	/** Slides the strip in from above its place. */
	public static void show(View view, int height) {
		view.setVisibility(View.VISIBLE);
		TranslateAnimation slide = new TranslateAnimation(0, 0, -height, 0);
		slide.setDuration(SLIDE_MS);
		view.startAnimation(slide);
	}

	/** Slides the strip up out of sight and removes it from the layout. */
	public static void hide(final View view, int height) {
		TranslateAnimation slide = new TranslateAnimation(0, 0, 0, -height);
		slide.setDuration(SLIDE_MS);
		slide.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(slide);
	}

	/** Shows the super-top guide under the anchor once; a tap closes it for good. */
	public static void showSuperTopGuide(Activity activity, View anchor) {
		if (activity == null || activity.isFinishing() || anchor.getWindowToken() == null) {
			return;
		}
		App.isFirstShowUserSuperTop = false;
		App.settings.edit().putBoolean("isFirstShowUserSuperTop", false).commit();
		TextView tip = new TextView(activity);
		tip.setText(R.string.string_super_top_guide);
		tip.setBackgroundResource(R.drawable.guide_tip_bg);
		final PopupWindow window = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setOutsideTouchable(true);
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		window.showAsDropDown(anchor);
	}

	public static void showGuideTip(Activity activity, View anchor) {
		showSuperTopGuide(activity, anchor);
	}
}
