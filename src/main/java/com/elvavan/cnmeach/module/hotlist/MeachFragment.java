/*
 * Shows six ranking lists in a swipeable pager, one page per tab. Each page has a three-slot
 * header for the leaders and a pull-to-refresh list for the rest. User-ranking requests are built
 * by buildRankRequest and sent as broadcasts, and the replies arrive in updateXmppEvent. That
 * method routes each reply by its ranking key to an update method, which splits off the top three,
 * fills the header and appends the rest. Each list keeps a paging window and a needs-reset flag,
 * and resetRankState rewinds both together. A per-tab filter popup sets scopeIndex and bindArea,
 * either directly or through an area-picker activity whose result rebuilds the request.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.CarLogoUtils;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.kgehome.KgeHomeActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.OrganizationWeiWangRank;
import net.dalrira.RankData;
import net.dalrira.RankingUser;
import net.dalrira.RecommendOrgInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * Page index, tab constant and selectedTab are the same number, because initPagerAdapter adds the
 * pages in constant order. That is why pager.setCurrentItem(X_TYPE) and onPageSelected(pos) can
 * use the constants directly.
 */
public class MeachFragment extends BaseFragment {
	private LayoutInflater inflater;
	/**
	 * Delay in milliseconds before a list's refresh task runs, after a first-page or
	 * pull-to-refresh reply in updateXmppEvent.
	 */
	private final int refreshDelayMs = 3500;
	private TextView titleText;
	private Button backButton;
	private ImageButton leftArrowButton;
	private ImageButton rightArrowButton;
	private PopupWindow filterPopup;
	private View filterView;
	private HorizontalScrollView tabScrollView;
	/**
	 * Scratch references. Every create*Page call reassigns these three to its own header's slots,
	 * so after initPagerAdapter they point at the organization header, the last page built. Slot
	 * listeners are attached right after each lookup, so each page's slots still get their own
	 * listeners.
	 */
	private RelativeLayout rankNo1Layout;
	private RelativeLayout rankNo2Layout;
	private RelativeLayout rankNo3Layout;
	/**
	 * Area passed to rank requests. It is loaded from App.getBindErea in initUI, replaced by the
	 * area picker's result in onActivityResult, and emptied by the "my area" filter option. For
	 * scopes 0 and 1, an empty value is sent as "all".
	 */
	String bindArea = "";
	/**
	 * Read once, when the fragment object is created, and sent to the area picker as "user_city".
	 * Later changes to App.myLocation are not picked up.
	 */
	private String myLocation = App.myLocation;
	ViewPager pager;
	/**
	 * Guards initPagerAdapter, so the six pages and the adapter are built only once per fragment
	 * instance.
	 */
	boolean pagesCreated;
	/**
	 * Filter scope chosen in the popup. Values 0 and 1 rank with scope "week" and "total" over
	 * bindArea or "all"; values 2 and 3 do the same over the area picked in RankLocationActivity.
	 * onPageSelected sets it back to 0 on every page change.
	 */
	int scopeIndex;

	/**
	 * Hint lines in each page header, filled by showRankHint with the viewer's own position.
	 */
	TextView rankTxtGoddess;
	TextView rankTxtRich;
	TextView rankTxtGlamour;
	TextView rankTxtNewPerson;
	TextView rankTxtOrg;
	TextView rankTxtKge;

	private TextView goddessTab;
	private TextView richTab;
	private TextView glamourTab;
	private TextView newPersonTab;
	private TextView orgTab;
	private TextView kgeTab;

	PullRefreshAndLoadMoreNewView goddessPullView;
	private View goddessHeaderView;
	private ListView goddessListView;
	private RankListAdapter goddessAdapter;

	PullRefreshAndLoadMoreNewView richPullView;
	private View richHeaderView;
	private ListView richListView;
	private RankListAdapter richAdapter;

	PullRefreshAndLoadMoreNewView glamourPullView;
	private View glamourHeaderView;
	private ListView glamourListView;
	private RankListAdapter glamourAdapter;

	PullRefreshAndLoadMoreNewView newPersonPullView;
	private View newPersonHeaderView;
	private ListView newPersonListView;
	private RankListAdapter newPersonAdapter;

	PullRefreshAndLoadMoreNewView orgPullView;
	private View orgHeaderView;
	private ListView orgListView;
	private OrgRankAdapter orgAdapter;

	PullRefreshAndLoadMoreNewView kgePullView;
	private View kgeHeaderView;
	private ListView kgeListView;
	private RankListAdapter kgeAdapter;
	private ImageView messageHintView;

	/**
	 * List types. They also serve as pager page indexes and as the type passed to RankListAdapter
	 * and bindTopThree.
	 */
	public static final int GODDESS_LIST_TYPE = 0;
	public static final int NABOB_LIST_TYPE = 1;
	public static final int GLAMOUR_LIST_TYPE = 2;
	public static final int NEW_PEOPLE_LIST_TYPE = 3;

	/**
	 * ORGANIZATION_TYPE is 5 and KGE_TYPE is 4 because the organization page is the last one added
	 * in initPagerAdapter.
	 */
	public static final int ORGANIZATION_TYPE = 5;
	public static final int TYPE_ORG_PRESTIGE = 0;
	public static final int TYPE_ORG_ACTIVE = 1;
	public static final int KGE_TYPE = 4;

	/**
	 * Page views in pager order, handed to RankAdapter once in initPagerAdapter.
	 */
	List<View> pages = new ArrayList<View>();
	private RankAdapter pagerAdapter;

	int selectedTab;
	/**
	 * Recycle tag given to the adapters and to every avatar load in loadAvatar; its value is
	 * MainActivity's simple name.
	 */
	private String tag = MainActivity.class.getSimpleName();

	/**
	 * Each ranking keeps two lists: XTopThree holds up to three leaders shown in the page header,
	 * and X holds the remaining entries behind that page's adapter. onPageSelected also treats a
	 * non-empty top-three list as proof that the page already has data.
	 */
	ArrayList<RankingUser> goddessList = new ArrayList<RankingUser>();
	ArrayList<RankingUser> goddessTopThree = new ArrayList<RankingUser>();
	ArrayList<RankingUser> richList = new ArrayList<RankingUser>();
	ArrayList<RankingUser> richTopThree = new ArrayList<RankingUser>();
	ArrayList<RankingUser> glamourList = new ArrayList<RankingUser>();
	ArrayList<RankingUser> glamourTopThree = new ArrayList<RankingUser>();
	ArrayList<RankingUser> newPersonList = new ArrayList<RankingUser>();
	ArrayList<RankingUser> newPersonTopThree = new ArrayList<RankingUser>();
	private ArrayList<RankingUser> kgeList = new ArrayList<RankingUser>();
	private ArrayList<RankingUser> kgeTopThree = new ArrayList<RankingUser>();
	ArrayList<OrganizationWeiWangRank> orgList = new ArrayList<OrganizationWeiWangRank>();
	ArrayList<OrganizationWeiWangRank> orgTopThree = new ArrayList<OrganizationWeiWangRank>();

	/**
	 * Which popup option is highlighted for each tab (0 to 4, see updateFilterOptions). In this
	 * class only orgFilter is ever written, and it is reset to 0 on each page change.
	 */
	int goddessFilter = 0;
	int richFilter = 0;
	int glamourFilter = 0;
	int newPersonFilter = 0;
	private int kgeFilter = 0;
	int orgFilter = 0;

	/**
	 * Paging windows, one pair per list, starting at 0 and 19. The update methods add the size of
	 * each received page to both ends, and resetRankState puts them back to 0 and 19.
	 */
	int orgWeiWangStart = 0, orgWeiWangEnd = 19;
	int orgActiveStart = 0, orgActiveEnd = 19;
	int goddessStart = 0, goddessEnd = 19;
	int richStart = 0, richEnd = 19;
	int glamourStart = 0, glamourEnd = 19;
	int newPersonStart = 0, newPersonEnd = 19;
	/**
	 * Reset together with the other windows, but not read anywhere in this class.
	 */
	private int spareStart = 0;
	private int spareEnd = 19;
	int kgeStart = 0, kgeEnd = 19;
	/**
	 * Last request built by buildRankRequest. It is kept even when shouldRefresh is false and
	 * nothing is sent.
	 */
	RankData rankRequest;

	/**
	 * Builds the view tree and then wires everything up. The "type" argument selects the starting
	 * tab (default 0, the goddess page) and must be read before initUI, because setupPager moves
	 * the pager to selectedTab. getArguments() must not return null here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.meach_fragment_layout, container,
				false);
		mActivity = (TitleBarActivity) getActivity();
		this.inflater = LayoutInflater.from(mActivity);
		selectedTab = getArguments().getInt("type", 0);
		// initUI must run before setListener, which dereferences the buttons and tabs initUI looks
		// up. scheduleInitialLoad only posts a delayed task, so its position between the two does
		// not matter.
		initUI();
		scheduleInitialLoad();
		setListener();
		return rootView;
	}

	/**
	 * Handles the back button and the six tabs. Tapping the tab that is already selected opens its
	 * filter popup. Tapping any other tab just moves the pager, and onPageSelected does the rest
	 * (state, request, tab styling). The two arrow buttons are registered in setListener but fall
	 * into the default case.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_left:
			getActivity().finish();
			break;
		case R.id.tv_goddess:
			if (selectedTab == GODDESS_LIST_TYPE) {
				showFilterPopup(goddessTab, R.drawable.duim_map);
			} else {
				pager.setCurrentItem(GODDESS_LIST_TYPE);
			}
			break;
		case R.id.tv_rich:
			if (selectedTab == NABOB_LIST_TYPE) {
				showFilterPopup(richTab, R.drawable.duim_map);
			} else {
				pager.setCurrentItem(NABOB_LIST_TYPE);
			}
			break;
		case R.id.tv_glamour:
			if (selectedTab == GLAMOUR_LIST_TYPE) {
				showFilterPopup(glamourTab, R.drawable.duim_map);
			} else {
				pager.setCurrentItem(GLAMOUR_LIST_TYPE);
			}
			break;
		case R.id.tv_newperson:
			if (selectedTab == NEW_PEOPLE_LIST_TYPE) {
				showFilterPopup(newPersonTab, R.drawable.duim_map);
			} else {
				pager.setCurrentItem(NEW_PEOPLE_LIST_TYPE);
			}
			break;
		// The organization tab uses the right-aligned popup background; the other tabs use the
		// plain one.
		case R.id.tv_organization:
			if (selectedTab == ORGANIZATION_TYPE) {
				showFilterPopup(orgTab, R.drawable.duim_map_right);
			} else {
				pager.setCurrentItem(ORGANIZATION_TYPE);
			}
			break;
		case R.id.tv_kge:
			if (selectedTab == KGE_TYPE) {
				showFilterPopup(kgeTab, R.drawable.duim_map);
			} else {
				pager.setCurrentItem(KGE_TYPE);
			}
			break;
		default:

			break;
		}

	}

	/**
	 * Opens the filter popup below tab v, with resid as its background drawable. A new popup view
	 * is inflated on every call, so option visibility and colours start from the layout defaults
	 * before updateFilterOptions adjusts them. filterPopup and filterView always refer to the
	 * latest popup.
	 */
	private void showFilterPopup(TextView v, int resid) {
		filterView = App.layoutinflater.inflate(
				R.layout.global_select_popup, null);
		filterPopup = PopUtil
				.getConsumptionRecordsSelectPopupWindowWithView(mActivity,
						filterView);
		View parent = filterView.findViewById(R.id.parent);
		parent.setBackgroundResource(resid);
		// The 10 px padding is applied after the background, because setting a background can
		// replace the view's padding.
		int pad = 10;
		parent.setPadding(pad, pad, pad, pad);
		filterPopup.showAsDropDown(v);
		// The dismiss listener is attached after the popup is shown; it is the
		// HotlistDismissListener built with this fragment.
		filterPopup.setOnDismissListener(onFilterDismiss);
		updateFilterOptions(v);
		// Swaps the tab's arrow to the "on" drawable while the popup is open. updateTabSelection
		// puts the down arrow back on the next page change.
		setTabArrowOn(v);
	}

	/**
	 * Prepares the five popup options for tab v. It highlights the saved choice, hides options the
	 * tab does not support, and sets the click handlers. Each handler makes only its own option
	 * text visible, closes the popup, sets scopeIndex, and then either rebuilds the request or
	 * opens the area picker.
	 */
	private void updateFilterOptions(TextView v) {
		TextView globWeek = (TextView) filterView
				.findViewById(R.id.select_glob_week_txt);

		TextView globTotal = (TextView) filterView
				.findViewById(R.id.select_global_total_txt);
		TextView areaWeek = (TextView) filterView
				.findViewById(R.id.select_erea_week_txt);
		TextView areaTotal = (TextView) filterView
				.findViewById(R.id.select_erea_total_txt);
		TextView myArea = (TextView) filterView
				.findViewById(R.id.select_my_erea_txt);

		LinearLayout globWeekLayout = (LinearLayout) filterView
				.findViewById(R.id.select_glob_week);

		LinearLayout globTotalLayout = (LinearLayout) filterView
				.findViewById(R.id.select_global_total);
		LinearLayout areaWeekLayout = (LinearLayout) filterView
				.findViewById(R.id.select_erea_week);
		LinearLayout areaTotalLayout = (LinearLayout) filterView
				.findViewById(R.id.select_erea_total);
		LinearLayout myAreaLayout = (LinearLayout) filterView
				.findViewById(R.id.select_my_erea);

		// Every option starts white, so only the option chosen below stands out.
		resetFilterColors(globWeek, globTotal, areaWeek, areaTotal, myArea);

		// This is the default for any tab without its own case. KGE_TYPE has no case, so the kge
		// popup uses goddessFilter's value.
		int index = goddessFilter;

		switch (selectedTab) {
		case GODDESS_LIST_TYPE:
			index = goddessFilter;
			break;
		case NABOB_LIST_TYPE:
			index = richFilter;
			break;
		case GLAMOUR_LIST_TYPE:
			index = glamourFilter;
			break;
		case NEW_PEOPLE_LIST_TYPE:
			index = newPersonFilter;
			break;
		case ORGANIZATION_TYPE:
			index = orgFilter;
			break;
		}

		// Index to option: 0 global week, 1 global total, 2 area week, 3 area total, 4 my area. A
		// value outside 0 to 4 leaves every option white.
		switch (index) {

		case 0:
			globWeek.setTextColor(mActivity.getResources().getColor(
					R.color.rank_pop_select_color));
			break;
		case 1:
			globTotal.setTextColor(mActivity.getResources().getColor(
					R.color.rank_pop_select_color));
			break;
		case 2:
			areaWeek.setTextColor(mActivity.getResources().getColor(
					R.color.rank_pop_select_color));
			break;
		case 3:
			areaTotal.setTextColor(mActivity.getResources().getColor(
					R.color.rank_pop_select_color));
			break;
		case 4:
			myArea.setTextColor(mActivity.getResources().getColor(
					R.color.rank_pop_select_color));
			break;
		default:
			break;
		}
		final View finalView = v;
		// Tab-specific options. The organization popup reuses the first two rows for its own two
		// labels and hides the area rows. Kge keeps only the first row, new people drops both
		// total rows, and every other tab shows all five explicitly.
		switch (finalView.getId()) {
		case R.id.tv_organization:
			ViewHelper.setText(globWeek, getString(R.string.string_organization_weiwang));
			ViewHelper.setText(globTotal, getString(R.string.string_organization_huoyue));

			ViewHelper.hideView(areaWeekLayout);
			ViewHelper.hideView(areaTotalLayout);
			ViewHelper.hideView(myAreaLayout);
			break;
		case R.id.tv_kge:
			ViewHelper.hideView(globTotalLayout);
			ViewHelper.hideView(areaWeekLayout);
			ViewHelper.hideView(areaTotalLayout);
			ViewHelper.hideView(myAreaLayout);
			break;
		case R.id.tv_newperson:
			ViewHelper.hideView(globTotalLayout);
			ViewHelper.hideView(areaTotalLayout);
			break;
		default:
			ViewHelper.showView(globWeekLayout);
			ViewHelper.showView(globTotalLayout);
			ViewHelper.showView(areaWeekLayout);
			ViewHelper.showView(areaTotalLayout);
			ViewHelper.showView(myAreaLayout);
			break;
		}
		// Global week: scope 0 with the current bindArea, sent at once.
		globWeekLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filterView.findViewById(R.id.select_glob_week_txt)
						.setVisibility(View.VISIBLE);
				filterView.findViewById(R.id.select_global_total_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_erea_week_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_erea_total_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_my_erea_txt)
						.setVisibility(View.INVISIBLE);
				dismissFilterPopup();
				// buildRankRequest resets every paging window first, so the list reloads from the
				// first page.
				scopeIndex = 0;
				buildRankRequest(true, bindArea);

			}
		});

		// Global total: same area as above, scope 1.
		globTotalLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filterView.findViewById(R.id.select_glob_week_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_global_total_txt)
						.setVisibility(View.VISIBLE);
				filterView.findViewById(R.id.select_erea_week_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_erea_total_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_my_erea_txt)
						.setVisibility(View.INVISIBLE);
				dismissFilterPopup();
				scopeIndex = 1;
				buildRankRequest(true, bindArea);
			}
		});

		// Area week: scope 2 is stored before the picker opens. That way the request rebuilt in
		// onActivityResult takes the area-week branch with the picked area.
		areaWeekLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filterView.findViewById(R.id.select_glob_week_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_global_total_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_erea_week_txt)
						.setVisibility(View.VISIBLE);
				filterView.findViewById(R.id.select_erea_total_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_my_erea_txt)
						.setVisibility(View.INVISIBLE);
				dismissFilterPopup();
				scopeIndex = 2;
				openRankLocation("week");
			}
		});

		// Area total: works like area week, but with scope 3 and the picker opened with "all".
		areaTotalLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filterView.findViewById(R.id.select_glob_week_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_global_total_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_erea_week_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_erea_total_txt)
						.setVisibility(View.VISIBLE);
				filterView.findViewById(R.id.select_my_erea_txt)
						.setVisibility(View.INVISIBLE);
				dismissFilterPopup();
				scopeIndex = 3;
				openRankLocation("all");
			}
		});

		// My area: returns to scope 0 with bindArea cleared, which buildRankRequest turns into
		// area "all". The cleared bindArea also applies to later global choices until the picker
		// sets it again.
		myAreaLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filterView.findViewById(R.id.select_glob_week_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_global_total_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_erea_week_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_erea_total_txt)
						.setVisibility(View.INVISIBLE);
				filterView.findViewById(R.id.select_my_erea_txt)
						.setVisibility(View.VISIBLE);
				dismissFilterPopup();
				scopeIndex = 0;
				bindArea = "";
				buildRankRequest(true, bindArea);
			}
		});
	}

	private void resetFilterColors(TextView globWeek, TextView globTotal,
			TextView areaWeek, TextView areaTotal, TextView myArea) {
		globWeek.setTextColor(Color.WHITE);
		globTotal.setTextColor(Color.WHITE);
		areaWeek.setTextColor(Color.WHITE);
		areaTotal.setTextColor(Color.WHITE);
		myArea.setTextColor(Color.WHITE);
	}

	/**
	 * Starts RankLocationActivity for a result with request code 0. The type ("week" or "all") is
	 * passed as "Areafrom" and the current location as "user_city"; onActivityResult handles the
	 * reply.
	 */
	void openRankLocation(String type) {
		Intent intent = new Intent();
		intent.setClass(mActivity, RankLocationActivity.class);
		intent.putExtra("user_city", myLocation);
		intent.putExtra("Areafrom", type);
		intent.putExtra("from_new_rank", true);
		startActivityForResult(intent, 0);
	}

	/**
	 * The null check covers a call made before any popup has been shown.
	 */
	final void dismissFilterPopup() {
		if (filterPopup != null) {
			filterPopup.dismiss();
		}
	}

	/**
	 * Left empty; onCreateView does the setup through initUI, setListener and scheduleInitialLoad.
	 */
	@Override
	public void init() {

	}

	/**
	 * Routes clicks to onClick. It must run after initUI, which assigns these fields.
	 */
	@Override
	public void setListener() {

		backButton.setOnClickListener(this);
		leftArrowButton.setOnClickListener(this);
		rightArrowButton.setOnClickListener(this);
		goddessTab.setOnClickListener(this);
		richTab.setOnClickListener(this);
		glamourTab.setOnClickListener(this);
		newPersonTab.setOnClickListener(this);
		orgTab.setOnClickListener(this);
		kgeTab.setOnClickListener(this);
	}

	/**
	 * Sends the first request 300 ms after view creation, using whatever tab and scope are current
	 * at that moment. The area is "", so scope 0 asks for "all". A Handler created here binds to
	 * the calling thread's looper, which is the main thread during onCreateView.
	 */
	private void scheduleInitialLoad() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				buildRankRequest(true, "");

			}
		}, 300);

	}

	/**
	 * Looks up the header and tab views and builds the pager. The activity's own title bar is
	 * hidden because this layout has its own title and back button. initPagerAdapter must come
	 * before setupPager, since setupPager selects a page of that adapter.
	 */
	@Override
	public void initUI() {
		mActivity.hideTitleBar();
		titleText = (TextView) findViewById(R.id.center_msg);
		backButton = (Button) findViewById(R.id.button_left);
		backButton.setVisibility(View.VISIBLE);
		ViewHelper.setTextResource(titleText, R.string.TxtHotRank);
		// Starting area for requests; see bindArea.
		bindArea = App.getBindErea();
		messageHintView = (ImageView) findViewById(R.id.iv_message_hint);
		leftArrowButton = (ImageButton) findViewById(R.id.img_button_left);
		rightArrowButton = (ImageButton) findViewById(R.id.img_button_right);
		tabScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		goddessTab = (TextView) findViewById(R.id.tv_goddess);
		richTab = (TextView) findViewById(R.id.tv_rich);
		glamourTab = (TextView) findViewById(R.id.tv_glamour);
		newPersonTab = (TextView) findViewById(R.id.tv_newperson);
		orgTab = (TextView) findViewById(R.id.tv_organization);
		kgeTab = (TextView) findViewById(R.id.tv_kge);
		pager = (ViewPager) findViewById(R.id.vPager);

		initPagerAdapter();
		setupPager();
		// Registers the receiver for organization rank replies; destroy unregisters it.
		registerRankReceiver();
		// Matches page 0. onPageSelected keeps this true only while page 0 is shown.
		App.isFirstVPager = true;
	}

	/**
	 * Listens only for the two organization rank notifications. User rankings arrive through
	 * updateXmppEvent instead.
	 */
	private void registerRankReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_ORGANIZATION_WEI_WANG_RANK);
		filter.addAction(Events.NOTIFY_UI_GET_ORGANIZATION_ACTIVE_RANK);
		mActivity.registerReceiver(rankDataReceiver, filter);
	}

	/**
	 * Adds the six pages in the order of the list-type constants (kge at index 4, organization at
	 * 5) and attaches the adapter only once.
	 */
	final void initPagerAdapter() {
		if (!pagesCreated) {
			pages.add(createGoddessPage());
			pages.add(createRichPage());
			pages.add(createGlamourPage());
			pages.add(createNewPersonPage());
			pages.add(createKgePage());
			pages.add(createOrgPage());
			pagerAdapter = new RankAdapter(pages);
			pager.setAdapter(pagerAdapter);
			pagesCreated = true;
		}
		System.out.println("");
	}

	/**
	 * Posted by updateXmppEvent refreshDelayMs after a first-page or refresh reply for the goddess
	 * list. The matching tasks for the other lists are declared further down.
	 */
	private Runnable goddessRefreshTask = new ScrollToBottomTask(this);

	/**
	 * Builds the goddess page: a pull view with its inner list, a hidden header holding the three
	 * leader slots, an adapter over goddessList, and click listeners for the list and each slot.
	 */
	private View createGoddessPage() {
		View goddessPage = View.inflate(getActivity(),
				R.layout.rank_page, null);
		
		goddessPullView = (PullRefreshAndLoadMoreNewView) goddessPage
				.findViewById(R.id.scrollRank);
		goddessPullView.setLoadStateListener(goddessLoadListener);
		goddessListView = goddessPullView.getListView();

		goddessHeaderView = inflater
				.inflate(R.layout.rank_view4, null);
		rankTxtGoddess = (TextView) goddessHeaderView
				.findViewById(R.id.your_rank_txt);

		// The header stays GONE until bindTopThree has data to show.
		goddessHeaderView.setVisibility(View.GONE);
		goddessListView.addHeaderView(goddessHeaderView);

		// The adapter is built on goddessList itself. updateGoddessList changes that list and then
		// calls notifyDataSetChanged.
		goddessAdapter = new RankListAdapter(mActivity,
				goddessList, GODDESS_LIST_TYPE);
		goddessPullView.setAdapter(goddessAdapter);
		goddessPullView.setItemClickListener(goddessItemClick);

		// Slot listeners each receive the fragment and are attached while the rank fields point at
		// this page's header.
		rankNo1Layout = (RelativeLayout) goddessHeaderView
				.findViewById(R.id.fl_rank_no1);
		rankNo2Layout = (RelativeLayout) goddessHeaderView
				.findViewById(R.id.fl_rank_no2);
		rankNo3Layout = (RelativeLayout) goddessHeaderView
				.findViewById(R.id.fl_rank_no3);
		rankNo1Layout.setOnClickListener(new MeachFirstUserClickListener(this));
		rankNo2Layout.setOnClickListener(new MeachSecondUserClickListener(this));
		rankNo3Layout.setOnClickListener(new HotlistClickListener(this));
		return goddessPage;
	}

	/**
	 * Same structure as the goddess page, for the rich (NABOB) list; here the slot listeners are
	 * attached after the adapter.
	 */
	private View createRichPage() {
		View richPage = inflater.inflate(
				R.layout.rank_page, null);
		richPullView = (PullRefreshAndLoadMoreNewView) richPage
				.findViewById(R.id.scrollRank);
		richPullView.setLoadStateListener(richLoadListener);
		richListView = richPullView.getListView();

		richHeaderView = inflater.inflate(
				R.layout.rank_view4, null);
		rankTxtRich = (TextView) richHeaderView
				.findViewById(R.id.your_rank_txt);
		rankNo1Layout = (RelativeLayout) richHeaderView
				.findViewById(R.id.fl_rank_no1);
		rankNo2Layout = (RelativeLayout) richHeaderView
				.findViewById(R.id.fl_rank_no2);
		rankNo3Layout = (RelativeLayout) richHeaderView
				.findViewById(R.id.fl_rank_no3);

		richHeaderView.setVisibility(View.GONE);

		richListView.addHeaderView(richHeaderView);

		richAdapter = new RankListAdapter(
				mActivity, richList, NABOB_LIST_TYPE);
		richPullView.setAdapter(richAdapter);
		richPullView.setItemClickListener(richItemClick);
		rankNo1Layout.setOnClickListener(new HeaderClickListener(this));
		rankNo2Layout.setOnClickListener(new TopUserSlot1ClickListener(this));
		rankNo3Layout.setOnClickListener(new TopUserSlot2ClickListener(this));
		return richPage;
	}

	/**
	 * Glamour page; its adapter also gets the shared recycle tag.
	 */
	private View createGlamourPage() {
		View glamourPage = inflater.inflate(
				R.layout.rank_page, null);
		glamourPullView = (PullRefreshAndLoadMoreNewView) glamourPage
				.findViewById(R.id.scrollRank);
		glamourListView = glamourPullView.getListView();
		glamourPullView.setLoadStateListener(glamourLoadListener);

		glamourHeaderView = inflater
				.inflate(R.layout.rank_view4, null);
		rankTxtGlamour = (TextView) glamourHeaderView
				.findViewById(R.id.your_rank_txt);

		glamourHeaderView.setVisibility(View.GONE);
		glamourListView.addHeaderView(glamourHeaderView);

		glamourAdapter = new RankListAdapter(
				mActivity, glamourList, GLAMOUR_LIST_TYPE);
		glamourPullView.setAdapter(glamourAdapter);
		glamourPullView.setItemClickListener(glamourItemClick);

		rankNo1Layout = (RelativeLayout) glamourHeaderView
				.findViewById(R.id.fl_rank_no1);
		rankNo2Layout = (RelativeLayout) glamourHeaderView
				.findViewById(R.id.fl_rank_no2);
		rankNo3Layout = (RelativeLayout) glamourHeaderView
				.findViewById(R.id.fl_rank_no3);

		rankNo1Layout.setOnClickListener(new RecentUserSlot0ClickListener(this));
		rankNo2Layout.setOnClickListener(new RecentUserSlot1ClickListener(this));
		rankNo3Layout.setOnClickListener(new RecentUserSlot2ClickListener(this));

		glamourAdapter.setRecyleTag(tag);
		return glamourPage;
	}

	/**
	 * New-people page, built the same way as the others.
	 */
	private View createNewPersonPage() {
		View newPersonPage = inflater.inflate(
				R.layout.rank_page, null);
		newPersonPullView = (PullRefreshAndLoadMoreNewView) newPersonPage
				.findViewById(R.id.scrollRank);
		newPersonPullView.setLoadStateListener(newPersonLoadListener);
		newPersonListView = newPersonPullView.getListView();

		newPersonHeaderView = inflater.inflate(
				R.layout.rank_view4, null);
		rankTxtNewPerson = (TextView) newPersonHeaderView
				.findViewById(R.id.your_rank_txt);

		newPersonHeaderView.setVisibility(View.GONE);
		newPersonListView.addHeaderView(newPersonHeaderView);

		newPersonAdapter = new RankListAdapter(
				mActivity, newPersonList, NEW_PEOPLE_LIST_TYPE);
		newPersonPullView.setAdapter(newPersonAdapter);
		newPersonPullView.setItemClickListener(newPersonItemClick);
		newPersonAdapter.setRecyleTag(tag);

		rankNo1Layout = (RelativeLayout) newPersonHeaderView
				.findViewById(R.id.fl_rank_no1);
		rankNo2Layout = (RelativeLayout) newPersonHeaderView
				.findViewById(R.id.fl_rank_no2);
		rankNo3Layout = (RelativeLayout) newPersonHeaderView
				.findViewById(R.id.fl_rank_no3);

		rankNo1Layout.setOnClickListener(new FeaturedUserSlot0ClickListener(this));
		rankNo2Layout.setOnClickListener(new FeaturedUserSlot1ClickListener(this));
		rankNo3Layout.setOnClickListener(new FeaturedUserSlot2ClickListener(this));
		return newPersonPage;
	}

	/**
	 * Handles item clicks on the goddess list.
	 */
	private OnItemClickListener goddessItemClick = new RankItemClickListener(this);

	/**
	 * Opens NewFriendInfo for the tapped user, passing a User that carries only the jid. Tapping
	 * your own entry does nothing, because the jid matches App.myVcard. bean.getJid() must not
	 * return null, since equals is called on it.
	 */
	void openUserProfile(RankingUser bean) {
		Intent intent = null;

		String jid = bean.getJid();
		if (!jid.equals(App.myVcard.getJid())) {
			intent = new Intent();
			User user = new User();
			user.setJid(bean.getJid());
			intent.setClass(mActivity, NewFriendInfo.class);
			intent.putExtra("user", user);
		}

		if (intent != null) {
			startMyActivity(intent);
		}
	}

	/**
	 * Organization page. It uses the same layout, but its adapter is OrgRankAdapter over orgList
	 * and bindOrgTopThree fills its header.
	 */
	private View createOrgPage() {
		View orgPage = inflater.inflate(R.layout.rank_page,
				null);
		orgPullView = (PullRefreshAndLoadMoreNewView) orgPage
				.findViewById(R.id.scrollRank);
		orgPullView.setLoadStateListener(orgLoadListener);
		orgListView = orgPullView.getListView();

		orgHeaderView = inflater.inflate(
				R.layout.rank_view4, null);
		rankTxtOrg = (TextView) orgHeaderView
				.findViewById(R.id.your_rank_txt);

		orgHeaderView.setVisibility(View.GONE);
		orgListView.addHeaderView(orgHeaderView);

		orgAdapter = new OrgRankAdapter(
				mActivity, orgList);
		orgPullView.setAdapter(orgAdapter);
		orgPullView.setItemClickListener(orgItemClick);
		orgAdapter.setRecyleTag(tag);

		rankNo1Layout = (RelativeLayout) orgHeaderView
				.findViewById(R.id.fl_rank_no1);
		rankNo2Layout = (RelativeLayout) orgHeaderView
				.findViewById(R.id.fl_rank_no2);
		rankNo3Layout = (RelativeLayout) orgHeaderView
				.findViewById(R.id.fl_rank_no3);

		rankNo1Layout.setOnClickListener(new OrgRankSlot0ClickListener(this));
		rankNo2Layout.setOnClickListener(new OrgRankSlot1ClickListener(this));
		rankNo3Layout.setOnClickListener(new OrgRankSlot2ClickListener(this));
		return orgPage;
	}

	/**
	 * Kge page, built like the user-ranking pages with KGE_TYPE.
	 */
	private View createKgePage() {
		View kgePage = inflater.inflate(R.layout.rank_page,
				null);
		kgePullView = (PullRefreshAndLoadMoreNewView) kgePage
				.findViewById(R.id.scrollRank);
		kgePullView.setLoadStateListener(kgeLoadListener);
		kgeListView = kgePullView.getListView();

		kgeHeaderView = inflater.inflate(
				R.layout.rank_view4, null);
		rankTxtKge = (TextView) kgeHeaderView
				.findViewById(R.id.your_rank_txt);

		kgeHeaderView.setVisibility(View.GONE);
		kgeListView.addHeaderView(kgeHeaderView);

		kgeAdapter = new RankListAdapter(mActivity,
				kgeList, KGE_TYPE);
		kgePullView.setAdapter(kgeAdapter);
		kgePullView.setItemClickListener(kgeItemClick);
		kgeAdapter.setRecyleTag(tag);

		rankNo1Layout = (RelativeLayout) kgeHeaderView
				.findViewById(R.id.fl_rank_no1);
		rankNo2Layout = (RelativeLayout) kgeHeaderView
				.findViewById(R.id.fl_rank_no2);
		rankNo3Layout = (RelativeLayout) kgeHeaderView
				.findViewById(R.id.fl_rank_no3);

		rankNo1Layout.setOnClickListener(new PageTabClickListener0(this));
		rankNo2Layout.setOnClickListener(new PageTabClickListener1(this));
		rankNo3Layout.setOnClickListener(new PageTabClickListener2(this));
		return kgePage;
	}

	/**
	 * Opens the organization detail screen for a ranked organization. The numeric id is turned
	 * into a string through RecommendOrgInfo and passed as "id", and the activity is started for a
	 * result with request code 0.
	 */
	void openOrgDetail(OrganizationWeiWangRank bean) {
		RecommendOrgInfo org = new RecommendOrgInfo();
		org.setOrgId(bean.getOrganizationId() + "");
		Intent intent = new Intent(mActivity,
				OrganizationDetailActivity.class);
		intent.putExtra("id", org.getOrgId());
		mActivity.startMyActivityForResult(intent, 0);
	}

	private OnItemClickListener kgeItemClick = new PageItemClickListener(this);

	/**
	 * Opens the kge home of one entry. isTop picks the header list (pos 0 to 2) instead of the
	 * main list. A negative pos does nothing, but pos must also be below the chosen list's size,
	 * or get throws.
	 */
	void openKgeHome(int pos, boolean isTop) {
		if (pos >= 0) {
			Intent intent = new Intent();
			intent.setClass(mActivity, KgeHomeActivity.class);
			intent.putExtra("jid", isTop ? kgeTopThree.get(pos).getJid()
					: kgeList.get(pos).getJid());
			startMyActivity(intent);
		}
	}

	/**
	 * View holder for the three header slots, named first to third. Each binding block creates a
	 * fresh instance and fills only the fields for its own slot, so the other slots' fields stay
	 * null.
	 */
	private class RankItemViews {
		public ImageView thirdGoddessLevelIcon;
		public TextView firstAge;
		public TextView secondAge;
		public TextView thirdAge;
		public ImageView firstFamousLevel;
		public ImageView secondFamousLevel;
		public ImageView thirdFamousLevel;
		public LinearLayout firstLevelLayout;
		public LinearLayout secondLevelLayout;
		public LinearLayout thirdLevelLayout;
		public ImageView firstFlagBg;
		public ImageView secondFlagBg;
		public ImageView thirdFlagBg;
		public ImageView firstFlagNum;
		public ImageView secondFlagNum;
		public ImageView thirdFlagNum;
		public ImageView firstCarLogo;
		public ImageView secondCarLogo;
		public ImageView thirdCarLogo;
		public NetworkedCacheableImageView firstAvatar;
		public NetworkedCacheableImageView secondAvatar;
		public NetworkedCacheableImageView thirdAvatar;
		public TextView firstNick;
		public TextView secondNick;
		public TextView thirdNick;
		public ImageView firstSex;
		public ImageView secondSex;
		public ImageView thirdSex;
		public ImageView firstVip;
		public ImageView secondVip;
		public ImageView thirdVip;
		public ImageView firstVauth;
		public ImageView secondVauth;
		public ImageView thirdVauth;
		public TextView firstPoints;
		public TextView secondPoints;
		public TextView thirdPoints;
		public TextView firstGifts;
		public TextView secondGifts;
		public TextView thirdGifts;
		public TextView firstGoddessLevel;
		public TextView secondGoddessLevel;
		public TextView thirdGoddessLevel;
		public ImageView firstGoddessLevelIcon;
		public ImageView secondGoddessLevelIcon;
	}

	/**
	 * Fills the header of a user ranking from the first three entries of dataList, with one block
	 * per slot. Each block finds its slot's views by the numbered ids (1, 2, 3) and shows the rank
	 * flag. It then sets the nick, avatar, age, verification badge, level or gender icon, fame
	 * level and car logo, followed by the stat fields that listType uses.
	 */
	private void bindTopThree(ArrayList<RankingUser> dataList, View headerView,
			final int listType) {
		int size = dataList.size();

		// With no data, the header is made visible here and then hidden by the else branch of the
		// next check.
		if (size == 0) {
			headerView.setVisibility(View.VISIBLE);
		}
		// Slot 1 also decides the header's visibility: the header is visible when there is at
		// least one entry.
		if (size > 0) {
			RankItemViews topThreeViews = new RankItemViews();
			topThreeViews.firstAvatar = (NetworkedCacheableImageView) headerView
					.findViewById(R.id.num_img1);
			topThreeViews.firstNick = (TextView) headerView
					.findViewById(R.id.tv_nick1);
			topThreeViews.firstPoints = (TextView) headerView
					.findViewById(R.id.tv_points1);
			topThreeViews.firstSex = (ImageView) headerView
					.findViewById(R.id.iv_sex1);
			topThreeViews.firstVip = (ImageView) headerView
					.findViewById(R.id.iv_vip1);
			topThreeViews.firstGifts = (TextView) headerView
					.findViewById(R.id.tv_gifts1);
			topThreeViews.firstVauth = (ImageView) headerView
					.findViewById(R.id.iv_vauth1);
			topThreeViews.firstGoddessLevel = (TextView) headerView
					.findViewById(R.id.tv_goddesslevel1);
			topThreeViews.firstGoddessLevelIcon = (ImageView) headerView
					.findViewById(R.id.iv_goddesslevel1);
			topThreeViews.firstAge = (TextView) headerView
					.findViewById(R.id.tv_age1);
			topThreeViews.firstFamousLevel = (ImageView) headerView.findViewById(R.id.iv_famouslevel1);
			topThreeViews.firstFlagBg = (ImageView) headerView.findViewById(R.id.iv_flag_bg1);
			topThreeViews.firstFlagNum = (ImageView) headerView.findViewById(R.id.iv_flag_num1);
			topThreeViews.firstCarLogo = (ImageView) headerView.findViewById(R.id.iv_car_logo1);

			topThreeViews.firstFlagBg.setVisibility(View.VISIBLE);
			topThreeViews.firstFlagNum.setVisibility(View.VISIBLE);
			DataUtils.setNick(topThreeViews.firstNick, dataList.get(0).getNick(), dataList.get(0).getVipLevel());
			loadAvatar(topThreeViews.firstAvatar, dataList.get(0).getAvatar());
			// The age text is the raw age field followed by the localized age suffix.
			topThreeViews.firstAge.setText(dataList.get(0).age + getResources().getString(R.string.age));
			DataUtils.setHeadVerification(dataList.get(0).getVauthed(), topThreeViews.firstVauth);
			// A positive shen level replaces the gender icon with the level badge; otherwise the
			// gender icon is shown.
			if (dataList.get(0).getShenLevel() > 0) {
				topThreeViews.firstSex.setVisibility(View.GONE);
				DataUtils.setShenLevelorBG(mActivity, topThreeViews.firstGoddessLevelIcon, topThreeViews.firstGoddessLevel, dataList.get(0).getSex(), dataList.get(0).getShenLevel() + "");
			} else {
				topThreeViews.firstSex.setVisibility(View.VISIBLE);
				topThreeViews.firstSex.setBackgroundResource(GenderUtils.getGenderIconRes(dataList.get(0).getSex()));
			}

			DataUtils.setStarImgOrCircle(dataList.get(0).getFamousLevel(), topThreeViews.firstFamousLevel);

			// The car logo is set only when the entry has a saddle; otherwise the view keeps what
			// it had.
			if (dataList.get(0).getSaddle() != null) {
				CarLogoUtils.showCarLogo(topThreeViews.firstCarLogo, dataList.get(0).getSaddle().getSaddle());
			}

			// Per-type stats. Goddess shows gifts and points, rich shows total cost, glamour shows
			// glamour and new people shows popularity (those two share an icon). Kge shows praise
			// in the gifts field and flowers in the points field.
			switch (listType) {
			case GODDESS_LIST_TYPE:

				ViewHelper.setText(topThreeViews.firstGifts, dataList.get(0)
						.getGotGifts());
				ViewHelper.setText(topThreeViews.firstPoints, dataList.get(0)
						.getGotPoints());
				ViewHelper
						.setTextIcon(mActivity, topThreeViews.firstGifts, R.drawable.list_icon_gift_white);
				ViewHelper
						.setTextIcon(mActivity,
								topThreeViews.firstPoints, R.drawable.list_icon_points_white);
				break;

			case NABOB_LIST_TYPE:
				ViewHelper.setText(topThreeViews.firstPoints, dataList.get(0).getTotalcost());
				ViewHelper.setTextIcon(mActivity, topThreeViews.firstPoints, R.drawable.icon_gold_small);
				break;
			case GLAMOUR_LIST_TYPE:
				ViewHelper.setText(topThreeViews.firstPoints, dataList.get(0).getGlamour());
				ViewHelper.setTextIcon(mActivity, topThreeViews.firstPoints, R.drawable.duim_icon_meili);
				break;
			case NEW_PEOPLE_LIST_TYPE:
				ViewHelper.setText(topThreeViews.firstPoints, dataList.get(0).getPopularity());
				ViewHelper.setTextIcon(mActivity, topThreeViews.firstPoints, R.drawable.duim_icon_meili);
				break;
			case KGE_TYPE:
				ViewHelper.setText(topThreeViews.firstGifts, dataList.get(0).praise);
				ViewHelper.setText(topThreeViews.firstPoints, dataList.get(0).flowers);
				ViewHelper.setTextIcon(mActivity, topThreeViews.firstGifts, R.drawable.list_icon_praise_white);
				ViewHelper.setTextIcon(mActivity, topThreeViews.firstPoints, R.drawable.list_icon_flower_white);
				break;

			default:
				break;
			}
			headerView.setVisibility(View.VISIBLE);
		} else {
			ViewHelper.hideView(headerView);
		}

		// Slots 2 and 3 are bound only when the data reaches them. With fewer entries they are
		// left as they were, including any data from an earlier binding.
		if (size > 1) {
			RankItemViews topThreeViews = new RankItemViews();
			topThreeViews.secondAvatar = (NetworkedCacheableImageView) headerView
					.findViewById(R.id.num_img2);
			topThreeViews.secondNick = (TextView) headerView
					.findViewById(R.id.tv_nick2);
			topThreeViews.secondPoints = (TextView) headerView
					.findViewById(R.id.tv_points2);
			topThreeViews.secondSex = (ImageView) headerView
					.findViewById(R.id.iv_sex2);
			topThreeViews.secondVip = (ImageView) headerView
					.findViewById(R.id.iv_vip2);
			topThreeViews.secondGifts = (TextView) headerView
					.findViewById(R.id.tv_gifts2);
			topThreeViews.secondVauth = (ImageView) headerView
					.findViewById(R.id.iv_vauth2);
			topThreeViews.secondGoddessLevel = (TextView) headerView
					.findViewById(R.id.tv_goddesslevel2);
			topThreeViews.secondGoddessLevelIcon = (ImageView) headerView
					.findViewById(R.id.iv_goddesslevel2);
			topThreeViews.secondAge = (TextView) headerView
					.findViewById(R.id.tv_age2);
			topThreeViews.secondFamousLevel = (ImageView) headerView.findViewById(R.id.iv_famouslevel2);
			topThreeViews.secondFlagBg = (ImageView) headerView.findViewById(R.id.iv_flag_bg2);
			topThreeViews.secondFlagNum = (ImageView) headerView.findViewById(R.id.iv_flag_num2);
			topThreeViews.secondCarLogo = (ImageView) headerView.findViewById(R.id.iv_car_logo2);

			topThreeViews.secondFlagBg.setVisibility(View.VISIBLE);
			topThreeViews.secondFlagNum.setVisibility(View.VISIBLE);
			DataUtils.setNick(topThreeViews.secondNick, dataList.get(1).getNick(), dataList.get(1).getVipLevel());
			loadAvatar(topThreeViews.secondAvatar, dataList.get(1).getAvatar());
			topThreeViews.secondAge.setText(dataList.get(1).age + getResources().getString(R.string.age));

			DataUtils.setHeadVerification(dataList.get(1).getVauthed(), topThreeViews.secondVauth);
			if (dataList.get(1).getShenLevel() > 0) {
				topThreeViews.secondSex.setVisibility(View.GONE);
				DataUtils.setShenLevelorBG(mActivity, topThreeViews.secondGoddessLevelIcon, topThreeViews.secondGoddessLevel, dataList.get(1).getSex(), dataList.get(1).getShenLevel() + "");
			} else {
				topThreeViews.secondSex.setVisibility(View.VISIBLE);
				topThreeViews.secondSex.setBackgroundResource(GenderUtils.getGenderIconRes(dataList.get(1).getSex()));
			}

			DataUtils.setStarImgOrCircle(dataList.get(1).getFamousLevel(), topThreeViews.secondFamousLevel);

			if (dataList.get(1).getSaddle() != null) {
				CarLogoUtils.showCarLogo(topThreeViews.secondCarLogo, dataList.get(1).getSaddle().getSaddle());
			}

			switch (listType) {
			case GODDESS_LIST_TYPE:
				ViewHelper.setText(topThreeViews.secondGifts, dataList.get(1).getGotGifts());
				ViewHelper.setText(topThreeViews.secondPoints, dataList.get(1).getGotPoints());
				ViewHelper.setTextIcon(mActivity, topThreeViews.secondGifts, R.drawable.list_icon_gift_white);
				ViewHelper.setTextIcon(mActivity, topThreeViews.secondPoints, R.drawable.list_icon_points_white);
				break;
			case NABOB_LIST_TYPE:
				ViewHelper.setText(topThreeViews.secondPoints, dataList.get(1).getTotalcost());
				ViewHelper.setTextIcon(mActivity, topThreeViews.secondPoints, R.drawable.icon_gold_small);
				break;
			case GLAMOUR_LIST_TYPE:
				ViewHelper.setText(topThreeViews.secondPoints, dataList.get(1).getGlamour());
				ViewHelper.setTextIcon(mActivity, topThreeViews.secondPoints, R.drawable.duim_icon_meili);
				break;

			case NEW_PEOPLE_LIST_TYPE:
				ViewHelper.setText(topThreeViews.secondPoints, dataList.get(1).getPopularity());
				ViewHelper.setTextIcon(mActivity, topThreeViews.secondPoints, R.drawable.duim_icon_meili);
				break;

			case KGE_TYPE:
				ViewHelper.setText(topThreeViews.secondGifts, dataList.get(1).praise);
				ViewHelper.setText(topThreeViews.secondPoints, dataList.get(1).flowers);
				ViewHelper.setTextIcon(mActivity, topThreeViews.secondGifts, R.drawable.list_icon_praise_white);
				ViewHelper.setTextIcon(mActivity, topThreeViews.secondPoints, R.drawable.list_icon_flower_white);
				break;

			default:
				break;
			}

		}

		// Slot 3 follows the same steps with index 2.
		if (size > 2) {
			RankItemViews topThreeViews = new RankItemViews();
			topThreeViews.thirdAvatar = (NetworkedCacheableImageView) headerView
					.findViewById(R.id.num_img3);
			topThreeViews.thirdNick = (TextView) headerView
					.findViewById(R.id.tv_nick3);
			topThreeViews.thirdPoints = (TextView) headerView
					.findViewById(R.id.tv_points3);
			topThreeViews.thirdSex = (ImageView) headerView
					.findViewById(R.id.iv_sex3);
			topThreeViews.thirdVip = (ImageView) headerView
					.findViewById(R.id.iv_vip3);
			topThreeViews.thirdGifts = (TextView) headerView
					.findViewById(R.id.tv_gifts3);
			topThreeViews.thirdVauth = (ImageView) headerView
					.findViewById(R.id.iv_vauth3);
			topThreeViews.thirdGoddessLevel = (TextView) headerView
					.findViewById(R.id.tv_goddesslevel3);
			topThreeViews.thirdGoddessLevelIcon = (ImageView) headerView
					.findViewById(R.id.iv_goddesslevel3);
			topThreeViews.thirdAge = (TextView) headerView
					.findViewById(R.id.tv_age3);
			topThreeViews.thirdFamousLevel = (ImageView) headerView.findViewById(R.id.iv_famouslevel3);
			topThreeViews.thirdFlagBg = (ImageView) headerView.findViewById(R.id.iv_flag_bg3);
			topThreeViews.thirdFlagNum = (ImageView) headerView.findViewById(R.id.iv_flag_num3);
			topThreeViews.thirdCarLogo = (ImageView) headerView.findViewById(R.id.iv_car_logo3);

			topThreeViews.thirdFlagBg.setVisibility(View.VISIBLE);
			topThreeViews.thirdFlagNum.setVisibility(View.VISIBLE);
			DataUtils.setNick(topThreeViews.thirdNick, dataList.get(2).getNick(), dataList.get(2).getVipLevel());
			loadAvatar(topThreeViews.thirdAvatar, dataList.get(2).getAvatar());
			topThreeViews.thirdAge.setText(dataList.get(2).age + getResources().getString(R.string.age));

			DataUtils.setHeadVerification(dataList.get(2).getVauthed(), topThreeViews.thirdVauth);
			if (dataList.get(2).getShenLevel() > 0) {
				topThreeViews.thirdSex.setVisibility(View.GONE);
				DataUtils.setShenLevelorBG(mActivity, topThreeViews.thirdGoddessLevelIcon, topThreeViews.thirdGoddessLevel, dataList.get(2).getSex(), dataList.get(2).getShenLevel() + "");
			} else {
				topThreeViews.thirdSex.setVisibility(View.VISIBLE);
				topThreeViews.thirdSex.setBackgroundResource(GenderUtils.getGenderIconRes(dataList.get(2).getSex()));
			}

			DataUtils.setStarImgOrCircle(dataList.get(2).getFamousLevel(), topThreeViews.thirdFamousLevel);

			if (dataList.get(2).getSaddle() != null) {
				CarLogoUtils.showCarLogo(topThreeViews.thirdCarLogo, dataList.get(2).getSaddle().getSaddle());
			}

			switch (listType) {
			case GODDESS_LIST_TYPE:
				ViewHelper.setText(topThreeViews.thirdGifts, dataList.get(2).getGotGifts());
				ViewHelper.setText(topThreeViews.thirdPoints, dataList.get(2).getGotPoints());
				ViewHelper.setTextIcon(mActivity, topThreeViews.thirdGifts, R.drawable.list_icon_gift_white);
				ViewHelper.setTextIcon(mActivity, topThreeViews.thirdPoints, R.drawable.list_icon_points_white);
				break;
			case NABOB_LIST_TYPE:
				ViewHelper.setText(topThreeViews.thirdPoints, dataList.get(2).getTotalcost());
				ViewHelper.setTextIcon(mActivity, topThreeViews.thirdPoints, R.drawable.icon_gold_small);
				break;
			case GLAMOUR_LIST_TYPE:
				ViewHelper.setText(topThreeViews.thirdPoints, dataList.get(2).getGlamour());
				ViewHelper.setTextIcon(mActivity, topThreeViews.thirdPoints, R.drawable.duim_icon_meili);
				break;
			case NEW_PEOPLE_LIST_TYPE:
				ViewHelper.setText(topThreeViews.thirdPoints, dataList.get(2).getPopularity());
				ViewHelper.setTextIcon(mActivity, topThreeViews.thirdPoints, R.drawable.duim_icon_meili);
				break;
			case KGE_TYPE:
				ViewHelper.setText(topThreeViews.thirdGifts, dataList.get(2).praise);
				ViewHelper.setText(topThreeViews.thirdPoints, dataList.get(2).flowers);
				ViewHelper.setTextIcon(mActivity, topThreeViews.thirdGifts, R.drawable.list_icon_praise_white);
				ViewHelper.setTextIcon(mActivity, topThreeViews.thirdPoints, R.drawable.list_icon_flower_white);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Binds the header for the organization page. Each slot shows the organization name (red above
	 * level 1), its logo, "Lv" plus the level in the age field, and level icons built by
	 * showUnderworldLevel. The gifts field shows the weekly GP with a prestige icon. type is
	 * accepted, but no case changes what is shown.
	 */
	private void bindOrgTopThree(
			ArrayList<OrganizationWeiWangRank> dataList,
			View headerView, int type) {

		int size = dataList.size();
		if (size > 0) {
			headerView.setVisibility(View.VISIBLE);

			RankItemViews topThreeViews = new RankItemViews();
			topThreeViews.firstAvatar = (NetworkedCacheableImageView) headerView
					.findViewById(R.id.num_img1);
			topThreeViews.firstNick = (TextView) headerView
					.findViewById(R.id.tv_nick1);
			topThreeViews.firstPoints = (TextView) headerView
					.findViewById(R.id.tv_points1);
			topThreeViews.firstGifts = (TextView) headerView
					.findViewById(R.id.tv_gifts1);
			topThreeViews.firstAge = (TextView) headerView
					.findViewById(R.id.tv_age1);
			topThreeViews.firstLevelLayout = (LinearLayout) headerView
					.findViewById(R.id.level_layout1);

			topThreeViews.firstFlagBg = (ImageView) headerView.findViewById(R.id.iv_flag_bg1);
			topThreeViews.firstFlagNum = (ImageView) headerView.findViewById(R.id.iv_flag_num1);

			topThreeViews.firstFlagBg.setVisibility(View.VISIBLE);
			topThreeViews.firstFlagNum.setVisibility(View.VISIBLE);

			setOrgName(topThreeViews.firstNick, dataList.get(0));
			loadAvatar(topThreeViews.firstAvatar, dataList.get(0).getOrganizationLog());
			// The age view is reused for the level text, for example "Lv3".
			topThreeViews.firstAge.setText("Lv"
					+ dataList.get(0).getOrganizationLevel());

			showUnderworldLevel(topThreeViews.firstLevelLayout, dataList
					.get(0).getOrganizationLevel());
			Drawable drawable = mActivity.getResources().getDrawable(R.drawable.list_icon_white_prestige);// 得到drawable对象，即所要插入的图片
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 为drawable对象设置大小，这里不设置的话，图片将不会显示
			topThreeViews.firstGifts.setCompoundDrawables(drawable, null, null, null);
			ViewHelper.setText(topThreeViews.firstGifts, dataList.get(0)
					.getOrganizationWeekGp() + "");

			switch (type) {
			case ORGANIZATION_TYPE:
				break;

			default:
				break;
			}

		} else {
			ViewHelper.hideView(headerView);
		}

		// Slots 2 and 3 also make the header visible. As in bindTopThree, they are not cleared
		// when the data is shorter.
		if (size > 1) {
			headerView.setVisibility(View.VISIBLE);

			RankItemViews topThreeViews = new RankItemViews();
			topThreeViews.secondAvatar = (NetworkedCacheableImageView) headerView
					.findViewById(R.id.num_img2);
			topThreeViews.secondNick = (TextView) headerView
					.findViewById(R.id.tv_nick2);
			topThreeViews.secondPoints = (TextView) headerView
					.findViewById(R.id.tv_points2);
			topThreeViews.secondGifts = (TextView) headerView
					.findViewById(R.id.tv_gifts2);
			topThreeViews.secondLevelLayout = (LinearLayout) headerView
					.findViewById(R.id.level_layout2);
			topThreeViews.secondAge = (TextView) headerView
					.findViewById(R.id.tv_age2);

			topThreeViews.secondFlagBg = (ImageView) headerView.findViewById(R.id.iv_flag_bg2);
			topThreeViews.secondFlagNum = (ImageView) headerView.findViewById(R.id.iv_flag_num2);

			topThreeViews.secondFlagBg.setVisibility(View.VISIBLE);
			topThreeViews.secondFlagNum.setVisibility(View.VISIBLE);

			topThreeViews.secondAge.setText("Lv"
					+ dataList.get(1).getOrganizationLevel());

			showUnderworldLevel(topThreeViews.secondLevelLayout, dataList
					.get(1).getOrganizationLevel());
			setOrgName(topThreeViews.secondNick, dataList.get(1));
			loadAvatar(topThreeViews.secondAvatar, dataList.get(1).getOrganizationLog());
			Drawable drawable = mActivity.getResources().getDrawable(R.drawable.list_icon_white_prestige);// 得到drawable对象，即所要插入的图片
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 为drawable对象设置大小，这里不设置的话，图片将不会显示
			topThreeViews.secondGifts.setCompoundDrawables(drawable, null, null, null);
			ViewHelper.setText(topThreeViews.secondGifts, dataList.get(1)
					.getOrganizationWeekGp() + "");

			switch (type) {
			case ORGANIZATION_TYPE:
				break;

			default:
				break;
			}

		}

		if (size > 2) {
			headerView.setVisibility(View.VISIBLE);

			RankItemViews topThreeViews = new RankItemViews();
			topThreeViews.thirdAvatar = (NetworkedCacheableImageView) headerView
					.findViewById(R.id.num_img3);
			topThreeViews.thirdNick = (TextView) headerView
					.findViewById(R.id.tv_nick3);
			topThreeViews.thirdPoints = (TextView) headerView
					.findViewById(R.id.tv_points3);
			topThreeViews.thirdGifts = (TextView) headerView
					.findViewById(R.id.tv_gifts3);
			topThreeViews.thirdLevelLayout = (LinearLayout) headerView
					.findViewById(R.id.level_layout3);
			topThreeViews.thirdAge = (TextView) headerView
					.findViewById(R.id.tv_age3);

			topThreeViews.thirdFlagBg = (ImageView) headerView.findViewById(R.id.iv_flag_bg3);
			topThreeViews.thirdFlagNum = (ImageView) headerView.findViewById(R.id.iv_flag_num3);

			topThreeViews.thirdFlagBg.setVisibility(View.VISIBLE);
			topThreeViews.thirdFlagNum.setVisibility(View.VISIBLE);

			topThreeViews.thirdAge.setText("Lv"
					+ dataList.get(2).getOrganizationLevel());

			showUnderworldLevel(topThreeViews.thirdLevelLayout, dataList.get(2)
					.getOrganizationLevel());
			setOrgName(topThreeViews.thirdNick, dataList.get(2));
			loadAvatar(topThreeViews.thirdAvatar, dataList.get(2).getOrganizationLog());

			Drawable drawable = mActivity.getResources().getDrawable(R.drawable.list_icon_white_prestige);// 得到drawable对象，即所要插入的图片
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 为drawable对象设置大小，这里不设置的话，图片将不会显示
			topThreeViews.thirdGifts.setCompoundDrawables(drawable, null, null, null);
			ViewHelper.setText(topThreeViews.thirdGifts, dataList.get(2)
					.getOrganizationWeekGp() + "");

			switch (type) {
			case ORGANIZATION_TYPE:

				break;

			default:
				break;
			}

		}

	}

	/**
	 * Loads an avatar or logo into a slot. The id is reduced by App.getBareFileId, the image is
	 * centre-cropped, and the load uses this fragment's tag.
	 */
	private void loadAvatar(NetworkedCacheableImageView avatar, String photo) {
		photo = App.getBareFileId(photo);
		avatar.setScaleType(ScaleType.CENTER_CROP);
		avatar.loadImage(photo, false, 100, tag);
	}

	/**
	 * Sets the name only when it is non-empty; otherwise the view keeps its previous text. The
	 * colour only ever changes to red here, for levels above 1.
	 */
	private void setOrgName(TextView descTextView, OrganizationWeiWangRank item) {
		if (!StringUtil.isEmpty(item.getOrganizationName())) {
			descTextView.setText(item.getOrganizationName());
		}
		if (item.getOrganizationLevel() > 1) {
			descTextView.setTextColor(Color.RED);
		}
	}

	/**
	 * Unregisters the organization rank receiver. The catch covers unregisterReceiver throwing
	 * when the receiver is not registered, for example on a second destroy.
	 */
	@Override
	public void destroy() {
		try {
			mActivity.unregisterReceiver(rankDataReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns no tag.
	 */
	@Override
	public String getFragmentTag() {
		return null;
	}

	@Override
	public void onUpdateRequest() {

	}

	/**
	 * Builds a RankData for the current tab and scopeIndex and, when shouldRefresh is true,
	 * broadcasts it through sendRankRequest. area feeds setArea. For scopes 0 and 1 an empty area
	 * becomes "all"; for scopes 2 and 3 it is passed as given.
	 */
	void buildRankRequest(boolean shouldRefresh, String area) {
		// resetRankState runs first, so the windows read below are always 0 and 19. As a result,
		// every request sent from here asks for the first page. Every list is also marked to be
		// cleared by its next reply, even when nothing is sent.
		resetRankState();
		rankRequest = new RankData();
		int start = 0, end = 19;
		// Each scope sets the ranking key and window for the selected tab, then the area and
		// scope. Only scope 0 has cases for kge and organization.
		switch (scopeIndex) {
		case 0:
			switch (selectedTab) {
			case GODDESS_LIST_TYPE:
				rankRequest.setRanking("nvshen");
				start = goddessStart;
				end = goddessEnd;
				break;
			case NABOB_LIST_TYPE:
				start = richStart;
				end = richEnd;
				rankRequest.setRanking("fuhao");
				break;
			case GLAMOUR_LIST_TYPE:
				start = glamourStart;
				end = glamourEnd;
				rankRequest.setRanking("meili");
				break;
			case NEW_PEOPLE_LIST_TYPE:
				start = newPersonStart;
				end = newPersonEnd;
				rankRequest.setRanking("xinren");
				break;
			case KGE_TYPE:
				start = kgeStart;
				end = kgeEnd;
				rankRequest.setRanking("kge");
				break;
			// The organization tab has its own requests (requestOrgWeiWangRank and
			// requestOrgActiveRank), so nothing is built or sent here.
			case ORGANIZATION_TYPE:
				return;
			}
			if (StringUtil.isEmpty(area)) {
				rankRequest.setArea("all");
			} else {
				rankRequest.setArea(area);
			}
			rankRequest.setScope("week");
			break;
		// Scope 1: the same tabs, scope "total", and the same "all" fallback.
		case 1:
			switch (selectedTab) {
			case GODDESS_LIST_TYPE:
				rankRequest.setRanking("nvshen");
				start = goddessStart;
				end = goddessEnd;
				break;
			case NABOB_LIST_TYPE:
				rankRequest.setRanking("fuhao");
				start = richStart;
				end = richEnd;
				break;
			case GLAMOUR_LIST_TYPE:
				rankRequest.setRanking("meili");
				start = glamourStart;
				end = glamourEnd;
				break;
			case NEW_PEOPLE_LIST_TYPE:
				rankRequest.setRanking("xinren");
				start = newPersonStart;
				end = newPersonEnd;
				break;
			}
			rankRequest.setScope("total");
			if (StringUtil.isEmpty(area)) {
				rankRequest.setArea("all");
			} else {
				rankRequest.setArea(area);
			}
			break;
		// Scope 2: the area comes from the picker through onActivityResult and is used as is.
		case 2:
			switch (selectedTab) {
			case GODDESS_LIST_TYPE:
				rankRequest.setRanking("nvshen");
				start = goddessStart;
				end = goddessEnd;
				break;
			case NABOB_LIST_TYPE:
				rankRequest.setRanking("fuhao");
				start = richStart;
				end = richEnd;
				break;
			case GLAMOUR_LIST_TYPE:
				rankRequest.setRanking("meili");
				start = glamourStart;
				end = glamourEnd;
				break;
			case NEW_PEOPLE_LIST_TYPE:
				rankRequest.setRanking("xinren");
				start = newPersonStart;
				end = newPersonEnd;
				break;
			}
			rankRequest.setArea(area);
			rankRequest.setScope("week");
			break;
		// Scope 3: the picked area, with scope "total".
		case 3:
			switch (selectedTab) {
			case GODDESS_LIST_TYPE:
				rankRequest.setRanking("nvshen");
				start = goddessStart;
				end = goddessEnd;
				break;
			case NABOB_LIST_TYPE:
				rankRequest.setRanking("fuhao");
				start = richStart;
				end = richEnd;
				break;
			case GLAMOUR_LIST_TYPE:
				rankRequest.setRanking("meili");
				start = glamourStart;
				end = glamourEnd;
				break;
			case NEW_PEOPLE_LIST_TYPE:
				rankRequest.setRanking("xinren");
				start = newPersonStart;
				end = newPersonEnd;
				break;
			}
			rankRequest.setArea(area);
			rankRequest.setScope("total");
			break;
		}

		// With shouldRefresh false, only the reset and the stored rankRequest remain.
		if (shouldRefresh) {
			sendRankRequest(rankRequest, "" + start, "" + end);
		}
	}

	/**
	 * Drag-tracking state for MyOnPageChangeListener. isScrolling is true while the user drags the
	 * pager. lastScrollPosition is the previous offset in pixels (-1 before the first callback),
	 * and the two flags record the last drag direction.
	 */
	boolean isScrolling;
	private int lastScrollPosition = -1;
	private boolean scrolledLeft = false;
	private boolean scrolledRight = false;
	/**
	 * Marks all six lists to be cleared by their next non-empty reply. It also rewinds every
	 * paging window to 0 and 19, including the two organization windows and the spare pair.
	 */
	final void resetRankState() {
		goddessNeedsReset = true;
		richNeedsReset = true;
		glamourNeedsReset = true;
		newPersonNeedsReset = true;
		orgNeedsReset = true;
		kgeNeedsReset = true;
		goddessStart = 0;
		goddessEnd = 19;
		orgWeiWangStart = 0;
		orgWeiWangEnd = 19;
		orgActiveStart = 0;
		orgActiveEnd = 19;
		richStart = 0;
		richEnd = 19;
		glamourStart = 0;
		glamourEnd = 19;
		newPersonStart = 0;
		newPersonEnd = 19;
		spareStart = 0;
		spareEnd = 19;
		kgeStart = 0;
		kgeEnd = 19;
	}

	/**
	 * Broadcasts the request, with start and end as strings, when the network is available and the
	 * user is logged in. Otherwise no request goes out, and a runnable built with this fragment is
	 * posted after 200 ms.
	 */
	void sendRankRequest(RankData rankData, String start, String end) {

		if (App.isNetAviable() && App.isLogined()) {
			Intent intent = new Intent(Events.ACTIONI_REQUEST_RANK_DATA);
			intent.putExtra("data", rankData);
			intent.putExtra("start", start);
			intent.putExtra("end", end);
			mActivity.sendBroadcast(intent);
		} else {
			new Handler().postDelayed(new MeachDismissLoadingRunnable(this), 200);
		}
	}

	/**
	 * Asks for the organization prestige ranking, showing the loading indicator first. It checks
	 * App.isSendDataEnable instead of the network and login checks, and does nothing when that
	 * check fails. The reply comes through rankDataReceiver.
	 */
	void requestOrgWeiWangRank(int start, int end) {
		if (App.isSendDataEnable()) {
			mActivity.showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_WEI_WANG_RANK);
			intent.putExtra("start", start + "");
			intent.putExtra("end", end + "");
			mActivity.sendBroadcast(intent);
		}
	}

	/**
	 * Asks for the organization active ranking. Unlike the prestige request, it shows no loading
	 * indicator. When offline or logged out, it dismisses the indicator after 200 ms.
	 */
	void requestOrgActiveRank(int start, int end) {
		if (App.isNetAviable() && App.isLogined()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_TO_GET_ORGANIZATION_ACTIVE_RANK);
			intent.putExtra("start", start + "");
			intent.putExtra("end", end + "");
			mActivity.sendBroadcast(intent);
		} else {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mActivity.dismissLoadingProgress();

				}
			}, 200);
		}

	}

	/**
	 * Receives user-ranking replies and the new-message hint. A GET_RANK_DATA event always
	 * dismisses the loading indicator, but only response code 0 is processed. The reply echoes the
	 * request's RankData, whose ranking key picks the list. The event also carries the page, the
	 * hasMore flag, the viewer's index and an area name for the hint.
	 */
	@Override
	public void updateXmppEvent(ALXmppEvent event) {
		super.updateXmppEvent(event);

		if (event.getType() == ALXmppEventType.GET_RANK_DATA) {
			mActivity.dismissLoadingProgress();

			// Any other response code leaves the lists and hints untouched.
			if (event.getResponseCode() == 0) {
				RankData rankReport = (RankData) event.getData();
				// Takes a copy, because the update methods remove the top three from dataList with
				// removeAll.
				ArrayList<RankingUser> dataList = new ArrayList<RankingUser>(
						(ArrayList<RankingUser>) event.getData1());
				boolean hasMore = event.getBoolean();
				int index = event.getIntData();
				String areaName = event.getStrData1();

				if ("nvshen".equals(rankReport.getRanking())) {
					// Goddess
					goddessPullView.onLoadCompleted();
					// A reply for the first page, or one that arrives during a pull-to-refresh,
					// replaces the list. Both lists are emptied here, so the update method
					// rebuilds the header from this page, and the refresh task is posted.
					if (goddessPullView.startIndex == 0
							|| goddessPullView.isRefreshing()) {
						goddessTopThree.clear();
						goddessList.clear();
						handler.postDelayed(goddessRefreshTask,
								refreshDelayMs);
					}
					// Both scope branches and the area branch call the same method. For area
					// "all", a scope other than "total" or "week" leaves the list as it is.
					if ("all".equals(rankReport.getArea())) {
						if ("total".equals(rankReport.getScope())) {
							updateGoddessList(hasMore, dataList);
						} else if ("week".equals(rankReport.getScope())) {
							updateGoddessList(hasMore, dataList);
						}
					} else {
						updateGoddessList(hasMore, dataList);
					}
					// The hint is updated even when the page was empty.
					showRankHint(GODDESS_LIST_TYPE, index, areaName);
				} else if ("fuhao".equals(rankReport.getRanking())) {
					// Fuhao
					richPullView.onLoadCompleted();
					if (richPullView.startIndex == 0 || richPullView.isRefreshing()) {
						richTopThree.clear();
						richList.clear();
						handler.postDelayed(richRefreshTask,
								refreshDelayMs);
					}
					if ("all".equals(rankReport.getArea())) {
						if ("total".equals(rankReport.getScope())) {
							updateRichList(hasMore, dataList);
						} else if ("week".equals(rankReport.getScope())) {
							updateRichList(hasMore, dataList);
						}
					} else {
						updateRichList(hasMore, dataList);
					}
					showRankHint(NABOB_LIST_TYPE, index, areaName);
				} else if ("meili".equals(rankReport.getRanking())) {
					// Meili
					glamourPullView.onLoadCompleted();
					if (glamourPullView.startIndex == 0
							|| glamourPullView.isRefreshing()) {
						glamourTopThree.clear();
						glamourList.clear();
						handler.postDelayed(glamourRefreshTask,
								refreshDelayMs);
					}
					if ("all".equals(rankReport.getArea())) {
						if ("total".equals(rankReport.getScope())) {
							updateGlamourList(hasMore, dataList);
						} else if ("week".equals(rankReport.getScope())) {
							updateGlamourList(hasMore, dataList);
						}
					} else {
						updateGlamourList(hasMore, dataList);
					}
					showRankHint(GLAMOUR_LIST_TYPE, index, areaName);
				} else if ("xinren".equals(rankReport.getRanking())) {
					// New rank
					newPersonPullView.onLoadCompleted();
					if (newPersonPullView.startIndex == 0
							|| newPersonPullView.isRefreshing()) {
						newPersonTopThree.clear();
						newPersonList.clear();
						handler.postDelayed(newPersonRefreshTask,
								refreshDelayMs);
					}
					if ("all".equals(rankReport.getArea())) {
						if ("total".equals(rankReport.getScope())) {
							updateNewPersonList(hasMore, dataList);
						} else if ("week".equals(rankReport.getScope())) {
							updateNewPersonList(hasMore, dataList);
						}
					} else {
						updateNewPersonList(hasMore, dataList);
					}
					showRankHint(NEW_PEOPLE_LIST_TYPE, index, areaName);
				} else if ("kge".equals(rankReport.getRanking())) {
					// kge rank
					kgePullView.onLoadCompleted();
					// Kge replies are applied only for scope "week", the only scope used by kge
					// requests from buildRankRequest.
					if (kgePullView.startIndex == 0 || kgePullView.isRefreshing()) {
						kgeTopThree.clear();
						kgeList.clear();
						handler.postDelayed(kgeRefreshTask, refreshDelayMs);
					}

					if ("week".equals(rankReport.getScope())) {
						updateKgeList(hasMore, dataList);
					}

					showRankHint(KGE_TYPE, index, areaName);
				}

			}
		} else if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			// Plays the new-message animation on the hint icon.
			DataUtils.setNewMessageHintAnim(mActivity, messageHintView);
		}

	}

	/**
	 * Applies one page of goddess results. hasMore goes to the pull view, the window moves forward
	 * by the page size, and a pending reset clears both lists. When the header is empty, the first
	 * three entries become the header and are removed from the page. An empty page changes
	 * nothing. Example: a first reply of 20 entries moves the window from 0..19 to 20..39 and puts
	 * 3 entries in the header and 17 in the list; the next reply of 20 appends all 20.
	 */
	private void updateGoddessList(boolean hasMore,
			ArrayList<RankingUser> dataList) {
		if (dataList != null && dataList.size() > 0) {
			goddessPullView.updateLoadMoreState(hasMore);
			goddessStart += dataList.size();
			goddessEnd += dataList.size();
			if (goddessNeedsReset) {
				goddessTopThree.clear();
				goddessList.clear();
				goddessNeedsReset = false;
			}
			if (goddessTopThree.size() == 0) {
				int count = dataList.size() > 3 ? 3 : dataList.size();
				for (int j = 0; j < count; j++) {
					goddessTopThree.add(dataList.get(j));
				}

				bindTopThree(goddessTopThree, goddessHeaderView,
						GODDESS_LIST_TYPE);
				// removeAll drops every element equal to a header entry so that entry does not
				// show twice. A repeat of that entry later in the page would be dropped as well.
				dataList.removeAll(goddessTopThree);
			}

			// goddessList is the list given to goddessAdapter, so the change shows after
			// notifyDataSetChanged.
			goddessList.addAll(dataList);
			goddessAdapter.notifyDataSetChanged();
			goddessListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same steps as updateGoddessList, for the kge list. On an empty page it also hides the
	 * header.
	 */
	private void updateKgeList(boolean hasMore,
			ArrayList<RankingUser> dataList) {
		if (dataList != null && dataList.size() > 0) {
			kgePullView.updateLoadMoreState(hasMore);
			kgeStart += dataList.size();
			kgeEnd += dataList.size();
			if (kgeNeedsReset) {
				kgeList.clear();
				kgeTopThree.clear();
				kgeNeedsReset = false;
			}

			if (kgeTopThree.size() == 0) {
				int count = dataList.size() > 3 ? 3 : dataList.size();
				for (int j = 0; j < count; j++) {
					kgeTopThree.add(dataList.get(j));
				}
				bindTopThree(kgeTopThree, kgeHeaderView, KGE_TYPE);
				dataList.removeAll(kgeTopThree);
			}

			kgeList.addAll(dataList);
			kgeAdapter.notifyDataSetChanged();
			kgeListView.setVisibility(View.VISIBLE);
		} else {
			// 设置添加的head为不可见
			kgeHeaderView.setVisibility(View.GONE);
			// This branch is reached here only with an empty page, since updateXmppEvent always
			// passes a non-null list, so the addAll adds nothing.
			kgeList.addAll(dataList);
			kgeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Rich list version. An empty page changes nothing, including the header.
	 */
	private void updateRichList(boolean hasMore,
			ArrayList<RankingUser> dataList) {
		if (dataList != null && dataList.size() > 0) {
			richPullView.updateLoadMoreState(hasMore);
			richStart += dataList.size();
			richEnd += dataList.size();
			if (richNeedsReset) {
				richTopThree.clear();
				richList.clear();
				richNeedsReset = false;
			}

			if (richTopThree.size() == 0) {
				int count = dataList.size() > 3 ? 3 : dataList.size();
				for (int j = 0; j < count; j++) {
					richTopThree.add(dataList.get(j));
				}

				bindTopThree(richTopThree, richHeaderView, NABOB_LIST_TYPE);
				dataList.removeAll(richTopThree);
			}

			richList.addAll(dataList);
			richAdapter.notifyDataSetChanged();
			richListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Glamour list version. As with kge, an empty page hides the header.
	 */
	private void updateGlamourList(boolean hasMore,
			ArrayList<RankingUser> dataList) {
		if (dataList != null && dataList.size() > 0) {
			glamourPullView.updateLoadMoreState(hasMore);
			glamourStart += dataList.size();
			glamourEnd += dataList.size();
			if (glamourNeedsReset) {
				glamourList.clear();
				glamourTopThree.clear();

				glamourNeedsReset = false;
			}
			if (glamourTopThree.size() == 0) {
				int count = dataList.size() > 3 ? 3 : dataList.size();
				for (int j = 0; j < count; j++) {
					glamourTopThree.add(dataList.get(j));
				}

				bindTopThree(glamourTopThree, glamourHeaderView,
						GLAMOUR_LIST_TYPE);
				dataList.removeAll(glamourTopThree);

			}

			glamourList.addAll(dataList);
			glamourAdapter.notifyDataSetChanged();
			glamourListView.setVisibility(View.VISIBLE);
		} else {
			// 设置添加的head为不可见
			glamourHeaderView.setVisibility(View.GONE);
			glamourList.addAll(dataList);
			glamourAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * New-people list version, with the same empty-page branch as glamour.
	 */
	private void updateNewPersonList(boolean hasMore,
			ArrayList<RankingUser> dataList) {
		if (dataList != null && dataList.size() > 0) {
			newPersonPullView.updateLoadMoreState(hasMore);
			newPersonStart += dataList.size();
			newPersonEnd += dataList.size();
			if (newPersonNeedsReset) {
				newPersonTopThree.clear();
				newPersonList.clear();
				newPersonNeedsReset = false;
			}
			if (newPersonTopThree.size() == 0) {
				int count = dataList.size() > 3 ? 3 : dataList.size();
				for (int j = 0; j < count; j++) {
					newPersonTopThree.add(dataList.get(j));
				}

				bindTopThree(newPersonTopThree, newPersonHeaderView,
						NEW_PEOPLE_LIST_TYPE);
				dataList.removeAll(newPersonTopThree);
			}

			newPersonList.addAll(dataList);
			newPersonAdapter.notifyDataSetChanged();
			newPersonListView.setVisibility(View.VISIBLE);
		} else {
			// 设置添加的head为不可见
			newPersonHeaderView.setVisibility(View.GONE);
			newPersonList.addAll(dataList);
			newPersonAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Delayed tasks that updateXmppEvent posts for each list, each built with this fragment.
	 */
	private Runnable richRefreshTask = new ScrollListBottomRunnableB(this);
	private Runnable glamourRefreshTask = new ScrollListBottomRunnableC(this);
	private Runnable newPersonRefreshTask = new ScrollListBottomRunnableD(this);
	Runnable orgRefreshTask = new ScrollListBottomRunnableE(this);
	private Runnable kgeRefreshTask = new ScrollListBottomRunnableF(this);

	/**
	 * Set by resetRankState. The matching update method clears the lists on the next reply and
	 * then clears the flag, so later pages append.
	 */
	private boolean orgNeedsReset;
	private boolean goddessNeedsReset;
	private boolean richNeedsReset;
	private boolean glamourNeedsReset;
	private boolean newPersonNeedsReset;
	private boolean kgeNeedsReset;

	/**
	 * Applies a page of organization results. Unlike the user lists, there is no empty check and
	 * the paging window is not moved here. When the header is empty it is built from the first
	 * three entries, and an empty page hides it through bindOrgTopThree. Those entries are
	 * removed, the rest appended, and type is passed to the adapter.
	 */
	void updateOrgList(boolean hasMore,
			ArrayList<OrganizationWeiWangRank> dataList, int type) {
		orgPullView.updateLoadMoreState(hasMore);
		if (orgNeedsReset) {
			orgTopThree.clear();
			orgList.clear();
			orgNeedsReset = false;
		}

		if (orgTopThree.size() == 0) {

			int count = dataList.size() > 3 ? 3 : dataList.size();
			for (int j = 0; j < count; j++) {
				orgTopThree.add(dataList.get(j));
			}

			bindOrgTopThree(orgTopThree, orgHeaderView, type);
			dataList.removeAll(orgTopThree);
		}

		orgList.addAll(dataList);
		orgAdapter.setType(type);
		orgAdapter.notifyDataSetChanged();
		orgListView.setVisibility(View.VISIBLE);

	}

	/**
	 * Result from the area picker: code 1 carries a weekly area, code 2 an all-time area, and any
	 * other code keeps bindArea. The request is rebuilt and sent in every case, using the
	 * scopeIndex set before the picker opened. data must not be null for codes 1 and 2.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1:
			bindArea = data.getStringExtra("select_area_week");
			break;
		case 2:

			bindArea = data.getStringExtra("select_area_all");

			break;
		default:
			break;
		}

		buildRankRequest(true, bindArea);
	}

	/**
	 * Sets the header hint for a tab from the viewer's index. Index 1 uses the "first" text, -1
	 * uses the not-ranked text with areaName, and any other value uses the ranked text with index
	 * and areaName. Example: index 7 with area "all" formats the ranked string with 7 and "all".
	 */
	void showRankHint(int tab, int index, String areaName) {

		switch (tab) {
		case GODDESS_LIST_TYPE:
			if (index == 1) {
				rankTxtGoddess
						.setText(getString(R.string.string_you_are_first_no_org));
			} else if (index == -1) {
				rankTxtGoddess.setText(String.format(
						getString(R.string.string_you_are_no_shangbang_nvshen),
						areaName));
			} else {
				rankTxtGoddess
						.setText(String.format(
								getString(R.string.string_you_are_shangbang_nvshen),
								index, areaName));
			}
			break;
		case NABOB_LIST_TYPE:
			if (index == 1) {
				rankTxtRich
						.setText(getString(R.string.string_you_are_first_no_org));

			} else if (index == -1) {
				rankTxtRich.setText(String.format(
						getString(R.string.string_you_are_no_shangbang_rich),
						areaName));
			} else {
				rankTxtRich
						.setText(String.format(
								getString(R.string.string_you_are_shangbang_rich),
								index, areaName));

			}
			break;
		case GLAMOUR_LIST_TYPE:
			if (index == 1) {
				rankTxtGlamour
						.setText(getString(R.string.string_you_are_first_no_org));

			} else if (index == -1) {
				rankTxtGlamour
						.setText(String
								.format(getString(R.string.string_you_are_no_shangbang_meili),
										areaName));
			} else {
				rankTxtGlamour
						.setText(String.format(
								getString(R.string.string_you_are_shangbang_meili),
								index, areaName));

			}
			break;
		case NEW_PEOPLE_LIST_TYPE:
			if (index == 1) {
				rankTxtNewPerson
						.setText(getString(R.string.string_you_are_first_no_org));
			} else if (index == -1) {
				rankTxtNewPerson.setText(String
						.format(getString(R.string.string_you_are_no_shangbang_xinren),
								areaName));
			} else {
				rankTxtNewPerson.setText(String
						.format(getString(R.string.string_you_are_shangbang_xinren),
								index, areaName));
			}
			break;

		case KGE_TYPE:
			if (index == 1) {
				rankTxtKge.setText(getString(R.string.string_you_are_first_no_org));
			} else if (index == -1) {
				rankTxtKge
						.setText(String
								.format(getString(R.string.string_you_are_no_shangbang_kge),
										areaName));
			} else {
				rankTxtKge.setText(String.format(
						getString(R.string.string_you_are_shangbang_kge),
						index, areaName));
			}
			break;

		// When the organization header is empty, the not-joined text is written first; the
		// branches below then set the hint from index.
		case ORGANIZATION_TYPE:
			if (orgTopThree == null || orgTopThree.size() <= 0) {
				rankTxtOrg
						.setText(getString(R.string.string_you_have_not_join_org));
			}
			if (index == 1) {
				rankTxtOrg
						.setText(getString(R.string.string_you_are_first_org));
			} else if (index == -1) {
				rankTxtOrg.setText(String.format(
						getString(R.string.string_you_are_no_shangbang_org),
						areaName));
			} else {
				rankTxtOrg.setText(String.format(
						getString(R.string.string_you_are_shangbang_org),
						index, areaName));
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Item click listeners for the remaining lists, each built with this fragment.
	 */
	private OnItemClickListener orgItemClick = new OrgRankItemClickListener(
			this);

	private OnItemClickListener richItemClick = new RankingListItemClickListener(
			this);
	private OnItemClickListener glamourItemClick = new SecondListItemClickListener(
			this);
	private OnItemClickListener newPersonItemClick = new ThirdListItemClickListener(
			this);
	/**
	 * Load listeners for pull-to-refresh and load-more, one for each pull view.
	 */
	private PullRefreshAndLoadMoreNewView.LoadStateListener goddessLoadListener = new RefreshLoadListener(this);
	private PullRefreshAndLoadMoreNewView.LoadStateListener richLoadListener = new RichLoadListener(this),
			glamourLoadListener = new GlamourLoadListener(this),
			newPersonLoadListener = new NewPersonLoadListener(this),
			orgLoadListener = new OrgLoadListener(this),
			kgeLoadListener = new KgeLoadListener(this);
	/**
	 * Runs when the filter popup closes.
	 */
	private OnDismissListener onFilterDismiss = new HotlistDismissListener(this);

	/**
	 * Posts a switch to the pageType tab on the fragment's handler after 2000 ms.
	 */
	public void handleChangeTable(int pageType) {
		handler.postDelayed(new MeachTabSwitchRunnable(this, pageType), 2000);
	}

	/**
	 * Tracks drag direction and reacts to page changes. It keeps the tab strip scrolled toward the
	 * new tab, loads data for a page that has none, and restyles the tabs.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// Only the dragging state counts. Settling and idle both clear it, so once the finger
			// lifts, the flags keep the last direction seen while dragging.
			if (ViewPager.SCROLL_STATE_DRAGGING == state) {
				isScrolling = true;
			} else {
				isScrolling = false;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (isScrolling) {
				if (lastScrollPosition > positionOffsetPixels) {
					scrolledRight = true;
					scrolledLeft = false;
				} else if (lastScrollPosition < positionOffsetPixels) {
					scrolledRight = false;
					scrolledLeft = true;
				} else if (lastScrollPosition == positionOffsetPixels) {
					scrolledRight = scrolledLeft = false;
				}

			}
			lastScrollPosition = positionOffsetPixels;
		}

		@Override
		public void onPageSelected(int pos) {
			switch (pos) {
			case GODDESS_LIST_TYPE:
				if (scrolledRight && !scrolledLeft) {
					tabScrollView.smoothScrollBy(-300, 10);
				}
				selectedTab = GODDESS_LIST_TYPE;
				scopeIndex = 0;
				// When data is already present, buildRankRequest(false, ...) still resets every
				// window and reset flag but sends nothing. The cached page stays visible until the
				// next reply.
				if (goddessTopThree.size() <= 0) {
					buildRankRequest(true, "");
				} else {
					buildRankRequest(false, "");
				}
				break;
			case NABOB_LIST_TYPE:
				if (scrolledRight && !scrolledLeft) {
					tabScrollView.smoothScrollBy(-300, 10);
				}
				selectedTab = NABOB_LIST_TYPE;
				scopeIndex = 0;
				if (richTopThree.size() <= 0) {
					buildRankRequest(true, "");
				} else {
					buildRankRequest(false, "");
				}
				break;
			case GLAMOUR_LIST_TYPE:
				if (scrolledRight && !scrolledLeft) {
					tabScrollView.smoothScrollBy(-300, 10);
				}
				selectedTab = GLAMOUR_LIST_TYPE;
				scopeIndex = 0;
				if (glamourTopThree.size() <= 0) {
					buildRankRequest(true, "");
				} else {
					buildRankRequest(false, "");
				}
				break;
			case NEW_PEOPLE_LIST_TYPE:
				// New people scrolls the strip to the right after a drag with a rising offset,
				// unlike the first three pages.
				if (!scrolledRight && scrolledLeft) {
					tabScrollView.smoothScrollBy(300, 10);
				}
				selectedTab = NEW_PEOPLE_LIST_TYPE;
				scopeIndex = 0;
				if (newPersonTopThree.size() <= 0) {
					buildRankRequest(true, "");
				} else {
					buildRankRequest(false, "");
				}
				break;
			case KGE_TYPE:
				// Kge scrolls the strip by +300 under the same condition that the first three
				// pages use for -300.
				if (scrolledRight && !scrolledLeft) {
					tabScrollView.smoothScrollBy(300, 10);
				}
				selectedTab = KGE_TYPE;
				scopeIndex = 0;
				if (kgeTopThree.size() <= 0) {
					buildRankRequest(true, "");
				} else {
					buildRankRequest(false, "");
				}
				break;
			case ORGANIZATION_TYPE:
				if (!scrolledRight && scrolledLeft) {
					tabScrollView.smoothScrollBy(300, 10);
				}
				selectedTab = ORGANIZATION_TYPE;
				scopeIndex = 0;
				// The organization page loads its prestige ranking from a reset window of 0 to 19,
				// and only when its header list is empty.
				if (orgTopThree.size() <= 0) {
					resetRankState();
					requestOrgWeiWangRank(orgWeiWangStart, orgWeiWangEnd);
				}
				break;
			}
			// True only on page 0.
			if (pos == 0){
				App.isFirstVPager = true;
			}else{
				App.isFirstVPager = false;
			}
			orgFilter = 0;
			updateTabSelection(pos);
		}
	}

	/**
	 * The listener is attached before setCurrentItem, so a non-zero starting tab reaches
	 * onPageSelected, which styles the tabs and requests the tab's data.
	 */
	private void setupPager() {
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		pager.setCurrentItem(selectedTab);
	}

	/**
	 * Clears arrows and colours on all six tabs, then gives the tab at pos the down arrow and the
	 * checked colour. A pos outside 0 to 5 leaves every tab plain.
	 */
	void updateTabSelection(int pos) {
		clearTabArrow(goddessTab);
		clearTabArrow(richTab);
		clearTabArrow(glamourTab);
		clearTabArrow(newPersonTab);
		clearTabArrow(kgeTab);
		clearTabArrow(orgTab);
		goddessTab
				.setTextColor(getResources().getColor(R.color.table_txt_default_color));
		richTab.setTextColor(getResources().getColor(R.color.table_txt_default_color));
		glamourTab
				.setTextColor(getResources().getColor(R.color.table_txt_default_color));
		newPersonTab
				.setTextColor(getResources().getColor(R.color.table_txt_default_color));
		orgTab.setTextColor(getResources().getColor(R.color.table_txt_default_color));
		kgeTab.setTextColor(getResources().getColor(R.color.table_txt_default_color));
		switch (pos) {
		case GODDESS_LIST_TYPE:
			setTabArrow(goddessTab, R.drawable.more_arrow_down);
			setTabSelectedColor(goddessTab);
			break;
		case NABOB_LIST_TYPE:
			setTabArrow(richTab, R.drawable.more_arrow_down);
			setTabSelectedColor(richTab);
			break;
		case GLAMOUR_LIST_TYPE:
			setTabArrow(glamourTab, R.drawable.more_arrow_down);
			setTabSelectedColor(glamourTab);
			break;
		case NEW_PEOPLE_LIST_TYPE:
			setTabArrow(newPersonTab, R.drawable.more_arrow_down);
			setTabSelectedColor(newPersonTab);
			break;
		case KGE_TYPE:
			setTabArrow(kgeTab, R.drawable.more_arrow_down);
			setTabSelectedColor(kgeTab);
			break;
		case ORGANIZATION_TYPE:
			setTabArrow(orgTab, R.drawable.more_arrow_down);
			setTabSelectedColor(orgTab);
			break;
		}
	}

	/**
	 * Arrow shown on a tab while its filter popup is open.
	 */
	private void setTabArrowOn(TextView v) {
		setTabArrow(v, R.drawable.more_arrow_on);
	}

	/**
	 * Puts arrowResid at the right of v. The bounds are set from the drawable's minimum size
	 * because setCompoundDrawables uses the drawable's own bounds.
	 */
	private void setTabArrow(TextView v, int arrowResid) {
		Drawable arrow = getResources().getDrawable(arrowResid);
		arrow.setBounds(0, 0, arrow.getMinimumWidth(),
				arrow.getMinimumHeight());
		v.setCompoundDrawables(null, null, arrow, null);
	}

	private void setTabSelectedColor(TextView v) {
		v.setTextColor(getResources().getColor(R.color.new_tab_checked));
	}

	/**
	 * Removes all compound drawables from the tab.
	 */
	private void clearTabArrow(TextView v) {
		v.setCompoundDrawables(null, null, null, null);
	}

	/**
	 * Receives the organization rank notifications registered in registerRankReceiver.
	 */
	private BroadcastReceiver rankDataReceiver = new MeachRankBroadcastReceiver(this);

	/**
	 * Message handlers, one per list, each built with this fragment.
	 */
	Handler goddessHandler = new MeachMessageHandler(this);

	Handler richHandler = new MeachFirstLoadHandler(this);
	Handler glamourHandler = new MeachSecondLoadHandler(this);
	Handler newPersonHandler = new MeachThirdLoadHandler(this);
	Handler kgeHandler = new MeachFourthLoadHandler(this);
	Handler orgHandler = new MeachRankResultHandler(this);

	/**
	 * Draws an organization level as 15 dp icons. Level 0 gets one level-0 icon. Otherwise there
	 * is one large icon per 16 levels, then one medium icon per 4 of the rest, then one small icon
	 * per remaining level. Example: level 23 gives 1 large (16), 1 medium (4) and 3 small, five
	 * icons in all. The layout is emptied first so repeated calls do not stack icons, and a
	 * negative level leaves it empty.
	 */
	private void showUnderworldLevel(LinearLayout layout, int level) {
		layout.removeAllViews();
		if (level == 0) {
			ImageView imageView = new ImageView(mActivity);
			imageView.setPadding(5, 0, 5, 0);
			imageView.setImageResource(R.drawable.underworld_level_0);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					App.dip2px(mActivity, 15), App.dip2px(mActivity, 15));

			imageView.setLayoutParams(layoutParams);
			layout.addView(imageView);
			layout.setGravity(Gravity.CENTER_VERTICAL);
		} else {

			int majorLevel = level / levelsPerLargeIcon;// 主要等级
			if (majorLevel > 0) {
				for (int i = 0; i < majorLevel; i++) {
					ImageView imageView = new ImageView(mActivity);
					imageView.setPadding(5, 0, 5, 0);
					imageView.setImageResource(R.drawable.underworld_level_1);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							App.dip2px(mActivity, 15),
							App.dip2px(mActivity, 15));

					imageView.setLayoutParams(layoutParams);
					layout.setGravity(Gravity.CENTER_VERTICAL);
					layout.addView(imageView);
				}

			}

			// Levels left after the large icons, for example 23 % 16 = 7.
			int remainder = level % levelsPerLargeIcon;
			if (remainder > 0) {
				majorLevel = remainder / levelsPerMediumIcon;
				if (majorLevel > 0) {
					for (int i = 0; i < majorLevel; i++) {
						ImageView imageView = new ImageView(mActivity);
						imageView.setPadding(5, 0, 5, 0);
						imageView.setImageResource(R.drawable.underworld_level_3);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								App.dip2px(mActivity, 15),
								App.dip2px(mActivity, 15));

						imageView.setLayoutParams(layoutParams);
						layout.setGravity(Gravity.CENTER_VERTICAL);
						layout.addView(imageView);
					}

				}

				// Levels left after the medium icons, each drawn as one small icon, for example 7
				// % 4 = 3.
				remainder = remainder % levelsPerMediumIcon;
				if (remainder > 0) {
					for (int i = 0; i < remainder; i++) {
						ImageView imageView = new ImageView(mActivity);
						imageView.setPadding(5, 0, 5, 0);
						imageView.setImageResource(R.drawable.underworld_level_4);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								App.dip2px(mActivity, 15),
								App.dip2px(mActivity, 15));

						imageView.setLayoutParams(layoutParams);
						layout.setGravity(Gravity.CENTER_VERTICAL);
						layout.addView(imageView);
					}
				}
			}

		}

	}

	/**
	 * Levels covered by one large icon and by one medium icon in showUnderworldLevel.
	 */
	private final int levelsPerLargeIcon = 16;
	private final int levelsPerMediumIcon = 4;

}
