/*
 * Hosts the broadcast feed in one of three modes, picked by the static SHOW_TYPE: the public plaza
 * (TYPE_PLAZA), the user's own organization (TYPE_ORG), or another organization being viewed
 * (TYPE_VIEW_ORG). Service callbacks bring tweet lists, new messages, hide and top-message events,
 * and the view turns them into numbered Messages for mHandler. UI changes go through
 * activity.runOnUiThread helper runnables. Before each fresh request the view resets the service's
 * static paging fields and unread counters. Magic animations queue in animQueue or goldEggQueue
 * through addAnimAction and runAnimation, and voice playback toggles through one static
 * AudioPlayTask. The constructor registers a broadcast receiver that clear() unregisters.
 */
package com.elvavan.cnmeach.module.piazza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenor.view.image.AutoBgButton;
import com.caltenor.view.image.AutoBgImageView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.DatingRecordViewPageAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.PlazaFragmentOtherOrgTimer;
import com.elvavan.cnmeach.common.util.PlazaFreeTimer;
import com.elvavan.cnmeach.common.util.PlazaLogoutTimer;
import com.elvavan.cnmeach.common.util.PlazaOrgLogoutTimer;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.animation.PlazaAnimationLauncher;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.MyGameScrollView;
import com.elvavan.cnmeach.common.view.MyListView;
import com.elvavan.cnmeach.common.view.PageIndicator;
import com.elvavan.cnmeach.common.view.PlazaSweetListItem;
import com.elvavan.cnmeach.common.view.PullToRefreshListView;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.module.game.ChooiceCardActivity;
import com.elvavan.cnmeach.module.game.RacetrackActivity;
import com.elvavan.cnmeach.module.game.RobberActivity;
import com.elvavan.cnmeach.module.organization.OrgBoxActivity;
import com.elvavan.cnmeach.module.organization.OrgKnowledgeActivity;
import com.elvavan.cnmeach.module.organization.OrgMaoXianActivity;
import com.elvavan.cnmeach.module.organization.OrganizationActivity;
import com.elvavan.cnmeach.module.organization.OrganizationCreateActivity;
import com.elvavan.cnmeach.module.organization.TuiJianOrgListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.dalrira.ALMedal;
import net.dalrira.Gifts;
import net.dalrira.GoldEgg;
import net.dalrira.OrgHonor;
import net.dalrira.Organization;
import net.dalrira.RecommendOrgInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;

public class CopyOfPlazaaaaView extends LinearLayout implements
		View.OnClickListener, ImageWorkerManager.WorkerCallback,
		PopupHelper.PopupClosedListener,
		TuiJianOrgListAdapter.CreateOrgClickListener,
		TalreraService.MagicsAnimationCallback {
	/**
	 * Mode values for SHOW_TYPE. Every branch in this class tests SHOW_TYPE against these three,
	 * and openOrgMaoXian and openRacetrack switch on the raw values 1 and 2, so renumbering them
	 * would break those switches.
	 */
	public static final int TYPE_ORG = 1;
	public static final int TYPE_PLAZA = 0;
	public static final int TYPE_VIEW_ORG = 2;
	/**
	 * Formatted length of the paused clip. initAudioButtom writes it back into audio_len when it
	 * rebuilds the audio bar in the paused state.
	 */
	public static String audioTime;
	/**
	 * The only player for plaza voice clips, shared by every instance through static state.
	 * createAudioPlayer replaces it on each new clip, and isPlaying, isPause, isDownloading and
	 * stopPlay all return false or do nothing while it is null.
	 */
	private static AudioPlayTask audioPlayer;
	/**
	 * Partial copy of the tweet whose clip was last started, built by copyTweetInfo. togglePlay
	 * compares its audio URL against a tapped item, so it must be set whenever curTweetItem is
	 * set. clearAudioEnv clears both together.
	 */
	public static Tweet curTweet;
	public static PlazaSweetListItem curTweetItem;
	public static PopupWindow flowerPopupWindow;
	private static String FRAGMENT_TAG = "PlazaFragment";
	/**
	 * Static, so the mode outlives any one view instance and is read by every branch here.
	 * setShowType assigns it and also updates horse visibility and isViewOrgMode, so callers that
	 * assign it directly should also call setShowType.
	 */
	public static int SHOW_TYPE = TYPE_PLAZA;
	/**
	 * Id and stub of the organization being viewed in TYPE_VIEW_ORG. checkSpecPlazaMsg and
	 * handleOrgIntent rebuild viewOrg from intent extras, and clearViewOrgTrace nulls both.
	 */
	public static String viewOrgId = null;
	public static Organization viewOrg = null;
	/**
	 * While true, addViewForScroll neither attaches the list to showDataLl nor flushes it when the
	 * view scrolls in.
	 */
	private static boolean needFlushDefer = true;
	/**
	 * While true, the new-message, hide and top-change callbacks ignore their input. Arrival of a
	 * tweet list sets it to false, and doFirstRun uses it to choose between an initial request and
	 * flushForOpen.
	 */
	public static boolean isFirstOpen = true;
	public static boolean isSend = false;
	/**
	 * List position compared with the trim threshold in the new-message callbacks. The cached
	 * tweets are trimmed only when this is past the kept half or the feed is not open.
	 */
	static int lastY = 0;
	/**
	 * Pending magic animations in arrival order. Red packets and gold eggs go to goldEggQueue
	 * instead, so the two kinds queue separately. Both lists are static and shared by every
	 * instance.
	 */
	static ArrayList<AnimAction> animQueue = new ArrayList<AnimAction>();
	static ArrayList<AnimAction> goldEggQueue = new ArrayList<AnimAction>();
	/**
	 * Organization id sent with voice-play broadcasts. It is "0" in plaza mode and becomes the
	 * user's own organization id once a valid own organization is seen.
	 */
	public static String allOrgId = "0";
	/**
	 * While true, the new-message callbacks skip trimming the tweet cache, so rows under the
	 * user's finger are not removed.
	 */
	public static boolean isScrolling = false;
	public static String audioUrl = null;
	TextView allNewMessageTv;
	TextView systemNewMessageTv;
	TextView userNewMessageTv;
	TextView myNewMessageTv;
	private TextView orgNameTv;
	private TextView selectSystemTv;
	PlazaSweetListItem systemTopItem;
	PlazaSweetListItem userTopItem;
	ImageView bgLine;
	ImageView toBottomBtn;
	LinearLayout plazaLl;
	LinearLayout orgPlazaLl;
	private LinearLayout orgPlazaSelectLl;
	LinearLayout noOrgLl;
	private FrameLayout plazaOrgFl;
	private FrameLayout orgPlazaFl;
	TextView plazaOrgNum;
	TextView orgPlazaNum;
	private TextView orgTitleTv;
	TextView orgNewMessageIv;
	private TextView createTv;
	private TextView addTv;
	PopupWindow superTripsPopup;
	private MyListView tuijianOrgList;
	TuiJianOrgListAdapter tuijianOrgAdapter;
	private AutoBgButton tuijianOrgIcon;
	private TextView tuijianOrgMore;
	private TextView tuijianCreateOrgTxt;
	MyGameScrollView noOrgDetailsScroll;
	FrameLayout hudongLayout;
	private LinearLayout diceLayout;
	private LinearLayout caiquanLayout;
	private LinearLayout zhenxinhuaLayout;
	private ImageView hudongGameClose;
	private LinearLayout maoxianLayout;
	private LinearLayout jingsaiLayout;
	private LinearLayout qiangdaoLayout;
	private LinearLayout baoxiangLayout;
	private ImageButton backBtn;
	private LinearLayout leftLl;
	/**
	 * Name of the organization the user last asked to join, set by onClickCreateOrgBtn and used to
	 * format the pending-join dialog text in showJoinOrgResult.
	 */
	private String pendingOrgName;
	/**
	 * Right margin of the horse banner saved before hideHorseBanner sets it to 0, so
	 * showHorseBanner can restore it exactly.
	 */
	private int savedRightMargin;
	/**
	 * Toggle for the horse icon. The first tap expands the banner, and a tap while this is true
	 * opens the race track.
	 */
	private boolean isHorseShown;
	private ImageView orgTab;
	private ImageView plazaTab;
	/**
	 * Group argument passed to service requests: null for the public plaza and "1" for any
	 * organization feed. startGameGifRun also uses it to decide whether a free play applies.
	 */
	String requestGroup;
	private DatingRecordViewPageAdapter pageAdapter;
	PageIndicator pageIndicator;
	private PlazaSweetListItem hotItem1;
	private PlazaSweetListItem hotItem2;
	private PlazaSweetListItem hotItem3;
	public TextView audio_len;
	ViewPager viewPager;
	private String invicationName;
	private ImageView horseIcon;
	private FrameLayout horseLayout;
	private ImageView orgImg;
	private View rankPopupView;
	private PlaybackTurnAnimator playbackAnimator;
	FrameLayout audioButtonLayout;
	AnimationDrawable loadingAnim;
	private View audioCloseBtn;
	private ImageButton topSelectBtn;
	AutoBgImageView topWriteBtn;
	PullToRefreshListView pullRefreshListView;
	ListView listView;
	PlazaTweetAdapter adapter;
	private TextView titleTv;
	FrameLayout tweetTopLayout;
	LinearLayout showDataLl;
	LinearLayout otherLl;
	TextView noDataTv;
	public ImageView loading;
	ProgressBar progressBar;
	private LinearLayout plazaSelectLl;
	TextView newMessageIv;
	PopupWindow selectPopup;
	private View selectPopupView;
	private FrameLayout selectAllFl;
	private FrameLayout selectSystemFl;
	private FrameLayout selectUserFl;
	private FrameLayout selectMyFl;
	private FrameLayout selectMySendFl;
	public ImageButton voice_intro_buttom;
	private FrameLayout selectAudioFl;
	private FrameLayout selectOrgFlView;
	private FrameLayout selectMyOrgFl;
	private FrameLayout selectRecentOrgFl;
	private ImageLoader2 imageWorkerParams = null;
	/**
	 * Set by every request helper and checked before notifying the adapter and before accepting
	 * organization tweet lists, so an unopened view does not redraw its list.
	 */
	public boolean isOpened = false;
	private boolean isViewAttached = false;
	private boolean clickOpen = false;
	/**
	 * Set by flushing requests, so the next list render treats the load as a full refresh.
	 * addViewForScroll clears it.
	 */
	boolean isTopRefresh = false;
	/**
	 * True while this view is on screen. Flower animations for incoming messages start only when
	 * it is true, and removeViewForScroll leaves it true while an animation is still running.
	 */
	boolean isViewScrolledIn = false;
	/**
	 * Blocks new flower animations while a magic animation plays. plazaMagicsAnimationEnd clears
	 * it before running the next queued action.
	 */
	boolean isAnimating = false;
	int hotVoiceCount = 0;
	/**
	 * The three hot-voice views, indexed the same way as the service's hot-voice lists, so
	 * showHotSweet(i) fills sweetItems.get(i) from tweet i.
	 */
	ArrayList<PlazaSweetListItem> sweetItems = new ArrayList<PlazaSweetListItem>();
	/**
	 * Pages of the hot-voice ViewPager. resetHotPages rebuilds it with one to three of the hot
	 * items.
	 */
	private List<View> pageViews = new ArrayList<View>();
	ArrayList<RecommendOrgInfo> recommendOrgs = new ArrayList<RecommendOrgInfo>();
	/**
	 * Starts true on each instance, so the constructor requests recommended organizations once.
	 * clear() sets it back to true.
	 */
	private boolean needsRecommendLoad = true;
	boolean isGroupPending = false;
	/**
	 * Listens for recommended-organization, join and invite results. It is registered in the
	 * constructor and must be unregistered through clear().
	 */
	private BroadcastReceiver plazaReceiver = new OrganizationEventReceiver(this);
	private View.OnClickListener orgGameClickListener = new OrgGameClickListener(this);
	/**
	 * Callbacks use dispatchMessage on it, which runs handleMessage at once on the caller's
	 * thread. Only top tweets carrying a magic item go through sendMessageDelayed, which queues on
	 * the handler's looper.
	 */
	Handler mHandler = new PlazaMessageHandler(this);
	boolean toReadFlag = false;
	/**
	 * Message codes. onPlazaJxaGetTweetlistFail, onPlazaJxaViewHideForOrg and onSendFlowerSuccess
	 * send the literals 305, 306 and 307, which equal MSG_GET_TWEET_FAIL, MSG_VIEW_ORG_HIDE and
	 * MSG_SEND_FLOWER_SUCCESS, so changing a constant here does not change those senders.
	 */
	private final int MSG_TWEET_LIST_BASE = 100;
	private final int MSG_TWEET_LIST_ORG = 300;
	private final int MSG_PLAZA_REFRESH = 301;
	private final int MSG_PLAZA_NEW_TWEET = 302;
	private final int MSG_PLAZA_HIDE = 303;
	private final int MSG_PLAZA_OTHER = 304;
	private PlazaFragmentAudioCallbackManager.AudioCallback audioCallback = new AudioCallbackAdapter(this);
	boolean isListFlushed = false;
	private boolean isViewOrgMode = false;
	/**
	 * Filter codes matching TalreraService.reqtype as read in flushTitle: 0 all, 1 system, 3
	 * mentions, 4 own posts, 10 voice. Value 2, the user filter, has no constant here.
	 */
	private final int REQ_TYPE_ALL = 0; // 所有信息
	private final int REQ_TYPE_SYSTEM = 1; // 系统信息
	private final int REQ_TYPE_MY = 3; // @me
	private final int REQ_TYPE_MY_SEND = 4; // my send
	private final int REQ_TYPE_AUDIO = 10; // 声鉴
	private final int MSG_GET_TWEET_FAIL = 305;
	private final int MSG_VIEW_ORG_HIDE = 306;
	private final int MSG_SEND_FLOWER_SUCCESS = 307;
	Handler autoScrollHandler = new Handler();
	private final int AUTO_SCROLL_DELAY = 2500;
	int autoScrollIndex = 0;
	private Runnable autoScrollRunnable = new AutoScrollRunnable(this);
	/**
	 * Set by updateTopTweetFlag when the top tweet is not already in the adapter.
	 * plazaMagicsAnimationEnd reads it to decide whether to spin the top item's playback icon,
	 * then resets it.
	 */
	private boolean playTopAnimPending = false;
	PopupWindow rankPopup = null;
	Activity activity;
	public LayoutInflater layoutinflater;

	/**
	 * Order matters: activity is stored before registerPlazaReceiver needs it, and initViews
	 * creates the adapter and horseLayout that the following lines use. The final message 13 is
	 * dispatched synchronously, so the cached list renders before the constructor returns, with
	 * the group flag chosen from SHOW_TYPE.
	 */
	public CopyOfPlazaaaaView(Activity activity) {
		super(activity);
		TalreraService.ISNEWMESSAGE = false;
		this.activity = activity;
		registerPlazaReceiver();
		// needsRecommendLoad is true on every new instance, so this request is sent once per
		// construction.
		if (needsRecommendLoad) {
			needsRecommendLoad = false;
			requestRecommendOrgs();
		}
		layoutinflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutinflater.inflate(R.layout.plaza, this);
		initViews();
		listView.setAdapter(adapter);
		Message msg = new Message();
		msg.what = 13;
		Bundle b = new Bundle();
		b.putBoolean("isHasTop", true);
		b.putBoolean("isChange", true);
		b.putInt("addMoreSize", -1);
		if (SHOW_TYPE == TYPE_PLAZA) {
			b.putBoolean("group", false);
			horseLayout.setVisibility(View.GONE);
		} else if (SHOW_TYPE == TYPE_ORG || SHOW_TYPE == TYPE_VIEW_ORG) {
			b.putBoolean("group", true);
			horseLayout.setVisibility(View.VISIBLE);
		}
		msg.setData(b);
		mHandler.dispatchMessage(msg);
	}

	/**
	 * Only these three result actions reach plazaReceiver. Registering on the activity ties the
	 * receiver to it, and clear() must unregister it before the activity is destroyed.
	 */
	private void registerPlazaReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_RECOMMEND_ORG);
		filter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION);
		filter.addAction(Events.NOTIFY_UI_INVATE_USER_TO_ORGANIZATION_RESULT);
		activity.registerReceiver(plazaReceiver, filter);
	}

	/**
	 * A true result means membership took effect, and a short toast says so. Otherwise the request
	 * is pending, and a dialog shows the request-sent text, formatted with pendingOrgName when one
	 * was recorded. App.isUseNewDialog picks between the two dialog implementations.
	 */
	private void showJoinOrgResult(boolean joined) {
		if (joined) {
			ToastUtil2.getInstance().showCenterToast(
					App.ctx.getString(R.string.string_join_org_sunccess));
		} else {
			String content = getResources().getString(
					R.string.string_organization_req_add_suc);
			if (pendingOrgName != null) {
				content = String.format(content, pendingOrgName);
			}
			if (!App.isUseNewDialog) {
				AlertDialogUtil dialog = new AlertDialogUtil(ActivityManager
						.getActivityManager().getCurrentActivity(), false,
						false, App.ctx.getResources().getString(
								R.string.home_dialog_title), content, null);
				dialog.setCancelable(false);
				dialog.setLeftKeyListener(new JoinOrgDialogListener(this, dialog));
				dialog.showDialog();
			} else {
				AlertDialogCreator creator = AlertDialogCreator
						.createOneButtonNormalDialog(ActivityManager
								.getActivityManager().getCurrentActivity(),
								false);
				creator.setTitle(App.ctx.getString(R.string.home_dialog_title));
				creator.setMessage(content);
				creator.showDialog();
			}
		}
	}

	/**
	 * Binds the layout, wires click targets, builds the three hot-voice items, the pull-to-refresh
	 * list, the adapter, the popup views, the audio bar and the organization game buttons. The
	 * write button starts disabled with a greyed icon only in TYPE_ORG when the user has no valid
	 * own organization. Viewing another organization keeps it enabled.
	 */
	private void initViews() {
		orgImg = (ImageView) findViewById(R.id.org_img);
		topSelectBtn = (ImageButton) findViewById(R.id.btn_top_select);
		topWriteBtn = (AutoBgImageView) findViewById(R.id.btn_top_write);
		topSelectBtn.setOnClickListener(this);
		topWriteBtn.setOnClickListener(this);
		if (SHOW_TYPE == TYPE_PLAZA) {
			topWriteBtn.setBackgroundResource(R.drawable.guangc_icon_xie_bai);
			topWriteBtn.setEnabled(true);
		} else {
			topWriteBtn.setBackgroundResource(R.drawable.guangc_icon_jia_bai);
			topWriteBtn.setEnabled(true);
			if (SHOW_TYPE == TYPE_ORG
					&& (TalreraService.instance.myOrganization == null || !TalreraService.instance.myOrganization
							.isMyOrgAvalidate())) {
				topWriteBtn.setEnabled(false);
				topWriteBtn
						.setBackgroundResource(R.drawable.duimian_faction_icon_add_no);
			}
		}
		tweetTopLayout = (FrameLayout) findViewById(R.id.tweet_top);
		userTopItem = (PlazaSweetListItem) findViewById(R.id.user_top_item);
		systemTopItem = (PlazaSweetListItem) findViewById(R.id.system_top_item);
		bgLine = (ImageView) findViewById(R.id.bg_line);
		showDataLl = (LinearLayout) findViewById(R.id.showdata_ll);
		otherLl = (LinearLayout) findViewById(R.id.other_ll);
		noDataTv = (TextView) findViewById(R.id.nodata_tv);
		progressBar = (ProgressBar) findViewById(R.id.plaza_progressBar);
		plazaLl = (LinearLayout) findViewById(R.id.plaza_ll);
		orgPlazaLl = (LinearLayout) findViewById(R.id.org_plaza_ll);
		orgPlazaSelectLl = (LinearLayout) findViewById(R.id.org_plaza_select_ll);
		plazaOrgFl = (FrameLayout) findViewById(R.id.plaza_org_fl);
		orgPlazaFl = (FrameLayout) findViewById(R.id.org_plaza_fl);
		plazaOrgNum = (TextView) findViewById(R.id.plaza_org_num);
		orgPlazaNum = (TextView) findViewById(R.id.org_plaza_num);
		orgTitleTv = (TextView) findViewById(R.id.org_title_tv);
		orgNewMessageIv = (TextView) findViewById(R.id.org_newmessage_iv);
		noOrgLl = (LinearLayout) findViewById(R.id.no_org_ll);
		createTv = (TextView) findViewById(R.id.create_tv);
		addTv = (TextView) findViewById(R.id.add_tv);
		createTv.setText(Html.fromHtml("<u>"
				+ activity.getString(R.string.string_organization_create)
				+ "</u>"));
		addTv.setText(Html.fromHtml("<u>"
				+ activity.getString(R.string.string_add_organization) + "</u>"));
		plazaTab = (ImageView) findViewById(R.id.plaza_tab);
		orgTab = (ImageView) findViewById(R.id.org_tab);
		plazaSelectLl = (LinearLayout) findViewById(R.id.plaza_select_ll);
		newMessageIv = (TextView) findViewById(R.id.newmessage_iv);
		titleTv = (TextView) findViewById(R.id.title_tv);
		toBottomBtn = (ImageView) findViewById(R.id.to_bottom);
		toBottomBtn.setOnClickListener(this);
		plazaSelectLl.setOnClickListener(this);
		plazaOrgFl.setOnClickListener(this);
		orgPlazaFl.setOnClickListener(this);
		orgPlazaSelectLl.setOnClickListener(this);
		initViewPager();
		// The same three item instances go into pageViews for the pager and into sweetItems for
		// filling by index. resetHotPages only re-adds these objects, so no new views are ever
		// made for the pager.
		hotItem1 = new PlazaSweetListItem(activity, activity.getLayoutInflater());
		hotItem2 = new PlazaSweetListItem(activity, activity.getLayoutInflater());
		hotItem3 = new PlazaSweetListItem(activity, activity.getLayoutInflater());
		hotItem1.setHandler(mHandler);
		hotItem2.setHandler(mHandler);
		hotItem3.setHandler(mHandler);
		pageViews.add(hotItem1);
		pageViews.add(hotItem2);
		pageViews.add(hotItem3);
		sweetItems.add(hotItem1);
		sweetItems.add(hotItem2);
		sweetItems.add(hotItem3);
		createTv.setOnClickListener(this);
		addTv.setOnClickListener(this);
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
		pullRefreshListView.setChatView(false);
		pullRefreshListView.setPlazaFragment(true);
		// Transparent cache hint and no divider keep row backgrounds intact while scrolling.
		// Drawing cache is enabled on the inner list, not on the pull wrapper.
		listView = (ListView) pullRefreshListView.getRefreshableView();
		listView.setCacheColorHint(0);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setDrawingCacheEnabled(true);
		initTopSweet();
		// The adapter is created only when none exists. The constructor then attaches it to
		// listView after this method returns.
		if (adapter == null) {
			adapter = new PlazaTweetAdapter(activity, mHandler);
		}
		adapter.setImageWorker(ImageWorkerManager.getInstance());
		adapter.setImageWorkerParams(imageWorkerParams);
		setAbsListViewOnScrollListener(listView);
		pullRefreshListView.setOnRefreshListener(new PlazaRefreshListener(this));
		getPopSelectView();
		initAudioButtom();
		horseIcon = (ImageView) findViewById(R.id.horse_icon);
		horseLayout = (FrameLayout) findViewById(R.id.horse_layout);
		horseIcon.setOnClickListener(this);
		findViewById(R.id.horse_close).setOnClickListener(this);
		tuijianOrgList = (MyListView) findViewById(R.id.tuijian_org_list);
		tuijianOrgAdapter = new TuiJianOrgListAdapter(recommendOrgs,
				FRAGMENT_TAG, this, false);
		tuijianOrgList.setOnItemClickListener(new OrgItemClickListener(this));
		tuijianOrgList.setAdapter(tuijianOrgAdapter);
		tuijianOrgIcon = (AutoBgButton) findViewById(R.id.tuijian_orgicon_i_org_img);
		tuijianOrgIcon.setOnClickListener(orgGameClickListener);
		tuijianOrgMore = (TextView) findViewById(R.id.tuijian_org_more);
		tuijianOrgMore.setOnClickListener(orgGameClickListener);
		noOrgDetailsScroll = (MyGameScrollView) findViewById(R.id.no_org_details_activity);
		tuijianCreateOrgTxt = (TextView) findViewById(R.id.tuijian_txt_create_org);
		String html = "<a href=\"hello\">"
				+ activity.getString(R.string.string_you_hai_create_org)
				+ "</a>";
		tuijianCreateOrgTxt.setText(Html.fromHtml(html));
		tuijianCreateOrgTxt.setMovementMethod(LinkMovementMethod.getInstance());
		// Replace the link spans with a span that opens the create-organization page
		CharSequence text = tuijianCreateOrgTxt.getText();
		// Html.fromHtml yields a Spanned, so this check normally passes. Each URLSpan is rebuilt
		// as a CreateOrgLinkSpan over the same start and end offsets. clearSpans drops the
		// original spans, so only the replacements receive clicks.
		if (text instanceof Spannable) {
			int length = text.length();
			Spannable spannable = (Spannable) tuijianCreateOrgTxt.getText();
			URLSpan[] spans = spannable.getSpans(0, length, URLSpan.class);
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			builder.clearSpans();
			for (int i = 0; i < spans.length; i++) {
				URLSpan span = spans[i];
				builder.setSpan(new CreateOrgLinkSpan(span.getURL()),
						spannable.getSpanStart(span),
						spannable.getSpanEnd(span),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tuijianCreateOrgTxt.setText(builder);
		}
		noOrgDetailsScroll = (MyGameScrollView) findViewById(R.id.no_org_details_activity);
		hudongLayout = (FrameLayout) findViewById(R.id.hudong_layout);
		// All of these organization game entries share orgGameClickListener, which tells them
		// apart by the clicked view.
		diceLayout = (LinearLayout) findViewById(R.id.dice_layout);
		caiquanLayout = (LinearLayout) findViewById(R.id.caiquan_layout);
		zhenxinhuaLayout = (LinearLayout) findViewById(R.id.zhenxinhua_layout);
		hudongGameClose = (ImageView) findViewById(R.id.hudong_game_close);
		hudongGameClose.setOnClickListener(orgGameClickListener);
		caiquanLayout.setOnClickListener(orgGameClickListener);
		zhenxinhuaLayout.setOnClickListener(orgGameClickListener);
		diceLayout.setOnClickListener(orgGameClickListener);
		findViewById(R.id.plaza_main).setOnClickListener(orgGameClickListener);
		maoxianLayout = (LinearLayout) findViewById(R.id.maoxian_layout);
		jingsaiLayout = (LinearLayout) findViewById(R.id.jingsai_layout);
		qiangdaoLayout = (LinearLayout) findViewById(R.id.qiangdao_layout);
		baoxiangLayout = (LinearLayout) findViewById(R.id.baoxiang_layout);
		maoxianLayout.setOnClickListener(orgGameClickListener);
		jingsaiLayout.setOnClickListener(orgGameClickListener);
		qiangdaoLayout.setOnClickListener(orgGameClickListener);
		baoxiangLayout.setOnClickListener(orgGameClickListener);
		backBtn = (ImageButton) findViewById(R.id.ib_back);
		leftLl = (LinearLayout) findViewById(R.id.left_ll);
		backBtn.setOnClickListener(orgGameClickListener);
		leftLl.setOnClickListener(orgGameClickListener);
	}

	/**
	 * Posts the top tweet on the default EventBus as a GET_PIAZZA_SUPER_BROADCAST event.
	 * onPlazaJxaNewmessage calls it only for plaza tweets flagged as top.
	 */
	private void postSuperBroadcast(Tweet tweet) {
		ALXmppEvent event = new ALXmppEvent(
				ALXmppEventType.GET_PIAZZA_SUPER_BROADCAST);
		event.setData(tweet);
		EventBus.getDefault().post(event);
	}

	final void openChooseCardActivity() {
		ActivityManager.getActivityManager().getCurrentActivity()
				.startMyActivity(new Intent(activity, ChooiceCardActivity.class));
	}

	/**
	 * Maps a tweet's magic item id string to an animation. Ids 1 to 8, 23 and 24 queue the item
	 * with its jid and the sender name. Ids 9 to 17, 22, 25, 26, 30 and 31 queue the whole tweet.
	 * 18 loads a gift by the tweet's gift id, and 19 and 20 start flower animations directly
	 * without queuing. Any other id, or a missing item, does nothing. For example, attachMagicItem
	 * turns animate 9 into id "30", which queues FLY_PIG here.
	 */
	void playMagicAnimation(Tweet tweet) {
		if (tweet != null) {
			MagicItem item = tweet.getMagicItem();
			if (item != null && !StringUtil.isEmpty(item.getId())) {
				if (item.getId().equals("1")) {
					addAnimAction(ANIMTYPE.MAGIC_1, item, item.getJid(),
							tweet.getUsername());
				} else if (item.getId().equals("2")) {
					addAnimAction(ANIMTYPE.MAGIC_2, item, item.getJid(),
							tweet.getUsername());
				} else if (item.getId().equals("3")) {
					addAnimAction(ANIMTYPE.MAGIC_3, item, item.getJid(),
							tweet.getUsername());
				} else if (item.getId().equals("4")) {
					addAnimAction(ANIMTYPE.MAGIC_4, item, item.getJid(),
							tweet.getUsername());
				} else if (item.getId().equals("5")) {
					addAnimAction(ANIMTYPE.MAGIC_5, item, item.getJid(),
							tweet.getUsername());
				} else if (item.getId().equals("6")) {
					addAnimAction(ANIMTYPE.MAGIC_6, item, item.getJid(),
							tweet.getUsername());
				} else if (item.getId().equals("7")) {
					addAnimAction(ANIMTYPE.MERRY_CHRISMAS, item,
							item.getJid(), tweet.getUsername());
				} else if (item.getId().equals("8")) {
					addAnimAction(ANIMTYPE.HAPPY_NEW_YEAR, item,
							item.getJid(), tweet.getUsername());
				} else if (item.getId().equals("9")) {
					addAnimAction(ANIMTYPE.VIP_NUMBER_ONE, tweet, null, null);
				} else if (item.getId().equals("10")) {
					addAnimAction(ANIMTYPE.VIP_COMING, tweet, null, null);
				} else if (item.getId().equals("11")) {
					addAnimAction(ANIMTYPE.NEW_PEOPLE_KING, tweet, null, null);
				} else if (item.getId().equals("12")) {
					addAnimAction(ANIMTYPE.RICH_PEOPLE_KING, tweet, null, null);
				} else if (item.getId().equals("13")) {
					addAnimAction(ANIMTYPE.GODDESS_COMING, tweet, null, null);
				} else if (item.getId().equals("14")) {
					addAnimAction(ANIMTYPE.MEILI_KING, tweet, null, null);
				} else if (item.getId().equals("15")) {
					addAnimAction(ANIMTYPE.SUPER_MINGREN, tweet, null, null);
				} else if (item.getId().equals("16")) {
					addAnimAction(ANIMTYPE.ZHIZUN_MINGREN, tweet, null, null);
				} else if (item.getId().equals("17")) {
					addAnimAction(ANIMTYPE.PUTONG_MINGREN, tweet, null, null);
				} else if (item.getId().equals("18")) {
					// With no gift id nothing is queued, so a UFO animation never starts with a
					// null gift lookup.
					String giftId = tweet.getGiftid();
					if (giftId != null) {
						Gifts gift = App.dbUtil.loadCurGiftById(giftId);
						addAnimAction(ANIMTYPE.UFO, gift, null, null);
					}
				} else if (item.getId().equals("19")) {
					PlazaAnimationLauncher.playSendFlowerOne(tweet
							.getVoiceFlowers().getSenderFileId(), tweet
							.getVoiceFlowers().getReceiverFileId(), tweet
							.getVoiceFlowers().getFlowers());
				} else if (item.getId().equals("20")) {
					PlazaAnimationLauncher.playSendFlowerTwo(tweet
							.getVoiceFlowers().getSenderFileId(), tweet
							.getVoiceFlowers().getReceiverFileId(), tweet
							.getVoiceFlowers().getFlowers());
				} else if (item.getId().equals("21")) { // 结义
					// The sworn-team animation reads its member list and team name from these App
					// statics, so they are set before the action is queued.
					App.swornCompleteList = tweet.getSwornCompleteList();
					App.swornCompleteName = tweet.getTeamName();
					addAnimAction(ANIMTYPE.SWORN_COMPLETE,
							tweet.getSwornComplete(), null, null);
				} else if (item.getId().equals("22")) {
					addAnimAction(ANIMTYPE.SUPER_PALACE, tweet, null, null);
				} else if (item.getId().equals("23")) {
					addAnimAction(ANIMTYPE.MAGIC_7, item, item.getJid(),
							tweet.getUsername());
				} else if (item.getId().equals("24")) {
					addAnimAction(ANIMTYPE.MAGIC_8, item, item.getJid(),
							tweet.getUsername());
				} else if (item.getId().equals("25")) {
					addAnimAction(ANIMTYPE.QIXI_WELCOME, tweet, null, null);
				} else if (item.getId().equals("26")) {
					addAnimAction(ANIMTYPE.KONG_MING_DENG, tweet, null, null);
				} else if (item.getId().equals("30")) {
					addAnimAction(ANIMTYPE.FLY_PIG, tweet, null, null);
				} else if (item.getId().equals("31")) {
					addAnimAction(ANIMTYPE.FLY_HORSE, tweet, null, null);
				}
			}
		}
	}

	/**
	 * Only gifts reporting themselves available reach GiftPopManager. A null or unavailable gift
	 * is dropped silently.
	 */
	public void showGiftView(BaseActivity activity, PlazaGift gift) {
		if (gift != null && gift.isAvaliable()) {
			GiftPopManager.getInstance().showPlazaGiftFileUpdate(activity,
					this, gift, FRAGMENT_TAG, null);
		}
	}

	public void showMedalView(ALMedal medal) {
		BaseActivity currentActivity = ActivityManager.getActivityManager()
				.getCurrentActivity();
		GiftPopManager.getInstance().showMedalHonor(currentActivity, this,
				medal, FRAGMENT_TAG, null);
	}

	public void showOrgHonorView(OrgHonor orgHonor) {
		BaseActivity currentActivity = ActivityManager.getActivityManager()
				.getCurrentActivity();
		GiftPopManager.getInstance().showOrgHonor(currentActivity, this,
				orgHonor, FRAGMENT_TAG, null);
	}

	/**
	 * In plaza mode it opens the compose screen. jid and nick are added only when jid is non-null,
	 * and imagefileid only alongside them. Before leaving, it hides the audio bar. In either
	 * organization mode it shows the rank selection popup instead of composing.
	 */
	public void gotoSend(String jid, String nick, String imagefileid) {
		BaseActivity currentActivity = ActivityManager.getActivityManager()
				.getCurrentActivity();
		if (SHOW_TYPE == TYPE_PLAZA) {
			Intent intent = new Intent(activity, PlazaSendActivity.class);
			if (jid != null) {
				intent.putExtra("jid", jid);
				intent.putExtra("nick", nick);
				if (imagefileid != null) {
					intent.putExtra("imagefileid", imagefileid);
				}
			}
			UmengUtils.onEvent(activity, "VIEW_PALAZA_BROCAST_PAGE", null, null);
			hideAudioButtons();
			ViewHelper.hideView(audioButtonLayout);
			clearTopAudioState();
			currentActivity.startMyActivity(intent);
		} else if (SHOW_TYPE == TYPE_ORG) {
			showRankSelectPopup();
		} else {
			showRankSelectPopup();
		}
	}

	/**
	 * Does nothing offline, after logoff or before login. A flushing request shows the progress
	 * area and clears the adapter's view cache before asking the service, so stale rows are not
	 * reused.
	 */
	public void requestTweetList(boolean flush) {
		if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
			if (flush) {
				isTopRefresh = true;
				otherLl.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				noDataTv.setVisibility(View.GONE);
				PlazaTweetAdapter.clearViewCache();
			}
			isOpened = true;
			flushPopSelectView();
			TalreraService.instance.requestTweet(requestGroup);
		}
	}

	/**
	 * Same gate as requestTweetList. It always shows the progress area, because a plaza login
	 * returns a full list rather than a page.
	 */
	public void requestPlazaLogin() {
		if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
			isOpened = true;
			otherLl.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			noDataTv.setVisibility(View.GONE);
			TalreraService.instance.requestPlaza(requestGroup);
		}
	}

	/**
	 * Image workers call back off the UI thread, so the result is handed to ImageLoadRunnable on
	 * the activity's UI thread before any view is touched.
	 */
	@Override
	public void iwCallback(ImageWorkerParams params) {
		activity.runOnUiThread(new ImageLoadRunnable(this, params));
	}

	final void refreshOnUiThread() {
		activity.runOnUiThread(new UpdateViewVisibilityRunnable(this));
	}

	/**
	 * Re-renders after a mode switch. Leaving a feed starts that feed's logout timer, and entering
	 * one stops its timer. If already logged in to the target feed, message 13 redraws from cache.
	 * Otherwise the service's paging fields (reqtype 0, lastid -1, unread counters 0) are reset
	 * and a login is requested. TYPE_ORG without a valid own organization shows the
	 * no-organization panel with a disabled write button.
	 */
	public void changeView() {
		refreshOnUiThread();
		flushTitle();
		flushPopSelectView();
		topWriteBtn.setEnabled(true);
		if (SHOW_TYPE == TYPE_PLAZA) {
			if (App.isLoginOrgPlaza) {
				PlazaOrgLogoutTimer.startTimer();
			}
			orgPlazaNum.setVisibility(View.GONE);
			if (App.isLoginPlaza) {
				PlazaLogoutTimer.stopTimer();
				Message msg = new Message();
				msg.what = 13;
				Bundle b = new Bundle();
				b.putBoolean("isHasTop", true);
				b.putBoolean("isChange", true);
				b.putInt("addMoreSize", -1);
				b.putBoolean("group", false);
				msg.setData(b);
				mHandler.dispatchMessage(msg);
			} else {
				requestGroup = null;
				TalreraService.reqtype = 0;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_ANDME = 0;
				TalreraService.PLAZA_OTHER_SYSTEM = 0;
				TalreraService.PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			}
		} else if (SHOW_TYPE == TYPE_ORG) {
			if (App.isLoginPlaza) {
				PlazaLogoutTimer.startTimer();
			}
			plazaOrgNum.setVisibility(View.GONE);
			if (App.isLoginOrgPlaza) {
				PlazaOrgLogoutTimer.stopTimer();
				Message msg = new Message();
				msg.what = 13;
				Bundle b = new Bundle();
				b.putBoolean("isHasTop", true);
				b.putBoolean("isChange", true);
				b.putInt("addMoreSize", -1);
				b.putBoolean("group", true);
				msg.setData(b);
				mHandler.dispatchMessage(msg);
			} else if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				noOrgLl.setVisibility(View.GONE);
				noOrgDetailsScroll.setVisibility(View.GONE);
				requestGroup = "1";
				PlazaOrgLogoutTimer.stopTimer();
				TalreraService.org_reqtype = 0;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
				TalreraService.ORG_PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			} else {
				// 我的组织不存在或者已过期
				showDataLl.setVisibility(View.GONE);
				otherLl.setVisibility(View.GONE);
				noOrgDetailsScroll.setVisibility(View.VISIBLE);
				topWriteBtn.setEnabled(false);
				topWriteBtn
						.setBackgroundResource(R.drawable.duimian_faction_icon_add_no);
				showTopSweet();
			}
		} else {
			showViewOrgPlaza();
		}
	}

	/**
	 * First open issues the mode's initial request after resetting paging state. The view-org
	 * branch requests the viewed organization's tweets instead of logging in. Later opens go
	 * through flushForOpen.
	 */
	public void doFirstRun() {
		if (isFirstOpen) {
			if (SHOW_TYPE == TYPE_PLAZA) {
				requestGroup = null;
				PlazaLogoutTimer.stopTimer();
				TalreraService.reqtype = 0;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_ANDME = 0;
				TalreraService.PLAZA_OTHER_SYSTEM = 0;
				TalreraService.PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
				isViewOrgMode = false;
			} else if (SHOW_TYPE == TYPE_ORG) {
				requestGroup = "1";
				PlazaOrgLogoutTimer.stopTimer();
				TalreraService.org_reqtype = 0;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
				TalreraService.ORG_PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
				isViewOrgMode = false;
			} else if (SHOW_TYPE == TYPE_VIEW_ORG) {
				requestGroup = "1";
				PlazaFragmentOtherOrgTimer.stopTimer();
				requestViewOrgTweets();
				isViewOrgMode = true;
			}
		} else {
			flushForOpen();
		}
	}

	/**
	 * When attached and the list is not yet inside showDataLl, it adds the list and either redraws
	 * from cache (already logged in) or resets paging and logs in. In view-org mode,
	 * view_org_lastid of -1 means nothing is cached, so the viewed organization is requested.
	 * Otherwise the cache is drawn and a non-flushing refresh follows. When not attached, it only
	 * stops timers and logs in if needed.
	 */
	public void flushForOpen() {
		isOpened = true;
		refreshOnUiThread();
		flushTitle();
		showTopSweet();
		flushPopSelectView();
		if (isViewAttached) {
			if (showDataLl.getChildCount() == 0) {
				showDataLl.addView(pullRefreshListView,
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				if (SHOW_TYPE == TYPE_PLAZA) {
					isViewOrgMode = false;
					requestGroup = null;
					if (App.isLoginPlaza) {
						PlazaLogoutTimer.stopTimer();
						flushView(-1, true, false);
						showTopSweet();
					} else {
						requestGroup = null;
						TalreraService.reqtype = 0;
						TalreraService.lastid = -1;
						TalreraService.PLAZA_OTHER_ANDME = 0;
						TalreraService.PLAZA_OTHER_SYSTEM = 0;
						TalreraService.PLAZA_OTHER_USER = 0;
						requestPlazaLogin();
					}
				} else if (SHOW_TYPE == TYPE_ORG) {
					isViewOrgMode = false;
					requestGroup = "1";
					if (TalreraService.instance.myOrganization != null
							&& TalreraService.instance.myOrganization
									.isMyOrgAvalidate()) {
						noOrgLl.setVisibility(View.GONE);
						noOrgDetailsScroll.setVisibility(View.GONE);
						if (App.isLoginOrgPlaza) {
							PlazaOrgLogoutTimer.stopTimer();
							flushView(-1, true, true);
							showTopSweet();
						} else {
							requestGroup = "1";
							TalreraService.org_reqtype = 0;
							TalreraService.org_lastid = -1;
							TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
							TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
							TalreraService.ORG_PLAZA_OTHER_USER = 0;
							requestPlazaLogin();
						}
					} else {
						showDataLl.setVisibility(View.GONE);
						otherLl.setVisibility(View.GONE);
						noOrgDetailsScroll.setVisibility(View.VISIBLE);
						showTopSweet();
					}
				} else {
					PlazaFragmentOtherOrgTimer.stopTimer();
					isViewOrgMode = true;
					noOrgLl.setVisibility(View.GONE);
					noOrgDetailsScroll.setVisibility(View.GONE);
					if (TalreraService.view_org_lastid == -1) {
						if (viewOrg != null) {
							viewOrgId = viewOrg.getId();
							String name = viewOrg.getName();
							orgTitleTv.setText(name);
							requestViewOrgTweets();
						}
					} else {
						flushView(-1, true, true);
						showTopSweet();
						resetViewOrgIds();
						requestSpecOrgTweetList(false, viewOrgId);
					}
				}
			}
		} else if (SHOW_TYPE == TYPE_PLAZA) {
			PlazaLogoutTimer.stopTimer();
			isViewOrgMode = false;
			if (!App.isLoginPlaza) {
				requestGroup = null;
				TalreraService.reqtype = 0;
				TalreraService.lastid = -1;
				TalreraService.PLAZA_OTHER_ANDME = 0;
				TalreraService.PLAZA_OTHER_SYSTEM = 0;
				TalreraService.PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			}
		} else if (SHOW_TYPE == TYPE_ORG) {
			isViewOrgMode = false;
			PlazaOrgLogoutTimer.stopTimer();
			if (!App.isLoginOrgPlaza
					&& TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				requestGroup = "1";
				TalreraService.org_reqtype = 0;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
				TalreraService.ORG_PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			}
		} else {
			isViewOrgMode = true;
			requestViewOrgTweets();
			PlazaFragmentOtherOrgTimer.stopTimer();
		}
	}

	/**
	 * An animation still running keeps the view marked as scrolled in, so queued animations are
	 * not cut off mid-play.
	 */
	public void removeViewForScroll() {
		if (!isAnimating) {
			isViewScrolledIn = false;
		}
	}

	/**
	 * Marks the view visible and, unless needFlushDefer is set, attaches and redraws the list.
	 * Pending animations resume only after the first list has arrived (isFirstOpen false) and the
	 * feed is open. Then the current feed's logout timer is stopped, and a login is requested if
	 * the session lapsed.
	 */
	public void addViewForScroll() {
		isViewScrolledIn = true;
		isTopRefresh = false;
		if (!needFlushDefer) {
			if (showDataLl.getChildCount() == 0) {
				showDataLl.addView(pullRefreshListView,
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			flushView(-1, true, false);
			showTopSweet();
		}
		if (!isFirstOpen && isOpened) {
			runAnimation();
		}
		if (SHOW_TYPE == TYPE_PLAZA) {
			if (isOpened) {
				PlazaLogoutTimer.stopTimer();
				if (!App.isLoginPlaza) {
					requestGroup = null;
					TalreraService.reqtype = 0;
					TalreraService.lastid = -1;
					TalreraService.PLAZA_OTHER_ANDME = 0;
					TalreraService.PLAZA_OTHER_SYSTEM = 0;
					TalreraService.PLAZA_OTHER_USER = 0;
					requestPlazaLogin();
				}
			}
		} else if (SHOW_TYPE == TYPE_ORG && isOpened) {
			PlazaOrgLogoutTimer.stopTimer();
			if (!App.isLoginOrgPlaza) {
				TalreraService.org_reqtype = 0;
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
				TalreraService.ORG_PLAZA_OTHER_USER = 0;
				requestPlazaLogin();
			}
		}
	}

	/**
	 * 更新广场title
	 */
	public void flushTitle() {
		// The title follows the active filter: plaza filters read TalreraService.reqtype,
		// organization filters read org_reqtype, and view-org mode defers to flushViewOrgTitle. An
		// unlisted filter value leaves the previous title in place.
		if (SHOW_TYPE == TYPE_PLAZA) {
			if (TalreraService.reqtype == 0) {
				titleTv.setText(activity.getString(R.string.string_plaza));
			} else if (TalreraService.reqtype == 1) {
				titleTv.setText(activity
						.getString(R.string.string_plaza_select_system));
			} else if (TalreraService.reqtype == 2) {
				titleTv.setText(activity
						.getString(R.string.string_plaza_select_user));
			} else if (TalreraService.reqtype == 3) {
				titleTv.setText("@"
						+ activity.getString(R.string.string_plaza_select_my));
			} else if (TalreraService.reqtype == 4) {
				titleTv.setText(activity
						.getString(R.string.string_plaza_select_my_send));
			} else if (TalreraService.reqtype == 10) {
				titleTv.setText(activity
						.getString(R.string.string_plaza_select_audio));
			}
		} else if (SHOW_TYPE == TYPE_ORG) {
			// Filter 0 in org mode shows the organization's own name, or the generic organization
			// label when the user has none valid. Values 10 and 11 both map to the voice title.
			if (TalreraService.org_reqtype == 0) {
				if (TalreraService.instance.myOrganization != null
						&& TalreraService.instance.myOrganization
								.isMyOrgAvalidate()) {
					String name = TalreraService.instance.myOrganization
							.getName();
					orgTitleTv.setText(name);
				} else {
					orgTitleTv.setText(activity
							.getString(R.string.string_organization));
				}
			} else if (TalreraService.org_reqtype == 1) {
				orgTitleTv.setText(activity
						.getString(R.string.string_plaza_org_select_system));
			} else if (TalreraService.org_reqtype == 2) {
				orgTitleTv.setText(activity
						.getString(R.string.string_plaza_select_user));
			} else if (TalreraService.org_reqtype == 3) {
				orgTitleTv.setText("@"
						+ activity.getString(R.string.string_plaza_select_my));
			} else if (TalreraService.org_reqtype == 4) {
				orgTitleTv.setText(activity
						.getString(R.string.string_plaza_select_my_send));
			} else if (TalreraService.org_reqtype == 10
					|| TalreraService.org_reqtype == 11) {
				orgTitleTv.setText(activity
						.getString(R.string.string_plaza_select_audio));
			}
		} else {
			flushViewOrgTitle();
		}
	}

	/**
	 * Runs on the current activity's UI thread, which may differ from the activity that built this
	 * view. Callers pass -1 as lastY to mean no saved scroll position.
	 */
	public void flushView(int lastY, boolean isChange, boolean isview) {
		ActivityManager.getActivityManager().getCurrentActivity()
				.runOnUiThread(new PlazaTweetListRefresher(this, isChange, isview, lastY));
	}

	public void addView(Tweet msg) {
		activity.runOnUiThread(new TweetListRefresher(this, msg));
	}

	public void topTweetChange() {
		activity.runOnUiThread(new TopTweetRefresher(this));
	}

	public void hideTopSweet(int lastY) {
		activity.runOnUiThread(new TweetBarHideTask(this, lastY));
	}

	public void showTopSweet() {
		activity.runOnUiThread(new TweetRefreshRunnable(this));
	}

	/**
	 * Re-inflates the filter popup on every call, so widget references and listeners are rebound
	 * each time the popup opens. The system filter row is shown only in plaza mode, and the
	 * org-mode label is set even while it is hidden.
	 */
	final void getPopSelectView() {
		selectPopupView = App.layoutinflater.inflate(
				R.layout.plaza_select_popup, null);
		selectMyOrgFl = (FrameLayout) selectPopupView
				.findViewById(R.id.select_my_org_fl);
		selectRecentOrgFl = (FrameLayout) selectPopupView
				.findViewById(R.id.select_recent_org_fl);
		selectMyOrgFl.setOnClickListener(new SelectMyOrgClickListener(this));
		selectRecentOrgFl.setOnClickListener(new SelectRecentOrgClickListener(this));
		selectAllFl = (FrameLayout) selectPopupView
				.findViewById(R.id.select_all_fl);
		selectSystemFl = (FrameLayout) selectPopupView
				.findViewById(R.id.select_system_fl);
		selectUserFl = (FrameLayout) selectPopupView
				.findViewById(R.id.select_user_fl);
		selectMyFl = (FrameLayout) selectPopupView
				.findViewById(R.id.select_my_fl);
		selectMySendFl = (FrameLayout) selectPopupView
				.findViewById(R.id.select_my_send_fl);
		selectAudioFl = (FrameLayout) selectPopupView
				.findViewById(R.id.select_audio_fl);
		selectSystemTv = (TextView) selectPopupView
				.findViewById(R.id.select_system);
		allNewMessageTv = (TextView) selectPopupView
				.findViewById(R.id.select_all_newmessage_tv);
		systemNewMessageTv = (TextView) selectPopupView
				.findViewById(R.id.select_system_newmessage_tv);
		userNewMessageTv = (TextView) selectPopupView
				.findViewById(R.id.select_user_newmessage_tv);
		myNewMessageTv = (TextView) selectPopupView
				.findViewById(R.id.select_my_newmessage_tv);
		orgNameTv = (TextView) selectPopupView.findViewById(R.id.org_name);
		selectOrgFlView = (FrameLayout) selectPopupView
				.findViewById(R.id.select_org_or_view_org_fl);
		selectOrgFlView.setOnClickListener(new RefreshClickListener(this));
		((TextView) selectPopupView.findViewById(R.id.select_my)).setText(" @ "
				+ activity.getString(R.string.string_plaza_select_my));
		if (SHOW_TYPE == TYPE_PLAZA) {
			selectSystemFl.setVisibility(View.VISIBLE);
			selectSystemTv.setText(activity
					.getString(R.string.string_plaza_select_system));
		} else if (SHOW_TYPE == TYPE_ORG) {
			selectSystemFl.setVisibility(View.GONE);
			selectSystemTv.setText(activity
					.getString(R.string.string_plaza_org_select_system));
		} else {
			selectSystemFl.setVisibility(View.GONE);
			selectSystemTv.setText(activity
					.getString(R.string.string_plaza_org_select_system));
		}
		selectAllFl.setOnClickListener(new SendMessageZeroClickListener(this));
		selectSystemFl.setOnClickListener(new SendMessageOneClickListener(this));
		selectUserFl.setOnClickListener(new SendMessageTwoClickListener(this));
		selectMyFl.setOnClickListener(new SendMessageThreeClickListener(this));
		selectMySendFl.setOnClickListener(new SendMessageTwoAltClickListener(this));
		selectAudioFl.setOnClickListener(new SendMessageFourClickListener(this));
		flushPopSelectView();
	}

	public void flushPopSelectView() {
		activity.runOnUiThread(new UpdatePopSelectBarRunnable(this));
	}

	/**
	 * Callers pass 0 for plaza-side activity noticed while in org mode and 1 for organization
	 * activity noticed while in plaza mode.
	 */
	private void showNewMessageFlag(int type) {
		activity.runOnUiThread(new BadgeVisibilityUpdater(this, type));
	}

	public void runAnimation() {
		activity.runOnUiThread(new PlazaAnimRunner(this));
	}

	/**
	 * Red packets and gold eggs go to goldEggQueue, and obj must then be a GoldEgg, because its
	 * ani value is read and "1" marks the action as an egg. Every other type goes to animQueue.
	 * Both paths call runAnimation right away, so a new action starts if nothing is playing.
	 */
	void addAnimAction(ANIMTYPE type, Object obj, String jid,
			String sendJid) {
		// 红包和金蛋使用单独的队列
		if (type != ANIMTYPE.REDPACKET && type != ANIMTYPE.GOLDEGG) {
			AnimAction action = new AnimAction();
			action.type = type;
			action.obj = obj;
			action.jid = jid;
			action.sendJid = sendJid;
			animQueue.add(action);
			runAnimation();
		} else {
			boolean isEgg = "1".equals(((GoldEgg) obj).getAni());
			AnimAction action = new AnimAction();
			action.isEgg = isEgg;
			action.type = type;
			action.obj = obj;
			action.jid = jid;
			action.sendJid = sendJid;
			goldEggQueue.add(action);
			runAnimation();
		}
	}

	/**
	 * Handles the header, tab, write, create or join, scroll-to-bottom and horse-banner clicks.
	 * Tab switches hide the audio bar, then change mode, redraw with changeView and resume
	 * animations.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plaza_select_ll:
			getPopSelectView();
			selectPopup = PopUtil.getPlazaSelectPopupWindowWithView(mHandler,
					activity, selectPopupView);
			selectPopup.showAsDropDown(plazaSelectLl, -10, 3);
			UmengUtils.onEvent(activity, "SEACH_PLAZA_MSG_SELECT", null, null);
			break;
		// allOrgId changes only for a valid own organization. isViewOrgMode then decides whether
		// the org tab returns to the viewed organization or to the user's own.
		case R.id.plaza_org_fl: // 切换到组织广场
			hideAudioButtons();
			ViewHelper.hideView(audioButtonLayout);
			clearTopAudioState();
			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) { // 检查组织是否有效
				allOrgId = TalreraService.instance.myOrganization.getId();
			}
			if (SHOW_TYPE != TYPE_ORG) {
			}
			if (isViewOrgMode) {
				SHOW_TYPE = TYPE_VIEW_ORG;
				setShowType(TYPE_VIEW_ORG);
			} else {
				SHOW_TYPE = TYPE_ORG;
				setShowType(TYPE_ORG);
			}
			updateOrgIcon();
			changeView();
			runAnimation();
			break;
		case R.id.org_plaza_fl: // 回退到广场
			if (SHOW_TYPE != TYPE_PLAZA) {
				hideAudioButtons();
				ViewHelper.hideView(audioButtonLayout);
				clearTopAudioState();
				allOrgId = "0";
				SHOW_TYPE = TYPE_PLAZA;
				setShowType(TYPE_PLAZA);
				changeView();
				runAnimation();
			}
			break;
		case R.id.org_plaza_select_ll:
			showOrgSelectPopup();
			break;
		case R.id.btn_top_select:
			topSelectBtn
					.setBackgroundResource(R.drawable.square_toolbar_left_press);
			// The toolbar popup is built once and reused, unlike the header popup, which is
			// rebuilt from getPopSelectView on each tap.
			if (selectPopup == null) {
				selectPopup = PopUtil.getPlazaSelectPopupWindow(mHandler,
						activity);
			}
			selectPopup.showAsDropDown(topSelectBtn, -20, 3);
			UmengUtils.onEvent(activity, "SEACH_PLAZA_MSG_SELECT", null, null);
			break;
		case R.id.btn_top_write:
			gotoSend(null, null, null);
			break;
		// Compares the required experience level with the user's level, which counts as 0 when the
		// vcard has none. For example, a required 5 against the user's 3 shows the
		// not-enough-level dialog with "5". A level of 5 or more opens the create screen.
		case R.id.create_tv: {
			int expLevel = Integer
					.parseInt(TalreraService.instance.mOrganizationInfor
							.getExplevel());
			String level;
			int myLevel;
			if (App.myVcard.getExperience() != null
					&& !StringUtil.isEmpty(level = App.myVcard.getExperience()
							.getLevel())) {
				myLevel = Integer.parseInt(level);
			} else {
				myLevel = 0;
			}
			if (expLevel <= myLevel) {
				Intent intent = new Intent(activity,
						OrganizationCreateActivity.class);
				activity.startActivity(intent);
				break;
			}
			showAlertDialog(String.format(activity
					.getString(R.string.string_organization_create_not_info),
					"" + expLevel));
			break;
		}
		case R.id.add_tv: {
			Intent intent = new Intent(activity, OrganizationActivity.class);
			activity.startActivity(intent);
			break;
		}
		// setSelection with the list size lands on the last row. The cache size comes from
		// whichever of the three tweet lists matches the mode.
		case R.id.to_bottom:
			toBottomBtn.setVisibility(View.GONE);
			toBottomBtn.setImageResource(R.drawable.square_button_down);
			if (SHOW_TYPE == TYPE_PLAZA) {
				if (TalreraService.tweets.size() > 0) {
					listView.setSelection(TalreraService.tweets.size());
				}
				break;
			}
			if (SHOW_TYPE == TYPE_ORG) {
				if (TalreraService.org_tweets.size() > 0) {
					listView.setSelection(TalreraService.org_tweets.size());
				}
				break;
			}
			if (TalreraService.view_org_tweets.size() > 0) {
				listView.setSelection(TalreraService.view_org_tweets.size());
			}
			break;
		// The first tap saves the banner's right margin and sets it to 0 to slide the banner out.
		// Later taps, while isHorseShown is true, open the race track. horse_close restores the
		// saved margin and rearms the first-tap behaviour.
		case R.id.horse_icon:
			if (isHorseShown) {
				openRacetrack();
				break;
			}
			savedRightMargin = ((FrameLayout.LayoutParams) horseLayout
					.getLayoutParams()).rightMargin;
			hideHorseBanner(horseLayout);
			isHorseShown = true;
			break;
		case R.id.horse_close:
			showHorseBanner(horseLayout);
			isHorseShown = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the user's own organization only when it is valid. With no id a toast asks the user to
	 * join one, and no activity starts.
	 */
	final void openOrgBox() {
		String orgid = null;
		if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			orgid = TalreraService.instance.myOrganization.getId();
		}
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					App.ctx.getString(R.string.TxtRaceTrackAddOrgFirst));
		} else {
			Intent intent = new Intent(activity, OrgBoxActivity.class);
			intent.putExtra("orgid", orgid);
			activity.startActivity(intent);
		}
	}

	final void openRobberActivity() {
		String orgid = null;
		if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			orgid = TalreraService.instance.myOrganization.getId();
		}
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					activity.getString(R.string.TxtRaceTrackAddOrgFirst));
		} else {
			Intent intent = new Intent(activity, RobberActivity.class);
			intent.putExtra("orgid", orgid);
			activity.startActivity(intent);
		}
	}

	/**
	 * The organization depends on mode: case 1 (TYPE_ORG) uses the user's valid organization, and
	 * case 2 (TYPE_VIEW_ORG) uses viewOrg. Plaza mode leaves the id null, so only the
	 * no-organization toast appears.
	 */
	final void openOrgMaoXian() {
		String orgid = null;
		switch (SHOW_TYPE) {
		case 1:
			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				orgid = TalreraService.instance.myOrganization.getId();
			}
			break;
		case 2:
			if (viewOrg != null) {
				orgid = viewOrg.getId();
			}
			break;
		default:
			break;
		}
		Intent intent = new Intent(activity, OrgMaoXianActivity.class);
		intent.putExtra("orgid", orgid);
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					App.ctx.getString(R.string.string_maoxian_no_org));
		} else {
			activity.startActivity(intent);
		}
	}

	final void openOrgKnowledge() {
		String orgid = null;
		if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			orgid = TalreraService.instance.myOrganization.getId();
		}
		Intent intent = new Intent(activity, OrgKnowledgeActivity.class);
		intent.putExtra("orgid", orgid);
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					App.ctx.getString(R.string.string_knowledge_no_org));
		} else {
			activity.startActivity(intent);
		}
	}

	final void openRacetrack() {
		String orgid = null;
		switch (SHOW_TYPE) {
		case 1:
			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				orgid = TalreraService.instance.myOrganization.getId();
			}
			break;
		case 2:
			if (viewOrg != null) {
				orgid = viewOrg.getId();
			}
			break;
		default:
			break;
		}
		Intent intent = new Intent(activity, RacetrackActivity.class);
		intent.putExtra("orgid", orgid);
		if (TextUtils.isEmpty(orgid)) {
			ToastUtil2.getInstance().showCenterLayoutToast(
					App.ctx.getString(R.string.TxtRaceTrackAddOrgFirst));
		} else {
			activity.startActivity(intent);
		}
	}

	/**
	 * Setting the right margin to 0 moves the banner fully into view. savedRightMargin must be
	 * captured first, as the horse_icon branch does, for showHorseBanner to restore it.
	 */
	private void hideHorseBanner(View bannerLayout) {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bannerLayout
				.getLayoutParams();
		lp.rightMargin = 0;
		bannerLayout.setLayoutParams(lp);
	}

	private void showHorseBanner(View bannerLayout) {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bannerLayout
				.getLayoutParams();
		lp.rightMargin = savedRightMargin;
		bannerLayout.setLayoutParams(lp);
	}

	/**
	 * Handles a new plaza tweet. Top tweets are also posted on the EventBus. Input arriving before
	 * the first list loads is ignored. The tweet then gets its magic item and goes to the handler
	 * as message 12, delayed 350 ms when it is a top tweet carrying a magic item. Non-top tweets
	 * in plaza mode may start a flower, sworn-team or animate-code animation, while org mode only
	 * raises the badge.
	 */
	@Override
	public void onPlazaJxaNewmessage(Tweet tweet, boolean isTop) {
		if (isTop) {
			postSuperBroadcast(tweet);
		}
		tweet.getTeamName();
		if (!isFirstOpen) {
			// 缓存超出上限时清理多余的广播
			if (TalreraService.tweets.size() - TalreraService.PLAZACOUNT > 0) {
				int keepFrom = TalreraService.tweets.size()
						- TalreraService.PLAZACOUNT / 2;
				if ((lastY > keepFrom || !isOpened) && !isScrolling) {
					TalreraService.clearRemainTweet();
					App.getApplication(activity).getBitmapCache()
							.clearCache(false, FRAGMENT_TAG);
				}
			}
			attachMagicItem(tweet, false);
			Message msg = new Message();
			msg.what = 12;
			Bundle b = new Bundle();
			b.putBoolean("isTop", isTop);
			b.putSerializable("mTweet", tweet);
			msg.setData(b);
			if (tweet.getMagicItem() != null && isTop) {
				mHandler.sendMessageDelayed(msg, 350L);
			} else {
				mHandler.dispatchMessage(msg);
			}
			if (tweet != null && !isTop) {
				if (SHOW_TYPE != TYPE_PLAZA) {
					if (SHOW_TYPE == TYPE_ORG) {
						showNewMessageFlag(0);
					}
					return;
				}
				// Exactly 99 flowers play the first flower animation, and 999 or more play the
				// second. Counts such as 500 play nothing. Flower tweets skip the sworn-team check
				// because of the else.
				if (tweet.getVoiceFlowers() != null && isOpened
						&& isViewScrolledIn && !isAnimating) {
					if (tweet.getVoiceFlowers().getFlowers() == 99L) {
						PlazaAnimationLauncher.playSendFlowerOne(tweet
								.getVoiceFlowers().getSenderFileId(), tweet
								.getVoiceFlowers().getReceiverFileId(), tweet
								.getVoiceFlowers().getFlowers());
					} else if (tweet.getVoiceFlowers().getFlowers() >= 999L
							&& isOpened && isViewScrolledIn && !isAnimating) {
						PlazaAnimationLauncher.playSendFlowerTwo(tweet
								.getVoiceFlowers().getSenderFileId(), tweet
								.getVoiceFlowers().getReceiverFileId(), tweet
								.getVoiceFlowers().getFlowers());
					}
				} else if (!TextUtils.isEmpty(tweet.getTeamName())
						|| tweet.getSwornCompleteList() != null
						&& tweet.getSwornCompleteList().size() > 0) {
					App.swornCompleteList = tweet.getSwornCompleteList();
					App.swornCompleteName = tweet.getTeamName();
					addAnimAction(ANIMTYPE.SWORN_COMPLETE,
							tweet.getSwornComplete(), null, null);
				}
				// Plaza animate codes 1 to 10 map to the same animations that attachMagicItem
				// encodes. Codes -2 and -1 have no case here, so they animate only in organization
				// feeds.
				switch (tweet.getAnimate()) {
				case 1:
					addAnimAction(ANIMTYPE.NEW_PEOPLE_KING, tweet, null, null);
					break;
				case 2:
					addAnimAction(ANIMTYPE.RICH_PEOPLE_KING, tweet, null, null);
					break;
				case 3:
					addAnimAction(ANIMTYPE.GODDESS_COMING, tweet, null, null);
					break;
				case 4:
					addAnimAction(ANIMTYPE.MEILI_KING, tweet, null, null);
					break;
				case 5:
					addAnimAction(ANIMTYPE.SUPER_MINGREN, tweet, null, null);
					break;
				case 6:
					addAnimAction(ANIMTYPE.ZHIZUN_MINGREN, tweet, null, null);
					break;
				case 7:
					addAnimAction(ANIMTYPE.PUTONG_MINGREN, tweet, null, null);
					break;
				case 8:
					addAnimAction(ANIMTYPE.QIXI_WELCOME, tweet, null, null);
					break;
				case 9:
					addAnimAction(ANIMTYPE.FLY_PIG, tweet, null, null);
					break;
				case 10:
					addAnimAction(ANIMTYPE.FLY_HORSE, tweet, null, null);
					break;
				default:
					break;
				}
			}
			if (SHOW_TYPE == TYPE_ORG) {
				showNewMessageFlag(0);
			}
		}
	}

	/**
	 * The first list arrival ends the isFirstOpen phase, so later new-message callbacks are
	 * processed. The list itself is not used here, because message 13 redraws from the service's
	 * cache.
	 */
	@Override
	public void onPlazaJxaTweetlist(ArrayList<Tweet> list, int addMoreSize,
			boolean isChange, boolean isHasTop) {
		isFirstOpen = false;
		Message msg = new Message();
		msg.what = 13;
		Bundle b = new Bundle();
		b.putBoolean("isHasTop", isHasTop);
		b.putBoolean("isChange", isChange);
		b.putInt("addMoreSize", addMoreSize);
		b.putBoolean("group", false);
		msg.setData(b);
		mHandler.dispatchMessage(msg);
	}

	public void onPlazaJxaPublish(boolean success, String msg) {
	}

	public void onPlazaJxaExit() {
	}

	/**
	 * Refreshes the unread counts in the filter popup. In org mode it also badges the plaza tab.
	 */
	@Override
	public void onOtherNewMessage() {
		if (!isFirstOpen) {
			flushPopSelectView();
			if (SHOW_TYPE == TYPE_ORG) {
				showNewMessageFlag(0);
			}
		}
	}

	@Override
	public void onPlazaJxaHide(int position) {
		if (!isFirstOpen) {
			Message msg = new Message();
			msg.what = 14;
			msg.obj = position;
			mHandler.dispatchMessage(msg);
		}
	}

	@Override
	public void onTopMessageChange() {
		if (!isFirstOpen) {
			Message msg = new Message();
			msg.what = 19;
			mHandler.dispatchMessage(msg);
		}
	}

	public void onGoldEgg(GoldEgg egg) {
	}

	/**
	 * Only the GOLDEGG and REDPACKET egg types queue an animation. A null egg or type, or any
	 * other type, is ignored.
	 */
	@Override
	public void onRedPacket(GoldEgg egg) {
		if (egg != null && egg.getType() != null) {
			if (egg.getType().equals(GoldEgg.EGGTYPE.GOLDEGG)) {
				addAnimAction(ANIMTYPE.GOLDEGG, egg, null, null);
			} else if (egg.getType().equals(GoldEgg.EGGTYPE.REDPACKET)) {
				addAnimAction(ANIMTYPE.REDPACKET, egg, null, null);
			}
		}
	}

	/**
	 * Called when a magic animation finishes. If nothing else is queued and the user's top tweet
	 * arrived as new and has not yet animated, it marks that tweet animated and spins the top
	 * item's playback icon. The pending flag always resets, and runAnimation starts the next
	 * queued action.
	 */
	@Override
	public void plazaMagicsAnimationEnd() {
		isAnimating = false;
		if (animQueue.size() == 0 && TalreraService.userTopTweet != null
				&& !TalreraService.userTopTweet.isAnimationRun()
				&& playTopAnimPending) {
			TalreraService.userTopTweet.setAnimationRun(true);
			startStartAnimation(userTopItem.play_back_layout);
		}
		playTopAnimPending = false;
		runAnimation();
	}

	@Override
	public void onPlazaPraiseVoiceResult(int code, String msg, String senderJid) {
		showPraiseVoiceResult(code, msg, senderJid);
	}

	public void setClickOpen(boolean clickOpen) {
		this.clickOpen = clickOpen;
	}

	protected void setAbsListViewOnScrollListener(AbsListView listView) {
		if (listView != null) {
			listView.setOnScrollListener(new PlazaScrollListener(this));
		}
	}

	void addAllTweets(Vector target, Vector source) {
		if (source != null && source.size() != 0) {
			if (target == null) {
				target = new Vector<Tweet>();
			}
			for (int i = 0; i < source.size(); i++) {
				target.add(source.get(i));
			}
		}
	}

	/**
	 * The counter is read from and written back to settings on every call, so it persists across
	 * launches. The spin plays while the stored count is below 100, but the count keeps growing
	 * past that, so the 101st and later calls do nothing visible.
	 */
	private void startStartAnimation(View playbackLayout) {
		// 回放转盘动画最多播放100次
		App.runStartAnimationCount = App.settings.getInt(
				"runStartAnimationCount", 0);
		if (App.runStartAnimationCount < 100) {
			runPlaybackTurn(playbackLayout);
		}
		App.runStartAnimationCount++;
		App.settings.edit()
				.putInt("runStartAnimationCount", App.runStartAnimationCount)
				.commit();
	}

	/**
	 * Any running animator is stopped first, so two spin sequences never drive the same view.
	 */
	private void runPlaybackTurn(View playbackLayout) {
		stopPlaybackTurn();
		playbackAnimator = new PlaybackTurnAnimator(6000L, 200L, playbackLayout);
		playbackAnimator.start();
	}

	private void stopPlaybackTurn() {
		if (playbackAnimator != null) {
			playbackAnimator.stop();
		}
	}

	/**
	 * Accepted only while the feed is open, unlike the plaza list callback. Message 13 is sent
	 * with group true so the organization cache is drawn.
	 */
	@Override
	public void onPlazaJxaTweetlistForOrg(ArrayList<Tweet> list,
			int addMoreSize, boolean isChange, boolean isHasTop) {
		if (isOpened) {
			isFirstOpen = false;
			Message msg = new Message();
			msg.what = 13;
			Bundle b = new Bundle();
			b.putBoolean("isHasTop", isHasTop);
			b.putBoolean("isChange", isChange);
			b.putInt("addMoreSize", addMoreSize);
			b.putBoolean("group", true);
			msg.setData(b);
			mHandler.dispatchMessage(msg);
		}
	}

	public void onPlazaJxaPublishForOrg(boolean success, String msg) {
	}

	/**
	 * Same flow as the plaza new-message handler but over org_tweets and clearRemainTweetForOrg.
	 * In plaza mode it only badges the organization tab. In organization modes it also handles
	 * animate codes -2 and -1 as the two VIP animations.
	 */
	@Override
	public void onPlazaJxaNewmessageForOrg(Tweet tweet, boolean isTop) {
		if (!isFirstOpen) {
			if (TalreraService.org_tweets.size() - TalreraService.PLAZACOUNT > 0) {
				int keepFrom = TalreraService.org_tweets.size()
						- TalreraService.PLAZACOUNT / 2;
				if ((lastY > keepFrom || !isOpened) && !isScrolling) {
					TalreraService.clearRemainTweetForOrg();
					App.getApplication(activity).getBitmapCache()
							.clearCache(false, FRAGMENT_TAG);
				}
			}
			attachMagicItem(tweet, true);
			Message msg = new Message();
			msg.what = 12;
			Bundle b = new Bundle();
			b.putBoolean("isTop", isTop);
			b.putSerializable("mTweet", tweet);
			msg.setData(b);
			if (tweet.getMagicItem() != null && isTop) {
				mHandler.sendMessageDelayed(msg, 350L);
			} else {
				mHandler.dispatchMessage(msg);
			}
			if (SHOW_TYPE == TYPE_PLAZA) {
				showNewMessageFlag(1);
			} else if (tweet != null && !isTop) {
				if (tweet.getVoiceFlowers() != null && isOpened
						&& isViewScrolledIn && !isAnimating) {
					if (tweet.getVoiceFlowers().getFlowers() == 99L) {
						PlazaAnimationLauncher.playSendFlowerOne(tweet
								.getVoiceFlowers().getSenderFileId(), tweet
								.getVoiceFlowers().getReceiverFileId(), tweet
								.getVoiceFlowers().getFlowers());
					} else if (tweet.getVoiceFlowers().getFlowers() >= 999L
							&& isOpened && isViewScrolledIn && !isAnimating) {
						PlazaAnimationLauncher.playSendFlowerTwo(tweet
								.getVoiceFlowers().getSenderFileId(), tweet
								.getVoiceFlowers().getReceiverFileId(), tweet
								.getVoiceFlowers().getFlowers());
					}
				} else if (!TextUtils.isEmpty(tweet.getTeamName())
						|| tweet.getSwornCompleteList() != null
						&& tweet.getSwornCompleteList().size() > 0) {
					addAnimAction(ANIMTYPE.SWORN_COMPLETE,
							tweet.getSwornComplete(), null, null);
				}
				switch (tweet.getAnimate()) {
				case -2:
					addAnimAction(ANIMTYPE.VIP_NUMBER_ONE, tweet, null, null);
					break;
				case -1:
					addAnimAction(ANIMTYPE.VIP_COMING, tweet, null, null);
					break;
				case 1:
					addAnimAction(ANIMTYPE.NEW_PEOPLE_KING, tweet, null, null);
					break;
				case 2:
					addAnimAction(ANIMTYPE.RICH_PEOPLE_KING, tweet, null, null);
					break;
				case 3:
					addAnimAction(ANIMTYPE.GODDESS_COMING, tweet, null, null);
					break;
				case 4:
					addAnimAction(ANIMTYPE.MEILI_KING, tweet, null, null);
					break;
				case 5:
					addAnimAction(ANIMTYPE.SUPER_MINGREN, tweet, null, null);
					break;
				case 6:
					addAnimAction(ANIMTYPE.ZHIZUN_MINGREN, tweet, null, null);
					break;
				case 7:
					addAnimAction(ANIMTYPE.PUTONG_MINGREN, tweet, null, null);
					break;
				case 8:
					addAnimAction(ANIMTYPE.QIXI_WELCOME, tweet, null, null);
					break;
				case 9:
					addAnimAction(ANIMTYPE.FLY_PIG, tweet, null, null);
					break;
				case 10:
					addAnimAction(ANIMTYPE.FLY_HORSE, tweet, null, null);
					break;
				default:
					break;
				}
			}
		}
	}

	public void onPlazaJxaExitForOrg() {
	}

	@Override
	public void onPlazaJxaHideForOrg(int position) {
		if (!isFirstOpen) {
			Message msg = new Message();
			msg.what = 14;
			msg.obj = position;
			mHandler.dispatchMessage(msg);
		}
	}

	@Override
	public void onOtherNewMessageForOrg() {
		if (!isFirstOpen) {
			flushPopSelectView();
			if (SHOW_TYPE == TYPE_PLAZA) {
				showNewMessageFlag(1);
			}
		}
	}

	@Override
	public void onTopMessageChangeForOrg() {
		if (!isFirstOpen) {
			Message msg = new Message();
			msg.what = 19;
			mHandler.dispatchMessage(msg);
		}
	}

	/**
	 * Posts OrganizationNullRunnable to the UI thread when the service reports no organization for
	 * the user.
	 */
	@Override
	public void onOrganizationIsNull() {
		activity.runOnUiThread(new OrganizationNullRunnable(this));
	}

	private void showAlertDialog(String tip_str) {
		AlertDialogUtil dialog = new AlertDialogUtil(activity, false, false,
				"", tip_str, null);
		dialog.setCancelable(false);
		dialog.setLeftKeyListener(new AlertDismissListener(this, dialog));
		dialog.showDialog();
	}

	/**
	 * Four-item action menu for a member, with the copy entry third. OrgMemberActionListener
	 * receives the jid and content so the copy entry has the text to copy.
	 */
	private void showGrandFunctionMenuWithCopy(String jid, String nick,
			String content) {
		AlertDialogCreator creator = AlertDialogCreator
				.createNoButtonWithListItemDialog(
						ActivityManager.getActivityManager()
								.getCurrentActivity(),
						false,
						String.format(
								activity.getString(R.string.string_organization_plaza_grand_funcation_title),
								nick),
						new String[] {
								activity.getString(R.string.string_organization_plaza_grand_funcation_number_one),
								activity.getString(R.string.string_organization_plaza_grand_funcation_number_two),
								activity.getString(R.string.chatmain_menu_copy),
								activity.getString(R.string.dialog_cancel) });
		creator.showDialog();
		creator.setItemClickListener(new OrgMemberActionListener(this,
				creator, jid, content));
	}

	private void showGrandFunctionMenu(String jid, String nick) {
		AlertDialogCreator creator = AlertDialogCreator
				.createNoButtonWithListItemDialog(
						ActivityManager.getActivityManager()
								.getCurrentActivity(),
						false,
						String.format(
								activity.getString(R.string.string_organization_plaza_grand_funcation_title),
								nick),
						new String[] {
								activity.getString(R.string.string_organization_plaza_grand_funcation_number_one),
								activity.getString(R.string.string_organization_plaza_grand_funcation_number_two),
								activity.getString(R.string.dialog_cancel) });
		creator.showDialog();
		creator.setItemClickListener(new OrgBlackListActionListener(this,
				creator, jid));
	}

	private void inviteUserToOrg(String jid) {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_INVATE_USER_TO_ORGANIZATION);
			intent.putExtra("jid", jid);
			activity.sendBroadcast(intent);
		}
	}

	/**
	 * Chooses the long-press menu. A famous-level-3 user in plaza mode, on a tweet not from
	 * system@mk, 100000@mk or 200000@mk, gets ban and copy, plus invite when their organization
	 * role is 1 or 2. A role 1 or 2 user who is not level 3 gets copy and invite under the same
	 * plaza and sender rules. Everyone else gets copy only.
	 */
	private void showTweetMenu(String content, Tweet tweet) {
		String[] copyOnly = { activity.getString(R.string.chatmain_menu_copy) };
		String[] famousItems = App.myVcard.getFamouslevel() == 3
				&& !"system@mk".equals(tweet.getUsername())
				&& !"100000@mk".equals(tweet.getUsername())
				&& !"200000@mk".equals(tweet.getUsername())
				&& SHOW_TYPE == TYPE_PLAZA ? TalreraService.instance.myOrganization != null
				&& (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization
						.getMyorg() == 2) ? new String[] {
				activity.getString(R.string.string_banned_talk),
				activity.getString(R.string.chatmain_menu_copy),
				activity.getString(R.string.string_invite_add_organization) }
				: new String[] {
						activity.getString(R.string.string_banned_talk),
						activity.getString(R.string.chatmain_menu_copy) }
				: copyOnly;
		String[] items = TalreraService.instance.myOrganization != null
				&& (TalreraService.instance.myOrganization.getMyorg() == 1 || TalreraService.instance.myOrganization
						.getMyorg() == 2) && SHOW_TYPE == TYPE_PLAZA
				&& !"system@mk".equals(tweet.getUsername())
				&& !"100000@mk".equals(tweet.getUsername())
				&& !"200000@mk".equals(tweet.getUsername())
				&& App.myVcard.getFamouslevel() != 3 ? new String[] {
				activity.getString(R.string.chatmain_menu_copy),
				activity.getString(R.string.string_invite_add_organization) }
				: famousItems;
		AlertDialogCreator creator = AlertDialogCreator
				.createNoButtonWithListItemDialog(ActivityManager
						.getActivityManager().getCurrentActivity(), false,
						items);
		creator.setItemClickListener(new TweetMenuListener(this, tweet,
				content));
		creator.showDialog();
	}

	private void showConfirmDialog(String jid, String title, String message,
			boolean flag) {
		AlertDialogCreator creator = AlertDialogCreator
				.createTwoButtonNormalDialog(ActivityManager
						.getActivityManager().getCurrentActivity(), false);
		creator.setMessage(message);
		creator.setTitle(title);
		creator.setLeftKeyListener(new BlackListConfirmListener(this, flag, jid));
		creator.showDialog();
	}

	/**
	 * Clears the current item, URL, duration and tweet together, so togglePlay never sees an item
	 * without its tweet.
	 */
	public static void clearAudioEnv() {
		curTweetItem = null;
		audioUrl = null;
		audioTime = null;
		curTweet = null;
	}

	/**
	 * Re-binds the audio bar each time it is called, then restores the icon from the static
	 * player. While playing it shows the stop icon with the spinner hidden. While paused it shows
	 * the play icon and the saved duration text. Otherwise it leaves the current look in place.
	 */
	public void initAudioButtom() {
		audioButtonLayout = (FrameLayout) findViewById(R.id.audio_buttom_new);
		audio_len = (TextView) findViewById(R.id.audio_len_new);
		voice_intro_buttom = (ImageButton) findViewById(R.id.voice_intro_buttom_new);
		loading = (ImageView) findViewById(R.id.loading_new);
		loadingAnim = (AnimationDrawable) loading.getBackground();
		audioCloseBtn = findViewById(R.id.icon_close);
		audioCloseBtn.setOnClickListener(new AudioCloseClickListener(this));
		audioButtonLayout.setOnClickListener(new AudioBarClickListener(this));
		if (isPlaying()) {
			ViewHelper.hideView(loading);
			voice_intro_buttom.setVisibility(View.VISIBLE);
			setVoiceButtonBackground(R.drawable.plaza_icon_stop);
		} else if (isPause()) {
			audio_len.setText(audioTime);
			voice_intro_buttom.setVisibility(View.VISIBLE);
			setVoiceButtonBackground(R.drawable.plaza_icon_playing);
		}
	}

	private void handleAudioStart(Message msg) {
		activity.runOnUiThread(new ResetAudioLoadingRunnable(this));
	}

	private void handleAudioStop(Message msg) {
		activity.runOnUiThread(new StartAudioLoadingRunnable(this));
	}

	public void doStop(Message msg) {
		activity.runOnUiThread(new AudioIdleStateRunnable(this));
	}

	public void doStop(Message msg, boolean clear) {
		activity.runOnUiThread(new AudioStopRunnable(this));
	}

	public void doPause() {
		activity.runOnUiThread(new AudioPlayingIconRunnable(this));
	}

	private void handleAudioPause(Message msg) {
		activity.runOnUiThread(new AudioPauseRunnable(this));
	}

	private void showPlayTimer(int currentPosition) {
		activity.runOnUiThread(new UpdateAudioTimeRunnable(this, currentPosition));
	}

	private synchronized void onAudioClick(Message msg) {
		togglePlay(msg);
	}

	/**
	 * A tap on the clip already current pauses it when playing, resumes it when paused, and
	 * restarts it when idle and not downloading. A tap on a different clip stops the previous item
	 * and player first, then records the new item, shows the first-listen tip, copies the tweet
	 * and shows its length (0 when unparseable) before starting.
	 */
	private synchronized void togglePlay(Message msg) {
		PlazaSweetListItem item = (PlazaSweetListItem) msg.obj;
		if (curTweetItem != null) {
			if (curTweet.getAudioUrl().equals(item.mTweet.getAudioUrl())) {
				if (isPlaying()) { // 如果正在播放就停止
					stopPlay(true);
					return;
				}
				if (isPause()) { // 如果暂停就开始
					resumeAudio();
					return;
				}
				if (!audioPlayer.isDownloading()) {
					startAudioPlay(curTweet.getAudioUrl());
				}
				return;
			}
			curTweetItem.doStop();
			stopPlay();
		}
		curTweetItem = item;
		showListenFirstTips();
		curTweetItem.showPlayCount();
		copyTweetInfo(item.mTweet);
		audio_len.setText(TimeUtil.formatAudioDuration(NumberParseUtil
				.parseLongWithFallback(curTweet.getAudioLen(), 0)));
		startAudioPlay(curTweet.getAudioUrl());
	}

	/**
	 * The flower tip shows only the first time any clip is played, because the flag is stored
	 * false right after.
	 */
	private void showListenFirstTips() {
		if (App.settings.getBoolean("isFirstToListenAudio", true)) {
			superTripsPopup = PopUtil.getPlazaSuperTrips(activity,
					activity.getString(R.string.string_send_flower_alert));
			superTripsPopup.showAsDropDown(curTweetItem.sender_flower_layout,
					10, 0);
			App.settings.edit().putBoolean("isFirstToListenAudio", false)
					.commit();
		}
	}

	/**
	 * Copies only id, audio length and audio URL, so later code reads the snapshot rather than the
	 * list item's tweet.
	 */
	private void copyTweetInfo(Tweet tweet) {
		curTweet = new Tweet();
		curTweet.setId(tweet.getId());
		curTweet.setAudioLen(tweet.getAudioLen());
		curTweet.setAudioUrl(tweet.getAudioUrl());
	}

	final void hideAudioButtons() {
	}

	public static void stopPlazaAudioPlay() {
		if (curTweetItem != null) {
			stopPlay();
		}
	}

	private void setVoiceButtonBackground(int id) {
		voice_intro_buttom.setBackgroundResource(id);
	}

	/**
	 * The file name is reduced with App.getBareFileId and stored under App.AUDIO_PATH. Auto-play
	 * is on, so the clip plays once its download finishes.
	 */
	private void createAudioPlayer(String name) {
		audioPlayer = null;
		audioPlayer = new AudioPlayTask(activity, App.getBareFileId(name),
				App.AUDIO_PATH, null);
		audioPlayer.setAutoPlay(true);
	}

	final void resumeAudio() {
		if (audioPlayer != null) {
			audioPlayer.resume();
		}
	}

	/**
	 * The increment broadcast reads curTweet, so copyTweetInfo must run first. A playing clip is
	 * stopped before the shared player is replaced, and audioUrl records the new path. A toast
	 * warns when ring mode is off.
	 */
	private synchronized void startAudioPlay(String path) {
		sendIncreamPlayBroadcast();
		if (audioPlayer != null && audioPlayer.isPlaying()) {
			audioPlayer.stop();
		}
		createAudioPlayer(path);
		audioPlayer.setCallback(PlazaFragmentAudioCallbackManager.audioPlayTaskCallback);
		audioPlayer.start();
		audioUrl = path;
		if (!App.isRingModeEnable) {
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.TxtSlientModeNotice));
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

	/**
	 * With pauseOnly true this pauses, and with false it stops. togglePlay passes true so a second
	 * tap can resume.
	 */
	public void stopPlay(boolean pauseOnly) {
		if (audioPlayer != null) {
			if (!pauseOnly) {
				audioPlayer.stop();
			} else {
				audioPlayer.pause();
			}
		}
	}

	public PlazaFragmentAudioCallbackManager.AudioCallback getAudioPlayTaskCallback() {
		return audioCallback;
	}

	private void muteAudio(boolean audioStop) {
		activity.runOnUiThread(new UpdateAudioStateRunnable(this, audioStop));
	}

	/**
	 * Rebinds the audio bar first, then swaps in the loading animation. AnimationDrawable is
	 * re-read after setBackgroundResource because the background object changes.
	 */
	final void showAudioLoading() {
		initAudioButtom();
		loading.setBackgroundResource(R.anim.plaza_audio_loading);
		loading.setVisibility(View.VISIBLE);
		loadingAnim = (AnimationDrawable) loading.getBackground();
		loadingAnim.start();
		voice_intro_buttom.setVisibility(View.GONE);
		activity.runOnUiThread(new AudioLoadingRunnable(this));
	}

	final void refreshPager() {
	}

	@Override
	public void onPopWindowClosed() {
	}

	/**
	 * Clears image bitmaps and background callbacks depth-first, then removes children.
	 * AdapterView is not recursed into, because removeAllViews throws
	 * UnsupportedOperationException on adapter views.
	 */
	public void unbindDrawables(View view) {
		if (view != null) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageBitmap(null);
			}
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup && !(view instanceof AdapterView<?>)) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
	}

	public void unbindDrawables() {
	}

	/**
	 * Like requestTweetList but asks for a specific organization's tweets. It depends on
	 * requestGroup already being "1" for organization feeds.
	 */
	public void requestSpecOrgTweetList(boolean flush, String orgId) {
		if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
			if (flush) {
				isTopRefresh = true;
				PlazaTweetAdapter.clearViewCache();
				otherLl.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				noDataTv.setVisibility(View.GONE);
			}
			isOpened = true;
			flushPopSelectView();
			TalreraService.instance.requestSpecOrgTweet(requestGroup, orgId);
		}
	}

	private void resetViewOrgIds() {
		TalreraService.view_org_lastid = -1;
		TalreraService.view_org_reqtype = 0;
		TalreraService.view_org_lastid = -1;
		TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME = 0;
		TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM = 0;
		TalreraService.VIEW_ORG_PLAZA_OTHER_USER = 0;
	}

	private void clearViewOrgTweets() {
		TalreraService.clearAllRemainTweetForViewOrg();
	}

	/**
	 * Resets view-org paging and counters, then sends a flushing request for viewOrgId, so the
	 * list reloads from the start with the progress area showing.
	 */
	private void requestViewOrgTweets() {
		resetViewOrgIds();
		requestSpecOrgTweetList(true, viewOrgId);
	}

	/**
	 * Forgets the viewed organization, its paging state and its cached tweets. Only with
	 * switchToOrg does it move back to TYPE_ORG. The no-argument overload always does.
	 */
	public void clearViewOrgTrace(boolean switchToOrg) {
		viewOrg = null;
		viewOrgId = null;
		resetViewOrgIds();
		clearViewOrgTweets();
		if (switchToOrg) {
			SHOW_TYPE = TYPE_ORG;
			setShowType(TYPE_ORG);
			updateOrgIcon();
		}
	}

	public void clearViewOrgTrace() {
		viewOrg = null;
		viewOrgId = null;
		resetViewOrgIds();
		clearViewOrgTweets();
		SHOW_TYPE = TYPE_ORG;
		setShowType(TYPE_ORG);
		updateOrgIcon();
	}

	private void changeViewOrgReqType(int reqType) {
		switch (reqType) {
		default:
			requestViewOrgByType(reqType);
			return;
		}
	}

	/**
	 * Requires viewOrg to be non-null, since its id is read directly. The new filter is stored
	 * after the reset so the reset cannot overwrite it.
	 */
	private void requestViewOrgByType(int reqType) {
		resetViewOrgIds();
		TalreraService.view_org_reqtype = reqType;
		requestSpecOrgTweetList(true, viewOrg.getId());
	}

	/**
	 * Besides storing the mode, it keeps isViewOrgMode in step and shows the horse banner only in
	 * the two organization modes.
	 */
	void setShowType(int type) {
		SHOW_TYPE = type;
		switch (SHOW_TYPE) {
		case TYPE_PLAZA:
			horseLayout.setVisibility(View.GONE);
			break;
		case TYPE_ORG:
			isViewOrgMode = false;
			horseLayout.setVisibility(View.VISIBLE);
			break;
		case TYPE_VIEW_ORG:
			isViewOrgMode = true;
			horseLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void updateOrgIcon() {
		switch (SHOW_TYPE) {
		case TYPE_VIEW_ORG:
			orgImg.setImageResource(R.drawable.plaza_icon_group_ke);
			break;
		default:
			break;
		}
	}

	void onOrgEmpty() {
	}

	final void showWriteButton() {
		ViewHelper.showView(topWriteBtn);
	}

	/**
	 * Switches to the organization layout and sets the group to "1", so later requests target
	 * organization feeds.
	 */
	final void showOrgPlazaLayout() {
		requestGroup = "1";
		orgPlazaLl.setVisibility(View.VISIBLE);
		plazaLl.setVisibility(View.GONE);
		noOrgLl.setVisibility(View.GONE);
		noOrgDetailsScroll.setVisibility(View.GONE);
		onOrgEmpty();
	}

	final void flushViewOrgTitle() {
		if (viewOrg != null) {
			if (TalreraService.view_org_reqtype == 0) {
				String name = viewOrg.getName();
				orgTitleTv.setText(name);
			} else if (TalreraService.view_org_reqtype == 1) {
				orgTitleTv.setText(activity
						.getString(R.string.string_plaza_org_select_system));
			} else if (TalreraService.view_org_reqtype == 2) {
				orgTitleTv.setText(activity
						.getString(R.string.string_plaza_select_user));
			} else if (TalreraService.view_org_reqtype == 3) {
				orgTitleTv.setText("@"
						+ activity.getString(R.string.string_plaza_select_my));
			} else if (TalreraService.view_org_reqtype == 4) {
				orgTitleTv.setText(activity
						.getString(R.string.string_plaza_select_my_send));
			} else if (TalreraService.view_org_reqtype == 10
					|| TalreraService.view_org_reqtype == 11) {
				orgTitleTv.setText(activity
						.getString(R.string.string_plaza_select_audio));
			}
		}
	}

	/**
	 * view_org_lastid of -1 means no view-org page is cached, so a fresh request is made for
	 * viewOrg. Otherwise the cached list and hot voices are drawn. Nothing is requested when
	 * viewOrg is null.
	 */
	private void showViewOrgPlaza() {
		plazaOrgNum.setVisibility(View.GONE);
		noOrgLl.setVisibility(View.GONE);
		noOrgDetailsScroll.setVisibility(View.GONE);
		requestGroup = "1";
		if (TalreraService.view_org_lastid == -1) {
			if (viewOrg != null) {
				viewOrgId = viewOrg.getId();
				String name = viewOrg.getName();
				orgTitleTv.setText(name);
				requestViewOrgTweets();
			}
		} else {
			flushView(-1, true, true);
			showTopSweet();
		}
	}

	/**
	 * Acts only when both isChange and isview are true. The cached tweets are copied into a new
	 * Vector before reaching the adapter, so the adapter's data set is not the service's list. A
	 * positive lastIndex puts that row 25 px from the top, and otherwise the list jumps to the
	 * end. An empty cache shows the organization no-data text.
	 */
	private void flushViewOrgList(int lastIndex, boolean isChange,
			boolean isview) {
		isListFlushed = true;
		if (isChange && isview) {
			if (TalreraService.view_org_tweets.size() > 0) {
				showDataLl.setVisibility(View.VISIBLE);
				pullRefreshListView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				otherLl.setVisibility(View.GONE);
				Vector<Tweet> dataSet = new Vector<Tweet>();
				addAllTweets(dataSet, TalreraService.view_org_tweets);
				adapter.setDataSet(dataSet);
				if (isOpened) {
					adapter.notifyDataSetChanged();
				}
				pullRefreshListView.requestFocus();
				if (lastIndex > 0) {
					listView.setSelectionFromTop(lastIndex, 25);
				} else if (isTopRefresh) {
					listView.setSelection(TalreraService.view_org_tweets.size());
				} else {
					listView.setSelection(TalreraService.view_org_tweets.size());
				}
				toBottomBtn.setVisibility(View.VISIBLE);
			} else {
				showDataLl.setVisibility(View.GONE);
				if (isOpened) {
					adapter.notifyDataSetChanged();
				}
				pullRefreshListView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				otherLl.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				noDataTv.setVisibility(View.VISIBLE);
				noDataTv.setText(activity
						.getString(R.string.string_plaza_org_no_data));
				toBottomBtn.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Hot tweet i fills sweetItems.get(i), so this relies on the hot list holding no more entries
	 * than the three items.
	 */
	final void refreshViewOrgList() {
		Vector<Tweet> dataSet = new Vector<Tweet>();
		addAllTweets(dataSet, TalreraService.view_org_tweets);
		adapter.setDataSet(dataSet);
		if (TalreraService.instance.view_Org_HotVoiceTweets != null) {
			for (int i = 0; i < TalreraService.instance.view_Org_HotVoiceTweets
					.size(); i++) {
				sweetItems.get(i).showSweet(activity,
						TalreraService.instance.view_Org_HotVoiceTweets.get(i));
			}
		}
		adapter.notifyDataSetChanged();
	}

	final void hideViewOrgItem(int position) {
		activity.runOnUiThread(new HideTopTweetRunnable(this, position));
	}

	/**
	 * Builds the compose intent for the viewed organization, adding it with group "1". Nothing
	 * starts when viewOrg is null.
	 */
	private void gotoSendForViewOrg(BaseActivity currentActivity, String jid,
			String nick, String imagefileid) {
		if (viewOrg != null) {
			Intent intent = new Intent(activity, PlazaSendActivity.class);
			if (jid != null) {
				intent.putExtra("jid", jid);
				intent.putExtra("nick", nick);
				if (imagefileid != null) {
					intent.putExtra("imagefileid", imagefileid);
				}
			}
			intent.putExtra("org", viewOrg);
			intent.putExtra("group", "1");
			UmengUtils.onEvent(activity, "VIEW_PALAZA_BROCAST_PAGE", null, null);
			hideAudioButtons();
			ViewHelper.hideView(audioButtonLayout);
			currentActivity.startMyActivity(intent);
		}
	}

	/**
	 * With no viewed organization, or in TYPE_ORG, the popup opens only for a user with a valid
	 * own organization. In other cases it always opens.
	 */
	private void showOrgSelectPopup() {
		if (viewOrg == null) {
			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				getPopSelectView();
				selectPopup = PopUtil.getPlazaSelectPopupWindowWithView(
						mHandler, activity, selectPopupView);
				selectPopup.showAsDropDown(orgPlazaSelectLl, -10, 3);
				UmengUtils.onEvent(activity, "SEACH_PLAZA_MSG_SELECT", null,
						null);
			}
		} else if (SHOW_TYPE == TYPE_ORG) {
			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				getPopSelectView();
				selectPopup = PopUtil.getPlazaSelectPopupWindowWithView(
						mHandler, activity, selectPopupView);
				selectPopup.showAsDropDown(orgPlazaSelectLl, -10, 3);
				UmengUtils.onEvent(activity, "SEACH_PLAZA_MSG_SELECT", null,
						null);
			}
		} else {
			getPopSelectView();
			selectPopup = PopUtil.getPlazaSelectPopupWindowWithView(mHandler,
					activity, selectPopupView);
			selectPopup.showAsDropDown(orgPlazaSelectLl, -10, 3);
			UmengUtils.onEvent(activity, "SEACH_PLAZA_MSG_SELECT", null, null);
		}
	}

	private void showRequestError(Message msg) {
		String error = (String) msg.obj;
		activity.runOnUiThread(new ShowRequestErrorRunnable(this, error));
	}

	/**
	 * The combined badge is capped at 99: counters of 80, 30 and 5 show 99, not 115. Each
	 * per-filter counter is also clamped to 99 and written back into the service field before
	 * display.
	 */
	final void flushViewOrgNewMessage() {
		int max = 99;
		updatePopSelectMenu();
		int total = TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME
				+ TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM
				+ TalreraService.VIEW_ORG_PLAZA_OTHER_USER;
		if (total > 99) {
			total = 99;
		}
		if (total > 0) {
			orgNewMessageIv.setVisibility(View.VISIBLE);
			allNewMessageTv.setVisibility(View.VISIBLE);
			orgNewMessageIv.setText("" + total);
			allNewMessageTv.setText("" + total);
		} else {
			orgNewMessageIv.setVisibility(View.GONE);
			allNewMessageTv.setVisibility(View.GONE);
		}
		if (TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM > 0) {
			TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM = TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM > 99 ? 99
					: TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM;
			systemNewMessageTv.setVisibility(View.VISIBLE);
			systemNewMessageTv.setText(""
					+ TalreraService.VIEW_ORG_PLAZA_OTHER_SYSTEM);
		} else {
			systemNewMessageTv.setVisibility(View.GONE);
		}
		if (TalreraService.VIEW_ORG_PLAZA_OTHER_USER > 0) {
			TalreraService.VIEW_ORG_PLAZA_OTHER_USER = TalreraService.VIEW_ORG_PLAZA_OTHER_USER > 99 ? 99
					: TalreraService.VIEW_ORG_PLAZA_OTHER_USER;
			userNewMessageTv.setVisibility(View.VISIBLE);
			userNewMessageTv.setText(""
					+ TalreraService.VIEW_ORG_PLAZA_OTHER_USER);
		} else {
			userNewMessageTv.setVisibility(View.GONE);
		}
		if (TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME > 0) {
			TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME = TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME <= 99 ? TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME
					: max;
			myNewMessageTv.setVisibility(View.VISIBLE);
			myNewMessageTv.setText("" + TalreraService.VIEW_ORG_PLAZA_OTHER_ANDME);
		} else {
			myNewMessageTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the organization rows that apply and gives the last visible row the bottom background.
	 * With both a viewed and a valid own organization, the view-org row is last. With only an own
	 * organization, the recent row is last. With only a viewed one, the own-organization row is
	 * hidden. With neither, hideOrgSelectItems makes the voice row last.
	 */
	final void updatePopSelectMenu() {
		if (viewOrg != null && TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			selectAudioFl.setBackgroundResource(R.drawable.square_menu_bg_middles);
			selectOrgFlView.setBackgroundResource(R.drawable.square_menu_bg_bottoms);
			selectMyOrgFl.setBackgroundResource(R.drawable.square_menu_bg_middles);
			selectRecentOrgFl.setBackgroundResource(R.drawable.square_menu_bg_middles);
			ViewHelper.showView(selectMyOrgFl);
			ViewHelper.showView(selectRecentOrgFl);
			ViewHelper.showView(selectOrgFlView);
			updatePopOrgName();
		} else if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			selectAudioFl.setBackgroundResource(R.drawable.square_menu_bg_middles);
			selectOrgFlView.setBackgroundResource(R.drawable.square_menu_bg_middles);
			selectMyOrgFl.setBackgroundResource(R.drawable.square_menu_bg_middles);
			selectRecentOrgFl.setBackgroundResource(R.drawable.square_menu_bg_bottoms);
			ViewHelper.showView(selectMyOrgFl);
			ViewHelper.showView(selectRecentOrgFl);
			ViewHelper.hideView(selectOrgFlView);
		} else if (viewOrg != null) {
			selectAudioFl.setBackgroundResource(R.drawable.square_menu_bg_middles);
			selectOrgFlView.setBackgroundResource(R.drawable.square_menu_bg_middles);
			selectMyOrgFl.setBackgroundResource(R.drawable.square_menu_bg_middles);
			selectRecentOrgFl.setBackgroundResource(R.drawable.square_menu_bg_bottoms);
			ViewHelper.hideView(selectMyOrgFl);
			ViewHelper.showView(selectRecentOrgFl);
			ViewHelper.hideView(selectOrgFlView);
		} else {
			hideOrgSelectItems();
		}
	}

	final void hideOrgSelectItems() {
		selectAudioFl.setBackgroundResource(R.drawable.square_menu_bg_bottoms);
		ViewHelper.hideView(selectOrgFlView);
		ViewHelper.hideView(selectMyOrgFl);
		ViewHelper.hideView(selectRecentOrgFl);
	}

	/**
	 * In TYPE_ORG the label shows the viewed organization when there is one. Otherwise it shows
	 * the user's valid organization, or the generic label.
	 */
	private void updatePopOrgName() {
		if (SHOW_TYPE == TYPE_ORG) {
			if (viewOrg != null) {
				String name = viewOrg.getName();
				orgNameTv.setText(name);
			}
		} else if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			String name = TalreraService.instance.myOrganization.getName();
			orgNameTv.setText(name);
		} else {
			orgNameTv.setText(activity.getString(R.string.string_organization));
		}
	}

	/**
	 * From TYPE_ORG with a viewed organization it switches to that view and reloads it. In every
	 * other case it resets own-organization paging, requests a login and sets TYPE_ORG. Both paths
	 * end in changeView and the label and icon refresh.
	 */
	final void switchOrgPlaza() {
		if (SHOW_TYPE == TYPE_ORG) {
			if (viewOrg != null) {
				setShowType(TYPE_VIEW_ORG);
				requestViewOrgTweets();
			}
		} else {
			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			}
			TalreraService.org_reqtype = 0;
			TalreraService.org_lastid = -1;
			TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
			TalreraService.ORG_PLAZA_OTHER_SYSTEM = 0;
			TalreraService.ORG_PLAZA_OTHER_USER = 0;
			requestPlazaLogin();
			setShowType(TYPE_ORG);
		}
		hideAudioButtons();
		changeView();
		updatePopOrgName();
		updateOrgIcon();
	}

	public void onPlazaJxaViewTweetlistForOrg(ArrayList<Tweet> list,
			int addMoreSize, boolean isChange, boolean isHasTop) {
		if (isOpened) {
			isFirstOpen = false;
			Message msg = new Message();
			msg.what = 13;
			Bundle b = new Bundle();
			b.putBoolean("isHasTop", isHasTop);
			b.putBoolean("isChange", isChange);
			b.putInt("addMoreSize", addMoreSize);
			b.putBoolean("group", true);
			msg.setData(b);
			mHandler.dispatchMessage(msg);
		}
	}

	public void onPlazaJxaViewPublishForOrg(boolean success, String msg) {
	}

	/**
	 * Like the organization new-message handler, but without trimming the cache and without the
	 * sworn-team branch.
	 */
	@Override
	public void onPlazaJxaViewNewmessageForOrg(Tweet tweet, boolean isTop) {
		if (!isFirstOpen) {
			attachMagicItem(tweet, true);
			Message msg = new Message();
			msg.what = 12;
			Bundle b = new Bundle();
			b.putBoolean("isTop", isTop);
			b.putSerializable("mTweet", tweet);
			msg.setData(b);
			if (tweet.getMagicItem() != null && isTop) {
				mHandler.sendMessageDelayed(msg, 350L);
			} else {
				mHandler.dispatchMessage(msg);
			}
			if (SHOW_TYPE == TYPE_PLAZA) {
				showNewMessageFlag(1);
			} else if (tweet != null && !isTop) {
				if (tweet.getVoiceFlowers() != null && isOpened
						&& isViewScrolledIn && !isAnimating) {
					if (tweet.getVoiceFlowers().getFlowers() == 99L) {
						PlazaAnimationLauncher.playSendFlowerOne(tweet
								.getVoiceFlowers().getSenderFileId(), tweet
								.getVoiceFlowers().getReceiverFileId(), tweet
								.getVoiceFlowers().getFlowers());
					} else if (tweet.getVoiceFlowers().getFlowers() >= 999L
							&& isOpened && isViewScrolledIn && !isAnimating) {
						PlazaAnimationLauncher.playSendFlowerTwo(tweet
								.getVoiceFlowers().getSenderFileId(), tweet
								.getVoiceFlowers().getReceiverFileId(), tweet
								.getVoiceFlowers().getFlowers());
					}
				}
				switch (tweet.getAnimate()) {
				case -2:
					addAnimAction(ANIMTYPE.VIP_NUMBER_ONE, tweet, null, null);
					break;
				case -1:
					addAnimAction(ANIMTYPE.VIP_COMING, tweet, null, null);
					break;
				case 1:
					addAnimAction(ANIMTYPE.NEW_PEOPLE_KING, tweet, null, null);
					break;
				case 2:
					addAnimAction(ANIMTYPE.RICH_PEOPLE_KING, tweet, null, null);
					break;
				case 3:
					addAnimAction(ANIMTYPE.GODDESS_COMING, tweet, null, null);
					break;
				case 4:
					addAnimAction(ANIMTYPE.MEILI_KING, tweet, null, null);
					break;
				case 5:
					addAnimAction(ANIMTYPE.SUPER_MINGREN, tweet, null, null);
					break;
				case 6:
					addAnimAction(ANIMTYPE.ZHIZUN_MINGREN, tweet, null, null);
					break;
				case 7:
					addAnimAction(ANIMTYPE.PUTONG_MINGREN, tweet, null, null);
					break;
				case 8:
					addAnimAction(ANIMTYPE.QIXI_WELCOME, tweet, null, null);
					break;
				case 9:
					addAnimAction(ANIMTYPE.FLY_PIG, tweet, null, null);
					break;
				case 10:
					addAnimAction(ANIMTYPE.FLY_HORSE, tweet, null, null);
					break;
				default:
					break;
				}
			}
		}
	}

	public void onPlazaJxaViewExitForOrg() {
	}

	@Override
	public void onPlazaJxaViewHideForOrg(int position) {
		if (!isFirstOpen) {
			Message msg = new Message();
			msg.what = 306;
			msg.obj = position;
			mHandler.dispatchMessage(msg);
		}
	}

	/**
	 * In plaza or own-organization mode, activity in the viewed organization raises the type 1
	 * badge.
	 */
	public void onOtherNewViewMessageForOrg() {
		if (!isFirstOpen) {
			flushPopSelectView();
			if (SHOW_TYPE == TYPE_PLAZA || SHOW_TYPE == TYPE_ORG) {
				showNewMessageFlag(1);
			}
		}
	}

	@Override
	public void onTopMessageChangeForViewOrg() {
		if (!isFirstOpen) {
			Message msg = new Message();
			msg.what = 19;
			mHandler.dispatchMessage(msg);
		}
	}

	public void onOrganizationViewIsNull() {
	}

	@Override
	public void onPlazaJxaGetTweetlistFail(String obj) {
		Message msg = new Message();
		msg.what = 305;
		msg.obj = obj;
		mHandler.dispatchMessage(msg);
	}

	@Override
	public void onSendFlowerSuccess(int code, Tweet tweet) {
		Message msg = new Message();
		msg.what = 307;
		msg.obj = code;
		mHandler.dispatchMessage(msg);
	}

	final void onSendFlowerResult(int code) {
		activity.runOnUiThread(new SendFlowerResultRunnable(this, code));
	}

	@Override
	public void onOrganizationJoinSuccess() {
		activity.runOnUiThread(new OrganizationJoinSuccessRunnable(this));
	}

	final void onNoopOrg() {
	}

	/**
	 * Opens a feed from a notification intent. Missing or unparseable extras fall back to reqtype
	 * 10, count 1 and message index -1, so "abc" as reqtype becomes 10. Group "0" targets the
	 * plaza. Any other group compares orgid with the user's valid organization: a match opens
	 * TYPE_ORG, and anything else builds a stub viewOrg from the id and name and opens
	 * TYPE_VIEW_ORG.
	 */
	public void checkSpecPlazaMsg(Intent intent) {
		String msgIdStr = intent.getStringExtra("msgid");
		String orgId = intent.getStringExtra("orgid");
		String msgReqType = intent.getStringExtra("reqtype");
		String orgName = intent.getStringExtra("orgname");
		String group = intent.getStringExtra("group");
		String reqCount = intent.getStringExtra("reqcount");
		hideAudioButtons();
		ViewHelper.hideView(audioButtonLayout);
		clearTopAudioState();
		if ("0".equals(group)) { // 广场
			TalreraService.reqtype = NumberParseUtil.parseIntOrDefault(
					msgReqType, 10);
			TalreraService.lastid = -1;
			TalreraService.PLAZA_OTHER_ANDME = 0;
			int lastIndex = NumberParseUtil.parseIntOrDefault(msgIdStr, -1);
			if (SHOW_TYPE != TYPE_PLAZA) {
				SHOW_TYPE = TYPE_PLAZA;
				setShowType(TYPE_PLAZA);
			}
			// requestSpecType 0 marks a plaza request, and 1 below marks an organization one. Both
			// are set before the request goes out.
			App.requestSpecType = 0;
			App.requestSpecCount = NumberParseUtil.parseIntOrDefault(reqCount,
					1);
			runAnimation();
			addRequestTweets(null,
					NumberParseUtil.parseIntOrDefault(msgReqType, 10),
					NumberParseUtil.parseIntOrDefault(reqCount, 1), lastIndex);
		} else {
			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				allOrgId = TalreraService.instance.myOrganization.getId();
				if (allOrgId.equals(orgId)) { // 查看自己的组织
					isViewOrgMode = false;
				} else {
					isViewOrgMode = true;
				}
			} else {
				isViewOrgMode = true;
			}
			int lastIndex;
			if (isViewOrgMode) {
				viewOrgId = orgId;
				viewOrg = null;
				viewOrg = new Organization();
				viewOrg.setId(orgId);
				viewOrg.setName(orgName);
				SHOW_TYPE = TYPE_VIEW_ORG;
				setShowType(TYPE_VIEW_ORG);
				resetViewOrgIds();
				TalreraService.view_org_reqtype = NumberParseUtil
						.parseIntOrDefault(msgReqType, 10);
				TalreraService.view_org_lastid = -1;
				lastIndex = NumberParseUtil.parseIntOrDefault(msgIdStr, -1);
			} else {
				SHOW_TYPE = TYPE_ORG;
				setShowType(TYPE_ORG);
				TalreraService.org_reqtype = NumberParseUtil.parseIntOrDefault(
						msgReqType, 10);
				TalreraService.org_lastid = -1;
				TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
				lastIndex = NumberParseUtil.parseIntOrDefault(msgIdStr, -1);
			}
			updateOrgIcon();
			changeSpecView();
			runAnimation();
			App.requestSpecType = 1;
			App.requestSpecCount = NumberParseUtil.parseIntOrDefault(reqCount,
					1);
			addRequestTweets(orgId,
					NumberParseUtil.parseIntOrDefault(msgReqType, 10),
					NumberParseUtil.parseIntOrDefault(reqCount, 1), lastIndex);
		}
	}

	/**
	 * Same organization branch as checkSpecPlazaMsg, but the Intent arrives as msg.obj and there
	 * is no plaza case.
	 */
	private void handleOrgIntent(Message mg) {
		Intent intent = (Intent) mg.obj;
		String msgIdStr = intent.getStringExtra("msgid");
		String orgId = intent.getStringExtra("orgid");
		String msgReqType = intent.getStringExtra("reqtype");
		String orgName = intent.getStringExtra("orgname");
		String reqCount = intent.getStringExtra("reqcount");
		hideAudioButtons();
		ViewHelper.hideView(audioButtonLayout);
		clearTopAudioState();
		if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			allOrgId = TalreraService.instance.myOrganization.getId();
			if (allOrgId.equals(orgId)) { // 查看自己的组织
				isViewOrgMode = false;
			} else {
				isViewOrgMode = true;
			}
		} else {
			isViewOrgMode = true;
		}
		int lastIndex;
		if (isViewOrgMode) {
			viewOrgId = orgId;
			viewOrg = null;
			viewOrg = new Organization();
			viewOrg.setId(orgId);
			viewOrg.setName(orgName);
			SHOW_TYPE = TYPE_VIEW_ORG;
			setShowType(TYPE_VIEW_ORG);
			resetViewOrgIds();
			TalreraService.view_org_reqtype = NumberParseUtil.parseIntOrDefault(
					msgReqType, 10);
			TalreraService.view_org_lastid = -1;
			lastIndex = NumberParseUtil.parseIntOrDefault(msgIdStr, -1);
		} else {
			SHOW_TYPE = TYPE_ORG;
			setShowType(TYPE_ORG);
			TalreraService.org_reqtype = NumberParseUtil.parseIntOrDefault(
					msgReqType, 10);
			TalreraService.org_lastid = -1;
			TalreraService.ORG_PLAZA_OTHER_ANDME = 0;
			lastIndex = NumberParseUtil.parseIntOrDefault(msgIdStr, -1);
		}
		updateOrgIcon();
		changeSpecView();
		runAnimation();
		App.requestSpecType = 1;
		App.requestSpecCount = NumberParseUtil.parseIntOrDefault(reqCount, 1);
		addRequestTweets(orgId,
				NumberParseUtil.parseIntOrDefault(msgReqType, 10),
				NumberParseUtil.parseIntOrDefault(reqCount, 1), lastIndex);
	}

	/**
	 * An empty orgId sends the plaza overload of requestTweet. Otherwise the organization overload
	 * is used. Both mark the load as a top refresh and clear the adapter's view cache first.
	 */
	private void addRequestTweets(String orgId, int reqType, int reqCount,
			int lastIndex) {
		if (App.isNetAviable() && !App.isUserLogoff && App.isLogined()) {
			isTopRefresh = true;
			PlazaTweetAdapter.clearViewCache();
			otherLl.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			noDataTv.setVisibility(View.GONE);
			isOpened = true;
			if (TextUtils.isEmpty(orgId)) {
				TalreraService.instance.requestTweet(lastIndex, reqType, reqCount);
			} else {
				TalreraService.instance.requestTweet(lastIndex, orgId, reqType,
						reqCount);
			}
		}
	}

	/**
	 * Clears image caches under FRAGMENT_TAG before redrawing for a notification-driven switch.
	 * TYPE_ORG only starts the plaza logout timer, and any other mode draws the viewed
	 * organization from cache.
	 */
	public void changeSpecView() {
		refreshOnUiThread();
		flushTitle();
		flushPopSelectView();
		App.getApplication(activity).getBitmapCache()
				.clearCache(false, FRAGMENT_TAG);
		if (SHOW_TYPE == TYPE_ORG) {
			if (App.isLoginPlaza) {
				PlazaLogoutTimer.startTimer();
			}
			plazaOrgNum.setVisibility(View.GONE);
		} else {
			showViewOrgInfo();
		}
	}

	private void showViewOrgInfo() {
		plazaOrgNum.setVisibility(View.GONE);
		noOrgLl.setVisibility(View.GONE);
		noOrgDetailsScroll.setVisibility(View.GONE);
		requestGroup = "1";
		flushView(-1, true, true);
		showTopSweet();
		if (viewOrg != null) {
			viewOrgId = viewOrg.getId();
			String name = viewOrg.getName();
			orgTitleTv.setText(name);
		}
	}

	/**
	 * Only type 0 updates the hot-voice count and redraws the top area. Other types are ignored
	 * here.
	 */
	@Override
	public void onGetHotVoiceMessageToPlaza(int type, int size, int count) {
		if (type == 0) {
			hotVoiceCount = count;
			activity.runOnUiThread(new ShowTopSweetRunnable(this));
		}
	}

	/**
	 * The adapter is created once over pageViews. Page changes and touches go to listeners that
	 * hold this view.
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
		pageIndicator.setDotDrawable(getResources().getDrawable(
				R.drawable.plaza_point_selector));
		if (pageAdapter == null) {
			pageAdapter = new DatingRecordViewPageAdapter(pageViews);
		}
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new HotSweetPageChangeListener(this));
		viewPager.setOnTouchListener(new PlazaTouchListener(this));
	}

	/**
	 * Shows as many pages as there are hot tweets, capped at three: 1 gives one page, 2 gives two,
	 * and 5 gives three. A count of 0 leaves the pages as they were. Exceptions such as a null hot
	 * list are caught and printed, so the pager keeps its old pages.
	 */
	final void resetHotPages() {
		try {
			int count = 0;
			switch (SHOW_TYPE) {
			case TYPE_PLAZA:
				count = TalreraService.instance.hotVoiceTweets.size();
				break;
			case TYPE_ORG:
				count = TalreraService.instance.org_HotVoiceTweets.size();
				break;
			case TYPE_VIEW_ORG:
				count = TalreraService.instance.view_Org_HotVoiceTweets.size();
				break;
			default:
				break;
			}
			// 按热门语音条数显示1~3页
			if (count > 0) {
				pageViews.clear();
				if (count == 1) {
					pageViews.add(hotItem1);
				} else if (count == 2) {
					pageViews.add(hotItem1);
					pageViews.add(hotItem2);
				} else {
					pageViews.add(hotItem1);
					pageViews.add(hotItem2);
					pageViews.add(hotItem3);
				}
				pageAdapter.resetListView(pageViews);
				pageAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the item at index from the mode's hot list. An out-of-range index or a null list is
	 * caught and printed instead of crashing.
	 */
	final void showHotSweet(int index) {
		try {
			switch (SHOW_TYPE) {
			case TYPE_PLAZA:
				sweetItems.get(index).showSweet(activity,
						TalreraService.instance.hotVoiceTweets.get(index));
				break;
			case TYPE_ORG:
				sweetItems.get(index).showSweet(activity,
						TalreraService.instance.org_HotVoiceTweets.get(index));
				break;
			case TYPE_VIEW_ORG:
				sweetItems.get(index).showSweet(activity,
						TalreraService.instance.view_Org_HotVoiceTweets.get(index));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void onNoopPlaza() {
	}

	final void clearTopAudioState() {
	}

	private void showPlayProgress(int position, int duration) {
		initAudioButtom();
		activity.runOnUiThread(new AudioPlayingCheckTask(this, position, duration));
	}

	final void refreshPageView() {
	}

	final void clearHotSweetList() {
	}

	public void updateDataSet() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onOrganizationShutUp(int selectPosotion, String shutUpTimteDay) {
		activity.runOnUiThread(new ShutUpToastRunnable(this, selectPosotion));
	}

	@Override
	public void onAddOrganizationBlackList(int selectPosotion,
			String blackListTimeDay) {
		activity.runOnUiThread(new BlackListToastRunnable(this, selectPosotion));
	}

	/**
	 * Must run once for each construction. A second call would make unregisterReceiver throw
	 * IllegalArgumentException. Resetting needsRecommendLoad only affects this instance.
	 */
	public void clear() {
		adapter.clear();
		audioCallback = null;
		activity.unregisterReceiver(plazaReceiver);
		needsRecommendLoad = true;
	}

	private void initTopSweet() {
	}

	/**
	 * 根据tweet 的动画类型设置 MagicItem
	 */
	private void attachMagicItem(Tweet tweet, boolean isOrg) {
		// The same MagicItem object is filled in stages. Animate codes set ids 11 to 17, then 25,
		// 30 and 31 for codes 8 to 10. Codes -2 and -1 become 9 and 10 only in organization feeds.
		// A flower count of 99 or of 999 or more then overwrites the id with 19 or 20, so animate
		// 3 with 999 flowers ends as "20". Without flowers, a sworn team sets 21. Every tagged
		// tweet gets subtype "2".
		if (tweet != null) {
			MagicItem item = new MagicItem();
			switch (tweet.getAnimate()) {
			case -2:
				if (isOrg) {
					tweet.setSubtype("2");
					item.setId("9");
					item.setNick(tweet.getNick());
					item.setAvatar(tweet.getAvatar());
					tweet.setMagicItem(item);
				}
				break;
			case -1:
				if (isOrg) {
					tweet.setSubtype("2");
					item.setId("10");
					item.setNick(tweet.getNick());
					item.setAvatar(tweet.getAvatar());
					tweet.setMagicItem(item);
				}
				break;
			case 1:
				tweet.setSubtype("2");
				item.setId("11");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 2:
				tweet.setSubtype("2");
				item.setId("12");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 3:
				tweet.setSubtype("2");
				item.setId("13");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 4:
				tweet.setSubtype("2");
				item.setId("14");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 5:
				tweet.setSubtype("2");
				item.setId("15");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 6:
				tweet.setSubtype("2");
				item.setId("16");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 7:
				tweet.setSubtype("2");
				item.setId("17");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 8:
				tweet.setSubtype("2");
				item.setId("25");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 9:
				tweet.setSubtype("2");
				item.setId("30");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			case 10:
				tweet.setSubtype("2");
				item.setId("31");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
				break;
			default:
				break;
			}
			if (tweet.getVoiceFlowers() != null) {
				if (tweet.getVoiceFlowers().getFlowers() == 99L) {
					tweet.setSubtype("2");
					item.setId("19");
					item.setNick(tweet.getNick());
					item.setAvatar(tweet.getAvatar());
					tweet.setMagicItem(item);
				} else if (tweet.getVoiceFlowers().getFlowers() >= 999L) {
					tweet.setSubtype("2");
					item.setId("20");
					item.setNick(tweet.getNick());
					item.setAvatar(tweet.getAvatar());
					tweet.setMagicItem(item);
				}
			} else if (!TextUtils.isEmpty(tweet.getTeamName())
					|| tweet.getSwornCompleteList() != null
					&& tweet.getSwornCompleteList().size() > 0) {
				tweet.setSubtype("2");
				item.setId("21");
				item.setNick(tweet.getNick());
				item.setAvatar(tweet.getAvatar());
				tweet.setMagicItem(item);
			}
		}
	}

	/**
	 * A top tweet not yet in the adapter has not been shown, so its playback spin is left pending
	 * until the current animation ends.
	 */
	private void updateTopTweetFlag(Tweet tweet) {
		playTopAnimPending = false;
		if (adapter != null && tweet != null && adapter.indexOf(tweet) == -1) {
			playTopAnimPending = true;
		}
	}

	/**
	 * Reads the id and username from curTweet, so it must run after copyTweetInfo. allOrgId tells
	 * the receiver which feed the play belongs to.
	 */
	private void sendIncreamPlayBroadcast() {
		Intent intent = new Intent(
				Events.ACTION_REQUEST_INCREAM_PLAY_PLAZA_VOICE);
		intent.putExtra("msgid", "" + curTweet.getId());
		intent.putExtra("orgid", allOrgId);
		intent.putExtra("receiver", curTweet.getUsername());
		App.ctx.sendBroadcast(intent);
	}

	private synchronized void showPraiseVoiceResult(int code, String msg,
			String senderJid) {
		activity.runOnUiThread(new PraiseResultRunnable(this, code));
	}

	/**
	 * Posts InvitationResultRunnable to the UI thread with the result code.
	 */
	public void onGetInvicationResult(int code) {
		activity.runOnUiThread(new InvitationResultRunnable(this, code));
	}

	/**
	 * The invitation name is URI-decoded before being formatted into the dialog text.
	 */
	final void getInvicationSucessDialog() {
		BaseActivity currentActivity = ActivityManager.getActivityManager()
				.getCurrentActivity();
		String content = String.format(currentActivity
				.getString(R.string.string_get_invication_success_content),
				Uri.decode(invicationName));
		AlertDialogCreator dlgGetInvicationAlert = AlertDialogCreator
				.createOneButtonNormalDialog(currentActivity, false);
		dlgGetInvicationAlert.setTitle(currentActivity
				.getString(R.string.string_please_invication));
		dlgGetInvicationAlert.setMessage(content);
		dlgGetInvicationAlert.showDialog();
	}

	/**
	 * Sends a join request for the tapped recommended organization and shows a loading indicator.
	 * The organization name is kept in pendingOrgName for the result dialog. Nothing happens when
	 * sending data is disabled.
	 */
	@Override
	public void onClickCreateOrgBtn(RecommendOrgInfo org) {
		if (App.isSendDataEnable()) {
			ActivityManager.getActivityManager().getCurrentActivity()
					.showLoadingProgress();
			Intent sendIntent = new Intent(
					Events.ACTION_REQUEST_ORGANIZATION_JION);
			sendIntent.putExtra("id", org.getOrgId());
			pendingOrgName = org.getOrgName();
			ActivityManager.getActivityManager().getCurrentActivity()
					.sendBroadcast(sendIntent);
		}
	}

	/**
	 * The rank popup is re-inflated on every call, and its rows are wired after the popup is
	 * shown.
	 */
	private void showRankSelectPopup() {
		rankPopupView = App.layoutinflater.inflate(
				R.layout.plaza_rank_select_popup, null);
		rankPopup = PopUtil.getConsumptionRecordsSelectPopupWindowWithView(
				ActivityManager.getActivityManager().getCurrentActivity(),
				rankPopupView);
		rankPopup.showAsDropDown(topWriteBtn);
		initRankSelectView();
	}

	private void initRankSelectView() {
		FrameLayout selectOrgFl = (FrameLayout) rankPopupView
				.findViewById(R.id.select_rank_weiwang);
		FrameLayout selectRecentOrgFl = (FrameLayout) rankPopupView
				.findViewById(R.id.select_rank_meili);
		FrameLayout selectAllFl = (FrameLayout) rankPopupView
				.findViewById(R.id.select_rank_huoyue);
		FrameLayout selectSystemFl = (FrameLayout) rankPopupView
				.findViewById(R.id.select_rank_kge);
		selectRecentOrgFl.setOnClickListener(new PlazaMainClickListener(this));
		selectSystemFl.setOnClickListener(new PlazaOrgClickListener(this));
		selectAllFl.setOnClickListener(new PlazaRefreshClickListener(this));
		selectOrgFl.setOnClickListener(new PlazaSendClickListener(this));
	}

	/**
	 * A play is free when the free-timer count is above zero and the group is "1". The price
	 * defaults to 200 unless the service has a price list. For example, 150 coins against a price
	 * of 200 shows the recharge dialog with a lack of 50. Otherwise plaza mode returns without
	 * starting, and organization modes attach the organization id when one is present.
	 */
	private void startGameGifRun(String type) {
		int freeFlag = PlazaFreeTimer.TEMP_TATOLCOUNT > 0L
				&& !StringUtil.isEmpty(requestGroup)
				&& requestGroup.equals("1") ? 1 : 0;
		long price = 200L;
		if (TalreraService.instance != null
				&& TalreraService.instance.mPlazaOrgPriceList != null) {
			price = TalreraService.instance.mPlazaOrgPriceList.getNjd();
		}
		if (!CoinUtil.hasEnoughTotalCoins(price) && freeFlag == 0) {
			showNoMoneyDialog("" + CoinUtil.getTotalCoins(), "" + price, ""
					+ (price - CoinUtil.getTotalCoins()));
		} else {
			Intent intent = new Intent(activity, GameGIfRunActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("isTop", false);
			intent.putExtra("group", requestGroup);
			Organization organization = null;
			switch (SHOW_TYPE) {
			case TYPE_PLAZA:
				return;
			case TYPE_ORG:
				organization = TalreraService.instance.myOrganization;
				break;
			case TYPE_VIEW_ORG:
				organization = viewOrg;
				break;
			default:
				break;
			}
			try {
				if (organization != null
						&& !TextUtils.isEmpty(organization.getId())) {
					intent.putExtra("org", organization.getId());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.startActivity(intent);
		}
	}

	/**
	 * Only the lack value appears in the message. The left button goes to recharge, and the right
	 * button cancels.
	 */
	private void showNoMoneyDialog(String totalCoins, String price,
			String lack) {
		String content = String.format(
				getResources().getString(
						R.string.string_plaza_send_fail_content), "" + lack);
		AlertDialogUtil dialog = new AlertDialogUtil(activity, false, false,
				getResources().getString(R.string.string_no_money_alert),
				content, null);
		dialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
		dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
		dialog.setRightKeyListener(new NoMoneyCancelListener(this, dialog));
		dialog.setLeftKeyListener(new NoMoneyRechargeListener(this, dialog));
		dialog.showDialog();
	}

	/**
	 * Plaza mode returns without starting. The selection screen opens when the mode's organization
	 * has an id or the user has a valid organization. The id extra starts as the user's
	 * organization id and is replaced by the mode's organization id when that is present.
	 */
	final void openTrueWordsGame() {
		String orgId = null;
		UmengUtils.onEvent(activity, "SELECT_GAME_TRUHT", null, null);
		Organization organization;
		switch (SHOW_TYPE) {
		case TYPE_PLAZA:
			return;
		case TYPE_ORG:
			organization = TalreraService.instance.myOrganization;
			break;
		case TYPE_VIEW_ORG:
			organization = viewOrg;
			break;
		default:
			organization = null;
			break;
		}
		if (organization != null && !TextUtils.isEmpty(organization.getId())
				|| TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			String myOrgId = TalreraService.instance.myOrganization != null ? TalreraService.instance.myOrganization
					.getId() : orgId;
			Intent intent = new Intent(activity,
					PlazasendSelectUserForOrgMembersActivity.class);
			intent.putExtra("id", myOrgId);
			intent.putExtra("isTop", false);
			intent.putExtra("group", requestGroup);
			intent.putExtra("isTrueword", true);
			intent.putExtra("isSend", true);
			if (organization != null) {
				try {
					if (!TextUtils.isEmpty(organization.getId())) {
						intent.putExtra("org", organization.getId());
						intent.putExtra("id", organization.getId());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			activity.startActivity(intent);
		} else {
			ToastUtil2.getInstance().showCenterToast(
					activity.getString(R.string.string_organization_relieve_tip));
		}
	}

	/**
	 * Sends the recommended-organization request, and plazaReceiver handles the result. Nothing is
	 * sent while sending data is disabled.
	 */
	private void requestRecommendOrgs() {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_GET_RECOMMEND_ORG);
			activity.sendBroadcast(intent);
		}
	}

	/**
	 * Animation kinds. addAnimAction sends REDPACKET and GOLDEGG to goldEggQueue and all the
	 * others to animQueue.
	 */
	enum ANIMTYPE {
		REDPACKET, GOLDEGG, COMING, MAGIC_1, MAGIC_2, MAGIC_3, MAGIC_4, MAGIC_5, MAGIC_6, UFO, SWORN_COMPLETE, MERRY_CHRISTMAS_PWOPLE_COME, MERRY_CHRISMAS, HAPPY_NEW_YEAR, NEW_PEOPLE_KING, RICH_PEOPLE_KING, GODDESS_COMING, MEILI_KING, SUPER_MINGREN, ZHIZUN_MINGREN, PUTONG_MINGREN, VIP_NUMBER_ONE, VIP_COMING, SUPER_PALACE, MAGIC_7, MAGIC_8, KONG_MING_DENG, QIXI_WELCOME, FLY_PIG, FLY_HORSE
	}

	class AnimAction { // 动画播放队列 包含动画状态，广播人，等信息
		ANIMTYPE type;
		Object obj;
		String jid;
		String sendJid;
		/**
		 * Set from the GoldEgg's ani value of "1". It is only meaningful for actions in
		 * goldEggQueue.
		 */
		boolean isEgg = false;

		private AnimAction() {
		}

		@Override
		public String toString() {
			return "AnimAction [type=" + type + ", obj=" + obj + ", jid=" + jid
					+ ", sendJid=" + sendJid + "]";
		}
	}

	/**
	 * Shows a blocking progress dialog while doInBackground sleeps in one-second steps as long as
	 * done is true. That is up to 31 sleeps, with waitSeconds going from 0 to 30. finish() sets
	 * waitSeconds to 31 so the loop ends at its next check. If the dialog is still showing when
	 * the task ends, a timeout toast appears. plazaView must be set before execute, because
	 * onPreExecute reads its activity.
	 */
	class ProcessTask extends AsyncTask<String, String, String> {
		CopyOfPlazaaaaView plazaView;
		private int waitSeconds;
		private ProgressDialog progressDialog;
		public boolean done;

		@Override
		protected String doInBackground(String... params) {
			// 最多等待30秒
			while (done) {
				if (waitSeconds <= 30) {
					try {
						Thread.sleep(1000L);
						waitSeconds++;
						continue;
					} catch (InterruptedException e) {
						e.printStackTrace();
						continue;
					}
				}
				done = false;
				break;
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
				progressDialog = null;
			}
			progressDialog = ProgressDialog.show(plazaView.activity,
					plazaView.activity.getString(R.string.string_please_wait),
					plazaView.activity
							.getString(R.string.string_progress_content),
					true, false);
			progressDialog.setOnCancelListener(new ProcessCancelListener(this));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
				Toast.makeText(plazaView.activity,
						R.string.home_enter_chatroom_timeout,
						Toast.LENGTH_SHORT).show();
			}
		}

		public void finish() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			waitSeconds = 31;
		}
	}

	/**
	 * Spins the playback icon through ten frames, one every 100 ms after an immediate first frame,
	 * then leaves the final resting image. stop() removes pending frame messages. Frames run only
	 * while targetView is non-null.
	 */
	class PlaybackTurnAnimator {
		private int frameIndex = 0;
		private boolean running = true;
		private final int FRAME_INTERVAL;
		private Handler handler;
		private View targetView;

		public PlaybackTurnAnimator(long totalDuration, long interval,
				View view) {
			FRAME_INTERVAL = 100;
			handler = new PlaybackTurnHandler(this);
			targetView = view;
		}

		public void start() {
			handler.sendEmptyMessage(0);
		}

		public void stop() {
			handler.removeMessages(0);
		}

		private void showFinalFrame() {
			if (targetView != null) {
				targetView.setBackgroundResource(R.drawable.guangc_icon_huifdi);
			}
		}

		/**
		 * frameIndex advances once per frame. When it reaches 10, no further message is sent and
		 * the final frame is drawn. Otherwise the next frame is scheduled 100 ms later.
		 */
		final void nextFrame() {
			if (targetView != null) {
				switch (frameIndex) {
				case 0:
					targetView.setBackgroundResource(R.drawable.playback_turn_1);
					break;
				case 1:
					targetView.setBackgroundResource(R.drawable.playback_turn_2);
					break;
				case 2:
					targetView.setBackgroundResource(R.drawable.playback_turn_3);
					break;
				case 3:
					targetView.setBackgroundResource(R.drawable.playback_turn_4);
					break;
				case 4:
					targetView.setBackgroundResource(R.drawable.playback_turn_5);
					break;
				case 5:
					targetView.setBackgroundResource(R.drawable.playback_turn_6);
					break;
				case 6:
					targetView.setBackgroundResource(R.drawable.playback_turn_7);
					break;
				case 7:
					targetView.setBackgroundResource(R.drawable.playback_turn_8);
					break;
				case 8:
					targetView.setBackgroundResource(R.drawable.playback_turn_9);
					break;
				case 9:
					targetView.setBackgroundResource(R.drawable.playback_turn_10);
					break;
				default:
					break;
				}
				frameIndex++;
				if (frameIndex == 10) {
					handler.removeMessages(0);
					showFinalFrame();
				} else {
					handler.sendEmptyMessageDelayed(0, 100L);
				}
			}
		}
	}

	/**
	 * Draws the link in the given colour. A click always calls OrganizationActivity.createOrg(),
	 * whatever URL the span was built with.
	 */
	private class CreateOrgLinkSpan extends ClickableSpan {
		private String url;

		CreateOrgLinkSpan(String url) {
			this.url = url;
		}

		@Override
		public void updateDrawState(TextPaint paint) {
			super.updateDrawState(paint);
			paint.setColor(Color.parseColor("#0386b4"));
		}

		@Override
		public void onClick(View view) {
			OrganizationActivity.createOrg();
		}
	}
}
