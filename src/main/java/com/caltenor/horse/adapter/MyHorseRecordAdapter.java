package com.caltenor.horse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DateUtils;

import net.dalrira.MyHorseMatchRecord;

import java.util.ArrayList;

/**
 * The user's horse-race bets: when, what happened, and whether the bet won. The list is shared
 * with the screen, which refreshes it in place.
 */
public class MyHorseRecordAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<MyHorseMatchRecord> list;

	public MyHorseRecordAdapter(Context context, ArrayList<MyHorseMatchRecord> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.horse_record_item, parent, false);
		}
		MyHorseMatchRecord record = list.get(position);
		((TextView) convertView.findViewById(R.id.horse_record_time)).setText(DateUtils.formatTime(record.getTime() * 1000L));
		((TextView) convertView.findViewById(R.id.horse_record_desc)).setText(record.getDesc());
		((TextView) convertView.findViewById(R.id.horse_record_result)).setText(
				record.isWined() ? R.string.string_horse_record_won : R.string.string_horse_record_lost);
		return convertView;
	}
}
