/*
 * Shows four user leaderboards as pages of a ViewPager, with a RadioGroup tab strip and a sliding
 * cursor above them. Each page is a pull-to-refresh list with two header views (first place, then
 * second and third) and a hidden load-more footer. Selecting a tab, by tapping or by swiping (a
 * swipe clicks the matching RadioButton), runs updateTabIndicator. That method moves the cursor,
 * records currentTab, broadcasts a ranking request when that list's load flag is open, redraws the
 * tab's headers from held data, and releases the previous tab's avatars. In area mode (the
 * isShowArea extra) requests carry a RankData with the area and a ranking key; otherwise they
 * carry the numeric list type. Handlers, refresh, click and check listeners and a broadcast
 * receiver registered in onCreate are each built with a reference to this activity and reach its
 * lists, offsets and flags through it.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.RankData;
import net.dalrira.RankLocation;
import net.dalrira.RankingUser;

/**
 * 
 * 排行
 * 
 */

public class RankActivity extends TitleBarActivity {
	/**
	 * List-type codes used for currentTab, for the adapter type and for the numeric type in
	 * requestRankList. They are not pager positions: the pager holds nabob at 0, greet at 1,
	 * glamour at 2 and newcomer at 3. So updateTabIndicator maps position 0 to NABOB_LIST_TYPE (1)
	 * and position 1 to GREET_LIST_TYPE (0), while positions 2 and 3 match their codes.
	 */
	public static final int GREET_LIST_TYPE = 0;
	public static final int NABOB_LIST_TYPE = 1;
	public static final int GLAMOUR_LIST_TYPE = 2;
	public static final int NEW_PEOPLE_LIST_TYPE = 3;
	/**
	 * Range values for RankData. updateTabIndicator sets WEEK_TYPE on every area request, and
	 * onCreate passes WEEK_TYPE to openLocationPicker when no area is known.
	 */
	public final static String WEEK_TYPE = "week";
	public final static String TOTAL_TYPE = "total";

	/**
	 * 头部布局
	 */
	private LinearLayout titleLayout;

	/**
	 * Assigned in applyTitleBarConfig. The back button, square button and title layout share the
	 * single headerClickListener instance.
	 */
	private ImageButton backButton;
	private ImageButton squareButton;
	/**
	 * Set in applyTitleBarConfig, so it is null until initBasePage has run. It is also the anchor
	 * for the drop-down in loadGlobalMenu.
	 */
	TextView titleText;

	/**
	 * One key used for App.registerActivity, the bitmap cache on/off switch, each adapter's
	 * recycle tag and every loadImage call, so all image work on this screen is switched and
	 * tracked under the same tag.
	 */
	String rankTag = "RankActivity";

	RadioGroup tabGroup;
	/**
	 * Filled by createTabButtons in tabTitleResIds order. A button's list index equals both its
	 * view id and the pager position it stands for; MyOnPageChangeListener relies on this when it
	 * clicks tabButtons.get(index).
	 */
	List<RadioButton> tabButtons = new ArrayList<RadioButton>();

	/**
	 * X position where the last cursor animation ended. It starts at 0, and updateTabIndicator
	 * replaces it with the chosen tab's left edge so that the next animation starts from there.
	 */
	private ImageView cursorImage;
	private int cursorOffset;
	/**
	 * A quarter of the screen width, set in initBasePage. It is used both as the cursor width and
	 * as each tab button's width, so four tabs fill one row.
	 */
	private int cursorWidth;
	/** 分页显示的view的list */
	private List<View> pageViews = new ArrayList<View>();
	/** 分页显示的view的适配器 */
	private RankAdapter pagerAdapter;

	/** 主页可以横向滑动的主体UI载体 */
	ViewPager viewPager;

	/**
	 * One title per tab. attachTabButtons adds as many buttons as there are pages, so this array
	 * needs at least pageViews.size() entries or tabButtons.get will throw.
	 */
	private Integer[] tabTitleResIds = { R.string.string_greet_people, R.string.string_nabob_people,
			R.string.string_glamour_people, R.string.string_new_people };

	/**
	 * Both intent extras are read before the pages are built. The title-bar views must exist
	 * before the area title is set, and the receiver and delayed load are started last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishAllActivityStackRequest();
		App.registerActivity(this, rankTag);
		setFinishAllActivityStackRequest();
		setContentView(R.layout.rank);
		setFinishActivityRequest(true);
		leftUseImageButton(false);
		
		// isShowArea defaults to false, which selects the global lists and the numeric-type
		// request path in updateTabIndicator. An empty area is filled later in onResume from
		// App.getBindErea().
		area = getIntent().getStringExtra("area");
		showAreaRank = getIntent().getBooleanExtra("isShowArea", false);
		setShowingGlobalRank(showAreaRank);
		// Must run before the title branch below, because it is what assigns titleText. It must
		// also run before bindTabListeners, which needs tabGroup and viewPager.
		initBasePage();
		setSlidConfig(SligConfig.NON);

		// In area mode with no area known, openLocationPicker starts the location picker and finishes this
		// activity without a transition.
		if (showAreaRank) {
			if (!StringUtil.isEmpty(area)) {
				titleText.setText(area + "周榜");
			} else {
				openLocationPicker(WEEK_TYPE);
			}
		}

		// Listeners, the receiver and the initial load are set up only after the pages exist.
		// postInitialLoad runs RankInitRunnable 300 ms later on this thread's looper.
		bindTabListeners();
		registerRankReceiver();
		postInitialLoad();
		// Published last, after all views exist. onDestroy resets it to null.
		instance = this;
	}

	// 类型 0 靓女 1土豪 2魅丽 3新人
	int currentTab = 0;
	int listLimit = 21;
	RankLocation rankLocation;
	private String pendingArea = "";
	private String pendingRange = "";

	ArrayList<RankingUser> globalRankingsA = new ArrayList<RankingUser>();
	ArrayList<RankingUser> globalRankingsB = new ArrayList<RankingUser>();

	// 靓女列表
	ArrayList<RankingUser> greetUsers = new ArrayList<RankingUser>();
	/**
	 * Kept apart from greetUsers: fillGreetRanking reads only indexes 0 to 2 of this list for the
	 * headers, while greetUsers is the list given to greetAdapter for the rows below.
	 */
	ArrayList<RankingUser> greetTopUsers = new ArrayList<RankingUser>();
	/**
	 * Sent as the start and end extras of a greet request. With these defaults the request carries
	 * start "0" and end "20".
	 */
	int greetOffset = 0;
	int greetPageSize = 20;

	// 土豪列表
	ArrayList<RankingUser> nabobUsers = new ArrayList<RankingUser>();
	ArrayList<RankingUser> nabobTopUsers = new ArrayList<RankingUser>();
	int nabobOffset = 0;
	int nabobPageSize = 20;

	/**
	 * The newcomer and glamour lists follow the same pattern: the Top list feeds the headers, the
	 * other list backs the adapter, and the offset and page size become the request's start and
	 * end strings.
	 */
	ArrayList<RankingUser> newcomerUsers = new ArrayList<RankingUser>();
	ArrayList<RankingUser> newcomerTopUsers = new ArrayList<RankingUser>();
	int newcomerOffset = 0;
	int newcomerPageSize = 20;

	ArrayList<RankingUser> glamourUsers = new ArrayList<RankingUser>();
	ArrayList<RankingUser> glamourTopUsers = new ArrayList<RankingUser>();
	int glamourOffset = 0;
	int glamourPageSize = 20;

	// 各榜单是否允许请求数据，由 resetLoadFlags() 打开
	boolean greetCanLoad;
	/**
	 * All four flags start false. Until resetLoadFlags runs, a tab switch only redraws headers
	 * from data already held and sends no request.
	 */
	boolean nabobCanLoad;
	boolean newcomerCanLoad;
	boolean glamourCanLoad;

	boolean isResumed = true;

	/**
	 * The fill methods append bare file ids of second- and third-place avatars that are not empty.
	 * Each fill call appends again, and the list is cleared only in onDestroy.
	 */
	public ArrayList<String> fileids = new ArrayList<String>();

	/**
	 * Static handle to the live activity, set at the end of onCreate and set back to null in
	 * onDestroy, so callers have to check it for null.
	 */
	public static RankActivity instance = null;

	/**
	 * A value of -1 means no tab has been selected yet, which keeps updateTabIndicator from
	 * releasing images on the first selection.
	 */
	private int lastTab = -1;

	String area = "";
	/**
	 * Copies App.myLocation when the activity object is constructed. openLocationPicker sends this
	 * copy as user_city, so later changes to App.myLocation are not seen here.
	 */
	String userCity = App.myLocation;

	boolean showAreaRank = false;

	/**
	 * Registered in registerRankReceiver and unregistered in both finish and myNoTranstionFinish,
	 * which is why both unregister calls are guarded.
	 */
	private BroadcastReceiver rankReceiver = new RankDataReceiver(this);

	private Handler uiHandler = new EmptyRankHandler(this);

	private RadioGroup.OnCheckedChangeListener tabCheckListener = new RankTabCheckListener(this);

	private View.OnClickListener headerClickListener = new RankTitleClickListener(this);

	/**
	 * Replaced by a new PopupWindow on each loadGlobalMenu call.
	 */
	PopupWindow globalMenuPopup = null;

	/**
	 * Groups the first-place header views for one fill call. A new holder is filled by
	 * findViewById each time and is never stored, so it saves no lookups across calls.
	 */
	private class SingleRankHolder {
		public NetworkedCacheableImageView avatar;
		public TextView nick;
		public ImageView vip;
		public ImageView regIcon;
		public TextView sign;
		public TextView point;
	}

	/**
	 * Fields ending in 1 belong to the second-place user and fields ending in 2 to the third.
	 * layoutNo2 and layoutNo3 are the two halves that the fill methods resize or hide when exactly
	 * two top users exist.
	 */
	private class DoubleRankHolder {
		public NetworkedCacheableImageView avatar1;
		public TextView nick1;
		public ImageView vip1;
		public ImageView regIcon1;
		public TextView sign1;
		public TextView point1;

		public NetworkedCacheableImageView avatar2;
		public TextView nick2;
		public ImageView vip2;
		public ImageView regIcon2;
		public TextView sign2;
		public TextView point2;

		public FrameLayout layoutNo2;
		public FrameLayout layoutNo3;
	}

	private PullToRefreshBase.OnRefreshListener nabobRefreshListener = new RankRefreshListener(this);
	Handler nabobHandler = new RankDataHandler(this);

	private PullToRefreshBase.OnRefreshListener greetRefreshListener = new RankRefreshSecondListener(this);

	Handler greetHandler = new GoddessRankHandler(this);

	private PullToRefreshBase.OnRefreshListener newcomerRefreshListener = new GoddessRefreshListener(this);

	Handler newcomerHandler = new NewcomerRankHandler(this);

	private PullToRefreshBase.OnRefreshListener glamourRefreshListener = new MeiliRefreshListener(this);

	Handler glamourHandler = new MeiliRankHandler(this);

	// 图标放在文字左侧 / 右侧的标记
	private int leftDrawableFlag = 11111;
	/**
	 * These values are only sentinels compared in setIconCompound. Any other flag leaves the
	 * TextView's compound drawables as they were.
	 */
	private int rightDrawableFlag = 22222;

	/***************************************** 其他辅助方法 *******************************************************************************************************************************/
	private void selectTabDelayed(final int index) {
		Handler handler = new Handler();
		handler.postDelayed(new RankTabSelectRunnable(this, index), 300);
	}

	/**
	 * Opens all four lists at once. After this, the next updateTabIndicator call for any tab sends
	 * a request using that tab's offset and page size.
	 */
	final void resetLoadFlags() {
		greetCanLoad = true;
		nabobCanLoad = true;
		newcomerCanLoad = true;
		glamourCanLoad = true;
	}

	/**
	 * Used for the first-place avatar. Second and third places go through setProfileClickWithFlag,
	 * which every call in this class invokes with clearImage false.
	 */
	private void setProfileClick(View v, final RankingUser user) {
		v.setOnClickListener(new RankUserClickListener(this, user));
	}

	private void setProfileClickWithFlag(final View v, final RankingUser user,
			final boolean clearImage) {
		v.setOnClickListener(new RankUserRecycleClickListener(this, user, clearImage));
	}

	/**
	 * Popup content view assigned in loadGlobalMenu. loadPopView reads it, so loadPopView must not
	 * run before loadGlobalMenu has set it.
	 */
	private View filterView;

	private LayoutInflater mInflater;

	/**
	 * Header views inflated once per page in the create methods. They stay GONE until a fill
	 * method finds at least one top user (first-place view) or at least two (second/third view).
	 */
	private View greetFirstRankView;

	private View greetSecondThirdRankView;

	private View nabobFirstRankView;

	private View nabobSecondThirdRankView;

	private View glamourFirstRankView;

	private View glamourSecondThirdRankView;

	private View newcomerFirstRankView;

	private View newcomerSecondThirdRankView;

	/*********************************** 土豪榜 *************************************************************/

	PullToRefreshListView nabobRefreshList;

	ListView nabobListView;

	RankGridAdapter nabobAdapter;

	/**
	 * Each tab keeps three avatar fields, captured during a fill so that releaseTabImages can
	 * clear them later. They stay null until that tab is filled with enough top users.
	 */
	NetworkedCacheableImageView nabobFirstAvatar;

	private NetworkedCacheableImageView nabobSecondAvatar;

	private NetworkedCacheableImageView nabobThirdAvatar;

	/**
	 * Load-more footer, hidden when created. Its button is wired to nabobMoreListener in
	 * createNabobPage.
	 */
	View nabobMoreFooter;

	Button nabobMoreButton;

	/*********************************** 靓女榜 *************************************************************/

	PullToRefreshListView greetRefreshList;

	ListView greetListView;

	RankGridAdapter greetAdapter;

	NetworkedCacheableImageView greetFirstAvatar;

	private NetworkedCacheableImageView greetSecondAvatar;

	private NetworkedCacheableImageView greetThirdAvatar;

	View greetMoreFooter;

	Button greetMoreButton;

	/*********************************** 最新加入 *************************************************************/

	PullToRefreshListView newcomerRefreshList;

	ListView newcomerListView;

	RankGridAdapter newcomerAdapter;

	NetworkedCacheableImageView newcomerFirstAvatar;

	private NetworkedCacheableImageView newcomerSecondAvatar;

	private NetworkedCacheableImageView newcomerThirdAvatar;

	View newcomerMoreFooter;

	Button newcomerMoreButton;

	/*********************************** 魅丽榜 *************************************************************/

	PullToRefreshListView glamourRefreshList;

	ListView glamourListView;

	RankGridAdapter glamourAdapter;

	NetworkedCacheableImageView glamourFirstAvatar;

	private NetworkedCacheableImageView glamourSecondAvatar;

	private NetworkedCacheableImageView glamourThirdAvatar;

	View glamourMoreFooter;

	Button glamourMoreButton;

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
		isResumed = true;
		// Runs on every resume. When no area was passed in, the bound area is used for the popup
		// labels and for area requests.
		if (StringUtil.isEmpty(area)) {
			area = App.getBindErea();
		}
	}

	@Override
	protected void onStart() {
		// Redraws the current tab's headers and list from data already held, without sending a
		// request. On the first start currentTab is GREET_LIST_TYPE.
		super.onStart();
		refreshCurrentTab();
	}

	final void refreshCurrentTab() {
		refreshTabContent(this.currentTab);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Turns the bitmap cache off for rankTag and clears the visible tab's avatars while the
		// screen is hidden. onStart's refresh loads them again through the fill methods.
		App.getApplication(this).getBitmapCache().setCacheEnabled(false, rankTag);
		releaseTabImages(currentTab);
	}

	@Override
	protected void onDestroy() {
		// Re-enables the bitmap cache that onStop, releaseTabImages and onRightOpened turn off. It
		// then empties every list in place, so any holder of the same list objects sees them
		// empty.
		super.onDestroy();
		fileids.clear();
		instance = null;
		App.getApplication(this).getBitmapCache().setCacheEnabled(true, rankTag);

		clearUsers(globalRankingsA);
		clearUsers(globalRankingsB);
		clearUsers(greetUsers);
		clearUsers(greetTopUsers);
		clearUsers(nabobUsers);
		clearUsers(nabobTopUsers);
		clearUsers(newcomerUsers);
		clearUsers(newcomerTopUsers);
		clearUsers(glamourUsers);
		clearUsers(glamourTopUsers);
	}

	/**
	 * Does nothing for a null list or a list that is already empty.
	 */
	private void clearUsers(ArrayList users) {
		if (users != null && users.size() > 0) {
			users.clear();
		}
	}

	/**
	 * Looks up the title-bar views and attaches the shared header listener; it has to run before
	 * any use of titleText.
	 */
	private void applyTitleBarConfig() {
		backButton = (ImageButton) findViewById(R.id.view_back);
		backButton.setOnClickListener(headerClickListener);
		squareButton = (ImageButton) findViewById(R.id.square_button);
		squareButton.setOnClickListener(headerClickListener);
		titleText = (TextView) findViewById(R.id.title);
		titleLayout = (LinearLayout) findViewById(R.id.layout_title);
		titleLayout.setOnClickListener(headerClickListener);
	}

	/**
	 * 初始化页面
	 */
	private void initBasePage() {
		// mInflater has to be set before the page and tab-button builders below, which all inflate
		// through it.
		applyTitleBarConfig();
		// 获得界面布局器
		mInflater = LayoutInflater.from(this);

		// 解析度设置
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// For example, on a 1080-pixel-wide screen each tab and the cursor are 270 pixels wide.
		// Integer division drops any remainder.
		cursorWidth = screenW / 4;

		// 获得UI控件实例
		tabGroup = (RadioGroup) findViewById(R.id.tab_content);

		cursorImage = (ImageView) findViewById(R.id.cursor);

		viewPager = (ViewPager) findViewById(R.id.vPager);

		ViewGroup.LayoutParams cursorLayoutParams = cursorImage.getLayoutParams();
		cursorLayoutParams.width = cursorWidth;
		cursorImage.setLayoutParams(cursorLayoutParams);

		// 把视图添加到滑动列表中
		pageViews.add(createNabobPage());
		pageViews.add(createGreetPage());
		pageViews.add(createGlamourPage());
		pageViews.add(createNewcomerPage());

		pagerAdapter = new RankAdapter(pageViews);

		viewPager.setAdapter(pagerAdapter);
		// createTabButtons needs cursorWidth and mInflater, so it runs after both are set.
		// attachTabButtons then puts one button per page into the group.
		createTabButtons();
		attachTabButtons();

		enableSlidFinish(false);
	}

	/**
	 * Shared list styling: transparent selector and divider, a 2-pixel divider height, the
	 * scrolling cache off, and the list hidden (GONE) when it starts out.
	 */
	private void styleListView(ListView listView) {
		listView.setCacheColorHint(R.color.transparent);
		listView.setScrollingCacheEnabled(false);
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(2);
		listView.setVisibility(View.GONE);
	}

	/**
	 * 初始化土豪列表视图
	 */
	private View createNabobPage() {
		// Header and footer views are added before setAdapter, which ListView requires on older
		// platform versions. Headers appear in the order added: the first-place view, then the
		// second/third view. The adapter is given nabobUsers, the same list object that onDestroy
		// clears.
		View view = mInflater.inflate(R.layout.rank_page1, null);

		nabobRefreshList = (PullToRefreshListView) view.findViewById(R.id.scrollRank);
		nabobListView = nabobRefreshList.getRefreshableView();
		styleListView(nabobListView);
		nabobRefreshList.setOnRefreshListener(nabobRefreshListener);

		nabobMoreFooter = mInflater.inflate(R.layout.settings_button_morebg_layout, null);
		nabobMoreButton = (Button) nabobMoreFooter.findViewById(R.id.get_more_btn);
		nabobMoreFooter.setVisibility(View.GONE);

		nabobListView.addFooterView(nabobMoreFooter);

		nabobFirstRankView = mInflater.inflate(R.layout.rank_view1, null);
		nabobFirstRankView.setVisibility(View.GONE);
		nabobListView.addHeaderView(nabobFirstRankView);

		nabobSecondThirdRankView = mInflater.inflate(R.layout.rank_view2, null);
		nabobSecondThirdRankView.setVisibility(View.GONE);
		nabobListView.addHeaderView(nabobSecondThirdRankView);

		nabobAdapter = new RankGridAdapter(this, NABOB_LIST_TYPE, nabobUsers);
		nabobListView.setAdapter(nabobAdapter);
		nabobAdapter.setRecyleTag(rankTag);
		setAbsListViewOnScrollListener(nabobListView);
		nabobMoreButton.setOnClickListener(nabobMoreListener);

		// The info image on each of the four pages shares infoClickListener.
		view.findViewById(R.id.info_img).setOnClickListener(infoClickListener);

		return view;
	}

	/**
	 * 初始化靓女列表
	 */
	private View createGreetPage() {
		// Same structure as createNabobPage, bound to the greet fields, greetRefreshListener,
		// greetMoreListener and GREET_LIST_TYPE.
		View view = mInflater.inflate(R.layout.rank_page1, null);

		greetRefreshList = (PullToRefreshListView) view.findViewById(R.id.scrollRank);
		greetListView = greetRefreshList.getRefreshableView();
		styleListView(greetListView);
		greetRefreshList.setOnRefreshListener(greetRefreshListener);

		greetMoreFooter = mInflater.inflate(R.layout.settings_button_morebg_layout, null);

		greetMoreButton = (Button) greetMoreFooter.findViewById(R.id.get_more_btn);
		greetMoreFooter.setVisibility(View.GONE);

		greetListView.addFooterView(greetMoreFooter);

		greetFirstRankView = mInflater.inflate(R.layout.rank_view1, null);
		greetFirstRankView.setVisibility(View.GONE);
		greetListView.addHeaderView(greetFirstRankView);

		greetSecondThirdRankView = mInflater.inflate(R.layout.rank_view2, null);
		greetSecondThirdRankView.setVisibility(View.GONE);
		greetListView.addHeaderView(greetSecondThirdRankView);

		greetAdapter = new RankGridAdapter(this, GREET_LIST_TYPE, greetUsers);
		greetListView.setAdapter(greetAdapter);
		greetAdapter.setRecyleTag(rankTag);
		setAbsListViewOnScrollListener(greetListView);
		greetMoreButton.setOnClickListener(greetMoreListener);

		view.findViewById(R.id.info_img).setOnClickListener(infoClickListener);

		return view;
	}

	/**
	 * Same structure as createNabobPage, bound to the newcomer fields, newcomerRefreshListener,
	 * newcomerMoreListener and NEW_PEOPLE_LIST_TYPE.
	 */
	private View createNewcomerPage() {
		View view = mInflater.inflate(R.layout.rank_page1, null);

		newcomerRefreshList = (PullToRefreshListView) view.findViewById(R.id.scrollRank);
		newcomerListView = newcomerRefreshList.getRefreshableView();
		styleListView(newcomerListView);
		newcomerRefreshList.setOnRefreshListener(newcomerRefreshListener);

		newcomerMoreFooter = mInflater.inflate(R.layout.settings_button_morebg_layout, null);

		newcomerMoreButton = (Button) newcomerMoreFooter.findViewById(R.id.get_more_btn);
		newcomerMoreFooter.setVisibility(View.GONE);

		newcomerListView.addFooterView(newcomerMoreFooter);

		newcomerFirstRankView = mInflater.inflate(R.layout.rank_view1, null);
		newcomerFirstRankView.setVisibility(View.GONE);
		newcomerListView.addHeaderView(newcomerFirstRankView);

		newcomerSecondThirdRankView = mInflater.inflate(R.layout.rank_view2, null);
		newcomerSecondThirdRankView.setVisibility(View.GONE);
		newcomerListView.addHeaderView(newcomerSecondThirdRankView);

		newcomerAdapter = new RankGridAdapter(this, NEW_PEOPLE_LIST_TYPE, newcomerUsers);
		newcomerListView.setAdapter(newcomerAdapter);
		newcomerAdapter.setRecyleTag(rankTag);
		setAbsListViewOnScrollListener(newcomerListView);
		newcomerMoreButton.setOnClickListener(newcomerMoreListener);
		view.findViewById(R.id.info_img).setOnClickListener(infoClickListener);

		return view;
	}

	/**
	 * 初始化魅丽列表
	 */
	private View createGlamourPage() {
		// Same structure as createNabobPage, bound to the glamour fields, glamourRefreshListener,
		// glamourMoreListener and GLAMOUR_LIST_TYPE.
		View view = mInflater.inflate(R.layout.rank_page1, null);

		glamourRefreshList = (PullToRefreshListView) view.findViewById(R.id.scrollRank);
		glamourListView = glamourRefreshList.getRefreshableView();
		styleListView(glamourListView);
		glamourRefreshList.setOnRefreshListener(glamourRefreshListener);

		glamourMoreFooter = mInflater.inflate(R.layout.settings_button_morebg_layout, null);

		glamourMoreButton = (Button) glamourMoreFooter.findViewById(R.id.get_more_btn);
		glamourMoreFooter.setVisibility(View.GONE);

		glamourListView.addFooterView(glamourMoreFooter);

		glamourFirstRankView = mInflater.inflate(R.layout.rank_view1, null);
		glamourFirstRankView.setVisibility(View.GONE);
		glamourListView.addHeaderView(glamourFirstRankView);

		glamourSecondThirdRankView = mInflater.inflate(R.layout.rank_view2, null);
		glamourSecondThirdRankView.setVisibility(View.GONE);
		glamourListView.addHeaderView(glamourSecondThirdRankView);

		glamourAdapter = new RankGridAdapter(this, GLAMOUR_LIST_TYPE, glamourUsers);
		glamourListView.setAdapter(glamourAdapter);
		glamourAdapter.setRecyleTag(rankTag);
		setAbsListViewOnScrollListener(glamourListView);
		glamourMoreButton.setOnClickListener(glamourMoreListener);

		view.findViewById(R.id.info_img).setOnClickListener(infoClickListener);

		return view;
	}

	/**
	 * Listens for five notification actions. It is registered once from onCreate, and either
	 * finish path removes it.
	 */
	private void registerRankReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_RANKING_LIST);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_MYSELF_LOCATION);
		filter.addAction(Events.NOTIFY_UI_SET_RANK_LOCATION);
		filter.addAction(Events.NOITFY_UI_RANK_LIST);
		registerReceiver(rankReceiver, filter);
	}

	/**
	 * The first load is deferred 300 ms on a Handler bound to this thread's looper, after onCreate
	 * has finished setting up the pages and listeners.
	 */
	private void postInitialLoad() {
		Handler handler = new Handler();

		handler.postDelayed(new RankInitRunnable(this), 300);
	}

	/**
	 * Each list has its own load-more listener class, and each listener is built with this
	 * activity.
	 */
	private View.OnClickListener nabobMoreListener = new RankLoadMoreClickListener(this);

	private View.OnClickListener greetMoreListener = new RankLoadMoreSecondClickListener(this);

	private View.OnClickListener newcomerMoreListener = new RankLoadMoreThirdClickListener(this);

	private View.OnClickListener glamourMoreListener = new RankLoadMoreFourthClickListener(this);

	private View.OnClickListener infoClickListener = new PlayMeachClickListener(this);

	// 左右滑动时切换对应的选项卡
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Turns a swipe into a tab tap. performClick checks the RadioButton, which fires
		 * tabCheckListener through the RadioGroup. If that button is already checked, no change
		 * event fires.
		 */
		@Override
		public void onPageSelected(int index) {
			// The size check skips positions beyond the button list, and any exception is printed
			// rather than rethrown.
			try {
				if (tabButtons != null && tabButtons.size() > index) {
					tabButtons.get(index).performClick();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class StringPair {
		public String first;
		public String second;
	}

	/**
	 * Redraws the nabob headers from nabobTopUsers: index 0 goes into the first-place view,
	 * indexes 1 and 2 into the second/third view. With no top users nothing changes, so headers
	 * shown earlier keep their old content. With exactly two, the second slot becomes half the
	 * screen wide and the third slot is made INVISIBLE, so it still takes its space.
	 */
	final void fillNabobRanking() {
		int topNabobSize = nabobTopUsers.size();

		if (topNabobSize > 0) {
			SingleRankHolder nabobFirstHolder = new SingleRankHolder();
			nabobFirstHolder.avatar = (NetworkedCacheableImageView) nabobFirstRankView
					.findViewById(R.id.num_img);
			nabobFirstHolder.nick = (TextView) nabobFirstRankView.findViewById(R.id.num_nick);
			nabobFirstHolder.vip = (ImageView) nabobFirstRankView.findViewById(R.id.num_vip);
			nabobFirstHolder.regIcon = (ImageView) nabobFirstRankView.findViewById(R.id.num_reg);
			nabobFirstHolder.sign = (TextView) nabobFirstRankView.findViewById(R.id.num_sign);

			setRankingNick(nabobFirstHolder.nick, nabobTopUsers.get(0));

			// The gender icon goes to the right of the nickname. The stat line below gets the gold
			// icon on its left.
			setIconCompound(GenderUtils.getGenderIconRes(nabobTopUsers.get(0).getSex()),
					nabobFirstHolder.nick, rightDrawableFlag);
			DataUtils.setVip(nabobTopUsers.get(0).getVipLevel(), nabobFirstHolder.vip, false);
			setVerifiedBadge(nabobTopUsers.get(0).getVauthed(), nabobFirstHolder.regIcon);
			// The leading space separates the number from its left icon; for example, a total cost
			// of 1500 shows as " 1500".
			nabobFirstHolder.sign.setText(" " + nabobTopUsers.get(0).getTotalcost());
			setIconCompound(R.drawable.settings_hot_icon_gold, nabobFirstHolder.sign, leftDrawableFlag);
			// Kept so that releaseTabImages can clear this view when the tab is left or the
			// activity stops.
			nabobFirstAvatar = nabobFirstHolder.avatar;
			loadAvatar(nabobFirstHolder.avatar, nabobTopUsers.get(0).getAvatar());

			setProfileClick(nabobFirstHolder.avatar, nabobTopUsers.get(0));
			nabobFirstRankView.setVisibility(View.VISIBLE);
		}

		if (topNabobSize > 1) {
			DoubleRankHolder nabobSecondThirdHolder = new DoubleRankHolder();
			nabobSecondThirdHolder.avatar1 = (NetworkedCacheableImageView) nabobSecondThirdRankView
					.findViewById(R.id.num_img1);
			nabobSecondThirdHolder.nick1 = (TextView) nabobSecondThirdRankView
					.findViewById(R.id.num_nick1);
			nabobSecondThirdHolder.vip1 = (ImageView) nabobSecondThirdRankView
					.findViewById(R.id.num_vip1);
			nabobSecondThirdHolder.regIcon1 = (ImageView) nabobSecondThirdRankView
					.findViewById(R.id.num_reg1);
			nabobSecondThirdHolder.sign1 = (TextView) nabobSecondThirdRankView
					.findViewById(R.id.num_sign1);
			nabobSecondThirdHolder.avatar2 = (NetworkedCacheableImageView) nabobSecondThirdRankView
					.findViewById(R.id.num_img2);
			nabobSecondThirdHolder.nick2 = (TextView) nabobSecondThirdRankView
					.findViewById(R.id.num_nick2);
			nabobSecondThirdHolder.vip2 = (ImageView) nabobSecondThirdRankView
					.findViewById(R.id.num_vip2);
			nabobSecondThirdHolder.regIcon2 = (ImageView) nabobSecondThirdRankView
					.findViewById(R.id.num_reg2);
			nabobSecondThirdHolder.sign2 = (TextView) nabobSecondThirdRankView
					.findViewById(R.id.num_sign2);

			nabobSecondAvatar = nabobSecondThirdHolder.avatar1;
			nabobThirdAvatar = nabobSecondThirdHolder.avatar2;

			nabobSecondThirdHolder.layoutNo2 = (FrameLayout) nabobSecondThirdRankView
					.findViewById(R.id.fl_rank_no2);
			nabobSecondThirdHolder.layoutNo3 = (FrameLayout) nabobSecondThirdRankView
					.findViewById(R.id.fl_rank_no3);
			if (topNabobSize > 1) {
				setRankingNick(nabobSecondThirdHolder.nick1, nabobTopUsers.get(1));
				setIconCompound(GenderUtils.getGenderIconRes(nabobTopUsers.get(1).getSex()),
						nabobSecondThirdHolder.nick1, rightDrawableFlag);
				DataUtils.setVip(nabobTopUsers.get(1).getVipLevel(), nabobSecondThirdHolder.vip1, false);
				setVerifiedBadge(nabobTopUsers.get(1).getVauthed(), nabobSecondThirdHolder.regIcon1);
				nabobSecondThirdHolder.sign1.setText(" " + nabobTopUsers.get(1).getTotalcost());
				setIconCompound(R.drawable.settings_hot_icon_gold, nabobSecondThirdHolder.sign1,
						leftDrawableFlag);

				// Second- and third-place avatars are square and half the screen wide. For
				// example, a 720-pixel screen gives 360 by 360.
				loadRankingAvatar(nabobSecondThirdHolder.avatar1, nabobTopUsers.get(1),
						App.screen_width / 2, App.screen_width / 2);
				setProfileClickWithFlag(nabobSecondThirdHolder.avatar1,
						nabobTopUsers.get(1), false);
				// Only avatars that are not empty add an id to fileids; the first-place avatar
				// never adds one.
				if (!StringUtil.isEmpty(nabobTopUsers.get(1).getAvatar())) {
					String avatarId = App.getBareFileId(nabobTopUsers.get(1).getAvatar());
					fileids.add(avatarId);
				}
				// With exactly two top users, the second slot is widened to half the screen and
				// the third slot is hidden but still laid out.
				if (topNabobSize == 2) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							App.screen_width / 2, ViewGroup.LayoutParams.FILL_PARENT);
					nabobSecondThirdHolder.layoutNo2.setLayoutParams(params);
					nabobSecondThirdHolder.layoutNo3.setVisibility(View.INVISIBLE);
				}
			}

			if (topNabobSize > 2) {
				setRankingNick(nabobSecondThirdHolder.nick2, nabobTopUsers.get(2));
				setIconCompound(GenderUtils.getGenderIconRes(nabobTopUsers.get(2).getSex()),
						nabobSecondThirdHolder.nick2, rightDrawableFlag);
				DataUtils.setVip(nabobTopUsers.get(2).getVipLevel(), nabobSecondThirdHolder.vip2, false);
				setVerifiedBadge(nabobTopUsers.get(2).getVauthed(), nabobSecondThirdHolder.regIcon2);
				nabobSecondThirdHolder.sign2.setText(" " + nabobTopUsers.get(2).getTotalcost());
				setIconCompound(R.drawable.settings_hot_icon_gold, nabobSecondThirdHolder.sign2,
						leftDrawableFlag);
				loadRankingAvatar(nabobSecondThirdHolder.avatar2, nabobTopUsers.get(2),
						App.screen_width / 2, App.screen_width / 2);
				setProfileClickWithFlag(nabobSecondThirdHolder.avatar2,
						nabobTopUsers.get(2), false);
				if (!StringUtil.isEmpty(nabobTopUsers.get(2).getAvatar())) {
					String avatarId = App.getBareFileId(nabobTopUsers.get(2).getAvatar());
					fileids.add(avatarId);
				}
			}
			nabobSecondThirdRankView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same layout rules as fillNabobRanking, but every greet entry shows two stats, gifts received
	 * and points, each with its own left icon. For this reason the holders also look up the point
	 * views.
	 */
	final void fillGreetRanking() {
		int topGreetSize = greetTopUsers.size();

		if (topGreetSize > 0) {
			SingleRankHolder greetFirstHolder = new SingleRankHolder();

			greetFirstHolder.avatar = (NetworkedCacheableImageView) greetFirstRankView
					.findViewById(R.id.num_img);
			greetFirstHolder.nick = (TextView) greetFirstRankView.findViewById(R.id.num_nick);
			greetFirstHolder.vip = (ImageView) greetFirstRankView.findViewById(R.id.num_vip);
			greetFirstHolder.regIcon = (ImageView) greetFirstRankView.findViewById(R.id.num_reg);
			greetFirstHolder.sign = (TextView) greetFirstRankView.findViewById(R.id.num_sign);
			greetFirstHolder.point = (TextView) greetFirstRankView.findViewById(R.id.num_point);

			setRankingNick(greetFirstHolder.nick, greetTopUsers.get(0));
			setIconCompound(GenderUtils.getGenderIconRes(greetTopUsers.get(0).getSex()),
					greetFirstHolder.nick, rightDrawableFlag);
			DataUtils.setVip(greetTopUsers.get(0).getVipLevel(), greetFirstHolder.vip, false);

			setVerifiedBadge(greetTopUsers.get(0).getVauthed(), greetFirstHolder.regIcon);

			greetFirstHolder.sign.setText(" " + greetTopUsers.get(0).getGotGifts());
			setIconCompound(R.drawable.settings_hot_icon_gift_new, greetFirstHolder.sign, leftDrawableFlag);

			// Points use a separate TextView and icon from the gift count. Both get a leading
			// space before the number.
			greetFirstHolder.point.setText(" " + greetTopUsers.get(0).getGotPoints());
			setIconCompound(R.drawable.settings_hot_icon_integral_new, greetFirstHolder.point, leftDrawableFlag);

			greetFirstAvatar = greetFirstHolder.avatar;

			loadAvatar(greetFirstHolder.avatar, greetTopUsers.get(0).getAvatar());
			setProfileClick(greetFirstHolder.avatar, greetTopUsers.get(0));

			greetFirstRankView.setVisibility(View.VISIBLE);

		}

		if (topGreetSize > 1) {
			DoubleRankHolder greetSecondThirdHolder = new DoubleRankHolder();

			greetSecondThirdHolder.avatar1 = (NetworkedCacheableImageView) greetSecondThirdRankView
					.findViewById(R.id.num_img1);
			greetSecondThirdHolder.nick1 = (TextView) greetSecondThirdRankView
					.findViewById(R.id.num_nick1);
			greetSecondThirdHolder.vip1 = (ImageView) greetSecondThirdRankView
					.findViewById(R.id.num_vip1);
			greetSecondThirdHolder.regIcon1 = (ImageView) greetSecondThirdRankView
					.findViewById(R.id.num_reg1);
			greetSecondThirdHolder.sign1 = (TextView) greetSecondThirdRankView
					.findViewById(R.id.num_sign1);
			greetSecondThirdHolder.point1 = (TextView) greetSecondThirdRankView
					.findViewById(R.id.num_point1);

			greetSecondThirdHolder.avatar2 = (NetworkedCacheableImageView) greetSecondThirdRankView
					.findViewById(R.id.num_img2);
			greetSecondThirdHolder.nick2 = (TextView) greetSecondThirdRankView
					.findViewById(R.id.num_nick2);
			greetSecondThirdHolder.vip2 = (ImageView) greetSecondThirdRankView
					.findViewById(R.id.num_vip2);
			greetSecondThirdHolder.regIcon2 = (ImageView) greetSecondThirdRankView
					.findViewById(R.id.num_reg2);
			greetSecondThirdHolder.sign2 = (TextView) greetSecondThirdRankView
					.findViewById(R.id.num_sign2);
			greetSecondThirdHolder.point2 = (TextView) greetSecondThirdRankView
					.findViewById(R.id.num_point2);

			greetSecondAvatar = greetSecondThirdHolder.avatar1;

			greetThirdAvatar = greetSecondThirdHolder.avatar2;

			greetSecondThirdHolder.layoutNo2 = (FrameLayout) greetSecondThirdRankView
					.findViewById(R.id.fl_rank_no2);
			greetSecondThirdHolder.layoutNo3 = (FrameLayout) greetSecondThirdRankView
					.findViewById(R.id.fl_rank_no3);
			if (topGreetSize > 1) {
				setRankingNick(greetSecondThirdHolder.nick1, greetTopUsers.get(1));
				setIconCompound(GenderUtils.getGenderIconRes(greetTopUsers.get(1).getSex()),
						greetSecondThirdHolder.nick1, rightDrawableFlag);
				DataUtils.setVip(greetTopUsers.get(1).getVipLevel(), greetSecondThirdHolder.vip1, false);
				setVerifiedBadge(greetTopUsers.get(1).getVauthed(), greetSecondThirdHolder.regIcon1);
				greetSecondThirdHolder.sign1.setText(" " + greetTopUsers.get(1).getGotGifts());
				setIconCompound(R.drawable.settings_hot_icon_gift_new,
						greetSecondThirdHolder.sign1, leftDrawableFlag);
				greetSecondThirdHolder.point1.setText(" " + greetTopUsers.get(1).getGotPoints());
				setIconCompound(R.drawable.settings_hot_icon_integral_new,
						greetSecondThirdHolder.point1, leftDrawableFlag);
				loadRankingAvatar(greetSecondThirdHolder.avatar1, greetTopUsers.get(1),
						App.screen_width / 2, App.screen_width / 2);
				setProfileClickWithFlag(greetSecondThirdHolder.avatar1,
						greetTopUsers.get(1), false);
				if (!StringUtil.isEmpty(greetTopUsers.get(1).getAvatar())) {
					String avatarId = App.getBareFileId(greetTopUsers.get(1).getAvatar());
					fileids.add(avatarId);
				}
				if (topGreetSize == 2) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							App.screen_width / 2, ViewGroup.LayoutParams.FILL_PARENT);
					greetSecondThirdHolder.layoutNo2.setLayoutParams(params);
					greetSecondThirdHolder.layoutNo3.setVisibility(View.INVISIBLE);
				}
			}

			if (topGreetSize > 2) {
				setRankingNick(greetSecondThirdHolder.nick2, greetTopUsers.get(2));
				setIconCompound(GenderUtils.getGenderIconRes(greetTopUsers.get(2).getSex()),
						greetSecondThirdHolder.nick2, rightDrawableFlag);
				DataUtils.setVip(greetTopUsers.get(2).getVipLevel(), greetSecondThirdHolder.vip2, false);

				setVerifiedBadge(greetTopUsers.get(2).getVauthed(), greetSecondThirdHolder.regIcon2);
				greetSecondThirdHolder.sign2.setText(" " + greetTopUsers.get(2).getGotGifts());
				setIconCompound(R.drawable.settings_hot_icon_gift_new,
						greetSecondThirdHolder.sign2, leftDrawableFlag);
				greetSecondThirdHolder.point2.setText(" " + greetTopUsers.get(2).getGotPoints());
				setIconCompound(R.drawable.settings_hot_icon_integral_new,
						greetSecondThirdHolder.point2, leftDrawableFlag);

				loadRankingAvatar(greetSecondThirdHolder.avatar2, greetTopUsers.get(2),
						App.screen_width / 2, App.screen_width / 2);
				setProfileClickWithFlag(greetSecondThirdHolder.avatar2,
						greetTopUsers.get(2), false);
				if (!StringUtil.isEmpty(greetTopUsers.get(2).getAvatar())) {
					String avatarId = App.getBareFileId(greetTopUsers.get(2).getAvatar());
					fileids.add(avatarId);
				}
			}

			greetSecondThirdRankView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same layout rules as fillNabobRanking. The stat shown is getPopularity, with the heart icon
	 * on its left.
	 */
	final void fillNewcomerRanking() {
		int topNewcomerSize = newcomerTopUsers.size();

		if (topNewcomerSize > 0) {
			SingleRankHolder newcomerFirstHolder = new SingleRankHolder();

			newcomerFirstHolder.avatar = (NetworkedCacheableImageView) newcomerFirstRankView
					.findViewById(R.id.num_img);
			newcomerFirstHolder.nick = (TextView) newcomerFirstRankView.findViewById(R.id.num_nick);
			newcomerFirstHolder.vip = (ImageView) newcomerFirstRankView.findViewById(R.id.num_vip);
			newcomerFirstHolder.regIcon = (ImageView) newcomerFirstRankView
					.findViewById(R.id.num_reg);
			newcomerFirstHolder.sign = (TextView) newcomerFirstRankView.findViewById(R.id.num_sign);

			setRankingNick(newcomerFirstHolder.nick, newcomerTopUsers.get(0));
			setIconCompound(GenderUtils.getGenderIconRes(newcomerTopUsers.get(0).getSex()),
					newcomerFirstHolder.nick, rightDrawableFlag);
			DataUtils.setVip(newcomerTopUsers.get(0).getVipLevel(), newcomerFirstHolder.vip, false);
			setVerifiedBadge(newcomerTopUsers.get(0).getVauthed(), newcomerFirstHolder.regIcon);
			newcomerFirstHolder.sign.setText(" " + newcomerTopUsers.get(0).getPopularity());
			setIconCompound(R.drawable.settings_hot_icon_heart,
					newcomerFirstHolder.sign, leftDrawableFlag);
			newcomerFirstAvatar = newcomerFirstHolder.avatar;

			loadAvatar(newcomerFirstHolder.avatar, newcomerTopUsers.get(0).getAvatar());
			setProfileClick(newcomerFirstHolder.avatar, newcomerTopUsers.get(0));

			newcomerFirstRankView.setVisibility(View.VISIBLE);
		}

		if (topNewcomerSize > 1) {
			DoubleRankHolder newcomerSecondThirdHolder = new DoubleRankHolder();
			newcomerSecondThirdHolder.avatar1 = (NetworkedCacheableImageView) newcomerSecondThirdRankView
					.findViewById(R.id.num_img1);
			newcomerSecondThirdHolder.nick1 = (TextView) newcomerSecondThirdRankView
					.findViewById(R.id.num_nick1);
			newcomerSecondThirdHolder.vip1 = (ImageView) newcomerSecondThirdRankView
					.findViewById(R.id.num_vip1);
			newcomerSecondThirdHolder.regIcon1 = (ImageView) newcomerSecondThirdRankView
					.findViewById(R.id.num_reg1);
			newcomerSecondThirdHolder.sign1 = (TextView) newcomerSecondThirdRankView
					.findViewById(R.id.num_sign1);
			newcomerSecondThirdHolder.avatar2 = (NetworkedCacheableImageView) newcomerSecondThirdRankView
					.findViewById(R.id.num_img2);
			newcomerSecondThirdHolder.nick2 = (TextView) newcomerSecondThirdRankView
					.findViewById(R.id.num_nick2);
			newcomerSecondThirdHolder.vip2 = (ImageView) newcomerSecondThirdRankView
					.findViewById(R.id.num_vip2);
			newcomerSecondThirdHolder.regIcon2 = (ImageView) newcomerSecondThirdRankView
					.findViewById(R.id.num_reg2);
			newcomerSecondThirdHolder.sign2 = (TextView) newcomerSecondThirdRankView
					.findViewById(R.id.num_sign2);

			newcomerSecondAvatar = newcomerSecondThirdHolder.avatar1;

			newcomerThirdAvatar = newcomerSecondThirdHolder.avatar2;

			newcomerSecondThirdHolder.layoutNo2 = (FrameLayout) newcomerSecondThirdRankView
					.findViewById(R.id.fl_rank_no2);
			newcomerSecondThirdHolder.layoutNo3 = (FrameLayout) newcomerSecondThirdRankView
					.findViewById(R.id.fl_rank_no3);
			if (topNewcomerSize > 1) {
				setRankingNick(newcomerSecondThirdHolder.nick1, newcomerTopUsers.get(1));
				setIconCompound(GenderUtils.getGenderIconRes(newcomerTopUsers.get(1).getSex()),
						newcomerSecondThirdHolder.nick1, rightDrawableFlag);
				DataUtils.setVip(newcomerTopUsers.get(1).getVipLevel(), newcomerSecondThirdHolder.vip1, false);

				setVerifiedBadge(newcomerTopUsers.get(1).getVauthed(), newcomerSecondThirdHolder.regIcon1);

				newcomerSecondThirdHolder.sign1.setText(" " + newcomerTopUsers.get(1).getPopularity());
				setIconCompound(R.drawable.settings_hot_icon_heart,
						newcomerSecondThirdHolder.sign1, leftDrawableFlag);
				loadRankingAvatar(newcomerSecondThirdHolder.avatar1, newcomerTopUsers.get(1),
						App.screen_width / 2, App.screen_width / 2);
				setProfileClickWithFlag(newcomerSecondThirdHolder.avatar1,
						newcomerTopUsers.get(1), false);
				if (!StringUtil.isEmpty(newcomerTopUsers.get(1).getAvatar())) {
					String avatarId = App.getBareFileId(newcomerTopUsers.get(1).getAvatar());
					fileids.add(avatarId);
				}
				if (topNewcomerSize == 2) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							App.screen_width / 2, ViewGroup.LayoutParams.FILL_PARENT);
					newcomerSecondThirdHolder.layoutNo2.setLayoutParams(params);
					newcomerSecondThirdHolder.layoutNo3.setVisibility(View.INVISIBLE);
				}
			}

			if (topNewcomerSize > 2) {
				setRankingNick(newcomerSecondThirdHolder.nick2, newcomerTopUsers.get(2));
				setIconCompound(GenderUtils.getGenderIconRes(newcomerTopUsers.get(2).getSex()),
						newcomerSecondThirdHolder.nick2, rightDrawableFlag);
				DataUtils.setVip(newcomerTopUsers.get(2).getVipLevel(), newcomerSecondThirdHolder.vip2, false);

				setVerifiedBadge(newcomerTopUsers.get(2).getVauthed(), newcomerSecondThirdHolder.regIcon2);
				newcomerSecondThirdHolder.sign2.setText(" "
						+ newcomerTopUsers.get(2).getPopularity());
				setIconCompound(R.drawable.settings_hot_icon_heart,
						newcomerSecondThirdHolder.sign2, leftDrawableFlag);
				loadRankingAvatar(newcomerSecondThirdHolder.avatar2, newcomerTopUsers.get(2),
						App.screen_width / 2, App.screen_width / 2);
				setProfileClickWithFlag(newcomerSecondThirdHolder.avatar2,
						newcomerTopUsers.get(2), false);
				if (!StringUtil.isEmpty(newcomerTopUsers.get(2).getAvatar())) {
					String avatarId = App.getBareFileId(newcomerTopUsers.get(2).getAvatar());
					fileids.add(avatarId);
				}
			}

			newcomerSecondThirdRankView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same layout rules as fillNabobRanking. The stat shown is getGlamour, with the heart icon on
	 * its left.
	 */
	final void fillGlamourRanking() {
		int topGlamourSize = glamourTopUsers.size();

		if (topGlamourSize > 0) {
			SingleRankHolder glamourFirstHolder = new SingleRankHolder();

			glamourFirstHolder.avatar = (NetworkedCacheableImageView) glamourFirstRankView
					.findViewById(R.id.num_img);
			glamourFirstHolder.nick = (TextView) glamourFirstRankView.findViewById(R.id.num_nick);
			glamourFirstHolder.vip = (ImageView) glamourFirstRankView.findViewById(R.id.num_vip);

			glamourFirstHolder.regIcon = (ImageView) glamourFirstRankView
					.findViewById(R.id.num_reg);
			glamourFirstHolder.sign = (TextView) glamourFirstRankView.findViewById(R.id.num_sign);

			setRankingNick(glamourFirstHolder.nick, glamourTopUsers.get(0));
			setIconCompound(GenderUtils.getGenderIconRes(glamourTopUsers.get(0).getSex()),
					glamourFirstHolder.nick, rightDrawableFlag);
			DataUtils.setVip(glamourTopUsers.get(0).getVipLevel(), glamourFirstHolder.vip, false);
			setVerifiedBadge(glamourTopUsers.get(0).getVauthed(), glamourFirstHolder.regIcon);
			glamourFirstHolder.sign.setText(" " + glamourTopUsers.get(0).getGlamour());
			setIconCompound(R.drawable.settings_hot_icon_heart, glamourFirstHolder.sign, leftDrawableFlag);
			glamourFirstAvatar = glamourFirstHolder.avatar;
			loadAvatar(glamourFirstHolder.avatar, glamourTopUsers.get(0).getAvatar());

			setProfileClick(glamourFirstHolder.avatar, glamourTopUsers.get(0));

			glamourFirstRankView.setVisibility(View.VISIBLE);
		}

		if (topGlamourSize > 1) {
			DoubleRankHolder glamourSecondThirdHolder = new DoubleRankHolder();
			glamourSecondThirdHolder.avatar1 = (NetworkedCacheableImageView) glamourSecondThirdRankView
					.findViewById(R.id.num_img1);
			glamourSecondThirdHolder.nick1 = (TextView) glamourSecondThirdRankView
					.findViewById(R.id.num_nick1);
			glamourSecondThirdHolder.vip1 = (ImageView) glamourSecondThirdRankView
					.findViewById(R.id.num_vip1);
			glamourSecondThirdHolder.regIcon1 = (ImageView) glamourSecondThirdRankView
					.findViewById(R.id.num_reg1);
			glamourSecondThirdHolder.sign1 = (TextView) glamourSecondThirdRankView
					.findViewById(R.id.num_sign1);
			glamourSecondThirdHolder.avatar2 = (NetworkedCacheableImageView) glamourSecondThirdRankView
					.findViewById(R.id.num_img2);
			glamourSecondThirdHolder.nick2 = (TextView) glamourSecondThirdRankView
					.findViewById(R.id.num_nick2);
			glamourSecondThirdHolder.vip2 = (ImageView) glamourSecondThirdRankView
					.findViewById(R.id.num_vip2);
			glamourSecondThirdHolder.regIcon2 = (ImageView) glamourSecondThirdRankView
					.findViewById(R.id.num_reg2);
			glamourSecondThirdHolder.sign2 = (TextView) glamourSecondThirdRankView
					.findViewById(R.id.num_sign2);

			glamourSecondAvatar = glamourSecondThirdHolder.avatar1;

			glamourThirdAvatar = glamourSecondThirdHolder.avatar2;

			glamourSecondThirdHolder.layoutNo2 = (FrameLayout) glamourSecondThirdRankView
					.findViewById(R.id.fl_rank_no2);
			glamourSecondThirdHolder.layoutNo3 = (FrameLayout) glamourSecondThirdRankView
					.findViewById(R.id.fl_rank_no3);
			if (topGlamourSize > 1) {
				setRankingNick(glamourSecondThirdHolder.nick1, glamourTopUsers.get(1));
				setIconCompound(GenderUtils.getGenderIconRes(glamourTopUsers.get(1).getSex()),
						glamourSecondThirdHolder.nick1, rightDrawableFlag);
				DataUtils.setVip(glamourTopUsers.get(1).getVipLevel(), glamourSecondThirdHolder.vip1, false);

				setVerifiedBadge(glamourTopUsers.get(1).getVauthed(), glamourSecondThirdHolder.regIcon1);
				glamourSecondThirdHolder.sign1.setText(" " + glamourTopUsers.get(1).getGlamour());
				setIconCompound(R.drawable.settings_hot_icon_heart,
						glamourSecondThirdHolder.sign1, leftDrawableFlag);
				loadRankingAvatar(glamourSecondThirdHolder.avatar1, glamourTopUsers.get(1),
						App.screen_width / 2, App.screen_width / 2);
				setProfileClickWithFlag(glamourSecondThirdHolder.avatar1,
						glamourTopUsers.get(1), false);
				if (!StringUtil.isEmpty(glamourTopUsers.get(1).getAvatar())) {
					String avatarId = App.getBareFileId(glamourTopUsers.get(1).getAvatar());
					fileids.add(avatarId);
				}
				if (topGlamourSize == 2) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							App.screen_width / 2, ViewGroup.LayoutParams.FILL_PARENT);
					glamourSecondThirdHolder.layoutNo2.setLayoutParams(params);
					glamourSecondThirdHolder.layoutNo3.setVisibility(View.INVISIBLE);
				}
			}

			if (topGlamourSize > 2) {
				setRankingNick(glamourSecondThirdHolder.nick2, glamourTopUsers.get(2));
				setIconCompound(GenderUtils.getGenderIconRes(glamourTopUsers.get(2).getSex()),
						glamourSecondThirdHolder.nick2, rightDrawableFlag);
				DataUtils.setVip(glamourTopUsers.get(2).getVipLevel(), glamourSecondThirdHolder.vip2, false);

				setVerifiedBadge(glamourTopUsers.get(2).getVauthed(), glamourSecondThirdHolder.regIcon2);
				glamourSecondThirdHolder.sign2.setText(" " + glamourTopUsers.get(2).getGlamour());
				setIconCompound(R.drawable.settings_hot_icon_heart,
						glamourSecondThirdHolder.sign2, leftDrawableFlag);
				loadRankingAvatar(glamourSecondThirdHolder.avatar2, glamourTopUsers.get(2),
						App.screen_width / 2, App.screen_width / 2);
				setProfileClickWithFlag(glamourSecondThirdHolder.avatar2,
						glamourTopUsers.get(2), false);
				if (!StringUtil.isEmpty(glamourTopUsers.get(2).getAvatar())) {
					String avatarId = App.getBareFileId(glamourTopUsers.get(2).getAvatar());
					fileids.add(avatarId);
				}
			}

			glamourSecondThirdRankView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Forwards to loadScaledAvatar. It is used only for first-place avatars.
	 */
	private void loadAvatar(NetworkedCacheableImageView iv, String avatar) {
		loadScaledAvatar(iv, avatar);
	}

	/**
	 * Replaces the layout params with FrameLayout params: full screen width, and three quarters of
	 * that as height. For example, a 720-pixel screen gives 720 by 540, centre-cropped. The params
	 * type fits only a FrameLayout parent. Unlike loadRankingAvatar, this loads by bare file id
	 * and sets no placeholder first.
	 */
	private void loadScaledAvatar(NetworkedCacheableImageView iv, String avatar) {
		if (iv != null) {
			iv.setLayoutParams(new FrameLayout.LayoutParams(App.screen_width, 3 * App.screen_width / 4));
			String avatarId = App.getBareFileId(avatar);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.loadImage(avatarId, false, 0.0F, rankTag);
		}
	}

	/**
	 * Request for the global lists. When App.isSendDataEnable() is false, nothing is sent and
	 * DismissLoadingTask runs after 200 ms. Otherwise the loading indicator is shown and a
	 * broadcast carries the type, start and end, for example type 1 with "0" and "20".
	 */
	void requestRankList(int type, String start, String end) {
		if (!App.isSendDataEnable()) {
			Handler handler = new Handler();
			handler.postDelayed(new DismissLoadingTask(this), 200);
		} else {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_RANKING_LIST);
			intent.putExtra("type", type);
			intent.putExtra("start", start);
			intent.putExtra("end", end);
			sendBroadcast(intent);
		}
	}

	/**
	 * Tab taps go to tabCheckListener, and page swipes go to MyOnPageChangeListener, which turns
	 * them into tab clicks.
	 */
	private void bindTabListeners() {
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	final void updateTabIndicator(final int position) {
		// Animates the cursor over 100 ms from the previous tab's left edge to the new tab's left
		// edge. fillAfter keeps it at the end position, and cursorOffset is then updated so that
		// the next animation starts from there.
		TranslateAnimation anim = new TranslateAnimation(cursorOffset, ((RadioButton) tabGroup
				.getChildAt(position)).getLeft(), 0, 0);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(100);
		anim.setFillAfter(true);

		cursorImage.startAnimation(anim);

		// 页卡标题处理事件
		cursorOffset = ((RadioButton) tabGroup.getChildAt(position)).getLeft();

		// Maps pager positions to list types in page order (0 nabob, 1 greet, 2 glamour, 3
		// newcomer). Each branch colours the selected tab as checked and the others as unchecked,
		// and logs one analytics event. Any other position leaves currentTab unchanged.
		if (position == 0) {
			((RadioButton) tabGroup.getChildAt(0))
					.setTextColor(getResources().getColor(R.color.new_tab_checked));
			((RadioButton) tabGroup.getChildAt(1))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			((RadioButton) tabGroup.getChildAt(2))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			((RadioButton) tabGroup.getChildAt(3))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			currentTab = NABOB_LIST_TYPE;
			UmengUtils.onEvent(RankActivity.this, "VIEW_USER_POSERON", null, null);
		} else if (position == 1) {

			((RadioButton) tabGroup.getChildAt(1))
					.setTextColor(getResources().getColor(R.color.new_tab_checked));
			((RadioButton) tabGroup.getChildAt(0))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			((RadioButton) tabGroup.getChildAt(2))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			((RadioButton) tabGroup.getChildAt(3))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			currentTab = GREET_LIST_TYPE;
			UmengUtils.onEvent(RankActivity.this, "VIEW_MOS_POLATAR", null, null);
		} else if (position == 3) {
			((RadioButton) tabGroup.getChildAt(3))
					.setTextColor(getResources().getColor(R.color.new_tab_checked));
			((RadioButton) tabGroup.getChildAt(0))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			((RadioButton) tabGroup.getChildAt(1))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			((RadioButton) tabGroup.getChildAt(2))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			currentTab = NEW_PEOPLE_LIST_TYPE;
			UmengUtils.onEvent(RankActivity.this, "VIEW_NEWS_PAPER", null, null);
		} else if (position == 2) {
			((RadioButton) tabGroup.getChildAt(2))
					.setTextColor(getResources().getColor(R.color.new_tab_checked));
			((RadioButton) tabGroup.getChildAt(0))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			((RadioButton) tabGroup.getChildAt(1))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			((RadioButton) tabGroup.getChildAt(3))
					.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			currentTab = GLAMOUR_LIST_TYPE;
			UmengUtils.onEvent(RankActivity.this, "VIEW_GLAMOUR", null, null);
		}

		// Area-mode request object. The area and the week range are set for every tab; the ranking
		// key is set per tab below.
		RankData bean = new RankData();
		bean.setArea(area);
		bean.setType(WEEK_TYPE);
		// Area mode sends the RankData through sendReqRankListBroadcast, and global mode sends the
		// numeric type through requestRankList. In both modes a list whose CanLoad flag is false
		// sends nothing.
		if (showAreaRank) {
			if (currentTab == NABOB_LIST_TYPE) {
				if (nabobCanLoad) {
					showLoadingProgress();
					bean.setRanking("fuhao");// fuhao xinren nvshen meili
					sendReqRankListBroadcast(bean, String.valueOf(nabobOffset),
							String.valueOf(nabobPageSize));
				}
			} else if (currentTab == NEW_PEOPLE_LIST_TYPE) {
				if (newcomerCanLoad) {
					showLoadingProgress();
					bean.setRanking("xinren");

					sendReqRankListBroadcast(bean, String.valueOf(newcomerOffset),
							String.valueOf(newcomerPageSize));
				}
			} else if (currentTab == GREET_LIST_TYPE) {

				if (greetCanLoad) {
					showLoadingProgress();
					bean.setRanking("nvshen");
					sendReqRankListBroadcast(bean, String.valueOf(greetOffset),
							String.valueOf(greetPageSize));
				}
			} else if (currentTab == GLAMOUR_LIST_TYPE) {
				if (glamourCanLoad) {
					showLoadingProgress();
					bean.setRanking("meili");
					sendReqRankListBroadcast(bean, String.valueOf(glamourOffset),
							String.valueOf(glamourPageSize));
				}
			}
		} else {
			if (currentTab == NABOB_LIST_TYPE) {
				if (nabobCanLoad) {
					showLoadingProgress();
					requestRankList(NABOB_LIST_TYPE, String.valueOf(nabobOffset),
							String.valueOf(nabobPageSize));
				}
			} else if (currentTab == NEW_PEOPLE_LIST_TYPE) {
				if (newcomerCanLoad) {
					showLoadingProgress();
					requestRankList(NEW_PEOPLE_LIST_TYPE, String.valueOf(newcomerOffset),
							String.valueOf(newcomerPageSize));
				}
			} else if (currentTab == GREET_LIST_TYPE) {
				if (greetCanLoad) {
					showLoadingProgress();
					requestRankList(GREET_LIST_TYPE, String.valueOf(greetOffset),
							String.valueOf(greetPageSize));
				}
			} else if (currentTab == GLAMOUR_LIST_TYPE) {
				if (glamourCanLoad) {
					showLoadingProgress();
					requestRankList(GLAMOUR_LIST_TYPE, String.valueOf(glamourOffset),
							String.valueOf(glamourPageSize));
				}
			}
		}
		// Headers are redrawn from held data right away, before any response arrives. Then the
		// previous tab's avatars are released and the new tab is recorded as lastTab.
		refreshTabContent(currentTab);
		if (lastTab != -1) {
			releaseTabImages(lastTab);
		}
		lastTab = currentTab;
	}

	@Override
	public void onRightClosed() {

	}

	/**
	 * Opening the right panel turns the rankTag bitmap cache off. onRightClosed does not turn it
	 * back on.
	 */
	@Override
	public void onRightOpened() {
		super.onRightOpened();
		App.getApplication(this).getBitmapCache().setCacheEnabled(false, rankTag);
	}

	/**
	 * First turns the bitmap cache off for rankTag, then clears the stored avatars of one tab. The
	 * null checks cover tabs whose headers have not been filled yet. A value matching no list type
	 * only turns the cache off.
	 */
	private void releaseTabImages(int whichTab) {
		App.getApplication(this).getBitmapCache().setCacheEnabled(false, rankTag);
		if (whichTab == GREET_LIST_TYPE) {
			if (greetFirstAvatar != null) {
				releaseImageView(greetFirstAvatar);
			}

			if (greetSecondAvatar != null) {
				releaseImageView(greetSecondAvatar);
			}

			if (greetThirdAvatar != null) {
				releaseImageView(greetThirdAvatar);
			}
		} else if (whichTab == NABOB_LIST_TYPE) {
			if (nabobFirstAvatar != null) {
				releaseImageView(nabobFirstAvatar);
			}

			if (nabobSecondAvatar != null) {
				releaseImageView(nabobSecondAvatar);
			}

			if (nabobThirdAvatar != null) {
				releaseImageView(nabobThirdAvatar);
			}
		} else if (whichTab == NEW_PEOPLE_LIST_TYPE) {
			// The newcomer and glamour avatars are cleared by setting a null drawable, not through
			// releaseImageView as the other two tabs are.
			if (newcomerFirstAvatar != null) {
				newcomerFirstAvatar.setImageDrawable(null);
			}

			if (newcomerSecondAvatar != null) {
				newcomerSecondAvatar.setImageDrawable(null);
			}

			if (newcomerThirdAvatar != null) {
				newcomerThirdAvatar.setImageDrawable(null);
			}
		} else if (whichTab == GLAMOUR_LIST_TYPE) {
			if (glamourFirstAvatar != null) {
				glamourFirstAvatar.setImageDrawable(null);
			}

			if (glamourSecondAvatar != null) {
				glamourSecondAvatar.setImageDrawable(null);
			}

			if (glamourThirdAvatar != null) {
				glamourThirdAvatar.setImageDrawable(null);
			}
		}
	}

	/**
	 * Fills the tab's headers, scrolls its list back to the top and notifies its adapter. The
	 * adapter null checks only matter before initBasePage has built the pages.
	 */
	private void refreshTabContent(int whichTab) {
		if (whichTab == GREET_LIST_TYPE) {
			fillGreetRanking();
			if (greetAdapter != null) {
				greetListView.setSelection(0);
				greetAdapter.notifyDataSetChanged();
			}
		} else if (whichTab == NABOB_LIST_TYPE) {
			fillNabobRanking();
			if (nabobAdapter != null) {
				nabobListView.setSelection(0);
				nabobAdapter.notifyDataSetChanged();
			}
		} else if (whichTab == NEW_PEOPLE_LIST_TYPE) {
			fillNewcomerRanking();
			if (newcomerAdapter != null) {
				newcomerListView.setSelection(0);
				newcomerAdapter.notifyDataSetChanged();
			}
		} else if (whichTab == GLAMOUR_LIST_TYPE) {
			fillGlamourRanking();
			if (glamourAdapter != null) {
				glamourListView.setSelection(0);
				glamourAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Each button gets its index (0 to 3) as its view id, a title from tabTitleResIds, the
	 * unchecked colour, and a width of cursorWidth. The ids therefore line up with pager
	 * positions.
	 */
	private void createTabButtons() {
		for (int index = 0; index < tabTitleResIds.length; index++) {
			RadioButton tab = (RadioButton) mInflater.inflate(R.layout.homepage_tabgroup_item, null);
			tab.setId(index);
			tab.setText(tabTitleResIds[index]);
			tab.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			tab.setLayoutParams(new ViewGroup.LayoutParams(cursorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			tabButtons.add(tab);
		}
	}
	
	/**
	 * Clears any views the layout put in the RadioGroup, then adds buttons up to the page count.
	 * tabButtons must hold at least that many buttons.
	 */
	private void attachTabButtons() {
		tabGroup.removeAllViews();
		for (int index = 0; index < pageViews.size(); index++) {
			tabGroup.addView(tabButtons.get(index));
		}
	}

	/**
	 * Builds a new content view and popup on each call. It shows the popup at the top with a 60 dp
	 * offset, then as a drop-down under titleText, and only then fills the items through
	 * loadPopView, which depends on filterView being set here.
	 */
	public void loadGlobalMenu() {

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		filterView = inflater.inflate(R.layout.global_select_popup, null);
		globalMenuPopup = PopUtil.getConsumptionRecordsSelectPopupWindowWithView(this, filterView);

		globalMenuPopup.showAtLocation(filterView, Gravity.TOP, 0,
				App.dip2px(this, 60.0F));
		globalMenuPopup.showAsDropDown(titleText);

		loadPopView();

	}

	/**
	 * Global mode shows the two global items and gives the total item the bottom background. Area
	 * mode shows the three area items and gives the area-week item the top background.
	 */
	public void loadPopView() {
		TextView titleWeek = (TextView) filterView.findViewById(R.id.select_glob_week_txt);
		TextView titleTotal = (TextView) filterView.findViewById(R.id.select_global_total_txt);
		TextView titleErea = (TextView) filterView.findViewById(R.id.select_erea_week_txt);
		TextView titleEreaTotal = (TextView) filterView.findViewById(R.id.select_erea_total_txt);
		TextView justMyArea = (TextView) filterView.findViewById(R.id.select_my_erea_txt);

		FrameLayout globalItem = (FrameLayout) filterView.findViewById(R.id.select_glob_week);
		FrameLayout globalTotalItem = (FrameLayout) filterView.findViewById(R.id.select_global_total);
		FrameLayout areaItem = (FrameLayout) filterView.findViewById(R.id.select_erea_week);
		FrameLayout areaTotalItem = (FrameLayout) filterView.findViewById(R.id.select_erea_total);
		FrameLayout myAreaItem = (FrameLayout) filterView.findViewById(R.id.select_my_erea);

		if (!showAreaRank) {
			hideView(areaItem);
			hideView(areaTotalItem);
			hideView(myAreaItem);
			showView(globalItem);
			showView(globalTotalItem);
			globalTotalItem.setBackgroundResource(R.drawable.square_menu_bg_bottoms);
		} else {
			hideView(globalItem);
			hideView(globalTotalItem);
			showView(areaItem);
			showView(areaTotalItem);
			showView(myAreaItem);
			areaItem.setBackgroundResource(R.drawable.square_menu_bg_tops);
		}

		// Runs after the mode switch. With an area set, the area items are labelled with the area
		// name plus the week or total suffix. With no area, the my-area item is hidden and
		// area-total becomes the bottom item, whichever mode is active.
		if (!StringUtil.isEmpty(area)) {
			titleErea.setText(area + "周榜");
			titleEreaTotal.setText(area + "总榜");
		} else {
			filterView.findViewById(R.id.select_my_erea).setVisibility(View.GONE);
			filterView.findViewById(R.id.select_erea_total).setBackgroundResource(
					R.drawable.square_menu_bg_bottoms);
		}
		// Each item gets a fresh listener that holds this activity.
		globalItem.setOnClickListener(new RankWeekClickListener(this));

		globalTotalItem.setOnClickListener(new RankGlobalClickListener(this));

		areaItem.setOnClickListener(new RankAreaWeekClickListener(this));

		areaTotalItem.setOnClickListener(new RankAreaTotalClickListener(this));

		myAreaItem.setOnClickListener(new RankWeekMenuClickListener(this));
	}

	/**
	 * The argument goes out as the Areafrom extra, and onCreate passes WEEK_TYPE. The picker is
	 * started and this activity then finishes without a transition; myNoTranstionFinish also
	 * unregisters rankReceiver.
	 */
	private void openLocationPicker(String area) {
		Intent intent = new Intent();
		intent.setClass(this, RankLocationActivity.class);

		intent.putExtra("user_city", userCity);

		intent.putExtra("Areafrom", area);
		startMyActivity(intent);
		myNoTranstionFinish();

	}

	/**
	 * Area-mode counterpart of requestRankList. It uses the same send-enable check and 200 ms
	 * dismissal, but the broadcast action is ACTION_REQUEST_RANK_LIST and the RankData travels in
	 * the rankData extra.
	 */
	public void sendReqRankListBroadcast(RankData bean, String start, String end) {
		if (!App.isSendDataEnable()) {
			Handler handler = new Handler();
			handler.postDelayed(new RankDismissRunnable(this), 200);
		} else {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_RANK_LIST);
			intent.putExtra("rankData", bean);
			intent.putExtra("start", start);
			intent.putExtra("end", end);
			sendBroadcast(intent);
		}

	}

	/**
	 * unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
	 * Catching it lets finish and myNoTranstionFinish both run without crashing.
	 */
	@Override
	public void finish() {
		try {
			unregisterReceiver(rankReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	/**
	 * Unregisters after the base finish step. If finish later tries again, its catch absorbs the
	 * second unregister.
	 */
	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		try {
			unregisterReceiver(rankReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null jid gives false. Otherwise the jid is compared with App.myVcard's jid, so App.myVcard
	 * must be set.
	 */
	boolean isSelf(String jid) {
		if (jid == null)
			return false;
		else
			return App.myVcard.getJid().equals(jid);
	}

	/**
	 * A null nickname leaves the previous text in place. A VIP level above 1 turns the name red:
	 * level 2 is red, while level 1 keeps the existing colour. Nothing here resets the colour to
	 * another value.
	 */
	private void setRankingNick(TextView tv, RankingUser user) {
		if (user.getNick() != null) {
			tv.setText(user.getNick());
		}

		if (user.getVipLevel() > 1) {
			tv.setTextColor(Color.RED);
		}
	}

	/**
	 * Keeps the view's current layout params and changes only their width and height. It shows the
	 * settings_hot_image3 placeholder stretched with FIT_XY, then loads the full avatar string
	 * only when it is not empty, so users without an avatar keep the placeholder.
	 */
	private void loadRankingAvatar(NetworkedCacheableImageView iv, RankingUser user, int width,
			int height) {

		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		layoutParams.height = height;
		layoutParams.width = width;
		iv.setLayoutParams(layoutParams);
		iv.setImageResource(R.drawable.settings_hot_image3);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		if (!StringUtil.isEmpty(user.getAvatar())) {
			iv.loadImage(user.getAvatar(), false, 0.0F, rankTag);
		}
	}

	/**
	 * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first to 12
	 * dp square through App.dip2px. Only one side gets the icon and the other three are set to
	 * null, so each call replaces any icon set before.
	 */
	private void setIconCompound(int drawableResID, TextView tv, int flag) {
		Drawable topIcon = getResources().getDrawable(drawableResID);

		topIcon.setBounds(0, 0, App.dip2px(this, 12.0F), App.dip2px(this, 12.0F));

		if (flag == leftDrawableFlag) {
			tv.setCompoundDrawables(topIcon, null, null, null);
		} else if (flag == rightDrawableFlag) {
			tv.setCompoundDrawables(null, null, topIcon, null);
		}
	}

	/**
	 * Only a value of 1 sets the badge background. Any other value leaves whatever background the
	 * view already had.
	 */
	private void setVerifiedBadge(int auth, ImageView regImg) {
		if (auth == 1) {
			regImg.setBackgroundResource(R.drawable.icon_v);
		}
	}

	/**
	 * Package-level entry point that lets other classes open the location picker, which is
	 * private.
	 */
	static void openRankType(RankActivity activity, String type) {
		activity.openLocationPicker(type);
	}

	/**
	 * Package-level entry point to the private delayed tab selection; the tab is selected 300 ms
	 * later.
	 */
	static void switchTab(RankActivity activity, int tab) {
		activity.selectTabDelayed(tab);
	}

	/**
	 * Shows AreaTeachActivity while the isFirstArea setting is true or absent, since its default
	 * is true. This method does not change the setting.
	 */
	public void openAreaGuide() {

		if (App.settings.getBoolean("isFirstArea", true)) {
			Intent intent = new Intent(RankActivity.this, AreaTeachActivity.class);
			startMyActivity(intent);
		}

	}

}
