/*
 * Drives the hydrangea-ball screen. It has a form for composing and throwing a ball (a gift or
 * gold, a voice or text message, and a receiver count), a receive panel with a countdown for a
 * ball that reached this user, a scrolling feed of recent ball trends, and a four-page ranking
 * pager. Requests leave as broadcasts or XMPP IQs, and replies come back through the receiver
 * registered in registerBallReceiver and through the handleXiuQiuRank, handleUserHomeBase and
 * handleShowNewMessageAnimation overrides. Helper handlers and listeners are built with this
 * activity and share its package-private fields, while App.ball holds the ball currently offered
 * to the user. onCreate loads trends before initViews, builds the views before the receiver is
 * registered and the latest trend is shown, and onStart rebuilds the ball state each time the
 * screen returns.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgImageView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.ALNewBieGuideManager;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BallMessageBuilder;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.ChatRecordUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.PlazaFreeTimer;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.ScreenUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.VideoRecorder;
import com.elvavan.cnmeach.common.util.alutils.compat.ColorUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaGift;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import net.dalrira.Ball;
import net.dalrira.DateRecords;
import net.dalrira.FlowerBallRanking;
import net.dalrira.FlowerBallRankingInfo;
import net.dalrira.FlowerBallRankingItem;
import net.dalrira.FlowerballTrendsGetItem;
import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.TalreraService;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

/**
 * The popup-closed callback required by PopupHelper.PopupClosedListener is implemented as a no-op
 * in onPopWindowClosed.
 */
public class NewThrowBallIndexActivity1 extends TitleBarActivity implements PopupHelper.PopupClosedListener{

	/**
	 * Set in onCreate, set again in onStart when empty, and cleared in onStop, finish and
	 * myNoTranstionFinish, so other code sees a non-null value only while this screen is started.
	 */
	public static NewThrowBallIndexActivity1 instance;
	
	/**
	 * Selector values handed to PopUtil.wheelPopupWindow through selectedCount; showAddMenu uses
	 * CHOOSE_GOLD_COUNT to open the gold amount wheel.
	 */
	public static final int CHOOSE_PEOPLE_COUNT = 20;
	public static final int CHOOSE_GOLD_COUNT = 19;
	/**
	 * What-codes for throwHandler messages: handleVoiceAction posts TAKE_SOME_TALK after
	 * discarding a recording, refreshBallState posts ACTION_CUT_DOWN with the remaining seconds in
	 * arg1, and onActivityResult posts CHECK_UP_MARK after a gift is picked.
	 */
	public final int TAKE_SOME_WILL = 1;
	public final int TAKE_SOME_TALK = 2;
	public final int SWITCH_PEOPLE_COUNT = 3;
	public final int THROW_OUT_BALL = 4;
	public final int ACTION_CANCEL_WHEEL = 5;
	public final int ACTION_ACP_WHEEL = 6;
	/**
	 * Modes for setBallMode: CHAT_RECORD_TYPE shows the hold-to-record controls and CHAT_TEXT_TYPE
	 * shows the text field; any other value changes nothing.
	 */
	public final int CHAT_RECORD_TYPE = 17;
	public final int CHAT_TEXT_TYPE = 18;
	public final int ACTION_CUT_DOWN = 21;	
	public final int CHECK_UP_MARK = 22;
	/**
	 * RESPONSE_TYPE and RECEIVE_TYPE select which buttons showBallTimeoutDialog adds;
	 * RESPONSE_TYPE has the same value, 22, as CHECK_UP_MARK, but the two are passed to different
	 * places.
	 */
	public final int RESPONSE_TYPE = 22;
	public final int RECEIVE_TYPE = 23;
	/**
	 * Request code for the gift picker started in showAddMenu; onActivityResult reacts only to
	 * this code.
	 */
	public static int THROW_BALL_REQUEST_CODE = 10010;
	/**
	 * isAlive is true from onCreate until finish or myNoTranstionFinish runs;
	 * isShowNewFastDatingAlertRequest is reset to false on every onCreate.
	 */
	public static boolean isAlive = false;
	public static boolean isShowNewFastDatingAlertRequest = false;
	/**
	 * While true, onStart skips refreshBallState, so the panels it rearranges stay as they are.
	 */
	public boolean isSettingLoveBall = false;
	private RelativeLayout throwBallParent;
	private RelativeLayout receiveBallParent;
	RelativeLayout responseBallLayout;
	Button throwButton, pressButton;
	private Button textPressButton;
	ImageView willCheckImage;
	ImageView chatImage;
	ImageView chatCheckImage;
	TextView willText;
	ImageView giftCheckImage;
	ImageView throwBallImage;
	ImageView receiveBallImage;
	private TextView myBallNumText;
	TextView chatText;
	TextView chooseCountsText;
	TextView chatTimeText;
	private TextView receiveNameText;
	private TextView timeText;
	private ImageButton backButton;
	private ImageButton editButton;
	TextView newNumText;
	TextView newNumLabel;
	TextView ballCountDownText;
	private NetworkedCacheableImageView headImage;
	private NetworkedCacheableImageView receiveGiftImage;
	NetworkedCacheableImageView willImage;
	private TextView receivePromptText;
	FrameLayout receiveClickArea;
	
	private TextView trendTab;//最新修球
	private TextView rankTab;//排行榜
	private RelativeLayout throwNumTab;
	private RelativeLayout throwEggTab;
	private RelativeLayout catchNumTab;
	private RelativeLayout catchEggTab;	
	private TextView throwNumTabText;
	private TextView throwEggTabText;
	private TextView catchNumTabText;
	private TextView catchEggTabText;
	private ImageView throwNumLine;
	private ImageView throwEggLine;
	private ImageView catchNumLine;
	private ImageView catchEggLine;
	
	PopupWindow wheelPopup;
	
	private LinearLayout chatRecordView;
	private LinearLayout chatLampView;
	private LinearLayout receiveBallView;
	EditText chatEditText;
	private RelativeLayout chatShowLayout;
	RelativeLayout throwBallLayout;
	RelativeLayout editBallLayout;
	LinearLayout throwBallInfoLayout;
	/**
	 * Set by confirmThrowBall to the ball whose confirmation dialog is being shown.
	 */
	Ball pendingBall;
	private VideoRecorder voiceRecorder;
	/**
	 * Built fresh by sendThrowBall for each throw request, holding only the form fields that have
	 * values.
	 */
	private Ball sendingBall;
	/**
	 * Must be set before showReceiveBallPanel runs, because that method reads it without a null
	 * check.
	 */
	Ball receivedBall;
	/**
	 * When set, openChatFromRecords turns it into a chat message before opening the chat and then
	 * clears it, so it is used at most once.
	 */
	Ball pendingCallBall;
	RelativeLayout trendContainer;
	LinearLayout rankContainer;
	LinearLayout trendLayout;
	private ListView trendListView;
	FlowerBallTrendAdapter trendAdapter;
	private ImageView messageHintImage;
	
	Animation throwBallAnim;
	Animation ballUpAnim;
	Animation ballDownAnim;
	Animation ballAwayAnim;
	
	/**
	 * Throw-form state, reset by resetThrowForm. ballNumber is parsed in sendThrowBall only when
	 * it is all digits, and picking a gift in onActivityResult empties goldAmount, so a gift pick
	 * replaces an earlier gold amount.
	 */
	String ballNumber = "";
	Gifts selectedGift;
	String textContent;
	String voicePath;
	String voicePlayPath;
	String goldAmount = "";
	/**
	 * Stays -1 until showAddMenu sets it to CHOOSE_GOLD_COUNT.
	 */
	int selectedCount = -1;
	boolean isMainVisible = true;
	boolean hasVoiceContent = false;
	boolean hasTextContent = false;
	/**
	 * True between onStop and the next onStart; while it is set, showBallTimeoutDialog builds its
	 * dialog but does not show it.
	 */
	boolean stopped = false;
	
	/**
	 * Cost shown in the throw confirmation. confirmThrowBall sets it from the ball's yuanbao or
	 * from its numeric cost, and otherwise leaves the previous value.
	 */
	private int goldCost = 0;
	int voiceLength =0;
	
	int extraCount = 0;
	String fromChat;
	private String pendingJid;
	
	/**
	 * Trend list backing trendAdapter; onDestroy sets it to null.
	 */
	ArrayList<FlowerballTrendsGetItem> flowerballTrends = new ArrayList<FlowerballTrendsGetItem>();
	/**
	 * ballState starts at 50, the STATE_MAIN value; onResume and onWindowFocusChanged run the
	 * main-screen animation and the mini-ball setup only when it equals STATE_MAIN.
	 */
	private final int STATE_MAIN = 50;
	private final int STATE_RANK = 51;
	int ballState = 50;
	/**
	 * Filled in initViews with four ranking pages in the order will, chat, gift, money; indexes 0
	 * to 3 match the cases of selectRankTab.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private final int pageCount = 4;
	private ViewPager pager;
	private RankAdapter pagerAdapter;
	
	private ListView willRankList;
	private FlowerBallRankAdapter willRankAdapter;
	private TextView willMyRankText;
	private TextView willMyNameText;
	private TextView willMyValueText;
	private NetworkedCacheableImageView willMyAvatar;
	private ImageView willMyRankImage;
	private ListView chatRankList;
	private FlowerBallRankAdapter chatRankAdapter;
	private TextView chatMyRankText;
	private TextView chatMyNameText;
	private TextView chatMyValueText;
	private NetworkedCacheableImageView chatMyAvatar;
	private ImageView chatMyRankImage;
	private ListView giftRankList;
	private FlowerBallRankAdapter giftRankAdapter;
	private TextView giftMyRankText;
	private TextView giftMyNameText;
	private TextView giftMyValueText;
	private NetworkedCacheableImageView giftMyAvatar;
	private ImageView giftMyRankImage;
	private ListView moneyRankList;
	private FlowerBallRankAdapter moneyRankAdapter;
	private TextView moneyMyRankText;
	private TextView moneyMyNameText;
	private TextView moneyMyValueText;
	private NetworkedCacheableImageView moneyMyAvatar;
	private ImageView moneyMyRankImage;
	
	/**
	 * Ranking reply from handleXiuQiuRank and its four sections; any section may stay null, and
	 * refreshRankViews then leaves that page unchanged.
	 */
	private FlowerBallRanking rankingData;
	private FlowerBallRankingInfo maxThrowRank = null;
	private FlowerBallRankingInfo maxWorthRank = null;
	private FlowerBallRankingInfo maxGetCountRank = null;
	private FlowerBallRankingInfo maxGetWorthRank = null;
	/**
	 * The four adapters keep references to these same lists, so the lists are cleared and refilled
	 * in place rather than replaced.
	 */
	ArrayList<FlowerBallRankingItem> willRankItems = new ArrayList<FlowerBallRankingItem>();
	ArrayList<FlowerBallRankingItem> chatRankItems = new ArrayList<FlowerBallRankingItem>();
	ArrayList<FlowerBallRankingItem> giftRankItems = new ArrayList<FlowerBallRankingItem>();
	ArrayList<FlowerBallRankingItem> moneyRankItems = new ArrayList<FlowerBallRankingItem>();
	
	AutoBgImageView pushButton;
	private ImageView sexImage;
	private ImageView ballImage;
	private ImageView closeOpenImage;
	/**
	 * Chooses between the trend ticker and the action layout in toggleActionLayout.
	 */
	boolean isScrollTextShown = true;
	RelativeLayout actionLayout;
	ListView ballInfoList;
	ImageView personImage;
	private RelativeLayout mainLayout;
	/**
	 * Created on the first window focus in onWindowFocusChanged, so it is null until then; every
	 * method that uses it checks for null first.
	 */
	ImageView miniBallImage;
	private ImageView bottomBallImage;
	/**
	 * Set once in onWindowFocusChanged.
	 */
	private int bottomOffset;
	/**
	 * Set to true when playThrowAnimation starts a set.
	 */
	boolean isAnimating = false;
	/** A voice upload for the throw form is still running; upload results are ignored meanwhile. */
	boolean voiceUploadPending = false;
	/** Org-plaza free flag of the last thrown ball. */
	String orgPlazaFree;
	/** Gold balance string from the last recharge-package reply. */
	String ballId;
	/** Free-time seconds to announce once the throw animation ends (0 = none). */
	int pendingFreeTime = 0;
	private ImageButton squareButton;
	TextView scrollText;
	int refreshCount = 0;
	ArrayList<FlowerballTrendsGetItem> newTrends = new ArrayList<FlowerballTrendsGetItem>();
	
	/**
	 * These handlers and listeners are created with this activity during field initialization,
	 * before onCreate runs; mainHandler carries countdownTask, which onPause and onDestroy remove.
	 */
	Handler mainHandler = new Handler();
	Runnable countdownTask = new TrendsTickerRunnable(this);
	private BroadcastReceiver uiReceiver = new ThrowBallReceiver(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new RankPageChangeListener(this);
	private Handler trendHandler = new ThrowBallIntentHandler(this);
	private Handler chatHandler = new ThrowBallSpeakHandler(this);
	private View.OnClickListener clickListener = new ThrowBallClickListener(this);
	private Handler tabHandler = new ThrowBallTabHandler(this);
	Handler throwHandler = new ThrowBallHandler(this);
	Handler ballHandler = new ThrowBallUpdateHandler(this);
	private Animation.AnimationListener throwAnimListener = new ThrowBallPostAnimListener(this);
	private Animation.AnimationListener upAnimListener = new UpAnimListener(this);
	private Animation.AnimationListener downAnimListener = new ThrowBallStartAnimListener(this);
	private Animation.AnimationListener awayAnimListener = new AwayAnimListener(this);
	
	/**
	 * Set by both finish paths; after that, showBallTimeoutDialog does nothing.
	 */
	private boolean activityFinishing = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全局Activity实例
		App.registerActivity(this, NewThrowBallIndexActivity1.class.getSimpleName());
		
		// The layout must be in place before initViews looks up its views.
		addContentLayout(R.layout.new_throw_ball_pager1);
        isShowNewFastDatingAlertRequest = false;
        isAlive = true;
        // 设置Main Activity是否是激活状态
        instance = this;
        // Loading before initViews lets initViews hand an already filled list to the trend
        // adapter; this call also requests the ranking.
        loadFlowerballTrends();
        // The views must exist before registerBallReceiver and showLatestTrend run, because
        // those use scrollText and trendAdapter.
        initViews();
		registerBallReceiver();
		setFinishActivityRequest(true);
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);

		ALNewBieGuideManager.showGuildDialoge(getResources().getString(R.string.sp_key_throw_ball), this, getResources()
				.getString(R.string.guild_title_throw_ball), getResources().getString(R.string.message_throw_ball),
				R.drawable.guide_icon_hydrangea, "a7");

		// 屏幕滑动打开设置
		enableSlidFinish(false);
		showLatestTrend();
	}

    @Override
    public void loadBitmapDrawable() {
        super.loadBitmapDrawable();
    }

    @Override
    public void destroyBitmapDrawable() {
        super.destroyBitmapDrawable();
    }

    @Override
    protected void onDestroy() {
        destroyBitmapDrawable();
        super.onDestroy();
        // onStop marks the shared bitmap cache inactive under this screen's name, and this call
        // marks it active again once the screen is destroyed.
        App.getApplication(this).getBitmapCache().setActive(true, "NewThrowBallIndexActivity1");

        releaseImageView(headImage);
        releaseImageView(receiveGiftImage);
        releaseImageView(willImage);
	
		// After destroy, the trend list is null, so code reading it must check for null, as
		// showLatestTrend and initViews already do.
		flowerballTrends.clear();
		flowerballTrends = null;
		// Removes any pending run of the trend ticker task posted on mainHandler.
		mainHandler.removeCallbacks(countdownTask);
	}
	
	/**
	 * Every reply this screen handles through uiReceiver must be listed here; the receiver stays
	 * registered until finish or myNoTranstionFinish unregisters it.
	 */
	private void registerBallReceiver() {
		IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
		filter.addAction(Events.NOTIFY_UI_THE_GET_VOICE_SCORE_FAILURE);	
		filter.addAction(Events.NOTIFY_UI_THROW_HYDRANGEA_BALL_RESULT);		
		filter.addAction(Events.NOTIFY_UI_PICK_UP_HYDRANGEA_BALL_RESULT);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL);
		filter.addAction(Events.NOTIFY_UI_RESPONSE_HYDRANGEA_BALL_RESULT);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_AUDIO_FILE_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG);
		filter.addAction(Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG);
		filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		filter.addAction(Events.NOTIFY_UI_QUERY_HYDRANGEA_BALL_RESULT);	
		filter.addAction(Events.ACTION_PAGE_OPENED);
		filter.addAction(Events.NOTIFY_UI_FLOWERBALL_TRENDS_GET);
		filter.addAction(Events.NOTIFY_UI_FLOWERBALL_TRENDS_ADD);
		filter.addAction(Events.NOTIFY_UI_GET_LOCK_LOVE_BALL_RESULT);
		registerReceiver(uiReceiver, filter);
	}
	
	/**
	 * When the service already holds cached trends, they are copied. Otherwise, when the device is
	 * online and logged in, the first 20 trends (indexes 0 to 19) are requested, and the list
	 * stays empty until NOTIFY_UI_FLOWERBALL_TRENDS_GET arrives. The ranking is requested in both
	 * cases.
	 */
	private void loadFlowerballTrends() {
		if (TalreraService.mFlowerballTrendsGetItems != null && TalreraService.mFlowerballTrendsGetItems.size() != 0) {
			flowerballTrends.addAll(TalreraService.mFlowerballTrendsGetItems);
		} else {
			if (App.isNetAviable() && App.isLogined()) {
                // 去自己找动态
				Intent intent = new Intent(Events.ACTION_REQUEST_FLOWERBALL_TRENDS_GET);
				intent.putExtra("startIndex", 0);
				intent.putExtra("endIndex", 19);
				sendBroadcast(intent);
			}
		}
		
		requestFlowerRanking();
	}
	
	/**
	 * Shows the newest trend, the last list entry, as HTML in the ticker; with three trends it
	 * shows index 2. LinkMovementMethod makes links in the text clickable, and the adapter removes
	 * their underlines. An empty or null list leaves the ticker as it is.
	 */
	final void showLatestTrend() {
		if (flowerballTrends != null && flowerballTrends.size() > 0) {
			scrollText.setTextColor(Color.WHITE);
            scrollText.setText(Html.fromHtml(flowerballTrends.get(flowerballTrends.size() - 1).getDesc(), null, null));
            scrollText.setMovementMethod(LinkMovementMethod.getInstance());
            trendAdapter.stripUnderlines(scrollText);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// 设置Main Activity是否是激活状态
		if (instance == null) {
			instance = this;
		}	
		if (!isSettingLoveBall) {
			refreshBallState();
		}
		stopped = false;
		updateUnreadBadge();
		sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The pager listener is set again on every resume.
		pager.setOnPageChangeListener(pageChangeListener);
		// The mini ball is hidden whenever the ranking tab or any of the throw, edit or response
		// panels covers the main screen.
		if (ballState == STATE_RANK||throwBallLayout.getVisibility() == View.VISIBLE||
				editBallLayout.getVisibility()==View.VISIBLE || responseBallLayout.getVisibility()==View.VISIBLE) {
			if (miniBallImage != null) {
				goneView(miniBallImage);
			}
		}
		if (ballState == STATE_MAIN) { //根据状态开启人物摇摆动画
			// A failure of the global animation is ignored so that the person animation below
			// still starts.
			try {
				AnimationUtils.playAnimation(this, AnimationUtils.AnimationType.TYPE_THROW_BALL_ZHI);
			} catch (Exception e) {}
			showView(personImage);
			startPersonAnimation();	
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		AnimationUtils.stopAnimation();
		invisibleView(personImage);
		ballHandler.removeCallbacks(ballAnimTask);
		mainHandler.removeCallbacks(countdownTask);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the static instance here rather than in onDestroy means other code can no
		// longer reach this screen once it is hidden.
		instance = null;
		stopped = true;
        App.getApplication(this).getBitmapCache().setActive(false, "NewThrowBallIndexActivity1");
	}
	
	@Override
	public void finish() {
		activityFinishing = true;
		isAlive = false;
		instance = null;// 设置Main Activity是否是激活状态

		try {
			unregisterReceiver(uiReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}
	
	@Override
	public void myNoTranstionFinish() {
		activityFinishing = true;
		isAlive = false;
		instance = null;// 设置Main Activity是否是激活状态

		try {
			unregisterReceiver(uiReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.myNoTranstionFinish();
	}
	
	/**
	 * Hides all three receive-side panels; used when no ball is waiting.
	 */
	private void hideReceivePanels() {
		receiveBallParent.setVisibility(View.GONE);
		receiveBallView.setVisibility(View.GONE);
		responseBallLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Chooses the screen layout from App.ball. With no ball, the throw side is shown. A ball whose
	 * age in seconds is at most its limit shows the receive panel and starts a countdown: a ball
	 * sent 15 seconds ago with a 60-second limit gets the label "15" plus the unit and a message
	 * with arg1 45. An older ball opens the timeout dialog, which clears App.ball and calls this
	 * method again, this time reaching the no-ball branch. A ball without a time counts as 0
	 * seconds old.
	 */
	final void refreshBallState() {		
		showView(pushButton);
		if (App.ball != null) {
			int secondsSinceSent = 0;
			if (App.ball.getTime() != null) {
				secondsSinceSent = secondsSince(App.ball.getTime().getTime());
			}
			
			// The limit itself still counts as in time: an age of 60 with a limit of 60 shows the
			// receive panel.
			if(secondsSinceSent<= App.ball.getSeconds()){// 还在限制时间内
				// The push button is made unclickable and then hidden while a ball is waiting.
				pushButton.setClickable(false);
				receiveBallParent.setVisibility(View.VISIBLE);
				receiveBallView.setVisibility(View.VISIBLE);
				receiveClickArea.setEnabled(true);
				responseBallLayout.setVisibility(View.GONE);
				throwBallParent.setVisibility(View.GONE);
				// Any earlier countdown message is dropped so that only one countdown runs.
				if(throwHandler.hasMessages(ACTION_CUT_DOWN)){
					throwHandler.removeMessages(ACTION_CUT_DOWN);
				}
				ballCountDownText.setText(secondsSinceSent+getString(R.string.string_seconds));
				Message msg = throwHandler.obtainMessage();
				msg.what = ACTION_CUT_DOWN;
				msg.arg1 = (int) (App.ball.getSeconds() - secondsSinceSent);
				throwHandler.sendMessage(msg);
				// Resetting lets the drop-in animation replay from its first frame each time.
				ballDownAnim.reset();
				receiveBallImage.startAnimation(ballDownAnim);
				invisibleView(pushButton);
			}else{
				pushButton.setClickable(true);
				showBallTimeoutDialog(RECEIVE_TYPE);
			}	
			
			if(miniBallImage != null){
				miniBallImage.setVisibility(View.GONE);
			}
		} else {
			pushButton.setClickable(true);
			initRefreshNewNum(newNumText, newNumLabel);
			hideReceivePanels();
			throwBallParent.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.VISIBLE);
			toggleActionLayout();
			if(miniBallImage != null){
				miniBallImage.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Returns whole seconds between the given millisecond time and now. The millisecond difference
	 * is cast to int and then divided by 1000, so 4500 ms gives 4.
	 */
	int secondsSince(long time) {
		Date currentDate = new Date();
		long diff = currentDate.getTime() - time;
		return (int) diff / 1000;
	}
	
	/**
	 * Reads the unread ball message count from the database; the badge shows the number when it is
	 * positive and is removed from the layout otherwise.
	 */
	final void updateUnreadBadge() {
		int unread = App.dbUtil.loadAllOfUnreadBallMessageRecord();
		if (unread > 0) {
			myBallNumText.setVisibility(View.VISIBLE);
			myBallNumText.setText(unread +"");
		} else {
			myBallNumText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Binds every view and listener; all clicks go to the single shared clickListener.
	 */
	private void initViews() {
		hideTitleBar();
		backButton = (ImageButton) findViewById(R.id.view_back);
		backButton.setOnClickListener(clickListener);
		
		messageHintImage = (ImageView) findViewById(R.id.iv_message_hint);
		
		throwBallParent = (RelativeLayout) findViewById(R.id.throw_ball_parent);
		throwBallImage = (ImageView) findViewById(R.id.img_throwBall);
		myBallNumText = (TextView) findViewById(R.id.myBall_num);
		findViewById(R.id.info_ball).setOnClickListener(clickListener);
		findViewById(R.id.throwBall).setOnClickListener(clickListener);
		findViewById(R.id.myBall).setOnClickListener(clickListener);
		findViewById(R.id.flowerBallRanking).setOnClickListener(clickListener);
		findViewById(R.id.to_throw_ball_parent).setOnClickListener(clickListener);
		
		throwBallLayout = (RelativeLayout) findViewById(R.id.throw_ball_layout);
		throwBallLayout.setOnClickListener(clickListener);
		findViewById(R.id.btn_will).setOnClickListener(clickListener);
		willImage = (NetworkedCacheableImageView) findViewById(R.id.img_will);
		willCheckImage = (ImageView) findViewById(R.id.img_check1);
		willText = (TextView) findViewById(R.id.text_will);
		findViewById(R.id.btn_chat).setOnClickListener(clickListener);
		chatImage = (ImageView) findViewById(R.id.img_chat);
		chatCheckImage = (ImageView) findViewById(R.id.img_check2);
		chatText = (TextView) findViewById(R.id.text_chat);
		chooseCountsText = (TextView) findViewById(R.id.btn_choose_counts);
		chooseCountsText.setOnClickListener(clickListener);
		giftCheckImage = (ImageView) findViewById(R.id.img_check3);
		throwButton = (Button) findViewById(R.id.btn_throw);
		throwButton.setOnClickListener(clickListener);
		// Throwing stays disabled until updateThrowButton sees all three check marks.
		throwButton.setEnabled(false);
		
		editBallLayout = (RelativeLayout) findViewById(R.id.edit_ball_layout);
		editBallLayout.setOnClickListener(clickListener);
		chatShowLayout = (RelativeLayout) findViewById(R.id.chat_show_layout);
		chatRecordView = (LinearLayout) findViewById(R.id.chat_record_view);
		chatLampView = (LinearLayout) findViewById(R.id.chat_lamp_view);
		chatTimeText = (TextView) findViewById(R.id.chat_time_view);
		chatEditText = (EditText) findViewById(R.id.chat_edit_view);
		findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
		pressButton = (Button) findViewById(R.id.btn_press);
		// ChatRecordUtil gets the press button, the lamp view and chatHandler for the voice
		// recording flow.
		new ChatRecordUtil().initThrowBallData(this, pressButton, null, chatLampView, chatHandler);
		textPressButton = (Button) findViewById(R.id.btn_text_press);
		textPressButton.setOnClickListener(clickListener);
		editButton = (ImageButton) findViewById(R.id.btn_edit);
		editButton.setOnClickListener(clickListener);
		voiceRecorder=new VideoRecorder(null);
		
		receiveBallParent = (RelativeLayout) findViewById(R.id.receive_ball_parent);
		responseBallLayout = (RelativeLayout) findViewById(R.id.response_ball_layout);
		receiveBallView = (LinearLayout) findViewById(R.id.receive_ball_view);
		receiveClickArea = (FrameLayout) findViewById(R.id.receive_ball_click_area);
		receiveBallImage = (ImageView) findViewById(R.id.receive_ball_img);
		ballCountDownText = (TextView) findViewById(R.id.ball_count_down);
		receiveClickArea.setOnClickListener(clickListener);
		headImage = (NetworkedCacheableImageView) findViewById(R.id.img_head);
		receiveNameText = (TextView) findViewById(R.id.text_name);
		timeText = (TextView) findViewById(R.id.text_time);
		receiveGiftImage = (NetworkedCacheableImageView) findViewById(R.id.receive_gift);
		receivePromptText = (TextView) findViewById(R.id.receive_prompt);
		findViewById(R.id.btn_throw_back).setOnClickListener(clickListener);
		findViewById(R.id.btn_reponse).setOnClickListener(clickListener);
		
		// The four ball animations are loaded once and each gets its listener here;
		// refreshBallState replays ballDownAnim.
		throwBallAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.throw_ball_anim);
		ballUpAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.ball_translate_up);
		ballDownAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.ball_translate_down);
		ballAwayAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.ball_translate_away);
		throwBallAnim.setAnimationListener(throwAnimListener);
		ballUpAnim.setAnimationListener(upAnimListener);
		ballDownAnim.setAnimationListener(downAnimListener);
		ballAwayAnim.setAnimationListener(awayAnimListener);
		throwBallInfoLayout = (LinearLayout) findViewById(R.id.throw_ball_info_layout);
		findViewById(R.id.throw_ball_info_layout).setOnClickListener(clickListener);
		
		trendLayout = (LinearLayout) findViewById(R.id.flowerballtrend_ll);
		trendListView = (ListView) findViewById(R.id.flowerball_listview);
		// The same trendAdapter also backs ballInfoList further down, so both lists show the same
		// trends.
		trendAdapter = new FlowerBallTrendAdapter(this, trendHandler);
		trendListView.setAdapter(trendAdapter);
		// flowerballTrends is null only after onDestroy. Selecting the index equal to the size
		// scrolls the list to its end, where the newest trend is.
		if(flowerballTrends != null){
			trendAdapter.setItems(flowerballTrends);
			trendListView.setSelection(flowerballTrends.size());
		}
		
		trendTab = (TextView) findViewById(R.id.xiuqiu_title);
		trendTab.setOnClickListener(clickListener);
		rankTab = (TextView) findViewById(R.id.rank_title);
		rankTab.setOnClickListener(clickListener);
		trendContainer = (RelativeLayout) findViewById(R.id.xiuqiuLayout);
		rankContainer = (LinearLayout) findViewById(R.id.rankLayout);
		throwNumTab = (RelativeLayout) findViewById(R.id.tab_paochu_num);
		throwEggTab = (RelativeLayout) findViewById(R.id.tab_paochu_e);
		catchNumTab = (RelativeLayout) findViewById(R.id.tab_jieqiu_num);
		catchEggTab = (RelativeLayout) findViewById(R.id.tab_jieqiu_e);	
		throwNumTab.setOnClickListener(clickListener);
		throwEggTab.setOnClickListener(clickListener);
		catchNumTab.setOnClickListener(clickListener);
		catchEggTab.setOnClickListener(clickListener);
		throwNumTabText = (TextView) findViewById(R.id.tab_paochu_num_text);
		throwEggTabText = (TextView) findViewById(R.id.tab_paochu_e_text);
		catchNumTabText = (TextView) findViewById(R.id.tab_jieqiu_num_text);
		catchEggTabText = (TextView) findViewById(R.id.tab_jieqiu_e_text);
		throwNumLine = (ImageView) findViewById(R.id.tab_paochu_num_line);
		throwEggLine = (ImageView) findViewById(R.id.tab_paochu_e_line);
		catchNumLine = (ImageView) findViewById(R.id.tab_jieqiu_num_line);
		catchEggLine = (ImageView) findViewById(R.id.tab_jieqiu_e_line);		
		// The page order fixes what each index means for selectRankTab and for the four ranking
		// click listeners.
		pageViews.add(createWillRankView());
		pageViews.add(createChatRankView());
		pageViews.add(createGiftRankView());
		pageViews.add(createMoneyRankView());
		pager = (ViewPager) findViewById(R.id.vPager);
		pagerAdapter = new RankAdapter(pageViews);	
		pager.setAdapter(pagerAdapter);
		// At this point ballState is STATE_MAIN, so requestTabSwitch sends tabHandler an empty
		// message whose what equals STATE_MAIN instead of moving the pager.
		requestTabSwitch(ballState);
		((TextView) findViewById(R.id.rank_title)).setTextColor(ColorUtils.getColor(NewThrowBallIndexActivity1.this, R.color.tab_txt_selected));
		((TextView) findViewById(R.id.xiuqiu_title)).setTextColor(ColorUtils.getColor(NewThrowBallIndexActivity1.this, R.color.tab_txt_unselect));		
		
		pushButton = (AutoBgImageView) findViewById(R.id.push_btn);
		pushButton.setOnClickListener(clickListener);
		sexImage = (ImageView) findViewById(R.id.img_sex);
		ballImage = (ImageView) findViewById(R.id.img_ball);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		int imageId;
		params.gravity = Gravity.CENTER;
		// "male" selects the boy icon and its margins; any other value, including null, selects
		// the girl icon.
		if ("male".equals(App.myVcard.getSex())) {
			imageId = R.drawable.hydrangea_icon_boy;
			params.bottomMargin = 50;
			params.rightMargin = 25;
		} else {
			imageId = R.drawable.hydrangea_icon_girl;
			params.topMargin = 35;
			params.rightMargin = 35;
		}
		sexImage.setBackgroundResource(imageId);
		ballImage.setLayoutParams(params);
		closeOpenImage = (ImageView) findViewById(R.id.image_close_or_open);
		closeOpenImage.setOnClickListener(clickListener);
		findViewById(R.id.layout_close_or_open).setOnClickListener(clickListener);
		actionLayout = (RelativeLayout) findViewById(R.id.action_layout);
		ballInfoList = (ListView) findViewById(R.id.listview_ball_info);
		ballInfoList.setAdapter(trendAdapter);
		personImage = (ImageView) findViewById(R.id.img_ren);
		mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		bottomBallImage = (ImageView) findViewById(R.id.img_botton_ball);
		squareButton = (ImageButton) findViewById(R.id.square_button);
		squareButton.setOnClickListener(clickListener);
		// scrollText is bound last, and showLatestTrend at the end of onCreate depends on it.
		scrollText = (TextView) findViewById(R.id.scroll_txt_txt);
		findViewById(R.id.sroll_img_layout).setOnClickListener(clickListener);
	}
	
	/**
	 * Scratch arrays for getLocationInWindow; isFirstFocus makes the mini-ball setup in
	 * onWindowFocusChanged run only once.
	 */
	private int[] location = new int[2];
	private boolean isFirstFocus = true;
	private int[] listLocation = new int[2];
		
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(isFirstFocus && ballState == STATE_MAIN){
			isFirstFocus = false;
			ballImage.getLocationInWindow(location);
			miniBallImage = new ImageView(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Default placement: a ballImage at window position (300, 600) gives a left margin of
			// 300 and a top margin of 550.
			params.leftMargin = location[0];
			params.topMargin = location[1] - 50;
			// For the two listed screen sizes the offsets change by sex; for example, a female
			// user gets left x + 15 and top y − 45.
			if((App.screen_height == 800 && App.screen_width == 480) || 
					(App.screen_height == 960 && App.screen_width == 540)){
				if ("female".equals(App.myVcard.getSex())){
					params.topMargin = location[1]-45;
					params.leftMargin = location[0]+15;
				}else{
					params.leftMargin = location[0]+10;
					params.topMargin = location[1]-15;
				}
			}
			miniBallImage.setBackgroundResource(R.drawable.hydrangea_icon_ball_mini);
			miniBallImage.setLayoutParams(params);
			mainLayout.addView(miniBallImage);
			ballInfoList.getLocationInWindow(listLocation);
			// Distance from the list's top to the screen bottom plus half the title bar: a screen
			// height of 1280, a list top of 900 and a title bar of 80 give 1280 − 900 + 40 = 420.
			bottomOffset = App.screen_height - listLocation[1] + ScreenUtil.getInstance(this).titlebar_height/2;
		}
	}
	
	/**
	 * Builds a set that grows the view from half to full size around its center over 500 ms while
	 * moving it up by a tenth of the parent's height over 750 ms.
	 */
	private AnimationSet createShrinkSet(View hideView) {
		AnimationSet animSet = new AnimationSet(true);
		ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(500);
		animSet.addAnimation(sa);
		
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.1f);
		ta.setDuration(750);
		animSet.addAnimation(ta);
		return animSet;
	}
	
	/**
	 * The listener is built with the view it acts on when the set ends; isAnimating is raised as
	 * the set starts.
	 */
	private void playThrowAnimation(View hideView, AnimationSet animSet) {
		animSet.setAnimationListener(new ThrowBallViewHideListener(this, hideView));
		hideView.startAnimation(animSet);
		isAnimating = true;
	}
	
	/**
	 * Builds a set that triples the view's size around its center and moves it from a tenth of the
	 * parent height above its place to a full parent height below, both over 1250 ms; with a 1000
	 * px parent it travels from −100 px to +1000 px.
	 */
	AnimationSet createEnlargeSet(View showView) {
		AnimationSet animSet = new AnimationSet(true);
		ScaleAnimation sa = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(1250);
		animSet.addAnimation(sa);
		
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -0.1f, Animation.RELATIVE_TO_PARENT, 1.0f);
		ta.setDuration(1250);
		animSet.addAnimation(ta);
		return animSet;
	}
	
	/**
	 * The set gets an EnlargeAnimListener built with the view before the animation starts.
	 */
	void playFlyAnimation(View showView, AnimationSet animSet) {
		animSet.setAnimationListener(new EnlargeAnimListener(this, showView));
		showView.startAnimation(animSet);
	}
	
	/**
	 * Highlights one of the four ranking tabs, both its label and its underline, and reloads the
	 * user's own avatar on that page; positions outside 0 to 3 change nothing.
	 */
	void selectRankTab(int pos){
		switch (pos) {
		case 0:
			throwNumTabText.setTextColor(getResources().getColor(R.color.new_tab_checked));
			throwEggTabText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			catchNumTabText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			catchEggTabText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			throwNumLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_checked));
			throwEggLine
					.setBackgroundColor(getResources().getColor(
							R.color.new_tab_line_unchecked));
			catchNumLine
					.setBackgroundColor(getResources().getColor(
							R.color.new_tab_line_unchecked));
			catchEggLine
					.setBackgroundColor(getResources().getColor(
							R.color.new_tab_line_unchecked));		
			willMyAvatar.loadImage(App.getBareFileId(App.myVcard.getAvatar()), false, 10, "NewThrowBallIndexActivity1");
			break;
		case 1:
			throwNumTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			throwEggTabText.setTextColor(getResources().getColor(R.color.new_tab_checked));
			catchNumTabText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			catchEggTabText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			throwNumLine
					.setBackgroundColor(getResources().getColor(
							R.color.new_tab_line_unchecked));
			throwEggLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_checked));
			catchNumLine
					.setBackgroundColor(getResources().getColor(
							R.color.new_tab_line_unchecked));
			catchEggLine
					.setBackgroundColor(getResources().getColor(
							R.color.new_tab_line_unchecked));
			chatMyAvatar.loadImage(App.getBareFileId(App.myVcard.getAvatar()), false, 10, "NewThrowBallIndexActivity1");
			break;
		case 2:
			throwNumTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			throwEggTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			catchNumTabText.setTextColor(getResources().getColor(
					R.color.new_tab_checked));
			catchEggTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			throwNumLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_line_unchecked));
			throwEggLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_line_unchecked));
			catchNumLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_checked));
			catchEggLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_line_unchecked));
			giftMyAvatar.loadImage(App.getBareFileId(App.myVcard.getAvatar()), false, 10, "NewThrowBallIndexActivity1");
			break;
		case 3:
			throwNumTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			throwEggTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			catchNumTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			catchEggTabText.setTextColor(getResources().getColor(
					R.color.new_tab_checked));
			throwNumLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_line_unchecked));
			throwEggLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_line_unchecked));
			catchNumLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_line_unchecked));
			catchEggLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_checked));
			moneyMyAvatar.loadImage(App.getBareFileId(App.myVcard.getAvatar()), false, 10, "NewThrowBallIndexActivity1");			
			break;
		}
	}
	
	/**
	 * The four create methods inflate the same layout and differ only in the fields, item list and
	 * click listener they bind; each adapter keeps the list passed to it here.
	 */
	private View createWillRankView() {
		View view = App.layoutinflater.inflate(R.layout.xiuqiu_rank_item, null);
		willRankList = (ListView) view.findViewById(R.id.user_rank_list);
		willMyRankText = (TextView) view.findViewById(R.id.my_uere_rank_txt);
		willMyNameText = (TextView) view.findViewById(R.id.my_user_name_txt);
		willMyValueText = (TextView) view.findViewById(R.id.my_user_qiu_value);
		willMyAvatar = (NetworkedCacheableImageView) view.findViewById(R.id.my_user_avatar);
		willMyRankImage = (ImageView) view.findViewById(R.id.my_user_rank_img);
		willRankAdapter = new FlowerBallRankAdapter(willRankItems);
		willRankList.setAdapter(willRankAdapter);
		willRankList.setOnItemClickListener(new FirstRankingClickListener(this));
		return view;
	}
	
	private View createChatRankView() {
		View view = App.layoutinflater.inflate(R.layout.xiuqiu_rank_item, null);
		chatRankList = (ListView) view.findViewById(R.id.user_rank_list);
		chatMyRankText = (TextView) view.findViewById(R.id.my_uere_rank_txt);
		chatMyNameText = (TextView) view.findViewById(R.id.my_user_name_txt);
		chatMyValueText = (TextView) view.findViewById(R.id.my_user_qiu_value);
		chatMyAvatar = (NetworkedCacheableImageView) view.findViewById(R.id.my_user_avatar);
		chatMyRankImage = (ImageView) view.findViewById(R.id.my_user_rank_img);
		chatRankAdapter = new FlowerBallRankAdapter(chatRankItems);
		chatRankList.setAdapter(chatRankAdapter);
		chatRankList.setOnItemClickListener(new SecondRankingClickListener(this));
		return view;
	}
	
	private View createGiftRankView() {
		View view = App.layoutinflater.inflate(R.layout.xiuqiu_rank_item, null);
		giftRankList = (ListView) view.findViewById(R.id.user_rank_list);
		giftMyRankText = (TextView) view.findViewById(R.id.my_uere_rank_txt);
		giftMyNameText = (TextView) view.findViewById(R.id.my_user_name_txt);
		giftMyValueText = (TextView) view.findViewById(R.id.my_user_qiu_value);
		giftMyAvatar = (NetworkedCacheableImageView) view.findViewById(R.id.my_user_avatar);
		giftMyRankImage = (ImageView) view.findViewById(R.id.my_user_rank_img);
		giftRankAdapter = new FlowerBallRankAdapter(giftRankItems);
		giftRankList.setAdapter(giftRankAdapter);
		giftRankList.setOnItemClickListener(new ThirdRankingClickListener(this));
		return view;
	}
	
	private View createMoneyRankView() {
		View view = App.layoutinflater.inflate(R.layout.xiuqiu_rank_item, null);
		moneyRankList = (ListView) view.findViewById(R.id.user_rank_list);
		moneyMyRankText = (TextView) view.findViewById(R.id.my_uere_rank_txt);
		moneyMyNameText = (TextView) view.findViewById(R.id.my_user_name_txt);
		moneyMyValueText = (TextView) view.findViewById(R.id.my_user_qiu_value);
		moneyMyAvatar = (NetworkedCacheableImageView) view.findViewById(R.id.my_user_avatar);
		moneyMyRankImage = (ImageView) view.findViewById(R.id.my_user_rank_img);
		moneyRankAdapter = new FlowerBallRankAdapter(moneyRankItems);
		moneyRankList.setAdapter(moneyRankAdapter);
		moneyRankList.setOnItemClickListener(new FourthRankingClickListener(this));
		return view;
	}
	
	/**
	 * Refreshes each of the four pages whose section is non-null. Items are replaced only when the
	 * section has a list; otherwise the old rows stay. The user's own row shows a medal for ranks
	 * 1 to 3 and the rank text otherwise: "2" shows the second medal, "15" shows the text "15",
	 * and a rank containing "+", such as "100+", or one that does not parse (treated as 0) always
	 * shows text.
	 */
	private void refreshRankViews() {
		// moneyResId is set only for ranks 2 and 3 in the last section, so rank 1 and every text
		// case keep this first medal.
		int moneyResId = R.drawable.duimian_xiuqiu_rankicon01;
		if (maxThrowRank != null) {
			if (maxThrowRank.getItems() != null) {
				willRankItems.clear();
				willRankItems.addAll(maxThrowRank.getItems());
			}
			// The own-row fields are cleared first and then refilled.
			willMyNameText.setText("");
			willMyRankText.setText("");
			willMyValueText.setText("");
			goneView(willMyRankImage);
			willMyNameText.setText(App.myVcard.getNick());
			willMyAvatar.loadImage(App.getBareFileId(App.myVcard.getAvatar()), false, 10, "NewThrowBallIndexActivity1");
			int resId;
			if (maxThrowRank.getRank().contains("+")) {
				showView(willMyRankText);
				goneView(willMyRankImage);
				resId = R.drawable.duimian_xiuqiu_rankicon01;
			} else {
				switch (NumberParseUtil.parseIntOrDefault(maxThrowRank.getRank(), 0)) {
				case 1:
					goneView(willMyRankText);
					showView(willMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon01;
					break;
				case 2:
					goneView(willMyRankText);
					showView(willMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon02;
					break;
				case 3:
					goneView(willMyRankText);
					showView(willMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon03;
					break;
				default:
					showView(willMyRankText);
					goneView(willMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon01;
					break;
				}
			}
			willMyRankText.setText(maxThrowRank.getRank());
			willMyRankImage.setImageResource(resId);
			// The throw-count and catch-count pages use the count template; the two worth pages
			// use the gold template.
			String value = String.format(getString(R.string.string_flowerball_ranking_count_info), maxThrowRank.getMyval());
			willMyValueText.setText(value);
			willRankAdapter.notifyDataSetChanged();
		}
		if (maxWorthRank != null) {
			if (maxWorthRank.getItems() != null) {
				chatRankItems.clear();
				chatRankItems.addAll(maxWorthRank.getItems());
			}
			chatMyNameText.setText("");
			chatMyRankText.setText("");
			chatMyValueText.setText("");
			goneView(chatMyRankImage);
			chatMyNameText.setText(App.myVcard.getNick());
			chatMyAvatar.loadImage(App.getBareFileId(App.myVcard.getAvatar()), false, 10, "NewThrowBallIndexActivity1");
			int resId;
			if (maxWorthRank.getRank().contains("+")) {
				showView(chatMyRankText);
				goneView(chatMyRankImage);
				resId = R.drawable.duimian_xiuqiu_rankicon01;
			} else {
				switch (NumberParseUtil.parseIntOrDefault(maxWorthRank.getRank(), 0)) {
				case 1:
					goneView(chatMyRankText);
					showView(chatMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon01;
					break;
				case 2:
					goneView(chatMyRankText);
					showView(chatMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon02;
					break;
				case 3:
					goneView(chatMyRankText);
					showView(chatMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon03;
					break;
				default:
					showView(chatMyRankText);
					goneView(chatMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon01;
					break;
				}
			}
			chatMyRankText.setText(maxWorthRank.getRank());
			chatMyRankImage.setImageResource(resId);
			String value = String.format(getString(R.string.string_flowerball_ranking_gold_info), maxWorthRank.getMyval());
			chatMyValueText.setText(value);
			chatRankAdapter.notifyDataSetChanged();
		}
		if (maxGetCountRank != null) {
			if (maxGetCountRank.getItems() != null) {
				giftRankItems.clear();
				giftRankItems.addAll(maxGetCountRank.getItems());
			}
			giftMyNameText.setText("");
			giftMyRankText.setText("");
			giftMyValueText.setText("");
			goneView(giftMyRankImage);
			giftMyNameText.setText(App.myVcard.getNick());
			giftMyAvatar.loadImage(App.getBareFileId(App.myVcard.getAvatar()), false, 10, "NewThrowBallIndexActivity1");
			int resId;
			if (maxGetCountRank.getRank().contains("+")) {
				showView(giftMyRankText);
				goneView(giftMyRankImage);
				resId = R.drawable.duimian_xiuqiu_rankicon01;
			} else {
				switch (NumberParseUtil.parseIntOrDefault(maxGetCountRank.getRank(), 0)) {
				case 1:
					goneView(giftMyRankText);
					showView(giftMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon01;
					break;
				case 2:
					goneView(giftMyRankText);
					showView(giftMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon02;
					break;
				case 3:
					goneView(giftMyRankText);
					showView(giftMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon03;
					break;
				default:
					showView(giftMyRankText);
					goneView(giftMyRankImage);
					resId = R.drawable.duimian_xiuqiu_rankicon01;
					break;
				}
			}
			giftMyRankText.setText(maxGetCountRank.getRank());
			giftMyRankImage.setImageResource(resId);
			String value = String.format(getString(R.string.string_flowerball_ranking_count_info), maxGetCountRank.getMyval());
			giftMyValueText.setText(value);
			giftRankAdapter.notifyDataSetChanged();
		}
		if (maxGetWorthRank != null) {
			if (maxGetWorthRank.getItems() != null) {
				moneyRankItems.clear();
				moneyRankItems.addAll(maxGetWorthRank.getItems());
			}
			moneyMyNameText.setText("");
			moneyMyRankText.setText("");
			moneyMyValueText.setText("");
			goneView(moneyMyRankImage);
			moneyMyNameText.setText(App.myVcard.getNick());
			moneyMyAvatar.loadImage(App.getBareFileId(App.myVcard.getAvatar()), false, 10, "NewThrowBallIndexActivity1");
			if (maxGetWorthRank.getRank().contains("+")) {
				showView(moneyMyRankText);
				goneView(moneyMyRankImage);
			} else {
				switch (NumberParseUtil.parseIntOrDefault(maxGetWorthRank.getRank(), 0)) {
				case 1:
					goneView(moneyMyRankText);
					showView(moneyMyRankImage);
					break;
				case 2:
					goneView(moneyMyRankText);
					showView(moneyMyRankImage);
					moneyResId = R.drawable.duimian_xiuqiu_rankicon02;
					break;
				case 3:
					goneView(moneyMyRankText);
					showView(moneyMyRankImage);
					moneyResId = R.drawable.duimian_xiuqiu_rankicon03;
					break;
				default:
					showView(moneyMyRankText);
					goneView(moneyMyRankImage);
					break;
				}
			}
			moneyMyRankText.setText(maxGetWorthRank.getRank());
			moneyMyRankImage.setImageResource(moneyResId);
			String value = String.format(getString(R.string.string_flowerball_ranking_gold_info), maxGetWorthRank.getMyval());
			moneyMyValueText.setText(value);
			moneyRankAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Draws one ranking list from the list given at construction, so changes that refreshRankViews
	 * makes in place appear after notifyDataSetChanged.
	 */
	private class FlowerBallRankAdapter extends BaseAdapter {
		
		private ArrayList<FlowerBallRankingItem> rankItems;

		public FlowerBallRankAdapter(ArrayList<FlowerBallRankingItem> rankItems) {
			this.rankItems = rankItems;
		}

		@Override
		public int getCount() {
			return rankItems.size();
		}

		@Override
		public Object getItem(int position) {
			return rankItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reused rows are reset first because a row can show a different position each time. Rows
		 * 0 to 2 show medal images and later rows show position plus one as text, so position 4
		 * shows "5". isNum decides whether the value is shown as a count or as gold.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RankItemHolder holder;
			int resId = R.drawable.duimian_xiuqiu_rankicon01;
			if (convertView == null) {
				holder = new RankItemHolder();
				convertView = App.layoutinflater.inflate(R.layout.xiuqiu_rank_list_item, null);
				holder.rankText = (TextView) convertView.findViewById(R.id.uere_rank_txt);
				holder.nameText = (TextView) convertView.findViewById(R.id.user_name_txt);
				holder.countText = (TextView) convertView.findViewById(R.id.user_qiu_value);
				holder.avatarImage = (NetworkedCacheableImageView) convertView.findViewById(R.id.user_avatar);
				holder.rankImage = (ImageView) convertView.findViewById(R.id.user_rank_img);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.user_rank_item_layout);
				convertView.setTag(holder);
			} else {
				holder = (RankItemHolder) convertView.getTag();
			}
			
			holder.rankText.setText("");
			holder.nameText.setText("");
			holder.countText.setText("");
			
			FlowerBallRankingItem item = rankItems.get(position);
			
			switch (position) {
			case 0:
				showView(holder.rankImage);
				goneView(holder.rankText);
				break;
			case 1:
				showView(holder.rankImage);
				goneView(holder.rankText);
				resId = R.drawable.duimian_xiuqiu_rankicon02;
				break;
			case 2:
				showView(holder.rankImage);
				goneView(holder.rankText);
				resId = R.drawable.duimian_xiuqiu_rankicon03;
				break;
			default:		
				goneView(holder.rankImage);
				showView(holder.rankText);
				break;
			}
			holder.rankImage.setImageResource(resId);
			holder.rankText.setText((position + 1) +"");
			
			holder.avatarImage.loadImage(App.getBareFileId(item.getAvatar()), false, 10, "NewThrowBallIndexActivity1");
			holder.nameText.setText(item.getNick());
			String countValue;
			if(item.isNum()){
				countValue = String.format(getString(R.string.string_flowerball_ranking_count_info), item.getCount());
			}else{
				countValue = String.format(getString(R.string.string_flowerball_ranking_gold_info), item.getGold());
			}
			holder.countText.setText(countValue);
			
			return convertView;
		}
	}
	
	/**
	 * View holder stored in each row's tag so that getView finds its views without searching
	 * again.
	 */
	private class RankItemHolder {
		
		private TextView rankText;
		
		private TextView nameText;
		
		private TextView countText;
		
		private NetworkedCacheableImageView avatarImage;
		
		private ImageView rankImage;
		
		private RelativeLayout itemLayout;
	}
	
	/**
	 * Shows a plaza gift popup over the receive panel, only for a non-null gift that reports
	 * itself available.
	 */
	public void showGiftView(PlazaGift gift) {
		if (gift != null && gift.isAvaliable()) {
			GiftPopManager.getInstance().showPlazaGiftFileUpdate(this, receiveBallParent, gift, NewThrowBallIndexActivity1.class.getSimpleName(), null);
		}
	}
	
	/**
	 * Shows exactly one of the ticker layout and the action layout, according to
	 * isScrollTextShown.
	 */
	final void toggleActionLayout() {
		if (isScrollTextShown) {
			showById(R.id.scroll_txt_layout);
			goneById(R.id.action_layout);
		} else {
			goneById(R.id.scroll_txt_layout);
			showById(R.id.action_layout);
		}
	}

	private void setPagerItem(int pos) {
		if (pager != null) {
			pager.setCurrentItem(pos);
		}
	}
	
	/**
	 * A value equal to ballState is passed to tabHandler as the message code; any other value is
	 * used as a pager page index.
	 */
	final void requestTabSwitch(int tabPos) {
		if (tabPos == ballState) {
			tabHandler.sendEmptyMessage(ballState);
		} else {
			setPagerItem(tabPos);
		}
	}
	
	/**
	 * Opens the throw form in voice mode; switching to voice mode also clears and hides the text
	 * field and closes the keyboard.
	 */
	final void showThrowBallPanel() {
		isMainVisible = true;
		editBallLayout.setVisibility(View.GONE);
		setBallMode(CHAT_RECORD_TYPE);
		throwBallLayout.setVisibility(View.VISIBLE);
		actionLayout.setVisibility(View.GONE);
		goneById(R.id.scroll_txt_layout);
		if(miniBallImage != null){
			miniBallImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only the record mode clears the typed text; switching to text mode keeps whatever the field
	 * already holds.
	 */
	final void setBallMode(int mode) {
		switch (mode) {
		case CHAT_RECORD_TYPE:
			clearChatInput();
			chatShowLayout.setVisibility(View.VISIBLE);
			chatRecordView.setVisibility(View.VISIBLE);
			chatTimeText.setVisibility(View.VISIBLE);
			editButton.setImageResource(R.drawable.appointment_icon_a);
			pressButton.setVisibility(View.VISIBLE);
			textPressButton.setVisibility(View.GONE);		
			break;
		case CHAT_TEXT_TYPE:
			chatShowLayout.setVisibility(View.VISIBLE);
			chatEditText.setVisibility(View.VISIBLE);
			chatRecordView.setVisibility(View.GONE);
			chatTimeText.setVisibility(View.GONE);
			editButton.setImageResource(R.drawable.push_microphone_2);
			pressButton.setVisibility(View.GONE);
			textPressButton.setVisibility(View.VISIBLE);		
			break;
		}
	}
	
	private void clearChatInput() {
		chatEditText.setVisibility(View.GONE);
		chatEditText.setText("");
		hideKeyboard();
	}

	/**
	 * Any view in the window supplies the token; textPressButton exists only after initViews.
	 */
	final void hideKeyboard() {
		App.imm.hideSoftInputFromWindow(textPressButton.getWindowToken(), 0);
	}
	
	/**
	 * Fills the response panel from receivedBall. The prompt template depends on whether the
	 * sender's sex matches the user's, and the pronoun depends on whether the sender is male; with
	 * no sex, the prompt is empty. The gift icon is the gold coin for a gold value other than
	 * empty or "0", else the silver coin when yuanbao is positive, else the gift image; gold "0"
	 * with yuanbao 5 shows the silver coin.
	 */
	final void showReceiveBallPanel() {
		receiveBallView.setVisibility(View.GONE);
		responseBallLayout.setVisibility(View.VISIBLE);
		loadAvatarImage(headImage, receivedBall.getFromAvatar());
		receiveNameText.setText(receivedBall.getFromNick());
			
		String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(receivedBall.getTime());
		timeText.setText(time);
		String promptMsg = "";
		if (receivedBall.getSex() != null) {
			String template;
			if (receivedBall.getSex().equals(App.myVcard.getSex())) {
				template = getString(R.string.string_receive_ball_info1);
			} else {
				template = getString(R.string.string_receive_ball_info2);
			}
			if (receivedBall.getSex().equals("male")) {
				promptMsg = String.format(template, getString(R.string.string_he));
			} else {
				promptMsg = String.format(template, getString(R.string.string_she));
			}
		}
		receivePromptText.setText(promptMsg);
		if (!StringUtil.isEmpty(receivedBall.getGold()) && !receivedBall.getGold().equals("0")) {
			receiveGiftImage.setImageResource(R.drawable.icon_gift_coinxx);
		} else if (receivedBall.getYuanbao() > 0) {
			receiveGiftImage.setImageResource(R.drawable.icon_silver_coinxx);
		} else {
			loadGiftImage(receivedBall.getGiftUrl(), receiveGiftImage);
		}
	}
	
	/**
	 * Plays the clip when it is already stored under the audio folder. Otherwise it only
	 * broadcasts a download request tagged with entityId, and the finished download is reported as
	 * NOTIFY_UI_DOWNLOAD_AUDIO_FILE_SUCCESS, one of the registered actions.
	 */
	final void playOrDownloadAudio(String voiceUrl, String entityId) {
		String audio = App.getLocalFileByFileId(App.AUDIO_PATH, voiceUrl);
		if (StringUtil.isEmpty(audio)) {
			Intent intent = new Intent(Events.ACTION_DOWNLOAD_ATTACHMENT);
			intent.putExtra("fileid", voiceUrl);
			intent.putExtra("viewid", entityId);
			intent.putExtra("path", App.AUDIO_PATH);
			sendBroadcast(intent);
		} else {
			voiceRecorder.playAudio(audio);
		}
	}
	
	/**
	 * The default avatar is set first so that no earlier image shows while the new one loads.
	 */
	private void loadAvatarImage(NetworkedCacheableImageView imageView, String imageId) {
		String avatar = App.getBareFileId(imageId);
		imageView.setImageResource(R.drawable.avatar_female);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.loadImage(avatar, false, 10, "NewThrowBallIndexActivity1");
	}
	
	/**
	 * isShown is true only when a view and all its ancestors are visible. So while the throw panel
	 * is hidden, this returns false and disables the button even if all three marks are set.
	 */
	final boolean updateThrowButton() {
		boolean isAllChecked = true;
		if(willCheckImage.isShown() && chatCheckImage.isShown() && giftCheckImage.isShown()) {
			throwButton.setBackgroundResource(R.drawable.yellow_button_selector);
			throwButton.setEnabled(true);
		} else {
			throwButton.setBackgroundResource(R.drawable.hydrangea_button_disable);
			throwButton.setEnabled(false);
			isAllChecked = false;
		}
		return isAllChecked;
	}
	
	/**
	 * Returns all three form sections to their empty look and values, dropping the gift, gold,
	 * voice and text selections.
	 */
	final void resetThrowForm() {
		goldAmount = "";
		selectedGift=null;
		willImage.setImageResource(R.drawable.hydrangea_icon2_gift_selector);
		willCheckImage.setVisibility(View.GONE);
		willText.setText(R.string.string_something_will);
		hasVoiceContent =false;
		hasTextContent = false;
		textContent = "";
		voicePath = null;
		voicePlayPath = null;		
		voiceLength = 0;
		chatImage.setImageResource(R.drawable.hydrangea_icon2_edit_selector);
		chatCheckImage.setVisibility(View.GONE);
		chatText.setText(R.string.string_something_say);
		ballNumber = "";
		giftCheckImage.setVisibility(View.GONE);
		chooseCountsText.setText(R.string.string_receive_ball_counts);
		chooseCountsText.setTextColor(getResources().getColor(R.color.black_text_color));
		chatText.setTextColor(getResources().getColor(R.color.black_text_color));
		willText.setTextColor(getResources().getColor(R.color.black_text_color));
		throwButton.setBackgroundResource(R.drawable.hydrangea_button_disable);
		setBackgroundRes(R.id.btn_will, R.drawable.hydrangea_box1_selector);
		setBackgroundRes(R.id.btn_chat, R.drawable.hydrangea_box1_selector);
		setBackgroundRes(R.id.btn_choose_counts, R.drawable.hydrangea_box2_selector);
	}
	
	/**
	 * Builds the timeout dialog in the old or new style, as chosen by App.isUseNewDialog. The
	 * dialog is shown only while the screen is not stopped, but App.ball is cleared and the layout
	 * rebuilt either way. App.ball must be null before refreshBallState runs, since
	 * refreshBallState calls back here for an expired ball.
	 */
	final void showBallTimeoutDialog(int messageType) {
		if(activityFinishing == false){
			String message = getResources().getString(R.string.string_over_time);
			if (!App.isUseNewDialog) {
				AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, null, message);
				switch (messageType) {
				case RESPONSE_TYPE:
					dialog.setPostiveButtonName(getString(R.string.dialog_accp));
					dialog.setPostiveButtonListener(new SettingDismissConfirmListener(this, dialog));
					break;
				case RECEIVE_TYPE:
					dialog.setNegativeButtonName(getString(R.string.dialog_cancel));
					dialog.setNegativeButtonListener(new SettingDismissClickListener(this, dialog));
					dialog.setPostiveButtonName(getString(R.string.string_throw_ball));
					dialog.setPostiveButtonListener(new ShowLoveBallClickListener(this, dialog));
					break;
				}
				if (!stopped)
					dialog.showDialog();
			} else {
				AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
				creator.setMessage(message);
				creator.setRightButtonName(getString(R.string.dialog_cancel));
				creator.setRightKeyListener(new CancelSettingDialogListener(this));
				switch (messageType) {
				case RESPONSE_TYPE:
					creator.setLeftButtonName(getString(R.string.dialog_accp));
					creator.setLeftKeyListener(new CreatorDismissCancelCallback(this, creator));
					break;
				case RECEIVE_TYPE:
					creator.setRightButtonName(getString(R.string.dialog_cancel));
					// For the receive case, this replaces the cancel listener set above.
					creator.setRightKeyListener(new ResetBallCreatorCallback(this, creator));
					creator.setLeftButtonName(getString(R.string.string_throw_ball));
					creator.setLeftKeyListener(new ShowLoveBallDialogCallback(this));
					break;
				}
				if (!stopped)
					creator.showDialog();
			}
			App.ball = null;
			refreshBallState();
		}
	}
	
	/**
	 * Remembers the ball and shows a confirmation built from the template. For a yuanbao ball, the
	 * cost is its yuanbao and the free-line value is divided by 100 (3600 becomes 36); otherwise
	 * the cost is the ball's cost when it is all digits. Any exception while building the text
	 * leaves the unformatted template as the message.
	 */
	void confirmThrowBall(Ball ball) {
		pendingBall = ball;
		String message = getResources().getString(R.string.prompt_throw_ball);
		try {
			int silver = ball.getFreeline();
			if (ball.getYuanbao() > 0) {
				message = getResources().getString(R.string.prompt_throw_ball_yuanbao);
			}
			String giftName = "";
			// A gold amount names the gift as that amount plus the yuanbao unit; otherwise the
			// chosen gift's name is used, or an empty string.
			if (!StringUtil.isEmpty(goldAmount)) {
				giftName = goldAmount + getString(R.string.string_yuanbao);
			} else if (selectedGift != null) {
				giftName = selectedGift.getName();
			}
			if (ball.getYuanbao()>0) {
				goldCost = (int) ball.getYuanbao();
				silver /= 100;
			} else {
				if (ball != null && !StringUtil.isEmpty(ball.getCost()) && ball.getCost().matches("\\d*")) {
					goldCost = Integer.parseInt(ball.getCost());
				}
			}
			// The argument order must match the template: ballNumber, gift name, goldCost,
			// experience, glamour, silver.
			message = String.format(message, ballNumber, giftName, goldCost, ball.getExperience(),
					ball.getGlamour(), silver);
		} catch (Exception e) {
		}
		
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, null, message);
			dialog.setNegativeButtonName(getString(R.string.dialog_cancel));
			dialog.setNegativeButtonListener(new DismissClickListener2(this, dialog));
			dialog.setPostiveButtonName(getString(R.string.dialog_accp));
			dialog.setPostiveButtonListener(new PayBallClickListener(this, dialog, ball));
			dialog.showDialog();
		} else {
			// Only the confirm button is configured in the new-style dialog.
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
			creator.setMessage(message);
			creator.setLeftButtonName(getString(R.string.dialog_accp));
			creator.setLeftKeyListener(new PayBallDialogCallback(this, creator, ball));
			creator.showDialog();
		}
	}
	
	/**
	 * Sends a throw request holding only the fields that have values; a ballNumber of "12" becomes
	 * 12, and a value with other characters is left out. The throw button is disabled right after
	 * sending so that a second tap cannot send the same form again.
	 */
	final void sendThrowBall() {
		Intent intent = new Intent(Events.ACTION_REQUEST_THROW_HYDRANGEA_BALL);
		sendingBall = new Ball();
		if (!StringUtil.isEmpty(ballNumber) && ballNumber.matches("\\d*")) {
			sendingBall.setNumber(Integer.parseInt(ballNumber));
		}
		if (!StringUtil.isEmpty(textContent)) {
			sendingBall.setText(textContent);
		}
		if (!StringUtil.isEmpty(voicePath)) {
			sendingBall.setVoice(voicePath);
		}
		if (voiceLength > 0) {
			sendingBall.setRecLen(voiceLength + "");
		}
		if (selectedGift != null) {
			sendingBall.setGiftid(selectedGift.getId());
		}
		if (!StringUtil.isEmpty(goldAmount)) {
			sendingBall.setGold(goldAmount);
		}
		intent.putExtra("ball", sendingBall);
		sendBroadcast(intent);
		throwButton.setEnabled(false);
	}
	
	/**
	 * The first option is play or stop, depending on whether audio is playing. The options keep
	 * the order play/stop, record again, cancel, which handleVoiceAction's indexes rely on.
	 */
	final void showVoiceOptions() {
		String[] options;
		if (!voiceRecorder.isPlayAudio()) {
			options = new String[] { getString(R.string.string_video1), getString(R.string.string_video2),
					getString(R.string.string_cancel) };
		} else {
			options = new String[] { getString(R.string.string_video3), getString(R.string.string_video2),
					getString(R.string.string_cancel) };
		}
		
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, getString(R.string.string_video_title),
					options);
			dialog.setPostiveButtonName(getString(R.string.dialog_cancel));
			dialog.setPostiveButtonListener(new DismissClickListenerAlt(this, dialog));
			dialog.setItemListener(new DialogSelectClickListener(this, dialog));
			dialog.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, options);
			creator.setCentralButtonName(getString(R.string.dialog_cancel));
			creator.setTitle(getString(R.string.string_video_title));
			creator.setItemClickListener(new OptionPickCallback(this, options));
			creator.showDialog();
		}	
	}
	
	/**
	 * Choice 0 toggles playback of the recorded clip. Choice 1 stops playback, asks throwHandler
	 * for a new recording and drops the old clip, so the throw button is disabled again. Choice 2,
	 * cancel, does nothing.
	 */
	final void handleVoiceAction(int choice) {
		switch (choice) {
		case 0:
			if (!voiceRecorder.isPlayAudio()) {
				voiceRecorder.playAudio(voicePlayPath);	
			} else {
				voiceRecorder.stopAudo();
			}
			break;
		case 1:
			if (voiceRecorder.isPlayAudio()) {
				voiceRecorder.stopAudo();	
			}
			throwHandler.sendEmptyMessage(TAKE_SOME_TALK);
			hasVoiceContent = false;
			voicePath = null;
			voicePlayPath = null;
			voiceLength = 0;	
			chatImage.setImageResource(R.drawable.hydrangea_icon2_sound);
			chatText.setText(R.string.string_something_say);
			chatCheckImage.setVisibility(View.GONE);
			updateThrowButton();
			break;
		}
	}

	/**
	 * The dialog states whole hours: 7200 seconds shows "2" and 5400 shows "1". The timer still
	 * gets the full number of seconds.
	 */
	final void showFreeTimeDialog(int seconds) {
		String result = String.format(getResources().getString(R.string.string_throw_ball_result), seconds/3600
				+ getString(R.string.string_free_time_unit));
		if (!App.isUseNewDialog) {
			new AlertDialogUtil(this, true, false, null, result).showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
			creator.setMessage(result);
			creator.showDialog();
		}
		PlazaFreeTimer.startTimer(seconds);
	}
	
	/**
	 * The flag picks between the two failure templates, and the number is inserted into the
	 * template as text.
	 */
	void showSendGiftFailure(boolean noYuanbaoOrNoMoney, String number) {
		String msgFmt = noYuanbaoOrNoMoney ? getResources().getString(R.string.chat_main_sendgift_fail_noyuanbao_tips) : getResources()
				.getString(R.string.chat_main_sendgift_fail_nomoney_tips);
		String tips = String.format(msgFmt, number + "");
		if (!App.isUseNewDialog) {
			AlertDialogUtil alert = new AlertDialogUtil(this, false, false, null, tips);
			alert.setRightButtonName(getString(R.string.dialog_cancel));
			alert.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			alert.setRightKeyListener(new DismissViewClickListener(this, alert));
			alert.setLeftKeyListener(new WalletOpenClickListener(this, alert));
			alert.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
			creator.setMessage(tips);
			creator.setRightButtonName(getString(R.string.dialog_cancel));
			creator.setRightKeyListener(new DialogDismissHandler(this, creator));
			creator.setLeftKeyListener(new WalletDialogHandler(this, creator));
			creator.showDialog();
		}
	}
	
	/**
	 * The dialog lists will option 1, will option 2 and cancel, in that order; the mini ball is
	 * hidden as the dialog opens.
	 */
	final void showWillOptions() {
		String[] options = new String[] { getString(R.string.string_choose_will1),
				getString(R.string.string_choose_will2), getString(R.string.string_cancel) };
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialog = new AlertDialogUtil(this, true, false, getString(R.string.string_choose_will_title),
					options);
			dialog.setPostiveButtonName(getString(R.string.dialog_cancel));
			dialog.setPostiveButtonListener(new DismissClickListener(this, dialog));
			dialog.setItemListener(new ChoiceClickListener(this, dialog));
			dialog.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, options);
			creator.setCentralButtonName(getString(R.string.dialog_cancel));
			creator.setTitle(getString(R.string.string_choose_will_title));
			creator.setItemClickListener(new ChoiceItemListener(this));
			creator.showDialog();
		}
		if (miniBallImage != null)
			miniBallImage.setVisibility(View.GONE);
	}
	
	/**
	 * Position 0 opens the gold wheel at the bottom of the throw form and hands it ballHandler;
	 * position 1 opens the gift picker, whose result returns to onActivityResult. Other positions
	 * do nothing.
	 */
	final void showAddMenu(int pos) {
		Intent intent;
		switch (pos) {
		case 0:
			UmengUtils.onEvent(this, "ADD_COINS", null, null);
			selectedCount = CHOOSE_GOLD_COUNT;
			wheelPopup = PopUtil.wheelPopupWindow(ballHandler, this, selectedCount);
			wheelPopup.showAtLocation(throwBallLayout, Gravity.BOTTOM, 0, 0);
			break;
		case 1:
			UmengUtils.onEvent(this, "ADD_GIFTS", null, null);
			intent = new Intent(this, GiftCategoryActivity.class);
			intent.putExtra("isThrowBall", true);
			startMyActivityForResult(intent, THROW_BALL_REQUEST_CODE);
			break;
		}
	}
	
	/**
	 * gift_default is shown until the network image arrives.
	 */
	private void loadGiftImage(String giftUrl, NetworkedCacheableImageView imageView) {
		String gift = App.getBareFileId(giftUrl);
		imageView.setImageResource(R.drawable.gift_default);
		imageView.loadImageWithOptions(gift, false, 0, "NewThrowBallIndexActivity1", false, true);
	}
	
	/**
	 * A picked gift is rejected with a toast when it comes from the MINGREN category and the user
	 * is not in the hall of fame, or when it is limited. Otherwise it fills the will section,
	 * clears any gold amount and posts CHECK_UP_MARK. A cancelled picker changes nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == THROW_BALL_REQUEST_CODE) { //礼物选取回调
			if (resultCode == RESULT_OK) {
				Gifts gift = (Gifts) data.getSerializableExtra("gift");
				GiftCategory category = (GiftCategory) data.getSerializableExtra("category");
				if (isMingrenCategory(category) && !isHallOfFameUser()) {
					ToastUtil2.getInstance().showCenterToast(getString(R.string.string_throw_mingren_gift_alert));
				} else if (gift.isLimit()) {
					ToastUtil2.getInstance().showCenterToast(getString(R.string.string_throw_limit_gift_alert));
				} else {
					selectedGift = gift;
					loadGiftImage(selectedGift.getFileId(), willImage);
					willText.setText(selectedGift.getName());
					willText.setTextColor(getResources().getColor(R.color.new_tab_checked));
					willCheckImage.setVisibility(View.VISIBLE);
					setBackgroundRes(R.id.btn_will, R.drawable.hydrangea_square_box_ok);
					goldAmount = "";
					throwHandler.sendEmptyMessage(CHECK_UP_MARK);
				}
			}
		}
	}
	
	private boolean isMingrenCategory(GiftCategory category) {
		boolean isMingren = false;
		if (category.getId().equals("MINGREN")) {
			isMingren = true;
		}
		return isMingren;
	}
	
	/**
	 * Only the value "1" counts; a blank or any other value does not.
	 */
	private boolean isHallOfFameUser() {
		boolean isHallOfFame = false;
		String halloffame = App.myVcard.getHalloffame();
		if (!StringUtil.isBlank(halloffame) && halloffame.equals("1")) {
			isHallOfFame = true;
		}
		return isHallOfFame;
	}
	
	/**
	 * A missing code reads as 0 and is handled as success. On success, the chat opens at once when
	 * a dating record for the jid exists; otherwise the jid is remembered and the user's home
	 * vcard is requested, and handleUserHomeBase opens the chat when it arrives. Codes 600 and 601
	 * show toasts, and other codes are ignored. The local ballId hides the field of the same name.
	 */
	void handleLockBallResult(Intent intent) {
		int code = intent.getIntExtra("code", 0);
		String ballId = intent.getStringExtra("ballid");
		String jid = intent.getStringExtra("jid");
		LogUtil2.info("code=" + code + ",ballId=" + ballId + ",jid=" + jid);
		switch (code) {
		case 0:
			DateRecords dateInfo = App.getDatingRecordFromTaskList(jid);
			if(dateInfo != null){
                openChatFromRecords(dateInfo);
			}else{
				pendingJid = jid;
				requestHomeVcard(jid);
			}
			break;
		case 600:
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_over_time));
			break;
		case 601:
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_throw_love_ball_fail_601));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Copies the user's profile into a new record. The scene is a random value from "0" to "3".
	 * vauthed is first the number as text and becomes "true" when it is 1, so 0 stays "0".
	 */
	private DateRecords createDateRecords(User user) {
        DateRecords vcard = new DateRecords();

		Random rnd = new Random();
		vcard.setScene(rnd.nextInt(4) + "");

		vcard.setCreateType(0);
		vcard.setJid(user.getJid());
		vcard.setNick(user.getNick());
		vcard.setImageFileId(user.getThumbAvatar());
		vcard.setSex(user.getSex());
		vcard.setViplevel(user.getViplevel() + "");
		vcard.setVauthed(user.getVauthed() + "");
		if (user.getOrganization() != null)
			vcard.setOrgName(user.getOrganization().getName());
		if (user.getVauthed() == 1)
			vcard.setVauthed("true");
		vcard.setBrotherType(user.getBrotherType());
		vcard.setIsfriend(user.getIsfriend());
		vcard.setGlobalGlmour(user.getGlobalGlmour());
		vcard.setGlobalGreet(user.getGlobalGreet());
		vcard.setAreaGlobalGlmour(user.getAreaGlobalGlmour());
		vcard.setAreaGlobalGreet(user.getAreaGlobalGreet());
		vcard.setHalloffame(user.getHalloffame());
		vcard.setStarState(user.getStarState());

        vcard.setDateTime(System.currentTimeMillis());

		return vcard;
	}
	
	/**
	 * A pending ball becomes a chat message only once. FLAG_ACTIVITY_CLEAR_TOP closes any
	 * activities above an existing chat screen in the task rather than stacking a new one on top
	 * of them.
	 */
	private void openChatFromRecords(DateRecords records) {
		if(records != null){                     
			if(this.pendingCallBall != null){
				BallMessageBuilder.buildMessageFromBall(pendingCallBall, true);
				pendingCallBall = null;
			}
			Intent intent = new Intent(this, ChatMain.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("info", records);
			startMyActivity(intent);
		}
	}
	
	/**
	 * Sends a home vcard IQ with the jid and the screen size as width and height attributes; when
	 * sending is disabled, nothing is sent and pendingJid just stays set.
	 */
	private void requestHomeVcard(String jid) {
		if (App.isSendDataEnable()) {
			ArrayList<RequestParam> paramList = new ArrayList<RequestParam>();
			RequestParam startTimeParam = new RequestParam("jid");
			startTimeParam.setValue(jid);
			RequestParam screenParam = new RequestParam("screen");
			screenParam.addAttribute("width", App.screen_width + "");
			screenParam.addAttribute("height", App.screen_height + "");
			paramList.add(startTimeParam);
			paramList.add(screenParam);

			XmppSender.send(XmppSender.buildIq(paramList, IqNamespaceRegistry.getInstance().getModuleName(
			        "jabber:iq:moblove:vcard:home"), "jabber:iq:moblove:vcard:home"));
		}
	}
	
	/**
	 * Requests the ball lock and rebuilds the panels right away without waiting; the reply action
	 * NOTIFY_UI_GET_LOCK_LOVE_BALL_RESULT is among those registered in registerBallReceiver.
	 */
	void lockLoveBall(String ballId){
		Intent intent = new Intent(Events.ACTION_REQUEST_LOCK_LOVE_BALL);
		intent.putExtra("id", ballId);
		sendBroadcast(intent);
		refreshBallState();
	}
	
	@Override
	public void onPopWindowClosed() {
	}
	
	/**
	 * When another plaza audio starts, this screen's clip is stopped so that the two do not
	 * overlap.
	 */
	@Override
	public void onPlazaAudioStartPlay(){
		super.onPlazaAudioStartPlay();
		if(voiceRecorder != null){
			voiceRecorder.stopAudo();
		}
	}

	/**
	 * The ranking is requested only when App.isSendDataEnable allows sending.
	 */
	private void requestFlowerRanking() {
		if(App.isSendDataEnable()){
			sendBroadcast(new Intent(Events.ACTION_REQUEST_FLOWERBALL_RANKING));
		}
	}
	
	/**
	 * Sets the frame animation as the background and posts ballAnimTask after 625 ms; onPause and
	 * onActivityFinished remove that post.
	 */
	final void startPersonAnimation(){
		if(personImage != null){
			personImage.setBackgroundResource(R.anim.throw_ball_people_anim);
			ballHandler.postDelayed(ballAnimTask, 625);
		}
	}
	
	@Override
	public void onActivityFinished() {
		super.onActivityFinished();
		ballHandler.removeCallbacks(ballAnimTask);
		AnimationUtils.stopAnimation();
	}
	
	/**
	 * The reply's four sections are stored as they are; refreshRankViews skips any that are null.
	 */
	@Override
	public void handleXiuQiuRank(ALXmppEvent event) {
		super.handleXiuQiuRank(event);
		dismissLoadingProgress();
		rankingData = (FlowerBallRanking) event.getData();
		maxThrowRank = rankingData.getMaxthrow();
		maxWorthRank = rankingData.getMaxworth();
		maxGetCountRank = rankingData.getMaxgetcount();
		maxGetWorthRank = rankingData.getMaxgetworth();
		refreshRankViews();
	}
	
	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		// Only SHOW_NEW_MESSAGE_HINT events start the hint animation.
		if(event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT){
			DataUtils.setNewMessageHintAnim(this, messageHintImage);
		}
	}
	
	@Override
	public void handleUserHomeBase(ALXmppEvent event) {
		super.handleUserHomeBase(event);
		dismissLoadingProgress();
		// Only a successful reply for the remembered jid is used: the user becomes a saved dating
		// record and the chat opens.
		if(event.getResponseCode() == 0){
			User user = (User) event.getData();
			if(!StringUtil.isEmpty(pendingJid) && user != null){
				if(pendingJid.equals(user.getJid())){
					DateRecords userVcard = createDateRecords(user);
					BallRecordManager.getInstance().saveRecord(userVcard);
					openChatFromRecords(userVcard);
				}
			}
		}
	}

    /**
     * Animation runners built with this activity; ballAnimTask is posted on ballHandler, not on
     * animHandler.
     */
    Handler animHandler = new Handler();
    int animStep = 0;
    Runnable ballAnimEndTask = new BoomFrameRunnable(this);
    Runnable ballAnimTask = new AnimationDrawableStarter(this);
}
