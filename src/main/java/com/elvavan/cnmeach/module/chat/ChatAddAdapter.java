package com.elvavan.cnmeach.module.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import net.dalrira.ChatAddItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the chat "+" menu: the items [page*pageSize, page*pageSize+pageSize) of the list,
 * each drawn as an icon over its name.
 */
public class ChatAddAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<ChatAddItem> items = new ArrayList<ChatAddItem>();

	public ChatAddAdapter(Context context, List<ChatAddItem> all, int page, int pageSize) {
		this.context = context;
		int start = page * pageSize;
		int end = Math.min(start + pageSize, all.size());
		for (int i = start; i < end; i++) {
			items.add(all.get(i));
		}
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
		Holder holder;
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.chat_add_gridview_item, null);
			holder = new Holder();
			holder.icon = (ImageView) convertView.findViewById(R.id.chat_add_icon);
			holder.name = (TextView) convertView.findViewById(R.id.chat_add_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ChatAddItem item = items.get(position);
		holder.icon.setImageResource(item.getIconRes());
		holder.name.setText(context.getString(item.getNameRes()));
		return convertView;
	}

	static class Holder {
		ImageView icon;
		TextView name;
	}
}
