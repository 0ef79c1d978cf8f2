/*
 * Shows pictures full screen in one of two modes, chosen by intent extras. The first is a paged
 * gallery of Photo objects, where each page is an ImageDetailFragment. The second is a single
 * picture, taken from a local path, a base64 string or a file id that is fetched by broadcast. In
 * the gallery, the user's own photos can be replaced from the camera or gallery, deleted or
 * reordered. Those choices pass through dialogs into dispatchAction and go out as broadcast
 * requests. Another user's photos are cut to the viewer's level width, with an upgrade prompt at
 * the edge. currentIndex, vAuthPos, photos and originalPhotos are shared by the pager callbacks,
 * the dialogs and the lifecycle methods.
 */
package com.elvavan.cnmeach.module.album;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogEventsListener;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UserLevelUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.view.ALViewPager;
import com.elvavan.cnmeach.common.view.magicimageview.MagicImageViewAttacher;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.mall.PropsMallMainActivity;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.dalrira.Message;
import net.dalrira.Photo;

/**
 * The activity is its own matrix listener, tap listener and fragment callback. The getters below
 * hand "this" to the fragments, and each fragment reports load progress back through
 * onDownloadPercentChanged.
 */
public class ViewLargerPic extends BaseActivity implements View.OnClickListener, DialogEventsListener, MagicImageViewAttacher.OnMatrixChangedListener, MagicImageViewAttacher.OnViewTapListener, ImageDetailFragment.ImageDetailCallback {
	/**
	 * Set to true just before leaving for PhotoActivity. onStop then detaches the adapter, and
	 * onStart rebuilds it and clears the flag. onCreate resets it so that a new instance starts
	 * with it cleared.
	 */
	public static boolean jumpRecycle = false;
	private static boolean activityAlive = false;
	/**
	 * Set in onCreate and cleared in finish, so it holds a reference only while this activity has
	 * not finished.
	 */
	public static ViewLargerPic instance = null;
	TextView titleText;
	Button doneButton;
	Photo pendingPhoto;
	private User user;
	private ImageView backButton;
	boolean myIcon;
	private boolean isOrgIcon;
	private boolean waitingVauthed = false;
	/**
	 * True when App.myVcard.getVauthed() is 2 in own-photo mode. updateForPosition then shows the
	 * photo_tip2 icon and the "not authed" text instead of photo_tip1 and "authed".
	 */
	private boolean authPending = false;// 大头像审核失败

	private TextView warningText;
	private ImageView markIcon;
	String fileId;
	ProgressBar progressBar;
	TextView progressText;
	ImageView messageHintView;
	boolean dialogShowing;
	boolean takingPhoto;
	/**
	 * Codes understood by dispatchAction. Confirmation dialogs receive one of them and hand it
	 * back when the user accepts.
	 */
	private final int ACTION_CAMERA = 0, ACTION_PICK = 1, ACTION_DELETE = 2,
			ACTION_TOP = 3;
	/**
	 * Index, in the shown list, of the verified photo, or -1 for none. getItem, updateForPosition
	 * and onViewTap compare page positions with it.
	 */
	int vAuthPos = -1;
	/**
	 * Set when the camera or picker is launched, so the chosen position is known while the other
	 * activity is open.
	 */
	int cameraPos = -1;
	int pickPos = -1;
	int takePos = -1;
	private int startIndex;
	/**
	 * The list behind the pager. The adapter holds this same reference, so in-place edits followed
	 * by notifyDataSetChanged reach the pages. For another user's photos it is a truncated copy of
	 * originalPhotos.
	 */
	ArrayList<Photo> photos;
	private MagicImageViewAttacher imageAttacher;
	ImageView picView;
	/**
	 * Stays -1 until initViews sets it from the start index. deletePhoto may briefly take it back
	 * to -1 before clamping it.
	 */
	int currentIndex = -1;
	PhotoPagerAdapter pagerAdapter;
	ALViewPager viewPager;
	ImageLoader2 imageParam = null;
	Bitmap bitmap = null;

	float startX;
	float startY;
	float endX;
	float endY;

	private ImageDetailFragment currentFragment;

	/**
	 * The full list as received. resetPhotoList rebuilds photos from it, and updateUpgradeView
	 * compares its size with the viewable width.
	 */
	private ArrayList<Photo> originalPhotos;

	private RelativeLayout titleBar;

	private boolean titleVisible = true;

	public MagicImageViewAttacher.OnMatrixChangedListener getOnMatrixChangedListener() {
		return this;
	}

	public MagicImageViewAttacher.OnViewTapListener getOnViewTapListener() {
		return this;
	}

	public ImageLoader2 getImageParam() {
		return imageParam;
	}

	public boolean isWaitingVauthed() {
		return waitingVauthed;
	}

	/**
	 * FragmentStatePagerAdapter destroys pages beyond the offscreen limit and keeps only their
	 * saved state. Because of this, deletePhoto builds a new adapter instead of relying on
	 * notifyDataSetChanged alone.
	 */
	class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		private ArrayList<Photo> photos = new ArrayList<Photo>();

		public PhotoPagerAdapter(FragmentManager fm, ArrayList<Photo> photos) {
			super(fm);
			this.photos = photos;
		}

		public void setPhotos(ArrayList<Photo> photos) {
			this.photos = photos;
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero pages, so the pager shows nothing.
			return photos != null && photos.size() > 0 ? photos.size() : 0;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// This guard keeps a page destroyed after the list shrank from indexing past its end.
			// Each destroyed page clears the shared bitmap cache under this activity's tag.
			if (position < photos.size()) {
				// 释放掉资源
				String fileId = photos.get(position).getPicFileid();
				App.getApplication(ViewLargerPic.this).getBitmapCache()
						.clearCache(false, "ViewLargerPic");
			}
		}

		@Override
		public Fragment getItem(int position) {
			// The fragment gets the bare id from App.getBareFileId, not the raw id stored in the
			// Photo.
			String fileId = photos.get(position).getPicFileid();
			fileId = App.getBareFileId(fileId);
			// Each new page starts loading, so the shared progress UI is reset to 0.
			// onDownloadPercentChanged then moves it forward, but only for the current page.
			showView(progressBar);
			showView(progressText);
			progressBar.setProgress(0);
			progressText.setText("0");

			// Only the page at vAuthPos is created with the true flag.
			if (vAuthPos == position) {
				currentFragment = ImageDetailFragment.newInstance(fileId, true,
						ViewLargerPic.this, position);
			} else {
				currentFragment = ImageDetailFragment.newInstance(fileId,
						false, ViewLargerPic.this, position);
			}

			// This is the most recently created fragment. With one offscreen page on each side, it
			// can be a neighbouring page rather than the one on screen.
			return currentFragment;

		}

	}

	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		public MyOnPageChangeListener() {
		}

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(int position) {
			// Routes every page change through selectPage, which updates the title, currentIndex
			// and the alert and upgrade views.
			selectPage(position);
		}
	}

	void measureBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();
			int width = App.dip2px(this, bmpWidth);
			int height = App.dip2px(this, bmpHeight);

		}
	}

	boolean flagAn = false;

	/**
	 * Gallery mode is used only when pic_path, fileid and base64bmp are all empty. Otherwise one
	 * picture is shown, and the sources are tried in this order: local path, then base64, then
	 * file id.
	 */
	private void initViews() {

		titleBar = (RelativeLayout) findViewById(R.id.title_bar);

		messageHintView = (ImageView) findViewById(R.id.iv_message_hint);

		picView = (ImageView) findViewById(R.id.view_pic);
		titleText = (TextView) findViewById(R.id.title);
		progressBar = (ProgressBar) findViewById(R.id.dialog_progress_bar);
		progressText = (TextView) findViewById(R.id.progresstext);

		// The attacher lets the user zoom and pan picView in single-picture mode. onDestroy
		// releases it.
		imageAttacher = new MagicImageViewAttacher(picView);

		Intent intent = getIntent();
		String path = intent.getStringExtra("pic_path");
		fileId = intent.getStringExtra("fileid");
		String base64bmp = intent.getStringExtra("base64bmp");
		LogUtil2.log("pic_path=" + path);
		LogUtil2.log("fileid=" + fileId);
		myIcon = getIntent().getBooleanExtra("isMyIcon", false);
		isOrgIcon = getIntent().getBooleanExtra("isOrgIcon", false);
		user = (User) getIntent().getSerializableExtra("user");
		boolean isIcon = intent.getBooleanExtra("isIcon", false);

		// Runs before the photo list exists. It only records userVAuthPos from the viewer's level
		// width.
		saveStartIndex();

		findViewById(R.id.join_vip).setOnClickListener(this);

		viewPager = (ALViewPager) findViewById(R.id.pageView);

		if (StringUtil.isEmpty(path) && StringUtil.isEmpty(fileId)
				&& StringUtil.isEmpty(base64bmp)) {
			startIndex = intent.getIntExtra("index", 0);
			// originalPhotos is copied before any truncation, so resetPhotoList can later restore
			// the full set.
			photos = (ArrayList<Photo>) intent.getSerializableExtra("photos");
			originalPhotos = new ArrayList<Photo>();
			originalPhotos.addAll(photos);
			if (photos == null || photos.size() <= 0) {
			} else {
				markIcon = (ImageView) findViewById(R.id.icon_mark_view);
				warningText = (TextView) findViewById(R.id.warting_text_view);
				doneButton = (Button) findViewById(R.id.bt_done);
				doneButton.setVisibility(View.VISIBLE);
				doneButton.setOnClickListener(this);
				// In own-photo mode, vAuthPos is the first photo flagged isVauth, and it is
				// written back to App.myVcard. iconUploadReceiver is registered here only, which
				// is why finish wraps its unregistration in try/catch.
				if (myIcon) {
					vAuthPos = getLevelWidthOfPhotos(photos);
					App.myVcard.setvAuthPos(vAuthPos);
					if (App.myVcard.getVauthed() == 1) {
					} else if (App.myVcard.getVauthed() == 2) {
						authPending = true;
					}
					IntentFilter iconFilter = new IntentFilter(
							Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
					registerReceiver(iconUploadReceiver, iconFilter);
					doneButton.setText(R.string.edit_text);
				} else {
					// For another user's photos, isOrgIcon hides the button. Otherwise the list is
					// cut to the viewable width, and vAuthPos is taken from the user only when
					// that user's vauthed value is 1.
					if (isOrgIcon) {
						doneButton.setVisibility(View.GONE);
					} else {
						resetPhotoList();
						if (user.getVauthed() == 1) {
							vAuthPos = user.getvAuthPos();
						}
						doneButton.setText(R.string.string_show_all_pic);
					}
				}
				pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photos);
				viewPager.setPageMargin((int) getResources().getDimension(R.dimen.image_detail_pager_margin));
				// Keeps one page on each side alive, so getItem also runs for neighbours.
				viewPager.setOffscreenPageLimit(1);
				viewPager.setOnTouchListener(pagerTouchListener);
				viewPager.setAdapter(pagerAdapter);
				// currentIndex is set right after setCurrentItem, because title and alert updates
				// read it.
				viewPager.setCurrentItem(startIndex);
				currentIndex = startIndex;
				// The first title uses the vcard's picture count as its denominator; selectPage
				// later uses photos.size(). For example, startIndex 2 with numofPic 10 gives
				// "3/10".
				if (myIcon) {
					titleText.setText((currentIndex + 1) + "/"
							+ App.myVcard.getNumofPic());
				} else {
					titleText.setText((currentIndex + 1) + "/"
							+ user.getNumofPic());
				}
				updateForPosition(currentIndex);
			}

			// Gallery mode never uses picView, so it stays hidden.
			picView.setVisibility(View.GONE);
			dismissLoadingProgress();
		} else {
			// In single-picture mode the button saves the picture and the pager is hidden.
			doneButton = (Button) findViewById(R.id.bt_done);
			doneButton.setVisibility(View.VISIBLE);
			doneButton.setText(R.string.dialog_save);
			doneButton.setOnClickListener(new SavePictureClickListener(this, path));
			findViewById(R.id.pageView).setVisibility(View.GONE);
			if (!StringUtil.isEmpty(path)) {
				File file = new File(path);
				if (file.exists()) {
					// The previous bitmap is recycled before a new one is decoded, so two full
					// images are not held at once.
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
					}
					try {
						bitmap = BitmapUtil.decodeFile(path, 1);

						picView.setImageBitmap(bitmap);

					} catch (Exception e) {
						e.printStackTrace();
					}

					measureBitmap(bitmap);

					picView.setVisibility(View.VISIBLE);
					dismissLoadingProgress();

				} else {
					// The path was given but the file is missing, so a download is requested with
					// the file id. Saving stays disabled until a result arrives through
					// downloadReceiver. Without a network no request is sent, and the progress
					// stays on screen.
					Intent intentDownload = new Intent(
							Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER);
					intentDownload.putExtra("fileid", fileId);
					intentDownload.putExtra("path", App.IMAGE_PATH);
					intentDownload.putExtra("isIcon", false);
					picView.setVisibility(View.GONE);
					showLoadingProgress();
					doneButton.setEnabled(false);
					if (App.isNetAviable()) {
						sendBroadcast(intentDownload);
					}
				}
			} else {
				if (!StringUtil.isEmpty(base64bmp)) {
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
					}
					try {
						bitmap = BitmapUtil.unCompressImage(base64bmp);

						picView.setImageBitmap(bitmap);

					} catch (Exception e) {
						e.printStackTrace();
					}
					measureBitmap(bitmap);
					picView.setVisibility(View.VISIBLE);
					dismissLoadingProgress();
				} else if (!StringUtil.isEmpty(fileId)) {
					Intent intentDownload = new Intent(
							Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER);
					intentDownload.putExtra("fileid", fileId);
					String picPath = null;
					// Icons and ordinary images live in different local folders, so the lookup and
					// the download target follow the isIcon extra.
					if (isIcon) {
						picPath = App.getLocalFileByFileId(App.ICON_PATH,
								fileId);
					} else {
						picPath = App.getLocalFileByFileId(App.IMAGE_PATH,
								fileId);
					}
					if (picPath == null) {
						// For icons no isIcon extra is added and the save button stays enabled.
						// For images the extra is false and saving is disabled.
						if (isIcon) {
							intentDownload.putExtra("path", App.ICON_PATH);
						} else {
							intentDownload.putExtra("path", App.IMAGE_PATH);
							intentDownload.putExtra("isIcon", false);
							doneButton.setEnabled(false);
						}
						picView.setVisibility(View.GONE);
						showLoadingProgress();

						if (App.isNetAviable())
							sendBroadcast(intentDownload);
					} else {
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
							bitmap = null;
						}
						try {
							bitmap = BitmapUtil.decodeFile(picPath, 1);
							picView.setImageBitmap(bitmap);

						} catch (Exception e) {
							e.printStackTrace();
						}
						measureBitmap(bitmap);
						picView.setVisibility(View.VISIBLE);
						dismissLoadingProgress();
					}
				}
			}
		}

		backButton = (ImageView) findViewById(R.id.bt_back);
		backButton.setOnClickListener(new FinishClickListener(this));

		// Registered in both modes. It listens for attachment download results, the requested user
		// photo list and icon downloads, and finish unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_ATTACHMENT_DOWNLOAD_FAIL);
		filter.addAction(Events.NOTIFY_UI_GET_USER_PHOTO_LIST);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);

		registerReceiver(downloadReceiver, filter);

		// Set after the adapter, so selectPage runs only for user-driven page changes.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Frees cached bitmaps whenever the screen stops, whatever jumpRecycle holds.
		App.getApplication(this).getBitmapCache()
				.clearCache(false, "ViewLargerPic");
		if (jumpRecycle) {
			// Detaching the adapter releases its fragments while another activity is in front.
			viewPager.setAdapter(null);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// pagerAdapter is non-null only in gallery mode. The pager is rebuilt from the same photos
		// list and returns to currentIndex.
		if (pagerAdapter != null && jumpRecycle) {
			jumpRecycle = false;
			pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photos);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(currentIndex);
		}

		// After a trip to the mall or a web page, the viewer's level width may have changed, so
		// the list is re-truncated and the upgrade prompt refreshed.
		if (returnFromMall) {
			returnFromMall = false;
			resetPhotoList();
			updateUpgradeView();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageAttacher.cleanup();
		try {
			// eventReceiver is registered in onCreate. It is unregistered here, not in finish with
			// the other two.
			unregisterReceiver(eventReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Releases the single-picture bitmap and clears the view's reference to it.
		if (null != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if (null != picView) {
			picView.setImageBitmap(null);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// tag is an instance field initialised during construction, so it is already set when it
		// is passed here.
		App.registerActivity(this, tag);
		setContentRes(R.layout.view_larger_pic);
		// Set before initViews. This order must stay, because initViews needs the content view set
		// just above.
		instance = this;
		activityAlive = true;
		ViewLargerPic.jumpRecycle = false;
		initViews();
		enableSldFinish(false);
		requestUserPhotos();
		registerEventReceiver();
	}

	/**
	 * The name passed to App.registerActivity.
	 */
	private final String tag = "ViewLargerPic";

	@Override
	public void finish() {
		instance = null;
		// unregisterReceiver throws IllegalArgumentException for a receiver that was never
		// registered. Each call is therefore wrapped on its own, so a failure on one does not skip
		// the other.
		try {
			unregisterReceiver(downloadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			unregisterReceiver(iconUploadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
		// Cleared only after super.finish returns.
		activityAlive = false;
	}

	/**
	 * Created when the activity is constructed, so it exists before initViews registers it.
	 */
	private BroadcastReceiver downloadReceiver = new DownloadResultReceiver(this);

	private BroadcastReceiver iconUploadReceiver = new UploadAvatarReceiver(this);

	private void selectPage(int position) {
		// Uses the current list size. For another user this is the truncated length, not the
		// reported total.
		titleText.setText((position + 1) + "/" + photos.size());
		currentIndex = position;
		updateForPosition(position);
	}

	/**
	 * In own-photo mode the button opens the action dialog for the visible page. Otherwise it sets
	 * jumpRecycle, opens PhotoActivity with the same user and finishes.
	 */
	private void onDoneClick() {
		if (myIcon) {
			showPhotoLongClickDialog(currentIndex);
		} else {
			ViewLargerPic.jumpRecycle = true;
			Intent intent = new Intent(this, PhotoActivity.class);
			intent.putExtra("isMyIcon", false);
			intent.putExtra("user", user);
			startMyActivity(intent);
			finish();
		}
	}

	/**
	 * The parameter shadows the field of the same name. Item positions 0 to 2 are camera, gallery
	 * and delete, the same numbers as ACTION_CAMERA, ACTION_PICK and ACTION_DELETE.
	 * App.isUseNewDialog chooses which dialog implementation shows them.
	 */
	public void showPhotoLongClickDialog(final int currentIndex) {

		// Both flags are reset each time the dialog opens. takePhotoAt and pickPhotoAt set
		// takingPhoto again on launch.
		dialogShowing = false;
		takingPhoto = false;
		String[] items;
		{
			items = new String[] { getString(R.string.string_per_photo_camera),
					getString(R.string.string_per_photo_photos),
					getString(R.string.dialog_del_picture),
					getString(R.string.dialog_cancel) };
		}

		if (!App.isUseNewDialog) {
			AlertDialogUtil dialogUtil = new AlertDialogUtil(this, true, false,
					getString(R.string.dialog_title_select_photo), items);
			dialogUtil
					.setItemListener(new PhotoOptionDialogListener(this,
							dialogUtil, currentIndex));
			dialogUtil
					.setPostiveButtonName(getString(R.string.dialog_cancel));
			dialogUtil.setPostiveButtonListener(new DialogDismissListener(this,
					dialogUtil));
			dialogUtil.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator
					.createNoButtonWithListItemDialog(this, false, items);
			creator.setTitle(getString(R.string.dialog_title_select_photo));
			creator.setItemClickListener(new PhotoOptionCallback(this, currentIndex,
					creator));
			creator.showDialog();
		}

	}

	private void makeFirst(int position) {
		moveToFirst(position);
	}

	private void confirmDelete(int position) {
		// The verified photo, with vauthed 1 or 2, takes the stronger warning path. For example,
		// with vauthed 2 and vAuthPos 0, position 0 goes to deleteOrConfirm and position 1 gets
		// the ordinary delete dialog.
		if ((App.myVcard.getVauthed() == 2 && position == App.myVcard
				.getvAuthPos())
				|| (App.myVcard.getVauthed() == 1 && position == App.myVcard
						.getvAuthPos())) {
			deleteOrConfirm(position);
		} else {
			if (!App.isUseNewDialog) {
			AlertDialogUtil dialogUtil = new AlertDialogUtil(this, true, false,
					getString(R.string.dialog_title_wating),
					getString(R.string.dialog_title_delete_photo_msg));
			dialogUtil.setPostiveButtonName(getString(R.string.dialog_accp));
			dialogUtil.setPostiveButtonListener(new DeletePhotoDialogListener(
					this, dialogUtil, position));
			dialogUtil.setNegativeButtonName(getString(R.string.dialog_cancel));
			dialogUtil.setNegativeButtonListener(new ViewerDialogDismissListener(
					this, dialogUtil));
			dialogUtil.showDialog();
			} else {
				AlertDialogCreator creator = AlertDialogCreator
						.createTwoButtonNormalDialog(this, false);
				creator.setMessage(getString(R.string.dialog_title_delete_photo_msg));
				// With the new dialog, only the left key carries the delete callback.
				creator.setLeftKeyListener(new PhotoDeleteCallback(this, position));
				creator.showDialog();
			}
		}
	}

	/**
	 * 覆盖图片 by Camera;
	 */
	final void replaceByCamera(int position) {
		dispatchAction(ACTION_CAMERA, position);
	}

	/**
	 * 覆盖图片 by Gallery;
	 */
	final void replaceByPicture(int position) {
		dispatchAction(ACTION_PICK, position);
	}

	// 将照片移到第一位
	final void moveToFirst(int position) {
		// The photo is moved in both the vcard's list and the shown list, then the pager is
		// refreshed. For example, position 2 of [a, b, c, d] becomes [c, a, b, d].
		ArrayList<Photo> photos = App.myVcard.getPhotos();

		Photo deletePhoto = photos.get(position);
		photos.remove(position);
		photos.add(0, deletePhoto);
		// 界面交换

		this.photos.remove(position);
		this.photos.add(0, deletePhoto);

		pagerAdapter.notifyDataSetChanged();
	}

	private void deleteOrConfirm(final int position) {

		// vauthed 1 picks the authed-photo warning, and vauthed 2 picks the replace warning.
		if ((App.myVcard.getVauthed() == 2 && position == App.myVcard
				.getvAuthPos())
				|| (App.myVcard.getVauthed() == 1 && position == App.myVcard
						.getvAuthPos())) {
			String confirmMsg = getString(R.string.string_replace_pic_alert);
			if (App.myVcard.getVauthed() == 1) {
				confirmMsg = getString(R.string.string_delet_authed_pic_alert);
			}
			// Accepting this dialog goes back through dispatchAction to confirmDelete.
			showConfirmDialog(position, ACTION_DELETE, null, confirmMsg);
		} else {
			deletePhoto(position);
		}
	}

	final void deletePhoto(int position) {
		// With sending disabled, nothing happens: the photo stays and no request is made.
		if (App.isSendDataEnable()) {
			Intent intentDeleteIcon = new Intent();
			intentDeleteIcon
					.setAction(Events.ACTION_REQUEST_DELET_ICON_FROM_MEDIA_SERVER);

			if (position < photos.size()) {
				Photo removePhoto = photos.get(position);
				if (removePhoto != null) {
					String fileIds = "";
					String thumbId = App.getBareFileId(removePhoto.getThumbnailFileid());
					String bigId = App.getBareFileId(removePhoto.getPicFileid());
					// The ids are joined with a comma. Thumbnail "t1" and picture "p1" give
					// "t1,p1", and a missing thumbnail gives "p1". The delete broadcast is sent
					// only if at least one id exists, but the local removal happens either way.
					if (thumbId != null) {
						fileIds += thumbId;
					}
					if (bigId != null) {
						if (!TextUtils.isEmpty(fileIds)) {
							fileIds += ",";
						}
						fileIds += bigId;
					}
					if (!TextUtils.isEmpty(fileIds)) {
						intentDeleteIcon.putExtra("fileid", fileIds);
						sendBroadcast(intentDeleteIcon);
					}
					photos.remove(removePhoto);
					// The view moves back one page after a delete.
					currentIndex--;

					// 刷新
					App.myVcard.setPhotos(photos);
					// A fresh adapter is needed because the state adapter keeps fragments by
					// position. Reusing it would leave stale pages after the shift.
					pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photos);
					viewPager.setAdapter(pagerAdapter);
					viewPager.setCurrentItem(currentIndex);

					// Deleting index 0 of three photos leaves currentIndex at -1. The title then
					// reads "1/2", and the index is clamped to 0 below. Deleting index 2 of three
					// gives currentIndex 1 and the title "2/2".
					titleText.setText((currentIndex + 1 == 0 ? 1
							: currentIndex + 1) + "/" + photos.size());

					if (currentIndex == -1) {
						currentIndex = 0;
					}
					// Read back from the vcard, not recomputed from the new list.
					vAuthPos = App.myVcard.getvAuthPos();
					updateForPosition(currentIndex);

					// Deleting the pending verified photo, with vauthed 2 at vAuthPos, also
					// broadcasts a request to cancel the verification.
					if (App.myVcard.getVauthed() == 2
							&& App.myVcard.getvAuthPos() == position) {
						Intent intentCancelBig = new Intent(
								Events.ACTION_REQUEST_CANCEL_V_AUTHETICATION);
						sendBroadcast(intentCancelBig);
					}
					// picindex is stored as text. For example, picindex "3" and deleting position
					// 1 give "2". Text that does not parse counts as 0, so nothing changes.
					if (position < NumberParseUtil.parseIntOrDefault(
							App.myVcard.getPicindex(), 0)) {
						App.myVcard.setPicindex((NumberParseUtil
								.parseIntOrDefault(App.myVcard.getPicindex(),
										0) - 1)
								+ "");
					}
					// Count, saved vcard and upload request keep the server and local copy in step
					// with the trimmed list.
					App.myVcard.setNumofPic(photos.size());
					AccountManager.saveMyVcard(App.myVcard);
					Intent intent = new Intent(
							Events.ACTION_REQUEST_UPLOAD_MY_PHOTOS);
					sendBroadcast(intent);
				}
			}
		}
	}

	/**
	 * 根据不同的选择框做出不同的动作;
	 * 
	 * @param action
	 */
	final void dispatchAction(int action, int position) {
		// An unknown action code falls through and does nothing.
		switch (action) {
		case ACTION_CAMERA:
			takePhotoAt(position);
			break;
		case ACTION_PICK:
			pickPhotoAt(position);
			break;
		case ACTION_DELETE:
			confirmDelete(position);
			break;
		case ACTION_TOP:
			makeFirst(position);
			break;
		}
	}

	/**
	 * 拍照
	 */
	private void takePhotoAt(int position) {
		// Replacing the verified photo first asks for confirmation, and the dialog carries
		// ACTION_CAMERA back. Otherwise the camera opens only when external storage exists, and
		// the result arrives in onActivityResult under REQUEST_TAKE_PHOTO.
		if ((App.myVcard.getVauthed() == 2 && position == App.myVcard
				.getvAuthPos())
				|| (App.myVcard.getVauthed() == 1 && position == App.myVcard
						.getvAuthPos())) {
			String confirmMsg = getString(R.string.string_replace_pic_alert);
			if (App.myVcard.getVauthed() == 1) {
				confirmMsg = getString(R.string.string_delet_authed_pic_alert);
			}
			showConfirmDialog(position, ACTION_CAMERA, null, confirmMsg);
		} else {
			if (MediaHelper.sdcardExist()) {
				MediaHelper.takePhoto(this, MediaHelper.REQUEST_TAKE_PHOTO);

				cameraPos = position;
				takingPhoto = true;
			}
		}
	}

	/**
	 * 选取图片
	 */
	private void pickPhotoAt(int position) {
		// Same gate as takePhotoAt, but it opens the picture picker, and the result comes back
		// under REQUEST_SELECT_PICTURE.
		if ((App.myVcard.getVauthed() == 2 && position == App.myVcard
				.getvAuthPos())
				|| (App.myVcard.getVauthed() == 1 && position == App.myVcard
						.getvAuthPos())) {
			String confirmMsg = getString(R.string.string_replace_pic_alert);
			if (App.myVcard.getVauthed() == 1) {
				confirmMsg = getString(R.string.string_delet_authed_pic_alert);
			}
			showConfirmDialog(position, ACTION_PICK, null, confirmMsg);
		} else {
			if (MediaHelper.sdcardExist()) {
				MediaHelper.selectPicture(this, MediaHelper.REQUEST_SELECT_PICTURE);

				pickPos = position;
				takingPhoto = true;
			}
		}
	}

	private void showConfirmDialog(final int position, final int action,
			String title, String message) {
		// The old dialog wires both buttons. The new one wires only the left key, which receives
		// the action and position to replay.
		if (!App.isUseNewDialog) {
			AlertDialogUtil util = new AlertDialogUtil(this, true, false, "",
					message);
			util.setPostiveButtonName(App.ctx.getString(R.string.dialog_accp));
			util.setPostiveButtonListener(new LargerPicDialogClickListener(this, util,
					action, position));
			util.setNegativeButtonName(App.ctx.getString(R.string.dialog_cancel));
			util.setNegativeButtonListener(new LargerPicCancelListener(this, util));
			util.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator
					.createTwoButtonNormalDialog(this, false);
			creator.setMessage(message);
			creator.setLeftKeyListener(new LargerPicActionListener(this, action,
					position));
			creator.showDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_done:
			onDoneClick();
			break;
		case R.id.join_vip:
			// Set before leaving, so onStart re-truncates the list when the user comes back.
			returnFromMall = true;
			int levelWidth = UserLevelUtils.getLevelWidth(App.myVcard);
			// Only level width 80 leads to the web page, with argument 11. Every other width opens
			// the props mall.
			switch (levelWidth) {
			case 80:
				WebViewManager.getInstance().gotoPlayMeachActivity(this, 11);
				break;

			default:
				Intent intent = new Intent();
				intent.setClass(this, PropsMallMainActivity.class);
				intent.putExtra("first", false);
				startMyActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MediaHelper.REQUEST_TAKE_PHOTO) {
			if (resultCode == RESULT_OK) {
				// The photo's location comes from MediaHelper.tmpuri, not from the result intent.
				Uri uri = MediaHelper.tmpuri;
				if (uri != null) {
					String path = uri.getPath();
					boolean widthGreaterThanHeight = BitmapUtil
							.isBitmapWidthGreaterThanHeight(path);
					int maxBmpWidth;
					int maxBmpHeigth;

					// Bounds follow orientation. For example, a 3000x2000 landscape photo gets a
					// maximum of 640x480, a portrait one 480x640, and a picture already under
					// 480x640 gets 0 and 0.
					if (BitmapUtil.isBitmapSmallerThanRequest(path, 480,
							640)) {
						maxBmpHeigth = 0;
						maxBmpWidth = 0;
					} else {
						if (widthGreaterThanHeight) {
							maxBmpWidth = 640;
							maxBmpHeigth = 480;
						} else {
							maxBmpWidth = 480;
							maxBmpHeigth = 640;
						}
					}

					Bitmap bitmap = BitmapUtil.getResizeBitmap(path,
							maxBmpWidth, maxBmpHeigth);
					// Pixels are rotated to match the EXIF tag, with filtering on, before being
					// written out.
					int degree = getExifRotation(path);
					if (degree != 0) {
						Matrix m = new Matrix();
						m.preRotate(degree);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), m, true);
					}
					// The folder is created if needed. The compressed copy keeps the camera file's
					// name inside IMAGE_PATH, and that copy is what gets uploaded.
					File dir = new File(App.IMAGE_PATH + "/");
					if (!dir.exists()) {
						dir.mkdirs();
					}
					File imagefile = new File(App.IMAGE_PATH
							+ "/" + new File(path).getName());
					BitmapUtil.compressBitmap(this, bitmap, Uri.fromFile(imagefile));
					int limitHeight = 80;

					if (App.screen_width < 480)
					{
						limitHeight = 60;
					}

					if (bitmap.getHeight() <= limitHeight) {
						limitHeight = bitmap.getHeight();
					}
					if (bitmap.getHeight() > limitHeight) {
						try {

							float scale = 0.3f;
							Matrix matrixScale = new android.graphics.Matrix();
							matrixScale.postScale(scale, scale);
							Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
									bitmap.getHeight(), matrixScale, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					uploadPhoto(imagefile.getPath());
				}
			}
		} else if (requestCode == MediaHelper.REQUEST_SELECT_PICTURE) {
			if (resultCode == RESULT_OK && data != null) {
				// 获取图片路径
				Uri selectedImage = data.getData();
				String path = null;
				if (selectedImage != null) {
					// Falls back to the URI's own path when the content lookup gives null.
					path = FileUtil.getFilePathByUri(selectedImage);
					if (path == null) {
						path = selectedImage.getPath();
					}
					File file = FileUtil.getFileByPath(path);
					// A missing or zero-length file gets the "no exist" toast instead of the
					// format check.
					if (file != null && file.length() > 0) {
						String type = FileUtil.getMIMEType(file);
						if (type.endsWith("image/*")) {
							// IMAGE_PATH
							File dir = new File(App.IMAGE_PATH
									+ "/");
							if (!dir.exists()) {
								dir.mkdirs();
							}
							// Named from the current time times two. For example, 1000 gives
							// "2000".
							File imagefile = new File(App.IMAGE_PATH
									+ "/"
									+ (System.currentTimeMillis() * 2));
							boolean widthGreaterThanHeight = BitmapUtil
									.isBitmapWidthGreaterThanHeight(path);
							int maxBmpWidth;
							int maxBmpHeigth;

							if (BitmapUtil.isBitmapSmallerThanRequest(path,
									480, 640)) {
								maxBmpHeigth = 0;
								maxBmpWidth = 0;
							} else {
								if (widthGreaterThanHeight) {
									maxBmpWidth = 640;
									maxBmpHeigth = 480;
								} else {
									maxBmpWidth = 480;
									maxBmpHeigth = 640;
								}
							}
							Bitmap bitmap = BitmapUtil.getResizeBitmap(path,
									maxBmpWidth, maxBmpHeigth);

							// When decoding fails, the method returns quietly with no toast and no
							// upload.
							if (bitmap == null) {
								return;
							}
							// Rotation and compression happen only when no file with that name
							// exists yet. Otherwise the existing file is uploaded as it is.
							if (!imagefile.exists()) {
								int degree = getExifRotation(path);
								if (degree != 0) {
									Matrix m = new Matrix();
									m.preRotate(degree);
									bitmap = Bitmap.createBitmap(bitmap, 0,
											0, bitmap.getWidth(), bitmap
													.getHeight(), m, true);
								}

								BitmapUtil.compressBitmap(this, bitmap, Uri.fromFile(imagefile));
							}

							int MARK_SIZE = 80;
							if (App.screen_width < 480) {
								MARK_SIZE = 60;
							}

							if (bitmap.getHeight() <= MARK_SIZE) {
								MARK_SIZE = bitmap.getHeight();
							}
							if (bitmap.getHeight() > MARK_SIZE) {
								try {
									float scale = 0.3f;
									Matrix matrixScale = new android.graphics.Matrix();
									matrixScale.postScale(scale, scale);
									Bitmap.createBitmap(bitmap, 0, 0, bitmap
											.getWidth(), bitmap.getHeight(),
											matrixScale, true);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							uploadPhoto(imagefile.getPath());
						} else {
							ToastUtil
									.show(getString(R.string.string_file_format_error));
						}

					} else {
						ToastUtil.show(getString(R.string.string_file_no_exist));
					}

				}
			}
		} else if (requestCode == 7) {
			if (resultCode == RESULT_OK) {
				// For this request code, the result intent's action string holds a file path. The
				// name sent is the part after the last "/", so "/a/b/c.jpg" gives "c.jpg".
				String filePath = data.getAction();
				if (filePath != null) {
					File file = new File(filePath);
					if (file.exists()) {
						Intent intent = new Intent(
								Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
						intent.putExtra("path", filePath);
						intent.putExtra("name", filePath.substring(
								filePath.lastIndexOf("/") + 1, filePath
										.length()));
						sendBroadcast(intent);

						Photo photo = new Photo();
						photo.setThumbnailPath(filePath);
						photo.setPicPath(filePath);

						// Holds the local paths until the upload result arrives.
						pendingPhoto = photo;
					}
				}
			}
		}
	}

	/**
	 * Only the three plain rotation values map to degrees. Any other orientation, an empty path or
	 * an IOException gives 0, meaning no rotation.
	 */
	private int getExifRotation(String imgpath) {
		int degree = 0;
		try {
			if (TextUtils.isEmpty(imgpath)) {
				return degree;
			}

			ExifInterface exifInterface = new ExifInterface(imgpath);

			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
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

	/**
	 * A null path does nothing. A missing file shows a toast. Otherwise the upload goes out only
	 * when sending is enabled, and pendingPhoto keeps the local path for thumbnail and picture.
	 */
	private void uploadPhoto(String path) {
		if (path != null) {

			if (new File(path).exists()) {
				if (App.isSendDataEnable()) {
					sendUploadMessage(path, path.substring(
							path.lastIndexOf("/") + 1, path.length()));
					Photo thumbnail = new Photo();
					thumbnail.setThumbnailPath(path);
					thumbnail.setPicPath(path);
					pendingPhoto = thumbnail;
					this.showLoadingProgress();
				}
			} else {
				ToastUtil2.getInstance()
						.showCenterLayoutToast(
								getString(R.string.string_upload_image_path_failed));
			}
		}
	}

	/**
	 * 发送上传相册的消息;
	 */
	private void sendUploadMessage(String path, String name) {
		// Without a network the message is dropped quietly. It is sent through the application
		// context with message type 36.
		if (App.isNetAviable()) {
			Message msg = new Message();
			msg.setType(36);
			msg.setFilePath(path);
			msg.setFileName(name);
			Intent intent = new Intent(Events.ACTION_REQUEST_SEND_MESSAGE);
			intent.putExtra("msg", msg);
			App.ctx.sendBroadcast(intent);
		}
	}

	/**
	 * copy 文件
	 * 
	 * @param file
	 * @param to
	 * @param delete
	 *            目标文件存在时,是否删除
	 */
	final void copyFile(File file, File to, Boolean delete) {
		// Does nothing unless the source is an existing, readable file. Bytes are copied in 1 KB
		// chunks, and missing parent folders are created first.
		if (file.exists() && file.isFile() && file.canRead()) {
			if (!to.getParentFile().exists()) {
				to.getParentFile().mkdirs();
			}
			if (to.exists() && delete) {
				to.delete();
			}

			try {
				FileInputStream stream = new FileInputStream(file);
				FileOutputStream out = new FileOutputStream(to);
				int length = 0;
				byte[] buffer = new byte[1024];

				while ((length = stream.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}

				stream.close();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	final void updateForPosition(int position) {
		// The alert banner shows only on the verified photo's page. Its icon and text depend on
		// authPending. markIcon and warningText are looked up only in gallery mode, so this is
		// called only there.
		if (position == vAuthPos) {
			if (authPending) {
				markIcon.setBackgroundResource(R.drawable.photo_tip2);
				warningText
						.setText(R.string.string_new_view_large_pic_not_authed);
			} else {
				markIcon.setBackgroundResource(R.drawable.photo_tip1);
				warningText.setText(R.string.string_new_view_large_pic_authed);
			}
			findViewById(R.id.alert_view).setVisibility(View.VISIBLE);

		} else {
			findViewById(R.id.alert_view).setVisibility(View.GONE);
		}

		// Every position change also re-checks the upgrade prompt.
		updateUpgradeView();
	}

	private void showAlertView() {
		findViewById(R.id.alert_view).setVisibility(View.VISIBLE);
	}

	private void hideAlertView() {
		findViewById(R.id.alert_view).setVisibility(View.GONE);
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		// Taps toggle the banner only on the verified page. Elsewhere they do nothing.
		if (currentIndex == vAuthPos) {
			if (findViewById(R.id.alert_view).getVisibility() == View.VISIBLE) {
				hideAlertView();
			} else {
				showAlertView();
			}
		}
	}

	@Override
	public void onMatrixChanged(RectF rect) {

	}

	@Override
	public void onDownloadPercentChanged(int percent, int position) {

		// A neighbouring page loading in the background does not move the shared bar. The update
		// goes through progressHandler with what 0 and arg1 holding the percent, instead of
		// touching the views directly.
		if (currentIndex == position) {
			android.os.Message msg = new android.os.Message();
			msg.what = 0;
			msg.arg1 = percent;
			progressHandler.sendMessage(msg);
		}
	}

	private Handler progressHandler = new ProgressHandler(this);

	float scaleValue = 0;
	private float offsetValue = 0;

	boolean flagAn2;

	private View.OnTouchListener pagerTouchListener = new SwipeTouchListener(this);

	private boolean flagAp = false;
	private int userVAuthPos = -1;
	private boolean downloading = false;

	private boolean returnFromMall = false;

	private void setUpgradeTexts(int totalPic, int picSize) {
		String viewUpgradeText = "";

		String upgradeButtonText = "";

		// For example, with picSize 40 the stored prompt is view_photo_upgrade_to_vip2 and the
		// button is button_photo_upgrade_to_vip2. If picSize matches no case, the stored prompt is
		// empty and the button text from the first switch is kept.
		switch (totalPic) {
		case 20:
			viewUpgradeText = getString(R.string.add_photo_upgrade_to_vip1);
			upgradeButtonText = getString(R.string.button_upgrade_to_vip1);
			return;
		case 40:
			viewUpgradeText = getString(R.string.view_photo_upgrade_to_vip1_prefix);
			upgradeButtonText = getString(R.string.button_upgrade_to_vip1);
			break;
		case 60:
			viewUpgradeText = getString(R.string.view_photo_upgrade_to_vip2_prefix);
			upgradeButtonText = getString(R.string.button_photo_upgrade_to_vip2);
			break;
		case 80:
			viewUpgradeText = getString(R.string.view_photo_upgrade_to_vip3_prefix);
			upgradeButtonText = getString(R.string.button_photo_upgrade_to_vip3);
			break;
		case 120:
			viewUpgradeText = getString(R.string.view_photo_upgrade_to_mingren_prefix);
			upgradeButtonText = getString(R.string.button_photo_upgrade_to_mingren);
			break;
		default:
			viewUpgradeText = "";
			upgradeButtonText = "";
			break;
		}

		viewUpgradeText = "";
		switch (picSize) {
		case 20:
			viewUpgradeText += getString(R.string.view_photo_upgrade_to_vip1);
			upgradeButtonText = getString(R.string.button_upgrade_to_vip1);
			break;

		case 40:
			viewUpgradeText += getString(R.string.view_photo_upgrade_to_vip2);
			upgradeButtonText = getString(R.string.button_photo_upgrade_to_vip2);
			break;
		case 60:
			viewUpgradeText += getString(R.string.view_photo_upgrade_to_vip3);
			upgradeButtonText = getString(R.string.button_photo_upgrade_to_vip3);
			break;
		case 80:
			viewUpgradeText += getString(R.string.view_photo_upgrade_to_mingren);
			upgradeButtonText = getString(R.string.button_photo_upgrade_to_mingren);
			break;
		default:
			break;
		}

		upgradeText = viewUpgradeText;
		this.upgradeButtonText = upgradeButtonText;
	}

	private String upgradeText;
	private String upgradeButtonText;

	private void updateUpgradeView() {
		// Only another user's photos have a viewing limit, so own-photo mode skips this.
		if (myIcon) {
			return;
		}

		int viewUpgradeWidth = UserLevelUtils.getLevelWidth(App.myVcard); // 可查看边界

		// 如果已经没有可以升级的资格，则不显示升级按钮
		if (viewUpgradeWidth >= originalPhotos.size()) {
			goneByIdNoCheck(R.id.view_more_layout);
			return;
		}

		if (currentIndex == viewUpgradeWidth) {// 要在边界查看时，才显示更多提示
				setUpgradeTexts(originalPhotos.size(),
						UserLevelUtils.getLevelWidth(App.myVcard));
				showById(R.id.view_more_layout);
				setTextById(R.id.view_user_id,getString(R.string.TxtViewMoreTitle, user.getNick()));
				setTextById(R.id.view_user_info, upgradeText);
				setTextById(R.id.join_vip, this.upgradeButtonText);
				// Detaches the touch handling of the last created fragment's image.
				if (currentFragment != null) {
					currentFragment.mImageView.setOnTouchListener(null);
				}
			return;
		} else {
			goneByIdNoCheck(R.id.view_more_layout);
		}
	}

	/**
	 * 已看完所有可查看的照片时提示
	 * 
	 * @return
	 */
	final synchronized boolean checkViewDone() {

		// Shows the "view done" toast when every photo is viewable and the last one is on screen.
		// It returns false in both cases.
		if (UserLevelUtils.getLevelWidth(App.myVcard) >= originalPhotos.size()
				&& currentIndex == originalPhotos.size() - 1) {
			ToastUtil2.getInstance().showCustomToast(
					getString(R.string.string_view_done));
			return false;
		}

		return false;
	}

	private void resetPhotoList() {
		saveStartIndex();
		int currentWidth = UserLevelUtils.getLevelWidth(App.myVcard); // 可查看边界
		// Cleared and refilled in place, so the adapter's shared reference sees the new contents.
		photos.clear();
		photos.addAll(originalPhotos);
		if (currentWidth < photos.size()) {
			// Keeps indices 0 through currentWidth, which is one item more than the width. For
			// example, 30 photos with width 20 keep 21.
			for (int i = photos.size() - 1; i > currentWidth; i--) {
				photos.remove(i);
			}
		}

		// Called from initViews, no adapter exists yet, so one is made here. initViews then
		// replaces it with its own.
		if (pagerAdapter == null) {
			pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photos);
			viewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.setPhotos(photos);
			pagerAdapter.notifyDataSetChanged();
		}

		// Returns to the saved page. On the first call currentIndex is still -1.
		viewPager.setCurrentItem(currentIndex);
	}

	/**
	 * Changed only through this synchronized setter, by the dialog show and dismiss callbacks.
	 */
	private synchronized void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	private void saveStartIndex() {
		if (myIcon) {
			return;
		}
		if (user == null) {
			return;
		}
		// The viewer's level width is recorded only when UserLevelUtils.isPriorityNotBelow(user,
		// App.myVcard) is false.
		if (!UserLevelUtils.isPriorityNotBelow(user, App.myVcard)) {
			userVAuthPos = UserLevelUtils.getLevelWidth(App.myVcard);
		} else {
			return;
		}

	}

	@Override
	public void onShow() {
		setDownloading(true);
	}

	@Override
	public void onDismiss() {
		setDownloading(false);
		flagAp = false;
	}

	@Override
	public void onLeftButtonClick() {
		// Treated like the join_vip click, so onStart refreshes the list on return.
		returnFromMall = true;
	}

	public void onRightButtonClick() {

	}

	/**
	 * INVISIBLE keeps the bar's layout space, so the pictures do not jump when it toggles.
	 */
	public void hideShowTitle() {
		if (titleVisible) {
			titleBar.setVisibility(View.INVISIBLE);
			titleVisible = false;
		} else {
			titleBar.setVisibility(View.VISIBLE);
			titleVisible = true;
		}
	}

	public void onTimeout() {
	}

	public void onItemClickListener() {

	}

	public void onCenterButtonClick() {

	}
	
	private void registerEventReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// 系统消息;
		intentFilter.addAction(Events.NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE);
		// 留言消息
		intentFilter.addAction(Events.NOTIFY_UI_RECEIVE_LEAVE_MESSAGE);
		// 收藏的消息
		intentFilter.addAction(Events.NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE);
		// 发言消息
		intentFilter.addAction(Events.ACTION_PLAZA_RECEIVE_SYSTEM_TWEET);
		// 进入页面中;
		intentFilter.addAction(Events.ACTION_PAGE_OPENED);
		// 任务完成结果;
		intentFilter.addAction(Events.NOTIFY_UI_GET_TASKCOMPLETE_RESULT);
		// 任务奖励;
		intentFilter.addAction(Events.NOTIFY_UI_RECEIVE_MISSION_AWARD);
		// 有新的信息;
		intentFilter.addAction(Events.NOTIFY_UI_RECEIVE_NEW_MESSAGE);
		// 收到邀请请求;
		intentFilter.addAction(Events.NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED);
		// 邀请请求移除;
		intentFilter.addAction(Events.NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED);
		// 收到绣球;
		intentFilter.addAction(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL);
		// 收到绣球消息;
		intentFilter.addAction(Events.NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG);
		// 是否接绣球 型消息
		intentFilter.addAction(Events.NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG);
		// 离开界面;
		intentFilter.addAction(Events.ACTION_PAGE_CLOSED);
		// 爱情绣球爆炸
		intentFilter.addAction(Events.NOTIFY_UI_LOVE_BALL_BOOM);
		intentFilter.addAction(Events.NOTIFY_UI_GET_DELETE_FAVORITE_RESULT);
		intentFilter.addAction(Events.NOTIFY_UI_THE_DELETE_TO_ME_FAVORITE_SUCCESS);
		// Registered once in onCreate and removed in onDestroy. NewMessageHintReceiver handles
		// these actions.
		registerReceiver(eventReceiver, intentFilter);
	}

	/**
	 * 事件接收
	 */
	private BroadcastReceiver eventReceiver = new NewMessageHintReceiver(this);

	private void requestUserPhotos() {
		// Asks for the list only once per user, while isGotPhotos is false. The answer arrives as
		// NOTIFY_UI_GET_USER_PHOTO_LIST on downloadReceiver.
		if (this.user != null && !user.isGotPhotos()) {
			Intent intent = new Intent(
					Events.ACTION_REQUEST_GET_USER_PHOTO_LIST);
			intent.putExtra("jid", user.getJid());
			sendBroadcast(intent);
		}
	}

	/**
	 * Repeats the mode choice of initViews, but keeps the current photos list and fileId field. It
	 * does not create an adapter or page listener, and it uses SaveToGalleryListener for saving.
	 */
	final void reinitViews() {
		Intent intent = getIntent();
		String path = intent.getStringExtra("pic_path");
		String base64bmp = intent.getStringExtra("base64bmp");
		boolean isIcon = intent.getBooleanExtra("isIcon", false);

		if (StringUtil.isEmpty(path) && StringUtil.isEmpty(fileId)
				&& StringUtil.isEmpty(base64bmp)) {
			// page of photos
			startIndex = intent.getIntExtra("index", 0);
			originalPhotos = new ArrayList<Photo>();
			originalPhotos.addAll(photos);
			if (photos == null || photos.size() <= 0) {
			} else {
				markIcon = (ImageView) findViewById(R.id.icon_mark_view);
				warningText = (TextView) findViewById(R.id.warting_text_view);
				viewPager = (ALViewPager) findViewById(R.id.pageView);
				doneButton = (Button) findViewById(R.id.bt_done);
				doneButton.setVisibility(View.VISIBLE);
				doneButton.setOnClickListener(this);
				// Registers iconUploadReceiver again and labels the button as show all, not edit.
				if (myIcon) {
					vAuthPos = getLevelWidthOfPhotos(photos);
					App.myVcard.setvAuthPos(vAuthPos);
					if (App.myVcard.getVauthed() == 1) {
					} else if (App.myVcard.getVauthed() == 2) {
						authPending = true;
					}
					IntentFilter iconFilter = new IntentFilter(
							Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
					registerReceiver(iconUploadReceiver, iconFilter);
					doneButton.setText(R.string.string_show_all_pic);
				} else {
					if (isOrgIcon) {
						doneButton.setVisibility(View.GONE);
					} else {
						resetPhotoList();
						if (user.getVauthed() == 1) {
							vAuthPos = user.getvAuthPos();
						}
						doneButton.setText(R.string.string_show_all_pic);
					}
				}

				currentIndex = startIndex;
				titleText.setText((currentIndex + 1) + "/" + user.getNumofPic());

				updateForPosition(currentIndex);
			}

			picView.setVisibility(View.GONE);
			dismissLoadingProgress();
		} else {
			doneButton = (Button) findViewById(R.id.bt_done);
			doneButton.setVisibility(View.VISIBLE);
			doneButton.setText(R.string.dialog_save);
			doneButton.setOnClickListener(new SaveToGalleryListener(this, path));
			findViewById(R.id.pageView).setVisibility(View.GONE);
			if (!StringUtil.isEmpty(path)) {// 本地
				File file = new File(path);
				if (file.exists()) {
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
					}
					try {
						bitmap = BitmapUtil.decodeFile(path, 1);

						picView.setImageBitmap(bitmap);

					} catch (Exception e) {
						e.printStackTrace();
					}

					measureBitmap(bitmap);

					picView.setVisibility(View.VISIBLE);
					dismissLoadingProgress();

				} else {
					Intent intentDownload = new Intent(
							Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER);
					intentDownload.putExtra("fileid", fileId);
					intentDownload.putExtra("path", App.IMAGE_PATH);
					intentDownload.putExtra("isIcon", false);
					picView.setVisibility(View.GONE);
					showLoadingProgress();
					doneButton.setEnabled(false);
					if (App.isNetAviable()) {
						sendBroadcast(intentDownload);
					}
				}
			} else { // 本地取不到
				if (!StringUtil.isEmpty(base64bmp)) {// base64
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
					}
					try {
						bitmap = BitmapUtil.unCompressImage(base64bmp);

						picView.setImageBitmap(bitmap);

					} catch (Exception e) {
						e.printStackTrace();
					}
					measureBitmap(bitmap);
					picView.setVisibility(View.VISIBLE);
					dismissLoadingProgress();
				} else if (!StringUtil.isEmpty(fileId)) {
					Intent intentDownload = new Intent(
							Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER);
					intentDownload.putExtra("fileid", fileId);
					String picPath = null;
					if (isIcon) {
						picPath = App.getLocalFileByFileId(App.ICON_PATH,
								fileId);
					} else {
						picPath = App.getLocalFileByFileId(App.IMAGE_PATH,
								fileId);
					}
					if (picPath == null) {
						if (isIcon) {
							intentDownload.putExtra("path", App.ICON_PATH);
						} else {
							intentDownload.putExtra("path", App.IMAGE_PATH);
							intentDownload.putExtra("isIcon", false);
							doneButton.setEnabled(false);
						}
						picView.setVisibility(View.GONE);
						showLoadingProgress();

						if (App.isNetAviable())
							sendBroadcast(intentDownload);
					} else {
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
							bitmap = null;
						}
						try {
							bitmap = BitmapUtil.decodeFile(picPath, 1);
							picView.setImageBitmap(bitmap);

						} catch (Exception e) {
							e.printStackTrace();
						}
						measureBitmap(bitmap);
						picView.setVisibility(View.VISIBLE);
						dismissLoadingProgress();
					}
				}
			}
		}
	}

	/** Position of the first verified (vAuth) photo of the list, or -1. */
	int getLevelWidthOfPhotos(ArrayList<Photo> list) {
		// For example, [a, b flagged, c flagged] gives 1. Null entries are skipped, so [null, b
		// flagged] also gives 1.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) != null && list.get(i).isVauth()) {
					return i;
				}
			}
		}
		return -1;
	}
}
