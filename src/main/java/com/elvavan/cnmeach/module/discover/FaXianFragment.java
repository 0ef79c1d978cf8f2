/*
 * Shows a discover screen: a pull-to-refresh list of users whose header holds an ad banner pager,
 * a meet entry, a nearby entry, seven user head images and a search entry. onCreateView builds the
 * views, sizes list images from the screen and sends a broadcast asking for the first page of
 * users. Results arrive through updateXmppEvent, which fills the shared lookUsers list, replaces
 * the cached ads and users in App.dbUtil and rebuilds the banner pages. onResume reads those
 * cached lists on a worker thread and broadcasts them to the host activity. A main-thread handler
 * advances the banner every three seconds, and touches on the pager pause it.
 */
package com.elvavan.cnmeach.module.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.DisplayUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.BubbleView;
import com.elvavan.cnmeach.common.view.MyAlarmView;
import com.elvavan.cnmeach.common.view.PageIndicator;
import com.elvavan.cnmeach.common.view.RadioTitleBar;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.look.NewLookActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.searchuser.SearchUserActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.dalrira.AdInfo;
import net.dalrira.LookUser;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * 
 * 发现
 * 
 */
public class FaXianFragment extends BaseFragment implements RadioTitleBar.TabChangeListener,
		PullRefreshAndLoadMoreNewView.LoadStateListener {
	/**
	 * Passed as the cache tag when banner images are loaded in AdsPagerAdapter.instantiateItem.
	 */
	private final String tag = "FaXianFragment";
	/**
	 * Set by onTabChanged and toChatbar; onClick opens the gender filter from the square button
	 * only while this is tabMakeFriends.
	 */
	public int currentTab = 0;
	private final int tabMakeFriends = 0;
	private final int tabChatbar = 1;
	/**
	 * Banner width-to-height ratio: a 1080 px wide screen gives a pager height of (int)(1080 /
	 * 6.7667) = 159 px.
	 */
	public static final double BANNER_SCALE = 6.766666666666667;
	private RadioTitleBar titleBar;
	private TextView tagName;
	private ImageView tagImage;
	// 邂逅部分
	LinearLayout xiehouBg;
	/**
	 * Filled with the online count taken from each successful GET_LOOK_LIST event.
	 */
	private TextView onlineNumText;
	/**
	 * Heart animation started in onStart, onHiddenChanged and once after the first layout, and
	 * stopped in onStop and when the fragment is hidden.
	 */
	BubbleView bubbleView;

	// ---------------------------------------------------------------聊天大厅部分
	FaXianAdapter adapter;

	private PullRefreshAndLoadMoreNewView refreshView;
	private ListView listView;
	/**
	 * Public static, so readable without an instance; initUI overwrites it with a third of the
	 * screen width minus 8 dp in pixels.
	 */
	public static int imgWidth = 240;

	@Override
	public void onStop() {
		super.onStop();
		// Stopped here and restarted in onStart, so the animation does not keep running while the
		// fragment is not visible.
		bubbleView.stopHearts();
	}

	/**
	 * Show and hide switch fragments without onStop or onStart, so the hearts are toggled here;
	 * they restart only when the view reports it is stopped.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			bubbleView.stopHearts();
		} else {
			if (bubbleView.getIsStop()) {
				bubbleView.startHearts();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mActivity and mainActivity are both cast from the host, so this fragment needs a
		// MainActivity host or the cast throws.
		rootView = inflater.inflate(R.layout.faxian_fragment_layout, container, false);
		mActivity = (TitleBarActivity) getActivity();
		mainActivity = (MainActivity) getActivity();
		// Must be set before initUI, which inflates the list header with it.
		this.inflater = LayoutInflater.from(mActivity);
		// Order matters: initDate calls requestLookData, which reads refreshView, and setListener
		// uses views that initUI finds, so both must come after initUI.
		initUI();

		initDate();

		setListener();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cached ads and users are rebroadcast on every resume; isPaused is then cleared so the
		// banner timer may move the pager again.
		loadFaxianData();
		isPaused = false;
	}

	/**
	 * Reads the stored ads and users on a new thread so the database work stays off the main
	 * thread, then sends each list as a Serializable extra under "data"; the casts need the
	 * returned List objects to be Serializable. Calling this twice in quick succession starts two
	 * threads and sends both broadcasts twice.
	 */
	private void loadFaxianData() {
		new Thread(new Runnable() {
			public void run() {
				List<AdInfo> adInfos = App.dbUtil.getAllAdsInfosV2();
				Intent adsIntent = new Intent(MainActivity.UPDATE_MAIN_HOMETAB_ADS_V2);
				adsIntent.putExtra("data", (Serializable) adInfos);
				mActivity.sendBroadcast(adsIntent);

				List<LookUser> lookUsers = App.dbUtil
						.getAllFaxianLookUsersV2();
				Intent lookIntent = new Intent(
						MainActivity.UPDATE_MAIN_FAXIAN_NEAR_DATA_V2);
				lookIntent.putExtra("data", (Serializable) lookUsers);

				mActivity.sendBroadcast(lookIntent);
			}
		}).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// While true, autoChangeRunnable skips its jump to page 0 and a drag on the pager stops
		// the timer.
		isPaused = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Starts the hearts only when the view reports it is stopped.
		if (bubbleView.getIsStop()) {
			bubbleView.startHearts();
		}

	}

	// ---------------------------------------------------------------邂逅部分
	ImageView xiehouIcon;
	/**
	 * Loaded in initUI; its listener restarts a fresh copy of the same animation on xiehouIcon at
	 * every repeat.
	 */
	Animation xiehouAnim;

	// ---------------------------------------------------------------搜索发现部分
	private FrameLayout nearLayout;
	private TextView exitNameView;
	private TextView exitHintView;
	private ImageView messageHintImage;
	private MyAlarmView alarmView;
	private View headerView;
	/**
	 * 120000 ms, that is two minutes.
	 */
	int refreshIntervalMs = 120000;
	private LayoutInflater inflater;
	ViewPager adsPager;
	PageIndicator pageIndicator;
	private AdsPagerAdapter adsAdapter;
	private RelativeLayout topAdsLayout;
	private LinearLayout topDetailLayout;
	/**
	 * Page the banner timer last moved to; startAutoChangeHotVoice resets it to 0, and
	 * adPageChangeListener moves it forward only.
	 */
	int adsIndex = 0;
	private ArrayList<AdInfo> adsList = new ArrayList<AdInfo>();
	private List<View> tabViews = new ArrayList<View>();
	private int selectedPosition = 0;
	/**
	 * Message code in msg.arg1 that makes loadHandler request the next page; it differs from the
	 * codes 20 to 23 declared further down.
	 */
	public static final int CLICK_ENTER_CHATBAR = 19;

	// ---------------------------------------------------------------发现部分

	private NetworkedCacheableImageView nearImage;
	private ImageView vauthIcon1;
	private ImageView vauthIcon2;
	private ImageView vauthIcon3;
	private ImageView vauthIcon4;
	private ImageView vauthIcon5;
	private ImageView vauthIcon6;
	private ImageView vauthIcon7;

	private ImageView vipIcon1;
	private ImageView vipIcon2;
	private ImageView vipIcon3;
	private ImageView vipIcon4;
	private ImageView vipIcon5;
	private ImageView vipIcon6;
	private ImageView vipIcon7;

	private ImageView statusIcon1;
	private ImageView statusIcon2;
	private ImageView statusIcon3;
	private ImageView statusIcon4;
	private ImageView statusIcon5;
	private ImageView statusIcon6;
	private ImageView statusIcon7;

	private ImageView genderIcon1;
	private ImageView genderIcon2;
	private ImageView genderIcon3;
	private ImageView genderIcon4;
	private ImageView genderIcon5;
	private ImageView genderIcon6;
	private ImageView genderIcon7;
	private ImageView cityIcon1;
	private ImageView cityIcon2;
	private ImageView cityIcon3;
	private ImageView cityIcon4;
	private ImageView cityIcon5;
	private ImageView cityIcon6;
	private ImageView cityIcon7;
	private NetworkedCacheableImageView headImage1;
	private NetworkedCacheableImageView headImage2;
	private NetworkedCacheableImageView headImage3;
	private NetworkedCacheableImageView headImage4;
	private NetworkedCacheableImageView headImage5;
	private NetworkedCacheableImageView headImage6;
	private NetworkedCacheableImageView headImage7;

	private TextView cityText1;
	private TextView cityText2;
	private TextView cityText3;
	private TextView cityText4;
	private TextView cityText5;
	private TextView cityText6;
	private TextView cityText7;
	private TextView ageText1;
	private TextView ageText2;
	private TextView ageText3;
	private TextView ageText4;
	private TextView ageText5;
	private TextView ageText6;
	private TextView ageText7;
	/**
	 * The same list object is handed to FaXianAdapter; updateXmppEvent clears or appends to it in
	 * place and then calls notifyDataSetChanged.
	 */
	ArrayList<LookUser> lookUsers = new ArrayList<LookUser>();
	// 广告数组
	ArrayList<AdInfo> adsInfos = new ArrayList<AdInfo>();
	private List<View> adsViews = new ArrayList<View>();
	/**
	 * requestLookData maps these codes to "female", "male" and "all"; dialog positions 0, 1 and 2
	 * map to them in the same order.
	 */
	private final int genderFemaleCode = 0, genderMaleCode = 1,
			genderAllCode = 2;
	/**
	 * Overwritten by initGenderFilter before the first request, so this default holds only until
	 * initUI finishes.
	 */
	int genderFilter = genderFemaleCode;// default female

	/**
	 * Defaults only; initDate replaces both from the screen size.
	 */
	int listImageWidth = 210;
	int listImageHeight = 1600;
	boolean firstLoad = true;
	private String chatButtonText = "";
	private int pageIndex = 0;
	private FrameLayout xiehouLayout;
	private FrameLayout searchLayout;

	public Handler mHandle = new Handler();

	/**
	 * Both callbacks are empty, so attaching this listener changes no scrolling behavior.
	 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	private Handler delayHandler = new Handler();

	/**
	 * Picks list image sizes by screen band, then requests the first page. For example, a 1080 x
	 * 1920 screen falls in the 1880-to-2560 height band, giving 1600, and in the 960-to-1440 width
	 * band, giving 310.
	 */
	public void initDate() {
		chatButtonText = getString(R.string.now_chat);
		if (App.screen_height >= 2560) {
			listImageHeight = 2200;
		} else if (2560 > App.screen_height && 1880 < App.screen_height) {
			listImageHeight = 1600;
		} else if (1880 > App.screen_height && 1280 < App.screen_height) {
			listImageHeight = 1000;
		} else {
			listImageHeight = 700;
		}
		if (App.screen_width >= 1440) {
			listImageWidth = 390;
		} else if (1440 > App.screen_width && 960 <= App.screen_width) {
			listImageWidth = 310;
		} else {
			listImageWidth = 210;
		}
		requestLookData(true);
	}

	/**
	 * Time in ms of the latest request broadcast, set just before it is sent.
	 */
	private long lastRequestTime = 0;

	/**
	 * Broadcasts a request for one page of users filtered by genderFilter, with start and end
	 * taken from refreshView as strings; isStart resets startIndex to 0 first. The list itself
	 * comes back in updateXmppEvent's GET_LOOK_LIST branch.
	 */
	private void requestLookData(boolean isStart) {
		// While sending is disabled, this retries every 300 ms on the calling thread's looper. The
		// retry always passes true, so a deferred load-more becomes a fresh first-page request.
		if (!App.isSendDataEnable()) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					requestLookData(true);
				}
			}, 300);
			return;
		}
		String gender = "";
		// genderFilter only ever holds the three codes, so gender never stays empty.
		switch (genderFilter) {
		case genderFemaleCode:
			gender = "female";
			break;
		case genderMaleCode:
			gender = "male";
			break;
		case genderAllCode:
			gender = "all";
			break;
		}
		lastRequestTime = System.currentTimeMillis();
		Intent intent = new Intent(
				Events.ACTION_REQUEST_TO_GET_FAXIAN_LOOK_DATA);
		intent.putExtra("gender", gender);
		if (isStart) {
			refreshView.startIndex = 0;
			intent.putExtra("start", "" + refreshView.startIndex);
		} else {
			intent.putExtra("start", "" + refreshView.startIndex);
		}
		intent.putExtra("end", "" + refreshView.endIndex);
		mActivity.sendBroadcast(intent);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.view_back:
			break;
		case R.id.square_button:
			switch (currentTab) {
			case tabMakeFriends:
				// 聊天大厅频道
				showGenderFilterDialog();
				break;
			case tabChatbar:
				// 聊吧频道
				break;
			}
			break;
		case R.id.ll_xiehoubg:
		case R.id.iv_xiehou:
		case R.id.fl_xiehou:
			// Adds one to the stored "class_meet" count, starting from 0 when the key is absent,
			// before opening the meet screen; commit writes it synchronously.
			App.settings.edit().putInt("class_meet", App.settings.getInt("class_meet", 0) + 1).commit();
			intent = new Intent(mActivity, XieHouActivity.class);
			break;
		case R.id.iv_head1:
			// Each head image carries its LookUser as the view tag; openLookUserInfo ignores a
			// null tag.
			openLookUserInfo((LookUser) view.getTag());
			break;
		case R.id.iv_head2:
			openLookUserInfo((LookUser) view.getTag());
			break;
		case R.id.iv_head3:
			openLookUserInfo((LookUser) view.getTag());
			break;
		case R.id.iv_head4:
			openLookUserInfo((LookUser) view.getTag());
			break;
		case R.id.iv_head5:
			openLookUserInfo((LookUser) view.getTag());
			break;
		case R.id.fl_near:
			intent = new Intent(mActivity, NewLookActivity.class);
			intent.putExtra("type", "near");
			break;
		case R.id.iv_head6:
			openLookUserInfo((LookUser) view.getTag());
			break;
		case R.id.iv_head7:
			openLookUserInfo((LookUser) view.getTag());
			break;
		case R.id.chat_main_search_button:
			intent = new Intent(mActivity, SearchUserActivity.class);
		}
		if (intent != null) {
			startMyActivity(intent);
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void setListener() {
		searchLayout.setOnClickListener(this);
		xiehouLayout.setOnClickListener(this);
		xiehouIcon.setOnClickListener(this);
		xiehouBg.setOnClickListener(this);

		nearLayout.setOnClickListener(this);
	}

	@Override
	public String getFragmentTag() {
		return null;
	}

	@Override
	public void initUI() {
		// Runs first in onCreateView; every later step depends on the views found here.
		mActivity.hideTitleBar();

		// For a 1080 px screen this gives 360 px minus 8 dp converted to pixels.
		imgWidth = (App.screen_width / 3 - DisplayUtil.dpToPx(getActivity(), 8.0F));

		titleBar = (RadioTitleBar) findViewById(R.id.radio_titles);
		titleBar.mTabChangeListener = this;
		titleBar.setOnClickListener(this);
		titleBar.square_button.setOnClickListener(this);
		// Gives the host activity the title bar's two badge views to update.
		mActivity.initRefreshNewNum(titleBar.menu_num, titleBar.plaza_num);
		titleBar.setTabNames(getString(R.string.make_friends),
				getString(R.string.chat_bar));

		titleBar.fl_left.setVisibility(View.GONE);
		titleBar.layout_title.setVisibility(View.GONE);
		titleBar.faixan_title.setVisibility(View.VISIBLE);
		titleBar.square_button.setImageResource(R.drawable.find_icon_screen);
		titleBar.square_button.setVisibility(View.VISIBLE);

		exitNameView = (TextView) findViewById(R.id.tv_exit_name);
		exitHintView = (TextView) findViewById(R.id.tv_exit_hint);
		exitNameView.setOnClickListener(this);
		exitHintView.setOnClickListener(this);

		tagImage = (ImageView) findViewById(R.id.iv_tag_img);
		tagName = (TextView) findViewById(R.id.tv_tag_name);
		bubbleView = (BubbleView) findViewById(R.id.bubbleView);
		// Posted so the height is read after layout, since before that getHeight returns 0. The
		// height read is not used.
		bubbleView.post(new Runnable() {
			@Override
			public void run() {
				int height2 = bubbleView.getHeight();
				bubbleView.startHearts();
			}
		});

		messageHintImage = (ImageView) findViewById(R.id.iv_message_hint);
		xiehouBg = (LinearLayout) findViewById(R.id.ll_xiehoubg);

		onlineNumText = (TextView) findViewById(R.id.tv_xiehou);
		xiehouIcon = (ImageView) findViewById(R.id.iv_xiehou);
		xiehouAnim = AnimationUtils.loadAnimation(mActivity,
				R.anim.anim_xiehou);
		// At each repeat a new animation is loaded from the same resource and started on the icon,
		// replacing the one that is running.
		xiehouAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				Animation xiehouAnimation = AnimationUtils.loadAnimation(mActivity,
						R.anim.anim_xiehou);
				xiehouIcon.startAnimation(xiehouAnimation);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		refreshView = (PullRefreshAndLoadMoreNewView) findViewById(R.id.lv_faxian);
		// Load-more starts off and is switched on only when a response reports more data.
		refreshView.updateLoadMoreState(false);
		refreshView.disableItemClick();
		refreshView.setLoadStateListener(this);

		listView = refreshView.getListView();
		listView.setDivider(getResources().getDrawable(
				R.drawable.translucent_background));
		// Inflated without a parent and added as the list header; on older Android versions a
		// ListView accepts headers only before its adapter is set, so this comes before
		// setAdapter.
		headerView = inflater.inflate(R.layout.faxian_top_layout, null);
		listView.addHeaderView(headerView);

		adapter = new FaXianAdapter(mActivity, lookUsers);
		refreshView.setAdapter(adapter);
		topAdsLayout = (RelativeLayout) headerView
				.findViewById(R.id.rl_top_ads);
		topDetailLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_top_detail);

		topDetailLayout.setVisibility(View.GONE);
		adsPager = (ViewPager) headerView.findViewById(R.id.ads_viewpager);

		pageIndicator = (PageIndicator) headerView
				.findViewById(R.id.page_indicator);
		pageIndicator.setDotDrawable(getResources().getDrawable(
				R.drawable.faxian2_ads_point_selector));
		// Down stops the banner timer and up restarts it, while a move stops it only when the
		// fragment is paused.
		adsPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					stopAutoChangeHotVoice();
					break;
				case MotionEvent.ACTION_UP:
					startAutoChangeHotVoice();
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					break;
				case MotionEvent.ACTION_MOVE:
					if (FaXianFragment.this.isPaused) {
						stopAutoChangeHotVoice();
					}
					break;
				}
				// Returning false lets the ViewPager still receive the events, so swiping keeps
				// working.
				return false;// 返回true后相当于此控件将不会再向下及上层分发TouchEvent，也就不会触发 ViewPager／GestureView
								// 的 onTouch 事件相应
			}
		});
		// initGenderFilter must follow the title bar setup, since updateFilterIcon changes
		// titleBar.square_button.
		initAdsView();
		initGenderFilter();
	}

	/**
	 * Works from the list view's own top and height, not a child's: first visible position 3, top
	 * 0 and height 1000 give 3000. A null list gives 0.
	 */
	public int getScrollY() {
		int scrollY = 0;

		if (listView != null) {
			final View c = listView;
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			final int top = c.getTop();
			int pixelsPerChild = c.getHeight();
			scrollY = -top + firstVisiblePosition * pixelsPerChild;
		}

		return scrollY;
	}

	/**
	 * Finds every header view once; only the seven head images get the click listener here, and
	 * the alarm view starts animating at speed 100 right away.
	 */
	private void initAdsView() {
		nearImage = (NetworkedCacheableImageView) headerView
				.findViewById(R.id.iv_near);
		headImage1 = (NetworkedCacheableImageView) headerView
				.findViewById(R.id.iv_head1);
		headImage2 = (NetworkedCacheableImageView) headerView
				.findViewById(R.id.iv_head2);
		headImage3 = (NetworkedCacheableImageView) headerView
				.findViewById(R.id.iv_head3);
		headImage4 = (NetworkedCacheableImageView) headerView
				.findViewById(R.id.iv_head4);
		headImage5 = (NetworkedCacheableImageView) headerView
				.findViewById(R.id.iv_head5);
		headImage6 = (NetworkedCacheableImageView) headerView
				.findViewById(R.id.iv_head6);
		headImage7 = (NetworkedCacheableImageView) headerView
				.findViewById(R.id.iv_head7);
		headImage1.setOnClickListener(this);
		headImage2.setOnClickListener(this);
		headImage3.setOnClickListener(this);
		headImage4.setOnClickListener(this);
		headImage5.setOnClickListener(this);
		headImage6.setOnClickListener(this);
		headImage7.setOnClickListener(this);

		genderIcon1 = (ImageView) headerView.findViewById(R.id.iv_gender1);
		genderIcon2 = (ImageView) headerView.findViewById(R.id.iv_gender2);
		genderIcon3 = (ImageView) headerView.findViewById(R.id.iv_gender3);
		genderIcon4 = (ImageView) headerView.findViewById(R.id.iv_gender4);
		genderIcon5 = (ImageView) headerView.findViewById(R.id.iv_gender5);
		genderIcon6 = (ImageView) headerView.findViewById(R.id.iv_gender6);
		genderIcon7 = (ImageView) headerView.findViewById(R.id.iv_gender7);

		vauthIcon1 = (ImageView) headerView.findViewById(R.id.iv_vauth1);
		vauthIcon2 = (ImageView) headerView.findViewById(R.id.iv_vauth2);
		vauthIcon3 = (ImageView) headerView.findViewById(R.id.iv_vauth3);
		vauthIcon4 = (ImageView) headerView.findViewById(R.id.iv_vauth4);
		vauthIcon5 = (ImageView) headerView.findViewById(R.id.iv_vauth5);
		vauthIcon6 = (ImageView) headerView.findViewById(R.id.iv_vauth6);
		vauthIcon7 = (ImageView) headerView.findViewById(R.id.iv_vauth7);

		vipIcon1 = (ImageView) headerView.findViewById(R.id.iv_vip1);
		vipIcon2 = (ImageView) headerView.findViewById(R.id.iv_vip2);
		vipIcon3 = (ImageView) headerView.findViewById(R.id.iv_vip3);
		vipIcon4 = (ImageView) headerView.findViewById(R.id.iv_vip4);
		vipIcon5 = (ImageView) headerView.findViewById(R.id.iv_vip5);
		vipIcon6 = (ImageView) headerView.findViewById(R.id.iv_vip6);
		vipIcon7 = (ImageView) headerView.findViewById(R.id.iv_vip7);

		statusIcon1 = (ImageView) headerView.findViewById(R.id.iv_status1);
		statusIcon2 = (ImageView) headerView.findViewById(R.id.iv_status2);
		statusIcon3 = (ImageView) headerView.findViewById(R.id.iv_status3);
		statusIcon4 = (ImageView) headerView.findViewById(R.id.iv_status4);
		statusIcon5 = (ImageView) headerView.findViewById(R.id.iv_status5);
		statusIcon6 = (ImageView) headerView.findViewById(R.id.iv_status6);
		statusIcon7 = (ImageView) headerView.findViewById(R.id.iv_status7);

		cityIcon1 = (ImageView) headerView.findViewById(R.id.iv_curcity1);
		cityIcon2 = (ImageView) headerView.findViewById(R.id.iv_curcity2);
		cityIcon3 = (ImageView) headerView.findViewById(R.id.iv_curcity3);
		cityIcon4 = (ImageView) headerView.findViewById(R.id.iv_curcity4);
		cityIcon5 = (ImageView) headerView.findViewById(R.id.iv_curcity5);
		cityIcon6 = (ImageView) headerView.findViewById(R.id.iv_curcity6);
		cityIcon7 = (ImageView) headerView.findViewById(R.id.iv_curcity7);

		cityText1 = (TextView) headerView.findViewById(R.id.tv_curcity1);
		cityText2 = (TextView) headerView.findViewById(R.id.tv_curcity2);
		cityText3 = (TextView) headerView.findViewById(R.id.tv_curcity3);
		cityText4 = (TextView) headerView.findViewById(R.id.tv_curcity4);
		cityText5 = (TextView) headerView.findViewById(R.id.tv_curcity5);
		cityText6 = (TextView) headerView.findViewById(R.id.tv_curcity6);
		cityText7 = (TextView) headerView.findViewById(R.id.tv_curcity7);

		ageText1 = (TextView) headerView.findViewById(R.id.tv_age1);
		ageText2 = (TextView) headerView.findViewById(R.id.tv_age2);
		ageText3 = (TextView) headerView.findViewById(R.id.tv_age3);
		ageText4 = (TextView) headerView.findViewById(R.id.tv_age4);
		ageText5 = (TextView) headerView.findViewById(R.id.tv_age5);
		ageText6 = (TextView) headerView.findViewById(R.id.tv_age6);
		ageText7 = (TextView) headerView.findViewById(R.id.tv_age7);

		xiehouLayout = (FrameLayout) headerView.findViewById(R.id.fl_xiehou);
		nearLayout = (FrameLayout) headerView.findViewById(R.id.fl_near);
		searchLayout = (FrameLayout) headerView
				.findViewById(R.id.chat_main_search_button);

		alarmView = (MyAlarmView) headerView.findViewById(R.id.animView);
		alarmView.setSpeed(100);
		alarmView.startAnimation();
	}

	private void initGenderFilter() {
		// A user whose sex is "male" starts with the female filter; any other value, including
		// "female", starts with the male filter.
		if (App.myVcard.getSex().equals("male")) {
			genderFilter = genderFemaleCode;
		} else
			genderFilter = genderMaleCode;
		updateFilterIcon();
	}

	@Override
	public void updateXmppEvent(ALXmppEvent event) {
		super.updateXmppEvent(event);

		mActivity.dismissLoadingProgress();
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			DataUtils.setNewMessageHintAnim(mActivity, messageHintImage);
		} else if (event.getType() == ALXmppEventType.GET_LOOK_LIST) {
			// A GET_LOOK_LIST event with a non-zero code changes nothing else, so the list and
			// load state stay as they were.
			if (event.getResponseCode() == 0) {
				String onlinecount = event.getStrData1();
				ArrayList bars = (ArrayList) event.getData2();
				adapter.setLives(bars);
				onlineNumText.setText(String.format(
						getString(R.string.string_onlinenum), onlinecount));
				boolean hasMore = event.getBoolean();
				// Ends the current refresh or load-more and sets whether more pages may be
				// requested.
				refreshView.onLoadCompleted();
				refreshView.updateLoadMoreState(hasMore);
				ArrayList<AdInfo> infos = (ArrayList<AdInfo>) event.getData1();
				// Clearing and then adding replaces the ad list in place, and the stored home ads
				// are then rewritten to match it.
				if (adsInfos != null && !adsInfos.isEmpty()) {
					adsInfos.clear();
				}
				adsInfos.addAll(infos);
				App.dbUtil.deleteHomeADS();
				App.dbUtil.saveHomeADS(adsInfos);
				refreshAds();
				ArrayList<LookUser> lookUserList = (ArrayList<LookUser>) event
						.getData();
				// A first page or a pull refresh replaces both the list and the stored users with
				// this page; later pages are only appended and never stored.
				if (refreshView.getStartIndex() == 0
						|| refreshView.isRefreshing()) {
					lookUsers.clear();
					App.dbUtil.deleteFaxianLookUser();
					App.dbUtil.savaFaxianLookUser(lookUserList);
				}
				lookUsers.addAll(lookUserList);
				adapter.notifyDataSetChanged();
			}
		} else if (event.getType() == ALXmppEventType.GET_CHATBAR_LIST) {

		} else {
			// Reached for any other event type; codes 101 to 108 and 999 each show their own
			// message, and other codes show nothing.
			if (event.getResponseCode() == 101) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code1));
			} else if (event.getResponseCode() == 102) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code2));
			} else if (event.getResponseCode() == 103) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code3));
			} else if (event.getResponseCode() == 104) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code4));
			} else if (event.getResponseCode() == 105) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code5));
			} else if (event.getResponseCode() == 106) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code6));
			} else if (event.getResponseCode() == 107) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code7));
			} else if (event.getResponseCode() == 108) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code8));
			} else if (event.getResponseCode() == 999) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.chatbar_return_code9));
			}
		}
	}

	public void updataNearBy() {
	}

	@Override
	public void destroy() {

	}

	@Override
	public void onUpdateRequest() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Rebuilds one blank page view per ad. The adapter is created once and holds this same
	 * adsViews list, so clearing and refilling it here plus notifyDataSetChanged is enough to
	 * update it. With no ads the banner area is hidden instead.
	 */
	final void refreshAds() {
		if (adsInfos != null && !adsInfos.isEmpty()) {
			adsViews.clear();
			for (int i = 0; i < adsInfos.size(); i++) {
				View view = inflater.inflate(R.layout.viewpager_item, null);
				adsViews.add(view);
			}
			if (adsAdapter == null) {
				adsAdapter = new AdsPagerAdapter(adsViews);
				adsPager.setAdapter(adsAdapter);
			}
			pageIndicator.setDotCount(adsViews.size());

			// setOnPageChangeListener keeps a single listener, so the MyOnPageChangeListener set
			// by bindAdPageListener at the end of this block is the one that stays.
			adsPager.setOnPageChangeListener(adPageChangeListener);
			adsAdapter.notifyDataSetChanged();

			if (adsViews != null && adsViews.size() > 0) {
				startAutoChangeHotVoice();
			} else {
				stopAutoChangeHotVoice();
			}
			bindAdPageListener();
		} else {
			topAdsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Page size of 10.
	 */
	private int pageSize = 10;

	// message codes handled by loadHandler
	private final int refreshCode = 20, loadMoreCode = 21,
			chatbarRefreshCode = 22, chatbarUpdateCode = 23;

	/**
	 * Maps ViewPager scroll states to the timer. Idle (0) and settling (2) stop it, while dragging
	 * (1) and 3 restart it. onTabChanged also passes the tab index here, so tab 0 stops the timer
	 * and tab 1 restarts it; as in refreshAds, it restarts only over banner pages.
	 */
	private void handleAdsScrollState(int state) {
		switch (state) {
		case 0:
		case 2:
			stopAutoChangeHotVoice();
			break;
		case 1:
		case 3:
			if (adsViews.size() > 0) {
				startAutoChangeHotVoice();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Delay in ms between banner advances, also used for the first advance after a restart.
	 */
	private final int hotVoiceDelay = 3000;
	/**
	 * firstPageSelect, skipNextPageSelect and jumpedToFirst let adPageChangeListener tell its own
	 * jumps between the first and last pages apart from user swipes.
	 */
	boolean firstPageSelect = true;
	private boolean skipNextPageSelect = false, jumpedToFirst = false;
	private boolean isPaused = false;
	Handler autoChangeHandler = new Handler();
	/**
	 * While true, each timer run only reschedules itself without moving the pager.
	 */
	private boolean autoChangePaused = false;
	/**
	 * When true, the next timer run jumps to page 0 without animation instead of advancing.
	 */
	private boolean resetToFirst = true;

	public void startAutoChangeHotVoice() {
		// Removing first keeps at most one pending run, however often this is called.
		autoChangeHandler.removeCallbacks(autoChangeRunnable);
		autoChangeHandler.postDelayed(autoChangeRunnable, hotVoiceDelay);
		adsIndex = 0;
	}

	public void stopAutoChangeHotVoice() {
		autoChangeHandler.removeCallbacks(autoChangeRunnable);
	}

	/**
	 * Trace with three pages and resetToFirst true: run 1 shows page 0 and clears the flag; run 2
	 * moves to 1; run 3 moves to 2, the last page, and sets the flag; run 4 jumps back to 0
	 * without animation. With one page it stays on 0.
	 */
	private Runnable autoChangeRunnable = new Runnable() {
		@Override
		public void run() {
			if (autoChangePaused) {
				autoChangeHandler.removeCallbacks(autoChangeRunnable);
				autoChangeHandler.postDelayed(autoChangeRunnable, hotVoiceDelay);
				return;
			}
			if (adsViews != null) {
				if (resetToFirst || adsViews.size() == 1) {
					adsIndex = 0;
					// While paused the index is still reset and the run rescheduled, but the pager
					// is left where it is.
					if (!isPaused)
						adsPager.setCurrentItem(adsIndex, false);
					resetToFirst = false;
					autoChangeHandler.removeCallbacks(autoChangeRunnable);
					autoChangeHandler.postDelayed(autoChangeRunnable,
							hotVoiceDelay);
				} else {
					adsIndex++;
					adsIndex = adsIndex % adsViews.size();
					if (adsIndex == adsViews.size() - 1) {
						resetToFirst = true;
					}
					adsPager.setCurrentItem(adsIndex, true);
					// Reposts the same runnable; this branch does not remove a pending run first.
					autoChangeHandler.postDelayed(this, hotVoiceDelay);
				}
			}
		}
	};

	private void bindAdPageListener() {
		adsPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Serves the banner pages. Its list is the fragment's adsViews, while instantiateItem reads
	 * adsViews and adsInfos by position, so the two must have the same length and order, as
	 * refreshAds builds them. Pages are matched by identity because instantiateItem returns the
	 * view itself.
	 */
	class AdsPagerAdapter extends PagerAdapter {
		private List<View> views = new ArrayList<View>();

		public AdsPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views != null ? views.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page at this position from the pager container; the view stays in the
			// list for later reuse.
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = adsViews.get(position);
			NetworkedCacheableImageView image = (NetworkedCacheableImageView) view
					.findViewById(R.id.image);
			AdInfo ad = adsInfos.get(position);

			String imageId = App.getBareFileId(ad.getImageId());
			// The pager is resized on every page created: full screen width and width divided by
			// BANNER_SCALE, so 1440 px gives (int)(1440 / 6.7667) = 212 px.
			ViewGroup.LayoutParams params = adsPager.getLayoutParams();
			params.width = App.screen_width;
			params.height = (int) (params.width / BANNER_SCALE);
			LogUtil2.debug("---params.height--->>" + params.height);
			adsPager.setLayoutParams(params);

			image.loadImage(imageId, false, 1.0F, tag);
			// The tag lets adClickListener find the ad behind a clicked page.
			view.setTag(ad);
			view.setOnClickListener(adClickListener);
			// Adds the page at child index 0 of the pager container.
			container.addView(view, 0);
			return view;
		}
	}

	private View.OnClickListener adClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// An ad with a non-empty action goes to DoTaskGotoUtil.gotoTask; otherwise
			// AdClickListener handles the click. A page without a tag is ignored.
			AdInfo ad = (AdInfo) v.getTag();
			if (ad != null) {
				String action = ad.getAction();
				if (!TextUtils.isEmpty(action)) {
					com.elvavan.cnmeach.module.task.DoTaskGotoUtil.gotoTask(mActivity, action);
				} else {
					new AdClickListener(FaXianFragment.this).onClick(v);
				}
			}
		}
	};
	/**
	 * Keeps adsIndex and the page dots in step with page selections and loops between the last and
	 * first pages based on App.isFirstVPager. It is set in refreshAds and replaced in the same
	 * call, and it forwards scroll states to handleAdsScrollState.
	 */
	private ViewPager.OnPageChangeListener adPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The first selection of page 0 only records the index and is not treated as a swipe.
			if (position == 0 && firstPageSelect) {
				firstPageSelect = false;
				adsIndex = position;
				return;
			}
			// Swallows the one selection caused by this listener's own jump to the last page.
			if (skipNextPageSelect) {
				skipNextPageSelect = false;
				return;
			}
			// On the last page it moves back to page 0 unless App.isFirstVPager is set, and marks
			// that jump so the next page 0 selection is not reversed.
			if (position + 1 == adsViews.size()) {
				if (!App.isFirstVPager) {
					adsPager.setCurrentItem(0, true);
					jumpedToFirst = true;
				}
				return;
			} else if (position == 0) {
				// Arriving at page 0 while App.isFirstVPager is set, and not from a jump this
				// listener made, sends the pager to the last page and skips the selection that
				// follows.
				if (App.isFirstVPager && !jumpedToFirst) {
					firstPageSelect = true;
					skipNextPageSelect = true;
					adsPager.setCurrentItem(adsViews.size() - 1, true);
					return;
				}
				jumpedToFirst = false;
			}
			if (position == adsIndex) {

			} else if (position > adsIndex) {
				adsIndex = position;
				if (position != 0) {
					resetToFirst = false;
					autoChangePaused = false;
				}
			}
			pageIndicator.setActiveDot(position);
		}

		@Override
		public void onPageScrolled(int pos, float ratio, int size) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			handleAdsScrollState(state);
		}
	};

	/**
	 * Records in App.isFirstVPager whether page 0 is selected; the other callbacks do nothing.
	 */
	public class ChatbarOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			if (position == 0) {
				App.isFirstVPager = true;
			} else {
				App.isFirstVPager = false;
			}
		}
	}

	/**
	 * The listener left on the banner pager by bindAdPageListener: it moves the active dot to the
	 * selected page and stores whether that page is the first in App.isFirstVPager.
	 */
	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			adsPager.setCurrentItem(position);
			pageIndicator.setActiveDot(position);
			if (position == 0) {
				App.isFirstVPager = true;
			} else {
				App.isFirstVPager = false;
			}
		}
	}

	@Override
	public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
		if (App.isSendDataEnable()) {
			Message msg = loadHandler.obtainMessage();
			msg.arg1 = CLICK_ENTER_CHATBAR;
			loadHandler.sendMessage(msg);
		} else {
			refreshView.onLoadCompleted();
		}
	}

	@Override
	public void onRefresh(PullRefreshAndLoadMoreNewView view) {
		if (searchLayout.getVisibility() == View.GONE) {
			searchLayout.setVisibility(View.VISIBLE);
		}
		if (App.isSendDataEnable()) {
			Message msg = loadHandler.obtainMessage();
			msg.arg1 = refreshCode;
			loadHandler.sendMessage(msg);
		} else {
			refreshView.onLoadCompleted();
		}
	}

	public void toChatbar() {
		// Changes only the field, so the title bar tabs and other views are not touched.
		currentTab = tabChatbar;
	}

	/**
	 * Lists the filter choices; picking one updates the icon, restarts paging at 0, shows the
	 * refresh state, hides the search entry, scrolls to the top and requests the first page again.
	 */
	private void showGenderFilterDialog() {
		String[] items = getResources().getStringArray(R.array.nearbyfilter);
		AlertDialogCreator dialog = AlertDialogCreator
				.createNoButtonWithListItemDialog(mActivity, false,
						getString(R.string.string_enter_person_info_select_sex),
						items);
		dialog.setCentralButtonName(getString(R.string.string_cancel));
		dialog.setItemClickListener(new DialogItemClickListener() {

			@Override
			public void onItemClick(int pos) {
				// The position must be 0 to 2. Any other value keeps the current filter but
				// still triggers a fresh request.
				if (pos == 0) {
					genderFilter = genderFemaleCode;
				} else if (pos == 1) {
					genderFilter = genderMaleCode;
				} else if (pos == 2) {
					genderFilter = genderAllCode;
				}
				updateFilterIcon();
				refreshView.startIndex = 0;
				refreshView.autoRefresh();
				searchLayout.setVisibility(View.GONE);
				listView.setSelection(0);
				requestLookData(true);
			}
		});
		dialog.showDialog();
	}

	/**
	 * Any value other than the female or male code shows the "all" icon.
	 */
	final void updateFilterIcon() {// 筛选
		if (genderFilter == genderFemaleCode) {
			titleBar.square_button.setImageResource(R.drawable.duim_icon_screen_girl);
		} else if (genderFilter == genderMaleCode) {
			titleBar.square_button
					.setImageResource(R.drawable.duim_icon_screen_boy);
		} else {
			titleBar.square_button.setImageResource(R.drawable.duim_icon_screen_all);
		}
	}

	@Override
	public void onTabChanged(int currentTab) {
		this.currentTab = currentTab;
		handleAdsScrollState(currentTab);

		titleBar.square_button.setImageResource(R.drawable.find_icon_screen);
	}

	/**
	 * Opens the profile screen for a user identified only by JID; the user's own JID or an empty
	 * one shows a message instead, and a null user does nothing.
	 */
	private void openLookUserInfo(LookUser user) {
		if (user != null) {
			if (user.getJid().equals(App.myVcard.getJid())
					|| TextUtils.isEmpty(user.getJid())) {
				ToastUtil2.getInstance().showBottomToast(
						getString(R.string.string_recharg_erro_msg19));
				return;
			}
			Intent intent = new Intent();
			User target = new User();
			target.setJid(user.getJid());
			intent.setClass(mActivity, NewFriendInfo.class);
			intent.putExtra("user", target);
			startMyActivity(intent);
		}
	}

	/**
	 * Created when the fragment is constructed, so it runs on that thread's looper; it switches on
	 * msg.arg1, not msg.what.
	 */
	private Handler loadHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case refreshCode:
				// 下拉刷新
				requestLookData(true);
				break;
			case CLICK_ENTER_CHATBAR:
				// 加载更多
				requestLookData(false);
				break;
			}
		}
	};

}
