/*
 * Lets the user pick a city or area for the rankings. onCreate reads the launch intent, builds the
 * views, registers a broadcast receiver and then takes one of two paths: with a bound area it
 * shows that area, hides search and the side bar and broadcasts a request for all locations;
 * without one it shows the user's city from the intent and fills the list from a sorted built-in
 * city array. Requests go out as broadcasts only when App.isSendDataEnable() allows, and answers
 * arrive through the receiver and handleGetCityInArea, which opens a confirm dialog. The return
 * methods set a result only when launched with from_new_rank, then finish.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.android.activity.ActivityHelper;
import com.elvavan.cnmeach.common.view.CustomEditText;
import com.elvavan.cnmeach.common.view.SideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;

import net.calnovan.ALXmppEvent;

public class RankLocationActivity extends TitleBarActivity {
	private ListView cityListView;
	/**
	 * Filled only by loadCityList, so it stays null on the bound-area path.
	 */
	private String[] cityNames;
	/**
	 * Backing list handed to cityAdapter in findViews; loadCityList appends to it and then
	 * notifies the adapter.
	 */
	ArrayList<String> cities = new ArrayList<String>();
	CityAdapter cityAdapter;
	//..app view
	private TextView nowLocationText;
	private CustomEditText searchInput;
	private SideBar sideBar;
	private BroadcastReceiver locationReceiver;
	//..app constant
	private final String TAG = "RankLocationActivity";
	//..app field
	String bindArea="";
	String currentCity = "";
	String areaFrom = "";
	/**
	 * Read from the from_new_rank extra; only when true do the return methods call setResult.
	 */
	private boolean fromNewRank = false;

	/**
	 * The listeners and the result list are created in the constructor because
	 * findViews attaches them during onCreate.
	 */
	public RankLocationActivity() {
		this.locationReceiver = new RankLocationReceiver(this);
		this.locationClickListener = new RankLocationButtonListener(this);
		this.searchWatcher = new RankLocationSearchWatcher(this);
		this.cityResults = new ArrayList<String>();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, TAG);
		addContentLayout(R.layout.rank_location);
		setFinishAllActivityStackRequest();
		setFinishActivityRequest(false);
		
		// A from_new_rank launch gets no left image button, no slide menu and no right button.
		fromNewRank = getIntent().getBooleanExtra("from_new_rank", false);
		if (fromNewRank) {
			leftUseImageButton(false);
			setSlidConfig(SligConfig.NON);
			hideRightButton(true);
		} else {
			if(App.isZoneWeekToLocationClick){
				leftUseImageButton(false);
			}else{
				leftUseImageButton(true);
			}
			leftUseImageButton(true);

		}
		bindArea = App.getBindErea();
		areaFrom = getIntent().getStringExtra("Areafrom");
		// findViews must run before the branches below, because it looks up
		// nowLocationText and sideBar, which both branches use.
		findViews();
		// Registration comes before the all-locations request in the bound-area branch, so the
		// receiver is in place before any reply is broadcast.
		registerLocationReceiver();

		if(!StringUtil.isEmpty(bindArea)){
			//..if has areaCode,show cityNames
			setCenterTextViewMessage(getString(R.string.string_select_your_look_location));
			
			nowLocationText.setText(bindArea + "（当前定位）");
			findViewById(R.id.search_rl).setVisibility(View.GONE);
			findViewById(R.id.select_other_area).setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.GONE);
			requestAllLocations();
			
		}else{
			// Taken from the user_city extra; when null or empty the unknown-location text is
			// shown and currentCity stays empty.
			String areaContent = getUserCity();
			if(!StringUtil.isEmpty(areaContent)){
				this.currentCity = areaContent;
				nowLocationText.setText(areaContent+"(当前定位)");
			}else{
				nowLocationText.setText(getString(R.string.string_unknow_location));
			}
			setCenterTextViewMessage(getString(R.string.string_select_your_into_location));
			loadCityList();
		}
		
		nowLocationText.setOnClickListener(locationClickListener);
	}

	//..request now all areas
	public void requestAllLocations() {
		// With sending disabled the method does nothing and the list stays as it is.
		if (App.isSendDataEnable()) {
			Intent request = new Intent(Events.ACTION_REQUEST_LOCATION_ALL);
			sendBroadcast(request);
		}
	}

	public String getUserCity() {
		return getIntent().getStringExtra("user_city");
	}


	public void requestCityLocation(String cityName) {
		if (App.isSendDataEnable()) {
			// Same guard as requestAllLocations; the city name travels in the cityName extra.
			Intent request = new Intent(Events.ACTION_REQUEST_CITY_LOCATION);
			request.putExtra("cityName", cityName);
			sendBroadcast(request);
		}
	}

	public void requestSetRankLocation(String cityName) {
		if (App.isSendDataEnable()) {
			Intent request = new Intent(Events.ACTION_REQUEST_SET_RANK_LOCATION);
			request.putExtra("cityName", cityName);
			sendBroadcast(request);
		}
	}

	//..registerLocationReceiver
	private void registerLocationReceiver() {
		// Both the all-locations reply and the set-rank-location reply go to the one
		// RankLocationReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_LOCATION_ALL);
		filter.addAction(Events.NOTIFY_UI_SET_RANK_LOCATION);
		registerReceiver(locationReceiver, filter);
	}


	
	private void showCityConfirmDialog(final String cityName, String cityCode) {
		// The template is filled with the first parameter and then the second, in that order.
		String message = String.format(getString(R.string.string_city_location_info), cityName, cityCode);
		AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, "", message);
		dialog.setPostiveButtonName(getString(R.string.dialog_accp));
		dialog.setPostiveButtonListener(new ConfirmCityListener(this,cityName,dialog));
		dialog.setNegativeButtonName(getString(R.string.dialog_cancel));
		dialog.setNegativeButtonListener(new CancelCityListener(this, dialog));
		// Not cancelable, so the dialog closes only through its confirm or cancel listener, both
		// of which receive it.
		dialog.setCancelable(false);
		dialog.showDialog();

	}

	//..app properties
	private View.OnClickListener locationClickListener;
	/**
	 * Created in the constructor and attached to searchInput in findViews.
	 */
	TextWatcher searchWatcher;
	ArrayList<String> cityResults;



	@Override
	public void handleGetCityInArea(ALXmppEvent event) {
		super.handleGetCityInArea(event);
		int errNo = event.getIntData();
		// Only error code 0 opens the confirm dialog; any other value is ignored once the
		// superclass handler has run.
		if (errNo == 0) {
			String areaCode = event.getStrData1();
			String areaName = event.getStrData2() + "地区";
			showCityConfirmDialog(areaCode, areaName);
		}
	}

	public void findViews() {
		searchInput = (CustomEditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(searchWatcher);
		cityListView = (ListView) findViewById(R.id.city_list);
		nowLocationText = (TextView) findViewById(R.id.now_location);
		sideBar = (SideBar)findViewById(R.id.sideBar);
		// cities is handed to the adapter here while still empty and filled later by loadCityList,
		// which calls notifyDataSetChanged.
		cityAdapter = new CityAdapter(cities, RankLocationActivity.this);
		cityListView.setAdapter(cityAdapter);
		// The side bar gets both the list and its adapter so it can move the list.
		sideBar.setListView(cityListView, cityAdapter);
		cityListView.setOnItemClickListener(new RankLocationItemClickListener(this));
		nowLocationText.setOnClickListener(locationClickListener);
	}

	//..set result to group
	public void returnAllAreaResult(String areaCode) {
		// Result code 2 carries select_area_all, while returnWeekAreaResult uses code 1 with
		// select_area_week, so the caller can tell them apart by code.
		if (fromNewRank) {
			Intent intent = new Intent(RankLocationActivity.this, MeachFragment.class);
			intent.putExtra("select_area_all", areaCode);
			setResult(2, intent);
		}
		// Finishes whether or not a result was set.
		myNoTranstionFinish();
	}

	//..set result to group
	public void returnWeekAreaResult(String areaCode) {
		if (fromNewRank) {
			Intent intent = new Intent(RankLocationActivity.this,
					MeachFragment.class);
			intent.putExtra("select_area_week", areaCode);
			setResult(1, intent);
		}
		myNoTranstionFinish();
	}

	public void loadCityList() {
		cityNames = getResources().getStringArray(R.array.china_all_city_item);
		// Sorting with a Chinese-locale Collator orders names by that locale's collation rules
		// instead of raw char values.
		final Collator myCollator = Collator.getInstance(java.util.Locale.CHINESE);
		Arrays.sort(cityNames, myCollator);
		for (int i = 0; i < cityNames.length; i++) {
			cities.add(cityNames[i]);
		}
		this.cityAdapter.notifyDataSetChanged();		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the unconditional registration in onCreate; unregistering a receiver that was
		// never registered throws, so both calls must stay unconditional.
		unregisterReceiver(locationReceiver);
	}


	@Override
	public void finish() {
		super.finish();
		ActivityHelper.onActivityFinish(this);
	}


}
