/*
 * Shows one partner card at a time above a second, preloaded card, plays the partner's voice
 * intro, and turns a free dating chance into a chat, while a countdown owned by TalreraService
 * tracks those chances. requestPartners sends an XMPP query, and partner lists arrive in
 * handleGetNewXiehouEvent: the first reply fills currentUser and nextUser, later replies refill
 * nextUser, and showNextUser promotes it. Replies for counts, purchases and pickups come in
 * through the handle* overrides; on success each sets freeDatingChance and calls
 * updateFastDatingState to start or stop the countdown. The broadcast receiver and timer callback
 * registered in onCreate are released in finish or myNoTranstionFinish, which also clear the
 * static instance field.
 */
package com.elvavan.cnmeach.module.meet;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgImageView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ALNewBieGuideManager;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.GenderUtils;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;
import com.elvavan.cnmeach.common.view.ProgressWheel.ProgressWheel;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import net.dalrira.DateRecords;
import net.dalrira.LuckHeart;
import net.dalrira.Voiceintro;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

/**
 * Acts as the click listener for its buttons and popup rows, as the music player's callback for
 * voice intros, and as the TalreraService countdown listener, so all three interfaces route back
 * into this activity's fields.
 */
public class XieHouActivity extends BaseActivity implements View.OnClickListener,
		MusicPlayerCallback, TalreraService.FastDatingTimerListener {

	/**
	 * Fixes the top bar at 85 dp, the value pxFromDp turns into the top, photo and bottom layout
	 * offsets, and builds the receiver and touch listener around this instance. The screen
	 * fractions come from App's screen size when the object is created; for example, a 1920 by
	 * 1080 screen gives fifthScreenHeight 384 and quarterScreenWidth 270.
	 */
	public XieHouActivity() {
		isShowNewFastDatingAlertRequest = false;
		topBarHeightDp = 85;
		eventReceiver = new XieHouReceiver(this);
		imageTouchListener = new ImageTouchListener(this);
		currentUser = null;
		nextUser = null;
		dragOffsetX = 0;
		dragOffsetY = 0;
		fifthScreenHeight = App.screen_height / 5.0F;
		quarterScreenWidth = App.screen_width / 4.0F;

	}

	/**
	 * Set in onCreate and set back to null in finish and myNoTranstionFinish.
	 */
	public static XieHouActivity instance = null;
	/**
	 * Static, so it outlives the activity: a successful purchase in handleBuyYuehuiCount sets it
	 * to true and a failed one sets it to false.
	 */
	static boolean luckHeartBought = false;
	Button startDatingButton;
	private GestureDetector gestureDetector;
	private ImageButton bottleButton;
	
	/**
	 * Touch coordinates and drag offsets are package fields, so helper classes in the same
	 * package, such as the touch listeners built in the constructor, can reach them.
	 */
	float touchDownX = 0;
	float touchDownY = 0;
	float touchLastX = 0;
	float touchLastY = 0;

	private TextView nickText;
	private TextView ageText;
	private TextView areaText;
	private ImageView sexIcon;
	private ImageView vipLevelIcon;
	private ImageView authIcon;
	private LinearLayout sexLayout;
	private LinearLayout timeLayout;
	
	// ===============audio control layout===============
	private AutoBgImageView audioButton;
	/**
	 * Created on demand in playAudio and set back to null by stopMusic when the activity pauses.
	 */
	private ALMusicPlayer musicPlayer;
	private ProgressWheel progressWheel;
	private Voiceintro voiceIntro;
	/**
	 * Local file for the current voice intro, or null when App.getLocalFileByFileId found none; in
	 * that case playVoiceIntro asks for a download instead.
	 */
	String localAudioPath;
	private AnimationDrawable loadingAnimation;//本地DrawableAnimation显示若干动画帧
	private ImageView loadingView;
	// ==================================================
	
	private RelativeLayout imageLayout;
	private RelativeLayout imageUnderLayout;
	private RelativeLayout bottomLayout;
	private RelativeLayout topLayout;

	ImageView backgroundImage;

	// ===========================Title Bar========================
	private Button leftButton;
	private Button rightButton;
	private TextView flowerpotText;
	TextView heartCountText;

	private final String logTag = "XieHouActivity";
	public boolean isShowNewFastDatingAlertRequest = false;
	/**
	 * True until the first non-empty partner list arrives. It decides whether a reply fills the
	 * visible card or only the under card, and whether handleXmppConnectionEstablished still has
	 * to ask for a card.
	 */
	private boolean firstLoad = true;

	private DisplayImageOptions bigImageOptions = null;//大图显示选项
	private DisplayImageOptions backgroundImageOptions = null;//背景图显示选项

	//名片控制域
	User currentUser = null;
	/**
	 * The preloaded card shown in imageUnderLayout. showNextUser moves it into currentUser and
	 * leaves this field null until the next reply.
	 */
	User nextUser = null;

	//边界、比例控制
	float quarterScreenWidth = App.screen_width / 4.0F;
	private float fifthScreenHeight = App.screen_height / 5.0F;
	float dragOffsetX = 0;
	float dragOffsetY = 0;

	/**
	 * Declared without a value, so the constructor must assign it; all vertical layout in
	 * setUpViews derives from it.
	 */
	private final int topBarHeightDp;
	/**
	 * Stays -1 until the first count reply arrives, so startDating treats the user as having no
	 * free chance before then. It is compared against App.COUNT_MAX_VALUE to decide whether the
	 * countdown runs.
	 */
	public int freeDatingChance = -1;//免费卡片数目

	/**
	 * The offer list handed to LuckHeartAdapter; showLuckHeartPopup shows nothing while it is null
	 * or empty.
	 */
	ArrayList<LuckHeart> luckHeartList = null;
	/**
	 * Kept as text and overwritten with the price of the last row tapped in buyLuckHeart;
	 * showNoMoneyDialog parses it with 0 as the fallback.
	 */
	String luckHeartPrice = "0";//锦囊价格

	/**
	 * Kept so that a successful purchase can dismiss the popup it was made from.
	 */
	PopupWindow luckHeartPopup = null;

	/**
	 * Filled from the count reply and formatted into the no-chance message. While it is empty, the
	 * luck heart popup and the no-money dialog are both skipped.
	 */
	private String holyWaterInfo = "";
	
	private BroadcastReceiver eventReceiver = new XieHouReceiver(this);
    private View.OnTouchListener imageTouchListener = new ImageTouchListener(this);
	/**
	 * Result codes checked in handlePickQuicklyYuehuiCount (801, 802) and handleBuyErrorCode
	 * (805); any other nonzero code gets no reaction.
	 */
	private final int errorDatingFull = 802;
	private final int errorNoMoney = 805;
	private final int errorPickUpFlower = 801;

	/**
	 * Sent as a broadcast; the price reply action is among those onPrepareData registers, so the
	 * receiver has to be registered before this runs.
	 */
	private void requestLuckHeartPrice() {
		sendBroadcast(new Intent(Events.ACTION_REQUEST_LUCK_HEART_PRICE));
	}// end of method

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏显示
		// Registers for the timer callback before the layout exists; the callbacks touch
		// flowerpotText, which is only bound later in setUpViews.
		onPrepareLoad();
		onPrepareData();
		instance = this;
		isShowNewFastDatingAlertRequest = false;
		requestLuckHeartPrice();//请求锦囊价格
		setContentRes(R.layout.activity_new_xiehou);// 挂载XML UI描述
		enableSldFinish(false);// 取消边界滑动关闭
		initImageOptions();
		// setUpViews must run before any card arrives, because the card handlers write to the
		// views it binds. Two cards are requested so that one can wait underneath the visible one.
		setUpViews();
		requestPartners(2);//请求2张卡片
		showGuide();// 展示本页引导
	}// end of method

	private void showGuide() {
		ALNewBieGuideManager.showGuildDialoge(getResources().getString(R.string.sp_key_new_fast_dating), this,
				getResources().getString(R.string.guild_title_new_fast_dating),
				getResources().getString(R.string.message_new_fast_dating), R.drawable.guide_icon_encounters, "xiehou");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isStopped = false;
		// Each resume asks again for the free chance count, so the count shown is refreshed
		// whenever the user returns to this screen.
		onPrepareAction();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// playAudio checks isStopped, so after this point no player is started while the activity
		// is in the background.
		isStopped = true;
		stopMusic();
	}// end of method

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		App.getApplication(this).getBitmapCache().recycle(true, "XieHouActivity");
	}// end of method

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
		registerDatingTimerCallback();
	}//end of method

	private void registerDatingTimerCallback() {
		// The service may not exist yet, and then no callback is registered;
		// restartFastDatingTimer registers again whenever it runs.
		if (TalreraService.instance != null) {
			TalreraService.instance.registerFastDatingTimerCallback(this);
		}
	}// end of method


	private void unregisterDatingTimerCallback() {
		if (TalreraService.instance != null) {
			TalreraService.instance.unregisterFastDatingTimerCallback();
		}
	}// end of method

	private void stopMusic() {
		try {
			// Drops the player after stopping it, so the next playAudio builds a fresh
			// ALMusicPlayer; exceptions from stop are printed and not rethrown.
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}// end of method

	@Override
	public void finish() {
		// Besides finishing, clears instance and currentUser, unregisters the receiver through
		// onPrepareView, drops the timer callback and cancels the timeout event, so none of these
		// keep reaching the activity after it has been asked to close.
		super.finish();
		instance = null;

		currentUser = null;

		onPrepareView();
		unregisterDatingTimerCallback();
		cancelTimeoutEvent();
	}// end of method

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish runs first and the key event is still passed to super afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}

		return super.onKeyDown(keyCode, event);

	}// 后退键时关闭当前Activity

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();

		instance = null;
		// Same teardown as finish, with any exception swallowed silently.
		try {
			onPrepareView();
			unregisterDatingTimerCallback();
			cancelTimeoutEvent();
		} catch (Exception e) {

		}

	}// end of method


	@Override
	protected void onPrepareData() {
		super.onPrepareData();

		// Only these actions reach XieHouReceiver. Besides the UI notifications, the list includes
		// the ACTION_REQUEST_* broadcasts this activity sends itself, so the receiver also sees
		// its own free-count and purchase requests.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_LOGIN_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT);
		filter.addAction(Events.NOTIFY_UI_ENTER_CHATROOM_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_ENTER_CHATROOM_FAIL);

		filter.addAction(Events.NOTIFY_UI_GET_LUCK_HEART_PRICE_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_BUY_LUCK_HEART_SUCCESS);

		filter.addAction(Events.NOTIFY_UI_USER_EXIT_CHATROOM);
		filter.addAction(Events.ACTION_REQUEST_FREE_LOVEBALL_COUNT);
		filter.addAction(Events.ACTION_REQUEST_BUY_LUCK_HEART);

		registerReceiver(eventReceiver, filter);
	}// end of method

	@Override
	protected void onPrepareView() {
		super.onPrepareView();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, for example on a second teardown call; the catch prints that case and
		// returns.
		try {
			unregisterReceiver(eventReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//end of method

	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();

		// The loading progress appears and the count request is sent only when
		// App.isSendDataEnable allows sending.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			sendBroadcast(new Intent(Events.ACTION_REQUEST_FREE_LOVEBALL_COUNT));
		}
	}//end of method

	private void setUpViews() {
		App.registerActivity(this, "XieHouActivity");

		// ============================================
		leftButton = (Button) findViewById(R.id.button_left);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.button_right);
		rightButton.setOnClickListener(this);
		// ============================================

		imageLayout = (RelativeLayout) findViewById(R.id.image_layout);
		imageUnderLayout = (RelativeLayout) findViewById(R.id.image_under_layout);

		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		
		backgroundImage = (ImageView) findViewById(R.id.image_background);
		flowerpotText = (TextView) findViewById(R.id.flowerpot);

		heartCountText = (TextView) findViewById(R.id.heart_count);

		timeLayout = (LinearLayout) findViewById(R.id.time_ll);
		timeLayout.setOnClickListener(this);
		
		// Confirmed single taps are consumed by CardGestureListener.
		gestureDetector = new GestureDetector(this, new CardGestureListener());
		startDatingButton = (Button) findViewById(R.id.start_dating_bg);
		startDatingButton.setOnClickListener(this);
		startDatingButton.setOnTouchListener(new XieHouTouchListener(this));
		bottleButton = (ImageButton)findViewById(R.id.bottle);
		bottleButton.setOnClickListener(this);

		nickText = (TextView) findViewById(R.id.nick);
		sexIcon = (ImageView) findViewById(R.id.sex);
		ageText = (TextView) findViewById(R.id.age);
		vipLevelIcon = (ImageView) findViewById(R.id.img_vip_level);
		areaText = (TextView) findViewById(R.id.area);
		authIcon = (ImageView)findViewById(R.id.xiehou_renz);
		sexLayout = (LinearLayout) findViewById(R.id.sex_layout);

		// audio control layout assign
		audioButton = (AutoBgImageView) findViewById(R.id.audio_button);
		audioButton.setOnClickListener(this);

		progressWheel = (ProgressWheel) findViewById(R.id.progress_bar_player);

		// Each of these works in absolute pixels from App.screen_width, App.screen_height and
		// pxFromDp, stacking a top bar, a square photo as wide as the screen, and a bottom bar
		// that fills the rest.
		layoutTopBar();
		layoutPhotoArea();
		layoutBottomBar();
		layoutAuthIcon();
	}//end of method

	private void layoutAuthIcon() {
		// The icon is 96 by 96 pixels, placed so that its bottom edge meets the bottom of the
		// square photo. At density 3 the 85 dp bar is 255 px, so on a 1080-wide screen topMargin
		// is 255 + 1080 - 96 = 1239, and the icon ends at 1335.
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(96, 96);
		layoutParams.topMargin = pxFromDp(topBarHeightDp) + App.screen_width - 96;
		authIcon.setLayoutParams(layoutParams);
	}//end of method

	private void layoutPhotoArea() {

		// One params object is shared by both layers, so the visible card and the under card cover
		// exactly the same square, screen_width on each side, starting below the top bar.
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(App.screen_width,
				App.screen_width);
		layoutParams.topMargin = pxFromDp(topBarHeightDp);
		imageLayout.setLayoutParams(layoutParams);
		imageUnderLayout.setLayoutParams(layoutParams);
	}//end of method

	private void layoutTopBar() {
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(App.screen_width,
				pxFromDp(topBarHeightDp));
		topLayout.setLayoutParams(params);
	}//end of method

	private void layoutBottomBar() {
		// The bottom bar gets whatever height is left below the bar and the square. On a 1920 by
		// 1080 screen at density 3 that is 1920 - 1080 - 255 = 585 px, with topMargin 1080 + 255 =
		// 1335.
		int bottomHeight = App.screen_height - App.screen_width - pxFromDp(topBarHeightDp);
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(App.screen_width,
				bottomHeight);
		params.topMargin = App.screen_width + pxFromDp(topBarHeightDp);
		bottomLayout.setLayoutParams(params);
	}//end of method


	private void initImageOptions() {
		// Both option sets use the same memory and disk caching, exact stretching and ARGB_8888
		// config; they differ only in the drawable shown while loading, for an empty URI, and on
		// failure.
		bigImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).showImageOnLoading(R.drawable.personal_image_bg)
				.showImageForEmptyUri(R.drawable.personal_image_bg).showImageOnFail(R.drawable.personal_image_bg)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		backgroundImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).showImageOnLoading(R.drawable.background_botton_black)
				.showImageForEmptyUri(R.drawable.background_botton_black)
				.showImageOnFail(R.drawable.background_botton_black).bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}//end of method

	private void requestPartners(int num) {
		// Sends one IQ with child element dating and a single count parameter, for example count=2
		// from onCreate. Nothing is sent while App.isSendDataEnable is false, so no cards come
		// back for that call.
		if (App.isSendDataEnable()) {
			
			ArrayList<RequestParam> params = new ArrayList<RequestParam>();
			RequestParam param = new RequestParam("count");
			param.setValue(String.valueOf(num));
			params.add(param);

			String stanza = XmppSender.buildIq(params, "dating",
					"jabber:iq:dating:get:multipartner");
			XmppSender.send(stanza);
			
		}
	}//end of method


	@Override
	public void handleGetNewXiehouEvent(ALXmppEvent event) {
		super.handleGetNewXiehouEvent(event);
		// Only response code 0 is handled; an error, a null list or an empty list leaves both
		// cards as they were.
		if (event.getResponseCode() == 0) {
			@SuppressWarnings("unchecked")
			ArrayList<User> arrayList = (ArrayList<User>) event.getData();
			if (arrayList != null && arrayList.size() > 0) {
				// On the first reply, item 0 becomes the visible card, and item 1 is preloaded
				// underneath only when the list has exactly two entries; a list of three leaves
				// nextUser unset.
				if (firstLoad) {
					firstLoad = false;
					currentUser = arrayList.get(0);
					// 如果有第二个小卡片展示
					if (arrayList.size() == 2) {
						nextUser = arrayList.get(1);
						showUnderPhoto(nextUser);
					}
					loadBackground();
					showTopPhoto(currentUser);
					bindUserInfo(currentUser);
					updateAudioVisibility(currentUser);
				} else {
					// Later replies only refill the under card with item 0; the visible card is
					// left alone.
					showUnderPhoto(arrayList.get(0));
					nextUser = arrayList.get(0);
				}

				// The list is emptied after its users are taken out; the chosen User objects stay
				// referenced by currentUser and nextUser.
				arrayList.clear();
			}
		}
	}//end of method

	private void showTopPhoto(User user) {
		// Only one top photo lives in the layout at a time. Each new card replaces the previous
		// ImageView, and only this top view gets imageTouchListener; the under photo has none.
		imageLayout.removeAllViews();
		ImageView imageView = new ImageView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnTouchListener(imageTouchListener);
		imageLayout.addView(imageView, 0);

		// The URL is the download base plus the bare file id taken from the user's image id.
		// bigImageOptions shows personal_image_bg while loading, for an empty URI, and on failure.
		App.displayImage(App.getPicDownloadUrl(false) + App.getBareFileId(user.getImageFileId()), imageView,
				bigImageOptions);
	}//end of method

	private void showUnderPhoto(User user) {
		imageUnderLayout.removeAllViews();
		// 底下
		ImageView imageView = new ImageView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageUnderLayout.addView(imageView);

		App.displayImage(App.getPicDownloadUrl(false) + App.getBareFileId(user.getImageFileId()), imageView,
				bigImageOptions);
	}//end of method

	private void bindUserInfo(User user) {
		nickText.setVisibility(View.VISIBLE);
		sexLayout.setVisibility(View.VISIBLE);
		vipLevelIcon.setVisibility(View.VISIBLE);
		areaText.setVisibility(View.VISIBLE);

		nickText.setText(user.getNick());
		sexIcon.setBackgroundResource(GenderUtils.getGenderIconRes(user.getSex()));
		// Any sex value other than "male", null included, gets the girl background; the icon
		// itself comes from GenderUtils.
		if ("male".equals(user.getSex())) {
			sexLayout.setBackgroundResource(R.drawable.xiehou_icon_boy_bg);
		} else {
			sexLayout.setBackgroundResource(R.drawable.xiehou_icon_girl_bg);
		}
		String birthday = user.getBirtyday();
		// When the birthday contains '-', the text before the first '-' is parsed as a year and
		// replaced by the current year minus that year; a value starting three years back shows 3.
		// Without a '-' the birthday text is shown as it is. If the birthday is empty, ageText
		// keeps what it showed before.
		if (!StringUtil.isEmpty(birthday) && birthday.indexOf("-") != -1) {
			String first = birthday.substring(0, birthday.indexOf("-"));
			birthday = "" + (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(first));
		}
		if (!StringUtil.isEmpty(birthday)) {
			ageText.setText(birthday);
		}
		DataUtils.setVip(user.getViplevel(), vipLevelIcon, true);
		areaText.setText(user.getCity());
		// Only a value of exactly 1 shows the auth icon.
		if (user.getVauthed()==1) {
			authIcon.setVisibility(View.VISIBLE);
		} else {
			authIcon.setVisibility(View.GONE);
		}
	}//end of method


	/**
	 * Resets the progress wheel in both cases and shows the audio row only for a user whose voice
	 * intro has a non-empty file URL. getVoiceintro is dereferenced, so a non-null user must carry
	 * a Voiceintro object.
	 */
	private void updateAudioVisibility(User user) {
		if (user == null) {
			progressWheel.setProgress(0);
			findViewById(R.id.audio_ll).setVisibility(View.GONE);
		} else {
			progressWheel.setProgress(0);
			if (TextUtils.isEmpty(user.getVoiceintro().getVoiceFileUrl())) {
				findViewById(R.id.audio_ll).setVisibility(View.GONE);
			} else {
				findViewById(R.id.audio_ll).setVisibility(View.VISIBLE);
			}
		}
	}//end of method

	private void loadImage(String uri, ImageView dstView, DisplayImageOptions displayopt, ImageLoadingListener listener) {

		// false tells ImageViewAware not to check the view's actual size. Unlike App.displayImage
		// used for the photos, this path passes a loading listener, and it logs each URL.
		ImageViewAware imageAware = new ImageViewAware(dstView, false);

		ImageLoader.getInstance().displayImage(uri, imageAware, displayopt, listener);
		LogUtil2.log("图片url=：" + uri);
	}

	// ====================================================
	// 方法区
	// ====================================================

	final void loadBackground() {
			// Uses the current card's own photo as the background, with BackgroundLoadListener
			// attached; currentUser must be non-null.
			loadImage(App.getPicDownloadUrl(false) + App.getBareFileId(currentUser.getImageFileId()), backgroundImage,
					backgroundImageOptions, new BackgroundLoadListener(this));
	}// end of method


	//px与Dp转换
	public int pxFromDp(int dp) {
		// Scales by display density and truncates: 85 dp is 255 px at density 3.0 and 127 px at
		// 1.5, where 127.5 is cut down.
		return (int) (dp * getResources().getDisplayMetrics().density);
	}//end of method

//动画区》》》
	//复位动画
	void resetViewPosition(View v) {
		// Animates back to x=0, y=0 with no rotation over 300 ms. The overshoot tension of 1.5
		// carries the view slightly past the origin before it settles. x and y are positions
		// within the parent, not translations.
		v.animate()
		.setDuration(300)
		.setInterpolator(new OvershootInterpolator(1.5f))
        .x(0)
        .y(0)
        .rotation(0)
        .start();
	}
	
	void slideViewTo(View v, int x) {
		// Moves only horizontally to x and keeps the current y, with SlideAnimationListener
		// attached to the animator.
		v.animate()
		.setDuration(300)
		.setInterpolator(new OvershootInterpolator(1.5f))
        .x(x)
        .y(v.getY())
        .rotation(0)
        .setListener(new SlideAnimationListener(this))
        .start();;
	}

	/** The card slid away: the partner underneath comes to the front and one more is asked for. */
	void showNextUser() {
		// nextUser must be non-null here, because showTopPhoto and bindUserInfo read from it. The
		// under layout is not redrawn, so it keeps showing the promoted user's photo until
		// requestPartners(1) returns and handleGetNewXiehouEvent, now past firstLoad, places the
		// new card there.
		currentUser = nextUser;
		nextUser = null;
		showTopPhoto(currentUser);
		bindUserInfo(currentUser);
		updateAudioVisibility(currentUser);
		loadBackground();
		requestPartners(1);
	}

	@Override
	public void onClick(View v) {
		// The buy buttons inside the luck heart popup rows also arrive here, because
		// LuckHeartAdapter sets this activity as their listener. The bottle and the countdown row
		// share buyHeart.
		switch (v.getId()) {
		case R.id.button_left:
			finish();
			break;
		case R.id.button_right:
			WebViewManager.getInstance().gotoPlayMeachActivity(this, "xiehou");
			break;
		case R.id.audio_button:
			playVoiceIntro();
			break;
		case R.id.start_dating_bg:
			startDating();
			break;
		case R.id.bottle:
		case R.id.time_ll:
			buyHeart(v);
			break;
		case R.id.tv_buy_luck_heart_button:
			buyLuckHeart(v);
			break;
		default:
			break;
		}
	}//end of method


	private void buyLuckHeart(View v) {
		if (App.isSendDataEnable()) {
			// The row's LuckHeart comes from the tag LuckHeartAdapter set on the button. Its price
			// is saved before sending, so a no-money reply reports the shortfall for the row
			// actually tapped.
			LuckHeart heart = (LuckHeart)v.getTag();
			luckHeartPrice = heart.getJindou();
			Intent intent = new Intent(Events.ACTION_REQUEST_BUY_LUCK_HEART);
			Bundle bundle = new Bundle();
			bundle.putSerializable("luckHeart", heart);
			intent.putExtra("data", bundle);
			sendBroadcast(intent);
			showLoadingProgress();
		}
	}//end of method


	public void buyHeart(View v) {// 购买锦囊
		// With chances at or above App.COUNT_MAX_VALUE the popup always opens. Below that, it
		// opens only while App.mFastDatingTick is nonzero, and a zero tick does nothing.
		if (freeDatingChance >= App.COUNT_MAX_VALUE) {
			showLuckHeartPopup(v, luckHeartList);
		} else {
			if (App.mFastDatingTick == 0) {
			} else {
				showLuckHeartPopup(v, luckHeartList);
			}
		}
	}//end of method


	private synchronized void startDating() {
		UmengUtils.onEvent(this,
				"CLICK_START_APPOINTMENT", null, null);
		// This if has no braces and governs the whole if/else below, so neither branch runs while
		// sending is disabled.
		if (App.isSendDataEnable())
		if (freeDatingChance > 0) {
			// 可免费申请约会
			if (currentUser != null) {

				UmengUtils.onEvent(this, "CLICK_WISH_YOU_WHEN_START_APPOINTMENT", null, null);
				if (App.isSendDataEnable()) {
					showLoadingProgress();

					// An existing record for this partner is reused as it is. Only a newly created
					// record is marked fast, added to BallRecordManager, and has its chat type
					// switched for the partner's jid.
					DateRecords appointment = App.getDatingRecordFromTaskList(currentUser.getJid());
					if (appointment == null) {
						appointment = createDateRecord(currentUser);
						appointment.setFast(true);
						BallRecordManager.getInstance().addRecord(appointment);
						if (TalreraService.instance!=null && currentUser!=null) {
							TalreraService.adapter.xmppSetChatType(currentUser.getJid(), true);
						}

					}
					if (appointment != null) {
						Intent appointmentDetail = new Intent(XieHouActivity.this, ChatMain.class);
						// Opens ChatMain with CLEAR_TOP and the record as the "info" extra; the
						// no-chance branch uses the same launch for a partner who already has a
						// record.
						appointmentDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						appointmentDetail.putExtra("info", appointment);
						startMyActivity(appointmentDetail);
					}
				}
			}
		} else {
			// 没有可免费申请约会的机会
			if (currentUser != null) {
				// With no free chance, including the initial -1 before the count arrives, an
				// existing record still opens the chat; otherwise the no-chance dialog is shown.
				DateRecords appointment = App.getDatingRecordFromTaskList(currentUser.getJid());
				if (appointment != null) {
					Intent appointmentDetail = new Intent(XieHouActivity.this, ChatMain.class);
					appointmentDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					appointmentDetail.putExtra("info", appointment);
					startMyActivity(appointmentDetail);
				} else {
					showNoChanceDialog();
				}
			}
		}
	}//end of method

	private DateRecords createDateRecord(User u) {
		DateRecords item = new DateRecords();
		// The scene is a random string from "0" to "3".
		item.setScene(new Random().nextInt(4) + "");
		item.setCreateType(0);
		item.setJid(u.getJid());
		item.setNick(u.getNick());
		item.setImageFileId(u.getImageFileId());
		item.setSex(u.getSex());
		item.setViplevel("" + u.getViplevel());
		item.setVauthed("" + u.getVauthed());

		// Organization is optional; without one, the org name stays unset.
		if (u.getOrganization() != null) {
			item.setOrgName(u.getOrganization().getName());
		}


		// Vauthed is first copied as a number string, then a value of 1 is rewritten as "true"; a
		// verified user gives "true", and others give, for example, "0".
		if (u.getVauthed() == 1 ) {
			item.setVauthed("true");
		}

		item.setBrotherType(u.getBrotherType());
		item.setIsfriend(u.getIsfriend());
		item.setGlobalGlmour(u.getGlobalGlmour());
		item.setGlobalGreet(u.getGlobalGreet());
		item.setAreaGlobalGlmour(u.getAreaGlobalGlmour());
		item.setAreaGlobalGreet(u.getAreaGlobalGreet());
		item.setHalloffame(u.getHalloffame());
		item.setStarState(u.getStarState());
		item.setDateTime(System.currentTimeMillis());
		return item;
	}//end of method


	private void showNoChanceDialog() {
		// holyWaterInfo from the count reply fills the message's format slot. The old-style dialog
		// gets NoChanceDialogListener on its single button, while the new-style one is shown
		// without a listener.
		String message = String.format(getString(R.string.string_new_fast_dating_no_chance), holyWaterInfo);

			if (!App.isUseNewDialog) {
				AlertDialogUtil dialog = new AlertDialogUtil(XieHouActivity.this, false, false, "", message) ;
				dialog.setLeftButtonName(getString(R.string.dialog_accp));
				dialog.setLeftKeyListener(new NoChanceDialogListener(this,dialog));
				dialog.showDialog();
			} else {
				AlertDialogCreator dialog = AlertDialogCreator.createOneButtonNormalDialog(XieHouActivity.this, false);
				dialog.setMessage(message);
				dialog.showDialog();
			}



	}//end of method



	private void showLuckHeartPopup(View v, ArrayList<LuckHeart> luckHeartList) {
		// Nothing is shown until holyWaterInfo has arrived with the count and the offer list is
		// non-empty. The returned popup is kept so that a purchase can close it.
		if(!TextUtils.isEmpty(holyWaterInfo)){
			UmengUtils.onEvent(this, "CLICK_XIAN_LU",null, null);

			String xianluStr = String.format(getString(R.string.string_about_holy_water), holyWaterInfo);
			if(luckHeartList != null && luckHeartList.size()>0){
				LuckHeartAdapter adapter = new LuckHeartAdapter(luckHeartList);
				luckHeartPopup = GiftPopManager.getInstance().showBuyLuckHeart(this, v, getString(R.string.string_buy_luck_heart), adapter);
			}
		}

	}//end of method


	private synchronized void pickLoveball() {
		if (App.isSendDataEnable()) {
			sendBroadcast(new Intent(Events.ACTION_REQUEST_PICK_LOVEBALL));
		}
	}//end of method


	final void updateFastDatingState() {
		// At or above the cap, the countdown is hidden and stopped, its tick reset to
		// App.FAST_DATING_START_TIME, and the callback dropped, so no further ticks arrive. Below
		// the cap, it restarts only when the tick is nonzero, the service exists and its timer is
		// not already running, so repeated calls leave a running countdown alone.
		if (freeDatingChance >= App.COUNT_MAX_VALUE) {
			flowerpotText.setVisibility(View.INVISIBLE);
			stopTimerAndResetTick();

			unregisterDatingTimerCallback();
		} else {
			// 启用timer
			if (App.mFastDatingTick != 0 && TalreraService.instance!=null && !TalreraService.instance.isFastDatingTimerStarted()) {
				flowerpotText.setVisibility(View.VISIBLE);
				restartFastDatingTimer();
			}
		}
	}//end of method


	private void restartFastDatingTimer() {
		// Registers again first, because reaching the cap unregisters the callback. The tick is
		// reset to the full start time and the timer stopped before it is started, so the
		// countdown begins from the start.
		registerDatingTimerCallback();
		if (TalreraService.instance != null) {
			App.mFastDatingTick = App.FAST_DATING_START_TIME;
			TalreraService.instance.stopFastDatingTimer();

			String text = heartCountText.getText().toString().trim();
			if (freeDatingChance < App.COUNT_MAX_VALUE) {
				TalreraService.instance.startFastDatingTimer();
			}
		}
	}//end of method

	private void stopTimerAndResetTick() {
		if (TalreraService.instance != null) {
			TalreraService.instance.stopFastDatingTimer();
		}
		// The tick is reset even when the service is absent, so the next start begins from
		// App.FAST_DATING_START_TIME.
		App.mFastDatingTick = App.FAST_DATING_START_TIME;
	}//end of method


	private void playVoiceIntro() {
		UmengUtils.onEvent(this, "CLICK_TARGET_VOICE_WHEN_START_APPOINTMENT", null, null);
		if (currentUser != null) {
			// Works as a toggle: a tap while playing stops playback; otherwise the intro plays
			// from a local copy or is downloaded first.
			if (musicPlayer != null && musicPlayer.isPlaying()) {
				musicPlayer.stop();
			} else {
				// 本地已有此录音则直接播放，否则请求下载
				voiceIntro = currentUser.getVoiceintro();
				localAudioPath = App.getLocalFileByFileId(App.AUDIO_PATH, voiceIntro.getVoiceFileUrl());
				// The silent-mode toast is only a notice; playback or download goes ahead either
				// way.
				if (!App.isRingModeEnable) {
					ToastUtil2.getInstance().showCenterToast(App.ctx.getString(R.string.TxtSlientModeNotice));
				}
				if (localAudioPath != null) {
					playAudio(localAudioPath);
				} else {
					// The download request carries the bare file id and the target folder; the
					// loading animation stays visible until playAudio hides it.
					Intent intent = new Intent(Events.ACTION_REQUEST_DOWNLOAD_VOICE_FILE);
					intent.putExtra("fileUrl", App.getBareFileId(voiceIntro.getVoiceFileUrl()));
					intent.putExtra("filePath",App.AUDIO_PATH);
					sendBroadcast(intent);
					showLoadingAnim();
				}
			}
		}
	}//end of method

	void playAudio(String path) {
		hideLoadingAnim();
		// Nothing plays while paused, since onPause sets isStopped, but the loading animation is
		// still hidden. One player is reused across intros by changing its path, play failures are
		// only printed, and PlazaFragment.stopPlazaAudioPlay is called afterwards.
		if (!isStopped) {
			if(musicPlayer == null){
				musicPlayer = new ALMusicPlayer(this, path, this);
			}
			musicPlayer.setPlayPath(path);
			try {
				musicPlayer.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
			PlazaFragment.stopPlazaAudioPlay();
		}
	}//end of method


	// ===========语音加载动画=================
	private void showLoadingAnim() {
		if (loadingView == null) {
			// Looked up once and cached. Its background must be an AnimationDrawable, or the cast
			// on the next line fails.
			loadingView = (ImageView) findViewById(R.id.loading);
		}
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		loadingView.setVisibility(View.VISIBLE);
		loadingAnimation.start();
	}//end of method

	private void hideLoadingAnim() {
		// Both fields are null until showLoadingAnim has run once, so before that this does
		// nothing.
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
	}//end of method
	// ===========语音加载动画=================

	@Override
	public void onMusicPlay() {


		// Play and stop share updatePlayerUi; the pause and error callbacks change nothing.
		updatePlayerUi();
	}//end of method

	@Override
	public void onMusicStop() {


		updatePlayerUi();
	}//end of method

	@Override
	public void onMusicPause() {


	}//end of method

	@Override
	public void onMusicError() {


	}//end of method

	@Override
	public void onMusicProgressChanged(int progress) {


		// The progress argument is ignored; the angle comes from getPlaybackPercent instead.
		// percent * 0.1 * 360 / 10 works out to percent * 3.6, so 50 percent gives (int) 1800.0 /
		// 10 = 180 degrees and 100 percent gives 360.
		final double proportion = 0.1;
		// 按播放百分比换算进度条角度
		int wheelProgress = (int) (getPlaybackPercent() * proportion * 360.0) / 10;
		progressWheel.setProgress(wheelProgress);


	}//end of method

	private int getPlaybackPercent() {
		// Both values default to 1, so without a player the result is 100. The position is divided
		// by 1000 before it is compared with getMusicDuration; for example, duration 20 and
		// position 5000 give 5 * 100 / 20 = 25.
		float totalSecs = 1f;
		float positionSecs = 1f;
		if (musicPlayer != null) {
			totalSecs = musicPlayer.getMusicDuration();
			positionSecs = musicPlayer.getCurrentPosition() / 1000;
		}
		return (int) (positionSecs * 100 / totalSecs);
	}//end of method


	private void updatePlayerUi() {
		if (musicPlayer != null) {
			if (musicPlayer.isPlaying()) {
				// A player that reports playing but has zero duration is stopped; otherwise the
				// playing icon is set and the wheel starts from 0.
				if (musicPlayer.getMusicDuration() == 0) {
					musicPlayer.stop();
				} else {
					audioButton.setBackgroundResource(R.drawable.xiehou_icon_lvyin1);
					progressWheel.setProgress(0);
				}
			} else {
				progressWheel.setProgress(0);
			}
		}
	}//end of method


	private String formatTime(long time) {
		// Formats seconds as mm:ss with zero padding: 125 gives 02:05, and 0 or less gives 00:00.
		// Minutes are not wrapped into hours, so 6000 gives 100:00.
		if (time <= 0) {
			return "00:00";

		} else {
			final long seconds = time % 60;
			final long minutes = time / 60;
			StringBuffer text = new StringBuffer("");
			text.append("");
			if (minutes < 10) {
				text.append("0" + minutes).append(":");
			} else {
				text.append(minutes).append(":");
			}
			if (seconds < 10) {
				text.append("0" + seconds);
			} else {
				text.append(seconds);
			}
			return text.toString();
		}
	}

	// ***********************************************************************
	// ******************************ViewHolder===========================
	// ***********************************************************************


    class ViewHolder {
		/**
		 * Views of one popup row, kept in the row's tag so that recycled rows skip findViewById.
		 */
		public TextView timesText;
		public TextView coinText;
		public TextView buyButton;
	}
	// ***********************************************************************
	// ******************************Timer===========================
	// ***********************************************************************
	@Override
	public void onFastDatingTimerChanged(int timeLeftInSeconds, int progressInSeconds) {
		// Below the cap, each tick shows the remaining seconds as mm:ss; at or above it, the
		// countdown text is hidden.
		if (freeDatingChance < App.COUNT_MAX_VALUE) {
			// update UI
			flowerpotText.setVisibility(View.VISIBLE);
			flowerpotText.setText(formatTime(timeLeftInSeconds));
		} else {
			hideView(flowerpotText);
		}
	}//end of method

	@Override
	public void onFastDatingTimerTimeout() {
		// A chance is added and the tick reset only below the cap, but the pickup request and the
		// state update run in either case. For example, one below the cap the count reaches the
		// cap, so updateFastDatingState then hides and stops the countdown and drops the callback.
		if (freeDatingChance < App.COUNT_MAX_VALUE) {
			freeDatingChance = freeDatingChance + 1;
			heartCountText.setText("" + freeDatingChance);
			stopTimerAndResetTick();
		}

		pickLoveball();
		updateFastDatingState();
	}//end of method

	public void onFastDatingTimerReset() {
	}
	
	// ***********************************************************************
	// ******************************Receiver===========================
	// ***********************************************************************
	@Override
	public void handleXmppConnectionEstablished() {
		super.handleXmppConnectionEstablished();
		// Runs only before the first card has arrived. It asks for a single card, so that first
		// reply leaves nextUser empty.
		if (firstLoad) {
			requestPartners(1);//拉取第一张片
		}
	}//end of method

	@Override
	public void handleQuicklyYuehuiCount(ALXmppEvent event) {
		super.handleQuicklyYuehuiCount(event);
		// The string data carries holyWaterInfo and the int data the free chance count; the timer
		// state is updated before the count text is written.
		holyWaterInfo = event.getStrData1();
		freeDatingChance = event.getIntData();
		updateFastDatingState();
		heartCountText.setText("" + freeDatingChance);
	}//end of method


	@Override
	public void handlePickQuicklyYuehuiCount(ALXmppEvent event) {
		super.handlePickQuicklyYuehuiCount(event);
		// 请求领免费瓶子返回
		int code = event.getIntData();
		if (code == 0) {
			freeDatingChance = event.getIntData1();
			if (freeDatingChance > App.COUNT_MAX_VALUE && !luckHeartBought) {
			}
			updateFastDatingState();
		} else if (code == errorPickUpFlower) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_new_fastdating_pick_up_flower_error_801));
		} else if (code == errorDatingFull) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_free_dating_full));
		}
	}//end of method


	@Override
	public void handleBuyYuehuiCount(ALXmppEvent event) {
		super.handleBuyYuehuiCount(event);
		// On success, the static flag is set, the count replaced, any open offer popup closed, and
		// the count text and timer updated. On failure, the flag is cleared and only code 805
		// leads to a dialog.
		int status = event.getIntData();
		if (status == 0) {
			luckHeartBought = true;
			freeDatingChance = event.getIntData1();

			if (luckHeartPopup != null && luckHeartPopup.isShowing()) {
				luckHeartPopup.dismiss();
			}

			heartCountText.setText("" + freeDatingChance);
			updateFastDatingState();
		} else {
			luckHeartBought = false;
			handleBuyErrorCode(status);
		}
	}//end of method


	private void handleBuyErrorCode(int errorCode) {
		switch (errorCode) {
		case errorNoMoney:
			showNoMoneyDialog();
			break;
		default:
			break;
		}
	}//end of method


	private void showNoMoneyDialog() {
		// Skipped while paused or before holyWaterInfo has arrived. The shortfall shown comes from
		// CoinUtil for the last tapped price, parsed as a long with 0 as the fallback.
		if (!isStopped && !TextUtils.isEmpty(holyWaterInfo)) {
			String content = String.format(getResources().getString(
			R.string.string_new_fast_dating_buy_luck_heart_no_money), CoinUtil.getCombinedShortfall(
							NumberParseUtil.parseLongWithFallback(luckHeartPrice, 0)));

			// The old-style dialog puts cancel on the right with its own selector and confirm on
			// the left; in the new-style dialog only the left button gets a listener.
			if (!App.isUseNewDialog) {
				AlertDialogUtil alertDailog = new AlertDialogUtil(XieHouActivity.this, false, false, getResources()
						.getString(R.string.string_reminder), content, null);
				alertDailog.setRightButtonName(getString(R.string.dialog_cancel));
				alertDailog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
				alertDailog.setRightKeyListener(new RightCancelListener(this,alertDailog));
				alertDailog.setLeftKeyListener(new LeftConfirmListener(this, alertDailog));
				alertDailog.showDialog();
			} else {
				AlertDialogCreator alertDailog = AlertDialogCreator.createTwoButtonNormalDialog(XieHouActivity.this, false);
				alertDailog.setMessage(content);
				alertDailog.setTitle(getString(R.string.string_reminder));
				alertDailog.setLeftKeyListener(new TwoButtonDialogListener(this, alertDailog));
				alertDailog.showDialog();
			}




		}
	}//end of method


	/**
	 * Lists the luck heart offers it was given. The list must be non-null, because getCount reads
	 * its size.
	 */
	private class LuckHeartAdapter extends BaseAdapter {

		ArrayList<LuckHeart> luckHearts = null;

		private LuckHeartAdapter(ArrayList<LuckHeart> luckHearts) {
			this.luckHearts = luckHearts;
		}

		@Override
		public int getCount() {
			return luckHearts.size();
		}

		@Override
		public Object getItem(int position) {
			return luckHearts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are inflated once and reused through the ViewHolder stored in the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(XieHouActivity.this, R.layout.buy_luck_heart_item, null);
				holder.timesText = (TextView) convertView.findViewById(R.id.tv_buy_luck_heart_times);
				holder.coinText = (TextView) convertView.findViewById(R.id.tv_buy_luck_heart_coin);
				holder.buyButton = (TextView) convertView.findViewById(R.id.tv_buy_luck_heart_button);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Shows the count with an x prefix, for example x3, followed by the price text.
			holder.timesText.setText("x" + luckHearts.get(position).getCount());
			holder.coinText.setText(luckHearts.get(position).getJindou());

			if (holder != null) {
				// Each bind retags the buy button with its offer and points its clicks at the
				// activity, so buyLuckHeart can read the offer from the tapped view.
				holder.buyButton.setTag(luckHearts.get(position));
			}
			holder.buyButton.setOnClickListener(XieHouActivity.this);

			return convertView;
		}
	}

	/**
	 * Returning true marks confirmed single taps as consumed; all other gestures keep the default
	 * handling.
	 */
	private class CardGestureListener extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			
			return true;
		}
	}
}
