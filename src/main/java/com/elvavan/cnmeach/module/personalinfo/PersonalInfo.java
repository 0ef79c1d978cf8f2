/*
 * Shows and edits the signed-in user's own profile, which it reads from the shared App.myVcard and
 * AudioPrefs state and writes back to App.myVcard. onCreate builds the views, registers a
 * broadcast receiver and asks for extra profile data. onStart redraws every label and the
 * voice-intro area, and onResume redraws the phone-binding row, so changes made in the editor
 * screens it opens appear on return. The voice intro can be recorded, played or re-uploaded, and
 * the phone, email and Weibo bindings are driven by dialogs plus the result hooks inherited from
 * TitleBarActivity. finish releases the recorder and unregisters the receiver.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ConstellationUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.PreferenceUtils;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.VipNavigator;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.android.FileUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.audio.record.AudioPrefs;
import com.elvavan.cnmeach.common.util.audio.record.AudioRecordTask;
import com.elvavan.cnmeach.common.util.listener.HonorPopupBuilder;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.account.BindPhoneActivity;
import com.elvavan.cnmeach.module.album.CropImage;
import com.elvavan.cnmeach.module.album.PhotoActivity;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.gift.SettingReceivedgiftActivity;
import com.elvavan.cnmeach.module.halloffame.HallOfFameActivity;
import com.elvavan.cnmeach.module.kgehome.KgeHomeActivity;
import com.elvavan.cnmeach.module.medal.MedalActivity;
import com.elvavan.cnmeach.module.organization.OrganizationActivity;
import com.elvavan.cnmeach.module.searchuser.EditProfession;
import com.elvavan.cnmeach.module.searchuser.SelectRegionActivity;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;
import com.elvavan.cnmeach.module.vauth.NewVauthActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import net.dalrira.CustTitles;
import net.dalrira.Photo;
import net.dalrira.UserPraise;
import net.dalrira.VersionConfig;
import net.dalrira.Voiceintro;
import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;

import sina.SinaLoginHelper;
import sina.WeiboLoginHelper;

/**
 * Most rows register this activity as their click listener, and onClick sends each view id to the
 * matching editor or page. The overridden handle* methods receive server results for Weibo binding
 * and unbinding, email binding and voice recording errors.
 */
public class PersonalInfo extends TitleBarActivity {

	/**
	 * Loaded from R.string.timer_format in setUpViews and used by formatDuration, so it must be
	 * set before showVoiceIntro first runs. onStart runs after onCreate, which keeps that order.
	 */
	String timerFormat;

	/**
	 * Passed to App.registerActivity in onCreate.
	 */
	private final String TAG = "PersonalInfo";

	private TextView nicknameText;    // 昵称
	private TextView constellationText; //星座
	private TextView signatureText;
	private TextView emailBindResultText;
	private TextView genderText;
	private TextView birthdayText;
	private TextView  vauthResultText;
	private TextView locationText;
	private TextView jobText;
	private TextView occupationText;
	private TextView heightText;
	private TextView weightText;
	private TextView marriageText;
	/**
	 * Request code that onActivityResult treats as a returned interest list in the "list" extra.
	 */
	public static final int START_MYINTEREST_CODE = 75;
	/**
	 * Request code passed by openEmailBind when it starts EmailBind in bind mode.
	 */
	public static final int EMAIL_ADDRESS = 101;

	private final long requestTimeoutMs = 20000;

	private final int pageSize = 20;

	private ArrayList<UserPraise> userPraises = new ArrayList<UserPraise>();

	/**
	 * Holds the cropped avatar as a Photo marked as new, set when a crop result with an existing
	 * file comes back.
	 */
	private Photo pendingPhoto;

	private MediaPlayer mediaPlayer = null;

	private String voiceFilePath = "";

	private ArrayList<Photo> photoItems = new ArrayList<Photo>();
	
	/**
	 * Last interest list returned by the picker; saveInterests copies it into App.myVcard again
	 * before persisting.
	 */
	ArrayList<Interest> interests = null;

	/**
	 * Set to this in onCreate; handleWeiboMenuItem and sendVoiceScoreRequest use it to build
	 * intents and send broadcasts.
	 */
	private Context context;

	private TextView interestText;
	private TextView accountText;
	private TextView weiboBindResultText;
	private TextView phoneBindResultText;

	private RelativeLayout orgLayout;
	private RelativeLayout levelLayout;
	private NetworkedCacheableImageView headImage;
	private TextView orgText;
	private TextView photoCountText;
	private TextView giftCountText;
	private TextView medalCountText;
	private TextView commentCountText;
	private TextView carCountText;
	private RelativeLayout headLayout;
	private RelativeLayout giftLayout;
	private RelativeLayout medalLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout photosLayout;
	private RelativeLayout ktvLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout carLayout;
	private TextView levelNumText;
	private TextView experienceNumText;
	private ProgressBar experienceProgressBar;

	ImageButton playButton;

	/**
	 * Set to true when handleVoicePlayClick starts playback and reset to false by resetVoiceUI.
	 */
	boolean isVoicePlaying = false;

	private boolean hasPendingUpload = false;

	/**
	 * Clicks on the VIP and hall-of-fame icons go to onClick; vauthIcon only shows the
	 * verification badge set by refreshUserInfo.
	 */
	private ImageView vipIcon, vauthIcon, hallOfFameIcon;
	
	/**
	 * 全球魅力或全球知名度
	 */
	private ImageView greetRankIcon, glamourRankIcon;

	private ArrayList<Photo> photoThumbs = new ArrayList<Photo>();

	/**
	 * While false, a crop result scrolls the horizontal photo strip to its end, at 80dp per
	 * thumbnail in photoThumbs.
	 */
	private boolean isScrollEnabled = false;
	
	/**
	 * Set to true in setUpViews; the enabled and clickable state of the nickname, location,
	 * signature, birthday and constellation fields follows it.
	 */
	private boolean 
	/**
	 * 当前是否可编辑
	 */
	isEditable;

	boolean flagSaved = false;

	int recordedSeconds = -1;

	/**
	 * Background of the R.id.loading view, taken in initVoiceViews; showVoiceIntro hides that view
	 * and stops this animation every time it runs.
	 */
	AnimationDrawable loadingAnimation;
	ProgressBar recordProgressBar;
	int voiceCounter;

	/**
	 * Replaced by each playVoiceFile call and null until showVoiceIntro or a play click first
	 * creates one; onPause stops it.
	 */
	AudioPlayTask audioPlayer;

	TextView recordTimeText;

	/**
	 * Created lazily by initRecorder, then released and set to null in finish so the next
	 * initRecorder builds a new one.
	 */
	private AudioRecordTask voiceRecorder;

	private AutoBgButton phoneBindButton;
	private AutoBgButton weiboBindButton;
	private AutoBgButton emailBindButton;
	private AutoBgButton vauthBindButton;
	private TextView emailIllustrateText;
	private TextView phoneIllustrateText;
	private TextView weiboIllustrateText;
	private TextView vauthIllustrateText;
	/**
	 * Container whose children updateHonorIcons clears and rebuilds on every refresh.
	 */
	private LinearLayout honorLayout;
	private NetworkedCacheableImageView giftImage;
	private NetworkedCacheableImageView medalImage;
	
	private View titleDivider;
	private NetworkedCacheableImageView titleImage;
	private View carDivider;
	private NetworkedCacheableImageView carImage;
	private TextView vauthHintText;
	private WebPageConfig webPageConfig;
	private LinearLayout evaluationLayout;
	/**
	 * Kept in a field so onActivityResult can hand later activity results to the same login helper
	 * that bindWeibo started.
	 */
	private WeiboLoginHelper weiboBinder;
	/**
	 * Read by handleBindWeiboStatus on a successful bind and copied into App.myVcard; in this
	 * class they are only initialised to empty strings.
	 */
	String weiboUid = "";
	String weiboNick = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The order matters: the content layout must be added before setUpViews and initVoiceViews
	 * look up views. initVoiceViews must run before onStart calls showVoiceIntro, which uses
	 * loadingAnimation and recordProgressBar. The receiver is registered before requestExtraInfo
	 * sends its request, so a reply broadcast on NOTIFY_UI_GET_MY_EXTRA_INFOMATION can reach this
	 * screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, TAG);
		addContentLayout(R.layout.personal_info1);
		context = this;
		System.gc();
		photoItems.clear();
		setUpViews();
		initVoiceViews();
		registerBrocast();
		requestExtraInfo();
	}

	/**
	 * Listens for email-bind success, extra-profile-info replies and voice-upload results;
	 * PersonalInfoEventReceiver handles them with this activity. finish removes the registration.
	 */
	public void registerBrocast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_BIND_EMAIL_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_GET_MY_EXTRA_INFOMATION);
		filter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
		registerReceiver(eventReceiver, filter);
	}

	
	/**
	 * Redraws the whole screen each time it becomes visible. refreshUserInfo parses the birthday
	 * year and the experience values with Integer.parseInt, so non-numeric text throws
	 * NumberFormatException. The catch prints it, and in that case showVoiceIntro is skipped for
	 * this start.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		try {
			refreshUserInfo();
			showVoiceIntro(App.myVcard);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Phone binding can change inside BindPhoneActivity, so its row is rebuilt on every resume
	 * rather than once in onCreate.
	 */
	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		initViews();
		showPhoneBindState();
		super.onResume();
	}

	/**
	 * Stops any playing voice intro and puts the voice area back in its idle state while the
	 * screen is hidden.
	 */
	@Override
	public void onPause() {
		super.onPause();
		stopAudioAndShowVoiceIntro(App.myVcard);
	}

	private void initViews() {
		if (!StringUtil.isNull(App.myVcard.getVoiceintro().getVoiceFileUrl())) {
		}
	}

	/**
	 * Runs once from onCreate. It looks up every view, attaches listeners and fills the first
	 * values from App.myVcard; refreshUserInfo later overwrites most of these labels on every
	 * onStart.
	 */
	private void setUpViews() {

		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		rightUseImageButton(false);
		hideRightButton(false);
		setRightBtnClickListener(this);
		setRightButtonName(R.string.preview_look);

		setCenterTextViewMessage(R.string.string_person_info_title);
		honorLayout = ((LinearLayout) findViewById(R.id.popularity_honor_layout));
		setBackView(findViewById(R.id.view_back));
		vipIcon = (ImageView) this.findViewById(R.id.honor_vip);
		vauthIcon = (ImageView) this.findViewById(R.id.honor_vauth);
		hallOfFameIcon = (ImageView) this.findViewById(R.id.honor_halloffame);
		vipIcon.setOnClickListener(this);
		hallOfFameIcon.setOnClickListener(this);

		glamourRankIcon = (ImageView) this.findViewById(R.id.global_glmour_rank);
		glamourRankIcon.setOnClickListener(this);
		greetRankIcon = (ImageView) this.findViewById(R.id.global_greet_rank);
		greetRankIcon.setOnClickListener(this);

		isEditable = true;

		accountText = ((TextView) findViewById(R.id.et_id));
		genderText = ((TextView) findViewById(R.id.btn_choice_sex));
		appraiseButton = ((TextView) findViewById(R.id.btn_appraise));
		appraiseButton.setOnClickListener(this);
		appraiseTitleText = (TextView) findViewById(R.id.apppraise_title);
		appraiseJumpIcon = (ImageView) findViewById(R.id.appraise_jump);
		interestText = ((TextView) findViewById(R.id.friend_interest_text));
		evaluationLayout = ((LinearLayout) findViewById(R.id.popularity_evaluation_layout));
		voiceStateIcon = ((ImageView) findViewById(R.id.play_voice_state_icon));
		voiceTimeText = ((TextView) findViewById(R.id.play_voice_time_text));
		vauthHintText = (TextView) findViewById(R.id.vauthor_hint);
		if ("male".equals(App.myVcard.getSex())) {
			genderText.setText(getString(R.string.string_male));

		} else {
			genderText.setText(getString(R.string.string_female));
		}

		nicknameText = ((TextView) findViewById(R.id.et_nickname));
		locationText = ((TextView) findViewById(R.id.et_location));
		signatureText = ((TextView) findViewById(R.id.et_signature));
		birthdayText = ((TextView) findViewById(R.id.et_brithday));
		constellationText = (TextView) findViewById(R.id.et_constellation);
		jobText = (TextView) findViewById(R.id.et_job);
		occupationText = (TextView) findViewById(R.id.et_occupation);
		heightText = (TextView) findViewById(R.id.et_height);
		weightText = (TextView) findViewById(R.id.et_weight);
		marriageText = (TextView) findViewById(R.id.et_marriage);
		findViewById(R.id.birthday_layout).setOnClickListener(this);
		findViewById(R.id.constellation_layout).setOnClickListener(this);
		findViewById(R.id.location_layout).setOnClickListener(this);
		findViewById(R.id.height_layout).setOnClickListener(this);
		findViewById(R.id.weight_layout).setOnClickListener(this);
		findViewById(R.id.marriage_layout).setOnClickListener(this);

		findViewById(R.id.weight_layout).setOnClickListener(this);
		findViewById(R.id.signature_layout).setOnClickListener(this);
		findViewById(R.id.nick_layout).setOnClickListener(this);
		findViewById(R.id.my_dating_profile).setOnClickListener(this);
		
		String username = App.myAccount.getUsername();

		// For login type 1 a contact is added to the account label: with regType "phone" and a
		// phone set, "name" becomes "name / " plus the formatted phone; otherwise the email is
		// added when present. Other login types show only the username.
		if (App.myAccount.getLoginType() == 1) {
			if ("phone".equals(App.myVcard.regType)) {
				if (!TextUtils.isEmpty(App.myVcard.getPhone())) {
					username += " / "
							+ StringUtil.formatPhone(App.myVcard
									.getPhone());
				}
			} else {
				if (!TextUtils.isEmpty(App.myVcard.getEmail())) {
					username += " / " + App.myVcard.getEmail();
				}
			}
		}

		accountText.setText(username);

		nicknameText.setText(App.myVcard.getNick());
		signatureText.setText(App.myVcard.getSignature());

		// The constellation is derived from the birthday text; if the conversion throws, the stack
		// trace is printed and the value stays empty. With an empty birthday both labels keep
		// their layout text and an empty constellation is stored.
		String birtyday = App.myVcard.getBirtyday();

		String constellations = "";
		if (!StringUtil.isNull(birtyday)) {
			try {
				constellations = ConstellationUtil
						.calculateConstellation(birtyday);
			} catch (Exception e) {
				e.printStackTrace();
			}
			birthdayText.setText(birtyday);
			constellationText.setText(constellations);
		}

		App.myVcard.setConstellations(constellations);
		heightText.setText(App.myVcard.getHeight());
		weightText.setText(App.myVcard.getWeight());
		marriageText.setText(App.myVcard.getMarriystatus());

		findViewById(R.id.layout_job).setOnClickListener(this);
		nicknameText.setEnabled(isEditable);
		locationText.setClickable(isEditable);
		signatureText.setEnabled(isEditable);
		birthdayText.setClickable(isEditable);
		constellationText.setClickable(isEditable);
		Resources res = getResources();
		timerFormat = res
				.getString(R.string.timer_format);

		// Fills the interest row here; onActivityResult calls it again after the picker returns.
		UpdateInterestUI();

		emailIllustrateText = (TextView) findViewById(R.id.tv_email_illustrate);
		phoneIllustrateText = (TextView) findViewById(R.id.tv_phone_illustrate);
		weiboIllustrateText = (TextView) findViewById(R.id.tv_weibo_illustrate);
		vauthIllustrateText = (TextView) findViewById(R.id.tv_vauth_illustrate);

		phoneBindResultText = (TextView) findViewById(R.id.tv_phone_bind_result);
		emailBindResultText = (TextView) findViewById(R.id.tv_email_bind_result);

		weiboBindResultText = (TextView) findViewById(R.id.tv_weibo_bind_result);

		vauthResultText = (TextView) findViewById(R.id.tv_vauth_result);

		// updateVauthUI needs both vauthResultText and vauthBindButton, so it is called only after
		// both lookups.
		vauthBindButton = (AutoBgButton) findViewById(R.id.btn_vauth_bind);
		vauthBindButton.setOnClickListener(this);
		updateVauthUI();

		emailBindButton = (AutoBgButton) findViewById(R.id.btn_email_bind);
		emailBindButton.setOnClickListener(this);
		weiboBindButton = (AutoBgButton) findViewById(R.id.btn_weibo_bind);
		weiboBindButton.setOnClickListener(this);
		phoneBindButton = (AutoBgButton) findViewById(R.id.btn_phone_bind);
		phoneBindButton.setOnClickListener(this);
		// When a phone is already bound, taps on the result label go to
		// BindPhoneAlreadyClickListener instead of the bind button.
		phoneBindResultText.setOnClickListener(new BindPhoneAlreadyClickListener(this));

		headImage = (NetworkedCacheableImageView) findViewById(R.id.iv_head);
		orgText = (TextView) findViewById(R.id.tv_org);
		photoCountText = (TextView) findViewById(R.id.tv_photos);
		giftCountText = (TextView) findViewById(R.id.tv_gift);
		medalCountText = (TextView) findViewById(R.id.tv_medal);
		commentCountText = (TextView) findViewById(R.id.tv_comment);
		carCountText = (TextView) findViewById(R.id.tv_car);

		headLayout = (RelativeLayout) findViewById(R.id.rl_head);
		orgLayout = (RelativeLayout) findViewById(R.id.rl_org);
		levelLayout = (RelativeLayout) findViewById(R.id.rl_level);
		giftLayout = (RelativeLayout) findViewById(R.id.rl_gift);
		medalLayout = (RelativeLayout) findViewById(R.id.rl_medal);
		commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
		photosLayout = (RelativeLayout) findViewById(R.id.rl_photos);
		ktvLayout = (RelativeLayout) findViewById(R.id.rl_KTV);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		carLayout = (RelativeLayout) findViewById(R.id.rl_car);
		titleDivider = findViewById(R.id.v_line_title);
		carDivider = findViewById(R.id.v_line_car);
		titleImage = (NetworkedCacheableImageView) findViewById(R.id.iv_title);
		carImage = (NetworkedCacheableImageView) findViewById(R.id.iv_car);
		giftImage = (NetworkedCacheableImageView) findViewById(R.id.iv_gift);
		medalImage = (NetworkedCacheableImageView) findViewById(R.id.iv_medal);

		levelNumText = (TextView) findViewById(R.id.level_num);
		experienceNumText = (TextView) findViewById(R.id.experience_num);
		experienceProgressBar = (ProgressBar) findViewById(R.id.experience_progressBar);

		headLayout.setOnClickListener(this);
		orgLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		medalLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		photosLayout.setOnClickListener(this);
		ktvLayout.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		carLayout.setOnClickListener(this);
	}

	/**
	 * Joins every interest name, each followed by a space, so "music" and "film" give "music film
	 * ". A null vcard, null list or empty list shows the hint string in the hint colour. The row's
	 * click listener is attached again on every call.
	 */
	public void UpdateInterestUI() {
		
		if (App.myVcard != null
				&& App.myVcard.getInterests() != null
				&& App.myVcard.getInterests()
				.size() > 0) {

			Iterator<Interest> iterator = App.myVcard.getInterests()
					.iterator();
			String description = "";
			while (iterator.hasNext()) {
				description += iterator.next().getInterest_name() + " ";
			}
			ColorStateList csl = getResources().getColorStateList(
					R.color.friends_text_color);
			/* 设置文字不同状态颜色 */
			interestText.setTextColor(csl);
			interestText.setText(description);
		} else {
			ColorStateList csl = getResources().getColorStateList(
					R.color.my_record_message_item_title_color);
			/* 设置文字不同状态颜色 */
			interestText.setTextColor(csl);
			interestText.setText(R.string.string_interest_hint);
		}
		
		findViewById(R.id.interest_layout).setOnClickListener(
				new MyInterestClickListener(this));
	}

	/**
	 * Handler built with this activity by WeiboLoginHandler.
	 */
	Handler uiHandler = new WeiboLoginHandler(this);

	/**
	 * Set to true once a cropped avatar has been sent for upload.
	 */
	private boolean isAvatarChanged = false;

	int pid;

	/**
	 * Shows or hides the appraise button, its title and its arrow together, so the three never
	 * disagree.
	 */
	public void UpdateAppraiseUI(boolean isEva) {
		if (isEva) {
			appraiseButton.setVisibility(View.VISIBLE);
			appraiseTitleText.setVisibility(View.VISIBLE);
			appraiseJumpIcon.setVisibility(View.VISIBLE);
		} else {
			appraiseButton.setVisibility(View.GONE);
			appraiseTitleText.setVisibility(View.GONE);
			appraiseJumpIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets voiceStateValue to the ready value only when the intro has a non-empty file URL; with a
	 * null or empty URL the state is left as it was.
	 */
	public void UpdateVoiceUI() {
		Voiceintro voiceintro = App.myVcard
				.getVoiceintro();
		if (voiceintro.getVoiceFileUrl() == null
				|| voiceintro.getVoiceFileUrl()
				.length() <= 0) {
		} else {
			voiceStateValue = voiceStateReady;
		}
	}

	private Handler mainHandler = new Handler();

	/**
	 * With no phone the row shows the reward prompt and bind button, and may show the one-time
	 * dialog. With a phone it shows the number in the normal nick colour and the bound label,
	 * which opens BindPhoneAlreadyClickListener.
	 */
	private void showPhoneBindState() {
		if (TextUtils.isEmpty(App.myVcard.getPhone())) {
			phoneIllustrateText.setTextColor(getResources().getColor(
					R.color.show_tuijian_value_color));
			phoneIllustrateText.setText(getString(R.string.TxtBindPhoneReward));
			showView(phoneBindButton);
			goneView(phoneBindResultText);
			showBindPhoneTipIfNeeded();
		} else {
			phoneIllustrateText.setTextColor(getResources().getColor(
					R.color.user_center_nick_color));
			phoneIllustrateText.setText(App.myVcard.getPhone());
			goneView(phoneBindButton);
			showView(phoneBindResultText);
		}
	}

	private String sourceId = "YOUR_APP_ID";

	/**
	 * The preference key is the class's simple name, an underscore and the username, with a
	 * default of true. It is set to false before the dialog is shown, so each account sees the
	 * prompt at most once on a device while the preference stays stored. The phone is checked
	 * again before showing.
	 */
	private void showBindPhoneTipIfNeeded() {
		if (PreferenceUtils.getBooleanVal(PersonalInfo.class.getSimpleName() + "_"
				+ App.myAccount.getUsername(), true)) {
			PreferenceUtils.saveBooleanVal(PersonalInfo.class.getSimpleName() + "_" + App.myAccount.getUsername(),
					false);
			if (TextUtils.isEmpty(App.myVcard.getPhone())) {
				showBindPhoneDialog();
			}
		}
	}

	/**
	 * Non-cancelable dialog: the left button goes to BindPhoneDialogClickListener and the right
	 * one only dismisses it.
	 */
	private void showBindPhoneDialog() {
		String titleStr = getString(R.string.bind_phone_title_text);
		String htmlMessage = getString(R.string.bind_phone_msg_text);
		AlertDialogUtil dialogUtil = new AlertDialogUtil(this, false, false,
				titleStr, htmlMessage);
		dialogUtil.setLeftButtonName(getString(R.string.bind_phone_renzheng_text));
		dialogUtil.setLeftKeyListener(new BindPhoneDialogClickListener(this, dialogUtil));
		dialogUtil.setRightButtonName(getString(R.string.bind_phone_no_renzheng_text));
		dialogUtil.setRightKeyListener(new DismissDialogClickListener4(this, dialogUtil));
		dialogUtil.showDialog();
	}

	/**
	 * Does nothing while App.myVcard is null. Otherwise it rewrites every profile label, the
	 * counters, the gift, medal, car and title images, the experience bar and the honor strip from
	 * the current vcard, then calls the Weibo and email row updaters.
	 */
	final void refreshUserInfo() {
		if (App.myVcard != null) {
			DataUtils.setVip(App.myVcard.getViplevel(), vipIcon, false);
			DataUtils.setHeadVerification(App.myVcard.getVauthed(), vauthIcon);

			if ("male".equals(App.myVcard.getSex())) {
				genderText.setText(getString(R.string.string_male));

			} else {
				genderText.setText(getString(R.string.string_female));
			}

			String username = App.myAccount.getUsername();

			if (App.myAccount.getLoginType() == 1) {
				if ("phone".equals(App.myVcard.regType)) {
					if (!TextUtils.isEmpty(App.myVcard.getPhone())) {
						username += " / "
								+ StringUtil.formatPhone(App.myVcard
										.getPhone());
					}
				} else {
					if (!TextUtils.isEmpty(App.myVcard.getEmail())) {
						username += " / " + App.myVcard.getEmail();
					}
				}
			}

			accountText.setText(username);

			nicknameText.setText(App.myVcard.getNick());

			// A non-empty province shows "province city"; an empty province leaves the text alone
			// and sets the no-content hint.
			if (App.myVcard.getProvince().length()>0) {
				locationText.setText(App.myVcard.getProvince()+" "+App.myVcard.getCity());
			} else {
				locationText
				.setHint(R.string.string_person_info_no_content);
			}

			occupationText.setText(App.myVcard.getPosition());
			// The job row is shown only when the position text just set is non-empty; otherwise it
			// is hidden.
			if (occupationText.length() > 0) {
				jobText.setText(App.myVcard.getJob().getname());
				jobText.setVisibility(View.VISIBLE);
			} else {
				jobText.setVisibility(View.GONE);
			}
			signatureText.setText(App.myVcard.getSignature());

			String birtyday = App.myVcard.getBirtyday();

			String constellations = "";
			if (!StringUtil.isNull(birtyday)) {
				try {
					constellations = ConstellationUtil
							.calculateConstellation(birtyday);
				} catch (Exception e) {
					e.printStackTrace();
				}
				birthdayText.setText("" + birtyday);
				constellationText.setText(constellations);
			}

			// The computed constellation is stored in the vcard and read back, so the label below
			// shows the stored value.
			App.myVcard.setConstellations(constellations);
			constellations = App.myVcard.getConstellations();

			// When the birthday contains a dash, the label is overwritten with an age: the current
			// year minus the number before the first dash. A year 25 below the current one shows
			// "25". Month and day are not used, so the age can be one higher than the exact age.
			if (!StringUtil.isNull(birtyday) && birtyday.indexOf("-") != -1) {
				String _birthday = birtyday.substring(0,
						birtyday.indexOf("-"));
				int age = Calendar.getInstance().get(Calendar.YEAR)
						- Integer.parseInt(_birthday);
				birthdayText.setText("" + age);
				constellationText.setText(constellations);
			}

			heightText.setText(App.myVcard.getHeight());
			weightText.setText(App.myVcard.getWeight());

			// A non-empty small-avatar id is reduced to its bare file id before loading; an empty
			// one is passed through unchanged.
			String fileId = App.myVcard.getSmall_avatar();
			if (!TextUtils.isEmpty(fileId)) {
				fileId = App.getBareFileId(fileId);
			}
			headImage.loadImage(fileId, false, 100.0f, "PersonalInfo");
			
			if (App.myVcard.getOrganization() == null) {
				orgText.setText("");
			} else {
				orgText.setText(App.myVcard.getOrganization().getName());
			}
			photoCountText.setText(String.valueOf(App.myVcard.getNumofPic()));
			giftCountText.setText(String.valueOf(App.myVcard.getGiftCount()));
			medalCountText.setText(String.valueOf(App.myVcard.getHonorsCount()));
			commentCountText.setText(String.valueOf(App.myVcard.getAppraiseCount()));

			// The gift and medal thumbnails are shown only for a positive count; with zero they
			// are hidden and not loaded.
			if (App.myVcard.getGiftCount() > 0) {
				giftImage.setVisibility(View.VISIBLE);
				giftImage.showImageScaled(App.getBareFileId(App.myVcard. getGift_fileid()), 0, true, App.normalImageDisplayOptions, ScaleType.CENTER_INSIDE);
			} else {
				giftImage.setVisibility(View.GONE);
			}
			if (App.myVcard.getHonorsCount() > 0) {
				medalImage.setVisibility(View.VISIBLE);
				medalImage.showImageScaled(App.getBareFileId(App.myVcard. getHonors_fileid()), 0, false, App.normalImageDisplayOptions, ScaleType.CENTER_INSIDE);
			} else {
				medalImage.setVisibility(View.GONE);
			}
			
			// A zero car count hides the car row and its divider. With cars but an empty car file
			// id, the count shows without an image.
			if (App.myVcard.getCar_count() > 0) {
				carLayout.setVisibility(View.VISIBLE);
				carDivider.setVisibility(View.VISIBLE);
				carCountText.setText(String.valueOf(App.myVcard.getCar_count()));
				if(TextUtils.isEmpty(App.myVcard.getCar_fileid())){
					carImage.setVisibility(View.GONE);
				}else{
					carImage.setVisibility(View.VISIBLE);
					carImage.showImageScaled(App.getBareFileId(App.myVcard. getCar_fileid()), 0, true, App.normalImageDisplayOptions, ScaleType.CENTER_INSIDE);
				}
				
			} else {
				carLayout.setVisibility(View.GONE);
				carDivider.setVisibility(View.GONE);
			}

			// Level and experience are drawn only for the values present. Progress is cur*100/next
			// in integer arithmetic: cur "30" and next "120" give 25, and next "0" gives 0 so
			// there is no division by zero.
			if (App.myVcard.getExperience() != null) {
				if (App.myVcard.getExperience().getLevel() != null) {
					levelNumText.setText("LV " + App.myVcard.getExperience().getLevel());
				}

				if (App.myVcard.getExperience().getCur() != null
						&& App.myVcard.getExperience().getNext() != null) {
					experienceNumText.setText("Exp "
							+ App.myVcard.getExperience().getCur() + "/"
							+ App.myVcard.getExperience().getNext());
					int cur = Integer.parseInt(App.myVcard
							.getExperience().getCur());
					int next = Integer.parseInt(App.myVcard
							.getExperience().getNext());
					int percent = 0;
					if (next != 0) {
						percent = cur * 100 / next;
					}
					experienceProgressBar.setProgress(percent);
				}

			}
			marriageText.setText(App.myVcard.getMarriystatus());

			updateTitlesUI(App.myVcard.getTitles3());
			updateWeiboUI();
			updateEmailUI();

			// Rebuilt last so the badges match the VIP, sex and verification values read above.
			updateHonorIcons(this, App.myVcard, honorLayout);
		}
	}

	/**
	 * With a null or empty map the title row and its divider are hidden and the method returns.
	 * Otherwise each title whose plaza field is "1" is loaded into the single title image, so when
	 * several match, the last one iterated is shown.
	 */
	private void updateTitlesUI(HashMap<String, CustTitles> titles) {
		if(titles == null || titles.size() == 0){
			titleLayout.setVisibility(View.GONE);
			titleDivider.setVisibility(View.GONE);
			return ;
		}
		titleLayout.setVisibility(View.VISIBLE);
		titleDivider.setVisibility(View.VISIBLE);
		
		// Keys come from App.myVcard.getTitles3() while values are read from the parameter; the
		// only caller passes that same map, so the keys match.
		Iterator<String> iterator = App.myVcard.getTitles3().keySet()
				.iterator();
		for (int i = 0; i < titles.size(); i++) {
			CustTitles title = titles.get(iterator.next());
			if (title.getPlaza().equals("1")) {
				loadTitleImage(titleImage, title);
			}
		}
	}

	private void loadTitleImage(NetworkedCacheableImageView imageView, CustTitles title) {
		LogUtil2.debug("test zz" + title.getName());
		showView(imageView);
		imageView.showImageScaled(App.getBareFileId(title.getFileid()), 0, false, App.personalTitleImageDisplayOptions, ScaleType.CENTER_INSIDE);
	}

	/**
	 * Rounds to the nearest pixel: with density 2.0, 25dp gives 2.0*25+0.5 = 50.5, cast to 50.
	 * Zero returns 0 directly.
	 */
	private int dpToPx(Context context, float dp) {
		return dp == 0 ? 0 : (int) (App.density * dp + 0.5f);
	}

	/**
	 * super.onClick runs first so the base title bar handles its own views. Every other id opens
	 * an editor, a web page or a detail screen, usually after logging an analytics event.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		// Preview opens NewFriendInfo with the user's own vcard, showing the profile as others
		// would see it.
		case R.id.button_right: { // 预览
			Intent intent = new Intent(this, NewFriendInfo.class);
			intent.putExtra("user", App.myVcard);
			startMyActivity(intent);
		}
		break;

		case R.id.rl_title:
			startMyActivity(new Intent(this, PersonalTitleActivity.class));
			break;
		// Applies isEditable again to the editable text fields.
		case R.id.btn_edit_or_save:
		{
			nicknameText.setEnabled(isEditable);
			locationText.setClickable(isEditable);
			signatureText.setEnabled(isEditable);
			birthdayText.setClickable(isEditable);
			constellationText.setClickable(isEditable);
		}
		break;
		case R.id.birthday_layout:
		case R.id.constellation_layout:
			UmengUtils.logEvent(this, "EDIT_BIRTHDAY", null, null);
			startMyActivity(new Intent(this, EditBirthDayActivity.class));
			break;
		case R.id.rl_org:
			startMyActivity(new Intent(this, OrganizationActivity.class));

			break;
		case R.id.rl_medal:
		{
			Intent intent = new Intent(this, MedalActivity.class);
			intent.putExtra("user", App.myVcard);
			startMyActivity(intent);
			UmengUtils.logEvent(this, "CLICK_MY_MEDALS", null, null);
		}
		break;

		case R.id.rl_car:
		{
			WebPageConfig config = new WebPageConfig();
			config.setTitle(null);
			config.setUrl(VersionConfig.CAR_H5_URL);
			Intent intent = new Intent();
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra("config", config);
			startMyActivity(intent);
		}
		break;
		case R.id.honor_halloffame:
			UmengUtils.logEvent(this, "CLICK_CELEBRITY_ICON", null, null);
			startActivityWithAnim(new Intent(this, HallOfFameActivity.class));
			break;
		case R.id.global_greet_rank:
				WebViewManager.getInstance().gotoPlayMeachActivity(this,
						14);
			break;
		case R.id.global_glmour_rank:
				WebViewManager.getInstance().gotoPlayMeachActivity(this,
						15);
			break;
		case R.id.honor_vip:
			UmengUtils.logEvent(this, "ENTER_VIP_PRIVILEGE", null, null);
			VipNavigator.open(this,
						App.myVcard.getViplevel() + "");
			break;
		case R.id.nick_layout:
		{
			UmengUtils.logEvent(this, "EDIT_NICKNAME", new String[] {"动作"}, new String[] {"编辑"});
			Intent intent = new Intent(this, InputActivity.class);
			intent.putExtra("editType", InputActivity.EDIT_NICK);
			startMyActivity(intent);
		}
		break;
		case R.id.location_layout:
		{
			UmengUtils.logEvent(this, "EDIT_PLACE", null, null);
			Intent intent = new Intent();
			intent.setClass(this,
					SelectRegionActivity.class);
			intent.putExtra("level", 1);
			startMyActivity(intent);
			break;
		}
		case R.id.signature_layout:
			UmengUtils.logEvent(this, "EDIT_SIGNATURE", new String[] {"界面", "动作"}, new String[] {"我的资料界面", "编辑"});
			startMyActivity(new Intent(this, InputActivity2.class));
			break;
		case R.id.height_layout:
		{
			UmengUtils.logEvent(this, "EDIT_HEIGHT", null, null);
			Intent _intent = new Intent(this, EditPersonalInfoActivity.class);
			_intent.putExtra("type", "height");
			startMyActivity(_intent);
		}
		break;
		case R.id.weight_layout:
		{
			UmengUtils.logEvent(this, "EDIT_WEIGHT", null, null);
			Intent __intent = new Intent(this, EditPersonalInfoActivity.class);
			__intent.putExtra("type", "weight");
			startMyActivity(__intent);
		}
		break;
		case R.id.layout_job:
			UmengUtils.logEvent(this, "EDIT_JOB", new String[] {"动作"}, new String[] {"编辑"});
			startMyActivity(new Intent(this, EditProfession.class));
			break;
		case R.id.marriage_layout:
		{
			UmengUtils.logEvent(this, "EDIT_MARRIAGE_STATUS", null, null);
			Intent _intent = new Intent(this, EditMarriageActivity.class);
			startMyActivity(_intent);
		}
		break;
		case R.id.btn_appraise:
			startMyActivity(new Intent(this, AppraiseInfo.class));
			break;

		case R.id.rl_gift:
			startMyActivity(new Intent(this, SettingReceivedgiftActivity.class));
			break;
		// Opens the large-avatar preview for a result; onActivityResult reacts to request code
		// 12345.
		case R.id.rl_head: {
			UmengUtils.logEvent(this, "EDIT_MY_ALBUM", new String[] {"界面"}, new String[] {"我的主页界面"});
			selectedHomeTitle = "我的主页界面";
			openAvatarPreview();
		}
		break;

		case R.id.rl_level:
			WebViewManager.getInstance().gotoPlayMeachActivity(this,
					2);
			break;

		case R.id.rl_photos:
			Intent photoIntent = new Intent(this, PhotoActivity.class);
			photoIntent.putExtra("isMyIcon", true);
			startMyActivity(photoIntent);
			break;
		case R.id.rl_KTV:
			Intent kgeIntent = new Intent(this, KgeHomeActivity.class);
			kgeIntent.putExtra("jid", App.myVcard.getJid());
			startMyActivity(kgeIntent);
			break;
		case R.id.rl_comment:{
			UmengUtils.logEvent(this, "VIEW_MY_PRAISE", null, null);
			openAppraiseInfo();
		}
		break;
		case R.id.btn_vauth_bind:
			UmengUtils.logEvent(this, "VIEW_MEMBER_CERTIFICATION", null, null);
			startMyActivity(new Intent(this, NewVauthActivity.class));
			break;
		// A non-zero bind flag offers the view/unbind menu; zero starts a new Weibo login.
		case R.id.btn_weibo_bind:
			if (App.myVcard.getWeiBoIsBind() != 0) {
				showWeiboUnbindDialog();
			} else {
				bindWeibo();
			}
			break;
		case R.id.btn_email_bind:
			if (App.myVcard.getEmailIsBind() != 0) {
				if (""!=App.myVcard.getEmail_addr()) {
					openEmailEdit();
				}
				
			} else {
				// Unbound with an address already stored opens the send-detail screen for that
				// address; unbound with no address opens the bind screen.
				if (App.myVcard.getEmailIsBind() == 0
						&& !StringUtil
						.isNull(App.myVcard.getEmail_addr())) {
					showEmailSendDetail(App.myVcard
							.getEmail_addr());
				} else {//绑定
					openEmailBind();
				}

			}
			break;
		case R.id.btn_phone_bind:
			LogUtil2.log("----------btn_phone_bind");
			startMyActivity(new Intent(this, BindPhoneActivity.class));
			break;
		case R.id.my_dating_profile:
			startMyActivity(new Intent(this, DatingProfileActivity.class));
			break;
		default:
			break;
		}
	}
	
	private String selectedHomeTitle = null;
	/**
	 * Sends the large-avatar URL and marks it as the user's own. If the preview returns is_ok,
	 * onActivityResult asks the caller to refresh the vcard and finishes this screen.
	 */
	private void openAvatarPreview() {
		Intent intent = new Intent(this, PreviewAvatorActivity.class);
		intent.putExtra("imageBigUrl", App.myVcard.getLarge_avatar());
		intent.putExtra("isMyAvatar", true);
		startActivityForResult(intent, 12345);
	}

	/**
	 * Any AppraiseInfo instance still open is finished before a new one is started.
	 */
	private void openAppraiseInfo() {
		if (AppraiseInfo.instance != null) {
			AppraiseInfo.instance.finish();
		}
		Intent intent = new Intent(this, AppraiseInfo.class);
		startMyActivity(intent);
	}

	/**
	 * Stops all running animations, then opens EmailBind in mode 0 for a result with request code
	 * EMAIL_ADDRESS.
	 */
	private void openEmailBind() {
		AnimationUtils.stopAll();
		Intent intent = new Intent(this, EmailBind.class);
		intent.putExtra("emialbind", 0);
		startMyActivityForResult(intent, EMAIL_ADDRESS);
	}

	/**
	 * Stops animations and opens EmailSendDetail with the given address in the "email" extra.
	 */
	public void showEmailSendDetail(String email) {
		Intent intent = new Intent();
		intent.setClass(this, EmailSendDetail.class);
		intent.putExtra("email", email);
		AnimationUtils.stopAll();
		startMyActivity(intent);
	}

	/**
	 * Opens EmailBind in mode 1 to edit an already bound address; no result is requested.
	 */
	private void openEmailEdit() {
		AnimationUtils.stopAll();
		Intent intent = new Intent(this, EmailBind.class);
		intent.putExtra("emailbind", 1);
		startMyActivity(intent);
	}

	// 微博解绑定编辑
	private void showWeiboUnbindDialog() {
		// Item 0 views the bound account and item 1 unbinds, matching the cases of
		// handleWeiboMenuItem; the positive button only cancels.
		String[] items = new String[] {
				getString(R.string.string_weibo_lock),
				getString(R.string.string_weibo_unbind) };
		AlertDialogUtil dialogUtil = new AlertDialogUtil(this, true, false,
				getString(R.string.string_weibo_unbind_lock_select), items);
		dialogUtil.setPostiveButtonName(getString(R.string.dialog_cancel));
		dialogUtil.setPostiveButtonListener(new DialogDismissListener(this));
		dialogUtil.setItemListener(new DialogConfirmListener2(this));
		dialogUtil.showDialog();
	}

	// 微薄解绑定
	void handleWeiboMenuItem(int which) {

		// Case 0 opens the user's Weibo page in WebViewActivity with FLAG_ACTIVITY_CLEAR_TOP,
		// built from the stored Weibo uid. Case 1 asks SinaLoginHelper to unbind, and the result
		// arrives in handleUnBindWeiboStatus.
		switch (which) {
		case 0:

			Intent intent = new Intent(context, WebViewActivity.class);
			webPageConfig = new WebPageConfig();
			webPageConfig.setUrl("http://m.weibo.cn/"+App.myVcard.getWeibo_uid());
			intent.putExtra("config",webPageConfig);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startMyActivity(intent);
			break;
		case 1:

			SinaLoginHelper.getInstance().unbind(this);
			break;
		default:
			break;
		}

	}


	/**
	 * Goes straight through finish so its cleanup also runs on back.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Releases the recorder and unregisters the receiver. finish can run more than once, for
	 * example after the avatar preview result, and Android throws IllegalArgumentException when a
	 * receiver that is no longer registered is removed, so that call is wrapped and its failure
	 * only printed.
	 */
	@Override
	public void finish() {
		super.finish();
		if (voiceRecorder != null) {
			voiceRecorder.release();
			voiceRecorder = null;
		}

		try {
			unregisterReceiver(eventReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created with the activity, so it exists before registerBrocast runs in onCreate.
	 */
	BroadcastReceiver eventReceiver = new PersonalInfoEventReceiver(this);

	/**
	 * Starts a new login helper each time; the result arrives through WeiboBindCallback.
	 */
	public void bindWeibo() {
		weiboBinder = new WeiboLoginHelper(this);
		weiboBinder.login(new WeiboBindCallback(this));
	}

	/**
	 * Every result is first passed to the Weibo login helper when one exists, then handled by
	 * request code. Camera and gallery results go to a 1:1 crop at 640x640 saved under
	 * App.ICON_PATH. Crop results (code 7) are uploaded, interest results are saved, and a
	 * confirmed avatar preview finishes this screen.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The crop screen saves into App.ICON_PATH, so the directory is created first if missing.
		File destDir = new File(App.ICON_PATH);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}

		if (weiboBinder != null) {
			weiboBinder.handleActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == MediaHelper.REQUEST_TAKE_PHOTO) {
			if (resultCode == RESULT_OK) {
				// The camera writes to MediaHelper.tmpuri rather than returning data. The cropped
				// copy keeps the same file name inside ICON_PATH.
				Uri uri = MediaHelper.tmpuri;
				if (uri != null) {
					Intent intent = new Intent(this, CropImage.class);
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 640);
					intent.putExtra("outputY", 640);
					intent.putExtra("return-data", false);
					String path = uri.getPath();
					File file = new File(path);
					String fileName = file.getName();
					intent.putExtra("save_path", new File(App.ICON_PATH + "/"
							+ fileName).getPath());
					intent.putExtra("image-path", path);
					intent.putExtra("scale", true);
					startMyActivityForResult(intent, 7);
				}
			}
		} else if (requestCode == MediaHelper.REQUEST_SELECT_PICTURE) {
			if (resultCode == RESULT_OK && data != null) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					String path = FileUtil.getFilePathByUri(selectedImage);
					// When the resolver finds no file path, the URI's own path is used instead.
					if (path == null) {
						path = selectedImage.getPath();
					} else {
						path = FileUtil.getFilePathByUri(selectedImage);
					}
					Intent intent = new Intent(this, CropImage.class);
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 640);
					intent.putExtra("outputY", 640);
					intent.putExtra("return-data", false);
					// The output name is the current time in milliseconds multiplied by 3, so each
					// gallery pick gets its own file.
					File file = new File(App.ICON_PATH + "/"
							+ (System.currentTimeMillis() * 3L));
					intent.putExtra("image-path", path);
					intent.putExtra("save_path", file.getPath());
					intent.putExtra("scale", true);
					startActivityForResult(intent, 7);
				}
			}
		} else if (requestCode == 7) {
			if (resultCode == RESULT_OK) {
				// CropImage returns the saved file path in the intent's action string; nothing
				// happens unless that file exists.
				String path = data.getAction();
				if (path != null && new File(path).exists()) {
					final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
					// Scrolls to the end of the strip, at 80dp per thumbnail: 3 thumbnails at
					// density 2 give 480px.
					if (!isScrollEnabled) {
						horizontalScrollView.scrollTo(App.dip2px(
								this, 80) * photoThumbs.size(), 0);
					}
					isAvatarChanged = true;
					Intent intentUploadImg = new Intent(
							Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
					intentUploadImg.putExtra("path", path);
					// The upload name is the text after the last slash: "/icons/a.jpg" gives
					// "a.jpg".
					String name = path.substring(
							path.lastIndexOf("/") + 1,
							path.length());
					intentUploadImg.putExtra("name", name);
					sendBroadcast(intentUploadImg);
					showLoadingProgress();
					Photo photo = new Photo();
					photo.setThumbnailPath(path);
					photo.setPicPath(path);
					pendingPhoto = photo;
					pendingPhoto.setNewPic(true);
				}
			}
		} else if (requestCode == START_MYINTEREST_CODE) {
			// Only the presence of data is checked, not resultCode; a non-null "list" replaces the
			// vcard's interests, is persisted and redrawn.
			if (data != null) {
				interests = (ArrayList<Interest>) data
						.getSerializableExtra("list");
				if (interests != null) {
					App.myVcard.setInterests(interests);
					saveInterests();
					UpdateInterestUI();
				}
			}
		} else if(requestCode == 12345){
			// The preview reports a change through is_ok; the caller then gets RESULT_OK with
			// is_refresh_vcard set.
			if(data != null && data.getBooleanExtra("is_ok", false)){
				Intent intent = new Intent();
				intent.putExtra("is_refresh_vcard", true);
				setResult(RESULT_OK, intent);
				finish();
			}
		}

	}
	
	/**
	 * Copies the picked interests into the vcard when present and always persists the whole vcard
	 * through AccountManager.
	 */
	private void saveInterests(){
		
		
		if (interests != null) {
			App.myVcard.setInterests(interests);
		}
		
		AccountManager.saveMyVcard(App.myVcard);
	}

	/**
	 * Server intros are played from the bare file id and cached under App.AUDIO_PATH; local
	 * recordings are played from their path. Each call replaces audioPlayer, and countdown display
	 * is turned on.
	 */
	private void playVoiceFile(String path, boolean isFromServer) {
		if (isFromServer) {
			audioPlayer = new AudioPlayTask(this,
					App.getBareFileId(path),
					App.AUDIO_PATH, audioCallback);
		} else {
			audioPlayer = new AudioPlayTask(this, path, audioCallback);
		}
		audioPlayer.setCountDown(true);
	}

	private ImageView voiceStateIcon;
	private ImageView appraiseJumpIcon;

	private int count = 0;

	private int lastIndex = -1;

	private ArrayList<String> titleKeys = new ArrayList<String>();

	

	/**
	 * Set to voiceStateReady by UpdateVoiceUI when the intro has a file URL.
	 */
	private int voiceStateValue;

	private TextView voiceTimeText;

	private int voiceStateReady = 2;

	private TextView appraiseTitleText;

	private TextView appraiseButton;

	/**
	 * Stops playback if a player exists, then redraws the voice area from the given user.
	 */
	private void stopAudioAndShowVoiceIntro(User user) {

		if (audioPlayer != null) {
			audioPlayer.stop();
		}
		showVoiceIntro(user);
	}

	/**
	 * Must run before any showVoiceIntro or resetVoiceUI call, which use recordProgressBar,
	 * playButton and loadingAnimation.
	 */
	private void initVoiceViews() {
		recordTimeText = (TextView) findViewById(R.id.record_time);
		playButton = (ImageButton) findViewById(R.id.play);
		recordProgressBar = (ProgressBar) findViewById(R.id.play_voice_recorder_pbar);
		loadingAnimation = (AnimationDrawable) findViewById(R.id.loading)
				.getBackground();
	}

	/**
	 * Hides the loading spinner, then draws one of two states. With no local recording and no
	 * server URL it shows only the record button and the muted mic icon. Otherwise it prepares a
	 * player, shows play, re-record, progress and duration, and chooses the play button's icon
	 * from the upload state.
	 */
	private void showVoiceIntro(User user) {
		Voiceintro voiceintro = user.getVoiceintro();
		goneByIdNoCheck(R.id.loading);
		loadingAnimation.stop();
		if (!AudioPrefs.hasAudioPath()
				&& TextUtils.isEmpty(voiceintro.getVoiceFileUrl())) {
			goneByIdNoCheck(R.id.play);
			goneByIdNoCheck(R.id.recall);
			goneByIdNoCheck(R.id.play_voice_recorder_pbar);
			goneByIdNoCheck(R.id.record_time);

			showById(R.id.reord);

			recordProgressBar.setProgress(0);
			setBackgroundRes(R.id.record_state, R.drawable.data_icon_mic_off);

			setViewOnclickListener(R.id.reord, recordClickListener);
		} else {
			String path = voiceintro.getVoiceFileUrl();
			boolean isFromServer = true;
			int len = voiceintro.getAudioLen();
			path = voiceintro.getVoiceFileUrl();
			// A local recording in AudioPrefs takes precedence over the server file for both the
			// path and the length.
			if (AudioPrefs.hasAudioPath()) {
				path = AudioPrefs.getAudioPath();
				len = AudioPrefs.getAudioLength();
				isFromServer = false;
			}
			playVoiceFile(path, isFromServer);

			showById(R.id.play);
			showById(R.id.recall);

			showById(R.id.play_voice_recorder_pbar);
			recordProgressBar.setProgress(0);

			showById(R.id.record_time);

			// A length of 125 seconds is formatted with minutes 2 and seconds 5.
			String recordTime = formatDuration(len);
			setTextById(R.id.record_time, recordTime);

			goneByIdNoCheck(R.id.reord);
			recordProgressBar.setProgress(0);
			setBackgroundRes(R.id.record_state, R.drawable.data_icon_mic);

			// While a recording is in upload state the play button shows the re-upload icon; its
			// click resends instead of playing.
			if (AudioPrefs.isUploadState()) {
				playButton.setImageResource(R.drawable.btn_reupload_selector);
			} else {
				playButton
				.setImageResource(R.drawable.data_botton_play_selector);

				setTextResById(R.id.record_title, R.string.TxtVoice);
				setTextColor(R.id.record_title, "#787878");
			}
			setViewOnclickListener(R.id.play, new VoiceIntroClickListener(this, voiceintro));
			setViewOnclickListener(R.id.recall, recallClickListener);
		}

	}

	/**
	 * Requests a score for the local recording only if its file exists; otherwise a toast says the
	 * file is missing. When App.isSendDataEnable() is false nothing is sent and no message is
	 * shown. The file name sent is the current time in milliseconds times 2.
	 */
	private void sendVoiceScoreRequest() {

		if (FileUtils.isPathExists(AudioPrefs.getAudioPath())) {

			if (App.isSendDataEnable()) {
				Intent intent = new Intent(
						Events.ACTION_REQUEST_SET_VOICE_FILE_SCORE);
				intent.putExtra(
						"fileUrl",
						AudioPrefs.getAudioPath());
				intent.putExtra("fileName", System.currentTimeMillis() * 2);
				intent.putExtra("viewId", AudioPrefs.getAudioPath());
				intent.putExtra("len",
						AudioPrefs.getAudioLength() + "");
				context.sendBroadcast(intent);
			}
		} else {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_file_no_exist));
		}

	}

	/**
	 * Clicks on the re-record button.
	 */
	private View.OnClickListener recallClickListener = new SaveInfoClickListener(this);

	/**
	 * Clicks on the record button shown when there is no voice intro.
	 */
	private View.OnClickListener recordClickListener = new PersonalInfoClickListener(
			this);

	/**
	 * Playback callback shared by every AudioPlayTask this screen creates.
	 */
	private AudioPlayTask.PlayCallback audioCallback = new MusicPlayerListener(this);
	
	/**
	 * In upload state a tap resends the recording and returns. Otherwise a playing intro is
	 * stopped; if nothing is playing, a fresh player is built for the local or server file and
	 * started, and a toast warns when ring mode is off.
	 */
	void handleVoicePlayClick(Voiceintro voiceintro) {

		if (AudioPrefs.isUploadState()) {
			sendVoiceScoreRequest();
			return;
		} else {

			String path = voiceintro.getVoiceFileUrl();
			boolean isFromServer = true;
			path = voiceintro.getVoiceFileUrl();
			if (AudioPrefs.hasAudioPath()) {
				path = AudioPrefs.getAudioPath();
				isFromServer = false;
			}

			if (audioPlayer != null && audioPlayer.isPlaying()) {
				audioPlayer.stop();

			} else {

				playVoiceFile(path, isFromServer);

				if (audioPlayer.isPlaying()) {
					audioPlayer.stop();

				} else {
					isVoicePlaying = true;
					audioPlayer.play();
					if (!App.isRingModeEnable) {
						ToastUtil2.getInstance().showCenterToast(
								getString(R.string.TxtSlientModeNotice));
					}
				}
			}

		}

	}

	/**
	 * Builds the recorder once and reuses it; each call shows it anchored on center_layout.
	 */
	final void initRecorder() {
		if (voiceRecorder == null) {
			voiceRecorder = new AudioRecordTask(this, new VoiceRecordListener(
					this));
		}
		voiceRecorder.show(findViewById(R.id.center_layout));
	}

	/**
	 * Clears progress and the playing flag and restores the play icon before redrawing the voice
	 * area from App.myVcard.
	 */
	final void resetVoiceUI() {
		recordProgressBar.setProgress(0);
		isVoicePlaying = false;
		playButton.setImageResource(R.drawable.data_botton_play_selector);
		showVoiceIntro(App.myVcard);
	}

	/**
	 * Splits seconds into minutes and remaining seconds for timerFormat: 75 gives 1 and 15.
	 */
	private String formatDuration(int seconds) {
		return String.format(timerFormat, seconds / 60, seconds % 60);

	}

	/**
	 * With no player both values stay 1, so the result is 100. Otherwise the position is divided
	 * by 1000 and then scaled against the duration, and the int cast truncates the percentage.
	 */
	final int getVoiceProgressPercent() {
		float playlength = 1;
		float pastLength = 1;
		if (audioPlayer != null) {
			playlength = audioPlayer.getDuration();
			pastLength = audioPlayer.getPosition() / 1000;
		}

		int percent = (int) (pastLength * 100 / playlength);

		return percent;
	}

	/**
	 * Records that a voice save finished during playback, so the redraw can wait until playback
	 * ends.
	 */
	private boolean hasPendingVoiceSave = false;

	/**
	 * When nothing is playing the voice area is redrawn now; during playback the redraw is
	 * deferred to refreshVoiceIfChanged so the playing audio is not replaced.
	 */
	@Override
	public void onSaveVoiceSigSuccess() {
		super.onSaveVoiceSigSuccess();

		if (audioPlayer == null || (!audioPlayer.isPlaying())) {
			showVoiceIntro(App.myVcard);

		} else {
			hasPendingVoiceSave = true;
		}

	}

	/**
	 * Runs the deferred redraw once and clears the flag.
	 */
	final void refreshVoiceIfChanged() {
		if (hasPendingVoiceSave) {
			hasPendingVoiceSave = false;
			showVoiceIntro(App.myVcard);
		}
	}

	/**
	 * 0 shows the verify button; 1 hides it and shows the pending hint; 2 shows the certified
	 * text. Any other value leaves both views as they were.
	 */
	private void updateVauthUI() {
		switch (App.myVcard.getVauthed()) {
		case 0: // 未认证
		{

			goneView(vauthResultText);
			showView(vauthBindButton);
			vauthBindButton.setBackgroundResource(R.drawable.btn_renzheng_n);
		}
		break;
		case 1:
			goneView(vauthBindButton);
			showView(vauthResultText);
			vauthResultText
			.setText(getString(R.string.string_user_vauthor_hint));
			break;
		case 2:// 已认证
			showView(vauthResultText);
			goneView(vauthBindButton);
			vauthResultText
			.setText(getString(R.string.string_user_certification));

			break;
		default:
			break;
		}
	}

	/**
	 * Three states. Bound shows the address in black and the bound label. Unbound with no address
	 * shows the reward prompt and the bind button. Unbound with an address shows the address and
	 * the unverified button background.
	 */
	final void updateEmailUI() {
		if (App.myVcard.getEmailIsBind() == 1) {
			emailIllustrateText.setText(App.myVcard.getEmail_addr());
			emailIllustrateText.setTextColor(getResources().getColor(
					android.R.color.black));
			goneView(emailBindButton);

			showView(emailBindResultText);
			emailBindResultText.setText(getString(R.string.string_bind));
		} else {
			if (TextUtils.isEmpty(App.myVcard.getEmail_addr())) {// 绑定
				emailIllustrateText.setText(getString(R.string.TxtBindEmailReward));
				emailIllustrateText.setTextColor(getResources().getColor(
						R.color.show_tuijian_value_color));
				// Padding is 10 times the density cast to int, so density 1.5 gives 10*1 = 10px on
				// each side.
				emailBindButton.setPadding(10 * (int) App.density, 0,
						10 * (int) App.density, 0);
				emailBindButton.setBackgroundResource(R.drawable.btn_me_bangding_n);
				goneView(emailBindResultText);
				showView(emailBindButton);
			} else {
				emailIllustrateText.setText(App.myVcard.getEmail_addr());
				emailIllustrateText.setTextColor(getResources().getColor(
						R.color.item_right_text_bg));
				goneView(emailBindResultText);
				emailBindButton
				.setBackgroundResource(R.drawable.btn_me_weirenzheng_n);
			}

		}
	}

	/**
	 * A bound account shows "nick/uid" with the cancel-binding text and tied background; otherwise
	 * the reward text and the bind background.
	 */
	private void updateWeiboUI() {

		if (App.myVcard.getWeiBoIsBind() != 0) {
			weiboIllustrateText.setText(App.myVcard.getWeibo_nick() + "/"
					+ App.myVcard.getWeibo_uid());
			weiboBindButton.setText(getString(R.string.string_cancel_bind));
			weiboBindButton
			.setBackgroundResource(R.drawable.tiedphone_btn_bg_tied);

		} else {
			weiboIllustrateText.setText(getString(R.string.TxtBindEmailReward));
			weiboBindButton.setBackgroundResource(R.drawable.btn_me_bangding_n);
		}
	}

	/**
	 * Only when sending is enabled: shows the loading indicator and broadcasts the extra-info
	 * request.
	 */
	private void requestExtraInfo() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_GET_USER_EXTRA_INFOMATION);
			sendBroadcast(intent);
		}
	}

	/**
	 * Builds badge drawable ids in a fixed order: hall of fame, greeting rank (women only),
	 * glamour rank, VIP and verification. The strip is then filled with one 25dp icon per entry.
	 * It returns early when the user or layout is null.
	 */
	private void updateHonorIcons(Context context, User user,
			LinearLayout layout) {

		int honor = R.drawable.icon_celebrity_1head_small;

		if (user == null || layout == null)
			return;
		boolean isFemale = user.getSex().equals("female") ? true : false;

		ArrayList<Integer> honors = new ArrayList<Integer>();

		if (DataUtils.isHallOfFame(user.getHalloffame())) {
			// Star state 2 picks the 2-head icon, 3 to 5 keep the initial 1-head icon, and any
			// other value picks the 3-head icon.
			switch (user.getStarState()) {
			case 2:
				honor = R.drawable.icon_celebrity_2head_small;
				break;
			case 3:
			case 4:
			case 5:
				break;
			default:
				honor = R.drawable.icon_celebrity_3head_small;
				break;
			}

			honors.add(honor);
		} else {
			honor = -1;
		}

		if (isFemale) {
			// A positive global rank N uses entry N-1 of the global table; otherwise only area
			// ranks 1 to 3 use entry N-1 of the area table, and other values add nothing.
			if (user.getGlobalGreet() > 0) {
				honor = DataUtils.globalGreeteBBig[user.getGlobalGreet() - 1];
				honors.add(honor);
			} else if (user.getAreaGlobalGreet() > 0
						&& user.getAreaGlobalGreet() <= 3) {
				honor = DataUtils.area_globalGreeteBBig[user.getAreaGlobalGreet() - 1];
				honors.add(honor);
			}
		}

		if (user.getGlobalGlmour() > 0) {
			honor = DataUtils.globalGlamourBBig[user.getGlobalGlmour() - 1];
			honors.add(honor);
		} else if (user.getAreaGlobalGlmour() > 0
				&& user.getAreaGlobalGlmour() <= 3) {
			honor = DataUtils.area_globalGlamourBBig[user.getAreaGlobalGlmour() - 1];
			honors.add(honor);
		}

		// VIP levels 1 to 3 map to their own badges; level 0 or below adds the plain vip0 icon.
		if (user.getViplevel() > 0) {

			switch (user.getViplevel()) {

			case 1:
				honor = R.drawable.honor_vip1_a;
				break;

			case 2:
				honor = R.drawable.honor_vip2_a;
				break;
			case 3:
				honor = R.drawable.honor_vip3_a;
				break;
			default:
				break;
			}
			honors.add(honor);
		} else {
			honors.add(R.drawable.icon_vip0);
		}

		// Verified users (value 1) get the V badge, and the separate verification row is hidden.
		if (user.getVauthed() == 1) { 
			honors.add(R.drawable.icon_v);
			goneById(R.id.popularity_vauthor_layout);
		}

		if (honors.size() == 0) {
			goneById(R.id.honor_ttle);
			goneById(R.id.popularity_honor_layout);
		} else {
			showById(R.id.popularity_honor_layout);
			showById(R.id.honor_ttle);
		}

		// Old icons are removed first so each refresh does not add duplicates.
		layout.removeAllViews();
		for (int i = 0; i < honors.size(); i++) {
			ImageView imageView = new ImageView(App.ctx);
			if (i > 0) {
				imageView.setPadding(5, 0, 5, 0);
			} else {
				imageView.setPadding(5, 0, 5, 0);
			}
			// The tag is "index,drawableId", for example "0," followed by the first badge's id, so
			// the shared click listener can tell which badge was tapped.
			imageView.setTag(i + "," + honors.get(i));
			imageView.setOnClickListener(honorClickListener);
			imageView.setImageResource(honors.get(i));
			imageView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(App.ctx, 25f),
					dpToPx(App.ctx, 25f)));
			layout.addView(imageView);
		}

	}

	/**
	 * Shared click listener for every badge icon in the honor strip.
	 */
	private View.OnClickListener honorClickListener = new BadgeClickListener(this);

	/**
	 * Fills the honor popup's image, title, optional message and optional button text, shows it
	 * centered on center_layout, and gives the button a listener holding both the target intent
	 * and the window.
	 */
	final void showHonorPopup(int imgId, String title, int message,
			Intent intent, int button) {

		HonorPopupBuilder builder = new HonorPopupBuilder(this);
		builder.setCancelable(false);
		View popupView = App.layoutinflater.inflate(
				R.layout.honor_title_pop, null);
		builder.setCancelable(false);
		ImageView imageView = (ImageView) popupView.findViewById(R.id.img);
		TextView titleTv = (TextView) popupView.findViewById(R.id.dialog_title);
		TextView messageTv = (TextView) popupView
				.findViewById(R.id.dialog_message);
		Button btn = (Button) popupView.findViewById(R.id.center_button);
		// A button value of -1 keeps the layout's default button text; a message of -1 leaves the
		// message empty.
		if (button != -1) {
			btn.setText(button);
		}
		imageView.setImageResource(imgId);
		titleTv.setText(title);
		if (message != -1) {
			messageTv.setText(message);
		}
		PopupWindow window = PopupHelper.showCenteredPopup(
				findViewById(R.id.center_layout), popupView, builder);
		btn.setOnClickListener(new IntentDismissClickListener(this,intent, window));

	}

	/**
	 * After the base handling, shows a centered toast for the recording failure.
	 */
	@Override
	public void handleUiErrorEventForRecordAudio() {
		super.handleUiErrorEventForRecordAudio();
		ToastUtil2.getInstance().showCenterToast(
				getString(R.string.TxtRecordAudioError));
	}

	/**
	 * Result 0 clears the bind flag and redraws the Weibo row; for any other result the flag and
	 * row are left unchanged.
	 */
	@Override
	public void handleUnBindWeiboStatus(ALXmppEvent event) {
		super.handleUnBindWeiboStatus(event);
		if (event.getIntData() == 0) {
			App.myVcard.setWeiBoIsBind(0);
			updateWeiboUI();
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.oath_unbind_sucess));
		} else {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.oath_unbind_sucess));
		}
	}

	/**
	 * Result 0 marks Weibo as bound, stores weiboNick and weiboUid in the vcard and redraws the
	 * row. Result 801 and every other non-zero result show the bind-error toast and change
	 * nothing.
	 */
	@Override
	public void handleBindWeiboStatus(ALXmppEvent event) {
		super.handleBindWeiboStatus(event);
		int result = event.getIntData();
		if (result == 801) {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_weibo_bind_error));
		} else if (result == 0) {
			App.myVcard.setWeiBoIsBind(1);
			App.myVcard.setWeibo_nick(weiboNick);
			App.myVcard.setWeibo_uid(weiboUid);
			updateWeiboUI();
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_weibo_bind_succueed));
		} else {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_weibo_bind_error));
		}

	}

	/**
	 * Results 801, 802 and 803 each show their own toast; any other result shows nothing here and
	 * changes no state.
	 */
	@Override
	public void handleBindEmainStatus(ALXmppEvent event) {
		super.handleBindEmainStatus(event);
		int result = event.getIntData();
		if (result == 801) {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_email_bind_guo));
		} else if (result == 802) {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_email_used));
		} else if (result == 803) {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_email_password_short));
		}

	}

}
