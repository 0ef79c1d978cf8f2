/*
 * Shows the details of the user's master or of one apprentice, chosen by the "view_type" intent
 * extra, and lets the user fire the master, fire the apprentice or graduate the apprentice. Each
 * action goes out as a broadcast with an Events.ACTION_REQEUST_* action, and results come back
 * through a receiver registered in onCreate for five NOTIFY_UI_* actions, which reaches the
 * package-private handle*Result methods. The shared information field holds the person on screen:
 * the apprentice view takes it from the intent extra, the master view from the master result, and
 * the request, display and button methods all read it. Confirmation and reminder dialogs hand a
 * DIALOG_* code to listener objects built with this activity, so a tap can call back into it.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.MasterAndApprenticeInformation;

public class MasterAndApprenticeDetailsActivity extends TitleBarActivity {

	/**
	 * 开除师傅或徒弟
	 */
	public static final int DIALOG_QUERY_FIRE_MASTER = 1;

	public static final int DIALOG_QUERY_FIRE_APPRENTICE = 2;

	/**
	 * The DIALOG_MSG_* codes go to showReminderDialog and on to its listener; showConfirmDialog
	 * accepts only the two DIALOG_QUERY_* codes and returns without a dialog for any other value.
	 */
	public static final int DIALOG_MSG_GRADUATE_SUCCESS = 3;

	public static final int DIALOG_MSG_GRADUATE_FAILED_NOT_SATISFIED = 4;

	public static final int DIALOG_MSG_FIRE_APPRENTICE_FAILED_NOT_YOUR_APPRENTICE = 5;

	public static final int DIALOG_MSG_FIRE_APPRENTICE_FAILED_IS_GRADUATE = 6;

	public static final int DIALOG_MSG_FIRE_MASTER_FAILED_NOT_YOUR_MASTER = 7;

	public static final int DIALOG_MSG_FIRE_MASTER_FAILED_IS_GRADUATE = 8;

	/**
	 * Also the key for App.registerActivity, avatar loads and both bitmap cache releases, so all
	 * of them must use the same value.
	 */
	public static final String TAG = "MasterAndApprenticeDetailsActivity";

	private Button graduateButton;
	private Button myApprenticeButton;
	private ImageView infoImage;

	/**
	 * Values of the "view_type" extra read in initViewType; a missing extra falls back to
	 * VIEW_TYPE_MASTER.
	 */
	public static final int VIEW_TYPE_MASTER = 1;

	public static final int VIEW_TYPE_APPRENTICE = 2;

	/**
	 * Set once in initViewType; showInformation and updateButtons branch on it.
	 */
	private int viewType = VIEW_TYPE_MASTER;

	/**
	 * Null until initViewType (apprentice extra) or handleMasterInfoResult sets it; the fire,
	 * graduate, timeline and fire-master-cost code dereference it directly, so it must be set
	 * before they run.
	 */
	MasterAndApprenticeInformation information;

	private NetworkedCacheableImageView avatarImage;

	private TextView nicknameText;

	private TextView titleText;

	private TextView levelInfoText;

	private TextView apprenticeLevelText;

	private TextView apprenticeGoalLevelText;

	private TextView apprenticeGlamourText;

	private TextView apprenticeGoalGlamourText;

	private TextView apprenticeSpendText;

	private TextView apprenticeGoalSpendText;

	private ProgressBar apprenticeLevelBar;

	private ProgressBar apprenticeGlamourBar;

	private ProgressBar apprenticeSpendBar;
	/**
	 * Looked up in showMasterInfo rather than in bindDetailViews, so it stays null in the
	 * apprentice view.
	 */
	private ProgressBar masterLevelBar;

	private ListView timeLineList;

	private MasterAndApprenticeTimeLineAdapter timeLineAdapter;

	private View buttonsLayout;

	private Button fireMasterButton;

	private Button fireApprenticeButton;

	/**
	 * Built with this activity so results can reach the handle*Result methods; registered in
	 * onCreate and unregistered in finish.
	 */
	private BroadcastReceiver resultReceiver = new MasterAndApprenticeReceiver(this);

	/**
	 * One listener shared by the title-bar left button, the avatar, the info image and all four
	 * action buttons.
	 */
	private View.OnClickListener clickListener = new MasterAndApprenticeDetailsClickListener(this);

	/**
	 * Holds the timeline list; hidden at start and shown by refreshTimeLine only when the list has
	 * entries.
	 */
	private View timeLineView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, TAG);
		// Layout and views must exist before registerResultReceiver and initViewType, because a
		// result handler or showInformation writes straight into them.
		addContentLayout(R.layout.master_and_apprentice_detail_activity);
		loadBitmapDrawable();
		initViews();

		registerResultReceiver();
		// Runs last: it reads the intent, may send the first request and fills the views.
		initViewType();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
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
	public void finish() {
		// Unregistering in finish stops results reaching the handlers while the screen closes; the
		// catch lets finish continue if unregisterReceiver throws, as Android does for a receiver
		// that is no longer registered.
		try {
			this.unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Hidden screen releases its cached bitmaps with false; onDestroy repeats the release with
		// true.
		App.getApplication(this).getBitmapCache().releaseBitmaps(false, TAG);
	}
	
	@Override
	protected void onDestroy() {
		// destroyBitmapDrawable runs before super.onDestroy, while the cache release and avatar
		// release come after it.
		destroyBitmapDrawable();
		super.onDestroy();
		App.getApplication(this).getBitmapCache().releaseBitmaps(true, TAG);
		releaseImageView(avatarImage);
	}
	
	private void initViews() {
		// Title bar: the left button shows a drawable and sends clicks to the shared listener, the
		// right button is hidden and the slide menu is off.
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		setLeftButtonImageSrc(R.drawable.setting_navi_bar_button);
		setLeftButtonClickListener(clickListener);

		// Must come before the listener calls below, because it assigns avatarImage and infoImage.
		bindDetailViews();

		timeLineView = findViewById(R.id.view_time_line);
		timeLineList = (ListView) findViewById(R.id.list_time_line);
		buttonsLayout = findViewById(R.id.layout_buttons);
		fireMasterButton = (Button) findViewById(R.id.button_fire_master);
		fireApprenticeButton = (Button) findViewById(R.id.button_fire_apprentice);
		graduateButton = (Button) findViewById(R.id.button_apprentice_to_graduate);
		myApprenticeButton = (Button) findViewById(R.id.button_my_apprentice);

		avatarImage.setOnClickListener(clickListener);
		fireMasterButton.setOnClickListener(clickListener);

		fireApprenticeButton.setOnClickListener(clickListener);
		graduateButton.setOnClickListener(clickListener);
		myApprenticeButton.setOnClickListener(clickListener);
		infoImage.setOnClickListener(clickListener);

		timeLineView.setVisibility(View.GONE);
	}

	private void registerResultReceiver() {
		// One filter for both info results and the three action results.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_MY_MASTER_INFORMATION);
		filter.addAction(Events.NOTIFY_UI_GET_MY_APPRENTICE_INFORMATION);
		filter.addAction(Events.NOTIFY_UI_APPRENTICE_TO_GRADUATE_RESULT);
		filter.addAction(Events.NOTIFY_UI_FIRE_APPRENTICE_RESULT);
		filter.addAction(Events.NOTIFY_UI_FIRE_MASTER_RESULT);
		
		this.registerReceiver(this.resultReceiver, filter);
	}

	private void initViewType() {
		// A value other than the two VIEW_TYPE constants matches no case, so no title is set and
		// nothing is requested.
		viewType = getIntent().getIntExtra("view_type", VIEW_TYPE_MASTER);
		switch (viewType) {
		case VIEW_TYPE_MASTER:
			setCenterTextViewMessage(R.string.string_my_master);
			// The master branch of updateButtons does not read information, so it can run before
			// the result arrives.
			requestMyMaster();
			updateButtons();
			break;
		case VIEW_TYPE_APPRENTICE:
			prepareApprenticeView();
			information = (MasterAndApprenticeInformation) getIntent()
					.getSerializableExtra("apprentice");
			// Without an "apprentice" extra nothing is shown, requested or enabled, and
			// information stays null.
			if (information != null) {
				// Title is the apprentice's nickname followed by the apprentice-title string.
				setCenterTextViewMessage(information.getNickname() + getString(R.string.string_my_apprentice_title));
				showInformation(information);
				// The apprentice's basic data is already shown from the extra. This request only
				// fetches the timeline, which handleApprenticeInfoResult merges in.
				requestApprenticeInformation(information.getJid());
				updateButtons();
			}
			break;
		}
	}

	private void prepareApprenticeView() {

	}

	private void requestMyMaster() {

		// All request methods share this guard: when sending is disabled nothing is broadcast and
		// no loading progress appears, so the screen stays as it is.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQEUST_MY_MASTER_INFORMATION);
			sendBroadcast(intent);
		}
	}

	private void requestApprenticeInformation(String jid) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQEUST_MY_APPRENTICE_INFORMATION);
			// The jid names the apprentice whose data is wanted.
			intent.putExtra("jid", jid);
			sendBroadcast(intent);
		}
	}

	final void requestFireMaster() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			// Carries only the action, no jid.
			intent.setAction(Events.ACTION_REQEUST_FIRE_MASTER);
			sendBroadcast(intent);
		}
	}

	final void requestFireApprentice() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQEUST_FIRE_APPRENTICE);
			// Requires information to be set. In the apprentice view it comes from the intent
			// extra; in the master view it comes from handleMasterInfoResult.
			intent.putExtra("jid", information.getJid());
			// The graduate flag from information goes along with the jid.
			intent.putExtra("graduated", information.isGraduate());
			sendBroadcast(intent);
		}
	}

	final void requestApprenticeToGraduate() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQEUST_APPRENTICE_TO_GRADUATE);
			// Requires information to be set, as in requestFireApprentice.
			intent.putExtra("jid", information.getJid());
			sendBroadcast(intent);
		}
	}

	/**
	 * On success the "master" extra replaces information, then header, timeline and buttons are
	 * filled in that order. On failure only errorCode "1" is handled, with the no-master toast and
	 * finish; any other code leaves the screen as it was once the progress is dismissed.
	 */
	void handleMasterInfoResult(Intent result) {
		dismissLoadingProgress();
		if (result.getBooleanExtra("success", false)) {
			information = (MasterAndApprenticeInformation) result.getSerializableExtra("master");
			showInformation(information);
			refreshTimeLine();
			updateButtons();
		} else {
			String errorCode = result.getStringExtra("errorCode");
			if ("1".equals(errorCode)) {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_master_failed_no_master));
				finish();
			}
		}
	}

	/**
	 * information must already hold the apprentice from the intent extra; only the timeline list
	 * from the result is copied into it. If the result has no "apprentice" extra, the existing
	 * timeline is shown again. errorCode "2" toasts and closes; other failures are ignored.
	 */
	void handleApprenticeInfoResult(Intent result) {
		dismissLoadingProgress();
		if (result.getBooleanExtra("success", false)) {
			MasterAndApprenticeInformation apprenticeInfo = (MasterAndApprenticeInformation) result
					.getSerializableExtra("apprentice");
			if (apprenticeInfo != null) {
				information.setTimeLineList(apprenticeInfo.getTimeLineList());
			}
			refreshTimeLine();
			updateButtons();
		} else {
			String errorCode = result.getStringExtra("errorCode");
			if ("2".equals(errorCode)) {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_apprentice_failed_not_your_apprentice));
				finish();
			}
		}
	}

	/**
	 * Success shows the graduate-success reminder and hides the whole button row. errorCode "816"
	 * shows the not-satisfied reminder; any other failure shows nothing.
	 */
	void handleCropResult(Intent result) {
		if (result.getBooleanExtra("success", false)) {
			showReminderDialog(DIALOG_MSG_GRADUATE_SUCCESS, getString(R.string.string_your_apprentice_graduate_success));
			buttonsLayout.setVisibility(View.GONE);
		} else {
			String errorCode = result.getStringExtra("errorCode");
			if ("816".equals(errorCode)) {
				showReminderDialog(DIALOG_MSG_GRADUATE_FAILED_NOT_SATISFIED,
						getString(R.string.string_your_apprentice_graduate_failed_not_satisfied));
			}
		}
	}

	/**
	 * Success closes the screen. "811" and "819" show the is-graduate and not-your-apprentice
	 * reminders; other codes do nothing.
	 */
	void handleContactResult(Intent result) {
		if (result.getBooleanExtra("success", false)) {
			finish();
		} else {
			String errorCode = result.getStringExtra("errorCode");
			if ("811".equals(errorCode)) {
				showReminderDialog(DIALOG_MSG_FIRE_APPRENTICE_FAILED_IS_GRADUATE,
						getString(R.string.string_fire_apprentice_failed_is_graduate));
			} else if ("819".equals(errorCode)) {
				showReminderDialog(DIALOG_MSG_FIRE_APPRENTICE_FAILED_NOT_YOUR_APPRENTICE,
						getString(R.string.string_fire_apprentice_failed_not_your_apprentice));
			}
		}
	}

	/**
	 * Success closes the screen. "810" and "818" show reminders with their own messages, "101"
	 * opens the no-money dialog and "102" the experience dialog; other codes do nothing.
	 */
	void handleFireMasterResult(Intent result) {
		if (result.getBooleanExtra("success", false)) {
			finish();
		} else {
			String errorCode = result.getStringExtra("errorCode");
			if ("810".equals(errorCode)) {
				showReminderDialog(DIALOG_MSG_FIRE_MASTER_FAILED_IS_GRADUATE,
						getString(R.string.string_fire_master_failed_is_graduate));
			} else if ("818".equals(errorCode)) {
				showReminderDialog(DIALOG_MSG_FIRE_MASTER_FAILED_IS_GRADUATE,
						getString(R.string.string_fire_master_failed_not_your_master));
			} else if ("101".equals(errorCode)) {
				showNoMoneyDialog();
			} else if ("102".equals(errorCode)) {
				showFireMasterExpDialog();
			}
		}
	}

	/**
	 * An empty or null url shows a bundled drawable; otherwise the bare file id of the url is
	 * loaded under TAG, the key released in onStop and onDestroy.
	 */
	private void loadAvatar(String url, NetworkedCacheableImageView networkedCacheableImageView) {
		if (TextUtils.isEmpty(url)) {
			networkedCacheableImageView.setImageResource(R.drawable.yuanliangwo);
		} else {
			networkedCacheableImageView.loadImage(App.getBareFileId(url), false, 100.0f, TAG);
		}
	}

	/**
	 * The title line is set only in the apprentice view.
	 */
	private void showInformation(MasterAndApprenticeInformation information) {
		loadAvatar(information.getAvatar(), avatarImage);

		nicknameText.setText(information.getNickname());
		if (viewType == VIEW_TYPE_APPRENTICE) {
			String title = "";
			// Status 1 and 2 each pick a title string; any other status leaves title empty, which
			// hides titleText.
			switch (information.getStatus().getStatus()) {
			case 1:
				title = getString(R.string.string_not_master_yet);
				break;
			case 2:
				title = getString(R.string.string_master_yet);
				break;

			default:
				break;
			}

			if (!TextUtils.isEmpty(title)) {
				titleText.setText(title);
				showView(titleText);
			} else {
				hideView(titleText);
			}
		}

		// Reads the field, not the parameter; every call here passes the field itself, so both are
		// the same object. A non-graduated apprentice gets the progress bars and no level line; a
		// graduate or the master gets the plain background and the level line, and only the master
		// gets the profile block.
		if (viewType == VIEW_TYPE_APPRENTICE && !this.information.isGraduate()) {
			showApprenticeProgress();
			goneByIdNoCheck(R.id.level_info);
		} else {
			setBackgroundRes(R.id.layout_information,R.drawable.task_date_bg);
			goneByIdNoCheck(R.id.layout_apprentice);
			// string_level takes the level as its one format argument, e.g. level 12 fills the
			// placeholder with 12.
			setTextById(
					R.id.level_info,
					String.format(getString(R.string.string_level),
							information.getLevel()));
			if (viewType != VIEW_TYPE_APPRENTICE) {
                goneByIdNoCheck(R.id.text_my_title);
				showMasterInfo();
			}
		}

	}

	private void refreshTimeLine() {
		// A new adapter is built on each refresh; the list must not be null, since size() is
		// called on it.
		timeLineAdapter = new MasterAndApprenticeTimeLineAdapter(this, information.getTimeLineList());
		timeLineList.setAdapter(timeLineAdapter);
		if (information.getTimeLineList() .size() > 0) {
			timeLineView.setVisibility(View.VISIBLE);
		} else {
			timeLineView.setVisibility(View.GONE);
		}
	}

	private void updateButtons() {
		if (viewType == VIEW_TYPE_MASTER) {
			// Both master branches end with the same set: the layout and the fire-master button
			// visible, the rest gone.
			if (App.myMasterAndApprenticeStatus.getMyApprenticeStatus().isApprentice()) {
				buttonsLayout.setVisibility(View.VISIBLE);
				fireMasterButton.setVisibility(View.VISIBLE);
				fireApprenticeButton.setVisibility(View.GONE);
				graduateButton.setVisibility(View.GONE);
				myApprenticeButton.setVisibility(View.GONE);
			} else {
				buttonsLayout.setVisibility(View.VISIBLE);
				myApprenticeButton.setVisibility(View.GONE);
				fireMasterButton.setVisibility(View.GONE);
				fireApprenticeButton.setVisibility(View.GONE);
				graduateButton.setVisibility(View.GONE);
				fireMasterButton.setVisibility(View.VISIBLE);
				fireApprenticeButton.setVisibility(View.GONE);
				graduateButton.setVisibility(View.GONE);
				myApprenticeButton.setVisibility(View.GONE);
			}
		} else {
			// The fire-apprentice button shows in both cases, graduate only before graduation;
			// myApprenticeButton is not touched here.
			if (information.isGraduate()) {
				buttonsLayout.setVisibility(View.VISIBLE);
				fireMasterButton.setVisibility(View.GONE);
				graduateButton.setVisibility(View.GONE);
				fireApprenticeButton.setVisibility(View.VISIBLE);
			} else {
				buttonsLayout.setVisibility(View.VISIBLE);
				fireMasterButton.setVisibility(View.GONE);
				fireApprenticeButton.setVisibility(View.VISIBLE);
				graduateButton.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Only the jid is copied into a new User for the profile screen; nothing happens while
	 * information is null.
	 */
	final void openMasterProfile() {
		if (information != null) {
			User user = new User();
			user.setJid(information.getJid());
			Intent intent = new Intent(this, NewFriendInfo.class);
			intent.putExtra("user", user);
			startMyActivity(intent);
		}
	}

	private void showReminderDialog(final int which, String message) {
		// While App.isUIDialogShowing is set, the reminder is dropped, not queued.
		if(App.isUIDialogShowing)
			return;
		String reminder = getString(R.string.string_reminder);

		// App.isUseNewDialog picks between two dialog helpers; each shows one acknowledge button
		// whose listener receives which.
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialogCreater = new AlertDialogUtil(this,
					false, false,
					reminder, message);

			dialogCreater.setLeftButtonName(getString(R.string.dialog_know));
			dialogCreater
					.setLeftKeyListener(new ReminderDialogListener(this,
							dialogCreater, which));
			dialogCreater.setRightButtonName("");
			dialogCreater.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this,false);
			creator.setTitle(reminder);
			creator.setMessage(message);
			creator.setCentralButtonName(getString(R.string.dialog_know));
			creator.setCenterKeyListener(new ReminderCreatorListener(this, creator, which));
			creator.showDialog();
		}

	}

	final void showConfirmDialog(final int which, String message) {
		if(App.isUIDialogShowing)
			return;
		String reminder = getString(R.string.string_reminder);
		String accept = getString(R.string.dialog_accp);
		String cancel = getString(R.string.dialog_cancel);

		// Defaults are overwritten by both cases; any other which returns before a dialog is
		// built.
		String leftButtonName = accept;
		String rightButtonName = cancel;
		String title = reminder;
		switch (which) {
		case DIALOG_QUERY_FIRE_MASTER:
			leftButtonName = getString(R.string.dialog_accp);
			rightButtonName = getString(R.string.string_forget_it);
			title = getString(R.string.string_fire_master);
			break;
		case DIALOG_QUERY_FIRE_APPRENTICE:
			leftButtonName = getString(R.string.string_of_course);
			rightButtonName = getString(R.string.string_forget_it);
			title = getString(R.string.string_fire_apprentice);
			break;
		default:
			return;
		}

		if (!App.isUseNewDialog) {
			AlertDialogUtil dialogCreater = new AlertDialogUtil(this, false, false, title, message);

			dialogCreater.setLeftButtonName(leftButtonName);
			dialogCreater.setRightButtonName(rightButtonName);
			dialogCreater.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			// In the old helper the left button confirms with which and the right one cancels.
			dialogCreater.setLeftKeyListener(new ConfirmDialogLeftListener(this, which, dialogCreater));
			dialogCreater.setRightKeyListener(new ConfirmDialogRightListener(this, dialogCreater));
			dialogCreater.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this,false);
			creator.setTitle(title);
			creator.setMessage(message);
			creator.setLeftButtonName(leftButtonName);
			creator.setRightButtonName(rightButtonName);
			// The new-style dialog gets only a left listener for the confirming button.
			creator.setLeftKeyListener(new ConfirmCreatorListener(this, which, creator));
			creator.showDialog();
		}

	}

	private void bindDetailViews() {
		// All lookups assume the detail layout holds these ids.
		avatarImage = (NetworkedCacheableImageView) findViewById(R.id.image_my_avatar);
		nicknameText = (TextView) findViewById(R.id.text_my_nickname);
		titleText = (TextView) findViewById(R.id.text_my_title);
		
		apprenticeLevelText = (TextView) findViewById(R.id.text_apprentice_level);
		apprenticeGoalLevelText = (TextView) findViewById(R.id.text_apprentice_goal_level);
		apprenticeGlamourText = (TextView) findViewById(R.id.text_apprentice_glamour);
		apprenticeGoalGlamourText = (TextView) findViewById(R.id.text_apprentice_goal_glamour);
		apprenticeSpendText = (TextView) findViewById(R.id.text_apprentice_spend);
		apprenticeGoalSpendText = (TextView) findViewById(R.id.text_apprentice_goal_spend);

		apprenticeLevelBar = (ProgressBar) findViewById(R.id.progress_bar_apprentice_level);
		apprenticeGlamourBar = (ProgressBar) findViewById(R.id.progress_bar_apprentice_glamour);
		apprenticeSpendBar = (ProgressBar) findViewById(R.id.progress_bar_apprentice_spend);
		levelInfoText = (TextView) findViewById(R.id.level_info);
		infoImage = (ImageView) findViewById(R.id.image_info);
	}

	/**
	 * Each bar's max is the goal and its progress the current value, e.g. level 8 toward target
	 * level 10 fills 8 of 10. Glamour and spend use the precent getters as raw progress against
	 * the next goal, and the texts show the same numbers; only the spend goal gets the yuanbao
	 * suffix.
	 */
	private void showApprenticeProgress() {
		
		apprenticeLevelBar.setMax(information.getTargetlevel());
		apprenticeLevelBar.setProgress(information.getLevel());

		apprenticeSpendBar.setMax(information.getNextconsume());
		apprenticeSpendBar.setProgress(information.getConsumeprecent());

		apprenticeGlamourBar.setMax(information.getNextgla());
		apprenticeGlamourBar.setProgress(information.getGlaprecent());

		apprenticeLevelText.setText(information.getLevel()+"");
		apprenticeGoalLevelText.setText(information.getTargetlevel()+"");
		
		apprenticeGlamourText.setText(information.getGlaprecent()+"");
		apprenticeGoalGlamourText.setText(information.getNextgla()+"");
		
		apprenticeSpendText.setText(information.getConsumeprecent()+"");
		apprenticeGoalSpendText.setText(information.getNextconsume() + getString(R.string.string_yuanbao));
		
	}

	private void showMasterInfo() {
		masterLevelBar = (ProgressBar) findViewById(R.id.progress_bar_master_level);
		showById(R.id.master_level_layout);
		showById(R.id.my_master_layout);
		// Gender picks the boy or girl icon and age gets the age suffix; the level bar and the LV
		// text are filled but left gone.
		if(information.isMale()){
			setBackgroundRes(R.id.image_gender, R.drawable.icon_boy_small);
		}else{
			setBackgroundRes(R.id.image_gender, R.drawable.icon_girl_small);
		}
		setTextById(R.id.text_age,information.getAge()+getString(R.string.age));
		
		masterLevelBar.setVisibility(View.GONE);
		
		setTextById(R.id.text_master_level, "LV" + information.getLevel());
        goneByIdNoCheck(R.id.text_master_level);
	}

	final void onFireMasterClick() {
		// The cost shown in the confirmation is built from information before the dialog opens.
		showFireMasterQuery();
	}

	private void showFireMasterExpDialog() {
		// The format takes one argument, the fire-master experience from information; no button
		// listener is set on this dialog.
		String message = String.format(getString(R.string.string_leak_exp_for_fire_master),information.getFireMasterExp());
		AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this,false);
		creator.setTitle(getString(R.string.string_fire_master));
		creator.setMessage(message);	
		creator.showDialog();
		
	}

	private void showFireMasterQuery() {
		String message = getString(R.string.string_graduate_fire_master);
		// Both amounts parse to int, 0 on bad or missing input.
		int gold = NumberParseUtil.parseIntOrDefault(information.getFireMasterGold(), 0);
		int yuanbao = NumberParseUtil.parseIntOrDefault(information.getFireMasterYinbi(), 0);
		String goldValue = ""+gold;
		String yuanbaoValue = ""+yuanbao;
		String goldText = getString(R.string.exchange_gold_title);
		String yuanBaoText = getString(R.string.string_yuanbao);
		// A zero amount blanks its number and its label. Both zero gives the plain query text;
		// otherwise the format gets four arguments, e.g. gold "50" and yinbi "0" give 50, the gold
		// label, "" and "".
		if(gold==0){
			goldText = "";
			goldValue = "";
		}
		
		if(yuanbao==0){
			yuanBaoText = "";
			yuanbaoValue = "";
		}
		String finalMessage = "";
		if(TextUtils.isEmpty(yuanbaoValue)&&TextUtils.isEmpty(goldValue)){
			finalMessage = getString(R.string.string_fire_master_query_text);
		}else{
			finalMessage = String.format(message, goldValue, goldText,yuanbaoValue, yuanBaoText);
		}
		showConfirmDialog(DIALOG_QUERY_FIRE_MASTER, finalMessage);
	}

	/**
	 * Two-button dialog with only a left listener, built with this activity.
	 */
	private void showNoMoneyDialog() {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this,false);
		creator.setTitle(getString(R.string.string_no_money_alert));
		creator.setMessage(getString(R.string.string_graduate_fire_master_leak_money));
		
		creator.setLeftKeyListener(new NoMoneyDialogListener(this));
		
		creator.showDialog();
	}
}
