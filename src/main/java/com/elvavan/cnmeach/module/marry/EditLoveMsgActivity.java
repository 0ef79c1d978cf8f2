/*
 * Lets the user compose a love message from text, one cropped photo, or both, and hands it off by
 * broadcast. A picture comes from the camera or the album and then goes through CropImage at a 1:1
 * ratio and 640x640 output. The crop result is previewed and its path kept in picPath. On commit,
 * a message without a picture is broadcast at once. When there is a picture, an upload request is
 * broadcast instead. The send and upload results come back through the two receivers registered in
 * onCreate, which are unregistered on finish.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.SmileLayoutInitUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.ALEditText;
import com.elvavan.cnmeach.module.album.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class EditLoveMsgActivity extends BaseActivity implements
		View.OnClickListener, ALEditText.AlEditTextListener {
	TextView wordCountView;
	LinearLayout mediaLayout;
	ALEditText mainInfoEdit;

	SmileLayoutInitUtil smileLayoutUtil;

	private final String tag = "EditLoveMsgActivity";
	private TextView titleView;

	private ImageView takePhotosView;
	private ImageView choicePhotosView;
	private ImageView previewPhotosView;
	ImageButton smileButton;

	boolean isActive = true;
	boolean isBusy = false;

	/**
	 * Both receivers are given this activity. They are registered in onCreate and unregistered in
	 * finish and myNoTranstionFinish.
	 */
	BroadcastReceiver sendResultReceiver = new EditLoveMsgResultReceiver(this);
	BroadcastReceiver uploadIconReceiver = new EditLoveMsgFileReceiver(this);

	/**
	 * Sent as the picture value when no local picture was chosen. No method in this class assigns
	 * it, so it stays empty here.
	 */
	String picUrl = "";
	/**
	 * Path of the cropped picture. It is empty until a crop succeeds, and onClick uses it to
	 * choose between sending directly and uploading first.
	 */
	private String picPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		setContentRes(R.layout.edit_love_msg);
		// The background drawable must be created before setBackground below uses it.
		loadBitmapDrawable();
		registerSendResultReceiver();
		registerUploadIconReceiver();
		setBackground(R.id.parents, background);

		findViewById(R.id.view_back).setOnClickListener(this);
		findViewById(R.id.view_commit).setOnClickListener(this);

		bindViews();
	}

	private void registerSendResultReceiver() {
		// result of the send love message request
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_SEND_LOVE_MSG_RESULT);
		registerReceiver(sendResultReceiver, filter);
	}

	private void registerUploadIconReceiver() {
		// result of the picture upload
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
		registerReceiver(uploadIconReceiver, filter);
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		background = BitmapUtil.createBitmapDrawable(R.drawable.sworn_zone_bg);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(background);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// On stop, the cache recycles this activity's bitmaps (keyed by tag) with false. onDestroy
		// calls it again with true.
		App.getApplication(this).getBitmapCache().recycleBitmaps(false, tag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyBitmapDrawable();
		App.getApplication(this).getBitmapCache().recycleBitmaps(true, tag);
	}

	private void bindViews() {
		// scroll
		showById(R.id.main_scroll_view);

		titleView = (TextView) this.findViewById(R.id.title);
		String desc = this.getString(R.string.string_send_love_msg);
		titleView.setText(desc);

		mainInfoEdit = (ALEditText) findViewById(R.id.main_info);
		mainInfoEdit.setAlEditTextEventListener(this);
		wordCountView = (TextView) findViewById(R.id.word_count);
		initTextWatcher();

		// take photos
		takePhotosView = (ImageView) findViewById(R.id.take_photos);
		// choice photos
		choicePhotosView = (ImageView) findViewById(R.id.choice_photos);

		setTakePhotosListener();
		setChoicePhotosListener();

		smileLayoutUtil = new SmileLayoutInitUtil();

		// preview photos
		previewPhotosView = (ImageView) findViewById(R.id.preview_photos);

		// media layout
		mediaLayout = (LinearLayout) findViewById(R.id.media_layout);
		mediaLayout.setVisibility(View.VISIBLE);
		
		// The preview stays hidden until a crop result arrives in onActivityResult.
		invisibleView(previewPhotosView);

		// smile
		smileButton = (ImageButton) findViewById(R.id.chat_simle);
		setSmileClickListener();

	}

	private void setSmileClickListener() {
		smileButton.setOnClickListener(new SmileToggleListener(this));
	}

	private void setTakePhotosListener() {
		setViewOnclickListener(R.id.take_photos, new TakePhotosClickListener(
				this));
	}

	private void setChoicePhotosListener() {
		setViewOnclickListener(R.id.choice_photos,
				new ChoicePhotosClickListener(this));
	}

	private void initTextWatcher() {
		mainInfoEdit.addTextChangedListener(new TextLimitWatcher(this));
	}

	@Override
	public void finish() {
		super.finish();
		App.unregisterActivity(this);
		// Clears the edit listener so cut, copy and paste no longer call back into this finished
		// activity.
		mainInfoEdit.setAlEditTextEventListener(null);
		if (sendResultReceiver != null)
			unregisterReceiver(sendResultReceiver);
		if (uploadIconReceiver != null)
			unregisterReceiver(uploadIconReceiver);
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		App.unregisterActivity(this);
		mainInfoEdit.setAlEditTextEventListener(null);
		if (sendResultReceiver != null)
			unregisterReceiver(sendResultReceiver);
		if (uploadIconReceiver != null)
			unregisterReceiver(uploadIconReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.view_commit:
			String txt = mainInfoEdit.getText().toString();
			// A message needs text, a picture, or both. With neither, the user gets a toast and
			// nothing is sent.
			if (TextUtils.isEmpty(txt) && TextUtils.isEmpty(picPath)) 
			{
				ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_pic_and_txt_must_have)); 
				return;	
			}

			// Without a picture the text is sent now. Otherwise the picture is uploaded first.
			if (TextUtils.isEmpty(picPath))
				this.sendLoveMsg(txt, picUrl);
			else
				this.uploadPicture(picPath);
			break;

		default:
			break;
		}
	}

	// ---------------------text
	// change---------------------------------------------
	@Override
	public void onTextCut() {

	}

	@Override
	public void onTextPaste() {
		// Re-parses the whole text so smiley codes that were pasted in show as smileys. setText
		// resets the cursor, so it is then moved back to the end.
		CharSequence sp = App.smileyUtil.parseSmiley(mainInfoEdit.getText());
		mainInfoEdit.setText(sp);
		mainInfoEdit.setSelection(mainInfoEdit.getText().toString().length());
	}

	@Override
	public void onTextCopy() {

	}

	// ------------------For Data From Camera Or Album
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Makes sure the crop output directory exists before either crop is launched.
		File f = new File(App.ICON_PATH);
		if (!f.exists()) {
			f.mkdirs();
		}

		// camera
		if (requestCode == MediaHelper.REQUEST_TAKE_PHOTO) {
			if (resultCode == RESULT_OK) {
				// The camera writes to the URI held in MediaHelper.tmpuri. If it is null, no crop
				// is started.
				Uri tmpuri = MediaHelper.tmpuri;
				if (tmpuri != null) {
					Intent i = new Intent(this, CropImage.class);
					i.putExtra("aspectX", 1);
					i.putExtra("aspectY", 1);

					i.putExtra("outputX", 640);
					i.putExtra("outputY", 640);
					i.putExtra("return-data", false);
					String filePath = tmpuri.getPath();
					File file = new File(filePath);
					// The crop output keeps the camera file's name inside ICON_PATH. For example,
					// a camera file IMG.jpg is saved as ICON_PATH/IMG.jpg.
					i.putExtra("save_path", new File(App.ICON_PATH + "/"
							+ (file.getName()) + "").getPath());
					i.putExtra("image-path", filePath);

					i.putExtra("scale", true);
					startActivityForResult(i, 7);
				}
			}
			return;
		}

		// album
		if (requestCode == MediaHelper.REQUEST_SELECT_PICTURE) {
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					String filePath;
					// Uses the path FileUtil resolves from the URI when there is one, and falls
					// back to the URI's own path.
					if (FileUtil.getFilePathByUri(uri) != null) {
						filePath = FileUtil.getFilePathByUri(uri);
					} else {
						filePath = uri.getPath();
					}

					Intent i = new Intent(this, CropImage.class);
					i.putExtra("aspectX", 1);
					i.putExtra("aspectY", 1);

					i.putExtra("outputX", 640);
					i.putExtra("outputY", 640);
					i.putExtra("return-data", false);
					// The saved file is named after the current time in milliseconds times three,
					// with no extension. For example, 1000 ms gives ICON_PATH/3000.
					File file = new File(App.ICON_PATH + "/"
							+ (System.currentTimeMillis() * 3) + "");
					i.putExtra("image-path", filePath);
					i.putExtra("save_path", file.getPath());
					i.putExtra("scale", true);
					startActivityForResult(i, 7);
				}
			}
			return;
		}

		// cropped picture
		if (requestCode == 7) {
			if (resultCode == RESULT_OK) {
				// The crop screen returns the saved file path in the intent's action. The preview
				// is shown only if that file exists.
				String fn = data.getAction();
				if (fn != null) {
					File file = new File(fn);
					if (file.exists()) {
						showView(previewPhotosView);             
						previewPhotosView.setImageBitmap(decodeBitmap(fn));
						picPath = fn;
					}
				}
			}
			return;
		}

	}// onActivityResult

	/**
	 * Decodes the whole file at full size. It returns null if the file can't be opened.
	 */
	public static Bitmap decodeBitmap(String path) {
		Bitmap bitmap = null;

		try {
			bitmap = BitmapFactory.decodeStream(new FileInputStream(path));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Positions below the length of smilenames pick a name from that list. Higher positions become
	 * numbered codes padded to two digits. With 50 names, position 53 gives "{03}" and position 62
	 * gives "{12}". Insertion only happens below 997 characters, and the smiley goes at the
	 * cursor.
	 */
	final void insertSmiley(int position) {
		int len = this.mainInfoEdit.getText().length();
		if (len < 997) // leave room for a smiley code within the length limit
		{
			String res = null;
			if (position < SmileLayoutInitUtil.smilenames.length) {
				res = SmileLayoutInitUtil.smilenames[position];
			} else {
				if (position - SmileLayoutInitUtil.smilenames.length < 10) {
					res = "{0"
							+ (position - SmileLayoutInitUtil.smilenames.length)
							+ "}";
				} else {
					res = "{"
							+ (position - SmileLayoutInitUtil.smilenames.length)
							+ "}";
				}
			}

			CharSequence smiley = App.smileyUtil.parseSmiley(res);
			mainInfoEdit
					.getText()
					.insert(mainInfoEdit.getSelectionStart(),
							smiley);
		}
	}

	/**
	 * Checks again for empty text and picture, so a call with both empty only shows the toast.
	 * When sending is enabled, it shows progress, broadcasts txt and pic, and sets
	 * LoveHomeActivity.resumeFromEdit.
	 */
	void sendLoveMsg(String txt, String appImage) {

		if (TextUtils.isEmpty(txt) && TextUtils.isEmpty(appImage)) 
		{
			ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_pic_and_txt_must_have)); 
				return;
		}
		
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_SEND_LOVE_MSG);
			intent.putExtra("txt", txt);
			intent.putExtra("pic", appImage);
			sendBroadcast(intent);
			LoveHomeActivity.resumeFromEdit = true;
		}
	}

	/**
	 * The upload name is the part after the last slash, so /a/b/c.jpg gives c.jpg. With no slash,
	 * lastIndexOf returns -1 and the whole path is used.
	 */
	private void uploadPicture(String filePath) {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent(
					Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
			intent.putExtra("path", filePath);
			intent.putExtra(
					"name",
					filePath.substring(filePath.lastIndexOf("/") + 1,
							filePath.length()));
			sendBroadcast(intent);
			showLoadingProgress();
		}
	}

}
