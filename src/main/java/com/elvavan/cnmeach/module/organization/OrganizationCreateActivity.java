/*
 * Runs the screen for creating an organization. It shows the level and coin requirements from the
 * service's organization rules and collects a name and a logo in the shared editReq. The logo
 * comes from an image flow: request 2 or 3 sends the chosen picture to CropImage, and request 7
 * takes the cropped file and broadcasts an upload request. A create click checks level, coins,
 * name and logo in that order before a confirm dialog appears. handleGreateOrg then takes the
 * server's answer. The receiver is registered in onCreate and unregistered in finish and again in
 * onDestroy.
 */
package com.elvavan.cnmeach.module.organization;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.album.CropImage;

import java.io.File;

import net.dalrira.Organization;
import net.dalrira.OrganizationEditReq;
import net.dalrira.OrganizationInfor;
import net.dalrira.Photo;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

/**
 * Gets image-worker callbacks through iwCallback and handles every click on the screen through
 * onClick.
 */
public class OrganizationCreateActivity extends BaseActivity implements View.OnClickListener, ImageWorkerManager.WorkerCallback {

    /**
     * Key for App.registerActivity and for both bitmap-cache releases, so the activity's bitmaps
     * can be freed by name.
     */
    private final String tag = "OrganizationCreateActivity";
	private TextView mTvTip;
	private ImageButton backButton;
	ImageButton btn_createChatRoom;
	ImageView roomIcon;
	EditText roomName;
	private Button createBtn;
	/**
	 * Holds the last cropped logo as a Photo, set before its upload is requested.
	 */
	Photo pendingPhoto;
	/**
	 * Join-method labels from R.array.add_org_methods, shown as the choices in showJoinTypeDialog.
	 */
	String[] WAYS;

	IntentFilter filter;
	
	OrganizationEditReq editReq = null;

	long requestId = -1;

	private final long timeoutMillis6 = 30 * 1000;
	private Handler uiHandler;
	ProcessTask processTask;
	Handler taskHandler;
	private BroadcastReceiver receiver;

	/**
	 * The handlers and the receiver are built here with this activity, but the filter stays empty
	 * until registerCreateReceiver adds its actions in onCreate.
	 */
	public OrganizationCreateActivity() {
		filter = new IntentFilter();
		uiHandler = new CreateButtonStateHandler(this);
		taskHandler = new JoinTypeLabelHandler(this);
		receiver = new OrgCreateReceiver(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);// 注册一个Activity
		setContentRes(R.layout.organizationcreate);
		// WAYS must be loaded before any join-type dialog can open, so it is read ahead of
		// setUpViews.
		WAYS = getResources().getStringArray(R.array.add_org_methods);
		editReq = new OrganizationEditReq();
		setUpViews();
		registerCreateReceiver();
		// Sets the default join value after the views are built, so a new request starts with the
		// verify option.
		editReq.createJoin = getString(R.string.string_verify);

	};
	
	@Override
	protected void onResume() {
		// Sets the back view again before super.onResume, so the base class sees it on every
		// resume.
		setBackView(findViewById(R.id.view_back));
		super.onResume();
        // Asks for the recharge package list on each resume. The reply action,
        // NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST, is one of the two actions in the receiver's filter.
        sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
	};
	
    /**
     * Background timeout guard. While it runs, a progress dialog is shown and the background
     * thread polls once a second. When it ends, both create buttons are enabled again, and a
     * timeout toast appears only if the dialog is still showing.
     */
    class ProcessTask extends AsyncTask<String, String, String> {

        public boolean done = true;
        private ProgressDialog dialog;
        private final int maxWaitSeconds = 30;
        private int waitedTime = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Closes a dialog left from an earlier run so that only one progress dialog is ever
            // showing.
            if (null != dialog && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            }
            // The last two arguments make the dialog indeterminate and cancelable. Cancelling it
            // is handled by ProcessTaskCancelListener2.
            dialog = ProgressDialog.show(OrganizationCreateActivity.this, getString(R.string.string_please_wait),
                    getString(R.string.string_progress_content), true, true);
            dialog.setOnCancelListener(new ProcessTaskCancelListener2(this));
        }

        @Override
        protected String doInBackground(String... params) {
            // Loops until done is false. Because waitedTime <= 30 is checked before each sleep, a
            // full timeout sleeps 31 times, for about 31 seconds, before it stops.
            while (done) {
                if (waitedTime <= maxWaitSeconds) {
                    try {
                        Thread.sleep(1000);
                        waitedTime++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else {
                    done = false;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (null != btn_createChatRoom) {
                btn_createChatRoom.setEnabled(true);
            }
            if (null != createBtn) {
                createBtn.setEnabled(true);
            }
            if (null != dialog) {
                // finish() cancels the dialog first, so a task stopped that way ends with no
                // timeout toast. Only a real timeout leaves the dialog showing.
                if (dialog.isShowing()) {
                    dialog.cancel();
                    Toast.makeText(OrganizationCreateActivity.this, R.string.home_enter_chatroom_timeout,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        public void finish() {
            if (null != dialog) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
            // Setting 31, just above maxWaitSeconds, makes the next pass set done to false. The
            // background thread may still sleep up to one more second first.
            waitedTime = 31;
        }

    }

    @Override
    public void iwCallback(ImageWorkerParams p) {
        // Image-worker callbacks may come in off the main thread, so the work is posted to the UI
        // thread.
        runOnUiThread(new EmptyCreateRunnable(this));
    }

	/**
	 * Binds the views and click listeners and fills the requirement labels. It must run after
	 * setContentRes, because every findViewById here depends on that layout.
	 */
	private void setUpViews() {

		View view_back = findViewById(R.id.view_back);
		setBackView(view_back);

		backButton = (ImageButton) findViewById(R.id.view_back);
		btn_createChatRoom = (ImageButton) findViewById(R.id.create);
		roomIcon = (ImageView) findViewById(R.id.imIcon);
		roomName = (EditText) findViewById(R.id.name_et);
		mTvTip = (TextView) findViewById(R.id.tip_tv);
		createBtn = (Button) findViewById(R.id.create_btn);

		createBtn.setOnClickListener(this);
		btn_createChatRoom.setOnClickListener(this);
		backButton.setOnClickListener(this);
		roomIcon.setOnClickListener(this);
		
		findViewById(R.id.icon_layout).setOnClickListener(this);
		findViewById(R.id.info_img).setOnClickListener(this);
		
		// When the server rules are not loaded, the labels fall back to level 5 and 300000 coins.
		// checkAndConfirmCreate still reads mOrganizationInfor directly and does not use these
		// fallbacks.
		if (null != TalreraService.instance.mOrganizationInfor) {
			setTextById(R.id.level_require, String.format(getString(R.string.string_create_org_level_require),
					TalreraService.instance.mOrganizationInfor.getExplevel()));
			setTextById(R.id.yinbi_require, String.format(getString(R.string.string_reward_yinbi),
					TalreraService.instance.mOrganizationInfor.getNormalpricejd()));
			mTvTip.setText(String.format(getString(R.string.string_organization_create_tip),
					TalreraService.instance.mOrganizationInfor.getNormalpricejd(),
					TalreraService.instance.mOrganizationInfor.getExplevel()));
		} else {
			setTextById(R.id.level_require, String.format(getString(R.string.string_create_org_level_require), "5"));
			setTextById(R.id.yinbi_require, String.format(getString(R.string.string_reward_yinbi), "300000"));
			mTvTip.setText(String.format(getString(R.string.string_organization_create_tip), "300000", "5"));
		}

		roomName.addTextChangedListener(new OrgNameTextWatcher(this));
		// Stops the user from dismissing the loading progress that is shown while the logo
		// uploads.
		setLoadingProgressCancelAble(false);
		notifyDismiss();
		// Clicking the invite row is handled by CreateOrgClickListener. invateTxt is bound just
		// after, so it is null before setUpViews runs.
		findViewById(R.id.invate_layout).setOnClickListener(new CreateOrgClickListener(this));
		invateTxt = (TextView) findViewById(R.id.invate_txt);
	}
	
	TextView invateTxt;
	
	final void showJoinTypeDialog(){
		AlertDialogCreator horizontalDialog = AlertDialogCreator.createOrgInvateCheckDialog(this,false, getString(R.string.string_role_check), WAYS, new JoinTypeSelectListener(this));
		horizontalDialog.showDialog();
	}

	/**
	 * Does nothing when the service instance or orgRecommendBack is null, or when the list is
	 * empty. Otherwise it passes the first entry's large file id to App.getBareFileId.
	 */
	private void notifyDismiss() {
		if (null == TalreraService.instance || null == TalreraService.instance.orgRecommendBack
				|| !(TalreraService.instance.orgRecommendBack.size() > 0))
			return;
		App.getBareFileId(TalreraService.instance.orgRecommendBack.get(0).getLargefileid());
	}

	/**
	 * Listens for the recharge package list and for logo upload success. The upload is requested
	 * from onActivityResult.
	 */
	private void registerCreateReceiver() {
		filter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
		filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// On stop the cache is released with false, and on destroy with true. Both use the same
		// tag.
		App.getApplication(this).getBitmapCache().releaseBitmaps(false, tag);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void finish() {
		try {
			// The receiver is registered again right before it is unregistered, because both
			// finish and onDestroy unregister it. Unregistering a receiver that isn't registered
			// throws, and the catch would then skip the cleanup after it.
			registerReceiver(receiver, filter);
			unregisterReceiver(receiver);
			// Clears the three message codes that may be pending on taskHandler, so none is
			// handled after the activity closes.
			taskHandler.removeMessages(0);
			taskHandler.removeMessages(1);
			taskHandler.removeMessages(2);
			if (null != processTask) {
				// Stops the timeout loop and its dialog if a task was created.
				processTask.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(this).getBitmapCache().releaseBitmaps(true, tag);
		try {
			registerReceiver(receiver, filter);
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.view_back:
			finish();
			break;
		case R.id.icon_layout:
		case R.id.imIcon:
			try {
				// getCurrentFocus can be null when no view has focus. The catch lets the picker
				// still open in that case.
				App.imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			MediaHelper.photoDetail(this, getString(R.string.enter_person_info_icon_protocol),null);
			break;
		case R.id.info_img:
			WebViewManager.getInstance().gotoPlayMeachActivity(this, 21);
			break;
		// Both create controls go through the same checks.
		case R.id.create_btn:
			checkAndConfirmCreate();
			break;
		case R.id.create:
			checkAndConfirmCreate();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Checks run in a fixed order (level, coins, name, logo), and the first one that fails shows
	 * its message and returns. Example: explevel "5" with the user at level 3 gives 5 > 3, so the
	 * error dialog shows and the coin check never runs. Both rule values are parsed straight from
	 * mOrganizationInfor.
	 */
	private void checkAndConfirmCreate(){
		final OrganizationInfor organizationInfor = TalreraService.instance.mOrganizationInfor;
		final long needCoins = Long.parseLong(organizationInfor.getNormalpricejd());
		final int levelRequire = Integer.parseInt(organizationInfor.getExplevel());
		// Stays 0 when the experience or the level string is missing, so any level requirement
		// above 0 fails.
		int currentLevel = 0;
		if (null != App.myVcard.getExperience()){
			String level = App.myVcard.getExperience().getLevel();
			if(!StringUtil.isEmpty(level)){
				currentLevel = Integer.parseInt(level);
			}
		}
		if(levelRequire > currentLevel){
            showErrorDialog(String.format(
                    getString(R.string.string_organization_create_not_info),
                    "" + levelRequire));
			return;
		}
		
		// The shortfall goes into the recharge dialog as a string.
		if(!CoinUtil.hasEnoughCombinedCoins(needCoins)){
			showNoMoneyDialog(""+CoinUtil.getCombinedShortfall(needCoins));
			return;
		}
		// editReq is set in onCreate, so this holds after creation. If it is null, the click does
		// nothing.
		if (null != editReq) {
			String editName = editReq.getName();
			String editLogo = editReq.getLogo();
			// The name is trimmed before the length check. Example: " abcde " trims to "abcde",
			// whose length 5 is over 4, so it is rejected.
			if (StringUtil.isEmpty(editName) || !(editName.trim().length() <= 4)) {// 名称不能为空,4个字符内
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_organization_create_name_too_long));
				return;
			} else if (StringUtil.isEmpty(editLogo)) {
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_organization_create_noupload_logo));
				return;
			} else {
				// The confirm dialog shows the full cost, needCoins, not the shortfall.
				showCreateConfirmDialog(""+needCoins);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Makes sure ICON_PATH exists before any crop target is saved inside it.
		File iconPath = new File(App.ICON_PATH);
		if (!iconPath.exists()) {
			iconPath.mkdirs();
		}
		// Uses MediaHelper.tmpuri as the source and keeps its file name inside ICON_PATH. Requests
		// a square 640 by 640 crop that comes back as code 7.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				if (MediaHelper.tmpuri != null) {
					Intent intent = new Intent(this, CropImage.class);
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 640);
					intent.putExtra("outputY", 640);
					intent.putExtra("return-data", false);

					String path = MediaHelper.tmpuri.getPath();
					intent.putExtra("save_path", new File(App.ICON_PATH + "/" + new File(path).getName()).getPath());
					intent.putExtra("image-path", path);
					intent.putExtra("scale", true);
					startActivityForResult(intent, 7);
				}
			}
		} else if (requestCode == 3) {
			// The crop output is named by the current time in milliseconds, so each gallery pick
			// writes to a new file.
			if (resultCode == RESULT_OK && null != data) {
				// image picked from gallery
				Uri imageFileUri = data.getData();
				if (null != imageFileUri) {
					String file = null;
					// Uses the path FileUtil finds from the uri when there is one. Otherwise it
					// falls back to the uri's own path.
					if (null != FileUtil.getFilePathByUri(imageFileUri)) {
						file = FileUtil.getFilePathByUri(imageFileUri);
					} else {
						file = imageFileUri.getPath();
					}

					Intent intent = new Intent(this, CropImage.class);
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 640);
					intent.putExtra("outputY", 640);
					intent.putExtra("return-data", false);

					File del = new File(App.ICON_PATH + "/" + System.currentTimeMillis());
					intent.putExtra("image-path", file);
					intent.putExtra("save_path", del.getPath());
					intent.putExtra("scale", true);
					startActivityForResult(intent, 7);
				}
			}
		} else if (requestCode == 7) {

			if (resultCode == RESULT_OK) {
				// CropImage sends back the saved file path as the intent's action, not as an
				// extra.
				String path = data.getAction();
				if (path != null) {
					File file = new File(path);
					if (file.exists()) {
						Photo photo = new Photo();
						photo.setPicPath(file.getAbsolutePath());
						photo.setThumbnailPath(file.getAbsolutePath());
						pendingPhoto = photo;
						// The photo is kept even when sending is disabled, but the upload
						// broadcast and the progress are only started when App.isSendDataEnable is
						// true.
						if (App.isSendDataEnable()) {
							showLoadingProgress();
							String croppedPath = file.getAbsolutePath();
							Intent intent = new Intent(Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
							intent.putExtra("path", croppedPath);
							// The name is the text after the last slash. Example:
							// "/x/icons/1700.jpg" gives "1700.jpg".
							intent.putExtra("name", croppedPath.substring(croppedPath.lastIndexOf("/") + 1, croppedPath.length()));
							sendBroadcast(intent);
						}
					}
				}
			}
		}
	};
	
	/**
	 * Returns true only if every character is an ASCII digit from 48 ('0') to 57 ('9'), checked
	 * from the end. An empty string returns true, and a null string throws.
	 */
	boolean isNumeric(String str) {
		for (int i = str.length(); --i >= 0;) {
			int chr = str.charAt(i);
			if (chr < 48 || chr > 57)
				return false;
		}
		return true;
	}

	/**
	 * fee is the coin shortfall. App.isUseNewDialog decides between the two dialog styles. The new
	 * style only sets a left-key listener.
	 */
	private void showNoMoneyDialog(String fee) {

		String strRechargeHint = String.format(getResources().getString(R.string.string_organization_create_notgold),
				"" + fee);
		if (!App.isUseNewDialog) {
			final AlertDialogUtil dialog = new AlertDialogUtil(this, false, false, getResources().getString(
					R.string.string_no_money_alert), strRechargeHint, null);
			dialog.setRightButtonName(getString(R.string.dialog_cancel));
			dialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
			dialog.setRightKeyListener(new CancelDialogClickListener(this, dialog));
			dialog.setLeftKeyListener(new OpenWalletClickListener(this, dialog));
			dialog.showDialog();
		} else {
			AlertDialogCreator wordChoiceDialog = AlertDialogCreator.createTwoButtonNormalDialog(this,false);
			wordChoiceDialog.setTitle(getString(R.string.string_no_money_alert));
			wordChoiceDialog.setMessage(strRechargeHint);
			wordChoiceDialog.setLeftKeyListener(new OrgCreateWalletCallback(this, wordChoiceDialog));
			wordChoiceDialog.showDialog();
		}
	}

    /**
     * cost is the full coin price from checkAndConfirmCreate. The left key goes to the create
     * listener of each style.
     */
    private void showCreateConfirmDialog(String cost) {
        String message = String.format(getResources().getString(
                R.string.string_organization_create_sure), cost);
        if (!App.isUseNewDialog) {
            final AlertDialogUtil confirmDialog = new AlertDialogUtil(this, false,
                    false, getResources().getString(
                            R.string.string_organization_create),
                    message, null);
            confirmDialog.setRightButtonName(getString(R.string.dialog_cancel));
            confirmDialog
                    .setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
            confirmDialog.setRightKeyListener(new DismissDialogClickListener(this, confirmDialog));
            confirmDialog.setLeftKeyListener(new CreateOrgDialogClickListener(this, confirmDialog));
            confirmDialog.showDialog();
        } else {
            AlertDialogCreator wordChoiceDialog = AlertDialogCreator.createTwoButtonNormalDialog(this,false);
            wordChoiceDialog.setTitle(getString(R.string.string_organization_create));
            wordChoiceDialog.setMessage(message);
            wordChoiceDialog.setLeftKeyListener(new CreateOrgDialogCallback(this, wordChoiceDialog));
            wordChoiceDialog.showDialog();
        }

    }

    private void showCreateSuccess(Organization org) {
        String message = String.format(getResources().getString(
                R.string.string_organization_create_success), org.getName());
        // Saves the created flag with commit, which writes to disk at once, before the dialog is
        // shown.
        App.settings.edit().putBoolean(getResources().getString(R.string.sp_key_organization_create), true).commit();
        if (!App.isUseNewDialog) {
            final AlertDialogUtil confirmDialog = new AlertDialogUtil(this, false,
                    false, getResources().getString(
                            R.string.string_organization_create_success_title),
                    message, null);
            // The old-style success dialog can't be cancelled, so the user has to press its
            // button, which is handled with the new organization.
            confirmDialog.setCancelable(false);
            confirmDialog.setLeftKeyListener(new ViewOrgAfterCreateClickListener(this, confirmDialog, org));
            confirmDialog.showDialog();
        } else {
            AlertDialogCreator wordChoiceDialog = AlertDialogCreator.createOneButtonNormalDialog(this,false);
            wordChoiceDialog.setTitle(getString(R.string.string_organization_create_success_title));
            wordChoiceDialog.setMessage(message);
            wordChoiceDialog.setCenterKeyListener(new ViewOrgAfterCreateCallback(this, wordChoiceDialog, org));
            wordChoiceDialog.showDialog();
        }
    }

    /**
     * The old style shows an empty title and a non-cancelable dialog. The new style only sets the
     * message.
     */
    private void showErrorDialog(String message) {
        if (!App.isUseNewDialog) {
            final AlertDialogUtil confirmDialog = new AlertDialogUtil(this, false,
                    false, "", message, null);
            confirmDialog.setCancelable(false);
            confirmDialog.setLeftKeyListener(new DismissDialogClickListener2(this, confirmDialog));
            confirmDialog.showDialog();
        } else {
            AlertDialogCreator wordChoiceDialog = AlertDialogCreator.createOneButtonNormalDialog(this,false);
            wordChoiceDialog.setMessage(message);
            wordChoiceDialog.showDialog();
        }
    }

	
	@Override
	public void handleGreateOrg(ALXmppEvent event) {
		super.handleGreateOrg(event);
		// Closes the upload or creation progress before either outcome shows its own message.
		dismissLoadingProgress();
		String errorCode = event.getStrData3();
		if (StringUtil.isEmpty(errorCode)) {// 创建成功
			String orgId = event.getStrData1();
			String orgName = event.getStrData2();
			Organization info = new Organization();
			info.setId(orgId);
			info.setName(orgName);
			info.setLogo(editReq.getLogo());
			info.setLargelogo(editReq.getLargelogo());
			TalreraService.instance.myOrganization = info;
			showCreateSuccess(info);
		} else {
			if (errorCode.equals("801")) {
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_organization_create_fail_801));
			} else if (errorCode.equals("802")) {
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_organization_create_fail_802));
			} else if (errorCode.equals("803")) {
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_organization_create_fail_803));
			} else if (errorCode.equals("805")) {
                ToastUtil2.getInstance().showCenterToast(
                        getString(R.string.string_organization_create_fail_805));
			}
			setResult(RESULT_CANCELED);
		}
	}
}
