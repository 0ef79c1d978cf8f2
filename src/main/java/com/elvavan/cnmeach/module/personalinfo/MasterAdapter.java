package com.elvavan.cnmeach.module.personalinfo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;


import java.util.ArrayList;

/**
 * The apprentices shown by MasterDialog (a horizontal list): avatar over nick.
 */
public class MasterAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<User> fellows;

	public MasterAdapter(Context context, ArrayList<User> fellows) {
		this.context = context;
		this.fellows = fellows != null ? fellows : new ArrayList<User>();
	}

	@Override
	public int getCount() {
		return fellows.size();
	}

	@Override
	public Object getItem(int position) {
		return fellows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h;
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setGravity(Gravity.CENTER_HORIZONTAL);
			int size = App.dip2px(context, 48);
			h = new Holder();
			h.avatar = new NetworkedCacheableImageView(context);
			row.addView(h.avatar, new LinearLayout.LayoutParams(size, size));
			h.nick = new TextView(context);
			h.nick.setSingleLine(true);
			h.nick.setGravity(Gravity.CENTER);
			row.addView(h.nick, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			row.setTag(h);
			convertView = row;
		} else {
			h = (Holder) convertView.getTag();
		}
		User fellow = fellows.get(position);
		h.avatar.setImageResource(R.drawable.person_center_male);
		if (fellow.getmAvatar() != null && fellow.getmAvatar().length() > 0) {
			h.avatar.loadImage(App.getBareFileId(fellow.getmAvatar()), false, 100.0F, "MasterDialog");
		}
		h.nick.setText(fellow.getNick());
		return convertView;
	}

	static class Holder {
		NetworkedCacheableImageView avatar;
		TextView nick;
	}
}
