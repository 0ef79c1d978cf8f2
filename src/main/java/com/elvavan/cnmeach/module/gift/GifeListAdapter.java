package com.elvavan.cnmeach.module.gift;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.dalrira.Gifts;

import java.util.ArrayList;

/**
 * Plain list of gifts: one line per gift with its name, smileys in the name drawn inline.
 */
public class GifeListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<Gifts> gifts;

	public GifeListAdapter(Context context, ArrayList<Gifts> gifts) {
		this.context = context;
		this.gifts = gifts;
	}

	@Override
	public int getCount() {
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		Gifts gift = gifts.get(position);
		view.setText(Html.fromHtml(gift.getName() == null ? "" : gift.getName(), new SmileImageGetter(this), null));
		return view;
	}
}
