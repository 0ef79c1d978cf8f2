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
 * The praises received: stored "praise" messages, 20 more per pull; a long press deletes one.
 */
public class EvaluateActivity extends TitleBarActivity {
	ArrayList<Message> displayMessages = new ArrayList<Message>();
	ArrayList<Message> loadedMessages = new ArrayList<Message>();
	int loadedCount = 0;
	MessageRecordAdapter adapter;
	PullToRefreshListView pullListView;
	private ListView listView;
	Handler handler = new EvaluateHandler(this);
	private final BroadcastReceiver receiver = new PraiseMessageReceiver(this);

	static void removeMessage(EvaluateActivity activity, Message message) {
		activity.displayMessages.remove(message);
		activity.adapter.notifyDataSetChanged();
		activity.onMessagesLoaded();
	}

	static void addNewMessage(EvaluateActivity activity, Message message) {
		activity.displayMessages.add(message);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setSelection(activity.displayMessages.size());
		activity.onMessagesLoaded();
	}

	static void updateUnreadCount(EvaluateActivity activity, String kind) {
		activity.refreshLeftNewNum(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "EvaluateActivity");
		addContentLayout(R.layout.message_record_list);
		setCenterTextViewMessage(getString(R.string.string_praise_msg_title));
		pullListView = (PullToRefreshListView) findViewById(R.id.message_record_list);
		listView = pullListView.getRefreshableView();
		adapter = new MessageRecordAdapter(displayMessages, handler);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new EvaluateItemLongClickListener(this));
		pullListView.setOnRefreshListener(new EvaluateRefreshListener(this));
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
		App.dbUtil.updateMessageByType("praise");
		super.finish();
	}

	void loadMoreMessages() {
		new LoadPraiseMessagesTask(this).execute("");
	}

	void onMessagesLoaded() {
		findViewById(R.id.message_record_empty).setVisibility(displayMessages.isEmpty() ? View.VISIBLE : View.GONE);
	}

	void clearMessageList() {
		displayMessages.clear();
		loadedMessages.clear();
		adapter.notifyDataSetChanged();
		onMessagesLoaded();
	}

	void refreshMessageList() {
		adapter.notifyDataSetChanged();
	}

	/** type 1 one message, 2 all, 3 mark all read. */
	void showConfirmDialog(int type, int messageRes, Message message) {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.home_dialog_title));
		creator.setMessage(getString(messageRes));
		creator.setLeftKeyListener(new MessageDeleteDialogCallback(this, creator, type, message));
		creator.showDialog();
	}
}
