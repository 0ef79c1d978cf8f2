package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.DatingRecordViewPageAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.PlazaFreeTimer;
import com.elvavan.cnmeach.common.util.PlazaFragmentOtherOrgTimer;
import com.elvavan.cnmeach.common.util.PlazaLogoutTimer;
import com.elvavan.cnmeach.common.util.PlazaOrgLogoutTimer;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.animation.PlazaAnimationLauncher;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.MyGameScrollView;
import com.elvavan.cnmeach.common.view.PageIndicator;
import com.elvavan.cnmeach.common.view.PlazaSweetListItem;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.game.ChooiceCardActivity;
import com.elvavan.cnmeach.module.game.RobberActivity;
import com.elvavan.cnmeach.module.organization.OrgBoxActivity;
import com.elvavan.cnmeach.module.organization.OrgKnowledgeActivity;
import com.elvavan.cnmeach.module.organization.OrgMaoXianActivity;
import com.elvavan.cnmeach.module.organization.TuiJianOrgListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;
import net.dalrira.ALMedal;
import net.dalrira.GoldEgg;
import net.dalrira.OrgHonor;
import net.dalrira.Organization;
import net.dalrira.RecommendOrgInfo;

/**
 * Tab 2 of the home page: the plaza wall, the user's own organization plaza (SHOW_TYPE 1) and a
 * viewed organization's plaza (SHOW_TYPE 2). Tweets live in the service's static lists; this
 * fragment asks for them, shows them and plays the plaza voice and animations.
 */
public class PlazaFragment extends BaseFragment implements TuiJianOrgListAdapter.CreateOrgClickListener {
	private static final String FRAGMENT_TAG = "PlazaFragment";

	/** 0 the plaza, 1 the user's organization, 2 a viewed organization. */
	public static int SHOW_TYPE = 0;
	public static String viewOrgId = null;
	public static Organization viewOrg = null;
	public static String allOrgId = "0";
	public static Tweet curTweet;
	public static PlazaSweetListItem curTweetItem;
	public static String audioTime;
	public static String audioUrl = null;
	public static PopupWindow flowerPopupWindow;
	public static ViewPager vPager;
	public static boolean isScrolling = false;
	public static boolean isFirstOpen = true;
	public static boolean isClickHourse = false;
	public static boolean isClickFayian = false;
	public static Intent intentFromOther;
	public static int lastFirstVisibleItem = 0;
	public static int lastScrollPos = 0;
	/** Regular animation queue, served first in, first out. */
	public static ArrayList<AnimAction> animQueue = new ArrayList<AnimAction>();
	/** Red packets and gold eggs, served before the regular queue. */
	public static ArrayList<AnimAction> priorityAnimQueue = new ArrayList<AnimAction>();
	private static AudioPlayTask audioPlayer;

	Handler messageHandler = new PlazaMessageHandler2(this);
	private InvokeMainButton mInvokeMainButton;
	private View contentView;
	private boolean inited = false;
	private boolean showPlaza = false;
	private boolean clickOpen = false;
	private boolean nightMode = false;

	boolean isOpened = false;
	boolean hasMore = false;
	boolean isAtBottom = false;
	boolean isLoading = false;
	boolean isLoadingOrg = false;
	boolean recommendOrgsLoaded = false;
	boolean animRunning = false;
	boolean hasNewTweet = true;
	boolean isNightMode = false;
	int hotVoiceNumber = -1;
	String groupId = null;
	private String invicationName;

	View animContainer;
	ImageView audioIcon;
	AnimationDrawable audioAnimation;
	View actionButton;
	TextView audioLenText;
	PlazaTweetAdapter tweetAdapter;
	ImageView toBottomButton;
	View loadingBar;
	View listContainer;
	View loadingLayout;
	PullToRefreshListView refreshListView;
	ListView listView;
	ArrayList<PlazaSweetListItem> sweetItems = new ArrayList<PlazaSweetListItem>();
	View bannerFrame;
	PageIndicator pageIndicator;
	PlazaSweetListItem firstSweetItem;
	PlazaSweetListItem bottomSweetItem;
	View headerLayout;
	View contentLayout;
	PopupWindow popupWindow;
	PopupWindow flowerTipPopup;
	Organization currentOrg;
	ArrayList<RecommendOrgInfo> recommendOrgList = new ArrayList<RecommendOrgInfo>();
	TuiJianOrgListAdapter recommendOrgAdapter;
	TextView emptyText;
	TextView emptyText2;
	View emptyLayout;
	View bottomLayout;
	View listHeader;
	MyGameScrollView gameScrollView;
	View hintLayout;
	ImageView selectIcon;
	TextView titleText;
	TextView newMessageText;
	TextView orgNewMessageText;
	TextView selectAllNewMessageText;
	TextView selectSystemNewMessageText;
	TextView selectUserNewMessageText;
	TextView andmeBadge;
	View orgButton;
	private View selectPopupView;
	private List<View> pageViews = new ArrayList<View>();
	private final PlazaOrgReceiverHolder receiverHolder = new PlazaOrgReceiverHolder();
	private final PlazaFragmentAudioCallbackManager.AudioCallback audioCallback = new AudioCallbackAdapter2(this);

	/** The home page, told when the plaza wants the left menu or the page above it. */
	public interface InvokeMainButton {
		void showLeftView();

		void showAboveView();

		void showPlaza();
	}

	/** The kinds of plaza animation. */
	public enum ANIMTYPE {
		REDPACKET, GOLDEGG, COMING, MAGIC_1, MAGIC_2, MAGIC_3, MAGIC_4, MAGIC_5, MAGIC_6, MAGIC_7, MAGIC_8,
		MAGIC_9, MAGIC_10, MAGIC_11, MAGIC_12, MAGIC_13, UFO, SWORN_COMPLETE, MERRY_CHRISTMAS_PWOPLE_COME,
		MERRY_CHRISMAS, HAPPY_NEW_YEAR, NEW_PEOPLE_KING, RICH_PEOPLE_KING, GODDESS_COMING, MEILI_KING,
		SUPER_MINGREN, ZHIZUN_MINGREN, PUTONG_MINGREN, VIP_NUMBER_ONE, VIP_COMING, SUPER_PALACE,
		KONG_MING_DENG, QIXI_WELCOME, FLY_PIG, FLY_PIG_UPGRADE, FLY_HORSE, FLY_HORSE_UPGRADE, CAR_QQ,
		CAR_QQ_UPGRADE, CAR_BYD, CAR_BYD_UPGRADE, CAR_CC, CAR_CC_UPGRADE, CAR_CAMRY, CAR_CAMRY_UPGRADE,
		CAR_MALIBU, CAR_MALIBU_UPGRADE, CAR_MONDEO, CAR_MONDEO_UPGRADE, CAR_REGAL_GS, CAR_REGAL_GS_UPGRADE,
		CAR_WEIHANG, CAR_WEIHANG_UPGRADE, CAR_XMAO, CAR_XMAO_UPGRADE, CAR_BSJ, CAR_BSJ_UPGRADE, CAR_KONE,
		CAR_KONE_UPGRADE, CAR_XL, CAR_XL_UPGRADE, CAR_LP, CAR_LP_UPGRADE, CAR_BENBEN, CAR_BENBEN_UPGRADE,
		CAR_ENZO, CAR_ENZO_UPGRADE, Car_dan, Car_shuang, Car_pao, Car_hao
	}

	/** One queued animation: its kind, its payload and who sent it. */
	public static class AnimAction {
		public ANIMTYPE type;
		public Object obj;
		public String jid;
		public String sendJid;
		public boolean consumed = false;

		@Override
		public String toString() {
			return "AnimAction [type=" + type + ", obj=" + obj + ", jid=" + jid + ", sendJid=" + sendJid + "]";
		}
	}

	/**
	 * Counts a frame animation down: each handler message shows the next frame until the last
	 * one, which stays shown.
	 */
	public static class AnimCountDown {
		private final ImageView view;
		private final int[] frames;
		private final long interval;
		private int index = 0;
		private final Handler handler = new PlazaHandler(this);

		public AnimCountDown(ImageView view, int[] frames, long interval) {
			this.view = view;
			this.frames = frames;
			this.interval = interval;
		}

		public void start() {
			index = 0;
			handler.sendEmptyMessage(0);
		}

		public void stop() {
			handler.removeMessages(0);
		}

		void nextFrame() {
			if (frames == null || index >= frames.length) {
				return;
			}
			view.setImageResource(frames[index]);
			index++;
			if (index < frames.length) {
				handler.sendEmptyMessageDelayed(0, interval);
			}
		}
	}

	private class PlazaOrgReceiverHolder {
		OrganizationEventReceiver2 receiver;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (com.elvavan.cnmeach.common.base.TitleBarActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.plaza_fragment, container, false);
		} else if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		rootView = contentView;
		if (!inited) {
			initUI();
			setListener();
			init();
			inited = true;
		}
		return contentView;
	}

	@Override
	public void initUI() {
		animContainer = findViewById(R.id.plaza_audio_layout);
		audioIcon = (ImageView) findViewById(R.id.plaza_audio_icon);
		audioAnimation = (AnimationDrawable) audioIcon.getBackground();
		actionButton = findViewById(R.id.plaza_audio_action);
		audioLenText = (TextView) findViewById(R.id.plaza_audio_len);
		toBottomButton = (ImageView) findViewById(R.id.plaza_to_bottom);
		loadingBar = findViewById(R.id.plaza_progressBar);
		listContainer = findViewById(R.id.plaza_list_container);
		loadingLayout = findViewById(R.id.plaza_loading_layout);
		emptyText = (TextView) findViewById(R.id.nodata_tv);
		emptyText2 = (TextView) findViewById(R.id.nodata_tv2);
		emptyLayout = findViewById(R.id.plaza_empty_layout);
		bottomLayout = findViewById(R.id.plaza_bottom_layout);
		listHeader = findViewById(R.id.plaza_list_header);
		gameScrollView = (MyGameScrollView) findViewById(R.id.no_org_details_activity);
		hintLayout = findViewById(R.id.plaza_hint_layout);
		selectIcon = (ImageView) findViewById(R.id.btn_top_select);
		titleText = (TextView) findViewById(R.id.title_tv);
		newMessageText = (TextView) findViewById(R.id.newmessage_iv);
		orgNewMessageText = (TextView) findViewById(R.id.org_newmessage_iv);
		orgButton = findViewById(R.id.plaza_org_fl);
		bannerFrame = findViewById(R.id.hudong_layout);
		headerLayout = findViewById(R.id.tweet_top);
		contentLayout = findViewById(R.id.tweet_top_content);
		firstSweetItem = (PlazaSweetListItem) findViewById(R.id.user_top_item);
		bottomSweetItem = (PlazaSweetListItem) findViewById(R.id.system_top_item);
		pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
		vPager = (ViewPager) findViewById(R.id.hot_voice_pager);

		for (int i = 0; i < 3; i++) {
			PlazaSweetListItem item = new PlazaSweetListItem(mActivity, mActivity.getLayoutInflater());
			item.setHandler(messageHandler);
			pageViews.add(item);
			sweetItems.add(item);
		}
		vPager.setAdapter(new DatingRecordViewPageAdapter(pageViews));

		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
		listView = refreshListView.getRefreshableView();
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		tweetAdapter = new PlazaTweetAdapter(mActivity, messageHandler);
		listView.setAdapter(tweetAdapter);

		recommendOrgAdapter = new TuiJianOrgListAdapter(recommendOrgList, FRAGMENT_TAG, this, false);
		ListView orgList = (ListView) findViewById(R.id.tuijian_org_list);
		orgList.setAdapter(recommendOrgAdapter);
		orgList.setOnItemClickListener(new OrgItemClickListener2(this));

		initSelectPopupView();
		initAudioButtom();
	}

	@Override
	public void setListener() {
		findViewById(R.id.btn_top_write).setOnClickListener(new SendClickListener(this));
		findViewById(R.id.plaza_select_ll).setOnClickListener(this);
		findViewById(R.id.org_plaza_fl).setOnClickListener(this);
		orgButton.setOnClickListener(this);
		toBottomButton.setOnClickListener(this);
		actionButton.setOnClickListener(new AudioPlayToggleClickListener(this));
		findViewById(R.id.icon_close).setOnClickListener(new StopPlayClickListener(this));
		listView.setOnScrollListener(new PlazaScrollListener2(this));
		listView.setOnTouchListener(new PlazaTouchListener2(this));
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
		vPager.setOnPageChangeListener(new PlazaPageChangeListener(this));
		findViewById(R.id.plaza_main).setOnClickListener(new PlazaMainShowClickListener(this));
		View.OnClickListener itemListener = new PlazaItemClickListener(this);
		int[] ids = { R.id.tuijian_org_more, R.id.tuijian_orgicon_i_org_img, R.id.tuijian_txt_create_org,
				R.id.rl_novice_org, R.id.btn_novice_org_help, R.id.btn_join_novice_org, R.id.dice_layout,
				R.id.caiquan_layout, R.id.zhenxinhua_layout, R.id.maoxian_layout, R.id.qiangdao_layout,
				R.id.baoxiang_layout, R.id.hudong_game_close };
		for (int id : ids) {
			View v = findViewById(id);
			if (v != null) {
				v.setOnClickListener(itemListener);
			}
		}
	}

	@Override
	public void init() {
		TalreraService.ISNEWMESSAGE = false;
		PlazaFragmentAudioCallbackManager.addCallback(audioCallback);
		receiverHolder.receiver = new OrganizationEventReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_RECOMMEND_ORG);
		filter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION);
		filter.addAction(Events.NOTIFY_UI_INVATE_USER_TO_ORGANIZATION_RESULT);
		mActivity.registerReceiver(receiverHolder.receiver, filter);
		mActivity.sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_RECOMMEND_ORG));
		changeView();
	}

	@Override
	public void destroy() {
		PlazaFragmentAudioCallbackManager.removeCallback(audioCallback);
		if (receiverHolder.receiver != null) {
			try {
				mActivity.unregisterReceiver(receiverHolder.receiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			receiverHolder.receiver = null;
		}
	}

	@Override
	public void onUpdateRequest() {
		requestTweetList(true);
	}

	@Override
	public String getFragmentTag() {
		return FRAGMENT_TAG;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.plaza_select_ll) {
			initSelectPopupView();
			popupWindow = PopUtil.getPlazaSelectPopupWindowWithView(messageHandler, mActivity, selectPopupView);
			popupWindow.showAsDropDown(v, -10, 3);
			UmengUtils.onEvent(mActivity, "SEACH_PLAZA_MSG_SELECT", (String[]) null, (String[]) null);
		} else if (id == R.id.plaza_org_fl) {
			stopPlazaAudioPlay();
			ViewHelper.hideView(animContainer);
			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				allOrgId = TalreraService.instance.myOrganization.getId();
			}
			SHOW_TYPE = TextUtils.isEmpty(viewOrgId) ? 1 : 2;
			changeView();
		} else if (id == R.id.org_plaza_fl) {
			if (SHOW_TYPE != 0) {
				stopPlazaAudioPlay();
				ViewHelper.hideView(animContainer);
				allOrgId = "0";
				SHOW_TYPE = 0;
				changeView();
			}
		} else if (id == R.id.plaza_to_bottom) {
			Vector<Tweet> tweets = currentTweets();
			if (tweets.size() > 0) {
				listView.setSelection(tweets.size());
			}
		}
	}

	public void setmInvokeMainButtom(InvokeMainButton invokeMainButton) {
		this.mInvokeMainButton = invokeMainButton;
	}

	public boolean isInited() {
		return inited;
	}

	public void setClickOpen(boolean clickOpen) {
		this.clickOpen = clickOpen;
	}

	/** Tells whether the plaza tab is the one shown; a hidden plaza plays no animation. */
	public void setShowPlaza(boolean show) {
		this.showPlaza = show;
		isOpened = show;
		if (show) {
			handler.post(new AnimationQueueRunner(this));
		}
	}

	public void changeNightType(boolean isNight) {
		nightMode = isNight;
		isNightMode = isNight;
		if (firstSweetItem != null) {
			firstSweetItem.setNight(isNight);
			bottomSweetItem.setNight(isNight);
		}
		for (PlazaSweetListItem item : sweetItems) {
			item.setNight(isNight);
		}
		if (tweetAdapter != null) {
			tweetAdapter.setNight(isNight);
			tweetAdapter.notifyDataSetChanged();
		}
	}

	/** Plaza events the home page hands on while this tab is shown. */
	public void updateXmppEvent(ALXmppEvent event) {
		if (event == null) {
			return;
		}
		if (event.getType() == ALXmppEventType.USE_SKILL || event.getType() == ALXmppEventType.BE_USE_SKILL) {
			if (tweetAdapter != null) {
				tweetAdapter.notifyDataSetChanged();
			}
		} else if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			postUiIndex(0);
		} else if (event.getType() == ALXmppEventType.PLAZA_ANIMATION_END) {
			animRunning = false;
			handler.post(new AnimationQueueRunner(this));
		}
	}

	/** Each open redraws the top posts and hot voices; the first asks for the current mode's tweets, later ones redraw what is cached. */
	public void doFirstRun() {
		isOpened = true;
		showTopSweet();
		if (isFirstOpen) {
			if (SHOW_TYPE == 0) {
				groupId = null;
				PlazaLogoutTimer.stopTimer();
				TalreraService.reqtype = 0;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_ANDME = 0;
				TalreraService.PLAZA_OTHER_SYSTEM = 0;
				TalreraService.PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			} else if (SHOW_TYPE == 1) {
				groupId = "1";
				PlazaOrgLogoutTimer.stopTimer();
				TalreraService.org_reqtype = 0;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
				TalreraService.ORG_PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			} else {
				groupId = "1";
				PlazaFragmentOtherOrgTimer.stopTimer();
				requestViewOrgByType(0);
			}
		} else {
			flushView(-1, true, SHOW_TYPE != 0);
		}
		handler.post(new AnimationQueueRunner(this));
	}

	private void requestPlazaLogin() {
		if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
			isOpened = true;
			isLoading = true;
			loadingLayout.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
			TalreraService.instance.requestPlaza(groupId);
		}
	}

	public void requestTweetList(boolean flush) {
		if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
			if (flush) {
				loadingLayout.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				PlazaTweetAdapter.clearViewCache();
			}
			isOpened = true;
			isLoading = true;
			flushPopSelectView();
			TalreraService.instance.requestTweet(groupId);
		}
	}

	/** Asks for a viewed organization's tweets, from lastId on. */
	public void requestSpecOrgTweetList(boolean flush, String lastId, boolean showLoading) {
		if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
			if (flush) {
				PlazaTweetAdapter.clearViewCache();
			}
			if (showLoading) {
				loadingLayout.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
			}
			isOpened = true;
			isLoading = true;
			flushPopSelectView();
			String orgId = SHOW_TYPE == 2 ? viewOrgId : allOrgId;
			TalreraService.instance.requestSpecOrgTweet(groupId, orgId);
		}
	}

	/** A viewed organization's filter: resets its paging and asks again with reqType. */
	void requestViewOrgByType(int reqType) {
		TalreraService.view_org_lastid = -1;
		TalreraService.view_org_reqtype = reqType;
		TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME = 0;
		TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM = 0;
		TalreraService.VIEW_ORG_PLAZA_OTHER_USER = 0;
		requestSpecOrgTweetList(true, "" + TalreraService.view_org_lastid, true);
	}

	/** Reconfigures the views for SHOW_TYPE and loads or redraws its tweets. */
	public void changeView() {
		mActivity.runOnUiThread(new PlazaModeSwitchTask(this));
		flushTitle();
		flushPopSelectView();
		if (SHOW_TYPE == 0) {
			groupId = null;
			if (App.isLoginOrgPlaza) {
				PlazaOrgLogoutTimer.startTimer();
			}
			if (App.isLoginPlaza) {
				PlazaLogoutTimer.stopTimer();
				showTopSweet();
				flushView(-1, true, false);
			} else {
				TalreraService.reqtype = 0;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_ANDME = 0;
				TalreraService.PLAZA_OTHER_SYSTEM = 0;
				TalreraService.PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			}
		} else if (SHOW_TYPE == 1) {
			groupId = "1";
			if (App.isLoginPlaza) {
				PlazaLogoutTimer.startTimer();
			}
			if (App.isLoginOrgPlaza) {
				PlazaOrgLogoutTimer.stopTimer();
				showTopSweet();
				flushView(-1, true, true);
			} else if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				PlazaOrgLogoutTimer.stopTimer();
				TalreraService.org_reqtype = 0;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
				TalreraService.ORG_PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			} else {
				showTopSweet();
			}
		} else {
			groupId = "1";
			isLoadingOrg = true;
			requestViewOrgByType(0);
		}
	}

	/** Back to the plaza from the select popup. */
	void initPlazaMode() {
		SHOW_TYPE = 0;
		allOrgId = "0";
		changeView();
	}

	public void flushTitle() {
		int reqtype;
		if (SHOW_TYPE == 0) {
			reqtype = TalreraService.reqtype;
		} else if (SHOW_TYPE == 1) {
			reqtype = TalreraService.org_reqtype;
		} else {
			updateViewOrgTitle();
			return;
		}
		String title;
		switch (reqtype) {
		case 1:
			title = getString(SHOW_TYPE == 0 ? R.string.string_plaza_select_system
					: R.string.string_plaza_org_select_system);
			break;
		case 2:
			title = getString(R.string.string_plaza_select_user);
			break;
		case 3:
			title = "@" + getString(R.string.string_plaza_select_my);
			break;
		case 4:
			title = getString(R.string.string_plaza_select_my_send);
			break;
		case 10:
		case 11:
			title = getString(R.string.string_plaza_select_audio);
			break;
		default:
			if (SHOW_TYPE == 1 && TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				title = TalreraService.instance.myOrganization.getName();
			} else {
				title = getString(SHOW_TYPE == 0 ? R.string.string_plaza : R.string.string_organization);
			}
			break;
		}
		titleText.setText(title);
	}

	void updateViewOrgTitle() {
		if (viewOrg != null) {
			titleText.setText(viewOrg.getName());
		} else {
			titleText.setText(getString(R.string.string_organization));
		}
	}

	void applyBgImage() {
		selectIcon.setBackgroundResource(nightMode ? R.drawable.square_toolbar_left_press
				: R.drawable.square_toolbar_left);
	}

	void resetToDefaultView() {
		emptyLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.VISIBLE);
		listHeader.setVisibility(View.GONE);
		gameScrollView.setVisibility(View.GONE);
		hintLayout.setVisibility(View.GONE);
		listContainer.setVisibility(View.VISIBLE);
	}

	final void initSelectPopupView() {
		selectPopupView = App.layoutinflater.inflate(R.layout.plaza_select_popup, null);
		selectAllNewMessageText = (TextView) selectPopupView.findViewById(R.id.select_all_newmessage_tv);
		selectSystemNewMessageText = (TextView) selectPopupView.findViewById(R.id.select_system_newmessage_tv);
		selectUserNewMessageText = (TextView) selectPopupView.findViewById(R.id.select_user_newmessage_tv);
		andmeBadge = (TextView) selectPopupView.findViewById(R.id.select_my_newmessage_tv);
		((TextView) selectPopupView.findViewById(R.id.select_my)).setText(" @ "
				+ mActivity.getString(R.string.string_plaza_select_my));
		View systemItem = selectPopupView.findViewById(R.id.select_system_fl);
		systemItem.setVisibility(SHOW_TYPE == 0 ? View.VISIBLE : View.GONE);
		selectPopupView.findViewById(R.id.select_all_fl).setOnClickListener(new SendZeroMessageClickListener(this));
		systemItem.setOnClickListener(new SendOneMessageClickListener(this));
		selectPopupView.findViewById(R.id.select_user_fl).setOnClickListener(new SendTwoMessageClickListener(this));
		selectPopupView.findViewById(R.id.select_my_fl).setOnClickListener(new SendThreeMessageClickListener(this));
		selectPopupView.findViewById(R.id.select_my_send_fl).setOnClickListener(new SendTwoMessageAltClickListener(this));
		selectPopupView.findViewById(R.id.select_audio_fl).setOnClickListener(new SendFourMessageClickListener(this));
		selectPopupView.findViewById(R.id.select_my_org_fl).setOnClickListener(new PlazaOrgClickListener2(this));
		selectPopupView.findViewById(R.id.select_recent_org_fl).setOnClickListener(new RecentVisitClickListener(this));
		selectPopupView.findViewById(R.id.select_org_or_view_org_fl).setOnClickListener(new PlazaOrgEntryClickListener(this));
		selectPopupView.findViewById(R.id.select_plaza_fl).setOnClickListener(new RefreshPlazaClickListener(this));
		flushPopSelectView();
	}

	public void flushPopSelectView() {
		mActivity.runOnUiThread(new PlazaCountRefresher(this));
	}

	void setSelectPopupBackground() {
		if (selectPopupView != null) {
			selectPopupView.setBackgroundResource(nightMode ? R.drawable.plaza_select_bg_night
					: R.drawable.plaza_select_bg);
		}
	}

	void updateMenuBackgrounds() {
		setSelectPopupBackground();
		newMessageText.setVisibility(View.GONE);
	}

	/** Badges of a viewed organization. */
	void updateBadges() {
		int total = TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME + TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM
				+ TalreraService.VIEW_ORG_PLAZA_OTHER_USER;
		total = total > 99 ? 99 : total;
		if (total > 0) {
			selectAllNewMessageText.setVisibility(View.VISIBLE);
			selectAllNewMessageText.setText("" + total);
		} else {
			selectAllNewMessageText.setVisibility(View.GONE);
		}
		selectSystemNewMessageText.setVisibility(View.GONE);
		showCount(selectUserNewMessageText, TalreraService.VIEW_ORG_PLAZA_OTHER_USER);
		showCount(andmeBadge, TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME);
	}

	private void showCount(TextView view, int count) {
		if (count > 0) {
			view.setVisibility(View.VISIBLE);
			view.setText("" + (count > 99 ? 99 : count));
		} else {
			view.setVisibility(View.GONE);
		}
	}

	private Vector<Tweet> currentTweets() {
		if (SHOW_TYPE == 0) {
			return TalreraService.tweets;
		} else if (SHOW_TYPE == 1) {
			return TalreraService.org_tweets;
		}
		return TalreraService.view_org_tweets;
	}

	/** Copies every tweet of source to target in order. */
	void addAllToVector(Vector<Tweet> target, Vector<Tweet> source) {
		if (target == null || source == null) {
			return;
		}
		synchronized (source) {
			for (int i = 0; i < source.size(); i++) {
				target.add(source.get(i));
			}
		}
	}

	public void flushView(int addMoreSize, boolean isChange, boolean isGroup) {
		int lastVisible = addMoreSize > 0 ? addMoreSize : -1;
		if (SHOW_TYPE == 2) {
			mActivity.runOnUiThread(new TweetListRefreshTask(this));
		}
		mActivity.runOnUiThread(new PlazaRefreshCompleteTask(this, true, SHOW_TYPE == 1, lastVisible));
	}

	/** A viewed organization's list after a request: redraws or shows the empty text. */
	void refreshViewOrgTweets(int lastVisiblePos, boolean isSuccess, boolean isOrgFeed) {
		if (!isSuccess || isOrgFeed) {
			return;
		}
		if (TalreraService.view_org_tweets.size() > 0) {
			listContainer.setVisibility(View.VISIBLE);
			refreshListView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			Vector<Tweet> all = new Vector<Tweet>();
			addAllToVector(all, TalreraService.view_org_tweets);
			tweetAdapter.setDataSet(all);
			tweetAdapter.notifyDataSetChanged();
			if (lastVisiblePos > 0) {
				listView.setSelectionFromTop(lastVisiblePos, 25);
			}
			toBottomButton.setVisibility(View.VISIBLE);
		} else {
			listContainer.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(mActivity.getString(R.string.string_plaza_nodate));
			toBottomButton.setVisibility(View.GONE);
		}
	}

	/** Shows a viewed organization's top tweets and hot voices. */
	void showViewOrgTweets() {
		showTopSweet();
	}

	public void addView(Tweet tweet) {
		hasNewTweet = true;
		mActivity.runOnUiThread(new PlazaTweetListUpdater(this, tweet));
	}

	public void topTweetChange() {
		showTopSweet();
	}

	public void hideTopSweet(int index) {
		if (SHOW_TYPE == 2) {
			mActivity.runOnUiThread(new ViewOrgTopTweetTask(this, index));
		} else {
			mActivity.runOnUiThread(new TopTweetVisibilityTask(this, index));
		}
	}

	public void showTopSweet() {
		mActivity.runOnUiThread(new PlazaTopTweetUpdater(this));
	}

	/** Re-reads the hot voice pager pages. */
	void refreshSweetViews() {
		for (PlazaSweetListItem item : sweetItems) {
			item.retsetView();
		}
	}

	/** A top tweet becomes visible: its voice length is shown when it is the one playing. */
	void onTweetVisible(boolean visible, Tweet tweet) {
		if (visible && tweet != null && curTweet != null && tweet.getAudioUrl() != null
				&& tweet.getAudioUrl().equals(curTweet.getAudioUrl())) {
			audioLenText.setText(audioTime);
		}
	}

	void onBannerPageSelected(int position) {
		if (position >= 0 && position < sweetItems.size()) {
			sweetItems.get(position).showPlayCount();
		}
	}

	/** Redraws the list and the unread badges. */
	public void refreshView() {
		flushPopSelectView();
		if (tweetAdapter != null) {
			tweetAdapter.notifyDataSetChanged();
		}
	}

	/** Unread count changes and scroll checks from the handler. */
	void postUiIndex(int index) {
		flushPopSelectView();
	}

	void scanVisibleAudioTweets(int index) {
		if (listView != null && index >= 0) {
			mActivity.runOnUiThread(new AudioTweetScanTask(this, listView.getFirstVisiblePosition(),
					listView.getLastVisiblePosition() + 1));
		}
	}

	/** Keeps the floating voice bar over the rows first..last. */
	void checkAudioRange(int first, int last) {
		mActivity.runOnUiThread(new AudioTweetScanTask(this, first, last + 1));
	}

	/** Queues one animation and starts the queue. */
	void queueAnimation(ANIMTYPE type, Object obj, String jid, String sendJid) {
		AnimAction action = new AnimAction();
		action.type = type;
		action.obj = obj;
		action.jid = jid;
		action.sendJid = sendJid;
		if (type == ANIMTYPE.REDPACKET || type == ANIMTYPE.GOLDEGG) {
			priorityAnimQueue.add(action);
		} else {
			animQueue.add(action);
		}
		handler.post(new AnimationQueueRunner(this));
	}

	/** A top tweet with a magic item plays it once; the item id picks the animation. */
	void playMagicEffect(Tweet tweet) {
		if (tweet == null || tweet.getMagicItem() == null || tweet.isMagicPlay()) {
			return;
		}
		tweet.setMagicPlay(true);
		MagicItem item = tweet.getMagicItem();
		String id = item.getId();
		if (TextUtils.isEmpty(id)) {
			return;
		}
		switch (NumberParseUtil.parseIntOrDefault(id, 0)) {
		case 1:
			queueAnimation(ANIMTYPE.MAGIC_1, item, item.getJid(), tweet.getUsername());
			break;
		case 2:
			queueAnimation(ANIMTYPE.MAGIC_2, item, item.getJid(), tweet.getUsername());
			break;
		case 3:
			queueAnimation(ANIMTYPE.MAGIC_3, item, item.getJid(), tweet.getUsername());
			break;
		case 4:
			queueAnimation(ANIMTYPE.MAGIC_4, item, item.getJid(), tweet.getUsername());
			break;
		case 5:
			queueAnimation(ANIMTYPE.MAGIC_5, item, item.getJid(), tweet.getUsername());
			break;
		case 6:
			queueAnimation(ANIMTYPE.MAGIC_6, item, item.getJid(), tweet.getUsername());
			break;
		case 7:
			queueAnimation(ANIMTYPE.MERRY_CHRISMAS, item, item.getJid(), tweet.getUsername());
			break;
		case 8:
			queueAnimation(ANIMTYPE.HAPPY_NEW_YEAR, item, item.getJid(), tweet.getUsername());
			break;
		case 9:
			queueAnimation(ANIMTYPE.VIP_NUMBER_ONE, tweet, null, null);
			break;
		case 10:
			queueAnimation(ANIMTYPE.VIP_COMING, tweet, null, null);
			break;
		case 11:
			queueAnimation(ANIMTYPE.NEW_PEOPLE_KING, tweet, null, null);
			break;
		case 12:
			queueAnimation(ANIMTYPE.RICH_PEOPLE_KING, tweet, null, null);
			break;
		case 13:
			queueAnimation(ANIMTYPE.GODDESS_COMING, tweet, null, null);
			break;
		case 14:
			queueAnimation(ANIMTYPE.MEILI_KING, tweet, null, null);
			break;
		case 15:
			queueAnimation(ANIMTYPE.SUPER_MINGREN, tweet, null, null);
			break;
		case 16:
			queueAnimation(ANIMTYPE.ZHIZUN_MINGREN, tweet, null, null);
			break;
		case 17:
			queueAnimation(ANIMTYPE.PUTONG_MINGREN, tweet, null, null);
			break;
		case 19:
			PlazaAnimationLauncher.playSendFlowerOne(tweet.getVoiceFlowers().getSenderFileId(),
					tweet.getVoiceFlowers().getReceiverFileId(), tweet.getVoiceFlowers().getFlowers());
			break;
		case 20:
			PlazaAnimationLauncher.playSendFlowerTwo(tweet.getVoiceFlowers().getSenderFileId(),
					tweet.getVoiceFlowers().getReceiverFileId(), tweet.getVoiceFlowers().getFlowers());
			break;
		case 21:
			App.swornCompleteList = tweet.getSwornCompleteList();
			App.swornCompleteName = tweet.getTeamName();
			queueAnimation(ANIMTYPE.SWORN_COMPLETE, tweet.getSwornComplete(), null, null);
			break;
		case 22:
			queueAnimation(ANIMTYPE.SUPER_PALACE, tweet, null, null);
			break;
		case 23:
			queueAnimation(ANIMTYPE.MAGIC_7, item, item.getJid(), tweet.getUsername());
			break;
		case 24:
			queueAnimation(ANIMTYPE.MAGIC_8, item, item.getJid(), tweet.getUsername());
			break;
		case 25:
			queueAnimation(ANIMTYPE.QIXI_WELCOME, tweet, null, null);
			break;
		case 26:
			queueAnimation(ANIMTYPE.KONG_MING_DENG, tweet, null, null);
			break;
		case 30:
			queueAnimation(ANIMTYPE.FLY_PIG, tweet, null, null);
			break;
		case 31:
			queueAnimation(ANIMTYPE.FLY_HORSE, tweet, null, null);
			break;
		default:
			break;
		}
	}

	/** A new red packet or gold egg from the service. */
	public void onRedPacket(GoldEgg egg) {
		if (egg != null && egg.getType() != null) {
			if (egg.getType().equals(GoldEgg.EGGTYPE.GOLDEGG)) {
				queueAnimation(ANIMTYPE.GOLDEGG, egg, null, null);
			} else if (egg.getType().equals(GoldEgg.EGGTYPE.REDPACKET)) {
				queueAnimation(ANIMTYPE.REDPACKET, egg, null, null);
			}
		}
	}

	public void showGiftView(BaseActivity activity, PlazaGift gift) {
		if (gift != null && gift.isAvaliable()) {
			GiftPopManager.getInstance().showPlazaGiftFileUpdate(activity, contentView, gift, FRAGMENT_TAG, null);
		}
	}

	public void showMedalView(ALMedal medal) {
		GiftPopManager.getInstance().showMedalHonor(ActivityManager.getActivityManager().getCurrentActivity(),
				contentView, medal, FRAGMENT_TAG, null);
	}

	public void showOrgHonorView(OrgHonor orgHonor) {
		GiftPopManager.getInstance().showOrgHonor(ActivityManager.getActivityManager().getCurrentActivity(),
				contentView, orgHonor, FRAGMENT_TAG, null);
	}

	/** Opens the send page; in an organization the user must be a member. */
	public void gotoSend(String jid, String nick, String imagefileid) {
		if (SHOW_TYPE == 1 && (TalreraService.instance.myOrganization == null
				|| !TalreraService.instance.myOrganization.isMyOrgAvalidate())) {
			ToastUtil2.getInstance().showCenterToast(mActivity.getString(R.string.string_plaza_org_cannot_send));
			return;
		}
		Intent intent = new Intent(mActivity, PlazaSendActivity.class);
		intent.putExtra("isPlaza", true);
		if (jid != null) {
			intent.putExtra("jid", jid);
			intent.putExtra("nick", nick);
			if (imagefileid != null) {
				intent.putExtra("imagefileid", imagefileid);
			}
		}
		if (SHOW_TYPE != 0) {
			intent.putExtra("group", "1");
		}
		UmengUtils.onEvent(mActivity, "VIEW_PALAZA_BROCAST_PAGE", (String[]) null, (String[]) null);
		ViewHelper.hideView(animContainer);
		mActivity.startMyActivity(intent);
	}

	/** Replying to a user of a viewed organization posts in that organization's plaza. */
	void gotoSendInViewOrg(BaseActivity activity, String jid, String nick, String avatar) {
		if (TalreraService.instance.myOrganization == null || viewOrgId == null
				|| !viewOrgId.equals(TalreraService.instance.myOrganization.getId())) {
			ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_plaza_org_cannot_send));
			return;
		}
		Intent intent = new Intent(activity, PlazaSendActivity.class);
		intent.putExtra("isPlaza", true);
		intent.putExtra("jid", jid);
		intent.putExtra("nick", nick);
		if (avatar != null) {
			intent.putExtra("imagefileid", avatar);
		}
		intent.putExtra("group", "1");
		ViewHelper.hideView(animContainer);
		activity.startMyActivity(intent);
	}

	/** Removes a hidden tweet from the shown list. */
	void removeTweet(Tweet tweet) {
		if (tweet == null) {
			return;
		}
		currentTweets().remove(tweet);
		if (tweetAdapter != null && tweetAdapter.getDataTweets() != null) {
			tweetAdapter.getDataTweets().remove(tweet);
		}
	}

	/** Clears the voice state of a removed tweet and redraws. */
	void clearRemovedTweetAudio(Tweet tweet) {
		if (tweet != null && curTweet != null && tweet.getAudioUrl() != null
				&& tweet.getAudioUrl().equals(curTweet.getAudioUrl())) {
			ViewHelper.hideView(animContainer);
		}
		if (tweetAdapter != null) {
			tweetAdapter.notifyDataSetChanged();
		}
	}

	/** The long-press menu of a user: mute, blacklist and, when text is given, copy. */
	void showMemberMenu(String jid, String nick, String content) {
		String[] items = { mActivity.getString(R.string.string_organization_plaza_grand_funcation_number_one),
				mActivity.getString(R.string.string_organization_plaza_grand_funcation_number_two),
				mActivity.getString(R.string.string_copy) };
		AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(mActivity, true,
				nick == null ? "" : nick, items);
		creator.setItemClickListener(new MemberActionDialogListener(this, creator, jid, content));
		creator.showDialog();
	}

	void showMemberMenu(String jid, String nick) {
		String[] items = { mActivity.getString(R.string.string_organization_plaza_grand_funcation_number_one),
				mActivity.getString(R.string.string_organization_plaza_grand_funcation_number_two) };
		AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(mActivity, true,
				nick == null ? "" : nick, items);
		creator.setItemClickListener(new ShutUpBlacklistDialogListener(this, creator, jid));
		creator.showDialog();
	}

	/** The long-press menu of a tweet; its items follow the order TweetActionDialogListener reads. */
	void showTweetMenu(String content, Tweet tweet) {
		boolean ordinary = SHOW_TYPE == 0 && !"system@mk".equals(tweet.getUsername())
				&& !"100000@mk".equals(tweet.getUsername()) && !"200000@mk".equals(tweet.getUsername());
		boolean canInvite = TalreraService.instance != null && TalreraService.instance.myOrganization != null
				&& (TalreraService.instance.myOrganization.getMyorg() == 1
						|| TalreraService.instance.myOrganization.getMyorg() == 2);
		ArrayList<String> items = new ArrayList<String>();
		if (ordinary && App.myVcard.getFamouslevel() == 3) {
			items.add(mActivity.getString(R.string.string_organization_plaza_grand_funcation_number_one));
		}
		items.add(mActivity.getString(R.string.string_copy));
		if (ordinary && canInvite) {
			items.add(mActivity.getString(R.string.string_invite_to_org));
		}
		AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(mActivity, true,
				items.toArray(new String[items.size()]));
		creator.setItemClickListener(new TweetActionDialogListener(this, tweet, content));
		creator.showDialog();
	}

	/** Confirms a mute or blacklist of jid in the organization. */
	void showTwoButtonDialog(String jid, String title, String message, boolean blackList) {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(mActivity, true);
		creator.setTitle(title);
		creator.setMessage(message);
		creator.setLeftKeyListener(new ShutUpOrBlacklistAction(this, blackList, jid));
		creator.showDialog();
	}

	void inviteUserToOrganization(String jid) {
		Intent intent = new Intent(Events.ACTION_REQUEST_INVATE_USER_TO_ORGANIZATION);
		intent.putExtra("jid", jid);
		mActivity.sendBroadcast(intent);
	}

	public void onGetInvicationResult(int code, String name) {
		invicationName = name;
		mActivity.runOnUiThread(new InvitationResultRunnable2(this, code));
	}

	void showInvicationDialog() {
		BaseActivity current = ActivityManager.getActivityManager().getCurrentActivity();
		String content = String.format(current.getString(R.string.string_get_invication_success_content),
				android.net.Uri.decode(invicationName == null ? "" : invicationName));
		AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(current, false);
		creator.setTitle(current.getString(R.string.string_please_invication));
		creator.setMessage(content);
		creator.showDialog();
	}

	/** The novice organization recommended to a user without one. */
	void showOrgHeader() {
		View header = findViewById(R.id.rl_novice_org);
		if (header == null) {
			return;
		}
		if (currentOrg != null && TalreraService.instance.myOrganization == null) {
			header.setVisibility(View.VISIBLE);
			TextView name = (TextView) findViewById(R.id.tv_novice_org_name);
			if (name != null) {
				name.setText(currentOrg.getName());
			}
		} else {
			header.setVisibility(View.GONE);
		}
	}

	void showOrgAddSuccess(boolean isPass) {
		if (isPass) {
			ToastUtil2.getInstance().showCenterToast(mActivity.getString(R.string.string_join_org_sunccess));
			SHOW_TYPE = 1;
			changeView();
			showOrgHeader();
		} else {
			String content = mActivity.getString(R.string.string_organization_req_add_suc);
			if (currentOrg != null) {
				content = String.format(content, currentOrg.getName());
			}
			AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(mActivity, false);
			creator.setTitle(mActivity.getString(R.string.home_dialog_title));
			creator.setMessage(content);
			creator.showDialog();
		}
	}

	void requestJoinSelectedOrg() {
		if (currentOrg == null) {
			return;
		}
		App.joinOrgIndex = 0;
		Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_JION);
		intent.putExtra("id", currentOrg.getId());
		mActivity.sendBroadcast(intent);
	}

	@Override
	public void onClickCreateOrgBtn(RecommendOrgInfo org) {
		Intent intent = new Intent(mActivity, com.elvavan.cnmeach.module.organization.OrganizationDetailActivity.class);
		intent.putExtra("id", org.getOrgId());
		intent.putExtra("isCreate", false);
		mActivity.startMyActivity(intent);
	}

	private String myOrgId() {
		if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			return TalreraService.instance.myOrganization.getId();
		}
		return null;
	}

	private String shownOrgId() {
		if (SHOW_TYPE == 2) {
			return viewOrg != null ? viewOrg.getId() : viewOrgId;
		}
		return myOrgId();
	}

	void openOrgBox() {
		String orgid = myOrgId();
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(App.ctx.getString(R.string.TxtRaceTrackAddOrgFirst));
		} else {
			Intent intent = new Intent(mActivity, OrgBoxActivity.class);
			intent.putExtra("orgid", orgid);
			mActivity.startActivity(intent);
		}
	}

	void startRobber() {
		String orgid = myOrgId();
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(mActivity.getString(R.string.TxtRaceTrackAddOrgFirst));
		} else {
			Intent intent = new Intent(mActivity, RobberActivity.class);
			intent.putExtra("orgid", orgid);
			mActivity.startActivity(intent);
		}
	}

	void startOrgMaoXian() {
		String orgid = shownOrgId();
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(App.ctx.getString(R.string.string_maoxian_no_org));
		} else {
			Intent intent = new Intent(mActivity, OrgMaoXianActivity.class);
			intent.putExtra("orgid", orgid);
			mActivity.startActivity(intent);
		}
	}

	void startOrgKnowledge() {
		String orgid = myOrgId();
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(App.ctx.getString(R.string.string_knowledge_no_org));
		} else {
			Intent intent = new Intent(mActivity, OrgKnowledgeActivity.class);
			intent.putExtra("orgid", orgid);
			mActivity.startActivity(intent);
		}
	}

	void openChooseCard() {
		Intent intent = new Intent(mActivity, ChooiceCardActivity.class);
		intent.putExtra("orgid", shownOrgId());
		mActivity.startMyActivity(intent);
	}

	/** Picks the members a true-words question goes to. */
	void startOrgSendSelect() {
		Intent intent = new Intent(mActivity, PlazasendSelectUserForOrgMembersActivity.class);
		intent.putExtra("group", "1");
		intent.putExtra("org", shownOrgId());
		mActivity.startMyActivity(intent);
	}

	/** Dice ("1") or finger guessing ("2"), paid unless a free send is left. */
	void startGifRunWithType(String type) {
		boolean free = PlazaFreeTimer.TEMP_TATOLCOUNT > 0L && "1".equals(groupId);
		long price = 200L;
		if (TalreraService.instance != null && TalreraService.instance.mPlazaOrgPriceList != null) {
			price = TalreraService.instance.mPlazaOrgPriceList.getNjd();
		}
		if (!CoinUtil.hasEnoughTotalCoins(price) && !free) {
			String content = String.format(getResources().getString(R.string.string_plaza_send_fail_content),
					"" + (price - CoinUtil.getTotalCoins()));
			AlertDialogUtil dialog = new AlertDialogUtil(mActivity, false, false,
					getResources().getString(R.string.string_no_money_alert), content, null);
			dialog.setRightButtonName(mActivity.getString(R.string.dialog_cancel));
			dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialog.setRightKeyListener(new DismissDialogClickListener2(this, dialog));
			dialog.setLeftKeyListener(new WalletDialogClickListener(this, dialog));
			dialog.showDialog();
			return;
		}
		if (SHOW_TYPE == 0) {
			return;
		}
		Intent intent = new Intent(mActivity, GameGIfRunActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("isTop", false);
		intent.putExtra("group", groupId);
		intent.putExtra("org", SHOW_TYPE == 1 ? TalreraService.instance.myOrganization : viewOrg);
		mActivity.startMyActivity(intent);
	}

	/** Leaves a viewed organization. */
	public void clearViewOrgTrace(boolean switchToOrg) {
		viewOrg = null;
		viewOrgId = null;
		TalreraService.view_org_lastid = -1;
		TalreraService.view_org_reqtype = 0;
		TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME = 0;
		TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM = 0;
		TalreraService.VIEW_ORG_PLAZA_OTHER_USER = 0;
		TalreraService.clearAllRemainTweetForViewOrg();
		if (switchToOrg) {
			SHOW_TYPE = 1;
		}
	}

	public void clearViewOrgTrace() {
		clearViewOrgTrace(true);
	}

	// ---------------------------------------------------------------- service callbacks

	/**
	 * The service received a tweet list for the shown mode (isGroup: an organization's). The
	 * list itself is in the service's static vectors.
	 */
	public void onPlazaJxaTweetlist(int addMoreSize, boolean isChange, boolean isHasTop, boolean isGroup) {
		isFirstOpen = false;
		isLoading = false;
		Message msg = messageHandler.obtainMessage(13);
		Bundle b = new Bundle();
		b.putBoolean("isHasTop", isHasTop);
		b.putBoolean("isChange", isChange);
		b.putInt("addMoreSize", addMoreSize);
		b.putBoolean("group", isGroup);
		msg.setData(b);
		messageHandler.sendMessage(msg);
	}

	/**
	 * The car of an animate value, by the picture it draws: 33-47 arrive as CARS[2..16], 61-77 upgrade
	 * CARS[0..16] (61, 62: the pig and horse).
	 */
	static final ANIMTYPE[] CARS = { ANIMTYPE.FLY_PIG, ANIMTYPE.FLY_HORSE, ANIMTYPE.CAR_BYD, ANIMTYPE.CAR_QQ,
			ANIMTYPE.CAR_XL, ANIMTYPE.CAR_XMAO, ANIMTYPE.CAR_BENBEN, ANIMTYPE.CAR_ENZO, ANIMTYPE.CAR_KONE, ANIMTYPE.CAR_LP,
			ANIMTYPE.CAR_BSJ, ANIMTYPE.CAR_WEIHANG, ANIMTYPE.CAR_REGAL_GS, ANIMTYPE.CAR_CC, ANIMTYPE.CAR_CAMRY,
			ANIMTYPE.CAR_MONDEO, ANIMTYPE.CAR_MALIBU };
	/** The cars of animate 100-103, each with its own layout: bicycle, luxury car, supercar, the SUV of two. */
	static final ANIMTYPE[] OWN_CARS = { ANIMTYPE.Car_dan, ANIMTYPE.Car_hao, ANIMTYPE.Car_pao, ANIMTYPE.Car_shuang };

	/** A new tweet (isTop: a pinned one) arrived for the shown plaza. */
	public void onPlazaJxaNewmessage(Tweet tweet, boolean isTop) {
		if (isFirstOpen || tweet == null) {
			return;
		}
		// in plaza mode a post that is not pinned queues the arrival it announces
		boolean plaza = !isTop && SHOW_TYPE == 0;
		if (!isTop && tweet.getVoiceFlowers() != null && isOpened) {
			if (tweet.getVoiceFlowers().getFlowers() == 99L) {
				PlazaAnimationLauncher.playSendFlowerOne(tweet.getVoiceFlowers().getSenderFileId(),
						tweet.getVoiceFlowers().getReceiverFileId(), tweet.getVoiceFlowers().getFlowers());
			} else if (tweet.getVoiceFlowers().getFlowers() >= 999L) {
				PlazaAnimationLauncher.playSendFlowerTwo(tweet.getVoiceFlowers().getSenderFileId(),
						tweet.getVoiceFlowers().getReceiverFileId(), tweet.getVoiceFlowers().getFlowers());
			}
		} else if (plaza && (!TextUtils.isEmpty(tweet.getTeamName())
				|| tweet.getSwornCompleteList() != null && tweet.getSwornCompleteList().size() > 0)) {
			App.swornCompleteList = tweet.getSwornCompleteList();
			App.swornCompleteName = tweet.getTeamName();
			queueAnimation(ANIMTYPE.SWORN_COMPLETE, tweet.getSwornComplete(), null, null);
		}
		int animate = plaza ? tweet.getAnimate() : 0;
		switch (animate) {
		case 1:
			queueAnimation(ANIMTYPE.NEW_PEOPLE_KING, tweet, null, null);
			break;
		case 2:
			queueAnimation(ANIMTYPE.RICH_PEOPLE_KING, tweet, null, null);
			break;
		case 3:
			queueAnimation(ANIMTYPE.GODDESS_COMING, tweet, null, null);
			break;
		case 4:
			queueAnimation(ANIMTYPE.MEILI_KING, tweet, null, null);
			break;
		case 5:
			queueAnimation(ANIMTYPE.SUPER_MINGREN, tweet, null, null);
			break;
		case 6:
			queueAnimation(ANIMTYPE.ZHIZUN_MINGREN, tweet, null, null);
			break;
		case 7:
			queueAnimation(ANIMTYPE.PUTONG_MINGREN, tweet, null, null);
			break;
		case 8:
			queueAnimation(ANIMTYPE.QIXI_WELCOME, tweet, null, null);
			break;
		case 9:
			queueAnimation(ANIMTYPE.FLY_PIG, tweet, null, null);
			break;
		case 10:
			queueAnimation(ANIMTYPE.FLY_HORSE, tweet, null, null);
			break;
		default:
			if (animate >= 33 && animate <= 47) {
				queueAnimation(CARS[animate - 31], tweet, null, null);
			} else if (animate >= 61 && animate <= 77) {
				queueAnimation(ANIMTYPE.valueOf(CARS[animate - 61] + "_UPGRADE"), tweet, null, null);
			} else if (animate >= 100 && animate <= 103) {
				queueAnimation(OWN_CARS[animate - 100], tweet, null, null);
			}
			break;
		}
		Message msg = messageHandler.obtainMessage(12);
		Bundle b = new Bundle();
		b.putBoolean("isTop", isTop);
		b.putSerializable("mTweet", tweet);
		msg.setData(b);
		if (tweet.getMagicItem() != null && isTop) {
			messageHandler.sendMessageDelayed(msg, 350L);
		} else {
			messageHandler.sendMessage(msg);
		}
	}

	/** Unread counters of the other filters changed. */
	public void onOtherNewMessage() {
		if (!isFirstOpen) {
			flushPopSelectView();
		}
	}

	/** A pinned tweet (index 0 user, 1 system) was taken down. */
	public void onPlazaJxaHide(int position) {
		if (!isFirstOpen) {
			messageHandler.sendMessage(messageHandler.obtainMessage(14, position));
		}
	}

	public void onTopMessageChange() {
		if (!isFirstOpen) {
			messageHandler.sendEmptyMessage(19);
		}
	}

	public void onPlazaJxaGetTweetlistFail(String code) {
		isLoading = false;
		mActivity.runOnUiThread(new TweetRequestFailTask(this, code));
	}

	public void onSendFlowerSuccess(int code) {
		mActivity.runOnUiThread(new FlowerSendResultTask(this, code));
	}

	public void onPlazaPraiseVoiceResult(int code) {
		mActivity.runOnUiThread(new PraiseResultRunnable2(this, code));
	}

	public void onOrganizationShutUpResult(int code) {
		mActivity.runOnUiThread(new ShutUpToastRunnable2(this, code));
	}

	public void onAddOrganizationBlackListResult(int code) {
		mActivity.runOnUiThread(new BlackListToastRunnable2(this, code));
	}

	/** A plaza magic animation finished: the next queued one may start. */
	public void plazaMagicsAnimationEnd() {
		animRunning = false;
		handler.post(new AnimationQueueRunner(this));
	}

	// ---------------------------------------------------------------- plaza voice

	public static void clearAudioEnv() {
		curTweetItem = null;
		audioUrl = null;
		audioTime = null;
		curTweet = null;
	}

	public void initAudioButtom() {
		if (isPlaying()) {
			ViewHelper.hideView(audioIcon);
			actionButton.setVisibility(View.VISIBLE);
			setActionBackground(R.drawable.plaza_icon_stop);
		} else if (isPause()) {
			audioLenText.setText(audioTime);
			actionButton.setVisibility(View.VISIBLE);
			setActionBackground(R.drawable.plaza_icon_playing);
		}
	}

	void setActionBackground(int resId) {
		actionButton.setBackgroundResource(resId);
	}

	public void doStop(Message msg) {
		mActivity.runOnUiThread(new AudioIdleTask(this));
	}

	public void doPause() {
		mActivity.runOnUiThread(new AudioReadyRunnable(this));
	}

	void startAudioLoading() {
		mActivity.runOnUiThread(new AudioLoadingTask(this));
	}

	/** Playing or ready: the controls follow. */
	void postUiUpdateFlag(boolean loading) {
		if (loading) {
			mActivity.runOnUiThread(new AudioStateUpdateTask(this, true));
		} else {
			mActivity.runOnUiThread(new AudioPlayStartTask(this));
		}
	}

	/** Shows the time played of the current voice. */
	void updateHotVoiceCount(int position) {
		mActivity.runOnUiThread(new AudioTimeUpdateRunnable(this, position));
	}

	/** A voice row was tapped (the item is msg.obj): plays, pauses or resumes it. */
	synchronized void onAudioClick(Message msg) {
		PlazaSweetListItem item = (PlazaSweetListItem) msg.obj;
		if (item == null || item.mTweet == null) {
			return;
		}
		if (curTweetItem != null && curTweet != null && curTweet.getAudioUrl() != null
				&& curTweet.getAudioUrl().equals(item.mTweet.getAudioUrl())) {
			if (isPlaying()) {
				stopPlay(true);
			} else if (isPause()) {
				audioPlayer.resume();
			} else if (!isDownloading()) {
				playAudioUrl(curTweet.getAudioUrl());
			}
			return;
		}
		if (curTweetItem != null) {
			curTweetItem.doStop();
			stopPlay();
		}
		curTweetItem = item;
		curTweetItem.showPlayCount();
		curTweet = new Tweet();
		curTweet.setId(item.mTweet.getId());
		curTweet.setAudioLen(item.mTweet.getAudioLen());
		curTweet.setAudioUrl(item.mTweet.getAudioUrl());
		audioLenText.setText(TimeUtil.formatAudioDuration(NumberParseUtil.parseLongWithFallback(curTweet.getAudioLen(), 0)));
		playAudioUrl(curTweet.getAudioUrl());
	}

	/** The player started: the bar shows and the row turns to playing. */
	void handleAudioStart(Message msg) {
		ViewHelper.showView(animContainer);
		postUiUpdateFlag(false);
	}

	/** The player stopped by itself. */
	void handleAudioStop(Message msg) {
		mActivity.runOnUiThread(new AudioIdleTask(this));
	}

	/** A row's play bubble (arg1 1, the item is msg.obj) plays its voice; else the player pauses. */
	void handleAudioPause(Message msg) {
		if (msg.arg1 == 1) {
			onAudioClick(msg);
		} else {
			doPause();
		}
	}

	/** msg.arg1 is the position played, in milliseconds. */
	void showPlayProgress(Message msg) {
		updateHotVoiceCount(msg.arg1);
	}

	synchronized void playAudioUrl(String path) {
		if (path == null) {
			return;
		}
		Intent intent = new Intent(Events.ACTION_REQUEST_INCREAM_PLAY_PLAZA_VOICE);
		if (curTweet != null) {
			intent.putExtra("id", curTweet.getId());
		}
		mActivity.sendBroadcast(intent);
		if (audioPlayer != null && audioPlayer.isPlaying()) {
			audioPlayer.stop();
		}
		audioPlayer = new AudioPlayTask(mActivity, App.getBareFileId(path), App.AUDIO_PATH);
		audioPlayer.setAutoPlay(true);
		audioPlayer.setCallback(PlazaFragmentAudioCallbackManager.audioPlayTaskCallback);
		audioPlayer.start();
		audioUrl = path;
		if (!App.isRingModeEnable) {
			ToastUtil2.getInstance().showCenterToast(mActivity.getString(R.string.TxtSlientModeNotice));
		}
	}

	void pausePlay() {
		if (audioPlayer != null) {
			audioPlayer.pause();
		}
	}

	public static boolean isPlaying() {
		return audioPlayer != null && audioPlayer.isPlaying();
	}

	public static boolean isPause() {
		return audioPlayer != null && audioPlayer.isPaused();
	}

	public static boolean isDownloading() {
		return audioPlayer != null && audioPlayer.isDownloading();
	}

	public static void stopPlay() {
		if (audioPlayer != null) {
			audioPlayer.stop();
		}
	}

	/** true pauses, so a second tap resumes; false stops. */
	public void stopPlay(boolean realcancel) {
		if (audioPlayer != null) {
			if (realcancel) {
				audioPlayer.pause();
			} else {
				audioPlayer.stop();
			}
		}
	}

	public static void stopPlazaAudioPlay() {
		if (curTweetItem != null) {
			stopPlay();
		}
	}
}
