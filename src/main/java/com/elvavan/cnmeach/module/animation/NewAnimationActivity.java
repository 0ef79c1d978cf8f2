package com.elvavan.cnmeach.module.animation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.MyViewUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.RingModeChecker;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.alutils.download.MediaDownloadManager;
import com.elvavan.cnmeach.common.util.android.RingAndVibratorController;
import com.elvavan.cnmeach.common.util.android.SystemNotificationEnvConfig.SystemSettingsState;
import com.elvavan.cnmeach.common.util.android.media.audio.player.ALMusicPlayer;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.dialog.DialogListener;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.Tweet;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Random;

import net.dalrira.GetMissionAwardResult;
import net.dalrira.Gifts;
import net.dalrira.GoldEgg;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * Implements DialogListener so that reward toasts shown with this activity as their listener call
 * back onDismiss, which shows the next pending reward of a mission award.
 */
public class NewAnimationActivity extends Activity implements DialogListener {
	/**
	 * Set in onCreate before readIntentExtras starts any effect, and cleared at the start of
	 * finish. The sworn case hands it to AnimationUtils, and the delayed finishers compare it with
	 * this screen, so a runnable left over from an ended screen does nothing.
	 */
	public static NewAnimationActivity instance = null;

	/**
	 * Each constant names one effect and travels in the "type" extra as a Serializable, which for
	 * a Java enum is written by name. showPalazaAnimation switches on it, showShareDialog builds a
	 * still view for six of the magic types only, and TYPE_PLAZA_RICH closes the screen at once.
	 */
	public enum PalazaAnimationType {
		TYPE_PLAZA_MAGIC_I_LOVE_YOU, // I LOVE YOU
		TYPE_PLAZA_MAGIC_LIKE, // LIKE
		TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY, // BIRTHDAY,
		TYPE_PLAZA_DROP_SHIT, // EAT SHIT.
		TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL, // 恭贺新禧
		TYPE_PLAZA_MAGIC_YOUR_BITCH, // 炸人
		TYPE_GIFT_OF_RAIN, // GIFT OF RAIN.
		TYPE_SHOW_RANK_PEOPLE_IN, // SHOW A RANK PEOPLE IN.
		TYPE_PLAZA_SHOW_LOTTERY_RESULT, // SHOW LOTTERY RESULT
		TYPE_PLAZA_SHOW_UFO_ANIMATION, // SHOW UFO.
		TYPE_PLAZA_SHOW_RED_PACKAGE_RESULT, // SHOW RED PACKAGE LOTTERY RESULT.
		TYPE_PLAZA_SEND_FLOWER_ONE_RESULT, // SEND FLOWER TO YOU
		TYPE_PLAZA_SEND_FLOWER_TWO_RESULT,
		TYPE_PLAZA_SWORN_COMPLETE, // SWORN IS COMPLETE ANIMATION.
		TYPE_PLAZA_SUPER_COLEBRITY, // super colebrity comes.
		TYPE_PLAZA_NORMAL_COLEBRITY, // normal colebrity comes.
		TYPE_PLAZA_MAX_COLEBRITY, // max colebrity comes.
		TYPE_PLAZA_VIP_COMEING, // vip comes.
		TYPE_PLAZA_VIP_NO_ONE_COMEING, // vip nooo comes.
		TYPE_PLAZA_GODDESS_COME, // goddess comes.
		TYPE_PLAZA_NEW_PEOPLE_COME, // new people comes.
		TYPE_PLAZA_MEILI_COME, // meili comes.
		TYPE_PLAZA_RICH_PEOPLE_COME, // rich person comes.
		TYPE_PLAZA_MERRY_CHRISTMAS_PEOPLE_COME, // merry christmas people comes
		TYPE_PLAZA_MERRY_CHRISTMAS, // merry christmas plaza.
		TYPE_PLAZA_HAPPY_NEW_YEAR, // happy new year.
		TYPE_PLAZA_GOLD_ZONE, // gold zone.
		TYPE_PLAZA_GONGXI,
		TYPE_AWARD_SUCCESS,
		TYPE_KONGMINGDENG, // 孔明灯
		TYPE_QIXI_COME, // 七夕到来
		TYPE_FLY_PIG, // 小猪上天
		TYPE_FLY_HORSE, // 飞奔的马
		TYPE_PLAZA_CAR, // 座驾
		TYPE_PLAZA_CAR_UPGRADE,// 座驾升级
		TYPE_PLAZA_JACKFRUIT, // 菠萝大招
		TYPE_PLAZA_SORRY_BOY, // 对不起男孩
		TYPE_PLAZA_SORRY_GIRL, // 对不起女孩
		TYPE_PLAZA_RICH,
	}

	static final String WEIBO_SHARE_IMAGE_PATH = App.MOLOVE_PATH + "/temp/WeiboShareImage.png";

	/**
	 * Read from the "type" extra; a null value finishes the screen before anything plays. Several
	 * helpers read this field rather than their own arguments, for example createFloatAnimation,
	 * setRandomDrawables and the motion choice at the end of showAnimationBackground.
	 */
	PalazaAnimationType animationType;
	/**
	 * Avatar URL built in readIntentExtras from App.serverInfo and the bare fileId. It is an empty
	 * string when serverInfo is null, and the magic effects hand it to the image loader for
	 * iconView.
	 */
	private String mediaUrl;
	/**
	 * Bare picture id. It starts as the avatar id from the "fileid" extra, but showGiftAnimation
	 * overwrites it with the gift picture's id, and loadDownloadedIcon and BitmapLoadTask use
	 * whatever it holds at the moment they run.
	 */
	String fileId;
	/**
	 * Decoded picture for the gift-rain drops or for the broken egg. When it is set,
	 * setRandomDrawables puts it on every drop of the gift rain; onDestroy recycles it.
	 */
	Bitmap eggBitmap;
	/**
	 * Last decoded avatar or gift picture, written by BitmapLoadTask on its worker thread and by
	 * loadIconInto on the main thread; recycled in onDestroy.
	 */
	private Bitmap iconBitmap;
	ImageView eggView;
	ImageView hammerView;
	ImageView giftView;
	ImageView iconView;
	View backgroundView;
	/**
	 * Lottery data from the "egg" extra. TYPE_GIFT_OF_RAIN and TYPE_PLAZA_SHOW_LOTTERY_RESULT both
	 * need it, since their paths read it without a null check.
	 */
	GoldEgg goldEgg;
	/**
	 * Set only in the TYPE_AWARD_SUCCESS case. showAwardDialog nulls its jindou and glamour values
	 * one at a time as each reward toast is dismissed.
	 */
	private GetMissionAwardResult awardResult;
	int counter = 0;

	private String nickName;
	private String displayText;
	int goldAmount, yinbiAmount;
	String description;

	ALMusicPlayer musicPlayer;
	private String receiverId;
	String hitSoundPath, brokenSoundPath;
	boolean isSharing = false;
	private boolean isForWedding = false;

	private long flowerCount;
	private Tweet tweet;
	/**
	 * Fallback egg timeout in milliseconds, used when the egg gives no positive seconds count.
	 */
	private final int DEFAULT_DURATION = 30000;
	private final int MODE_NORMAL = 0;
	private final int MODE_LOOP = 1;
	/**
	 * Holds seconds, not milliseconds; showGoldEgg multiplies it by 1000 before posting message 0.
	 */
	private int eggTimeout = 30000;
	private boolean isMale = true;
	/**
	 * Chooses the folder and decode size in BitmapLoadTask: true means ICON_PATH at about 110 px
	 * with rounded corners, false means GIFTS_PATH at about 170 px. showGiftAnimation,
	 * showUfoAnimation and requestIconDownload set it before any load starts.
	 */
	private boolean isIconMode = true;
	/**
	 * Cleared only by restartWithRedPackage, so closing this screen for its replacement sends no
	 * end broadcast or event; showRedPackageDialog sets it back on the normal path.
	 */
	private boolean shouldNotifyEnd = true;
	boolean animating = true;
	/**
	 * Guards hitRedPackage so that a burst of taps on the rain sends one grab request.
	 */
	boolean isBusy = false;
	boolean isShowing = false;
	boolean shouldListen = true;
	/**
	 * Set when the gift rain is only for show; showRedPackageDialog then picks the show-mode text
	 * for an empty result.
	 */
	private boolean isShowMode;

	private final int maxSize = 220;
	private final String tag = "NewAnimationActivity";

	/**
	 * True when launched for the share crop or after openCropMagicView. It keeps onPause from
	 * stopping the ringtone and keeps onMagicAnimationEnd and onBackgroundClick from finishing the
	 * screen.
	 */
	boolean isCropMagicView = false;
	ImageView cropView;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	AnimationListenerAdapter eggShakeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The crop button and the tappable root layout both come from this layout, so it has to be
		// set before initCropView and before the click listener below is attached.
		setContentView(R.layout.new_animation_layout);

		// Registered before any effect starts, so a SHOW_GRAB_BONUS_RAIN reply to a tap on the
		// rain reaches onEventMainThread.
		EventBus.getDefault().register(this);
		
		registerSwornReceiver();

		// Must run before readIntentExtras, which shows or hides cropView while choosing the
		// effect; without it those calls would receive a null view.
		initCropView();

		// Set before readIntentExtras because the sworn case passes instance to AnimationUtils and
		// the delayed finishers compare against it.
		instance = this;

		// May call finish at once, for a null type, TYPE_PLAZA_RICH or empty rank text; finish
		// then clears instance again and unregisters the receivers registered above.
		readIntentExtras();

		findViewById(R.id.layout).setOnClickListener(new LayoutClickListener(this));

	}

	/**
	 * Listens for NOTIFY_UI_GET_SWORN_COMPLETE for the whole life of the screen; finish and
	 * onDestroy both unregister it.
	 */
	private void registerSwornReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_SWORN_COMPLETE);
		registerReceiver(swornReceiver, filter);
	}

	/**
	 * Created at construction time, so the field is already non-null when onCreate registers it.
	 */
	private BroadcastReceiver swornReceiver = new SwornCompleteReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Repeats the unregistering done in finish. Each call is wrapped because
		// Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, which is the usual case after finish has run or when the lottery or download
		// receiver was never registered.
		try {
			if (goldEggReceiver != null) {
				unregisterReceiver(goldEggReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (iconReceiver != null) {
				unregisterReceiver(iconReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (swornReceiver != null) {
				unregisterReceiver(swornReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Recycled here, after finish has hidden the views, and set to null so no later code draws
		// a recycled bitmap.
		if (eggBitmap != null && !eggBitmap.isRecycled()) {
			eggBitmap.recycle();
			eggBitmap = null;
		}
		
		musicPlayer = null;
		
		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			iconBitmap.recycle();
			iconBitmap = null;
		}
		if (iconView != null && iconBitmap != null) {
			BitmapRecycler.recycle(iconView);
		}
	}

	@Override
	public void finish() {
		super.finish();

		// Cleared first, so any delayed runnable that checks instance against this screen stops
		// acting on it.
		instance = null;

		// Drops a pending egg timeout so it cannot fire after the screen closes. The many
		// runnables posted on fresh Handlers elsewhere are not on this handler, so this call does
		// not remove them.
		handler.removeMessages(0);
		if (musicPlayer != null) {
			musicPlayer.stop();
		}

		// Resets the app-wide wedding-gift flag only when this screen was opened for a wedding
		// gift.
		if (isForWedding) {
			App.weddingGiftAnimationIsShou = false;
		}

		// Hides the rain views kept in particleViews and the main effect view, so nothing of the
		// effect stays visible once finish runs.
		hideSpawnedViews();
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
		
		// Unregistered here as well as in onDestroy. A receiver that was never registered, such as
		// goldEggReceiver outside the lottery case, makes unregisterReceiver throw, which is why
		// each call has its own try.
		try {
			if (goldEggReceiver != null) {
				unregisterReceiver(goldEggReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (iconReceiver != null) {
				unregisterReceiver(iconReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (swornReceiver != null) {
				unregisterReceiver(swornReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		AnimationUtils.stopAll();

		// Skipped only after restartWithRedPackage, which starts a replacement screen; listeners
		// otherwise receive both a broadcast and an EventBus event.
		if (shouldNotifyEnd) {
			sendBroadcast(new Intent(Events.ACTION_PLAZA_MAGICS_ANIMATION_END));
			EventBus.getDefault().post(new ALXmppEvent(ALXmppEventType.PLAZA_ANIMATION_END));
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// The ringtone an effect started is cut when the screen pauses, except while the share
		// crop is open or the plaza is playing its own sound.
		if (!isCropMagicView) {
			if (!PlazaFragment.isPlaying()) {
				RingAndVibratorController.getInstance(this).stopRingtone();
			}
		}
		
	}

	/**
	 * Public entry that the delayed runnables and listeners call to end the effect.
	 */
	public void finishAnimation() {
		finish();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// The extras keys below are the contract with whoever starts this activity. Missing ints
		// and longs default to 0, missing booleans to the values given, and missing strings stay
		// null.
		animationType = (PalazaAnimationType) intent.getSerializableExtra("type");
		displayText = intent.getStringExtra("text");
		goldAmount = intent.getIntExtra("gold", 0);
		yinbiAmount = intent.getIntExtra("yinbi", 0);
		goldEgg = (GoldEgg) intent.getSerializableExtra("egg");
		fileId = intent.getStringExtra("fileid");
		isForWedding = intent.getBooleanExtra("isForWedding", false);
		description = intent.getStringExtra("desc");
		receiverId = intent.getStringExtra("receiverId");
		flowerCount = intent.getLongExtra("flowers", 0);
		nickName = intent.getStringExtra("nick");
		isMale = intent.getBooleanExtra("male", true);

		isCropMagicView = intent.getBooleanExtra("isForCropMagicView", false);

		// Read for the car and car-upgrade effects, which pass it to AnimationUtils.
		tweet = (Tweet) getIntent().getSerializableExtra("mTweet");
		// The id is stripped to its bare form once here, before it is used in mediaUrl and in the
		// download paths.
		fileId = App.getBareFileId(fileId);
		// Without server info the URL stays empty, so no avatar address can be formed for the
		// magic effects.
		if (App.serverInfo != null) {
			mediaUrl = "http://" + App.serverInfo.getMediaServerIp() + ":" + App.serverInfo.getMediaServerPort()
					+ "/MediaServerMblove/servlet/Proxy/PhotoServlet/" + fileId;
		} else {
			mediaUrl = "";
		}

		// A normal launch plays the effect, and a null type finishes at once. A crop launch plays
		// nothing: it hides the crop button and shows the still share view.
		if (!isCropMagicView) {
			if (animationType == null) {
				finish();
			} else {
				startAnimation();
			}
		} else {
			ViewHelper.goneView(cropView);
			showShareDialog();
		}

	}

	private void startAnimation() {
		showPalazaAnimation(animationType);
	}

	/**
	 * show plaza animation
	 */
	public void showPalazaAnimation(PalazaAnimationType animationType) {
		// cropView starts hidden for every type; the magic cases below show it again so the user
		// can open the share crop.
		ViewHelper.goneView(cropView);
		switch (animationType) {
		case TYPE_AWARD_SUCCESS:
			// Needs a GetMissionAwardResult under "result". All its values are shown in one toast
			// here, and jindou and glamour are shown again one by one as the toast chain in
			// showAwardDialog is dismissed.
			awardResult = (GetMissionAwardResult) getIntent().getSerializableExtra("result");
			MyViewUtil.showRewardAllToast(this, awardResult.getGold(), awardResult.getJindou(), awardResult.getExp(),
					awardResult.getGlamour());
			break;
		case TYPE_PLAZA_MAGIC_I_LOVE_YOU: /* 播放 爱你 动画 */

			// Wedding love effects hide the crop button and show the nickname, because
			// isForWedding is also passed as showLoveAnimation's nickname flag.
			if (!isForWedding) {
				ViewHelper.showView(cropView);
			} else {
				ViewHelper.goneView(cropView);
			}
			showLoveAnimation(animationType, isForWedding);
			showAnimationBackground(R.layout.colorful_leaves_layout,
					PalazaAnimationType.TYPE_PLAZA_MAGIC_I_LOVE_YOU);
			// Sound plays only when the plaza is not playing its own audio, the device is in ring
			// mode and the app setting allows it; the same three checks gate every ringtone in
			// this switch.
			if (!PlazaFragment.isPlaying()) {
				if (RingModeChecker.isRingMode() && App.isRingModeEnable)
					RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
							R.raw.love);
			}

			break;
		case TYPE_PLAZA_MAGIC_LIKE: /* 播放 LIKE 动画 */
			ViewHelper.showView(cropView);

			showLikeAnimation();

			break;
		case TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY: /* 播放 生日快乐动画 */
			ViewHelper.showView(cropView);

			showBirthdayAnimation();

			break;
		case TYPE_PLAZA_DROP_SHIT:
			/* 播放 扔翔动画 */
			ViewHelper.showView(cropView);

			showHateAnimation();

			break;
		case TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL:
			/* 播放恭贺新禧 */
			ViewHelper.showView(cropView);

			showFireAnimation(true);
			// Null or empty text falls back to the festival greeting string.
			if (TextUtils.isEmpty(displayText))
				showTimedText(getString(R.string.string_happy_festival), Gravity.CENTER_HORIZONTAL, true, false, 40);
			else {
				showTimedText(displayText, Gravity.CENTER_HORIZONTAL, true, false, 40);
			}

			break;
		case TYPE_PLAZA_MAGIC_YOUR_BITCH:
			/* 播放 YOUR BITCH 动画 */
			ViewHelper.showView(cropView);

			showZhaRenAnimation();

			break;
		case TYPE_GIFT_OF_RAIN:
			// Needs goldEgg: showAnimationBackground reads it unchecked for this type, loads the
			// drop picture, and starts the timed red-package flashes.
			showAnimationBackground(R.layout.colorful_leaves_layout,
					PalazaAnimationType.TYPE_GIFT_OF_RAIN);
			// The egg's description, when present, replaces the default prompt. The text stays on
			// screen as tipView until the result dialog hides it.
			if (goldEgg != null && !TextUtils.isEmpty(goldEgg.getDesc())) {
				showSlidingText(goldEgg.getDesc(), Gravity.CENTER_HORIZONTAL, false, false, false, 30);
			} else {
				showSlidingText(getString(R.string.string_hit_the_monitor), Gravity.CENTER_HORIZONTAL, false, false,
						false, 30);
			}
			break;
		case TYPE_SHOW_RANK_PEOPLE_IN:
			// Rank text is HTML; an empty value closes the screen because there is nothing to
			// show.
			String display = displayText;
			if (!TextUtils.isEmpty(display)) {
				showHtmlText(display);
			} else {
				finish();
			}
			break;
		case TYPE_PLAZA_SHOW_LOTTERY_RESULT:
			// goldEggReceiver is registered only in this case, which is why finish and onDestroy
			// wrap each unregister call.
			IntentFilter filter = new IntentFilter(Events.ACTION_GOLDEGG);
			registerReceiver(goldEggReceiver, filter);

			showGoldEgg();
			break;
		case TYPE_PLAZA_SHOW_RED_PACKAGE_RESULT: /* 播放红包结果 */
			// Shows the result from the gold, yinbi and desc extras; restartWithRedPackage
			// launches the screen in this case.
			showRedPackageDialog(false);
			break;
		case TYPE_PLAZA_SHOW_UFO_ANIMATION: /* 播放UFO动画 */
			showUfoAnimation();
			break;
		case TYPE_PLAZA_SEND_FLOWER_TWO_RESULT: /* 播放送花的结果 */
			// Petals and the two-avatar flower scene run together; receiverId is passed where the
			// receiver's picture id is expected.
			showPetalAnimation();
			showSendFlowerAnimation(fileId, receiverId, flowerCount);
			break;
		case TYPE_PLAZA_SEND_FLOWER_ONE_RESULT: /* 播放送花的结果 */
			showSingleFlowerAnimation(fileId, receiverId, flowerCount);
			break;
		case TYPE_PLAZA_SWORN_COMPLETE: /* 播放结拜成功的动画 */
			// Passes the static instance, set in onCreate, and the app-wide list of completed
			// sworn pairs.
			AnimationUtils.playSwornGift(NewAnimationActivity.instance, App.swornCompleteList);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.sworn_complete);
			break;
		case TYPE_PLAZA_MAX_COLEBRITY: /* 播放最大王者到来动画 */
			// The same call with a different last argument also serves the pig and horse cases
			// further down.
			AnimationUtils.showChampionAnimation(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity", 0);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.champion_frame_music);
			break;
		case TYPE_PLAZA_NORMAL_COLEBRITY: /* 播放正常王者到来动画 */
			AnimationUtils.playNormalManAnimal(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.normal_frame_music);
		case TYPE_PLAZA_CAR:
			AnimationUtils.showCarAnimation(NewAnimationActivity.this, tweet, "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.normal_frame_music);
			break;
		case TYPE_PLAZA_CAR_UPGRADE:
			AnimationUtils.showCarUpgradeAnimation(NewAnimationActivity.this, tweet);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.car_upgrade_bg_music);
			break;
		case TYPE_PLAZA_SUPER_COLEBRITY: /* 播放超级王者到来动画 */
			AnimationUtils.playSuperManAnimal(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.super_frame_music);
			break;
		case TYPE_PLAZA_VIP_COMEING: // VIP
			AnimationUtils.showVipComeAnimation(NewAnimationActivity.this, nickName, fileId, false, "NewAnimationActivity", isForWedding);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.normal_frame_music);
			break;
		case TYPE_PLAZA_VIP_NO_ONE_COMEING: // 最VIP
			AnimationUtils.showVipComeAnimation(NewAnimationActivity.this, nickName, fileId, true, "NewAnimationActivity", false);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.like);
			break;
		case TYPE_PLAZA_GODDESS_COME: // 女神到来
			AnimationUtils.playGoddessCome(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.like);
			break;
		case TYPE_PLAZA_NEW_PEOPLE_COME: // 新人
			AnimationUtils.showNewKingAnimation(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.new_people_king);
			break;
		case TYPE_PLAZA_MEILI_COME: // 魅力王者
			AnimationUtils.playMeiliKingCome(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.meili_king_music);
			break;
		case TYPE_PLAZA_RICH_PEOPLE_COME: // 富人
			AnimationUtils.playRichPeopleCome(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.rich_people_music);
			break;
		case TYPE_PLAZA_MERRY_CHRISTMAS_PEOPLE_COME:
			AnimationUtils.startPlazaPeopleAnimation(NewAnimationActivity.this);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.plaza_merry_come);
			break;
		case TYPE_PLAZA_MERRY_CHRISTMAS: // 圣诞快乐
			AnimationUtils.startChristmasAnimation(NewAnimationActivity.this);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.plaza_merry_christmas);
			break;
		case TYPE_PLAZA_HAPPY_NEW_YEAR: // 新年快乐
			AnimationUtils.showNewYearAnimation(NewAnimationActivity.this);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.plaza_new_year);
			break;
		case TYPE_PLAZA_GOLD_ZONE:
			LogUtil2.log("广场皇家圣殿动画播放");
			// Four extras carry the avatar URLs and names of the sender and the receiver for this
			// scene.
			AnimationUtils.showGoldZoneAnimation(NewAnimationActivity.this, getIntent().getStringExtra("sendAvatarUrl"), getIntent()
					.getStringExtra("getAvatarUrl"), getIntent().getStringExtra("sendName"), getIntent().getStringExtra(
					"getName"), "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.gold_zone_plaza);
			break;

		case TYPE_PLAZA_GONGXI:
			AnimationUtils.showCongratulationAnimation(NewAnimationActivity.this);
			break;
		case TYPE_PLAZA_JACKFRUIT: // 菠萝大招
			showJackfruitAnimation();
			break;
		case TYPE_PLAZA_SORRY_BOY: // 对不起男孩
			showSorryBoyAnimation();
			break;
		case TYPE_PLAZA_SORRY_GIRL: // 对不起女孩
			showSorryGirlAnimation();
			break;
		case TYPE_QIXI_COME: // 七夕到来
			// This scene reads the "nameStr" and "avatarStr" extras instead of the nick and fileid
			// extras.
			AnimationUtils.playQixiRide(NewAnimationActivity.this, getIntent().getStringExtra("nameStr"), getIntent()
					.getStringExtra("avatarStr"), "NewAnimationActivity");
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.qixi_zuojia);
			break;
		case TYPE_FLY_PIG: // 小猪上天
			AnimationUtils.showChampionAnimation(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity", 9);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.champion_frame_music);
			break;
		case TYPE_FLY_HORSE: // 飞奔的骏马
			AnimationUtils.showChampionAnimation(NewAnimationActivity.this, nickName, fileId, "NewAnimationActivity", 10);
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.champion_frame_music);
			break;
		case TYPE_PLAZA_RICH:
			// No effect is played for this type; the screen closes at once.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onDismiss() {
		// Each dismissed reward toast, shown with this activity as its listener, asks for the next
		// pending reward.
		showAwardDialog();
	}

	public void onTimeout() {

	}

	/**
	 * 显示领奖信息
	 */
	private void showAwardDialog() {
		// Shows at most one reward per call and nulls the value it showed, so repeated dismissals
		// walk through jindou first, then glamour. Example: jindou "20" and glamour "5" give a "+
		// 20" silver toast, then a "+ 5" charm toast, then nothing.
		if (awardResult != null) {
			String amount = "";
			int iconId;
			if (hasPositiveValue(awardResult.getJindou())) {
				amount = " + " + awardResult.getJindou();
				iconId = R.drawable.detail_icon_silver;
				awardResult.setJindou(null);
			} else if (hasPositiveValue(awardResult.getGlamour())) {
				amount = " + " + awardResult.getGlamour();
				iconId = R.drawable.detail_icon_charm;
				awardResult.setGlamour(null);
			} else {
				// -1 marks that no reward is left to show, so no toast is made.
				iconId = -1;
			}

			if (iconId != -1 && !TextUtils.isEmpty(amount)) {
				MyViewUtil.showRewardToast(this, iconId, amount, this);
			}
		}
	}

	/**
	 * Only text that parses to a positive int counts: "0", "-3", "abc", null and the empty string
	 * all give false, because parse failures fall back to 0.
	 */
	private boolean hasPositiveValue(String value) {
		return !TextUtils.isEmpty(value) && NumberParseUtil.parseIntOrDefault(value, 0) > 0;
	}

	/**
	 * Registered only for the lottery case in showPalazaAnimation.
	 */
	BroadcastReceiver goldEggReceiver = new GoldEggReceiver(this);

	/**
	 * Built during construction on the main thread. Message 0 is the egg timeout, sent delayed by
	 * showGoldEgg or at once by showGiftAnimation, and finish removes it.
	 */
	Handler handler = new EggHandlerCallback(this);

	int spawnCount = 0;
	/**
	 * Every view made by showFlashSetRain is appended here across calls, so hideSpawnedViews can
	 * hide all of them when the screen finishes.
	 */
	private ArrayList<ImageView> particleViews;

	private void showHtmlText(String string) {
		TextView tipText = new TextView(NewAnimationActivity.this);
		tipText.setText(Html.fromHtml(string));
		tipText.setGravity(Gravity.CENTER_HORIZONTAL);
		tipText.setPadding(0, 8, 0, 0);
		tipText.setTextSize(30);
		tipText.setTextColor(0xffffff00);
		tipText.getPaint().setFakeBoldText(true);
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		NewAnimationActivity.this.addContentView(tipText, params);

		tipText.measure(0, 0);

		TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, tipText.getMeasuredHeight() * 2);
		tAnimation.setDuration(3000);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(3000);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(tAnimation);
		set.addAnimation(alphaAnimation);
		set.setAnimationListener(new RankTextAnimationListener(this));
		tipText.startAnimation(set);

		// Vibration only, under the same plaza and ring-mode checks as the sounds.
		if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
			RingAndVibratorController.getInstance(this).notifyState(SystemSettingsState.VIBRATION_ONLY);

	}

	public void showRedPackage() {
		// The same ten-entry array goes to 21 steps posted every 500 ms from 1 s to 11 s, each on
		// a fresh Handler, so finish's removeMessages(0) does not cancel them. The 3.5 s slot
		// holds AnimationStarter rather than a flash step.
		int[] drawables = { R.drawable.flash_03, R.drawable.flash_03_1, R.drawable.flash_03_2, R.drawable.flash_03,
				R.drawable.flash_03_3, R.drawable.flash_03_3, R.drawable.flash_03_1, R.drawable.flash_03_2,
				R.drawable.flash_03_2, R.drawable.flash_03_2 };

		(new Handler()).postDelayed(new RedPackageFlash1(this, drawables), 1000);
		(new Handler()).postDelayed(new RedPackageFlash2(this, drawables), 1500);
		(new Handler()).postDelayed(new RedPackageFlash3(this, drawables), 2000);
		(new Handler()).postDelayed(new RedPackageFlash4(this, drawables), 2500);
		(new Handler()).postDelayed(new RedPackageFlash5(this, drawables), 3000);
		(new Handler()).postDelayed(new AnimationStarter(this, drawables), 3500);
		(new Handler()).postDelayed(new RedPackageFlash7(this, drawables), 4000);
		(new Handler()).postDelayed(new RedPackageFlash8(this, drawables), 4500);
		(new Handler()).postDelayed(new RedPackageFlash9(this, drawables), 5000);
		(new Handler()).postDelayed(new RedPackageFlash10(this, drawables), 5500);
		(new Handler()).postDelayed(new RedPackageFlash11(this, drawables), 6000);
		(new Handler()).postDelayed(new RedPackageFlash12(this, drawables), 6500);
		(new Handler()).postDelayed(new RedPackageFlash13(this, drawables), 7000);
		(new Handler()).postDelayed(new RedPackageFlash14(this, drawables), 7500);
		(new Handler()).postDelayed(new RedPackageFlash15(this, drawables), 8000);
		(new Handler()).postDelayed(new RedPackageFlash16(this, drawables), 8500);
		(new Handler()).postDelayed(new RedPackageFlash17(this, drawables), 9000);
		(new Handler()).postDelayed(new RedPackageFlash18(this, drawables), 9500);
		(new Handler()).postDelayed(new RedPackageFlash19(this, drawables), 10000);
		(new Handler()).postDelayed(new RedPackageFlash20(this, drawables), 10500);
		(new Handler()).postDelayed(new RedPackageFlash21(this, drawables), 11000);

	}

	/**
	 * The main effect view of the magic effects; finish hides it so the effect disappears with the
	 * screen.
	 */
	private View contentView;

	public void showAnimationBackground(int resource, PalazaAnimationType animationType) {
		// Inflated with no parent so it can be attached later with addContentView; the layout must
		// contain the ten particle ids looked up below.
		View view = getLayoutInflater().inflate(resource, null);
		final ImageView snow1 = (ImageView) view.findViewById(R.id.snow1);
		final ImageView snow2 = (ImageView) view.findViewById(R.id.snow2);
		final ImageView rose1 = (ImageView) view.findViewById(R.id.rose1);
		final ImageView rose2 = (ImageView) view.findViewById(R.id.rose2);
		final ImageView rose3 = (ImageView) view.findViewById(R.id.rose3);
		final ImageView rose4 = (ImageView) view.findViewById(R.id.rose4);
		final ImageView maple1 = (ImageView) view.findViewById(R.id.maple1);
		final ImageView maple2 = (ImageView) view.findViewById(R.id.maple2);
		final ImageView maple3 = (ImageView) view.findViewById(R.id.maple3);
		final ImageView maple4 = (ImageView) view.findViewById(R.id.maple4);

		// The list only serves to assign drawables; each view's motion is set one by one further
		// down.
		ArrayList<ImageView> list = new ArrayList<ImageView>();
		list.add(snow1);
		list.add(snow2);
		list.add(rose1);
		list.add(rose2);
		list.add(rose3);
		list.add(rose4);
		list.add(maple1);
		list.add(maple2);
		list.add(maple3);
		list.add(maple4);

		switch (animationType) {
		case TYPE_PLAZA_MAGIC_I_LOVE_YOU:
			setRandomBackground(list, R.drawable.flash_love);
			break;
		case TYPE_PLAZA_DROP_SHIT:
			setRandomBackground(list, R.drawable.flash_firecracker);
			break;
		case TYPE_GIFT_OF_RAIN:
			int[] drawables = { R.drawable.flash_03, R.drawable.flash_03_1, R.drawable.flash_03_2, R.drawable.flash_03,
					R.drawable.flash_03_2, R.drawable.flash_03_1, R.drawable.flash_03_1, R.drawable.flash_03_2,
					R.drawable.flash_03_2, R.drawable.flash_03_2 };

			// Both branches load the drop picture the same way, and the show-only egg also sets
			// isShowMode. A missing local file starts a download and leaves eggBitmap null, so the
			// drops fall back to the drawable array.
			if (!goldEgg.isForShow) {
				if (!TextUtils.isEmpty(goldEgg.getPic())) {
					String fileId = App.getBareFileId(goldEgg.getPic());
					String file = App.getLocalFileByFileId(App.ICON_PATH, fileId);
					if (file != null) {
						eggBitmap = BitmapUtil.decodeBitmap(App.ICON_PATH, fileId);
					} else {
						MediaDownloadManager.getInstance().downloadByName(this, fileId, true);
					}
				}

			} else {
				isShowMode = true;
				if (!TextUtils.isEmpty(goldEgg.getPic())) {
					String fileId = App.getBareFileId(goldEgg.getPic());
					String file = App.getLocalFileByFileId(App.ICON_PATH, fileId);
					if (file != null) {
						eggBitmap = BitmapUtil.decodeBitmap(App.ICON_PATH, fileId);
					} else {
						MediaDownloadManager.getInstance().downloadByName(this, fileId, true);
					}
				}
			}

			// Runs after the decode above so that setRandomDrawables can see eggBitmap.
			setRandomDrawables(list, drawables);

			showRedPackage();

			//点击效果
			view.setOnClickListener(redPackageClickListener);
			break;
		default:
			break;
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Kept so handleGragBonusRain can hide the rain when a grab result arrives.
		backgroundView = view;
		addContentView(view, layoutParams);

		// Params are replaced after the layout is attached; each view gets a random left margin
		// below half the screen width.
		snow1.setLayoutParams(createRandomLayoutParams());
		snow2.setLayoutParams(createRandomLayoutParams());
		rose1.setLayoutParams(createRandomLayoutParams());
		rose2.setLayoutParams(createRandomLayoutParams());
		rose3.setLayoutParams(createRandomLayoutParams());
		rose4.setLayoutParams(createRandomLayoutParams());
		maple1.setLayoutParams(createRandomLayoutParams());
		maple2.setLayoutParams(createRandomLayoutParams());
		maple3.setLayoutParams(createRandomLayoutParams());
		maple4.setLayoutParams(createRandomLayoutParams());
		// the activity's own type decides the motion, not the layout type passed in
		if (this.animationType == PalazaAnimationType.TYPE_GIFT_OF_RAIN) {
			playAndHide(snow1, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(snow2, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(rose1, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(rose2, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(rose3, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(rose4, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(maple1, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(maple2, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(maple3, createRainAnimation(goldEgg.isGoingUp()));
			playAndHide(maple4, createRainAnimation(goldEgg.isGoingUp()));
		} else {
			playAndHide(snow1, createFloatAnimation(true));
			playAndHide(snow2, createFloatAnimation(true));
			playAndHide(rose1, createFloatAnimation(true));
			playAndHide(rose2, createFloatAnimation(true));
			playAndHide(rose3, createFloatAnimation(true));
			playAndHide(rose4, createFloatAnimation(true));
			playAndHide(maple1, createFloatAnimation(true));
			playAndHide(maple2, createFloatAnimation(true));
			playAndHide(maple3, createFloatAnimation(true));
			playAndHide(maple4, createFloatAnimation(true));
		}
	}

	private AnimationSet createRainAnimation(boolean isRising) {
		AnimationSet set = new AnimationSet(true);
		long duration;
		TranslateAnimation translateAnimation;
		Random r = new Random();
		// i is 1, 2 or 3 and only 2 is even, so about one drop in three is delayed.
		int i = r.nextInt(3) + 1;
		boolean delayStart = (i % 2 == 0);
		// Rising drops move from one parent height below up to their laid-out place; falling drops
		// move from 0.2 heights above down to one height below. Both last 2 or 3 s.
		if (isRising) {
			duration = (r.nextInt(2) + 2) * 1000;
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
		} else {
			duration = (r.nextInt(2) + 2) * 1000;
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 1f);
		}
		translateAnimation.setDuration(duration);
		set.addAnimation(translateAnimation);
		Random offsetRandom = new Random();
		// The 1 or 2 s delay is set on the translation only, so the drop waits at its start
		// position until its move begins.
		if (delayStart) {
			int offset = (offsetRandom.nextInt(2) + 1) * 1000;
			translateAnimation.setStartOffset(offset);
		}
		// A linear interpolator keeps each drop at an even speed.
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	private AnimationSet createFloatAnimation(boolean isRising) {
		AnimationSet set = new AnimationSet(true);
		long duration;
		TranslateAnimation translateAnimation;
		Random r = new Random();
		int i = r.nextInt(3) + 1;
		boolean delayStart = (i % 2 == 0);
		// The branch follows the activity's animationType: love floats rise from one parent height
		// below in 1 or 2 s, and every other type falls from 0.2 heights above to one height below
		// in 2 or 3 s.
		if (animationType == PalazaAnimationType.TYPE_PLAZA_MAGIC_I_LOVE_YOU) {
			duration = (r.nextInt(2) + 1) * 1000;
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
		} else {
			duration = (r.nextInt(2) + 2) * 1000;
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 1f);
		}
		translateAnimation.setDuration(duration);
		set.addAnimation(translateAnimation);
		Random offsetRandom = new Random();
		if (delayStart) {
			int offset = (offsetRandom.nextInt(2) + 1) * 1000;
			translateAnimation.setStartOffset(offset);
		}
		set.setInterpolator(new LinearInterpolator());
		return set;
	}

	private FrameLayout.LayoutParams createRandomLayoutParams() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		Random r = new Random();
		switch (r.nextInt(2)) {
		case 0:
			params.gravity = Gravity.LEFT;
			break;
		case 1:
			params.gravity = Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			params.gravity = Gravity.RIGHT;
			break;
		}

		// The left margin is in [0, screen_width / 2); App.screen_width must be at least 2, since
		// Random.nextInt throws for a bound of zero. Example: a 720 px wide screen gives margins
		// from 0 to 359.
		params.setMargins(r.nextInt(App.screen_width / 2), 0, 0, 0);
		return params;
	}

	/**
	 * Gives every view in the list the same background resource.
	 */
	private static void setRandomBackground(ArrayList<ImageView> list, int resource) {
		for (ImageView image : list) {
			image.setBackgroundResource(resource);
		}
	}

	/**
	 * The listener is attached before the animation starts so it sees the whole run;
	 * HideViewListener is given the view it acts on.
	 */
	private void playAndHide(View view, AnimationSet set) {
		set.setAnimationListener(new HideViewListener(this, view));
		view.startAnimation(set);
	}

	/**
	 * Same as playAndHide, but the listener also receives isLastOne; showFlashWithSlide marks only
	 * its first view true.
	 */
	private void playAndHideWithFlag(View view, AnimationSet set, boolean isLastOne) {
		set.setAnimationListener(new HideViewWithFlagListener(this, isLastOne, view));
		view.startAnimation(set);
	}

	private void showRedPackageDialog(boolean isForce) {
		// A forced call, coming from a grab result, relaunches the screen in the result case
		// instead of drawing over the rain.
		if (isForce) {
			restartWithRedPackage();
		} else {
			shouldNotifyEnd = true;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			// Hides the rain prompt left by showSlidingText, if one was shown.
			if (tipView != null) {
				tipView.setVisibility(View.GONE);
			}

			// Both amounts at zero mean nothing was won: the description, or a none message that
			// depends on isShowMode, fades out and no dialog is added.
			if (goldAmount == 0 && yinbiAmount == 0) {
				if (!TextUtils.isEmpty(description)) {
					showFadingText(description);
				} else {
					if (!isShowMode) {
						showFadingText(getString(R.string.string_red_package_none));
					} else {
						showFadingText(getString(R.string.TxtShowHongbaoNone));
					}
				}
				return;

			}

			View view = getLayoutInflater().inflate(R.layout.red_package_dialog_layout, null);
			Button button = (Button) view.findViewById(R.id.bt_left);
			iconView = (ImageView) view.findViewById(R.id.icon);
			iconView.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(App.dip2px(this, 160),
					LayoutParams.WRAP_CONTENT);
			button.setLayoutParams(lParams);

			button.setText(R.string.string_btn_i_know);
			iconView.setImageResource(R.drawable.flash_03);
			view.findViewById(R.id.bt_right).setVisibility(View.GONE);
			String redPackageText = null;
			// Yinbi takes precedence when both are set. Example: gold 50 and yinbi 0 fill the gold
			// string with "50".
			if (yinbiAmount != 0) {
				redPackageText = String.format(getString(R.string.string_red_package_yinbi), "" + yinbiAmount);
			} else {
				redPackageText = String.format(getString(R.string.string_red_package), "" + goldAmount);
			}
			TextView msg = (TextView) view.findViewById(R.id.msg);
			// A description from the extras replaces the formatted amount.
			if (TextUtils.isEmpty(description)) {
				msg.setText(redPackageText);
			} else {
				msg.setText(description);
			}
			button.setOnClickListener(new RedPackageButtonListener(this));
			// The dialog is added over the effect; RedPackageButtonListener handles its single
			// button.
			NewAnimationActivity.this.addContentView(view, params);
		}
	}

	/**
	 * The egg times out after goldEgg seconds, or after 30 s when the value is zero or less.
	 * Example: 15 gives a 15000 ms delay for message 0.
	 */
	private void showGoldEgg() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		View view = getLayoutInflater().inflate(R.layout.gold_egg_layout, null);
		eggView = (ImageView) view.findViewById(R.id.egg);
		giftView = (ImageView) view.findViewById(R.id.gift);
		hammerView = (ImageView) view.findViewById(R.id.hammer);
		eggView.setOnClickListener(new EggClickListener(this));
		// Loads the egg, broken egg and hammer pictures and both sounds from local files, or
		// starts their downloads, before the view is attached.
		loadEggAssets(eggView, eggBitmap, hammerView);
		NewAnimationActivity.this.addContentView(view, params);
		eggTimeout = goldEgg.getSeconds();
		if (eggTimeout > 0) {
			handler.sendEmptyMessageDelayed(0, eggTimeout * 1000);
		} else {
			handler.sendEmptyMessageDelayed(0, DEFAULT_DURATION);
		}
	}

	final void showHitResult() {
		// The template takes an amount and a unit label, filled in according to the egg's prize
		// type.
		String message = getString(R.string.string_hit_egg_result);
		switch (goldEgg.getType()) {
		case GOLDEGG_GOLD:
			message = String.format(message, goldEgg.getGold(), getString(R.string.exchange_gold_title));
			break;
		case GOLDEGG_JINDOU:
			message = String.format(message, goldEgg.getYinbi(), getString(R.string.string_yuanbao));
			break;
		// Gift and badge prizes are shown as a rising picture and return before the egg and gift
		// views are hidden.
		case GOLDEGG_GIFT:
			showGiftAnimation(giftView);
			return;
		case GOLDEGG_EXP:
			message = String.format(message, goldEgg.getExp(), getString(R.string.string_hit_egg_exp));
			break;
		case GOLDEGG_GLAMOUR:
			message = String.format(message, goldEgg.getGlamour(), getString(R.string.string_hit_egg_glamour));
			break;
		case GOLDEGG_BADGE:
			showSnakeAnimation(giftView);
			return;
		default:
			break;
		}

		eggView.setVisibility(View.GONE);
		giftView.setVisibility(View.GONE);
		// An egg description overrides the formatted message, and the text is passed through
		// App.smileyUtil before it fades.
		String text = !TextUtils.isEmpty(goldEgg.getDesc()) ? goldEgg.getDesc() : message;
		showFadingText(App.smileyUtil.getSmileyText(text));
	}

	private void showGiftAnimation(ImageView imageView) {
		Animation gAnimation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.rise_up);
		// Keeps the risen picture in place after the animation ends.
		gAnimation.setFillAfter(true);

		// From here iconView points at the gift view, so the result of BitmapLoadTask or of a
		// download lands on it.
		iconView = imageView;
		Gifts gifts = App.dbUtil.loadCurGiftById("" + goldEgg.getGiftid());
		if (gifts != null) {
			gAnimation.setAnimationListener(new GiftAnimationListener(NewAnimationActivity.this, gifts));

			iconView.setVisibility(View.VISIBLE);
			// fileId now names the gift picture, replacing the avatar id for any later load.
			fileId = App.getBareFileId(gifts.getFileId());
			iconView.setImageResource(R.drawable.gift_default);
			// No local copy means a download request, whose success receiver then loads the
			// picture. Otherwise the picture is decoded from GIFTS_PATH in the background while
			// gift_default shows.
			if (TextUtils.isEmpty(App.getLocalFileByFileId(App.GIFTS_PATH, fileId))) {
				requestIconDownload(false);
			} else {
				isIconMode = false;
				BitmapLoadTask task = new BitmapLoadTask();
				task.execute(fileId);
			}
			iconView.startAnimation(gAnimation);
		} else {
			// An unknown gift id sends message 0 at once, taking the same path as the egg timeout.
			handler.sendEmptyMessage(0);
		}
	}

	private void showSnakeAnimation(ImageView imageView) {
		Animation sAnimation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.rise_up);
		sAnimation.setFillAfter(true);

		iconView = imageView;
		// The badge prize uses the same rise animation with a fixed snake picture, so no download
		// is involved.
		sAnimation.setAnimationListener(new SnakeAnimationListener(NewAnimationActivity.this));

		iconView.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.snake);
		iconView.startAnimation(sAnimation);
	}

	void startEggShake(ImageView eggView, ImageView hammerView) {
		Animation shake = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.shark_one);
		// shark_one is also the shake used on the jackfruit avatar; each call makes a new
		// EggShakeListener and keeps it in eggShakeListener.
		eggShakeListener = new EggShakeListener(NewAnimationActivity.this, eggView);
		shake.setAnimationListener(eggShakeListener);
		animating = true;
		eggView.startAnimation(shake);
	}

	void showFadingText(CharSequence string) {
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

		TextView tipText = new TextView(NewAnimationActivity.this);
		tipText.setText(string);
		tipText.setGravity(Gravity.CENTER_HORIZONTAL);
		tipText.setPadding(0, 8, 0, 0);
		tipText.setTextSize(20);
		tipText.setTextColor(0xffffff00);
		tipText.getPaint().setFakeBoldText(true);
		NewAnimationActivity.this.addContentView(tipText, params);

		// Holds at full opacity for 1 s, then fades over 3 s, 4 s in all; FadingTextListener runs
		// when it ends.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(3000);
		alphaAnimation.setStartOffset(1000);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(alphaAnimation);
		set.setAnimationListener(new FadingTextListener(this));
		tipText.startAnimation(set);
	}

	private void showTimedText(CharSequence string, int gravity, boolean trans, final boolean restore, int textSize) {
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = gravity;

		TextView tipText = new TextView(NewAnimationActivity.this);
		tipText.setText(string);
		tipText.setGravity(Gravity.CENTER_HORIZONTAL);
		tipText.setPadding(0, 8, 0, 0);
		tipText.setTextSize(textSize);
		tipText.setTextColor(0xffffff00);
		// Measured before layout so the slide can be twice the text height. Example: text 50 px
		// tall moves 100 px down in 1.5 s while the fade runs.
		tipText.measure(0, 0);
		tipText.getPaint().setFakeBoldText(true);
		NewAnimationActivity.this.addContentView(tipText, params);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(3000);
		alphaAnimation.setStartOffset(1000);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(alphaAnimation);
		if (trans) {
			TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, tipText.getMeasuredHeight() * 2);
			tAnimation.setDuration(1500);
			set.addAnimation(tAnimation);
		}
		// restore is handed to the listener together with the text view.
		set.setAnimationListener(new TimedTextListener(this, tipText, restore));
		tipText.startAnimation(set);
	}

	/**
	 * Last text added by showSlidingText; showRedPackageDialog hides it.
	 */
	View tipView;

	private void showSlidingText(CharSequence string, int gravity, boolean animate, boolean trans,
			boolean restore, int textSize) {
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = gravity;

		final TextView tipText = new TextView(NewAnimationActivity.this);
		tipText.setText(string);
		tipText.setGravity(Gravity.CENTER_HORIZONTAL);
		tipText.setPadding(0, 8, 0, 0);
		tipText.setTextSize(textSize);
		tipText.setTextColor(0xffffff00);
		tipText.measure(0, 0);
		tipText.getPaint().setFakeBoldText(true);
		tipView = tipText;
		NewAnimationActivity.this.addContentView(tipText, params);
		// Both calls in this class pass animate as false, so the gift-rain prompt stays on screen
		// until something hides it.
		if (animate) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(3000);
			alphaAnimation.setStartOffset(1000);

			AnimationSet set = new AnimationSet(true);
			set.addAnimation(alphaAnimation);
			if (trans) {
				TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, tipText.getMeasuredHeight() * 2);
				tAnimation.setDuration(1500);
				set.addAnimation(tAnimation);
			}
			set.setAnimationListener(new SlideTextListener(NewAnimationActivity.this, restore));

			tipText.startAnimation(set);
		}
	}

	private void showLoveAnimation(PalazaAnimationType type, boolean showNickName) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.love_animation_layout, null);
		ImageView heartView = (ImageView) view.findViewById(R.id.heart);
		iconView = (ImageView) view.findViewById(R.id.icon);
		TextView nickView = (TextView) view.findViewById(R.id.nick);

		// The nickname shows only when a nick exists and showNickName is true; showPalazaAnimation
		// passes isForWedding as that flag.
		if (StringUtil.isEmpty(nickName) || !showNickName) {
			ViewHelper.hideView(nickView);
		} else {
			nickView.setText(nickName);
			ViewHelper.showView(nickView);
		}

		// mediaUrl is empty when server info was missing at launch.
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		Animation animation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.chat_icon_scale);
		animation.setFillAfter(true);
		heartView.startAnimation(animation);
		// Stored so that finish can hide it.
		contentView = view;
		addContentView(view, params);

		// With two drawables, setRandomDrawables picks between them at random; the ten rising
		// views join particleViews.
		int[] drawables = { R.drawable.flash_love, R.drawable.flash_love2x };
		showFlashSetRain(drawables, null, true);
	}

	private void showHateAnimation() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.hate_animation_layout, null);
		ImageView shit = (ImageView) view.findViewById(R.id.shit4);
		ImageView boomView = (ImageView) view.findViewById(R.id.boom);
		iconView = (ImageView) view.findViewById(R.id.icon);
		fileId = App.getBareFileId(fileId);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		Animation animation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.drop_shit);
		contentView = view;
		addContentView(view, params);
		shit.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new DropShitListener(NewAnimationActivity.this, boomView, shit));
		// setAnimation, unlike startAnimation, lets the drop begin when the view is next drawn;
		// DropShitListener gets both the explosion view and the dropping sprite.
		shit.setAnimation(animation);

		// The sound follows the "male" extra, which defaults to true.
		if (isMale) {
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.hit_man);
		} else {
			if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
				RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
						R.raw.hit_woman);
		}
	}

	private void showBirthdayAnimation() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.plaza_fire_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		fileId = App.getBareFileId(fileId);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		final ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
		final ImageView imageView3 = (ImageView) view.findViewById(R.id.imageView3);
		final ImageView imageView4 = (ImageView) view.findViewById(R.id.imageView4);
		final ImageView imageView5 = (ImageView) view.findViewById(R.id.imageView5);
		final ImageView imageView6 = (ImageView) view.findViewById(R.id.imageView6);
		final ImageView imageView7 = (ImageView) view.findViewById(R.id.imageView7);
		final ImageView imageView8 = (ImageView) view.findViewById(R.id.imageView8);
		final ImageView imageView9 = (ImageView) view.findViewById(R.id.imageView9);

		// The eight fire views of the shared layout are not used by the birthday effect, so they
		// are hidden.
		imageView2.setVisibility(View.GONE);
		imageView3.setVisibility(View.GONE);
		imageView4.setVisibility(View.GONE);
		imageView5.setVisibility(View.GONE);
		imageView6.setVisibility(View.GONE);
		imageView7.setVisibility(View.GONE);
		imageView8.setVisibility(View.GONE);
		imageView9.setVisibility(View.GONE);

		contentView = view;
		addContentView(view, params);

		int[] drawables2 = { R.drawable.flash_27, R.drawable.flash_27, R.drawable.flash_28, R.drawable.flash_29,
				R.drawable.flash_29, R.drawable.flash_28, R.drawable.flash_27, R.drawable.flash_27,
				R.drawable.flash_29, R.drawable.flash_28 };

		// Ten slide views rise from 0.4 to -0.6 parent heights and stay there, because
		// createSlideAnimationSet keeps its end state.
		showFlashWithSlide(drawables2, true, -0.6f);

		final int[] drawables = { R.drawable.flash_30, R.drawable.flash_31, R.drawable.flash_32, R.drawable.flash_33,
				R.drawable.flash_34, R.drawable.flash_32, R.drawable.flash_33, R.drawable.flash_34, R.drawable.flash_30,
				R.drawable.flash_33 };
		// Ten falling views with the cake drawables join particleViews. The six steps that follow
		// are posted at 300, 600, 900, 1200, 1500 and 1000 ms, so step six runs between steps
		// three and four.
		showFlashSetRain(drawables, createRiseAnimationSet(false), false);

		(new Handler()).postDelayed(new BirthdayFlashStep1(this, drawables), 300);

		(new Handler()).postDelayed(new BirthdayFlashStep2(this, drawables), 600);

		(new Handler()).postDelayed(new BirthdayFlashStep3(this, drawables), 900);

		(new Handler()).postDelayed(new BirthdayFlashStep4(this, drawables), 1200);

		(new Handler()).postDelayed(new BirthdayFlashStep5(this, drawables), 1500);

		(new Handler()).postDelayed(new BirthdayFlashStep6(this, drawables), 1000);

		ScaleAnimation scale = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(500);
		// Six repeats in reverse mode give seven 500 ms passes, 3.5 s of pulsing, before
		// BirthdayCakeListener hears the end.
		scale.setRepeatCount(6);
		scale.setRepeatMode(Animation.REVERSE);
		scale.setAnimationListener(new BirthdayCakeListener(this));

		View cake = view.findViewById(R.id.cake);
		cake.startAnimation(scale);

		if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
			RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
					R.raw.birthday);
	}

	private void setRandomFlashBackground(ArrayList<ImageView> imageViews) {
		int[] rains = { R.drawable.flash_24, R.drawable.flash_25 };
		Random r = new Random();
		int i = r.nextInt(3) + 1;
		boolean flag = (i % 2 == 0);
		for (ImageView image : imageViews) {
			// j is 1 to 3 and only 2 is even, so about one view in three gets the second drawable.
			int j = r.nextInt(3) + 1;
			image.setBackgroundResource(rains[(j % 2 == 0) ? 1 : 0]);
		}
	}

	private void showLeavesBackground(int resource) {
		View view = getLayoutInflater().inflate(resource, null);
		final ImageView snow1 = (ImageView) view.findViewById(R.id.snow1);
		final ImageView snow2 = (ImageView) view.findViewById(R.id.snow2);
		final ImageView rose1 = (ImageView) view.findViewById(R.id.rose1);
		final ImageView rose2 = (ImageView) view.findViewById(R.id.rose2);
		final ImageView rose3 = (ImageView) view.findViewById(R.id.rose3);
		final ImageView rose4 = (ImageView) view.findViewById(R.id.rose4);
		final ImageView maple1 = (ImageView) view.findViewById(R.id.maple1);
		final ImageView maple2 = (ImageView) view.findViewById(R.id.maple2);
		final ImageView maple3 = (ImageView) view.findViewById(R.id.maple3);
		final ImageView maple4 = (ImageView) view.findViewById(R.id.maple4);

		int[] rains = { R.drawable.flash_24, R.drawable.flash_25 };
		// Ten standalone drops are added first; the layout's own ten views then get random flash
		// drawables.
		showFlashRain(rains);

		ArrayList<ImageView> list = new ArrayList<ImageView>();
		list.add(snow1);
		list.add(snow2);
		list.add(rose1);
		list.add(rose2);
		list.add(rose3);
		list.add(rose4);
		list.add(maple1);
		list.add(maple2);
		list.add(maple3);
		list.add(maple4);
		setRandomFlashBackground(list);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addContentView(view, layoutParams);

		// Anchored at the bottom so the petals start low before they rise.
		snow1.setLayoutParams(createBottomLayoutParams());
		snow2.setLayoutParams(createBottomLayoutParams());
		rose1.setLayoutParams(createBottomLayoutParams());
		rose2.setLayoutParams(createBottomLayoutParams());
		rose3.setLayoutParams(createBottomLayoutParams());
		rose4.setLayoutParams(createBottomLayoutParams());
		maple1.setLayoutParams(createBottomLayoutParams());
		maple2.setLayoutParams(createBottomLayoutParams());
		maple3.setLayoutParams(createBottomLayoutParams());
		maple4.setLayoutParams(createBottomLayoutParams());

		playAndHide(snow1, createPetalAnimation());
		playAndHide(snow2, createPetalAnimation());
		playAndHide(rose1, createPetalAnimation());
		playAndHide(rose2, createPetalAnimation());
		playAndHide(rose3, createPetalAnimation());
		playAndHide(rose4, createPetalAnimation());
		playAndHide(maple1, createPetalAnimation());
		playAndHide(maple2, createPetalAnimation());
		playAndHide(maple3, createPetalAnimation());
		playAndHide(maple4, createPetalAnimation());
	}

	private AnimationSet createPetalAnimation() {
		Random random = new Random();
		int i = random.nextInt(3) + 1;
		// i is 1 to 3 and only 2 drifts left, so about one petal in three drifts left.
		boolean driftLeft = (i % 2 == 0);
		float pos = random.nextFloat();
		// Three translations run together and their offsets add: a rise from 0.2 to -0.8 parent
		// heights over 1 s, a sideways drift by pos over 2 s from 100 ms, and a fall of one height
		// over 1 s from 1 s. Example: pos 0.3 drifting right ends 0.3 widths right and 0.2 heights
		// below its laid-out place.
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation nextAnimation1 = new TranslateAnimation(0, 0, 0, 0.5f);
		TranslateAnimation nextAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT,
				-0.8f);
		nextAnimation2.setDuration(1000);
		TranslateAnimation nextAnimation3 = new TranslateAnimation(0, -0.5f, 0, 0);

		TranslateAnimation nextAnimation4;
		if (driftLeft) {
			nextAnimation4 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					-pos, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		} else {
			nextAnimation4 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					pos, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
		}
		nextAnimation4.setDuration(2000);
		nextAnimation4.setStartOffset(100);

		TranslateAnimation nextAnimation6 = new TranslateAnimation(0, 0.5f, 0, 0);
		TranslateAnimation nextAnimation5 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1f);
		nextAnimation5.setDuration(1000);
		nextAnimation5.setStartOffset(1000);
		set.addAnimation(nextAnimation2);
		set.addAnimation(nextAnimation4);
		set.addAnimation(nextAnimation5);
		// The whole set waits 500 to 1400 ms, so the petals do not all leave at once.
		set.setStartOffset((random.nextInt(10) + 5) * 100);
		return set;
	}

	private FrameLayout.LayoutParams createBottomLayoutParams() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		Random r = new Random();
		switch (r.nextInt(2)) {
		case 0:
			params.gravity = Gravity.LEFT;
			break;
		case 1:
			params.gravity = Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			params.gravity = Gravity.RIGHT;
			break;
		}
		// BOTTOM is combined with whichever horizontal gravity was picked.
		params.gravity |= Gravity.BOTTOM;

		params.setMargins(r.nextInt(App.screen_width / 2), 0, 0, 0);
		return params;
	}

	private void setFireBackground(ImageView imageView) {
		int[] rains = { R.drawable.fire1, R.drawable.fire2 };
		Random r = new Random();
		int i = r.nextInt(3) + 1;
		boolean flag = (i % 2 == 0);
		// Every view gets the first of the two fire drawables.
		imageView.setBackgroundResource(rains[0]);
	}

	/**
	 * Shared by nextRandomSlot and nextRandomMargin, and nothing in this class clears it, so it
	 * grows over the screen's life and values from either method make repeats rarer for both.
	 */
	private ArrayList<Integer> usedOffsets = new ArrayList<Integer>();
	private final int offsetLimit = 90;
	private int hiddenCount = 0;

	private int nextRandomSlot() {
		Random r = new Random();
		// The first pick is offset 1–5 plus 0–9, so 1 to 14. A taken value is redrawn as offset
		// plus 0..i+1, for up to ten tries, and a free value is recorded. If every try hits a
		// taken value, the last pick is returned unrecorded, so views can share a slot. Example:
		// offset 3 and draw 4 give 7, a 700 ms delay once the caller multiplies by 100.
		int offset = r.nextInt(5) + 1;
		int offsetRandom = r.nextInt(10) + offset;
		for (int i = 0; i < 10; i++) {
			if (usedOffsets.contains(offsetRandom)) {
				offsetRandom = r.nextInt(i + 2) + offset;
			} else {
				usedOffsets.add(offsetRandom);
				break;
			}
		}
		return offsetRandom;
	}

	private AnimationSet createFadeScaleSet() {
		AnimationSet animationSet = new AnimationSet(true);
		// Fades in over 1 s while growing from nothing to 1.5 times its size around its centre
		// over 2 s. The 0.5 s fade-out starts at 1 or 2 s; the two alphas multiply, so with a 1 s
		// start the view is fully shown at 1 s and gone at 1.5 s while still growing.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(1000);
		ScaleAnimation animation = new ScaleAnimation(0, 1.5f, 0, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(2000);

		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(animation);

		Random r = new Random();

		AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(500);
		fadeOut.setStartOffset((r.nextInt(2) + 1) * 1000);

		animationSet.addAnimation(fadeOut);

		return animationSet;
	}

	private void showLikeAnimation() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.plaza_like_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		fileId = App.getBareFileId(fileId);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		final ImageView handView = (ImageView) view.findViewById(R.id.hand);

		TranslateAnimation tAnimation = new TranslateAnimation(0, 0, -15, 15);
		// Five reverse repeats give six 500 ms passes of a 30 px bounce, 3 s in all.
		tAnimation.setRepeatCount(5);
		tAnimation.setDuration(500);
		tAnimation.setRepeatMode(Animation.REVERSE);
		tAnimation.setAnimationListener(new LikeHandListener(NewAnimationActivity.this));

		contentView = view;
		addContentView(view, params);

		handView.startAnimation(tAnimation);

		if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
			RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
					R.raw.like);

		// Adds the leaves layer and its extra drops over the hand.
		showLeavesBackground(R.layout.colorful_leaves_layout);

		(new Handler()).postDelayed(new LikeEndRunnable(NewAnimationActivity.this), 500);
	}

	private void showFireAnimation(final boolean showCake) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.plaza_fire_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		iconView.setVisibility(View.GONE);
		View cake = view.findViewById(R.id.cake);
		cake.setVisibility(View.GONE);
		ImageView petalFlashView1 = (ImageView) view.findViewById(R.id.imageView2);
		ImageView petalFlashView2 = (ImageView) view.findViewById(R.id.imageView3);
		ImageView petalFlashView3 = (ImageView) view.findViewById(R.id.imageView4);
		ImageView petalFlashView4 = (ImageView) view.findViewById(R.id.imageView5);
		ImageView petalFlashView5 = (ImageView) view.findViewById(R.id.imageView6);
		ImageView petalFlashView6 = (ImageView) view.findViewById(R.id.imageView7);
		ImageView petalFlashView7 = (ImageView) view.findViewById(R.id.imageView8);
		ImageView petalFlashView8 = (ImageView) view.findViewById(R.id.imageView9);

		// All eight fire views get the same fire drawable before they are launched at random slot
		// delays.
		setFireBackground(petalFlashView1);
		setFireBackground(petalFlashView2);
		setFireBackground(petalFlashView3);
		setFireBackground(petalFlashView4);
		setFireBackground(petalFlashView5);
		setFireBackground(petalFlashView6);
		setFireBackground(petalFlashView7);
		setFireBackground(petalFlashView8);

		addContentView(view, params);
		launchPetalView(petalFlashView1, createFadeScaleSet(), R.raw.fire);
		launchPetalView(petalFlashView2, createFadeScaleSet(), R.raw.fire);
		launchPetalView(petalFlashView3, createFadeScaleSet(), R.raw.fire);
		launchPetalView(petalFlashView4, createFadeScaleSet(), R.raw.fire);
		launchPetalView(petalFlashView5, createFadeScaleSet(), R.raw.fire);
		launchPetalView(petalFlashView6, createFadeScaleSet(), R.raw.fire);
		launchPetalView(petalFlashView7, createFadeScaleSet(), R.raw.fire);
		launchPetalView(petalFlashView8, createFadeScaleSet(), R.raw.fire);

		// Thirty more fire sprites at random margins, each launched the same way.
		spawnFireViews(30, R.drawable.fire1);

		(new Handler()).postDelayed(new FireStepRunnable1(NewAnimationActivity.this), 1000);

		(new Handler()).postDelayed(new FireStepRunnable2(NewAnimationActivity.this), 2000);
	}

	private void showPetalAnimation() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.plaza_fire_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		iconView.setVisibility(View.GONE);
		View cake = view.findViewById(R.id.cake);
		cake.setVisibility(View.GONE);
		ImageView petalFlashView1 = (ImageView) view.findViewById(R.id.imageView2);
		ImageView petalFlashView2 = (ImageView) view.findViewById(R.id.imageView3);
		ImageView petalFlashView3 = (ImageView) view.findViewById(R.id.imageView4);
		ImageView petalFlashView4 = (ImageView) view.findViewById(R.id.imageView5);
		ImageView petalFlashView5 = (ImageView) view.findViewById(R.id.imageView6);
		ImageView petalFlashView6 = (ImageView) view.findViewById(R.id.imageView7);
		ImageView petalFlashView7 = (ImageView) view.findViewById(R.id.imageView8);
		ImageView petalFlashView8 = (ImageView) view.findViewById(R.id.imageView9);

		setFireBackground(petalFlashView1);
		setFireBackground(petalFlashView2);
		setFireBackground(petalFlashView3);
		setFireBackground(petalFlashView4);
		setFireBackground(petalFlashView5);
		setFireBackground(petalFlashView6);
		setFireBackground(petalFlashView7);
		setFireBackground(petalFlashView8);

		addContentView(view, params);

		// The eight layout views launch through launchAnimatedView and the thirty spawned ones
		// through launchDelayedView; three steps follow at 1, 2 and 3 s.
		launchAnimatedView(petalFlashView1, createFadeScaleSet(), R.raw.petalvoice);
		launchAnimatedView(petalFlashView2, createFadeScaleSet(), R.raw.petalvoice);
		launchAnimatedView(petalFlashView3, createFadeScaleSet(), R.raw.petalvoice);
		launchAnimatedView(petalFlashView4, createFadeScaleSet(), R.raw.petalvoice);
		launchAnimatedView(petalFlashView5, createFadeScaleSet(), R.raw.petalvoice);
		launchAnimatedView(petalFlashView6, createFadeScaleSet(), R.raw.petalvoice);
		launchAnimatedView(petalFlashView7, createFadeScaleSet(), R.raw.petalvoice);
		launchAnimatedView(petalFlashView8, createFadeScaleSet(), R.raw.petalvoice);

		spawnPetalViews(30, R.drawable.fire1);

		(new Handler()).postDelayed(new PetalStepRunnable1(NewAnimationActivity.this), 1000);

		(new Handler()).postDelayed(new PetalStepRunnable2(NewAnimationActivity.this), 2000);

		(new Handler()).postDelayed(new PetalStepRunnable3(NewAnimationActivity.this), 3000);

	}

	private void launchAnimatedView(ImageView view, Animation fadeScaleSet, int soundId) {
		// The view stays hidden until its slot comes; the runnable starts fadeScaleSet after slot
		// × 100 ms, about 100 to 1500 ms.
		view.setVisibility(View.GONE);
		Random r = new Random();
		int offsetRandom = nextRandomSlot();
		fadeScaleSet.setAnimationListener(new LaunchHideListener(NewAnimationActivity.this, view));
		(new Handler()).postDelayed(new LaunchViewRunnable(NewAnimationActivity.this, view, fadeScaleSet),
				offsetRandom * 100);
	}

	/**
	 * Like launchAnimatedView, except that the runnable also receives soundId.
	 */
	private void launchDelayedView(ImageView view, Animation fadeScaleSet, int soundId) {
		view.setVisibility(View.GONE);
		Random r = new Random();
		int offsetRandom = nextRandomSlot();
		fadeScaleSet.setAnimationListener(new DelayHideListener(NewAnimationActivity.this, view));
		(new Handler()).postDelayed(new DelayLaunchRunnable(NewAnimationActivity.this, view, fadeScaleSet, soundId),
				offsetRandom * 100);
	}

	/**
	 * Same pattern with PetalHideListener and PetalLaunchRunnable; used for the fire views and
	 * their spawned sprites.
	 */
	private void launchPetalView(ImageView view, Animation fadeScaleSet, int soundId) {
		view.setVisibility(View.GONE);
		Random r = new Random();
		int offsetRandom = nextRandomSlot();
		fadeScaleSet.setAnimationListener(new PetalHideListener(NewAnimationActivity.this, view));

		(new Handler()).postDelayed(new PetalLaunchRunnable(NewAnimationActivity.this, view, fadeScaleSet, soundId),
				offsetRandom * 100);
	}

	private void showSendFlowerAnimation(String fileId, String receiverId, long flowerCount) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.send_flower_animtion_layout, null);

		ImageView flowerLeap1 = (ImageView) view.findViewById(R.id.leap1);
		ImageView flowerLeap2 = (ImageView) view.findViewById(R.id.leap10);
		ImageView flowerLeap3 = (ImageView) view.findViewById(R.id.leap2);
		ImageView flowerLeap4 = (ImageView) view.findViewById(R.id.leap3);
		ImageView flowerLeap5 = (ImageView) view.findViewById(R.id.leap4);
		ImageView flowerLeap6 = (ImageView) view.findViewById(R.id.leap5);
		ImageView flowerLeap7 = (ImageView) view.findViewById(R.id.leap6);
		ImageView flowerLeap8 = (ImageView) view.findViewById(R.id.leap7);
		ImageView flowerLeap9 = (ImageView) view.findViewById(R.id.leap8);
		ImageView flowerLeap10 = (ImageView) view.findViewById(R.id.leap9);
		TextView flowerNum = (TextView) view.findViewById(R.id.flower_num);
		NetworkedCacheableImageView senderAvatar = (NetworkedCacheableImageView) view
				.findViewById(R.id.sender_icon);
		NetworkedCacheableImageView receiverAvatar = (NetworkedCacheableImageView) view
				.findViewById(R.id.receiver_icon);
		// The count is shown as plain text; each avatar loads only for a non-empty id, and
		// receiverId serves as the receiver's picture id.
		flowerNum.setText(flowerCount + "");
		if (!TextUtils.isEmpty(fileId)) {
			senderAvatar.loadImage(App.getBareFileId(fileId), false, 0, "NewAnimationActivity");
		}
		if (!TextUtils.isEmpty(receiverId)) {
			receiverAvatar.loadImage(App.getBareFileId(receiverId), false, 0, "NewAnimationActivity");
		}

		addContentView(view, params);

		// The ids are mapped out of order, leap10 to flowerLeap2, and each view gets its own burst
		// with a random slot delay.
		launchRandomView(flowerLeap2, createDiagonalBurstAnimation(false));
		launchRandomView(flowerLeap1, createDiagonalBurstAnimation(false));
		launchRandomView(flowerLeap3, createRandomSpreadBurst());
		launchRandomView(flowerLeap4, createDiagonalBurstAnimation(false));
		launchRandomView(flowerLeap5, createRandomSpreadBurst());
		launchRandomView(flowerLeap6, createRandomSpreadBurst());
		launchRandomView(flowerLeap7, createDiagonalBurstAnimation(false));
		launchRandomView(flowerLeap8, createBurstAnimation(false));
		launchRandomView(flowerLeap9, createRandomSpreadBurst());
		launchRandomView(flowerLeap10, createDiagonalBurstAnimation(false));

		// Thirty heart sprites burst from random margins; seven steps follow, the last at 7 s.
		spawnOffsetBurstViews(30, R.drawable.heart_02);

		(new Handler()).postDelayed(new FlowerStep1(NewAnimationActivity.this), 500);

		(new Handler()).postDelayed(new FlowerStep2(NewAnimationActivity.this), 1200);

		(new Handler()).postDelayed(new FlowerStep3(NewAnimationActivity.this), 2000);

		(new Handler()).postDelayed(new FlowerStep4(NewAnimationActivity.this), 2500);

		(new Handler()).postDelayed(new FlowerStep5(NewAnimationActivity.this), 3000);
		(new Handler()).postDelayed(new FlowerStep6(NewAnimationActivity.this), 4000);
		(new Handler()).postDelayed(new FlowerStep7(NewAnimationActivity.this), 7000);
	}

	private void showSingleFlowerAnimation(String fileId, String receiverId, long flowerCount) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.send_flower_animtion_layout_one, null);

		ImageView flowerLeap1 = (ImageView) view.findViewById(R.id.leap1);
		ImageView flowerLeap3 = (ImageView) view.findViewById(R.id.leap2);
		ImageView flowerLeap4 = (ImageView) view.findViewById(R.id.leap3);
		ImageView flowerLeap5 = (ImageView) view.findViewById(R.id.leap4);
		ImageView flowerLeap6 = (ImageView) view.findViewById(R.id.leap5);
		ImageView flowerLeap7 = (ImageView) view.findViewById(R.id.leap6);
		ImageView flowerLeap8 = (ImageView) view.findViewById(R.id.leap7);
		ImageView flowerLeap9 = (ImageView) view.findViewById(R.id.leap8);
		ImageView flowerLeap2 = (ImageView) view.findViewById(R.id.leap9);
		ImageView flowerLeap10 = (ImageView) view.findViewById(R.id.leap10);
		// The layout holds four groups of eleven views: leap1–10 with leap41, leap11–20 with
		// leap42, and so on, and each group is given the same eleven directions below.
		ImageView flowerLeap41 = (ImageView) view.findViewById(R.id.leap41);

		ImageView leap11 = (ImageView) view.findViewById(R.id.leap11);
		ImageView leap12 = (ImageView) view.findViewById(R.id.leap12);
		ImageView leap13 = (ImageView) view.findViewById(R.id.leap13);
		ImageView leap14 = (ImageView) view.findViewById(R.id.leap14);
		ImageView leap15 = (ImageView) view.findViewById(R.id.leap15);
		ImageView leap16 = (ImageView) view.findViewById(R.id.leap16);
		ImageView leap17 = (ImageView) view.findViewById(R.id.leap17);
		ImageView leap18 = (ImageView) view.findViewById(R.id.leap18);
		ImageView leap19 = (ImageView) view.findViewById(R.id.leap19);
		ImageView leap20 = (ImageView) view.findViewById(R.id.leap20);
		ImageView leap42 = (ImageView) view.findViewById(R.id.leap42);

		ImageView leap21 = (ImageView) view.findViewById(R.id.leap21);
		ImageView leap22 = (ImageView) view.findViewById(R.id.leap22);
		ImageView leap23 = (ImageView) view.findViewById(R.id.leap23);
		ImageView leap24 = (ImageView) view.findViewById(R.id.leap24);
		ImageView leap25 = (ImageView) view.findViewById(R.id.leap25);
		ImageView leap26 = (ImageView) view.findViewById(R.id.leap26);
		ImageView leap27 = (ImageView) view.findViewById(R.id.leap27);
		ImageView leap28 = (ImageView) view.findViewById(R.id.leap28);
		ImageView leap29 = (ImageView) view.findViewById(R.id.leap29);
		ImageView leap30 = (ImageView) view.findViewById(R.id.leap30);
		ImageView leap43 = (ImageView) view.findViewById(R.id.leap43);

		ImageView leap31 = (ImageView) view.findViewById(R.id.leap31);
		ImageView leap32 = (ImageView) view.findViewById(R.id.leap32);
		ImageView leap33 = (ImageView) view.findViewById(R.id.leap33);
		ImageView leap34 = (ImageView) view.findViewById(R.id.leap34);
		ImageView leap35 = (ImageView) view.findViewById(R.id.leap35);
		ImageView leap36 = (ImageView) view.findViewById(R.id.leap36);
		ImageView leap37 = (ImageView) view.findViewById(R.id.leap37);
		ImageView leap38 = (ImageView) view.findViewById(R.id.leap38);
		ImageView leap39 = (ImageView) view.findViewById(R.id.leap39);
		ImageView leap40 = (ImageView) view.findViewById(R.id.leap40);
		ImageView leap44 = (ImageView) view.findViewById(R.id.leap44);

		TextView flowerNum = (TextView) view.findViewById(R.id.flower_num);
		NetworkedCacheableImageView senderAvatar = (NetworkedCacheableImageView) view
				.findViewById(R.id.sender_icon);
		NetworkedCacheableImageView receiverAvatar = (NetworkedCacheableImageView) view
				.findViewById(R.id.receiver_icon);
		flowerNum.setText(String.valueOf(flowerCount));
		if (!TextUtils.isEmpty(fileId)) {
			senderAvatar.loadImage(App.getBareFileId(fileId), false, 0, "NewAnimationActivity");
		}
		if (!TextUtils.isEmpty(receiverId)) {
			receiverAvatar.loadImage(App.getBareFileId(receiverId), false, 0, "NewAnimationActivity");
		}

		addContentView(view, params);

		// Each view waits for its own slot from nextRandomSlot; with 44 views and only about 15
		// slot values, many views share a delay.
		launchFadingView(flowerLeap1, createUpRightFlowerSet());
		launchFadingView(flowerLeap3, createUpLeftFlowerSet());
		launchFadingView(flowerLeap4, createUpFlowerSet());
		launchFadingView(flowerLeap5, createUpFlowerSet());
		launchFadingView(flowerLeap6, createRightFlowerSet());
		launchFadingView(flowerLeap7, createLeftFlowerSet());
		launchFadingView(flowerLeap8, createLeftStraightSet());
		launchFadingView(flowerLeap9, createDownFlowerSet());
		launchFadingView(flowerLeap2, createUpFlowerSet());
		launchFadingView(flowerLeap10, createUpFlowerSet());
		launchFadingView(flowerLeap41, createLeftUpFlowerSet());

		launchFadingView(leap11, createUpRightFlowerSet());
		launchFadingView(leap12, createUpLeftFlowerSet());
		launchFadingView(leap13, createUpFlowerSet());
		launchFadingView(leap14, createUpFlowerSet());
		launchFadingView(leap15, createRightFlowerSet());
		launchFadingView(leap16, createLeftFlowerSet());
		launchFadingView(leap17, createLeftStraightSet());
		launchFadingView(leap18, createDownFlowerSet());
		launchFadingView(leap19, createUpFlowerSet());
		launchFadingView(leap20, createUpFlowerSet());
		launchFadingView(leap42, createLeftUpFlowerSet());

		launchFadingView(leap21, createUpRightFlowerSet());
		launchFadingView(leap22, createUpLeftFlowerSet());
		launchFadingView(leap23, createUpFlowerSet());
		launchFadingView(leap24, createUpFlowerSet());
		launchFadingView(leap25, createRightFlowerSet());
		launchFadingView(leap26, createLeftFlowerSet());
		launchFadingView(leap27, createLeftStraightSet());
		launchFadingView(leap28, createDownFlowerSet());
		launchFadingView(leap29, createUpFlowerSet());
		launchFadingView(leap30, createUpFlowerSet());
		launchFadingView(leap43, createLeftUpFlowerSet());

		launchFadingView(leap31, createUpRightFlowerSet());
		launchFadingView(leap32, createUpLeftFlowerSet());
		launchFadingView(leap33, createUpFlowerSet());
		launchFadingView(leap34, createUpFlowerSet());
		launchFadingView(leap35, createRightFlowerSet());
		launchFadingView(leap36, createLeftFlowerSet());
		launchFadingView(leap37, createLeftStraightSet());
		launchFadingView(leap38, createDownFlowerSet());
		launchFadingView(leap39, createUpFlowerSet());
		launchFadingView(leap40, createUpFlowerSet());
		launchFadingView(leap44, createLeftUpFlowerSet());
	}

	void spawnOffsetBurstViews(int count, int imageResId) {
		for (int j = 0; j < count; j++) {
			// Each new view is attached at random margins, then hidden by launchRisingView until
			// its slot comes.
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imageResId);
			addContentView(imageView, createRandomFlowerParams());
			launchRisingView(imageView, createRandomOffsetBurst());
		}
	}

	/**
	 * Same as spawnOffsetBurstViews, but with the spread burst.
	 */
	void spawnSpreadBurstViews(int count, int imageResId) {
		for (int j = 0; j < count; j++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imageResId);
			addContentView(imageView, createRandomFlowerParams());
			launchRisingView(imageView, createRandomSpreadBurst());
		}
	}

	/**
	 * Hides the view, then starts the burst after slot × 100 ms through RandomLaunchRunnable.
	 */
	private void launchRandomView(ImageView view, Animation fadeScaleSet) {
		view.setVisibility(View.GONE);
		Random r = new Random();
		int offsetRandom = nextRandomSlot();
		fadeScaleSet.setAnimationListener(new RandomHideListener(NewAnimationActivity.this, view));

		(new Handler()).postDelayed(new RandomLaunchRunnable(NewAnimationActivity.this, view, fadeScaleSet),
				offsetRandom * 100);
	}

	/**
	 * Same slot delay; RisingHideListener is attached before the run starts.
	 */
	private void launchRisingView(ImageView view, Animation fadeScaleSet) {
		view.setVisibility(View.GONE);
		int offsetRandom = nextRandomSlot();
		fadeScaleSet.setAnimationListener(new RisingHideListener(NewAnimationActivity.this, view));

		(new Handler()).postDelayed(new RisingLaunchRunnable(NewAnimationActivity.this, view, fadeScaleSet),
				offsetRandom * 100);

	}

	/**
	 * Same slot delay; FadingHideListener is attached before the run starts.
	 */
	private void launchFadingView(ImageView view, Animation fadeScaleSet) {
		view.setVisibility(View.GONE);
		Random r = new Random();
		int offsetRandom = nextRandomSlot();
		fadeScaleSet.setAnimationListener(new FadingHideListener(NewAnimationActivity.this, view));

		(new Handler()).postDelayed(new FadingLaunchRunnable(NewAnimationActivity.this, view, fadeScaleSet),
				offsetRandom * 100);
	}

	private AnimationSet createBurstAnimation(boolean leftDown) {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		if (leftDown) {
			// TranslateAnimation takes fromX, toX, fromY, toY in pixels: leftDown moves 100 left
			// and 200 down, otherwise 100 right and 200 up, while fading and shrinking to nothing
			// over 2 s.
			tAnimation = new TranslateAnimation(0, -100, 0, 200);
		} else {
			tAnimation = new TranslateAnimation(0, 100, 0, -200);
		}

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createUpRightFlowerSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		// Moves from 100 right and 325 up to 100 left and 50 down, measured from the laid-out
		// place.
		tAnimation = new TranslateAnimation(100, -100, -325, 50);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createUpLeftFlowerSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		// Moves from 100 left and 425 down to 0 across and 100 down, so it rises while moving
		// right.
		tAnimation = new TranslateAnimation(-100, 0, 425, 100);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createUpFlowerSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		// Like createUpRightFlowerSet, but starting 300 px up instead of 325.
		tAnimation = new TranslateAnimation(100, -100, -300, 50);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createRightFlowerSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		// Moves from 150 right to 50 right on one horizontal line.
		tAnimation = new TranslateAnimation(150, 50, 0, 0);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createLeftFlowerSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		// Moves from 150 left to 50 right on one horizontal line.
		tAnimation = new TranslateAnimation(-150, 50, 0, 0);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createLeftStraightSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		// Moves from 150 left back to the laid-out place.
		tAnimation = new TranslateAnimation(-150, 0, 0, 0);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createDownFlowerSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		// Starts 400 px below and rises to the laid-out place.
		tAnimation = new TranslateAnimation(0, 0, 400, 0);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createLeftUpFlowerSet() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		// Moves from 150 left and 350 up to the laid-out place.
		tAnimation = new TranslateAnimation(-150, 0, -350, 0);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createDiagonalBurstAnimation(boolean leftDown) {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		if (leftDown) {
			// Half the vertical travel of createBurstAnimation: 100 px each way on the diagonal.
			tAnimation = new TranslateAnimation(0, -100, 0, 100);
		} else {
			tAnimation = new TranslateAnimation(0, 100, 0, -100);
		}
		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createRandomOffsetBurst() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		float dy, dx;
		Random r = new Random();
		// i and j are 1 to 3 and only 2 is even, so up and left each come out true about one time
		// in three.
		int i = r.nextInt(3) + 1;
		boolean up = (i % 2 == 0);
		int j = r.nextInt(3) + 1;
		boolean left = (j % 2 == 0);
		if (up) {
			dy = -r.nextFloat() + 1f;
			dy = -r.nextFloat() - 100f;
		} else {
			dy = r.nextFloat() + 100f;
		}

		if (left) {
			dx = -r.nextFloat() - 100f;
		} else {
			dx = r.nextFloat() + 100f;
		}
		// Each of dx and dy is about ±100 px, so views burst toward one of
		// the four diagonals while scaling up five times.
		tAnimation = new TranslateAnimation(0, dx, 0, dy);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 5, 1, 5, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private AnimationSet createRandomSpreadBurst() {
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(2000);

		TranslateAnimation tAnimation;
		float dx, dy;
		Random r = new Random();
		int i = r.nextInt(3) + 1;
		boolean left = (i % 2 == 0);
		int j = r.nextInt(3) + 1;
		boolean up = (j % 2 == 0);
		// dx and dy are each 100 to 101 px in the chosen direction. Example: left true and up
		// false give about (-100.4, +100.7).
		if (left) {
			dx = -r.nextFloat() - 100f;
		} else {
			dx = r.nextFloat() + 100f;
		}

		if (up) {
			dy = -r.nextFloat() - 100f;
		} else {
			dy = r.nextFloat() + 100f;
		}
		tAnimation = new TranslateAnimation(0, dx, 0, dy);

		tAnimation.setDuration(2000);
		ScaleAnimation scale = new ScaleAnimation(1, 5, 1, 5, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(2000);

		animationSet.addAnimation(tAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scale);

		return animationSet;
	}

	private FrameLayout.LayoutParams createRandomFlowerParams() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		boolean isTop = false;
		Random r = new Random();
		switch (r.nextInt(5)) {
		case 0:
			params.gravity = Gravity.LEFT;
			params.bottomMargin = r.nextInt(50) + 10;
			break;
		case 1:
			params.gravity = Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			params.gravity = Gravity.RIGHT;
			break;
		case 3:
			params.gravity = Gravity.CENTER;
			isTop = true;
			break;
		case 4:
			params.gravity |= Gravity.BOTTOM;
			break;
		}
		if (!isTop) {
			boolean rand = r.nextBoolean();
			if (rand) {
				params.gravity |= Gravity.BOTTOM;
			}
		}
		// The gravity that reaches the view is CENTER, set after the switch; the four margins,
		// each from nextRandomMargin, are what spread the views.
		params.gravity = Gravity.CENTER;
		params.bottomMargin = nextRandomMargin();
		params.topMargin = nextRandomMargin();
		params.leftMargin = nextRandomMargin();
		params.rightMargin = nextRandomMargin();
		return params;
	}

	/**
	 * Registered by requestIconDownload and unregistered by loadDownloadedIcon, finish and
	 * onDestroy.
	 */
	BroadcastReceiver iconReceiver = new IconReceiver(this);

	/**
	 * iconReceiver hears the download's success and loads the picture from the folder that
	 * isIconMode names. An empty fileId skips both the request and the registration.
	 */
	private void requestIconDownload(boolean isIcon) {
		if (!TextUtils.isEmpty(fileId)) {
			fileId = App.getBareFileId(fileId);
			isIconMode = isIcon;
			// The success action to wait for and the request to send both follow isIcon: icon
			// requests go to ICON_PATH, gift pictures to GIFTS_PATH.
			IntentFilter filter = new IntentFilter(isIcon ? Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS
					: Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
			registerReceiver(iconReceiver, filter);
			if (isIcon) {
				Intent intent = new Intent(Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER);
				intent.putExtra("fileid", fileId);
				intent.putExtra("viewid", fileId);
				intent.putExtra("path", App.ICON_PATH);

				App.ctx.sendBroadcast(intent);
			} else {
				Intent intent = new Intent(Events.ACTION_REQUEST_DOWNLOAD_GIFT_PICTURE);
				intent.putExtra("fileid", fileId);
				intent.putExtra("viewid", fileId);
				intent.putExtra("path", App.GIFTS_PATH);

				App.ctx.sendBroadcast(intent);
			}
		}

	}

	private void showJackfruitAnimation() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.animation_plaza_jackfruit, null);
		contentView = view;
		addContentView(view, params);

		iconView = (ImageView) view.findViewById(R.id.iv_head);
		// Uses the normal display options, and JackfruitLoadListener is told when the avatar load
		// finishes.
		imageLoader.displayImage(mediaUrl, iconView, App.normalImageDisplayOptions, new JackfruitLoadListener(
				NewAnimationActivity.this));
	}

	private void showSorryBoyAnimation() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.animation_plaza_sorry_boy, null);
		contentView = view;
		addContentView(view, params);

		iconView = (ImageView) view.findViewById(R.id.iv_head);
		imageLoader.displayImage(mediaUrl, iconView, App.normalImageDisplayOptions);

		TextView nameView = (TextView) view.findViewById(R.id.tv_name);
		// nickName comes from the "nick" extra and may be null; the end runnable is posted for 5 s
		// later.
		nameView.setText(nickName);

		(new Handler()).postDelayed(new SorryBoyEndRunnable(NewAnimationActivity.this), 5000);
	}

	private void showSorryGirlAnimation() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.animation_plaza_sorry_girl, null);
		contentView = view;
		addContentView(view, params);

		iconView = (ImageView) view.findViewById(R.id.iv_head);
		imageLoader.displayImage(mediaUrl, iconView, App.normalImageDisplayOptions);

		TextView nameView = (TextView) view.findViewById(R.id.tv_name);
		// Same as the boy variant with the girl layout; the end runnable is also posted for 5 s
		// later.
		nameView.setText(nickName);

		(new Handler()).postDelayed(new SorryGirlEndRunnable(NewAnimationActivity.this), 5000);
	}

	private void showZhaRenAnimation() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.zha_xiao_ren, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		fileId = App.getBareFileId(fileId);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		final ImageView imageView3 = (ImageView) view.findViewById(R.id.shit3);
		final ImageView imageView4 = (ImageView) view.findViewById(R.id.shit4);
		final ImageView imageView5 = (ImageView) view.findViewById(R.id.shit5);
		Animation animation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.zha_xiaoren);
		contentView = view;
		addContentView(view, params);
		if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
			RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
					R.raw.zharen);
		// The first sprite starts when it is drawn; the second and third are handed to runnables
		// posted at 1 s and 2 s.
		animation.setAnimationListener(new ZhaRenListener(this, imageView3));
		imageView3.setVisibility(View.VISIBLE);
		imageView3.setAnimation(animation);

		(new Handler()).postDelayed(new ZhaRenStepRunnable1(NewAnimationActivity.this, imageView4), 1000);

		(new Handler()).postDelayed(new ZhaRenStepRunnable2(NewAnimationActivity.this, imageView5), 2000);
	}

	private void showUfoAnimation() {
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT | Gravity.BOTTOM;

		iconView = new ImageView(NewAnimationActivity.this);
		Animation tAnimation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.ufo_animation);
		// UfoListener is told when the flight ends.
		tAnimation.setAnimationListener(new UfoListener(NewAnimationActivity.this));

		fileId = App.getBareFileId(fileId);

		iconView.setImageResource(R.drawable.gift_default);
		// The gift picture comes from local storage or from a download, with gift_default shown
		// meanwhile.
		if (TextUtils.isEmpty(App.getLocalFileByFileId(App.GIFTS_PATH, fileId))) {
			requestIconDownload(false);
		} else {
			isIconMode = false;
			BitmapLoadTask task = new BitmapLoadTask();
			task.execute(fileId);
		}
		if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable)
			RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY,
					R.raw.ufo);
		// The animation is started before the view is attached, so it runs from the first frame
		// the view is drawn.
		iconView.startAnimation(tAnimation);
		addContentView(iconView, params);
	}

	private void showFlashRain(int[] rains) {
		ImageView imageView1 = new ImageView(this);
		ImageView imageView2 = new ImageView(this);
		ImageView imageView3 = new ImageView(this);
		ImageView imageView4 = new ImageView(this);
		ImageView imageView5 = new ImageView(this);
		ImageView imageView6 = new ImageView(this);
		ImageView imageView7 = new ImageView(this);
		ImageView imageView8 = new ImageView(this);
		ImageView imageView9 = new ImageView(this);
		ImageView imageView10 = new ImageView(this);

		ArrayList<ImageView> list = new ArrayList<ImageView>();
		list.add(imageView1);
		list.add(imageView2);
		list.add(imageView3);
		list.add(imageView4);
		list.add(imageView5);
		list.add(imageView6);
		list.add(imageView7);
		list.add(imageView8);
		list.add(imageView9);
		list.add(imageView10);
		// Drawables are chosen before the views are attached.
		setRandomDrawables(list, rains);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Each view is attached with match-parent params, then given bottom-anchored random params
		// that replace them.
		addContentView(imageView1, layoutParams);
		addContentView(imageView2, layoutParams);
		addContentView(imageView3, layoutParams);
		addContentView(imageView4, layoutParams);
		addContentView(imageView5, layoutParams);
		addContentView(imageView6, layoutParams);
		addContentView(imageView7, layoutParams);
		addContentView(imageView8, layoutParams);
		addContentView(imageView9, layoutParams);
		addContentView(imageView10, layoutParams);

		imageView1.setLayoutParams(createBottomLayoutParams());
		imageView2.setLayoutParams(createBottomLayoutParams());
		imageView3.setLayoutParams(createBottomLayoutParams());
		imageView4.setLayoutParams(createBottomLayoutParams());
		imageView5.setLayoutParams(createBottomLayoutParams());
		imageView6.setLayoutParams(createBottomLayoutParams());
		imageView7.setLayoutParams(createBottomLayoutParams());
		imageView8.setLayoutParams(createBottomLayoutParams());
		imageView9.setLayoutParams(createBottomLayoutParams());
		imageView10.setLayoutParams(createBottomLayoutParams());

		playAndHide(imageView1, createPetalAnimation());
		playAndHide(imageView2, createPetalAnimation());
		playAndHide(imageView3, createPetalAnimation());
		playAndHide(imageView4, createPetalAnimation());
		playAndHide(imageView5, createPetalAnimation());
		playAndHide(imageView6, createPetalAnimation());
		playAndHide(imageView7, createPetalAnimation());
		playAndHide(imageView8, createPetalAnimation());
		playAndHide(imageView9, createPetalAnimation());
		playAndHide(imageView10, createPetalAnimation());
	}

	void showFlashSetRain(int[] rains, AnimationSet animationSet, boolean isRising) {
		ImageView imageView1 = new ImageView(this);
		ImageView imageView2 = new ImageView(this);
		ImageView imageView3 = new ImageView(this);
		ImageView imageView4 = new ImageView(this);
		ImageView imageView5 = new ImageView(this);
		ImageView imageView6 = new ImageView(this);
		ImageView imageView7 = new ImageView(this);
		ImageView imageView8 = new ImageView(this);
		ImageView imageView9 = new ImageView(this);
		ImageView imageView10 = new ImageView(this);

		// Created on first use and appended to on every call.
		if (particleViews == null) {
			particleViews = new ArrayList<ImageView>();
		}

		particleViews.add(imageView1);
		particleViews.add(imageView2);
		particleViews.add(imageView3);
		particleViews.add(imageView4);
		particleViews.add(imageView5);
		particleViews.add(imageView6);
		particleViews.add(imageView7);
		particleViews.add(imageView8);
		particleViews.add(imageView9);
		particleViews.add(imageView10);

		// The whole accumulated list is passed, so views from an earlier call get new random
		// drawables as well.
		setRandomDrawables(particleViews, rains);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addContentView(imageView1, layoutParams);
		addContentView(imageView2, layoutParams);
		addContentView(imageView3, layoutParams);
		addContentView(imageView4, layoutParams);
		addContentView(imageView5, layoutParams);
		addContentView(imageView6, layoutParams);
		addContentView(imageView7, layoutParams);
		addContentView(imageView8, layoutParams);
		addContentView(imageView9, layoutParams);
		addContentView(imageView10, layoutParams);

		// Rising views are anchored at the bottom edge.
		imageView1.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView2.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView3.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView4.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView5.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView6.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView7.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView8.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView9.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView10.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));

		playAndHide(imageView1, createRiseAnimationSet(isRising));
		playAndHide(imageView2, createRiseAnimationSet(isRising));
		playAndHide(imageView3, createRiseAnimationSet(isRising));
		playAndHide(imageView4, createRiseAnimationSet(isRising));
		playAndHide(imageView5, createRiseAnimationSet(isRising));
		playAndHide(imageView6, createRiseAnimationSet(isRising));
		playAndHide(imageView7, createRiseAnimationSet(isRising));
		playAndHide(imageView8, createRiseAnimationSet(isRising));
		playAndHide(imageView9, createRiseAnimationSet(isRising));
		playAndHide(imageView10, createRiseAnimationSet(isRising));
	}

	private void showFlashWithSlide(int[] rains, boolean isRising, float y) {
		ImageView imageView1 = new ImageView(this);
		ImageView imageView2 = new ImageView(this);
		ImageView imageView3 = new ImageView(this);
		ImageView imageView4 = new ImageView(this);
		ImageView imageView5 = new ImageView(this);
		ImageView imageView6 = new ImageView(this);
		ImageView imageView7 = new ImageView(this);
		ImageView imageView8 = new ImageView(this);
		ImageView imageView9 = new ImageView(this);
		ImageView imageView10 = new ImageView(this);

		ArrayList<ImageView> list = new ArrayList<ImageView>();
		list.add(imageView1);
		list.add(imageView2);
		list.add(imageView3);
		list.add(imageView4);
		list.add(imageView5);
		list.add(imageView6);
		list.add(imageView7);
		list.add(imageView8);
		list.add(imageView9);
		list.add(imageView10);
		setRandomDrawables(list, rains);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addContentView(imageView1, layoutParams);
		addContentView(imageView2, layoutParams);
		addContentView(imageView3, layoutParams);
		addContentView(imageView4, layoutParams);
		addContentView(imageView5, layoutParams);
		addContentView(imageView6, layoutParams);
		addContentView(imageView7, layoutParams);
		addContentView(imageView8, layoutParams);
		addContentView(imageView9, layoutParams);
		addContentView(imageView10, layoutParams);

		imageView1.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView2.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView3.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView4.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView5.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView6.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView7.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView8.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView9.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));
		imageView10.setLayoutParams(createRandomLayoutParamsWithGravity(isRising));

		// Only the first view carries the last-one flag.
		playAndHideWithFlag(imageView1, createSlideAnimationSet(isRising, y), true);
		playAndHideWithFlag(imageView2, createSlideAnimationSet(isRising, y), false);
		playAndHideWithFlag(imageView3, createSlideAnimationSet(isRising, y), false);
		playAndHideWithFlag(imageView4, createSlideAnimationSet(isRising, y), false);
		playAndHideWithFlag(imageView5, createSlideAnimationSet(isRising, y), false);
		playAndHideWithFlag(imageView6, createSlideAnimationSet(isRising, y), false);
		playAndHideWithFlag(imageView7, createSlideAnimationSet(isRising, y), false);
		playAndHideWithFlag(imageView8, createSlideAnimationSet(isRising, y), false);
		playAndHideWithFlag(imageView9, createSlideAnimationSet(isRising, y), false);
		playAndHideWithFlag(imageView10, createSlideAnimationSet(isRising, y), false);
	}

	private void setRandomDrawables(ArrayList<ImageView> list, int[] rains) {
		boolean useBitmap = false;
		Random r = new Random();
		// With two drawables each view picks index 1 when a 1–3 draw is 2, and index 0 otherwise.
		if (rains.length == 2) {
			int m = r.nextInt(3) + 1;
			for (ImageView image : list) {
				int j = r.nextInt(3) + 1;
				image.setBackgroundResource(rains[(j % 2 == 0) ? 1 : 0]);
			}
		} else {
			// Longer arrays: the gift rain puts the decoded egg bitmap on every view when it
			// exists; otherwise each view gets one of the first five entries, so the array needs
			// at least five. Example: the ten-entry red-package array only ever shows entries 0 to
			// 4.
			if (animationType == PalazaAnimationType.TYPE_GIFT_OF_RAIN) {
				if (eggBitmap != null) {
					useBitmap = true;
				}
			}

			for (ImageView image : list) {
				int j = r.nextInt(5);
				if (useBitmap) {
					// setImageBitmap sets the foreground, unlike the background resource used in
					// the other branches.
					image.setImageBitmap(eggBitmap);
				} else {
					image.setBackgroundResource(rains[j]);
				}
			}
		}
	}

	final AnimationSet createRiseAnimationSet(boolean isRising) {
		Random r = new Random();
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translateAnimation;
		// Rising: from 0.4 to -1 parent heights in 2 s, speeding up. Falling: from -0.2 to 1
		// heights in 3 s, fading out between 2 and 2.5 s, so the last half second is invisible.
		if (isRising) {
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, 0.4f, Animation.RELATIVE_TO_PARENT, -1f);
			translateAnimation.setDuration(2000);
			translateAnimation.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(this,
					android.R.anim.accelerate_interpolator));
		} else {
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 1f);
			translateAnimation.setDuration(3000);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(500);
			alphaAnimation.setStartOffset(2000);
			set.addAnimation(alphaAnimation);
		}

		// The set waits 100 to 500 ms, staggering the ten views.
		set.setStartOffset((r.nextInt(5) + 1) * 100);
		set.addAnimation(translateAnimation);

		return set;
	}

	private AnimationSet createSlideAnimationSet(boolean isRising, float y) {
		Random r = new Random();
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translateAnimation;
		if (isRising) {
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, 0.4f, Animation.RELATIVE_TO_PARENT, y);
			translateAnimation.setDuration(2000);
			translateAnimation.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(this,
					android.R.anim.accelerate_interpolator));
		} else {
			translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
					0, Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, y);
			translateAnimation.setDuration(3000);
		}

		set.setStartOffset((r.nextInt(5) + 1) * 100);
		set.addAnimation(translateAnimation);
		// Fill-after keeps each view at y parent heights once it stops instead of snapping back.
		set.setFillAfter(true);
		return set;
	}

	private FrameLayout.LayoutParams createRandomLayoutParamsWithGravity(boolean isFlower) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		Random r = new Random();
		switch (r.nextInt(2)) {
		case 0:
			params.gravity = Gravity.LEFT;
			break;
		case 1:
			params.gravity = Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			params.gravity = Gravity.RIGHT;
			break;
		}

		// Flowers and rising views are anchored to the bottom edge.
		if (isFlower) {
			params.gravity |= Gravity.BOTTOM;
		}

		params.setMargins(r.nextInt(App.screen_width / 2), 0, 0, 0);
		return params;
	}

	void spawnFireViews(int count, int imageResId) {
		for (int j = 0; j < count; j++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imageResId);
			// Each fire sprite goes to random margins and launches through launchPetalView with
			// the fire sound id.
			addContentView(imageView, createRandomMarginParams());
			launchPetalView(imageView, createFadeScaleSet(), R.raw.fire);
		}
	}

	final void spawnPetalViews(int count, int imageResId) {
		for (int j = 0; j < count; j++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imageResId);
			// Each petal sprite goes to random margins and launches through launchDelayedView with
			// the petal sound id.
			addContentView(imageView, createRandomMarginParams());
			launchDelayedView(imageView, createFadeScaleSet(), R.raw.petalvoice);
		}
	}

	private FrameLayout.LayoutParams createRandomMarginParams() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		boolean isTop = false;
		Random r = new Random();
		switch (r.nextInt(5)) {
		case 0:
			params.gravity = Gravity.LEFT;
			params.bottomMargin = r.nextInt(50) + 10;
			break;
		case 1:
			params.gravity = Gravity.CENTER_HORIZONTAL;
			break;
		case 2:
			params.gravity = Gravity.RIGHT;
			break;
		case 3:
			params.gravity = Gravity.CENTER;
			isTop = true;
			break;
		case 4:
			params.gravity |= Gravity.BOTTOM;
			break;
		}
		if (!isTop) {
			boolean rand = r.nextBoolean();
			if (rand) {
				params.gravity |= Gravity.BOTTOM;
			}
		}
		// These margins overwrite the bottom margin set in case 0; each is 100 to 248 px when
		// first drawn, so views scatter away from the edges.
		params.bottomMargin = nextRandomMargin();
		params.topMargin = nextRandomMargin();
		params.leftMargin = nextRandomMargin();
		params.rightMargin = nextRandomMargin();
		return params;
	}

	private int nextRandomMargin() {
		Random r = new Random();
		// The first pick is 100–199 plus 0–49, so 100 to 248. A taken value is redrawn as 0–99
		// plus 0..i+49, and the first free value is recorded in usedOffsets, the list
		// nextRandomSlot also uses. Example: 150 plus 20 gives 170 px when 170 is unused.
		int offset = r.nextInt(100) + 100;
		int offsetRandom = offset + r.nextInt(50);
		for (int i = 0; i < 10; i++) {
			if (usedOffsets.contains(offsetRandom)) {
				offsetRandom = r.nextInt(100) + r.nextInt(i + 50);
			} else {
				usedOffsets.add(offsetRandom);
				break;
			}
		}
		return offsetRandom;
	}

	private void restartWithRedPackage() {
		// Set before finish so this screen's end is not announced; the new screen's result dialog
		// sets it again.
		shouldNotifyEnd = false;
		finish();
		Intent intent = new Intent(this, NewAnimationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Only gold, yinbi and desc go along, so the new screen has no egg and isShowMode is
		// false; an empty result then shows the normal none text unless desc is set.
		intent.putExtra("type", PalazaAnimationType.TYPE_PLAZA_SHOW_RED_PACKAGE_RESULT);
		intent.putExtra("gold", goldAmount);
		intent.putExtra("yinbi", yinbiAmount);
		intent.putExtra("desc", description);
		startActivity(intent);
	}

	private void initCropView() {
		cropView = (ImageView) findViewById(R.id.crop);
		cropView.setOnClickListener(new CropClickListener(this));

	}

	private void showShareDialog() {
		findViewById(R.id.dialog_layout).setVisibility(View.VISIBLE);
		View shareButton = findViewById(R.id.bt_share);
		View saveButton = findViewById(R.id.bt_save);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.share_content_layout);
		View view = null;
		// Only six magic types have a share view; for any other type the save and share buttons
		// get no listeners.
		switch (animationType) {
		case TYPE_PLAZA_MAGIC_I_LOVE_YOU:
			view = createLoveShareView();
			break;
		case TYPE_PLAZA_MAGIC_LIKE:
			view = createLikeShareView();
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY:
			view = createBirthdayShareView();
			break;
		case TYPE_PLAZA_DROP_SHIT:
			view = createHateShareView();
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL:
			view = createFestivalShareView();
			break;
		case TYPE_PLAZA_MAGIC_YOUR_BITCH:
			view = createZhaRenShareView();
			break;
		default:
			break;
		}

		if (view != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			view.setLayoutParams(params);
			// The still view fills the share area.
			layout.addView(view);

			saveButton.setOnClickListener(saveClickListener);
			shareButton.setOnClickListener(shareClickListener);
		}
	}

	final void openCropMagicView() {
		ViewHelper.goneView(cropView);
		// Set before the crop screen starts, so the pending finish runnables and background taps
		// leave this screen open.
		isCropMagicView = true;
		Intent intent = new Intent(this, NewShareCropMagicViewActivity.class);
		intent.putExtra("isForCropMagicView", true);
		intent.putExtra("type", animationType);
		// Hands over the type and the picture id; the crop flag tells the new screen to share
		// instead of play.
		intent.putExtra("fileid", fileId);
		startActivity(intent);
	}

	private View createLoveShareView() {
		android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params1.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.love_animation_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		fileId = App.getBareFileId(fileId);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		// Makes nine decoration views visible for the still picture.
		view.findViewById(R.id.imageView3).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView4).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView10).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView11).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView5).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView7).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView9).setVisibility(View.VISIBLE);

		return view;
	}

	private View createHateShareView() {
		android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.hate_animation_layout, null);
		ImageView shit = (ImageView) view.findViewById(R.id.shit4);
		ImageView boomView = (ImageView) view.findViewById(R.id.boom);
		iconView = (ImageView) view.findViewById(R.id.icon);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);

		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		// Sprite and explosion are both shown at once for the still picture.
		ViewHelper.showView(shit);
		ViewHelper.showView(boomView);

		return view;
	}

	private View createBirthdayShareView() {
		android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params1.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.plaza_fire_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		final ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
		final ImageView imageView3 = (ImageView) view.findViewById(R.id.imageView3);
		final ImageView imageView4 = (ImageView) view.findViewById(R.id.imageView4);
		final ImageView imageView5 = (ImageView) view.findViewById(R.id.imageView5);
		final ImageView imageView6 = (ImageView) view.findViewById(R.id.imageView6);
		final ImageView imageView7 = (ImageView) view.findViewById(R.id.imageView7);
		final ImageView imageView8 = (ImageView) view.findViewById(R.id.imageView8);
		final ImageView imageView9 = (ImageView) view.findViewById(R.id.imageView9);

		// Hides the eight fire views, as the live birthday effect does.
		imageView2.setVisibility(View.GONE);
		imageView3.setVisibility(View.GONE);
		imageView4.setVisibility(View.GONE);
		imageView5.setVisibility(View.GONE);
		imageView6.setVisibility(View.GONE);
		imageView7.setVisibility(View.GONE);
		imageView8.setVisibility(View.GONE);
		imageView9.setVisibility(View.GONE);

		return view;
	}

	private View createZhaRenShareView() {
		android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params1.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.zha_ren_thum_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		return view;
	}

	private View createLikeShareView() {
		android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params1.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.plaza_like_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		imageLoader.displayImage(mediaUrl, iconView, App.cycleImageDisplayOptions);
		return view;
	}

	private View createFestivalShareView() {
		android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params1.gravity = Gravity.CENTER;
		final View view = getLayoutInflater().inflate(R.layout.plaza_fire_layout, null);
		iconView = (ImageView) view.findViewById(R.id.icon);
		iconView.setVisibility(View.GONE);
		View cake = view.findViewById(R.id.cake);
		cake.setVisibility(View.GONE);
		ImageView petalFlashView1 = (ImageView) view.findViewById(R.id.imageView2);
		ImageView petalFlashView2 = (ImageView) view.findViewById(R.id.imageView3);
		ImageView petalFlashView3 = (ImageView) view.findViewById(R.id.imageView4);
		ImageView petalFlashView4 = (ImageView) view.findViewById(R.id.imageView5);
		ImageView petalFlashView5 = (ImageView) view.findViewById(R.id.imageView6);
		ImageView petalFlashView6 = (ImageView) view.findViewById(R.id.imageView7);
		ImageView petalFlashView7 = (ImageView) view.findViewById(R.id.imageView8);
		ImageView petalFlashView8 = (ImageView) view.findViewById(R.id.imageView9);

		// The fire drawables are set, and the views are left as the layout places them.
		setFireBackground(petalFlashView1);
		setFireBackground(petalFlashView2);
		setFireBackground(petalFlashView3);
		setFireBackground(petalFlashView4);
		setFireBackground(petalFlashView5);
		setFireBackground(petalFlashView6);
		setFireBackground(petalFlashView7);
		setFireBackground(petalFlashView8);

		return view;
	}

	final void startWorker() {
		// isSharing lets only one SaveBitmapThread start; it is set before the thread starts.
		if (!isSharing) {
			isSharing = true;
			new SaveBitmapThread(this).start();
		}
	}

	void hideSpawnedViews() {
		if (particleViews != null) {
			// Hides every view that showFlashSetRain ever added, not just the latest batch.
			for (ImageView view : particleViews) {
				ViewHelper.goneView(view);
			}
		}
	}

	/**
	 * Built at construction and attached in showAnimationBackground and showShareDialog.
	 */
	private View.OnClickListener redPackageClickListener = new RedPackageClickListener(this);
	private View.OnClickListener shareClickListener = new ShareClickListener(this);
	private View.OnClickListener saveClickListener = new SaveClickListener(this);

	final Bitmap createShareBitmap() {
		// A full-screen ARGB_8888 bitmap costs four bytes per pixel: 720 × 1280 needs 3,686,400
		// bytes.
		Bitmap bitmap = Bitmap.createBitmap(App.screen_width, App.screen_height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.new_share_anim_layout, null);
		ImageView iconView = (ImageView) view.findViewById(R.id.icon);

		// Each type shows its own block and points iconView at that block's avatar; the love type
		// and any other type keep the default icon view.
		switch (animationType) {
		case TYPE_PLAZA_MAGIC_I_LOVE_YOU:
			view.findViewById(R.id.iloveyou).setVisibility(View.VISIBLE);
			break;
		case TYPE_PLAZA_MAGIC_LIKE:
			iconView = (ImageView) view.findViewById(R.id.like_icon);
			view.findViewById(R.id.like_layout).setVisibility(View.VISIBLE);
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY:
			iconView = (ImageView) view.findViewById(R.id.happy_icon);
			view.findViewById(R.id.happy_layout).setVisibility(View.VISIBLE);
			break;
		case TYPE_PLAZA_DROP_SHIT:
			iconView = (ImageView) view.findViewById(R.id.hit_icon);
			view.findViewById(R.id.hit_layout).setVisibility(View.VISIBLE);
			break;
		case TYPE_PLAZA_MAGIC_YOUR_BITCH:
			iconView = (ImageView) view.findViewById(R.id.zharen_icon);
			view.findViewById(R.id.zharen_layout).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// The avatar is loaded into the chosen view before measuring, so it is part of the
		// drawing.
		loadIconInto(iconView);

		view.setDrawingCacheEnabled(true);

		// Exact specs force the inflated layout to the canvas size, and layout places it at the
		// origin so the drawing cache has content.
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY);

		view.measure(measuredWidth, measuredHeight);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		// The drawing cache holds the laid-out view, which is copied onto the canvas at the
		// origin.
		Bitmap b = view.getDrawingCache();

		canvas.drawBitmap(b, 0, 0, new Paint());
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return bitmap;
	}

	private void loadIconInto(ImageView iconView) {
		fileId = App.getBareFileId(fileId);
		String picturePath = App.getLocalFileByFileId(App.ICON_PATH, fileId);
		if (!TextUtils.isEmpty(picturePath)) {
			// Decoded near 110 × 110 and rounded with a radius of half its width, which turns a
			// square picture into a circle. Example: 110 px wide gives radius 55. Kept in
			// iconBitmap so onDestroy can recycle it.
			iconBitmap = BitmapUtil.decodeSampledBitmapFromFile(picturePath, 110, 110);
			if (iconBitmap != null) {
				iconBitmap = BitmapUtil.getRoundedCornerBitmap(iconBitmap, iconBitmap.getWidth() / 2);
			}
			iconView.setImageBitmap(iconBitmap);
		}
	}

	private void loadEggAssets(ImageView eggView, Bitmap bitmap, ImageView hammerView) {
		// Each asset follows one rule: use the local file when it exists, otherwise request a
		// download and go without it for now.
		if (eggView != null && !TextUtils.isEmpty(goldEgg.getEgg())) {
			String fileId = App.getBareFileId(goldEgg.getEgg());
			String file = App.getLocalFileByFileId(App.ICON_PATH, fileId);
			if (!TextUtils.isEmpty(file)) {
				eggView.setImageBitmap(BitmapUtil.decodeBitmap(App.ICON_PATH, fileId));
			} else {
				MediaDownloadManager.getInstance().downloadByName(this, fileId, true);
			}
		}

		// The broken-egg picture goes to eggBitmap for later use rather than straight to a view.
		if (!TextUtils.isEmpty(goldEgg.getEgg_b())) {
			String fileId = App.getBareFileId(goldEgg.getEgg_b());
			String file = App.getLocalFileByFileId(App.ICON_PATH, fileId);
			if (!TextUtils.isEmpty(file)) {
				eggBitmap = BitmapUtil.decodeBitmap(App.ICON_PATH, fileId);
			} else {
				MediaDownloadManager.getInstance().downloadByName(this, fileId, true);
			}
		}

		if (hammerView != null && !TextUtils.isEmpty(goldEgg.getHit())) {
			String fileId = App.getBareFileId(goldEgg.getHit());
			String file = App.getLocalFileByFileId(App.ICON_PATH, fileId);
			if (!TextUtils.isEmpty(file)) {
				hammerView.setImageBitmap(BitmapUtil.decodeBitmap(App.ICON_PATH, fileId));
			} else {
				MediaDownloadManager.getInstance().downloadByName(this, fileId, true);
			}
		}

		// Sound paths are null while a download is pending, and a later call picks up the file
		// once it is stored.
		if (!TextUtils.isEmpty(goldEgg.getSoundhit())) {
			String fileId = App.getBareFileId(goldEgg.getSoundhit());
			String file = App.getLocalFileByFileId(App.AUDIO_PATH, fileId);
			if (!TextUtils.isEmpty(file)) {
				hitSoundPath = App.getLocalFileByFileId(App.AUDIO_PATH, fileId);
			} else {
				MediaDownloadManager.getInstance().downloadByName(this, fileId, false);
				hitSoundPath = null;
			}
		}

		if (!TextUtils.isEmpty(goldEgg.getSoundbroken())) {
			String fileId = App.getBareFileId(goldEgg.getSoundbroken());
			String file = App.getLocalFileByFileId(App.AUDIO_PATH, fileId);
			if (!TextUtils.isEmpty(file)) {
				brokenSoundPath = App.getLocalFileByFileId(App.AUDIO_PATH, fileId);
			} else {
				MediaDownloadManager.getInstance().downloadByName(this, fileId, false);
				brokenSoundPath = null;
			}
		}
	}

	/**
	 * EventBus delivers events on the main thread to methods of this name, so views can be changed
	 * here; only SHOW_GRAB_BONUS_RAIN is handled.
	 */
	public void onEventMainThread(ALXmppEvent event) {
		switch (event.getType()) {
		case SHOW_GRAB_BONUS_RAIN:
			handleGragBonusRain(event);
			break;
		default:
			break;
		}
	}

	public void handleGragBonusRain(ALXmppEvent e) {
		// Only response code 0 acts; any other code changes nothing and the rain stays up.
		if (e.getResponseCode() == 0) {
			if (backgroundView != null) {
				backgroundView.setVisibility(View.GONE);
			}
			String moneyType = e.getStrData1();
			String payment = e.getStrData2();
			// The payment goes to gold when the type is "gold" and to yinbi for anything else;
			// unparsable text gives 0. Example: "gold" with "30" sets goldAmount to 30.
			if ("gold".equals(moneyType)) {
				goldAmount = NumberParseUtil.parseIntOrDefault(payment, 0);
			} else {
				yinbiAmount = NumberParseUtil.parseIntOrDefault(payment, 0);
			}
			// Forced, so the screen relaunches in the red-package result case with these amounts.
			showRedPackageDialog(true);
		}
	}

	class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

		// decodes the icon or gift picture in the background
		@Override
		protected Bitmap doInBackground(String... params) {
			String fileId = params[0];
			// isIconMode and iconBitmap are fields read and written off the main thread; when no
			// file exists, the earlier iconBitmap is returned as it is.
			if (isIconMode) {
				String picturePath = App.getLocalFileByFileId(App.ICON_PATH, fileId);
				if (!TextUtils.isEmpty(picturePath)) {
					iconBitmap = BitmapUtil.decodeSampledBitmapFromFile(picturePath, 110, 110);

					if (iconBitmap != null) {
						iconBitmap = BitmapUtil.getRoundedCornerBitmap(iconBitmap, iconBitmap.getWidth() / 2);
					}
				}
			} else {
				String picturePath = App.getLocalFileByFileId(App.GIFTS_PATH, fileId);
				if (!TextUtils.isEmpty(picturePath)) {
					iconBitmap = BitmapUtil.decodeSampledBitmapFromFile(picturePath, 170, 170);
				}
			}
			return iconBitmap;
		}

		// shows the decoded bitmap
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Lands on whatever iconView holds when the task finishes.
			iconView.setImageBitmap(result);
		}
	}


	// ---- Used by the listeners and runnables of this screen ----

	/** A magic (love, like, birthday, dropping...) has played: it stays 3 s, then ends unless the share crop opened. */
	final void onMagicAnimationEnd() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skipped when instance is no longer this screen, or when the share crop opened in
				// the meantime.
				if (instance == NewAnimationActivity.this && !isCropMagicView) {
					finishAnimation();
				}
			}
		}, 3000);
	}

	final void playHitSound() {
		// run() is called directly, so the work happens on the calling thread.
		new Egg01MusicTask(this).run();
	}

	final void playBrokenSound() {
		// Also called with run(), on the calling thread.
		new Egg02MusicTask(this).run();
	}

	/** The picture asked for by requestIconDownload is on the card now. */
	final void loadDownloadedIcon() {
		try {
			// Unregistered first so a second success broadcast does not start another load; the
			// try absorbs the case where it is already unregistered.
			unregisterReceiver(iconReceiver);
		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(fileId)) {
			// The task reads isIconMode, set by requestIconDownload, to choose the folder and
			// size.
			new BitmapLoadTask().execute(fileId);
		}
	}

	/** The jackfruit falls on the loaded avatar, then the animation ends. */
	final void showJackfruitHit() {
		if (iconView != null) {
			// The avatar shakes with the same animation as the egg.
			iconView.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.shark_one));
		}
		// The hit sound follows the usual plaza and ring-mode checks, and the screen closes 3 s
		// later if it is still the live one.
		if (!PlazaFragment.isPlaying() && RingModeChecker.isRingMode() && App.isRingModeEnable) {
			RingAndVibratorController.getInstance(this).notifyWithRingtone(SystemSettingsState.SOUND_ONLY, R.raw.hit_man);
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (instance == NewAnimationActivity.this) {
					finishAnimation();
				}
			}
		}, 3000);
	}

	/** A tap on the screen ends it, except while an egg or the red package rain waits for a hit. */
	final void onBackgroundClick() {
		// Rain and lottery screens ignore background taps because they end through their results;
		// the crop screen stays open too.
		if (animationType != PalazaAnimationType.TYPE_GIFT_OF_RAIN
				&& animationType != PalazaAnimationType.TYPE_PLAZA_SHOW_LOTTERY_RESULT
				&& !isCropMagicView) {
			finishAnimation();
		}
	}

	/** A red package of the rain was tapped: one grab request; the result comes as SHOW_GRAB_BONUS_RAIN. */
	final void hitRedPackage() {
		// isBusy is set even when sending is disabled, so later taps return early either way.
		if (isBusy) {
			return;
		}
		isBusy = true;
		if (App.isSendDataEnable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_HIT_RED_PACKAGE);
			// The egg's group goes as "id"; without an egg an empty id is sent.
			intent.putExtra("id", goldEgg != null ? String.valueOf(goldEgg.getGroup()) : "");
			App.ctx.sendBroadcast(intent);
		}
	}

	/** Sharing goes through the crop screen, which draws and shares the magic. */
	final void shareMagicView() {
		// The save thread and the crop screen start together; startWorker starts the thread at
		// most once while isSharing stays true.
		startWorker();
		openCropMagicView();
	}
}
