package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Small view chores shared by the screens: showing and hiding, texts, and icons drawn left of a
 * text.
 */
public class ViewHelper {

	public static void show(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void hide(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public static void showView(View view) {
		show(view);
	}

	public static void hideView(View view) {
		hide(view);
	}

	public static void goneView(View view) {
		hide(view);
	}

	public static void setText(TextView view, String text) {
		view.setText(text);
	}

	public static void setText(TextView view, int resId) {
		view.setText(resId);
	}

	public static void setTextResId(TextView view, int resId) {
		view.setText(resId);
	}

	public static void setTextResource(TextView view, int resId) {
		view.setText(resId);
	}

	/** Draws the drawable left of the text, at its own size. */
	public static void setLeftDrawable(Context context, TextView view, int resId) {
		Drawable d = context.getResources().getDrawable(resId);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		view.setCompoundDrawables(d, null, null, null);
	}

	public static void setTextDrawable(Context context, TextView view, int resId) {
		setLeftDrawable(context, view, resId);
	}

	public static void setIcon(Context context, TextView view, int resId) {
		setLeftDrawable(context, view, resId);
	}

	public static void setTextIcon(Context context, TextView view, int resId) {
		setLeftDrawable(context, view, resId);
	}

	public static void setLogo(Context context, TextView view, int resId) {
		setLeftDrawable(context, view, resId);
	}

	/** A checked row drops its grey cover; an unchecked one shows it. */
	public static void applyCheckedStyle(ImageView greyCover) {
		hide(greyCover);
	}

	public static void applyUncheckedStyle(ImageView greyCover) {
		show(greyCover);
	}

	/** The old picture goes before a new one is loaded into the view. */
	public static void beforeImageLoad(ImageView view) {
		view.setImageDrawable(null);
	}

	public static void afterImageLoad(ImageView view) {
		show(view);
	}

	public static void clearViews(ViewGroup group) {
		group.removeAllViews();
	}

	/** Shows a text that was just changed. */
	public static void refreshView(TextView view) {
		show(view);
		view.invalidate();
	}

	/** Famous-user marks are not shown on gift messages. */
	public static void setFamousIcon(ImageView view) {
		hide(view);
	}

	/** Stops what the view animates and hides it. */
	public static void resetView(View view) {
		if (view != null) {
			view.clearAnimation();
			view.setVisibility(View.GONE);
		}
	}

	/** The floating play controls follow the playing item in and out of sight. */
	public static void onPlayingItemVisible(View controls) {
		show(controls);
	}

	public static void onPlayingItemHidden(View controls) {
		hide(controls);
	}

	public static void updateView(View controls) {
		show(controls);
	}
}
