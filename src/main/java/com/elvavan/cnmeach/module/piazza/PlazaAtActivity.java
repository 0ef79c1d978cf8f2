package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.chat.MessageRecordAdapter;

import java.util.ArrayList;

import net.dalrira.Message;

/**
 * The plaza posts that @ the user: stored "plaza" messages, 20 more per pull; a long press
 * deletes one.
 */
public class PlazaAtActivity extends TitleBarActivity {
	ArrayList<Message> messageList = new ArrayList<Message>();
	ArrayList<Message> loadedMessages = new ArrayList<Message>();
	int messageOffset = 0;
	MessageRecordAdapter adapter;
	PullToRefreshListView pullToRefreshView;
	private ListView listView;
	Handler handler = new PlazaAtMessageHandler(this);
	private final BroadcastReceiver receiver = new PlazaAtLeaveMessageReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "PlazaAtActivity");
		addContentLayout(R.layout.message_record_list);
		setCenterTextViewMessage("@" + getString(R.string.string_plaza_select_my));
		setLeftButtonClickListener(new PlazaAtBackClickListener(this));
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.message_record_list);
		listView = pullToRefreshView.getRefreshableView();
		adapter = new MessageRecordAdapter(messageList, handler);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new PlazaAtItemLongClickListener(this));
		pullToRefreshView.setOnRefreshListener(new PlazaAtRefreshListener(this));
		registerReceiver(receiver, new IntentFilter(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE));
		loadMoreMessages();
	}

	@Override
	public void finish() {
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		App.dbUtil.updateMessageByType("plaza");
		super.finish();
	}

	void loadMoreMessages() {
		new PlazaAtLoadTask(this).execute("");
	}

	void onLoadFinished() {
		findViewById(R.id.message_record_empty).setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	void addMessage(Message message) {
		messageList.add(message);
		adapter.notifyDataSetChanged();
		listView.setSelection(messageList.size());
		onLoadFinished();
	}

	void removeMessage(Message message) {
		messageList.remove(message);
		adapter.notifyDataSetChanged();
		onLoadFinished();
	}

	void clearMessages() {
		messageList.clear();
		loadedMessages.clear();
		adapter.notifyDataSetChanged();
		onLoadFinished();
	}

	void markAllRead() {
		adapter.notifyDataSetChanged();
	}

	void refreshUnreadState() {
		refreshLeftNewNum(null);
	}

	/** type 1 one message, 2 all, 3 mark all read. */
	void showConfirmDialog(int type, int messageRes, Message message) {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.home_dialog_title));
		creator.setMessage(getString(messageRes));
		creator.setLeftKeyListener(new DeleteMessageDialogCallback(this, creator, type, message));
		creator.showDialog();
	}
}
