/*
 * Lists wedding time slots by date. A slot is drawn in has_selected_day_color when its id is in
 * ids, when its style is not "all" and differs from this adapter's style, or when expiry checking
 * is on and the slot is expired; every other slot uses the normal text colour.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.WeddingTime;

public class TimeAdapter extends ViewAdapter {

	private ArrayList<WeddingTime> sections;
	private ArrayList<Integer> ids;
	private int style;
	
	private boolean expired = false;

	/**
	 * Keeps the caller's lists by reference, not copies, so clear() empties the caller's lists
	 * too.
	 */
	public TimeAdapter(ArrayList<WeddingTime> sections, ArrayList<Integer> ids, int style, boolean expired) {
		this.sections = sections;
		this.ids = ids;
		this.style = style;
		this.expired = expired;
	}

	@Override
	public void clear() {
		// Afterwards sections is null, so getCount and getView must not be called on this adapter
		// again.
		if(sections != null) {
			sections.clear();
			sections = null;
		}
		
		if(ids != null) {
			ids.clear();
			ids = null;
		}
		
		style = 0;
		expired = false;
		super.clear();
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView dateText;
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.time_item, null);
			dateText = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(dateText);
		} else {
			dateText = (TextView) convertView.getTag();
		}
		WeddingTime t = sections.get(position);
		dateText.setText(t.getDate());
		// The normal colour is set first on every bind because a recycled row may still carry the
		// grey from an earlier slot.
		dateText.setTextColor(App.ctx.getResources().getColor(R.color.voice_score_text_on_show_color));
		if (ids != null) {
			for (Integer id : ids) {
				if (t.getId() == id) {
					dateText.setTextColor(App.ctx.getResources().getColor(R.color.has_selected_day_color));
				}
			}
		}
		// "all" matches any adapter style; other values are parsed with 0 as the default. For
		// example, adapter style 2 and slot style "1" give 1 != 2, so the slot is greyed.
		if (!t.getStyle().equals("all") && NumberParseUtil.parseIntOrDefault(t.getStyle(), 0) != style) {
			dateText.setTextColor(App.ctx.getResources().getColor(R.color.has_selected_day_color));
		}
		
		// t.isExpired() only counts when the adapter was built with expired set to true.
		if (expired) {
			if (t.isExpired()) {
				dateText.setTextColor(App.ctx.getResources().getColor(R.color.has_selected_day_color));
			}
		}
		return convertView;
	}
}
