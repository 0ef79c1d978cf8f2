/*
 * Shows two ranking tabs in a ViewPager under a RadioGroup. Page 0 holds the greet list and page 1
 * the nabob list. Each page is a pull-to-refresh list with two header views for the top three
 * users and a footer holding a "more" button. Tab switches, pulls and "more" clicks broadcast
 * requests carrying start and end bounds, either as a global list action through sendRankRequest
 * or, when an area is in use, as a zone action carrying a RankData through
 * sendReqRankListBroadcast. Answers arrive as broadcasts to a GlobalRankDataReceiver registered
 * for five actions, and the bind methods and adapters read the top-user lists, row lists and
 * bounds held here. onCreate must build the views in applyTitleBarConfig before it sets the title
 * and tab listeners.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.Constants;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.MessageUtils;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.PullToRefreshBase;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.RankData;
import net.dalrira.RankingUser;

/**
 * One instance drives both tabs. Every per-tab piece comes in a greet and a nabob copy: list,
 * adapter, header views, footer, loaded flag, top-user list, row list and start/end bounds. The
 * tab index (0 or 1) picks which copy a method touches.
 */
public class GlobalRankActivity extends TitleBarActivity {

	/**
	 * Used as the App registration key, the adapters' recycle tag, the tag given to each image
	 * load, and the key for releasing this screen's bitmaps from the shared cache.
	 */
	String TAG = "GlobalRankActivity";

	/**
	 * Wraps pageViews in the ViewPager, so the page order set in applyTitleBarConfig is the pager
	 * order.
	 */
	private RankAdapter pagerAdapter;
	/**
	 * Index i holds the button for tab i. refreshPagerViews, onPageSelected and scheduleTabSelect
	 * all look buttons up by that index.
	 */
	List<RadioButton> tabButtons = new ArrayList<RadioButton>();
	private ImageButton backButton, squareButton;
	TextView titleText;
	private LinearLayout titleLayout;
	private ImageButton titleBackButton;
	private LayoutInflater inflater;

	/**
	 * Page 0 is the greet page and page 1 the nabob page, matching the button ids and the two
	 * list-type constants.
	 */
	private List<View> pageViews = new ArrayList<View>();

	/**
	 * A bar half the screen wide that selectTab slides under the chosen tab.
	 */
	private ImageView tabCursor;
	/**
	 * Left edge of the last selected tab. The next cursor animation starts from here, so it must
	 * be updated after every animation.
	 */
	private int cursorOffset;
	/**
	 * Half the display width in pixels, for example 540 on a 1080-pixel screen. Both the tab
	 * buttons and the cursor use it, so the two tabs fill the row.
	 */
	private int tabWidth;
	ViewPager viewPager;

	RadioGroup tabGroup;

	/**
	 * Its length sets how many tab buttons populateTabButtons inflates. With two entries the ids
	 * become 0 and 1.
	 */
	private Integer[] tabNames = { R.string.string_global_nabob_rank,
			R.string.string_global_glmour_rank };

	/**
	 * Set only by selectTab, to GREET_LIST_TYPE or NABOB_LIST_TYPE. onStart, onStop and the
	 * "more"/menu handlers use it to decide which tab's data to work on.
	 */
	int currentTab = 0;
	/**
	 * Page size. Most paging math uses defaultPageCount - 1, which is 20.
	 */
	int defaultPageCount = 21;

	PullToRefreshListView greetRefreshList;
	ListView greetListView;
	RankGridAdapter greetAdapter;
	NetworkedCacheableImageView greetTopAvatar;
	private NetworkedCacheableImageView greetSecondAvatar;
	private NetworkedCacheableImageView greetThirdAvatar;
	View greetMoreView;
	private View greetHeaderTop;
	private View greetHeaderSecond;
	Button greetMoreButton;
	/**
	 * Stays false until markTabsLoaded runs. Until then selectTab only rebinds and animates and
	 * sends no request for this tab.
	 */
	boolean greetLoaded;

	private View filterView;
	ArrayList<RankingUser> allNabobUsers = new ArrayList<RankingUser>();
	ArrayList<RankingUser> allGlamourUsers = new ArrayList<RankingUser>();

	/**
	 * Holds at most the three users shown in the two greet headers. Everyone after them goes into
	 * greetList, which backs greetAdapter.
	 */
	ArrayList<RankingUser> greetTopUsers = new ArrayList<RankingUser>();
	ArrayList<RankingUser> greetList = new ArrayList<RankingUser>();
	/**
	 * Bounds sent as strings with each greet request. They start as 0 and 20.
	 */
	int greetStart = 0;
	int greetEnd = 20;

	PullToRefreshListView nabobRefreshList;
	ListView nabobListView;
	RankGridAdapter nabobAdapter;
	NetworkedCacheableImageView nabobTopAvatar;
	private NetworkedCacheableImageView nabobSecondAvatar;
	private NetworkedCacheableImageView nabobThirdAvatar;
	View nabobMoreView;
	private View nabobHeaderTop;
	private View nabobHeaderSecond;
	Button nabobMoreButton;
	boolean nabobLoaded;

	// data
	ArrayList<RankingUser> nabobList = new ArrayList<RankingUser>();
	ArrayList<RankingUser> nabobTopUsers = new ArrayList<RankingUser>();
	int nabobStart = 0;
	int nabobEnd = 20; // meili, default start from 0 to 20

	boolean resumed = true;

	/**
	 * These values serve both as tab indexes and as the listType argument of sendRankRequest.
	 */
	public static final int GREET_LIST_TYPE = 0;
	public static final int NABOB_LIST_TYPE = 1;

	/**
	 * Each bind of the second header appends the bare file ids of ranks 2 and 3 whose avatars are
	 * not empty. Repeated binds append again, so an id can appear more than once. The list is only
	 * read through contains() and is emptied in onDestroy.
	 */
	public ArrayList<String> fileids = new ArrayList<String>();

	/**
	 * -1 means no tab has been selected yet, so the first selectTab has no previous tab whose
	 * images need clearing.
	 */
	private int lastTab = -1;

	/**
	 * Region name for zone requests and the menu labels. An empty value means the global ranking.
	 */
	String area = "";

	private String otherArea = "";

	/**
	 * When true, tab switches and "more" clicks send zone requests (RankData with this area)
	 * instead of the global list actions.
	 */
	boolean isShowArea = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// applyTitleBarConfig must come before the title is set and before setupTabListeners,
		// because it assigns titleText, tabGroup and viewPager.
		super.onCreate(savedInstanceState);
		// Registers this activity with App under TAG.
		App.registerActivity(GlobalRankActivity.this, TAG);
		setContentView(R.layout.rank);
		setFinishActivityRequest(true);
		leftUseImageButton(false);
		applyTitleBarConfig();
		// The title and request mode come from three optional extras: "area", "otherArea" and
		// "isShowArea".
		area = getIntent().getStringExtra("area");
		otherArea = getIntent().getStringExtra("otherArea");
		isShowArea = getIntent().getBooleanExtra("isShowArea", false);

		// otherArea wins over area. For example, otherArea "X" gives the title "X总榜" and
		// overwrites area with "X", so later zone requests use X. Either non-empty value also
		// forces isShowArea on.
		if (!StringUtil.isEmpty(otherArea)) {
			isShowArea = true;
			this.titleText.setText(otherArea + "总榜");
			area = otherArea;
		} else if (!StringUtil.isEmpty(area)) {
			isShowArea = true;
			this.titleText.setText(area + "总榜");
		} else {
			this.titleText.setText("全球总榜");
		}
		// With no area yet, a location request is broadcast. Its answer comes back as
		// NOTIFY_UI_MYSELF_LOCATION.
		if (StringUtil.isEmpty(area)) {
			sendBrocastReqErea();
		}
		setupTabListeners();

		registerReceivers();

		// Delays enabling requests and opening the requested tab by 300 ms.
		scheduleDelayedInit();

		// The static handle is cleared again in onDestroy.
		instance = this;

		enableSlidFinish(false);

	}

	/**
	 * Rebuilds the RadioGroup from tabButtons, one button per page view. tabButtons must therefore
	 * hold at least as many entries as pageViews, which is two each here.
	 */
	private void refreshPagerViews() {
		tabGroup.removeAllViews();
		for (int i = 0; i < pageViews.size(); i++) {
			tabGroup.addView(tabButtons.get(i));
		}
	}

	/**
	 * Needs inflater and tabWidth, so it runs only after applyTitleBarConfig has set both.
	 */
	private void populateTabButtons() {
		for (int i = 0; i < tabNames.length; i++) {
			RadioButton tabEntry = (RadioButton) inflater.inflate(
					R.layout.homepage_tabgroup_item, null);
			// Each button's id equals its index. The checked-change listener passes the checked id
			// straight to selectTab as a tab index, so the ids must stay 0 and 1, matching
			// GREET_LIST_TYPE and NABOB_LIST_TYPE.
			tabEntry.setId(i);
			tabEntry.setText(tabNames[i]);
			tabEntry.setLayoutParams(new ViewGroup.LayoutParams(tabWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tabButtons.add(tabEntry);
		}
	}

	@Override
	protected void onResume() {

		setBackView(findViewById(R.id.view_back));

		super.onResume();
		resumed = true;
	}

	/**
	 * Rebinds the current tab's headers and list each time the screen becomes visible. This pairs
	 * with onStop, which empties that tab's avatar images.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		refreshCurrentTab();
	}

	public static GlobalRankActivity instance = null;

	/**
	 * Rebinds the headers and list of whichever tab is current.
	 */
	final void refreshCurrentTab() {
		refreshTabList(currentTab);
	}

	/**
	 * Builds page 1. The list starts hidden because setupListView sets it GONE. The footer and
	 * both headers are added hidden, before setAdapter, as older ListView versions require. The
	 * bind methods later make the headers visible.
	 */
	private View createNabobPage() {

		View pagerView = inflater.inflate(R.layout.rank_page1, null);
		nabobRefreshList = (PullToRefreshListView) pagerView.findViewById(R.id.scrollRank);
		nabobListView = nabobRefreshList.getRefreshableView();
		setupListView(nabobListView);
		nabobRefreshList.setOnRefreshListener(nabobRefreshListener);

		nabobMoreView = inflater.inflate(R.layout.settings_button_morebg_layout, null);
		nabobMoreButton = (Button) nabobMoreView.findViewById(R.id.get_more_btn);
		nabobMoreView.setVisibility(View.GONE);
		nabobListView.addFooterView(nabobMoreView);

		nabobHeaderTop = inflater.inflate(R.layout.rank_view1, null);
		nabobHeaderTop.setVisibility(View.GONE);
		nabobListView.addHeaderView(nabobHeaderTop);
		nabobHeaderSecond = inflater.inflate(R.layout.rank_view2, null);
		nabobHeaderSecond.setVisibility(View.GONE);
		nabobListView.addHeaderView(nabobHeaderSecond);

		// The adapter shares nabobList, so rows change only when that list changes and the adapter
		// is notified.
		nabobAdapter = new RankGridAdapter(GlobalRankActivity.this, 2, nabobList);
		nabobListView.setAdapter(nabobAdapter);
		nabobAdapter.setRecyleTag(TAG);
		setAbsListViewOnScrollListener(nabobListView);

		nabobMoreButton.setOnClickListener(nabobMoreListener);
		// The info icon opens a popup titled with the current title text.
		pagerView.findViewById(R.id.info_img).setOnClickListener(infoClickListener);
		return pagerView;

	}

	/**
	 * Builds page 0 in the same way as createNabobPage, but with greetList and greet's own header,
	 * footer and listeners.
	 */
	private View createGreetPage() {
		View pagerView = inflater.inflate(R.layout.rank_page1, null);
		greetRefreshList = (PullToRefreshListView) pagerView.findViewById(R.id.scrollRank);
		greetListView = greetRefreshList.getRefreshableView();
		setupListView(greetListView);
		greetRefreshList.setOnRefreshListener(greetRefreshListener);
		greetMoreView = inflater.inflate(R.layout.settings_button_morebg_layout, null);
		greetMoreButton = (Button) greetMoreView.findViewById(R.id.get_more_btn);
		greetMoreView.setVisibility(View.GONE);
		greetListView.addFooterView(greetMoreView);
		greetHeaderTop = inflater.inflate(R.layout.rank_view1, null);
		greetHeaderTop.setVisibility(View.GONE);
		greetListView.addHeaderView(greetHeaderTop);
		greetHeaderSecond = inflater.inflate(R.layout.rank_view2, null);
		greetHeaderSecond.setVisibility(View.GONE);
		greetListView.addHeaderView(greetHeaderSecond);
		greetAdapter = new RankGridAdapter(GlobalRankActivity.this, 0, greetList);
		greetListView.setAdapter(greetAdapter);
		greetAdapter.setRecyleTag(TAG);
		setAbsListViewOnScrollListener(greetListView);
		greetMoreButton.setOnClickListener(greetMoreListener);

		pagerView.findViewById(R.id.info_img).setOnClickListener(infoClickListener);

		return pagerView;
	}

	/**
	 * Listens for the two global list answers, icon downloads, the own-location answer and the
	 * zone rank answer.
	 */
	private void registerReceivers() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_GLOBAL_POPULAR_LIST);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GET_GLOBAL_GMLOUR_LIST);
		filter.addAction(Events.NOTIFY_UI_MYSELF_LOCATION);
		filter.addAction(Events.NOTIFY_UI_ZONE_TOTAL_RANK_LIST);
		// The answers come as the service and ZoneTotalRankCallback send them: "list" and "more".
		rankReceiver = new GlobalRankDataReceiver(this);
		// Matched by unregisterReceiver in finish and myNoTranstionFinish.
		registerReceiver(rankReceiver, filter);

	}

	/**
	 * After 300 ms the loaded flags of both tabs are set, enabling data requests on tab switches,
	 * and the tab the "type" extra names is opened.
	 */
	private void scheduleDelayedInit() {
		new Handler().postDelayed(new GlobalRankInitRunnable(this), 300);
	}

	/**
	 * Sets both flags at once, so from now on tab switches send requests.
	 */
	final void markTabsLoaded() {
		greetLoaded = true;
		nabobLoaded = true;
	}

	// 点击用户头像事件
	private void setUserClick(View view, final RankingUser user) {

		view.setOnClickListener(new GlobalRankUserClickListener(GlobalRankActivity.this, user));
	}

	/**
	 * Ranks 2 and 3 use the recycle variant of the listener. Every call in this class passes false
	 * for isTopUser.
	 */
	private void setUserClickWithFlag(View view, final RankingUser user,
			final boolean isTopUser) {
		// 设置点击头像事件
		view.setOnClickListener(new GlobalRankUserRecycleClickListener(GlobalRankActivity.this, user, isTopUser));
	}

	/**
	 * View references for the rank-1 header. A new holder is built on every bind and is never
	 * stored on the view.
	 */
	private class TopRankHolder {
		public NetworkedCacheableImageView avatar;
		public TextView nick;
		public ImageView vipIcon;
		public ImageView regIcon;
		public TextView signText;
		public TextView pointText;
	}

	/**
	 * References for the second header. The unsuffixed fields are rank 2 and the fields ending in
	 * 2 are rank 3.
	 */
	private class RunnerUpRankHolder {
		public NetworkedCacheableImageView avatar;
		public TextView nick;
		public ImageView vipIcon;
		public ImageView regIcon;
		public TextView signText;
		public TextView pointText;
		public NetworkedCacheableImageView avatar2;
		public TextView nick2;
		public ImageView vipIcon2;
		public ImageView regIcon2;
		public TextView signText2;
		public TextView pointText2;
	}

	/**
	 * With n top users: n ≥ 1 fills and shows the rank-1 header, n ≥ 2 fills and shows the second
	 * header, and only n ≥ 3 fills its right-hand slot. With n = 2 that slot keeps whatever it
	 * showed before. Headers are only ever made visible here, so an empty list leaves them as they
	 * were. Nabob headers show getGlamour with a heart icon and have no points line.
	 */
	final void bindNabobTopUsers() {
		int n = nabobTopUsers.size();
		TopRankHolder topHolder = new TopRankHolder();
		RunnerUpRankHolder runnerUpHolder;
		if (n > 0) {

			topHolder.avatar = (NetworkedCacheableImageView) nabobHeaderTop.findViewById(R.id.num_img);
			topHolder.nick = (TextView) nabobHeaderTop.findViewById(R.id.num_nick);
			topHolder.vipIcon = (ImageView) nabobHeaderTop.findViewById(R.id.num_vip);
			topHolder.regIcon = (ImageView) nabobHeaderTop.findViewById(R.id.num_reg);
			topHolder.signText = (TextView) nabobHeaderTop.findViewById(R.id.num_sign);

			// bindUserName also turns the nick red when the VIP level is above 1.
			this.bindUserName(topHolder.nick, nabobTopUsers.get(0));

			// The gender icon goes to the right of the nick and the count icon to the left of the
			// number.
			this.setNumDrawable(
					GenderUtils.getGenderIconRes(nabobTopUsers.get(0).getSex()),
					topHolder.nick, rightDrawableFlag);
			DataUtils.setVip(nabobTopUsers.get(0).getVipLevel(),
					topHolder.vipIcon, false);
			this.setVerifiedBadge(nabobTopUsers.get(0).getVauthed(), topHolder.regIcon);

			// The leading space keeps the number from touching its left icon.
			topHolder.signText.setText(" " + nabobTopUsers.get(0).getGlamour());
			this.setNumDrawable(R.drawable.settings_hot_icon_heart,
					topHolder.signText, leftDrawableFlag);

			// Kept so clearTabImages and the icon-download handler can reach this image view
			// later.
			nabobTopAvatar = topHolder.avatar;

			// Rank 1 gets the full-width cover layout, screen width by three quarters of it.
			this.loadCoverImage(topHolder.avatar, nabobTopUsers.get(0).getAvatar());

			this.setUserClick(topHolder.avatar, nabobTopUsers.get(0));

			nabobHeaderTop.setVisibility(View.VISIBLE);

		}
		if (n > 1) {
			runnerUpHolder = new RunnerUpRankHolder();

			runnerUpHolder.avatar = (NetworkedCacheableImageView) nabobHeaderSecond.findViewById(R.id.num_img1);
			runnerUpHolder.nick = (TextView) nabobHeaderSecond.findViewById(R.id.num_nick1);
			runnerUpHolder.vipIcon = (ImageView) nabobHeaderSecond.findViewById(R.id.num_vip1);
			runnerUpHolder.regIcon = (ImageView) nabobHeaderSecond.findViewById(R.id.num_reg1);
			runnerUpHolder.signText = (TextView) nabobHeaderSecond.findViewById(R.id.num_sign1);
			runnerUpHolder.avatar2 = (NetworkedCacheableImageView) nabobHeaderSecond.findViewById(R.id.num_img2);
			runnerUpHolder.nick2 = (TextView) nabobHeaderSecond.findViewById(R.id.num_nick2);
			runnerUpHolder.vipIcon2 = (ImageView) nabobHeaderSecond.findViewById(R.id.num_vip2);
			runnerUpHolder.regIcon2 = (ImageView) nabobHeaderSecond.findViewById(R.id.num_reg2);
			runnerUpHolder.signText2 = (TextView) nabobHeaderSecond.findViewById(R.id.num_sign2);
			// Both slots are stored even when n is 2, so clearTabImages can empty them.
			nabobSecondAvatar = runnerUpHolder.avatar;
			nabobThirdAvatar = runnerUpHolder.avatar2;
			if (n > 1) {

				this.bindUserName(runnerUpHolder.nick, nabobTopUsers.get(1));
				this.setNumDrawable(
						GenderUtils.getGenderIconRes(nabobTopUsers.get(1).getSex()),
						runnerUpHolder.nick, rightDrawableFlag);
				DataUtils.setVip(nabobTopUsers.get(1).getVipLevel(),
						runnerUpHolder.vipIcon, false);
				this.setVerifiedBadge(nabobTopUsers.get(1).getVauthed(), runnerUpHolder.regIcon);

				runnerUpHolder.signText.setText(" "
						+ nabobTopUsers.get(1).getGlamour());
				this.setNumDrawable(R.drawable.settings_hot_icon_heart,
						runnerUpHolder.signText, leftDrawableFlag);

				// Ranks 2 and 3 get square avatars half the screen wide, for example 540 by 540 on
				// a 1080-pixel screen.
				this.loadUserAvatar(runnerUpHolder.avatar, nabobTopUsers.get(1),
						App.screen_width / 2, App.screen_width / 2);
				this.setUserClickWithFlag(runnerUpHolder.avatar, nabobTopUsers.get(1),
						false);

				// Only non-empty avatars add a file id.
				if (!StringUtil.isEmpty(nabobTopUsers.get(1).getAvatar())) {
					String fileid = App.getBareFileId(nabobTopUsers.get(1)
							.getAvatar());
					this.fileids.add(fileid);
				}
			}

			if (n > 2) {

				this.bindUserName(runnerUpHolder.nick2, nabobTopUsers.get(2));
				this.setNumDrawable(
						GenderUtils.getGenderIconRes(nabobTopUsers.get(2).getSex()),
						runnerUpHolder.nick2, rightDrawableFlag);
				DataUtils.setVip(nabobTopUsers.get(2).getVipLevel(),
						runnerUpHolder.vipIcon2, false);
				this.setVerifiedBadge(nabobTopUsers.get(2).getVauthed(), runnerUpHolder.regIcon2);

				runnerUpHolder.signText2.setText(" "
						+ nabobTopUsers.get(2).getGlamour());
				this.setNumDrawable(R.drawable.settings_hot_icon_heart,
						runnerUpHolder.signText2, leftDrawableFlag);

				this.loadUserAvatar(runnerUpHolder.avatar2, nabobTopUsers.get(2),
						App.screen_width / 2, App.screen_width / 2);
				this.setUserClickWithFlag(runnerUpHolder.avatar2, nabobTopUsers.get(2),
						false);

				if (!StringUtil.isEmpty(nabobTopUsers.get(2).getAvatar())) {
					String fileid = App.getBareFileId(nabobTopUsers.get(2)
							.getAvatar());
					this.fileids.add(fileid);
				}

			}

			nabobHeaderSecond.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Same structure as bindNabobTopUsers. Greet headers show gifts received with a gift icon and
	 * points received with a points icon, and also fill the pointText views.
	 */
	final void bindGreetTopUsers() {
		int n = greetTopUsers.size();
		TopRankHolder topHolder = new TopRankHolder();

		RunnerUpRankHolder runnerUpHolder;
		if (n > 0) {

			topHolder.avatar = (NetworkedCacheableImageView) greetHeaderTop.findViewById(R.id.num_img);
			topHolder.nick = (TextView) greetHeaderTop.findViewById(R.id.num_nick);
			topHolder.vipIcon = (ImageView) greetHeaderTop.findViewById(R.id.num_vip);
			topHolder.regIcon = (ImageView) greetHeaderTop.findViewById(R.id.num_reg);
			topHolder.signText = (TextView) greetHeaderTop.findViewById(R.id.num_sign);
			topHolder.pointText = (TextView) greetHeaderTop.findViewById(R.id.num_point);

			this.bindUserName(topHolder.nick, greetTopUsers.get(0));
			this.setNumDrawable(
					GenderUtils.getGenderIconRes(greetTopUsers.get(0).getSex()), topHolder.nick,
					rightDrawableFlag);
			DataUtils.setVip(greetTopUsers.get(0).getVipLevel(),
					topHolder.vipIcon, false);
			this.setVerifiedBadge(greetTopUsers.get(0).getVauthed(), topHolder.regIcon);

			// The leading space separates the count from the icon that setNumDrawable places on
			// its left.
			topHolder.signText.setText(" " + greetTopUsers.get(0).getGotGifts());
			this.setNumDrawable(R.drawable.settings_hot_icon_gift,
					topHolder.signText, leftDrawableFlag);
			topHolder.pointText.setText(" " + greetTopUsers.get(0).getGotPoints());
			this.setNumDrawable(R.drawable.settings_hot_icon_integral,
					topHolder.pointText, leftDrawableFlag);

			// Kept for clearTabImages and later reloads.
			greetTopAvatar = topHolder.avatar;

			this.loadCoverImage(topHolder.avatar, greetTopUsers.get(0).getAvatar());

			this.setUserClick(topHolder.avatar, greetTopUsers.get(0));

			greetHeaderTop.setVisibility(View.VISIBLE);

		}

		if (n > 1) {
			runnerUpHolder = new RunnerUpRankHolder();
			runnerUpHolder.avatar = (NetworkedCacheableImageView) greetHeaderSecond.findViewById(R.id.num_img1);
			runnerUpHolder.nick = (TextView) greetHeaderSecond.findViewById(R.id.num_nick1);
			runnerUpHolder.vipIcon = (ImageView) greetHeaderSecond.findViewById(R.id.num_vip1);
			runnerUpHolder.regIcon = (ImageView) greetHeaderSecond.findViewById(R.id.num_reg1);
			runnerUpHolder.signText = (TextView) greetHeaderSecond.findViewById(R.id.num_sign1);
			runnerUpHolder.pointText = (TextView) greetHeaderSecond.findViewById(R.id.num_point1);
			runnerUpHolder.avatar2 = (NetworkedCacheableImageView) greetHeaderSecond.findViewById(R.id.num_img2);
			runnerUpHolder.nick2 = (TextView) greetHeaderSecond.findViewById(R.id.num_nick2);
			runnerUpHolder.vipIcon2 = (ImageView) greetHeaderSecond.findViewById(R.id.num_vip2);
			runnerUpHolder.regIcon2 = (ImageView) greetHeaderSecond.findViewById(R.id.num_reg2);
			runnerUpHolder.signText2 = (TextView) greetHeaderSecond.findViewById(R.id.num_sign2);
			runnerUpHolder.pointText2 = (TextView) greetHeaderSecond.findViewById(R.id.num_point2);

			// Both slots are stored even when only rank 2 exists.
			greetSecondAvatar = runnerUpHolder.avatar;
			greetThirdAvatar = runnerUpHolder.avatar2;

			if (n > 1) {

				this.bindUserName(runnerUpHolder.nick, greetTopUsers.get(1));
				this.setNumDrawable(
						GenderUtils.getGenderIconRes(greetTopUsers.get(1).getSex()),
						runnerUpHolder.nick, rightDrawableFlag);
				DataUtils.setVip(greetTopUsers.get(1).getVipLevel(),
						runnerUpHolder.vipIcon, false);
				this.setVerifiedBadge(greetTopUsers.get(1).getVauthed(), runnerUpHolder.regIcon);

				runnerUpHolder.signText.setText(" "
						+ greetTopUsers.get(1).getGotGifts());
				this.setNumDrawable(R.drawable.settings_hot_icon_gift,
						runnerUpHolder.signText, leftDrawableFlag);

				runnerUpHolder.pointText.setText(" "
						+ greetTopUsers.get(1).getGotPoints());

				this.setNumDrawable(R.drawable.settings_hot_icon_integral,
						runnerUpHolder.pointText, leftDrawableFlag);

				this.loadUserAvatar(runnerUpHolder.avatar, greetTopUsers.get(1),
						App.screen_width / 2, App.screen_width / 2);
				this.setUserClickWithFlag(runnerUpHolder.avatar, greetTopUsers.get(1),
						false);
				if (!StringUtil.isEmpty(greetTopUsers.get(1).getAvatar())) {
					String fileid = App.getBareFileId(greetTopUsers.get(1)
							.getAvatar());
					this.fileids.add(fileid);
				}
			}

			if (n > 2) {

				this.bindUserName(runnerUpHolder.nick2, greetTopUsers.get(2));
				this.setNumDrawable(
						GenderUtils.getGenderIconRes(greetTopUsers.get(2).getSex()),
						runnerUpHolder.nick2, rightDrawableFlag);
				DataUtils.setVip(greetTopUsers.get(2).getVipLevel(),
						runnerUpHolder.vipIcon2, false);
				this.setVerifiedBadge(greetTopUsers.get(2).getVauthed(), runnerUpHolder.regIcon2);
				runnerUpHolder.signText2.setText(" "
						+ greetTopUsers.get(2).getGotGifts());
				this.setNumDrawable(R.drawable.settings_hot_icon_gift,
						runnerUpHolder.signText2, leftDrawableFlag);
				runnerUpHolder.pointText2.setText(" "
						+ greetTopUsers.get(2).getGotPoints());
				this.setNumDrawable(R.drawable.settings_hot_icon_integral,
						runnerUpHolder.pointText2, leftDrawableFlag);

				this.loadUserAvatar(runnerUpHolder.avatar2, greetTopUsers.get(2),
						App.screen_width / 2, App.screen_width / 2);
				this.setUserClickWithFlag(runnerUpHolder.avatar2, greetTopUsers.get(2),
						false);
				if (!StringUtil.isEmpty(greetTopUsers.get(2).getAvatar())) {
					String fileid = App.getBareFileId(greetTopUsers.get(2)
							.getAvatar());
					this.fileids.add(fileid);
				}
			}

			greetHeaderSecond.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Thin wrapper so every cover load goes through displayCoverImage.
	 */
	void loadCoverImage(final NetworkedCacheableImageView imageView, String avatarUrl) {

		displayCoverImage(imageView, avatarUrl);

	}

	/**
	 * Sizes the view to the full screen width and three quarters of it in height, for example 1080
	 * by 810. It then loads the bare file id of the avatar, centre-cropped. A null view is
	 * ignored.
	 */
	private void displayCoverImage(NetworkedCacheableImageView imageView, String avatarUrl) {
		if (imageView != null) {
			android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(App.screen_width, App.screen_width * 3 / 4);
			imageView.setLayoutParams(params);
			String fileId = App.getBareFileId(avatarUrl);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.loadImage(fileId, false, 0, TAG);
		}
	}

	private void loadBackgroundBitmap(String path, ImageView imageView) {
		Bitmap bitmap = null;
		if (path != null) {
			bitmap = BitmapUtil.getMyBitmap(path, App.screen_width,
					App.screen_width);
		} else {
			Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.settings_hot_image3);
			bitmap = BitmapUtil.getMyBitmap(bmp, App.screen_width,
					App.screen_width);
		}

		if (bitmap != null) {
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight() * 3 / 4);

			BitmapDrawable backgroundDrawable = new BitmapDrawable(
					bitmap);
			ViewGroup.LayoutParams param = imageView.getLayoutParams();
			param.height = bitmap.getHeight();
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(param);
			imageView.setBackgroundDrawable(backgroundDrawable);
		}
	}

	/**
	 * Empties only the current tab's avatar images. onStart rebinds them when the screen returns.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		clearTabImages(currentTab);
	}

	/**
	 * Tab 0 clears the greet avatars and tab 1 the nabob ones. Any other value does nothing. The
	 * null checks cover avatar fields that have never been set because no bind with users has run
	 * yet.
	 */
	void clearTabImages(int tab) {
		if (tab == 0) {

			if (this.greetTopAvatar != null) {
				greetTopAvatar.setImageDrawable(null);
			}
			if (this.greetSecondAvatar != null) {
				greetSecondAvatar.setImageDrawable(null);
			}
			if (this.greetThirdAvatar != null) {
				greetThirdAvatar.setImageDrawable(null);
			}

		} else if (tab == 1) {

			if (this.nabobTopAvatar != null) {
				nabobTopAvatar.setImageDrawable(null);
			}
			if (this.nabobSecondAvatar != null) {
				nabobSecondAvatar.setImageDrawable(null);
			}
			if (this.nabobThirdAvatar != null) {
				nabobThirdAvatar.setImageDrawable(null);
			}
		}
	}

	/**
	 * Releases every cached bitmap tagged TAG and empties all six user lists and the file-id list.
	 * It also drops the static handle so no stale activity stays reachable through it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(GlobalRankActivity.this).getBitmapCache()
		.releaseByTag(true, TAG);

		fileids.clear();
		instance = null;
		clearList(allNabobUsers);
		clearList(allGlamourUsers);
		clearList(greetTopUsers);
		clearList(greetList);
		clearList(nabobList);
		clearList(nabobTopUsers);
	}

	/**
	 * Null and empty lists are left alone.
	 */
	private void clearList(final ArrayList arrayList) {
		if (arrayList != null && arrayList.size() > 0) {
			arrayList.clear();
		}
	}

	/**
	 * Wires the title-bar buttons to headerClickListener. It then sizes the tabs from the display
	 * width, builds both pages in tab order and creates the tab buttons.
	 */
	private void applyTitleBarConfig() {
		backButton = (ImageButton) findViewById(R.id.view_back);
		backButton
		.setBackgroundResource(R.drawable.setting_navi_bar_button);
		backButton.setImageDrawable(null);

		backButton.setOnClickListener(headerClickListener);

		squareButton = (ImageButton) findViewById(R.id.square_button);
		squareButton.setOnClickListener(headerClickListener);

		titleText = (TextView) findViewById(R.id.title);

		titleLayout = (LinearLayout) findViewById(R.id.layout_title);
		titleLayout.setOnClickListener(headerClickListener);

		titleBackButton = (ImageButton) findViewById(R.id.view_back);
		titleBackButton.setOnClickListener(headerClickListener);

		// Setup the tabs
		inflater = LayoutInflater.from(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Two tabs share the width, for example 1080 / 2 = 540 pixels each.
		tabWidth = dm.widthPixels / 2;

		tabGroup = (RadioGroup) findViewById(R.id.tab_content);
		tabCursor = (ImageView) findViewById(R.id.cursor);
		viewPager = (ViewPager) findViewById(R.id.vPager);

		ViewGroup.LayoutParams params = tabCursor.getLayoutParams();

		params.width = tabWidth;

		tabCursor.setLayoutParams(params);

		// Greet first, then nabob. This order must match the button ids and the list-type
		// constants.
		pageViews.add(createGreetPage());
		pageViews.add(createNabobPage());
		pagerAdapter = new RankAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);

		// Buttons are created before refreshPagerViews, because that method adds them by page
		// index.
		populateTabButtons();
		refreshPagerViews();
	}

	/**
	 * Gives both lists transparent rows and dividers with 2-pixel gaps and turns off the scrolling
	 * cache. Each list starts hidden.
	 */
	private void setupListView(ListView listView) {
		listView.setCacheColorHint(R.color.transparent);
		listView.setScrollingCacheEnabled(false);
		listView.setSelector(R.color.transparent);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		listView.setDividerHeight(2);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Sets the size first and shows a placeholder drawable scaled to fit. It then loads the avatar
	 * string as given, not its bare file id. An empty avatar keeps the placeholder.
	 */
	private void loadUserAvatar(NetworkedCacheableImageView imgIcon,
			RankingUser user, int width, int height) {

		ViewGroup.LayoutParams params = imgIcon.getLayoutParams();
		params.height = height;
		params.width = width;
		imgIcon.setLayoutParams(params);
		imgIcon.setImageResource(R.drawable.settings_hot_image3);
		imgIcon.setScaleType(ImageView.ScaleType.FIT_XY);

		if (!StringUtil.isEmpty(user.getAvatar()))
			imgIcon.loadImage(user.getAvatar(), false, 0, TAG);
	}

	/** 榜事件 **/
	private PullToRefreshBase.OnRefreshListener greetRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh() {
			if (!App.isNetAviable()) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissLoadingProgress();
						if (greetRefreshList != null) {
							greetRefreshList.onRefreshComplete();
						}
					}
				}, 200);
				return;
			}

			// Moves the start up by 20 and pins the end at 20. From 0 a pull sends start 20, end
			// 20, and a second pull sends 40, 20.
			greetStart += (defaultPageCount - 1);
			greetEnd = defaultPageCount - 1;

			sendRankRequest(GREET_LIST_TYPE, String.valueOf(greetStart),
					String.valueOf(greetEnd));
		}

	};

	/**
	 * Same handling for the nabob page, using the nabob bounds and list.
	 */
	private PullToRefreshBase.OnRefreshListener nabobRefreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh() {
			if (!App.isNetAviable()) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissLoadingProgress();
						if (nabobRefreshList != null) {
							nabobRefreshList.onRefreshComplete();
						}

					}
				}, 200);
				return;
			}

			// Same shift as the greet pull: start 0 becomes 20 and the end is set to 20.
			nabobStart += (defaultPageCount - 1);
			nabobEnd = defaultPageCount - 1;

			sendRankRequest(NABOB_LIST_TYPE, String.valueOf(nabobStart),
					String.valueOf(nabobEnd));
		}
	};

	class RankStringPair {
		public String key;
		public String value;
	}

	/**
	 * listType must be 0 or 1. If offline or not logged in, it sends nothing. After 200 ms it
	 * shows the network error (only when offline), hides the progress and stops the matching tab's
	 * refresh, and any exception there is swallowed. Otherwise it broadcasts the global list
	 * action with the bounds as string extras.
	 */
	void sendRankRequest(final int listType, final String start,
			final String end) {
		if (!App.isNetAviable() || !App.isLogined()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
					if (!App.isNetAviable())
						MessageUtils.showMessage(GlobalRankActivity.this, getString(R.string.error_network),
								Gravity.CENTER);
					dismissLoadingProgress();
					if (listType == GREET_LIST_TYPE) {
						greetRefreshList.onRefreshComplete();
					} else if (listType == NABOB_LIST_TYPE) {
						nabobRefreshList.onRefreshComplete();
					}
					} catch (Exception e) {
					}
				}
			}, 200);
			return;
		} else {
			Intent i = null;
			switch (listType) {
			// The greet tab sends the POPULAR list action and the nabob tab sends the GMLOUR list
			// action.
			case GlobalRankActivity.GREET_LIST_TYPE:
				i = new Intent(Events.ACTIONI_REQUEST_GLOBAL_POPULAR_LIST);

				break;
			case GlobalRankActivity.NABOB_LIST_TYPE:
				i = new Intent(Events.ACTIONI_REQUEST_GLOBAL_GMLOUR_LIST);

				break;
			}

			i.putExtra("start", start);
			i.putExtra("end", end);
			sendBroadcast(i);
		}
	}

	/**
	 * Turns a swipe into a tab click. performClick checks the RadioButton, and the group's
	 * checked-change listener then runs selectTab.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			try {
				// Positions without a button are ignored.
				if ((tabButtons != null) && tabButtons.size() > position) {
					tabButtons.get(position).performClick();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Tab clicks go through GlobalRankTabChangeListener and swipes through MyOnPageChangeListener,
	 * so both paths end in selectTab.
	 */
	private void setupTabListeners() {
		tabGroup.setOnCheckedChangeListener(new GlobalRankTabChangeListener(this));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * item must be 0 or 1. The cursor slides over 100 ms from the last tab's left edge to the new
	 * one, for example 0 to 540, and fillAfter keeps it there. Then the labels are recoloured,
	 * currentTab is set and a click event is logged. A request is sent only if that tab's loaded
	 * flag is set. Finally the tab is rebound and the previous tab's avatars are cleared.
	 */
	void selectTab(int item) {
		TranslateAnimation anim = new TranslateAnimation(cursorOffset, ((RadioButton) tabGroup.getChildAt(item)).getLeft(), 0, 0);
		anim.setInterpolator(new LinearInterpolator());

		anim.setDuration(100);
		anim.setFillAfter(true);

		// Start cursor animation
		tabCursor.startAnimation(anim);
		// Saved so the next animation starts where this one ends.
		cursorOffset = ((RadioButton) tabGroup.getChildAt(item)).getLeft();

		if (item == 0) {

			((RadioButton) tabGroup.getChildAt(0)).setTextColor(Color
					.parseColor("#ff9e00"));
			((RadioButton) tabGroup.getChildAt(1)).setTextColor(getResources()
					.getColor(R.color.new_tab_unchecked));

			currentTab = GREET_LIST_TYPE;
			UmengUtils.logEvent(GlobalRankActivity.this,
					"CLICK_GLOBAL_RANK", null, null);
		} else if (item == 1) {
			((RadioButton) tabGroup.getChildAt(1)).setTextColor(Color
					.parseColor("#ff9e00"));
			((RadioButton) tabGroup.getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.new_tab_unchecked));

			currentTab = NABOB_LIST_TYPE;
			UmengUtils.logEvent(GlobalRankActivity.this,
					"CLICK_GLOBAL_GLAMOUR_RANK", null, null);
		}

		// The zone request always asks for type "total" in the current area. The ranking string
		// depends on the tab: "meili" for tab 1 and "nvshen" for tab 0.
		RankData rankDatas = new RankData();
		rankDatas.setArea(area);
		rankDatas.setType("total");
		if (isShowArea) {
			if (currentTab == NABOB_LIST_TYPE) {
				if (nabobLoaded) {
					showLoadingProgress();
					rankDatas.setRanking("meili");
					sendReqRankListBroadcast(rankDatas,
							String.valueOf(nabobStart),
							String.valueOf(nabobEnd));
				}

			} else if (currentTab == GREET_LIST_TYPE) {

				if (greetLoaded) {
					showLoadingProgress();
					rankDatas.setRanking("nvshen");
					sendReqRankListBroadcast(rankDatas,
							String.valueOf(greetStart), String.valueOf(greetEnd));
				}

			}
		} else {
			if (currentTab == NABOB_LIST_TYPE) {
				if (nabobLoaded) {
					showLoadingProgress();
					sendRankRequest(NABOB_LIST_TYPE,
							String.valueOf(nabobStart),
							String.valueOf(nabobEnd));
				}

			} else if (currentTab == GREET_LIST_TYPE) {

				if (greetLoaded) {
					showLoadingProgress();
					sendRankRequest(GREET_LIST_TYPE,
							String.valueOf(greetStart), String.valueOf(greetEnd));
				}

			}
		}

		// Rebinds before clearing the old tab's images, because clearTabImages only touches
		// lastTab's avatars.
		refreshTabList(currentTab);

		// lastTab is -1 only on the first selection.
		if (this.lastTab != -1) {
			clearTabImages(lastTab);
		}
		lastTab = currentTab;
	}

	@Override
	public void onRightClosed() {
	}

	/**
	 * Frees this screen's cached bitmaps while the right-hand panel is open, passing false where
	 * the other release calls pass true.
	 */
	@Override
	public void onRightOpened() {
		super.onRightOpened();
		App.getApplication(GlobalRankActivity.this).getBitmapCache()
		.releaseByTag(false, TAG);
	}

	/** 视图相关事件 **/
	private RadioGroup.OnCheckedChangeListener tabCheckedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int radioId = group.getCheckedRadioButtonId();
			selectTab(radioId);
		}

	};

	/**
	 * Binds the tab's headers, scrolls its list back to the first row and notifies its adapter.
	 * The null check covers calls made before the pages are built.
	 */
	private void refreshTabList(int tab) {
		if (tab == GREET_LIST_TYPE) {
			this.bindGreetTopUsers();
			if (greetAdapter != null) {
				greetListView.setSelection(0);
				greetAdapter.notifyDataSetChanged();
			}
		} else if (tab == NABOB_LIST_TYPE) {
			this.bindNabobTopUsers();
			if (nabobAdapter != null) {
				nabobListView.setSelection(0);
				nabobAdapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * "More" on the nabob page. Offline, it only stops the refresh after 200 ms. Otherwise the
	 * button is disabled and loadHandler message 1 re-enables it 2 s later, so repeated taps in
	 * that window do nothing. It requests the current nabob bounds; this click does not advance
	 * them.
	 */
	private View.OnClickListener nabobMoreListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!App.isNetAviable()) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissLoadingProgress();
						if (nabobRefreshList != null) {
							nabobRefreshList.onRefreshComplete();
						}

					}
				}, 200);
				return;
			}
			nabobMoreButton.setClickable(false);
			loadHandler.sendEmptyMessageDelayed(1, 2000);

			if (isShowArea) {
				showLoadingProgress();
				RankData rankDatas = new RankData();
				rankDatas.setArea(area);
				rankDatas.setType("total");
				rankDatas.setRanking("meili");
				sendReqRankListBroadcast(rankDatas,
						String.valueOf(nabobStart),
						String.valueOf(nabobEnd));
			} else {
				showLoadingProgress();
				sendRankRequest(NABOB_LIST_TYPE, String.valueOf(nabobStart),
						String.valueOf(nabobEnd));
			}
		}
	};

	/**
	 * "More" on the greet page, the same as the nabob one but with message 0 and the greet bounds
	 * and ranking "nvshen".
	 */
	private View.OnClickListener greetMoreListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!App.isNetAviable()) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissLoadingProgress();
						if (greetRefreshList != null) {
							greetRefreshList.onRefreshComplete();
						}
					}
				}, 200);
				return;
			}
			greetMoreButton.setClickable(false);
			loadHandler.sendEmptyMessageDelayed(0, 2000);
			if (isShowArea) {
				showLoadingProgress();
				RankData rankDatas = new RankData();
				rankDatas.setArea(area);
				rankDatas.setType("total");
				rankDatas.setRanking("nvshen");
				sendReqRankListBroadcast(rankDatas,
						String.valueOf(greetStart), String.valueOf(greetEnd));

			} else {
				showLoadingProgress();
				sendRankRequest(GREET_LIST_TYPE, String.valueOf(greetStart),
						String.valueOf(greetEnd));
			}
		}
	};

	/**
	 * Message 0 re-enables the greet "more" button and message 1 the nabob one. Built on the UI
	 * thread, so it runs there.
	 */
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				greetMoreButton.setClickable(true);
			} else if (msg.what == 1) {
				nabobMoreButton.setClickable(true);
			}
		}
	};

	/**
	 * Back finishes the activity and consumes the key. Every other key goes to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			finish();
			bRet = true;
		}else{
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}

	/**
	 * Releases tagged bitmaps and unregisters the receiver before the normal finish. If the
	 * receiver is already unregistered, unregisterReceiver throws IllegalArgumentException, which
	 * the catch absorbs. That is what happens when myNoTranstionFinish has run first.
	 */
	@Override
	public void finish() {
		try {
			App.getApplication(GlobalRankActivity.this).getBitmapCache()
			.releaseByTag(true, TAG);
			unregisterReceiver(this.rankReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.finish();
	}

	/**
	 * Unlike finish, this runs the base behaviour first and releases afterwards. It shares the
	 * same catch for a second unregister.
	 */
	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		try {
			App.getApplication(GlobalRankActivity.this).getBitmapCache()
			.releaseByTag(true, TAG);
			unregisterReceiver(this.rankReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	};

	/**
	 * A null jid is never "me". Otherwise the jid is compared with the signed-in user's own jid.
	 * Failure messages are only shown when this returns true.
	 */
	boolean isMe(String jid) {
		return jid != null && App.myVcard.getJid().equals(jid);
	}

	/**
	 * A null nick leaves the old text. The colour is only ever set to red, for VIP levels above 1,
	 * so a view once turned red stays red on later binds.
	 */
	private void bindUserName(TextView nickView, RankingUser user) {
		if (user.getNick() != null) {
			nickView.setText(user.getNick());
		}
		if (user.getVipLevel() > 1) {
			nickView.setTextColor(Color.RED);
		}
	}

	/**
	 * Only the value 1 sets the badge. Other values leave the previous background.
	 */
	private void setVerifiedBadge(int vauthed, ImageView regIcon) {
		if (vauthed == 1) {
			regIcon.setBackgroundResource(R.drawable.icon_v);
		}
	}

	/**
	 * Two distinct values that setNumDrawable compares against. Any other value adds no icon.
	 */
	private int leftDrawableFlag = 11111;
	private int rightDrawableFlag = 22222;

	private BroadcastReceiver rankReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The POPULAR answer fills the nabob lists and bounds, and the GMLOUR answer fills the
			// greet ones.
			if (Events.NOTIFY_UI_GET_GLOBAL_POPULAR_LIST.equals(action)) {
				String resultType = intent.getStringExtra("result");
				if (Constants.SERVICE_RESULT_SUCCESS.equals(resultType)) {

					dismissLoadingProgress();
					ArrayList<RankingUser> rankList = (ArrayList<RankingUser>) intent
							.getSerializableExtra("rankingArray");
					RankingUser[] ranks = null;
					// hasNext stays false unless the "hasNextPage" extra is "true" in any case.
					// parseBoolean returns false for null and does not throw.
					boolean hasNext = false;
					try {
						hasNext = Boolean.parseBoolean(intent
								.getStringExtra("hasNextPage"));
					} catch (Exception e) {
					}
					if (rankList != null) {
						ranks = rankList
								.toArray(new RankingUser[rankList.size()]);
					}

					if (ranks != null) {
						// The flag defaults to true when the extra is missing.
						boolean isDeleteUserId = intent.getBooleanExtra(
								"isDeleteUserId", true);
						// Once start has reached 20 and the flag is false, the page only tops up
						// the header. For example, with one or two top users, ranks[0] is appended
						// and the headers are rebound. Nothing else changes.
						if (nabobStart >= defaultPageCount - 1
								&& !isDeleteUserId) {
							if (nabobTopUsers != null
									&& nabobTopUsers.size() >= 1
									&& nabobTopUsers.size() < 3) {
								nabobTopUsers.add(ranks[0]);
								bindNabobTopUsers();
							}
						} else {
							if (ranks.length < 1) {
								if (ranks == null) {
									MessageUtils.showMessage(
											GlobalRankActivity.this,
											R.string.roomlistactivity_request_userlist_exception,
											Gravity.CENTER);
								} else {
									MessageUtils.showMessage(
											GlobalRankActivity.this,
											R.string.roomlistactivity_request_userlist_null,
											Gravity.CENTER);
								}
							}

							RankingUser[] rankingUsers = null;
							// With the flag false, a three-user array is built from the current
							// rank-1 user followed by ranks[0] and ranks[1].
							if (!isDeleteUserId) {
								if (nabobTopUsers != null
										&& nabobTopUsers.size() >= 1) {
									rankingUsers = new RankingUser[3];
									rankingUsers[0] = nabobTopUsers.get(0);
									rankingUsers[1] = ranks[0];
									rankingUsers[2] = ranks[1];
									bindNabobTopUsers();
									nabobRefreshList.postDelayed(new Runnable() {
										@Override
										public void run() {
											nabobRefreshList
											.onRefreshComplete();
										}
									}, 200);

								}

							} else {
								rankingUsers = ranks;
							}

							dismissLoadingProgress();
							if (rankingUsers == null || rankingUsers.length < 1) {
								nabobMoreView.setVisibility(View.GONE);
								nabobListView.removeFooterView(nabobMoreView);
							}
							// Fewer than three top users means the page is treated as a fresh
							// first page. Bounds are reset to 0 and 20, and the first three users
							// go to the header with the rest to the list. A 21-user page gives 3
							// header users and 18 rows.
							if (rankingUsers != null) {
								if (nabobTopUsers != null
										&& nabobTopUsers.size() < 3) {
									nabobStart = 0;
									nabobEnd = defaultPageCount - 1;
									nabobTopUsers.clear();
									nabobList.clear();

									for (RankingUser user : rankingUsers) {
										if (nabobTopUsers != null
												&& nabobTopUsers.size() < 3) {
											nabobTopUsers.add(user);
										} else {
											nabobList.add(user);
										}
									}
									// Nulling rankingUsers here also skips the paging advance below.
									// After a first page the bounds stay at start 0, end 20.
									rankingUsers = null;

									// add three users to top list
									bindNabobTopUsers();

								} else {
									// add other users to list

									if (nabobList != null
											&& nabobList.size() > 0) {
										// On a later page the last existing row is dropped first.
										// For example, 18 rows plus a 21-user page gives 17 + 21 =
										// 38 rows.
										nabobList.remove(nabobList.size() - 1);// 移除最后一条数据
									}

									for (RankingUser user : rankingUsers) {
										nabobList.add(user);
									}

								}
								// Advances the bounds after an appended page: end 20 gives start
								// 21 and end 40, then start 41 and end 60.
								if (rankingUsers != null && rankingUsers.length >= 1) {
									nabobStart = nabobEnd + 1;
									nabobEnd = nabobEnd + defaultPageCount - 1;
								}
								rankingUsers = null;
							} else {
								MessageUtils.showMessage(
										GlobalRankActivity.this,
										R.string.roomlistactivity_request_userlist_null,
										Gravity.CENTER);
							}
							// A page shorter than 21 hides the "more" footer. The hasNext
							// check below has the final say and can show it again.
							if ((rankingUsers == null || rankingUsers.length < defaultPageCount)
									&& nabobList != null) {
								nabobMoreView.setVisibility(View.GONE);
								nabobListView.removeFooterView(nabobMoreView);
							}
							// The refresh is stopped and "more" re-enabled whatever the page held.
							nabobRefreshList.onRefreshComplete();
							nabobMoreButton.setClickable(true);
							nabobAdapter.notifyDataSetChanged();
							if (currentTab == NABOB_LIST_TYPE
									&& nabobRefreshList != null) {
								// Re-attaching the adapter only for the visible tab resets its
								// list, and the headers are rebound afterwards.
								nabobListView.setAdapter(nabobAdapter);
								nabobAdapter.notifyDataSetChanged();
								if (nabobTopUsers != null) {
									bindNabobTopUsers();
								}
							}
							// 判断是否是最后一页
							if (!hasNext) {
								nabobMoreView.setVisibility(View.GONE);
								nabobListView.removeFooterView(nabobMoreView);
							} else {
								// The footer is added back if an earlier short page removed it.
								nabobMoreView.setVisibility(View.VISIBLE);
								if (nabobListView.getFooterViewsCount() < 1) {
									nabobListView.addFooterView(nabobMoreView);
								}
							}
						}
					} else {
						MessageUtils.showMessage(GlobalRankActivity.this,
								R.string.roomlistactivity_request_userlist_null,
								Gravity.CENTER);
					}

				} else if (Constants.SERVICE_RESULT_FAIL.equals(resultType)) {
					// A failure stops the refresh of whichever tab is current, not necessarily the
					// one that sent the request.
					int errorCode = intent.getIntExtra("error", 0);
					String detail = intent.getStringExtra("errorDetail");
					String jid = intent.getStringExtra("jid");
					dismissLoadingProgress();
					if (currentTab == GREET_LIST_TYPE) {
						greetRefreshList.onRefreshComplete();
					} else if (currentTab == NABOB_LIST_TYPE) {
						nabobRefreshList.onRefreshComplete();
					}
					if (isMe(jid)) {
						MessageUtils
						.showMessage(
								GlobalRankActivity.this,
								getResources()
								.getString(
										R.string.roomlistactivity_message_send_fail) + detail, 0);
						MessageUtils
						.showToast("errorDetail:" + errorCode + " detail:" + detail);
					}

				}
			} else if (Events.NOTIFY_UI_GET_GLOBAL_GMLOUR_LIST.equals(action)) {
				String resultType = intent.getStringExtra("result");
				if (Constants.SERVICE_RESULT_SUCCESS.equals(resultType)) {
					dismissLoadingProgress();
					ArrayList<RankingUser> rankList = (ArrayList<RankingUser>) intent
							.getSerializableExtra("rankingArray");
					RankingUser[] ranks = null;
					boolean hasNext = false;
					try {
						hasNext = Boolean.parseBoolean(intent
								.getStringExtra("hasNextPage"));
					} catch (Exception e) {
					}
					if (rankList != null) {
						ranks = rankList
								.toArray(new RankingUser[rankList.size()]);
					}
					if (ranks != null) {
						boolean isDeleteUserId = intent.getBooleanExtra(
								"isDeleteUserId", true);
						// Same start-at-20 header top-up rule as the nabob branch, here for the
						// greet lists.
						if (greetStart >= defaultPageCount - 1
								&& !isDeleteUserId) {
							if (greetTopUsers != null
									&& greetTopUsers.size() >= 1
									&& greetTopUsers.size() < 3) {
								greetTopUsers.add(ranks[0]);
								bindGreetTopUsers();
							}
						} else {

							if (ranks.length < 1) {
								if (ranks == null) {
									MessageUtils.showMessage(
											GlobalRankActivity.this,
											R.string.roomlistactivity_request_userlist_exception,
											Gravity.CENTER);
								} else {
									MessageUtils.showMessage(
											GlobalRankActivity.this,
											R.string.roomlistactivity_request_userlist_null,
											Gravity.CENTER);
								}
							}

							RankingUser[] rankingUsers = null;
							// Same three-user rebuild from the current rank-1 user and ranks[0]
							// and ranks[1].
							if (!isDeleteUserId) {
								if (greetTopUsers != null
										&& greetTopUsers.size() >= 1) {
									rankingUsers = new RankingUser[3];
									rankingUsers[0] = greetTopUsers.get(0);
									rankingUsers[1] = ranks[0];
									rankingUsers[2] = ranks[1];
									bindGreetTopUsers();
									greetRefreshList
									.postDelayed(new Runnable() {
										@Override
										public void run() {
											greetRefreshList
											.onRefreshComplete();
										}
									}, 200);

								}

							} else {
								rankingUsers = ranks;
							}

							dismissLoadingProgress();
							if (rankingUsers == null || rankingUsers.length < 1) {
								greetMoreView.setVisibility(View.GONE);
								greetListView.removeFooterView(greetMoreView);
							}
							// Fewer than three greet top users resets the greet bounds and refills
							// header and rows from this page.
							if (rankingUsers != null) {
								if (greetTopUsers != null
										&& greetTopUsers.size() < 3) {
									greetStart = 0;
									greetEnd = defaultPageCount - 1;
									greetTopUsers.clear();
									greetList.clear();

									for (RankingUser user : rankingUsers) {
										if (greetTopUsers != null
												&& greetTopUsers.size() < 3) {
											greetTopUsers.add(user);
										} else {
											greetList.add(user);
										}
									}
									rankingUsers = null;

									// add three users to top list
									bindGreetTopUsers();

								} else {
									// add other users to list

									if (greetList != null
											&& greetList.size() > 0) {
										greetList
										.remove(greetList.size() - 1);// 移除最后一条数据
									}

									for (RankingUser user : rankingUsers) {
										greetList.add(user);
									}

								}
								// Same advance: end 20 gives start 21 and end 40.
								if (rankingUsers != null && rankingUsers.length >= 1) {
									greetStart = greetEnd + 1;
									greetEnd = greetEnd + defaultPageCount - 1;

								}
								rankingUsers = null;
							} else {
								MessageUtils.showMessage(
										GlobalRankActivity.this,
										R.string.roomlistactivity_request_userlist_null,
										Gravity.CENTER);
							}
							if ((rankingUsers == null || rankingUsers.length < defaultPageCount)
									&& greetList != null) {
								greetMoreView.setVisibility(View.GONE);
								greetListView.removeFooterView(greetMoreView);
							}
							// The button is re-enabled before the refresh stops. The order is
							// swapped compared with the nabob branch, with the same effect.
							greetMoreButton.setClickable(true);
							greetRefreshList.onRefreshComplete();
							greetAdapter.notifyDataSetChanged();
							if (currentTab == GREET_LIST_TYPE
									&& greetRefreshList != null) {
								greetListView.setAdapter(greetAdapter);
								greetAdapter.notifyDataSetChanged();
								if (greetTopUsers != null) {
									bindGreetTopUsers();
								}
							}
							// 判断是否是最后一页
							if (!hasNext) {
								greetMoreView.setVisibility(View.GONE);
								greetListView.removeFooterView(greetMoreView);
							} else {
								greetMoreView.setVisibility(View.VISIBLE);
								if (greetListView.getFooterViewsCount() < 1) {
									greetListView.addFooterView(greetMoreView);
								}
							}

						}

					} else {
						MessageUtils.showMessage(GlobalRankActivity.this,
								R.string.roomlistactivity_request_userlist_null,
								Gravity.CENTER);
					}

				} else if (Constants.SERVICE_RESULT_FAIL.equals(resultType)) {
					// Same failure handling as the POPULAR branch: it works on the current tab and
					// shows details only for the user's own jid.
					int errorCode = intent.getIntExtra("error", 0);
					String detail = intent.getStringExtra("errorDetail");
					String jid = intent.getStringExtra("jid");

					dismissLoadingProgress();
					if (currentTab == GREET_LIST_TYPE) {
						greetRefreshList.onRefreshComplete();
					} else if (currentTab == NABOB_LIST_TYPE) {
						nabobRefreshList.onRefreshComplete();
					}

					if (isMe(jid)) {
						MessageUtils
						.showMessage(
								GlobalRankActivity.this,
								getResources()
								.getString(
										R.string.roomlistactivity_message_send_fail) + detail, 0);
						MessageUtils
						.showToast("errorDetail:" + errorCode + " detail:" + detail);
					}

				}
			} else if (Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS.equals(action)) {
				// When a downloaded id is one collected in fileids, the nabob rank-1 cover is
				// reloaded from nabobTopUsers' first entry.
				String fileid = intent.getStringExtra("ID");
				if (fileids.contains(fileid)) {
					// 图片下载成功,更新页面
					loadCoverImage(nabobTopAvatar,
							nabobTopUsers.get(0).getAvatar());
				}
			} else if (Events.NOTIFY_UI_MYSELF_LOCATION.equals(action)) {
				// Replaces area with the reported region. An empty result shows a message and
				// leaves isShowArea unchanged.
				area = intent.getStringExtra("area");
				if (StringUtil.isEmpty(area)) {
					MessageUtils.showMessage(GlobalRankActivity.this, "无法获取自己的位置！",
							Gravity.CENTER);
				}

			} else if (Events.NOTIFY_UI_ZONE_TOTAL_RANK_LIST.equals(action)) {
				// Zone answers carry a "type" extra that picks the tab's data: "nvshen" for greet
				// and "meili" for nabob. Any other type is ignored.
				String resultType = intent.getStringExtra("result");
				if (Constants.SERVICE_RESULT_SUCCESS.equals(resultType)) {
					ArrayList<RankingUser> rankList = (ArrayList<RankingUser>) intent
							.getSerializableExtra("rankingArray");
					RankingUser[] ranks = null;
					boolean hasNext = false;
					try {
						hasNext = Boolean.parseBoolean(intent
								.getStringExtra("hasNextPage"));
					} catch (Exception e) {
					}
					if (rankList != null) {
						ranks = rankList
								.toArray(new RankingUser[rankList.size()]);
					}
					String type = intent.getStringExtra("type");
					if (ranks != null) {
						boolean isDeleteUserId = intent.getBooleanExtra(
								"isDeleteUserId", true);
						if ("nvshen".equals(type)) {
							// Same start-at-20 header top-up rule as the global answers, for the
							// greet lists.
							if (greetStart >= defaultPageCount - 1
									&& !isDeleteUserId) {
								if (greetTopUsers != null
										&& greetTopUsers.size() >= 1
										&& greetTopUsers.size() < 3) {
									greetTopUsers.add(ranks[0]);
									bindGreetTopUsers();
								}
							} else {

								if (ranks.length < 1) {
									if (ranks == null) {
										MessageUtils.showMessage(
												GlobalRankActivity.this,
												R.string.roomlistactivity_request_userlist_exception,
												Gravity.CENTER);
									} else {
										MessageUtils.showMessage(
												GlobalRankActivity.this,
												R.string.roomlistactivity_request_userlist_null,
												Gravity.CENTER);
									}
								}

								RankingUser[] rankingUsers = null;
								if (!isDeleteUserId) {
									if (greetTopUsers != null
											&& greetTopUsers.size() >= 1) {
										rankingUsers = new RankingUser[3];
										rankingUsers[0] = greetTopUsers.get(0);
										rankingUsers[1] = ranks[0];
										rankingUsers[2] = ranks[1];
										bindGreetTopUsers();

										greetRefreshList
										.postDelayed(new Runnable() {
											@Override
											public void run() {

												greetRefreshList
												.onRefreshComplete();
											}
										}, 200);

									}

								} else {
									rankingUsers = ranks;
								}

								dismissLoadingProgress();
								if (rankingUsers == null || rankingUsers.length < 1) {
									greetMoreView.setVisibility(View.GONE);
									greetListView
									.removeFooterView(greetMoreView);
								}
								if (rankingUsers != null) {
									// Same first-page reset: bounds go back to 0 and 20, three
									// users fill the header and the rest become rows.
									if (greetTopUsers != null
											&& greetTopUsers.size() < 3) {
										greetStart = 0;
										greetEnd = defaultPageCount - 1;
										greetTopUsers.clear();
										greetList.clear();

										for (RankingUser user : rankingUsers) {
											if (greetTopUsers != null
													&& greetTopUsers.size() < 3) {
												greetTopUsers.add(user);
											} else {
												greetList.add(user);
											}
										}
										rankingUsers = null;

										// add three users to top list
										bindGreetTopUsers();

									} else {
										// add other users to list

										if (greetList != null
												&& greetList.size() > 0) {
											greetList
											.remove(greetList.size() - 1);// 移除最后一条数据
										}

										for (RankingUser user : rankingUsers) {
											greetList.add(user);
										}

									}
									if (rankingUsers != null && rankingUsers.length >= 1) {
										greetStart = greetEnd + 1;
										greetEnd = greetEnd + defaultPageCount
												- 1;

									}
									rankingUsers = null;
								} else {
									MessageUtils
									.showMessage(
											GlobalRankActivity.this,
											R.string.roomlistactivity_request_userlist_null,
											Gravity.CENTER);
								}
								if ((rankingUsers == null || rankingUsers.length < defaultPageCount)
										&& greetList != null) {
									greetMoreView.setVisibility(View.GONE);
									greetListView
									.removeFooterView(greetMoreView);
								}
								greetRefreshList.onRefreshComplete();
								greetMoreButton.setClickable(true);
								greetAdapter.notifyDataSetChanged();
								if (currentTab == GREET_LIST_TYPE
										&& greetRefreshList != null) {
									greetListView.setAdapter(greetAdapter);
									greetAdapter.notifyDataSetChanged();
									if (greetTopUsers != null) {
										bindGreetTopUsers();
									}
								}
								// 判断是否是最后一页
								if (!hasNext) {
									greetMoreView.setVisibility(View.GONE);
									greetListView
									.removeFooterView(greetMoreView);
								} else {
									greetMoreView.setVisibility(View.VISIBLE);
									if (greetListView.getFooterViewsCount() < 1) {
										greetListView
										.addFooterView(greetMoreView);
									}
								}

							}

						} else if ("meili".equals(type)) {
							// The "meili" branch repeats the same steps on the nabob lists and
							// bounds.
							if (nabobStart >= defaultPageCount - 1
									&& !isDeleteUserId) {
								if (nabobTopUsers != null
										&& nabobTopUsers.size() >= 1
										&& nabobTopUsers.size() < 3) {
									nabobTopUsers.add(ranks[0]);
									bindNabobTopUsers();
								}
							} else {
								if (ranks.length < 1) {
									if (ranks == null) {
										MessageUtils.showMessage(
												GlobalRankActivity.this,
												R.string.roomlistactivity_request_userlist_exception,
												Gravity.CENTER);
									} else {
										MessageUtils.showMessage(
												GlobalRankActivity.this,
												R.string.roomlistactivity_request_userlist_null,
												Gravity.CENTER);
									}
								}

								RankingUser[] rankingUsers = null;
								if (!isDeleteUserId) {
									if (nabobTopUsers != null
											&& nabobTopUsers.size() >= 1) {
										rankingUsers = new RankingUser[3];
										rankingUsers[0] = nabobTopUsers.get(0);
										rankingUsers[1] = ranks[0];
										rankingUsers[2] = ranks[1];
										bindNabobTopUsers();

										nabobRefreshList
										.postDelayed(new Runnable() {
											@Override
											public void run() {
												nabobRefreshList
												.onRefreshComplete();
											}
										}, 200);

									}

								} else {
									rankingUsers = ranks;
								}
								dismissLoadingProgress();
								if (rankingUsers == null || rankingUsers.length < 1) {
									nabobMoreView.setVisibility(View.GONE);
									nabobListView
									.removeFooterView(nabobMoreView);
								}
								if (rankingUsers != null) {
									// Fewer than three nabob top users resets the nabob bounds and
									// refills from this page.
									if (nabobTopUsers != null
											&& nabobTopUsers.size() < 3) {
										nabobStart = 0;
										nabobEnd = defaultPageCount - 1;
										nabobTopUsers.clear();
										nabobList.clear();

										for (RankingUser user : rankingUsers) {
											if (nabobTopUsers != null
													&& nabobTopUsers.size() < 3) {
												nabobTopUsers.add(user);
											} else {
												nabobList.add(user);
											}
										}
										rankingUsers = null;

										// add three users to top list
										bindNabobTopUsers();

									} else {
										// add other users to list

										if (nabobList != null
												&& nabobList.size() > 0) {
											nabobList
											.remove(nabobList.size() - 1);// 移除最后一条数据
										}

										for (RankingUser user : rankingUsers) {
											nabobList.add(user);
										}

									}
									if (rankingUsers != null && rankingUsers.length >= 1) {
										nabobStart = nabobEnd + 1;
										nabobEnd = nabobEnd + defaultPageCount
												- 1;

									}
									rankingUsers = null;
								} else {
									MessageUtils
									.showMessage(
											GlobalRankActivity.this,
											R.string.roomlistactivity_request_userlist_null,
											Gravity.CENTER);
								}
								if ((rankingUsers == null || rankingUsers.length < defaultPageCount)
										&& nabobList != null) {
									nabobMoreView.setVisibility(View.GONE);
									nabobListView
									.removeFooterView(nabobMoreView);
								}
								nabobRefreshList.onRefreshComplete();
								nabobMoreButton.setClickable(true);
								nabobAdapter.notifyDataSetChanged();
								if (currentTab == NABOB_LIST_TYPE
										&& nabobRefreshList != null) {
									nabobListView.setAdapter(nabobAdapter);
									nabobAdapter.notifyDataSetChanged();
									if (nabobTopUsers != null) {
										bindNabobTopUsers();
									}
								}
								// 判断是否是最后一页
								if (!hasNext) {
									nabobMoreView.setVisibility(View.GONE);
									nabobListView
									.removeFooterView(nabobMoreView);
								} else {
									nabobMoreView.setVisibility(View.VISIBLE);
									if (nabobListView.getFooterViewsCount() < 1) {
										nabobListView
										.addFooterView(nabobMoreView);
									}
								}
							}
						}

					} else {
						MessageUtils.showMessage(GlobalRankActivity.this,
								R.string.roomlistactivity_request_userlist_null,
								Gravity.CENTER);
					}
				} else if (Constants.SERVICE_RESULT_FAIL.equals(resultType)) {
					// Unlike the global failures, the refresh to stop is chosen by the answer's
					// type, not by the current tab.
					int errorCode = intent.getIntExtra("error", 0);
					String detail = intent.getStringExtra("errorDetail");
					String type = intent.getStringExtra("type");
					String jid = intent.getStringExtra("jid");

					dismissLoadingProgress();
					if ("nvshen".equals(type)) {
						greetRefreshList.onRefreshComplete();
					} else if ("meili".equals(type)) {
						nabobRefreshList.onRefreshComplete();
					}
					if (isMe(jid)) {
						MessageUtils
						.showMessage(
								GlobalRankActivity.this,
								getResources()
								.getString(
										R.string.roomlistactivity_message_send_fail)
										+ detail, 0);
						MessageUtils
						.showToast("errorDetail:" + errorCode + " detail:" + detail);
					}

				}
			}

		}
	};

	/**
	 * The title area opens the filter menu, the back button finishes, and the square button calls
	 * gotoPlaza.
	 */
	private View.OnClickListener headerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.layout_title:
				loadGlobalMenu();
				break;

			case R.id.view_back:
				finish();
				break;

			case R.id.square_button:
				gotoPlaza();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Reads filterView, so it must run after loadGlobalMenu has inflated it. In global mode it
	 * shows the two global rows. In area mode it shows the three area rows with the area name in
	 * the labels. With no area, the my-area row is hidden and the area-total row takes the bottom
	 * background.
	 */
	public void loadPopView() {

		TextView globWeek = (TextView) filterView
				.findViewById(R.id.select_glob_week_txt);
		TextView globTotal = (TextView) filterView
				.findViewById(R.id.select_global_total_txt);
		TextView areaweek = (TextView) filterView
				.findViewById(R.id.select_erea_week_txt);
		TextView areatotal = (TextView) filterView
				.findViewById(R.id.select_erea_total_txt);
		TextView myarea = (TextView) filterView
				.findViewById(R.id.select_my_erea_txt);

		LinearLayout globWeekLayout = (LinearLayout) filterView
				.findViewById(R.id.select_glob_week);
		LinearLayout globTotalLayout = (LinearLayout) filterView
				.findViewById(R.id.select_global_total);
		LinearLayout areaWeekLayout = (LinearLayout) filterView
				.findViewById(R.id.select_erea_week);
		LinearLayout areaTotalLayout = (LinearLayout) filterView
				.findViewById(R.id.select_erea_total);
		LinearLayout myareaLayout = (LinearLayout) filterView
				.findViewById(R.id.select_my_erea);

		if (!isShowArea) {
			hideMenuItem(areaWeekLayout);
			hideMenuItem(areaTotalLayout);
			hideMenuItem(myareaLayout);
			showMenuItem(globWeekLayout);
			showMenuItem(globTotalLayout);
			globTotalLayout.setBackgroundResource(R.drawable.square_menu_bg_bottoms);
		} else {
			hideMenuItem(globWeekLayout);
			hideMenuItem(globTotalLayout);
			showMenuItem(areaWeekLayout);
			showMenuItem(areaTotalLayout);
			showMenuItem(myareaLayout);
			areaWeekLayout.setBackgroundResource(R.drawable.square_menu_bg_tops);
		}

		if (!StringUtil.isEmpty(area)) {
			areaweek.setText(area + "周榜");
			areatotal.setText(area + "总榜");

		} else {
			filterView.findViewById(R.id.select_my_erea).setVisibility(
					View.GONE);
			filterView.findViewById(R.id.select_erea_total).setBackgroundResource(
					R.drawable.square_menu_bg_bottoms);
		}

		globWeekLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// Only in area mode does this send a request. It asks for the greet global list with the
		// greet bounds whichever tab is current, and it leaves isShowArea as it is.
		globTotalLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (isShowArea) {
					showLoadingProgress();
					sendRankRequest(GREET_LIST_TYPE, String.valueOf(greetStart),
							String.valueOf(greetEnd));
				}
			}
		});

		// Switches to area mode and requests the current tab's zone ranking of type "week" using
		// that tab's current bounds.
		areaWeekLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShowArea = true;
				popupWindow.dismiss();
				showLoadingProgress();
				RankData rankDatas = new RankData();
				rankDatas.setArea(area);
				rankDatas.setType("week");
				if (currentTab == GREET_LIST_TYPE) {
					rankDatas.setRanking("nvshen");
					sendReqRankListBroadcast(rankDatas,
							String.valueOf(greetStart),
							String.valueOf(greetEnd));
				} else if (currentTab == NABOB_LIST_TYPE) {
					rankDatas.setRanking("meili");
					sendReqRankListBroadcast(rankDatas,
							String.valueOf(nabobStart),
							String.valueOf(nabobEnd));
				}
			}
		});

		// Same as the weekly row but with type "total".
		areaTotalLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShowArea = true;
				popupWindow.dismiss();
				showLoadingProgress();
				RankData rankDatas = new RankData();
				rankDatas.setArea(area);
				rankDatas.setType("total");
				if (currentTab == GREET_LIST_TYPE) {
					rankDatas.setRanking("nvshen");
					sendReqRankListBroadcast(rankDatas,
							String.valueOf(greetStart),
							String.valueOf(greetEnd));
				} else if (currentTab == NABOB_LIST_TYPE) {
					rankDatas.setRanking("meili");
					sendReqRankListBroadcast(rankDatas,
							String.valueOf(nabobStart),
							String.valueOf(nabobEnd));
				}
			}
		});

		// Only closes the menu.
		myareaLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});

	}

	/**
	 * setCompoundDrawables draws nothing unless bounds are set, so the icon is sized here to 12 dp
	 * square. The flag picks the left or right side.
	 */
	private void setNumDrawable(int drawableResId, TextView text, int flag) {

		Drawable drawable = this.getResources().getDrawable(drawableResId);
		drawable.setBounds(0, 0, App.dip2px(this, 12), App.dip2px(this, 12));

		if (flag == leftDrawableFlag) {
			text.setCompoundDrawables(drawable, null, null, null);
		} else if (flag == rightDrawableFlag) {
			text.setCompoundDrawables(null, null, drawable, null);
		}

	}

	/**
	 * The popup is titled with the current title text, and any failure to show it is only printed.
	 */
	private View.OnClickListener infoClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				PopUtil.showCustomPopWindow(titleText.getText()
						.toString(), v);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Stays null until the first title click. The menu rows dismiss it.
	 */
	PopupWindow popupWindow = null;

	/**
	 * Each call inflates a new menu view and popup. filterView is replaced before loadPopView
	 * reads it.
	 */
	public void loadGlobalMenu() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		filterView = inflater.inflate(R.layout.global_select_popup, null);
		popupWindow = PopUtil
				.getConsumptionRecordsSelectPopupWindowWithView(
						GlobalRankActivity.this, filterView);

		// The popup is inflated fresh on each title click, and the new view replaces filterView
		// before loadPopView reads it.
		popupWindow.showAtLocation(filterView, Gravity.TOP, 0, App.dip2px(GlobalRankActivity.this, 60));
		popupWindow.showAsDropDown(titleText);

		loadPopView();
	}

	/**
	 * 请求自己的位置
	 */
	public void reqMySelfLocaiontRank() {
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_MYSELF_LOCATION);
		this.sendBroadcast(intent);
	}

	/**
	 * Opens RankLocationActivity, passing areaFrom as the "Areafrom" extra.
	 */
	void openRankLocation(String areaFrom) {
		Intent intent = new Intent();
		intent.setClass(this, RankLocationActivity.class);
		intent.putExtra("Areafrom", areaFrom);
		this.startMyActivity(intent);
	}

	/**
	 * index must be 0 or 1. The click runs after 300 ms, once the loaded flags are set.
	 */
	final void scheduleTabSelect(final int index) {
		// tabButtons.get throws for an index outside 0 and 1.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				RadioButton radioButton = tabButtons.get(index);
				radioButton.performClick();
			}
		}, 300);
	}

	/**
	 * Sends the same own-location broadcast as sendBrocastReqErea.
	 */
	public void sendBrocastReqarea() {
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_MYSELF_LOCATION);
		this.sendBroadcast(intent);
	}

	public void sendBrocastReqErea() {
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_MYSELF_LOCATION);
		this.sendBroadcast(intent);
	}

	/**
	 * If offline or not logged in, nothing is sent. After 200 ms the network error is shown (only
	 * when offline), the progress is hidden and the current tab's refresh stops, chosen by
	 * currentTab rather than rankData. Otherwise it broadcasts the zone rank action with rankData
	 * and the bounds as string extras.
	 */
	public void sendReqRankListBroadcast(RankData rankData, String start,
			String end) {
		if (!App.isNetAviable() || !App.isLogined()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					if ((currentTab == GREET_LIST_TYPE)) {
						if (!App.isNetAviable())
							MessageUtils.showMessage(GlobalRankActivity.this,
									getString(R.string.error_network),
									Gravity.CENTER);
						dismissLoadingProgress();
						greetRefreshList.onRefreshComplete();

					} else if ((currentTab == NABOB_LIST_TYPE)) {

						if (!App.isNetAviable())
							MessageUtils.showMessage(GlobalRankActivity.this,
									getString(R.string.error_network),
									Gravity.CENTER);
						dismissLoadingProgress();
						nabobRefreshList.onRefreshComplete();
					}
				}
			}, 200);
			return;
		} else {
			Intent intent = new Intent(
					Events.ACTION_REQUEST_ZONE_TOTAL_RANK_LIST);
			intent.putExtra("rankData", rankData);
			intent.putExtra("start", start);
			intent.putExtra("end", end);
			sendBroadcast(intent);
		}
	}


	/** Hides one entry of the area/global menu. */
	void hideMenuItem(LinearLayout item) {
		// findViewById results can be null when the menu layout lacks an id, so null rows are
		// skipped.
		if (item != null) {
			item.setVisibility(View.GONE);
		}
	}

	/** Shows one entry of the area/global menu. */
	void showMenuItem(LinearLayout item) {
		if (item != null) {
			item.setVisibility(View.VISIBLE);
		}
	}
}
