/*
 * Shows the users returned by a search as a list with a load-more footer. onCreate binds the
 * views, registers a receiver for search-result broadcasts and then reads the intent extras, which
 * sends the first request. requestSearch turns the search kind, key, paging range and advanced
 * condition into a request broadcast, and the answer comes back asynchronously to
 * SearchResultReceiver. The users list is owned here and shared with SearchResultAdapter, which
 * also reads the static instance to learn the current search kind. Choosing new interests restarts
 * the search from the first page as an interest search.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.searchuser.entity.AdvanceSearchCondition;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * 搜索结果
 */
public class SearchResultActivity extends TitleBarActivity {
	ListView resultListView;

	/**
	 * Registered in onCreate through registerResultReceiver and unregistered in finish.
	 */
	private BroadcastReceiver resultReceiver = new SearchResultReceiver(this);

	/**
	 * The same list object is handed to SearchResultAdapter, so any change here must be followed
	 * by adapter.notifyDataSetChanged() to show.
	 */
	ArrayList<User> users = new ArrayList<User>();

	SearchResultAdapter adapter = null;
	
	/**
	 * no find bg layout
	 */
	LinearLayout noFindLayout;
	
	/**
	 * 开启爱好筛选功能
	 */
	public final static int START_MYINTEREST_CODE = 1258;
	
	TextView tipView;
	
	View footerView;
	
	RelativeLayout moreLayout;
	
	/**
	 * Set in onCreate and cleared in finish; SearchResultAdapter reads getType() through it to
	 * decide what each row's summary shows.
	 */
	public static SearchResultActivity instance = null;

	private TextView titleText;
	
	/**
	 * morebtn
	 */
	Button moreButton;

	private String title;
	int type;
	String hobby = "";


	/**
	 * Paging bounds are sent as strings with every request; the first page runs from "0" to "19",
	 * and a new interest search resets them to that page.
	 */
	String start = "0";
	String end = 19 + "";

	private String key = "";

	private final int pageSize = 19;

	private TextView plazaNum;
	
	/**
	 * 高级搜索信息
	 */
	private AdvanceSearchCondition condition;

	/**
	 * Search kinds passed in the "type" extra; requestSearch maps each to the server's type
	 * string, and the adapter tests INTERESTS by its literal value 4.
	 */
	public final static int OLD_LAD = 1;
	public final static int SAME_OCCUPATION = 2;
	public final static int CONSTELLATION = 3;
	public final static int INTERESTS = 4;
	public final static int MEACH_ID = 5;
	
	private ImageView messageHintImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "SearchResultActivity");
		addContentLayout(R.layout.search_result);
		instance = this;
		// Must run before readIntentExtras, which writes to titleText and so needs the views bound here.
		setUpViews();
		registerResultReceiver();
		readIntentExtras();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Uses the same tag given to the adapter's recycle tag, so only this page's cached bitmaps
		// are recycled; false here, true in onDestroy.
		App.getApplication(this).getBitmapCache().recycle(false, "SearchResultActivity");
	};

	private void readIntentExtras() {
		title = getIntent().getStringExtra("title");
		titleText.setText(title);
		setCenterTextViewMessage(title);
		hobby = getIntent().getStringExtra("hobby");
		// Stays -1 when the caller sends no type, as when coming from advanced search;
		// requestSearch then adds no "type" extra.
		type = getIntent().getIntExtra("type", -1);
		
		key = getIntent().getStringExtra("key");
		// A missing key becomes "", e.g. when the interest picker returned an empty list and no
		// ids were joined.
		if (key == null)
			key = "";

		condition = (AdvanceSearchCondition) getIntent().getSerializableExtra(
				"data");
		// Sends the first request only after all extras, including the advanced condition, have
		// been read.
		requestSearch();
	

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
	}

	@Override
	public void finish() {
		try {
			// unregisterReceiver throws when the receiver is not registered, e.g. if finish runs a
			// second time, so the error is caught and finishing continues.
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing the static reference makes the adapter's summary check fall back to signatures
		// once this page is gone.
		instance = null;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(this).getBitmapCache().recycle(true, "SearchResultActivity");
	}

	private void setUpViews() {
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		hideTitleBar();
		messageHintImage = (ImageView) findViewById(R.id.iv_message_hint);
		noFindLayout = (LinearLayout) findViewById(R.id.no_find_bg);
		findViewById(R.id.view_back).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.name);
		tipView = (TextView) findViewById(R.id.tip_view);
		findViewById(R.id.choose_again).setOnClickListener(this);
		findViewById(R.id.square_button).setOnClickListener(this);
		resultListView = (ListView) findViewById(R.id.result_listview);

		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView after an adapter is set.
		addMoreFooter();

		adapter = new SearchResultAdapter(users, this);
		adapter.setRecyleTag("SearchResultActivity");
		resultListView.setAdapter(adapter);
		resultListView.setOnItemClickListener(new SearchResultItemClickListener(this));
		setAbsListViewOnScrollListener(resultListView);

		plazaNum = (TextView) findViewById(R.id.plaza_num);
	}

	private void addMoreFooter() {
		footerView = App.layoutinflater.inflate(
				R.layout.settings_button_morebg_layout, null);
		moreLayout = (RelativeLayout) footerView.findViewById(R.id.more_layout);
		moreButton = (Button) footerView.findViewById(R.id.get_more_btn);
		resultListView.addFooterView(footerView, null, false);
		moreButton.setOnClickListener(new SearchResultLoadMoreListener(this));
	}

	private View.OnClickListener clickListener = new SearchResultClickListener(this);
	
	private void registerResultReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
		registerReceiver(resultReceiver, filter);
		
	}

	final void requestSearch() {

		// With sending disabled no request goes out and the list is left as it is; only the
		// progress indicator is hidden.
		if (!App.isSendDataEnable()) {
			dismissLoadingProgress();
		} else {

			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_SEARCH_USER);
			// Only the interest and uid searches carry a key; city, profession and zodiac send
			// just the type, and an unknown type sends neither.
			switch (type) {
			case OLD_LAD:
				intent.putExtra("type", "city");
				break;
			case SAME_OCCUPATION:
				intent.putExtra("type", "profession");
				break;
			case CONSTELLATION:
				intent.putExtra("type", "zodiac");
				break;
			case INTERESTS:
				intent.putExtra("key", key);
				intent.putExtra("type", "interests");
				break;
			case MEACH_ID:
				intent.putExtra("key", key);
				intent.putExtra("type", "uid");
				break;
			}

			intent.putExtra("start", start);
			intent.putExtra("end", end);
			// condition is null unless the page was opened with a "data" extra from advanced
			// search.
			intent.putExtra("condition", condition);
			sendBroadcast(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any returned data with a "list" extra starts a new search.
		if (requestCode == START_MYINTEREST_CODE && data != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Interest> list = (ArrayList<Interest>) data
					.getSerializableExtra("list");
			if (list != null) {
				String ids = null;
				String names = null;
				// Joins ids with "," and names with "、"; picks with ids 3 and 7 and names A and B
				// give key "3,7" and hobby "A、B".
				for (Interest interest : list) {
					if (ids != null) {
						ids = ids + "," + interest.getInterest_id();
						names = names + "、" + interest.getInterest_name();
					} else {
						ids = interest.getInterest_id();
						names = interest.getInterest_name();
					}
				}
				type = INTERESTS;// 4
				key = ids;
				this.hobby = names;
				start = "0";
				end = 19 + "";

				// Puts the load-more footer back if the list currently has none, so the new result
				// set has it.
				if (resultListView.getFooterViewsCount() == 0)
					resultListView.addFooterView(footerView, null, false);

				// Hidden until results for the new search arrive.
				moreLayout.setVisibility(View.GONE);
				requestSearch();
				users.clear();
				adapter.notifyDataSetChanged();
				showLoadingProgress();
			}
		}
	}

	public int getType() {
		return type;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.view_back:
			finish();
			break;

		case R.id.choose_again:
			// Reopens the interest picker with the same marker SearchUserActivity uses; the pick
			// comes back through onActivityResult.
			Intent intent = new Intent(this, MyInterestActivity.class);
			intent.putExtra("interest", SearchUserActivity.FOME_CHATHALL_VIEW);
			startActivityForResult(intent, START_MYINTEREST_CODE);
			break;

		default:
			break;
		}
	}

	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);

		// Only the new-message-hint event animates the hint icon bound in setUpViews.
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			DataUtils.setNewMessageHintAnim(this, messageHintImage);
		}
	}
}
