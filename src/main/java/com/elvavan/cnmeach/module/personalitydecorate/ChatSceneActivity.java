/*
 * Shows the user's chat scenes in a three-column grid, makes sure each chosen scene's large image
 * or music file is on the device, then opens a full-screen popup to preview, buy, or set or cancel
 * it as the default. onCreate builds the views and the adapter, registers this activity for
 * download callbacks, and then runs ChatSceneLoadTask. Download progress is routed to grid cells
 * by file id, and a finished download loads selectedScene's large image into a hidden view. Buy
 * and set-default requests go out as broadcasts. Their results arrive in handleBuyScene and
 * handleSetDefaultScene, which update App state and refresh the grid.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.ResourceDownloadHolder;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dalrira.BaseScene;
import net.dalrira.ChatScene;
import net.calnovan.ALXmppEvent;

public class ChatSceneActivity extends TitleBarActivity implements
		View.OnClickListener, DownloadListener {
	private GridView sceneGrid;// 场景网格
	SceneGridAdapter adapter;
	private SceneItemView currentItemView;
	/**
	 * The adapter holds this same list object, so scenes added here show in the grid once the
	 * adapter is notified.
	 */
	ArrayList<ChatScene> scenes = new ArrayList<ChatScene>();
	/**
	 * Read by openScenePreview and onDownloadFinish; both do nothing useful until it has been set.
	 */
	BaseScene selectedScene;
	/**
	 * Off-screen target for ImageLoader, so a scene's large image is fetched and cached before the
	 * scene is used; imageLoadingListener gets the result.
	 */
	private ImageView cacheImageView;

	/**
	 * Replaced with a new window on every showSceneDialog call.
	 */
	PopupWindow popupWindow;
	private ImageView dialogBackground;
	private TextView descText;// 场景描述

	private TextView priceText;
	private AutoBgButton previewButton;// 预览场景
	private AutoBgButton setOrBuyButton;// 购买/设为默认场景
	private TextView titleText;// 标题
	private TextView priceDescText;// 价格解释字段

	/**
	 * Set to true when ensureSceneResources has to start a download, and to false when the needed
	 * file is already local.
	 */
	boolean isDownloading = false;

	private AdapterView.OnItemClickListener itemClickListener = new SceneItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onPrepareAction so the adapter and grid exist before the scene load task
		// starts.
		initContent(null);
		onPrepareAction();
	}

	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();
		loadChatScenes();
	}

	void initContent(View headView) {
		App.registerActivity(this, this.getClass().getSimpleName());
		addContentLayout(R.layout.chat_scene_layout);
		setCenterTextViewMessage(R.string.string_chat_scene);
		leftUseImageButton(false);
		hideRightButton(true);
		this.setLeftButtonClickListener(this);
		initViews();
		// Registers this activity with the shared download manager, which is how onUpdateProcess
		// and onDownloadFinish get called.
		ResourceDownloadHolder.MediaDownloadManager.getInstance().setListener(
				this);
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		sceneGrid = (GridView) findViewById(R.id.gv_scene);
		cacheImageView = (ImageView) findViewById(R.id.cache_view);
		sceneGrid.setOnItemClickListener(itemClickListener);
		// Passes the activity's scenes list by reference rather than a copy.
		adapter = new SceneGridAdapter(this, scenes);
		sceneGrid.setAdapter(adapter);
	}

	/**
	 * 弹出场景设置/购买窗口
	 */
	public void showSceneDialog(BaseScene scene) {
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.show_scene_dialog, null);
		dialogBackground = (ImageView) layout.findViewById(R.id.iv_bg);
		descText = (TextView) layout.findViewById(R.id.tv_desc);
		priceText = (TextView) layout.findViewById(R.id.tv_price);
		previewButton = (AutoBgButton) layout.findViewById(R.id.btn_preview);
		setOrBuyButton = (AutoBgButton) layout
				.findViewById(R.id.btn_set_or_buy);
		titleText = (TextView) layout.findViewById(R.id.tv_title);
		priceDescText = (TextView) layout.findViewById(R.id.tv_price_desc);

		String priceLabel = "";
		String strDes = "";

		// A price of "0" means there is nothing to buy, so the dialog only toggles the default.
		// The item id is parsed with 0 as the fallback, so a non-numeric id is compared as 0.
		if ("0".equals(scene.getScencePiece())) {
			if (App.myVcard.chatsences == NumberParseUtil.parseIntOrDefault(
					scene.getItemId(), 0)) {
				titleText
						.setText(getString(R.string.string_cancel_default_scene_setting));
				setOrBuyButton
						.setText(getString(R.string.string_cancel_default));
			} else {
				titleText
						.setText(getString(R.string.string_default_scene_setting));
				setOrBuyButton
						.setText(getString(R.string.string_setting_default));
			}
		} else {
			// A paid scene gets the same default toggle once purchased == 1; any other value
			// offers the buy action.
			if (scene.getPurchased() == 1) {
				if (App.myVcard.chatsences == NumberParseUtil
						.parseIntOrDefault(scene.getItemId(), 0)) {
					titleText
							.setText(getString(R.string.string_cancel_default_scene_setting));
					setOrBuyButton
							.setText(getString(R.string.string_cancel_default));
				} else {
					titleText
							.setText(getString(R.string.string_default_scene_setting));
					setOrBuyButton
							.setText(getString(R.string.string_setting_default));
				}

			} else {
				titleText.setText(getString(R.string.string_buy_scene));
				setOrBuyButton.setText(getString(R.string.string_buy));
			}
		}

		// The label depends on identity and pricetype together. For example, identity 1, pricetype
		// 2 and price "50" give the gold price format filled with "50", and the explanation reads
		// as the VIP scene text. An identity or pricetype outside 0 to 2 leaves priceLabel empty.
		if (scene.getIdentity() == 0) { // 普通场景
			hideView(priceDescText);
			if (scene.getPricetype() == 0) {
				priceLabel = getString(R.string.string_forever_free);
			} else if (scene.getPricetype() == 1) {
				priceLabel = String.format(
						getString(R.string.string_price_silver), scene.getScencePiece());
			} else if (scene.getPricetype() == 2) {
				priceLabel = String.format(getString(R.string.string_price_gold),
						scene.getScencePiece());
			}
		} else if (scene.getIdentity() == 1) { // vip场景
			showView(priceDescText);
			// Default explanation, kept when pricetype is not 0, 1 or 2.
			strDes = getString(R.string.string_vip_scene_free);
			if (scene.getPricetype() == 0) {
				priceLabel = getString(R.string.string_vip_scene);
				strDes = getString(R.string.string_vip_scene_free);
			} else if (scene.getPricetype() == 1) {
				priceLabel = String.format(getString(R.string.string_price_silver),
						scene.getScencePiece());
				strDes = getString(R.string.string_vip_scene);
			} else if (scene.getPricetype() == 2) {
				priceLabel = String.format(getString(R.string.string_price_gold),
						scene.getScencePiece());
				strDes = getString(R.string.string_vip_scene);
			}
		} else if (scene.getIdentity() == 2) { // 名人场景
			showView(priceDescText);
			strDes = getString(R.string.string_honor_scene);
			if (scene.getPricetype() == 0) {
				// A free celebrity scene hides the explanation line that was just shown above.
				hideView(priceDescText);
				priceLabel = getString(R.string.string_celebrity_charge_use);
			} else if (scene.getPricetype() == 1) {
				priceLabel = String.format(getString(R.string.string_price_silver),
						scene.getScencePiece());
				strDes = getString(R.string.string_honor_scene);
			} else if (scene.getPricetype() == 2) {
				priceLabel = String.format(getString(R.string.string_price_gold),
						scene.getScencePiece());
				strDes = getString(R.string.string_honor_scene);
			}
		}

		priceText.setText(priceLabel);
		priceDescText.setText(strDes);

		descText.setText(scene.getDesc());
		// Each click listener is given this scene, so the popup's buttons act on the scene it was
		// opened for.
		previewButton.setOnClickListener(new ScenePreviewClickListener(this,
				scene));
		setOrBuyButton
				.setOnClickListener(new SceneActionClickListener(this, scene));
		dialogBackground.setOnClickListener(new ChatSceneDismissClickListener(
				this));

		// Fills the screen. The background drawable together with outside-touchable lets touches
		// outside the content, and the back key, dismiss the window; tapping dialogBackground goes
		// through its own dismiss listener.
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_left:
			finish();
			break;
		}
	}

	/**
	 * 请求拉取场景
	 */
	private void loadChatScenes() {
		// Loads the scene list off the UI thread; handleBuyScene also calls this to refresh after
		// a purchase.
		new ChatSceneLoadTask(this).execute(new Void[0]);
	}

	void requestSetDefaultScene(String itemid) {
		// When App.isSendDataEnable() is false, nothing is sent and no progress is shown.
		// Otherwise the progress stays up until handleSetDefaultScene dismisses it.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_TO_SET_DEFAULT_SCENE);
			// Both request broadcasts carry the scene id under the same "sencesid" key.
			intent.putExtra("sencesid", itemid);
			sendBroadcast(intent);
		}
	}

	void sendBuyRequest(String itemid) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_TO_BUY_SCENE);
			intent.putExtra("sencesid", itemid);
			sendBroadcast(intent);
		}
	}

	@Override
	public void handleSetDefaultScene(final ALXmppEvent event) {
		super.handleSetDefaultScene(event);
		dismissLoadingProgress();
		// Code 0 stores the returned scene number as the default and redraws the grid so the
		// choice mark moves. Codes -1 and -2 show a toast. Any other code only dismisses the
		// progress.
		switch (event.getResponseCode()) {
		case 0:
			int scene = event.getIntData();
			App.myVcard.chatsences = scene;
			adapter.notifyDataSetChanged();
			break;
		case -1:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_the_props_no_alive));
			break;
		case -2:
			ToastUtil2
					.getInstance()
					.showCenterToast(
							getString(R.string.string_the_props_noenough_data));
			break;
		}
	}

	/**
	 * 处理请求购买场景事件
	 * 
	 * @param event
	 */
	@Override
	public void handleBuyScene(final ALXmppEvent event) {
		super.handleBuyScene(event);
		dismissLoadingProgress();
		// Code 0 marks the item as owned in the local database and reloads the list so prices and
		// titles update. Codes 101 and 102 show a toast. Other codes only dismiss the progress.
		switch (event.getResponseCode()) {
		case 0:
			String itemid = event.getStrData1();
			App.dbUtil.updateSceneHave(itemid);
			loadChatScenes();
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_buy_success_dialog_title));
			break;
		case 101:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_no_money_alert));
			break;
		case 102:
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_lack_of_purchase));
			break;
		}
	}

	/**
	 * A scene without music is checked against its large image under ICON_PATH; a scene with music
	 * is checked against its audio file under AUDIO_PATH. A missing file is downloaded only if the
	 * manager reports it available, with isIcon false for audio. When the checked file is present,
	 * the large image is displayed into cacheImageView, including in the music branch.
	 */
	void loadSceneImage(BaseScene scene) {
		if (scene != null) {
			if (TextUtils.isEmpty(scene.getMusicFileid())) {
				if (TextUtils.isEmpty(App.getLocalFileByFileId(
						App.ICON_PATH, scene.getLargeFileid()))) {
					// 图片文件不存在，去下载
					boolean avaliable = ResourceDownloadHolder.MediaDownloadManager
							.getInstance().isAvailable(scene.getLargeFileid());
					if (avaliable) {
						startFileDownload(scene.getLargeFileid(), true);
					}

				} else {
					ImageLoader.getInstance().displayImage(
							buildSceneImageUrl(scene), cacheImageView,
							imageLoadingListener);
				}
			} else {
				if (TextUtils.isEmpty(App.getLocalFileByFileId(
						App.AUDIO_PATH, scene.getMusicFileid()))) {
					// 音乐文件不存在，去下载
					boolean avaliable = ResourceDownloadHolder.MediaDownloadManager
							.getInstance().isAvailable(scene.getMusicFileid());
					if (avaliable) {
						startFileDownload(scene.getMusicFileid(), false);
					}
				} else {
					ImageLoader.getInstance().displayImage(
							buildSceneImageUrl(scene), cacheImageView,
							imageLoadingListener);
				}
			}
		}
	}

	private ImageLoadingListener imageLoadingListener = new ChatSceneImageLoadListener(
			this);

	/**
	 * Uses the same checks as loadSceneImage. A local file opens the dialog at once. A missing but
	 * available file sets isDownloading and starts the download. A missing, unavailable file does
	 * nothing.
	 */
	void ensureSceneResources(BaseScene scene) {
		if (scene != null) {
			if (TextUtils.isEmpty(scene.getMusicFileid())) {
				if (TextUtils.isEmpty(App.getLocalFileByFileId(
						App.ICON_PATH, scene.getLargeFileid()))) {
					// 图片文件不存在，去下载
					boolean avaliable = ResourceDownloadHolder.MediaDownloadManager
							.getInstance().isAvailable(scene.getLargeFileid());
					if (avaliable) {
						isDownloading = true;
						loadSceneImage(scene);
					}
				} else {
					isDownloading = false;
					showSceneDialog(scene);
				}
			} else {
				if (TextUtils.isEmpty(App.getLocalFileByFileId(
						App.AUDIO_PATH, scene.getMusicFileid()))) {
					// 音乐文件不存在，去下载
					boolean avaliable = ResourceDownloadHolder.MediaDownloadManager
							.getInstance().isAvailable(scene.getMusicFileid());
					if (avaliable) {
						isDownloading = true;
						loadSceneImage(scene);
					}
				} else {
					isDownloading = false;
					showSceneDialog(scene);
				}
			}
		}
	}

	/**
	 * The URL is the download base from getDownloadUrl(false) followed by the bare form of the
	 * large file id.
	 */
	private String buildSceneImageUrl(BaseScene scene) {
		String name = App.getBareFileId(scene.getLargeFileid());
		return getDownloadUrl(false) + name;
	}

	final void openScenePreview() {
		Intent intent = new Intent(this, ScenePreviewActivity.class);
		// Hands the scene to the preview screen as the "scene" extra; if selectedScene is null,
		// the extra is null.
		intent.putExtra("scene", selectedScene);
		startMyActivity(intent);
	}

	@Override
	public void onPreDownload(String url) {

	}

	public void startFileDownload(String fileid, boolean isIcon) {
		ResourceDownloadHolder.MediaDownloadManager.getInstance()
				.downloadByName(this, fileid, isIcon);
	}

	@Override
	public void onUpdateProcess(ALHttpDownloadTask downloadTask) {
		LogUtil2.log("onUpdateProcess");
		// Progress is forwarded only when a grid cell has been bound under the task's tag, since
		// updateDownloadProgress looks cells up by that key.
		if (adapter != null && adapter.hasItemView(downloadTask.getTag())) {
			adapter.updateDownloadProgress(downloadTask.getTag(),
					downloadTask.getProgress());
		}
	}

	@Override
	public void onDownloadFinish(ALHttpDownloadTask downloadTask) {
		// Does not check which task finished; it always loads selectedScene's large image.
		if (selectedScene != null) {
			ImageLoader.getInstance().displayImage(
					buildSceneImageUrl(selectedScene), cacheImageView,
					imageLoadingListener);
		}
	}

	@Override
	public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode code, String url,
			ALHttpDownloadTask downloadTask) {

	}

	/**
	 * Keeps a map from file id to the cell last bound for it, so download callbacks can update a
	 * cell directly.
	 */
	class SceneGridAdapter extends ViewAdapter {
		private BaseActivity activity;
		private ArrayList<ChatScene> scenes = new ArrayList<ChatScene>();
		private Map<String, SceneItemView> itemViewsByKey = new HashMap<String, ChatSceneActivity.SceneItemView>();

		public SceneGridAdapter(BaseActivity activity,
				ArrayList<ChatScene> scenes) {
			this.scenes = scenes;
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// Rounds the count up to a multiple of 3 so the last row is full. For example, 7
			// scenes give 3 - 1 + 7 = 9 cells and 0 scenes give 0; the padding cells are left
			// unbound by bindItemView.
			return scenes.size() % 3 == 0 ? scenes.size() : 3
					- (scenes.size() % 3) + scenes.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Overwritten on every call, so it only points at the most recently bound cell.
			currentItemView = null;
			if (convertView == null) {
				currentItemView = new SceneItemView(activity);
			} else {
				currentItemView = (SceneItemView) convertView;
			}
			bindItemView(currentItemView, position);
			return currentItemView;
		}

		private SceneItemView bindItemView(SceneItemView view, int position) {
			// Positions past the end of the list are the padding cells from getCount.
			if (position < scenes.size()) {
				ChatScene scene = scenes.get(position);
				view.thumbnailView.loadImage(scene.getFileid(), false, 0.0f,
						"TitleBarActivity");
				view.nameText.setText(scene.getScenceName());

				// The download badge shows whenever the scene's required file, audio if it has
				// music and otherwise the large image, is not yet local.
				if (TextUtils.isEmpty(scene.getMusicFileid())) {
					if (TextUtils.isEmpty(App.getLocalFileByFileId(
							App.ICON_PATH, scene.getLargeFileid()))) {
						// 图片文件不存在，显示下载标记
						view.downloadLayout.setVisibility(View.VISIBLE);
					} else {
						view.downloadLayout.setVisibility(View.GONE);
					}
				} else {
					if (TextUtils.isEmpty(App.getLocalFileByFileId(
							App.AUDIO_PATH, scene.getMusicFileid()))) {
						// 音乐文件不存在，显示下载标记
						view.downloadLayout.setVisibility(View.VISIBLE);
					} else {
						view.downloadLayout.setVisibility(View.GONE);
					}
				}

				// Marks the cell whose position + 1 equals the current default scene number; for
				// example, chatsences 1 marks position 0.
				if (App.myVcard.chatsences == position + 1) {
					view.choiceIcon.setVisibility(View.VISIBLE);
				} else {
					view.choiceIcon.setVisibility(View.GONE);
				}

				// Normal scenes get an icon only when free; VIP and celebrity scenes always get
				// their own icon.
				if (scene.getIdentity() == 0) {// 普通场景普通用户可用

					if (scene.getPricetype() == 0) {
						view.typeIcon
								.setBackgroundResource(R.drawable.gift_icon_free);
						view.typeIcon.setVisibility(View.VISIBLE);

					}

				} else if (scene.getIdentity() == 1) {// VIP用户可用的场景
					view.typeIcon
							.setBackgroundResource(R.drawable.gift_icon_vip);
					view.typeIcon.setVisibility(View.VISIBLE);

				} else if (scene.getIdentity() == 2) {// 名人用户可用的场景
					view.typeIcon.setBackgroundResource(R.drawable.gift_icon_mr);
					view.typeIcon.setVisibility(View.VISIBLE);

				}

				// An unparsable price becomes 0. Pricetype 1 appends the yuanbao unit, pricetype 2
				// appends the gold unit, and any other type leaves the string empty.
				int priceInt = NumberParseUtil.parseIntOrDefault(
						scene.getScencePiece(), 0);
				String priceStr = "";
				if (scene.getPricetype() == 1) {
					priceStr = priceInt
							+ getString(R.string.string_yuanbao);
				} else if (scene.getPricetype() == 2) {
					priceStr = priceInt + getString(R.string.gold);
				}

				App.getLocalFileByFileId(App.ICON_PATH,
						scene.getLargeFileid());

				// The price text is written only for unpurchased scenes.
				if (scene.getPurchased() == 0) {
					view.priceText.setText(priceStr);
				}

				// The key is the same id that loadSceneImage downloads, the music id or else the
				// large image id. A later cell bound with the same id replaces the earlier entry.
				if (TextUtils.isEmpty(scene.getMusicFileid())) {
					itemViewsByKey.put(scene.getLargeFileid(), view);
				} else {
					itemViewsByKey.put(scene.getMusicFileid(), view);
				}
			}
			return view;
		}

		/**
		 * Swaps the download icon for the progress bar; at exactly 100, the whole download overlay
		 * is hidden.
		 */
		public void updateDownloadProgress(String fileid, int progress) {
			SceneItemView itemView = itemViewsByKey.get(fileid);
			if (itemView != null) {
				itemView.progressBar.setVisibility(View.VISIBLE);
				itemView.downloadIcon.setVisibility(View.GONE);
				itemView.progressBar.setProgress(progress);
				if (progress == 100) {
					itemView.downloadLayout.setVisibility(View.GONE);
				}
			}
		}

		public boolean hasItemView(String fileid) {
			SceneItemView itemView = itemViewsByKey.get(fileid);
			return itemView != null;
		}
	}

	private class SceneItemView extends RelativeLayout {
		private TextView nameText;
		private TextView priceText;
		private NetworkedCacheableImageView thumbnailView;

		private ImageView choiceIcon;
		private ImageView typeIcon;
		private ImageView downloadIcon;
		private FrameLayout topLayout;
		private RelativeLayout downloadLayout;
		private ProgressBar progressBar;

		/**
		 * Inflates chat_scene_item directly into this layout and caches its child views for
		 * bindItemView and updateDownloadProgress.
		 */
		public SceneItemView(Context context) {
			super(context);
			App.layoutinflater.inflate(R.layout.chat_scene_item, this);
			thumbnailView = (NetworkedCacheableImageView) findViewById(R.id.niv_thumbnail);
			nameText = (TextView) findViewById(R.id.tv_name);
			priceText = (TextView) findViewById(R.id.tv_price);
			typeIcon = (ImageView) findViewById(R.id.iv_scenetype);
			downloadLayout = (RelativeLayout) findViewById(R.id.rl_download);
			topLayout = (FrameLayout) findViewById(R.id.fl_top);
			choiceIcon = (ImageView) findViewById(R.id.iv_choice);
			progressBar = (ProgressBar) findViewById(R.id.pb_download);
			downloadIcon = (ImageView) findViewById(R.id.iv_download);
		}
	}

}
