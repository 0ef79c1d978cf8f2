/*
 * Searches users by account id and lists the results, with a paging footer under the list. A typed
 * keyword is trimmed and sent in a search-user broadcast with start and end indices. Results, icon
 * downloads and page-opened events come back through FindAccountResultReceiver, registered in
 * onCreate and unregistered in finish. Back, search and the footer's more button all use one
 * FindAccountClickListener. The adapter and the bitmap cache calls use the same tag string.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class FindByAccountActivity extends TitleBarActivity {
	Button moreButton;
	EditText keywordInput;
	ListView resultListView;
	private LinearLayout searchKeyButton;
	RelativeLayout moreLayout;
	TextView noMoreText;

	private String tag = "FindByAccountActivity";

	ArrayList<User> users = new ArrayList<User>();

	SearchResultAdapter resultAdapter = null;

	/**
	 * Paging window sent with each search; the defaults ask for indices 0 to 20.
	 */
	int pageStart = 0;
	int pageEnd = 20;
	boolean hasMore = false;
	// when set, onStart skips the delayed load once
	private boolean skipNextLoad = false;
	

	View footerView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		addContentLayout(R.layout.find_by_account);
		setFinishActivityRequest(true);
		initViews();
		registerEventReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * While no results are held, each start posts message 0 to the handler with a 200 ms delay;
	 * once users has items, nothing is posted.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (users.size() == 0) {
			if (!skipNextLoad) {
				handler.sendEmptyMessageDelayed(0, 200);
			} else {
				skipNextLoad = false;
			}
		}
	}

	/**
	 * Stopping recycles with false; onDestroy recycles again with true for the same tag.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		App.getApplication(
				FindByAccountActivity.this).getBitmapCache()
				.recycle(false, tag);
	}

	private void initViews() {
		setCenterTextViewMessage("搜索用户");
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		findViewById(R.id.view_back).setOnClickListener(clickListener);

		keywordInput = (EditText) findViewById(R.id.input);
		searchKeyButton = (LinearLayout) findViewById(R.id.chat_main_search_key_btn);
		searchKeyButton.setOnClickListener(clickListener);

		resultListView = (ListView) findViewById(R.id.result_listview);
		// The adapter gets the users list and the same tag used for the bitmap cache calls in
		// onStop and onDestroy.
		resultAdapter = new SearchResultAdapter(users,
				5, this);
		resultAdapter.setRecyleTag(tag);
		// Added before setAdapter, which older Android versions require for footer views.
		resultListView.addFooterView(createFooterView());
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(new FindAccountItemClickListener(
				this));
	}

	private View createFooterView() {
		footerView = LayoutInflater.from(this).inflate(
				R.layout.settings_button_morebg_layout, null);
		moreButton = (Button) footerView.findViewById(R.id.get_more_btn);
		noMoreText = (TextView) footerView.findViewById(R.id.no_more_text);
		moreLayout = (RelativeLayout) footerView.findViewById(R.id.more_layout);
		moreButton.setOnClickListener(clickListener);
		return footerView;
	}

	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		filter.addAction(Events.ACTION_PAGE_OPENED);
		registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new FindAccountResultReceiver(
			this);

	/**
	 * Nothing happens when sending is disabled. Otherwise an empty trimmed keyword only shows a
	 * hint toast. A valid keyword hides the soft keyboard, broadcasts the request with the page
	 * window as strings (for example start "0", end "20") and shows the loading indicator.
	 */
	final void searchUser() {
		Intent intent = new Intent();
		String keyword = keywordInput.getText().toString().trim();
		if (App.isSendDataEnable()) {
			if (isValidKeyword(keyword)) {
				intent.setAction(Events.ACTION_REQUEST_SEARCH_USER);
				intent.putExtra("key", keyword);
				intent.putExtra("type", "uid");
				intent.putExtra("start", "" + pageStart);
				intent.putExtra("end", "" + pageEnd);

				App.imm
						.hideSoftInputFromWindow(
								keywordInput.getWindowToken(),
								0); // 强制隐藏键盘
				sendBroadcast(intent);
				showLoadingProgress();
				onPrepareResources();
			} else {
				dismissLoadingProgress();
				Toast
						.makeText(
								this,
								R.string.chat_main_search_key_content,
								Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Receives input that is already trimmed, so a keyword of only spaces counts as empty.
	 */
	public boolean isValidKeyword(String keyword) {
		if (keyword == null || keyword.length() <= 0) {
			return false;
		}
		return true;
	}

	View.OnClickListener clickListener = new FindAccountClickListener(
			this);

	/**
	 * The receiver may already be unregistered, so that failure is caught; the zero transition
	 * removes the exit animation.
	 */
	@Override
	public void finish() {
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(
				FindByAccountActivity.this).getBitmapCache()
				.recycle(true, tag);
	}

	private int unusedIndex = 0;

	private Handler handler = new FocusInputHandler(this);

}
