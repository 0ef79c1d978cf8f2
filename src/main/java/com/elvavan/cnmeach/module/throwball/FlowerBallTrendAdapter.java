package com.elvavan.cnmeach.module.throwball;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import net.dalrira.FlowerballTrendsGetItem;

import java.util.ArrayList;

/**
 * The flower ball news: one line per event, its HTML text with tappable links drawn without
 * underlines.
 */
class FlowerBallTrendAdapter extends BaseAdapter {
	private final Context context;
	final Handler handler;
	private ArrayList<FlowerballTrendsGetItem> items = new ArrayList<FlowerballTrendsGetItem>();

	FlowerBallTrendAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	void setItems(ArrayList<FlowerballTrendsGetItem> list) {
		items = list == null ? new ArrayList<FlowerballTrendsGetItem>() : new ArrayList<FlowerballTrendsGetItem>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.flowerball_trend_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.flowerball_trend_text);
		String desc = items.get(position).getDesc();
		text.setText(Html.fromHtml(desc == null ? "" : desc));
		text.setMovementMethod(LinkMovementMethod.getInstance());
		stripUnderlines(text);
		return convertView;
	}

	/** Replaces the links of the text view with links drawn without an underline. */
	void stripUnderlines(TextView textView) {
		if (!(textView.getText() instanceof Spannable)) {
			return;
		}
		Spannable s = (Spannable) textView.getText();
		for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
			int start = s.getSpanStart(span);
			int end = s.getSpanEnd(span);
			s.removeSpan(span);
			s.setSpan(new URLSpan(span.getURL()) {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			}, start, end, 0);
		}
		textView.setText(s);
	}
}
