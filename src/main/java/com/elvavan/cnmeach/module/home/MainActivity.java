/*
 * Runs the home screen: five bottom-bar tabs, each backed by a fragment in realtabcontent.
 * createTabs builds the bar, and selectTab hides or shows the tab fragments inside one transaction
 * opened by findFragments. The plaza tab differs: selectTab only starts a progress wheel, and
 * tickPlazaProgress shows the fragment and commits the transaction once progress reaches 100. Most
 * overridden handle... methods pass their event to a tab fragment when it exists. The tab red dots
 * are refreshed by background tasks on start and resume. The activity also fills the daily
 * login-award popup, keeps a shake sensor registered from onStart to onStop, and in onCreate
 * starts location and a version check that runs at most once a day.
 */
package com.elvavan.cnmeach.module.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.RobotReplyScheduler;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.animation.PlazaAnimationLauncher;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;
import com.elvavan.cnmeach.common.util.image.ImageLoadTask;
import com.elvavan.cnmeach.common.view.HomeBottomItem;
import com.elvavan.cnmeach.common.view.ProgressWheel.ProgressWheel;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.auditorium.LiTangActivity;
import com.elvavan.cnmeach.module.chat.ChatFriendFragment;
import com.elvavan.cnmeach.module.discover.FaXianFragment;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.medal.MedalActivity;
import com.elvavan.cnmeach.module.mine.GengDuoFragment;
import com.elvavan.cnmeach.module.hotlist.MeachFragment;
import com.elvavan.cnmeach.module.organization.OrganizationActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.PlazaSendFragment;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.elvavan.cnmeach.module.task.DoTaskGotoUtil;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.bugtags.library.Bugtags;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareRespond;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.dalrira.GetMissionAwardResult;
import net.dalrira.TaskMenuInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.HttpDataAsynHelper;
import net.calnovan.HttpDataHelper;
import net.calnovan.TalreraService;

/**
 * Implements PlazaFragment.InvokeMainButton. addPlazaFragment and showPlazaFragment hand this
 * activity to each new plaza fragment through setmInvokeMainButtom.
 */
public class MainActivity extends
		TitleBarActivity implements PlazaFragment.InvokeMainButton {

	public static final int MSG_TYPE_CLOSE_RECOMMEND_WINDOW = 5;

	/**
	 * 对面tab
	 */
	public static final int TAB_FAXIAN = 0;

	/**
	 * 消息tab
	 */
	public static final int TAB_MESSAGE = 1;

	/**
	 * 广场tab
	 */

	public static final int TAB_PLAZA = 2;

	/**
	 * 发现tab
	 */
	public static final int TAB_MEACH = 3;

	/**
	 * 更多tab
	 */
	public static final int TAB_MORE = 4;

	/**
	 * 没有tab
	 */

	public static final int TAB_NONE = -1;

	/**
	 * Static, so it outlives this instance. onCreate sets it to null, and findFragments reloads it
	 * from the fragment manager by the tag "plaza".
	 */
	public static PlazaFragment plazaFragment;

	/** Broadcast of the discover tab: the stored home ads (extra "data"). */
	public static final String UPDATE_MAIN_HOMETAB_ADS_V2 = "com.elvavan.cnmeach.UPDATE_MAIN_HOMETAB_ADS_V2";
	/** Broadcast of the discover tab: the stored nearby users (extra "data"). */
	public static final String UPDATE_MAIN_FAXIAN_NEAR_DATA_V2 = "com.elvavan.cnmeach.UPDATE_MAIN_FAXIAN_NEAR_DATA_V2";
	/**
	 * Static index of the shown tab. selectTab returns early when asked for this tab again, and
	 * handleShowNewMessageAnimation uses it to pick the fragment that gets the event.
	 */
	public static int currentTab = TAB_NONE;
	/** Shake events counted by ShakeSensorListener since the last reset. */
	int shakeCount = 0;

	HomeBottomItem messageTab;

	HomeBottomItem moreTab;

	private HomeBottomItem homeTab;
	private HomeBottomItem plazaTab;
	private HomeBottomItem findTab;

	ChatFriendFragment chatFragment;

	private MeachFragment findFragment;

	GengDuoFragment moreFragment;

	private FragmentTransaction fragmentTransaction;

	private ImageView newNumLeftImage;

	private RelativeLayout guidePlazaLayout;
	private RelativeLayout guideLeftMenuLayout;
	private RelativeLayout guideFaxianLayout;

	private Button guideLeftMenuNextButton;
	private Button guideFaxianStartButton;

	private SensorManager sensorManager;
	private Sensor sensor;

	private ImageView lookImage;

	PopupWindow firstLoginAwardPopup;
	private PopupWindow recommendPopup;

	TextView awardNoticeText;
	private LinearLayout rewardBoxOne;

	private LinearLayout rewardBoxTwo;

	private LinearLayout rewardBoxThree;

	private ImageView rewardStateOne;

	private ImageView rewardStateTwo;

	private ImageView rewardStateThree;

	private TextView silverValue1;

	private TextView silverValue2;

	private TextView silverValue3;

	private TextView glamourValue1;

	private TextView glamourValue2;

	private TextView glamourValue3;

	private TextView dayLabel1;

	private TextView dayLabel2;

	private TextView dayLabel3;

	private ImageView dayPoint1;

	private ImageView dayPoint2;

	private ImageView dayPoint3;

	private TextView getRewardButton;

	private ImageView receivedImage1;

	private ImageView receivedImage2;

	private ImageView receivedImage3;

	private TextView extraSilverText;

	private TextView extraMeiliText;

	private RelativeLayout vipLayout;

	private RelativeLayout noVipLayout;

	private LinearLayout openVipLayout;

	private TextView noVipIntroText;

	private LinearLayout bottomContentLayout;

	RelativeLayout guildMyLayout;
	private ImageView loveImage;

	GetMissionAwardResult missionAwardResult;

	BaseHttpManager resultParser;

	long lastShakeTime = 0;
	private long lastActionTime = 0;

	/**
	 * Bottom-bar titles indexed by the TAB_ constants. Its length of five sets how many items
	 * createTabs builds.
	 */
	private int[] tabTitleRes = { R.string.txt_home_duimian,
			R.string.string_offline_message, R.string.TxtBlank,
			R.string.txt_find_user, R.string.string_my_de };

	/**
	 * Holds two drawables per tab, normal then pressed. Tab i uses entries 2i and 2i+1, so
	 * TAB_PLAZA (2) takes entries 4 and 5.
	 */
	private int[] tabIconRes = { R.drawable.home_icon_duimian_new,
			R.drawable.home_icon_duimian_press_new,
			R.drawable.find_icon_news, R.drawable.find_icon_news_press,
			R.drawable.find_icon_guangchang,
			R.drawable.find_icon_guangchang_press,
			R.drawable.find_icon_faxian, R.drawable.find_icon_faxian_press,
			R.drawable.find_icon_gengduo, R.drawable.find_icon_gengduo_press };

	/**
	 * createTabs fills this in tab order, so a list index equals the matching TAB_ constant.
	 */
	ArrayList<HomeBottomItem> tabItems = new ArrayList<HomeBottomItem>();
	int redDotCount = 0;
	boolean shakeReady = true;
	boolean isFirstShow = true;
	boolean isShakeHidden = false;
	private boolean isNightMode = false;// 开启黑夜模式

	private boolean fromRegister;

	RobotReplyScheduler launchHelper;

	boolean hasShownNotice = false;
	Handler messageHandler = new MainHandler(this);

	private BroadcastReceiver receiver = new MainActivityReceiver(this);

	int currentPage = 1;

	public final int START_SHAKE = 113;
	public final int STOP_SHAKE = 114;
	public final int SHAKE_REQUEST_CHATBAR = 115;
	public final int JUMP_TO_CHATBAR = 117;
	public final int SHOW_POPWINDOW_LOG = 19;
	RelativeLayout shakeLayout;
	LinearLayout chatbarDetailLayout;
	private ImageView shakeImage;

	private Animation shakeChatbarAnimation;
	private NetworkedCacheableImageView headImage;
	private ImageView famousImage;
	private ImageView vauthImage;
	private TextView heatText;
	private TextView chatbarNameText;
	private TextView chatbarTagText1;
	private TextView chatbarTagText2;
	private TextView chatbarLabelText;
	TextView enterChatbarText;
	boolean checkingVersion = false;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		resultParser = new BaseHttpManager(this);
		// Drops any instance left in this static field by an earlier MainActivity. The first
		// selectTab call then reads it back from the fragment manager, or addPlazaFragment creates
		// a new one.
		plazaFragment = null;
		setUpLaunchHelper();
		Bugtags.setUserData("jid", App.myVcard.getJid());
		Bugtags.setUserData("name", App.myVcard.getNick());

		// Night mode is stored per account jid. tickNightSwitch writes it back under the same jid
		// when it flips.
		isNightMode = App.dbUtil.loadPlazaLightSwitch(App.myVcard.getJid());

		LogUtil2.debug("onCreate");
		// startLocationClient returns without starting anything when the version config says
		// debug.
		startLocationClient();

		sendLocationRequest();

		// initView must run before initMainViews. initView adds main_layout through
		// addContentLayout, and initMainViews looks up views in that layout and opens the first
		// tab.
		initView(null);
		initMainViews();
		enableSlidFinish(false);// 禁止右滑返回
		registerEventReceiver();
		// Sends the update request at most once per whole day; the day arithmetic is in
		// checkVersionUpdate.
		checkVersionUpdate();
	}

	/**
	 * Type 1 opens the discover tab and highlights it. Types 2 and 3 open the message tab and run
	 * their runnable 150 ms after the switch was requested. Any other type does nothing.
	 */
	public void onEventMainThread(DoTaskGotoUtil util) {
		if (util.type == 1) {
			selectTab(TAB_FAXIAN);
			// selectTab leaves the bar highlight alone, so each item is set here and only index
			// TAB_FAXIAN ends up selected.
			for (int i = 0; i < tabItems.size(); i++) {
				if (TAB_FAXIAN == i) {
					tabItems.get(i).setItemSelected(true);
				} else {
					tabItems.get(i).setItemSelected(false);
				}
			}
		} else if (util.type == 2) {
			selectTab(TAB_MESSAGE);
			new Handler().postDelayed(new DoTaskMessageRunnable(this), 150);
		} else if (util.type == 3) {
			selectTab(TAB_MESSAGE);
			new Handler().postDelayed(new DoTaskChatRunnable(this), 150);
		}
	}

	/**
	 * The completed-task flag is set when the first entry has status 1 or a positive receive
	 * count; for example, status 0 with receive 2 still sets it. showTaskNotice then mirrors the
	 * flag on the more tab.
	 */
	@Override
	public void onGetTaskMenu(TaskMenuInfo first, TaskMenuInfo second,
			TaskMenuInfo third, TaskMenuInfo fourth, int type) {
		super.onGetTaskMenu(first, second, third, fourth, type);
		if (first.getStatus() == 1 || first.getReceive() > 0) {
			App.isTaskCompletedNotify = true;
		} else {
			App.isTaskCompletedNotify = false;
		}
		showTaskNotice();
	}

	/**
	 * Reads the from_register extra, which is false when absent, and passes it to the
	 * RobotReplyScheduler kept in launchHelper.
	 */
	private void setUpLaunchHelper() {
		fromRegister = getIntent().getBooleanExtra("from_register", false);
		launchHelper = new RobotReplyScheduler(this, fromRegister);
		Log.e("test", "test App.downloadurl=" + App.downLoadUrl);

	}

	/**
	 * Pairs with onStop. The shake listener is registered here and removed there, and
	 * moneyWallHandler's message 0, sent here while the award popup shows, is removed there.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// handleNewBallMessage never reads its event, so passing null just starts the unread ball
		// task.
		handleNewBallMessage(null);
		if (chatFragment != null) {
			chatFragment.onUpdateRequest();
		}
		if (App.awardInfo != null) {
			// Removing message 4 first leaves at most one pending, even when onStart and
			// showLoginAward both run within the 2 s delay.
			messageHandler.removeMessages(4);
			messageHandler.sendEmptyMessageDelayed(4, 2000L);
		}

		if (firstLoginAwardPopup != null && firstLoginAwardPopup.isShowing()) {
			moneyWallHandler.sendEmptyMessageDelayed(0, 2000L);
		}
		registerShakeSensor();
	}

	/**
	 * Refreshes the red dots, the task notice and the master notice on every return to the screen,
	 * and reapplies the soft input mode.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshRedDot();
		showTaskNotice();
		refreshMasterNotice();
		configureSoftInput();
	}

	/**
	 * ADJUST_NOTHING keeps the window from resizing when the keyboard opens. STATE_ALWAYS_HIDDEN
	 * hides the keyboard whenever the window gains focus.
	 */
	private void configureSoftInput() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onStop() {
		super.onStop();
		moneyWallHandler.removeMessages(0);
		// sensorManager stays null until the first onStart, hence the check.
		if (sensorManager != null)
			sensorManager.unregisterListener(sensorListener);

	}

	/**
	 * Hides the bottom bar, then adds a new PlazaSendFragment with empty arguments into ll_fabiao
	 * and commits it at once.
	 */
	public void showFragment() {
		goneButtom();
		PlazaSendFragment fragment = new PlazaSendFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.ll_fabiao, fragment).commit();

	}

	/**
	 * Posts HideBottomRunnable rather than running it, so it runs after the current main-thread
	 * message has finished.
	 */
	public void goneButtom() {
		new Handler().post(new HideBottomRunnable(this));

	}

	public void showButtom() {
		new Handler().post(new ShowBottomRunnable(this));

	}

	/**
	 * The parentLayout argument is never read.
	 */
	protected void initView(View parentLayout) {

		// Sends the click-point report off the main thread; the details are in ClickPointTask.
		new ClickPointTask().execute();

		App.registerActivity(this, getClass().getSimpleName());
		// 这里设置布局
		addContentLayout(R.layout.main_layout);
		setFinishActivityRequest(false);
		// Binds every award view field that fillLoginAward and updateRewardStates write to, so it
		// must run before any award info is filled.
		initAwardPopup();
		// 弹窗推荐
		try {
			// Any exception while building the recommend popup is dropped, so onCreate carries on
			// without that popup.
			initRecommendPopup();
		} catch (Exception e) {

		}
	}

	/**
	 * Created lazily in onBehindAdded and added on top of the content view. showLeftView and
	 * showAboveView show and hide it.
	 */
	LeftMenuView leftMenu;

	/** The left menu is laid behind the home screen once it has started (TitleBarActivity.onStart). */
	@Override
	public void onBehindAdded() {
		super.onBehindAdded();
		// The null check makes repeated onBehindAdded calls add the menu only once.
		if (leftMenu == null) {
			leftMenu = new LeftMenuView(this);
			leftMenu.setVisibility(View.GONE);
			((ViewGroup) findViewById(android.R.id.content)).addView(leftMenu);
			// a tap on the home beside the menu closes it, as a sliding menu's
			leftMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAboveView();
				}
			});
			leftMenu.setLeftMenuClickListener(new LeftMenuClickListener() {
				@Override
				public void onItemClick(int viewId) {
					// Sends a menu item's id back through this activity's onClick, which maps ids
					// such as my_wallet_layout to the screen to open.
					onClick(findViewById(viewId));
				}

				@Override
				public void onLoveBallBoom() {
				}
			});
		}
	}

	private void addPlazaFragment() {
		if (plazaFragment == null) {
			LogUtil2.debug("plazaFragment  new");
			// Adds the plaza fragment to the pending fragmentTransaction without committing. It
			// relies on the caller (selectTab) having just opened that transaction in
			// findFragments and committing it later.
			plazaFragment = new PlazaFragment();
			PlazaFragment.SHOW_TYPE = 0;
			// Registers this activity as the fragment's InvokeMainButton callback before the
			// fragment is added.
			plazaFragment.setmInvokeMainButtom(this);
			fragmentTransaction.add(R.id.realtabcontent, plazaFragment,
					"plaza");
		}
	}

	/**
	 * After the base handling, refreshMessageFragment asks the message tab's fragment to update.
	 */
	@Override
	public void handleRefreshXianghu() {
		super.handleRefreshXianghu();
		refreshMessageFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// currentTab is static. Resetting it to TAB_NONE lets the next MainActivity's first
		// selectTab call pass the same-tab check instead of returning early.
		currentTab = TAB_NONE;
	}

	/**
	 * Six actions go to the MainActivityReceiver held in receiver: apprentice beg count, login
	 * award, version-check result, the cute-pet click, organization info and the new light honor.
	 */
	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED);
		filter.addAction(Events.NOTIFY_UI_GET_LOGIN_AWARD);
		filter.addAction(Events.NOTIFY_UI_GET_CHECK_VERSION_UPDATE_RESULT);
		filter.addAction("com.elvavan.cnmeach.CLICK_CUTEPET_ACTION");
		filter.addAction(Events.NOTIFY_UI_ORGANIZATION_INFOR);
		filter.addAction("com.elvavan.cnmeach.NOTIFY_UI_NEWLIGHTHONOR");
		registerReceiver(receiver, filter);
	}

	/**
	 * Runs on every onStart, so each onStop unregister is followed by a new registration.
	 * SENSOR_DELAY_UI asks for a rate suited to UI updates.
	 */
	private void registerShakeSensor() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(sensorListener, sensor,
				SensorManager.SENSOR_DELAY_UI);

	}

	/**
	 * CycleInterpolator(1) maps time onto one sine cycle, so the angle -8 + 16·sin(2πt) goes from
	 * -8 up to 8, down to -24 and back to -8 over 600 ms. The pivot is the view's left-bottom
	 * corner, and setFillAfter keeps the final -8° tilt.
	 */
	final void shakeIcon() {
		RotateAnimation ra = new RotateAnimation(-8f, 8f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		ra.setInterpolator(new CycleInterpolator(1.0f));
		ra.setDuration(600);
		ra.setFillAfter(true);
		shakeImage.startAnimation(ra);
	}

	/**
	 * Binds main_layout views, builds the tab bar and opens TAB_FAXIAN. The guide overlays, the
	 * shake panel and the chatbar detail send their clicks to onClick.
	 */
	private void initMainViews() {
		newNumLeftImage = (ImageView) findViewById(R.id.iv_new_num_left);

		guidePlazaLayout = (RelativeLayout) findViewById(R.id.guide_plaza);
		bottomContentLayout = (LinearLayout) findViewById(R.id.buttom_content_layout);

		progressWheel = (ProgressWheel) findViewById(R.id.progress_bar_player);
		loveImage = (ImageView) findViewById(R.id.love_img);
		// createTabs must come before selectTab, which reads plazaTab and tabItems.
		createTabs();

		// With currentTab still at TAB_NONE, this call passes selectTab's same-tab check and
		// builds the discover fragment.
		selectTab(TAB_FAXIAN);
		tabItems.get(TAB_FAXIAN).setItemSelected(true);
		guildMyLayout = (RelativeLayout) findViewById(R.id.guild_my_layout);
		lookImage = (ImageView) findViewById(R.id.look_img);
		lookImage.setOnClickListener(new GuildPlazaClickListener(this));

		guideLeftMenuLayout = (RelativeLayout) findViewById(R.id.rl_guide_left_menu);
		guideFaxianLayout = (RelativeLayout) findViewById(R.id.rl_guide_faxian);
		guideLeftMenuNextButton = (Button) findViewById(R.id.btn_guide_left_menu_next);
		guideFaxianStartButton = (Button) findViewById(R.id.btn_guide_faxian_start);
		guideLeftMenuLayout.setOnClickListener(this);
		guideFaxianLayout.setOnClickListener(this);
		guideLeftMenuNextButton.setOnClickListener(this);
		guideFaxianStartButton.setOnClickListener(this);
		guideLeftMenuLayout.setFocusable(true);
		guideFaxianLayout.setFocusable(true);
		guideLeftMenuLayout
				.setOnTouchListener(new GuideLeftMenuTouchListener(this));
		guideFaxianLayout.setOnTouchListener(new GuideFaxianTouchListener(this));

		shakeLayout = (RelativeLayout) findViewById(R.id.rl_shake);
		shakeLayout.setOnClickListener(this);
		chatbarDetailLayout = (LinearLayout) findViewById(R.id.ll_chatbar_detail);
		chatbarDetailLayout.setOnClickListener(this);
		shakeImage = (ImageView) findViewById(R.id.iv_shake);
		headImage = (NetworkedCacheableImageView) findViewById(R.id.iv_head);
		famousImage = (ImageView) findViewById(R.id.iv_famous);
		vauthImage = (ImageView) findViewById(R.id.iv_vauth);
		heatText = (TextView) findViewById(R.id.tv_heat);
		chatbarNameText = (TextView) findViewById(R.id.tv_chatbar_name);
		chatbarTagText1 = (TextView) findViewById(R.id.tv_chatbar_tag_name1);
		chatbarTagText2 = (TextView) findViewById(R.id.tv_chatbar_tag_name2);
		chatbarLabelText = (TextView) findViewById(R.id.tv_chatbar_label);
		enterChatbarText = (TextView) findViewById(R.id.tv_enter_chartbar);

		// The chatbar shake animation reports its start and end to shakeAnimationListener.
		shakeChatbarAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_home_shake_chatbar);
		shakeChatbarAnimation.setAnimationListener(shakeAnimationListener);
	}

	FaXianFragment discoverFragment;

	/**
	 * Refreshes every fragment field from the fragment manager by tag; a field is null when no
	 * fragment with that tag is in the manager. It then opens the single transaction that
	 * selectTab, the show helpers and tickPlazaProgress add to.
	 */
	private void findFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		discoverFragment = (FaXianFragment) fragmentManager
				.findFragmentByTag("faxian");
		chatFragment = (ChatFriendFragment) fragmentManager
				.findFragmentByTag("message");
		plazaFragment = (PlazaFragment) fragmentManager
				.findFragmentByTag("plaza");
		findFragment = (MeachFragment) fragmentManager
				.findFragmentByTag("meach");
		moreFragment = (GengDuoFragment) fragmentManager
				.findFragmentByTag("more");
		fragmentTransaction = fragmentManager.beginTransaction();
	}

	/**
	 * Each item has weight 1 in bottomContentLayout, so spare width is split evenly. Its tag holds
	 * its index, which matches the TAB_ constants.
	 */
	private void createTabs() {
		for (int i = 0; i < tabTitleRes.length; i++) {
			HomeBottomItem item = new HomeBottomItem(this);
			item.setItemText(tabTitleRes[i]);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			lp.gravity = Gravity.CENTER;
			lp.topMargin = 5;
			lp.bottomMargin = 5;
			bottomContentLayout.addView(item, lp);
			item.setItemBackgrounds(tabIconRes[i + i], tabIconRes[i + i + 1]);
			item.setItemSelected(false);
			tabItems.add(item);
			item.setTag(i);
			item.setOnClickListener(new TagClickListener(this));

		}
		// Each shortcut field is set only when the list is long enough; with five titles, all five
		// are set.
		if (tabItems.size() > TAB_MESSAGE) {
			messageTab = tabItems.get(TAB_MESSAGE);
		}
		if (tabItems.size() > TAB_MORE) {
			moreTab = tabItems.get(TAB_MORE);
		}
		if (tabItems.size() > TAB_FAXIAN) {
			homeTab = tabItems.get(TAB_FAXIAN);
		}
		if (tabItems.size() > TAB_PLAZA) {
			plazaTab = tabItems.get(TAB_PLAZA);
		}
		if (tabItems.size() > TAB_MEACH) {
			findTab = tabItems.get(TAB_MEACH);
		}
	}

	/**
	 * Callback for a tab chosen by position; tabSwitchListener holds the implementation.
	 */
	interface TabSwitchListener {
		void onTabSelected(int pos);
	}

	TabSwitchListener tabSwitchListener = new TabChangeListenerImpl(this);

	private Animation.AnimationListener shakeAnimationListener = new MenuAnimationListener(
			this);

	private SensorEventListener sensorListener = new ShakeSensorListener(this);

	/**
	 * 2000 ms; fillLoginAward waits this long before sending SHOW_POPWINDOW_LOG.
	 */
	private final int defaultDelay = 1 * 2000;

	private View.OnLongClickListener plazaLongClickListener = new LongClickListener(
			this);
	Runnable nightSwitchRunnable = new NightSwitchRunnable(this);
	/**
	 * Shared by tickNightSwitch (+40, up to 400) and tickPlazaProgress (+20, up to 100). Each
	 * resets it to 0 on reaching its maximum; tickNightSwitch does so only when plazaFragment
	 * exists.
	 */
	private int progress = 0;
	private ProgressWheel progressWheel;
	private Runnable plazaProgressRunnable = new PlazaProgressRunnable(this);

	/**
	 * Each call adds 40 and reposts nightSwitchRunnable 200 ms later until progress reaches 400,
	 * which takes ten calls from 0. That last call flips isNightMode, saves it for the account,
	 * applies it to the plaza fragment, hides the wheel and shows the pressed icon. With no plaza
	 * fragment at that point, nothing flips.
	 */
	final void tickNightSwitch() {
		try {
			progress += 40;
			// 定义最大值和当前进度
			final int MAX_PROGRESS = 400;
			if (progress >= MAX_PROGRESS) {
				messageHandler.removeCallbacks(nightSwitchRunnable);
				if (plazaFragment != null) {
					isNightMode = !isNightMode;
					App.dbUtil.savePlazaLightSwitch(App.myVcard.getJid(),
							isNightMode);
					plazaFragment.changeNightType(isNightMode);
					progress = 0;
					progressWheel.setVisibility(View.INVISIBLE);
					updateLightIcon(true);
				}

			} else {
				progressWheel.setVisibility(View.VISIBLE);
				// Reposting keeps the cycle going; on the final step, removeCallbacks ensures no
				// extra run stays queued.
				messageHandler.postDelayed(nightSwitchRunnable, 200);
				progressWheel.setProgress(progress);// 更新进度
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call adds 20 and reposts plazaProgressRunnable 200 ms later; from 0, the calls at 20,
	 * 40, 60 and 80 repost and the fifth reaches 100. That call shows the plaza fragment in the
	 * transaction selectTab left open, attaches plazaLongClickListener to the plaza tab, and
	 * commits.
	 */
	final void tickPlazaProgress() {
		try {
			progress += 20;
			// 定义最大值和当前进度
			final int MAX_PROGRESS = 100;
			if (progress >= MAX_PROGRESS) {
				messageHandler.removeCallbacks(plazaProgressRunnable);
				progress = 0;
				progressWheel.setVisibility(View.INVISIBLE);
				showPlazaFragment();
				plazaFragment.setShowPlaza(true);
				plazaTab.setOnLongClickListener(plazaLongClickListener);
				updateLightIcon(true);
				// selectTab does not commit for TAB_PLAZA, so this commit is what applies its hide
				// calls together with the plaza show.
				fragmentTransaction.commitAllowingStateLoss();
			} else {
				progressWheel.setVisibility(View.VISIBLE);
				messageHandler.postDelayed(plazaProgressRunnable, 200);
				progressWheel.setProgress(progress);// 更新进度
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks one of four plaza icons: night or day style, and the pressed variant when isClick is
	 * true.
	 */
	private void updateLightIcon(boolean isClick) {
		if (isNightMode) {
			if (isClick) {
				loveImage.setBackgroundResource(R.drawable.find_icon_guangchang_night_press);
			} else {
				loveImage
						.setBackgroundResource(R.drawable.find_icon_guangchang_night);
			}
		} else {
			if (isClick) {
				loveImage
						.setBackgroundResource(R.drawable.find_icon_guangchang_press);
			} else {
				loveImage
						.setBackgroundResource(R.drawable.find_icon_guangchang);
			}
		}
	}

	/**
	 * Hides every existing fragment and shows or creates the chosen one in the transaction from
	 * findFragments. It also raises a per-tab open counter in App.settings (class_find 4 becomes
	 * 5, for example) and sets App.canEnableDragTouch: true for discover, plaza and find, false
	 * for message and more. Every tab except TAB_PLAZA commits here.
	 */
	void selectTab(int type) {
		// Posted before the same-tab check, so tapping the plaza tab while it is shown still
		// starts a progress run.
		if(type==TAB_PLAZA){
			messageHandler.post(plazaProgressRunnable);
		}
		if (currentTab == type) {
			LogUtil2.debug("页卡一致");
			return;
		}else {
			// Leaving a tab resets the plaza icon to unpressed and drops the plaza long press;
			// tickPlazaProgress attaches it again.
			updateLightIcon(false);
			plazaTab.setOnLongClickListener(null);
		}
		currentTab = type;
		LogUtil2.debug("页卡切换到" + currentTab );
		// 先隐藏所有fragment
		findFragments();
		if (discoverFragment != null) {
			fragmentTransaction.hide(discoverFragment);
		}
		if (chatFragment != null) {
			fragmentTransaction.hide(chatFragment);
		}
		if (plazaFragment != null) {
			fragmentTransaction.hide(plazaFragment);
			plazaFragment.setShowPlaza(false);
		} else {
			// When the manager has no plaza fragment, one is added to this transaction, whichever
			// tab was chosen.
			addPlazaFragment();
		}
		if (findFragment != null) {
			fragmentTransaction.hide(findFragment);
		}
		if (moreFragment != null) {
			fragmentTransaction.hide(moreFragment);
		}
		switch (type) {
			case TAB_FAXIAN:
				// Hides the plaza fragment again, which also covers a plaza fragment that
				// addPlazaFragment just added in this transaction.
				fragmentTransaction.hide(plazaFragment);
				plazaFragment.setShowPlaza(false);
				App.settings.edit()
						.putInt(
								"class_duimian",
								App.settings.getInt("class_duimian", 0) + 1)
						.commit();
				LogUtil2.debug("打点" + App.settings.getInt("class_duimian", 0));
				App.canEnableDragTouch = true;
				showDiscoverFragment();
				refreshRedDot();
				fragmentTransaction.commitAllowingStateLoss();
				break;
			case TAB_MESSAGE:
				App.settings.edit()
						.putInt("class_message",
								App.settings.getInt("class_message", 0) + 1)
						.commit();
				App.canEnableDragTouch = false;
				showMessageFragment();
				fragmentTransaction.commitAllowingStateLoss();
				break;
			case TAB_PLAZA:
				App.settings
						.edit()
						.putInt("class_plaza",
								App.settings.getInt("class_plaza", 0) + 1)
						.commit();
				// No show or commit here: tickPlazaProgress shows the plaza fragment and commits
				// the transaction.
				App.canEnableDragTouch = true;
				break;
			case TAB_MEACH:
				App.settings.edit()
						.putInt("class_find",
								App.settings.getInt("class_find", 0) + 1)
						.commit();
				App.canEnableDragTouch = true;
				showFindFragment();
				refreshRedDot();
				fragmentTransaction.commitAllowingStateLoss();
				break;
			case TAB_MORE:
				App.settings.edit()
						.putInt("class_my",
								App.settings.getInt("class_my", 0) + 1)
						.commit();
				App.canEnableDragTouch = false;
				// The my-info request needs the service adapter and is skipped while that is null.
				if(TalreraService.adapter!=null){
					TalreraService.adapter.xmppRequestMyInfo(App.myAccount
						.getUsername());
				}
				showMoreFragment();
				refreshRedDot();
				// The guide preference defaults to true, so the first visit to this tab switches
				// it off through disableMyFragmentGuide.
				if (App.settings.getBoolean(
						getString(R.string.string_sp_my_fragment), true)) {
					disableMyFragmentGuide();
				}
				fragmentTransaction.commitAllowingStateLoss();
				break;
			default:
				break;
		}
		// Every switch that gets past the same-tab check ends by showing the bottom bar again and
		// refreshing the master notice.
		showButtom();
		refreshMasterNotice();
	}

	/**
	 * Adds a new fragment under the tag faxian the first time, and otherwise shows the one
	 * findFragments found. The tag must match the one findFragments looks up.
	 */
	private void showDiscoverFragment() {
		if (discoverFragment == null) {
			discoverFragment = new FaXianFragment();
			fragmentTransaction.add(R.id.realtabcontent, discoverFragment, "faxian");
		} else {
			fragmentTransaction.show(discoverFragment);
		}
	}

	private void showMessageFragment() {
		if (chatFragment == null) {
			chatFragment = new ChatFriendFragment();
			fragmentTransaction.add(R.id.realtabcontent, chatFragment,
					"message");
		} else {
			fragmentTransaction.show(chatFragment);
		}
	}

	private void showPlazaFragment() {
		if (plazaFragment == null) {
			LogUtil2.debug("plazaFragment new2");
			plazaFragment = new PlazaFragment();
			PlazaFragment.SHOW_TYPE = 0;
			plazaFragment.setmInvokeMainButtom(this);
			fragmentTransaction.add(R.id.realtabcontent, plazaFragment,
					"plaza");
		} else {
			LogUtil2.debug("plazaFragment show");
			fragmentTransaction.show(plazaFragment);
			if (plazaFragment != null) {
				// An existing plaza fragment reloads the stored night setting each time it is
				// shown.
				plazaFragment.changeNightType(App.dbUtil
						.loadPlazaLightSwitch(App.myVcard.getJid()));
			}
		}
	}

	private void showFindFragment() {
		if (findFragment == null) {
			findFragment = new MeachFragment();
			// The find fragment is created with a type argument of 0.
			Bundle args = new Bundle();
			args.putInt("type", 0);
			findFragment.setArguments(args);
			fragmentTransaction.add(R.id.realtabcontent, findFragment, "meach");
		} else {
			fragmentTransaction.show(findFragment);
		}
	}

	private void showMoreFragment() {
		if (moreFragment == null) {
			moreFragment = new GengDuoFragment();
			fragmentTransaction.add(R.id.realtabcontent, moreFragment, "more");
		} else {
			// An existing more fragment is shown, and MoreFragmentRefreshRunnable runs one second
			// later.
			new Handler().postDelayed(new MoreFragmentRefreshRunnable(this), 1000);
			fragmentTransaction.show(moreFragment);

		}
	}

	/**
	 * Synchronized on this activity; it does nothing until the message tab's fragment exists.
	 */
	private synchronized void refreshMessageFragment() {
		if (chatFragment != null) {
			chatFragment.onUpdateRequest();
		}
	}

	/**
	 * Asks for the user's own location by broadcast; the receiver of
	 * ACTION_REQUEST_MYSELF_LOCATION does the work.
	 */
	private void sendLocationRequest() {
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_MYSELF_LOCATION);
		sendBroadcast(intent);
	}

	private LocationClient locationClient;

	/**
	 * Debug builds skip location. Otherwise the app-wide client in App.mLocationClient is used, so
	 * its state is shared with every other user of that field.
	 */
	public void startLocationClient() {
		if (App.mVersionConfig.getDebugVersion()) {
			return;
		} else {
			locationClient = App.mLocationClient;
			startLocation();
		}
	}

	public void startLocation() {
		// Skips a null client and a client that is already started, so repeated calls neither
		// reconfigure nor restart it.
		if (null != locationClient && !locationClient.isStarted()) {
			setLocationClientOption();
			locationClient.start();
		}
	}

	/**
	 * Sets high-accuracy mode, the coordinate type string shown, a scan span of 500, and asks for
	 * address and device direction. startLocation applies these options before start().
	 */
	private void setLocationClientOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(500);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
	}

	/**
	 * Rank data goes to the find tab's fragment once it has been created.
	 */
	@Override
	public void handleGetRankData(ALXmppEvent event) {
		super.handleGetRankData(event);
		if (findFragment != null) {
			findFragment.updateXmppEvent(event);
		}
	}

	/**
	 * This handler and the chatbar handlers below pass their event on in the same way to the
	 * discover fragment when it exists.
	 */
	@Override
	public void handleGetLookList(ALXmppEvent event) {
		super.handleGetLookList(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleGetRecommendCharbar(ALXmppEvent event) {
		super.handleGetRecommendCharbar(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleClickEnterChatbar(ALXmppEvent event) {
		// The loading progress that clickEnterChatbar shows is dismissed when the enter-chatbar
		// event arrives.
		super.handleClickEnterChatbar(event);
		dismissLoadingProgress();
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleQuitChatbar(ALXmppEvent event) {
		super.handleQuitChatbar(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleGetChatbarAdInfo(ALXmppEvent event) {
		super.handleGetChatbarAdInfo(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleShakeEnterChatbar(ALXmppEvent event) {
		super.handleGetLookList(event);
	}

	@Override
	public void handleChatbarHistoryList(ALXmppEvent event) {
		super.handleChatbarHistoryList(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleHomeData(ALXmppEvent event) {
		super.handleHomeData(event);
	}

	@Override
	public void handleHelpVideo(ALXmppEvent event) {
		super.handleHelpVideo(event);
	}

	/**
	 * Ads-wall and user-center events go to the more tab's fragment when it exists.
	 */
	@Override
	public void handleCheckAdsWallEvent(ALXmppEvent event) {
		super.handleCheckAdsWallEvent(event);
		if (moreFragment != null) {
			moreFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleGetUserCenterInfo(ALXmppEvent event) {
		super.handleGetUserCenterInfo(event);
		if (moreFragment != null) {
			moreFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleGotoMeachFragment(ALXmppEvent event) {
		super.handleGotoMeachFragment(event);
	}

	/**
	 * Switches to the more tab and marks only its bar item as selected.
	 */
	@Override
	public void handleGotoMyFragment(ALXmppEvent event) {
		super.handleGotoMyFragment(event);
		selectTab(TAB_MORE);
		for (int i = 0; i < tabItems.size(); i++) {
			if (TAB_MORE == i) {
				tabItems.get(i).setItemSelected(true);
			} else {
				tabItems.get(i).setItemSelected(false);
			}
		}
	}

	@Override
	public void handleGetPizzaSuperBroadcast(ALXmppEvent event) {
		super.handleGetPizzaSuperBroadcast(event);
		Tweet tweet = (Tweet) event.getData();
	}

	/**
	 * A recorded chat history triggers a fresh unread red-dot count.
	 */
	@Override
	public void handleRecordChatHistory(ALXmppEvent event) {
		super.handleRecordChatHistory(event);
		refreshRedDot();
	}

	/**
	 * Only the fragment for currentTab receives the animation event; with TAB_NONE the event goes
	 * nowhere.
	 */
	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		switch (currentTab) {
			case TAB_FAXIAN:
				discoverFragment.updateXmppEvent(event);
				break;
			case TAB_MESSAGE:
				chatFragment.updateXmppEvent(event);
				break;
			case TAB_PLAZA:
				plazaFragment.updateXmppEvent(event);
				break;
			case TAB_MEACH:
				findFragment.updateXmppEvent(event);
				break;
			case TAB_MORE:
				moreFragment.updateXmppEvent(event);
				break;
			default:
				break;
		}
	}

	/**
	 * Skill use is passed to the plaza fragment when it exists.
	 */
	@Override
	public void handleUseSkill(ALXmppEvent event) {
		super.handleUseSkill(event);
		if (plazaFragment != null) {
			plazaFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleGetChatbarList(ALXmppEvent event) {
		super.handleGetChatbarList(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleGetMyChatbarInfo(ALXmppEvent event) {
		super.handleGetMyChatbarInfo(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleGetLiaobaTags(ALXmppEvent event) {
		super.handleGetLiaobaTags(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	/**
	 * Callback for the apprentice count task that refreshMasterNotice starts.
	 */
	private ImageLoadCallback masterNoticeCallback = new ApprenticeCountCallback(this);

	/**
	 * Starts a new ImageLoadTask with an empty string argument on each call, then has the more
	 * fragment show its master notice if that fragment exists.
	 */
	final void refreshMasterNotice() {
		ImageLoadTask apprenticeTask = new ImageLoadTask(masterNoticeCallback);
		apprenticeTask.execute("");
		if (moreFragment != null) {
			moreFragment.showMasterNotice();
		}
	}

	/**
	 * Until isclickgame is set, the more tab always shows its notice; after that the notice
	 * follows App.isTaskCompletedNotify, as in showTaskNotice.
	 */
	final void updateGameNotice() {
		if (App.settings.getBoolean("isclickgame", false)) {
			if (App.isTaskCompletedNotify) {
				moreTab.showNoticeOnly();
			} else {
				moreTab.hideNotice();
			}
		} else {
			moreTab.showNoticeOnly();
		}
	}

	private ImageLoadCallback redDotCallback = new UnreadCountCallback(this);

	/**
	 * redDotCount is zeroed before each new unread-count task starts; the task reports to
	 * redDotCallback.
	 */
	final void refreshRedDot() {
		redDotCount = 0;
		Logger.t("red").e("");
		ImageLoadTask redDotTask = new ImageLoadTask(redDotCallback);
		redDotTask.execute("");
	}

	@Override
	public void handleNewBallMessage(ALXmppEvent event) {
		showUnreadBallMessage();
	}

	@Override
	public void handleChatbarInfoRefresh(ALXmppEvent event) {
		super.handleChatbarInfoRefresh(event);
	}

	boolean isFirstLoad = true;
	TextView openVipView;
	private ImageView closeImage;
	/**
	 * Holds the formatted VIP percent text from the last fillLoginAward.
	 */
	String vipPercentString = "";
	boolean isVip = false;

	public void showUnreadBallMessage() {
		BallMessageTask task = new BallMessageTask(this);
		task.execute("");
	}

	/**
	 * Uses the same single pending message 4 as onStart: any queued one is cancelled and a new one
	 * is queued 2 s ahead.
	 */
	@Override
	public void showLoginAward() {
		super.showLoginAward();
		if (App.awardInfo != null) {
			messageHandler.removeMessages(4);
			messageHandler.sendEmptyMessageDelayed(4, 2000L);
		}
	}

	/**
	 * Fills the three reward boxes from App.awardInfo according to the streak length. keepDays
	 * below 4 shows days 1 to 3. Each band of three days up to 21 shows its own three days through
	 * fillAwardDays. At 22 or more, the boxes show today and the next two days at the day-22
	 * level. Afterwards it fills the VIP or non-VIP section and schedules SHOW_POPWINDOW_LOG.
	 */
	final void fillLoginAward() {
		if (App.awardInfo != null) {
			String vipString = getString(R.string.string_login_award_vip_percent);
			// The VIP percent fills the format in string_login_award_vip_percent. It appears
			// highlighted in the award notice and is reused as the non-VIP intro text.
			String vipFormatString = String.format(vipString,
					App.awardInfo.getVipPercent());
			vipPercentString = vipFormatString;
			awardNoticeText.setText(Html.fromHtml("<font color=\"#fff600\">"
					+ vipFormatString + "</font>"
					+ getString(R.string.string_login_more_percent_more)));

			// Days 1 to 3 are not capped by the limits: day n shows base + grade × (n − 1), so
			// base 10 and grade 5 give x10, x15 and x20.
			if (App.awardInfo.getKeepDays() < 4) {
				setTextView(silverValue1, "x" + App.awardInfo.getBaseSeliver());
				setTextView(
						silverValue2,
						"x"
								+ (App.awardInfo.getBaseSeliver() + App.awardInfo
										.getGradeSeliver() * 1));
				setTextView(
						silverValue3,
						"x"
								+ (App.awardInfo.getBaseSeliver() + App.awardInfo
										.getGradeSeliver() * 2));
				setTextView(glamourValue1, "x" + App.awardInfo.getBaseGlamour());
				setTextView(
						glamourValue2,
						"x"
								+ (App.awardInfo.getBaseGlamour() + App.awardInfo
										.getGradeGlamour() * 1));
				setTextView(
						glamourValue3,
						"x"
								+ (App.awardInfo.getBaseGlamour() + App.awardInfo
										.getGradeGlamour() * 2));
				setTextView(dayLabel1,
						String.format(getString(R.string.string_no_days), 1));
				setTextView(dayLabel2,
						String.format(getString(R.string.string_no_days), 2));
				setTextView(dayLabel3,
						String.format(getString(R.string.string_no_days), 3));
				updateRewardStates(App.awardInfo.getKeepDays(), 3);

			} else if (App.awardInfo.getKeepDays() < 7) {
				// Each band covers three streak days and ends at the number passed: keepDays 4 to
				// 6 uses 6, 7 to 9 uses 9, and so on up to 21.
				fillAwardDays(6);
				updateRewardStates(App.awardInfo.getKeepDays(), 6);
			} else if (App.awardInfo.getKeepDays() < 10) {
				fillAwardDays(9);
				updateRewardStates(App.awardInfo.getKeepDays(), 9);
			} else if (App.awardInfo.getKeepDays() < 13) {
				fillAwardDays(12);
				updateRewardStates(App.awardInfo.getKeepDays(), 12);
			} else if (App.awardInfo.getKeepDays() < 16) {
				fillAwardDays(15);
				updateRewardStates(App.awardInfo.getKeepDays(), 15);
			} else if (App.awardInfo.getKeepDays() < 19) {
				fillAwardDays(18);
				updateRewardStates(App.awardInfo.getKeepDays(), 18);
			} else if (App.awardInfo.getKeepDays() < 22) {
				fillAwardDays(21);
				updateRewardStates(App.awardInfo.getKeepDays(), 21);
			} else if (App.awardInfo.getKeepDays() >= 22) {
				// One comparison, base silver plus 21 grades against the silver limit, decides
				// whether all six values show the day-22 amounts or the limit values.
				if (App.awardInfo.getBaseSeliver() + App.awardInfo.getGradeSeliver() * 21 <= App.awardInfo
						.getLimitSeliver()) {
					setTextView(
							silverValue1,
							"x"
									+ (App.awardInfo.getBaseSeliver() + App.awardInfo
											.getGradeSeliver() * 21));
					setTextView(
							silverValue2,
							"x"
									+ (App.awardInfo.getBaseSeliver() + App.awardInfo
											.getGradeSeliver() * 21));
					setTextView(
							silverValue3,
							"x"
									+ (App.awardInfo.getBaseSeliver() + App.awardInfo
											.getGradeSeliver() * 21));
					setTextView(
							glamourValue1,
							"x"
									+ (App.awardInfo.getBaseGlamour() + App.awardInfo
											.getGradeGlamour() * 21));
					setTextView(
							glamourValue2,
							"x"
									+ (App.awardInfo.getBaseGlamour() + App.awardInfo
											.getGradeGlamour() * 21));
					setTextView(
							glamourValue3,
							"x"
									+ (App.awardInfo.getBaseGlamour() + App.awardInfo
											.getGradeGlamour() * 21));

				} else {
					setTextView(silverValue1, "x" + App.awardInfo.getLimitSeliver());
					setTextView(silverValue2, "x" + App.awardInfo.getLimitSeliver());
					setTextView(silverValue3, "x" + App.awardInfo.getLimitSeliver());
					setTextView(glamourValue1, "x" + App.awardInfo.getLimitGlamour());
					setTextView(glamourValue2, "x" + App.awardInfo.getLimitGlamour());
					setTextView(glamourValue3, "x" + App.awardInfo.getLimitGlamour());

				}
				// Past day 21 the labels follow the streak itself: keepDays 30 gives days 30, 31
				// and 32, with today's box in the receive state.
				setTextView(
						dayLabel1,
						String.format(getString(R.string.string_no_days),
								App.awardInfo.getKeepDays()));
				setTextView(
						dayLabel2,
						String.format(getString(R.string.string_no_days),
								App.awardInfo.getKeepDays() + 1));
				setTextView(
						dayLabel3,
						String.format(getString(R.string.string_no_days),
								App.awardInfo.getKeepDays() + 2));
				dayPoint1
						.setImageResource(R.drawable.daily_prizes_timeline_icon_receive);
				dayPoint2
						.setImageResource(R.drawable.daily_prizes_timeline_icon_default);
				dayPoint3
						.setImageResource(R.drawable.daily_prizes_timeline_icon_default);
				goneView(receivedImage1);
				goneView(receivedImage2);
				goneView(receivedImage3);
				setBackgroundRes(rewardBoxOne, R.drawable.daily_prizes_box_receive);
				setBackgroundRes(rewardBoxTwo, R.drawable.daily_prizes_box_default);
				setBackgroundRes(rewardBoxThree,
						R.drawable.daily_prizes_box_default);

			}
			// SHOW_POPWINDOW_LOG is queued defaultDelay (2 s) after the popup has been filled.
			if (firstLoginAwardPopup != null) {
				messageHandler.sendEmptyMessageDelayed(SHOW_POPWINDOW_LOG,
						defaultDelay);
			}

			showView(openVipView);
			isVip = App.awardInfo.isVip();

			// VIP extras are percent × today's amount / 100, so 20 percent of 50 glamour shows
			// x10. The VIP section replaces the non-VIP section and the open-VIP button.
			if (App.awardInfo.isVip()) {
				extraMeiliText.setText("x" + App.awardInfo.meiLiPercent
						* App.awardInfo.getTodayGlamour() / 100);
				extraSilverText.setText("x" + App.awardInfo.getVipPercent()
						* App.awardInfo.getTodaySeliver() / 100);
				showView(vipLayout);
				goneView(noVipLayout);
				goneView(openVipView);

			} else {
				// Non-VIP users see the percent text in the intro of the non-VIP section.
				noVipIntroText.setText(vipFormatString);
				invisibleView(vipLayout);
				showView(noVipLayout);

			}

			// App.awardInfo is consumed here. Later calls do nothing until App.awardInfo is set again, so
			// the award popup is filled only once per received info.
			App.awardInfo = null;
			// When App.showMoneyWall is set, message 0 goes to moneyWallHandler 2 s later; this is
			// the same message that onStart sends and onStop removes.
			if (App.showMoneyWall) {
				moneyWallHandler.sendEmptyMessageDelayed(0, 2000L);
			}
		}
	}

	/**
	 * Shows streak days days−2, days−1 and days, valuing day n at base + grade × (n − 1), capped
	 * at the limit. With days 6, base 10, grade 5 and limit 30, silver reads x25, x30 and x30,
	 * since 10 + 5 × 5 = 35 exceeds 30.
	 */
	private void fillAwardDays(int days) {
		if (App.awardInfo.getBaseSeliver() + App.awardInfo.getGradeSeliver()
				* (days - 3) <= App.awardInfo.getLimitSeliver()) {
			setTextView(
					silverValue1,
					"x"
							+ (App.awardInfo.getBaseSeliver() + App.awardInfo
									.getGradeSeliver() * (days - 3)));
		} else {
			setTextView(silverValue1, "x" + App.awardInfo.getLimitSeliver());
		}

		if (App.awardInfo.getBaseSeliver() + App.awardInfo.getGradeSeliver()
				* (days - 2) <= App.awardInfo.getLimitSeliver()) {
			setTextView(
					silverValue2,
					"x"
							+ (App.awardInfo.getBaseSeliver() + App.awardInfo
									.getGradeSeliver() * (days - 2)));
		} else {
			setTextView(silverValue2, "x" + App.awardInfo.getLimitSeliver());
		}

		if (App.awardInfo.getBaseSeliver() + App.awardInfo.getGradeSeliver()
				* (days - 1) <= App.awardInfo.getLimitSeliver()) {
			setTextView(
					silverValue3,
					"x"
							+ (App.awardInfo.getBaseSeliver() + App.awardInfo
									.getGradeSeliver() * (days - 1)));
		} else {
			setTextView(silverValue3, "x" + App.awardInfo.getLimitSeliver());
		}

		if (App.awardInfo.getBaseGlamour() + App.awardInfo.getGradeGlamour()
				* (days - 3) <= App.awardInfo.getLimitGlamour()) {
			setTextView(
					glamourValue1,
					"x"
							+ (App.awardInfo.getBaseGlamour() + App.awardInfo
									.getGradeGlamour() * (days - 3)));
		} else {
			setTextView(glamourValue1, "x" + App.awardInfo.getLimitGlamour());
		}

		if (App.awardInfo.getBaseGlamour() + App.awardInfo.getGradeGlamour()
				* (days - 2) <= App.awardInfo.getLimitGlamour()) {
			setTextView(
					glamourValue2,
					"x"
							+ (App.awardInfo.getBaseGlamour() + App.awardInfo
									.getGradeGlamour() * (days - 2)));
		} else {
			setTextView(glamourValue2, "x" + App.awardInfo.getLimitGlamour());
		}

		if (App.awardInfo.getBaseGlamour() + App.awardInfo.getGradeGlamour()
				* (days - 1) <= App.awardInfo.getLimitGlamour()) {
			setTextView(
					glamourValue3,
					"x"
							+ (App.awardInfo.getBaseGlamour() + App.awardInfo
									.getGradeGlamour() * (days - 1)));
		} else {
			setTextView(glamourValue3, "x" + App.awardInfo.getLimitGlamour());
		}

		setTextView(dayLabel1,
				String.format(getString(R.string.string_no_days), days - 2));
		setTextView(dayLabel2,
				String.format(getString(R.string.string_no_days), days - 1));
		setTextView(dayLabel3,
				String.format(getString(R.string.string_no_days), days));

	}

	/**
	 * Marks today's box among the three. payDay equal to totalDay − 2 lights the first box.
	 * totalDay − 1 lights the second and shows the first as received. totalDay lights the third
	 * and shows the first two as received. Any other payDay, such as keepDays 0 against totalDay
	 * 3, leaves the views as they were.
	 */
	private void updateRewardStates(int payDay, int totalDay) {
		if (payDay == totalDay - 2) {
			dayPoint1.setImageResource(R.drawable.daily_prizes_timeline_icon_receive);
			dayPoint2.setImageResource(R.drawable.daily_prizes_timeline_icon_default);
			dayPoint3.setImageResource(R.drawable.daily_prizes_timeline_icon_default);
			showView(rewardStateOne);
			goneView(rewardStateTwo);
			goneView(rewardStateThree);
			goneView(receivedImage1);
			goneView(receivedImage2);
			goneView(receivedImage3);
			setBackgroundRes(rewardBoxOne, R.drawable.daily_prizes_box_receive);
			setBackgroundRes(rewardBoxTwo, R.drawable.daily_prizes_box_default);
			setBackgroundRes(rewardBoxThree, R.drawable.daily_prizes_box_default);
		} else if (payDay == totalDay - 1) {
			dayPoint1.setImageResource(R.drawable.daily_prizes_timeline_icon_received);
			dayPoint2.setImageResource(R.drawable.daily_prizes_timeline_icon_receive);
			dayPoint3.setImageResource(R.drawable.daily_prizes_timeline_icon_default);
			goneView(rewardStateOne);
			showView(rewardStateTwo);
			goneView(rewardStateThree);
			showView(receivedImage1);
			goneView(receivedImage2);
			goneView(receivedImage3);
			setBackgroundRes(rewardBoxOne, R.drawable.daily_prizes_box_pass);
			setBackgroundRes(rewardBoxTwo, R.drawable.daily_prizes_box_receive);
			setBackgroundRes(rewardBoxThree, R.drawable.daily_prizes_box_default);
		} else if (payDay == totalDay) {
			dayPoint1.setImageResource(R.drawable.daily_prizes_timeline_icon_received);
			dayPoint2.setImageResource(R.drawable.daily_prizes_timeline_icon_received);
			dayPoint3.setImageResource(R.drawable.daily_prizes_timeline_icon_receive);
			goneView(rewardStateOne);
			goneView(rewardStateTwo);
			showView(rewardStateThree);
			showView(receivedImage1);
			showView(receivedImage2);
			goneView(receivedImage3);
			setBackgroundRes(rewardBoxOne, R.drawable.daily_prizes_box_pass);
			setBackgroundRes(rewardBoxTwo, R.drawable.daily_prizes_box_pass);
			setBackgroundRes(rewardBoxThree, R.drawable.daily_prizes_box_receive);
		}

	}

	/**
	 * Called from initView. Binds the award view fields and wires the close, get-reward and VIP
	 * buttons; the PopupWindow itself is created only if none exists.
	 */
	private void initAwardPopup() {
		View firstLoginView = View.inflate(this,
				R.layout.first_login_award_dialog, null);
		if (firstLoginAwardPopup == null) {
			firstLoginAwardPopup = new PopupWindow(firstLoginView,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
		closeImage = (ImageView) firstLoginView.findViewById(R.id.close);
		awardNoticeText = (TextView) firstLoginView
				.findViewById(R.id.award_notice);
		rewardBoxOne = (LinearLayout) firstLoginView.findViewById(R.id.bg_one);
		rewardBoxTwo = (LinearLayout) firstLoginView.findViewById(R.id.bg_two);
		rewardBoxThree = (LinearLayout) firstLoginView.findViewById(R.id.bg_three);
		rewardStateOne = (ImageView) firstLoginView
				.findViewById(R.id.getstate_one);
		rewardStateTwo = (ImageView) firstLoginView
				.findViewById(R.id.getstate_two);
		rewardStateThree = (ImageView) firstLoginView
				.findViewById(R.id.getstate_three);

		silverValue1 = (TextView) firstLoginView
				.findViewById(R.id.sliver_value1);
		silverValue2 = (TextView) firstLoginView
				.findViewById(R.id.sliver_value2);
		silverValue3 = (TextView) firstLoginView
				.findViewById(R.id.sliver_value3);
		glamourValue1 = (TextView) firstLoginView
				.findViewById(R.id.glamour_value1);
		glamourValue2 = (TextView) firstLoginView
				.findViewById(R.id.glamour_value2);
		glamourValue3 = (TextView) firstLoginView
				.findViewById(R.id.glamour_value3);
		dayLabel1 = (TextView) firstLoginView.findViewById(R.id.days1);
		dayLabel2 = (TextView) firstLoginView.findViewById(R.id.days2);
		dayLabel3 = (TextView) firstLoginView.findViewById(R.id.days3);
		dayPoint1 = (ImageView) firstLoginView.findViewById(R.id.point1);
		dayPoint2 = (ImageView) firstLoginView.findViewById(R.id.point2);
		dayPoint3 = (ImageView) firstLoginView.findViewById(R.id.point3);
		getRewardButton = (TextView) firstLoginView
				.findViewById(R.id.get_reward);
		receivedImage1 = (ImageView) firstLoginView
				.findViewById(R.id.img_had_receive1);
		receivedImage2 = (ImageView) firstLoginView
				.findViewById(R.id.img_had_receive2);
		receivedImage3 = (ImageView) firstLoginView
				.findViewById(R.id.img_had_receive3);

		extraSilverText = (TextView) firstLoginView
				.findViewById(R.id.txt_extra_sliver);
		extraMeiliText = (TextView) firstLoginView
				.findViewById(R.id.txt_extra_meili);
		vipLayout = (RelativeLayout) firstLoginView
				.findViewById(R.id.layout_vip);
		noVipLayout = (RelativeLayout) firstLoginView
				.findViewById(R.id.layout_no_vip);
		openVipLayout = (LinearLayout) firstLoginView
				.findViewById(R.id.layout_open_vip);
		noVipIntroText = (TextView) firstLoginView
				.findViewById(R.id.txt_no_vip_intro);

		closeImage.setOnClickListener(new PopupDismissListener(this));
		getRewardButton.setOnClickListener(new RewardClickListener(this));

		openVipView = (TextView) firstLoginView
				.findViewById(R.id.open_vip_layout);
		openVipView.setOnClickListener(new PropsMallClickListener(this));
		openVipLayout.setOnClickListener(new OpenVipLayoutClickListener(this));
	}

	/**
	 * Any reply dismisses the award popup, and pending recommend info then opens the recommend
	 * popup. Code 0 carries a GetMissionAwardResult for showAwardSuccess. Codes 101 to 105 each
	 * toast a message, 104 and 105 the same one, and every other code shows nothing.
	 */
	@Override
	public void handleDayLoginReward(ALXmppEvent event) {
		if (firstLoginAwardPopup != null) {
			firstLoginAwardPopup.dismiss();
		}
		if (firstLoginAwardPopup != null) {
			if (App.reconmendInfo != null) {
				showRecommendPopup();
			}
		}
		if (event.getResponseCode() == 0) {
			missionAwardResult = (GetMissionAwardResult) (event.getData());
			showAwardSuccess();

		} else {
			switch (event.getResponseCode()) {
				case 101:
					ToastUtil2
							.getInstance()
							.showCenterLayoutToast(
									getString(R.string.string_had_got_award));

					break;
				case 102:
					ToastUtil2
							.getInstance()
							.showCenterLayoutToast(
									getString(R.string.string_have_get_task_reward4));

					break;

				case 103:
					ToastUtil2
							.getInstance()
							.showCenterLayoutToast(
									getString(R.string.string_have_get_task_reward2));

					break;

				case 104:
				case 105:
					ToastUtil2
							.getInstance()
							.showCenterLayoutToast(
									getString(R.string.string_have_get_task_reward1));
					break;
				default:
					break;
			}

		}
	}

	/**
	 * A successful reply with non-empty text opens the share dialog; any other reply is ignored.
	 */
	@Override
	public void handlePraiseApp(ALXmppEvent event) {
		if (event.getResponseCode() == 0) {
			String praiseText = event.getStrData1();
			if (!TextUtils.isEmpty(praiseText)) {
				showShareDialog(praiseText);
			}
		}
	}

	/**
	 * Plays the award animation for the last stored result, and does nothing until a code-0 reply
	 * has set missionAwardResult.
	 */
	final void showAwardSuccess() {

		if (missionAwardResult != null) {
			PlazaAnimationLauncher.playAwardSuccess(missionAwardResult);
		}

	}

	/**
	 * Only when sending is enabled: shows the loading progress and broadcasts the login award
	 * request.
	 */
	final void requestLoginAward() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent logIntent = new Intent(Events.ACTION_REQUEST_LOGIN_AWARD);
			this.sendBroadcast(logIntent);
		}
	}

	/**
	 * The recommend view is given messageHandler to post to; the popup is built only when none
	 * exists.
	 */
	private void initRecommendPopup() {
		RecommendPopupView recommendPopupView = new RecommendPopupView(this,
				messageHandler);
		if (recommendPopup == null) {
			recommendPopup = new PopupWindow(recommendPopupView,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Posts RequestLoginAwardRunnable 2 s later, and only when sending is enabled.
	 */
	final void requestRecommendInfo() {
		if (App.isSendDataEnable()) {
			new Handler().postDelayed(new RequestLoginAwardRunnable(this), 2000);
		}
	}

	/**
	 * Centres the recommend popup over the content view; initRecommendPopup must have succeeded
	 * first, or recommendPopup is still null.
	 */
	final void showRecommendPopup() {
		View parent = findViewById(R.id.content);
		recommendPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Clearing App.reconmendInfo keeps handleDayLoginReward from opening the popup again until new
	 * info is set.
	 */
	final void dismissRecommendPopup() {
		recommendPopup.dismiss();
		App.reconmendInfo = null;
	}

	/**
	 * The soft keyboard is hidden whenever either side menu opens, here and in onRightOpened.
	 */
	@Override
	public void onLetfOpened() {
		super.onLetfOpened();
		com.elvavan.cnmeach.common.util.android.KeyboardUtil.ActivityHelper
				.hideSoftInput(this);
	}

	@Override
	public void onRightOpened() {
		super.onRightOpened();
		com.elvavan.cnmeach.common.util.android.KeyboardUtil.ActivityHelper
				.hideSoftInput(this);
	}

	/**
	 * Receives message 0, which onStart and fillLoginAward send and onStop removes.
	 */
	Handler moneyWallHandler = new MoneyWallHandler(this);

	int pendingCount = 0;

	/**
	 * Writes false under the string_sp_my_fragment key, so selectTab's TAB_MORE branch stops
	 * calling this.
	 */
	private void disableMyFragmentGuide() {
		App.settings.edit()
				.putBoolean(getString(R.string.string_sp_my_fragment), false)
				.commit();
	}

	/**
	 * With network, broadcasts an enter-chatbar request carrying the bar id and shows loading
	 * progress until handleClickEnterChatbar dismisses it; without network it only shows a
	 * network-error toast.
	 */
	public void clickEnterChatbar(final String barid) {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent(
					Events.ACTION_REQUEST_TO_CLICK_ENTER_CHATBAR);
			intent.putExtra("barid", barid);
			sendBroadcast(intent);
			showLoadingProgress();
		} else {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_network_error));
		}
	}

	/**
	 * Stores the target screen in intent and starts it once, after the switch, through
	 * startMyActivity. The guide and shake cases only change views, and unknown ids go to the base
	 * class.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			// Moves from guide step one to step two: the left-menu overlay hides and the discover
			// guide shows.
			case R.id.btn_guide_left_menu_next:
				guideLeftMenuLayout.setVisibility(View.GONE);
				guideFaxianLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_guide_faxian_start:
				guideLeftMenuLayout.setVisibility(View.GONE);
				guideFaxianLayout.setVisibility(View.GONE);
				findViewById(R.id.guild_bg).setVisibility(View.GONE);

				// Storing false under is_first_main_guide marks the main guide as finished.
				App.settings.edit()
						.putBoolean("is_first_main_guide", false)
						.commit();
				break;
			case R.id.my_info_layout:
				intent = new Intent(MainActivity.this,
						NewPersonInfo.class);
				break;
			case R.id.my_org:
				// A valid own organization opens its detail page with its id; otherwise the
				// organization list opens.
				if (TalreraService.instance.myOrganization != null
						&& TalreraService.instance.myOrganization
						.isMyOrgAvalidate()) {
					intent = new Intent(MainActivity.this,
							OrganizationDetailActivity.class);
					intent.putExtra(
							"id",
							TalreraService.instance.myOrganization
									.getId());
				} else {
					intent = new Intent(MainActivity.this,
							OrganizationActivity.class);
				}
				break;
			case R.id.my_wallet_layout:
				intent = new Intent(MainActivity.this, MyWallet.class);
				break;
			case R.id.famous_hall_layout:
				intent = new Intent(MainActivity.this,
						HallOfFameActivity.class);
				break;
			case R.id.medal_shops_layout:
				intent = new Intent(MainActivity.this, MedalActivity.class);
				intent.putExtra("user", App.myVcard);
				break;
			case R.id.all_hall_layout:
				intent = new Intent(MainActivity.this, LiTangActivity.class);
				break;
			case R.id.organization_layout:
				intent = new Intent(MainActivity.this,
						OrganizationActivity.class);
				break;
			case R.id.to_my_wallet_layout:
				intent = new Intent(MainActivity.this, MyWallet.class);
				break;
			case R.id.hydrangea_layout:
				intent = new Intent(MainActivity.this, NewThrowBallIndexActivity1.class);
				break;
			case R.id.rl_shake:
				// The shake panel hides on tap only while isShakeHidden is true.
				if (isShakeHidden) {
					shakeLayout.setVisibility(View.GONE);
				}
				break;
			default:
				// the title bar's buttons: the left one opens the left menu
				super.onClick(v);
				break;
		}
		if (intent != null)
			startMyActivity(intent);
	}

	/**
	 * Selects the plaza tab and highlights only its item. If the plaza fragment reports itself
	 * initialised, it also flags a click-open and runs the fragment's first-run step.
	 */
	@Override
	public void showPlaza() {
		selectTab(TAB_PLAZA);
		for (int i = 0; i < tabItems.size(); i++) {
			if (TAB_PLAZA == i) {
				tabItems.get(i).setItemSelected(true);
			} else {
				tabItems.get(i).setItemSelected(false);
			}
		}
		if(plazaFragment.isInited()){
			plazaFragment.setClickOpen(true);
			plazaFragment.doFirstRun();
		}
	}

	/** Opens the left menu; other screens finish on SHOW_LEFT to uncover it (BaseActivity.showLeft). */
	@Override
	public void showLeftView() {
		if (leftMenu != null) {
			leftMenu.setVisibility(View.VISIBLE);
			leftMenu.onOpen();
			// App.menuShowed records that the menu is open; showAboveView clears it.
			App.menuShowed = true;
		}
	}

	/**
	 * Only closes a visible menu, so a second call, or a call before the menu exists, changes
	 * nothing.
	 */
	@Override
	public void showAboveView() {
		if (leftMenu != null && leftMenu.getVisibility() == View.VISIBLE) {
			leftMenu.setVisibility(View.GONE);
			leftMenu.onClose();
			App.menuShowed = false;
		}
	}

	/**
	 * Clears the plaza's organization trace and the static viewOrg and viewOrgId, but only when a
	 * plaza fragment exists.
	 */
	@Override
	public void clearPlazaOrgTrace() {
		super.clearPlazaOrgTrace();
		if (plazaFragment != null) {
			plazaFragment.clearViewOrgTrace(false);
			PlazaFragment.viewOrg = null;
			PlazaFragment.viewOrgId = null;
		}

	}

	/**
	 * Mirrors App.isTaskCompletedNotify onto the more tab's notice; onResume and onGetTaskMenu
	 * call it.
	 */
	public void showTaskNotice() {
		if (App.isTaskCompletedNotify) {
			moreTab.showNoticeOnly();
		} else {
			moreTab.hideNotice();
		}
	}

	public void hideButtom() {
	}

	/**
	 * Two-button dialog with the praise text as its message: the left button is share and the
	 * right is confirm, each with its own listener.
	 */
	private void showShareDialog(String result) {
		final AlertDialogCreator dialog = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		dialog.setLeftKeyListener(new ShareDialogLeftListener(this));
		dialog.setRightKeyListener(new ShareDialogRightListener(this));
		dialog.setLeftKeySelector(R.drawable.dialogbox_button_share_selector);
		dialog.setRightKeySelector(R.drawable.dialogbox_button_ok_selector);
		dialog.setLeftButtonTextColor("#8a8a8a");
		dialog.setRightButtonTextColor("#ffffff");

		dialog.setMessage(result);
		dialog.setTitle(getString(R.string.home_dialog_title));
		dialog.setLeftButtonName(getString(R.string.to_ranking_negative));
		dialog.setRightButtonName(getString(R.string.to_ranking_positive));
		dialog.showDialog();
	}

	/**
	 * Whole days since the stored time decide. After 30 hours, 108,000,000 ms / 86,400,000 gives
	 * 1, so a check is sent; after 20 hours it gives 0 and the method returns. A missing stored
	 * time reads as 0, so the first run checks when sending is enabled. The time is saved only
	 * when a request goes out.
	 */
	private void checkVersionUpdate() {
		long currentMillis = System.currentTimeMillis();
		long lastTime = App.settings.getLong("last_check_version_time", 0);
		int days = (int) ((currentMillis - lastTime) / 1000 / 60 / 60 / 24);
		LogUtil2.verbose("test days======" + days + ",curTime=" + currentMillis + ",lastTime=" + lastTime);
		if (!App.isSendDataEnable() || days < 1) {
			return;
		}
		checkingVersion = true;
		LogUtil2.info("检测版本信息");
		Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_VERSION_UPDATE);
		this.sendBroadcast(intent);
		App.settings.edit()
				.putLong("last_check_version_time",
						currentMillis).commit();
	}

	/**
	 * Only type 1 acts, by showing the update dialog.
	 */
	final void onTaskTypeSelected(int type) {
		switch (type) {
			case 1:
				showUpdateDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void handleCreateLiaobaSuccessCallback(ALXmppEvent event) {
		super.handleCreateLiaobaSuccessCallback(event);
		if (discoverFragment != null) {
			discoverFragment.updateXmppEvent(event);
		}
	}

	@Override
	public void handleBackToChatList(ALXmppEvent event) {
		super.handleBackToChatList(event);
	}

	@Override
	public void handleChatbarUserQuit(ALXmppEvent event) {
		super.handleChatbarUserQuit(event);
	}

	@Override
	public void handleGetNewMyInfo(ALXmppEvent event) {
		super.handleGetNewMyInfo(event);
		moreFragment.updateXmppEvent(event);
	}

	/**
	 * Starts a new ReqCountTask with a single empty string argument.
	 */
	final void startReqCountTask() {
		new ReqCountTask(this).execute(new String[]{""});
	}

	/**
	 * The find tab shows its notice when there is a ball, a pending organization request or a new
	 * honor light, and hides it otherwise.
	 */
	public void updateFindTabNotice() {
		if (App.ball != null || hasOrgRequest() || App.newHonorLight) {
			findTab.showNoticeOnly();
		} else {
			findTab.hideNotice();
		}
	}

	/**
	 * 是否有组织请求
	 */
	private boolean hasOrgRequest() {
		// An empty request count counts as 0, while "3" gives 3 and returns true. A successful
		// join returns true whatever the count.
		String reqcnt = TalreraService.instance.mOrganizationInfor.getReqcnt();
		int organizationReqCount = 0;
		if (!StringUtil.isEmpty(reqcnt)) {
			organizationReqCount = Integer.parseInt(reqcnt);
		}
		return organizationReqCount > 0 || TalreraService.instance.isOrgJoinSuccess;
	}

	/**
	 * Only code 1 counts as a successful share: it shows a toast, then reports the share with the
	 * current task id and the platform's code.
	 */
	public void onEventMainThread(ShareRespond respond) {
		if (respond != null) {
			if (respond.code == 1) {
				Toast.makeText(this, getResources().getString(R.string.share_success), Toast.LENGTH_LONG).show();
				String taskId = App.mTaskingId;
				String platformCode = platformCode(respond.sharePlatform);
				reportTaskShare(taskId, platformCode);
				Logger.e("第三方分享 ----------->>");
			}
		}
		Logger.e("第三方分享 主界面回调：" + respond.toString());
	}

	/**
	 * Skips the report when there is no task id or the platform has no code; any platform other
	 * than the three mapped in platformCode has none.
	 */
	private void reportTaskShare(String taskId, String platformCode) {
		if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(platformCode)) {
			return;
		}
		HttpDataAsynHelper.transDataWithCallbackAsync(App.myAccount.getUsername(),
				App.myAccount.getToken(), App.mTaskingId, platformCode, new ShareCallback(this));
	}

	/**
	 * Maps three share platforms to fixed codes; every other platform gives null.
	 */
	private String platformCode(ShareManager.SharePlatform platform) {
		String code = null;
		if (platform == ShareManager.SharePlatform.sinaweibo) {
			code = "WEIBO";
		} else if (platform == ShareManager.SharePlatform.qzone) {
			code = "QQ";
		} else if (platform == ShareManager.SharePlatform.wechat) {
			code = "WEIXIN";
		}
		return code;
	}

	/**
	 * Runs the click-point request in the background with the username, the version literal
	 * stripped of its V prefix, and App.downLoadUrl; it returns no result.
	 */
	private class ClickPointTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			HttpDataHelper.clickPointRequest(App.myAccount.getUsername(),
					"V5.5.7".replace("V", ""), App.downLoadUrl);
			return null;
		}

	}

}
