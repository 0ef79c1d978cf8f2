package com.elvavan.cnmeach.module.chat;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;

import java.util.ArrayList;

import net.dalrira.Message;

/**
 * A list of stored notices (system, @me, praise, tips): sender, text with its links, and time.
 * The text's links reach the screen's handler.
 */
public class MessageRecordAdapter extends BaseAdapter {
	private final ArrayList<Message> messages;
	final Handler handler;

	public MessageRecordAdapter(ArrayList<Message> messages, Handler handler) {
		this.messages = messages;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = App.layoutinflater.inflate(R.layout.message_record_item, parent, false);
		}
		Message message = messages.get(position);
		((TextView) convertView.findViewById(R.id.message_record_from)).setText(message.getFromNick());
		ALIapJumpUtils.setJumpText((TextView) convertView.findViewById(R.id.message_record_body), message.getBody(),
				parent.getContext(), handler);
		TextView time = (TextView) convertView.findViewById(R.id.message_record_time);
		time.setText(message.getDate() == null ? "" : TimeUtil.formatDate(message.getDate().getTime() / 1000));
		return convertView;
	}
}
