/*
 * Shows a grid of photos, either the signed-in user's own album (the "isMyIcon" extra) or another
 * user's album passed as the "user" extra, and for the own album lets the user add, replace,
 * delete or move photos to the front. onCreate reads the intent extras, builds the views and
 * adapter and registers three broadcast receivers. onResume then asks for the photo list and a
 * verification state over broadcasts, and the receivers call back into refreshPhotoList or
 * refreshAfterUpload. Camera and gallery results return through onActivityResult, which resizes,
 * rotates and saves the image under App.IMAGE_PATH and hands the file to uploadPhoto. The photos
 * list, App.myVcard and the static instance are shared between these steps, and finish unregisters
 * the receivers and clears instance.
 */
package com.elvavan.cnmeach.module.album;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.PhotoLimitUtils;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UserLevelUtils;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.dalrira.Photo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

/**
 * 照片列表
 */
public class PhotoActivity extends TitleBarActivity {

	/**
	 * Set in onCreate and cleared in finish, so other code can reach the open screen; it is null
	 * whenever no such screen is open.
	 */
	public static PhotoActivity instance;
	/**
	 * True from onCreate until finish has run.
	 */
	private static boolean isForeground = false;
	PhotoAdapter photoAdapter;
	private final String logTag2 = PhotoActivity.class.getSimpleName();
	private RelativeLayout bottomView;
	private TextView photosTypeView;
	private TextView currentNumView;
	private TextView totalNumView;
	private RelativeLayout addButton;
	private ImageButton finishButton;
	private TextView titleText;

	private ImageView messageHintView2;

	/**
	 * Chooses between the own-album path (copied from App.myVcard) and the other-user path (taken
	 * from user) across the whole class.
	 */
	boolean isMyPhotos = false;

	/**
	 * Backs the adapter. For the own album it is a separate list filled with the vcard's Photo
	 * objects. For another user it is reassigned to the list user.getPhotos() returns.
	 */
	ArrayList<Photo> photos = new ArrayList<Photo>();

	RelativeLayout bottomLayout;
	private TextView takePhotoView;
	private TextView fromAlbumView;
	private TextView cancelView;
	private GridView gridView;
	/**
	 * Number shown in the counter. It starts from getNumofPic of the vcard and is written back to
	 * the vcard by refreshAfterUpload.
	 */
	int photoCount;
	private int maxPhotoCount;
	User user = new User();
	private final int albumLimit = 20;
	/**
	 * Starts at albumLimit (20). For the own album, onStart and refreshData overwrite it with the
	 * level width, and onAddPhotoClick compares the photo count against it.
	 */
	int albumMaxCount = albumLimit;
	/**
	 * When set, refreshPhotoList matches photos against authPicUrl instead of App.myVathusPicUrl
	 * in status 2.
	 */
	boolean selectMyPhotoFlag = false;
	boolean longClickFlag = false;
	// 从个人信息界面设置头像
	boolean fromSettingAvatar = false;
	boolean unusedFlag = false;
	private String currentPageKey = "CURRENT_PAGE_KEY";
	boolean photoChanged = false;
	/**
	 * Holds a Photo built by uploadPhoto for the file just sent, with both its thumbnail and
	 * picture paths set to that local file.
	 */
	Photo pendingPhoto;
	/**
	 * Only when this is true does refreshAfterUpload broadcast the upload request, update the
	 * vcard count and show the success toast.
	 */
	boolean hasUploaded = false;
	/**
	 * The three receivers are registered together in registerEventReceiver and unregistered
	 * together in finish.
	 */
	private BroadcastReceiver deleteIconReceiver = new DeleteSuccessReceiver(this);

	private BroadcastReceiver infoUpdateReceiver = new PhotoEventReceiver(this);

	private BroadcastReceiver uploadIconReceiver = new AvatarUploadReceiver(this);
	/**
	 * Taken from the "selectRenZhengPicUrl" extra; it is null when the extra is absent, which
	 * TextUtils.isEmpty treats as empty.
	 */
	private String authPicUrl = "";
	View.OnClickListener photoClickListener = new PhotoClickListener(this);

	/**
	 * Reads the extras before initViews, because initViews branches on isMyPhotos and reads user.
	 * Receivers are registered only after the views and adapter exist, so a callback never finds
	 * them missing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, PhotoActivity.this.getClass().getName());

		fromSettingAvatar = this.getIntent().getBooleanExtra(
				"isFromSettingAvator", false);

		selectMyPhotoFlag = this.getIntent().getBooleanExtra("selectMyPhoto",
				false);

		authPicUrl = this.getIntent().getStringExtra("selectRenZhengPicUrl");

		isMyPhotos = this.getIntent().getBooleanExtra("isMyIcon", false);
		user = (User) this.getIntent().getSerializableExtra("user");
		isForeground = true;
		instance = this;
		initViews();
		bindClickListeners();
		registerEventReceiver();
		if (isMyPhotos) {
			showAddButton();
		}

	}

	/**
	 * Runs refreshData on every return to the screen, so the list is reloaded after the camera,
	 * gallery or large-photo screen closes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setBackView(findViewById(R.id.view_back));
		refreshData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isMyPhotos) {
			// Recomputes the own album's capacity from the current level width each time the
			// screen starts.
			albumMaxCount = UserLevelUtils.getLevelWidth(App.myVcard);
		}
	}

	/**
	 * Each unregister call has its own try, so an exception from one (unregisterReceiver throws
	 * for a receiver that is not registered) does not skip the others.
	 */
	@Override
	public void finish() {

		try {
			unregisterReceiver(infoUpdateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			unregisterReceiver(uploadIconReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			unregisterReceiver(deleteIconReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		instance = null;
		super.finish();
		// Cleared only after super.finish has returned.
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Recycles cached bitmaps stored under the tag "PhotoActivity", the same string
		// refreshPhotoList gives the adapter through setRecyleTag.
		App.getApplication(PhotoActivity.this).getBitmapCache()
				.recycleBitmaps(false, "PhotoActivity");
	}

	/**
	 * Handles the two picking flows started from this screen. Both produce a saved file and end in
	 * uploadPhoto. Any other request code, or a result that is not RESULT_OK, is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (MediaHelper.REQUEST_TAKE_PHOTO == requestCode
				&& resultCode == Activity.RESULT_OK) {
			// The camera writes to MediaHelper.tmpuri, so the image is read from there and not
			// from the returned intent.
			Uri uri = MediaHelper.tmpuri;
			if (uri != null) {
				String path = uri.getPath();

				// The target box is 640 wide by 480 high. A picture smaller than the box gets 0
				// and 0. A portrait one gets the box swapped: for example, a 3000x4000 photo has
				// widthFirst false, so it is resized with width 480 and height 640.
				int newHeight = 480;
				int newWidth = 640;

				boolean widthFirst = BitmapUtil.isBitmapWidthGreaterThanHeight(
						path);

				if (BitmapUtil.isBitmapSmallerThanRequest(path, newHeight,
						newWidth)) {
					newWidth = 0;
					newHeight = 0;
				} else {
					if (!widthFirst) {
						int tempHeight = newWidth;
						newWidth = newHeight;
						newHeight = tempHeight;
					}
				}

				Bitmap photoBitmap = BitmapUtil.getResizeBitmap(path, newWidth,
						newHeight);
				// A capture that does not decode ends silently, as in the gallery branch.
				if (photoBitmap == null) {
					return;
				}

				// Turns the bitmap by the EXIF orientation before saving; the rotated copy
				// replaces the resized bitmap.
				int rotate = getExifRotation(path);
				if (rotate != 0) {
					Matrix matrix = new Matrix();
					matrix.preRotate(rotate);
					photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
							photoBitmap.getWidth(), photoBitmap.getHeight(),
							matrix, true);
				}

				// Creates the image directory first so that compressBitmap has somewhere to write.
				File targetFile = new File(App.IMAGE_PATH + "/");
				if (!targetFile.exists()) {
					targetFile.mkdirs();
				}

				// The saved copy is named after the captured file, inside App.IMAGE_PATH.
				targetFile = new File(App.IMAGE_PATH + "/"
						+ (new File(path)).getName());

				BitmapUtil.compressBitmap(PhotoActivity.this, photoBitmap,
						Uri.fromFile(targetFile));

				// compareRes is 80, or 60 on screens narrower than 480. realRes is the smaller of
				// that and the bitmap height, so the block below runs only when the height exceeds
				// compareRes: a height of 640 runs it, a height of 50 gives realRes 50 and skips
				// it.
				int compareRes = 80;
				if (App.screen_width < 480) {
					compareRes = 60;
				}
				int realRes = compareRes;
				if (photoBitmap.getHeight() <= compareRes) {
					realRes = photoBitmap.getHeight();
				}
				if (photoBitmap.getHeight() > realRes) {
					try {
						Matrix scaleMatrix = new Matrix();
						// The scaled bitmap built here is not kept; only the file written by
						// compressBitmap is used by uploadPhoto.
						scaleMatrix.postScale(0.3f, 0.3f);
						Bitmap.createBitmap(photoBitmap, 0, 0,
								photoBitmap.getWidth(), photoBitmap.getHeight(),
								scaleMatrix, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				uploadPhoto(targetFile.getPath());
			}
		} else if (requestCode == MediaHelper.REQUEST_SELECT_PICTURE
				&& resultCode == Activity.RESULT_OK) {

			int newHeight = 480;
			int newWidth = 640;

			// A gallery result without an intent ends the flow with no message.
			if (data == null) {
				return;
			} else {
				Uri uri = data.getData();
				if (uri != null) {

					// Falls back to the raw URI path when FileUtil cannot resolve one.
					String path = FileUtil.getFilePathByUri(uri);

					if (path == null) {
						path = uri.getPath();
					}

					File checkFile = FileUtil.getFileByPath(path);
					// A missing or zero-length file stops the pick with a "file does not exist"
					// toast.
					if (checkFile == null || checkFile.length() <= 0) {
						ToastUtil
								.showToast(getString(R.string.string_file_no_exist));
						return;
					}

					String type = FileUtil.getMIMEType(checkFile);

					if (!type.endsWith("image/*")) {
						ToastUtil
								.showToast(getString(R.string.string_file_format_error));
						return;
					}

					File file = new File(App.IMAGE_PATH + "/");
					if (!file.exists()) {
						file.mkdirs();
					}

					// The copy is named by the current millisecond time doubled: a time of 1000 ms
					// gives the name 2000. Its name is therefore unrelated to the source file.
					file = new File(App.IMAGE_PATH + "/"
							+ (System.currentTimeMillis() * 2));

					boolean widthFirst = BitmapUtil
							.isBitmapWidthGreaterThanHeight(path);
					if (BitmapUtil.isBitmapSmallerThanRequest(path, newHeight,
							newWidth)) {
						newWidth = 0;
						newHeight = 0;
					} else {
						if (!widthFirst) {
							int tempHeight = newWidth;
							newWidth = newHeight;
							newHeight = tempHeight;
						}
					}

					Bitmap bitmap = BitmapUtil.getResizeBitmap(path, newWidth,
							newHeight);

					if (bitmap != null) {
						// Rotation and writing happen only when no file with that name already
						// exists. If one does, that existing file is what gets uploaded.
						if (!file.exists()) {

							int rotate = getExifRotation(path);
							if (rotate != 0) {
								Matrix matrix = new Matrix();
								matrix.preRotate(rotate);
								bitmap = Bitmap.createBitmap(bitmap, 0, 0,
										bitmap.getWidth(), bitmap.getHeight(),
										matrix, true);
							}

							BitmapUtil.compressBitmap(PhotoActivity.this,
									bitmap, Uri.fromFile(file));

						}

						int compareRes = 80;
						if (App.screen_width < 480) {
							compareRes = 60;
						}
						int realRes = compareRes;
						if (bitmap.getHeight() <= compareRes) {
							realRes = bitmap.getHeight();
						}
						if (bitmap.getHeight() > realRes) {
							try {
								Matrix scaleMatrix = new Matrix();
								scaleMatrix.postScale(0.3f, 0.3f);
								Bitmap.createBitmap(bitmap, 0, 0,
										bitmap.getWidth(), bitmap.getHeight(),
										scaleMatrix, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// uploadPhoto runs only if decoding gave a bitmap; a null bitmap ends the
						// pick silently.
						uploadPhoto(file.getPath());
					}
				}
			}
		}
	}

	/**
	 * Does nothing without a network. Otherwise it wraps the path and name in a Message of type 36
	 * and broadcasts it under ACTION_REQUEST_SEND_MESSAGE with the "msg" extra.
	 */
	private void sendPhotoMessage(String filePath, String fileName) {
		if (App.isNetAviable()) {
			net.dalrira.Message _msg = new net.dalrira.Message();
			_msg.setType(36);
			_msg.setFilePath(filePath);
			_msg.setFileName(fileName);

			Intent intent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
			intent.putExtra("msg", _msg);

			App.ctx.sendBroadcast(intent);
		}
	}

	/**
	 * A null path is ignored, and a missing file shows a toast. When App.isSendDataEnable is
	 * false, nothing is sent and no message appears. The file name is the text after the last
	 * slash: "/a/b/123" gives "123", and a path without a slash gives the whole path because
	 * lastIndexOf returns -1.
	 */
	private void uploadPhoto(final String photoPath) {
		if (photoPath != null) {
			if (new File(photoPath).exists()) {
				if (App.isSendDataEnable()) {
					sendPhotoMessage(
							photoPath,
							photoPath.substring(
									photoPath.lastIndexOf("/") + 1,
									photoPath.length()));
					Photo photo = new Photo();
					photo.setThumbnailPath(photoPath);
					photo.setPicPath(photoPath);
					pendingPhoto = photo;
					// Shows the progress indicator; nothing in this method hides it again.
					showLoadingProgress();
				}
			} else {
				ToastUtil2
						.getInstance()
						.showCenterLayoutToast(
								getString(R.string.string_upload_image_path_failed));
			}

		}
	}

	/**
	 * One receiver handles the eleven info and list actions. The upload-success and delete-success
	 * actions each get their own receiver.
	 */
	private void registerEventReceiver() {
		IntentFilter updateFilter = new IntentFilter(
				Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		updateFilter.addAction(Events.NOTIFY_UI_GET_USER_PRAISE_LIST);
		updateFilter.addAction(Events.NOTIFY_UI_THE_DOWNLOAD_VOICE_FILE_RESULT);
		updateFilter.addAction(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE);
		updateFilter.addAction(Events.NOTIFY_UI_USER_GIVE_GIFTS);
		updateFilter.addAction(Events.NOTIFY_UI_RECEIVE_NEW_PRAISE);
		updateFilter.addAction(Events.NOTIFY_UI_GET_MY_INFOMATION);
		updateFilter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
		updateFilter
				.addAction(Events.NOTIFY_UI_UPLOAD_MY_INFOMATION_SUCCESS);

		updateFilter.addAction(Events.NOTIFY_UI_GET_USER_PHOTO_LIST);
		updateFilter.addAction(Events.NOTIFY_UI_V_AUTHETICATION_STATE);
		this.registerReceiver(infoUpdateReceiver, updateFilter);

		IntentFilter uploadFilter = new IntentFilter(
				Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
		this.registerReceiver(uploadIconReceiver, uploadFilter);

		IntentFilter deleteFilter = new IntentFilter(
				Events.NOTIFY_UI_DELETE_ICON_SUCCESS);
		this.registerReceiver(deleteIconReceiver, deleteFilter);
	}

	/**
	 * When hasUploaded is set, asks for a photo upload sync, stores photoCount as the vcard's
	 * picture count and shows a toast. It always refreshes the list afterwards and does not reset
	 * hasUploaded.
	 */
	final void refreshAfterUpload() {
		if (hasUploaded) {
			LogUtil2.print("----修改前" + photoCount);
			sendBroadcast(new Intent(
					Events.ACTION_REQUEST_UPLOAD_MY_PHOTOS));
			App.myVcard.setNumofPic(photoCount);

			LogUtil2.print("----修改后" + App.myVcard.getPhotos().size());
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getResources().getString(R.string.up_photo_success));
		}
		refreshPhotoList();
	}

	private void initViews() {
		// The layout must be set first, because every findViewById below depends on it.
		setContentView(R.layout.photo_layout);
		leftUseImageButton(false);
		hideTitleBar();
		titleText = (TextView) findViewById(R.id.text);

		messageHintView2 = (ImageView) findViewById(R.id.iv_message_hint);

		if (isMyPhotos) {
			// The own album copies the vcard's photos into the local list. Its adapter is told
			// whether getVauthed equals 1.
			photos.addAll(App.myVcard.getPhotos());

			photoAdapter = new PhotoAdapter(photos, isMyPhotos, this,
					App.myVcard.getVauthed() == 1);
		} else if (user != null) {
			photos = user.getPhotos();
			photoAdapter = new PhotoAdapter(photos, false, this,
					user.getVauthed() == 1);
		}

		gridView = (GridView) findViewById(R.id.gridview);
		bottomView = (RelativeLayout) findViewById(R.id.bottom_view);
		finishButton = (ImageButton) findViewById(R.id.bt_finish);

		finishButton.setVisibility(View.GONE);

		gridView.setAdapter(photoAdapter);
		this.findViewById(R.id.view_back).setOnClickListener(this);
		gridView.setOnItemClickListener(new AlbumPhotoItemClickListener(this));

		photosTypeView = (TextView) findViewById(R.id.photos_type);
		currentNumView = (TextView) findViewById(R.id.photos_current_num);
		totalNumView = (TextView) findViewById(R.id.photos_num);

		bottomLayout = (RelativeLayout) findViewById(R.id.rl_layout_bottom_1);
		takePhotoView = (TextView) findViewById(R.id.tv_takePhoto);
		fromAlbumView = (TextView) findViewById(R.id.tv_fromAlbum);
		cancelView = (TextView) findViewById(R.id.tv_cancel);

		addButton = (RelativeLayout) findViewById(R.id.add_button);

		if (isMyPhotos) {
			titleText.setText(R.string.string_my_photo_list);
		} else {
			// A sex of "male" selects one title; any other value selects the other.
			if (user.getSex().equals("male")) {
				titleText.setText(R.string.string_friend_photo_list_suffix1);
			} else {
				titleText.setText(R.string.string_friend_photo_list_suffix2);
			}
		}

		if (isMyPhotos) {
			showById(R.id.add_button_parent);
			goneByIdNoCheck(R.id.more_photo_button);
			// Coming from the avatar settings hides the add area, even though it was just shown
			// for the own album.
			if (fromSettingAvatar) {
				goneByIdNoCheck(R.id.add_button_parent);
			}
			findViewById(R.id.user_level).setBackgroundResource(
					getLevelBadge(App.myVcard));
			// Fills the photo-type label with the text for the user's level tier, chosen by
			// getLevelTypeText.
			String photoLevelString = String.format(getResources().getString(
					R.string.string_photo_type), getResources()
					.getString(getLevelTypeText(App.myVcard)));
			photosTypeView.setText(photoLevelString);

			// The counter starts from the vcard's stored picture count, not from the size of the
			// photos list.
			photoCount = getUserPhotoCount(App.myVcard);
			updatePhotoCount();
		} else {
			goneByIdNoCheck(R.id.add_button_parent);
			findViewById(R.id.open_vip_tv).setOnClickListener(
					new OpenVipClickListener(this));
		}

		setViewOnclickListener(R.id.add_button, new AddButtonClickListener(
				this));

		setViewOnclickListener(R.id.take_photo, new TakePhotoClickListener(
				this));
		setViewOnclickListener(R.id.select_photo,
				new SelectPhotoClickListener(this));

	}

	/**
	 * Sends clicks on the bottom sheet and its three entries to onClick.
	 */
	private void bindClickListeners() {
		bottomLayout.setOnClickListener(this);
		takePhotoView.setOnClickListener(this);
		fromAlbumView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	/**
	 * The own album refreshes its capacity. Other albums recompute the locked position against the
	 * viewer's level. Both then request the list and the verification state, and each request
	 * shows progress.
	 */
	private void refreshData() {
		if (isMyPhotos) {
			albumMaxCount = UserLevelUtils.getLevelWidth(App.myVcard);
		} else {
			computeAlbumLimitPos();
		}
		requestPhotoList();
		requestVAuthState();
	}

	/**
	 * Asks for the list of the own jid or the viewed user's jid. It sends nothing when
	 * App.isSendDataEnable is false.
	 */
	private void requestPhotoList() {
		if (App.isSendDataEnable()) {
			Intent intent = new Intent(
					Events.ACTION_REQUEST_GET_USER_PHOTO_LIST);
			if (isMyPhotos) {
				intent.putExtra("jid", App.myVcard.getJid());
			} else {
				intent.putExtra("jid", user.getJid());
			}
			sendBroadcast(intent);
			showLoadingProgress();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		savedInstanceState.getInt(currentPageKey);
	}

	/**
	 * Rebuilds the grid from the current data. vauthStatus was fixed in the constructor: status 1
	 * marks photos with setVauth, status 2 marks them with setRenZhengIng, and any other value
	 * marks nothing. A photo matches when its thumbnail file id equals the URL being compared.
	 */
	final void refreshPhotoList() {
		LogUtil2.log("--------vauthStatus:" + vauthStatus);
		LogUtil2.log("--------vathIndex:" + vAuthPos);

		if (isMyPhotos) {
			switch (vauthStatus) {
			case 1:
				// Status 1 marks photos only when the vcard currently reports getVauthed 1 and
				// App.myVathusPicUrl is not empty.
				vauthedFlag = false;
				if (App.myVcard.getVauthed() == 1) {
					vauthedFlag = true;
				}
				if (vauthedFlag && !TextUtils.isEmpty(App.myVathusPicUrl)) {
					for (int i = 0; i < photos.size(); i++) {
						if (App.myVathusPicUrl.equals(photos.get(i)
								.getThumbnailFileid())) {
							photos.get(i).setVauth(true);
						} else {
							photos.get(i).setVauth(false);
						}
					}
				}
				break;
			case 2:
				if (!selectMyPhotoFlag) {
					if (!TextUtils.isEmpty(App.myVathusPicUrl)) {
						for (int i = 0; i < photos.size(); i++) {
							if (App.myVathusPicUrl.equals(photos.get(i)
									.getThumbnailFileid())) {
								photos.get(i).setRenZhengIng(true);
								LogUtil2.log("myVathusPicUrl.............i=" + i
										+ ", " + App.myVathusPicUrl);
							} else {
								photos.get(i).setRenZhengIng(false);
							}
						}
					}
				} else {
					if (!TextUtils.isEmpty(authPicUrl)) {
						for (int i = 0; i < photos.size(); i++) {
							if (authPicUrl.equals(photos.get(i)
									.getThumbnailFileid())) {
								photos.get(i).setRenZhengIng(true);

							} else {
								photos.get(i).setRenZhengIng(false);
							}
						}
					}
				}
				break;
			}
			gridView.setVisibility(View.VISIBLE);
			// The list is refilled from the vcard after marking. Photo objects held in both lists
			// keep the flags set above.
			photos.clear();
			photos.addAll(App.myVcard.getPhotos());
			photoAdapter.setRecyleTag("PhotoActivity");
			photoAdapter.notifyDataSetChanged();
		} else {
			// For another user, getvAuthPos names one photo to mark; -1, or an index past the end,
			// marks none.
			photos = user.getPhotos();
			// 如果有未关闭的认证照片，增加vauth属性
			int pos = user.getvAuthPos();
			if (pos != -1 && pos < photos.size()) {
				photos.get(pos).setVauth(true);
			}
			photoAdapter.setRecyleTag("PhotoActivity");
			gridView.setAdapter(photoAdapter);
			// 只显示相册最宽可见项,随着自己的相册宽度提升进行相应的刷新
			if (UserLevelUtils.getLevelWidth(App.myVcard) >= photos.size()) {
				App.canLookPhotosNum = photos.size();
				goneByIdNoCheck(R.id.more_photo_button);
			} else {
				App.canLookPhotosNum = UserLevelUtils.getLevelWidth(App.myVcard);
				showById(R.id.more_photo_button);
				findViewById(R.id.more_photo_button)
						.setOnClickListener(new MorePhotoClickListener(this));
			}
		}
		// The empty-state layout is hidden first and shown again only for a null or empty list.
		goneById(R.id.no_photo_layout);
		if (photos == null || photos.size() <= 0) {
			showById(R.id.no_photo_layout);
		}
	}

	/**
	 * Every bottom-sheet action hides the sheet first. Camera and gallery launch only when an SD
	 * card is present; otherwise a toast appears.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.tv_cancel:
			bottomLayout.setVisibility(View.GONE);
			break;
		case R.id.rl_layout_bottom_1:
			bottomLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_takePhoto:
			bottomLayout.setVisibility(View.GONE);
			if (MediaHelper.sdcardExist()) {
				MediaHelper.takePhoto(PhotoActivity.this,
						MediaHelper.REQUEST_TAKE_PHOTO);
			} else {
				ToastUtil.showToast(App.ctx
						.getString(R.string.string_no_sd_memory_card));
			}
			break;
		case R.id.tv_fromAlbum:
			bottomLayout.setVisibility(View.GONE);
			if (MediaHelper.sdcardExist()) {
				MediaHelper.selectPicture(
						PhotoActivity.this,
						MediaHelper.REQUEST_SELECT_PICTURE);
			} else {
				ToastUtil.showToast(App.ctx
						.getString(R.string.string_no_sd_memory_card));
			}
			break;
		}
	}

	/**
	 * 展示相册照片
	 */
	void showLargePhoto(int position, ArrayList<Photo> photos) {
		// Own photos always open in the large viewer. Other users' photos open only when
		// checkOverAlbumLimit allows it, and that method shows its own dialog when it refuses.
		if (isMyPhotos) {
			Intent intent = new Intent(PhotoActivity.this, ViewLargerPic.class);
			intent.putExtra("index", position);
			intent.putExtra("photos", photos);
			intent.putExtra("isMyIcon", isMyPhotos);
			intent.putExtra("user", user);
			startMyActivity(intent);
		} else {
			if (!checkOverAlbumLimit(position)) {
				Intent intent = new Intent(PhotoActivity.this,
						ViewLargerPic.class);
				intent.putExtra("index", position);
				intent.putExtra("photos", photos);
				intent.putExtra("isMyIcon", isMyPhotos);
				intent.putExtra("user", user);
				startMyActivity(intent);
			} else {
				return;
			}
		}
	}

	@SuppressWarnings("unused")
	void copyFile(File sourceFile, File destFile, Boolean rewrite) {
		// Copies only a readable regular file, and creates the destination's parent directories
		// first.
		if (sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead()) {
			// check if dest file path is exists
			if (!destFile.getParentFile().exists())
				// if dest path is not exists, create related dir structure
				destFile.getParentFile().mkdirs();

			// "rewrite==true" means we have to delete the existing destFile and
			// copy the new one
			if (destFile.exists() && rewrite) {
				// FileOutputStream truncates an existing file anyway, so rewrite only adds a
				// delete before the copy.
				destFile.delete();
			}
			FileInputStream fileInput;
			try {
				fileInput = new FileInputStream(sourceFile);

				FileOutputStream fileOutput = new FileOutputStream(destFile);
				byte[] array = new byte[1024];
				int thisMaxRead = 0;
				// write destFile using data get from sourceFile
				while ((thisMaxRead = fileInput.read(array)) > 0) {
					fileOutput.write(array, 0, thisMaxRead);
				}
				fileInput.close();
				fileOutput.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Clears replaceFlag and pendingPickFlag so that state from an earlier dialog is not carried
	 * into this one. The items are, in order, camera, album, delete and cancel. App.isUseNewDialog
	 * picks which dialog class shows them.
	 */
	public void showPhotoLongClickDialog(final int position) {

		replaceFlag = false;
		pendingPickFlag = false;

		String dialogTitle = getString(R.string.dialog_title_select_photo);
		String[] itemNames = new String[4];
		itemNames[0] = getString(R.string.string_per_photo_camera);
		itemNames[1] = getString(R.string.string_per_photo_photos);
		itemNames[2] = getString(R.string.dialog_del_picture);
		itemNames[3] = getString(R.string.dialog_cancel);

		longClickFlag = false;
		if (!App.isUseNewDialog) {
			AlertDialogUtil aDialogUtil = new AlertDialogUtil(
					PhotoActivity.this, true, false, dialogTitle, itemNames);
			aDialogUtil
					.setItemListener(new AvatarDialogClickListener(this, aDialogUtil, position));
			aDialogUtil.setPostiveButtonName(getString(R.string.dialog_cancel));
			aDialogUtil.setPostiveButtonListener(new LongClickCancelListener(this,
					aDialogUtil));
			aDialogUtil.showDialog();
		} else {
			AlertDialogCreator alertDialogCreator = AlertDialogCreator
					.createNoButtonWithListItemDialog(PhotoActivity.this, false,
							itemNames);
			alertDialogCreator.setTitle(dialogTitle);
			alertDialogCreator.setItemClickListener(new AvatarOptionListener(
					this, position, alertDialogCreator));
			alertDialogCreator.showDialog();
		}
	}

	private void dispatchReplaceByCamera(int position) {
		dispatchPhotoAction(0, position);
	}

	/**
	 * Types 0 to 3 mean camera replace, album replace, delete and move to first; any other value
	 * does nothing.
	 */
	void dispatchPhotoAction(int type, int position) {
		switch (type) {
		case 0:
			replaceByCamera(position);
			break;
		case 1:
			replaceByAlbum(position);
			break;
		case 2:
			confirmDeletePhoto(position);
			break;
		case 3:
			setFirstPhoto(position);
			break;
		}
	}

	/**
	 * If the position is the vcard's getvAuthPos and getVauthed is 1 or 2, the user is asked
	 * first, with a stronger message for 1. Otherwise the camera opens and the position is
	 * recorded in pendingReplaceIndex. Without an SD card nothing happens.
	 */
	private void replaceByCamera(int position) {
		if ((App.myVcard.getVauthed() == 2 && position == App.myVcard
				.getvAuthPos())
				|| (App.myVcard.getVauthed() == 1 && position == App.myVcard
						.getvAuthPos())) {

			String message = getString(R.string.string_replace_pic_alert);
			showReplaceConfirm(
					position,
					0,
					null,
					App.myVcard.getVauthed() == 1 ? getString(R.string.string_delet_authed_pic_alert)
							: message);

		} else {
			if (MediaHelper.sdcardExist()) {
				MediaHelper
						.takePhoto(this, MediaHelper.REQUEST_TAKE_PHOTO);
				pendingReplaceIndex = position;
				pendingPickFlag = true;
			}
		}
	}

	/**
	 * Same check as replaceByCamera, but it opens the gallery and records pendingAlbumIndex.
	 */
	private void replaceByAlbum(int position) {
		if ((App.myVcard.getVauthed() == 2 && position == App.myVcard
				.getvAuthPos())
				|| (App.myVcard.getVauthed() == 1 && position == App.myVcard
						.getvAuthPos())) {

			String message = getString(R.string.string_replace_pic_alert);
			showReplaceConfirm(
					position,
					1,
					null,
					App.myVcard.getVauthed() == 1 ? getString(R.string.string_delet_authed_pic_alert)
							: message);

		} else {
			if (MediaHelper.sdcardExist()) {
				MediaHelper
						.selectPicture(this,
								MediaHelper.REQUEST_SELECT_PICTURE);
				pendingAlbumIndex = position;
				pendingPickFlag = true;
			}
		}
	}

	/**
	 * The photo at getvAuthPos, while getVauthed is 1 or 2, goes through deleteOrConfirmPhoto's
	 * replace-style confirmation. Any other photo gets a plain delete confirmation.
	 */
	private void confirmDeletePhoto(int position) {
		if ((App.myVcard.getVauthed() == 2 && position == App.myVcard
				.getvAuthPos())
				|| (App.myVcard.getVauthed() == 1 && position == App.myVcard
						.getvAuthPos())) {
			deleteOrConfirmPhoto(position);
		} else {
			if (!App.isUseNewDialog) {
				String cancel = getString(R.string.dialog_cancel);
				String accept = getString(R.string.dialog_accp);
				AlertDialogUtil aDialogUtil = new AlertDialogUtil(
						PhotoActivity.this, true, false,
						getString(R.string.dialog_title_wating),
						getString(R.string.dialog_title_delete_photo_msg));
				aDialogUtil.setPostiveButtonName(accept);
				aDialogUtil.setPostiveButtonListener(new DeleteAcceptListener(this,
						aDialogUtil, position));
				aDialogUtil.setNegativeButtonName(cancel);
				aDialogUtil.setNegativeButtonListener(new DeleteCancelListener(this,
						aDialogUtil));
				aDialogUtil.showDialog();
			} else {

				AlertDialogCreator alertDialogCreator = AlertDialogCreator
						.createTwoButtonNormalDialog(this, false);
				alertDialogCreator
						.setMessage(getString(R.string.dialog_title_delete_photo_msg));
				alertDialogCreator.setLeftKeyListener(new DeleteLeftKeyListener(this,
						position));
				alertDialogCreator.showDialog();
			}
		}
	}

	private void setFirstPhoto(int position) {
		moveToFirst(position);
	}

	/**
	 * Dispatches type 1, which runs replaceByAlbum for the position.
	 */
	final void onSetFirstPhoto(int position) {
		dispatchPhotoAction(1, position);
	}

	/**
	 * The confirm listeners receive type and position, so accepting the dialog continues the
	 * chosen action on that photo.
	 */
	private void showReplaceConfirm(final int position, final int type,
			String title, String msg) {
		if (!App.isUseNewDialog) {
			AlertDialogUtil aDialogUtil = new AlertDialogUtil(PhotoActivity.this, true,
					false, "", msg);
			aDialogUtil.setPostiveButtonName(App.ctx.getString(R.string.dialog_accp));
			aDialogUtil.setPostiveButtonListener(new PhotoSourceClickListener(this,
					aDialogUtil, type, position));
			aDialogUtil.setNegativeButtonName(App.ctx.getString(R.string.dialog_cancel));
			aDialogUtil.setNegativeButtonListener(new ReplaceCancelListener(this,
					aDialogUtil));
			aDialogUtil.showDialog();
		} else {
			AlertDialogCreator alertDialogCreator = AlertDialogCreator
					.createTwoButtonNormalDialog(this, false);
			alertDialogCreator.setMessage(msg);
			alertDialogCreator.setLeftKeyListener(new PhotoSourceActionListener(this,
					type, position));
			alertDialogCreator.showDialog();
		}
	}

	/**
	 * Repeats the vcard check. When it fails, the photo is deleted directly with no further
	 * dialog.
	 */
	private void deleteOrConfirmPhoto(int position) {
		if ((App.myVcard.getVauthed() == 2 && position == App.myVcard
				.getvAuthPos())
				|| (App.myVcard.getVauthed() == 1 && position == App.myVcard
						.getvAuthPos())) {

			String message = getString(R.string.string_replace_pic_alert);
			showReplaceConfirm(
					position,
					2,
					null,
					App.myVcard.getVauthed() == 1 ? getString(R.string.string_delet_authed_pic_alert)
							: message);

		} else {
			deletePhotoAt(position);
		}
	}

	/**
	 * An out-of-range position does nothing. The broadcast carries the bare thumbnail and picture
	 * ids joined by a comma, such as "t1,p1". When both ids are null no request is sent, but the
	 * photo is still removed locally.
	 */
	final void deletePhotoAt(int position) {
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_DELET_ICON_FROM_MEDIA_SERVER);
		if (position < photos.size()) {
			Photo p = photos.get(position);
			if (p != null) {
				int index = NumberParseUtil.parseIntOrDefault(
						App.myVcard.getPicindex(), 0);
				// Deleting a photo before the avatar index moves the avatar one slot left. For
				// example, picindex 3 and position 1 store "2" and re-broadcast photo 3's ids with
				// index 2. If picindex is past the end, a toast appears and nothing is deleted.
				if (index > position) {
					if (index >= photos.size()) {
						Toast.makeText(PhotoActivity.this, "删除失败,请稍后再重试！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					String picFileId = photos.get(index).getPicFileid();
					String thumbnailFileId = photos.get(index).getThumbnailFileid();
					App.myVcard.setPicindex("" + (index - 1));
					sendAvatarUploadBroadcast(picFileId, thumbnailFileId, (index - 1)
							+ "");
				}
				String deleteIconIds = "";
				String thumbnailId = App.getBareFileId(p.getThumbnailFileid());
				String picId = App.getBareFileId(p.getPicFileid());

				if (thumbnailId != null) {
					deleteIconIds += thumbnailId;
				}

				if (picId != null) {
					if (!TextUtils.isEmpty(deleteIconIds)) {
						deleteIconIds += ",";
					}
					deleteIconIds += picId;
				}

				if (!TextUtils.isEmpty(deleteIconIds)) {
					intent.putExtra("fileid", deleteIconIds);
					sendBroadcast(intent);
				}

				// Removes the photo from both the local list and the vcard list so that the two
				// stay aligned by position.
				photos.remove(p);
				App.myVcard.getPhotos().remove(p);
				LogUtil2.print("----修改前 photosize="
						+ App.myVcard.getPhotos().size());
				photoAdapter.notifyDataSetChanged();
				// Deleting the photo at getvAuthPos while getVauthed is 2 also asks for that
				// verification to be cancelled.
				if (App.myVcard.getVauthed() == 2
						&& App.myVcard.getvAuthPos() == position) {
					sendBroadcast(new Intent(
							Events.ACTION_REQUEST_CANCEL_V_AUTHETICATION));
				}

				photoChanged = true;
			}
		}
	}

	/**
	 * Broadcasts the given file ids and index under a fixed action string, as the extras
	 * largeAvatar, smallAvatar and picIndex.
	 */
	private void sendAvatarUploadBroadcast(String largeAvatar,
			String smallAvatar, String picIndex) {
		Intent intent = new Intent(
				"talrera_molove_cn_notify_ui_upload_avatar_success");
		intent.putExtra("largeAvatar", largeAvatar);
		intent.putExtra("smallAvatar", smallAvatar);
		intent.putExtra("picIndex", picIndex);
		sendBroadcast(intent);
	}

	/**
	 * Moves the photo to the front of both lists, so the position must be valid in both. For
	 * example, [A,B,C] with position 2 becomes [C,A,B].
	 */
	final void moveToFirst(int position) {
		ArrayList<Photo> pPhotos = App.myVcard.getPhotos();
		Photo p = pPhotos.get(position);
		pPhotos.remove(position);
		pPhotos.add(0, p);
		photos.remove(position);
		photos.add(0, p);
		photoChanged = true;
		photoAdapter.notifyDataSetChanged();
	}

	private void showAddButton() {
		showById(R.id.add_button);
	}

	final void onAddPhotoClick() {
		// Reports a full album only when the size equals albumMaxCount exactly; any other size
		// opens the add-photo flow.
		if (photos.size() == albumMaxCount) {
			PhotoLimitUtils.showAlbumFull(PhotoActivity.this, albumMaxCount);
		} else {
			MediaHelper.photoDetail(PhotoActivity.this, "我的相册界面", true);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// The own album opens the action dialog; other albums open the large viewer.
			if (isMyPhotos) {
				showPhotoLongClickDialog(position);
				return;
			}
			showLargePhoto(position, photos);
		}
	};
	/**
	 * vauthStatus and vAuthPos are copied from the vcard in the constructor and not reassigned
	 * afterwards.
	 */
	int vauthStatus;
	private int vAuthPos;
	private boolean vauthedFlag = false;
	private boolean firstShow = true;

	boolean replaceFlag = false;

	// 长按替换标记
	boolean pendingPickFlag = false;

	/**
	 * -1 means no pending position.
	 */
	int pendingCameraIndex = -1;
	int pendingReplaceIndex = -1;
	int pendingAlbumIndex = -1;
	int pendingIndex = -1;

	private final int actionReplace = 0;
	private final int actionPick = 1;
	private final int actionDelete = 2;
	private final int actionSetFirst = 3;

	/**
	 * -1 means nothing is locked; otherwise it is the first locked position.
	 */
	private int albumLimitPos = -1;

	private void requestVAuthState() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			sendBroadcast(new Intent(
					Events.ACTION_REQUEST_V_AUTHETICATION_STATE));
		}
	}

	/**
	 * Reads App.myVcard while the activity object is being built, so the vcard must already be set
	 * at that point.
	 */
	public PhotoActivity() {
		vauthStatus = App.myVcard.getVauthed();

		vAuthPos = App.myVcard.getvAuthPos();
	}

	/**
	 * Changes albumLimitPos only when user is set and the viewer's level width is below 80;
	 * otherwise the previous value is returned. When isWidthNotBelow(user, App.myVcard) is false,
	 * positions from the viewer's width upward are locked: a width of 20 locks position 20 and
	 * beyond.
	 */
	private int computeAlbumLimitPos() {
		if (user != null) {
			if (UserLevelUtils.getLevelWidth(App.myVcard) < 80) {
				// 自身的相册宽度高于用户的,说明相册不会有任何钥匙锁定,返回-1
				if (!UserLevelUtils.isWidthNotBelow(user, App.myVcard)) {
					albumLimitPos = UserLevelUtils.getLevelWidth(App.myVcard);
				} else {
					albumLimitPos = -1;
				}
			}
		}
		return albumLimitPos;
	}

	/**
	 * Recomputes the limit on every call. For a locked position it shows a dialog with both level
	 * widths and returns true.
	 */
	private boolean checkOverAlbumLimit(int pos) {
		boolean result = false;
		// 自身相册宽度小于好友相册宽度，比较，做如下操作，否则，全部显示
		// 防止获取的albumLimit值对应的用户不同，刷新
		computeAlbumLimitPos();
		if (albumLimitPos != -1 && pos >= albumLimitPos) {
			PhotoLimitUtils.showCheckAlbumFaild(this,
					UserLevelUtils.getLevelWidth(user),
					UserLevelUtils.getLevelWidth(App.myVcard));
			result = true;
		}
		return result;
	}

	// 监听返回键
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Hall-of-fame status takes precedence over the VIP level. Levels other than 1 to 3, and a
	 * null user, keep the level-0 badge.
	 */
	private int getLevelBadge(User user) {
		int level = R.drawable.icon_vip0;
		if (user != null) {
			if (user.isHallOfFame()) {
				level = R.drawable.icon_star;
			} else {
				switch (user.getViplevel()) {
				case 1:
					level = R.drawable.honor_vip1_a;
					break;
				case 2:
					level = R.drawable.honor_vip2_a;
					break;
				case 3:
					level = R.drawable.honor_vip3_a;
					break;
				}
			}
		}
		return level;
	}

	/**
	 * Picks the label text by the same rules as getLevelBadge.
	 */
	private int getLevelTypeText(User user) {
		int level = R.string.string_photo_type_common;
		if (user != null) {
			if (user.isHallOfFame()) {
				level = R.string.string_photo_type_star;
			} else {
				switch (user.getViplevel()) {
				case 1:
					level = R.string.string_photo_type_vip1;
					break;
				case 2:
					level = R.string.string_photo_type_vip2;
					break;
				case 3:
					level = R.string.string_photo_type_vip3;
					break;
				}
			}
		}
		return level;
	}

	private int getUserPhotoCount(User user) {
		return user == null ? 0 : user.getNumofPic();
	}

	/**
	 * At or above the level width, the count turns red and the add button is disabled. For
	 * example, 20 photos with a width of 20 disables it, while 19 keeps it enabled.
	 */
	final void updatePhotoCount() {
		maxPhotoCount = UserLevelUtils.getLevelWidth(App.myVcard);
		if (photoCount >= maxPhotoCount) {
			currentNumView.setTextColor(Color.RED);
			addButton.setEnabled(false);
		} else {
			addButton.setEnabled(true);
		}
		currentNumView.setText("" + photoCount);
		totalNumView.setText(getResources().getString(R.string.string_photo_symbol) + maxPhotoCount);
	}

	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		// Only the SHOW_NEW_MESSAGE_HINT event animates this screen's hint icon.
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			DataUtils.setNewMessageHintAnim(this, messageHintView2);
		}
	}

	/**
	 * A null or empty path, an unreadable file or an orientation other than 90, 180 or 270 degrees
	 * all give 0, so no rotation is applied.
	 */
	private int getExifRotation(String imageFilePath) {

		if (imageFilePath == null || imageFilePath.length() == 0) {
			return 0;
		}

		int degree = 0;

		try {

			ExifInterface exifInterface = new ExifInterface(imageFilePath);

			// We only recognize a subset of orientation tag values
			switch (exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {

			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;

			default:
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return degree;
	}
}
