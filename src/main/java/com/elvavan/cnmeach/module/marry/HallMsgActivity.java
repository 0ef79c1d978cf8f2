package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.chat.MessageRecordAdapter;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.Message;

import java.util.ArrayList;

/**
 * Messages of the hall (proposals, weddings, sworn invitations), kept in the local message
 * records ("hall"): older pages by pulling down, a long press deletes one. Links in a message go to
 * HallMessageHandler, which answers proposals, invites guests and opens the matching screens.
 */
public class HallMsgActivity extends TitleBarActivity {
    private final String tag = "HallMsgActivity";

    final ArrayList<Message> loadedMessages = new ArrayList<Message>();
    final ArrayList<Message> displayedMessages = new ArrayList<Message>();
    int recordOffset;
    MessageRecordAdapter messageAdapter;
    PullToRefreshListView refreshListView;
    AlertDialogCreator dialogCreator;
    boolean invitePending;
    String marryId;
    private final Handler handler = new HallMessageHandler(this);
    private final HallBroadcastReceiver receiver = new HallBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.message_record_list);
        setCenterTextViewMessage(R.string.string_hall_message);
        setSlidConfig(SligConfig.NON);
        leftUseImageButton(false);
        setRightButtonName(R.string.string_clean);
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(2, R.string.string_clean_dialog_msg, null);
            }
        });
        refreshListView = (PullToRefreshListView) findViewById(R.id.message_record_list);
        refreshListView.setOnRefreshListener(new HallRefreshListener(this));
        ListView list = refreshListView.getRefreshableView();
        messageAdapter = new MessageRecordAdapter(displayedMessages, handler);
        list.setAdapter(messageAdapter);
        list.setOnItemLongClickListener(new MessageLongClickListener(this));
        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE);
        filter.addAction(Events.NOTIFY_UI_SWORN_DETAILS_RESULT);
        registerReceiver(receiver, filter);
        loadMessages();
        App.dbUtil.updateMessageByType("hall");
        refreshUnread();
    }

    void loadMessages() {
        new LoadMessageRecordsTask(this).execute();
    }

    void reloadMessages() {
        loadedMessages.clear();
        displayedMessages.clear();
        messageAdapter.notifyDataSetChanged();
        loadMessages();
    }

    void updateEmptyState() {
        findViewById(R.id.message_record_empty).setVisibility(displayedMessages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Asks before deleting: 1 one message, 2 all of them, 3 marking all read. */
    void showConfirmDialog(int type, int messageRes, Message message) {
        dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        dialogCreator.setTitle(getString(R.string.home_dialog_title));
        dialogCreator.setMessage(getString(messageRes));
        dialogCreator.setLeftKeyListener(new DeleteMessageConfirmListener(this, dialogCreator, type, message));
        dialogCreator.setRightKeyListener(new DialogConfirmListener(this));
        dialogCreator.showDialog();
    }

    /** Dialog closed without acting: nothing is pending any more. */
    void resetState() {
        invitePending = false;
    }

    void removeDeletedMessage(Message message) {
        removeMessage(message);
    }

    void removeMessage(Message message) {
        for (int i = displayedMessages.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(displayedMessages.get(i).getMsgId(), message.getMsgId())) {
                displayedMessages.remove(i);
            }
        }
        messageAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    void markAllRead() {
        messageAdapter.notifyDataSetChanged();
    }

    void refreshUnread() {
        Intent intent = new Intent(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE_UNREAD_CHANGED);
        intent.putExtra("type", "hall");
        sendBroadcast(intent);
    }

    void addReceivedMessage(Message message) {
        displayedMessages.add(message);
        recordOffset++;
        messageAdapter.notifyDataSetChanged();
        refreshListView.getRefreshableView().setSelection(displayedMessages.size() - 1);
        updateEmptyState();
    }

    /** A sworn invitation link: its details are asked for, then its status screen opens. */
    void requestSwornDetails(String intimateId) {
        if (TextUtils.isEmpty(intimateId)) {
            return;
        }
        invitePending = true;
        showLoadingProgress();
        Intent intent = new Intent(Events.ACTION_REQUEST_SWORN_DETAILS);
        intent.putExtra("swornId", intimateId);
        sendBroadcast(intent);
    }

    /** A wedding invitation link: the marriage's details are asked for. */
    void requestMarryInfo(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(Events.ACTION_REQUEST_MARRY_INFO);
        intent.putExtra("jid", id);
        intent.putExtra("isMyHome", false);
        sendBroadcast(intent);
    }

    void inviteGuests(ArrayList<User> users, String id) {
        new InviteGuestsTask(this, users, id).execute();
    }

    /** Answers a proposal: "yes" or "no". */
    void respondMarry(String id, String answer) {
        Intent intent = new Intent(Events.ACTION_REQUEST_RESPONSE_PROPOSE);
        intent.putExtra("jid", id);
        intent.putExtra("answer", answer);
        sendBroadcast(intent);
    }

    @Override
    public void finish() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
