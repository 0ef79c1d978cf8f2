/*
 * Displays one life-feed entry as a list row: a formatted timestamp above an HTML body whose links
 * are restyled and opened through the app's own navigation. The same view can instead act as a
 * list footer, either a lone point image or a fixed text. It also opens a plaza gift popup and
 * forwards image-worker results to the UI thread. The activity field is used by link clicks, gift
 * popups and image callbacks, and showMeachlife replaces it on each call.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.GiftPopupManager;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.InnerGotoManager;
import com.elvavan.cnmeach.common.util.StringHelper;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.alutils.resource.ResourceHelper;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.module.piazza.PlazaGift;

import net.dalrira.MeachLife;

public class MeachlifeItem extends LinearLayout implements  ImageWorkerManager.WorkerCallback,PopupHelper.PopupClosedListener{
	public LayoutInflater layoutinflater;
	public TextView meachlife_time;
	public TextView meachlife_body;
	public ImageView point;
	public TextView meachlife_time_for_mingren;
	private String extra = "";
	BaseActivity activity;

	/**
	 * Uses plaza_tweet_item rather than meachlife_item, so both layouts must contain the four ids
	 * looked up below or those fields end up null.
	 */
	public MeachlifeItem(BaseActivity activity, AttributeSet attrs,String extra) {
		super(activity, attrs);
		this.extra = extra;
		this.activity = activity;
		layoutinflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutinflater.inflate(R.layout.plaza_tweet_item, this);// ， 构造树型布局

		meachlife_time = (TextView) findViewById(R.id.meachlife_time);
		meachlife_body = (TextView) findViewById(R.id.meachlife_body);
		point = (ImageView) findViewById(R.id.point);
		meachlife_time_for_mingren = (TextView) findViewById(R.id.meachlife_time_for_mingren);
	}

	public MeachlifeItem(BaseActivity activity,String extra) {
		super(activity);
		this.extra = extra;
		this.activity = activity;
		layoutinflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutinflater.inflate(R.layout.meachlife_item, this);// ， 构造树型布局

		meachlife_time = (TextView) findViewById(R.id.meachlife_time);
		meachlife_body = (TextView) findViewById(R.id.meachlife_body);
		point = (ImageView) findViewById(R.id.point);
		meachlife_time_for_mingren = (TextView) findViewById(R.id.meachlife_time_for_mingren);
	}

	public void showMeachlife(BaseActivity activity, MeachLife meach) {
		this.activity = activity;
		if (meach != null) {
			String timeStamp = meach.getTime();
			if (timeStamp != null) {
				String time = timeStamp;
				if (!StringHelper.isEmpty(timeStamp)) {
					// The stamp is read as seconds and scaled to milliseconds, so "1500" becomes
					// 1500000 ms. A non-numeric stamp makes Long.parseLong throw
					// NumberFormatException. If StringHelper.isEmpty accepts the stamp, the raw
					// text is shown unformatted.
					long timeMillis = (Long.parseLong(timeStamp) * 1000);
					time = com.elvavan.cnmeach.common.util.DateUtils.formatTime(timeMillis);
				}
				
				meachlife_time.setText(time);
				meachlife_time.setTextColor(getResources().getColor(
						R.color.meachlife_context));
				meachlife_time.setTextColor(Color.parseColor("#979797"));  

				meachlife_time.setBackgroundResource(R.drawable.setting_bg_3down);
			}
			String desc = meach.getDesc();
			if (desc != null) {
				// The body is parsed as HTML so that anchor tags become clickable URLSpans, which
				// stripUrlUnderline restyles next.
				meachlife_body.setText(Html.fromHtml(desc, null, null));
				// The movement method is set first so the text is held as a Spannable, which the
				// cast in stripUrlUnderline relies on.
				meachlife_body.setMovementMethod(LinkMovementMethod.getInstance());
				stripUrlUnderline(meachlife_body);
				meachlife_body.setTextColor(Color.parseColor("#4f4f4f"));  
				meachlife_body.setBackgroundResource(R.drawable.setting_bg_1up);
			}
		}
	}

	public void showMeachlifeFootPoint(Context activity) {
		meachlife_time.setVisibility(View.GONE);
		meachlife_body.setVisibility(View.GONE);
		point.setImageResource(R.drawable.personal_evaluate_point);
	}

	/**
	 * In this footer mode the body is reused to show a fixed string, and both the time and the
	 * point are hidden.
	 */
	public void showMeachlifeFootTv(Context activity) {
		meachlife_time.setVisibility(View.GONE);
		meachlife_body.setText(activity
				.getString(R.string.string_my_meachlife_footview));
		point.setVisibility(View.GONE);
	}
	/*
	 * 无下划线
	 */
	private void stripUrlUnderline(TextView textView) 
    {
		Spannable s = (Spannable) textView.getText();
		// getSpans returns a snapshot array, so removing and adding spans inside the loop does not
		// disturb the iteration.
		URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = s.getSpanStart(span);
			int end = s.getSpanEnd(span);
			s.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL());
			// Each replacement covers the original link's range. The extra BackgroundColorSpan
			// with ARGB value 0 paints a fully transparent background over the same text.
			s.setSpan(span, start, end, 0);
			s.setSpan(new BackgroundColorSpan(0), start, end, 0);
		}
		textView.setText(s);
	}

	private class URLSpanNoUnderline extends URLSpan {
		public URLSpanNoUnderline(String url) {
			super(url);
			this.url = url;
		}

		private String url = null;

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// The underline is turned off after the default link styling, and the colour comes
			// from a resource instead of the link colour.
			ds.setUnderlineText(false);
			ds.setColor(ResourceHelper.getColor(activity, R.color.new_tab_checked));
		}

		@Override
		public void onClick(View widget) {

			// Clicks go to InnerGotoManager with this row's activity and handler. URLSpan's
			// default click handling is never run because super.onClick is not called.
			if (url != null) {
				InnerGotoManager.getInstance().gotoInner(
						MeachlifeItem.this.activity,
						MeachlifeItem.this.handler, url, "app", false);
			}
		}
	}

	/**
	 * This handler is handed to InnerGotoManager on every link click.
	 */
	private Handler handler = new MeachlifeItemHandler(this);
	public void showGiftView(PlazaGift gift)
	{
		 // The popup opens only for a non-null gift that reports itself available, and this row is
		 // passed in as the listener for when it closes.
		 if(gift != null && gift.isAvaliable()){
			 GiftPopupManager.getInstance().showPlazaGiftFileUpdate(activity, this, gift, extra, this);
		 }
	}
	
	@Override
	public void onPopWindowClosed() {
	}

	@Override
	public void iwCallback(ImageWorkerParams param) {
		// Image-worker results are posted to the activity's UI thread, where the runnable can
		// touch this row's views.
		activity.runOnUiThread(new MeachlifeItemImageRunnable(this, param));
	}
}
