/*
 * Runs the organisation screen, with a title tab (tuijian organisations, the novice card and a
 * paged zhaoMu list) and a my_org tab (either the detail of the user's organisation or a
 * no-organisation scroll with recommendations). Requests go out as broadcasts with
 * Events.ACTION_REQUEST_* actions, or through TalreraService.adapter and XmppSender. Answers come
 * back through the overridden handle* methods that receive an ALXmppEvent, and through two
 * BroadcastReceivers registered on one shared IntentFilter. Much of the screen depends on
 * myOrgState, viewedOrg, currentOrgId and TalreraService.instance.myOrganization, and
 * handleQuerySpectOrg rewrites all of them. onCreate must build the views before it sends any
 * request or clicks a tab, and finish() undoes the receiver registrations and resets the loaded
 * flags.
 */
package com.elvavan.cnmeach.module.organization;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ALNewBieGuideManager;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.alutils.color.ColorUtils;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.ALEditText2;
import com.elvavan.cnmeach.common.view.MyGameScrollView;
import com.elvavan.cnmeach.common.view.MyListView;
import com.elvavan.cnmeach.common.view.OrgRankView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreView;
import com.elvavan.cnmeach.common.view.pathscroll.MyScrollViewForPath;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalrira.FillDating;
import net.dalrira.OrgHonor;
import net.dalrira.Organization;
import net.dalrira.OrganizationActiveRank;
import net.dalrira.OrganizationAllRank;
import net.dalrira.OrganizationItem;
import net.dalrira.OrganizationKGeRank;
import net.dalrira.OrganizationMember;
import net.dalrira.OrganizationWeiWangRank;
import net.dalrira.RecommendOrgInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.TalreraService;
import net.calnovan.XmppSender;

public class OrganizationActivity extends TitleBarActivity implements View.OnClickListener, ImageWorkerManager.WorkerCallback, PullRefreshAndLoadMoreView.LoadMoreListener, TuiJianOrgListAdapter.CreateOrgClickListener {
	/**
	 * Organisation id that gets special handling throughout: bindOrgDetail shows "Lv∞", "Exp∞" and
	 * fixed backgrounds in place of members, honors and VIPs; funds are hidden, the honors click
	 * is ignored, and the member list does not open for it.
	 */
	public static final String NOVICE_ORG_ID = "1000";
	/**
	 * Static, so it outlives this instance: switchTab sets 17 for the title tab and 18 for my_org,
	 * and finish or myNoTranstionFinish put it back to 0.
	 */
	static int tabIndex = 17;
	/**
	 * Static and only ever set to false here, so updateAddButton posts ShowTipRunnable once per
	 * process, the first time it finds pending requests, even across later instances of this
	 * activity.
	 */
	private static boolean firstLoad = true;
	private RelativeLayout myOrgLayout;
	private NetworkedCacheableImageView logoImage;
	private TextView nameText;
	private TextView titleText;
	private LinearLayout preRankLayout;
	private TextView newOrgNumText;
	private TextView noOrgItemText;
	private View moreView;
	private Button getMoreButton;
	private RelativeLayout moreLayout;
	private TextView rankShowPreTip;
	private OrganizationAdapter organizationAdapter;
	/**
	 * Stays null until the first handleGetAllOrgs. That first list object is then kept, later
	 * pages are appended to it, and updateOrgListItem edits or removes its entries by id.
	 */
	private ArrayList<OrganizationItem> orgItems;
	private boolean hasMoreOrgs;
	private LinearLayout moreHotLayout;
	private LinearLayout moreActiveLayout;
	private LinearLayout moreWeiwangLayout;
	private ViewPager weiwangPager;
	private ViewPager activePager;
	private TextView tuijianMoreText;
	private TextView createOrgText;
	private MyGameScrollView noOrgScroll;
	private TextView youNoOrgText;
	private TextView haveOrgHaochuText;
	private TextView tuijianTitleText;
	private AutoBgButton dengjiButton;
	private PullRefreshAndLoadMoreView zhaoMuListView;
	private OrganizationZhaoMuAdapter zhaoMuAdapter;
	private TextView noOrgCreateText;
	private NetworkedCacheableImageView tuijianImg1;
	private NetworkedCacheableImageView tuijianImg2;
	private NetworkedCacheableImageView tuijianImg3;
	private NetworkedCacheableImageView tuijianImg4;
	private NetworkedCacheableImageView tuijianImg5;
	private NetworkedCacheableImageView tuijianImg6;
	private NetworkedCacheableImageView tuijianImg7;
	private NetworkedCacheableImageView tuijianImg8;
	private TextView tuijianName8;
	private TextView tuijianName7;
	private TextView tuijianName6;
	private TextView tuijianName5;
	private TextView tuijianName4;
	RelativeLayout activeLayout;
	RelativeLayout weiwangLayout;
	RelativeLayout hotLayout;
	private Button nextGroupButton;
	// 首页的推荐家族
	private LinearLayout referrerPerson1Layout;
	private LinearLayout referrerPerson2Layout;
	private LinearLayout referrerPerson3Layout;
	private LinearLayout referrerPerson4Layout;
	private NetworkedCacheableImageView orgImg1;
	private NetworkedCacheableImageView orgImg2;
	private NetworkedCacheableImageView orgImg3;
	private NetworkedCacheableImageView orgImg4;
	// 显示家族名称
	private TextView orgName1;
	private TextView orgNum1;
	private TextView orgName2;
	private TextView orgNum2;
	private TextView orgName3;
	private TextView orgNum3;
	private TextView orgName4;
	private TextView orgNum4;
	private ImageView orgFuliIcon;
	private ViewPager hotPager;
	private MyListView tuijianList;
	TuiJianOrgListAdapter tuijianAdapter;
	private AutoBgButton tuijianOrgImgButton;
	private AutoBgButton viewOrgButton;
	private TextView signNumText;
	OrganizationAllRank allRank;
	private TextView menuNumText;
	private TextView plazaNumText;
	private View zhaoMuHeadView;
	private ImageButton backButton;
	private ImageButton topMenuButton;
	private TextView levelNumText;
	private TextView experienceNumText;
	private LinearLayout orgLevelLayout;
	private ProgressBar experienceBar;
	private TextView orgSigText;
	private RelativeLayout member1Rl;
	private RelativeLayout member2Rl;
	private RelativeLayout member3Rl;
	private TextView tuijianName3;
	private TextView tuijianName2;
	private TextView tuijianName1;
	String zhaoMuInfo;
	private LinearLayout zhaoMuLayout;
	private ImageView newMessageHint;
	// 未加入家族时的布局
	private NetworkedCacheableImageView noviceOrgLogo;
	private TextView noviceOrgName;
	private TextView noviceOrgLevel;
	private TextView noviceOrgLeader;
	private RelativeLayout noviceOrgLayout;
	private Button joinNoviceButton;
	private Button noviceHelpButton;
	private ImageView noviceMemberBg;
	private ImageView noviceHonorsBg;
	private ImageView noviceImportantBg;
	// 加入新手家族的布局
	private LinearLayout canCreateOrgLayout;
	private RelativeLayout noviceOrgRl;
	private NetworkedCacheableImageView noviceOrgImg;
	private TextView noviceOrgNameTxt;
	private TextView noviceOrgLeaderTxt;
	private Button joinNoviceBtn;
	private NetworkedCacheableImageView member2Icon;
	private NetworkedCacheableImageView member3Icon;
	private TextView member1NonTv;
	private TextView member2NonTv;
	private TextView member3NonTv;
	LinearLayout addNewLayout;
	private NetworkedCacheableImageView addNewImage;
	TextView tipText;
	Button addBtn;
	ProgressBar progressBar;
	private NetworkedCacheableImageView orgSenceImage;
	private TextView memberTitleTipTv;
	private RelativeLayout gpLayout;
	private MyScrollViewForPath detailScrollView;
	private FrameLayout contentChildLayout;
	private LinearLayout baseInfoLayout;
	private Button signButton;
	private LinearLayout honorsLayout;
	private LinearLayout importantMemberLayout;
	private LinearLayout honorLayout1;
	private LinearLayout honorLayout2;
	private LinearLayout honorLayout3;
	private LinearLayout honorLayout4;
	private NetworkedCacheableImageView honorIcon1;
	private NetworkedCacheableImageView honorIcon2;
	private NetworkedCacheableImageView honorIcon3;
	private TextView member1Title;
	private TextView member2Title;
	private TextView member3Title;
	private TextView member1Name;
	private TextView member2Name;
	private TextView member3Name;
	private LinearLayout membersLayout;
	private LinearLayout memberLayout6;
	private NetworkedCacheableImageView memberIcon1;
	private NetworkedCacheableImageView memberIcon2;
	private NetworkedCacheableImageView memberIcon3;
	private NetworkedCacheableImageView memberIcon4;
	private NetworkedCacheableImageView memberIcon5;
	private NetworkedCacheableImageView memberIcon6;
	private TextView memberTitleTv;
	private TextView orgTitleTv;
	private FrameLayout member1Ll;
	private FrameLayout member2Ll;
	private FrameLayout member3Ll;
	private FrameLayout memberLayout1;
	private FrameLayout memberLayout2;
	private FrameLayout memberLayout3;
	private FrameLayout memberLayout4;
	private FrameLayout memberLayout5;
	private NetworkedCacheableImageView member1Icon;
	/**
	 * Only ever finished here, never started: handleQuerySpectOrg and handleOrgSign call finish()
	 * on it when it is non-null.
	 */
	ProcessTask processTask;
	private LinearLayout levelLayout;
	private RankAdapter weiwangRankAdapter;
	private RankAdapter activeRankAdapter;
	private RankAdapter kgeRankAdapter;
	private OrgRankView weiwangRankFirst;
	private OrgRankView weiwangRankSecond;
	private OrgRankView activeRankFirst;
	private OrgRankView activeRankSecond;
	private OrgRankView kgeRankFirst;
	private OrgRankView kgeRankSecond;
	/**
	 * Set by handleQuerySpectOrg when the novice organisation is viewed at user level 3 or more;
	 * the view_btn click opens this organisation's plaza.
	 */
	private Organization vipCheckOrg;
	private NetworkedCacheableImageView honorIcon4;
	/**
	 * Organisation from the latest successful detail query; the state-0 branch of
	 * updateMyOrgButtons also points it at the service's organisation.
	 */
	private Organization viewedOrg;
	/** The name of the organisation of the last join request, which the join result names. */
	private String joinOrgName;
	int reqCount;
	/**
	 * Set by updateAddButton: true only when the user may see join requests and reqcnt is above
	 * zero.
	 */
	boolean hasRecommend;
	private TextView vipTitleTv;
	private TextView fundsNumText;
	private TextView noOrgVipHint;
	private TextView vipTitleTipTv;
	private LinearLayout vipsLayout;
	private LinearLayout fundsLayout;
	private FrameLayout vipLayout1;
	private FrameLayout vipLayout2;
	private FrameLayout vipLayout3;
	private FrameLayout vipLayout4;
	private FrameLayout vipLayout5;
	private NetworkedCacheableImageView vipIcon1;
	private NetworkedCacheableImageView vipIcon2;
	private NetworkedCacheableImageView vipIcon3;
	private NetworkedCacheableImageView vipIcon4;
	private NetworkedCacheableImageView vipIcon5;
	private NetworkedCacheableImageView vipIcon6;
	private LayoutInflater inflater;
	private RelativeLayout noOrgLayout;
	private Button createBtnNew;
	private ImageButton createBtn;
	private TextView seeInfoText;
	private final String TAG = "OrganizationActivity";
	/**
	 * Kept in step with the lifecycle by onStart and onStop.
	 */
	private boolean stopped = false;
	/**
	 * Shared by both receivers. initDetailViews registers orgActionReceiver first with five
	 * actions, then registerOrgReceiver appends five more (two already present) and registers
	 * orgReceiver; finish and onDestroy reuse this object for their register-then-unregister pair.
	 */
	IntentFilter intentFilter = new IntentFilter();
	/**
	 * Paging window for requestAllOrgs. It starts at 0 to 20, and handleGetAllOrgs moves it on:
	 * after a first page of 20 items it is 20 to 40.
	 */
	private int startIndex = 0;
	private int endIndex = startIndex + 20;
	/**
	 * Lets onResume skip refreshMyOrg on the first resume, because onCreate has already sent the
	 * initial requests and the first all-orgs answer runs refreshMyOrg itself.
	 */
	private boolean firstResume = true;
	/**
	 * Becomes true after the first page of all organisations arrives; until then switchTab keeps
	 * the detail and no-org areas hidden.
	 */
	private boolean allOrgsLoaded = false;
	private boolean fromFaxian = false;
	private int tuijianStart = 0;
	private int tuijianEnd = tuijianStart + 19;
	ArrayList<RecommendOrgInfo> recommendOrgs = new ArrayList<>();
	boolean zhaoMuLoaded = false;
	private ArrayList<Organization> tuijianOrgs = new ArrayList<>();
	/**
	 * Replaced by the zhaoMu info answer; the novice join button copies its id into currentOrgId,
	 * and the novice card and the rl_novice_org click read it.
	 */
	private Organization noviceOrg = new Organization();
	private ArrayList<Organization> zhaoMuOrgs = new ArrayList<>();
	/**
	 * Added to startIndex in handleGetAllOrgs; requestZhaoMuList sends the same size as the
	 * literal "20".
	 */
	private final int pageSize = 20;
	boolean zhaoMuEnabled = false;
	/** Raw Y of the last press on the scroll area (OrgScrollTouchListener). */
	int pressRawY;
	/**
	 * The organisation that showNoviceOrg draws on its card; within this class it only ever holds
	 * its initial empty Organization.
	 */
	Organization noviceCardOrg = new Organization();
	/**
	 * Weiwang and active ranks fill their pager views only on the first non-empty answer, while
	 * kge ranks refill on every answer; finish resets all three flags.
	 */
	private boolean weiwangLoaded = false;
	private boolean kgeLoaded = false;
	private boolean activeLoaded = false;
	private ArrayList<OrganizationWeiWangRank> weiwangRanks = new ArrayList<>();
	private ArrayList<OrganizationKGeRank> kgeRanks = new ArrayList<>();
	private ArrayList<OrganizationActiveRank> activeRanks = new ArrayList<>();
	private BroadcastReceiver orgReceiver = new OrgDataReceiver(this);
	private View.OnClickListener clickListener = new OrganizationClickListener(this);
	private boolean isTitleTab = true;
	/**
	 * Starts true and is flipped to false the first time the user is found without an
	 * organisation; in handleGetRenMingOrgBossResult that first time also triggers
	 * requestRecommendOrgs.
	 */
	private boolean bossChecked = true;
	/**
	 * -1 until a detail query answers, then the getMyorg() value of that organisation. 0 shows the
	 * join button, 1 and 2 may see join requests and get the manager menu, and 3 cannot edit the
	 * sig.
	 */
	int myOrgState = -1;
	/**
	 * Id sent by the join, exit and detail requests and by the honors, funds and VIP screens.
	 * refreshMyOrg sets it from the service's organisation, and the novice join button sets it
	 * from noviceOrg.
	 */
	String currentOrgId = null;
	/**
	 * Jid of the first member after sorting, written by bindOrgDetail.
	 */
	private String leaderJid = "";
	private BroadcastReceiver orgActionReceiver = new OrgEventReceiver(this);
	/**
	 * showLevelStars draws one big icon per 16 levels and one middle icon per 4 of the remaining
	 * levels.
	 */
	private final int levelLargeUnit = 16;
	private final int levelSmallUnit = 4;
	private List<View> weiwangViews = new ArrayList<>();
	private List<View> activeViews = new ArrayList<>();
	private List<View> kgeViews = new ArrayList<>();
	/**
	 * Centre-button callback for the dialog that showDatingNotice builds.
	 */
	private DialogCallback dialogCenterListener = new DialogCenterCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The steps below run in order: views are bound before any request or receiver, so answers
		// and the tab click at the end find every field set.
		super.onCreate(savedInstanceState);
		setFinishAllActivityStackRequest();
		fromFaxian = getIntent().getBooleanExtra("isFromFaxian", false);
		App.registerActivity(this, TAG);
		addContentLayout(R.layout.organization2);
		leftUseImageButton(false);
		// Must run before initDetailViews, which paints the background created here onto the scene
		// image.
		loadBitmapDrawable();
		initMainViews();
		initRankViews();
		initZhaoMuViews();
		initDetailViews();
		setFinishActivityRequest(true);
		// Requests go out only after all views exist; each answer lands in a handle* method or a
		// receiver that writes into those views.
		requestZhaoMuInfo();
		requestZhaoMuList();
		enableSlidFinish(false);
		registerOrgReceiver();
		requestAllOrgs();
		requestRecommendOrgs();
		ALNewBieGuideManager.showGuildDialoge(getResources().getString(R.string.sp_key_organization),
				this, getResources().getString(R.string.guild_title_organization),
				getResources().getString(R.string.message_organization), R.drawable.guide_icon_society, 21);
		((TextView) findViewById(R.id.title)).setTextColor(ColorUtils.getColor(this, R.color.tab_txt_selected));
		((TextView) findViewById(R.id.my_org)).setTextColor(ColorUtils.getColor(this, R.color.tab_txt_unselect));
		// performClick goes through clickListener, which initZhaoMuViews attached to both tab
		// views; a user with a valid organisation opens on my_org, everyone else on the title tab.
		if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			findViewById(R.id.my_org).performClick();
		} else {
			findViewById(R.id.title).performClick();
		}
	}

	@Override
	protected void onResume() {
		// The back view is set again before super.onResume on every resume, not only in onCreate.
		setBackView(findViewById(R.id.view_back));
		super.onResume();
		if (!firstResume) {
			// Re-queries the user's organisation after returning from another screen, so changes
			// made there show up.
			refreshMyOrg();
		}
		updateReqBadge();
		updateAddButton();
		firstResume = false;
		updateMyOrgButtons();
		// App.joinOrgIndex is 1 while this screen is resumed; finish and myNoTranstionFinish set
		// it back to 0.
		App.joinOrgIndex = 1;
	}

	@Override
	public void onBackPressed() {
		// Back is routed to handleBackPress and never calls super, so the default finish is not
		// triggered here.
		handleBackPress();
	}

	@Override
	public void iwCallback(ImageWorkerParams p) {
		// The view update runs inside ImageParamsRunnable on the UI thread, whatever thread
		// delivered the image-worker callback.
		runOnUiThread(new ImageParamsRunnable(this, p));
	}

	private void initMainViews() {
		// Binds the title-tab views. Some clicks go to this class's onClick switch and others to
		// the shared OrganizationClickListener in clickListener.
		hideTitleBar();
		setCenterTextViewMessage(R.string.string_organization);
		inflater = LayoutInflater.from(this);
		setBackView(findViewById(R.id.view_back));
		noOrgLayout = (RelativeLayout) findViewById(R.id.no_org_ll);
		createBtn = (ImageButton) findViewById(R.id.create_btn);
		createBtnNew = (Button) findViewById(R.id.create_btn_new);
		seeInfoText = (TextView) findViewById(R.id.seeinfo_tv);
		myOrgLayout = (RelativeLayout) findViewById(R.id.show_myorg_ll);
		newOrgNumText = (TextView) findViewById(R.id.new_organization_num);
		preRankLayout = (LinearLayout) findViewById(R.id.show_pre_rank_ll);
		noOrgItemText = (TextView) findViewById(R.id.no_orgitem_tv);
		rankShowPreTip = (TextView) findViewById(R.id.rank_show_pre_tip);
		rankShowPreTip.setText(Html.fromHtml("<u>" + getString(R.string.string_organization_rank_show_pre_tip) + "</u>"));
		// The return value is not used; the view is reached later through the moreView,
		// getMoreButton and moreLayout fields.
		createMoreView();
		organizationAdapter = new OrganizationAdapter(this);
		organizationAdapter.setRecyleTag(TAG);
		createBtn.setOnClickListener(this);
		createBtnNew.setOnClickListener(this);
		preRankLayout.setOnClickListener(this);
		myOrgLayout.setOnClickListener(this);
		noOrgLayout.setOnClickListener(this);
		seeInfoText.setOnClickListener(this);
		moreWeiwangLayout = (LinearLayout) findViewById(R.id.more_info_weiwang);
		moreHotLayout = (LinearLayout) findViewById(R.id.more_info_hot);
		moreActiveLayout = (LinearLayout) findViewById(R.id.more_info_active);
		moreWeiwangLayout.setOnClickListener(this);
		moreHotLayout.setOnClickListener(this);
		moreActiveLayout.setOnClickListener(this);
		weiwangPager = (ViewPager) findViewById(R.id.weiwang_algallery);
		hotPager = (ViewPager) findViewById(R.id.hot_algallery);
		activePager = (ViewPager) findViewById(R.id.active_algallery);
		weiwangLayout = (RelativeLayout) findViewById(R.id.weiwang_layout);
		hotLayout = (RelativeLayout) findViewById(R.id.hot_layout);
		activeLayout = (RelativeLayout) findViewById(R.id.active_layout);
		tuijianList = (MyListView) findViewById(R.id.tuijian_org_list);
		tuijianAdapter = new TuiJianOrgListAdapter(recommendOrgs, TAG, this, true);
		tuijianList.setOnItemClickListener(new RecommendOrgClickListener(this));
		tuijianList.setAdapter(tuijianAdapter);
		tuijianOrgImgButton = (AutoBgButton) findViewById(R.id.tuijian_orgicon_i_org_img);
		tuijianOrgImgButton.setOnClickListener(clickListener);
		canCreateOrgLayout = (LinearLayout) findViewById(R.id.ll_can_create_org);
		tuijianMoreText = (TextView) findViewById(R.id.tuijian_org_more);
		tuijianMoreText.setOnClickListener(clickListener);
		noviceOrgRl = (RelativeLayout) findViewById(R.id.rl_novice_org);
		noviceOrgRl.setOnClickListener(clickListener);
		noviceOrgImg = (NetworkedCacheableImageView) findViewById(R.id.iv_novice_org);
		noviceOrgNameTxt = (TextView) findViewById(R.id.tv_novice_org_name);
		noviceOrgLeaderTxt = (TextView) findViewById(R.id.tv_novice_org_leader);
		joinNoviceBtn = (Button) findViewById(R.id.btn_join_novice_org);
		joinNoviceBtn.setOnClickListener(clickListener);
		createOrgText = (TextView) findViewById(R.id.tuijian_txt_create_org);
		// The text is built as an HTML anchor only to get a span over its range; each URLSpan is
		// then replaced by an OrgLinkSpan on the same start and end, so a tap calls createOrg and
		// the href is never opened.
		String html = "<a href=\"hello\">" + getString(R.string.string_you_hai_create_org) + "</a>";
		createOrgText.setText(Html.fromHtml(html));
		createOrgText.setMovementMethod(LinkMovementMethod.getInstance());
		noOrgScroll = (MyGameScrollView) findViewById(R.id.no_org_details_activity);
		CharSequence text = createOrgText.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) createOrgText.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				OrgLinkSpan myClickable = new OrgLinkSpan(url.getURL());
				style.setSpan(myClickable, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			createOrgText.setText(style);
		}
		youNoOrgText = (TextView) findViewById(R.id.txt_you_no_org);
		youNoOrgText.setTextColor(Color.parseColor("#585858"));
		haveOrgHaochuText = (TextView) findViewById(R.id.txt_hava_org_haochu);
		haveOrgHaochuText.setTextColor(Color.parseColor("#8a8a8a"));
		tuijianTitleText = (TextView) findViewById(R.id.txt_tuijian_org_title);
		tuijianTitleText.setTextColor(Color.parseColor("#626262"));
		zhaoMuLayout = (LinearLayout) findViewById(R.id.zhaomu_layout);
		signNumText = (TextView) findViewById(R.id.tv_sign_num);
		// The sign-count label opens the member list, the same as the members row.
		signNumText.setOnClickListener(new MemberListClickListener());
	}

	/**
	 * Items 0 to 4 go to the first pager page and items 5 and up to the second; with 8 ranks the
	 * first page gets 5 and the second gets 3. Only the first non-empty call fills the views, and
	 * later calls only replace weiwangRanks.
	 */
	void showWeiwangRanks(ArrayList<OrganizationWeiWangRank> ranks) {
		if (ranks != null && ranks.size() > 0) {
			weiwangRanks.clear();
			weiwangRanks.addAll(ranks);
			if (!weiwangLoaded) {
				weiwangLoaded = true;
				for (int i = 0; i < weiwangRanks.size(); i++) {
					if (i > 4) {
						weiwangRankSecond.getDatas().add(weiwangRanks.get(i));
					} else {
						weiwangRankFirst.getDatas().add(weiwangRanks.get(i));
					}
				}
				weiwangRankSecond.setUser1st(false);
				weiwangRankSecond.show();
				weiwangRankFirst.show();
				weiwangRankAdapter = new RankAdapter(weiwangViews);
				weiwangPager.setAdapter(weiwangRankAdapter);
			}
		}
	}

	/**
	 * Unlike the weiwang and active lists, both pages are cleared and refilled on every non-empty
	 * call, so kge ranks always show the newest data; only the adapter is created once.
	 */
	void showKgeRanks(ArrayList<OrganizationKGeRank> ranks) {
		if (ranks != null && ranks.size() > 0) {
			kgeRanks.clear();
			kgeRanks.addAll(ranks);
			kgeRankSecond.getDatas().clear();
			kgeRankFirst.getDatas().clear();
			for (int i = 0; i < ranks.size(); i++) {
				if (i > 4) {
					kgeRankSecond.getDatas().add(ranks.get(i));
				} else {
					kgeRankFirst.getDatas().add(ranks.get(i));
				}
			}
			kgeRankSecond.setUser1st(false);
			kgeRankSecond.show();
			kgeRankFirst.show();
			if (!kgeLoaded) {
				kgeLoaded = true;
				kgeRankAdapter = new RankAdapter(kgeViews);
				hotPager.setAdapter(kgeRankAdapter);
			}
		}
	}

	/**
	 * Same split as the weiwang ranks (indexes 0 to 4 on page one, the rest on page two), and the
	 * views are filled only once, on the first non-empty call.
	 */
	void showActiveRanks(ArrayList<OrganizationActiveRank> ranks) {
		if (ranks != null && ranks.size() > 0) {
			activeRanks.clear();
			activeRanks.addAll(ranks);
			if (!activeLoaded) {
				activeLoaded = true;
				for (int i = 0; i < activeRanks.size(); i++) {
					if (i > 4) {
						activeRankSecond.getDatas().add(activeRanks.get(i));
					} else {
						activeRankFirst.getDatas().add(activeRanks.get(i));
					}
				}
				activeRankSecond.setUser1st(false);
				activeRankFirst.show();
				activeRankSecond.show();
				activeRankAdapter = new RankAdapter(activeViews);
				activePager.setAdapter(activeRankAdapter);
			}
		}
	}

	private View createMoreView() {
		// The "get more" footer starts hidden; GetMoreClickListener handles its button.
		moreView = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
		getMoreButton = (Button) moreView.findViewById(R.id.get_more_btn);
		moreLayout = (RelativeLayout) moreView.findViewById(R.id.more_layout);
		moreLayout.setVisibility(View.GONE);
		getMoreButton.setOnClickListener(new GetMoreClickListener(this));
		return moreView;
	}

	/**
	 * Sends one page request for the current startIndex and endIndex window; the answer arrives in
	 * handleGetAllOrgs. When sending is disabled, no progress is shown and nothing goes out.
	 */
	final void requestAllOrgs() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_GETALL);
			intent.putExtra("startIndex", startIndex);
			intent.putExtra("endIndex", endIndex);
			sendBroadcast(intent);
		}
	}

	private void registerOrgReceiver() {
		// Five actions are appended to the filter that registerOrgActionReceiver has already
		// filled, so JION_SUCCESS and KICKOUT_BY_OTHER end up listed twice.
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_INFOR);
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION_SUCCESS);
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER);
		intentFilter.addAction(Events.NOTIFY_UI_GET_ORGANIZATION_ALL_RANK);
		intentFilter.addAction(Events.NOTIFY_UI_GET_RECOMMEND_ORG);
		registerReceiver(orgReceiver, intentFilter);
	}

	/**
	 * With a valid organisation, records its id as currentOrgId, re-queries its detail, hides
	 * every no-organisation view and redraws the logo and buttons; without one, it hides the
	 * my-organisation row and, on the my_org tab only, swaps the fragment area for noOrgScroll.
	 */
	final void refreshMyOrg() {
		System.out.println("----------flushMyorg");
		if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			if (!isTitleTab) {
				showById(R.id.fragment_layout);
			}
			// Concatenation with "" turns the organisation id into a String for currentOrgId and
			// for the request extra.
			currentOrgId = "" + TalreraService.instance.myOrganization.getId();
			requestOrgDetail("" + TalreraService.instance.myOrganization.getId());
			noOrgLayout.setVisibility(View.GONE);
			noOrgScroll.setVisibility(View.GONE);
			goneById(R.id.no_org_details_activity_new);
			String bareFileId = App.getBareFileId(TalreraService.instance.myOrganization.getLogo());
			logoImage.loadImage(bareFileId, false, 11.0F, TAG);
			updateMyOrgButtons();
		} else {
			myOrgLayout.setVisibility(View.GONE);
			if (!isTitleTab) {
				hideById(R.id.fragment_layout);
				showView(noOrgScroll);
			}
		}
	}

	/**
	 * The badge shows when the service's reqcnt parses above zero and hides when it is empty or
	 * zero; a non-numeric reqcnt makes Integer.parseInt throw NumberFormatException.
	 */
	final void updateReqBadge() {
		if (TalreraService.instance != null && TalreraService.instance.mOrganizationInfor != null) {
			String reqcnt = TalreraService.instance.mOrganizationInfor.getReqcnt();
			if (!StringUtil.isEmpty(reqcnt)) {
				if (Integer.parseInt(reqcnt) > 0) {
					newOrgNumText.setVisibility(View.VISIBLE);
				} else {
					newOrgNumText.setVisibility(View.GONE);
				}
			} else {
				newOrgNumText.setVisibility(View.GONE);
			}
		}
		// A pending join success forces the badge on even with a zero count; handleQuerySpectOrg
		// clears that flag on its next successful answer.
		if (newOrgNumText.getVisibility() == View.GONE && TalreraService.instance != null && TalreraService.instance.isOrgJoinSuccess) {
			newOrgNumText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStop() {
		stopped = true;
		super.onStop();
		// Passes false here and true in onDestroy, so the bitmap cache can tell a stopped screen
		// from a destroyed one.
		App.getApplication(this).getBitmapCache().updateActivityCache(false, TAG);
	}

	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;
		if (!firstResume) {
		}
	}

	@Override
	public void finish() {
		// All of the teardown is in one try block: if unregistering orgActionReceiver throws
		// because it was already removed, the flag resets after it are skipped, but super.finish
		// still runs.
		try {
			// registering again first keeps unregisterReceiver from failing
			registerReceiver(orgReceiver, intentFilter);
			unregisterReceiver(orgReceiver);
			unregisterReceiver(orgActionReceiver);
			weiwangLoaded = false;
			kgeLoaded = false;
			activeLoaded = false;
			zhaoMuLoaded = false;
			App.joinOrgIndex = 0;
			tabIndex = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		// Same teardown as finish, but run after the superclass call.
		super.myNoTranstionFinish();
		try {
			registerReceiver(orgReceiver, intentFilter);
			unregisterReceiver(orgReceiver);
			unregisterReceiver(orgActionReceiver);
			weiwangLoaded = false;
			kgeLoaded = false;
			activeLoaded = false;
			zhaoMuLoaded = false;
			App.joinOrgIndex = 0;
			tabIndex = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		// Creates the backdrop that initDetailViews places on the organisation scene image.
		background = BitmapUtil.createBitmapDrawable(R.drawable.org_backgroud);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(background);
	}

	@Override
	protected void onDestroy() {
		// The backdrop is recycled before super.onDestroy and before the views that show it are
		// released.
		destroyBitmapDrawable();
		super.onDestroy();
		App.getApplication(this).getBitmapCache().updateActivityCache(true, TAG);
		// Only orgReceiver gets the register-then-unregister pair here; orgActionReceiver is
		// removed in finish or myNoTranstionFinish.
		organizationAdapter.clear();
		organizationAdapter = null;
		releaseImages();
		try {
			registerReceiver(orgReceiver, intentFilter);
			unregisterReceiver(orgReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showNoviceOrg() {
		noviceOrgRl.setVisibility(View.GONE);
		// A level that is missing or not a number counts as 0, so such users get the novice card.
		// At level 4 and above the card is hidden and canCreateOrgLayout gets a 30dp top margin;
		// with density 2 the margins are 32, 60, 0 and 40 px.
		if (NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0) <= 3) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.LEFT;
			params.setMargins((int) (16 * App.density), (int) (10 * App.density), 0, (int) (20 * App.density));
			noviceOrgRl.setVisibility(View.VISIBLE);
			noviceOrgImg.loadImage(App.getBareFileId(noviceCardOrg.getLogo()), false, 10.0F, TAG);
			noviceOrgNameTxt.setText(noviceCardOrg.getName());
			noviceOrgLeaderTxt.setText(String.format(getString(R.string.string_org_boss_name), getString(R.string.string_missing_leader)));
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.LEFT;
			params.setMargins((int) (16 * App.density), (int) (30 * App.density), 0, (int) (20 * App.density));
			canCreateOrgLayout.setLayoutParams(params);
			noviceOrgRl.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The four referrer layouts open recommendOrgs entries 0 to 3, each only if that entry
		// exists. Request code 0 sends the detail screen's result to onActivityResult, which
		// updates or drops the matching orgItems entry.
		case R.id.referrer_person1_layout:
			if (recommendOrgs != null && recommendOrgs.size() >= 1) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + recommendOrgs.get(0).getOrgId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.referrer_person2_layout:
			if (recommendOrgs != null && recommendOrgs.size() >= 2) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + recommendOrgs.get(1).getOrgId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.referrer_person3_layout:
			if (recommendOrgs != null && recommendOrgs.size() >= 3) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + recommendOrgs.get(2).getOrgId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.referrer_person4_layout:
			if (recommendOrgs != null && recommendOrgs.size() >= 4) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + recommendOrgs.get(3).getOrgId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.next_group_btn:
			requestRecommendOrgs();
			break;
		// A state other than 0 means the user already belongs to the viewed organisation, so the
		// button goes to its plaza. Otherwise a join is sent and the button is disabled with its
		// pressed image, so further taps do nothing until the screen is rebuilt.
		case R.id.add_btn:
			if (myOrgState != 0) {
				gotoOwnOrgPlaza();
				break;
			}
			requestJoinOrg();
			addBtn.setEnabled(false);
			addBtn.setBackgroundResource(R.drawable.group_icon_add_press);
			break;
		case R.id.rl_novice_org:
			if (noviceOrg != null) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + noviceOrg.getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.btn_novice_org_help:
			showNoviceOrgDialog();
			break;
		// currentOrgId must be switched to the novice organisation before requestJoinOrg, because
		// that method sends whatever id is in currentOrgId.
		case R.id.btn_join_novice_org:
			if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				gotoOwnOrgPlaza();
				break;
			}
			currentOrgId = noviceOrg.getId();
			requestJoinOrg();
			break;
		case R.id.create_btn_new:
		case R.id.create_btn:
			createOrg();
			break;
		case R.id.icon_i_org_img:
			showOrgFuliDialog();
			break;
		case R.id.seeinfo_tv:
			WebViewManager.getInstance().gotoPlayMeachActivity(this, 21);
			break;
		// The eight tuijian layouts in the zhaoMu header open tuijianOrgs entries 0 to 7 under the
		// same size guard as the referrer layouts.
		case R.id.org_tuijian_layout1:
			if (tuijianOrgs != null && tuijianOrgs.size() >= 1) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + tuijianOrgs.get(0).getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.org_tuijian_layout2:
			if (tuijianOrgs != null && tuijianOrgs.size() >= 2) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + tuijianOrgs.get(1).getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.org_tuijian_layout3:
			if (tuijianOrgs != null && tuijianOrgs.size() >= 3) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + tuijianOrgs.get(2).getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.org_tuijian_layout4:
			if (tuijianOrgs != null && tuijianOrgs.size() >= 4) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + tuijianOrgs.get(3).getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.org_tuijian_layout5:
			if (tuijianOrgs != null && tuijianOrgs.size() >= 5) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + tuijianOrgs.get(4).getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.org_tuijian_layout6:
			if (tuijianOrgs != null && tuijianOrgs.size() >= 6) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + tuijianOrgs.get(5).getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.org_tuijian_layout7:
			if (tuijianOrgs != null && tuijianOrgs.size() >= 7) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + tuijianOrgs.get(6).getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.org_tuijian_layout8:
			if (tuijianOrgs != null && tuijianOrgs.size() >= 8) {
				Intent intent = new Intent(this, OrganizationDetailActivity.class);
				intent.putExtra("id", "" + tuijianOrgs.get(7).getId());
				intent.putExtra("isCreate", false);
				startMyActivityForResult(intent, 0);
			}
			break;
		case R.id.show_myorg_ll: {
			Intent intent = new Intent(this, OrganizationDetailActivity.class);
			intent.putExtra("id", TalreraService.instance.myOrganization.getId());
			intent.putExtra("isCreate", false);
			startMyActivityForResult(intent, 0);
			break;
		}
		// In state 0 the viewed organisation's logos are used, and in other states the service's
		// organisation's. The popup opens only when the large logo id is non-empty, and the small
		// logo is passed along as its local placeholder.
		case R.id.logo_iv:
			if (myOrgState != -1) {
				String bareFileId;
				String file_id;
				if (myOrgState != 0) {
					String logo = TalreraService.instance.myOrganization.getLogo();
					bareFileId = App.getBareFileId(TalreraService.instance.myOrganization.getLargelogo());
					file_id = App.getBareFileId(logo);
				} else {
					String logo = viewedOrg.getLogo();
					bareFileId = App.getBareFileId(viewedOrg.getLargelogo());
					file_id = App.getBareFileId(logo);
				}
				if (!StringUtil.isEmpty(bareFileId)) {
					showIconPopup(file_id, bareFileId);
				}
			}
			break;
		case R.id.weekgp_tv:
			WebViewManager.getInstance().gotoPlayMeachActivity(this, 23);
			break;
		case R.id.more_info_weiwang: {
			Intent weiwangIntent = new Intent(this, OrganizationRankDetailsActivity.class);
			weiwangIntent.putExtra("rank_flag", getString(R.string.string_organization_rank_from_weiwang));
			startMyActivity(weiwangIntent);
			break;
		}
		case R.id.more_info_hot: {
			Intent kgeIntent = new Intent(this, OrganizationRankDetailsActivity.class);
			kgeIntent.putExtra("rank_flag", getString(R.string.string_organization_rank_from_kge));
			startMyActivity(kgeIntent);
			break;
		}
		case R.id.more_info_active: {
			Intent activeIntent = new Intent(this, OrganizationRankDetailsActivity.class);
			activeIntent.putExtra("rank_flag", getString(R.string.string_organization_rank_from_active));
			startMyActivity(activeIntent);
			break;
		}
		// HideSecondaryTipRunnable is posted 100 ms later in every state, including state 0, which
		// does not go to the plaza.
		case R.id.tip:
			if (myOrgState != 0) {
				gotoOwnOrgPlaza();
			}
			new Handler().postDelayed(new HideSecondaryTipRunnable(this), 100L);
			break;
		// Only state 1 opens the background screen; any other state except 0 (including -1) gets a
		// toast, and state 0 does nothing.
		case R.id.org_sence_iv:
			// 进入家族背景页
			if (myOrgState != 0) {
				if (myOrgState == 1) {
					startMyActivity(new Intent(this, OrganizationBackgroudActivity.class));
					break;
				}
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_not_in_back_tip));
			}
			break;
		case R.id.ll_org_level:
			WebViewManager.getInstance().gotoPlayMeachActivity(this, 22, false);
			break;
		case R.id.gp_ll:
			WebViewManager.getInstance().gotoPlayMeachActivity(this, 22);
			break;
		case R.id.sign_tv:
			sendBroadcast(new Intent(Events.ACTION_REQUEST_ORGANIZATION_SIGNED));
			UmengUtils.trackEvent(this, "CLICK_SIGN_IN", null, null);
			break;
		case R.id.view_btn:
			gotoOrgPlaza(vipCheckOrg);
			break;
		case R.id.honors_layout:
			// currentOrgId is read without a null check, so this click expects a detail query or a
			// join attempt to have set it first.
			if (!currentOrgId.equals(NOVICE_ORG_ID)) {
				UmengUtils.trackEvent(this, "CLICK_COLUMN_ORGNIZATION", null, null);
				Intent honorsIntent = new Intent(this, OrganizationHonorsActivity.class);
				honorsIntent.putExtra("orgid", currentOrgId);
				startMyActivity(honorsIntent);
			}
			break;
		case R.id.organization_funds_layout: {
			Intent fundsIntent = new Intent(this, OrganizationFundsActivity.class);
			fundsIntent.putExtra("orgid", currentOrgId);
			if (viewedOrg != null) {
				fundsIntent.putExtra("fundNum", viewedOrg.getFundgold());
			}
			startMyActivity(fundsIntent);
			break;
		}
		case R.id.member_title_tip_tv:
			WebViewManager.getInstance().gotoPlayMeachActivity(this, 22);
			break;
		// Request code 88 has no branch in onActivityResult, so closing the VIP screen triggers no
		// refresh here.
		case R.id.vips_layout: {
			Intent vipIntent = new Intent(this, OrganizationVipActivity.class);
			vipIntent.putExtra("orgid", currentOrgId);
			startMyActivityForResult(vipIntent, 88);
			break;
		}
		case R.id.vip_title_tip_tv:
			WebViewManager.getInstance().gotoRenownValueActivity(this, getString(R.string.string_organization_vip_url));
			break;
		// Request code 1: on RESULT_OK, onActivityResult re-queries the detail and hides the tip.
		case R.id.add_new_ll:
			startMyActivityForResult(new Intent(this, OrganizationReqlistActivity.class), 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Static, so any code can call it: strings come from App.ctx and the dialog attaches to the
	 * activity that ActivityManager reports as current, not necessarily this one.
	 */
	public static void showAddNoviceOrgSuccessDialog() {
		String message = App.ctx.getResources().getString(R.string.string_join_org_sunccess);
		String title = App.ctx.getString(R.string.string_reminder);
		String leftButtonName = App.ctx.getString(R.string.BtnOk);
		AlertDialogCreator creator = AlertDialogCreator.createAddOrgSuccessDialog(ActivityManager.getActivityManager()
				.getCurrentActivity(), false);
		creator.setMessage(message);
		creator.setTitle(title);
		creator.setLeftButtonName(leftButtonName);
		creator.setLeftKeyListener(new OpenOrgDetailCallback());
		creator.showDialog();
	}

	/**
	 * 新手家族规则说明
	 */
	public static void showNoviceOrgDialog() {
		String message = App.ctx.getResources().getString(R.string.string_novice_org_rule);
		String title = App.ctx.getString(R.string.string_novice_org);
		String leftButtonName = App.ctx.getString(R.string.BtnOk);
		AlertDialogCreator creator = AlertDialogCreator.createAddOrgSuccessDialog(ActivityManager.getActivityManager()
				.getCurrentActivity(), false);
		creator.setMessage(message);
		creator.setTitle(title);
		creator.setLeftButtonName(leftButtonName);
		creator.setLeftKeyListener(new NoviceOrgRuleCallback());
		creator.showDialog();
	}

	/**
	 * 家族福利弹框
	 */
	public static void showOrgFuliDialog() {
		String message = App.ctx.getResources().getString(R.string.string_org_fuli_content);
		String title = App.ctx.getString(R.string.string_org_fuli);
		String leftButtonName = App.ctx.getString(R.string.BtnKnow);
		AlertDialogCreator creator = AlertDialogCreator.createOrgFuliDialog(ActivityManager.getActivityManager()
				.getCurrentActivity(), false);
		creator.setMessage(message);
		creator.setTitle(title);
		creator.setLeftButtonName(leftButtonName);
		creator.setLeftKeyListener(new OrgFuliCallback());
		creator.showDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 0 comes from detail and manager screens; codes 1, 2 and 4 all re-query currentOrgId
		// on RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == RESULT_OK && data != null) {
				String code = data.getStringExtra("code");
				Organization mOrganization = (Organization) data.getSerializableExtra("mOrganization");
				String id = data.getStringExtra("id");
				if (!StringUtil.isEmpty(id)) {
					// A "801" code together with an id removes that id from orgItems. With no
					// code, a returned Organization rewrites the matching item's logo and name;
					// any other code is ignored.
					if (code != null) {
						if (code.equals("801")) {
							updateOrgListItem(true, id, null);
						}
					} else if (mOrganization != null) {
						updateOrgListItem(false, id, mOrganization);
					}
				}
			}
		} else if (requestCode == 4) {
			if (resultCode == RESULT_OK) {
				requestOrgDetail(currentOrgId);
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				requestOrgDetail(currentOrgId);
				new Handler().postDelayed(new HideTipRunnable(this), 100L);
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			requestOrgDetail(currentOrgId);
		}
	}

	/**
	 * A delete removes the first match and returns at once, while an update keeps scanning and
	 * rewrites every item with that id. A null orgItems or empty list does nothing.
	 */
	private void updateOrgListItem(boolean isDelete, String id, Organization mOrganization) {
		if (orgItems != null && orgItems.size() > 0) {
			for (int i = 0; i < orgItems.size(); i++) {
				OrganizationItem item = orgItems.get(i);
				if (item.getId().equals(id)) {
					if (isDelete) {
						orgItems.remove(i);
						return;
					}
					if (mOrganization != null) {
						item.setLogo(mOrganization.getLogo());
						item.setName(mOrganization.getName());
					}
				}
			}
		}
	}

	public static void showCreatefailDialog(String message) {
		// App.isUseNewDialog chooses between the older AlertDialogUtil, whose OK button dismisses
		// through CreateFailDismissListener and which cannot be cancelled, and a one-button
		// AlertDialogCreator.
		if (!App.isUseNewDialog) {
			AlertDialogUtil util = new AlertDialogUtil(ActivityManager.getActivityManager().getCurrentActivity(), false,
					false, App.ctx.getResources().getString(R.string.home_dialog_title), message, null);
			util.setCancelable(false);
			util.setLeftKeyListener(new CreateFailDismissListener(util));
			util.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(ActivityManager.getActivityManager()
					.getCurrentActivity(), false);
			creator.setMessage(message);
			creator.setTitle(App.ctx.getString(R.string.home_dialog_title));
			creator.showDialog();
		}
	}

	private void initZhaoMuViews() {
		// Both tab views, back, square and bottom buttons go to the shared clickListener, which is
		// what the performClick calls in onCreate rely on.
		setViewOnclickListener(R.id.title, clickListener);
		setViewOnclickListener(R.id.my_org, clickListener);
		setViewOnclickListener(R.id.view_back, clickListener);
		setViewOnclickListener(R.id.square_button, clickListener);
		backButton = (ImageButton) findViewById(R.id.view_back);
		backButton.setImageResource(R.drawable.setting_navi_bar_button);
		newMessageHint = (ImageView) findViewById(R.id.iv_message_hint);
		menuNumText = (TextView) findViewById(R.id.menu_num);
		plazaNumText = (TextView) findViewById(R.id.plaza_num);
		setViewOnclickListener(R.id.info_bottom_btn, clickListener);
		zhaoMuAdapter = new OrganizationZhaoMuAdapter(this);
		// The list view gets the adapter and the header built by createZhaoMuHeader. zhaoMuOrgs,
		// the list passed to setItems, is the one that handleReuqestOrgZhaoMuList appends to and
		// handleSetOrgZhaoMu clears before calling notifyDataSetChanged.
		zhaoMuListView = new PullRefreshAndLoadMoreView(this, zhaoMuAdapter, createZhaoMuHeader());
		zhaoMuAdapter.setItems(zhaoMuOrgs);
		zhaoMuListView.setAdapter(zhaoMuAdapter);
		zhaoMuListView.disableItemClick();
		zhaoMuListView.setLoadStateListener(this);
		zhaoMuListView.setDivider(getResources().getDrawable(R.drawable.org_list_line_bg));
		zhaoMuListView.setDividerHeight(1);
		zhaoMuListView.setOnClickListener(new ZhaoMuListClickListener(this));
		noOrgCreateText = (TextView) findViewById(R.id.no_org_create_text);
		// The price is a fixed literal inside the HTML, not a value from the server.
		String html = getString(R.string.string_create_org_txt1) + "<font color='#ffa600'>300000银币</font>"
				+ getString(R.string.string_create_org_txt2);
		noOrgCreateText.setText(Html.fromHtml(html));
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		zhaoMuListView.setLayoutParams(param);
		zhaoMuLayout.addView(zhaoMuListView);
	}

	private View createZhaoMuHeader() {
		// The novice widgets here are found inside the header view, while initMainViews looks up
		// views with the same ids through the activity, so noviceOrgLogo and noviceOrgImg are
		// separate fields that may point to different views.
		zhaoMuHeadView = LayoutInflater.from(this).inflate(R.layout.org_zhaomu_list_head_view, null);
		dengjiButton = (AutoBgButton) zhaoMuHeadView.findViewById(R.id.txt_dengji);
		dengjiButton.setOnClickListener(clickListener);
		tuijianImg1 = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.org_tuijian_img1);
		tuijianImg2 = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.org_tuijian_img2);
		tuijianImg3 = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.org_tuijian_img3);
		tuijianImg4 = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.org_tuijian_img4);
		tuijianImg5 = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.org_tuijian_img5);
		tuijianImg6 = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.org_tuijian_img6);
		tuijianImg7 = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.org_tuijian_img7);
		tuijianImg8 = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.org_tuijian_img8);
		tuijianName8 = (TextView) zhaoMuHeadView.findViewById(R.id.org_tuijian_name8);
		tuijianName7 = (TextView) zhaoMuHeadView.findViewById(R.id.org_tuijian_name7);
		tuijianName6 = (TextView) zhaoMuHeadView.findViewById(R.id.org_tuijian_name6);
		tuijianName5 = (TextView) zhaoMuHeadView.findViewById(R.id.org_tuijian_name5);
		tuijianName4 = (TextView) zhaoMuHeadView.findViewById(R.id.org_tuijian_name4);
		tuijianName3 = (TextView) zhaoMuHeadView.findViewById(R.id.org_tuijian_name3);
		tuijianName2 = (TextView) zhaoMuHeadView.findViewById(R.id.org_tuijian_name2);
		tuijianName1 = (TextView) zhaoMuHeadView.findViewById(R.id.org_tuijian_name1);
		// Tuijian tiles and the novice controls in the header go to this class's onClick switch,
		// while the search button goes to clickListener.
		zhaoMuHeadView.findViewById(R.id.org_tuijian_layout8).setOnClickListener(this);
		zhaoMuHeadView.findViewById(R.id.org_tuijian_layout7).setOnClickListener(this);
		zhaoMuHeadView.findViewById(R.id.org_tuijian_layout6).setOnClickListener(this);
		zhaoMuHeadView.findViewById(R.id.org_tuijian_layout5).setOnClickListener(this);
		zhaoMuHeadView.findViewById(R.id.org_tuijian_layout4).setOnClickListener(this);
		zhaoMuHeadView.findViewById(R.id.org_tuijian_layout3).setOnClickListener(this);
		zhaoMuHeadView.findViewById(R.id.org_tuijian_layout2).setOnClickListener(this);
		zhaoMuHeadView.findViewById(R.id.org_tuijian_layout1).setOnClickListener(this);
		zhaoMuHeadView.findViewById(R.id.org_search_button).setOnClickListener(clickListener);
		noviceOrgLogo = (NetworkedCacheableImageView) zhaoMuHeadView.findViewById(R.id.iv_novice_org);
		noviceOrgName = (TextView) zhaoMuHeadView.findViewById(R.id.tv_novice_org_name);
		noviceOrgLevel = (TextView) zhaoMuHeadView.findViewById(R.id.tv_novice_org_level);
		noviceOrgLeader = (TextView) zhaoMuHeadView.findViewById(R.id.tv_novice_org_leader);
		noviceOrgLayout = (RelativeLayout) zhaoMuHeadView.findViewById(R.id.rl_novice_org);
		joinNoviceButton = (Button) zhaoMuHeadView.findViewById(R.id.btn_join_novice_org);
		noviceHelpButton = (Button) zhaoMuHeadView.findViewById(R.id.btn_novice_org_help);
		noviceOrgLayout.setOnClickListener(this);
		joinNoviceButton.setOnClickListener(this);
		noviceHelpButton.setOnClickListener(this);
		return zhaoMuHeadView;
	}

	void switchTab(int id) {
		// Both branches hide the three rank layouts and flip the same group of title-tab views,
		// shown on the title tab and gone on my_org.
		switch (id) {
		case R.id.title:
			tabIndex = 17;
			isTitleTab = true;
			setBackgroundRes(R.id.title, R.drawable.underworld_bar_botton_left_press);
			setBackgroundRes(R.id.my_org, R.drawable.org_botton_right_selector);
			((TextView) findViewById(R.id.title)).setTextColor(ColorUtils.getColor(this, R.color.tab_txt_selected));
			((TextView) findViewById(R.id.my_org)).setTextColor(ColorUtils.getColor(this, R.color.tab_txt_unselect));
			goneView(weiwangLayout);
			goneView(activeLayout);
			goneView(hotLayout);
			showById(R.id.org_search_button);
			showById(R.id.text_active_org_tuijian);
			showById(R.id.layout_tuijian_org1);
			showById(R.id.layout_tuijian_org2);
			showById(R.id.text_title_zhaomu);
			showById(R.id.zhaomu_layout);
			showById(R.id.img_line1);
			showById(R.id.img_line2);
			showById(R.id.info_bottom_btn);
			// Before the first all-orgs page arrives, every detail and no-organisation area stays
			// hidden; afterwards, membership decides which of the two this tab hides.
			if (allOrgsLoaded) {
				if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
					hideById(R.id.fragment_layout);
				} else {
					goneView(noOrgScroll);
					goneById(R.id.no_org_details_activity_new);
				}
			} else {
				goneView(noOrgScroll);
				goneById(R.id.no_org_details_activity_new);
				hideById(R.id.fragment_layout);
			}
			// With an empty tuijian list this hides the second row and leaves the first-row tiles
			// as they were.
			showTuijianOrgs();
			break;
		case R.id.my_org:
			tabIndex = 18;
			isTitleTab = false;
			setBackgroundRes(R.id.my_org, R.drawable.underworld_bar_botton_right_press);
			setBackgroundRes(R.id.title, R.drawable.org_botton_left_selector);
			((TextView) findViewById(R.id.my_org)).setTextColor(ColorUtils.getColor(this, R.color.tab_txt_selected));
			((TextView) findViewById(R.id.title)).setTextColor(ColorUtils.getColor(this, R.color.tab_txt_unselect));
			goneView(weiwangLayout);
			goneView(activeLayout);
			goneView(hotLayout);
			goneById(R.id.org_search_button);
			goneById(R.id.text_active_org_tuijian);
			goneById(R.id.layout_tuijian_org1);
			goneById(R.id.layout_tuijian_org2);
			goneById(R.id.text_title_zhaomu);
			goneById(R.id.zhaomu_layout);
			goneById(R.id.img_line1);
			goneById(R.id.img_line2);
			goneById(R.id.info_bottom_btn);
			// Before the first page arrives nothing is shown here; refreshMyOrg, run from
			// handleGetAllOrgs, brings up the right area once it does.
			if (allOrgsLoaded) {
				if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
					showById(R.id.fragment_layout);
					break;
				}
				if (bossChecked) {
					bossChecked = false;
				}
				requestRecommendOrgs();
				showView(noOrgScroll);
			}
			break;
		default:
			break;
		}
	}

	private void initDetailViews() {
		// Binds the views of the detail page. This method also registers orgActionReceiver, so it
		// must run before registerOrgReceiver appends to the shared filter.
		hideById(R.id.title_bar);
		noviceMemberBg = (ImageView) findViewById(R.id.iv_novice_member_bg_new);
		noviceMemberBg.setImageResource(R.drawable.novice_support_membersbg);
		noviceHonorsBg = (ImageView) findViewById(R.id.iv_novice_honors_bg);
		noviceImportantBg = (ImageView) findViewById(R.id.iv_novice_important_member_bg);
		topMenuButton = (ImageButton) findViewById(R.id.btn_top_menu);
		plazaNumText = (TextView) findViewById(R.id.plaza_num);
		logoImage = (NetworkedCacheableImageView) findViewById(R.id.logo_iv);
		viewOrgButton = (AutoBgButton) findViewById(R.id.view_btn);
		viewOrgButton.setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.name_tv);
		titleText = (TextView) findViewById(R.id.title_tv);
		levelNumText = (TextView) findViewById(R.id.level_num);
		orgLevelLayout = (LinearLayout) findViewById(R.id.ll_org_level);
		orgLevelLayout.setOnClickListener(this);
		experienceNumText = (TextView) findViewById(R.id.experience_num);
		experienceBar = (ProgressBar) findViewById(R.id.experience_progressBar);
		orgSigText = (TextView) findViewById(R.id.org_sig);
		member1Rl = (RelativeLayout) findViewById(R.id.member_1_rl);
		member2Rl = (RelativeLayout) findViewById(R.id.member_2_rl);
		member3Rl = (RelativeLayout) findViewById(R.id.member_3_rl);
		member1Title = (TextView) findViewById(R.id.member_1_title);
		member2Title = (TextView) findViewById(R.id.member_2_title);
		member3Title = (TextView) findViewById(R.id.member_3_title);
		member1Name = (TextView) findViewById(R.id.member_1_name);
		member2Name = (TextView) findViewById(R.id.member_2_name);
		member3Name = (TextView) findViewById(R.id.member_3_name);
		membersLayout = (LinearLayout) findViewById(R.id.members_layout);
		memberLayout1 = (FrameLayout) findViewById(R.id.member_layout1);
		memberLayout2 = (FrameLayout) findViewById(R.id.member_layout2);
		memberLayout3 = (FrameLayout) findViewById(R.id.member_layout3);
		memberLayout4 = (FrameLayout) findViewById(R.id.member_layout4);
		memberLayout5 = (FrameLayout) findViewById(R.id.member_layout5);
		memberLayout6 = (LinearLayout) findViewById(R.id.member_layout6);
		memberIcon1 = (NetworkedCacheableImageView) findViewById(R.id.member_icon1);
		memberIcon2 = (NetworkedCacheableImageView) findViewById(R.id.member_icon2);
		memberIcon3 = (NetworkedCacheableImageView) findViewById(R.id.member_icon3);
		memberIcon4 = (NetworkedCacheableImageView) findViewById(R.id.member_icon4);
		memberIcon5 = (NetworkedCacheableImageView) findViewById(R.id.member_icon5);
		memberIcon6 = (NetworkedCacheableImageView) findViewById(R.id.member_icon6);
		vipsLayout = (LinearLayout) findViewById(R.id.vips_layout);
		fundsLayout = (LinearLayout) findViewById(R.id.organization_funds_layout);
		noOrgVipHint = (TextView) findViewById(R.id.no_organization_vip_hint);
		vipTitleTipTv = (TextView) findViewById(R.id.vip_title_tip_tv);
		vipTitleTv = (TextView) findViewById(R.id.vip_title_tv);
		fundsNumText = (TextView) findViewById(R.id.funds_num);
		vipLayout1 = (FrameLayout) findViewById(R.id.vip_layout1);
		vipLayout2 = (FrameLayout) findViewById(R.id.vip_layout2);
		vipLayout3 = (FrameLayout) findViewById(R.id.vip_layout3);
		vipLayout4 = (FrameLayout) findViewById(R.id.vip_layout4);
		vipLayout5 = (FrameLayout) findViewById(R.id.vip_layout5);
		vipIcon1 = (NetworkedCacheableImageView) findViewById(R.id.vip_icon1);
		vipIcon2 = (NetworkedCacheableImageView) findViewById(R.id.vip_icon2);
		vipIcon3 = (NetworkedCacheableImageView) findViewById(R.id.vip_icon3);
		vipIcon4 = (NetworkedCacheableImageView) findViewById(R.id.vip_icon4);
		vipIcon5 = (NetworkedCacheableImageView) findViewById(R.id.vip_icon5);
		vipIcon6 = (NetworkedCacheableImageView) findViewById(R.id.vip_icon6);
		vipsLayout.setOnClickListener(this);
		fundsLayout.setOnClickListener(this);
		vipTitleTipTv.setOnClickListener(this);
		addNewLayout = (LinearLayout) findViewById(R.id.add_new_ll);
		addNewImage = (NetworkedCacheableImageView) findViewById(R.id.add_new_iv);
		addBtn = (Button) findViewById(R.id.add_btn);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		tipText = (TextView) findViewById(R.id.tip);
		memberTitleTv = (TextView) findViewById(R.id.member_title_tv);
		orgTitleTv = (TextView) findViewById(R.id.org_title_tv);
		member1Ll = (FrameLayout) findViewById(R.id.member_1_ll);
		member2Ll = (FrameLayout) findViewById(R.id.member_2_ll);
		member3Ll = (FrameLayout) findViewById(R.id.member_3_ll);
		member1NonTv = (TextView) findViewById(R.id.member_1_non_tv);
		member2NonTv = (TextView) findViewById(R.id.member_2_non_tv);
		member3NonTv = (TextView) findViewById(R.id.member_3_non_tv);
		importantMemberLayout = (LinearLayout) findViewById(R.id.ll_important_member);
		member1Icon = (NetworkedCacheableImageView) findViewById(R.id.member_1_icon);
		member2Icon = (NetworkedCacheableImageView) findViewById(R.id.member_2_icon);
		member3Icon = (NetworkedCacheableImageView) findViewById(R.id.member_3_icon);
		orgSenceImage = (NetworkedCacheableImageView) findViewById(R.id.org_sence_iv);
		setBackground(R.id.org_sence_iv, background);
		memberTitleTipTv = (TextView) findViewById(R.id.member_title_tip_tv);
		gpLayout = (RelativeLayout) findViewById(R.id.gp_ll);
		detailScrollView = (MyScrollViewForPath) findViewById(R.id.detail_content_fl);
		contentChildLayout = (FrameLayout) findViewById(R.id.content_child_fl);
		detailScrollView.setParams(contentChildLayout);
		signButton = (Button) findViewById(R.id.sign_tv);
		baseInfoLayout = (LinearLayout) findViewById(R.id.base_info_ll);
		// The base-info block gets a top margin equal to the scene image's height, so it starts
		// below that image.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.NO_GRAVITY;
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.image_organization_bg_height);
		baseInfoLayout.setLayoutParams(params);
		honorsLayout = (LinearLayout) findViewById(R.id.honors_layout);
		honorLayout1 = (LinearLayout) findViewById(R.id.honor_layout1);
		honorLayout2 = (LinearLayout) findViewById(R.id.honor_layout2);
		honorLayout3 = (LinearLayout) findViewById(R.id.honor_layout3);
		honorLayout4 = (LinearLayout) findViewById(R.id.honor_layout4);
		honorIcon1 = (NetworkedCacheableImageView) findViewById(R.id.honor_icon1);
		honorIcon2 = (NetworkedCacheableImageView) findViewById(R.id.honor_icon2);
		honorIcon3 = (NetworkedCacheableImageView) findViewById(R.id.honor_icon3);
		honorIcon4 = (NetworkedCacheableImageView) findViewById(R.id.honor_icon4);
		honorsLayout.setOnClickListener(this);
		orgSenceImage.setOnClickListener(this);
		topMenuButton.setOnClickListener(this);
		addNewLayout.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		tipText.setOnClickListener(this);
		membersLayout.setOnClickListener(new MemberListClickListener());
		logoImage.setOnClickListener(this);
		memberTitleTipTv.setOnClickListener(this);
		setMemberLayoutParams();
		detailScrollView.setOnTouchListener(new OrgScrollTouchListener(this));
		initBottomButtons();
		registerOrgActionReceiver();
		nextGroupButton = (Button) findViewById(R.id.next_group_btn);
		nextGroupButton.setOnClickListener(this);
		referrerPerson1Layout = (LinearLayout) findViewById(R.id.referrer_person1_layout);
		referrerPerson2Layout = (LinearLayout) findViewById(R.id.referrer_person2_layout);
		referrerPerson3Layout = (LinearLayout) findViewById(R.id.referrer_person3_layout);
		referrerPerson4Layout = (LinearLayout) findViewById(R.id.referrer_person4_layout);
		// The referrer tiles stay invisible and their name and count labels empty until
		// recommendation data fills them.
		invisibleView(referrerPerson1Layout);
		invisibleView(referrerPerson2Layout);
		invisibleView(referrerPerson3Layout);
		invisibleView(referrerPerson4Layout);
		referrerPerson1Layout.setOnClickListener(this);
		referrerPerson2Layout.setOnClickListener(this);
		referrerPerson3Layout.setOnClickListener(this);
		referrerPerson4Layout.setOnClickListener(this);
		orgImg1 = (NetworkedCacheableImageView) findViewById(R.id.org_img1);
		orgImg2 = (NetworkedCacheableImageView) findViewById(R.id.org_img2);
		orgImg3 = (NetworkedCacheableImageView) findViewById(R.id.org_img3);
		orgImg4 = (NetworkedCacheableImageView) findViewById(R.id.org_img4);
		orgName1 = (TextView) findViewById(R.id.org_name_1);
		orgNum1 = (TextView) findViewById(R.id.org_num_1);
		orgName2 = (TextView) findViewById(R.id.org_name_2);
		orgNum2 = (TextView) findViewById(R.id.org_num_2);
		orgName3 = (TextView) findViewById(R.id.org_name_3);
		orgNum3 = (TextView) findViewById(R.id.org_num_3);
		orgName4 = (TextView) findViewById(R.id.org_name_4);
		orgNum4 = (TextView) findViewById(R.id.org_num_4);
		orgName1.setText("");
		orgNum1.setText("");
		orgName2.setText("");
		orgNum2.setText("");
		orgName3.setText("");
		orgNum3.setText("");
		orgName4.setText("");
		orgNum4.setText("");
		orgFuliIcon = (ImageView) findViewById(R.id.icon_i_org_img);
		orgFuliIcon.setOnClickListener(this);
	}

	/**
	 * The answer arrives in handleQuerySpectOrg. The loading progress is shown before the id
	 * check, and an empty id sends no request.
	 */
	void requestOrgDetail(String orgId) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			if (!StringUtil.isEmpty(orgId)) {
				Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_SPECIFIC_QUERY);
				intent.putExtra("id", orgId);
				sendBroadcast(intent);
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	private void registerOrgActionReceiver() {
		// The first registration on the shared filter: these five actions are the only ones in it
		// when orgActionReceiver is registered.
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION);
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_EXIT);
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE);
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER);
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_JION_SUCCESS);
		registerReceiver(orgActionReceiver, intentFilter);
	}

	/**
	 * State -1 skips straight to the badge and add-button updates. Non-zero states draw the
	 * service's organisation with sig, menu and sign controls, and state 0 draws the same
	 * organisation read-only with a join button.
	 */
	private void updateMyOrgButtons() {
		if (myOrgState != -1) {
			if (myOrgState != 0) {
				if (TalreraService.instance.myOrganization == null) {
					return;
				}
				addBtn.setVisibility(View.GONE);
				bindOrgDetail(TalreraService.instance.myOrganization);
				orgTitleTv.setText(getString(R.string.string_organization_myorg));
				String sigString = TalreraService.instance.myOrganization.getSig();
				// A non-empty sig is shown as is; an empty one is replaced by an edit prompt
				// except in state 3.
				if (!StringUtil.isEmpty(sigString)) {
					orgSigText.setText(sigString);
				} else if (myOrgState != 3) {
					orgSigText.setText(getString(R.string.string_organization_detail_sig_edit_tip));
					orgSigText.setOnClickListener(new SigEditOpenListener(this));
				} else {
					orgSigText.setOnClickListener(null);
				}
				// This listener replaces the one set just above, so in every state but 3 tapping
				// the sig opens SigEditClickListener whether or not a sig exists; state 3 always
				// ends with no listener.
				if (myOrgState != 3) {
					orgSigText.setOnClickListener(new SigEditClickListener(this));
				} else {
					orgSigText.setOnClickListener(null);
				}
				signButton.setVisibility(View.GONE);
				String signed = TalreraService.instance.myOrganization.getSigned();
				// "1" means the user has signed today: the button loses its listener and takes the
				// signed icon and colour, and anything else keeps it clickable.
				if (!StringUtil.isEmpty(signed) && signed.equals("1")) {
					signButton.setOnClickListener(null);
					setBackgroundRes(R.id.btn_dating_icon, R.drawable.novice_support_icon_registerpre);
					setTextColor(R.id.btn_dating_text, "#ff9a17");
					setTextById(R.id.btn_dating_text, getString(R.string.string_organization_signed));
				} else {
					signButton.setOnClickListener(this);
					setBackgroundRes(R.id.btn_dating_icon, R.drawable.novice_support_icon_register);
					setTextColor(R.id.btn_dating_text, "#d2d2d2");
				}
			} else {
				viewedOrg = TalreraService.instance.myOrganization;
				if (viewedOrg != null) {
					bindOrgDetail(viewedOrg);
					topMenuButton.setVisibility(View.GONE);
					signButton.setVisibility(View.GONE);
					orgTitleTv.setText(viewedOrg.getName());
					String sigString = viewedOrg.getSig();
					if (!StringUtil.isEmpty(sigString)) {
						orgSigText.setText(sigString);
					}
					orgSigText.setOnClickListener(null);
					// The novice organisation hides the join button for users above level 3;
					// everyone else gets the join background.
					if (viewedOrg.getId().equals(NOVICE_ORG_ID) && NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0) > 3) {
						addBtn.setVisibility(View.GONE);
					} else {
						addBtn.setVisibility(View.VISIBLE);
						addBtn.setBackgroundResource(R.drawable.novice_support_btn_join);
					}
				}
			}
		}
		updateReqBadge();
		updateAddButton();
	}

	final void updateAddButton() {
		// Only states 1 and 2 can see join requests. With a positive reqcnt the last requester's
		// avatar loads and the tip is posted once per process; with zero or empty reqcnt, or
		// another state, the row is hidden. A null mOrganizationInfor changes nothing.
		if (TalreraService.instance != null && TalreraService.instance.myOrganization != null
				&& (myOrgState == 1 || myOrgState == 2)) {
			if (TalreraService.instance.mOrganizationInfor != null) {
				String reqcnt = TalreraService.instance.mOrganizationInfor.getReqcnt();
				if (!StringUtil.isEmpty(reqcnt)) {
					if (Integer.parseInt(reqcnt) > 0) {
						loadImageOnce(App.getBareFileId(TalreraService.instance.mOrganizationInfor.getLastavatar()), addNewImage, 0.0F);
						if (firstLoad) {
							firstLoad = false;
							new Handler().postDelayed(new ShowTipRunnable(this), 100L);
						}
						hasRecommend = true;
					} else {
						addNewLayout.setVisibility(View.GONE);
						hasRecommend = false;
					}
				} else {
					addNewLayout.setVisibility(View.GONE);
					hasRecommend = false;
				}
			}
		} else {
			addNewLayout.setVisibility(View.GONE);
			hasRecommend = false;
		}
	}

	/**
	 * Fills the detail page from one organisation. The novice id takes fixed backgrounds and
	 * infinite level and experience, while other organisations get rank title, level stars,
	 * experience bar, members, honors and VIPs. A null organisation leaves the page untouched.
	 */
	private void bindOrgDetail(Organization mOrganization) {
		if (mOrganization != null) {
			loadLogoImage(App.getBareFileId(mOrganization.getLogo()), logoImage);
			String senceid = App.getBareFileId(mOrganization.getBackground());
			if (!StringUtil.isEmpty(senceid)) {
				orgSenceImage.showImageScaled(senceid, 0.0F, false, App.commonImageDisplayOpt, ImageView.ScaleType.FIT_XY);
			}
			nameText.setText(mOrganization.getName());
			if (mOrganization.getId().equals(NOVICE_ORG_ID)) {
				titleText.setVisibility(View.GONE);
			} else {
				titleText.setBackgroundResource(rankTitleIcon(mOrganization.rankStrToInt()));
				titleText.setVisibility(View.VISIBLE);
				// A server title takes precedence; with none, an empty rank shows the no-rank text
				// and otherwise the rank is formatted in.
				if (!StringUtil.isEmpty(mOrganization.getTitle())) {
					titleText.setText(mOrganization.getTitle());
				} else if (TextUtils.isEmpty(mOrganization.getRank())) {
					titleText.setText(R.string.string_organization_myrank_none);
				} else {
					titleText.setText(String.format(getString(R.string.string_organization_rank),
							mOrganization.getRank()));
				}
			}
			String expTitle = "Lv0";
			String level;
			if (!StringUtil.isEmpty(mOrganization.getExpLevel())) {
				expTitle = "LV" + mOrganization.getExpLevel();
			}
			if (!StringUtil.isEmpty(mOrganization.getExpTitle())) {
				level = expTitle + " " + mOrganization.getExpTitle();
			}
			// levelNumText gets only the value chosen here: "Lv∞" for the novice organisation,
			// otherwise "Lv" plus expLevel (for example "Lv5"). The "LV" text built above never
			// reaches the screen.
			if (mOrganization.getId().equals(NOVICE_ORG_ID)) {
				expTitle = "Lv∞";
			} else {
				expTitle = "Lv" + mOrganization.getExpLevel();
			}
			levelNumText.setText(expTitle);
			if (!mOrganization.getId().equals(NOVICE_ORG_ID)) {
				showLevelStars(levelLayout, mOrganization.getLevel());
			}
			if (mOrganization.getId().equals(NOVICE_ORG_ID)) {
				experienceNumText.setText("Exp∞");
				experienceBar.setProgress(100);
				experienceBar.setMax(100);
			} else {
				experienceNumText.setText(getString(R.string.string_organization_gp) + " "
						+ mOrganization.getExpCur() + "/" + mOrganization.getExpNext());
				int per = 0;
				// Percentage with integer division on longs, e.g. expCur "350" and expNext "1000"
				// give 35. When either value is empty the bar shows 0.
				if (!StringUtil.isEmpty(mOrganization.getExpCur()) && !StringUtil.isEmpty(mOrganization.getExpNext())) {
					per = (int) (Long.parseLong(mOrganization.getExpCur()) * 100L / Long
							.parseLong(mOrganization.getExpNext()));
				}
				experienceBar.setProgress(per);
				experienceBar.setMax(100);
			}
			if (mOrganization.getId().equals(NOVICE_ORG_ID)) {
				memberTitleTv.setText(String.format(
						getString(R.string.string_organization_detail_members_title),
						getString(R.string.string_better), getString(R.string.string_better)));
			} else {
				memberTitleTv.setText(String.format(
						getString(R.string.string_organization_detail_members_title),
						"" + mOrganization.getMemberCur(), "" + mOrganization.getMemberMax()));
			}
			if (mOrganization.getId().equals(NOVICE_ORG_ID)) {
				showView(noviceMemberBg);
				showView(noviceImportantBg);
				goneView(importantMemberLayout);
				goneView(membersLayout);
				goneView(memberTitleTipTv);
			} else {
				ArrayList<OrganizationMember> members = mOrganization.getMembers();
				if (members != null) {
					// After sorting, the first member becomes the leader, and the next one or two
					// with level 2 become vice leaders; i then points at the first ordinary
					// member.
					sortMembers(members);
					OrganizationMember viceLeader1 = null;
					OrganizationMember viceLeader2 = null;
					OrganizationMember member2 = null;
					OrganizationMember member3 = null;
					OrganizationMember member4 = null;
					OrganizationMember member5 = null;
					int memSize = members.size();
					int i = 0;
					OrganizationMember leader;
					if (memSize > 0) {
						leader = members.get(0);
						leaderJid = leader.getJid();
						i = 1;
					} else {
						leader = null;
					}
					if (memSize > 1 && members.get(i).getLevel() == 2) {
						viceLeader1 = members.get(i);
						i++;
					}
					if (memSize > 2 && members.get(i).getLevel() == 2) {
						viceLeader2 = members.get(i);
						i++;
					}
					OrganizationMember member1;
					// Falls through on the count of ordinary members and fills up to five slots
					// from the end: with 4 left and i = 2, member4..member1 become entries 5, 4, 3
					// and 2. With 6 or 7 left only five slots are drawn, and with 0 or 8 or more
					// every slot stays empty.
					switch (memSize - i) {
					case 6:
					case 7:
						members.get(i + 5);
					case 5:
						member5 = members.get(i + 4);
					case 4:
						member4 = members.get(i + 3);
					case 3:
						member3 = members.get(i + 2);
					case 2:
						member2 = members.get(i + 1);
					case 1:
						member1 = members.get(i);
						break;
					default:
						member1 = null;
						break;
					}
					// The leader slot always exists; with no members it shows the placeholder text
					// and clears the icon and the click.
					if (leader != null) {
						member1NonTv.setVisibility(View.GONE);
						member1Name.setText(leader.getNick());
						loadImageOnce(App.getBareFileId(leader.getAvatar()), member1Icon, 0.0F);
						member1Rl.setOnClickListener(new JidClickListener(leader.getJid()));
					} else {
						member1NonTv.setVisibility(View.VISIBLE);
						member1Name.setText("");
						member1Icon.setImageDrawable(null);
						member1Rl.setOnClickListener(null);
					}
					// Missing vice leaders get the default avatar and no click, unlike the empty
					// leader slot, which is cleared.
					if (viceLeader1 != null) {
						member2Name.setText(viceLeader1.getNick());
						loadImageOnce(App.getBareFileId(viceLeader1.getAvatar()), member2Icon, 0.0F);
						member2Rl.setOnClickListener(new JidClickListener(viceLeader1.getJid()));
					} else {
						member2Name.setText("");
						member2Icon.setImageDrawable(getResources().getDrawable(
								R.drawable.avanter_bang_dufault));
						member2Rl.setOnClickListener(null);
					}
					if (viceLeader2 != null) {
						member3Name.setText(viceLeader2.getNick());
						loadImageOnce(App.getBareFileId(viceLeader2.getAvatar()), member3Icon, 0.0F);
						member3Rl.setOnClickListener(new JidClickListener(viceLeader2.getJid()));
					} else {
						member3Name.setText("");
						member3Icon.setImageDrawable(getResources().getDrawable(
								R.drawable.avanter_bang_dufault));
						member3Rl.setOnClickListener(null);
					}
					if (member1 != null) {
						memberLayout1.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(member1.getAvatar()), memberIcon1, 1.0F);
						memberLayout1.setOnClickListener(new MemberListClickListener());
					} else {
						memberLayout1.setVisibility(View.INVISIBLE);
					}
					if (member2 != null) {
						memberLayout2.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(member2.getAvatar()), memberIcon2, 1.0F);
						memberLayout2.setOnClickListener(new MemberListClickListener());
					} else {
						memberLayout2.setVisibility(View.INVISIBLE);
					}
					if (member3 != null) {
						memberLayout3.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(member3.getAvatar()), memberIcon3, 1.0F);
						memberLayout3.setOnClickListener(new MemberListClickListener());
					} else {
						memberLayout3.setVisibility(View.INVISIBLE);
					}
					if (member4 != null) {
						memberLayout4.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(member4.getAvatar()), memberIcon4, 1.0F);
						memberLayout4.setOnClickListener(new MemberListClickListener());
					} else {
						memberLayout4.setVisibility(View.INVISIBLE);
					}
					if (member5 != null) {
						memberLayout5.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(member5.getAvatar()), memberIcon5, 1.0F);
						memberLayout5.setOnClickListener(new MemberListClickListener());
					} else {
						memberLayout5.setVisibility(View.INVISIBLE);
					}
				}
			}
			if (mOrganization.getId().equals(NOVICE_ORG_ID)) {
				showView(noviceHonorsBg);
				goneView(honorsLayout);
			} else {
				// Up to four honors are drawn; a list of 5 shows its first four, and 6 or more
				// fall to default, which keeps the block visible but makes all four slots
				// invisible.
				ArrayList<OrgHonor> honors = mOrganization.getHonors();
				if (honors != null && honors.size() > 0) {
					showById(R.id.org_honor_title_rl);
					honorsLayout.setVisibility(View.VISIBLE);
					OrgHonor mHonor1;
					OrgHonor mHonor2;
					OrgHonor mHonor3;
					OrgHonor mHonor4;
					switch (honors.size()) {
					case 1:
						mHonor2 = null;
						mHonor3 = null;
						mHonor4 = null;
						mHonor1 = honors.get(0);
						break;
					case 2:
						mHonor3 = null;
						mHonor4 = null;
						mHonor2 = honors.get(1);
						mHonor1 = honors.get(0);
						break;
					case 3:
						mHonor4 = null;
						mHonor3 = honors.get(2);
						mHonor2 = honors.get(1);
						mHonor1 = honors.get(0);
						break;
					case 4:
					case 5:
						mHonor4 = honors.get(3);
						mHonor3 = honors.get(2);
						mHonor2 = honors.get(1);
						mHonor1 = honors.get(0);
						break;
					default:
						mHonor1 = null;
						mHonor2 = null;
						mHonor3 = null;
						mHonor4 = null;
						break;
					}
					// Empty honor slots turn INVISIBLE rather than GONE, so the four-column layout
					// keeps its spacing.
					if (mHonor1 != null) {
						honorLayout1.setVisibility(View.VISIBLE);
						String fileid = mHonor1.getFileid();
						String lighten = mHonor1.getLighten();
						loadHonorIcon(fileid, mHonor1.getFileid2(), honorIcon1, lighten);
					} else {
						honorLayout1.setVisibility(View.INVISIBLE);
					}
					if (mHonor2 != null) {
						honorLayout2.setVisibility(View.VISIBLE);
						String fileid = mHonor2.getFileid();
						String lighten = mHonor2.getLighten();
						loadHonorIcon(fileid, mHonor2.getFileid2(), honorIcon2, lighten);
					} else {
						honorLayout2.setVisibility(View.INVISIBLE);
					}
					if (mHonor3 != null) {
						honorLayout3.setVisibility(View.VISIBLE);
						String fileid = mHonor3.getFileid();
						String lighten = mHonor3.getLighten();
						loadHonorIcon(fileid, mHonor3.getFileid2(), honorIcon3, lighten);
					} else {
						honorLayout3.setVisibility(View.INVISIBLE);
					}
					if (mHonor4 != null) {
						honorLayout4.setVisibility(View.VISIBLE);
						String fileid = mHonor4.getFileid();
						String lighten = mHonor4.getLighten();
						loadHonorIcon(fileid, mHonor4.getFileid2(), honorIcon4, lighten);
					} else {
						honorLayout4.setVisibility(View.INVISIBLE);
					}
				} else {
					hideById(R.id.org_honor_title_rl);
					honorsLayout.setVisibility(View.GONE);
				}
			}
			if (mOrganization.getId().equals(NOVICE_ORG_ID)) {
				goneById(R.id.org_vip_layout);
			} else {
				// One to five VIPs fill slots in order; six or more fall to default, where every
				// slot becomes invisible while the VIP block stays visible and clickable.
				ArrayList<OrganizationMember> vips = mOrganization.getOrganizationVips();
				if (vips != null && vips.size() > 0) {
					vipsLayout.setClickable(true);
					showById(R.id.org_vip_layout);
					goneView(noOrgVipHint);
					goneView(vipTitleTipTv);
					OrganizationMember vip1;
					OrganizationMember vip2;
					OrganizationMember vip3;
					OrganizationMember vip4;
					OrganizationMember vip5;
					switch (vips.size()) {
					case 1:
						vip2 = null;
						vip3 = null;
						vip4 = null;
						vip5 = null;
						vip1 = vips.get(0);
						break;
					case 2:
						vip3 = null;
						vip4 = null;
						vip5 = null;
						vip2 = vips.get(1);
						vip1 = vips.get(0);
						break;
					case 3:
						vip4 = null;
						vip5 = null;
						vip3 = vips.get(2);
						vip2 = vips.get(1);
						vip1 = vips.get(0);
						break;
					case 4:
						vip5 = null;
						vip4 = vips.get(3);
						vip3 = vips.get(2);
						vip2 = vips.get(1);
						vip1 = vips.get(0);
						break;
					case 5:
						vip5 = vips.get(4);
						vip4 = vips.get(3);
						vip3 = vips.get(2);
						vip2 = vips.get(1);
						vip1 = vips.get(0);
						break;
					default:
						vip1 = null;
						vip2 = null;
						vip3 = null;
						vip4 = null;
						vip5 = null;
						break;
					}
					if (vip1 != null) {
						vipLayout1.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(vip1.getAvatar()), vipIcon1, 1.0F);
					} else {
						vipLayout1.setVisibility(View.INVISIBLE);
					}
					if (vip2 != null) {
						vipLayout2.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(vip2.getAvatar()), vipIcon2, 1.0F);
					} else {
						vipLayout2.setVisibility(View.INVISIBLE);
					}
					if (vip3 != null) {
						vipLayout3.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(vip3.getAvatar()), vipIcon3, 1.0F);
					} else {
						vipLayout3.setVisibility(View.INVISIBLE);
					}
					if (vip4 != null) {
						vipLayout4.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(vip4.getAvatar()), vipIcon4, 1.0F);
					} else {
						vipLayout4.setVisibility(View.INVISIBLE);
					}
					if (vip5 != null) {
						vipLayout5.setVisibility(View.VISIBLE);
						loadImageOnce(App.getBareFileId(vip5.getAvatar()), vipIcon5, 1.0F);
					} else {
						vipLayout5.setVisibility(View.INVISIBLE);
					}
				} else {
					hideById(R.id.vip_layout1);
					hideById(R.id.vip_layout2);
					hideById(R.id.vip_layout3);
					hideById(R.id.vip_layout4);
					hideById(R.id.vip_layout5);
					vipsLayout.setClickable(false);
					showView(noOrgVipHint);
					showView(vipTitleTipTv);
				}
			}
			// Both branches leave the label gone; the text is only prepared when a sign count is
			// present.
			if (mOrganization.getSigncount() != null) {
				signNumText.setVisibility(View.GONE);
				signNumText.setText(getString(R.string.string_sign_num, mOrganization.getSigncount()));
			} else {
				signNumText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * An exception from MemberLevelComparator is swallowed, so bindOrgDetail goes on with the list
	 * in whatever order the sort reached.
	 */
	private void sortMembers(ArrayList<OrganizationMember> members) {
		try {
			Collections.sort(members, new MemberLevelComparator(this));
		} catch (Exception e) {
		}
	}

	private void setMemberLayoutParams() {
		// The density is cast to int before multiplying, so at density 1.5 the margin is 4 px, not
		// 6. Example: 720 px width at density 2 gives (720 - 30) / 5 - 8 = 130 px per member tile.
		int memberWidth = (App.screen_width - 30) / 5 - (int) App.density * 4;
		// One params object is shared by all ten member and VIP tiles, so the tiles are always
		// square and all the same size.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(memberWidth, memberWidth);
		memberLayout1.setLayoutParams(params);
		memberLayout2.setLayoutParams(params);
		memberLayout3.setLayoutParams(params);
		memberLayout4.setLayoutParams(params);
		memberLayout5.setLayoutParams(params);
		vipLayout1.setLayoutParams(params);
		vipLayout2.setLayoutParams(params);
		vipLayout3.setLayoutParams(params);
		vipLayout4.setLayoutParams(params);
		vipLayout5.setLayoutParams(params);
		// Four honor columns: at 720 px and density 2 each is 720 / 4 - 6 = 174 px.
		int honorWidth = App.screen_width / 4 - (int) App.density * 3;
		LinearLayout.LayoutParams honorParams = new LinearLayout.LayoutParams(honorWidth, honorWidth);
		honorLayout1.setLayoutParams(honorParams);
		honorLayout2.setLayoutParams(honorParams);
		honorLayout3.setLayoutParams(honorParams);
		honorLayout4.setLayoutParams(honorParams);
	}

	private void loadImageOnce(String bareFileId, NetworkedCacheableImageView imageView, float cornerPx) {
		// The dedup key is the id with the float appended (for example "abc1.0"), so one id
		// requested with 0.0F and with 1.0F loads twice. The float only changes the key, since
		// every load uses a 10.0F radius.
		if (!isUrlLoaded(bareFileId + cornerPx)) {
			addLoadedUrl(bareFileId + cornerPx);
			imageView.loadImage(bareFileId, false, 10.0F, TAG);
		}
	}

	/**
	 * Empty ids are skipped, and each logo id is loaded only once through the same loaded-url
	 * record that loadImageOnce uses.
	 */
	private void loadLogoImage(String bareFileId, NetworkedCacheableImageView imageView) {
		if (!StringUtil.isEmpty(bareFileId) && !isUrlLoaded(bareFileId)) {
			addLoadedUrl(bareFileId);
			imageView.loadImageWithGift(bareFileId, false, 0.0F, TAG, false, false, false);
		}
	}

	// a lit honor shows its first file id, otherwise the second one
	private void loadHonorIcon(String litFileId, String unlitFileId, NetworkedCacheableImageView imageView, String lighten) {
		String fileId;
		if (!StringUtil.isEmpty(lighten) && lighten.equals("1")) {
			fileId = litFileId;
		} else {
			fileId = unlitFileId;
		}
		// The chosen id, lit or unlit, is loaded only once; switching between the two ids still
		// triggers a load for each.
		if (!isUrlLoaded(fileId)) {
			addLoadedUrl(fileId);
			imageView.loadImageWithOption(fileId, false, 0.0F, TAG, false);
		}
	}

	final void gotoOwnOrgPlaza() {
		// isLoginOrgPlaza is reset only when the plaza is switched into type 1, not when it is
		// already there.
		if (PlazaFragment.SHOW_TYPE != 1) {
			PlazaFragment.SHOW_TYPE = 1;
			App.isLoginOrgPlaza = false;
		}
		gotoPlaza();
	}

	/**
	 * The popup is a square the width of the screen. A locally cached copy of the small logo is
	 * shown at once when present, the large logo then loads over it, and a tap anywhere on the
	 * popup dismisses it.
	 */
	private void showIconPopup(String file_id, String mlogo) {
		View plazaGiftPopupView = LayoutInflater.from(this).inflate(R.layout.organization_showicon, null);
		NetworkedCacheableImageView icon_iv = (NetworkedCacheableImageView) plazaGiftPopupView.findViewById(R.id.icon_iv);
		icon_iv.setLayoutParams(new LinearLayout.LayoutParams(App.screen_width, App.screen_width));
		String mfilename = App.getLocalFileByFileId(App.ICON_PATH, file_id);
		if (!StringUtil.isEmpty(mfilename)) {
			icon_iv.setImageBitmap(BitmapUtil.decodeFile(mfilename, 1));
		}
		icon_iv.loadImageWithGift(mlogo, false, 0.0F, TAG, false, false, false);
		PopupWindow plazaGiftPopupWindow = PopUtil.getPlazaGiftShowPopupWindow(this, plazaGiftPopupView);
		plazaGiftPopupWindow.showAtLocation((View) findViewById(R.id.title), Gravity.CENTER, 0, 0);
		plazaGiftPopupView.setOnClickListener(new PopupDismissClickListener(this, plazaGiftPopupWindow));
	}

	/**
	 * States 1, 2 and 3 each get their own item list, and handleMenuItem maps the tapped index
	 * back to an action. Without a viewedOrg, or in any other state, the dialog is built with a
	 * null item array.
	 */
	final void showOrgMenu() {
		String[] menus = null;
		if (viewedOrg != null) {
			if (myOrgState == 1) {
				menus = new String[] {
						getString(R.string.string_send_notice_text),
						getString(R.string.string_organization_menu_orgmanager),
						getString(R.string.string_qiandao_note),
						getString(R.string.string_cancel) };
			} else if (myOrgState == 2) {
				menus = new String[] {
						getString(R.string.string_send_notice_text),
						getString(R.string.string_organization_menu_orgmanager),
						getString(R.string.string_organization_menu_exit),
						getString(R.string.string_qiandao_note),
						getString(R.string.string_cancel) };
			} else if (myOrgState == 3) {
				menus = new String[] {
						getString(R.string.string_organization_menu_exit),
						getString(R.string.string_qiandao_note),
						getString(R.string.string_cancel) };
			}
		}
		if (!App.isUseNewDialog) {
			AlertDialogUtil util = new AlertDialogUtil(this, true, false,
					getString(R.string.string_more_operation), menus);
			util.setPostiveButtonName(getString(R.string.dialog_cancel));
			util.setPostiveButtonListener(new OrgMenuCancelListener(this, util));
			util.setItemListener(new OrgMenuItemListener(this, util));
			util.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, menus);
			creator.setTitle(getString(R.string.string_more_operation));
			creator.setItemClickListener(new OrgMenuItemClickListener(this, menus));
			creator.showDialog();
		}
	}

	/**
	 * State 1: 0 posts a notice, 1 opens the manager, 2 opens the qiandao page, and 3 does
	 * nothing. State 2: 0 notice, 1 manager, 2 exit confirmation, 3 qiandao page. State 3: 1 opens
	 * the qiandao page and 0, 2 and 3 open the exit confirmation.
	 */
	final void handleMenuItem(int index) {
		switch (index) {
		case 0: {
			if (myOrgState == 3) {
				showExitConfirm();
				break;
			}
			Intent intent = new Intent(this, OrganizationInputActivity.class);
			intent.putExtra("editType", OrganizationInputActivity.EDIT_ORG_NOTICE);
			startMyActivity(intent);
			break;
		}
		case 1:
			if (myOrgState == 1) {
				Intent intent = new Intent(this, OrganizationManagerActivity.class);
				intent.putExtra("mOrganization", viewedOrg);
				startMyActivityForResult(intent, 0);
				break;
			}
			if (myOrgState == 2) {
				Intent intent = new Intent(this, OrganizationManagerActivity.class);
				intent.putExtra("mOrganization", viewedOrg);
				startMyActivityForResult(intent, 0);
				break;
			}
			if (myOrgState == 3) {
				WebViewManager.getInstance().gotoPlayMeachActivity(this, "21", "qiandao");
			}
			break;
		case 2:
			if (myOrgState == 2) {
				showExitConfirm();
				break;
			}
			if (myOrgState == 3) {
				showExitConfirm();
				break;
			}
			WebViewManager.getInstance().gotoPlayMeachActivity(this, "21", "qiandao");
			break;
		case 3:
			if (myOrgState == 2) {
				WebViewManager.getInstance().gotoPlayMeachActivity(this, "21", "qiandao");
				break;
			}
			if (myOrgState == 3) {
				showExitConfirm();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends whatever currentOrgId holds, so callers set it first. The name stored for
	 * showJoinResult comes from viewedOrg when the request is sent.
	 */
	final void requestJoinOrg() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_JION);
			intent.putExtra("id", currentOrgId);
			sendBroadcast(intent);
			joinOrgName = viewedOrg != null ? viewedOrg.getName() : null;
		}
	}

	/**
	 * Unlike join, no loading progress is shown before the exit request goes out.
	 */
	final void requestExitOrg() {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_EXIT);
			intent.putExtra("id", currentOrgId);
			sendBroadcast(intent);
		}
	}

	void showJoinResult(boolean isAddNoviceOrg) {
		// A novice join hides the header's novice card, refreshes the user's organisation and
		// shows the static success dialog; other joins format the stored name into a dialog, which
		// waits for a tap in the older style.
		if (isAddNoviceOrg) {
			noviceOrgLayout.setVisibility(View.INVISIBLE);
			refreshMyOrg();
			showAddNoviceOrgSuccessDialog();
		} else {
			String message = getResources().getString(R.string.string_organization_req_add_suc);
			if (joinOrgName != null) {
				message = String.format(message, joinOrgName);
			}
			if (!App.isUseNewDialog) {
				AlertDialogUtil util = new AlertDialogUtil(this, false, false,
						getResources().getString(R.string.home_dialog_title), message, null);
				util.setCancelable(false);
				util.setLeftKeyListener(new JoinResultDismissListener(this, util));
				util.showDialog();
			} else {
				AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
				creator.setTitle(getString(R.string.home_dialog_title));
				creator.setMessage(message);
				creator.showDialog();
			}
		}
	}

	/**
	 * The left key confirms the exit and the right key cancels, in both dialog styles.
	 */
	private void showExitConfirm() {
		String message = getResources().getString(R.string.string_organization_exit_tip);
		if (!App.isUseNewDialog) {
			AlertDialogUtil util = new AlertDialogUtil(this, false, false,
					getResources().getString(R.string.home_dialog_title), message, null);
			util.setRightButtonName(getString(R.string.dialog_cancel));
			util.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			util.setRightKeyListener(new ExitCancelListener(this, util));
			util.setLeftKeyListener(new ConfirmExitClickListener(this, util));
			util.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
			creator.setTitle(getString(R.string.home_dialog_title));
			creator.setMessage(message);
			creator.setLeftKeyListener(new ConfirmExitCallback(this));
			creator.showDialog();
		}
	}

	private void initBottomButtons() {
		// The star row stays hidden until bindOrgDetail calls showLevelStars for a non-novice
		// organisation.
		levelLayout = (LinearLayout) findViewById(R.id.level_layout);
		hideView(levelLayout);
		setViewOnclickListener(R.id.btn_more, new MoreButtonClickListener(this));
		setViewOnclickListener(R.id.btn_dating, new DatingButtonClickListener(this));
		setViewOnclickListener(R.id.btn_gift, new GiftButtonClickListener(this));
	}

	// every 16 levels is one big icon, every 4 of the rest a middle one, the remainder small ones
	private void showLevelStars(LinearLayout layout, int level) {
		showView(layout);
		layout.removeAllViews();
		// Example: level 37 gives 37 / 16 = 2 large icons, remainder 5, then 5 / 4 = 1 middle icon
		// and 5 % 4 = 1 small icon. Level 0 draws a single level-0 icon with no fixed size.
		if (level == 0) {
			ImageView iv = new ImageView(this);
			iv.setPadding(5, 0, 5, 0);
			iv.setImageResource(R.drawable.underworld_level_0);
			layout.addView(iv);
		} else {
			int largeIcons = level / levelLargeUnit;
			if (largeIcons > 0) {
				for (int i = 0; i < largeIcons; i++) {
					ImageView iv = new ImageView(this);
					iv.setPadding(5, 0, 5, 0);
					iv.setImageResource(R.drawable.underworld_level_1);
					iv.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this, 15.0F), App.dip2px(this, 15.0F)));
					layout.addView(iv);
				}
			}
			int remainder = level % levelLargeUnit;
			if (remainder > 0) {
				int middleIcons = remainder / levelSmallUnit;
				if (middleIcons > 0) {
					for (int i = 0; i < middleIcons; i++) {
						ImageView iv = new ImageView(this);
						iv.setPadding(5, 0, 5, 0);
						iv.setImageResource(R.drawable.underworld_level_3);
						iv.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this, 15.0F), App.dip2px(this, 15.0F)));
						layout.addView(iv);
					}
				}
				int smallIcons = remainder % levelSmallUnit;
				if (smallIcons > 0) {
					for (int i = 0; i < smallIcons; i++) {
						ImageView iv = new ImageView(this);
						iv.setPadding(5, 0, 5, 0);
						iv.setImageResource(R.drawable.underworld_level_4);
						iv.setLayoutParams(new LinearLayout.LayoutParams(App.dip2px(this, 15.0F), App.dip2px(this, 15.0F)));
						layout.addView(iv);
					}
				}
			}
		}
	}

	private void showFooterButtons() {
		// Called from handleQuerySpectOrg once a state other than 0 or -1 is known.
		showById(R.id.footer_viewe);
		showById(R.id.btn_gift);
	}

	/**
	 * Static so that OrgLinkSpan and other screens can call it. The required level is parsed from
	 * the service's info, and a missing or empty user level counts as 0. Example: required 10 and
	 * user 8 opens the fail dialog with "10".
	 */
	public static void createOrg() {
		int expLevel = Integer.parseInt(TalreraService.instance.mOrganizationInfor.getExplevel());
		int levelCur;
		String level;
		if (App.myVcard.getExperience() != null
				&& !StringUtil.isEmpty(level = App.myVcard.getExperience().getLevel())) {
			levelCur = Integer.parseInt(level);
		} else {
			levelCur = 0;
		}
		if (expLevel <= levelCur) {
			Intent intent = new Intent(ActivityManager.getActivityManager().getCurrentActivity(),
					OrganizationCreateActivity.class);
			ActivityManager.getActivityManager().getCurrentActivity().startMyActivity(intent);
		} else {
			String formatStr = App.ctx.getString(R.string.string_organization_create_not_info);
			showCreatefailDialog(String.format(formatStr, "" + expLevel));
		}
	}

	private int rankTitleIcon(int rank) {
		// Ranks 1, 2 and 3 get their own icon; any other value, 0 and negatives included, gets the
		// fourth icon.
		int resId = R.drawable.underworld_title_no4;
		switch (rank) {
		case 1:
			resId = R.drawable.underworld_title_no1;
			break;
		case 2:
			resId = R.drawable.underworld_title_no2;
			break;
		case 3:
			resId = R.drawable.underworld_title_no3;
			break;
		default:
			break;
		}
		return resId;
	}

	final void onAllOrgsLoaded() {
	}

	private void releaseImages() {
		releaseImageView(member1Icon);
		releaseImageView(member2Icon);
		releaseImageView(member3Icon);
		releaseImageView(orgSenceImage);
		releaseImageView(honorIcon1);
		releaseImageView(honorIcon2);
		releaseImageView(honorIcon3);
		releaseImageView(honorIcon4);
		releaseImageView(memberIcon1);
		releaseImageView(memberIcon2);
		releaseImageView(memberIcon3);
		releaseImageView(memberIcon4);
		releaseImageView(memberIcon5);
		releaseImageView(memberIcon6);
		releaseImageView(addNewImage);
		releaseImageView(logoImage);
		releaseImageView(vipIcon1);
		releaseImageView(vipIcon2);
		releaseImageView(vipIcon3);
		releaseImageView(vipIcon4);
		releaseImageView(vipIcon5);
		releaseImageView(vipIcon6);
	}

	/**
	 * No progress is shown. NOTIFY_UI_GET_RECOMMEND_ORG is among the actions orgReceiver is
	 * registered for.
	 */
	private void requestRecommendOrgs() {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_GET_RECOMMEND_ORG);
			sendBroadcast(intent);
		}
	}

	private void initRankViews() {
		// The lists from the field initializers are replaced here. Each rank type gets two pages
		// built on the application context: type 0 weiwang, 1 active, 2 kge; the second page is
		// built with false and later gets setUser1st(false).
		kgeViews = new ArrayList<>();
		weiwangViews = new ArrayList<>();
		activeViews = new ArrayList<>();
		weiwangRankFirst = new OrgRankView(getApplicationContext());
		weiwangRankSecond = new OrgRankView(getApplicationContext(), false);
		weiwangRankFirst.setType(0);
		weiwangRankSecond.setType(0);
		activeRankFirst = new OrgRankView(getApplicationContext());
		activeRankSecond = new OrgRankView(getApplicationContext(), false);
		activeRankFirst.setType(1);
		activeRankSecond.setType(1);
		kgeRankFirst = new OrgRankView(getApplicationContext());
		kgeRankSecond = new OrgRankView(getApplicationContext(), false);
		kgeRankFirst.setType(2);
		kgeRankSecond.setType(2);
		kgeViews.add(kgeRankFirst);
		kgeViews.add(kgeRankSecond);
		activeViews.add(activeRankFirst);
		activeViews.add(activeRankSecond);
		weiwangViews.add(weiwangRankFirst);
		weiwangViews.add(weiwangRankSecond);
	}

	@Override
	public void onClickCreateOrgBtn(RecommendOrgInfo recommendOrgInfo) {
		// Sends a join request for the tapped recommendation, and keeps the recommendation's own
		// name for the result dialog.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_JION);
			intent.putExtra("id", recommendOrgInfo.getOrgId());
			sendBroadcast(intent);
			joinOrgName = recommendOrgInfo.getOrgName();
		}
	}

	@Override
	public void handleGetRenMingOrgBossResult(ALXmppEvent event) {
		super.handleGetRenMingOrgBossResult(event);
		dismissLoadingProgress();
		// On success, a valid membership shows the detail area; otherwise noOrgScroll appears, and
		// the first such time also asks for recommendations.
		if (event.getResponseCode() == 0) {
			if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				showById(R.id.fragment_layout);
			} else {
				if (bossChecked) {
					bossChecked = false;
					requestRecommendOrgs();
				}
				showView(noOrgScroll);
			}
		}
	}

	private void showDatingNotice(int times) {
		AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.string_dating_notice_title));
		creator.setMessage(getString(R.string.string_dating_notice_first));
		// The repair count is formatted into the second message line.
		creator.setSecondMessage(getString(R.string.string_dating_notice_second, "" + times));
		creator.setCenterKeyListener(dialogCenterListener);
		creator.showDialog();
	}

	final void requestSignRepair() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			// Sends an IQ with no child items; the namespace string is both the IQ namespace and
			// the key for looking up its module name.
			XmppSender.send(XmppSender.buildIq(new ArrayList<>(),
					IqNamespaceRegistry.getInstance().getModuleName("jabber:iq:organzations:sign:repair"),
					"jabber:iq:organzations:sign:repair"));
		}
	}

	private void showSignNotAllowed() {
		AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.string_dating_notice_title));
		creator.setMessage(getString(R.string.string_not_allow_fill_dating));
		creator.showDialog();
	}

	@Override
	public void handleOrganizationFillDating(ALXmppEvent event) {
		// On success the button is marked signed only when the continuation is above 0 and glory
		// is present, though the toast shows in either case; refreshMyOrg then re-queries. Codes
		// 101 to 103 get their own toasts and other codes none.
		super.handleOrganizationFillDating(event);
		dismissLoadingProgress();
		if (event.getResponseCode() == 0) {
			FillDating fillDating = (FillDating) event.getData();
			if (fillDating != null) {
				if (fillDating.getContinuation() > 0 && fillDating.getGlory() != null) {
					signButton.setOnClickListener(null);
					setBackgroundRes(R.id.btn_dating_icon, R.drawable.novice_support_icon_registerpre);
					setTextColor(R.id.btn_dating_text, "#ff9a17");
					if (TalreraService.instance.myOrganization != null) {
						TalreraService.instance.myOrganization.setSigned("1");
					}
				}
				ToastUtil2.getInstance().showCenterLayoutToast(
						getString(R.string.string_fill_dating_success, "" + fillDating.getContinuation(), fillDating.getGlory()));
			}
			refreshMyOrg();
		} else {
			switch (event.getResponseCode()) {
			case 101:
				ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fill_dating_error_101));
				break;
			case 102:
				ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fill_dating_error_102));
				break;
			case 103:
				ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fill_dating_error_103));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void handleGetAllOrgs(ALXmppEvent event) {
		// The first non-null list is kept as orgItems and later non-empty pages are appended. Only
		// a page answering startIndex 0 sets allOrgsLoaded and runs refreshMyOrg. If that first
		// answer carries null, startIndex stays 0 and the next answer counts as first again.
		super.handleGetAllOrgs(event);
		dismissLoadingProgress();
		ArrayList<OrganizationItem> items = (ArrayList<OrganizationItem>) event.getData1();
		hasMoreOrgs = event.getBoolean();
		if (orgItems != null) {
			if (items != null && items.size() > 0) {
				orgItems.addAll(items);
			}
		} else {
			orgItems = items;
		}
		if (startIndex == 0) {
			allOrgsLoaded = true;
			refreshMyOrg();
			onAllOrgsLoaded();
		}
		// The next window starts after everything held: 20 items give 20 to 40, and an empty page
		// leaves the window where it was.
		if (orgItems != null) {
			startIndex = orgItems.size();
			endIndex = startIndex + pageSize;
		}
	}

	@Override
	public void handleGreateOrg(ALXmppEvent event) {
		super.handleGreateOrg(event);
		if (StringUtil.isEmpty(event.getStrData3())) {
		}
	}

	/**
	 * An empty error string means success. Any non-zero state, -1 included, stores the viewed
	 * organisation as the service's myOrganization, and only states other than -1 show the footer
	 * and funds. "801" shows a toast and other codes do nothing.
	 */
	@Override
	public void handleQuerySpectOrg(ALXmppEvent event) {
		super.handleQuerySpectOrg(event);
		if (processTask != null) {
			processTask.finish();
		}
		dismissLoadingProgress();
		progressBar.setVisibility(View.GONE);
		String errorCode = event.getStrData1();
		if (StringUtil.isEmpty(errorCode)) {
			viewedOrg = (Organization) event.getData();
			myOrgState = viewedOrg.getMyorg();
			if (myOrgState != 0) {
				TalreraService.instance.myOrganization = viewedOrg;
				if (myOrgState != -1) {
					showFooterButtons();
					if (!viewedOrg.getId().equals(NOVICE_ORG_ID)) {
						showView(fundsLayout);
					} else {
						goneView(fundsLayout);
					}
					setTextView(fundsNumText, viewedOrg.getFundgold() + getString(R.string.exchange_gold_title));
				}
			}
			updateMyOrgButtons();
			// Uses at least level 3 here, while the novice card checks use at most 3, so a level-3
			// user can get both the novice card and this view button.
			if (NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0) >= 3
					&& viewedOrg.getId().equals(NOVICE_ORG_ID)) {
				viewOrgButton.setVisibility(View.VISIBLE);
				vipCheckOrg = viewedOrg;
			}
			// Clears the join flag that updateReqBadge uses to force the badge on.
			if (TalreraService.instance.isOrgJoinSuccess) {
				TalreraService.instance.isOrgJoinSuccess = false;
			}
		} else if (errorCode.equals("801")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_detail_fail_801));
		}
	}

	void gotoOrgPlaza(Organization org) {
		if (PlazaFragment.SHOW_TYPE != 2) {
			PlazaFragment.SHOW_TYPE = 2;
		}
		// When the plaza is already showing a different organisation, that one is exited and its
		// trace cleared before the new id and organisation are stored.
		if (!TextUtils.isEmpty(PlazaFragment.viewOrgId) && !PlazaFragment.viewOrgId.equals(org.getId())) {
			TalreraService.instance.sendPlazaExitSpecOrg();
			PlazaFragment.viewOrgId = null;
			PlazaFragment.viewOrg = null;
			clearRightViewOrgTrace();
		}
		PlazaFragment.viewOrgId = org.getId();
		PlazaFragment.viewOrg = org;
		gotoPlaza();
	}

	@Override
	public void handleOrgSign(ALXmppEvent event) {
		super.handleOrgSign(event);
		if (processTask != null) {
			processTask.finish();
		}
		progressBar.setVisibility(View.GONE);
		String weiwang = event.getStrData1();
		int signDays = event.getIntData();
		String errorCode = event.getStrData2();
		int repairTimes = event.getIntData1();
		boolean canRepair = event.getBoolean();
		String exp = event.getStrData3();
		String meili = event.getStrData4();
		String jindou = event.getStrData5();
		// A null error code means success. Each reward part is left out when it is 0, negative or
		// not a number; for example weiwang "5", meili "0", exp "10" and jindou null give the
		// success text plus the weiwang and exp parts. One day and several days produce the same
		// text.
		if (errorCode == null) {
			if (signDays > 0 && weiwang != null) {
				signButton.setOnClickListener(null);
				setBackgroundRes(R.id.btn_dating_icon, R.drawable.novice_support_icon_registerpre);
				setTextColor(R.id.btn_dating_text, "#ff9a17");
				if (TalreraService.instance.myOrganization != null) {
					TalreraService.instance.myOrganization.setSigned("1");
				}
				String weiwangFormat = getString(R.string.string_org_sign_weiwang);
				String weiwangText;
				if (NumberParseUtil.parseIntOrDefault(weiwang, 0) <= 0) {
					weiwangText = "";
				} else {
					weiwangText = String.format(weiwangFormat, weiwang);
				}
				String meiliFormat = getString(R.string.string_org_sign_meili);
				String meiliText;
				if (NumberParseUtil.parseIntOrDefault(meili, 0) <= 0) {
					meiliText = "";
				} else {
					meiliText = String.format(meiliFormat, meili);
				}
				String expFormat = getString(R.string.string_org_sign_exp);
				String expText;
				if (NumberParseUtil.parseIntOrDefault(exp, 0) <= 0) {
					expText = "";
				} else {
					expText = String.format(expFormat, exp);
				}
				String jindouFormat = getString(R.string.string_org_sign_jindou);
				String jindouText;
				if (NumberParseUtil.parseIntOrDefault(jindou, 0) <= 0) {
					jindouText = "";
				} else {
					jindouText = String.format(jindouFormat, jindou);
				}
				if (signDays == 1) {
					String message = getString(R.string.string_org_sign_suc) + weiwangText + meiliText + expText + jindouText;
					ToastUtil2.getInstance().showCenterToast(message);
				} else {
					String message = getString(R.string.string_org_sign_suc) + weiwangText + meiliText + expText + jindouText;
					ToastUtil2.getInstance().showCenterToast(message);
				}
			}
			// Independent of the reward toast: a missed day that may be repaired shows the repair
			// notice with its count, or the not-allowed dialog when no repairs remain.
			if (canRepair) {
				if (repairTimes < 1) {
					showSignNotAllowed();
				} else {
					showDatingNotice(repairTimes);
				}
			}
		} else if (errorCode.equals("801")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_signed_failed_801));
		} else if (errorCode.equals("802")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_organization_signed_failed_802));
		} else if (errorCode.equals("803")) {
			// Error 803 takes the same repair-or-not-allowed choice as canRepair on success.
			if (repairTimes < 1) {
				showSignNotAllowed();
			} else {
				showDatingNotice(repairTimes);
			}
		} else if (errorCode.equals("101")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_org_sign_error_shebei));
		} else if (errorCode.equals("102")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_org_sign_error_line));
		} else if (errorCode.equals("103")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_org_sign_error_line));
		} else if (errorCode.equals("104")) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_org_sign_error_shebei));
		}
		// Runs for every outcome, success or error, so the sign state always comes back from the
		// server.
		refreshMyOrg();
	}

	void showZhaoMuDialog(String amount, boolean isGold) {
		// The window's background, gravity and size are changed after show(), on the dialog that
		// is already displayed.
		Dialog dialog = new Dialog(this);
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_org_zhaomu);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		dialog.getWindow().setGravity(Gravity.CENTER);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);
		Button leftBt = (Button) dialog.getWindow().findViewById(R.id.left_button);
		Button rightBt = (Button) dialog.getWindow().findViewById(R.id.right_button);
		ALEditText2 content = (ALEditText2) dialog.getWindow().findViewById(R.id.dialog_edit);
		TextView tv = (TextView) dialog.getWindow().findViewById(R.id.second_dialog_message);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(getString(R.string.string_dengji_zhaomu_xinxi));
		TextView contentTxt = (TextView) dialog.findViewById(R.id.zhaomu_content_txt);
		String yuanbaoUnit = getString(R.string.string_yuanbao);
		// The unit is the gold title when isGold is true and the yuanbao string otherwise, so
		// amount "100" reads "100" plus that unit inside the highlighted span.
		String currencyUnit = isGold ? getString(R.string.exchange_gold_title) : yuanbaoUnit;
		contentTxt.setText(Html.fromHtml(getString(R.string.string_zhaomu_tiaojian_txt1)
				+ "<font color='#ffa600'>" + amount + currencyUnit + "</font>"
				+ getString(R.string.string_zhaomu_tiaojian_txt3)));
		content.requestFocus();
		tv.setText(getString(R.string.string_zhaomu_tiaojian_txt2));
		content.setHint(getString(R.string.string_zuida_15));
		content.requestFocus();
		content.setTextColor(getResources().getColor(R.color.friends_text_color));
		content.setCursorVisible(true);
		content.setText("");
		content.addTextChangedListener(new ZhaoMuTextWatcher(this));
		// The left button hands the edit text and the dialog to OrgNameConfirmListener; the right
		// one only dismisses.
		leftBt.setOnClickListener(new OrgNameConfirmListener(this, content, dialog));
		rightBt.setOnClickListener(new ZhaoMuDismissListener(this, dialog));
	}

	final void showNoviceJoinHint() {
		// Shown only to users at level 3 or below who have no valid organisation, using the
		// noviceOrg from the zhaoMu info answer.
		if (NumberParseUtil.parseIntOrDefault(App.myVcard.getExperience().getLevel(), 0) <= 3
				&& (TalreraService.instance.myOrganization == null
				|| !TalreraService.instance.myOrganization.isMyOrgAvalidate())) {
			showView(noviceOrgLayout);
			noviceOrgLogo.loadImage(App.getBareFileId(noviceOrg.getLogo()), false, 10.0F, TAG);
			noviceOrgName.setText(noviceOrg.getName());
			noviceOrgLevel.setText("Lv∞");
			noviceOrgLeader.setText(String.format(getString(R.string.string_org_boss_name), getString(R.string.string_missing_leader)));
		}
	}

	/**
	 * Up to eight tiles in two rows of four. Four or fewer fill the first row and drop the second;
	 * more fill all of the first row and then as much of the second as the list allows. Size 6
	 * shows tiles 1 to 6 and hides 7 and 8, and lists longer than 8 show only the first eight.
	 */
	private void showTuijianOrgs() {
		int size = tuijianOrgs.size();
		showById(R.id.layout_tuijian_org2);
		if (size <= 4) {
			goneById(R.id.layout_tuijian_org2);
			switch (size) {
			case 1:
				showById(R.id.org_tuijian_layout1);
				tuijianName1.setText(tuijianOrgs.get(0).getName());
				tuijianImg1.loadImage(App.getBareFileId(tuijianOrgs.get(0).getLogo()), false, 10.0F, TAG);
				hideById(R.id.org_tuijian_layout2);
				hideById(R.id.org_tuijian_layout3);
				hideById(R.id.org_tuijian_layout4);
				break;
			case 2:
				showById(R.id.org_tuijian_layout1);
				tuijianName1.setText(tuijianOrgs.get(0).getName());
				tuijianImg1.loadImage(App.getBareFileId(tuijianOrgs.get(0).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout2);
				tuijianName2.setText(tuijianOrgs.get(1).getName());
				tuijianImg2.loadImage(App.getBareFileId(tuijianOrgs.get(1).getLogo()), false, 10.0F, TAG);
				hideById(R.id.org_tuijian_layout3);
				hideById(R.id.org_tuijian_layout4);
				break;
			case 3:
				showById(R.id.org_tuijian_layout1);
				tuijianName1.setText(tuijianOrgs.get(0).getName());
				tuijianImg1.loadImage(App.getBareFileId(tuijianOrgs.get(0).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout2);
				tuijianName2.setText(tuijianOrgs.get(1).getName());
				tuijianImg2.loadImage(App.getBareFileId(tuijianOrgs.get(1).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout3);
				tuijianName3.setText(tuijianOrgs.get(2).getName());
				tuijianImg3.loadImage(App.getBareFileId(tuijianOrgs.get(2).getLogo()), false, 10.0F, TAG);
				hideById(R.id.org_tuijian_layout4);
				break;
			case 4:
				showById(R.id.org_tuijian_layout1);
				tuijianName1.setText(tuijianOrgs.get(0).getName());
				tuijianImg1.loadImage(App.getBareFileId(tuijianOrgs.get(0).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout2);
				tuijianName2.setText(tuijianOrgs.get(1).getName());
				tuijianImg2.loadImage(App.getBareFileId(tuijianOrgs.get(1).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout3);
				tuijianName3.setText(tuijianOrgs.get(2).getName());
				tuijianImg3.loadImage(App.getBareFileId(tuijianOrgs.get(2).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout4);
				tuijianName4.setText(tuijianOrgs.get(3).getName());
				tuijianImg4.loadImage(App.getBareFileId(tuijianOrgs.get(3).getLogo()), false, 10.0F, TAG);
				break;
			default:
				break;
			}
		} else {
			showById(R.id.layout_tuijian_org2);
			showById(R.id.org_tuijian_layout1);
			tuijianName1.setText(tuijianOrgs.get(0).getName());
			tuijianImg1.loadImage(App.getBareFileId(tuijianOrgs.get(0).getLogo()), false, 10.0F, TAG);
			showById(R.id.org_tuijian_layout2);
			tuijianName2.setText(tuijianOrgs.get(1).getName());
			tuijianImg2.loadImage(App.getBareFileId(tuijianOrgs.get(1).getLogo()), false, 10.0F, TAG);
			showById(R.id.org_tuijian_layout3);
			tuijianName3.setText(tuijianOrgs.get(2).getName());
			tuijianImg3.loadImage(App.getBareFileId(tuijianOrgs.get(2).getLogo()), false, 10.0F, TAG);
			showById(R.id.org_tuijian_layout4);
			tuijianName4.setText(tuijianOrgs.get(3).getName());
			tuijianImg4.loadImage(App.getBareFileId(tuijianOrgs.get(3).getLogo()), false, 10.0F, TAG);
			switch (size) {
			case 5:
				showById(R.id.org_tuijian_layout5);
				tuijianName5.setText(tuijianOrgs.get(4).getName());
				tuijianImg5.loadImage(App.getBareFileId(tuijianOrgs.get(4).getLogo()), false, 10.0F, TAG);
				hideById(R.id.org_tuijian_layout6);
				hideById(R.id.org_tuijian_layout7);
				hideById(R.id.org_tuijian_layout8);
				break;
			case 6:
				showById(R.id.org_tuijian_layout5);
				tuijianName5.setText(tuijianOrgs.get(4).getName());
				tuijianImg5.loadImage(App.getBareFileId(tuijianOrgs.get(4).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout6);
				tuijianName6.setText(tuijianOrgs.get(5).getName());
				tuijianImg6.loadImage(App.getBareFileId(tuijianOrgs.get(5).getLogo()), false, 10.0F, TAG);
				hideById(R.id.org_tuijian_layout7);
				hideById(R.id.org_tuijian_layout8);
				break;
			case 7:
				showById(R.id.org_tuijian_layout5);
				tuijianName5.setText(tuijianOrgs.get(4).getName());
				tuijianImg5.loadImage(App.getBareFileId(tuijianOrgs.get(4).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout6);
				tuijianName6.setText(tuijianOrgs.get(5).getName());
				tuijianImg6.loadImage(App.getBareFileId(tuijianOrgs.get(5).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout7);
				tuijianName7.setText(tuijianOrgs.get(6).getName());
				tuijianImg7.loadImage(App.getBareFileId(tuijianOrgs.get(6).getLogo()), false, 10.0F, TAG);
				hideById(R.id.org_tuijian_layout8);
				break;
			// Reached for sizes of 8 or more; entries past the eighth are not shown.
			default:
				showById(R.id.org_tuijian_layout5);
				tuijianName5.setText(tuijianOrgs.get(4).getName());
				tuijianImg5.loadImage(App.getBareFileId(tuijianOrgs.get(4).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout6);
				tuijianName6.setText(tuijianOrgs.get(5).getName());
				tuijianImg6.loadImage(App.getBareFileId(tuijianOrgs.get(5).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout7);
				tuijianName7.setText(tuijianOrgs.get(6).getName());
				tuijianImg7.loadImage(App.getBareFileId(tuijianOrgs.get(6).getLogo()), false, 10.0F, TAG);
				showById(R.id.org_tuijian_layout8);
				tuijianName8.setText(tuijianOrgs.get(7).getName());
				tuijianImg8.loadImage(App.getBareFileId(tuijianOrgs.get(7).getLogo()), false, 10.0F, TAG);
				break;
			}
		}
	}

	/**
	 * The answer arrives in handleReuqestOrgZhaoMuInfo. When the adapter is null, the progress is
	 * shown but no request goes out.
	 */
	private void requestZhaoMuInfo() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			if (TalreraService.adapter != null) {
				TalreraService.adapter.xmppRequestOrgZhaoMuInfo();
			}
		}
	}

	@Override
	public void handleReuqestOrgZhaoMuInfo(ALXmppEvent event) {
		super.handleReuqestOrgZhaoMuInfo(event);
		dismissLoadingProgress();
		if (event.getResponseCode() == 0) {
			// The old list is cleared and then the field is pointed at the event's list, so
			// anything still holding the old list sees it empty.
			tuijianOrgs.clear();
			tuijianOrgs = (ArrayList<Organization>) event.getData();
			zhaoMuInfo = event.getStrData1();
			zhaoMuEnabled = event.getBoolean();
			noviceOrg = (Organization) event.getData1();
			// The tuijian grid and novice hint are redrawn only for a non-empty list; otherwise
			// the views keep whatever they showed before.
			if (tuijianOrgs != null && tuijianOrgs.size() > 0) {
				goneById(R.id.scroll_view_content);
				showTuijianOrgs();
				showNoviceJoinHint();
			}
		}
	}

	void requestZhaoMuList() {
		if (App.isSendDataEnable() && TalreraService.adapter != null) {
			// The offset is the list view's own startIndex, and the page size is sent as the
			// string "20".
			TalreraService.adapter.xmppRequestOrgZhaoMuListInfo("" + zhaoMuListView.startIndex, "20");
		}
	}

	@Override
	public void handleReuqestOrgZhaoMuList(ALXmppEvent event) {
		super.handleReuqestOrgZhaoMuList(event);
		// On success the load spinner stops, the page is appended to the adapter's list and the
		// list view learns whether more pages exist.
		if (event.getResponseCode() == 0) {
			zhaoMuListView.onLoadCompleted();
			boolean hasMore = event.getBoolean();
			ArrayList<Organization> data = (ArrayList<Organization>) event.getData();
			zhaoMuOrgs.addAll(data);
			zhaoMuAdapter.notifyDataSetChanged();
			zhaoMuListView.updateLoadMoreState(hasMore);
		}
	}

	void requestSetZhaoMu(String text) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			if (TalreraService.adapter != null) {
				TalreraService.adapter.xmppSetOrgZhaomu(text);
			}
		}
	}

	@Override
	public void handleSetOrgZhaoMu(ALXmppEvent event) {
		super.handleSetOrgZhaoMu(event);
		dismissLoadingProgress();
		switch (event.getResponseCode()) {
		// After a successful post the list restarts from offset 0 with an empty list, so the new
		// entry appears on a fresh first page.
		case 0:
			zhaoMuListView.startIndex = 0;
			if (zhaoMuOrgs != null) {
				zhaoMuOrgs.clear();
			}
			requestZhaoMuList();
			break;
		case 101:
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fabu_zhaomu101));
			break;
		case 102:
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fabu_zhaomu102));
			break;
		case 103:
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fabu_zhaomu103));
			break;
		case 104:
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fabu_zhaomu104));
			break;
		case 999:
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_fabu_zhaomu999));
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore(PullRefreshAndLoadMoreView listView) {
		// Refresh and load-more both go through requestZhaoMuList with whatever startIndex the
		// list view holds; when sending is disabled the spinner is stopped at once.
		if (App.isSendDataEnable()) {
			requestZhaoMuList();
		} else {
			zhaoMuListView.onLoadCompleted();
		}
	}

	public void onRefresh(PullRefreshAndLoadMoreView listView) {
		if (App.isSendDataEnable()) {
			requestZhaoMuList();
		} else {
			zhaoMuListView.onLoadCompleted();
		}
	}

	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			DataUtils.setNewMessageHintAnim(this, newMessageHint);
		}
	}

	/**
	 * A background timer that runs for up to about 31 seconds in one-second sleeps; when it
	 * completes while the dialog is still showing, the dialog is cancelled and a timeout toast
	 * appears.
	 */
	class ProcessTask extends AsyncTask<String, String, String> {
		private ProgressDialog dialog;
		public boolean done = true;
		private final int timeoutSeconds = 30;
		private int elapsedSeconds = 0;

		@Override
		protected String doInBackground(String... params) {
			// done is public, so setting it to false elsewhere also ends the loop. Otherwise
			// elapsedSeconds counts 0 to 30 with one sleep each, and at 31 the loop exits.
			while (done) {
				if (elapsedSeconds <= timeoutSeconds) {
					try {
						Thread.sleep(1000L);
						elapsedSeconds++;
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
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
				Toast.makeText(OrganizationActivity.this, R.string.home_enter_chatroom_timeout, Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Pushes elapsedSeconds past the limit so the loop ends after at most one more sleep, and
		 * cancels the dialog at once when it is showing.
		 */
		public void finish() {
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			elapsedSeconds = timeoutSeconds + 1;
		}
	}

	private class MemberListClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Does nothing for the novice organisation or before any detail query. Request code 2
			// makes onActivityResult re-query the detail when the members screen returns
			// RESULT_OK.
			if (viewedOrg != null && !viewedOrg.getId().equals(NOVICE_ORG_ID)) {
				Intent intent = new Intent(OrganizationActivity.this, OrganizationMembersActivity.class);
				intent.putExtra("id", viewedOrg.getId());
				intent.putExtra("myorg", myOrgState);
				startMyActivityForResult(intent, 2);
			}
		}
	}

	private class JidClickListener implements View.OnClickListener {
		private String jid;

		private JidClickListener(String jid) {
			this.jid = jid;
		}

		@Override
		public void onClick(View v) {
			// An empty jid does nothing; the user's own jid opens their own profile, and any other
			// jid opens the friend screen with a User that carries only that jid.
			if (!StringUtil.isEmpty(jid)) {
				if (jid.equals(App.myVcard.getJid())) {
					Intent intent = new Intent(OrganizationActivity.this, NewPersonInfo.class);
					startMyActivity(intent);
				} else {
					User user = new User();
					user.setJid(jid);
					Intent intent = new Intent(OrganizationActivity.this, NewFriendInfo.class);
					intent.putExtra("user", user);
					startMyActivity(intent);
				}
			}
		}
	}

	/**
	 * Stands in for the URLSpan built in initMainViews: it keeps the href in mUrl but ignores it
	 * on click, and always starts the static createOrg flow.
	 */
	private class OrgLinkSpan extends ClickableSpan {
		private String mUrl;

		OrgLinkSpan(String url) {
			mUrl = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {// 覆盖该方法,改变连接的样式
			super.updateDrawState(ds);
			// Keeps the superclass styling and changes only the link colour.
			ds.setColor(Color.parseColor("#fda939"));
		}

		@Override
		public void onClick(View widget) {// 连接被点中
			OrganizationActivity.createOrg();
		}
	}
}
