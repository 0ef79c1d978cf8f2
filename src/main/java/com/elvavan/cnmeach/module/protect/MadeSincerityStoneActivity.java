/*
 * Shows one sincerity stone shared between the current user and the user whose jid comes in the
 * intent, and offers the actions tied to it. onCreate binds views and listeners and registers one
 * broadcast receiver for the made-stone, look-stone and hug result events. Each onResume starts a
 * LoadStoneTask and restarts the animations. bindStone paints the screen from a Stone: style by
 * level, layout by status, then notices and intimacy figures. onClick sends taps to stone actions,
 * restore, proposing, gifts, the profile, a voice broadcast or magic. The stopped flag ties
 * startAnimations, startLoopAnimation and stopAnimations together.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.util.audio.record.AudioRecordDialog;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.gift.GiftCategoryActivity;
import com.elvavan.cnmeach.module.marry.ProposeActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.NewPlazaAudioRecordActivity;
import com.elvavan.cnmeach.module.piazza.PlazaSendActivity;

import java.util.Random;

import net.dalrira.Organization;
import net.dalrira.Stone;
import net.calnovan.TalreraService;

public class MadeSincerityStoneActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private ImageButton infoButton;
	private TextView titleText;

	private ImageView stoneImage;
	private FrameLayout stoneBackground;
	private TextView stoneNameText;
	private TextView laveTimeText;
	private TextView yesterdayIntimateText;
	private TextView  todayIntimateText;

	private TextView  hugIntimateText;
	private TextView  loveKissIntimate;
	private TextView  loveSpeakIntimate;
	private TextView  loveMagicIntimate;

	private LinearLayout hugLayout;
	private LinearLayout kissLayout;
	private LinearLayout speakLayout;
	private LinearLayout magicLayout;

	private TextView  centerNoticeText;
	private TextView  madeStoneTime;
	private TextView  madeIntimate;

	private NetworkedCacheableImageView  avatarImage;

	private TextView stoneStatusNotice;
	private TextView stoneStatusText;
	private FrameLayout avatarLayout;
	private Button congratulateButton;
	
	/**
	 * Six small images: startAnimations gives the first three the hug path and the last three the
	 * kiss path.
	 */
	private ImageView leftPoint1;
	private ImageView leftPoint2;
	private ImageView leftPoint3;
	private ImageView leftPoint4;
	private ImageView leftPoint5;
	private ImageView leftPoint6;
	
	/**
	 * While true, startLoopAnimation makes a point visible but does not start its animation; only
	 * startAnimations sets it back to false.
	 */
	private boolean stopped = false;

	/**
	 * Other user's jid from the "jid" extra; comparing it with App.myVcard.getJid() decides
	 * whether the viewer is looking at their own stone.
	 */
	String jid;
	String stoneId;
	int level = 0;

	/**
	 * Null until assigned; the status-button branch of onClick, openUserInfo, openSpeakPage and
	 * openMagicPage all return early while it is null.
	 */
	Stone stone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with App.unregisterActivity in both finish paths.
		App.registerActivity(this, "MadeSincerityStoneActivity");
		setContentRes(R.layout.made_sincerity_stone_activity);

		bindViews();


		// Must run after bindViews, because the calls pass the view fields that bindViews fills.
		bindClickListeners();

		// Registered once per creation and unregistered only in finish and myNoTranstionFinish,
		// not on pause, so results still arrive while another page is on top.
		registerEventReceiver();
	}

	@Override
	protected void onResume() {
		// Runs on every return to the front, so coming back from the propose, gift, broadcast or
		// magic pages triggers a fresh load.
		loadStone();
		// Restarts the point loops even for a broken stone; they keep running until a status-3
		// bind calls stopAnimations again.
		startAnimations();
		super.onResume();
	}

	private void bindViews() {
		level = getIntent().getIntExtra("level", 0);
		jid = getIntent().getStringExtra("jid");
		stoneId = getIntent().getStringExtra("id");

		backButton = (ImageButton) findViewById(R.id.view_back);
		infoButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		stoneBackground = (FrameLayout) findViewById(R.id.sincerity_stone_bg);
		stoneImage = (ImageView) findViewById(R.id.sincerity_stone_img);
		stoneNameText = (TextView) findViewById(R.id.stone_name);
		laveTimeText = (TextView) findViewById(R.id.made_stone_lave_time);
		yesterdayIntimateText = (TextView) findViewById(R.id.yesterday_finish_intimate);
		todayIntimateText = (TextView) findViewById(R.id.today_finish_intimate);

		hugIntimateText = (TextView) findViewById(R.id.love_hug_intimate);
		loveKissIntimate = (TextView) findViewById(R.id.love_kiss_intimate);
		loveSpeakIntimate = (TextView) findViewById(R.id.love_speak_intimate);
		loveMagicIntimate = (TextView) findViewById(R.id.love_magic_intimate);

		hugLayout = (LinearLayout) findViewById(R.id.hug_layout);
		kissLayout = (LinearLayout) findViewById(R.id.kiss_layout);
		speakLayout = (LinearLayout) findViewById(R.id.speak_layout);
		magicLayout = (LinearLayout) findViewById(R.id.magic_layout);

		centerNoticeText = (TextView) findViewById(R.id.center_notice_text);
		madeStoneTime = (TextView) findViewById(R.id.made_stone_time);
		madeIntimate = (TextView) findViewById(R.id.made_intimate);
		avatarImage = (NetworkedCacheableImageView) findViewById(R.id.avatar);
		stoneStatusNotice = (TextView) findViewById(R.id.stone_status_notice);

		stoneStatusText = (TextView) findViewById(R.id.stone_status_text);
		avatarLayout = (FrameLayout) findViewById(R.id.avatar_layout);
		congratulateButton = (Button) findViewById(R.id.congratulate_btn);

		leftPoint1 = (ImageView) findViewById(R.id.left_point1);
		leftPoint2 = (ImageView) findViewById(R.id.left_point2);
		leftPoint3 = (ImageView) findViewById(R.id.left_point3);
		leftPoint4 = (ImageView) findViewById(R.id.left_point4);
		leftPoint5 = (ImageView) findViewById(R.id.left_point5);
		leftPoint6 = (ImageView) findViewById(R.id.left_point6);

		// The title bar's edit/save button becomes an info icon; onClick opens the introduction
		// web page for it.
		infoButton.setImageResource(R.drawable.info_white_title);
		showView(infoButton);

		titleText = (TextView) findViewById(R.id.title);
		setTextView(titleText, getString(R.string.string_made_sincerity_stone));
	}

	private void bindClickListeners() {
		setViewOnclickListener(backButton, this);
		setViewOnclickListener(infoButton, this);
		setViewOnclickListener(stoneStatusText, this);

		setViewOnclickListener(hugLayout, this);
		setViewOnclickListener(kissLayout, this);
		setViewOnclickListener(speakLayout, this);
		setViewOnclickListener(magicLayout, this);
		setViewOnclickListener(avatarLayout, this);

		setViewOnclickListener(congratulateButton, this);
	}

	final void loadStone() {
		// With sending disabled, nothing is requested and no progress is shown, so the screen
		// keeps whatever it last displayed.
		if(App.isSendDataEnable() ){
			showLoadingProgress();
			new LoadStoneTask(this).execute("");
		}
	}

	private void restoreStone() {
		if(App.isSendDataEnable() ){
			showLoadingProgress();
			new RestoreStoneTask(this).execute("");
		}
	}

	/**
	 * Built when the activity object is constructed, before onCreate, and holds a reference to
	 * this activity.
	 */
	private BroadcastReceiver stoneReceiver = new MadeStoneResultReceiver(this);


	private void registerEventReceiver() {
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(Events.NOTIFY_UI_MADE_STONE_RESULT);
		intentFilter.addAction(Events.NOTIFY_UI_LOOK_STONE_RESULT);
		intentFilter.addAction(Events.NOTIFY_UI_LOVE_HUG_RESULT);
		registerReceiver(stoneReceiver, intentFilter);
	}

	private void unregisterReceivers() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; both finish paths call this, so a second call is caught and only logged.
		try {
			unregisterReceiver(stoneReceiver);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;

		case R.id.avatar_layout:
			openUserInfo();
			break;

		case R.id.congratulate_btn:
			openGiftPage();
			break;

		case R.id.btn_edit_or_save:
			openWebPage(getString(R.string.string_marry_introduction_url));
			break;

		// For a broken stone (status 3) this button restores it. Otherwise marry status 1 goes
		// straight to proposing. Status 2 shows a toast if the viewer's own marriage status is 5,
		// else proposes when isMarryObj is true, else shows the has-proposed dialog. Any other
		// marry status shows the married dialog.
		case R.id.stone_status_text:
			if (stone == null) {
				return;
			}
			// 破碎时的点击事件
			if (stone.getStatus() == 3) {
				restoreStone();
			} else {
				if (stone.getMarryStatus() == 1) {
					// Propose extras: the viewer's own jid as "jid", the other user's jid as
					// "marJid" and the stone's avatar; the status-2 branch sends the same three.
					Intent intent = new Intent(MadeSincerityStoneActivity.this,
							ProposeActivity.class);
					intent.putExtra("jid", App.myVcard.getJid());
					intent.putExtra("marJid", jid);
					intent.putExtra("avatar", stone.getAvatar());
					startMyActivity(intent);

				} else if (stone.getMarryStatus() == 2) {
					if (App.myVcard.getRelation().getMarStatus() == 5) {
						ToastUtil2.getInstance().showCenterLayoutToast(
								getString(R.string.sring_you_already_wed));
					} else {
						if (stone.isMarryObj()) {
							Intent intent = new Intent(
									MadeSincerityStoneActivity.this,
									ProposeActivity.class);
							intent.putExtra("jid", App.myVcard.getJid());
							intent.putExtra("marJid", jid);
							intent.putExtra("avatar", stone.getAvatar());
							startMyActivity(intent);
						} else {
							showHasProposedDialog();
						}
					}

				} else {
					showMarriedDialog();
				}
			}
			break;

		case R.id.hug_layout:
            // Stops any AnimationUtils animation before the request; stopAnimations makes the same
            // call.
            AnimationUtils.stopAnimation();
			// Action names sent to the server: "neck" for the hug layout, "kiss" for the kiss
			// layout.
			requestStoneAction(jid, "neck");
			break;

		case R.id.kiss_layout:
            AnimationUtils.stopAnimation();
			requestStoneAction(jid, "kiss");
			break;

		case R.id.speak_layout:
			openSpeakPage();
			break;

		case R.id.magic_layout:
            openMagicPage();
			break;

		}
	}

    private void openGiftPage() {
        // The gift page gets a User built from the jid extra alone, so it works even before the
        // stone has loaded.
        User user = new User(jid);

        Intent intent = new Intent(MadeSincerityStoneActivity.this, GiftCategoryActivity.class);
        intent.putExtra("user", user);

        startMyActivity(intent);
    }

	private void openWebPage(String url) {
		// Every URL opens through WebViewManager's gotoRenownValueActivity.
		WebViewManager.getInstance().gotoRenownValueActivity(this, url);
	}

	private void openUserInfo() {
		if (stone == null) {
			return;
		}
		// Opens the profile of stone.getJid(), not of the jid field.
		Intent intent = new Intent(MadeSincerityStoneActivity.this,
				NewFriendInfo.class);

		// Taps before a load has finished do nothing here, nor in openSpeakPage and openMagicPage.
		intent.putExtra("user", new User(stone.getJid()));
		startMyActivity(intent);
	}

	/**
	 * The jid parameter shadows the field; both callers pass the field. Unlike loadStone, no
	 * loading progress is shown.
	 */
	private void requestStoneAction(String jid, final String action) {
		if(App.isSendDataEnable() ){
			new StoneActionTask(this,jid, action)
					.execute("");

		}
	}

	private void openSpeakPage() {
		if (stone == null) {
			return;
		}
		AudioRecordDialog dialog = new AudioRecordDialog();
		dialog.setSendText(getString(R.string.string_edit_send_text));

		// string_plaza_audio is a format template filled with a voice price from TalreraService.
		// Hall-of-fame users and VIP level 3 get mPlazaPriceList. Organization members get
		// mPlazaOrgPriceList, a "group" extra of "1" and the organization. Everyone else gets a
		// toast and returns before any page opens.
		String price = getString(R.string.string_plaza_audio);
		Intent intent = new Intent(this, NewPlazaAudioRecordActivity.class);

		// 名人/vip发小喇叭
		if (App.myVcard.isHallOfFame() || App.myVcard.getViplevel() == 3) {
			price = String
					.format(price, TalreraService.instance.mPlazaPriceList.getVoice());
			// 普通会员发小喇叭
		} else {
			// 非组织会员发小喇叭是禁止的
			if (App.myVcard.getOrganization() == null) {
				ToastUtil2.getInstance().showCenterToast(
						getString(R.string.string_not_allow_send_voice_broadcast));
				return;

				// 组织会员发小喇叭
			} else {
				price = String.format(price, TalreraService.instance.mPlazaOrgPriceList.getVoice());
				intent.putExtra("group", "1");

				// A new Organization carrying only the id and name of the viewer's organization is
				// put in the intent.
				Organization org = new Organization();
				org.setId(App.myVcard.getOrganization().getId());
				org.setName(App.myVcard.getOrganization().getName());

				intent.putExtra("org", org);
			}
		}

		// The same formatted price goes to the dialog and to the "price" extra.
		dialog.setPrice(price);
		intent.putExtra("price", price);

		// The target is built from the jid field plus the nick from the loaded stone.
		User user = new User();
		user.setJid(jid);
		user.setNick(stone.getNick());

		intent.putExtra("user", user);

		startMyActivity(intent);
	}
	
	private void openMagicPage() {
		if (stone == null) {
			return;
		}
		Intent intent = new Intent(MadeSincerityStoneActivity.this,
            PlazaSendActivity.class);
            // isShowMagic tells PlazaSendActivity to open with magic shown; the target is given by
            // jid and stone nick.
            intent.putExtra("jid", jid);
            intent.putExtra("nick", stone.getNick());
            intent.putExtra("isShowMagic", true);
            startMyActivity(intent);
	}

	/**
	 * Levels 1, 2 and 3 set the red, sea and zijin image, banner, name colour and name; any other
	 * level leaves all four as they were.
	 */
	private void setStoneStyle(int level) {
		switch (level) {
		case 1:
			stoneImage.setImageResource(R.drawable.stone_chicheng_big);
			stoneBackground
					.setBackgroundResource(R.drawable.stone_refine_banner_chicheng);
			stoneNameText
					.setTextColor(getResources().getColor(R.color.red_sincerity_heart_color));
			setTextView(stoneNameText, getString(R.string.string_red_heart_stone));
			break;
		case 2:
			stoneImage.setImageResource(R.drawable.stone_shenhai_big);
			stoneBackground
					.setBackgroundResource(R.drawable.stone_refine_banner_shenhai);
			stoneNameText
					.setTextColor(getResources().getColor(R.color.sea_sincerity_heart_color));
			setTextView(stoneNameText, getString(R.string.string_sea_heart_stone));
			break;

		case 3:
			stoneImage.setImageResource(R.drawable.stone_zijin_big);
			stoneBackground
					.setBackgroundResource(R.drawable.stone_refine_banner_zijin);
			stoneNameText
					.setTextColor(getResources().getColor(R.color.zijing_sincerity_heart_color));
			setTextView(stoneNameText, getString(R.string.string_zijin_heart_stone));
			break;
		}

	}

	/**
	 * Fills the screen from the given stone, not the field. updateStatusLayout runs after
	 * setStoneStyle, so for status 3 the broken image, white text and broken name replace the
	 * level style. The not-enough dialog appears only when status is 1, the viewer is not the jid
	 * user, and isEnough is false.
	 */
	void bindStone(Stone stone) {

		setStoneStyle(stone.getLevel());
		// The centre notice is the keep-intimate template filled with stone.getLeastInti().
		String intimateNotice = String.format(
				getString(R.string.string_made_stone_keep_intimate),
				stone.getLeastInti());

		if (stone.getStatus() == 1
				&& !App.myVcard.getJid().equals(jid)
				&& !stone.isEnough()) {
			showNotEnoughDialog();
		}

		setStoneStyle(stone.getLevel());
		updateStatusLayout(stone.getStatus());
		bindNotice(stone);

		bindIntimate(stone);

		// Day counts are concatenated with the R.string.day text; for example a lave day of 5
		// shows "5" followed by that text.
		setTextView(laveTimeText, stone.getLaveDay()
				+ getString(R.string.day));
		setTextView(yesterdayIntimateText, stone.getYesIntiValue());

		setTextView(todayIntimateText, stone.getTodIntValue());

		setTextView(centerNoticeText, intimateNotice);
		setTextView(madeStoneTime, stone.getSpend()
				+ getString(R.string.day));

		setTextView(madeIntimate, stone.getTotIntValue());

		// The avatar is loaded by the bare file id derived from stone.getAvatar(), tagged with
		// this activity's name.
		String myThumbnailPic = App.getBareFileId(stone.getAvatar());
		avatarImage.loadImage(myThumbnailPic, false, 0f, "MadeSincerityStoneActivity");

	}

	/**
	 * All four labels use the same string_add_intimate template. Hug, kiss, speak and magic are
	 * filled with getNeck, getKiss, getSweet and getMagic.
	 */
	private void bindIntimate(Stone stone) {
		String hug = getString(R.string.string_add_intimate);

		String kiss = getString(R.string.string_add_intimate);

		String speak = getString(R.string.string_add_intimate);

		String magic = getString(R.string.string_add_intimate);

		hug = String.format(hug, stone.getNeck());
		setTextView(hugIntimateText, hug);

		kiss = String.format(kiss, stone.getKiss());
		setTextView(loveKissIntimate, kiss);

		speak = String.format(speak, stone.getSweet());
		setTextView(loveSpeakIntimate, speak);

		magic = String.format(magic, stone.getMagic());
		setTextView(loveMagicIntimate, magic);
	}

	/**
	 * Status 2 fills the success template with the level's stone name twice; a level outside 1–3
	 * leaves the template unformatted. Status 3 fills the fail template with the nick. Any other
	 * status clears the notice to an empty string.
	 */
	private void bindNotice(Stone stone) {
		String notice = "";

		if (stone.getStatus() == 2) {
			notice = getString(R.string.string_made_finish_success_text);

			switch (stone.getLevel()) {
			case 1:
				notice = String.format(notice,
						getString(R.string.string_red_heart_stone),
						getString(R.string.string_red_heart_stone));
				break;
			case 2:
				notice = String.format(notice,
						getString(R.string.string_sea_heart_stone),
						getString(R.string.string_sea_heart_stone));
				break;
			case 3:
				notice = String.format(notice,
						getString(R.string.string_zijin_heart_stone),
						getString(R.string.string_zijin_heart_stone));
				break;
			}

		} else if (stone.getStatus() == 3) {
			notice = getString(R.string.string_made_finish_fail_text);
			notice = String.format(notice, stone.getNick());
		}

		setTextView(stoneStatusNotice, notice);
	}

	/**
	 * Status 1 shows the in-progress layout, status 2 the finished layout with the propose label,
	 * and status 3 the finished layout in its broken form; other statuses change nothing.
	 */
	private void updateStatusLayout(int status) {
		switch (status) {
		case 1:
			showById(R.id.mading_layout);
			goneById(R.id.made_finish_layout);
			updateProposeButtons();
			break;
		case 2:
			goneById(R.id.mading_layout);
			showById(R.id.made_finish_layout);

			setTextView(stoneStatusText, getString(R.string.string_propose));
			updateProposeButtons();
			break;
		case 3:
			goneById(R.id.mading_layout);
			showById(R.id.made_finish_layout);

			setTextView(stoneStatusText,
					getString(R.string.string_made_sincerity_stone));
			setTextView(stoneNameText,
					getString(R.string.string_sincirity_stone_has_broken));
			stoneNameText.setTextColor(Color.parseColor("#ffffff"));

			stoneImage.setImageResource(R.drawable.stone_broken_big);
			
			// Stops the point loops for a broken stone; the stone image's own scale animation is
			// not cleared here.
			stopAnimations();
			
			updateProposeButtons();
			break;
		}
	}


	/**
	 * On the viewer's own stone, the intimacy actions, status button and congratulate button are
	 * hidden; otherwise all three are shown. Every status branch calls this.
	 */
	void updateProposeButtons() {
		if(App.myVcard.getJid().equals(jid)){
			goneById(R.id.add_intimate_layout);
			goneById(R.id.stone_status_text);
			goneView(congratulateButton);
		}else{
			showById(R.id.add_intimate_layout);
			showById(R.id.stone_status_text);
			showView(congratulateButton);
		}
	}
	/**
	 * A one-button dialog: the right button gets an empty name and the left button's listener
	 * receives the dialog itself.
	 */
	private void showNotEnoughDialog() {
		String msg = getString(R.string.string_made_sincerity_stone_not_enough_intimate_content);
		AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
				getString(R.string.string_made_sincerity_stone_not_enough_intimate_notice), msg);
		dialog.setLeftButtonName(getString(R.string.dialog_accp));

		dialog.setLeftKeyListener(new NotEnoughDialogListener(this, dialog));
		dialog.setRightButtonName("");

		dialog.showDialog();
	}

	private void showHasProposedDialog() {
		String msg = getString(R.string.string_newfriendinfo_has_propose_for_other);
		AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
				getString(R.string.string_request_propose_fail), msg);
		dialog.setLeftButtonName(getString(R.string.dialog_know));
		dialog.setLeftKeyListener(new HasProposedDialogListener(this, dialog));
		dialog.setRightButtonName("");
		dialog.showDialog();
	}

	/**
	 * A two-button normal dialog with title and message only; no button listeners are set here.
	 */
	private void showMarriedDialog() {
		String msg = getString(R.string.string_newfriendinfo_other_side_marry_content);
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		creator.setTitle(getString(R.string.string_request_propose_fail));
		creator.setMessage(msg);
		creator.showDialog();
	}
	
	/**
	 * Each call builds new AnimationSets, so every point gets its own random start delay. stopped
	 * is cleared first, or startLoopAnimation would skip the starts.
	 */
	final void startAnimations() {
		stopped = false;
		startViewAnimation(stoneImage, createScaleAnimation());
		startLoopAnimation(leftPoint1, createHugAnimation());
		startLoopAnimation(leftPoint2, createHugAnimation());
		startLoopAnimation(leftPoint3, createHugAnimation());
		startLoopAnimation(leftPoint4, createKissAnimation());
		startLoopAnimation(leftPoint5, createKissAnimation());
		startLoopAnimation(leftPoint6, createKissAnimation());

	}
	
	/**
	 * Shrinks the stone from 2.5x to normal size about its centre over 500 ms at constant speed.
	 */
	private AnimationSet createScaleAnimation() {
		AnimationSet animation = new AnimationSet(true);
		ScaleAnimation scale = new ScaleAnimation(2.5f, 1.f, 2.5f, 1.f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(500);
		animation.addAnimation(scale);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}

	/**
	 * The view is made visible before starting, and ScaleAnimationListener receives both this
	 * activity and the view.
	 */
	private void startViewAnimation(final View v, AnimationSet aniSet) {
		v.setVisibility(View.VISIBLE);
		aniSet.setAnimationListener(new ScaleAnimationListener(this, v));
		v.startAnimation(aniSet);

	}
	

	/**
	 * Part 1, 2 and 3 map to delays of 500, 750 and 1000 ms; any other value leaves the delay at
	 * 0. The three segments run back to back. For example, a delay of 750 gives 750–1750,
	 * 1750–2950 and 2950–3950 ms. Offsets are fractions of the parent's width and height.
	 */
	private AnimationSet createHugAnimation() {
		AnimationSet ats = new AnimationSet(true);
		Random r = new Random();
		int time = 0;
		int part = r.nextInt() % 3 + 1;
		switch (part) {
		case 1:
			time = 500;
			break;
		case 2:
			time = 750;
			break;
		case 3:
			time = 1000;
			break;
		}
		TranslateAnimation translateAnimation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -0.2f,
				Animation.RELATIVE_TO_PARENT, 0.1f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.1f);

		translateAnimation1.setStartOffset(time);
		translateAnimation1.setDuration(1000);
		ats.addAnimation(translateAnimation1);

		TranslateAnimation translateAnimation2 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.2f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.1f);
		translateAnimation2.setStartOffset(time + 1000);
		translateAnimation2.setDuration(1200);
		ats.addAnimation(translateAnimation2);

		TranslateAnimation translateAnimation3 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.1f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.1f);
		translateAnimation3.setStartOffset(time + 2200);
		translateAnimation3.setDuration(1000);
		ats.addAnimation(translateAnimation3);

		ats.setInterpolator(new LinearInterpolator());
		return ats;
	}
	
	/**
	 * nextInt(4) yields 0 to 3, mapped to delays of 800, 500, 650 and 1000 ms. Timing matches the
	 * hug path but moves leftward; a delay of 650 runs the last segment from 2850 to 3850 ms.
	 */
	private AnimationSet createKissAnimation() {
		AnimationSet ats = new AnimationSet(true);
		Random r = new Random();
		int time = 0;
		int part = r.nextInt(4);
		switch (part) {
		case 0:
			time = 800;
			break;
		case 1:
			time = 500;
			break;
		case 2:
			time = 650;
			break;
		case 3:
			time = 1000;
			break;
		}
		TranslateAnimation translateAnimation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.2f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.1f);

		translateAnimation1.setStartOffset(time);
		translateAnimation1.setDuration(1000);
		ats.addAnimation(translateAnimation1);

		TranslateAnimation translateAnimation2 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.2f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.1f);
		translateAnimation2.setStartOffset(time + 1000);
		translateAnimation2.setDuration(1200);
		ats.addAnimation(translateAnimation2);

		TranslateAnimation translateAnimation3 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.1f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -0.1f);
		translateAnimation3.setStartOffset(time + 2200);
		translateAnimation3.setDuration(1000);
		ats.addAnimation(translateAnimation3);

		ats.setInterpolator(new LinearInterpolator());
		return ats;
	}
	

	/**
	 * The listener is attached and the view made visible even while stopped; only the start itself
	 * is skipped.
	 */
	final void startLoopAnimation(final View v, AnimationSet aniSet) {
		v.setVisibility(View.VISIBLE);
		aniSet.setAnimationListener(new LoopAnimationListener(this, v,
				aniSet));
		if (!stopped) {
			v.startAnimation(aniSet);
		}
	}

	
	@Override
	public void finish() {
		unregisterReceivers();
		stopAnimations();
		App.unregisterActivity(this);
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		unregisterReceivers();
		stopAnimations();
		App.unregisterActivity(this);
		super.myNoTranstionFinish();
	}
	
	
	/**
	 * Sets stopped before clearing, so no later startLoopAnimation call restarts the points. The
	 * points are then cleared and hidden.
	 */
	private void stopAnimations() {
		stopped = true;
		
		leftPoint1.clearAnimation();
		leftPoint2.clearAnimation();
		leftPoint3.clearAnimation();
		leftPoint4.clearAnimation();
		leftPoint5.clearAnimation();
		leftPoint6.clearAnimation();
		
		goneView(leftPoint1);
		goneView(leftPoint2);
		goneView(leftPoint3);
		goneView(leftPoint4);
		goneView(leftPoint5);
		goneView(leftPoint6);

        AnimationUtils.stopAnimation();
	}

}
