/*
 * Shows a pull-to-refresh list of other users: the online hall, or nearby people when the "type"
 * extra is "near". It also has a footer for loading more and up to four avatar slots. Lists are
 * requested by broadcasting an intent with gender, start, end and, in nearby mode, time extras.
 * Results arrive later as events in handleGetNearByList, which appends them to records, the same
 * list the adapter reads. A gender and time filter window is shown through the base class's notice
 * view; closing it after a change calls applyFilter, which marks a reload and requests the first
 * page again. The first request runs 1000 ms after creation, and finish or myNoTranstionFinish
 * cancel pending handler work and unregister the receiver.
 */
package com.elvavan.cnmeach.module.look;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.DateRecords;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

public class NewLookActivity extends TitleBarActivity implements BaseActivity.DismissListener {

	public static final int CHECKAdICON = 10101111;//广告
	public static final int CHECKHALLICON = 1010222;//大厅
	public static final int CHECKNEARBYICON = 1010333;//附近
	public static final int CHECKSEARCHICON = 1010444;//搜索
	public static final int REQUESTOUTIME = 10000;
	/**
	 * Static, so the value set by computePageRange carries over to later instances of this
	 * activity; it can only grow, because computePageRange never lowers it.
	 */
	static int maxRange = 19;
	public static boolean onlineScrolling = false;
	public static boolean nearbyScrolling = false;
	RelativeLayout moreLayout;
	Button getMoreButton;
	TextView noMoreText;
	OnlineListAdapter adapter;
	int primaryIconRes,secondaryIconRes;
	private TextView centerMsg;
	private ImageView messageHintView;
	private NetworkedCacheableImageView firstAvatar;
	private TextView firstNick;
	private LinearLayout firstContainer;
	private NetworkedCacheableImageView secondAvatar;
	private TextView secondNick;
	private LinearLayout secondContainer;
	private NetworkedCacheableImageView thirdAvatar;
	private TextView thirdNick;
	private LinearLayout thirdContainer;
	private NetworkedCacheableImageView fourthAvatar;
	private TextView fourthNick;
	private LinearLayout fourthContainer;
	private View confirmButton;
	TextView femaleFilter;
	TextView maleFilter;
	TextView allFilter;
	TextView time1Filter;
	TextView time3Filter;
	TextView time7Filter;
	ImageButton filterButton;
	private ImageButton rightButton2,leftButton2;
	RelativeLayout noDataView;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private final String cacheTag = "NewLookActivity";
	int mode = 0; //0代表大厅，1代表附近人
	private final long refreshDelay = 1000;
	/**
	 * Set by applyFilter. It makes requestUserList restart at index 0 and makes
	 * handleGetNearByList clear the old records before appending, so a filtered result replaces
	 * the list instead of extending it.
	 */
	boolean reloadPending = false;
	/**
	 * startIndex and endIndex are sent as the "start" and "end" string extras of each request.
	 */
	int startIndex = 0;
	/** Offset of the next page of the list (moves by maxRange + 1 per page). */
	int pageOffset = 5;
	int endIndex = 19;
	/**
	 * Female 0, male 1, all 2. These are constant expressions, so the switch statements can use
	 * them as case labels and they must stay distinct. The time values are the only ones
	 * applyFilter copies into timeRange.
	 */
	private final int genderFemaleValue = 0, genderMaleValue = genderFemaleValue + 1, genderAllValue = genderFemaleValue + 2,
			      time1Value = 1, time3Value = 3, time7Value = 7;
	/**
	 * Starts at 2 (all), but initListAdapter overwrites it. genderFilter drives the filter window
	 * highlights, while pendingGender is what requestUserList actually sends.
	 */
	int genderFilter = 2; // male / female / all
	int pendingGender = 2;
	ArrayList<DateRecords> records = new ArrayList<DateRecords>();
	private boolean onlineMode = true;
	ArrayList<User> users = new ArrayList<User>();
	/**
	 * Registered in registerFilterReceiver and unregistered by finish or myNoTranstionFinish.
	 */
	private BroadcastReceiver receiver = new OnlineUsersReceiver(this);
	private final int hideReferrerMessage = 1;
	private final int showReferrerMessage = 2;
	Handler uiHandler = new ResultHandler(this);
	private View.OnClickListener filterClickListener = new ToolbarClickListener(NewLookActivity.this);
	private boolean stopped = true;
	private PullToRefreshBase.OnRefreshListener refreshListener = new PullRefreshListener(NewLookActivity.this);
	int pageSize = 5;
	boolean loading = false;
	Handler refreshHandler = new RefreshHandler(this);
	private Runnable startupTask = new StartupTask(NewLookActivity.this);
	View filterWindowView = null;
	/**
	 * Checked in onDismiss; only a dismissal with this flag set triggers a new filtered request.
	 */
	boolean filterChanged = false;
	private View.OnClickListener timeFilterClickListener = new FilterChoiceListener(NewLookActivity.this);
	private View.OnClickListener confirmClickListener = new FilterApplyListener(NewLookActivity.this);
	/**
	 * Sent as the "time" extra only in nearby mode, and changed only to 1, 3 or 7 by applyFilter.
	 */
	int timeRange = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same cacheTag is passed to every avatar load here and to releaseCache on stop and
		// destroy, so those calls release this screen's bitmaps.
		App.registerActivity(this, cacheTag);

		String type = getIntent().getStringExtra("type");
		// Any other value, or a missing extra, keeps the online list.
		if("near".equals(type)){
			onlineMode = false;
		}
		
		// computePageRange must run before any request so endIndex matches maxRange.
		addContentLayout(R.layout.new_look_activity);
		this.setFinishActivityRequest(true);
		computePageRange();
		
		// setupTitleBar must run before initListAdapter, which uses filterButton and listView
		// looked up there.
		setupTitleBar();
		registerFilterReceiver();
		initListAdapter();
		initFilterWindow();

		// The first request is deferred by refreshDelay (1000 ms); finish removes startupTask, so
		// it never fires after the screen closes.
		refreshHandler.postDelayed(startupTask, refreshDelay);
		loading = true;
	}

	// Page size derived from the screen aspect ratio, kept no smaller than the current maximum
	private void computePageRange() {
		// Worked example for a 1080x1920 screen: 1920*16/1080 = 28 by integer division, 28 - 28%4
		// = 28, and 28 - 1 = 27 beats 19, so maxRange and endIndex become 27. For 480x800:
		// 12800/480 = 26, then 24, then 23.
		int current = App.screen_height * 16 / App.screen_width;
		int goodX = current - current % 4;
		goodX = (maxRange > goodX - 1) ? (maxRange) : (goodX - 1);
		maxRange = goodX;
		endIndex = maxRange;
	}

	@Override
	protected void onResume() {
		super.onResume(); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases bitmaps cached under cacheTag; destroy passes true where onStop passes false.
		App.getApplication(this).getBitmapCache().releaseCache(true, cacheTag);
	}

	@Override
	protected void onStop() {
		super.onStop();
		App.getApplication(this).getBitmapCache().releaseCache(false, cacheTag);
	}

	@Override
	public void finish() {
		// Cancels the deferred startup request and any queued referrer messages so none run on a
		// finished activity.
		refreshHandler.removeCallbacks(startupTask);
		uiHandler.removeMessages(hideReferrerMessage);
		uiHandler.removeMessages(showReferrerMessage);
		stopped = true;
		// The catch absorbs the IllegalArgumentException Android throws when the receiver was
		// already unregistered, for example by myNoTranstionFinish.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.finish();
	}

	@Override
	public void handleGetNearByList(ALXmppEvent event){
		super.handleGetNearByList(event);
		dismissLoadingProgress();
		// The event carries one page of records as its data and a has-more flag as its boolean.
		ArrayList<DateRecords> loadedRecords = (ArrayList<DateRecords>) event.getData();
		boolean hasMore = event.getBoolean();
		moreLayout.setVisibility(View.VISIBLE);
		// With no further page, the whole more-layout is hidden; otherwise it stays visible with
		// the get-more button shown and the no-more text hidden.
		if (!hasMore) {
			moreLayout.setVisibility(View.GONE);
			noMoreText.setVisibility(View.VISIBLE);
			getMoreButton.setVisibility(View.GONE);
		} else {
			noMoreText.setVisibility(View.GONE);
			getMoreButton.setVisibility(View.VISIBLE);
		}

		// After a filter change the old records are dropped before the new page is added, so the
		// list shows only filtered results.
		if(reloadPending){
			reloadPending = false;
			records.clear();
		}
		if(loadedRecords!=null){
			records.addAll(loadedRecords);
		}
		
		// Tests the accumulated records, not this page. An empty second page after 20 loaded rows
		// keeps noDataView hidden.
		if(records.size() == 0){
			noDataView.setVisibility(View.VISIBLE);
		}else{
			noDataView.setVisibility(View.GONE);
		}
		if(loadedRecords.size() == 0){
			refreshListView.setDisableScrollingWhileRefreshing(true);
		}else{
			adapter.notifyDataSetChanged();
		}
		Message msg = refreshHandler.obtainMessage();
		msg.arg1 = 4;
		refreshHandler.sendMessage(msg);
	}

	@Override
	public void myNoTranstionFinish() {
		// Repeats the cleanup in finish for the base class's no-transition close path, so the same
		// handler work is cancelled and the receiver unregistered.
		super.myNoTranstionFinish();
		refreshHandler.removeCallbacks(startupTask);
		uiHandler.removeMessages(hideReferrerMessage);
		uiHandler.removeMessages(showReferrerMessage);
		stopped = true;
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setupTitleBar() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Placeholder icons; initListAdapter replaces both with the icon for the default gender
		// filter.
		primaryIconRes = R.drawable.toolbar_icon_gender_button_selector;
		secondaryIconRes = R.drawable.toolbar_icon_gender_button_selector;
		View customView = inflater.inflate(R.layout.casual_look_title, null);
		leftButton2 = (ImageButton) customView.findViewById(R.id.button_left);
		rightButton2 = (ImageButton) customView.findViewById(R.id.button_right);
		filterButton = (ImageButton) customView.findViewById(R.id.button_filter);
		leftButton2.setOnClickListener(filterClickListener);
		rightButton2.setOnClickListener(filterClickListener);
		filterButton.setOnClickListener(filterClickListener);
		centerMsg = (TextView) customView.findViewById(R.id.center_msg);
		// mode mirrors onlineMode: 0 for the hall, 1 for nearby; applyFilter picks its base icon
		// by it.
		if(onlineMode){
			centerMsg.setText(getString(R.string.string_casual_look_activity_title));
			mode = 0;
		}else{
			centerMsg.setText(getString(R.string.chat_main_nearby_tips_text));
			mode  = 1;
		}
		addCustomTitleBarView(customView);
		messageHintView = (ImageView)findViewById(R.id.iv_message_hint);
		noDataView = (RelativeLayout) findViewById(R.id.no_date_view);
		firstContainer = (LinearLayout) findViewById(R.id.referrer_person1_layout);
		firstAvatar = (NetworkedCacheableImageView) findViewById(R.id.avator_img1);
		firstNick = (TextView) findViewById(R.id.user_name_1);
		secondContainer = (LinearLayout) findViewById(R.id.referrer_person2_layout);
		secondAvatar = (NetworkedCacheableImageView) findViewById(R.id.avator_img2);
		secondNick = (TextView) findViewById(R.id.user_name_2);
		thirdContainer = (LinearLayout) findViewById(R.id.referrer_person3_layout);
		thirdAvatar = (NetworkedCacheableImageView) findViewById(R.id.avator_img3);
		thirdNick = (TextView) findViewById(R.id.user_name_3);
		fourthContainer = (LinearLayout) findViewById(R.id.referrer_person4_layout);
		fourthAvatar = (NetworkedCacheableImageView) findViewById(R.id.avator_img4);
		fourthNick = (TextView) findViewById(R.id.user_name_4);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
		listView = refreshListView.getRefreshableView();
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDividerHeight(1);
		listView.setDivider(getResources().getDrawable(
				R.drawable.org_list_line_bg));
		// The footer is added before initListAdapter calls setAdapter, which older Android
		// versions require for footers. Passing false makes it unselectable.
		listView.addFooterView(createFooterView(), null, false);
		refreshListView.setOnRefreshListener(refreshListener);
		listView.setOnItemClickListener(new OnlineItemClickListener(NewLookActivity.this));
	}

	/**
	 * Builds a User holding only the jid and opens the friend-info screen with it. The intent is
	 * created up front but used only for another user.
	 */
	void openUserInfo(final DateRecords info) {
		Intent intent = new Intent();
		// Tapping your own entry opens nothing.
		if (!info.getJid().equals(App.myVcard.getJid())) {
			User user = new User();
			user.setJid(info.getJid());
			intent.setClass(NewLookActivity.this, NewFriendInfo.class);
			intent.putExtra("user", user);
			startMyActivity(intent);
		}
	}

	private void initListAdapter() {
		// A "male" profile defaults the filter to female; any other value defaults it to male.
		// Both pendingGender and genderFilter are set so requests and highlights agree.
		if (App.myVcard.getSex().equals("male")) {
			pendingGender = genderFemaleValue;
			genderFilter = genderFemaleValue;
			filterButton.setImageResource(R.drawable.toolbar_icon_female_button_selector);
			//女性对应女性图标
			primaryIconRes = R.drawable.toolbar_icon_female_button_selector;
			secondaryIconRes = R.drawable.toolbar_icon_female_button_selector;
		} else {
			pendingGender = genderMaleValue;
			genderFilter = genderMaleValue;
			filterButton.setImageResource(R.drawable.toolbar_icon_male_button_selector);
			//男性对应男性图标
			primaryIconRes = R.drawable.toolbar_icon_male_button_selector;
			secondaryIconRes = R.drawable.toolbar_icon_male_button_selector;
		}
		// The adapter wraps the records list itself, so handleGetNearByList only needs to change
		// records and call notifyDataSetChanged.
		adapter = new OnlineListAdapter(records,NewLookActivity.this);
		listView.setAdapter(adapter);
	}

	private View createFooterView() {
		View view = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
		getMoreButton = (Button) view.findViewById(R.id.get_more_btn);
		noMoreText = (TextView) view.findViewById(R.id.no_more_text);
		moreLayout = (RelativeLayout) view.findViewById(R.id.more_layout);
		moreLayout.setVisibility(View.GONE);
		getMoreButton.setOnClickListener(new RefreshClickListener(this));
		return view;
	}
	
	private void registerFilterReceiver() {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Events.NOTIFY_UI_RECEIVE_THE_USER_LIST_OF_ONLINE);
			filter.addAction(Events.NOTIFY_UI_RECEIVE_THE_USER_LIST_OF_LOCAL_PEOPLE);
			filter.addAction(Events.NOTIFY_UI_NETWORK_OUT_OF_SERVICE);
			filter.addAction(Events.NOTIFY_UI_GET_NEARBY_USERS);
			filter.addAction(Events.ACTION_PAGE_OPENED);
			filter.addAction(Events.NOTIFY_UI_NEW_PEOPLE_RESULT);
			registerReceiver(receiver, filter);
	}
	
	/**
	 * Requires a non-empty list, because slot one reads users.get(0) unconditionally. Sizes 1 to 3
	 * fill that many slots and hide the rest; any larger size takes the default branch and shows
	 * exactly four, so a list of 6 shows users 0 to 3.
	 */
	void showUserSlots(ArrayList<User> users) {
		int usersSize = users.size();

			showView(firstContainer);
			firstNick.setText("");
			firstNick.setText(users.get(0).getNick());
			// Each avatar is reset to the default image before its async load, so the slot never
			// shows the previous user's picture while loading.
			firstAvatar.setImageResource(R.drawable.avatar__);
			firstAvatar.loadImage(
					App.getBareFileId(users.get(0).getmAvatar()), 
					false, 
					10, 
					cacheTag
					);
			switch (usersSize) {
			case 1:
				goneView(secondContainer);
				goneView(thirdContainer);
				goneView(fourthContainer);
				break;
			case 2:
				showView(secondContainer);
				secondNick.setText("");
				secondNick.setText(users.get(1).getNick());
				secondAvatar.setImageResource(R.drawable.avatar__);
				secondAvatar.loadImage(
						App.getBareFileId(users.get(1).getmAvatar()), 
						false, 
						10, 
						cacheTag
						);
				goneView(thirdContainer);
				goneView(fourthContainer);
				break;
			case 3:
				showView(secondContainer);
				showView(thirdContainer);
				secondNick.setText("");
				thirdNick.setText("");
				secondNick.setText(users.get(1).getNick());
				thirdNick.setText(users.get(2).getNick());
				secondAvatar.setImageResource(R.drawable.avatar__);
				secondAvatar.loadImage(
						App.getBareFileId(users.get(1).getmAvatar()), 
						false, 
						10, 
						cacheTag
						);
				thirdAvatar.setImageResource(R.drawable.avatar__);
				thirdAvatar.loadImage(
						App.getBareFileId(users.get(2).getmAvatar()), 
						false, 
						10, 
						cacheTag
						);

				goneView(fourthContainer);
				break;
			default:
				showView(secondContainer);
				showView(thirdContainer);
				showView(fourthContainer);
				secondNick.setText("");
				thirdNick.setText("");
				fourthNick.setText("");
				secondNick.setText(users.get(1).getNick());
				thirdNick.setText(users.get(2).getNick());
				fourthNick.setText(users.get(3).getNick());
				secondAvatar.setImageResource(R.drawable.avatar__);
				secondAvatar.loadImage(
						App.getBareFileId(users.get(1).getmAvatar()), 
						false, 
						10, 
						cacheTag
						);
				thirdAvatar.setImageResource(R.drawable.avatar__);
				thirdAvatar.loadImage(
						App.getBareFileId(users.get(2).getmAvatar()), 
						false, 
						10, 
						cacheTag
						);
				fourthAvatar.setImageResource(R.drawable.avatar__);
				fourthAvatar.loadImage(
						App.getBareFileId(users.get(3).getmAvatar()), 
						false, 
						10, 
						cacheTag
						);
				break;
			}
		}
	
	final void showFilterDialog() {
		String[] items = getResources().getStringArray(R.array.nearbyfilter);
		// Chooses between two dialog implementations by App.isUseNewDialog. Both list the
		// R.array.nearbyfilter items and offer only a cancel button.
		if(!App.isUseNewDialog){
			final AlertDialogUtil filterDialog = new AlertDialogUtil(NewLookActivity.this, true,
					false, getString(R.string.title_nearby_filter), items);
			filterDialog.setPostiveButtonName(getString(R.string.dialog_cancel));
			filterDialog.setPostiveButtonListener(new CancelButtonListener(NewLookActivity.this, filterDialog));
			filterDialog.setItemListener(new GenderFilterDialogListener(NewLookActivity.this, filterDialog));
			filterDialog.showDialog();
		}else{
			AlertDialogCreator creator = AlertDialogCreator
					.createNoButtonWithListItemDialog(NewLookActivity.this, false,
							items);
			creator.setCentralButtonName(getString(R.string.dialog_cancel));
			creator.setItemClickListener(new GenderSelectListener(NewLookActivity.this, items));
			creator.showDialog();
			
		}
	}
	
	final void requestUserList() {
		// Does nothing when sending is disabled. Otherwise it sends a broadcast; results arrive
		// asynchronously as events, not from this call.
		if(App.isSendDataEnable()){
			showLoadingProgress();
			// A pending reload resets the window to the first page. With maxRange 27, it sends
			// start "0" and end "27".
			if(reloadPending){
				startIndex = 0;
				endIndex = maxRange;
			}
			Intent intent ;
			if(onlineMode){
				intent = new Intent(Events.ACTION_REQUEST_THE_USER_LIST_OF_ONLINE);
			}else{
				intent = new Intent(Events.ACTION_REQUEST_NEARBY_USERS);
			}
			// Uses pendingGender, not genderFilter. Any value outside 0 to 2 adds no gender extra.
			switch (pendingGender) {
			case genderFemaleValue:
				intent.putExtra("gender", "female");
				break;
			case genderMaleValue:
				intent.putExtra("gender", "male");
				break;
			case genderAllValue:
				intent.putExtra("gender", "all");
				break;
			}
			intent.putExtra("start", startIndex+"");
			intent.putExtra("end", endIndex+"");
			// Only the nearby request carries the time range.
			if(!onlineMode){
				intent.putExtra("time", timeRange+"");
			}
			sendBroadcast(intent);
		}
	}

	@Override
	public void iwCallback(ImageWorkerParams ip) {
		// Moves the adapter refresh onto the UI thread, since the view must be updated there
		// whatever thread the image worker uses.
		runOnUiThread(new AdapterRefresher(this));
	}
	
    private void initFilterWindow() {
    	LayoutInflater inflater = LayoutInflater.from(this);
    	View windowView = inflater.inflate(R.layout.casual_look_window, null);
    	confirmButton = windowView.findViewById(R.id.comfire);
    	femaleFilter = (TextView)windowView.findViewById(R.id.filter_female);
    	maleFilter = (TextView)windowView.findViewById(R.id.filter_male);
    	allFilter = (TextView)windowView.findViewById(R.id.filter_all);
    	time1Filter = (TextView)windowView.findViewById(R.id.filter_time1);
    	time3Filter = (TextView)windowView.findViewById(R.id.filter_time3);
    	time7Filter = (TextView)windowView.findViewById(R.id.filter_time7);
    	// All six gender and time choices share one listener, while confirm and the empty area get
    	// their own.
    	time7Filter.setOnClickListener(timeFilterClickListener);
    	time3Filter.setOnClickListener(timeFilterClickListener);
    	time1Filter.setOnClickListener(timeFilterClickListener);
    	allFilter.setOnClickListener(timeFilterClickListener);
    	maleFilter.setOnClickListener(timeFilterClickListener);
    	femaleFilter.setOnClickListener(timeFilterClickListener);
    	confirmButton.setOnClickListener(confirmClickListener);
    	windowView.findViewById(R.id.empty).setOnClickListener(new FilterToggleListener(NewLookActivity.this));
    	// Highlights start from genderFilter, which initListAdapter has already set.
    	updateFilterBackgrounds();
    	setNoticeView(windowView,true);
    	setNoticeDuration(1000L);
    	setNoticeAutoClose(false);
    	// Registering this activity as the back listener routes the notice window's show and
    	// dismiss to onShow and onDismiss.
    	setBackListener(this);
    	// Kept so onShow can set its blurred background.
    	filterWindowView = windowView;
    }

	private void updateFilterBackgrounds() {
		// The selected option gets the drawable without "bg" in its name and the other two get the
		// bg variants. For example, genderFilter 1 marks male with look_choose_middle.
		switch (genderFilter) {
		case genderFemaleValue:
			setBackgroundRes(femaleFilter, R.drawable.look_choose_left);
			setBackgroundRes(maleFilter, R.drawable.look_choose_bg_middle);
			setBackgroundRes(allFilter, R.drawable.look_choose_bg_right);
			break;
		case genderMaleValue:
			setBackgroundRes(femaleFilter, R.drawable.look_choose_bg_left);
			setBackgroundRes(maleFilter, R.drawable.look_choose_middle);
			setBackgroundRes(allFilter, R.drawable.look_choose_bg_right);
			break;
		case genderAllValue:
			setBackgroundRes(femaleFilter, R.drawable.look_choose_bg_left);
			setBackgroundRes(maleFilter, R.drawable.look_choose_bg_middle);
			setBackgroundRes(allFilter, R.drawable.look_choose_right);
			break;
		}
	}

	@Override
	public void onShow() {
		setBackgroundRes(filterWindowView, R.drawable.background_blur);
	}

	@Override
	public void onDismiss() {
		// The flag is cleared before applying, so each change triggers at most one filtered
		// request.
		if(filterChanged ){
			filterChanged = false;
			applyFilter(genderFilter, timeRange);
		}
	}

	public void onTimeout() {
		
	}

	// In nearby mode the filter only applies while distance display is enabled
	void applyFilter(int gender, int time) {
		// The whole method does nothing when sending is disabled.
		if(App.isSendDataEnable()){
			int iconRes;
			// iconRes starts from the mode's icon, and the gender switch then replaces it. A
			// gender outside 0 to 2 keeps that base icon and sends no gender extra.
			if(mode == 0){
				iconRes = primaryIconRes;
			}else{
				iconRes = secondaryIconRes;
				if(!App.sysSettings.isShowDistance()){
					return;
				}
			}
			switch (gender) {
			case genderFemaleValue:
				// Each gender branch logs the same analytics event name with its own label value.
				UmengUtils.logEvent(this, "SEARCH_USER_GENDER_FILTER", new String[]{"\u6027\u522b"},
						new String[]{"\u5973"});
				iconRes = R.drawable.toolbar_icon_female_button_selector;
				break;
			case genderMaleValue:
				UmengUtils.logEvent(this, "SEARCH_USER_GENDER_FILTER", new String[]{"\u6027\u522b"},
						new String[]{"\u7537"});
				iconRes = R.drawable.toolbar_icon_male_button_selector;
				break;
			case genderAllValue:
				UmengUtils.logEvent(this, "SEARCH_USER_GENDER_FILTER", new String[]{"\u6027\u522b"},
						new String[]{"\u5168\u90e8"});
				iconRes = R.drawable.toolbar_icon_all_button_selector;
				break;
			}
			// Only 1, 3 or 7 change timeRange. Any other value, such as 5, leaves the previous
			// range in place.
			switch (time) {
			case time1Value:
				timeRange = time1Value;
				break;
			case time3Value:
				timeRange = time3Value;
				break;
			case time7Value:
				timeRange = time7Value;
				break;
			}
			// These fields must be set before requestUserList, which reads pendingGender,
			// reloadPending and timeRange to build the first-page request.
			pendingGender = gender;
			reloadPending = true;
			pageSize = 5;
			primaryIconRes = iconRes;
			loading = true;
			filterButton.setImageResource(primaryIconRes);
			requestUserList();
			// Shows the pull-to-refresh header while the filtered request is in flight.
			refreshListView.refreshingHeader();
		}
	}

    @Override
    public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		// Only the SHOW_NEW_MESSAGE_HINT event type starts the new-message hint animation.
		if(event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT){
			DataUtils.setNewMessageHintAnim(this, messageHintView);
		}
    }
}
