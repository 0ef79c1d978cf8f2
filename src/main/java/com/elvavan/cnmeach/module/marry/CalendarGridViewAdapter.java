package com.elvavan.cnmeach.module.marry;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.dalrira.WeddingTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Month grid of the wedding-date calendar popup. Six weeks starting on the Sunday on or before
 * the 1st of the given month; every cell is a real Date (days of the neighbouring months are shown
 * dimmed). Days whose booked time list has four or more ids are shown as full, and the checked
 * date is highlighted.
 */
class CalendarGridViewAdapter extends BaseAdapter {
	private final ArrayList<Date> titles = new ArrayList<Date>();
	private final int month;
	private ArrayList<WeddingTime> datas;
	private Date checkedDate;

	CalendarGridViewAdapter(Calendar calendar) {
		Calendar c = (Calendar) calendar.clone();
		month = c.get(Calendar.MONTH);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
		for (int i = 0; i < 42; i++) {
			titles.add(c.getTime());
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	ArrayList<Date> getTitles() {
		return titles;
	}

	void setDatas(ArrayList<WeddingTime> datas) {
		this.datas = datas;
	}

	void setCheckedDate(Date date) {
		this.checkedDate = date;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static boolean sameDay(Date a, Date b) {
		if (a == null || b == null) {
			return false;
		}
		Calendar x = Calendar.getInstance();
		x.setTime(a);
		Calendar y = Calendar.getInstance();
		y.setTime(b);
		return x.get(Calendar.YEAR) == y.get(Calendar.YEAR)
				&& x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
	}

	private boolean isFull(Date date) {
		if (datas == null) {
			return false;
		}
		for (WeddingTime time : datas) {
			long seconds;
			try {
				seconds = Long.parseLong(time.getDate());
			} catch (Exception e) {
				continue;
			}
			if (sameDay(date, new Date(seconds * 1000L))) {
				return time.getDefineIds() != null && time.getDefineIds().size() >= 4;
			}
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView
				: new TextView(parent.getContext());
		if (convertView == null) {
			cell.setGravity(Gravity.CENTER);
			cell.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * parent.getResources()
							.getDisplayMetrics().density)));
		}
		Date date = titles.get(position);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		cell.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
		Date today = Calendar.getInstance().getTime();
		boolean past = date.before(today) && !sameDay(date, today);
		if (sameDay(date, checkedDate)) {
			cell.setBackgroundColor(Color.parseColor("#FFE45C7A"));
			cell.setTextColor(Color.WHITE);
		} else {
			cell.setBackgroundColor(Color.TRANSPARENT);
			if (c.get(Calendar.MONTH) != month || past || isFull(date)) {
				cell.setTextColor(Color.GRAY);
			} else {
				cell.setTextColor(Color.BLACK);
			}
		}
		return cell;
	}
}
