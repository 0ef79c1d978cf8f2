/*
 * Shows the locally stored gifts in a list and lets the user filter them by category, sort them by
 * popularity, sales or price, and send one to a user. onCreate reads the intent extras, builds the
 * views and posts a delayed start. LoadCategoriesTask then fills allGifts and the category list,
 * and showCategories creates the gift adapter and the category grid. Later sort clicks run
 * LoadGiftsTask and category picks run LoadCategoryGiftsTask; both replace the contents of
 * displayedGifts, the list the adapter holds. Sending goes through onSendGiftButtonClickCallback,
 * which checks block flags and balance and then broadcasts a give request, opens an edit screen,
 * shows a shortfall dialog or, in throw-ball mode, returns the gift as the result.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftCategoryItem;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;

import java.util.ArrayList;

import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * The gift adapter calls back into onSendGiftButtonClickCallback through setCallback in
 * showCategories; onShow and onDismiss track the pop window state that togglePopWindow reads.
 */
public class GiftCategoryActivity extends TitleBarActivity implements BaseActivity.DismissListener,
		PopupHelper.PopupClosedListener, GiftPopWindow.SendGiftCallback {
	/**
	 * Set in onCreate and cleared in finish; the send paths check it before calling finish on it.
	 */
	public static GiftCategoryActivity instance = null;
	/**
	 * Read from the "direct" extra and handed to the gift adapter through setDirect.
	 */
	private boolean directSend;
	private ListView giftListView;
	private GiftCategoryAdapter giftAdapter;
	private TextView titleTextView;
	private GridView categoryGrid;
	private ImageView messageHintImage;
	private CategoryGridAdapter categoryAdapter;
	/**
	 * From the "close" extra. When true, a successful send or a block notice finishes this
	 * activity and NewFriendInfo.instance, if it is set.
	 */
	private boolean closeAfterSend = false;
	private boolean showMenu = true;
	private boolean isThrowBall = false;
	/**
	 * Every loader clears and refills this same list instead of replacing it, because the adapter
	 * holds this instance; assigning a new list here would leave the adapter showing stale items.
	 */
	private ArrayList<Gifts> displayedGifts = new ArrayList<Gifts>();
	/**
	 * Filled by the background category load and set to null once its contents move into
	 * displayedGifts. It is only read again in showCategories, which runs once.
	 */
	private ArrayList<Gifts> allGifts = new ArrayList<Gifts>();
	/**
	 * Shared with CategoryGridAdapter; initCategoryGrid inserts the "all gifts" entry at index 0,
	 * so grid positions are offset by one from the database list.
	 */
	ArrayList<GiftCategory> categories = new ArrayList<GiftCategory>();
	/**
	 * Makes scheduleLoadAndRegister post the delayed load only once per activity instance.
	 */
	private boolean categoriesLoaded = false;

	/**
	 * A null or empty value means no category filter is active.
	 */
	String selectedCategoryId;

	/**
	 * queryCategoryGifts reassigns this field on the background thread, and
	 * LoadCategoryGiftsTask.onPostExecute reads it on the main thread after that.
	 */
	private ArrayList<Gifts> queriedGifts = new ArrayList<Gifts>();
	/**
	 * Request code for the custom gift editor; onActivityResult routes a RESULT_OK answer to
	 * sendEditedGift.
	 */
	private final int EDIT_GIFT_REQUEST_CODE = 100;
	/**
	 * Set by onShow and cleared by onDismiss, so togglePopWindow knows whether to dismiss or bind.
	 */
	private boolean popWindowShowing = false;


	User user;
	/**
	 * Holds the last non-custom gift whose give request was broadcast.
	 */
	private Gifts pendingGift;
	private View backView;


	View topView;
	View myBalanceLayout;
	private Animation bottomDownAnim;
	private Animation bottomUpAnim;
	private Animation titleDownAnim;
	private Animation titleUpAnim;
	View titleLayout;

	private View.OnClickListener leftButtonListener=new LeftButtonClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener=new GiftItemClickListener(this);
	private final int SORT_HOT = 0;
	private final int SORT_SELL = 1;
	private final int SORT_PRICE = 2;
	private final int SORT_CATEGORY = 3;
	/**
	 * Current sort mode. SORT_CATEGORY marks a category filter; selectSortMode then treats any sort
	 * button as a change, because no sort constant equals it.
	 */
	private int sortMode = SORT_HOT;
	/**
	 * Direction for the next price click. selectSortMode flips it after each price request, and the
	 * hot and sell sorts reset it to true.
	 */
	boolean priceAscending = true;
	private final String unselectedColor = "#ffffff";
	private final String selectedColor = "#ff9a17";

	/**
	 * Money type codes passed to showNotEnoughDialog; only yuanbaoMoneyType is compared there, and
	 * it picks the yuanbao text and the combined-coin shortfall.
	 */
	private final int yuanbaoMoneyType = 602;
	private final int goldMoneyType = 608;
	/**
	 * Balances start at -1 until set; refreshBalances shows any value below 1 as 0, so -1 is
	 * displayed as "0".
	 */
	long goldBalance = -1;
	long yinbiBalance = -1;

	/**
	 * Price of the gift last chosen for sending, as a decimal string; set in
	 * onSendGiftButtonClickCallback and read by both getGoiddifference overloads.
	 */
	private String priceText = "0";
	/**
	 * Registered in registerReceivers; unregistered in finish, or in onDestroy when the activity
	 * is destroyed without finishing.
	 */
	private BroadcastReceiver eventReceiver=new GiftBroadcastReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order below matters: the content layout must be added before loadAnimations and
		// setUpViews look up its views, and scheduleLoadAndRegister needs the giftListView that
		// setUpViews assigns.
		App.registerActivity(this, "GiftCategoryActivity");
		addContentLayout(R.layout.gift_category_activity);
		instance = this;
		// Throws when the extras lack a user outside throw-ball mode, which aborts onCreate.
		readIntentExtras();
		loadAnimations();
		loadBitmapDrawable();
		setUpViews();
		scheduleLoadAndRegister();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Asks for the recharge package list on every resume; the reply action
		// NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST is one of those registered in registerReceivers.
		sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onStart() {
		super.onStart();

	}
	@Override
	protected void onStop() {
		super.onStop();
		// Recycles this screen's cached bitmaps under the same tag the gift adapter is given,
		// passing false here and true in onDestroy.
		App.getApplication(this).getBitmapCache().recycleBitmaps(false, "GiftCategoryActivity");
	}

	@Override
	public void finish() {
		super.finish();
		// Cleared before the receiver is removed, so the send paths that call finish and then test
		// instance find it already null.
		instance = null;
		// An exception from unregistering is caught and printed so finish still completes.
		try{
			unregisterReceiver(eventReceiver);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyBitmapDrawable();
		// The adapter is null when showCategories never ran, for example when the category load
		// returned null.
		if(giftAdapter != null) {
			giftAdapter.clear();
			giftAdapter = null;			
		}
		// Destroyed without finish (a configuration change, or the system), the receiver that
		// finish unregisters is unregistered here.
		if (!isFinishing()) {
			unregisterReceiver(eventReceiver);
		}
		App.getApplication(this).getBitmapCache().recycleBitmaps(true, "GiftCategoryActivity");
	}

	/**
	 * The user, close, showMenu, isThrowBall and direct extras are read here; a missing user is
	 * only allowed in throw-ball mode, where sending returns the gift instead of broadcasting it.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		user = (User) intent.getSerializableExtra("user");
		closeAfterSend = intent.getBooleanExtra("close", false);
		showMenu = intent.getBooleanExtra("showMenu", true);
		isThrowBall = intent.getBooleanExtra("isThrowBall", false);
		directSend = intent.getBooleanExtra("direct", false);

		if (!isThrowBall && null == user) {
			throw new IllegalArgumentException("user can't be empty");
		}
	}


	private void setUpViews() {
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		// The custom title is inflated without a parent and handed to addCustomTitleBarView below.
		View layout = App.layoutinflater.inflate(R.layout.send_gift_cutom_title, null);
		titleTextView = ((TextView) layout.findViewById(R.id.title));
		titleLayout = layout.findViewById(R.id.layout_title);

		backView = layout.findViewById(R.id.view_back);
		setViewOnclickListener(backView, new BackButtonClickListener(this));
		setViewOnclickListener(titleLayout, new TitleClickListener(this));

		addCustomTitleBarView(layout);
		setCenterTextViewMessage(R.string.string_choose_gift);
		setCenterMsgDrawable(R.drawable.gift_bar_icon_arrow, 2);
		leftUseImageButton(false);
		setLeftButtonImageSrc(R.drawable.setting_navi_bar_button);
		setLeftButtonClickListener(leftButtonListener);
		messageHintImage = (ImageView) findViewById(R.id.iv_message_hint);
		giftListView = (ListView) findViewById(R.id.list_gift_category);
		giftListView.setCacheColorHint(Color.TRANSPARENT);
		giftListView.setOnItemClickListener(itemClickListener);
		giftListView.setVisibility(View.VISIBLE);
		giftListView.setOnTouchListener(new ListTouchListener(this));

		initScrollListener();
		initRechargeButton();

		// The listener gets the inflated title layout so it can act once that layout has been
		// measured.
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new GuildMarginLayoutListener(this, layout));
	}
	
	private void scheduleLoadAndRegister() {
		if (!categoriesLoaded) {
			categoriesLoaded = true;
			// The load starts 500 ms after onCreate through a Handler created on the main thread.
			new Handler().postDelayed(new DelayedInitRunnable(this), 500);
		}
		// Receivers are registered on every call, while the load above is posted only once.
		registerReceivers();
		setPauseOnFlingListener(giftListView);
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
	}


	/**
	 * Runs on the main thread from LoadCategoriesTask with the loaded categories; it copies them
	 * into the shared list, moves allGifts into displayedGifts and builds the list and grid
	 * adapters.
	 */
	private void showCategories(ArrayList<GiftCategory> categories) {
		this.categories.clear();
		if (null != categories) {
			this.categories.addAll(categories);
		}
		giftListView.setVisibility(View.VISIBLE);
		// After the first call with gifts allGifts is null, so this method must not run twice, or
		// this line throws.
		if (allGifts.size() > 0) {
			displayedGifts.clear();
			displayedGifts.addAll(allGifts);
			allGifts.clear();
			allGifts = null;
		}
		// The adapter is created only here, also when the database returned no gifts, as the
		// later loaders call it.
		giftAdapter = new GiftCategoryAdapter(displayedGifts, this, this);
		giftAdapter.setDirect(directSend);
		giftAdapter.setCallback(this);
		giftAdapter.setForLoveBall(isThrowBall);
		giftAdapter.setRecyleTag("GiftCategoryActivity");
		giftListView.setAdapter(giftAdapter);
		giftAdapter.notifyDataSetChanged();
		// The highlighted hot button matches the initial sortMode of SORT_HOT.
		setHotSelected();

		dismissLoadingProgress();
		// initCategoryGrid creates categoryAdapter, so the notifyDataSetChanged call below must
		// come after it.
		initCategoryGrid();
		setBackListener(GiftCategoryActivity.this);

		categoryAdapter.notifyDataSetChanged();
		setCenterMsgOnClickListener(new CenterMessageClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful throw-ball result is passed through unchanged to this activity's caller,
		// and the screen closes.
		if (requestCode == NewThrowBallIndexActivity1.THROW_BALL_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		} else if (requestCode == EDIT_GIFT_REQUEST_CODE && resultCode == RESULT_OK) {
			sendEditedGift(data);
		}
	}

	/**
	 * Dismisses the pop window when it is showing and otherwise binds its views.
	 */
	final void togglePopWindow() {
		if (popWindowShowing) {
			notifyDismiss();
		} else {
			bindViews();
		}
	}
	/**
	 * Loads all current gifts and all categories off the main thread. It writes allGifts from the
	 * background thread, and showCategories reads it afterwards.
	 */
	class LoadCategoriesTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return loadCategories(params);
		}

		/**
		 * Writes allGifts from the worker thread and returns the category list that onPostExecute
		 * receives.
		 */
		protected ArrayList<GiftCategory> loadCategories(Object... params) {

			allGifts = App.dbUtil.loadCurGiftsList();
			return App.dbUtil.getAllGiftCategory();
		}

		@Override
		protected void onPostExecute(Object result) {
			onCategoriesLoaded((ArrayList<GiftCategory>) result);
		}

		protected void onCategoriesLoaded(ArrayList<GiftCategory> result) {
			super.onPostExecute(result);
			dismissLoadingProgress();
			// A null result skips showCategories, so no gift adapter or category grid is built.
			if (null != result) {
				showCategories(result);
			}
		}

	}

	class LoadCategoryGiftsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// params[0] is a sort key; the returned string is ignored, and the gifts arrive
			// through the queriedGifts field.
			return queryCategoryGifts(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The same list is passed as both the displayed gifts and the adapter's send list.
			updateGiftList(queriedGifts, queriedGifts);
			giftAdapter.setSections(null);
			giftListView.setSelection(0);
			// Cached bitmaps are recycled after each reload because the previous list's images are
			// no longer shown.
			App.getApplication(GiftCategoryActivity.this).getBitmapCache().recycleBitmaps(false, "GiftCategoryActivity");
		};
	}

	/**
	 * The grid is built on a freshly inflated layout and shown through setNoticeView; the added
	 * first entry has only a name set.
	 */
	private void initCategoryGrid() {

		View layout = LayoutInflater.from(this).inflate(R.layout.new_gift_category_gridview, null);
		categoryGrid = (GridView) layout.findViewById(R.id.gridview);


		GiftCategory allCategory = new GiftCategory();
		allCategory.setName(getString(R.string.string_new_all_gift));
		categories.add(0, allCategory);

		categoryAdapter = new CategoryGridAdapter(this, categories);
		categoryGrid.setAdapter(categoryAdapter);
		setNoticeAutoClose(false);
		categoryGrid.setOnItemClickListener(new GiftCategoryItemClickListener(this));
		setNoticeView(layout);
		initSortButtons();
	}


	/**
	 * Reads the activity's shared categories list directly, so additions there show after
	 * notifyDataSetChanged; getItem and getItemId return fixed values, so clicks must be resolved
	 * by position.
	 */
	private class CategoryGridAdapter extends ViewAdapter {
		private ArrayList<GiftCategory> categories;
		private BaseActivity activity;

		public CategoryGridAdapter(BaseActivity activity, ArrayList<GiftCategory> categories) {
			this.activity = activity;
			this.categories = categories;
			if (App.screen_width < 480) {
				isSmallScreen = true;
			}
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GiftCategoryItem giftCategoryItem = null;
			// Recycled views are reused as GiftCategoryItem, the only view type this adapter
			// creates.
			if (convertView == null) {
				giftCategoryItem = new GiftCategoryItem(activity);
			} else {
				giftCategoryItem = (GiftCategoryItem) convertView;
			}
			// A position past the list end shows an empty item.
			if (position < categories.size()) {
				GiftCategory category = categories.get(position);
				// The leading "all gifts" entry has no icon
				if (position == 0) {
					// Position 0 is the "all gifts" entry added in initCategoryGrid; its file id
					// is cleared each time it is drawn.
					category.setFileid(null);
				}
				giftCategoryItem.showGift(category);
			} else {
				giftCategoryItem.showGift(null);
			}

			return giftCategoryItem;
		}

		private boolean isSmallScreen = false;
	}

	private class LoadGiftsTask extends AsyncTask<String, String, ArrayList<Gifts>> {

		@Override
		protected ArrayList<Gifts> doInBackground(String... params) {

			return queryGifts(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<Gifts> result) {
			super.onPostExecute(result);
			// A sort key outside the four known ones makes queryGifts return null.
			showGifts(result);
			// showGifts has already copied the items into displayedGifts, so the returned list
			// can be emptied.
			result.clear();
			giftAdapter.setSections(null);
			giftListView.setSelection(0);
			App.getApplication(GiftCategoryActivity.this).getBitmapCache().recycleBitmaps(false, "GiftCategoryActivity");
		};
	}

	/**
	 * Picking the category that is already selected does nothing. A category with an id resets the
	 * sort buttons to hot, loads that category's gifts by popularity and sets sortMode to
	 * SORT_CATEGORY. An entry with an empty id clears the filter and calls
	 * selectSortMode(SORT_HOT), which reloads all gifts because sortMode is still SORT_CATEGORY at
	 * that point.
	 */
	void selectCategory(GiftCategory category) {
		if (TextUtils.isEmpty(selectedCategoryId) || !selectedCategoryId.equals(category.getId())) {
			selectedCategoryId = category.getId();
			setCenterTextViewMessage(category.getName());
			setTextView(titleTextView, category.getName());
			if (!TextUtils.isEmpty(selectedCategoryId)) {
				resetSortSelectors();
				setTextColor(R.id.hot_selector_text, selectedColor);
				setTextColor(R.id.sell_selector_text, unselectedColor);
				setTextColor(R.id.value_selector_text, unselectedColor);
				// Clears any earlier key so the category query starts from the empty popularity
				// key.
				searchText = "";
				new LoadCategoryGiftsTask().execute("");
				sortMode = SORT_CATEGORY;
			} else {
				queriedGifts.clear();
				selectedCategoryId = null;
				selectSortMode(SORT_HOT);
				showById(R.id.top);
				return;
			}
		}
	}

	/**
	 * The three sort buttons exist only once setNoticeView has shown the grid layout, so this runs
	 * at the end of initCategoryGrid.
	 */
	private void initSortButtons() {
		setViewOnclickListener(R.id.order_by_hot, new DefaultSortClickListener(this));
		setViewOnclickListener(R.id.order_by_sell, new SellSortClickListener(this));
		setViewOnclickListener(R.id.order_by_value, new PriceSortClickListener(this));
	}

	/**
	 * Sets all three labels to the unselected colour, but leaves the hot icon in its "on" state
	 * and hides the price direction arrow.
	 */
	private void resetSortSelectors() {
		setTextColor(R.id.hot_selector_text, unselectedColor);
		setTextColor(R.id.sell_selector_text, unselectedColor);
		setTextColor(R.id.value_selector_text, unselectedColor);

		setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_on);
		setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_off);
		setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_off);
		hideById(R.id.value_order_selector);
	}

	private void setHotSelected() {
		setTextColor(R.id.hot_selector_text, selectedColor);
		setTextColor(R.id.sell_selector_text, unselectedColor);
		setTextColor(R.id.value_selector_text, unselectedColor);
		setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_on);
		setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_off);
		setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_off);
		hideById(R.id.value_order_selector);
	}

	/**
	 * Each branch starts a LoadGiftsTask over all gifts, recolours the three buttons and hides or
	 * shows the direction arrow. Price example: with priceAscending true the request is
	 * ORDER_BY_PRICE_UP with the price_down icon, then the flag turns false; the next price click
	 * requests ORDER_BY_PRICE_DOWN with the price_up icon and sets it back to true.
	 */
	void selectSortMode(int sortMode) {
		// Price sorting toggles direction on every click, so it is never skipped
		if (this.sortMode == sortMode && sortMode != SORT_PRICE) {
			return;
		}
		switch (sortMode) {
		case SORT_HOT:
			priceAscending = true;
			new LoadGiftsTask().execute("");
			setTextColor(R.id.hot_selector_text, selectedColor);
			setTextColor(R.id.sell_selector_text, unselectedColor);
			setTextColor(R.id.value_selector_text, unselectedColor);
			setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_on);
			setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_off);
			setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_off);
			hideById(R.id.value_order_selector);
			break;
		case SORT_SELL:
			priceAscending = true;
			new LoadGiftsTask().execute(sortSellKey);

			setTextColor(R.id.sell_selector_text, selectedColor);
			setTextColor(R.id.hot_selector_text, unselectedColor);
			setTextColor(R.id.value_selector_text, unselectedColor);

			setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_off);
			setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_on);
			setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_off);
			hideById(R.id.value_order_selector);
			break;
		case SORT_PRICE:
			int resId;
			if (priceAscending) {
				new LoadGiftsTask().execute(sortPriceUpKey);
				resId = R.drawable.gift_icon_price_down;
			} else {
				new LoadGiftsTask().execute(sortPriceDownKey);

				resId = R.drawable.gift_icon_price_up;
			}
			setBackgroundRes(R.id.value_order_selector, resId);
			showById(R.id.value_order_selector);
			setTextColor(R.id.value_selector_text, selectedColor);
			setTextColor(R.id.hot_selector_text, unselectedColor);
			setTextColor(R.id.sell_selector_text, unselectedColor);
			setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_off);
			setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_off);
			setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_on);
			priceAscending = !priceAscending;

			break;

		default:
			break;
		}
		// The new mode is stored only after the branch has run, so the early-return check compares
		// against the previous mode.
		this.sortMode = sortMode;
		giftListView.setSelection(0);
	}

	/**
	 * The adapter is notified after the shared list has been refilled with the given gifts.
	 */
	private void showGifts(ArrayList<Gifts> gifts) {
		displayedGifts.clear();
		displayedGifts.addAll(gifts);
		giftAdapter.notifyDataSetChanged();
	}
	
	private void updateGiftList(ArrayList<Gifts> gifts,ArrayList<Gifts> sendList) {
		displayedGifts.clear();
		displayedGifts.addAll(gifts);
		// The send list is set before the notify so the redrawn rows use it.
		giftAdapter.setSendList(sendList);
		giftAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Runs on the worker thread. It clears queriedGifts, then points the field at a new list for
	 * the selected category in the order chosen by searchText; an unrecognised key leaves it
	 * empty.
	 */
	private String queryCategoryGifts(String searchText) {
		queriedGifts.clear();
		if (TextUtils.isEmpty(searchText)) {
			queriedGifts = App.dbUtil.loadCurGiftsListByHotWithCategoryId(selectedCategoryId);
		} else if (searchText.equals(sortSellKey)) {
			queriedGifts = App.dbUtil.loadCurGiftsListBySellWithCategoryId(selectedCategoryId);
		} else if (searchText.equals(sortPriceUpKey)) {
			queriedGifts = App.dbUtil.loadCurGiftsListByValueWithCategoryId(selectedCategoryId, true);
		} else if (searchText.equals(sortPriceDownKey)) {
			queriedGifts = App.dbUtil.loadCurGiftsListByValueWithCategoryId(selectedCategoryId, false);
		}
		return "";
	}

	/**
	 * Maps a sort key to one database query over all current gifts; the empty key gives the
	 * default order, and an unrecognised key returns null.
	 */
	private ArrayList<Gifts> queryGifts(String searchText) {
		ArrayList<Gifts> gifts = null;
		if (TextUtils.isEmpty(searchText)) {
			gifts = App.dbUtil.loadCurGiftsList();
		} else if (searchText.equals(sortSellKey)) {
			gifts = App.dbUtil.loadCurGiftsListBySell();
		} else if (searchText.equals(sortPriceUpKey)) {
			gifts = App.dbUtil.loadCurGiftsListByValue(true);

		} else if (searchText.equals(sortPriceDownKey)) {
			gifts = App.dbUtil.loadCurGiftsListByValue(false);
		}
		return gifts;
	}

	/**
	 * The empty key stands for the default popularity order in queryGifts, queryCategoryGifts and
	 * updateSortSelectors.
	 */
	private final String sortNoneKey = "";
	private final String sortSellKey = "ORDER_BY_SELL";
	private final String sortPriceUpKey = "ORDER_BY_PRICE_UP";
	private final String sortPriceDownKey = "ORDER_BY_PRICE_DOWN";
	private final String sortPriceKey = "ORDER_BY_PRICE";

	String searchText = "";

	// Amount still missing to pay for the last chosen gift
	public long getGoiddifference(boolean yuanbao) {
		// priceText must be all digits, or the shortfall stays 0. More than ten digits makes
		// parseInt throw NumberFormatException. The result is made non-negative with Math.abs.
		long shortfall = 0;
		if (null != priceText && priceText.length() > 0) {
			if (priceText.matches("\\d*")) {
				int value = Integer.parseInt(priceText);
				if (yuanbao) {
					shortfall = CoinUtil.getCombinedShortfall(value);
				} else {
					shortfall = CoinUtil.getGoldShortfallAlt(value);
				}
			}
		}
		return Math.abs(shortfall);
	}

	/**
	 * Shortfall against the gold balance only. Example: price 100 with goldBalance 30 gives 70;
	 * with goldBalance 0 the whole price, 100, is returned. Non-numeric priceText gives 0.
	 */
	public int getGoiddifference() {
		int shortfall = 0;
		if (null != priceText && priceText.length() > 0) {
			if (priceText.matches("\\d*")) {
				int value = Integer.parseInt(priceText);
				if (0 != goldBalance) {
					shortfall = (int) (value - goldBalance);
				} else {
					shortfall = value;
				}
			}
		}
		return shortfall;
	}


	@Override
	public void onSendGiftButtonClickCallback(Gifts gift, boolean notice,boolean isPlaza) {
		if (null != gift) {
			UmengUtils.logEvent(this, "SEND_GIFT", new String[] {"礼物ID","是否免费","是否全站通告"}, 
					new String[] {gift.getId(),"free".equals(gift.getType())?"是":"否",notice?"是":"否"});
			if (App.isSendDataEnable()) {
				try {
					if (null != user && !TextUtils.isEmpty(user.getJid())) {
						if (null != user) {
							// Both block branches show a notice and return before any price is
							// parsed or request is sent.
							if (user.isBlackme()) {
								ToastUtil2.getInstance().showCenterToast(
										getString(R.string.TxtBlockChat));
								if (closeAfterSend) {
									finish();
									if (null != GiftCategoryActivity.instance) {
										GiftCategoryActivity.instance.finish();
									}
									if (NewFriendInfo.instance!=null) {
										NewFriendInfo.instance.finish();
									}
								}
								return;

							} else if (user.isInblacklist()) {
								ToastUtil2.getInstance().showCenterToast(
										getString(R.string.TxtBlockChat2));
								if (closeAfterSend) {
									finish();
									if (null != GiftCategoryActivity.instance) {
										GiftCategoryActivity.instance.finish();
									}
									if (NewFriendInfo.instance!=null) {
										NewFriendInfo.instance.finish();
									}
								}
								return;
							}
						}
						int value;
						try {
							// Uses the price for the current user's vCard, falling back to the
							// base price when that is not a number; a base price that is not a
							// number throws, and the outer catch prints it.
							value = Integer.parseInt(gift.getPriceOf(App.myVcard));
						} catch (NumberFormatException e) {
							value = Integer.parseInt(gift.getPrice());
						}
						// Stored so the shortfall dialogs can compute how much is missing.
						priceText = "" + value;
						boolean yuanbao = false;
						int moneyType = 821;
						if (gift.getMoneyType().equals(Gifts.MONEY_TYPE_YUANBAO)) {
							yuanbao = true;
							moneyType = yuanbaoMoneyType;
						}
						// Yuanbao gifts are checked against the combined coin balance and all
						// others against gold.
						if (yuanbao ? CoinUtil.hasEnoughCombinedCoins(value) : CoinUtil.hasEnoughGold(value)) {
							if (gift.isCustomGift()) {
								// Custom gifts are edited first; the jid and notice flag travel
								// inside the gift, and sendEditedGift reads them back from the
								// result.
								Intent intent = new Intent(this, EditGiftAcitivty.class);
								gift.setNotice(notice);
								gift.setJid(user.getJid());
								gift.setNotice(notice);
								intent.putExtra("gift", gift);
								startMyActivityForResult(intent, EDIT_GIFT_REQUEST_CODE);
							} else {
								Intent broadcast = new Intent();
								broadcast.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
								broadcast.putExtra("id", gift.getId());
								broadcast.putExtra("jid", user.getJid());
								broadcast.putExtra("notice", notice);
								sendBroadcast(broadcast);
								pendingGift = gift;
								// The package list is requested again right after a send.
								sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
								if (closeAfterSend) {
									finish();
									if (null != GiftCategoryActivity.instance) {
										GiftCategoryActivity.instance.finish();
									}

									if (null != NewFriendInfo.instance) {
										NewFriendInfo.instance.finish();
									}
								} else {
									// The loading indicator stays up while the screen stays open
									// after a send.
									showLoadingProgress();
								}
							}
						} else {
							showNotEnoughDialog(moneyType);
						}
					} else {
						if (!isThrowBall) {
							Toast.makeText(this, R.string.chat_main_sendgift_faill_noman_tips, Toast.LENGTH_SHORT)
									.show();
						} else {
							if (gift.isCustomGift()) {
								ToastUtil2.getInstance().showCenterLayoutToast("不能抛出定制礼物");
							} else {
								// The result carries the gift and a category holding only the
								// gift's category id.
								Intent intent = new Intent();
								intent.putExtra("gift", gift);

								GiftCategory category = new GiftCategory();
								category.setId(gift.getCategoryId());
								intent.putExtra("category", category);
								setResult(RESULT_OK, intent);
								finish();
							}
						}
					}

				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * The yuanbao money type switches the message text and uses the combined-coin shortfall; the
	 * shortfall fills the %-placeholder of the chosen string. The older dialog gets both button
	 * listeners, the newer one only a left listener.
	 */
	final void showNotEnoughDialog(int moneyType) {
		String text = getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips);
		boolean yuanbao = false;
		if (moneyType == yuanbaoMoneyType) {
			text = getResources().getString(R.string.chat_main_sendgift_fail_no_yuanbao_tips);
			yuanbao = true;
		}
		String detail = String.format(text, getGoiddifference(yuanbao));
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialogUtil = new AlertDialogUtil(this, false, false, getResources().getString(
					R.string.chat_main_sendgift_fiall_dilog_title), detail, null);
			dialogUtil.setRightButtonName(getString(R.string.dialog_cancel));
			dialogUtil.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialogUtil.setRightKeyListener(new NotEnoughYuanbaoRightListener(this,dialogUtil));
			dialogUtil.setLeftKeyListener(new NotEnoughMoneyLeftListener(this,dialogUtil));
			dialogUtil.showDialog();

		} else {
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);

			creator.setMessage(detail);
			creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
			creator.setLeftKeyListener(new NotEnoughYuanbaoLeftListener(this,creator));

			creator.showDialog();

		}
	}

	/**
	 * The registered actions cover give-gift success and failure, the recharge package list, timed
	 * gift results, gift receive errors and limited gift counts; all go to eventReceiver.
	 */
	private void registerReceivers() {
		IntentFilter intent = new IntentFilter();
		intent.addAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
		intent.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
		intent.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		intent.addAction(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT);
		intent.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_ERROR);
		intent.addAction(Events.NOTIFY_UI_GET_LIMIT_GIFT_COUNT);
		registerReceiver(eventReceiver, intent);
	}

	/**
	 * Checks each character from the end against the ASCII digit range 48 to 57; an empty string
	 * returns true, and "12a" returns false at the last character.
	 */
	boolean isNumeric(String str) {
		for (int i = str.length(); --i >= 0;) {
			int chr = str.charAt(i);
			if (chr < 48 || chr > 57) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Like showNotEnoughDialog, but the message always uses the gold-only shortfall from
	 * getGoiddifference().
	 */
	final void showNotEnoughMoneyDialog() {
		String text = getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips);
		String detail = String.format(text, getGoiddifference());
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialogUtil = new AlertDialogUtil(this, false, false, getResources().getString(
					R.string.chat_main_sendgift_fiall_dilog_title), detail, null);
			dialogUtil.setRightButtonName(getString(R.string.dialog_cancel));
			dialogUtil.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialogUtil.setRightKeyListener(new NotEnoughMoneyRightListener(this, dialogUtil));
			dialogUtil.setLeftKeyListener(new NotEnoughMoneyLeftListener2(this, dialogUtil));
			dialogUtil.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
			creator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
			creator.setMessage(detail);
			creator.setLeftKeyListener(new NotEnoughMoneyDialogListener(this, creator));
			creator.showDialog();
		}
	}

	@Override
	public void onPopWindowClosed() {
	}

	@Override
	public void onShow() {
		popWindowShowing = true;
	}

	@Override
	public void onDismiss() {
		popWindowShowing = false;
		// Restores the title background when the pop window closes.
		setBackgroundRes(R.id.layout_title, R.drawable.send_gift_title_selector);
	}

	public void onTimeout() {
	}

	private void initRechargeButton() {
		setViewOnclickListener(R.id.recharge,new RechargeClickListener(this));
	}

	final void refreshBalances() {
		// Values below 1, including the unset -1, are shown as 0.
		setTextById(R.id.gold, (goldBalance < 1 ? 0 : goldBalance) + "");
		setTextById(R.id.yinbi, (yinbiBalance < 1 ? 0 : yinbiBalance) + "");
	}

	private void initScrollListener() {
		giftListView.setOnScrollListener(new GiftListScrollListener(this));
	}

	/**
	 * The views looked up here come from the content layout, so this must run after
	 * addContentLayout. Only bottomDownAnim and titleUpAnim get listeners.
	 */
	private void loadAnimations() {
		myBalanceLayout = findViewById(R.id.my_balance_layout);
		topView = findViewById(R.id.top);
		bottomDownAnim = AnimationUtils.loadAnimation(this, R.anim.gift_bottom_down);
		bottomUpAnim = AnimationUtils.loadAnimation(this, R.anim.gift_bottom_up);
		titleDownAnim = AnimationUtils.loadAnimation(this, R.anim.gift_title_down);
		titleUpAnim = AnimationUtils.loadAnimation(this, R.anim.gift_title_up);
		bottomDownAnim.setAnimationListener(topAnimListener);
		titleUpAnim.setAnimationListener(titleAnimListener);
	}

	private float touchStartX = 0.0f;
	private float touchStartY = 0.0f;

	private AnimationListenerAdapter topAnimListener = new FirstHideAnimationListener(this);
	private AnimationListenerAdapter titleAnimListener = new SecondHideAnimationListener(this);


	// Highlights the sort button that matches the given order key
	void updateSortSelectors(String orderType) {
		// Resets first, so an unknown key leaves the hot icon on, all labels unselected and the
		// arrow hidden. The price branches use the same arrow icons as selectSortMode (up key with
		// the down icon) but leave priceAscending unchanged.
		resetSortSelectors();
		if (sortSellKey.equals(orderType)) {
			priceAscending = true;

			setTextColor(R.id.sell_selector_text, selectedColor);
			setTextColor(R.id.hot_selector_text, unselectedColor);
			setTextColor(R.id.value_selector_text, unselectedColor);

			setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_off);
			setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_on);
			setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_off);
			hideById(R.id.value_order_selector);
		} else if (sortPriceUpKey.equals(orderType)) {
			int resId = R.drawable.gift_icon_price_down;
			setBackgroundRes(R.id.value_order_selector, resId);
			showById(R.id.value_order_selector);
			setTextColor(R.id.value_selector_text, selectedColor);
			setTextColor(R.id.hot_selector_text, unselectedColor);
			setTextColor(R.id.sell_selector_text, unselectedColor);
			setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_off);
			setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_off);
			setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_on);
		} else if (sortPriceDownKey.equals(orderType)) {
			int resId = R.drawable.gift_icon_price_up;
			setBackgroundRes(R.id.value_order_selector, resId);
			showById(R.id.value_order_selector);
			setTextColor(R.id.value_selector_text, selectedColor);
			setTextColor(R.id.hot_selector_text, unselectedColor);
			setTextColor(R.id.sell_selector_text, unselectedColor);
			setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_off);
			setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_off);
			setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_on);

		} else if (sortNoneKey.equals(orderType)) {
			priceAscending = true;
			setTextColor(R.id.hot_selector_text, selectedColor);
			setTextColor(R.id.sell_selector_text, unselectedColor);
			setTextColor(R.id.value_selector_text, unselectedColor);
			setBackgroundRes(R.id.hot_selector, R.drawable.gift_icon_recommend_on);
			setBackgroundRes(R.id.sell_selector, R.drawable.gift_icon_sales_off);
			setBackgroundRes(R.id.value_selector, R.drawable.gift_icon_price_off);
			hideById(R.id.value_order_selector);
		}
	}


	/**
	 * Handles the editor's result: the gift read from the result intent carries the jid and notice
	 * flag set before the editor started, and the file id, text and voclen from the editor are
	 * added to the give request. Sending is skipped when it is disabled.
	 */
	private void sendEditedGift(Intent intent) {
		String fileid = intent.getStringExtra("fileid");
		String txt = intent.getStringExtra("txt");
		Gifts gift = (Gifts) intent.getSerializableExtra("gift");
		LogUtil2.log("fileid " + fileid);
		LogUtil2.log("txt " + txt);
		if (App.isSendDataEnable()) {
			Intent broadcast = new Intent();
			broadcast.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
			broadcast.putExtra("id", gift.getId());
			broadcast.putExtra("jid", gift.getJid());
			broadcast.putExtra("notice", gift.isNotice());
			broadcast.putExtra("fileid", fileid);
			broadcast.putExtra("txt", txt);
			broadcast.putExtra("voclen", gift.getVoclen());
			sendBroadcast(broadcast);

			if (closeAfterSend) {
				finish();
				if (null != GiftCategoryActivity.instance) {
					GiftCategoryActivity.instance.finish();
				}

				if (null != NewFriendInfo.instance) {
					NewFriendInfo.instance.finish();
				}
			} else {
				showLoadingProgress();
			}
		}
	}
	
	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		// Only the new-message-hint event type starts the hint animation on messageHintImage.
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			DataUtils.setNewMessageHintAnim(this, messageHintImage);
		}
	}

}
