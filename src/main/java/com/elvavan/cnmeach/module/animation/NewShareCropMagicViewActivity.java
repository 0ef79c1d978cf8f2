/*
 * Shows a share and save dialog for a plaza magic and builds its preview image. onCreate wires the
 * crop view and reads the intent extras, which builds the dialog. The dialog is built by a
 * type-specific builder that sets iconView and loads the avatar, either from disk through
 * IconLoadTask or by broadcasting a download request. The preview is captured once right away and
 * again when the icon task finishes. finish clears the static instance, broadcasts the end event,
 * unregisters the receiver and recycles bitmaps. Saving runs on worker threads, and the loading
 * flag allows only one save at a time.
 */
package com.elvavan.cnmeach.module.animation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.share.ShareDialogHelper;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

public class NewShareCropMagicViewActivity extends BaseActivity {

	/**
	 * Set in onCreate and cleared in finish, so it is null whenever no instance sits between those
	 * two calls.
	 */
	public static NewShareCropMagicViewActivity instance;

	private String text;

	private ImageView iconView;

	/**
	 * Written by IconLoadTask on its background thread and by loadIconInto, and recycled in
	 * finish.
	 */
	private Bitmap iconBitmap;

	/**
	 * Starts as the raw id from the intent and is reduced with App.getBareFileId before each local
	 * lookup. It is passed on to NewAnimationActivity.
	 */
	String fileId;

	private boolean male = true;

	private int gold;

	/**
	 * Picks the icon source in IconLoadTask: ICON_PATH decoded at 110 px with rounded corners, or
	 * GIFTS_PATH decoded at 170 px.
	 */
	private boolean isIconMode = true;

	private boolean isForCropMagicView = false;

	private ImageView cropView;

	private final String tag = "NewShareCropMagicViewActivity";

	/**
	 * Registered only by requestIconDownload, so finish unregisters it inside a try, because
	 * unregistering a receiver that was never registered throws.
	 */
	BroadcastReceiver downloadReceiver = new ShareResultReceiver(this);

	final String WEIBO_SHARE_IMAGE_PATH = App.MOLOVE_PATH
			+ "/temp/WeiboShareImage.png";

	/**
	 * Pending messages with ids one and two are removed in finish.
	 */
	private final int MSG_ANIMATION_ONE = 1;

	private final int MSG_ANIMATION_TWO = 2;

	private final int MSG_ANIMATION_THREE = 3;

	Handler messageHandler = new ShareResultHandler(this);

	NewAnimationActivity.PalazaAnimationType animationType;

	RelativeLayout shareContentLayout;

	/**
	 * Attached to bt_share in showShareDialog.
	 */
	private View.OnClickListener shareClickListener = new CropMagicSaveClickListener(this);

	/**
	 * Attached to bt_save in showShareDialog.
	 */
	private View.OnClickListener saveClickListener = new ToggleClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		setContentView(R.layout.new_animation_layout);
		// Must run before readIntentExtras, which hides cropView; calling it later would hand
		// hideView a null view.
		initCropView();

		readIntentExtras();

		sharePopWindowView = findViewById(R.id.layout);
		findViewById(R.id.layout).setOnClickListener(
				new CloseButtonListener(this));

	}

	@Override
	public void finish() {
		super.finish();
		instance = null;
		sendBroadcast(new Intent(
				Events.ACTION_PLAZA_MAGICS_ANIMATION_END));
		// Clears pending messages so none are delivered to this closing screen.
		messageHandler.removeMessages(MSG_ANIMATION_TWO);
		messageHandler.removeMessages(MSG_ANIMATION_ONE);
		try {
			unregisterReceiver(downloadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// iconView stays null for the festival type, whose builder never sets it.
		if (iconView != null) {
			recycleBitmap(iconView);
		}
		// Recycles only a bitmap that exists and has not been recycled yet.
		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			iconBitmap.recycle();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void finishAnimation() {
		finish();
	}

	/**
	 * Missing extras fall back to defaults: gold 0, male true and isForCropMagicView false. A
	 * missing "type" gives a null animationType, and the switch in showShareDialog then throws.
	 */
	private void readIntentExtras() {
		animationType = (NewAnimationActivity.PalazaAnimationType) getIntent().getSerializableExtra(
				"type");
		text = getIntent().getStringExtra("text");
		gold = getIntent().getIntExtra("gold", 0);
		fileId = getIntent().getStringExtra("fileid");
		male = getIntent().getBooleanExtra("male", true);
		isForCropMagicView = getIntent().getBooleanExtra(
				"isForCropMagicView", false);
		// The dialog is built only after every extra is read, because the builders depend on
		// animationType and fileId.
		hideView(cropView);
		showShareDialog();
	}

	/**
	 * Does nothing for an empty fileId. Otherwise it registers the success receiver before sending
	 * the download broadcast, so the success notice cannot arrive before anyone is listening. The
	 * bare id is sent as both fileid and viewid.
	 */
	private void requestIconDownload() {
		if (!TextUtils.isEmpty(fileId)) {
			fileId = App.getBareFileId(fileId);
			IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
			registerReceiver(downloadReceiver, filter);
			Intent intent = new Intent(
					Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER);
			intent.putExtra("fileid", fileId);
			intent.putExtra("viewid", fileId);
			intent.putExtra("path", App.ICON_PATH);
			App.ctx.sendBroadcast(intent);
		}
	}

	private void initCropView() {
		cropView = (ImageView) findViewById(R.id.crop);

		cropView.setOnClickListener(new CropMagicShareClickListener(this));
	}

	private void showShareDialog() {
		findViewById(R.id.dialog_layout).setVisibility(View.VISIBLE);

		View shareView = findViewById(R.id.bt_share);
		View saveView = findViewById(R.id.bt_save);

		shareContentLayout = (RelativeLayout) findViewById(R.id.share_content_layout);

		// Types with no case run no builder, and the preview is still captured below.
		switch (animationType) {
		case TYPE_PLAZA_DROP_SHIT:
			createHateView();
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY:
			createFireView();
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL:
			createFestivalView();
			break;
		case TYPE_PLAZA_MAGIC_I_LOVE_YOU:
			createLoveView();
			break;

		case TYPE_PLAZA_MAGIC_LIKE:
			createLikeView();
			break;
		case TYPE_PLAZA_MAGIC_YOUR_BITCH:
			createZhaRenView();
			break;

		}

		// This first capture may lack the avatar when the icon is still loading; IconLoadTask
		// captures again when it finishes.
		shareContentLayout.setBackground(new BitmapDrawable(
				captureScreenBitmap()));

		saveView.setOnClickListener(saveClickListener);
		shareView.setOnClickListener(shareClickListener);

	}

	/**
	 * Hides the crop view and sets the flag, then opens NewAnimationActivity with
	 * isForCropMagicView true and the same type and fileId.
	 */
	final void openCropMagicAnimation() {
		hideView(cropView);
		isForCropMagicView = true;
		Intent intent = new Intent(NewShareCropMagicViewActivity.this,
				NewAnimationActivity.class);
		intent.putExtra("isForCropMagicView", true);
		intent.putExtra("type", animationType);
		intent.putExtra("fileid", fileId);
		startActivity(intent);
	}

	/**
	 * Hides the dialog and shares the file at App.SHARE_IMAGE_SAVE_PATH, using the code from
	 * getShareTypeCode.
	 */
	final void shareMagicImage() {
		findViewById(R.id.dialog_layout).setVisibility(View.GONE);
		WeiboShareUtil.getDefaultShareMenuItem(this);
		ShareContentParam shareParam = new ShareContentParam();
		shareParam.mShareType = 8;
		shareParam.isShareUrl = true;
		shareParam.mShareMagicType = getMagicTypeCode();
		ShareDialogHelper.shareToPlatform(this, getShareTypeCode(),
				App.SHARE_IMAGE_SAVE_PATH, null, "");
	}

	/**
	 * Maps animationType to an integer, for example I_LOVE_YOU to 2. Any type with no case gives
	 * 0.
	 */
	private int getMagicTypeCode() {
		int code = 0;
		switch (animationType) {
		case TYPE_PLAZA_DROP_SHIT:
			code = 5;
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY:
			code = 3;
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL:
			code = 4;
			break;
		case TYPE_PLAZA_MAGIC_I_LOVE_YOU:
			code = 2;
			break;

		case TYPE_PLAZA_MAGIC_LIKE:
			code = 1;
			break;
		case TYPE_PLAZA_MAGIC_YOUR_BITCH:
			code = 6;
			break;
		}
		return code;
	}

	/**
	 * A separate mapping from getMagicTypeCode. For example LIKE gives 4 here but 1 there, and
	 * DROP_SHIT gives 7 here but 5 there. Any type with no case gives 0.
	 */
	private int getShareTypeCode() {
		int code = 0;
		switch (animationType) {
		case TYPE_PLAZA_DROP_SHIT:
			code = 7;
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY:
			code = 3;
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL:
			code = 8;
			break;
		case TYPE_PLAZA_MAGIC_I_LOVE_YOU:
			code = 5;
			break;

		case TYPE_PLAZA_MAGIC_LIKE:
			code = 4;
			break;
		case TYPE_PLAZA_MAGIC_YOUR_BITCH:
			code = 6;
			break;
		}
		return code;
	}

	/**
	 * Builders other than the festival one share a pattern. Each points iconView at the layout's
	 * icon view and looks for a local icon file. It requests a download when none exists, and
	 * otherwise decodes the icon with IconLoadTask. This builder then shows nine decoration
	 * images.
	 */
	private View createLoveView() {

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;

		View view = getLayoutInflater().inflate(
				R.layout.love_animation_layout, null);

		iconView = (ImageView) view.findViewById(R.id.icon);

		fileId = App.getBareFileId(fileId);
		String iconPath = App.getLocalFileByFileId(App.ICON_PATH, fileId);

		if (TextUtils.isEmpty(iconPath)) {
			requestIconDownload();
		} else {
			IconLoadTask task = new IconLoadTask();
			task.execute(fileId);
		}
		view.findViewById(R.id.imageView3).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView4).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView10).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView11).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView5).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView8).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView7).setVisibility(View.VISIBLE);
		view.findViewById(R.id.imageView9).setVisibility(View.VISIBLE);

		return view;
	}

	/**
	 * Same icon pattern as createLoveView, then shows the shit4 and boom images.
	 */
	private View createHateView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		View view = getLayoutInflater().inflate(
				R.layout.hate_animation_layout, null);

		ImageView shitImage = (ImageView) view.findViewById(R.id.shit4);
		ImageView boomImage = (ImageView) view.findViewById(R.id.boom);

		iconView = (ImageView) view.findViewById(R.id.icon);

		fileId = App.getBareFileId(fileId);
		String iconPath = App.getLocalFileByFileId(App.ICON_PATH, fileId);

		if (TextUtils.isEmpty(iconPath)) {
			requestIconDownload();
		} else {
			IconLoadTask task = new IconLoadTask();
			task.execute(fileId);
		}
		showView(shitImage);
		showView(boomImage);
		return view;
	}

	/**
	 * Same icon pattern, then hides eight image views of the fire layout.
	 */
	private View createFireView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		View view = getLayoutInflater().inflate(R.layout.plaza_fire_layout,
				null);

		iconView = (ImageView) view.findViewById(R.id.icon);

		fileId = App.getBareFileId(fileId);
		String iconPath = App.getLocalFileByFileId(App.ICON_PATH, fileId);

		if (TextUtils.isEmpty(iconPath)) {
			requestIconDownload();
		} else {
			IconLoadTask task = new IconLoadTask();
			task.execute(fileId);
		}

		ImageView ultra = (ImageView) view.findViewById(R.id.imageView2);
		ImageView box = (ImageView) view.findViewById(R.id.imageView3);
		ImageView icon02 = (ImageView) view.findViewById(R.id.imageView4);
		ImageView lightPan = (ImageView) view.findViewById(R.id.imageView5);
		ImageView lightBig = (ImageView) view.findViewById(R.id.imageView6);
		ImageView lightSmall = (ImageView) view.findViewById(R.id.imageView7);
		ImageView icon1 = (ImageView) view.findViewById(R.id.imageView8);
		ImageView icon2 = (ImageView) view.findViewById(R.id.imageView9);
		ultra.setVisibility(View.GONE);
		box.setVisibility(View.GONE);
		icon02.setVisibility(View.GONE);
		lightPan.setVisibility(View.GONE);
		lightBig.setVisibility(View.GONE);
		lightSmall.setVisibility(View.GONE);
		icon1.setVisibility(View.GONE);
		icon2.setVisibility(View.GONE);

		return view;
	}

	/**
	 * Same icon pattern, with no extra view changes.
	 */
	private View createZhaRenView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		View view = getLayoutInflater().inflate(
				R.layout.zha_ren_thum_layout, null);

		iconView = (ImageView) view.findViewById(R.id.icon);

		fileId = App.getBareFileId(fileId);
		String iconPath = App.getLocalFileByFileId(App.ICON_PATH, fileId);

		if (TextUtils.isEmpty(iconPath)) {
			requestIconDownload();
		} else {
			IconLoadTask task = new IconLoadTask();
			task.execute(fileId);
		}

		return view;
	}

	/**
	 * Same icon pattern, with no extra view changes.
	 */
	private View createLikeView() {

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		View view = getLayoutInflater()
				.inflate(R.layout.plaza_like_layout, null);

		iconView = (ImageView) view.findViewById(R.id.icon);

		fileId = App.getBareFileId(fileId);
		String iconPath = App.getLocalFileByFileId(App.ICON_PATH, fileId);

		if (TextUtils.isEmpty(iconPath)) {
			requestIconDownload();
		} else {
			IconLoadTask task = new IconLoadTask();
			task.execute(fileId);
		}

		return view;
	}

	/**
	 * Shows only the festival layout and starts no icon load, so iconView keeps its earlier value.
	 */
	private View createFestivalView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		View view = getLayoutInflater().inflate(
				R.layout.new_share_anim_layout, null);

		view.findViewById(R.id.festival_layout).setVisibility(View.VISIBLE);
		return view;

	}

	/** Where the drawn magic is saved before it is shared. */
	String sharePath = App.SHARE_IMAGE_SAVE_PATH;

	/**
	 * Draws the share image into a screen-sized ARGB_8888 bitmap, which uses 4 bytes per pixel; a
	 * 1080×1920 screen gives 1080·1920·4 = 8,294,400 bytes. The plaza root view's drawing cache
	 * becomes the background, and the overlay for the current type is shown on top.
	 * MainActivity.plazaFragment must be non-null and must have a view.
	 */
	final Bitmap captureScreenBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(App.screen_width,
				App.screen_height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View sharedView = layoutInflater.inflate(
				R.layout.new_share_anim_layout, null);
		// the plaza screen is drawn as the background of the shared image
		View rootView = MainActivity.plazaFragment.getView().getRootView();
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache();
		Bitmap drawingCache = rootView.getDrawingCache();
		sharedView.setBackground(new BitmapDrawable(drawingCache));

		ImageView shareIconView = (ImageView) sharedView
				.findViewById(R.id.icon);

		// I_LOVE_YOU keeps the default R.id.icon slot, and festival sets the slot to null so no
		// icon is drawn.
		switch (animationType) {
		case TYPE_PLAZA_DROP_SHIT:
			shareIconView = (ImageView) sharedView.findViewById(R.id.hit_icon);
			sharedView.findViewById(R.id.hit_layout)
					.setVisibility(View.VISIBLE);
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_BIRTHDAY:
			shareIconView = (ImageView) sharedView
					.findViewById(R.id.happy_icon);
			sharedView.findViewById(R.id.happy_layout).setVisibility(
					View.VISIBLE);
			break;
		case TYPE_PLAZA_MAGIC_HAPPY_FESTIVAL:
			sharedView.findViewById(R.id.festival_layout).setVisibility(
					View.VISIBLE);
			shareIconView = null;
			break;
		case TYPE_PLAZA_MAGIC_I_LOVE_YOU:
			sharedView.findViewById(R.id.iloveyou).setVisibility(View.VISIBLE);
			break;

		case TYPE_PLAZA_MAGIC_LIKE:
			shareIconView = (ImageView) sharedView.findViewById(R.id.like_icon);
			sharedView.findViewById(R.id.like_layout).setVisibility(
					View.VISIBLE);
			break;
		case TYPE_PLAZA_MAGIC_YOUR_BITCH:
			shareIconView = (ImageView) sharedView
					.findViewById(R.id.zharen_icon);
			sharedView.findViewById(R.id.zharen_layout).setVisibility(
					View.VISIBLE);
			break;
		}

		// Loads the icon from disk on the calling thread, unlike IconLoadTask.
		loadIconInto(shareIconView);
		sharedView.setDrawingCacheEnabled(true);
		// The view was inflated without a parent, so it must be measured exactly to the canvas
		// size and laid out before getDrawingCache has content to draw.
		sharedView.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(),
				View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
				canvas.getHeight(), View.MeasureSpec.EXACTLY));
		sharedView.layout(0, 0, sharedView.getMeasuredWidth(),
				sharedView.getMeasuredHeight());
		canvas.drawBitmap(sharedView.getDrawingCache(), 0, 0, new Paint());
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bitmap;
	}

	/**
	 * A null view does nothing. Otherwise the icon is decoded sampled to 110×110, and the corner
	 * radius is half the width, so a 110 px wide icon gets a radius of 55 and ends up round. The
	 * result also replaces the iconBitmap field.
	 */
	private void loadIconInto(ImageView loadingView) {
		if (loadingView != null) {
			fileId = App.getBareFileId(fileId);
			String filePath = App.getLocalFileByFileId(App.ICON_PATH, fileId);
			if (!TextUtils.isEmpty(filePath)) {
				iconBitmap = BitmapUtil.decodeSampledBitmapFromFile(filePath,
						110, 110);
				if (iconBitmap != null) {
					iconBitmap = BitmapUtil.getRoundedCornerBitmap(iconBitmap,
							iconBitmap.getWidth() / 2);
				}
				loadingView.setImageBitmap(iconBitmap);
			}
		}
	}

	/**
	 * Set by both save starters; while it is true, further start calls do nothing.
	 */
	boolean loading = false;

	/**
	 * Shows a loading indicator that cannot be cancelled, then starts BitmapSaveThread.
	 */
	final void startSaveThread() {
		if (!loading) {
			loading = true;
			setLoadingProgressCancelAble(false);
			showLoadingProgress();
			BitmapSaveThread saveThread = new BitmapSaveThread(this);
			saveThread.start();
		}
	}

	/**
	 * Passes both flags unchanged to BitmapSaveWithFlagsThread, under the same single-save guard.
	 */
	final void startSaveWithFlags(boolean saveToGallery, boolean shareAfterSave) {
		if (!loading) {
			loading = true;
			setLoadingProgressCancelAble(false);
			showLoadingProgress();
			BitmapSaveWithFlagsThread saveWithFlagThread = new BitmapSaveWithFlagsThread(
					this, saveToGallery, shareAfterSave);
			saveWithFlagThread.start();
		}
	}

	/**
	 * Both this hook and onPrepareBinding close the screen after the base handling; onPrepareExit
	 * does not.
	 */
	@Override
	protected void onPrepareState() {
		super.onPrepareState();
		finish();
	}

	@Override
	protected void onPrepareBinding() {
		super.onPrepareBinding();
		finish();
	}

	@Override
	protected void onPrepareExit() {
		super.onPrepareExit();

	}

	/**
	 * Decodes the avatar off the main thread, then shows it and captures the preview again.
	 */
	class IconLoadTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			// This fileId is already bare, because the builders reduce it before calling execute.
			String fileId = params[0];
			if (isIconMode == true) {
				String filePath = App.getLocalFileByFileId(App.ICON_PATH,
						fileId);
				// When the file is missing, iconBitmap keeps its earlier value, and that value is
				// returned.
				if (!TextUtils.isEmpty(filePath)) {
					iconBitmap = BitmapUtil.decodeSampledBitmapFromFile(
							filePath, 110, 110);
					if (iconBitmap != null) {
						iconBitmap = BitmapUtil.getRoundedCornerBitmap(
								iconBitmap, iconBitmap.getWidth() / 2);
					}
				}
			} else {
				String filePath = App.getLocalFileByFileId(App.GIFTS_PATH,
						fileId);
				if (!TextUtils.isEmpty(filePath)) {
					iconBitmap = BitmapUtil.decodeSampledBitmapFromFile(
							filePath, 170, 170);
				}
			}
			return iconBitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			iconView.setImageBitmap(result);
			// Any exception during the capture is printed, and the earlier preview stays in place.
			try {
				shareContentLayout.setBackground(new BitmapDrawable(
						captureScreenBitmap()));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
