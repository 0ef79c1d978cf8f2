package com.elvavan.cnmeach.module.apprentice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.util.ArrayList;

/**
 * Timeline of a master and apprentice relation, one event per row.
 */
class MasterAndApprenticeTimeLineAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Object> events;

	MasterAndApprenticeTimeLineAdapter(Context context, ArrayList<Object> events) {
		this.context = context;
		this.events = events == null ? new ArrayList<Object>() : events;
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.master_timeline_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.master_timeline_text)).setText(String.valueOf(events.get(position)));
		return convertView;
	}
}
