/*
 * Shows transient overlays on top of an activity's content. The four tip methods inflate
 * show_general_tip, fill its info text and an HTML "operate" text whose links are rerouted through
 * MyURLSpan, add it over the whole content, hold it at 0.8 alpha and attach a click listener. The
 * two image variants also set an image and post a positioning runnable, while the reward methods
 * float a panel upward as it fades. Static state ties these together: dismissTip hides
 * currentView, the latest overlay, clears lastLinkSpan, the latest link span, and notifies
 * listener, which also hears onShow.
 */
package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.dialog.DialogListener;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;

public class MyViewUtil {
	private static int defaultBackground = R.drawable.button_default_green;
	private static String defaultColor = "#ffffff";
	/**
	 * Latest overlay shown by any method here; each show replaces it, so dismissTip affects only
	 * the most recent one.
	 */
	private static View currentView;
	/**
	 * Optional callbacks: onShow runs after each tip is added and onDismiss when dismissTip hides
	 * a view; null means neither is called.
	 */
	static DialogListener listener;

	public static void showTip(final BaseActivity context, String info, String operate) {
		LayoutInflater inflater = LayoutInflater.from(context);
		currentView = inflater.inflate(R.layout.show_general_tip, null);
		TextView infoText = (TextView) currentView.findViewById(R.id.info);
		TextView operateText = (TextView) currentView.findViewById(R.id.operate);
		RelativeLayout parentLayout = (RelativeLayout) currentView.findViewById(R.id.parent_layout);
		parentLayout.setBackgroundResource(R.drawable.gift_show_gb);
		infoText.setText(info);
		linkifyText(context, operateText, operate);
		// addContentView layers the tip over the existing content at full width and height rather
		// than replacing it.
		context.addContentView(currentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Animating from 0.8 to 0.8 with fillAfter is not a fade: it holds the tip at 80% opacity
		// after the 1000 ms run ends, until dismissTip clears the animation.
		AlphaAnimation animation = new AlphaAnimation(0.8f, 0.8f);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		currentView.startAnimation(animation);
		currentView.setOnClickListener(new DismissViewClickListener());
		if (listener != null) {
			listener.onShow();
		}
	}

	/**
	 * Same steps as showTip, differing only in the title_show_bg background and the click listener
	 * class.
	 */
	public static void showTitleTip(final BaseActivity context, String info, String operate) {
		LayoutInflater inflater = LayoutInflater.from(context);
		currentView = inflater.inflate(R.layout.show_general_tip, null);
		TextView infoText = (TextView) currentView.findViewById(R.id.info);
		TextView operateText = (TextView) currentView.findViewById(R.id.operate);
		RelativeLayout parentLayout = (RelativeLayout) currentView.findViewById(R.id.parent_layout);
		parentLayout.setBackgroundResource(R.drawable.title_show_bg);
		infoText.setText(info);
		linkifyText(context, operateText, operate);
		context.addContentView(currentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		AlphaAnimation animation = new AlphaAnimation(0.8f, 0.8f);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		currentView.startAnimation(animation);
		currentView.setOnClickListener(new TitleTipDismissListener());
		if (listener != null) {
			listener.onShow();
		}
	}

	/**
	 * Unlike showTip, it leaves the parent background as inflated and sets resId as the background
	 * of the show_dest image; location is handed to the posted runnable.
	 */
	public static void showImageTip(final BaseActivity context, String info, String operate, final int[] location,
			int resId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		currentView = inflater.inflate(R.layout.show_general_tip, null);

		TextView infoText = (TextView) currentView.findViewById(R.id.info);
		TextView operateText = (TextView) currentView.findViewById(R.id.operate);
		ImageView tipImg = (ImageView) currentView.findViewById(R.id.show_dest);
		tipImg.setBackgroundResource(resId);
		infoText.setText(info);
		linkifyText(context, operateText, operate);
		context.addContentView(currentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		AlphaAnimation animation = new AlphaAnimation(0.8f, 0.8f);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		currentView.startAnimation(animation);
		currentView.setOnClickListener(new ImageTipDismissListener());
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, normally the UI thread; the runnable runs only after this method returns.
		Handler handler = new Handler();
		handler.post(new ImagePositionRunnable(tipImg, location, context));
		if (listener != null) {
			listener.onShow();
		}
	}

	/**
	 * Same as showImageTip apart from its click listener class and the runnable it posts.
	 */
	public static void showTitleImageTip(final BaseActivity context, String info, String operate,
			final int[] location, int resId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		currentView = inflater.inflate(R.layout.show_general_tip, null);
		TextView infoText = (TextView) currentView.findViewById(R.id.info);
		TextView operateText = (TextView) currentView.findViewById(R.id.operate);
		ImageView tipImg = (ImageView) currentView.findViewById(R.id.show_dest);
		tipImg.setBackgroundResource(resId);
		infoText.setText(info);
		linkifyText(context, operateText, operate);
		context.addContentView(currentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		AlphaAnimation animation = new AlphaAnimation(0.8f, 0.8f);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		currentView.startAnimation(animation);
		currentView.setOnClickListener(new DismissViewClickListenerAlt());
		Handler handler = new Handler();
		handler.post(new ImageOffsetRunnable(tipImg, location, context));
		if (listener != null) {
			listener.onShow();
		}
	}

	/**
	 * Only the span created last by linkifyText; when operate holds several links, earlier spans
	 * are not tracked.
	 */
	private static MyURLSpan lastLinkSpan;

	/**
	 * Clearing the span's fields drops its reference to the activity.
	 */
	public static void dismissTip() {
		if (lastLinkSpan != null) {
			lastLinkSpan.context = null;
			lastLinkSpan.mUrl = null;
		}
		// The view is hidden, not removed, and currentView is left set, so calling dismissTip
		// again fires onDismiss again; clearAnimation ends the held 0.8 alpha first.
		if (currentView != null) {
			currentView.clearAnimation();
			currentView.setVisibility(View.GONE);
			if (listener != null) {
				listener.onDismiss();
			}
		}
	}

	/**
	 * Adds the reward layout centred over the content and animates its inner "layout" view upward
	 * by 300 pixels over 2000 ms, fading it out from 500 ms to 2000 ms. With fillAfter false the
	 * view returns to its resting state once the set ends. dismissListener and innerView go to
	 * ViewAnimationCallbackListener.
	 */
	public static void showRewardToast(final Activity context, int resId, String info, DialogListener dismissListener) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View innerView = inflater.inflate(R.layout.reward_toast_layout, null);
		TextView systemText = (TextView) innerView.findViewById(R.id.system_gold_text);
		systemText.setText(info);

		// currentView becomes just the text view, so dismissTip during this toast hides the text
		// but not the icon.
		currentView = systemText;

		ImageView rewardIcon = (ImageView) innerView.findViewById(R.id.rewardicon);
		rewardIcon.setBackgroundResource(resId);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		context.addContentView(innerView, layoutParams);

		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -300);
		translateAnimation.setDuration(2000);

		AlphaAnimation alp = new AlphaAnimation(1f, 0f);
		alp.setDuration(1500);
		// The fade starts 500 ms in and lasts 1500 ms, so it ends together with the 2000 ms rise.
		alp.setStartOffset(500);
		// true makes both animations share the set's interpolator.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alp);
		animationSet.setFillAfter(false);

		animationSet.setAnimationListener(new ViewAnimationCallbackListener(dismissListener, innerView));

		innerView.findViewById(R.id.layout).startAnimation(animationSet);
	}

	/**
	 * Parses text as HTML and swaps every URLSpan for a MyURLSpan over the same range, so link
	 * clicks run in-app routing instead of opening a URL.
	 */
	private static void linkifyText(BaseActivity context, TextView v, String text) {
		v.setText(Html.fromHtml(text, null, null));
		// LinkMovementMethod is what delivers taps to ClickableSpans; without it the links would
		// not respond.
		v.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence currentText = v.getText();
		if (currentText instanceof Spannable) {
			int end = currentText.length();
			Spannable spannableText = (Spannable) v.getText();
			URLSpan[] spans = spannableText.getSpans(0, end, URLSpan.class);
			ImageSpan[] imageSpans = spannableText.getSpans(0, end, ImageSpan.class);
			SpannableStringBuilder ssb = new SpannableStringBuilder(currentText);
			// clearSpans strips every span from the copy, so only the links re-added below survive
			// and other HTML styling is dropped.
			ssb.clearSpans();
			// Each link gets its own MyURLSpan, and lastLinkSpan ends up pointing at the last one.
			for (URLSpan span : spans) {
				int start = spannableText.getSpanStart(span);
				int e = spannableText.getSpanEnd(span);
				lastLinkSpan = new MyURLSpan(context, span.getURL());
				ssb.setSpan(lastLinkSpan, start, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			v.setText(ssb);
		}
	}

	private static class MyURLSpan extends ClickableSpan {
		public String mUrl;
		public BaseActivity context;

		MyURLSpan(BaseActivity context, String url) {
			mUrl = url;
			this.context = context;
		}

		@Override
		public void onClick(View widget) {
			// The tip is dismissed after navigating, since dismissing also clears this span's
			// fields when it is lastLinkSpan.
			if (!StringUtil.isEmpty(mUrl)) {
				// Prefixes are tested in this order and only the first match runs; an unrecognised
				// URL just dismisses the tip.
				if (mUrl.startsWith("ope_plaza")) {
					Intent intent = new Intent(context, PlazaSendActivity.class);
					context.startMyActivity(intent);
				} else if (mUrl.startsWith("ope_title")) {
					WebViewManager.getInstance().gotoPlayMeachActivity(context, "a5");
				} else if (mUrl.startsWith("ope_vauth")) {
					Intent intent = new Intent(context, NewVauthActivity.class);
					context.startMyActivity(intent);
				} else if (mUrl.startsWith("ope_vip")) {
					// The id is everything after the first "=": "ope_vip=12" gives "12". With no
					// "=", indexOf returns -1 and the whole URL is passed.
					String vipId = mUrl.substring(mUrl.indexOf("=") + 1);
					VipNavigator.openVip(context, vipId);
				}
			}
			dismissTip();
		}
	}

	/**
	 * 显示一起收币，飞翔
	 */
	public static void showRewardAllToast(final Activity context, String xiaodou, String yinbi, String jingyan,
			String meili) {
		// Nothing is shown unless at least one amount is a positive integer.
		if (!isPositiveNumber(xiaodou) && !isPositiveNumber(yinbi) && !isPositiveNumber(jingyan)
				&& !isPositiveNumber(meili)) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);

		View innerView = inflater.inflate(R.layout.reward_all_toast_layout, null);
		LinearLayout layout = (LinearLayout) innerView.findViewById(R.id.layout);
		LinearLayout goldLayout = (LinearLayout) innerView.findViewById(R.id.gold_layout);
		LinearLayout yinbiLayout = (LinearLayout) innerView.findViewById(R.id.yinbi_layout);
		LinearLayout jingyanLayout = (LinearLayout) innerView.findViewById(R.id.jingyan_layout);
		LinearLayout meiliLayout = (LinearLayout) innerView.findViewById(R.id.meili_layout);
		TextView goldTxt = (TextView) innerView.findViewById(R.id.gold_txt);
		TextView yinbiTxt = (TextView) innerView.findViewById(R.id.yinbi_txt);
		TextView jingyanTxt = (TextView) innerView.findViewById(R.id.jingyan_txt);
		TextView meiliTxt = (TextView) innerView.findViewById(R.id.meili_txt);

		// Only rows whose amount is positive are made visible.
		if (isPositiveNumber(xiaodou)) {
			goldLayout.setVisibility(View.VISIBLE);
		}
		if (isPositiveNumber(yinbi)) {
			yinbiLayout.setVisibility(View.VISIBLE);
		}
		if (isPositiveNumber(jingyan)) {
			jingyanLayout.setVisibility(View.VISIBLE);
		}
		if (isPositiveNumber(meili)) {
			meiliLayout.setVisibility(View.VISIBLE);
		}

		// All four texts are set regardless of visibility, each prefixed with "+", so "20" becomes
		// "+20".
		goldTxt.setText("+" + xiaodou);
		yinbiTxt.setText("+" + yinbi);
		jingyanTxt.setText("+" + jingyan);
		meiliTxt.setText("+" + meili);
		// currentView is the same layout that gets animated, so dismissTip hides the whole panel.
		currentView = layout;

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		context.addContentView(innerView, layoutParams);

		// The panel stays still for 1000 ms, then rises 100 pixels while fading out over the next
		// 1000 ms, 2000 ms in all.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -100);
		translateAnimation.setDuration(1000);
		translateAnimation.setStartOffset(1000);

		AlphaAnimation alp = new AlphaAnimation(1f, 0f);
		alp.setDuration(1000);
		alp.setStartOffset(1000);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alp);
		animationSet.setFillAfter(false);

		animationSet.setAnimationListener(new ViewDismissAnimationListener(innerView));

		innerView.findViewById(R.id.layout).startAnimation(animationSet);
	}

	/**
	 * 是否为正整数
	 */
	private static boolean isPositiveNumber(String str) {
		// null and "" return false before parsing. After that 0 is the parse default, so "0", "-5"
		// and anything parsed to the default count as not positive, while "12" is positive.
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		int num = NumberParseUtil.parseIntOrDefault(str, 0);
		return num > 0;
	}
}
