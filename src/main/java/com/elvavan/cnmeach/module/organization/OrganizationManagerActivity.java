/*
 * Shows the organization held in TalreraService.instance.myOrganization, opens editor screens from
 * its rows, and replaces the logo by sending a camera or gallery image through CropImage and then
 * broadcasting it as a message to send. Edit and dissolve requests go out as broadcasts, and their
 * replies come back through the handleEditOrg and handleGetRenMingOrgBossResult overrides. Between
 * a request and its reply, pendingEditType, pendingOpen and photo hold what to apply to the shared
 * organization object. The receiver for dissolve, icon-upload-success and kick-out events is
 * registered in onCreate and removed in finish and onDestroy. The static managerInstance points at
 * the live screen from onCreate until onDestroy.
 */
package com.elvavan.cnmeach.module.organization;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.album.CropImage;
import com.elvavan.cnmeach.module.blacklist.UserBlackListActivity;

import java.io.File;

import net.dalrira.Message;
import net.dalrira.Organization;
import net.dalrira.OrganizationEditReq;
import net.dalrira.Photo;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class OrganizationManagerActivity extends BaseActivity implements
		View.OnClickListener, ImageWorkerManager.WorkerCallback {

	/**
	 * Static, so it is shared across the process; it is set in onCreate and cleared in onDestroy,
	 * and is null whenever no instance is between those calls.
	 */
	public static OrganizationManagerActivity managerInstance;
	private LayoutInflater inflater;
	private ImageButton backButton;
	private NetworkedCacheableImageView logoImage;
	private ImageView isAddinImage;
	private ImageButton squareButton;
	private RelativeLayout showLogoLayout;
	private RelativeLayout showMemberLayout;
	private RelativeLayout showIsAddinLayout;
	private RelativeLayout sendNoticeLayout;
	private RelativeLayout blackNameLayout;
	private TextView nameText;
	private TextView sigText;
	private TextView memberText;
	private Button exitButton;
	/** 保存的组织Id */
	String myOrgId;
	/**
	 * The most recently cropped logo; handleEditOrg reads its pic and thumbnail file ids when a
	 * logo edit succeeds.
	 */
	Photo photo;
	/**
	 * Timeout helper; handleEditOrg calls its finish() when a reply arrives, but only if it is
	 * non-null.
	 */
	ProcessTask processTask;

	private final String TAG = "OrganizationManagerActivity";

	/**
	 * Set true in onStop and false in onStart, so it tracks whether the screen is currently
	 * stopped.
	 */
	private boolean stopped = false;

	/**
	 * Filled with three actions in registerOrgEventReceiver, then reused by finish and onDestroy
	 * to re-register before unregistering.
	 */
	IntentFilter intentFilter = new IntentFilter();

	/**
	 * Receives the dissolve, icon-upload and kick-out broadcasts on behalf of this activity.
	 */
	private BroadcastReceiver receiver = new OrgManagerEventReceiver(this);
	private String pendingOpen = null;

	private final long timeoutMillis7 = 30 * 1000;
	/**
	 * Kind of edit awaiting a reply: -1 means none, 0 means the open flag and 1 means the logo.
	 */
	private int pendingEditType = -1;

	private boolean hasPendingEdit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, TAG);
		setContentRes(R.layout.organizationmanager);
		setUpViews();
		registerOrgEventReceiver();
		// Assigns the static field through an instance reference; this is the only place it is
		// set.
		this.managerInstance = this;
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
		// Both null checks are needed because the service or its organization may not exist yet;
		// when either is missing, the views keep their layout defaults.
		if (TalreraService.instance != null)
			if (TalreraService.instance.myOrganization != null) {
				myOrgId = TalreraService.instance.myOrganization.getId();
				refreshOrganization(TalreraService.instance.myOrganization);
			}
	}

	public void iwCallback(ImageWorkerParams imageWorkerParams) {
		// The image worker may call back off the UI thread, so the params are posted to the main
		// thread before any view is touched.
		runOnUiThread(new ImageParamsRunnable(this, imageWorkerParams));
	}

	private void setUpViews() {
		this.inflater = LayoutInflater.from(this);
		setBackView(findViewById(R.id.view_back));
		this.backButton = ((ImageButton) findViewById(R.id.view_back));
		this.squareButton = ((ImageButton) findViewById(R.id.square_button));
		this.showLogoLayout = ((RelativeLayout) findViewById(R.id.show_logo_ll));
		this.showMemberLayout = ((RelativeLayout) findViewById(R.id.show_member_ll));
		this.showIsAddinLayout = ((RelativeLayout) findViewById(R.id.show_isaddin_ll));
		this.sendNoticeLayout = ((RelativeLayout) findViewById(R.id.send_notice_ll));
		this.blackNameLayout = ((RelativeLayout) findViewById(R.id.organization_black_name_ll));
		this.logoImage = ((NetworkedCacheableImageView) findViewById(R.id.logo_iv));
		this.isAddinImage = ((ImageView) findViewById(R.id.isaddin_iv));
		this.nameText = ((TextView) findViewById(R.id.name_tv));
		this.sigText = ((TextView) findViewById(R.id.sig_tv));
		this.memberText = ((TextView) findViewById(R.id.member_tv));
		this.exitButton = ((Button) findViewById(R.id.btn_exit));
		// This view has no field of its own; tapping it opens the photo detail view for the logo.
		findViewById(R.id.logo_layout).setOnClickListener(this);

		this.showLogoLayout.setOnClickListener(this);
		this.showMemberLayout.setOnClickListener(this);
		this.showIsAddinLayout.setOnClickListener(this);
		this.sendNoticeLayout.setOnClickListener(this);
		this.blackNameLayout.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.sigText.setOnClickListener(this);
		this.exitButton.setOnClickListener(this);

		this.setLoadingProgressCancelAble(false);
	}

	private void registerOrgEventReceiver() {
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_DISSOLVE);
		intentFilter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
		intentFilter.addAction(Events.NOTIFY_UI_ORGANIZATION_KICKOUT_BY_OTHER);
		// The receiver stays registered from onCreate until finish or onDestroy, so events arrive
		// even while the screen is stopped.
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onStop() {
		this.stopped = true;
		super.onStop();
		// The false flag passed here, against true in onDestroy, is the only difference between
		// the two clears of this screen's cached bitmaps.
		App.getApplication(this).getBitmapCache()
				.clearCache(false, "OrganizationManagerActivity");
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.stopped = false;
	}

	@Override
	public void finish() {
		try {
			// Registering again first means unregisterReceiver always has a registration to
			// remove, even if onDestroy or an earlier finish already removed it. Otherwise the
			// unregister would throw IllegalArgumentException; any exception here is caught and
			// printed.
			registerReceiver(this.receiver, this.intentFilter);
			unregisterReceiver(this.receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The tag passed matches the one given to loadImage in loadLogo.
		App.getApplication(this).getBitmapCache()
				.clearCache(true, "OrganizationManagerActivity");
		try {
			registerReceiver(this.receiver, this.intentFilter);
			unregisterReceiver(this.receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.managerInstance = null;
	}

	private void refreshOrganization(Organization o) {
		if (o != null) {
			loadLogo(App.getBareFileId(o.getLogo()), this.logoImage);
			this.nameText.setText(o.getName());
			this.sigText.setText(o.getSig());
			// 处理公会人数问题
			int memberCount = o.getMemberCur();
			// The subtraction happens only when the current count exceeds deleteCount. For
			// example, with 20 members and deleteCount 3, the view shows 17, the organization is
			// updated to 17 and deleteCount resets to 0. With 3 and 3, nothing is subtracted and
			// deleteCount is kept.
			if (memberCount > OrganizationMembersActivity.deleteCount) {
				memberCount = memberCount - OrganizationMembersActivity.deleteCount;
				OrganizationMembersActivity.deleteCount = 0;
				o.setMemberCur(memberCount);
			}
			this.memberText.setText("(" + memberCount + "/" + o.getMemberMax() + ")");

			// Only values 1 and 2 show the join-setting row; only 1 also shows the exit button;
			// any other value hides both.
			int myOrg = o.getMyorg();
			if ((myOrg == 1) || (myOrg == 2)) {
				this.showIsAddinLayout.setVisibility(View.VISIBLE);
				String open = o.getOpen();
				// The checkbox shows as on only for the exact string "1"; null, empty and every
				// other value show it as off.
				if (!StringUtil.isEmpty(open)) {
					if (open.equals("1"))
						this.isAddinImage
								.setImageResource(R.drawable.setting_icon_checkbox_on);
					else {
						this.isAddinImage
								.setImageResource(R.drawable.setting_icon_checkbox);
					}
				} else {
					this.isAddinImage
							.setImageResource(R.drawable.setting_icon_checkbox);
				}
				if (myOrg == 1)
					this.exitButton.setVisibility(View.VISIBLE);
				else
					this.exitButton.setVisibility(View.GONE);
			} else {
				this.showIsAddinLayout.setVisibility(View.GONE);
				this.exitButton.setVisibility(View.GONE);
			}
		}
	}

	private void loadLogo(String id, NetworkedCacheableImageView imageView) {
		// Loads the image with the same tag used when onStop and onDestroy clear the bitmap cache,
		// so this logo is released together with the screen.
		imageView.loadImage(id, false, 10.0F, "OrganizationManagerActivity");
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.view_back:
			// The back button, onBackPressed and finishWithResultOk all end the screen with
			// RESULT_OK.
			finishWithResultOk();
			break;
		case R.id.sig_tv:
			intent = new Intent(this, OrganizationInputActivity.class);
			intent.putExtra("editType", OrganizationInputActivity.EDIT_ORG_SIG);
			startMyActivity(intent);
			break;
		case R.id.show_isaddin_ll:
			startMyActivity(new Intent(this, OrganizationPrivacySetting.class));
			break;
		case R.id.logo_layout: {
			// 默认Logo查看
			MediaHelper.photoDetail(this,
					getString(R.string.enter_person_info_icon_protocol), null);
			break;
		}
		// Despite the row's id, tapping it opens the input screen in name-editing mode.
		case R.id.show_logo_ll: {
			intent = new Intent(this, OrganizationInputActivity.class);
			intent.putExtra("editType", OrganizationInputActivity.EDIT_ORG_NAME);
			startMyActivity(intent);
			break;
		}
		case R.id.send_notice_ll: {
			intent = new Intent(this, OrganizationInputActivity.class);
			intent.putExtra("editType", OrganizationInputActivity.EDIT_ORG_NOTICE);
			startMyActivity(intent);
			break;
		}
		// Reads id and myorg straight from the service's organization, with no null check in this
		// branch.
		case R.id.show_member_ll: {
			intent = new Intent(this, OrganizationMembersActivity.class);
			intent.putExtra("id", TalreraService.instance.myOrganization.getId());
			intent.putExtra("myorg",
					TalreraService.instance.myOrganization.getMyorg());
			intent.putExtra("ismanager", true);
			intent.putExtra("isShowSetting", true);
			startMyActivity(intent);
			break;
		}
		case R.id.organization_black_name_ll: {
			intent = new Intent();
			intent.setClass(this, UserBlackListActivity.class);
			// Passes type 110 so the black-list screen knows which list to show.
			intent.putExtra("type", 110);
			startMyActivity(intent);
			break;
		}
		case R.id.btn_exit:
			// This is the last case, so no break is needed.
			showExitConfirmDialog();
		}
	}

	public void onBackPressed() {
		finishWithResultOk();
	}

	private void finishWithResultOk() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Request 2 returns from the camera (the file is taken from MediaHelper.tmpuri), 3 from the
	 * gallery (the file is taken from the returned Uri), and 7 from CropImage.
	 * The icon directory is created first so the crop has a folder to save into.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The directory is created on every result, whatever the request code.
		File dir = new File(App.ICON_PATH);
		if (!dir.exists())
			dir.mkdirs();
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				Uri u = MediaHelper.tmpuri;
				if (null != u) {
					Intent edit = new Intent(this, CropImage.class);
					edit.putExtra("aspectX", 1);
					edit.putExtra("aspectY", 1);
					edit.putExtra("outputX", 640);
					edit.putExtra("outputY", 640);
					edit.putExtra("return-data", false);
					String path = u.getPath();
					// The crop output keeps the camera file's own name but is stored in the icon
					// directory.
					File f = new File(App.ICON_PATH + "/"
							+ new File(path).getName());
					edit.putExtra("save_path", f.getPath());
					edit.putExtra("image-path", path);
					edit.putExtra("scale", true);
					startActivityForResult(edit, 7);
				}
			}
		} else if (requestCode == 3) {
			// photo pick done.
			if ((resultCode == RESULT_OK) && (null != data)) {
				Uri uri = data.getData();
				if (null != uri) {
					// Falls back to the Uri's raw path when FileUtil cannot resolve a file path
					// for it.
					String path = FileUtil.getFilePathByUri(uri) != null ? FileUtil
							.getFilePathByUri(uri) : uri.getPath();
					Intent edit = new Intent(this, CropImage.class);
					edit.putExtra("aspectX", 1);
					edit.putExtra("aspectY", 1);
					edit.putExtra("outputX", 640);
					edit.putExtra("outputY", 640);
					edit.putExtra("return-data", false);
					// Gallery picks have no usable file name, so the crop output is named after
					// the current time in milliseconds.
					File f = new File(App.ICON_PATH + "/"
							+ System.currentTimeMillis());
					edit.putExtra("image-path", path);
					edit.putExtra("save_path", f.getPath());
					edit.putExtra("scale", true);
					startActivityForResult(edit, 7);
				}
			}
		} else if (requestCode == 7) {
			// image cropping done.
			if (resultCode == RESULT_OK) {
				// CropImage returns the saved file's path in the result intent's action, not in
				// its data.
				String cropimagepath = data.getAction();
				if (cropimagepath != null) {
					File currentImage = new File(cropimagepath);
					if (currentImage.exists()) {
						Photo p = new Photo();
						p.setPicPath(currentImage.getAbsolutePath());
						// The same file serves as both picture and thumbnail.
						p.setThumbnailPath(currentImage.getAbsolutePath());
						this.photo = p;
						if (App.isSendDataEnable()) {
							showLoadingProgress();
							final String path = currentImage.getAbsolutePath();
							// The file name is the text after the last slash: "/x/icon/123" gives
							// "123". A path with no slash gives the whole path, because
							// lastIndexOf returns -1.
							sendImageMessage(
									path,
									path.substring(path.lastIndexOf("/") + 1,
											path.length()));
						}
					}
				}
			}
		}
	}

	private void sendImageMessage(String imagePath, String fileName) {
		// When the network is unavailable, nothing is broadcast.
		if (App.isNetAviable()) {
			Message message = new Message();
			// A message of type 36 is broadcast with the file path and name; sending it is left to
			// whichever component handles ACTION_REQUEST_SEND_MESSAGE.
			message.setType(36);
			message.setFilePath(imagePath);
			message.setFileName(fileName);
			Intent intent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
			intent.putExtra("msg", message);
			App.ctx.sendBroadcast(intent);
		}
	}

	/**
	 * Fields left empty are not set on the request. When both open and logo are given,
	 * pendingEditType ends as 1, because the logo check runs second. largeLogo never changes
	 * pendingEditType. The reply is handled in handleEditOrg.
	 */
	final void editOrganization(String open, String logo, String largeLogo) {
		OrganizationEditReq mmOrganizationEditReq = new OrganizationEditReq();
		if (!StringUtil.isEmpty(open)) {
			pendingEditType = 0;
			mmOrganizationEditReq.setOpen(open);
		}
		if (!StringUtil.isEmpty(logo)) {
			pendingEditType = 1;
			mmOrganizationEditReq.setLogo(logo);
		}
		if (!StringUtil.isEmpty(largeLogo)) {
			mmOrganizationEditReq.setLargelogo(largeLogo);
		}
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_ORGANIZATION_EDIT);
			intent.putExtra("mmOrganizationEditReq", mmOrganizationEditReq);
			sendBroadcast(intent);
		}
	}

	private void showExitConfirmDialog() {
		String strContext = getResources().getString(
				R.string.string_organization_exit_context);
		// Builds one of two dialog styles depending on App.isUseNewDialog. Both wire the left
		// button to confirm; only the older style sets an explicit cancel button on the right.
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialog = new AlertDialogUtil(this, false, false,
					getResources().getString(
							R.string.string_organization_exit_title),
					strContext, null);

			dialog.setRightButtonName(getString(R.string.dialog_cancel));
			dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialog.setRightKeyListener(new DialogDismissClickListener(this,
					dialog));

			dialog.setLeftKeyListener(new DialogConfirmClickListener(this,
					dialog));

			dialog.showDialog();
		} else {
			AlertDialogCreator dialogCreator = AlertDialogCreator
					.createTwoButtonNormalDialog(this, false);
			dialogCreator
					.setTitle(getString(R.string.string_organization_exit_title));
			dialogCreator.setMessage(strContext);
			dialogCreator.setLeftKeyListener(new ManagerConfirmListener(this));
			dialogCreator.showDialog();
		}

	}

	final void requestDissolve() {
		if (App.isSendDataEnable()) {
			// The progress is shown before the organization check, so it appears even when no
			// dissolve request is broadcast.
			showLoadingProgress();
			if ((TalreraService.instance.myOrganization != null)
					&& (TalreraService.instance.myOrganization
							.isMyOrgAvalidate())) {
				Intent intent = new Intent(
						Events.ACTION_REQUEST_ORGANIZATION_DISSOLVE);
				intent.putExtra("id",
						TalreraService.instance.myOrganization.getId());
				OrganizationManagerActivity.this.sendBroadcast(intent);
			}
		}
	}

	public void handleGetRenMingOrgBossResult(ALXmppEvent event) {
		super.handleGetRenMingOrgBossResult(event);
		dismissLoadingProgress();
		// A response code of 0 closes the screen; for any other code, the progress is dismissed
		// and the screen stays open.
		if (event.getResponseCode() == 0) {
			OrganizationManagerActivity.this.finish();
		}
	}

	public void handleEditOrg(ALXmppEvent event) {
		super.handleEditOrg(event);
		this.dismissLoadingProgress();
		// Stops the timeout wait because the reply has arrived.
		if (processTask != null) {
			this.processTask.finish();
		}
		String errorCode = event.getStrData1();
		// A null error code means success. The pending edit is copied onto the shared organization
		// object, pendingEditType is reset so a repeat reply changes nothing, and the views are
		// redrawn.
		if (errorCode == null) {
			if (this.pendingEditType != -1) {
				if (this.pendingEditType == 0) {
					TalreraService.instance.myOrganization
							.setOpen(this.pendingOpen);
				} else {
					TalreraService.instance.myOrganization
							.setLogo(this.photo.getPicFileid());
					TalreraService.instance.myOrganization
							.setLargelogo(this.photo.getThumbnailFileid());
				}
				this.pendingEditType = -1;
				this.refreshOrganization(TalreraService.instance.myOrganization);
			}
		} else {
			// Only codes 801 and 802 show a toast; any other error code is ignored silently.
			if (errorCode.equals("801")) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_organization_create_fail_801));
			} else if (errorCode.equals("802")) {
				ToastUtil2
						.getInstance()
						.showCenterToast(
								getString(R.string.string_organization_edit_fail_802));
			}
		}
	}

	/**
	 * Keeps a background thread waiting up to about thirty seconds, or until finish() is called,
	 * and then cancels the progress dialog if one is showing.
	 */
	class ProcessTask extends AsyncTask<String, String, String> {
		public boolean done = true;
		/**
		 * With the strict greater-than check, the loop exits only after 31 one-second sleeps.
		 */
		private final int maxWaitSeconds = 30;
		private int elapsedSeconds = 0;
		private ProgressDialog progressDialog;

		ProcessTask() {
		}

		@Override
		protected String doInBackground(String... params) {
			// Each pass sleeps one second and counts it. An interrupted sleep is printed and not
			// counted, so it extends the wait.
			while (done) {
				if (this.elapsedSeconds > this.maxWaitSeconds) {
					done = false;
					break;
				} else {
					try {
						Thread.sleep(1000);
						this.elapsedSeconds++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}

		public void finish() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			// Pushing the counter past the limit makes the background loop stop at its next check,
			// within about a second, and then onPostExecute runs.
			elapsedSeconds = maxWaitSeconds + 1;
		}
	}

}
