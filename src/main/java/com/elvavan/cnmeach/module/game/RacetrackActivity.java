/*
 * Runs a three-horse betting game screen that is driven by match-state events from the server.
 * onCreate reads the organization and match ids and asks for the match state. Each successful
 * state event replaces matchInfo and goes through refreshMatchInfo, which fills the texts and then
 * calls showBettingPanel to show the betting, running or result section for matchState. A bet goes
 * from onBetClicked to the bet dialog, then confirmBet and takeStake, and betPending blocks a
 * second dialog until the stake response arrives. The race, countdown, scenery and odds-refresh
 * timers are Runnables posted on one Handler, and stopRacing, resetHorseAnimations,
 * clearTreeAnimation and stopOddsRefresh remove them.
 */
package com.elvavan.cnmeach.module.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.horse.adapter.HorseRankAdapter;
import com.caltenor.horse.adapter.MyHorseRecordAdapter;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.ViewClickListener;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import net.dalrira.Horse;
import net.dalrira.HorseMatchInfo;
import net.dalrira.HorseMatchStakeinResult;
import net.dalrira.HorseMatchState;
import net.dalrira.HorseRankDetail;
import net.dalrira.HorseStatus;
import net.dalrira.MyHorseMatchRecord;
import net.dalrira.Photo;
import net.dalrira.RaceResult;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

/**
 * Receives XMPP responses by overriding TitleBarActivity's handle* callbacks, and each override
 * calls super before doing its own work. Fields without private are visible to the Racetrack*
 * helper classes in this package, which get this activity passed to their constructors.
 */
public class RacetrackActivity extends TitleBarActivity {

	private final int intervalMillis = 1000;
	private final int upperLimit = 500000;

	/**
	 * True from a confirmed bet until handleHorseMatchTakeStakenResult runs. While it is true,
	 * showBetInputDialog returns without opening the dialog, so the player cannot send a second
	 * stake before the first one is answered.
	 */
	private boolean betPending = false;
	/**
	 * View id of the marker under the horse picked in onBetClicked.
	 * handleHorseMatchTakeStakenResult highlights it only after the server accepts the stake
	 * (response code 0).
	 */
	private int selectedMarkId = 0;
	/**
	 * Ids of the three markers under the betting horses. confirmBet resets all three to unselected
	 * before it sends a stake.
	 */
	private int markId1 = R.id.selected1;
	private int markId2 = R.id.selected2;
	private int markId3 = R.id.selected3;

	/**
	 * Horse number sent to the server as text, "1", "2" or "3", chosen in onBetClicked from the
	 * tapped bet button.
	 */
	private String selectedHorse = "";

	/**
	 * Set on the first successful state event and cleared in handleXmppConnectionLost, so a
	 * subscription request goes out once after start and again after each reconnection.
	 */
	private boolean subscribed = false;

	private View tabsView;
	private View homeTab;
	private View detailTab;
	private View rankTab;
	private ViewStub betsTitleStub;
	private ViewStub rankTitleStub;
	private ViewStub detailTitleStub;
	private TextView myGoldText;
	private TextView myYinbiText;
	private TextView betSumText;
	private TextView winSumText;
	private NetworkedCacheableImageView avatarImage;
	private TextView nickText;

	// 投注模块的变量
	private ViewStub betsStub;
	private View betButton1;
	private View betButton2;
	private View betButton3;
	private TextView oddsText1;
	private TextView oddsText2;
	private TextView oddsText3;
	private TextView betUserCountText1;
	private TextView betUserCountText2;
	private TextView betUserCountText3;
	private ImageView bettingHorse1;
	private ImageView bettingHorse2;
	private ImageView bettingHorse3;
	private TextView winCountText1;
	private TextView winCountText2;
	private TextView winCountText3;
	private TextView gameTimeText;
	private ImageView selectedMark1;
	private ImageView selectedMark2;
	private ImageView selectedMark3;

	// 游戏结果模块的变量
	private ViewStub resultStub;
	private TextView resultText;
	private TextView nextRoundText;
	private View nextButton;
	private View resultSelected1;
	private View resultSelected2;
	private View resultSelected3;
	private ImageView resultImage;
	private ImageView championImage;
	private ImageView secondImage;
	private ImageView thirdImage;

	// 我的战绩模块和赛跑画面的变量
	private ViewStub recordStub;
	private ListView recordListView;
	private TextView recordEmptyHint;
	private ProgressBar recordProgress;
	RelativeLayout treeContainer;
	private ImageView startLine;
	ImageView endLine;
	private ImageView runningSelected1;
	private ImageView runningSelected2;
	private ImageView runningSelected3;

	// 正在跑模块的变量
	private ViewStub runningStub;
	private ImageView runningHorse1;
	private ImageView runningHorse2;
	private ImageView runningHorse3;
	ImageView goStepImage;

	// 赛跑中三匹马的容器
	private FrameLayout horseLayout1;
	private FrameLayout horseLayout2;
	private FrameLayout horseLayout3;

	private ViewStub rankStub;
	private ListView rankListView;
	private TextView rankEmptyHint;
	private ProgressBar rankProgress;
	private TextView clubRankText;
	private MyHorseRecordAdapter recordAdapter;
	private HorseRankAdapter rankAdapter;

	EditText betInput;

	/* 下注对话框的按钮 */
	private View dialogLeftButton;
	private View dialogRightButton;
	/* 下注对话框 */
	Dialog betDialog;

	/* 我的战绩页面的变化的元素 */
	private Button recordMoreButton;
	private RelativeLayout recordMoreLayout;
	private TextView recordNoMoreText;
	private View recordFooter;

	/* 排行榜页面的变化的元素 */
	private Button rankMoreButton;
	private RelativeLayout rankMoreLayout;
	private TextView rankNoMoreText;
	private View rankFooter;

	/**
	 * Holds the state from the last refreshMatchInfo call. showBettingPanel reads it to pick the
	 * visible section, which is why it starts as STATE_BETTING before any server data arrives.
	 */
	private HorseMatchState matchState = HorseMatchState.STATE_BETTING;// 当前赛马的状态
	/**
	 * Written only in the STATE_COMPLETED branch of refreshMatchInfo and read by showResult to
	 * pick the banner and message.
	 */
	private GameResult gameResult = GameResult.GAME_NO_BET;// 玩家结果
	private RaceResult raceResult = new RaceResult();// 发奖的结果

	private String orgId;// 机构ID
	private String matchId;// 传递过来的比赛ID
	private HorseMatchStakeinResult stakeResult;// 下注结果数据
	HorseMatchInfo matchInfo;// 当比赛的状态
	private ArrayList<HorseRankDetail> rankList;// 赛马排行榜
	private ArrayList<MyHorseMatchRecord> recordList;// 我的记录

	/**
	 * Page size sent with every rank and record request. The offset sent is the number of rows
	 * already in the list, so after one full page the next request asks from offset "20".
	 */
	private final String pageSize = "20";

	// 赛场的状态控制

	Handler handler = new Handler();// 内嵌的Handler控制
	/** Countdown step of the start animation (RacetrackSlideRunnable). */
	int raceTick;
	/** Second grass image added over the track for the loop animation (RacetrackImageSetupTask). */
	ImageView caoImageBackup;

	private boolean racing = false;// 是否在赛跑
	/**
	 * Posted by runHorseAnimations to run 800 ms after the winner's stop delay. stopRacing and
	 * resetHorseAnimations remove it, so an earlier race's finish does not fire during a new one.
	 */
	private Runnable raceFinishTask = new RacetrackRaceFinishedTask(this);
	// 赛跑开始前的倒计时间隔
	private final int countdownInterval = 1000;
	/**
	 * Set back to 0 by resetHorseAnimations before each race starts.
	 */
	int countdownStep = 0;
	/**
	 * Posted once by startRace, 1000 ms after a race with 15 or more seconds left begins.
	 * resetHorseAnimations removes it.
	 */
	private Runnable slideTask = new RacetrackSlideRunnable(this);
	/**
	 * Delay in milliseconds after the looping grass image starts before imageSetupTask runs.
	 */
	private final int treeDelay = 2000;

	private Runnable imageSetupTask = new RacetrackImageSetupTask(this);

	/** 是否在刷新赔率 */
	private boolean oddsRefreshing = false;
	/**
	 * Milliseconds that startOddsRefresh waits before posting oddsRefreshTask during betting.
	 */
	private final int oddsRefreshInterval = 10000;

	Runnable oddsRefreshTask = new RacetrackOddsRefreshTask(this);
	private ImageView treeImage;
	ImageView treeImage2;
	
	
	/**
	 * Outcome for the local player. refreshMatchInfo sets GAME_NO_BET when myhorse is -1, and
	 * otherwise uses isWined to choose between GAME_WIN and GAME_LOST.
	 */
	public enum GameResult {
		GAME_WIN, GAME_LOST, GAME_NO_BET
	}

	public enum GameState {
		GAME_BETTING, GAME_RACEING, GAME_SHOW_RESULT
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters. The drawables map and the lists must exist before the adapters and
		// the result view use them. initViews sets the layout before onPrepareLoad reads the
		// extras, and requestMatchState needs orgId and matchId from onPrepareLoad.
		super.onCreate(savedInstanceState);
		App.registerActivity(this,
				RacetrackActivity.this.getClass().getSimpleName());
		fillHorseDrawables();
		initLists();// 初始化列表
		initViews((View) null);
		createAdapters();
		onPrepareLoad();
		requestMatchState();
	}

	private void fillHorseDrawables() {

		// Maps horse numbers 1 to 3 to each horse's standing image. showResult looks up the
		// finishing order here, so any other number finds no entry.
		horseDrawables.put(1, R.drawable.horse_1_0);
		horseDrawables.put(2, R.drawable.horse_2_0);
		horseDrawables.put(3, R.drawable.horse_3_0);
	}

	private void createAdapters() {

		// The adapters get the same list instances that the response handlers later fill, so
		// calling notifyDataSetChanged after addAll or clear is enough to refresh them.
		recordAdapter = new MyHorseRecordAdapter(this.getApplicationContext(), recordList);
		rankAdapter = new HorseRankAdapter(this.getApplicationContext(), rankList);

	}
	
	/* 退出的时候修改的接口 */
	@Override
	public void finish() {
		// After the base finish, this withdraws the match subscription, which is sent only when
		// matchInfo is set. It also clears the race and betting animations so no posted race
		// callbacks remain on the handler.
		super.finish();
		// 取消比赛状态的订阅
		unsubscribeMatchState();
		// 停止赛马动画
		stopRacing();
		// 停止竞猜状态的开始动画
		stopBettingAnimations();
	};

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		// 停止赛马动画
		stopRacing();
		// 停止竞猜状态的开始动画
		stopBettingAnimations();
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
		// The screen stays open if either extra is present. With only orgid, requestMatchState
		// sends a null match id until matchInfo arrives.
		orgId = getIntent().getStringExtra("orgid");
		matchId = getIntent().getStringExtra("matchid");
		if (TextUtils.isEmpty(orgId) && TextUtils.isEmpty(matchId)) {
			finish();
		}
	}

	void initViews(View rootView) {
		App.registerActivity(this, RacetrackActivity.this.getClass()
				.getSimpleName());
		// The layout is set here. Each section lives in a ViewStub that the show*Panel methods
		// inflate on first use.
		setContentView(R.layout.racetrack_layout);

		setViewOnclickListener(R.id.close, clickListener);
		initTabs();

	}

	private void initTabs() {

		tabsView = findViewById(R.id.tabs);
		homeTab = tabsView.findViewById(R.id.home);
		detailTab = tabsView.findViewById(R.id.detail);
		rankTab = tabsView.findViewById(R.id.rank);
		tabsView.findViewById(R.id.home).setOnClickListener(clickListener);
		tabsView.findViewById(R.id.detail).setOnClickListener(clickListener);
		tabsView.findViewById(R.id.rank).setOnClickListener(clickListener);
		// Sound effects are turned off on all three tabs, so neither the startup performClick nor
		// a tab tap plays the click sound.
		homeTab.setSoundEffectsEnabled(false);
		detailTab.setSoundEffectsEnabled(false);
		rankTab.setSoundEffectsEnabled(false);
		// Clicking the home tab from code sends the startup through clickListener, the same path
		// as a user tap, so the first screen is set up the way a tap would set it up.
		homeTab.performClick();

	}

	void selectTab(int viewId) {

		// Each case marks one tab as selected and shows its panel. The detail and rank cases also
		// call hideAllPanels, which hides the betting title, betting and result sections.
		switch (viewId) {
		case R.id.home:
			homeTab.setSelected(true);
			detailTab.setSelected(false);
			rankTab.setSelected(false);

			showBettingPanel();
			hideDetailPanel();
			hideRankPanel();

			break;
		case R.id.detail:
			homeTab.setSelected(false);
			detailTab.setSelected(true);
			rankTab.setSelected(false);

			hideAllPanels();
			showDetailPanel();
			hideRankPanel();
			break;

		case R.id.rank:

			homeTab.setSelected(false);
			detailTab.setSelected(false);
			rankTab.setSelected(true);

			hideAllPanels();
			hideDetailPanel();
			showRankPanel();

			break;
		}
	}

	final void onBetClicked(int viewId) {
		// A new bet dialog is built on every tap, before the organization check. The horse and
		// marker are recorded only when the player's organization exists and isMyOrgAvalidate
		// returns true. Otherwise a toast asks the player to join one first.
		showBetDialog();
		// 添加了机构在投注
		if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			switch (viewId) {
			case R.id.bet_img1:
				selectedHorse = "1";
				selectedMarkId = R.id.selected1;
				break;

			case R.id.bet_img2:
				selectedHorse = "2";
				selectedMarkId = R.id.selected2;
				break;

			case R.id.bet_img3:
				selectedHorse = "3";
				selectedMarkId = R.id.selected3;
				break;
			}
			LogUtil2.debug("下注 " + selectedHorse);
			// Opens the dialog built just above, unless a stake is still pending.
			showBetInputDialog();
		} else {
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.TxtRaceTrackAddOrgFirst));
		}

	}

	private void showBettingPanel() {

		// Each stub is inflated only on first use. After that the stub field stays non-null, so
		// later calls reuse the child views found here. Gold and yinbi are filled from App.myVcard
		// once, and later changes arrive through updateMoney.
		if (betsTitleStub == null) {
			betsTitleStub = (ViewStub) findViewById(R.id.bets_title);
			betsTitleStub.inflate();
			myGoldText = (TextView) findViewById(R.id.my_gold);
			myYinbiText = (TextView) findViewById(R.id.my_yinbi);
			betSumText = (TextView) findViewById(R.id.bet_sum);
			winSumText = (TextView) findViewById(R.id.win_sum);
			myGoldText.setText(App.myVcard.getMyGold());
			myYinbiText.setText(App.myVcard.getMyYuanbao());
		}

		if (betsStub == null) {
			betsStub = (ViewStub) findViewById(R.id.bets);
			betsStub.inflate();
			betButton1 = findViewById(R.id.bet_img1);
			betButton2 = findViewById(R.id.bet_img2);
			betButton3 = findViewById(R.id.bet_img3);
			oddsText1 = (TextView) findViewById(R.id.horse1_pl);
			oddsText2 = (TextView) findViewById(R.id.horse1_p2);
			oddsText3 = (TextView) findViewById(R.id.horse1_p3);
			betUserCountText1 = (TextView) findViewById(R.id.bet_num1);
			betUserCountText2 = (TextView) findViewById(R.id.bet_num2);
			betUserCountText3 = (TextView) findViewById(R.id.bet_num3);
			selectedMark1 = (ImageView) findViewById(R.id.selected1);
			selectedMark2 = (ImageView) findViewById(R.id.selected2);
			selectedMark3 = (ImageView) findViewById(R.id.selected3);
			bettingHorse1 = (ImageView) findViewById(R.id.horse_1);
			bettingHorse2 = (ImageView) findViewById(R.id.horse_2);
			bettingHorse3 = (ImageView) findViewById(R.id.horse_3);
			winCountText1 = (TextView) findViewById(R.id.horse_wincnt1);
			winCountText2 = (TextView) findViewById(R.id.horse_wincnt2);
			winCountText3 = (TextView) findViewById(R.id.horse_wincnt3);
			gameTimeText = (TextView) findViewById(R.id.game_time);

			setViewOnclickListener(betButton1, clickListener);
			setViewOnclickListener(betButton2, clickListener);
			setViewOnclickListener(betButton3, clickListener);
		}

		if (resultStub == null) {
			resultStub = (ViewStub) findViewById(R.id.bet_result);
			resultStub.inflate();
			resultText = (TextView) findViewById(R.id.result_txt);
			nextRoundText = (TextView) findViewById(R.id.next_round);
			resultImage = (ImageView) findViewById(R.id.result_img);
			resultSelected1 = findViewById(R.id.rselected1);
			resultSelected2 = findViewById(R.id.rselected2);
			resultSelected3 = findViewById(R.id.rselected3);
			nextButton = findViewById(R.id.next_btn);
			championImage = (ImageView) findViewById(R.id.champion);
			secondImage = (ImageView) findViewById(R.id.second);
			thirdImage = (ImageView) findViewById(R.id.third);

			// Attaches RacetrackResetBetsListener to the result section's next button.
			nextButton.setOnClickListener(new RacetrackResetBetsListener(this));
		}

		if (runningStub == null) {
			runningStub = (ViewStub) findViewById(R.id.bet_running);
			runningStub.inflate();

			treeContainer = (RelativeLayout) findViewById(R.id.tree_container);
			runningHorse1 = (ImageView) findViewById(R.id.horse1);
			runningHorse2 = (ImageView) findViewById(R.id.horse2);
			runningHorse3 = (ImageView) findViewById(R.id.horse3);
			startLine = (ImageView) findViewById(R.id.start_line);
			endLine = (ImageView) findViewById(R.id.end_line);
			runningSelected1 = (ImageView) findViewById(R.id.hselected1);
			runningSelected2 = (ImageView) findViewById(R.id.hselected2);
			runningSelected3 = (ImageView) findViewById(R.id.hselected3);

			horseLayout1 = (FrameLayout) findViewById(R.id.horse_layout1);
			horseLayout2 = (FrameLayout) findViewById(R.id.horse_layout2);
			horseLayout3 = (FrameLayout) findViewById(R.id.horse_layout3);
			goStepImage = (ImageView) findViewById(R.id.go_step);
		}

		// Only one of the betting, running and result sections is shown, chosen by matchState. The
		// betting title stays visible in all three states.
		switch (matchState) {
		case STATE_BETTING:// 买定离手
			goneView(resultStub);
			showView(betsStub);
			goneView(runningStub);

			startBettingAnimations();

			break;
		case STATE_RUNNING:// 赛跑中
			goneView(betsStub);
			showView(runningStub);
			goneView(resultStub);

			// In the running state this starts the race first and then stops the idle horse
			// animations of the betting section.
			startRunningRace();
			stopBettingAnimations();

			break;
		case STATE_COMPLETED:// 显示结果
			showView(resultStub);
			goneView(betsStub);
			goneView(runningStub);

			stopBettingAnimations();

			showResult();
			break;
		}
		showView(betsTitleStub);
	}

	private void startRunningRace() {
		startRace();
	}

	/**
	 * Builds the result banner from gameResult, with the win and loss messages showing
	 * getWinJindou and the missed message showing getHighScore. It then marks the podium by
	 * matching the player's horse against the three finishing ids.
	 */
	void showResult() {
		String resultStr = "";
		int bgRes = 0;
		switch (gameResult) {
		case GAME_LOST:// 你个渣渣，又输了

			bgRes = R.drawable.horse_title_transmission;
			resultStr = getString(R.string.TxtRaceTrackBetLost,
					matchInfo.getWinJindou());
			break;
		case GAME_NO_BET:

			bgRes = R.drawable.horse_title_miss;
			resultStr = getString(R.string.TxtRaceTrackMissed,
					matchInfo.getHighScore());
			break;
		case GAME_WIN:// 恭喜你，赢了

			resultStr = getString(R.string.TxtRaceTrackBetWin,
					matchInfo.getWinJindou());
			bgRes = R.drawable.horse_title_win;
			break;
		default:
			break;
		}

		resultImage.setBackgroundResource(bgRes);
		nextRoundText.setText(getString(R.string.TxtRaceTrackNextRound,
				TimeUtil.formatClockDuration(matchInfo.getNexttime())));
		resultText.setText(resultStr);

		resultSelected1.setBackgroundResource(R.drawable.horse_down_unselection);
		resultSelected2.setBackgroundResource(R.drawable.horse_down_unselection);
		resultSelected3.setBackgroundResource(R.drawable.horse_down_unselection);
		championImage.setImageResource(0);
		secondImage.setImageResource(0);
		thirdImage.setImageResource(0);
		try {
			// Unboxing a missing map entry throws, and the catch below handles it. If the first,
			// second or third id is not 1 to 3, the podium images stay cleared, because they were
			// reset to 0 above.
			int firstId = horseDrawables.get(matchInfo.getFirstId());
			int secondId = horseDrawables.get(matchInfo.getSecondId());
			int thirdId = horseDrawables.get(matchInfo.getThirdId());
			championImage.setImageResource(firstId);
			secondImage.setImageResource(secondId);
			thirdImage.setImageResource(thirdId);

			// A player with no bet has myhorse -1, so the lookup returns null and no podium marker
			// is highlighted.
			if (horseDrawables.get(matchInfo.getMyhorse()) != null) {
				int selectedId = horseDrawables.get(matchInfo.getMyhorse());
				if (selectedId == firstId) {
					resultSelected1.setBackgroundResource(R.drawable.horse_down_selection);

				} else if (selectedId == secondId) {
					resultSelected2.setBackgroundResource(R.drawable.horse_down_selection);
				} else if (selectedId == thirdId) {
					resultSelected3.setBackgroundResource(R.drawable.horse_down_selection);
				}
			}
		} catch (Exception e) {

		}

	}

	private void hideAllPanels() {

		goneView(betsTitleStub);
		goneView(betsStub);
		goneView(resultStub);
	}

	/**
	 * Must run after showBettingPanel has inflated the betting views, because it writes
	 * betSumText, the odds texts and the markers. stopRacing runs when the state held before this
	 * update was not STATE_RUNNING, and only then does matchState take the new value.
	 */
	final void refreshMatchInfo() {
		if (matchState != HorseMatchState.STATE_RUNNING) {
			stopRacing();
		}
		matchState = matchInfo.getMatchState();
		long myTouzhuJindou = matchInfo.getStake();

		/* 处理下注金豆 */
		if (myTouzhuJindou == -1) {
			myTouzhuJindou = 0;
		}
		betSumText.setText(getString(R.string.TxtRaceTrackBet, myTouzhuJindou));
		// Colors the amount after the colon in the label that was just set.
		highlightStakeText(betSumText);

		switch (matchInfo.getMatchState()) {
		case STATE_BETTING:// 买定离手

			// The guard flag inside startOddsRefresh stops repeated betting-state events from
			// stacking several odds timers.
			startOddsRefresh();
			setRacing(false);

			ArrayList<Horse> horses = matchInfo.getHorseDetail();
			gameTimeText.setText(getString(R.string.TxtRaceTrackGameTime,
					TimeUtil.formatClockDuration(matchInfo.getNexttime())));

			selectedMark1.setBackgroundResource(R.drawable.horse_down_unselection);
			selectedMark2.setBackgroundResource(R.drawable.horse_down_unselection);
			selectedMark3.setBackgroundResource(R.drawable.horse_down_unselection);

			float odds1 = 0;
			float odds2 = 0;
			float odds3 = 0;
			// Only the first three horses are shown, and any extra entries fall through the
			// switch. Odds stay 0 for any horse missing from the list.
			for (int i = 0; i < horses.size(); i++) {
				switch (i) {
				case 0:
					odds1 = horses.get(i).getPayval();
					oddsText1.setText(getString(R.string.TxtRaceTrackOdds, horses
							.get(i).getPayval()));
					winCountText1.setText(getString(R.string.string_wincnt, horses
							.get(i).getWincnt()));
					betUserCountText1.setText(getString(R.string.TxtRaceTrackBetUserCount,
							horses.get(i).getUsers()));
					// Horse numbers start at 1 while list indexes start at 0, so index 0 matches
					// myhorse 1.
					if (matchInfo.getMyhorse() == i + 1) {
						selectedMark1.setBackgroundResource(R.drawable.horse_down_selection);
					} else {
						selectedMark1.setBackgroundResource(R.drawable.horse_down_unselection);
					}
					break;

				case 1:
					odds2 = horses.get(i).getPayval();
					oddsText2.setText(getString(R.string.TxtRaceTrackOdds, horses
							.get(i).getPayval()));
					winCountText2.setText(getString(R.string.string_wincnt, horses
							.get(i).getWincnt()));
					betUserCountText2.setText(getString(R.string.TxtRaceTrackBetUserCount,
							horses.get(i).getUsers()));
					if (matchInfo.getMyhorse() == i + 1) {
						selectedMark2.setBackgroundResource(R.drawable.horse_down_selection);
					} else {
						selectedMark2.setBackgroundResource(R.drawable.horse_down_unselection);
					}
					break;

				case 2:
					odds3 = horses.get(i).getPayval();
					oddsText3.setText(getString(R.string.TxtRaceTrackOdds, horses
							.get(i).getPayval()));
					winCountText3.setText(getString(R.string.string_wincnt, horses
							.get(i).getWincnt()));
					betUserCountText3.setText(getString(R.string.TxtRaceTrackBetUserCount,
							horses.get(i).getUsers()));
					if (matchInfo.getMyhorse() == i + 1) {
						selectedMark3.setBackgroundResource(R.drawable.horse_down_selection);
					} else {
						selectedMark3.setBackgroundResource(R.drawable.horse_down_unselection);
					}
					break;
				}
			}

			/* 设置最高战绩 */
			winSumText.setText(getString(R.string.TxtRaceTrackBestRecord,
					matchInfo.getHighScore()));
			highlightStakeText(winSumText);

			/* 设置赔率最高的背景 */
			oddsText1.setBackgroundResource(R.drawable.horse_peilv_bg);
			oddsText2.setBackgroundResource(R.drawable.horse_peilv_bg);
			oddsText3.setBackgroundResource(R.drawable.horse_peilv_bg);
			// The top-odds background goes to a horse only when its odds are strictly above both
			// others. With odds 2.5, 2.5 and 1.8 there is no strict maximum, so all three keep the
			// plain background.
			if (odds1 > odds2 && odds1 > odds3) {
				oddsText1.setBackgroundResource(R.drawable.horse_peilv_bg_top);

			} else if (odds2 > odds1 && odds2 > odds3) {
				oddsText2.setBackgroundResource(R.drawable.horse_peilv_bg_top);

			} else if (odds3 > odds1 && odds3 > odds2) {
				oddsText3.setBackgroundResource(R.drawable.horse_peilv_bg_top);

			}
			break;
		case STATE_RUNNING:// 匹配赛跑的画面展示

			stopOddsRefresh();
			break;
		case STATE_COMPLETED:// 显示结果的画面

			setRacing(false);
			stopOddsRefresh();
			// myhorse -1 marks a player who placed no stake in this match.
			if (matchInfo.getMyhorse() == -1) {
				gameResult = GameResult.GAME_NO_BET;
			} else {
				if (matchInfo.isWined()) {
					gameResult = GameResult.GAME_WIN;
				} else {
					gameResult = GameResult.GAME_LOST;
				}
			}

			// Clears and refetches the record list from offset 0, so the finished match can show
			// on the detail tab.
			refreshMyRecords();

			winSumText.setText(getString(R.string.TxtRaceTrackBestRecord,
					matchInfo.getHighScore()));
			highlightStakeText(winSumText);

			break;
		}
		// Each state update ends by choosing the visible section again for the new matchState.
		showBettingPanel();
	}
	
	private void showBetDialog() {
		betDialog = new Dialog(this, R.style.mydialog);

		betDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		betDialog.setContentView(R.layout.race_bet_dialog);

		// Stretches the dialog window to the full screen width.
		betDialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;

		betInput = (EditText) betDialog.findViewById(R.id.input);
		// The hint uses minBet and maxBet as they are when the dialog is built. A later
		// handleGetHorseMatchStatus affects only dialogs built after it.
		String hint = String
				.format(getString(R.string.string_horse_bet_lint_txt),
						minBet, maxBet);
		betInput.setHint(hint);

		betInput.addTextChangedListener(new RacetrackBetInputWatcher(this));

		dialogLeftButton = betDialog.findViewById(R.id.left_button);
		dialogRightButton = betDialog.findViewById(R.id.right_button);

		dialogRightButton.setOnClickListener(new RacetrackDismissDialogListener(this));

		dialogLeftButton.setOnClickListener(new RacetrackActionClickListener(this));
	}

	/**
	 * Checks the input in a fixed order: empty, below minBet, above maxBet, then the combined coin
	 * balance. A stake is sent only if App.isSendDataEnable() also holds.
	 */
	final void confirmBet() {
		String betNum = betInput.getText().toString();

		long inputNum = 0;
		// Text that does not parse becomes 0. With the default minBet of 100, input such as "abc"
		// gets the minimum-amount toast.
		inputNum = NumberParseUtil.parseLongWithFallback(betNum, 0);

		String messageMin = String.format(
				getString(R.string.string_horse_money_min), minBet);
		String messageMax = String.format(
				getString(R.string.string_horse_money_max), maxBet);

		if (TextUtils.isEmpty(betNum)) {
			ToastUtil2.getInstance().showCenterLayoutToast(messageMin);

		} else {

			if (inputNum < minBet) {
				ToastUtil2.getInstance().showCenterLayoutToast(messageMin);
				return;
			} else if (inputNum > maxBet) {
				ToastUtil2.getInstance().showCenterLayoutToast(messageMax);

				return;
			}
			if (CoinUtil.hasEnoughCombinedCoins(inputNum)) {
				if (App.isSendDataEnable()) {

					// All three markers go back to unselected while the stake is pending. The
					// chosen one is marked again only when the server accepts the stake.
					setBackgroundRes(markId1, R.drawable.horse_down_unselection);
					setBackgroundRes(markId2, R.drawable.horse_down_unselection);
					setBackgroundRes(markId3, R.drawable.horse_down_unselection);

					betDialog.dismiss();
					KeyboardUtil.ActivityHelper.hideSoftInput(this);
					/* 标记投注状态 */
					betPending = true;

					if (matchInfo != null) {
						// betNum is sent as typed, not the parsed number, so the server receives
						// the same text the player entered.
						takeStake(matchInfo.getMatchid(), selectedHorse, betNum);
					}
				}

			} else {
				ToastUtil2.getInstance().showCenterLayoutToast(
						getString(R.string.TxtRaceTrackBetFailForlessCoin));
			}

		}

	}

	private void showBetInputDialog() {
		if (betPending) {
			return;
		} else {
			betInput.setText("");
			betDialog.show();
			betInput.requestFocus();
			// Runs RacetrackDelayedTask 100 ms after the dialog is shown.
			handler.postDelayed(new RacetrackDelayedTask(this), 100);
		}
	}

	/**
	 * Builds the "more" footer for the record list and stores its parts in fields.
	 * handleHorseMatchGetMyRecord shows, hides, removes and re-adds it from those fields.
	 */
	private View createMoreFooter() {
		recordFooter = LayoutInflater.from(this).inflate(
				R.layout.settings_button_morebg_layout, null);
		recordMoreButton = (Button) recordFooter.findViewById(R.id.get_more_btn);
		recordMoreLayout = (RelativeLayout) recordFooter.findViewById(R.id.more_layout);
		recordNoMoreText = (TextView) recordFooter.findViewById(R.id.no_more_text);

		recordMoreButton.setOnClickListener(new RacetrackPrimaryClickListener(this));

		goneView(recordFooter);
		return recordFooter;
	}

	private void showDetailPanel() {

		if (detailTitleStub == null) {
			detailTitleStub = (ViewStub) findViewById(R.id.detail_title);
			detailTitleStub.inflate();
			nickText = (TextView) findViewById(R.id.nick);
			avatarImage = (NetworkedCacheableImageView) findViewById(R.id.icon);
		}

		if (recordStub == null) {
			recordStub = (ViewStub) findViewById(R.id.my_racetrack_detail);
			recordStub.inflate();

			recordListView = (ListView) findViewById(R.id.listview);
			recordEmptyHint = (TextView) findViewById(R.id.no_data_hint);
			recordEmptyHint.setText(R.string.TxtRaceTrackNoMyRecordHint);
			recordProgress = (ProgressBar) findViewById(R.id.progressBar1);
			recordListView.addFooterView(createMoreFooter());
			recordListView.setAdapter(recordAdapter);
		}
		goneView(recordEmptyHint);

		nickText.setText(App.myVcard.getNick());
		// Uses the thumbnail of the first profile photo. With no photos, or a null first photo, an
		// empty URL is passed to loadImage.
		String headUrl = "";
		if (App.myVcard.getPhotos().size() > 0) {
			Photo photo = App.myVcard.getPhotos().get(0);

			if (photo != null) {
				headUrl = App.getBareFileId(photo.getThumbnailFileid());// 缩略图
			} else {
				headUrl = "";
			}
		}
		avatarImage.loadImage(headUrl, false, 100.0F, getClass()
				.getSimpleName());

		showView(detailTitleStub);
		showView(recordStub);

		// Records are fetched only while the list is empty, so switching back to this tab keeps
		// the rows already loaded. Later pages come from the footer's more button.
		if (recordList.size() == 0) {
			if (App.isSendDataEnable()) {
				showView(recordProgress);
			}

			requestMyRecord();
		}

	}

	private void hideDetailPanel() {
		goneView(detailTitleStub);
		goneView(recordStub);
	}

	/**
	 * The rank footer stays attached. Only its more button and no-more text are hidden until
	 * handleHorseMatchGetRank decides whether more pages exist.
	 */
	private View createRankFooter() {
		rankFooter = LayoutInflater.from(this).inflate(
				R.layout.settings_button_morebg_layout, null);
		rankMoreButton = (Button) rankFooter.findViewById(R.id.get_more_btn);
		rankMoreLayout = (RelativeLayout) rankFooter.findViewById(R.id.more_layout);
		rankNoMoreText = (TextView) rankFooter.findViewById(R.id.no_more_text);

		rankMoreButton.setOnClickListener(new RacetrackSecondaryClickListener(this));

		goneView(rankMoreButton);
		goneView(rankNoMoreText);
		return rankFooter;
	}

	private void showRankPanel() {
		if (rankTitleStub == null) {
			rankTitleStub = (ViewStub) findViewById(R.id.rank_title);
			rankTitleStub.inflate();
		}
		if (rankStub == null) {
			rankStub = (ViewStub) findViewById(R.id.racetrack_rank);
			rankStub.inflate();

			rankListView = (ListView) findViewById(R.id.listview2);
			rankEmptyHint = (TextView) findViewById(R.id.no_data_hint2);
			clubRankText = (TextView) findViewById(R.id.clrank);
			rankProgress = (ProgressBar) findViewById(R.id.progressBar2);
			rankEmptyHint.setText(R.string.TxtRaceTrackNoRankHint);
			rankListView.addFooterView(createRankFooter());
			rankListView.setAdapter(rankAdapter);
		}
		goneView(rankEmptyHint);

		showView(rankTitleStub);
		showView(rankStub);

		// As with records, the first page is requested only while the list is empty.
		if (rankList.size() == 0) {

			requestRank();

			if (App.isSendDataEnable()) {
				showView(rankProgress);
			}

		}
	}

	private void hideRankPanel() {
		goneView(rankTitleStub);
		goneView(rankStub);
	}

	private void requestMatchState() {
		if (App.isSendDataEnable() && TalreraService.adapter != null) {
			// Before any state arrives, the match id from the intent is used. After that, the id
			// of the match held in matchInfo is used.
			String roomJid = this.matchId;
			if (matchInfo != null) {
				roomJid = matchInfo.getMatchid();
			}
			TalreraService.adapter.xmppRequestHorseMatchState(orgId, roomJid);
			showLoadingProgress();
		}
	}

	private void takeStake(String roomJid, String select, String amount) {
		if (App.isSendDataEnable() && TalreraService.adapter != null) {

			// Shows the loading progress. handleHorseMatchTakeStakenResult dismisses it.
			TalreraService.adapter
					.xmppRequestHorseMatchTakeStakein(roomJid, select, amount);
			showLoadingProgress();
		}
	}

	private void subscribeMatchState(String roomJid) {
		if (TalreraService.adapter != null) {
			TalreraService.adapter.xmppRequestSubHorseMatchState(roomJid);
		}
	}

	private void unsubscribeMatchState() {
		// Without matchInfo there is no known match id, so no unsubscribe is sent.
		if (TalreraService.adapter != null && matchInfo != null) {
			TalreraService.adapter.xmppRequestUnSubHorseMatchState(matchInfo
					.getMatchid());
		}
	}

	/* 拉取排行 */
	final void requestRank() {

		if (App.isSendDataEnable() && TalreraService.adapter != null) {
			// The offset is the count of ranks already loaded, sent as text, for example "0" for
			// the first page and "20" for the second.
			TalreraService.adapter.xmppRequestHorseMatchRank(
					"" + rankList.size(), pageSize);
			showView(rankProgress);
		}
	}

	/* 拉取我的赛马记录 */
	final void requestMyRecord() {

		if (App.isSendDataEnable() && TalreraService.adapter != null) {
			TalreraService.adapter.xmppRequestHorseMatchMyRecord(
					"" + recordList.size(), pageSize);
			showView(recordProgress);
		}
	}

	private void refreshMyRecords() {

		if (App.isSendDataEnable() && TalreraService.adapter != null) {
			// Clears the list before requesting, so the request below always asks from offset "0".
			recordList.clear();
			recordAdapter.notifyDataSetChanged();
			if (recordList.size() == 0) {
				goneView(recordFooter);
				showView(recordEmptyHint);
			} else {
				goneView(recordEmptyHint);
			}
			TalreraService.adapter.xmppRequestHorseMatchMyRecord(
					"" + recordList.size(), pageSize);
			LogUtil2.debug("重新请求我的战绩");
		}

	}

	private void initLists() {

		recordList = new ArrayList<MyHorseMatchRecord>();
		rankList = new ArrayList<HorseRankDetail>();

	}

	@Override
	public void handleHorseMatchGetMyRecord(ALXmppEvent event) {

		super.handleHorseMatchGetMyRecord(event);

		// New rows are appended. Clearing the event's list afterwards leaves the rows only in
		// recordList.
		if (event.getResponseCode() == 0) {
			// 我的赛马战绩
			@SuppressWarnings("unchecked")
			ArrayList<MyHorseMatchRecord> records = (ArrayList<MyHorseMatchRecord>) event
					.getData();
			if (records != null && records.size() > 0) {
				recordList.addAll(records);
				records.clear();
				recordAdapter.notifyDataSetChanged();
			}
		}

		// When more records exist, the footer is re-added if an earlier response removed it. When
		// none remain, it is taken off the list entirely.
		if (event.getBoolean()) {
			showView(recordMoreButton);
			goneView(recordNoMoreText);
			showView(recordFooter);
			if (recordListView.getFooterViewsCount() == 0) {
				recordListView.addFooterView(recordFooter);
			}
		} else {
			goneView(recordFooter);
			recordListView.removeFooterView(recordFooter);
		}

		// An empty list shows the hint in place of the footer.
		if (recordList.size() == 0) {
			goneView(recordFooter);
			showView(recordEmptyHint);
		} else {
			goneView(recordEmptyHint);
		}

		goneView(recordProgress);

	}

	@Override
	public void handleHorseMatchStateChanged(ALXmppEvent event) {
		super.handleHorseMatchStateChanged(event);

		dismissLoadingProgress();

		if (event.getResponseCode() == 0) {
			// Replaces matchInfo with each successful event, so every later bet, subscription and
			// refresh uses the latest match id.
			matchInfo = (HorseMatchInfo) event.getData();
			LogUtil2.debug("下一场比赛的id " + matchInfo.getNextmatchid() + " 当前比赛id "
					+ matchInfo.getMatchid() + " 当前状态 " + matchInfo.getMatchState());
			// 首次收到比赛状态时订阅比赛
			if (!subscribed) {
				// Set before the request is sent, so a second event arriving before any reply does
				// not subscribe again.
				subscribed = true;
				LogUtil2.debug("开始订阅比赛 " + matchInfo.getMatchid());
				subscribeMatchState(matchInfo.getMatchid());
			}

			refreshMatchInfo();

			// Updates the coin texts only when the event carries both gold and jindou.
			if (!TextUtils.isEmpty(matchInfo.getGold())
					&& !TextUtils.isEmpty(matchInfo.getJindou())) {

				updateMoney(matchInfo.getGold(), matchInfo.getJindou());
			}

		} else {
			// Any non-zero code closes the screen. Code 102 shows a reset message, and every other
			// code shows the game-timeout message.
			if (event.getResponseCode() == 102) {
				ToastUtil2.getInstance().showCenterLayoutToast(
						getString(R.string.TxtHorseResetInfo));
			} else {
				ToastUtil2.getInstance().showCenterLayoutToast(
						getString(R.string.TxtRaceTrackGameOutTime));
			}
			finish();
		}

	}

	@Override
	public void handleHorseMatchGetRank(ALXmppEvent event) {

		super.handleHorseMatchGetRank(event);

		if (event.getResponseCode() == 0) {
			@SuppressWarnings("unchecked")
			ArrayList<HorseRankDetail> horseRanks = (ArrayList<HorseRankDetail>) event
					.getData();
			if (horseRanks != null) {
				rankList.addAll(horseRanks);
				horseRanks.clear();
				rankAdapter.notifyDataSetChanged();
			}

			// getStrData1 carries the text for the club rank label, and it is left unchanged when
			// empty.
			String rate = event.getStrData1();
			if (!TextUtils.isEmpty(rate)) {

				clubRankText.setText(rate);
			}
		}

		// When no more pages exist, both the more button and the no-more text are hidden.
		if (event.getBoolean()) {// 有更多
			showView(rankMoreButton);
			goneView(rankNoMoreText);
		} else {// 没有更多
			goneView(rankMoreButton);
			goneView(rankNoMoreText);
		}

		if (rankList.size() == 0) {
			goneView(rankNoMoreText);
			goneView(rankMoreButton);
			showView(rankEmptyHint);
		} else {
			goneView(rankEmptyHint);
		}

		goneView(rankProgress);

	}

	@Override
	public void handleHorseMatchTakeStakenResult(ALXmppEvent event) {
		super.handleHorseMatchTakeStakenResult(event);
		dismissLoadingProgress();

		// Codes 101 to 104 each map to a toast, and any other non-zero code reuses the 103
		// message. Only code 0 changes the match data.
		switch (event.getResponseCode()) {
		case 0:
			stakeResult = (HorseMatchStakeinResult) event.getData();

			setBackgroundRes(selectedMarkId, R.drawable.horse_down_selection);

			/* 请求一波更新，然后刷新界面 */
			if (matchInfo != null) {
				// Asks the server for fresh state while applying the stake reply locally at once,
				// so the odds and user counts update without waiting for that reply.
				requestMatchStateRefresh();
				// 投注后房间的数据
				matchInfo.setMyhorse(stakeResult.getMyhorse());
				matchInfo.setStake(stakeResult.getStake());
				matchInfo.setHorseDetail(stakeResult.getHorseDetail());
				refreshMatchInfo();
			}
			if (!TextUtils.isEmpty(matchInfo.getGold())
					&& !TextUtils.isEmpty(matchInfo.getJindou())) {

				updateMoney(matchInfo.getGold(), matchInfo.getJindou());
			}

			break;
		case 101:
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.TxtRaceTrackBetFailForOnlyBetOne));

			break;
		case 102:
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.TxtRaceTrackBetFailForlessCoin));
			break;
		case 103:
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.TxtRaceTrackBetFailFor103));
			break;
		case 104:
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.TxtRaceTrackAddOrgFirst));

			break;

		default:
			ToastUtil2.getInstance().showCenterLayoutToast(
					getString(R.string.TxtRaceTrackBetFailFor103));
			break;
		}

		// Cleared for every response code, so the player can bet again after a rejected stake.
		betPending = false;
	}

	public synchronized boolean isOddsRefreshing() {
		return oddsRefreshing;
	}

	public synchronized void setOddsRefreshing(boolean oddsRefreshing) {
		this.oddsRefreshing = oddsRefreshing;
	}

	/** 是否在比赛的状态 */
	private synchronized boolean isRacing() {
		return racing;
	}

	private synchronized void setRacing(boolean racing) {

		this.racing = racing;
	}

	/**
	 * Starts the race once per running state. It does nothing when a race is already marked as
	 * running, when no match data has arrived, or when the match is not running.
	 */
	private void startRace() {
		if (isRacing()) {
			LogUtil2.debug("已经开始跑了");
			return;
		}
		/* 获得比赛的详细信息 ，是否可以开始跑 */
		if (matchInfo == null) {
			LogUtil2.debug("还木有比赛信息");
			return;
		}

		if (matchInfo.getMatchState() != HorseMatchState.STATE_RUNNING) {
			LogUtil2.debug("比赛都没开始跑 ！当前状态为 " + matchInfo.getMatchState());
			return;
		}

		setRacing(true);

		LogUtil2.debug(matchInfo.getLefttime() + " 后比赛结束");

		runningSelected1.setBackgroundResource(R.drawable.horse_down_unselection);
		runningSelected2.setBackgroundResource(R.drawable.horse_down_unselection);
		runningSelected3.setBackgroundResource(R.drawable.horse_down_unselection);
		// Marks the running-view marker for the player's horse number, 1 to 3. With no bet the
		// value is -1 and all three stay unselected.
		if (matchInfo.getMyhorse() != -1) {
			switch (matchInfo.getMyhorse()) {
			case 1:
				runningSelected1.setBackgroundResource(R.drawable.horse_down_selection);
				break;
			case 2:
				runningSelected2.setBackgroundResource(R.drawable.horse_down_selection);
				break;
			case 3:
				runningSelected3.setBackgroundResource(R.drawable.horse_down_selection);
				break;
			}
		}

		// 关闭对话框
		if (betDialog != null) {
			betDialog.dismiss();
		}

		// Clears any leftover animations and posted race callbacks before new ones start.
		resetHorseAnimations();

		goneView(endLine);

		showView(horseLayout1);
		showView(horseLayout2);
		showView(horseLayout3);
		// Adds a static grass image to the tree container. showTreeAnimation later removes it with
		// removeAllViews when the moving scenery starts.
		addGrassView();
		goStepImage.setBackgroundResource(R.drawable.horse_3);
		boolean hasLongTime = true;

		// With lefttime 20 the countdown image and start line appear and slideTask runs after 1000
		// ms. With lefttime 10 the horses start at once.
		if ((int) matchInfo.getLefttime() < 15) {// 小于十五秒的状态
			hasLongTime = false;
		}
		/* 1具体的动画表现 */
		if (hasLongTime) {
			showView(goStepImage);
			showView(startLine);
			handler.postDelayed(slideTask, countdownInterval);

		} else {
			goneView(goStepImage);
			goneView(startLine);
			runHorseAnimations();
		}
	}

	/**
	 * Turns the server's remaining seconds into one finish time per place, so the winner crosses
	 * first. Up to 5 seconds each horse gets a single accelerating slide. Above 5 seconds each
	 * horse shakes in place before a delayed run. In both cases the finish task is scheduled from
	 * the winner's time.
	 */
	final void runHorseAnimations() {
		showViewDelayed(runningHorse1);
		showViewDelayed(runningHorse2);
		showViewDelayed(runningHorse3);
		int resultTime = 0;
		boolean isLongRace = false;
		int stopDelayTime = 0;
		long baseTimeLeft = (int) matchInfo.getLefttime();
		float leftTime = baseTimeLeft;
		float middileTime = baseTimeLeft;
		float rightTime = baseTimeLeft;
		// The division is on the long value, so fractions are dropped. For 5 seconds left the
		// times are 2, 3 and 5, the else branch makes them 2, 4 and 5, and stopDelayTime is
		// (int)1.5 * 1000 = 1000, so the finish task runs at 1800 ms.
		if (baseTimeLeft <= 5) {
			isLongRace = false;

			leftTime = baseTimeLeft / 2;
			middileTime = baseTimeLeft * 2 / 3;
			rightTime = baseTimeLeft;

			if (leftTime > middileTime) {

			} else {// 拉开三匹马的时间差，依次加1秒钟

				// When the first horse's time is not above the second's, the second finishes one
				// second later and the third one second after that.
				middileTime = middileTime + 1.0f;
				rightTime = middileTime + 1.0f;
			}

			/* 确保最短的时间不为0 */
			leftTime = Math.abs(leftTime == 0 ? 0.5f : leftTime);
			middileTime = Math.abs(middileTime);
			rightTime = Math.abs(rightTime);

			stopDelayTime = (int) (3.0f * leftTime / 4) * 1000;

			/* 第一名的马 */
			int firstId = matchInfo.getFirstId();
			switch (firstId) {
			case 1:
				animateViewByDuration(horseLayout1, leftTime);
				break;
			case 2:
				animateViewByDuration(horseLayout2, leftTime);
				break;
			case 3:
				animateViewByDuration(horseLayout3, leftTime);
				break;
			}

			/* 第二名的马 */
			int secondId = matchInfo.getSecondId();
			switch (secondId) {
			case 1:
				animateViewByDuration(horseLayout1, middileTime);
				break;
			case 2:
				animateViewByDuration(horseLayout2, middileTime);
				break;
			case 3:
				animateViewByDuration(horseLayout3, middileTime);
				break;
			}

			/* 第三名的马 */
			int thirdId = matchInfo.getThirdId();
			switch (thirdId) {
			case 1:
				animateViewByDuration(horseLayout1, rightTime);
				break;
			case 2:
				animateViewByDuration(horseLayout2, rightTime);
				break;
			case 3:
				animateViewByDuration(horseLayout3, rightTime);
				break;
			}
		} else {
			// For 30 seconds left the finish times are 15, 20 and 30 seconds, and stopDelayTime is
			// 15000, so the finish task runs at 15800 ms.
			isLongRace = true;

			/* 第一名从起点到终点的时间 */
			leftTime = baseTimeLeft / 2;
			/* 第二名从起点到终点的时间 */
			middileTime = baseTimeLeft * 2 / 3;
			/* 第三名从起点到终点的时间 */
			rightTime = baseTimeLeft;

			// For leftTime 15 this is 3 * 15 / 5 * 1000 = 9000 ms. The winner's run then starts at
			// 8000 ms and lasts leftTime + 1, which is 16 seconds.
			long firstStopOpenDelayTime = (long) (3.0f * leftTime / 5 * 1000);

			stopDelayTime = 1000 * (int) leftTime;

			/* 第一名的马 */
			int firstId = matchInfo.getFirstId();
			switch (firstId) {
			case 1:
				createRandomRunAnimation(horseLayout1, leftTime + 1.0f,
						firstStopOpenDelayTime - 1000);
				break;
			case 2:
				createRandomRunAnimation(horseLayout2, leftTime + 1.0f,
						firstStopOpenDelayTime - 1000);
				break;
			case 3:
				createRandomRunAnimation(horseLayout3, leftTime + 1.0f,
						firstStopOpenDelayTime - 1000);
				break;
			}

			// Adds middileTime - 3 * leftTime / 4 to the millisecond delay. For 30 seconds left
			// that is 9000 + (20 - 11.25), truncated to 9008 ms.
			long secondStopOpenDelayTime = (long) (firstStopOpenDelayTime + (middileTime
					- 3.0f * leftTime / 4));
			/* 第二名的马 */
			int secondId = matchInfo.getSecondId();
			switch (secondId) {
			case 1:
				createRandomRunAnimation(horseLayout1, middileTime, secondStopOpenDelayTime);
				break;
			case 2:
				createRandomRunAnimation(horseLayout2, middileTime, secondStopOpenDelayTime);
				break;
			case 3:
				createRandomRunAnimation(horseLayout3, middileTime, secondStopOpenDelayTime);
				break;
			}

			// For 30 seconds left this is (30 - 20) + 9008 = 9018 ms.
			long thirdStopOpenDelayTime = (long) (rightTime - middileTime + secondStopOpenDelayTime);
			/* 第三名的马 */
			int thirdId = matchInfo.getThirdId();
			switch (thirdId) {
			case 1:
				createRandomRunAnimation(horseLayout1, rightTime, thirdStopOpenDelayTime);
				break;
			case 2:
				createRandomRunAnimation(horseLayout2, rightTime, thirdStopOpenDelayTime);
				break;
			case 3:
				createRandomRunAnimation(horseLayout3, rightTime, thirdStopOpenDelayTime);
				break;
			}

		}

		goneView(endLine);
		if (isLongRace) {
			// Only long races post RacetrackViewRunnable for the start line, and it runs 200 ms
			// after this call.
			delayedHorseStart(startLine, 3.0f * leftTime / 4 * 1000);
		}

		/* 结束时间 */
		resultTime = 800 + stopDelayTime;
		// RacetrackAnimationTask runs when the winner's stop delay ends, 800 ms before
		// raceFinishTask.
		scheduleRaceTick(stopDelayTime);

		/* 背景动画 */
		showTreeAnimation();

		handler.postDelayed(raceFinishTask, resultTime);

	}

	/* 结束 */
	private void stopRacing() {
		// Cancels the pending finish, resets the horses and stops the odds timer. finish and
		// refreshMatchInfo use it.
		handler.removeCallbacks(raceFinishTask);

		resetHorseAnimations();
		stopOddsRefresh();
	}

	private void delayedHorseStart(ImageView imageView, float time) {
		handler.postDelayed(new RacetrackViewRunnable(this, imageView), 200);

		return;
	}

	private void scheduleRaceTick(int duration) {
		handler.postDelayed(new RacetrackAnimationTask(this), duration);
	}

	/**
	 * Slides a view from its own position across one full parent width. The duration is given in
	 * seconds, so 2.5 gives 2500 ms, and the set shares an accelerate-decelerate curve.
	 */
	private AnimationSet createAccelerateAnimation(float duration) {

		AnimationSet animationSet = new AnimationSet(true);

		// 从起点到终点的滑动

		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				1.f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0f);
		translateAnimation.setDuration((long) (duration * 1000));
		animationSet.addAnimation(translateAnimation);

		// 加速移动的差值器
		animationSet.setInterpolator(new AccelerateDecelerateInterpolator());

		return animationSet;
	}

	/**
	 * Moves a view one parent width to the left every 500 ms and restarts without end, which makes
	 * the scenery loop. clearAnimation is the only stop.
	 */
	final AnimationSet createLoopAnimation() {

		AnimationSet animationSet = new AnimationSet(true);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				-1.f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0f);
		translateAnimation.setDuration(500);

		translateAnimation.setRepeatCount(Animation.INFINITE);
		translateAnimation.setRepeatMode(Animation.RESTART);

		animationSet.addAnimation(translateAnimation);
		animationSet.setInterpolator(new LinearInterpolator());

		return animationSet;
	}

	/**
	 * The same leftward slide as the loop animation, played once for 500 ms with no repeat.
	 */
	final AnimationSet createScrollAnimation() {

		AnimationSet animationSet = new AnimationSet(true);

		// 从起点到终点的滑动

		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				-1.f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0f);
		translateAnimation.setDuration(500);
		animationSet.addAnimation(translateAnimation);

		animationSet.setInterpolator(new LinearInterpolator());

		return animationSet;
	}

	/**
	 * Attaches AnimationEndListener before starting, so the listener sees the start and end of
	 * this animation.
	 */
	private void startViewAnimation(View view, AnimationSet animation) {
		animation.setAnimationListener(new AnimationEndListener(this, view));
		view.startAnimation(animation);
	}

	/**
	 * Posts BackgroundAnimationStarter for the view after 100 ms.
	 */
	private void showViewDelayed(View view) {
		handler.postDelayed(new BackgroundAnimationStarter(this, view), 100);
	}

	/**
	 * Attaches ViewSettleListener to the accelerating slide before it starts.
	 */
	private void animateViewByDuration(View view, float time) {
		AnimationSet animation = createAccelerateAnimation(time);
		animation.setAnimationListener(new ViewSettleListener(this, view));
		view.startAnimation(animation);
	}

	/**
	 * Combines a shake with a delayed forward run. The set does not share an interpolator, so each
	 * child keeps its own timing. Both children start together when the set starts, and timeOffest
	 * holds back only the forward run.
	 */
	private AnimationSet createRandomRunAnimation(View target, float time,
			long timeOffest) {

		AnimationSet animationSet = new AnimationSet(false);

		Random random = new Random();

		TranslateAnimation translationBack = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0.1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0f);

		// A random shake length from 500 to 599 ms. With 7 repeats in reverse mode there are 8
		// passes, so a 550 ms shake lasts 4400 ms.
		int duration = random.nextInt(100) + 500;
		LogUtil2.debug("往返时长" + duration);
		// 原地往返的晃动
		translationBack.setDuration(duration);
		translationBack.setRepeatCount(7);

		translationBack.setRepeatMode(TranslateAnimation.REVERSE);

		translationBack.setFillAfter(true);
		animationSet.addAnimation(translationBack);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				0f);

		// Only whole seconds are used, so 16.5 seconds gives 16000 ms.
		translateAnimation.setDuration(1000 * (int) time);
		translateAnimation.setStartOffset(timeOffest);
		LogUtil2.debug("延迟多久开炮 " + timeOffest + " 速度如何 " + 1000 * (int) time
				+ " 重复多少次 " + 5000 / duration);

		animationSet.addAnimation(translateAnimation);

		// ViewRevealListener is attached to the forward run alone, not to the shake or the whole
		// set.
		translateAnimation
				.setAnimationListener(new ViewRevealListener(this, target));

		target.startAnimation(animationSet);
		return animationSet;
	}

	/**
	 * Returns the running view to its start: it stops the frame animations, clears the slides,
	 * sets new animation-list backgrounds and removes the finish and countdown callbacks. It needs
	 * the running section inflated, because it touches those views directly.
	 */
	final void resetHorseAnimations() {
		AnimationDrawable horseAnimation = (AnimationDrawable) runningHorse1
				.getBackground();
		if (horseAnimation != null) {
			horseAnimation.stop();
		}

		horseAnimation = (AnimationDrawable) runningHorse2.getBackground();
		if (horseAnimation != null) {
			horseAnimation.stop();
		}
		horseAnimation = (AnimationDrawable) runningHorse3.getBackground();
		if (horseAnimation != null) {
			horseAnimation.stop();
		}

		// 原点停止动画
		horseLayout1.clearAnimation();
		horseLayout2.clearAnimation();
		horseLayout3.clearAnimation();

		// The standing frames are replaced at once by the animation lists on the next three lines,
		// so the animation lists are what the horses end with.
		runningHorse1.setBackgroundResource(R.drawable.horse_1_0);
		runningHorse2.setBackgroundResource(R.drawable.horse_2_0);
		runningHorse3.setBackgroundResource(R.drawable.horse_3_0);

		runningHorse1.setBackgroundResource(R.anim.horse1_anim);
		runningHorse2.setBackgroundResource(R.anim.horse2_anim);
		runningHorse3.setBackgroundResource(R.anim.horse3_anim);

		startLine.clearAnimation();
		endLine.clearAnimation();

		handler.removeCallbacks(raceFinishTask);
		handler.removeCallbacks(slideTask);

		countdownStep = 0;

		clearTreeAnimation();

	}

	/**
	 * Colors everything after the first ':' through the end of the text. For "Bet:300" the span
	 * starts at index 4, and text with no ':' is colored from index 0.
	 */
	private void highlightStakeText(TextView textView) {
		String orignalText = textView.getText().toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(orignalText);
		builder.setSpan(
				new ForegroundColorSpan(Color.parseColor("#fffc00")),
				orignalText.indexOf(":") + 1, orignalText.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textView.setText(builder);
	}

	/**
	 * Replaces the scenery. Old animations are cleared and the container is emptied, which also
	 * removes the static grass, and a new looping grass image is added. The second image is set up
	 * by imageSetupTask after treeDelay.
	 */
	private void showTreeAnimation() {
		if (treeImage != null) {
			treeImage.clearAnimation();
		}

		if (treeImage2 != null) {
			treeImage2.clearAnimation();
		}

		if (treeContainer != null) {

			treeContainer.removeAllViews();
		}

		treeImage = new ImageView(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		treeImage.setBackgroundResource(R.drawable.horse_cao);
		// The view starts gone, and showAnimated makes it visible in the same step as its
		// animation starts.
		treeImage.setVisibility(View.GONE);
		treeImage.setLayoutParams(lp);
		if (treeContainer != null) {
			treeContainer.addView(treeImage);
		}
		showAnimated(treeImage, createLoopAnimation());
		// 停顿一下过渡

		handler.postDelayed(imageSetupTask, treeDelay);
	}

 
	/**
	 * Stops both scenery images, empties the container and cancels a pending imageSetupTask, so no
	 * second image is added after a reset.
	 */
	private void clearTreeAnimation() {
	
		if(treeImage != null) {
			treeImage.clearAnimation() ; 
		}
		
		if(treeImage2 != null) {
			treeImage2.clearAnimation() ; 
		}
		
		if(  treeContainer != null) {
			
			treeContainer.removeAllViews() ;
		}
		handler.removeCallbacks(imageSetupTask) ; 
	}

	public void showAnimated(View view, AnimationSet animationSet) {
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animationSet);
	}

	private void addGrassView() {

		// Uses App.ctx rather than this activity as the view's context.
		ImageView grassView = new ImageView(App.ctx);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		grassView.setBackgroundResource(R.drawable.horse_cao);

		grassView.setLayoutParams(lp);
		if (treeContainer != null) {
			treeContainer.addView(grassView);
		}

	}

	@Override
	public void handleXmppConnectionEstablished() {
		super.handleXmppConnectionEstablished();
		// Asks for the match state again after every login. The subscription follows from the
		// response, because handleXmppConnectionLost cleared the subscribed flag.
		requestMatchState();
		LogUtil2.debug("登陆成功，开始订阅比赛信息");

	}

	@Override
	public void handleXmppConnectionLost() {
		super.handleXmppConnectionLost();
		// Clearing the flag makes the next successful state event send a new subscription.
		subscribed = false;
		LogUtil2.debug("连接丢失，取消订阅比赛信息");
	}

	/**
	 * Default bet limits, which handleGetHorseMatchStatus replaces with the server's minMoney and
	 * maxMoney.
	 */
	private int minBet = 100;// 最低投注
	int maxBet = 100000;// 最大投注
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> horseDrawables = new HashMap<Integer, Integer>();
	private ViewClickListener clickListener = new RacetrackClickHandler(this);

	private synchronized void startOddsRefresh() {
		// The flag stops a second timer from being posted while one is already waiting.
		if (this.isOddsRefreshing()) {
			LogUtil2.debug("赔率刷新任务已经启动");
			return;
		}
		LogUtil2.debug("开始刷新赔率任务");
		setOddsRefreshing(true);
		handler.postDelayed(oddsRefreshTask, oddsRefreshInterval);
	}

	final synchronized void stopOddsRefresh() {
		// Clears the flag before removing the callback, so a later startOddsRefresh can post the
		// task again.
		setOddsRefreshing(false);
		handler.removeCallbacks(oddsRefreshTask);
		LogUtil2.debug("停止刷新赔率任务");
	}

	/**
	 * Needs matchInfo to be set. Unlike requestMatchState it does not check App.isSendDataEnable()
	 * and shows no loading progress.
	 */
	final void requestMatchStateRefresh() {
		if (TalreraService.adapter != null) {

			TalreraService.adapter.xmppRequestHorseMatchState(orgId,
					matchInfo.getMatchid());
		}
	}

	private void updateMoney(String myGold, String myYinBi) {
		myGoldText.setText(myGold);
		myYinbiText.setText(myYinBi);

	}

	/**
	 * Posts the delayed starter for each of the three betting horses.
	 */
	private void startBettingAnimations() {

		showViewDelayed(bettingHorse1);
		showViewDelayed(bettingHorse2);
		showViewDelayed(bettingHorse3);

	}

	/**
	 * Needs the betting section inflated, because it reads the horses' backgrounds directly.
	 */
	private void stopBettingAnimations() {

		AnimationDrawable horseAnimation = ((AnimationDrawable) bettingHorse1.getBackground());
		if (horseAnimation != null) {
			horseAnimation.stop();
		}
		horseAnimation = ((AnimationDrawable) bettingHorse2.getBackground());
		if (horseAnimation != null) {
			horseAnimation.stop();
		}
		horseAnimation = ((AnimationDrawable) bettingHorse3.getBackground());
		if (horseAnimation != null) {
			horseAnimation.stop();
		}
	}

	@Override
	public void handleUpdateLocalMoneyEvent() {
		super.handleUpdateLocalMoneyEvent();
		// Reloads both coin texts from App.myVcard whenever the local balance changes.
		updateMoney(App.myVcard.getMyGold(), App.myVcard.getMyYuanbao());
	}

	@Override
	public void handleGetHorseMatchStatus(ALXmppEvent event) {
		super.handleGetHorseMatchStatus(event);
		
		// Changes the limits used by confirmBet at once. The hint of a bet dialog that is already
		// built keeps its old numbers.
		HorseStatus horseStatus = (HorseStatus)event.getData() ; 
		minBet = horseStatus.minMoney ; 
		maxBet = horseStatus.maxMoney ; 
		
	}

}
