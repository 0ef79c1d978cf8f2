package com.elvavan.cnmeach.module.chat;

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

import java.util.ArrayList;

import net.dalrira.Message;

/**
 * The tips notices: stored "tips" messages, 20 more per pull, newest at the bottom; a long press
 * deletes one.
 */
public class NoticeMsgActivity extends TitleBarActivity {
	ArrayList<Message> messages = new ArrayList<Message>();
	ArrayList<Message> loadedMessages = new ArrayList<Message>();
	int loadedCount = 0;
	int messageOffset = 0;
	MessageRecordAdapter adapter;
	PullToRefreshListView refreshView;
	private ListView listView;
	Handler handler = new NoticeMsgHandler(this);
	private final BroadcastReceiver receiver = new LeaveMessageReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "NoticeMsgActivity");
		addContentLayout(R.layout.message_record_list);
		setCenterTextViewMessage(getString(R.string.string_notice_msg_title));
		setLeftButtonClickListener(new FinishClickListener(this));
		refreshView = (PullToRefreshListView) findViewById(R.id.message_record_list);
		listView = refreshView.getRefreshableView();
		adapter = new MessageRecordAdapter(messages, handler);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new NoticeMsgLongClickListener(this));
		refreshView.setOnRefreshListener(new NoticeRefreshListener(this));
		registerReceiver(receiver, new IntentFilter(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE));
		loadTips();
	}

	@Override
	public void finish() {
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		App.dbUtil.updateMessageByType("tips");
		super.finish();
	}

	/** Reloads the tips from the newest. */
	void loadTips() {
		messages.clear();
		loadedMessages.clear();
		loadedCount = 0;
		adapter.notifyDataSetChanged();
		loadHistoryMessages();
	}

	/** The next 20 older tips. */
	void loadHistoryMessages() {
		new LoadMessageRecordsTask(this).execute("");
	}

	void onHistoryLoaded() {
		findViewById(R.id.message_record_empty).setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		if (messages.size() <= 20) {
			listView.setSelection(messages.size());
		}
	}

	void appendMessage(Message message) {
		messages.add(message);
		adapter.notifyDataSetChanged();
		listView.setSelection(messages.size());
		onHistoryLoaded();
	}

	void removeMessage(Message message) {
		messages.remove(message);
		adapter.notifyDataSetChanged();
		onHistoryLoaded();
	}

	void markTipsRead() {
		adapter.notifyDataSetChanged();
	}

	void refreshUnreadBadge() {
		refreshLeftNewNum(null);
	}

	/** type 1 one message, 2 all, 3 mark all read. */
	void showDeleteConfirm(int type, int messageRes, Message message) {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.home_dialog_title));
		creator.setMessage(getString(messageRes));
		creator.setLeftKeyListener(new DeleteMessageConfirmListener(this, creator, type, message));
		creator.showDialog();
	}
}
