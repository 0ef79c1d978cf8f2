package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.view.CustomEditText;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.module.personalinfo.User;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks one user: from the favourites (page by page), the users last sent to, or a search by
 * nick. The picked user is returned as the "user" extra ("isformSelectCar" checks a car ride for
 * that user instead).
 */
public class PlazaSelectUserActivity extends TitleBarActivity {
	AlertDialogUtil dialogHelper;
	View favoriteTab;
	View lastedTab;
	View favoriteLayout;
	View emptyView;
	View loadingView;
	View loadMoreView;
	View lastedLoadingView;
	EditText searchEditText;
	PullToRefreshListView pullRefreshListView;
	private ListView favoriteList;
	private ListView lastedList;
	PlazaSelectUserAdapter favoriteAdapter;
	private PlazaSelectUserAdapter lastedAdapter;
	private PlazaSelectUserAdapter searchAdapter;

	ArrayList<User> favoriteUsers = new ArrayList<User>();
	ArrayList<User> lastedUsers = new ArrayList<User>();
	ArrayList<User> searchResults = new ArrayList<User>();
	ArrayList<User> displayList = new ArrayList<User>();
	int favoriteCount = 0;
	int pageIndex = 0;
	int searchStart = 0;
	int searchEnd = 19;
	String searchKeyword = "";
	boolean isSearchMode = false;
	User selectedUser;

	Handler handler = new UserSelectHandler(this);
	private final BroadcastReceiver receiver = new SearchResultReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "PlazaSelectUserActivity");
		addContentLayout(R.layout.plaza_select_user);
		setCenterTextViewMessage(getString(R.string.string_select_user));

		favoriteTab = findViewById(R.id.select_user_tab_favorite);
		lastedTab = findViewById(R.id.select_user_tab_lasted);
		favoriteLayout = findViewById(R.id.select_user_favorite_layout);
		emptyView = findViewById(R.id.select_user_empty);
		loadingView = findViewById(R.id.select_user_loading);
		loadMoreView = findViewById(R.id.select_user_more);
		lastedLoadingView = findViewById(R.id.select_user_lasted_loading);
		searchEditText = (EditText) findViewById(R.id.select_user_search);
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.select_user_search_list);
		favoriteList = (ListView) findViewById(R.id.select_user_favorite_list);
		lastedList = (ListView) findViewById(R.id.select_user_lasted_list);

		favoriteAdapter = new PlazaSelectUserAdapter(handler);
		lastedAdapter = new PlazaSelectUserAdapter(handler);
		searchAdapter = new PlazaSelectUserAdapter(handler);
		favoriteList.setAdapter(favoriteAdapter);
		lastedList.setAdapter(lastedAdapter);
		pullRefreshListView.getRefreshableView().setAdapter(searchAdapter);
		pullRefreshListView.setOnRefreshListener(new PullRefreshListener2(this));

		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		if (searchEditText instanceof CustomEditText) {
			((CustomEditText) searchEditText).setOnClearListener(new SearchClearListener(this));
		}
		loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
		favoriteTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchList(0);
			}
		});
		lastedTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LastedUsersLoadTask(PlazaSelectUserActivity.this).execute("");
			}
		});

		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST);
		filter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
		registerReceiver(receiver, filter);

		switchList(0);
		loadFavoriteUsers();
		if (App.isSendDataEnable()) {
			sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_MY_FAVORITE_LIST));
		}
	}

	@Override
	public void finish() {
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		super.finish();
	}

	/** Reads the current page of favourites from the database. */
	void loadFavoriteUsers() {
		loadingView.setVisibility(View.VISIBLE);
		new FavoriteUsersLoadTask(this).execute("");
	}

	/** Shows the users of one list: 1 the last ones sent to. */
	void loadUsers(int list) {
		if (list == 1) {
			if (lastedUsers != null) {
				Collections.sort(lastedUsers, new NickComparator(this));
			}
			lastedAdapter.setDataSet(lastedUsers);
		}
	}

	/** 0 favourites, 1 last sent to, 2 search results. */
	void switchList(int list) {
		favoriteTab.setSelected(list == 0);
		lastedTab.setSelected(list == 1);
		findViewById(R.id.select_user_favorite_page).setVisibility(list == 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.select_user_lasted_page).setVisibility(list == 1 ? View.VISIBLE : View.GONE);
		pullRefreshListView.setVisibility(list == 2 ? View.VISIBLE : View.GONE);
		if (list == 2) {
			searchAdapter.setDataSet(displayList);
		}
	}

	/** Starts a new search for the keyword. */
	void doSearch(String keyword) {
		isSearchMode = true;
		searchUsers(keyword);
	}

	/** Asks for the next page of users whose nick matches; false when nothing is asked. */
	boolean searchUsers(String keyword) {
		if (TextUtils.isEmpty(keyword) || !App.isSendDataEnable()) {
			return false;
		}
		Intent intent = new Intent(Events.ACTION_REQUEST_SEARCH_USER);
		intent.putExtra("type", "nick");
		intent.putExtra("key", keyword);
		intent.putExtra("start", "" + searchStart);
		intent.putExtra("end", "" + searchEnd);
		sendBroadcast(intent);
		showLoadingProgress();
		return true;
	}

	void onSearchResults(ArrayList<User> results) {
		searchAdapter.setDataSet(results);
	}
}
