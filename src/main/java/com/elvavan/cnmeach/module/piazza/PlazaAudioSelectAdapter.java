package com.elvavan.cnmeach.module.piazza;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list of users to pick several from (plaza voice receivers, wedding guests): avatar, nick and
 * a check box; the pick order is shown beside each picked user. getIsSelected maps each row to its
 * user, whose checked state and index the list's click listeners keep.
 */
public class PlazaAudioSelectAdapter extends BaseAdapter {
	/** The views of one row. */
	public static class ViewHolder {
		public NetworkedCacheableImageView avatar;
		public TextView nick;
		public CheckBox selected_state;
		public TextView select;
		public int index;
	}

	private final Context context;
	final Handler handler;
	private ArrayList<User> users = new ArrayList<User>();
	private final HashMap<Integer, User> isSelected = new HashMap<Integer, User>();
	private String recycleTag = "PlazaAudioSelectAdapter";

	public PlazaAudioSelectAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setRecyleTag(String tag) {
		recycleTag = tag;
	}

	public void setDataSet(ArrayList<User> list) {
		users = list == null ? new ArrayList<User>() : list;
		isSelected.clear();
		for (int i = 0; i < users.size(); i++) {
			isSelected.put(i, users.get(i));
		}
		notifyDataSetChanged();
	}

	public HashMap<Integer, User> getIsSelected() {
		return isSelected;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.plaza_audio_select_item, parent, false);
			holder = new ViewHolder();
			holder.avatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.select_user_avatar);
			holder.nick = (TextView) convertView.findViewById(R.id.select_user_nick);
			holder.selected_state = (CheckBox) convertView.findViewById(R.id.selected_state);
			holder.select = (TextView) convertView.findViewById(R.id.select_index);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		User user = isSelected.containsKey(position) ? isSelected.get(position) : users.get(position);
		holder.nick.setText(user.getNick());
		holder.avatar.loadImage(App.getBareFileId(user.getImageFileId()), false, 1000.0f, recycleTag);
		holder.selected_state.setChecked(user.isChecked());
		holder.index = user.getIndex();
		holder.select.setText(user.isChecked() && user.getIndex() > 0 ? "" + user.getIndex() : "");
		return convertView;
	}
}
