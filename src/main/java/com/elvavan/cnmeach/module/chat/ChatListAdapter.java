package com.elvavan.cnmeach.module.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.DateRecords;

/**
 * The conversations of the message tab: partner, last message, its time and the unread count.
 */
public class ChatListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<DateRecords> records = new ArrayList<DateRecords>();
	private boolean showNew = false;

	public ChatListAdapter(Context context) {
		this.context = context;
	}

	/** Takes a copy of the conversations; show marks the ones with unread messages. */
	public void appedList(ArrayList<DateRecords> list, boolean show) {
		records.clear();
		if (list != null) {
			records.addAll(list);
		}
		showNew = show;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.chat_list_item, parent, false);
		}
		DateRecords record = records.get(position);
		((TextView) convertView.findViewById(R.id.chat_list_nick)).setText(record.getNick());
		TextView last = (TextView) convertView.findViewById(R.id.chat_list_last_msg);
		last.setText(record.getLastMsg() == null ? "" : App.smileyUtil.parseSmileys(record.getLastMsg()));
		((TextView) convertView.findViewById(R.id.chat_list_time)).setText(record.getLastMsgTime() > 0
				? TimeUtil.formatDate(record.getLastMsgTime() / 1000) : "");
		TextView count = (TextView) convertView.findViewById(R.id.chat_list_unread);
		if (record.isExistUnreadMsg() && record.unreadMsgCount > 0) {
			count.setVisibility(View.VISIBLE);
			count.setText(record.unreadMsgCount > 99 ? "99" : "" + record.unreadMsgCount);
		} else {
			count.setVisibility(showNew && record.isExistUnreadMsg() ? View.VISIBLE : View.GONE);
			count.setText("");
		}
		NetworkedCacheableImageView avatar = (NetworkedCacheableImageView) convertView
				.findViewById(R.id.chat_list_avatar);
		if (record.getPartnerAvatar() != null) {
			avatar.loadImage(App.getBareFileId(record.getPartnerAvatar()), false, 1000.0f, "ChatListView");
		} else {
			avatar.setImageResource(R.drawable.person_center_female);
		}
		return convertView;
	}
}
