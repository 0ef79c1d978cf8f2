package com.elvavan.cnmeach.module.piazza;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * A list of users to pick one from: a tap hands the user to mHandler as message 0.
 */
public class PlazaSelectUserAdapter extends BaseAdapter {
	final Handler mHandler;
	private ArrayList<User> users = new ArrayList<User>();

	public PlazaSelectUserAdapter(Handler handler) {
		this.mHandler = handler;
	}

	public void setDataSet(ArrayList<User> list) {
		users = list == null ? new ArrayList<User>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.plaza_select_user_item, parent, false);
		}
		User user = users.get(position);
		((TextView) convertView.findViewById(R.id.select_user_nick)).setText(user.getNick());
		((NetworkedCacheableImageView) convertView.findViewById(R.id.select_user_avatar))
				.loadImage(App.getBareFileId(user.getImageFileId()), false, 1000.0f, "PlazaSelectUserActivity");
		convertView.setOnClickListener(new UserItemClickListener(this, user));
		return convertView;
	}
}
