package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import java.util.ArrayList;

/**
 * The choices of a dating profile dialog as a grid of texts; the selected one is marked.
 */
class DatingProfileDialogItemAdapter extends BaseAdapter {
	private final ArrayList<String> items;
	private int selectedPosition = 0;

	DatingProfileDialogItemAdapter(ArrayList<String> items) {
		this.items = items;
	}

	int getSelectedPosition() {
		return selectedPosition;
	}

	void setSelectedPosition(int position) {
		selectedPosition = position;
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
		TextView text;
		if (convertView instanceof TextView) {
			text = (TextView) convertView;
		} else {
			text = new TextView(parent.getContext());
			text.setGravity(Gravity.CENTER);
			int pad = App.dip2px(parent.getContext(), 8);
			text.setPadding(pad, pad, pad, pad);
		}
		text.setText(items.get(position));
		boolean selected = position == selectedPosition;
		text.setTextColor(selected ? Color.WHITE : Color.parseColor("#322d25"));
		text.setBackgroundResource(selected ? R.drawable.dating_profile_item_selected : R.drawable.dating_profile_item_normal);
		return text;
	}
}
