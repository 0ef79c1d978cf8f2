/*
 * Lays a general tip view over the plaza tip layout and turns its operate text into a link. The
 * link text is built as an HTML anchor whose href is an action keyword rather than a web address.
 * applyClickableHtml replaces each parsed URLSpan with an OperateLinkSpan at the same range. When
 * clicked, that span finishes the screen and chooses a destination from the keyword's prefix. A
 * click listener is also set on the whole tip view.
 */
package com.elvavan.cnmeach.notused;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.VipNavigator;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;

public class PlazaTipsActivity extends BaseActivity {

	private int tipCount = 0;
	private int retryCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "PlazaTipsActivity");
		setContentView(R.layout.show_plaza_tip);

		View parentView = LayoutInflater.from(this).inflate(
				R.layout.show_general_tip, null);
		TextView infoText = (TextView) parentView.findViewById(R.id.info);
		final TextView doPlaza = (TextView) parentView
				.findViewById(R.id.operate);
		RelativeLayout layout = (RelativeLayout) parentView
				.findViewById(R.id.parent_layout);
		layout.setBackgroundResource(R.drawable.plaza_send_show);
		// Makes the tip view fill its parent in both directions.
		addContentView(parentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		parentView.setOnClickListener(new PlazaTipsFinishClickListener(this));
		infoText.setText(getString(R.string.string_tips_plaza));
		StringBuilder buffers = new StringBuilder();
		// Produces <a href='ope_plaza'>…</a> around the string_tips_writeplaza text, so the link's
		// URL is the keyword ope_plaza.
		buffers.append("<a href='").append("ope_plaza").append("'>")
				.append(getString(R.string.string_tips_writeplaza))
				.append("</a>");
		applyClickableHtml(this, doPlaza, buffers.toString());
		new Handler().post(new PlazaTipsNoopRunnable(this));

	}

	private void applyClickableHtml(BaseActivity context, TextView textView,
			String html) {

		// Html.fromHtml turns each anchor into a URLSpan, and LinkMovementMethod is needed for
		// taps to reach clickable spans.
		textView.setText(Html.fromHtml(html, null, null));
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		CharSequence text = textView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			ImageSpan[] imgs = sp.getSpans(0, end, ImageSpan.class);
			// The text is copied and every span is cleared, so only the OperateLinkSpans added
			// below are left on the displayed text.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();

			for (URLSpan url : urls) {
				OperateLinkSpan myURLSpan = new OperateLinkSpan(context,
						url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url),
						sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(style);
		}
	}

	/**
	 * Clickable span whose URL is an action keyword matched by prefix instead of an address to
	 * open.
	 */
	private class OperateLinkSpan extends ClickableSpan {
		private String url;
		private BaseActivity activity;

		OperateLinkSpan(BaseActivity activity, String url) {
			super();
			this.url = url;
			this.activity = activity;
		}

		@Override
		public void onClick(View widget) {
			// finish runs first, so the tip closes even when the URL is empty or matches no
			// prefix.
			finish();
			if (!StringUtil.isEmpty(url)) {
				if (url.startsWith("ope_plaza")) {
					Intent intent = new Intent(activity, PlazaSendActivity.class);
					activity.startMyActivity(intent);
				} else if (url.startsWith("ope_title")) {
					// For "ope_title=12", indexOf gives 9 and the substring is "12", so id 12 is
					// passed. Without '=', the index is -1, the whole URL is parsed, and parseInt
					// throws NumberFormatException.
					int equalsIndex = url.indexOf("=");
					String titleId = url.substring(equalsIndex + 1);
					WebViewManager.getInstance().gotoPlayMeachActivity(activity,
							Integer.parseInt(titleId));
				} else if (url.startsWith("ope_vauth")) {
					Intent intent = new Intent(activity, NewVauthActivity.class);
					activity.startMyActivity(intent);
				} else if (url.startsWith("ope_vip")) {
					VipNavigator.openVip(activity, "1");
				}
			}
		}
	}
}
