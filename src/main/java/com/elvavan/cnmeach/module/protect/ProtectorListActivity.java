/*
 * Lists the protectors of the user named by the "jid" extra, and its bottom button leads either to
 * the viewer's own protection info or to the enable-protection screen. Each onResume broadcasts a
 * list request, and a ProtectorListReceiver registered in onCreate listens for the list result and
 * finish actions. The users list is handed to ProtectAdapter together with a ProtectorListHandler,
 * and both hold this activity. The isOwner field decides where the bottom button goes.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class ProtectorListActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private ImageButton editButton;
	private FrameLayout bottomButtonLayout;
	private TextView titleView;
	private ListView listView;
	ProtectAdapter adapter;
	/**
	 * Passed to ProtectAdapter in initViews.
	 */
	ArrayList<User> users = new ArrayList<User>();
	private String sex;
	/**
	 * Stays false unless changed: the bottom button then opens EnableProtectActivity, and when
	 * true it opens ProtectInfoActivity with the viewer as protector.
	 */
	boolean isOwner = false;
	private String jid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "ProtectorListActivity");
		this.setContentRes(R.layout.protector_list_layout);
		// Read before initViews and setupTitle, because the adapter takes jid and the title uses
		// sex.
		this.jid = this.getIntent().getStringExtra("jid");
		this.sex = this.getIntent().getStringExtra("sex");
		initViews();
		setupTitle();
		setClickListeners();
		registerProtectorReceiver();
	}

	@Override
	protected void onResume() {
		// Reloads the list each time the screen comes back.
		requestProtectorList();
		showView(bottomButtonLayout);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Pending what-0 messages are dropped so none reach a destroyed activity; the receiver is
		// released in finish, not here.
		if (adapter != null) {
			adapter.clear();
		}
		handler.removeMessages(0);
		App.unregisterActivity(this);
		super.onDestroy();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.view_back);
		editButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		bottomButtonLayout = (FrameLayout) findViewById(R.id.buttom_button_layout);

		listView = (ListView) findViewById(R.id.listview);
		adapter = new ProtectAdapter(this, users, this.jid, false);
		adapter.setmHandler(this.handler);
		listView.setAdapter(adapter);
	}

	private void setupTitle() {
		String title = this.getString(R.string.string_protector);
		// Only "male" selects the "he" string; null or any other value falls to "she".
		if (this.sex != null && this.sex.equals("male")) {
			title = String.format(title, this.getString(R.string.string_he));
		} else {
			title = String.format(title, this.getString(R.string.string_she));
		}
		this.setTextView(titleView, title);
		showView(editButton);
		editButton.setImageResource(R.drawable.info_white_title);
	}

	private void setClickListeners() {
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		bottomButtonLayout.setOnClickListener(this);
	}

	@Override
	public void finish() {
		unregisterProtectorReceiver();
		super.finish();
	}



	private void unregisterProtectorReceiver() {
		try {
			this.unregisterReceiver(protectorListReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestProtectorList() {
		// When offline, no request is sent and no loading indicator appears.
		if (App.isNetAviable()) {
			showLoadingProgress();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_GET_PROTECTOR_LIST);
			intent.putExtra("jid", this.jid);
			this.sendBroadcast(intent);
		}
	}

	private void registerProtectorReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_REQUEST_GET_PROTECTOR_LIST_RESULT);
		filter.addAction(Events.NOTIFY_UI_PROTECTOR_LIST_FINISH);
		registerReceiver(protectorListReceiver, filter);
	}

	/**
	 * Created at construction, before onCreate registers it.
	 */
	private BroadcastReceiver protectorListReceiver = new ProtectorListReceiver(
			this);
	private Handler handler = new ProtectorListHandler(this);

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.view_back:
			finish();
			break;
		case R.id.btn_edit_or_save:
			openIntroductionUrl(this
					.getString(R.string.string_protect_introduction_url));
			break;
		case R.id.buttom_button_layout:
			if (isOwner) {
				openProtectInfo();
			} else {
				openEnableProtect();
			}
			break;
		}
	}

	private void openIntroductionUrl(String url) {
		WebViewManager.getInstance().gotoRenownValueActivity(this, url);
	}

	private void openEnableProtect() {
		// A null or empty jid makes the button a no-op.
		if (this.jid != null && !StringUtil.isEmpty(this.jid)) {
			Intent intent = new Intent(this, EnableProtectActivity.class);
			intent.putExtra("jid", this.jid);
			this.startMyActivity(intent);
		}
	}

	private void openProtectInfo() {
		Intent intent = new Intent(this, ProtectInfoActivity.class);
		intent.putExtra("protector", App.myVcard.getJid());// 守护者的jid
		intent.putExtra("jid", this.jid);// 被守护人的jid
		intent.putExtra("nick", App.myVcard.getNick());
		// The intent is built first, but it is started only when jid is not null.
		if (this.jid != null) {
			this.startMyActivity(intent);
		}
	}
}
