/*
 * Fragment form of the account search: it shows a result list with a paging footer and sends
 * search-user broadcasts through its host activity. The host must be a BaseActivity, because
 * receiver registration and the loading indicator are called on that cast. Views are found through
 * getView, so they are set up in onActivityCreated, after onCreateView has inflated the layout.
 * The receiver stays registered until onDestroy. search starts a new query and resets paging
 * first.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class SeachResultFragment extends Fragment {
	ListView resultListView;
	RelativeLayout moreLayout;
	Button moreButton;
	TextView noMoreText;
	String keyword;
	private EditText keywordInput;

	/**
	 * Same tag string as FindByAccountActivity, so the adapter and the bitmap cache calls here
	 * share that key with the activity.
	 */
	private String tag = "FindByAccountActivity";

	ArrayList<User> users = new ArrayList<User>();

	SearchResultAdapter resultAdapter = null;

	int pageStart = 0;
	int pageEnd = 20;
	boolean hasMore = false;
	// when set, onStart skips the delayed load once
	private boolean skipNextLoad = false;


	View footerView = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		return View.inflate(getActivity(), R.layout.find_by_account, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initViews();

		registerSearchReceiver();
	}

	/**
	 * getView is null before onCreateView returns and after the view is destroyed, so this only
	 * works in between.
	 */
	public View findViewInLayout(int id) {
		return getView().findViewById(id);
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * With an empty result list, each start posts message 0 to the handler after 200 ms.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (users.size() == 0) {
			if (!skipNextLoad) {
				handler.sendEmptyMessageDelayed(0, 200);
			} else {
				skipNextLoad = false;
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		App.getApplication(
				getActivity()).getBitmapCache()
				.recycle(false, tag);
	}

	private void initViews() {
		keywordInput = (EditText) findViewInLayout(R.id.input);

		resultListView = (ListView) findViewInLayout(R.id.result_listview);
		resultAdapter = new SearchResultAdapter(users,
				5, getActivity());
		resultAdapter.setRecyleTag(tag);
		// Added before setAdapter, as older Android versions require for footer views.
		resultListView.addFooterView(createFooterView());
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(new SearchResultFragmentItemClickListener(this));
	}

	private View createFooterView() {
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.settings_button_morebg_layout, null);
		moreButton = (Button) footerView.findViewById(R.id.get_more_btn);
		noMoreText = (TextView) footerView.findViewById(R.id.no_more_text);
		moreLayout = (RelativeLayout) footerView.findViewById(R.id.more_layout);
		moreButton.setOnClickListener(clickListener);
		return footerView;
	}

	private void registerSearchReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		filter.addAction(Events.ACTION_PAGE_OPENED);
		((BaseActivity) getActivity()).registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new SearchResultFragmentReceiver(this);

	void showView(int id){
		findViewInLayout(id).setVisibility(View.VISIBLE);
	}

	void hideView(int id){
		findViewInLayout(id).setVisibility(View.GONE);
	}

	/**
	 * Resets the window to 0..20, clears hasMore and stores the keyword, so a new query does not
	 * carry on the previous paging.
	 */
	public void search(String keyword) {
		hasMore = false;
		pageStart = 0;
		pageEnd = 20;
		this.keyword = keyword;
		requestSearch(keyword);
	}

	/**
	 * Unlike search, this leaves pageStart, pageEnd and the stored keyword as they are and sends
	 * whatever window is currently set. The keyword is not trimmed here. With sending disabled
	 * nothing happens; a null or empty keyword only shows a hint toast.
	 */
	void requestSearch(String keyword) {
		Intent intent = new Intent();
		if (App.isSendDataEnable()) {
			if (isValidKeyword(keyword)) {
				intent.setAction(Events.ACTION_REQUEST_SEARCH_USER);
				intent.putExtra("key", keyword);
				intent.putExtra("type", "uid");
				intent.putExtra("start", "" + pageStart);
				intent.putExtra("end", "" + pageEnd);
				getActivity().sendBroadcast(intent);
				((BaseActivity) getActivity()).showLoadingProgress();
			} else {
				((BaseActivity) getActivity()).dismissLoadingProgress();
				Toast
						.makeText(getActivity(),
								R.string.chat_main_search_key_content,
								Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	public boolean isValidKeyword(String keyword) {
		if (keyword == null || keyword.length() <= 0) {
			return false;
		}
		return true;
	}

	View.OnClickListener clickListener =  new SearchResultFragmentClickListener(this);

	/**
	 * Unregistering a receiver that is not registered throws; the exception is caught and logged.
	 */
	public void unregisterSearchReceiver() {
		try {
			getActivity().unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Destroy removes the receiver and recycles with true, while onStop recycles with false.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterSearchReceiver();
		App.getApplication(
				getActivity()).getBitmapCache()
				.recycle(true, tag);
	}

	private int unusedIndex = 0;

	private Handler handler = new SearchResultFragmentHandler(this);

}
