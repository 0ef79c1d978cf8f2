/*
 * Shows a full-size photo whose key comes from the starting intent and, only when the intent flags
 * it as the user's own avatar, shows a set-avatar button. A result for request code 1234 carries a
 * picked Photo, which is sent to CropImage for a square 640x640 crop. The crop result (request 7)
 * is displayed at once and queued for upload as a type-36 Message broadcast. handleUploadAvatar
 * then closes the screen with an is_ok result when the response code is 0. uploadReceiver is
 * registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.magicimageview.MagicImageView;
import com.elvavan.cnmeach.module.album.CropImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;

import net.dalrira.Message;
import net.dalrira.Photo;
import net.calnovan.ALXmppEvent;

public class PreviewAvatorActivity extends BaseActivity {

	MagicImageView previewImage;
	private Button setAvatorButton;
	private RelativeLayout rootLayout;
	private Photo photo;
	private String imageBigUrl;
	int position = 0;
	private boolean isMyAvatar = false;

	private String activityTag = "PreviewAvatorActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, activityTag);
		setContentView(R.layout.activity_preview_avator);
		// imageBigUrl is appended to getDownloadUrl(false) below, so it must be a key relative to
		// that base, not a full URL.
		imageBigUrl = getIntent().getStringExtra("imageBigUrl");
		isMyAvatar = getIntent().getBooleanExtra("isMyAvatar", false);

		previewImage = (MagicImageView) findViewById(R.id.imageView);
		// Caches on disc but not in memory, and decodes with power-of-two sampling in RGB_565 to
		// keep the large bitmap's memory low; marmot_empty shows while loading and for an empty
		// URI.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.albums_failure_picture)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.showImageOnLoading(R.drawable.marmot_empty)
				.showImageForEmptyUri(R.drawable.marmot_empty)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(100, false, true, false))
				.build();

		previewImage.setBackgroundResource(0);
		ImageLoader.getInstance().displayImage(
				getDownloadUrl(false) + imageBigUrl, previewImage, options,
				new AvatarImageLoadingListener(this));

		LogUtil2.d("upPhoto--预览时图片链接--" + getDownloadUrl(false) + imageBigUrl);
		setAvatorButton = (Button) findViewById(R.id.set_avator);
		setAvatorButton.setOnClickListener(new AvatarPickClickListener(this));

		// The click listener is attached in both cases, but a GONE button cannot be tapped, so
		// only the own-avatar preview can start the pick flow.
		if (isMyAvatar) {
			setAvatorButton.setVisibility(View.VISIBLE);
		} else {
			setAvatorButton.setVisibility(View.GONE);
		}

		rootLayout = (RelativeLayout) findViewById(R.id.root);
		rootLayout.setOnClickListener(new CloseClickListener(this));
		previewImage.setOnViewTapListener(new ImageTapFinishListener(this));
		// uploadReceiver is already non-null here because field initializers run during
		// construction, before onCreate.
		IntentFilter uploadIconIntent = new IntentFilter(
				Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
		registerReceiver(uploadReceiver, uploadIconIntent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(uploadReceiver);
	}

	private BroadcastReceiver uploadReceiver = new AvatarUpdateReceiver(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// a photo was picked: open it in the cropper
			if (requestCode == 1234) {
				// CropImage is asked for a 1:1 crop scaled to 640x640, with return-data false.
				Intent albumIntent = new Intent(PreviewAvatorActivity.this,
						CropImage.class);
				albumIntent.putExtra("aspectX", 1);
				albumIntent.putExtra("aspectY", 1);
				albumIntent.putExtra("outputX", 640);
				albumIntent.putExtra("outputY", 640);
				albumIntent.putExtra("return-data", false);

				// The picked photo's file id serves as both the local file name and the download
				// key: an id of abc gives save_path App.ICON_PATH + "/abc" and a URL of
				// getDownloadUrl(false) + "abc".
				photo = (Photo) data.getSerializableExtra("photo");
				position = data.getIntExtra("position", 0);

				File imageFile = new File(App.ICON_PATH + "/"
						+ photo.getPicFileid());
				String imagePath = imageFile.getPath();
				albumIntent.putExtra("save_path", imagePath);
				albumIntent.putExtra("image-path", "");
				albumIntent.putExtra("scale", true);

				String imageDownloadUrl = getDownloadUrl(false) + photo.getPicFileid();
				albumIntent.putExtra("isBitmapFromNet", true);
				albumIntent.putExtra("imageDownloadUrl", imageDownloadUrl);
				LogUtil2.d("照片--下载--" + imageDownloadUrl);
				// Request code 7 sends the crop result to the else branch of this method.
				startActivityForResult(albumIntent, 7);

			} else if (requestCode == 7) {
				// the cropper returns the cropped file path as the action
				Uri uri = Uri.fromFile(new File(data.getAction()));
				// The cropped file is shown before the upload finishes.
				previewImage.setImageURI(uri);
				uploadImageFile(data.getAction());
			}
		}
	}
	
	/**
	 * Broadcasts the new large and small avatar paths, with schemekey under the picIndex extra.
	 */
	final void broadcastAvatarUpdate(String bigAvatorPath, String smallAvatorPath,String schemekey) {
		Intent i = new Intent("talrera_molove_cn_notify_ui_upload_avatar_success");
		i.putExtra("largeAvatar", bigAvatorPath);
		i.putExtra("smallAvatar", smallAvatorPath);
		i.putExtra("picIndex", schemekey);
		sendBroadcast(i);
	}

	/**
	 * A null path does nothing and a missing file shows a toast. If App.isSendDataEnable() is
	 * false, nothing is sent and no progress is shown.
	 */
	private void uploadImageFile(String uploadPath) {
		if (uploadPath != null) {
			if (new File(uploadPath).exists()) {
				if (App.isSendDataEnable()) {
					// Takes the text after the last slash as the file name, e.g. /a/b/abc.jpg
					// gives abc.jpg; a path with no slash gives the whole string.
					String fname = uploadPath.substring(
							uploadPath.lastIndexOf("/") + 1, uploadPath.length());
					sendUploadMessage(uploadPath, fname);
					Photo mPhoto = new Photo();
					mPhoto.setThumbnailPath(uploadPath);
					mPhoto.setPicPath(uploadPath);
					showLoadingProgress();
				}
			} else {
				ToastUtil2.getInstance().showCenterLayoutToast(getString(
								R.string.string_upload_image_path_failed));
			}
		}
	}

	/**
	 * If App.isNetAviable() is false, no message is broadcast.
	 */
	private void sendUploadMessage(String uri, String name) {
		if (App.isNetAviable()) {
			Message msg = new Message();
			msg.setType(36);
			msg.setFilePath(uri);
			msg.setFileName(name);

			// The message goes out as an app-wide broadcast through App.ctx, not by a direct call.
			Intent sendIntent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
			sendIntent.putExtra("msg", msg);
			App.ctx.sendBroadcast(sendIntent);
		}
	}

	@Override
	public void handleUploadAvatar(ALXmppEvent evt) {
		super.handleUploadAvatar(evt);

		// Any non-zero response code leaves the screen open and sets no result.
		if (evt.getResponseCode() == 0) {
			LogUtil2.d("头像设置成功");
			Intent i = new Intent();
			i.putExtra("is_ok", true);
			setResult(RESULT_OK, i);

			finish();
		}

	}



}
