/*
 * Shows the signed-in user's master-and-apprentice standing: their title, either master-rank or
 * apprentice-goal progress, and avatar rows for their master, fellow apprentices and own
 * apprentices. onResume broadcasts a status request and sets waitingStatus. MasterStatusReceiver,
 * registered in onCreate and unregistered on finish, calls back through the static dispatch
 * methods. The screen reads App.myMasterAndApprenticeStatus and App.myVcard directly rather than
 * data carried in the intents. Click listeners call the package-visible open methods, which either
 * start detail screens or show a reminder dialog whose type code (1 to 4) is passed to the dialog
 * listener.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.ALNewBieGuideManager;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class MasterAndApprenticeActivity extends TitleBarActivity {
	public static final String TAG = "MasterAndApprenticeActivity";
	// Their status is being requested
	private boolean waitingStatus = false;

	private View myInfoLayout;
	private ImageView infoImage;
	private NetworkedCacheableImageView myAvatarImage;
	private TextView myNicknameText;
	private TextView myTitleText;

	private View statusLayout;
	private TextView statusTitleText;
	private View masterLayout;
	private TextView masterLevelText;
	private TextView masterNextLevelText;
	private TextView myApprenticeCountText;
	private TextView minApprenticeCountText;
	private TextView nextApprenticeCountText;
	private ProgressBar masterLevelBar;
	private View apprenticeLayout;
	private TextView apprenticeLevelText;
	private TextView apprenticeGoalLevelText;
	private TextView apprenticeGlamourText;
	private TextView apprenticeGoalGlamourText;
	private TextView apprenticeSpendText;
	private TextView apprenticeGoalSpendText;
	private ProgressBar apprenticeLevelBar;
	private ProgressBar apprenticeGlamourBar;
	private ProgressBar apprenticeSpendBar;
	private View buttonsLayout;
	private ImageView myMasterButton;
	private ImageView myApprenticeButton;
	private View msgLayout;
	private TextView msgContentText;

	private LinearLayout noMasterTipsLayout;
	private TextView noContentText;
	private ImageView noContentImage;

	private TextView starMasterText;

	private NetworkedCacheableImageView famousPhoto1;
	private NetworkedCacheableImageView famousPhoto2;
	private NetworkedCacheableImageView famousPhoto3;
	private NetworkedCacheableImageView famousPhoto4;
	private NetworkedCacheableImageView famousPhoto5;
	private NetworkedCacheableImageView commradePhoto1;
	private NetworkedCacheableImageView commradePhoto2;
	private NetworkedCacheableImageView commradePhoto3;
	private NetworkedCacheableImageView commradePhoto4;
	private NetworkedCacheableImageView commradePhoto5;
	private NetworkedCacheableImageView apprenticePhoto1;
	private NetworkedCacheableImageView apprenticePhoto2;
	private NetworkedCacheableImageView apprenticePhoto3;
	private NetworkedCacheableImageView apprenticePhoto4;
	private NetworkedCacheableImageView apprenticePhoto5;
	private NetworkedCacheableImageView masterPhoto1;

	// Entry points used by MasterStatusReceiver
	static void dispatchMasterStatusResult(MasterAndApprenticeActivity activity, Intent intent) {
		activity.handleMasterStatusResult(intent);
	}

	static void dispatchNewApprenticeCount(MasterAndApprenticeActivity activity, Intent intent) {
		activity.handleNewApprenticeCount(intent);
	}

	static void dispatchStatusUpdate(MasterAndApprenticeActivity activity, Intent intent) {
		activity.handleStatusUpdate(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the content layout must be added before initViews, because every
		// findViewById there needs it. The receiver is registered only after the views exist,
		// because its handlers write to them.
		super.onCreate(savedInstanceState);
		this.setFinishAllActivityStackRequest();
		App.registerActivity(MasterAndApprenticeActivity.this, TAG);

		addContentLayout(R.layout.master_and_apprentice_activity);
		loadBitmapDrawable();

		setCenterTextViewMessage(R.string.master_and_apprentice);

		// The trailing 10 and the key, title, message and icon are passed straight to the guide
		// manager; what it does with them is decided there.
		ALNewBieGuideManager.showGuildDialoge(getResources().getString(R.string.sp_key_master), this, getResources().getString(R.string.guild_title_master), getResources().getString(R.string.message_master), R.drawable.guide_icon_master, 10);
		initViews();
		registerEventReceiver();
		applyTitleBarConfig();

		leftUseImageButton(false);

		setSlidConfig(SligConfig.NON);

		hideRightButton(true);
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Both right-button ids route to the same page, although onCreate hides the right button.
		switch (v.getId()) {
		case R.id.button_right:
		case R.id.img_button_right:
			WebViewManager.getInstance().gotoPlayMeachActivity(this, 10);

			break;
		}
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
	protected void onResume() {
		// The request goes out before super.onResume. The stored "apprentice" count gives the
		// new-apprentice banner a value to show until a fresh count is broadcast.
		requestMasterStatus();
		showNewApprenticeTip(App.dbUtil.loadNewCount("apprentice"));
		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	/**
	 * A field initializer, so the receiver exists as soon as the activity is constructed, well
	 * before registerEventReceiver uses it in onCreate.
	 */
	private BroadcastReceiver statusReceiver = new MasterStatusReceiver(MasterAndApprenticeActivity.this);

	@Override
	public void finish() {
		// Both finish paths unregister the same receiver. Android throws IllegalArgumentException
		// when the receiver is no longer registered, so the try/catch keeps the second call from
		// crashing.
		try {
			unregisterReceiver(statusReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		try {
			unregisterReceiver(statusReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Marks this screen's images as no longer in use while it is stopped; onDestroy sets the
		// flag back to true under the same tag.
		App.getApplication(this).getBitmapCache().setInUse(false, MasterAndApprenticeActivity.TAG);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		// Bitmap resources are released before super.onDestroy, and the avatar view is released
		// after the cache flag is updated.
		destroyBitmapDrawable();
		super.onDestroy();

		App.getApplication(this).getBitmapCache().setInUse(true, MasterAndApprenticeActivity.TAG);
		releaseImageView(myAvatarImage);
	}

	private void initViews() {
		myInfoLayout = findViewById(R.id.layout_my_information);
		myAvatarImage = (NetworkedCacheableImageView) findViewById(R.id.image_my_avatar);
		infoImage = (ImageView) findViewById(R.id.image_info);
		myNicknameText = (TextView) findViewById(R.id.text_my_nickname);
		myTitleText = (TextView) findViewById(R.id.text_my_title);
		statusLayout = findViewById(R.id.layout_status);
		statusTitleText = (TextView) findViewById(R.id.text_status_title);
		masterLayout = findViewById(R.id.layout_master);
		masterLevelText = (TextView) findViewById(R.id.text_master_level);
		masterNextLevelText = (TextView) findViewById(R.id.text_master_next_level);
		myApprenticeCountText = (TextView) findViewById(R.id.text_my_apprentice_count);
		minApprenticeCountText = (TextView) findViewById(R.id.text_my_min_apprentice_count);
		nextApprenticeCountText = (TextView) findViewById(R.id.text_my_next_apprentice_count);
		masterLevelBar = (ProgressBar) findViewById(R.id.progress_bar_master_level);
		apprenticeLayout = findViewById(R.id.layout_apprentice);
		apprenticeLevelText = (TextView) findViewById(R.id.text_apprentice_level);
		apprenticeGoalLevelText = (TextView) findViewById(R.id.text_apprentice_goal_level);
		apprenticeGlamourText = (TextView) findViewById(R.id.text_apprentice_glamour);
		apprenticeGoalGlamourText = (TextView) findViewById(R.id.text_apprentice_goal_glamour);
		apprenticeSpendText = (TextView) findViewById(R.id.text_apprentice_spend);
		apprenticeGoalSpendText = (TextView) findViewById(R.id.text_apprentice_goal_spend);
		apprenticeLevelBar = (ProgressBar) findViewById(R.id.progress_bar_apprentice_level);
		apprenticeGlamourBar = (ProgressBar) findViewById(R.id.progress_bar_apprentice_glamour);
		apprenticeSpendBar = (ProgressBar) findViewById(R.id.progress_bar_apprentice_spend);
		buttonsLayout = findViewById(R.id.layout_buttons);
		myMasterButton = (ImageView) findViewById(R.id.button_my_master);
		myApprenticeButton = (ImageView) findViewById(R.id.button_my_apprentice);
		msgLayout = findViewById(R.id.layout_msg);
		msgContentText = (TextView) findViewById(R.id.text_msg_content);

		noMasterTipsLayout = (LinearLayout) findViewById(R.id.ll_no_master_tips);
		noContentText = (TextView) findViewById(R.id.tv_no_content);
		noContentImage = (ImageView) findViewById(R.id.iv_no_content);

		starMasterText = (TextView) findViewById(R.id.tv_star_master);
		// Sets the paint flags to underline only, replacing any flags already on the paint, so the
		// text looks like a link.
		starMasterText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// clickListener is declared at the bottom of the class, but field initializers run before
		// onCreate, so it is already non-null here.
		starMasterText.setOnClickListener(clickListener);

		infoImage.setOnClickListener(clickListener);
		msgLayout.setOnClickListener(clickListener);
		myMasterButton.setOnClickListener(clickListener);
		myApprenticeButton.setOnClickListener(clickListener);
		// The status block starts hidden; updateNoMasterTips decides later whether it or the
		// no-relation tips are shown.
		statusLayout.setVisibility(View.GONE);
		bindPhotoViews();
	}

	private void registerEventReceiver() {
		IntentFilter filter = new IntentFilter();
		// One receiver listens for three actions. Which handler runs for each action is decided
		// inside MasterStatusReceiver.
		filter.addAction(Events.NOTIFY_UI_GET_MASTER_AND_APPRENTICE_STATUS);
		filter.addAction(Events.NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED);
		filter.addAction(Events.NOTIFY_UI_MASTER_ALLOW_APPRENTICE_TO_GRADUATE);
		registerReceiver(statusReceiver, filter);
	}

	private void applyTitleBarConfig() {
	}

	private void requestMasterStatus() {
		// Nothing is sent when App.isSendDataEnable() is false, so neither the spinner nor
		// waitingStatus is set in that case.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			waitingStatus = true;
			sendBroadcast(new Intent(Events.ACTION_REQEUST_MASTER_AND_APPRENTICE_STATUS));
		}
	}

	private void handleMasterStatusResult(Intent intent) {
		// The spinner is dismissed even when the status is still null. In that case nothing is
		// drawn and waitingStatus stays true, so handleStatusUpdate keeps ignoring updates until a
		// later result arrives with data.
		dismissLoadingProgress();

		if (App.myMasterAndApprenticeStatus != null) {
			showMyInfo();
			// A status that is neither master nor apprentice skips both detail panels but still
			// fills the photo rows and tips.
			if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().isMaster()) {
				showMasterInfo();
			} else if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().isApprentice()) {
				showApprenticeInfo();
			}
			// The three photo methods must run before updateNoMasterTips, because they are the
			// only code that sets hasRelation.
			showMasterPhoto();
			showBrotherPhotos();
			showApprenticePhotos();
			waitingStatus = false;
			updateNoMasterTips();
			// The graduation reminder uses type 4, which gives the dialog its own button text in
			// showReminderDialog.
			if (intent.getBooleanExtra("graduateNotice", false))
				showReminderDialog(4, getString(R.string.string_i_am_graduate));
		}
	}

	/**
	 * Becomes true once any master, fellow apprentice or apprentice has been shown. No code here
	 * sets it back to false, so it stays true for the life of the activity.
	 */
	private boolean hasRelation = false;

	private void updateNoMasterTips() {
		if (hasRelation) {
			noMasterTipsLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
		} else {
			noMasterTipsLayout.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.GONE);

			// With no relation, myVcard status 3 chooses the second text and illustration; every
			// other status value uses the default pair.
			if (App.myVcard.getApprenticeStatus().getStatus() == 3) {
				noContentText.setText(getResources().getString(R.string.master_no_content_zixue_text));
				noContentImage.setImageResource(R.drawable.mentoring_illustration2);
			} else {
				noContentText.setText(getResources().getString(R.string.master_no_content_text));
				noContentImage.setImageResource(R.drawable.mentoring_illustration);
			}
		}
	}

	private void handleNewApprenticeCount(Intent intent) {
		// A missing "count" extra reads as 0, which hides the new-apprentice banner.
		int newApprenticeCount = intent.getIntExtra("count", 0);
		showNewApprenticeTip(newApprenticeCount);
	}

	private void handleStatusUpdate(Intent intent) {
		// Refreshes only the personal info, the master or apprentice panel, and the tips. Photo
		// rows are left as the last full result drew them.
		if (!waitingStatus) {
			if (App.myMasterAndApprenticeStatus != null) {
				if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().isMaster()) {
					showMyInfo();
					showMasterInfo();
				} else if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().isApprentice()) {
					showMyInfo();
					showApprenticeInfo();
				}
				updateNoMasterTips();
			}
		}
	}

	final void openBegList() {
		Intent intent = new Intent(MasterAndApprenticeActivity.this, TheApprenticeBegActivity.class);
		startMyActivity(intent);
	}

	final void openMyMaster() {
		if (App.myMasterAndApprenticeStatus != null) {
			// Status 0 and status 3 both mean there is no master to open, and each gets its own
			// reminder. Every other status opens the details screen with view_type VIEW_TYPE_MASTER.
			if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().getStatus() == 0) {
				showReminderDialog(1, getString(R.string.string_my_status_no_master_tip));
			} else if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().getStatus() == 3) {
				showReminderDialog(2, getString(R.string.string_my_status_no_master_self_education_tip));
			} else {
				Intent intent = new Intent(MasterAndApprenticeActivity.this, MasterAndApprenticeDetailsActivity.class);
				intent.putExtra("view_type", MasterAndApprenticeDetailsActivity.VIEW_TYPE_MASTER);
				startMyActivity(intent);
			}
		}
	}

	final void openMyApprentices() {
		if (App.myMasterAndApprenticeStatus != null) {
			// An apprentice is shown reminder type 3 instead of the list. Masters and users with
			// neither flag open MyApprenticesActivity.
			if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().isApprentice()) {
				showReminderDialog(3, getString(R.string.string_my_status_ungraduate_tip));
			} else {
				Intent intent = new Intent(MasterAndApprenticeActivity.this, MyApprenticesActivity.class);
				startMyActivity(intent);
			}
		}
	}

	private void loadAvatar(String id, NetworkedCacheableImageView imageView) {
		// An empty id shows the default avatar drawable instead of starting a load.
		if (TextUtils.isEmpty(id)) {
			imageView.setImageResource(R.drawable.person_center_male);
		} else {
			imageView.loadImage(App.getBareFileId(id), false, 100.0F, MasterAndApprenticeActivity.TAG);
		}
	}

	private void showMyInfo() {
		loadAvatar(App.myVcard.getSmall_avatar(), myAvatarImage);
		myNicknameText.setText(App.myVcard.getNick());
		SpannableString title = null;
		// Only statuses 0 to 3 build a title. Any other value leaves title null, and the title text
		// is set to null.
		switch (App.myVcard.getApprenticeStatus().getStatus()) {
		case 0: {
			String statusText = getString(R.string.string_new_master_self_study_and_leaning);
			title = new SpannableString(statusText);

			break;
		}
		case 1: {
			String statusText = getString(R.string.string_new_master_study_with_and_leaning) + App.myMasterAndApprenticeStatus.getMasterName();
			title = new SpannableString(statusText);
			// The colour span runs from index 2 to name length plus 2, so it lines up with the
			// name only when the prefix string is two characters long. For example, a
			// two-character prefix followed by "Tom" gives a span over indices 2 to 5, exactly
			// "Tom".
			title.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9f00")), 2, App.myMasterAndApprenticeStatus.getMasterName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			break;
		}
		case 2: {
			String statusText = getString(R.string.string_new_master_study_with) + App.myMasterAndApprenticeStatus.getMasterName();
			title = new SpannableString(statusText);
			title.setSpan(new ForegroundColorSpan(Color.parseColor("#fff600")), 2, App.myMasterAndApprenticeStatus.getMasterName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			break;
		}
		case 3: {
			String statusText = getString(R.string.string_new_master_self_study);
			title = new SpannableString(statusText);
			break;
		}
		}
		myTitleText.setText(title);

		// Each call installs a new TitleClickListener, replacing the previous one on the same
		// view.
		setViewOnclickListener(myTitleText, new TitleClickListener(this));
	}

	private void showMasterInfo() {
		statusTitleText.setVisibility(View.GONE);
		masterLevelText.setText(App.myMasterAndApprenticeStatus.getMasterTitle());
		minApprenticeCountText.setText(App.myMasterAndApprenticeStatus.getMyMinApprenticeCount() + "");
		String count = String.format(getString(R.string.string_my_apprentice_count), App.myMasterAndApprenticeStatus.getMyApprenticeCount());
		myApprenticeCountText.setText(count);
		masterNextLevelText.setText(App.myMasterAndApprenticeStatus.getMasterNextTitle());
		// When there is no next title, the next-count text is blanked so no target is shown past
		// the last rank.
		if (TextUtils.isEmpty(App.myMasterAndApprenticeStatus.getMasterNextTitle())) {
			nextApprenticeCountText.setText("");
		} else {
			nextApprenticeCountText.setText(App.myMasterAndApprenticeStatus.getMyNextApprenticeCount() + "");
		}

		// Styling runs after the texts are set. For a top master it hides the next-count view,
		// overriding the value just written.
		updateMasterStyle();

		// The bar is fixed to a 0 to 100 scale, so getMyMasterProgress is shown as a percentage; a
		// value of 40 fills 40 percent.
		masterLevelBar.setMax(100);
		masterLevelBar.setProgress(App.myMasterAndApprenticeStatus.getMyMasterProgress());
		masterLayout.setVisibility(View.VISIBLE);
		apprenticeLayout.setVisibility(View.GONE);
	}

	private void showApprenticeInfo() {
		String statusText = getString(R.string.string_apprentice_status);
		statusTitleText.setText(statusText);

		String levelFormat = getString(R.string.string_level);
		String.format(getString(R.string.string_level), String.format(levelFormat, App.myMasterAndApprenticeStatus.getApprenticeLevel()));
		String levelText = App.myMasterAndApprenticeStatus.getApprenticeLevel() + "";
		apprenticeLevelText.setText(levelText);
		String.format(levelFormat, App.myMasterAndApprenticeStatus.getApprenticeGoalLevel());
		levelText = App.myMasterAndApprenticeStatus.getApprenticeGoalLevel() + "";
		apprenticeGoalLevelText.setText(levelText);
		// Each apprentice bar uses the goal as its maximum and the current value as progress. For
		// example, level 3 against a goal of 10 fills 30 percent, and a current value above the
		// goal shows as full.
		apprenticeLevelBar.setMax(App.myMasterAndApprenticeStatus.getApprenticeGoalLevel());
		apprenticeLevelBar.setProgress(App.myMasterAndApprenticeStatus.getApprenticeLevel());

		String.format(getString(R.string.string_apprentice_glamour), App.myMasterAndApprenticeStatus.getApprenticeGlamour());
		levelText = App.myMasterAndApprenticeStatus.getApprenticeGlamour() + "";
		apprenticeGlamourText.setText(levelText);
		levelText = App.myMasterAndApprenticeStatus.getApprenticeGoalGlamour() + "";
		apprenticeGoalGlamourText.setText(levelText);
		apprenticeGlamourBar.setMax(App.myMasterAndApprenticeStatus.getApprenticeGoalGlamour());
		apprenticeGlamourBar.setProgress(App.myMasterAndApprenticeStatus.getApprenticeGlamour());

		String.format(getString(R.string.string_apprentice_spend), App.myMasterAndApprenticeStatus.getApprenticeSpend());
		levelText = App.myMasterAndApprenticeStatus.getApprenticeSpend() + "";
		apprenticeSpendText.setText(levelText);
		// Only the goal spend gets the currency unit string appended; the current spend is shown
		// as a bare number.
		levelText = App.myMasterAndApprenticeStatus.getApprenticeGoalSpend() + "" + getString(R.string.string_yuanbao);
		apprenticeGoalSpendText.setText(levelText);
		apprenticeSpendBar.setMax(App.myMasterAndApprenticeStatus.getApprenticeGoalSpend());
		apprenticeSpendBar.setProgress(App.myMasterAndApprenticeStatus.getApprenticeSpend());

		masterLayout.setVisibility(View.GONE);
		apprenticeLayout.setVisibility(View.VISIBLE);
	}

	private void showNewApprenticeTip(int count) {
		// A count of 0 or less hides the banner and shows R.id.layout again. A positive count
		// swaps them, so the two views are never shown together.
		if (count > 0) {
			String text = String.format(getString(R.string.string_new_to_be_apprentice_contnet), count);
			msgContentText.setText(text);
			msgLayout.setVisibility(View.VISIBLE);
			hideById(R.id.layout);
		} else {
			msgLayout.setVisibility(View.GONE);
			showById(R.id.layout);
		}
	}

	private void showReminderDialog(int type, String content) {
		// No dialog is built while App.isUIDialogShowing is set, so a reminder raised during
		// another dialog is dropped rather than queued.
		if (!App.isUIDialogShowing) {
			String title = getString(R.string.string_reminder);
			String buttonLeftText;
			String buttonRightText;
			switch (type) {
			// Type 4, the graduation notice, gets its own button label. Types 1 to 3 fall to the
			// default acknowledge label.
			case 4:

				buttonLeftText = getString(R.string.string_i_am_graduate_button_text);
				break;
			default:
				buttonLeftText = getString(R.string.dialog_know);
				break;
			}
			// The right button is always given an empty name, so only the left or centre button
			// carries an action.
			buttonRightText = "";

			// App.isUseNewDialog selects between two dialog implementations. Both listeners
			// receive the type code, so the click result can depend on which reminder was shown.
			if (!App.isUseNewDialog) {
				AlertDialogUtil dialog = new AlertDialogUtil(MasterAndApprenticeActivity.this, false, false, title, content);
				dialog.setLeftButtonName(buttonLeftText);
				
				dialog.setLeftKeyListener(new BegDialogListener(this, dialog, type));
				dialog.setRightButtonName(buttonRightText);
				dialog.showDialog();
			} else {
				AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(MasterAndApprenticeActivity.this, false);
				creator.setCentralButtonName(buttonLeftText);
				creator.setTitle(title);
				creator.setMessage(content);
				creator.setCenterKeyListener(new CreatorDialogListener(this, type, creator));
				creator.showDialog();
			}
		}
	}

	private void setPhotoLayoutSize(ArrayList<Integer> list) {

		LinearLayout.LayoutParams params = null;
		int photoLayoutSize;
		// Density is cast to int before multiplying. For example, a 1080-pixel-wide screen at
		// density 3.0 gives 216 - 36 = 180 pixels, while density 1.5 truncates to 1 and subtracts
		// only 12.
		photoLayoutSize = App.screen_width / 5 - (int) App.density * 12;
		// One LayoutParams instance is shared by every view in the list, so all slots in a row get
		// the same square size and centre gravity.
		params = new LinearLayout.LayoutParams(photoLayoutSize, photoLayoutSize);
		params.gravity = Gravity.CENTER;

		for (int layoutId : list) {
			// Each id is tried separately, so a missing view only prints a stack trace and the
			// remaining slots are still sized.
			try {
				findViewById(layoutId).setLayoutParams(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void bindPhotoViews() {
		famousPhoto1 = (NetworkedCacheableImageView) findViewById(R.id.famous_photos_icon1);
		famousPhoto2 = (NetworkedCacheableImageView) findViewById(R.id.famous_photos_icon2);
		famousPhoto3 = (NetworkedCacheableImageView) findViewById(R.id.famous_photos_icon3);
		famousPhoto4 = (NetworkedCacheableImageView) findViewById(R.id.famous_photos_icon4);
		famousPhoto5 = (NetworkedCacheableImageView) findViewById(R.id.famous_photos_icon5);

		commradePhoto1 = (NetworkedCacheableImageView) findViewById(R.id.commrade_photos_icon1);
		commradePhoto2 = (NetworkedCacheableImageView) findViewById(R.id.commrade_photos_icon2);
		commradePhoto3 = (NetworkedCacheableImageView) findViewById(R.id.commrade_photos_icon3);
		commradePhoto4 = (NetworkedCacheableImageView) findViewById(R.id.commrade_photos_icon4);
		commradePhoto5 = (NetworkedCacheableImageView) findViewById(R.id.commrade_photos_icon5);

		apprenticePhoto1 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon1);
		apprenticePhoto2 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon2);
		apprenticePhoto3 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon3);
		apprenticePhoto4 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon4);
		apprenticePhoto5 = (NetworkedCacheableImageView) findViewById(R.id.photos_icon5);

		masterPhoto1 = (NetworkedCacheableImageView) findViewById(R.id.master_photos_icon1);
		// One list is reused for all four rows and cleared between calls; without the clear,
		// earlier ids would be sized again with each later group.
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(R.id.commrade_photos_layout1);
		list.add(R.id.commrade_photos_layout2);
		list.add(R.id.commrade_photos_layout3);
		list.add(R.id.commrade_photos_layout4);
		list.add(R.id.commrade_photos_layout5);
		setPhotoLayoutSize(list);
		list.clear();
		list.add(R.id.photos_layout1);
		list.add(R.id.photos_layout2);
		list.add(R.id.photos_layout3);
		list.add(R.id.photos_layout4);
		list.add(R.id.photos_layout5);
		setPhotoLayoutSize(list);
		list.clear();
		list.add(R.id.famous_photos_layout1);
		list.add(R.id.famous_photos_layout2);
		list.add(R.id.famous_photos_layout3);
		list.add(R.id.famous_photos_layout4);
		list.add(R.id.famous_photos_layout5);
		setPhotoLayoutSize(list);
		list.clear();
		// All five master slots are sized, but only the first master icon is bound to a field and
		// filled by showMasterPhoto.
		list.add(R.id.master_photos_layout1);
		list.add(R.id.master_photos_layout2);
		list.add(R.id.master_photos_layout3);
		list.add(R.id.master_photos_layout4);
		list.add(R.id.master_photos_layout5);
		setPhotoLayoutSize(list);
		setViewOnclickListener(R.id.famous_master, navListener);
		setViewOnclickListener(R.id.my_commrades, navListener);
		setViewOnclickListener(R.id.my_apprentices, navListener);
		setViewOnclickListener(R.id.ll_my_master,navListener);
	}

	private void showMasterPhoto() {
		// An empty master jid counts as having no master and hides the row. A non-empty jid marks
		// a relation even if the icon path is empty, in which case loadPhoto leaves the
		// placeholder.
		if (!TextUtils.isEmpty(App.myMasterAndApprenticeStatus.getMasterJid())) {
			hasRelation = true;
			showById(R.id.ll_my_master);
			loadPhoto(App.myMasterAndApprenticeStatus.getMasterIcon(), masterPhoto1);
		}else{
			goneByIdNoCheck(R.id.ll_my_master);
		}

	}

	private void showBrotherPhotos() {
		// A null or empty list hides the whole row. Otherwise all five slots are made invisible
		// first, so slots from an earlier, longer list do not linger; loadPhoto shows only the
		// slots it fills.
		if (App.myMasterAndApprenticeStatus.getBrotherList() != null && App.myMasterAndApprenticeStatus.getBrotherList().size() > 0) {
			hasRelation = true;
			showById(R.id.my_commrades);
			// The heading uses getBrotherCount, not the list size, so it can show a larger total
			// than the five slots.
			setTextById(R.id.my_brother_count, String.format(getString(R.string.string_my_apprentice_partner_new), App.myMasterAndApprenticeStatus.getBrotherCount()));
			invisibleView(commradePhoto1);
			invisibleView(commradePhoto2);
			invisibleView(commradePhoto3);
			invisibleView(commradePhoto4);
			invisibleView(commradePhoto5);
			NetworkedCacheableImageView imageView = null;
			for (int i = 0; i < App.myMasterAndApprenticeStatus.getBrotherList().size(); i++) {

				// Indexes past 4 match no case, so imageView keeps the fifth view and each later
				// item loads into that same slot in turn.
				switch (i) {
				case 0:
					imageView = commradePhoto1;
					break;
				case 1:
					imageView = commradePhoto2;
					break;
				case 2:
					imageView = commradePhoto3;
					break;
				case 3:
					imageView = commradePhoto4;
					break;
				case 4:
					imageView = commradePhoto5;
					break;
				}
				loadPhoto(App.myMasterAndApprenticeStatus.getBrotherList().get(i).getImageFileId(), imageView);
			}
		} else {
			goneByIdNoCheck(R.id.my_commrades);
		}
	}

	private void showApprenticePhotos() {
		// This follows the same pattern as showBrotherPhotos: hide all five slots, then fill and
		// show one slot per list item. The heading count comes from getApprenticeCount.
		if (App.myMasterAndApprenticeStatus.getApprenticeList() != null && App.myMasterAndApprenticeStatus.getApprenticeList().size() > 0) {
			hasRelation = true;
			showById(R.id.my_apprentices);
			setTextById(R.id.my_apprentices_count, String.format(getString(R.string.string_my_apprentice_new), App.myMasterAndApprenticeStatus.getApprenticeCount()));
			invisibleView(apprenticePhoto1);
			invisibleView(apprenticePhoto2);
			invisibleView(apprenticePhoto3);
			invisibleView(apprenticePhoto4);
			invisibleView(apprenticePhoto5);
			NetworkedCacheableImageView imageView = null;

			for (int i = 0; i < App.myMasterAndApprenticeStatus.getApprenticeList().size(); i++) {

				// As in the fellow-apprentice row, items after the fifth reuse the fifth view, so
				// that slot ends up showing the last item's photo.
				switch (i) {
				case 0:
					imageView = apprenticePhoto1;
					break;
				case 1:
					imageView = apprenticePhoto2;
					break;
				case 2:
					imageView = apprenticePhoto3;
					break;
				case 3:
					imageView = apprenticePhoto4;
					break;
				case 4:
					imageView = apprenticePhoto5;
					break;
				}
				loadPhoto(App.myMasterAndApprenticeStatus.getApprenticeList().get(i).getImageFileId(), imageView);
			}
		} else {
			goneByIdNoCheck(R.id.my_apprentices);
		}
	}

	private void loadPhoto(String path, NetworkedCacheableImageView imageView) {
		if (imageView != null) {
			// The placeholder is set before the load, so an empty path or a load still in progress
			// shows it rather than an earlier photo in the same slot.
			imageView.setImageResource(R.drawable.yuanliangwo);
			if (!StringUtil.isEmpty(path))
				imageView.loadImage(App.getBareFileId(path), false, 100.0F, MasterAndApprenticeActivity.TAG);
			// Showing the view undoes the invisibleView call made just before the loop, for this
			// slot only.
			showView(imageView);
		}
	}
	

	final void openMyMates() {
		User user = new User();
		// Only the master jid is set on the User passed to the next screen. With "isViewMyMates"
		// true, the screen is asked to list this master's apprentices.
		user.setJid(App.myMasterAndApprenticeStatus.getMasterJid());
		Intent intent = new Intent(MasterAndApprenticeActivity.this, UserApprenticeActivity.class);
		intent.putExtra("isViewMyMates", true);
		intent.putExtra("user",user);
		// The analytics event is posted after the screen is started.
		startActivityNoClearTop(intent);

		UmengUtils.postEvent(this, "CLICK_MY_MATES",null,null);
	}

	final void openGraduatedApprentices() {
		UmengUtils.postEvent(this, "SELECT_STUTEND",null,null);
		Intent intent = new Intent(MasterAndApprenticeActivity.this, MyApprenticesActivity.class);
		startMyActivity(intent);
	}

	final void openUngraduateApprentices() {
		Intent intent = new Intent(MasterAndApprenticeActivity.this, MyApprenticesActivity.class);
		// "viewMyApprentice" is set to false here, while openGraduatedApprentices starts the same
		// activity with no extra.
		intent.putExtra("viewMyApprentice", false);
		startMyActivity(intent);
	}

	private void updateMasterStyle() {
		// Both branches set white text; only the top-master branch swaps the background and hides
		// the next-count text.
		if (App.myMasterAndApprenticeStatus.isTopMaster()) {
			masterNextLevelText.setBackgroundResource(R.drawable.apprentice_title_next_bg_o);
			invisibleView(nextApprenticeCountText);
			masterNextLevelText.setTextColor(Color.parseColor("#ffffff"));
		} else {
			masterNextLevelText.setBackgroundResource(R.drawable.mentoring_gray_bg);
			masterNextLevelText.setTextColor(Color.parseColor("#ffffff"));
		}
		// Levels 4, 5 and 6 get the grade 5, 6 and 7 backgrounds respectively, and every other
		// level keeps the grade 1 background. For example, level 5 sets mentoring_grade6_bg.
		int bgDrawableId = R.drawable.mentoring_grade1_bg;
		switch (App.myMasterAndApprenticeStatus.getMyLevel()) {
		case 4:
			bgDrawableId = R.drawable.mentoring_grade5_bg;
			
			break;
		case 5:
			bgDrawableId =  R.drawable.mentoring_grade6_bg;
			
			break;
		case 6:
			bgDrawableId =  R.drawable.mentoring_grade7_bg;
			
			break;
		}
		masterLevelText.setBackgroundResource(bgDrawableId);
	}

	/**
	 * Both listeners are created at construction and hold this activity. The package-visible open
	 * methods exist so they can start the screens.
	 */
	private View.OnClickListener navListener = new NavClickListener(this);

	private View.OnClickListener clickListener = new MasterAndApprenticeClickListener(this);
	
}
