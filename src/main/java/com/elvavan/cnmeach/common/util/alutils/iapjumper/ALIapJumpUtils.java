package com.elvavan.cnmeach.common.util.alutils.iapjumper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.InnerGotoManager;
import com.elvavan.cnmeach.common.util.ShareUtil;

import net.dalrira.Message;

/**
 * In-app links ("app://..."): builds them into text, and follows them from a screen through the
 * jump handler, which opens the screen a link names.
 */
public class ALIapJumpUtils {
	final BaseActivity context;
	/** Where a gift popup opened by a link is anchored; null drops such links. */
	View giftView;
	/** Shares what a share link names; null drops such links. */
	ShareUtil shareHelper;
	private int shareContact;
	private final Handler jumpHandler;

	public ALIapJumpUtils(BaseActivity context) {
		this.context = context;
		this.shareHelper = new ShareUtil(context);
		this.jumpHandler = new JumpMessageHandler(this);
	}

	/** An html link to url with the given text. */
	public static String getHrefTag(String url, String text) {
		return "<a href='" + url + "'>" + text + "</a>";
	}

	public Handler getJumpHandler() {
		return jumpHandler;
	}

	/** Which contact a following share link goes to. */
	public void setShareContact(int contact) {
		this.shareContact = contact;
	}

	/**
	 * Shows html in the view with its links live: an "app" link jumps inside the app, any other
	 * opens in the browser.
	 */
	public void setJumpText(TextView view, String html) {
		setJumpText(view, html, context, jumpHandler);
	}

	/** As setJumpText, with the "app" links going to the given screen's handler. */
	public static void setJumpText(TextView view, String html, final Context context, final Handler handler) {
		Spannable spanned = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
		for (URLSpan span : spanned.getSpans(0, spanned.length(), URLSpan.class)) {
			final String url = span.getURL();
			int start = spanned.getSpanStart(span);
			int end = spanned.getSpanEnd(span);
			spanned.removeSpan(span);
			spanned.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					if (url != null && url.startsWith("app")) {
						InnerGotoManager.getInstance().gotoInner(context, handler, url, "app", false);
					} else {
						App.startBrowserWithNofifyServer(context, url, null);
					}
				}
			}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(spanned);
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** Sends a chat text to the user to, as a link-carrying message when url is given. */
	public void sendText(String text, String url, String to) {
		if (text == null || to == null) {
			return;
		}
		Message msg = new Message();
		msg.setFrom(App.myVcard.getJid());
		msg.setTo(to);
		msg.setBody(url == null || url.length() == 0 ? text : text + " " + url);
		Intent intent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
		intent.putExtra("msg", msg);
		context.sendBroadcast(intent);
	}
}
