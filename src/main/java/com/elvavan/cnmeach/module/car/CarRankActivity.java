/*
 * Drives a screen with two swipeable leaderboard pages and a panel for the player's own car: its
 * rank, score, level, fuel, elapsed driving time and an animated car picture. Each data request
 * goes out as a broadcast Intent, and the matching handle override reacts to the reply event,
 * storing the results in carList, speedPassionList, mileageRankList and myCar before updating
 * views. The isShowF1View flag records which page is shown; it decides which list is reloaded
 * after refuelling and whether the repeating avatar refresh keeps running. One Handler drives two
 * timers: a one-second cycle that reloads first-page avatars, and a per-second ticker that
 * advances the driving time while the car runs.
 */
package com.elvavan.cnmeach.module.car;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;
import com.elvavan.cnmeach.common.util.image.ImageLoadTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.mall.AllMallMainActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.dalrira.Car;
import net.dalrira.MyCar;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * The screen's content is laid out by setupContentView from onCreate. Request replies reach the
 * handle overrides further down, each of which first checks that the event type matches the
 * request it expects.
 */
public class CarRankActivity  extends TitleBarActivity{

	/**
	 * These codes are compared with the reply's response code in handleUpgradeCar and with the
	 * reply's int data in handleCarAddOil. Only 101 to 103 are checked for refuelling; 104 and 999
	 * are checked only for upgrades.
	 */
	public static final int UPGRADE_ERROR_999 = 999;
	public static final int UPGRADE_ERROR_101 = 101;
	public static final int UPGRADE_ERROR_102 = 102;
	public static final int UPGRADE_ERROR_103 = 103;
	public static final int UPGRADE_ERROR_104 = 104;
	/**
	 * showUpgradeDialog refuses any car whose level is at or above this value.
	 */
	public static final int MAX_GRADE = 11;// 最大车等级

	private TextView rankText;// 车排名
	private TextView scoreText;// 车分数
	private TextView levelText;// 车等级
	TextView speedText;
	TextView mileageText;
	TextView carTimeText;
	private TextView leftGasText;
	private TextView myRankText;// 车手排名

	private TextView noCarHintText;
	private ImageView duimianF1Icon;// 队面F1
	private ImageView speedListIcon;// 速度榜

	private ImageView carImage;// 车框背景
	private ImageView postFootLight;
	private ImageView preFootLight;
	private ImageView postHeaderLight;
	private ImageView preHeaderLight;
	private ImageView fuelIcon;// 车状态显示图片

	PullRefreshAndLoadMoreNewView duimianRankList;
	PullRefreshAndLoadMoreNewView speedRankList;

	private ListView speedListView;
	private View speedTopView;
	private ProgressBar oilProgressBar;// 燃油值


	private ViewPager viewPager;
	RankAdapter rankAdapter; // viewpager页adapter

	DuimianF1Adapter duimianF1Adapter;
	private SpeedPassionAdapter speedPassionAdapter;// 速度榜adapter

	private RelativeLayout rankRow1;
	private RelativeLayout rankRow2;
	private RelativeLayout rankRow3;
	private RelativeLayout rankInfoLayout;// 排名
	private LinearLayout myInfoLayout1;// 自己在排行榜中信息
	private LinearLayout myInfoLayout2;// 自己在排行矩中信息

	private LinearLayout carInfoLayout;
	private LinearLayout speedInfoLayout;

	private AutoBgButton closeButton;
	private AutoBgButton mallButton;// 商城按钮
	private AutoBgButton upgradeButton;
	private ImageView carInfoButton;

	private NetworkedCacheableImageView headImage1;// 榜1头像
	private NetworkedCacheableImageView headImage2;// 榜2头像
	private NetworkedCacheableImageView headImage3;// 榜3头像

	private TextView timeOrAddrText;
	private TextView rankMileageText1;// 里程
	private TextView rankMileageText2;// 里程
	private TextView rankMileageText3;// 里程

	/**
	 * Page order matters: index 0 is the F1 page and index 1 the speed page, matching
	 * setCurrentItem in onClick and the positions tested in onPageSelected.
	 */
	private List<View> pageViews = new ArrayList<View>(); // viewpager里所有页面的集合
	private final int pageSize = 20;

	/**
	 * Shared with DuimianF1Adapter, so every change here must be followed by notifyDataSetChanged.
	 * It is cleared when a reply carries start index 0, appended to on later pages, and edited in
	 * place by car change notices. Load-more requests stop once it holds 100 entries.
	 */
	List<Car> carList = new ArrayList<Car>();
	/**
	 * Shared with SpeedPassionAdapter. It follows the same rule as carList: it is cleared on a
	 * first-page reply and appended to afterwards.
	 */
	private List<Car> speedPassionList = new ArrayList<Car>();// 激情速度榜
	/**
	 * Replaced as a whole by each last-week mileage reply. updateTopRankings reads only its first
	 * three entries.
	 */
	private List<Car> mileageRankList = new ArrayList<Car>();
	/**
	 * Replaced by data1 of every F1 or speed ranking reply, so it can become null. refreshCarState
	 * handles that case by switching to the no-car layout.
	 */
	MyCar myCar = new MyCar();// 玩家的车
	/**
	 * Sent unchanged as the "timeline" extra of the mileage request.
	 */
	private String timeline = "";
	/**
	 * Holds the change type of the latest car change notice. The value "timelimit" makes that
	 * handler run the daily time-limit prompt check.
	 */
	private String changeType = "";// 车变化方式


	/**
	 * Created while the activity is being constructed, so it posts to that thread's looper. It
	 * runs both refreshRunnable and speedRefreshRunnable.
	 */
	Handler handler = new Handler();
	/**
	 * Set true by the F1 tab and false by the speed tab. refreshRunnable stops its cycle when this
	 * is false, and updateCarInfo uses it to pick which of the two "my info" strips is shown.
	 */
	public boolean isShowF1View = true;

	/**
	 * Key in App.settings for the formatted date of the last time-limit toast. The toast is shown
	 * only when today's formatted date differs from the stored one, which limits it to once per
	 * day.
	 */
	private  String dailyPromptKey = "my_date_key";

	/**
	 * Base limit of 3600 seconds. onCreate raises it by famous level: level 1 gives 3780, level 2
	 * gives 3960 and level 3 gives 4140. It is compared with the car's elapsed time for the stop
	 * icon, the ticker and the daily prompt.
	 */
	int runLimitSeconds = 3600;// 车可行驶限制时间,秒
	/**
	 * Seeded from myCar.getTimed() in updateCarInfo and then advanced by one each second by
	 * speedRefreshRunnable while the car runs.
	 */
	int elapsedSeconds = 0;// 已行驶时间，秒

	/**
	 * The views are built before the limit is adjusted, and the limit bonus is fixed for the
	 * activity's lifetime. For example, famous level 2 adds 6 * 60 = 360, giving 3960 seconds; any
	 * other level keeps 3600.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupContentView(null);
		if(App.myVcard.getFamouslevel() == 1){
			runLimitSeconds = runLimitSeconds + 3 * 60;
		}else if(App.myVcard.getFamouslevel() == 2){
			runLimitSeconds = runLimitSeconds + 6 * 60;
		}else if(App.myVcard.getFamouslevel() == 3){
			runLimitSeconds = runLimitSeconds + 9 * 60;
		}
		enableSlidFinish(false);
	}

	/**
	 * onPrepareAction runs on every start, so each return to the foreground subscribes to car
	 * notices again and reloads the first F1 page.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		onPrepareAction();
	}

	/**
	 * This undoes the subscription that onPrepareAction sends on each start, but it is sent only
	 * once, when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unsubscribeCarNotice();// 取消车信息订阅
	}

	/**
	 * The activity is registered under its simple class name, the same name onLoadFinished
	 * compares with App.getCurrentActivityName(). initViews must come after addContentLayout,
	 * because its findViewById calls need the inflated layout.
	 */
	void setupContentView(View contentView) {
		App.registerActivity(this, getClass().getSimpleName());
		addContentLayout(R.layout.car_rank_layout);
		hideTitleBar();
		initViews();
	}

	/**
	 * Subscribes to car notices first and then requests the first F1 page. Replies arrive in
	 * handleSetSubscribeCarNotice and handleGetDuimianF1Data.
	 */
	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();
		subscribeCarNotice();// 订阅车信息
		requestDuimianF1Data(true);
	}

	private void subscribeCarNotice(){
		Intent intent = new Intent(Events.ACTION_REQUEST_TO_SET_SUBSCRIBE_CAR_NOTICE);
		sendBroadcast(intent);
	}

	/**
	 * Sends nothing, and shows no spinner, when App.isSendDataEnable() is false. A refresh resets
	 * the list's startIndex to 0, so the reply handler sees page one and clears carList. A
	 * load-more sends whatever startIndex the list view holds, since this method does not advance
	 * it. Both request 20 rows.
	 */
	private void requestDuimianF1Data(boolean isRefresh) {
		if(App.isSendDataEnable()){
			showLoadingProgress();
			if(isRefresh){
				Intent intent = new Intent(Events.ACTION_REQUEST_TO_GET_DUIMIAN_F1_DATA);
				// This reset must happen before the reply arrives, because handleGetDuimianF1Data
				// tests getStartIndex() == 0 to decide whether to clear carList.
				duimianRankList.startIndex = 0;
				intent.putExtra("start", "" + duimianRankList.startIndex);
				intent.putExtra("count", "20");
				sendBroadcast(intent);
			} else {
				// The cap of 100 rows equals five pages of 20; at or above it, load-more sends no
				// request.
				if (carList == null || carList.size() >= 100) {
					return;// 超过100直接返回
				}
				Intent intent = new Intent(Events.ACTION_REQUEST_TO_GET_DUIMIAN_F1_DATA);
				intent.putExtra("start", "" + duimianRankList.startIndex);
				intent.putExtra("count", "20");
				sendBroadcast(intent);
			}
		}
	}

	/**
	 * Requests a page of the speed list and then the last-week mileage list. The two replies fill
	 * different parts of page two: the rows below, and the top-three header.
	 */
	final void requestSpeedPassionList() {
		if(App.isSendDataEnable()){
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_TO_GET_SPEED_PASSION_LIST);
			intent.putExtra("start", "" + speedRankList.startIndex);
			intent.putExtra("count", "20");
			sendBroadcast(intent);
			requestMileageList();
		}
	}

	// 请求上周里程数据
	private void requestMileageList(){
		// The reply goes to handleGetlastWeekTotalMileageList, which replaces mileageRankList and
		// refills the top-three header.
		if(App.isSendDataEnable()){
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_TO_GET_LAST_WEEK_TOTAL_MILEAGE_LIST);
			intent.putExtra("timeline", timeline);
			sendBroadcast(intent);
		}
	}

	/**
	 * Counterpart of subscribeCarNotice, sent from onDestroy.
	 */
	private void unsubscribeCarNotice(){
		Intent intent = new Intent(Events.ACTION_REQUEST_TO_SET_UNSUBSCRIBE_CAR_NOTICE);
		sendBroadcast(intent);
	}
	// 通知头像角标车的变化
	private void notifyUserCarChange(){
		// Sent after a car change notice has been applied to carList, so other listeners can
		// update car badges on avatars.
		Intent intent = new Intent(Events.ACTION_REQUEST_TO_USER_CAR_CHANGE_NOTICE);
		sendBroadcast(intent);
	}

	/**
	 * Asks for refuelling of the player's car, passing its gas type string. The outcome arrives in
	 * handleCarAddOil.
	 */
	final void addOil() {
		Intent intent = new Intent(Events.ACTION_REQUEST_TO_SET_CAR_ADD_OIL);
		intent.putExtra("gastype", String.valueOf(myCar.getcGastye()));
		sendBroadcast(intent);
	}

	/**
	 * Requests an upgrade of the car identified by myCar.getcId() to the level in
	 * myCar.getuNext(). handleUpgradeCar dismisses the spinner shown here and reports the result.
	 */
	final void upgradeCar() {
		showLoadingProgress();
		Intent intent = new Intent(Events.ACTION_REQUEST_TO_UPGRADE_CAR);
		intent.putExtra("sadid", myCar.getcId());
		intent.putExtra("level", "" + myCar.getuNext());
		sendBroadcast(intent);
	}


	/**
	 * Both pages must be inflated and added to pageViews before the adapter is built from them,
	 * because those pages create the list views and adapters that the reply handlers use later.
	 */
	private void initViews() {
		closeButton = (AutoBgButton) findViewById(R.id.btn_close);
		closeButton.setOnClickListener(this);

		carInfoButton=(ImageView) findViewById(R.id.btn_car_info);
		carInfoButton.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.vpager);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Adding the F1 page first places it at position 0, which onPageSelected and the tab
		// clicks rely on.
		pageViews.add(createDuimianPage());
		pageViews.add(createSpeedPage());
		rankAdapter = new RankAdapter(pageViews);
		viewPager.setAdapter(rankAdapter);

		duimianF1Icon = (ImageView) findViewById(R.id.iv_duimian_f1);
		duimianF1Icon.setOnClickListener(this);
		speedListIcon = (ImageView) findViewById(R.id.iv_speed_list);
		speedListIcon.setOnClickListener(this);
		upgradeButton = (AutoBgButton) findViewById(R.id.btn_upgrade);
		upgradeButton.setOnClickListener(this);
		mallButton = (AutoBgButton) findViewById(R.id.btn_go_mall);
		mallButton.setOnClickListener(this);

		timeOrAddrText = (TextView) findViewById(R.id.tv_time_or_addr);
		scoreText = (TextView) findViewById(R.id.tv_score);
		rankText = (TextView) findViewById(R.id.tv_ranking);
		levelText = (TextView) findViewById(R.id.tv_level);
		speedText = (TextView) findViewById(R.id.tv_speed);
		mileageText = (TextView) findViewById(R.id.tv_mileage);
		carTimeText = (TextView) findViewById(R.id.tv_my_car_time);
		leftGasText = (TextView) findViewById(R.id.tv_leftgas);
		myRankText = (TextView) findViewById(R.id.tv_my_ranking);
		myInfoLayout1 = (LinearLayout) findViewById(R.id.ll_my_info1);
		myInfoLayout2 = (LinearLayout) findViewById(R.id.ll_my_info2);

		carInfoLayout = (LinearLayout) findViewById(R.id.ll_car_info);
		speedInfoLayout = (LinearLayout) findViewById(R.id.ll_speed_info);
		rankInfoLayout = (RelativeLayout) findViewById(R.id.rl_rank_info);
		carImage = (ImageView) findViewById(R.id.iv_car);
		postFootLight = (ImageView) findViewById(R.id.post_foot_light);
		preFootLight = (ImageView) findViewById(R.id.pre_foot_light);
		postHeaderLight = (ImageView) findViewById(R.id.post_header_light);
		preHeaderLight = (ImageView) findViewById(R.id.pre_header_light);
		fuelIcon = (ImageView) findViewById(R.id.iv_isfuel);
		fuelIcon.setOnClickListener(this);
		oilProgressBar = (ProgressBar) findViewById(R.id.pb_oil);
		noCarHintText = (TextView) findViewById(R.id.tv_no_car_hint);
	}

	// 队面榜
	private View createDuimianPage(){
		 // Load-more stays off until the first reply reports more rows. Item clicks are disabled.
		 // The adapter is given carList itself, so the handlers update rows by editing that list.
		 View page1 = View.inflate(this, R.layout.duimianf1_instant_rank, null);
		 duimianRankList = (PullRefreshAndLoadMoreNewView) page1.findViewById(R.id.lv_car_rank);
		 duimianRankList.updateLoadMoreState(false);
		 duimianRankList.disableItemClick();
		 duimianRankList.setLoadStateListener(rankLoadListener);
		 duimianF1Adapter = new DuimianF1Adapter(carList, this);
		 duimianRankList.setAdapter(duimianF1Adapter);
		 return page1;
	}
	// 激情榜
	private View createSpeedPage(){
		// The top-three header is inflated first, because its rows, avatars and mileage labels are
		// filled later by updateTopRankings and opened by onClick.
		speedTopView = (LayoutInflater.from(this)).inflate(R.layout.speed_passion_list_top_layout, null);
		rankRow1 = (RelativeLayout) speedTopView.findViewById(R.id.rl_ranking1);
		rankRow2 = (RelativeLayout) speedTopView.findViewById(R.id.rl_ranking2);
		rankRow3 = (RelativeLayout) speedTopView.findViewById(R.id.rl_ranking3);
		rankRow1.setOnClickListener(this);
		rankRow2.setOnClickListener(this);
		rankRow3.setOnClickListener(this);
		headImage1 = (NetworkedCacheableImageView) speedTopView.findViewById(R.id.iv_head1);
		headImage2 = (NetworkedCacheableImageView) speedTopView.findViewById(R.id.iv_head2);
		headImage3 = (NetworkedCacheableImageView) speedTopView.findViewById(R.id.iv_head3);
		rankMileageText1 = (TextView) speedTopView.findViewById(R.id.tv_rank_mileage1);
		rankMileageText2 = (TextView) speedTopView.findViewById(R.id.tv_rank_mileage2);
		rankMileageText3 = (TextView) speedTopView.findViewById(R.id.tv_rank_mileage3);

		View page2 = View.inflate(this, R.layout.duimianf1_speed_passion, null);
		speedRankList = (PullRefreshAndLoadMoreNewView) page2.findViewById(R.id.lv_speed_list);
		speedRankList.updateLoadMoreState(false);
		speedListView = speedRankList.getListView();
		speedListView.setDivider(getResources().getDrawable(R.drawable.duim_line));
		// The header is added before setAdapter, which ListView requires on older platform
		// versions; otherwise the header cannot be attached.
		speedListView.addHeaderView(speedTopView);
		speedRankList.setLoadStateListener(speedLoadListener);
		speedPassionAdapter = new SpeedPassionAdapter(speedPassionList, this);
		speedRankList.setAdapter(speedPassionAdapter);
		return page2;
	}

	/**
	 * Pull-to-refresh reloads the F1 list from index 0; reaching the bottom asks for the next page
	 * at the list's current startIndex.
	 */
	private PullRefreshAndLoadMoreNewView.LoadStateListener rankLoadListener = new PullRefreshAndLoadMoreNewView.LoadStateListener() {
		@Override
		public void onRefresh(PullRefreshAndLoadMoreNewView view) {
			requestDuimianF1Data(true);
		}

		@Override
		public void onLoadMore(PullRefreshAndLoadMoreNewView view) {
			requestDuimianF1Data(false);
		}
	};

	/**
	 * Only refresh does anything here. Pulling reloads both the speed list and the mileage header,
	 * and the load-more callback is empty.
	 */
	private PullRefreshAndLoadMoreNewView.LoadStateListener speedLoadListener = new PullRefreshAndLoadMoreNewView.LoadStateListener() {
		@Override
		public void onRefresh(PullRefreshAndLoadMoreNewView view) {
			requestSpeedPassionList();
		}

		@Override
		public void onLoadMore(PullRefreshAndLoadMoreNewView view) {

		}
	};

	/**
	 * Handles tab switching, upgrading, opening the shop, refuelling and opening a top-three user.
	 * Either tab click selects its page, restyles both tab captions and underlines, changes the
	 * layout weights and requests fresh data for that page.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_close:
			finish();
			break;
		case R.id.btn_car_info:
			//车手信息
			WebViewManager.getInstance().gotoPlayMeachActivity("zuojia");
			break;
		case R.id.iv_duimian_f1:// 队面F1
			// setCurrentItem fires onPageSelected only when the page changes. A swipe therefore
			// calls performClick once, and the nested setCurrentItem on the already current page
			// does not loop back.
			viewPager.setCurrentItem(0);
			isShowF1View = true;
			showView(timeOrAddrText);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			duimianF1Icon.setLayoutParams(layoutParams);
			duimianF1Icon.setImageResource(R.drawable.rank_words_f1pre);
			speedListIcon.setImageResource(R.drawable.rank_words);
			findViewById(R.id.iv_duimian_f1_bottom_line).setBackgroundResource(R.drawable.selfpage_line_pitchon);
			findViewById(R.id.iv_speed_list_bottom_line).setBackgroundResource(R.drawable.selfpage_line_notpitchon);
			findViewById(R.id.ll_duimian_f1).setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
			findViewById(R.id.ll_speed_list).setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.5f));
			requestDuimianF1Data(true);
			break;
		case R.id.iv_speed_list:// 速度榜
			viewPager.setCurrentItem(1);
			isShowF1View = false;
			// Cancels any pending avatar refresh, so the one-second F1 cycle stops while the speed
			// page is shown.
			handler.removeCallbacks(refreshRunnable);
			goneView(timeOrAddrText);
			findViewById(R.id.iv_duimian_f1_bottom_line).setBackgroundResource(R.drawable.selfpage_line_notpitchon);
			findViewById(R.id.iv_speed_list_bottom_line).setBackgroundResource(R.drawable.selfpage_line_pitchon);
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
			duimianF1Icon.setLayoutParams(layoutParams2);
			duimianF1Icon.setImageResource(R.drawable.rank_words_f1);
			speedListIcon.setImageResource(R.drawable.rank_words_pre);
			findViewById(R.id.ll_duimian_f1).setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.5f));
			findViewById(R.id.ll_speed_list).setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
			requestSpeedPassionList();
			break;
		case R.id.btn_upgrade:
			showUpgradeDialog();
			break;
		case R.id.btn_go_mall:
			Intent intent = new Intent(this, AllMallMainActivity.class);
			intent.putExtra("isFromUserCenter", true);
			startMyActivity(intent);
			break;
		case R.id.iv_isfuel:
			// An unparseable fuel value counts as 0, which opens the refuel dialog; any other
			// amount makes this click do nothing.
			int leftgas = NumberParseUtil.parseIntOrDefault(myCar.getLeftgas(), 0);
			if(leftgas == 0){
				showAddOilDialog();
			}
			break;
		case R.id.rl_ranking1:
			// Each tag is the jid stored by updateTopRankings. Before the mileage reply arrives
			// the tag is null, and openUserInfo then shows a toast instead of opening a profile.
			openUserInfo((String) rankRow1.getTag());
			break;
		case R.id.rl_ranking2:
			openUserInfo((String) rankRow2.getTag());
			break;
		case R.id.rl_ranking3:
			openUserInfo((String) rankRow3.getTag());
			break;
		default:
			break;
		}
	}

	//加油窗口
	private void showAddOilDialog(){
		// The price is the missing fuel times a unit price chosen by gas type: 100 for "92" and
		// 120 for "95". Any other type leaves the price at 0. From onClick the tank is empty, so a
		// "95" car costs 100 * 120 = 12000, and at 35 left it would cost 65 * 120 = 7800. With
		// enough combined coins a confirm dialog is shown; otherwise a dialog offers recharge.
		int gas = NumberParseUtil.parseIntOrDefault(myCar.getLeftgas(), 0);
		if(gas >= 100){
			ToastUtil2.getInstance().showBottomToast(getString(R.string.string_oil_have_max_hint));
		} else {
			int price = 0 ;
			if("92".equals(myCar.getcGastye())){
				price = (100 - gas) * 100;
			} else if ("95".equals(myCar.getcGastye())) {
				price = (100 - gas) * 120;
			}
			if(CoinUtil.hasEnoughCombinedCoins(price)){
				AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getResources().getString(R.string.home_dialog_title),
						String.format(getString(R.string.string_add_oil_hint), myCar.getcGastye()+ "",price+""), null);
				dialog.setRightButtonTextColor("#ffffff");
				dialog.setRightButtonName(getString(R.string.dialog_accp));
				dialog.setRightKeySelector(R.drawable.dialogbox_button_ok_selector);
				dialog.setRightKeyListener(new AddOilConfirmListener(this, dialog));
				dialog.setLeftButtonTextColor("#000000");
				dialog.setLeftButtonName(getString(R.string.dialog_cancel));
				dialog.setLeftKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialog.setLeftKeyListener(new AddOilCancelListener(this, dialog));
				dialog.showDialog();
			} else {
				AlertDialogUtil dialogUtil = new AlertDialogUtil(this, false, false, getResources().getString(R.string.home_dialog_title),
						getString(R.string.string_dating_mathces_join_failed_no_money1), null);
				dialogUtil.setRightButtonTextColor("#ffffff");
				dialogUtil.setRightButtonName(getString(R.string.chat_main_services_item_name_recharge));
				dialogUtil.setRightKeySelector(R.drawable.dialogbox_button_ok_selector);
				dialogUtil.setRightKeyListener(new RechargeOilListener(this, dialogUtil));
				dialogUtil.setLeftButtonTextColor("#000000");
				dialogUtil.setLeftButtonName(getString(R.string.dialog_cancel));
				dialogUtil.setLeftKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialogUtil.setLeftKeyListener(new AddOilCancelDialogListener(this, dialogUtil));
				dialogUtil.showDialog();
			}
		}
	}

	@Override
	public void handleSetSubscribeCarNotice(ALXmppEvent event) {
		super.handleSetSubscribeCarNotice(event);
		if(event.getType() == ALXmppEventType.SET_SUBSCRIBE_CAR_NOTICE){
			if(event.getResponseCode() == 0){
				String addr = event.getStrData1();
				timeOrAddrText.setText(addr);
			}
		}
	}

	/**
	 * The spinner and the list's loading state are cleared before the type check, so any reply
	 * ends the pull or load animation. On success the car panel is rebuilt from the new myCar,
	 * load-more is set from the reply's flag, and the rows are appended after an optional clear.
	 */
	@Override
	public void handleGetDuimianF1Data(ALXmppEvent event) {
		super.handleGetDuimianF1Data(event);
		dismissLoadingProgress();
		duimianRankList.onLoadCompleted();
		if(event.getType() == ALXmppEventType.GET_DUIMIAN_F1_DATA){

			if(event.getResponseCode() == 0){
				myCar = (MyCar) event.getData1();
				boolean hasMore = event.getBoolean();
				refreshCarState();
				duimianRankList.updateLoadMoreState(hasMore);
				List<Car> list = (List<Car>) event.getData();
				// 是否显示每小时限制提示
				if(duimianRankList.getStartIndex() == 0){// 第一页，清空数据
					// Clearing only when startIndex is 0 lets a refresh replace the list, while
					// later pages are appended after the existing rows.
					carList.clear();
					// The prompt needs four things: a named car, not running, elapsed time at or
					// above the limit, and no prompt yet today. For example, with a limit of 3960
					// and timed "4000", a stopped car whose stored date is not today gets the
					// toast, and today's date is saved.
					if(!TextUtils.isEmpty(myCar.getcName())
							&& myCar.getcRunning() == 0
							&& (NumberParseUtil.parseIntOrDefault(myCar.getTimed(),0) >= runLimitSeconds)
							&& !DateUtils.formatDate(System.currentTimeMillis()).equals(App.settings.getString(dailyPromptKey, ""))) {
						ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_car_run_three_hour));// 每天显示一次
						App.settings.edit().putString(dailyPromptKey, DateUtils.formatDate(System.currentTimeMillis())).commit();
					}
				}
				// Appending after notifyDataSetChanged would leave the adapter showing stale rows,
				// so the list is changed first and the adapter notified on the next line.
				carList.addAll(list);
				duimianF1Adapter.notifyDataSetChanged();
				// When more pages exist, or the 100 cap is reached, avatars are not loaded now.
				// scheduleRefresh posts refreshRunnable, which calls loadImages one second later
				// if the F1 page is still shown.
				if(hasMore || (carList.size() >= 100)){// 仍有更多
					// 延迟刷新
					scheduleRefresh();
				} else {
					// 读取车头像
					loadImages();
				}
			}
		}
	}

	// 加油回调
	@Override
	public void handleCarAddOil(ALXmppEvent event) {
		// The error code is read before the type check, but it is used only on failure. On success
		// the shown page's data is requested again, and fuel is set to full locally so the bar and
		// later price checks reflect it before the reply arrives. Failure codes other than 101,
		// 102 and 103 show no message.
		super.handleCarAddOil(event);
		int errorCode = event.getIntData();
		if(event.getType() == ALXmppEventType.SET_CAR_ADD_OIL){
			if(event.getResponseCode() == 0){
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_add_oil_success));
				if(isShowF1View){
					requestDuimianF1Data(true);
				} else {
					requestSpeedPassionList();
				}
				myCar.setLeftgas("100");
				oilProgressBar.setProgress(100);
			} else {
				if(errorCode == UPGRADE_ERROR_101){
					ToastUtil2.getInstance().showCenterToast(this.getString(R.string.string_no_money_alert));
				} else if(errorCode == UPGRADE_ERROR_102){// 宠物
					ToastUtil2.getInstance().showCenterToast(this.getString(R.string.string_pig_no_add_oil));
				} else if(errorCode == UPGRADE_ERROR_103){
					ToastUtil2.getInstance().showCenterToast(this.getString(R.string.string_other_error_toast));
				}
			}
		}
	}
	//下载图片
	private void loadImages(){
		// The "" argument is ignored by doInBackground, which builds its work list from carList
		// through getList.
		ImageLoadTask imageLoadTask = new ImageLoadTask(imageLoadCallback);
		imageLoadTask.execute("");
	}
	/**
	 * Works with ImageLoadTask. getList snapshots one entry per car, doInBackground fills in
	 * bitmaps, and onLoadFinished copies them onto cars and restarts the refresh cycle.
	 */
	private ImageLoadCallback imageLoadCallback = new ImageLoadCallback() {
		@Override
		public Object onPreExecute() {
			return null;
		}

		// Fetches each racer's avatar off the main thread; a failed fetch leaves the bitmap null.
		@Override
		public Object doInBackground(Object param) {
			List<ImageLoadTask.ImageInfo> infos = getList();
			for (ImageLoadTask.ImageInfo info : infos) {
				if (!TextUtils.isEmpty(info.getFileId())) {
					// The URL is the server base from buildServerUrl(false) followed by the file
					// id. loadImageSync blocks until the image is fetched.
					info.setBitmap(ImageLoader.getInstance().loadImageSync(
							NetworkedCacheableImageView.buildServerUrl(false) + info.getFileId()));
				}
			}
			return infos;
		}

		// Forwards the bitmaps filled in by doInBackground to onLoadFinished.
		@Override
		public Object onPostExecute(Object result) {
			onLoadFinished((List<ImageLoadTask.ImageInfo>) result);
			return null;
		}

		public void onLoadProgress(int progress) {
		}
		// Each image is matched to a car through carList.indexOf on a probe Car built from the
		// image name, so the match depends on Car.equals. The bitmap is written to the entry after
		// the matched one. The bound index < size - 1 keeps index + 1 inside the list: with 20
		// rows, a match at index 19 is skipped.
		public void onLoadFinished(List<ImageLoadTask.ImageInfo> result) {
			if(result != null){
				for (ImageLoadTask.ImageInfo imageInfo : result) {
					int index = carList.indexOf(new Car(imageInfo.getImageName(), null));
					if(index < carList.size() - 1 && index != -1){
						Car car = carList.get(index + 1);
						car.setIcon(imageInfo.getBitmap());
						carList.set(index + 1, car);
					}
				}

			}
			dismissLoadingProgress();
			duimianF1Adapter.notifyDataSetChanged();
			// The cycle continues only while this activity is the current one, which stops avatar
			// reloading once another screen comes to the front.
			if(App.getCurrentActivityName().equals(CarRankActivity.class.getSimpleName())){
				// 当前窗口仍在前台
				scheduleRefresh();
			}
		}

		public Object getContext() {
			return CarRankActivity.this;
		}

		// Builds one ImageInfo per car from the jid, the avatar and the jid's local XMPP address,
		// in carList order at the moment of the call.
		public List<ImageLoadTask.ImageInfo> getList() {

			int count = carList.size();
			List<ImageLoadTask.ImageInfo> imageInfos = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				imageInfos.add(new ImageLoadTask.ImageInfo(carList.get(i).getJid(),carList.get(i).getAvatar(), App.getLocalXMPPAddress(carList.get(i).getJid())));
			}

			return imageInfos;
		}
	};
	// 获取车手排行榜数据
	@Override
	public void handleGetSpeedPassionList(ALXmppEvent event) {
		// Works like the F1 handler, with three differences: it tests the startIndex field
		// directly, it never loads avatars and it never schedules a refresh. The daily prompt
		// check is the same, so whichever list loads first can show it.
		super.handleGetSpeedPassionList(event);
		dismissLoadingProgress();
		speedRankList.onLoadCompleted();
		if(event.getType() == ALXmppEventType.GET_SPEED_PASSION_LIST){
			if(event.getResponseCode() == 0){
				myCar = (MyCar) event.getData1();
				boolean hasMore = event.getBoolean();
				refreshCarState();
				speedRankList.updateLoadMoreState(hasMore);
				List<Car> list = (List<Car>) event.getData();
				// 是否显示每小时限制提示
				if(speedRankList.startIndex == 0){// 第一页，清空数据
					speedPassionList.clear();
					if(!TextUtils.isEmpty(myCar.getcName())
							&& myCar.getcRunning() == 0
							&& (NumberParseUtil.parseIntOrDefault(myCar.getTimed(),0) >= runLimitSeconds)
							&& !DateUtils.formatDate(System.currentTimeMillis()).equals(App.settings.getString(dailyPromptKey, ""))) {
						ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_car_run_three_hour));// 每天显示一次
						App.settings.edit().putString(dailyPromptKey, DateUtils.formatDate(System.currentTimeMillis())).commit();
					}
				}
				speedPassionList.addAll(list);
				speedPassionAdapter.notifyDataSetChanged();
			}
		}
	}
	// 获取上周总里程榜
	@Override
	public void handleGetlastWeekTotalMileageList(ALXmppEvent event) {
		// The reply list replaces the field rather than being merged, so the header always
		// reflects the latest reply.
		super.handleGetlastWeekTotalMileageList(event);
		if(event.getType() == ALXmppEventType.GET_LAST_WEEK_TOTAL_MILEAGE_LIST){
			if(event.getResponseCode() == 0){
				mileageRankList = (List<Car>) event.getData();
				updateTopRankings();
			}
		}
	}

	// 车升级回调
	@Override
	public void handleUpgradeCar(ALXmppEvent event) {
		// On success the first F1 page is requested again, whichever tab is shown, so the panel
		// picks up the new level. Each known failure code maps to its own toast; any other code
		// shows nothing.
		super.handleUpgradeCar(event);
		dismissLoadingProgress();
		if(event.getType() == ALXmppEventType.UPGRADE_CAR){
			if(event.getResponseCode() == 0){
				requestDuimianF1Data(true);
				ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_car_upgrade_success));
			} else if (event.getResponseCode() == UPGRADE_ERROR_101) {
				ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_could_not_upgade));
			} else if (event.getResponseCode() == UPGRADE_ERROR_102) {
				ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_open_show_photo_error_101));
			} else if (event.getResponseCode() == UPGRADE_ERROR_103) {
				ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_car_upgrage_fail));
			} else if (event.getResponseCode() == UPGRADE_ERROR_104) {
				ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_lv_is_max_hint));
			} else if (event.getResponseCode() == UPGRADE_ERROR_999){
				ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_recharg_erro_msg19));
			}
		}
	}
	//更改车状态回调
	@Override
	public void handleUserCarChangeNotice(ALXmppEvent event) {
		// Only cars already in carList are updated, by matching jids with every entry of the
		// notice. Name, level, speed and running state are copied over. When the matched jid is
		// the player's own, myCar takes the same values, with level and running parsed to ints
		// defaulting to 0, plus the light flag, and the panel is redrawn.
		super.handleUserCarChangeNotice(event);
		if(event.getType() == ALXmppEventType.USER_CAR_CHANGE_NOTICE){
			if(event.getResponseCode() == 0){
				changeType = event.getStrData1();
				List<Car> list = (List<Car>) event.getData();
				for(int i = 0; i < carList.size(); i++){
					for(Car car : list){
						if(carList.get(i).getJid().equals(car.getJid())){
							carList.get(i).setcName(car.getcName());
							carList.get(i).setcLevel(car.getcLevel());
							carList.get(i).setcSpeed(car.getcSpeed());
							carList.get(i).setcRunning(car.getcRunning());
							// The own car is updated only when its jid appears in the loaded rows;
							// otherwise myCar keeps its old state until the next ranking reply.
							if(myCar != null && App.myVcard.getJid().equals(car.getJid())){
								myCar.setcLevel(NumberParseUtil.parseIntOrDefault(car.getcLevel(), 0));
								myCar.setcSpeed(car.getcSpeed());
								myCar.setcRunning(NumberParseUtil.parseIntOrDefault(car.getcRunning(), 0));
								myCar.setcLight(car.getcLight());
								// 更新车显示
								updateCarViews();
							}
						}
					}

				}
				// The adapter is notified once, after all rows have changed, rather than once per
				// match.
				duimianF1Adapter.notifyDataSetChanged();
				notifyUserCarChange();
				// 是否显示每小时限制提示
				if("timelimit".equals(changeType)){// 每小时
					// A "timelimit" notice repeats the same daily once-only check as the ranking
					// replies, so the toast can come from here when the hourly change arrives.
					if(!TextUtils.isEmpty(myCar.getcName())
							&& myCar.getcRunning() == 0
							&& (NumberParseUtil.parseIntOrDefault(myCar.getTimed(),0) >= runLimitSeconds)
							&& !DateUtils.formatDate(System.currentTimeMillis()).equals(App.settings.getString(dailyPromptKey, ""))) {
						ToastUtil2.getInstance().showCenterToast(CarRankActivity.this.getString(R.string.string_car_run_three_hour));// 每天显示一次
						App.settings.edit().putString(dailyPromptKey, DateUtils.formatDate(System.currentTimeMillis())).commit();
					}
				}
			}
		}
	}
	// 刷新车状态
	private void refreshCarState(){

		// A null car hides the upgrade button, car info, speed area and both "my info" strips, and
		// shows the shop button with the no-car hint. Otherwise those views are reversed and
		// updateCarViews sets the finer visibility.
		if(this.myCar != null){// 有车
			showView(upgradeButton);
			showView(carInfoLayout);
			showView(speedInfoLayout);
			goneView(mallButton);
			goneView(noCarHintText);
			updateCarViews();
		} else {
			showView(mallButton);
			showView(noCarHintText);
			goneView(upgradeButton);
			goneView(carInfoLayout);
			goneView(speedInfoLayout);
			goneView(myInfoLayout1);//我的排行信息栏
			goneView(myInfoLayout2);
		}
	}
	//初始化车数据
	private void updateCarInfo(){
		//车排名
		if(NumberParseUtil.parseIntOrDefault(myCar.getRank(),0) == -1){
			// A rank that parses to -1 is shown as "999+" in both rank labels. Any other value,
			// including text that does not parse, is shown as sent.
			rankText.setText("999+");
			myRankText.setText("999+");
		} else {
			rankText.setText(myCar.getRank());
			myRankText.setText(myCar.getRank());
		}
		//车积分
		if (TextUtils.isEmpty(myCar.getScore())) {
			// An empty score is shown as "0".
			scoreText.setText("0");
		} else {
			scoreText.setText(myCar.getScore());
		}

		// Only the strip that belongs to the visible tab is shown; the other is hidden.
		if(isShowF1View){
			showView(myInfoLayout1);
			goneView(myInfoLayout2);
		} else {
			showView(myInfoLayout2);
			goneView(myInfoLayout1);
		}
		updateCarImage(postFootLight, preFootLight, postHeaderLight, preHeaderLight, carImage, myCar); 	//更新车动画效果

		// The ticker in speedRefreshRunnable counts on from this value, so each panel refresh
		// resets the shown time to the server value.
		elapsedSeconds = NumberParseUtil.parseIntOrDefault(myCar.getTimed(), 0);
		carTimeText.setText(formatTime(elapsedSeconds));//车运行时间

		DataUtils.setCLogoAndCLevel(levelText, myCar.getcName(), myCar.getcLevel() + "");

		mileageText.setText(String.format(getString(R.string.string_total_mileage), myCar.getcMileage()));

		// The status icon is set only for a non-empty name other than the two pet names and
		// "_vice". Status 0 hides it, 1 shows the fuel tank, 2 shows the tank when fuel parses to
		// 0 and otherwise the stop sign, and 3 and 4 show the stop sign. Any other status leaves
		// the icon as it was.
		int cStatus = myCar.getcStatus();
		if(!myCar.getcName().equals("PRESENCE_FEIMA") && !myCar.getcName().equals("PRESENCE_SHENZHU")
				&& !myCar.getcName().equals("_vice") && !TextUtils.isEmpty(myCar.getcName())){
			switch (cStatus) {
				case 0:
					fuelIcon.setVisibility(View.GONE);
					break;
				case 1:
					fuelIcon.setVisibility(View.VISIBLE);
					fuelIcon.setImageResource(R.drawable.rank_fueltank);
					break;
				case 2:
					if(0 == NumberParseUtil.parseIntOrDefault(myCar.getLeftgas(), 0)){
						fuelIcon.setVisibility(View.VISIBLE);
						fuelIcon.setImageResource(R.drawable.rank_fueltank); //显示加油图标
					}else {
						fuelIcon.setVisibility(View.VISIBLE);
						fuelIcon.setImageResource(R.drawable.rank_stop);
					}
					break;
				case 3:
					fuelIcon.setVisibility(View.VISIBLE);
					fuelIcon.setImageResource(R.drawable.rank_stop);
					break;
				case 4:
					fuelIcon.setVisibility(View.VISIBLE);
					fuelIcon.setImageResource(R.drawable.rank_stop);
					break;
			}
		}

		// While running, the first tick is posted after 3 seconds, and the runnable then reposts
		// itself every second. When stopped, pending ticks are removed, the time is redrawn, the
		// speed reads 0, and reaching the limit forces the stop icon over whatever the status
		// switch chose.
		if(myCar.getcRunning() == 1){
			speedText.setText(String.format(getString(R.string.string_speed), myCar.getcSpeed()));
			// 计时
			handler.postDelayed(speedRefreshRunnable, 3000);
		} else {
			if(elapsedSeconds >= runLimitSeconds){ //时间限制
				fuelIcon.setVisibility(View.VISIBLE);
				fuelIcon.setImageResource(R.drawable.rank_stop);
			}
			handler.removeCallbacks(speedRefreshRunnable);
			carTimeText.setText(formatTime(elapsedSeconds));
			speedText.setText(String.format(getString(R.string.string_speed), "0"));
		}
	}
	// 更新车的信息
	private void updateCarViews(){
		// Visibility is chosen by car name, in the order "_vice", the two pet names, an empty
		// name, any other non-empty name, and otherwise none. Every path ends in updateCarInfo, so
		// each visibility change also rewrites the texts, the fuel icon and the animation.
		if("_vice".equals(myCar.getcName())){ // 隐藏车累计行驶时间
			goneView(carTimeText);
			// Under "_vice", an id that is non-empty and parses above 0 keeps the upgrade button
			// shown while stopped. A non-numeric id parses to 0 and takes the other branch, which
			// shows the shop button when stopped. Both branches hide the fuel widgets and level
			// while running.
			if(!TextUtils.isEmpty(myCar.getcId()) && NumberParseUtil.parseIntOrDefault(myCar.getcId(), 0) > 0 ){
				if(myCar.getcRunning() == 1){
					showView(speedText);
					goneView(fuelIcon);
					goneView(leftGasText);
					goneView(oilProgressBar);
					goneView(levelText);
					showView(rankInfoLayout);
					showView(carInfoLayout);
					goneView(mallButton);
					goneView(upgradeButton);
				}else {
					showView(speedText);
					showView(fuelIcon);
					showView(leftGasText);
					showView(oilProgressBar);
					showView(levelText);
					showView(rankInfoLayout);
					showView(carInfoLayout);
					goneView(mallButton);
					showView(upgradeButton);
				}
			}else {
				if(myCar.getcRunning() == 1){
					showView(speedText);
					goneView(fuelIcon);
					goneView(leftGasText);
					goneView(oilProgressBar);
					goneView(levelText);
					showView(rankInfoLayout);
					showView(carInfoLayout);
					goneView(mallButton);
					goneView(upgradeButton);
				}else {
					showView(speedText);
					goneView(fuelIcon);
					goneView(leftGasText);
					goneView(oilProgressBar);
					goneView(levelText);
					showView(rankInfoLayout);
					showView(carInfoLayout);
					showView(mallButton);
					goneView(upgradeButton);
				}
			}
		}else if(myCar.getcName().equals("PRESENCE_FEIMA") || myCar.getcName().equals("PRESENCE_SHENZHU")){ //宠物
			// Pet names keep the driving time but hide fuel, level and the status icon.
			showView(carTimeText);
			goneView(leftGasText);
			goneView(oilProgressBar);
			goneView(levelText);
			goneView(fuelIcon);
			showView(rankInfoLayout);
			showView(carInfoLayout);
		}else if(myCar.getcName() != null && TextUtils.isEmpty(myCar.getcName())){ // 空车名
			// This branch matches only a non-null, zero-length name; it hides fuel and level and
			// offers the shop instead of upgrading.
			showView(speedText);
			goneView(fuelIcon);
			goneView(leftGasText);
			goneView(oilProgressBar);
			goneView(levelText);
			showView(rankInfoLayout);
			showView(carInfoLayout);
			showView(mallButton);
			goneView(upgradeButton);
		}else if(myCar != null && !TextUtils.isEmpty(myCar.getcName())){ // 有车
			showView(speedText);
			showView(speedInfoLayout); 	//车速度显示区域
			showView(carTimeText);	//车累计行驶时间
			showView(fuelIcon); 		//加油图标
			showView(leftGasText);			//余油气
			showView(oilProgressBar);	//油气进度条
			showView(levelText);		//车等级
			showView(rankInfoLayout);	//车排名
			showView(carInfoLayout);	//车右上角的信息
			// An unparseable fuel value sets the bar to 0. The label beside it shows the gas type
			// string, not the amount.
			oilProgressBar.setProgress(NumberParseUtil.parseIntOrDefault(myCar.getLeftgas(), 0));
			// 设置油
			leftGasText.setText(myCar.getcGastye());
		}else { // 无车
			goneView(carTimeText);
			goneView(rankInfoLayout);
			goneView(speedInfoLayout);
			goneView(carInfoLayout);
			showView(noCarHintText);
			showView(mallButton);
		}
		updateCarInfo();
	}
	// 格式化抽车行驶时间
	public String formatTime(int second) {
		// Returns "00:MM" under an hour and "HH:MM" from one hour up; seconds are computed but not
		// shown, and zero or negative input gives "00:00". For example, 125 gives minute 2 and
		// "00:02". 3960 gives minute 66, then hour 1 and minute 6, so "01:06".
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int secondOfMinute = 0;
		if (second <= 0) {
			return "00:00";
		} else {
			minute = second / 60; //秒所表达的分钟
			if (minute < 60){ //不足60分钟
				secondOfMinute = second % 60;
				timeStr = "00:" + unitFormat(minute);
			} else {
				hour = minute / 60;
				// Above 99 hours the result is capped: 400000 seconds is 6666 minutes, or 111
				// hours, so it returns "99:59:59".
				if(hour > 99){
					return "99:59:59";
				}
				minute = minute % 60;
				secondOfMinute = second - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute);
			}
		}
		return timeStr;
	}


	/**
	 * Pads only the values 0 to 9 with a leading zero: 7 becomes "07", while 12 and negative
	 * values are returned as plain text.
	 */
	public String unitFormat(int value) {
		String retStr = null;
		if (value >= 0 && value < 10){
			retStr = "0" + Integer.toString(value);
		}else {
			retStr = "" + value;
		}
		return retStr;
	}


	// 更新排行榜前3覃及里程
	private void updateTopRankings(){

		// Fills up to three header rows from the start of mileageRankList: avatar, formatted
		// mileage and the jid tag used by onClick. A missing or null entry leaves its row with
		// whatever it showed before.
		if(mileageRankList.size() > 0 && mileageRankList.get(0) != null){
			headImage1.loadImage(mileageRankList.get(0).getAvatar(), false, 100, "TitleBarActivity");
			rankMileageText1.setText(String.format(getString(R.string.string_total_mileage), mileageRankList.get(0).getcMileage()));
			rankRow1.setTag(mileageRankList.get(0).getJid());
		}
		if(mileageRankList.size() > 1 && mileageRankList.get(1) != null){
			headImage2.loadImage(mileageRankList.get(1).getAvatar(), false, 100, "TitleBarActivity");
			rankMileageText2.setText(String.format(getString(R.string.string_total_mileage), mileageRankList.get(1).getcMileage()));
			rankRow2.setTag(mileageRankList.get(1).getJid());
		}
		if(mileageRankList.size() > 2 && mileageRankList.get(2) != null){
			headImage3.loadImage(mileageRankList.get(2).getAvatar(), false, 100, "TitleBarActivity");
			rankMileageText3.setText(String.format(getString(R.string.string_total_mileage), mileageRankList.get(2).getcMileage()));
			rankRow3.setTag(mileageRankList.get(2).getJid());
		}

	}
	//升级dialog
	private void showUpgradeDialog() {
		// Does nothing without a named car. The hint for levels 1 to 10 is success_rate[level -
		// 1]; any other level leaves it null. Then max level, the pet cap at level 5, and the
		// currency are checked in that order.
		String upgradeHint = null;
		if(null == myCar || TextUtils.isEmpty(myCar.getcName())){
			return;
		}
		String[] success = getResources().getStringArray(R.array.success_rate);
		switch (myCar.getcLevel()) {
			case 1:
				upgradeHint = success[0];
				break;
			case 2:
				upgradeHint = success[1];
				break;
			case 3:
				upgradeHint = success[2];
				break;
			case 4:
				upgradeHint = success[3];
				break;
			case 5:
				upgradeHint = success[4];
				break;
			case 6:
				upgradeHint = success[5];
				break;
			case 7:
				upgradeHint = success[6];
				break;
			case 8:
				upgradeHint = success[7];
				break;
			case 9:
				upgradeHint = success[8];
				break;
			case 10:
				upgradeHint = success[9];
				break;
		}
		// 判断是否已经满级
		if(myCar.getcLevel() >= MAX_GRADE){
			// Level 11 or higher always stops here, before the pet cap or any price is checked.
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_highest_hint));
		} else if((myCar.getcName().equals("PRESENCE_SHENZHU") || myCar.getcName().equals("PRESENCE_FEIMA")) && myCar.getcLevel() >= 5){
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_max_level_hint));
		} else {
			// 判断升级货币类型
			String typeStr = null;
			// The price text is the amount followed by a currency word: "gold" money type goes to
			// the gold dialog, and any other type, including null, goes to the other currency's
			// dialog.
			String moneyCount = myCar.getuMoneyCount();
			if("gold".equals(myCar.getuMoneyType())){
				typeStr = moneyCount + getString(R.string.gold);
				showUpgradeGoldDialog(upgradeHint, typeStr);
			} else {
				typeStr = moneyCount + getString(R.string.string_yuanbao);
				showUpgradeJindouDialog(upgradeHint, typeStr);
			}
		}
	}
	//元宝升级提示
	private void showUpgradeGoldDialog(String upgradeHint, String typeStr){
		// typeStr is parsed as a long with fallback 0 and passed to getGoldShortfall. A result of
		// 0 or more counts as enough and shows the confirm dialog, only while sending is enabled.
		// A negative result is formatted into the recharge message, using the old or new dialog
		// style according to App.isUseNewDialog.
		long ownMoney = CoinUtil.getGoldShortfall(NumberParseUtil.parseLongWithFallback(typeStr, 0) );
		if(ownMoney >= 0){ // 金币足够
			if(App.isSendDataEnable()){
				String upgradeMsg = String.format(getResources().getString(R.string.string_upgrade_car_hint), 
						myCar.getcLevel(), 	myCar.getuNext(), upgradeHint, typeStr);
				AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getResources().getString(R.string.string_reminder),
						upgradeMsg, null);
				dialog.setRightButtonName(getString(R.string.dialog_cancel));
				dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialog.setRightKeyListener(new UpgradeGoldConfirmListener(this, dialog));
				dialog.setLeftKeyListener(new CarUpgradeAltConfirmListener(this, dialog));
				dialog.showDialog();
			}
		} else {
			String upgradeMsg = String.format(getResources().getString(
					R.string.string_duimian_f1_upgrade_not_gold_hint), ownMoney);
			if(!App.isUseNewDialog){
				AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
						getResources().getString(R.string.string_reminder), upgradeMsg, null);
				dialog.setRightButtonName(getString(R.string.dialog_cancel));
				dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialog.setRightKeyListener(new GoldNotEnoughCancelListener(this, dialog));
				dialog.setLeftKeyListener(new WalletRechargeClickListener(this, dialog));// 充值
				dialog.showDialog();
			} else {
				AlertDialogCreator cdialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
				cdialog.setMessage(upgradeMsg);
				cdialog.setTitle(getString(R.string.string_reminder));
				cdialog.setLeftButtonName(getString(R.string.string_recharge));
				cdialog.setLeftKeyListener(new RechargeGoldListener(this, cdialog));// 充值
				cdialog.showDialog();
			}
		}
	}
	//钻石升级提示
	private void showUpgradeJindouDialog(String upgradeHint, String typeStr){
		// Same flow as the gold variant, but the shortfall comes from getCombinedShortfall and the
		// messages and listeners are the ones for this currency.
		long ownMoney = CoinUtil.getCombinedShortfall(NumberParseUtil.parseLongWithFallback(typeStr, 0)) ;
		if(ownMoney >= 0){ // 金币足够
			if(App.isSendDataEnable()){
				String upgradeMsg = String.format(getResources().getString(R.string.string_upgrade_car_hint),
						myCar.getcLevel(), 	myCar.getuNext(), upgradeHint, typeStr);
				AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getResources().getString(R.string.string_reminder),
						upgradeMsg, null);
				dialog.setRightButtonName(getString(R.string.dialog_cancel));
				dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialog.setRightKeyListener(new UpgradeJindouConfirmListener(this, dialog));
				dialog.setLeftKeyListener(new CarUpgradeConfirmListener(this, dialog));
				dialog.showDialog();
			}
		} else {
			String upgradeMsg = String.format(getResources().getString(
					R.string.string_duimian_f1_upgrade_not_jindou_hint), ownMoney);
			if(!App.isUseNewDialog){
				AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
						getResources().getString(R.string.string_reminder), upgradeMsg, null);
				dialog.setRightButtonName(getString(R.string.dialog_cancel));
				dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				dialog.setRightKeyListener(new JindouNotEnoughCancelListener(this, dialog));// 取消
				dialog.setLeftKeyListener(new JindouNotEnoughLeftListener(this, dialog));// 充值
				dialog.showDialog();
			} else {
				AlertDialogCreator cdialog = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
				cdialog.setMessage(upgradeMsg);
				cdialog.setTitle(getString(R.string.string_reminder));
				cdialog.setLeftButtonName(getString(R.string.string_recharge));
				cdialog.setLeftKeyListener(new RechargeJindouListener(this, cdialog));// 充值
				cdialog.showDialog();
			}
		}
	}
	/**
	 * Maps levels 1 to 9 to success_rate[level - 1], so level 4 gives success[3]. Any other level
	 * returns null.
	 */
	public String getUpgradeSuccessRateHint(int upgradeLevel){
		String upgradeHint = null;
		String[] success = getResources().getStringArray(
				R.array.success_rate);
		switch (upgradeLevel) {
		case 1:
			upgradeHint = success[0];
			break;
		case 2:
			upgradeHint = success[1];
			break;
		case 3:
			upgradeHint = success[2];
			break;
		case 4:
			upgradeHint = success[3];
			break;
		case 5:
			upgradeHint = success[4];
			break;
		case 6:
			upgradeHint = success[5];
			break;
		case 7:
			upgradeHint = success[6];
			break;
		case 8:
			upgradeHint = success[7];
			break;
		case 9:
			upgradeHint = success[8];
			break;
		}
		return upgradeHint;
	}
	/**
	 * Blanks all four light overlays, so lights from an earlier car or state do not stay on top of
	 * the new picture.
	 */
	private void clearImages(final ImageView postFootLight,final ImageView preFootLight,final ImageView postHeaderLight,
							 final ImageView preHeaderLight){
		postFootLight.setImageBitmap(null);
		preFootLight.setImageBitmap(null);
		postHeaderLight.setImageBitmap(null);
		preHeaderLight.setImageBitmap(null);
	}

	 /**
	  * The loop closes through onLoadFinished, which calls scheduleRefresh again. The avatars are
	  * therefore reloaded about once per second plus load time while the F1 page is shown and this
	  * activity is current.
	  */
	 Runnable refreshRunnable = new Runnable() {

		@Override
		public void run() {
			if(isShowF1View){
				loadImages();
			} else {
				handler.removeCallbacks(refreshRunnable);
			}
		}
	};

	/**
	 * Each tick adds one second and reposts while elapsed time is at or below the limit and the
	 * car runs. With a limit of 3600 and elapsed time 3600, the tick shows 3601 and reposts; the
	 * next tick sees 3601 and stops.
	 */
	private Runnable speedRefreshRunnable = new Runnable() {
		@Override
		public void run() {
			if(elapsedSeconds <= runLimitSeconds && myCar.getcRunning() == 1){
				carTimeText.setText(formatTime(++elapsedSeconds));
				handler.postDelayed(this, 1000);
			}else {
				handler.removeCallbacks(this);
			}
		}
	};

	Handler messageHandler = new CarRankHandler(this);

	/**
	 * Removing before posting keeps at most one pending refresh, however often the F1 reply and
	 * onLoadFinished call this.
	 */
	final void scheduleRefresh(){
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, 1000);
	}

	/**
	 * 显示车加速动画
	 */
	private void updateCarImage(ImageView postFootLight,ImageView preFootLight,ImageView postHeaderLight,ImageView preHeaderLight,
			final ImageView carImage , MyCar car) {
		// The background is chosen by car name. A running car picks one of three animations by
		// speed band: 1 to 40, 41 to 80, and above 80. Its headlight goes into preHeaderLight and
		// its tail lamp into postHeaderLight or postFootLight, depending on the car, when the
		// light flag is "1". A stopped car gets a static first frame. For example, speed "55"
		// while running selects the second band.
		clearImages(postFootLight,preFootLight,postHeaderLight,preHeaderLight);
		int anim = 0;
		int speed = NumberParseUtil.parseIntOrDefault(car.getcSpeed(), 0);
		if("bydf0".equals(car.getcName())){
			if(1 == car.getcRunning()){ // 加速
				if (speed >= 1 && speed <= 40) { // 加速1档
					anim = R.anim.car_byd_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_byd_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_byd_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {// 车灯
					preHeaderLight.setImageResource(R.drawable.car_android_byd_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_byd_taillamp);
				}
			} else {// 静止
				// With running set and speed 0 no band matches, so anim stays 0.
				// setBackgroundResource(0) then clears the background, and the start check below
				// is skipped because speed is not above 1.
				anim = R.drawable.car_android_byd_speed1_01;
			}
		} else if("qr_qq".equals(car.getcName())){
			if(1 == car.getcRunning()){ // 加速
				if (speed >= 1 && speed <= 40) { // 加速1档
					anim = R.anim.car_qr_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_qr_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_qr_speed_three_anim;
				}

				if("1".equals(car.getcLight())) {// 车灯
					preHeaderLight.setImageResource(R.drawable.car_android_qr_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_qr_taillamp);
				}
			} else {
				anim = R.drawable.car_android_qr_speed1_01;
			}
		} else  if("xiali".equals(car.getcName())){
			if(1 == car.getcRunning()){ // 加速
				if (speed >= 1 && speed <= 40) { // 加速1档
					anim = R.anim.car_xl_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_xl_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_xl_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {// 车灯
					preHeaderLight.setImageResource(R.drawable.car_android_xl_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_xl_taillamp);
				}
			} else {
				anim = R.drawable.car_android_xl_speed1_01;
			}
		} else if("xmao".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) { // 加速1档
					anim = R.anim.car_geely_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_geely_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_geely_speed_three_anim;
				}

				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_geely_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_geely_taillamp);
				}
			} else {
				anim = R.drawable.car_android_geely_speed1_01;
			}
		} else if("benben".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) { // 加速1档
					anim = R.anim.car_benni_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_benni_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_benni_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_benni_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_benni_taillamp);
				}
			} else {
				anim = R.drawable.car_android_benni_speed1_01;
			}
		} else if("enzo".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) { // 加速1档
					anim = R.anim.car_ferrari_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_ferrari_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_ferrari_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_ferrari_headlights);
					postFootLight.setImageResource(R.drawable.car_android_ferrari_taillamp);
				}
			} else {
				anim = R.drawable.car_android_ferrari_speed1_01;
			}
		} else if("kone".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) {// 加速1档
					anim = R.anim.car_one_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_one_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_one_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_one_headlights);
					postFootLight.setImageResource(R.drawable.car_android_one_taillamp);
				}
			} else {
				anim = R.drawable.car_android_one_speed1_01;
			}
		} else if("lp700-4".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) {// 加速1档
					anim = R.anim.car_aventador_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_aventador_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_aventador_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_aventador_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_aventador_taillamp);
				}
			} else {
				anim = R.drawable.car_android_aventador_apeed1_01;
			}
		} else if("bsj911".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) { // 加速1档
					anim = R.anim.car_porsche_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_porsche_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_porsche_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_porsche_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_porsche_taillamp);
				}
			} else {
				anim = R.drawable.car_android_porsche_speed1_01;
			}
		} else if("weihang".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) {// 加速1档
					anim = R.anim.car_bugatti_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_bugatti_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_bugatti_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_bugatti_headlights);
					postFootLight.setImageResource(R.drawable.car_android_bugatti_taillamp);
				}
			} else {
				anim = R.drawable.car_android_bugatti_speed1_01;
			}
		} else if("PRESENCE_SHENZHU".equalsIgnoreCase(car.getcName())){
			// The two pet names are compared ignoring case and have a single animation for any
			// speed of 1 or more. The static frame covers both stopped and zero speed.
			if(1 == car.getcRunning()){
				if (speed >= 1){
					anim = R.anim.car_pig_speed_one_anim;
				} else {
					anim = R.drawable.car_android_pig_01;
				}
			} else {
				anim = R.drawable.car_android_pig_01;
			}
		} else if("PRESENCE_FEIMA".equalsIgnoreCase(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1){ // 加速
					anim = R.anim.car_horse_speed_one_anim;
				} else {
					anim = R.drawable.car_android_horse_01;
				}
			} else {
				anim = R.drawable.car_android_horse_01;
			}
		}else if("regal_gs".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) {// 加速1档
					anim = R.anim.car_buick_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_buick_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_buick_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_buick_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_buick_taillamp);
				}
			} else {
				anim = R.drawable.car_android_buick_speed1_01;
			}
		}else if("cc".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) {// 加速1档
					anim = R.anim.car_volks_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_volks_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_volks_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_volks_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_volks_taillamp);
				}
			} else {
				anim = R.drawable.car_android_volks_speed1_01;
			}
		} else if("camry".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) {// 加速1档
					anim = R.anim.car_toyota_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_toyota_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_toyota_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_toyota_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_toyota_taillamp);
				}
			} else {
				anim = R.drawable.car_android_toyota_speed1_01;
			}
		} else if("mondeo".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) {// 加速1档
					anim = R.anim.car_ford_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_ford_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_ford_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_ford_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_ford_taillamp);
				}
			} else {
				anim = R.drawable.car_android_ford_speed1_01;
			}
		} else if("malibu".equals(car.getcName())){
			if(1 == car.getcRunning()){
				if (speed >= 1 && speed <= 40) {// 加速1档
					anim = R.anim.car_chevrolet_speed_one_anim;
				} else if (speed > 40 && speed <= 80) {// 加速2档
					anim = R.anim.car_chevrolet_speed_two_anim;
				} else if (speed > 80) { // 加速3档
					anim = R.anim.car_chevrolet_speed_three_anim;
				}
				if("1".equals(car.getcLight())) {
					preHeaderLight.setImageResource(R.drawable.car_android_chevrolet_headlights);
					postHeaderLight.setImageResource(R.drawable.car_android_chevrolet_taillamp);
				}
			} else {
				anim = R.drawable.car_android_chevrolet_speed1_01;
			}
		} else if ("_vice".equals(car.getcName())){
			// "_vice" and every unlisted name share the same default picture.
			anim = R.drawable.rank_carpool;
		} else {// 其它车，现显示默认车
			anim = R.drawable.rank_carpool;
		}
		// The background must be set before getBackground is read, because the animation object
		// that starts is the one this call creates.
		carImage.setBackgroundResource(anim);// 显示车框
		// The cast assumes the background is an AnimationDrawable, which the R.anim choices and
		// rank_carpool give. The condition speed > 1 means a speed of exactly 1 shows a frame that is not
		// animated.
		if(speed > 1 && 1 == car.getcRunning() && !"_vice".equals(car.getcName()) && !TextUtils.isEmpty(car.getcName())){// 有车
			AnimationDrawable carAnimation = (AnimationDrawable) carImage.getBackground();
			if(null != carAnimation){// 加车加速
				 carAnimation.start();
			}
		}
	}

	/**
	 * An empty or null jid only shows a toast. Otherwise a User holding just the jid is passed to
	 * the profile screen as the "user" extra.
	 */
	private void openUserInfo(String userName){
		if(!TextUtils.isEmpty(userName)){
			Intent intent = new Intent(this, NewFriendInfo.class);
			User user = new User();
			user.setJid(userName);
			intent.putExtra("user", user);
			startMyActivity(intent);
		} else {
			ToastUtil2.getInstance().showBottomToast(getString(R.string.string_recharg_erro_msg19));
		}

	}

	 /**
	  * Only page selection is handled; the scroll callbacks are empty.
	  */
	 public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {

			// A swipe clicks the matching tab icon, so swiping and tapping share one path through
			// onClick: restyling, the isShowF1View flag, the refresh cycle and the data request.
			switch (position) {
			case 0: // 队面榜
				duimianF1Icon.performClick();
				break;
			case 1: // 速度榜
				speedListIcon.performClick();
				break;
			default:
				break;
			}

		}
	}

}
