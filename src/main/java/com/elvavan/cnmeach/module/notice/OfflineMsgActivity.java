package com.elvavan.cnmeach.module.notice;

import android.content.BroadcastReceiver;
import android.content.Intent;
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
import com.elvavan.cnmeach.module.friendliness.MyIntimateFriendsActivity;
import com.elvavan.cnmeach.module.marry.CheckOtherMarryHomeActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Message;

/**
 * The system messages (msgType 111 activity news, 222 reading, else system notices), 20 more per
 * pull. The links inside a message (marriage, intimate, share, wedding) act through the handlers.
 */
public class OfflineMsgActivity extends TitleBarActivity {
	ArrayList<Message> messageList = new ArrayList<Message>();
	ArrayList<Message> allMessages = new ArrayList<Message>();
	int msgOffset = 0;
	int msgType = 0;
	boolean isLoadingMore = false;
	String currentMarryId;
	String marryId;
	MessageRecordAdapter adapter;
	PullToRefreshListView refreshView;
	View anchorView;
	View giftParentView;
	View systemTab;
	View leaveTab;
	View plazaTab;
	View praiseTab;
	View visitTab;
	AlertDialogCreator confirmDialog;
	private ListView listView;
	Handler handler = new OfflineMsgHandler(this);
	Handler noticeHandler = new NoticeMessageHandler(this);
	private final BroadcastReceiver receiver = new OfflineMsgReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "OfflineMsgActivity");
		addContentLayout(R.layout.offline_msg);
		msgType = getIntent().getIntExtra("from_activity", 0);
		setCenterTextViewMessage(getString(msgType == 111 ? R.string.string_activity_msg_title
				: R.string.string_system_msg_title));
		refreshView = (PullToRefreshListView) findViewById(R.id.message_record_list);
		listView = refreshView.getRefreshableView();
		anchorView = findViewById(R.id.offline_msg_root);
		giftParentView = anchorView;
		systemTab = findViewById(R.id.offline_tab_system);
		leaveTab = findViewById(R.id.offline_tab_leave);
		plazaTab = findViewById(R.id.offline_tab_plaza);
		praiseTab = findViewById(R.id.offline_tab_praise);
		visitTab = findViewById(R.id.offline_tab_visit);
		adapter = new MessageRecordAdapter(messageList, handler);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new OfflineMsgItemLongClickListener(this));
		refreshView.setOnRefreshListener(new com.elvavan.cnmeach.common.view.PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadMore();
			}
		});
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE);
		registerReceiver(receiver, filter);
		loadMore();
	}

	@Override
	public void finish() {
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		App.dbUtil.updateSystemMessageByType();
		super.finish();
	}

	private void loadMore() {
		if (isLoadingMore) {
			return;
		}
		isLoadingMore = true;
		findViewById(R.id.message_record_loading).setVisibility(View.VISIBLE);
		new LoadMessagesTask(this).execute("");
	}

	void setNoMoreData() {
		findViewById(R.id.message_record_empty).setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	void hideLoading() {
		findViewById(R.id.message_record_loading).setVisibility(View.GONE);
	}

	void reloadMessages() {
		messageList.clear();
		allMessages.clear();
		msgOffset = 0;
		adapter.notifyDataSetChanged();
		loadMore();
	}

	void reloadSystemMessages() {
		reloadMessages();
	}

	void refreshList() {
		adapter.notifyDataSetChanged();
		setNoMoreData();
	}

	void addSystemMessage(Message message) {
		if (message == null) {
			return;
		}
		messageList.add(message);
		refreshList();
		listView.setSelection(messageList.size());
	}

	void addSystemDatingMessage(Message message) {
		addSystemMessage(message);
	}

	void addLeaveMessage(Message message) {
		showTab(leaveTab);
	}

	void deleteSystemMessage(Message message) {
		messageList.remove(message);
		allMessages.remove(message);
		refreshList();
	}

	void removeSystemMessage(Message message) {
		App.dbUtil.deleteSystemMsgById(message.getMsgId());
		deleteSystemMessage(message);
	}

	void showTab(View tab) {
		if (tab != null) {
			tab.setVisibility(View.VISIBLE);
		}
	}

	void hideTab(View tab) {
		if (tab != null) {
			tab.setVisibility(View.GONE);
		}
	}

	/** The unread counts of the messages and notices. */
	void updataMsgAndNoticeCount() {
		App.setDatingTaskUnreadMsg("system", true);
	}

	void refreshBadges() {
		refreshLeftNewNum(null);
	}

	/** mode 0 all, 1 one message, 4 mark all read. */
	void showDeleteConfirm(int mode, int messageRes, Message message) {
		confirmDialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		confirmDialog.setTitle(getString(R.string.home_dialog_title));
		confirmDialog.setMessage(getString(messageRes));
		confirmDialog.setLeftKeyListener(new DeleteMessageDialogCallback(this, confirmDialog, mode, message));
		confirmDialog.setRightKeyListener(new CloseDialogCallback(this));
		confirmDialog.showDialog();
	}

	void resetDialogState() {
		confirmDialog = null;
	}

	/** Shares the text of a message link. */
	void shareTo(String content, String url, String to) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url == null ? content : content + " " + url);
		startActivity(Intent.createChooser(intent, getString(R.string.string_share)));
	}

	/** An intimate friendship link: the intimate friends page. */
	void handleIntimate(String intimateId) {
		Intent intent = new Intent(this, MyIntimateFriendsActivity.class);
		intent.putExtra("intimateId", intimateId);
		startMyActivity(intent);
	}

	void closeWhoViewThenBreakupIntimate(String intimateId) {
		handleIntimate(intimateId);
	}

	/** A marriage link: asks for that marriage's state, then shows its home. */
	void updateNoticeState(String marryId) {
		Intent request = new Intent(Events.ACTION_REQUEST_MARRY_STATUS);
		request.putExtra("marryId", marryId);
		sendBroadcast(request);
		Intent intent = new Intent(this, CheckOtherMarryHomeActivity.class);
		intent.putExtra("getMarryId", marryId);
		startMyActivity(intent);
	}

	void seeWhoViewThenApplyHusband(String marryId) {
		updateNoticeState(marryId);
	}

	/** A graduation link: the master and apprentice page of that master. */
	void seeWhoViewThenApplyGraduted(String title, String url, String to) {
		shareTo(title, url, to);
	}

	/** Invites the users to the wedding. */
	void inviteGuests(ArrayList users, String marryId) {
		new InviteGuestsTask(this, users, marryId).execute("");
	}

	void showForceLoveStrangerDialog(ArrayList<User> users, String marryId) {
		inviteGuests(users, marryId);
	}

	/** Answers a wedding feast invitation ("yes_or_no"). */
	void replyWeddingTreat(String marryId, String yesOrNo) {
		Intent intent = new Intent(Events.ACTION_REQUEST_WEDDING_YES_I_DO);
		intent.putExtra("marryId", marryId);
		intent.putExtra("husband_answer", yesOrNo);
		sendBroadcast(intent);
	}

	void handleMarryReply(String marryId, String yesOrNo) {
		replyWeddingTreat(marryId, yesOrNo);
	}
}
