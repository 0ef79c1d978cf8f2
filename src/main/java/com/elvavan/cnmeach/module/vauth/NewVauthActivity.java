/*
 * Drives the screen where the user submits a verification photo: a newly taken picture, which is
 * uploaded at once, plus a comparison photo picked from their own album. Requests go out as app
 * broadcasts, and replies come back through NewVauthReceiver. That receiver writes the uploaded
 * file ids and the upload flag straight into this activity's fields, then calls
 * refreshSubmitButton or applyVauthState. The receiver is registered in onCreate and unregistered
 * from finish. vauthedState stays at -1 until the state reply arrives, and together with
 * uploadReady and photoSelected it decides through canSubmit whether the submit button is enabled.
 */
package com.elvavan.cnmeach.module.vauth;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.android.FileUtils;
import com.elvavan.cnmeach.common.util.image.ImagePickOptions;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.album.PhotoActivity;


public class NewVauthActivity extends TitleBarActivity implements BaseActivity.TimeoutCallback {
	/**
	 * Request code for PhotoActivity; onActivityResult reacts only to results carrying it.
	 */
	public static final int SELECT_MY_PHOTO = 10011;
	/**
	 * Bare file id of the comparison photo, set from a PhotoActivity result or from the state
	 * reply, and sent as selectPhotoFileid on submit; null until one of those happens.
	 */
	private String vauthAvatarFileId;

	private String pendingFileId = "";

	private Button submitButton;
	private NetworkedCacheableImageView takePhotoImage;
	private NetworkedCacheableImageView selectPhotoImage;
	private TextView whatIsVauthView;
	private Bitmap photoBitmap;
	private Bitmap cachedBitmap;
	/**
	 * Which button was tapped last; onImagePicked uploads a picture only while this is TAKE_PHOTO.
	 */
	private SubmitVAuthStep currentStep = SubmitVAuthStep.AL_SUBMIT_VAUTH_NONE;
	/**
	 * Path of the last picture sent for upload; the receiver accepts an upload success only if its
	 * path equals this.
	 */
	String uploadedPhotoPath;
	private String photoIndex;

	/**
	 * Set true by a matching upload success and reset to false by the receiver after a submit goes
	 * through.
	 */
	boolean uploadReady = false;
	boolean photoSelected = false;

	String vauthUrl;
	String vauthSmallUrl;

	private BroadcastReceiver resultReceiver = new NewVauthReceiver(this);

	TextView firstVauthTips;

	/**
	 * -1 until the first state reply, then the value of App.myVcard.getVauthed(), compared with
	 * the three constants below.
	 */
	private int vauthedState = -1;
	private final int stateNotAuthed = 0;
	private final int stateAuthed = 1;
	private final int statePending = 2;

	private final String tag = "NewVauthActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before the receiver is registered, since replies touch submitButton and
		// the image views, and the requests in onPrepareAction come last so their replies find the
		// receiver in place.
		initViews(null);
		onPrepareData();
		onPrepareAction();

	}

	protected void initViews(View container) {
		// The tag registered here is the same key used to load images and to release bitmaps in
		// onStop and onDestroy.
		App.registerActivity(this, tag);
		addContentLayout(R.layout.new_vauth_layout);
		setCenterTextViewMessage(R.string.string_new_vauth_title);
		setSlidConfig(SligConfig.NON);
		leftUseImageButton(false);
		hideRightButton(true);
		firstVauthTips = (TextView) findViewById(R.id.first_vauth_tips);
		whatIsVauthView = (TextView) findViewById(R.id.what_is_vauth);
		whatIsVauthView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		whatIsVauthView.getPaint().setAntiAlias(true);
		submitButton = (Button) findViewById(R.id.submit);
		takePhotoImage = (NetworkedCacheableImageView) findViewById(R.id.take_photo);
		selectPhotoImage = (NetworkedCacheableImageView) findViewById(R.id.select_photo);
		whatIsVauthView.setOnClickListener(this);
		takePhotoImage.setOnClickListener(this);
		selectPhotoImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		this.findViewById(R.id.info).setOnClickListener(this);
	}

	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();

		// The state and extra-info requests go out only when sending is enabled; the progress
		// shown here is hidden by the receiver on any reply or by onTimeout.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			sendBroadcast(new Intent(
					Events.ACTION_REQUEST_V_AUTHETICATION_STATE));
			sendBroadcast(new Intent(
					Events.ACTION_REQUEST_GET_USER_EXTRA_INFOMATION));
		}
	}

	@Override
	protected void onPrepareData() {
		super.onPrepareData();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_FAIL);
		filter.addAction(Events.NOTIFY_UI_THROUGHT_V_AUTHETICATION);
		filter.addAction(Events.NOTIFY_UI_V_AUTHETICATION_STATE);
		filter.addAction(Events.NOTIFY_UI_V_AUTHETICATION_STATE);
		filter.addAction(Events.NOTIFY_UI_GET_MY_EXTRA_INFOMATION);
		registerReceiver(resultReceiver, filter);
	}

	@Override
	protected void onPrepareView() {
		super.onPrepareView();
		// finish calls this to unregister the receiver registered in onPrepareData.
		unregisterReceiver(resultReceiver);
	}

	@Override
	protected void onImagePicked(String picPath, String id) {
		super.onImagePicked(picPath, id);
		// Only a camera picture is uploaded here; a comparison photo arrives through
		// onActivityResult instead.
		switch (currentStep) {
		case AL_SUBMIT_VAUTH_TAKE_PHOTO:
			uploadIcon(picPath, id);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.take_photo:
			currentStep = SubmitVAuthStep.AL_SUBMIT_VAUTH_TAKE_PHOTO;
			takePhoto();
			break;
		case R.id.select_photo:
			currentStep = SubmitVAuthStep.AL_SUBMIT_VAUTH_SELECT_PHOTO;
			selectPhoto();
			break;
		case R.id.submit:
			currentStep = SubmitVAuthStep.AL_SUBMIT_VAUTH_SUBMIT;
			submitVauth();
			break;
		// Both the what_is_vauth link and the info view open the same web page.
		case R.id.what_is_vauth:
			WebViewManager.getInstance().gotoPlayMeachActivity(this,
					"a8");
			break;
		case R.id.info:
			WebViewManager.getInstance().gotoPlayMeachActivity(this,
					"a8");
			break;
		default:
			break;
		}
	}

	/**
	 * Releases the bitmaps cached for this screen while it is not visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		App.getApplication(this).getBitmapCache().releaseBitmaps(false, tag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(this).getBitmapCache().releaseBitmaps(true, tag);

		// Recycles the decoded preview bitmaps once the screen is gone.
		if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
		if (photoBitmap != null && !photoBitmap.isRecycled()) {
			photoBitmap.recycle();
			photoBitmap = null;
		}
	}

	@Override
	public void finish() {
		super.finish();
		cancelTimeoutEvent();

		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// so a second finish call is caught here rather than crashing.
		try {
			UmengUtils.onEvent(this, "AUTH_VIEW_OPEN_COUNT", null, null);
			onPrepareView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTimeout() {
		// Only hides the progress; no request is repeated.
		dismissLoadingProgress();
	}

	/** 处理从PhotoActivity选择的照片 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_MY_PHOTO) {
				// The extra keys must match what PhotoActivity puts, including the postion
				// spelling.
				String index = data.getStringExtra("postion");
				String fileId = data.getStringExtra("fileid");
				handlePhotoResult(index, fileId);

				pendingFileId = fileId;
			}
		}
	}

	/**
	 * 拍照处理，先为提交
	 */
	private void takePhoto() {
		UmengUtils.onEvent(this, "AUTH_VIEW_CAMERA_CLICK_COUNT", null, null);
		ImagePickOptions options = new ImagePickOptions();
		// The options ask for a picture of at most 640 by 640 without cropping, written under
		// App.ICON_PATH, which then reaches onImagePicked.
		options.setMaxWidth(640);
		options.setMaxHeight(640);
		options.setCrop(false);
		options.setOutputPath(App.ICON_PATH);
		setActivityEntry(options);
	}

	/**
	 * 选择一个标准认证照片的处理
	 */
	private void selectPhoto() {
		UmengUtils.onEvent(this, "AUTH_VIEW_CLICK_COMPARISON_COUNT",
				null, null);
		Intent intent = new Intent(this, PhotoActivity.class);
		intent.putExtra("selectMyPhoto", true);
		// Passes the current comparison file id, which is null until a photo is picked or a state
		// reply supplies one.
		intent.putExtra("selectRenZhengPicUrl", vauthAvatarFileId);
		intent.putExtra("isMyIcon", true);
		startMyActivityForResult(intent, SELECT_MY_PHOTO);
	}

	private void uploadIcon(String picUrl, String picThumb) {
		// A missing file is ignored without progress or message. The preview shows the local file
		// at once, while the upload's file ids arrive later in the receiver.
		if (FileUtils.isPathExists(picUrl)) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
			intent.putExtra("path", picUrl);
			intent.putExtra("name", picThumb);
			sendBroadcast(intent);

			// Recorded right after the broadcast so the receiver's path check can match the
			// success reply.
			uploadedPhotoPath = picUrl;
			// show upload photo
			photoBitmap = BitmapUtil.decodeBitmapFromFile(uploadedPhotoPath,
					false);
			takePhotoImage.setImageBitmap(photoBitmap);
		}
	}

	/**
	 * 提交认证信息
	 */
	private void submitVauth() {
		UmengUtils.onEvent(this, "CLICK_AUTH_VIEW_SUBMIT_COUNT", null,
				null);
		// canSubmit is checked again here because in the pending state applyVauthState enables the
		// button without consulting canSubmit.
		if (!canSubmit()) {
			showAlert(getString(R.string.string_reminder),
					getString(R.string.string_new_vauth_reauth_alert));
		} else {
			// The local card is updated before the request is broadcast, so it already marks the
			// new photo while the server's reply is outstanding.
			updateVauthPhoto();
			Intent vAuthIntent = new Intent(
					Events.ACTION_REQUEST_V_AUTHETICATION);
			vAuthIntent.putExtra("url", vauthUrl);
			vAuthIntent.putExtra("smallurl", vauthSmallUrl);
			vAuthIntent.putExtra("index", photoIndex);
			vAuthIntent.putExtra("selectPhotoFileid", vauthAvatarFileId);
			sendBroadcast(vAuthIntent);
			showLoadingProgress();
		}
	}

	private void updateVauthPhoto() {
		// Clears the mark on the previously marked photo, guarding against -1 and positions past
		// the list, then marks the photo at photoIndex. Example: old position 3 and photoIndex "1"
		// leave photo 3 unmarked and photo 1 marked, with position 1 stored.
		int getvAuthPos = App.myVcard.getvAuthPos();
		if (getvAuthPos != -1 && getvAuthPos < App.myVcard.getPhotos().size()) {
			App.myVcard.getPhotos().get(getvAuthPos).setVauth(false);
			App.myVcard.setvAuthPos(-1);
		}
		// A photoIndex that yields -1 leaves no photo marked; a position outside the list throws
		// inside the try and is caught after the old mark was already cleared.
		int newPos = NumberParseUtil.parseIntOrDefault(photoIndex, -1);
		if (newPos != -1) {
			try {
				App.myVcard.getPhotos().get(newPos).setVauth(true);
				App.myVcard.setvAuthPos(newPos);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stores the selected photo, which is sent when the authentication is submitted.
	 */
	private void handlePhotoResult(String postion, String fileid) {
		photoSelected = true;
		photoIndex = postion;
		vauthAvatarFileId = App.getBareFileId(fileid);
		loadImageInto(vauthAvatarFileId, selectPhotoImage);
		// In the pending state the button stays as applyVauthState set it.
		if (vauthedState != statePending) {
			refreshSubmitButton();
		}
	}

	final boolean refreshSubmitButton() {
		boolean canSubmit = canSubmit();
		if (canSubmit) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
		return canSubmit;
	}

	private boolean canSubmit() {
		// The pending state needs only a finished upload with both file ids; otherwise a
		// comparison photo with id and position is also required. Example: after a camera upload
		// succeeds with nothing picked, photoSelected is false, so this returns false unless the
		// state is pending.
		return vauthedState == statePending && uploadReady && hasVauthUrls()
				|| (uploadReady && photoSelected && hasVauthUrls() && hasPhotoIds());
	}

	private boolean hasVauthUrls() {
		return !TextUtils.isEmpty(vauthUrl) && !TextUtils.isEmpty(vauthSmallUrl);
	}

	private boolean hasPhotoIds() {
		return !TextUtils.isEmpty(vauthAvatarFileId)
				&& !TextUtils.isEmpty(photoIndex);
	}

	void applyVauthState(Intent resultIntent) {
		// The state is read from App.myVcard, not the intent; the intent supplies only the file
		// ids, position and comparison id. An unknown state such as -1 leaves the button and
		// clickability as they were.
		vauthedState = App.myVcard.getVauthed();
		switch (vauthedState) {
		case stateNotAuthed:
			submitButton.setText(R.string.confirm_upload);
			takePhotoImage.setClickable(true);
			selectPhotoImage.setClickable(true);
			break;
		case stateAuthed:
			submitButton.setText(R.string.String_already_authed);
			takePhotoImage.setClickable(false);
			selectPhotoImage.setClickable(false);
			break;
		case statePending:
			submitButton.setText(R.string.authetication_verify);
			photoSelected = true;
			submitButton.setEnabled(true);
			takePhotoImage.setClickable(true);
			selectPhotoImage.setClickable(true);
			submitButton
					.setBackgroundResource(R.drawable.button_default_orange_big_selector);
			break;
		default:
			break;
		}

		vauthSmallUrl = resultIntent.getStringExtra("smallurl");
		vauthUrl = resultIntent.getStringExtra("url");
		vauthAvatarFileId = resultIntent.getStringExtra("vavatar");
		photoIndex = resultIntent.getStringExtra("index");
		pendingFileId = vauthSmallUrl;
		// An empty small id falls back to the step1 placeholder, and an empty comparison id to
		// step2.
		if (StringUtil.isEmpty(vauthSmallUrl)) {
			takePhotoImage.setImageResource(R.drawable.step1);
		} else {
			loadImageInto(vauthSmallUrl, takePhotoImage);
		}
		if (StringUtil.isEmpty(vauthAvatarFileId)) {
			selectPhotoImage.setImageResource(R.drawable.step2);
		} else {
			loadImageInto(vauthAvatarFileId, selectPhotoImage);
		}
	}

	private void loadImageInto(String url, NetworkedCacheableImageView iv) {
		iv.loadImage(url, false, 10.0F, tag);
	}

	final void showAlert(String title, String text) {
		// Chooses between two dialog styles; the old one needs DialogDismissListener so its only
		// button closes it.
		if (!App.isUseNewDialog) {
			AlertDialogUtil adu = new AlertDialogUtil(this, false, false,
					title, text);
			adu.setLeftButtonName(getString(R.string.dialog_know));
			adu.setLeftKeyListener(new DialogDismissListener(this, adu));
			adu.showDialog();
		} else {
			AlertDialogCreator adc = AlertDialogCreator
					.createOneButtonNormalDialog(this, false);
			adc.setTitle(title);
			adc.setMessage(text);
			adc.showDialog();
		}
	}

	enum SubmitVAuthStep {
		AL_SUBMIT_VAUTH_NONE, AL_SUBMIT_VAUTH_SELECT_PHOTO, AL_SUBMIT_VAUTH_TAKE_PHOTO, AL_SUBMIT_VAUTH_SUBMIT
	}
}
