/*
 * Searches organizations by a trimmed keyword and shows the matches as pages in a list, with a
 * "more" footer at the bottom. A search is sent as a broadcast that carries the keyword and a
 * start/end window. The reply is handled in handleSearchOrgResult, which either replaces or
 * appends to the shared results list behind the adapter, depending on isLoadingMore. After each
 * non-empty page the window moves forward. The receiver registered in onCreate is unregistered in
 * finish.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.elvavan.cnmeach.common.view.ALEditText2;

import java.util.ArrayList;

import net.dalrira.SearchOrgResultInfo;
import net.calnovan.ALXmppEvent;

public class FindOrgByAccountActivity extends TitleBarActivity {

	private String activityTag = "FindOrgByAccountActivity";
	ALEditText2 inputEditText;
	RelativeLayout moreLayout;
	Button moreButton;
	TextView noMoreText;
	ListView resultListView;
	private LinearLayout searchKeyLayout;
	ArrayList<SearchOrgResultInfo> results = new ArrayList<SearchOrgResultInfo>();
	SearchOrgResultAdapter adapter = null;
	/**
	 * Start and end of the window sent with each request: 0 and 20 at first, then moved forward by
	 * handleSearchOrgResult after each non-empty page.
	 */
	int startIndex = 0;
	int endIndex = 20;
	/**
	 * When true, handleSearchOrgResult appends the page and keeps the scroll position instead of
	 * clearing results.
	 */
	boolean isLoadingMore = false;
	/**
	 * When set, the next onStart with no results skips the delayed message once and clears the
	 * flag.
	 */
	private boolean skipInitialLoad = false;
	View footerView = null;

	private BroadcastReceiver receiver = new FindOrgResultReceiver(this);

	View.OnClickListener clickListener = new FindOrgClickListener(this);

	private int counter = 0;
	private Handler handler = new FindOrgByAccountHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, activityTag);
		addContentLayout(R.layout.find_org_by_account);
		setFinishActivityRequest(true);
		initViews();
		registerEventReceiver();
	}

	@Override
	protected void onResume() {
		View backBtn = findViewById(R.id.view_back);

		this.setBackView(backBtn);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Only an empty result list triggers message 0 to the handler after 200 ms, so an activity
		// coming back into view keeps the results it already has.
		if (results.size() == 0) {
			if (!skipInitialLoad) {
				handler.sendEmptyMessageDelayed(0, 200);
			} else {
				skipInitialLoad = false;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		App.getApplication(this).getBitmapCache().recycleBitmaps(false, activityTag);
	}

	private void initViews() {
		// custom titlebar
		setCenterTextViewMessage(R.string.string_org_search);
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		findViewById(R.id.view_back).setOnClickListener(clickListener);
		inputEditText = (ALEditText2) findViewById(R.id.input);
		searchKeyLayout = (LinearLayout) findViewById(R.id.chat_main_search_key_btn);
		searchKeyLayout.setOnClickListener(clickListener);
		resultListView = (ListView) findViewById(R.id.result_listview);
		adapter = new SearchOrgResultAdapter(this);
		adapter.setItems(results);
		adapter.setRecyleTag(activityTag);
		// The footer is added before setAdapter, which ListView requires on older Android
		// versions.
		resultListView.addFooterView(createFooterView());
		resultListView.setAdapter(adapter);
		resultListView
				.setOnItemClickListener(new FindOrgItemClickListener(this));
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
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		intentFilter.addAction(Events.ACTION_PAGE_OPENED);
		intentFilter.addAction(Events.NOTIFY_UI_SEARCH_ORG_RESULT);
		registerReceiver(receiver, intentFilter);
	}

	final void startSearch() {

		String keyword = inputEditText.getText().toString().trim();

		// With sending disabled the method returns at once, without even the empty-keyword toast.
		if (!App.isSendDataEnable()) {
			return;
		}
		// The keyword was trimmed, so input made only of spaces is rejected here.
		if (isValidKeyword(keyword)) {
			App.imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

			// The request uses the current window, so once pages have loaded it asks for the next
			// window, not for the range starting at 0.
			sendSearchRequest(keyword, startIndex, endIndex);
			showLoadingProgress();
			onPrepareResources();
		} else {
			dismissLoadingProgress();
			Toast.makeText(this, R.string.chat_main_search_key_content,
					Toast.LENGTH_LONG).show();
		}
	}

	public boolean isValidKeyword(String keyword) {
		return keyword != null && (keyword.length() > 0 );
	}

	@Override
	public void finish() {
		try {
			// unregisterReceiver throws if the receiver is no longer registered, for example when
			// finish runs a second time; the exception is only printed so the activity still
			// finishes.
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(this).getBitmapCache().recycleBitmaps(true, activityTag);
	}

	private void sendSearchRequest(String keyword, int start, int end) {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_SEARCH_ORG);
			intent.putExtra("keyword", keyword);
			// Start and end are sent as strings, not ints.
			intent.putExtra("start", "" + start);
			intent.putExtra("end", "" + end);
			sendBroadcast(intent);
		}
	}

	@Override
	public void handleSearchOrgResult(ALXmppEvent event) {
		super.handleSearchOrgResult(event);
		// Only response code 0 is handled; any other code leaves the loading progress on screen.
		if (event.getResponseCode() == 0) {
			ArrayList<SearchOrgResultInfo> data = (ArrayList<SearchOrgResultInfo>)event.getData();

			dismissLoadingProgress();
			if (data.size() > 0) {
				moreLayout.setVisibility(View.VISIBLE);
				goneViewById(R.id.no_find_bg); // hide the no-result background
				// compute the footer view

				if (data.size() < 20) {
					// A page of fewer than 20 items means nothing follows, so the more button is
					// hidden and unhooked; a page of 20 or more keeps it shown and clickable.
					noMoreText.setVisibility(View.GONE);
					moreButton.setVisibility(View.GONE);
					moreButton.setOnClickListener(null);
				}
				else {
					noMoreText.setVisibility(View.GONE);
					moreButton.setVisibility(View.VISIBLE);
					moreButton.setOnClickListener(clickListener);
				}
				if (!isLoadingMore) {
					results.clear();
				}
				results.addAll(data);
				// For example, 20 accumulated results give startIndex 21 and endIndex 41 for the
				// next request.
				startIndex = results.size() + 1;
				endIndex = startIndex + 20;
				resultListView.setVisibility(View.VISIBLE);
				findViewById(R.id.chat_search_result_view).setVisibility(
						View.VISIBLE);
				if (!isLoadingMore) {
					// Only a fresh search scrolls back to the top; an appended page keeps the
					// position.
					resultListView.setSelection(0);
				}
			} else {
				// An empty first page shows the no-result background, while an empty "more" page
				// keeps the list and shows the no-more text instead.
				if (!isLoadingMore) {
					results.clear();
					findViewById(R.id.chat_search_result_view)
							.setVisibility(View.GONE);
					showById(R.id.no_find_bg);
				} else {
					resultListView.setVisibility(View.VISIBLE);
					findViewById(R.id.chat_search_result_view)
							.setVisibility(View.VISIBLE);
					moreLayout.setVisibility(View.VISIBLE);
					noMoreText.setVisibility(View.VISIBLE);
					moreButton.setVisibility(View.GONE);
					moreButton.setOnClickListener(null);
				}
			}

			try {
				// A failure here is only printed, so the adapter refresh below still runs.
				App.imm.hideSoftInputFromWindow(
						inputEditText.getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The adapter is refreshed only after results has changed, including when it was
			// cleared.
			adapter.notifyDataSetChanged();
		}
	}
}
