package com.elvavan.cnmeach.module.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.chat.MessageRecordAdapter;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.Message;

/**
 * "Who visited me": the stored visit notices (message box "visit"), newest at the bottom, 20
 * older ones per pull. A tap opens the visitor's profile.
 */
public class VisitNoticeActivity extends TitleBarActivity {
	final ArrayList<Message> messages = new ArrayList<Message>();
	int loadedCount = 0;
	MessageRecordAdapter adapter;
	PullToRefreshListView refreshView;
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "VisitNoticeActivity");
		addContentLayout(R.layout.message_record_list);
		setCenterTextViewMessage(getString(R.string.string_visit_notice_title));
		refreshView = (PullToRefreshListView) findViewById(R.id.message_record_list);
		ListView listView = refreshView.getRefreshableView();
		adapter = new MessageRecordAdapter(messages, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getAdapter().getItem(position);
				if (item instanceof Message) {
					openVisitor((Message) item);
				}
			}
		});
		refreshView.setOnRefreshListener(new com.elvavan.cnmeach.common.view.PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadMore();
			}
		});
		loadMore();
	}

	@Override
	public void finish() {
		App.dbUtil.updateMessageByType("visit");
		super.finish();
	}

	void openVisitor(Message message) {
		if (message.getFrom() == null || message.getFrom().length() == 0) {
			return;
		}
		User user = new User();
		user.setJid(message.getFrom());
		user.setNick(message.getFromNick());
		Intent intent = new Intent(this, NewFriendInfo.class);
		intent.putExtra("user", user);
		startMyActivity(intent);
	}

	void loadMore() {
		new AsyncTask<String, String, ArrayList<Message>>() {
			@Override
			protected ArrayList<Message> doInBackground(String... params) {
				return App.dbUtil.loadMessageRecord("visit", loadedCount);
			}

			@Override
			protected void onPostExecute(ArrayList<Message> result) {
				if (result != null && result.size() > 0) {
					loadedCount += result.size();
					messages.addAll(0, result);
					adapter.notifyDataSetChanged();
				}
				findViewById(R.id.message_record_empty)
						.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
				refreshView.onRefreshComplete();
			}
		}.execute("");
	}
}
