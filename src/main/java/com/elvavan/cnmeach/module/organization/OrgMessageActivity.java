package com.elvavan.cnmeach.module.organization;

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
import com.elvavan.cnmeach.common.util.InnerGotoManager;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.chat.MessageRecordAdapter;

import net.dalrira.Message;

import java.util.ArrayList;

/**
 * Messages from organisations, kept in the local message records ("orgmsg"): newest at the
 * bottom, older pages by pulling down; a long press deletes one, the title button clears all.
 * Links in a message go to OrgMessageHandler.
 */
public class OrgMessageActivity extends TitleBarActivity {
    private final String tag = "OrgMessageActivity";

    final ArrayList<Message> adapterList = new ArrayList<Message>();
    final ArrayList<Message> recordList = new ArrayList<Message>();
    int loadedCount;
    MessageRecordAdapter adapter;
    PullToRefreshListView pullToRefreshView;
    private final Handler handler = new OrgMessageHandler(this);
    private final OrgMessageReceiver receiver = new OrgMessageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.message_record_list);
        setCenterTextViewMessage(R.string.string_org_message);
        setSlidConfig(SligConfig.NON);
        leftUseImageButton(false);
        setRightButtonName(R.string.string_clean);
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(2, R.string.string_clean_dialog_msg, null);
            }
        });
        pullToRefreshView = (PullToRefreshListView) findViewById(R.id.message_record_list);
        pullToRefreshView.setOnRefreshListener(new RefreshListener(this));
        ListView list = pullToRefreshView.getRefreshableView();
        adapter = new MessageRecordAdapter(adapterList, handler);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(new ItemLongClickListener(this));
        registerReceiver(receiver, new IntentFilter(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE));
        loadMessages();
        App.dbUtil.updateMessageByType("orgmsg");
        notifyUnreadChanged("orgmsg");
    }

    void loadMessages() {
        new LoadMessagesTask(this).execute();
    }

    void updateEmptyState() {
        findViewById(R.id.message_record_empty).setVisibility(adapterList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Asks before deleting: 1 one message, 2 all of them, 3 marking all read. */
    void showConfirmDialog(int actionType, int messageRes, Message msg) {
        AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        creator.setTitle(getString(R.string.home_dialog_title));
        creator.setMessage(getString(messageRes));
        creator.setLeftKeyListener(new DeleteConfirmListener(this, creator, actionType, msg));
        creator.showDialog();
    }

    void removeMessage(Message msg) {
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(adapterList.get(i).getMsgId(), msg.getMsgId())) {
                adapterList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    void resetList() {
        adapterList.clear();
        recordList.clear();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    void markAllRead() {
        adapter.notifyDataSetChanged();
    }

    /** Tells the conversation list that the unread count of this message type changed. */
    void notifyUnreadChanged(String type) {
        Intent intent = new Intent(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE_UNREAD_CHANGED);
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }

    void onReceiveOrgMessage(Message msg) {
        adapterList.add(msg);
        loadedCount++;
        adapter.notifyDataSetChanged();
        pullToRefreshView.getRefreshableView().setSelection(adapterList.size() - 1);
        updateEmptyState();
    }

    /** A server link: "1" opens the screen inside the app it names, else the web page. */
    void jumpToServerPage(String text, String uri, String isOpenNative) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if ("1".equals(isOpenNative)) {
            InnerGotoManager.getInstance().gotoInner(this, handler, uri, text, false);
        } else {
            WebViewManager.getInstance().gotoEventWeb(this, uri, text);
        }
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
