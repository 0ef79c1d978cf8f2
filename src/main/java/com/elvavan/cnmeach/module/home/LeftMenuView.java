/*
 * Builds the sliding left menu. It inflates the menu layout, fills the profile header from
 * App.myVcard (avatar, nick, VIP and fame badges, gold, silver and organisation) and starts tasks
 * for the badge counts. While it is attached to a window it is registered as a TalreraService
 * listener, and most service callbacks reach the UI thread by passing a small runnable to the host
 * activity. A tap on a menu row marks that row as selected and forwards its id to
 * LeftMenuClickListener. The organisation label instead opens organisation screens.
 */
package com.elvavan.cnmeach.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenor.view.DragLayout.DragLayout;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.MyScrollView;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.organization.OrganizationActivity;
import com.elvavan.cnmeach.module.organization.OrganizationDetailActivity;

import net.dalrira.Photo;
import net.calnovan.TalreraService;

/**
 * One instance fills four roles: click handler for its rows, DragLayout drag listener, image
 * worker callback and service listener.
 */
public class LeftMenuView extends LinearLayout implements View.OnClickListener,
		DragLayout.DragListener, ImageWorkerManager.WorkerCallback, TalreraService.ServiceListener {

	/**
	 * Being static, the saved scroll offset is shared by all menu instances.
	 */
	public static int preY = 0;
	private ImageView iconAnim;
	private AnimationDrawable animationDrawable = null;
	MyScrollView scrollView;
	ImageView medalShopsNumIcon;
	private ImageView famousHallNumIcon;
	private ImageView vipLevelIcon;
	TextView newMasterApprenticeNumText;
	private TextView myOrgText;
	private NetworkedCacheableImageView avatarView;
	private TextView nickText;
	/**
	 * Both runnables are built once, bound to this view. scrollLeftMenu(int) posts the scroll one
	 * again on each call.
	 */
	private Runnable scrollRunnable = new ScrollLeftMenuRunnable(this);
	private ImageView authenticationStateIcon;
	/**
	 * Holds the last loaded file id so loadAvatar can skip an unchanged photo. It starts null, and
	 * equals(null) is false, so the first photo always loads.
	 */
	private String currentAvatarFileId = null;
	Runnable refreshRunnable = new RefreshRunnable(this);

	private TextView versionText;
	private TextView goldText;
	private TextView silverText;
	private ImageView hallOfFameStateIcon;
	ImageView organizationNumIcon;
	/**
	 * Set to true only by NOTIFY_UI_LOVE_BALL_BOOM in this class. Being static, it can be read
	 * without a menu reference.
	 */
	public static boolean isLoveBallBoom = false;
	/**
	 * Id of the row drawn as selected, with -1 meaning none. initViews sets it to the profile row
	 * straight away.
	 */
	private int selectedLayoutId = -1;

	private Activity activity;
	protected final long delayMillis = 0l;
	protected final float scale = 10.0f;

	LeftMenuClickListener leftMenuClickListener;

	/**
	 * Order matters here: the layout must be inflated before initViews looks up its children, and
	 * initData fills the views that initViews stored.
	 */
	public LeftMenuView(Activity activity) {
		super(activity);
		this.activity = activity;
		App.layoutinflater.inflate(R.layout.leftmenu, this);
		initViews();
		initData();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The service tells the menu about ad banners, love ball booms and new honours.
		if (TalreraService.instance != null && !TalreraService.instance.serviceListeners.contains(this)) {
			// Nothing is registered while the service has no instance. The contains check means
			// repeated attaches add this view only once.
			TalreraService.instance.serviceListeners.add(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering on detach stops the service from calling into a menu that is no longer on
		// screen.
		if (TalreraService.instance != null) {
			TalreraService.instance.serviceListeners.remove(this);
		}
		super.onDetachedFromWindow();
	}

	public void setLeftMenuClickListener(LeftMenuClickListener listener) {
		this.leftMenuClickListener = listener;
	}

	public void scrollLeftMenu() {
	}

	/**
	 * The offset is stored before the post so the runnable reads the new value. new Handler()
	 * binds to the calling thread's looper, so this must be called from a thread that has one.
	 */
	public void scrollLeftMenu(int lastY) {
		preY = lastY;
		new Handler().post(scrollRunnable);
	}

	private void initViews() {
		scrollView = (MyScrollView) findViewById(R.id.leftmunu_scrollview);
		authenticationStateIcon = (ImageView) findViewById(R.id.my_authentication_state);
		vipLevelIcon = (ImageView) findViewById(R.id.viplevel_iv);
		avatarView = (NetworkedCacheableImageView) findViewById(R.id.my_icon);
		hallOfFameStateIcon = (ImageView) findViewById(R.id.image_hall_of_fame_state);
		nickText = (TextView) findViewById(R.id.my_nick);

		newMasterApprenticeNumText = (TextView) findViewById(R.id.new_master_and_apprentice_num);
		famousHallNumIcon = (ImageView) findViewById(R.id.famous_hall_num);
		medalShopsNumIcon = (ImageView) findViewById(R.id.medal_shops_num);
		organizationNumIcon = (ImageView) findViewById(R.id.organization_num);
		iconAnim = (ImageView) findViewById(R.id.icon_anim);
		versionText = (TextView) findViewById(R.id.version_text);
		goldText = (TextView) findViewById(R.id.gold_text);
		silverText = (TextView) findViewById(R.id.sliver_text);
		// The profile row and the icon have their own listeners. Every other row registered here
		// is handled by onClick.
		findViewById(R.id.my_info_layout)
				.setOnClickListener(new GotoMyClickListener(this));
		findViewById(R.id.all_hall_layout).setOnClickListener(this);
		findViewById(R.id.organization_layout).setOnClickListener(this);
		findViewById(R.id.my_org).setOnClickListener(this);
		findViewById(R.id.show_layout).setOnClickListener(this);
		findViewById(R.id.famous_hall_layout).setOnClickListener(this);
		findViewById(R.id.medal_shops_layout).setOnClickListener(this);
		findViewById(R.id.my_wallet_layout).setOnClickListener(this);
		findViewById(R.id.hydrangea_layout).setOnClickListener(this);
		findViewById(R.id.icon_layout).setOnClickListener(
				new IconClickListener(this));
		myOrgText = (TextView) findViewById(R.id.my_org);
		// The profile row starts out selected, so the first tap on another row clears it.
		selectedLayoutId = R.id.my_info_layout;
	}

	private void stopAnimation() {
		try {
			// A failure while stopping is only logged, so the icon is still reset below.
			if (animationDrawable != null) {
				animationDrawable.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		iconAnim.clearAnimation();
		iconAnim.setBackgroundResource(R.drawable.navigation_head);
	}

	private void initData() {
		refreshUserInfo();
		refreshGold();
		loadMedalShopsNum();
		loadOrganizationNum();
		loadFamousHallNum();
		initPlaceholder();
		resetLoveBallState();
		showVersion();
		loadLightHonorCount();
	}

	private void showVersion() {
		String versionName = "V5.5.7";

		ViewHelper.setText(versionText,
				activity.getString(R.string.string_version, versionName));
	}

	@Override
	public void onOpen() {

	}

	@Override
	public void onDrag(float percent) {
	}

	@Override
	public void onClose() {
		// Records in the shared preY how far the menu was scrolled when it closed.
		preY = scrollView.getScrollY();
		stopAnimation();
	}

	final void refreshUserInfo() {

		if (App.isLogEnable()) {
			LogUtil2.debug("我来左边更新头像啦");
		}

		loadAvatar();

		nickText.setText(App.myVcard.getNick());

		// VIP level 2 and above shows the nick in red; level 1 and below shows it in white.
		if (App.myVcard.getViplevel() > 1) {
			nickText.setTextColor(Color.RED);
		} else {
			nickText.setTextColor(Color.parseColor("#ffffff"));
		}

		refreshGold();

		DataUtils.setHeadVerification(App.myVcard.getVauthed(),
				authenticationStateIcon);
		DataUtils.setVip(App.myVcard.getViplevel(), vipLevelIcon, false);
		DataUtils
				.setStarBigImg(App.myVcard.getFamouslevel(), hallOfFameStateIcon);

		// 机构
		refreshOrganization();

		DataUtils.setMemberOfFameTextViewColor(App.myVcard, nickText);
	}

	final void refreshGold() {
		ViewHelper.setText(goldText, App.myVcard.getMyGold());
		ViewHelper.setText(silverText, App.myVcard.getMyYuanbao());
	}

	final void refreshOrganization() {
		// The organisation name is shown only when an organisation exists and isMyOrgAvalidate
		// returns true. Otherwise the label invites the user to join one, and in both cases it
		// ends up visible.
		if (TalreraService.instance.myOrganization != null
				&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
			myOrgText.setText(TalreraService.instance.myOrganization.getName()
					.trim());
			myOrgText
					.setBackgroundResource(R.drawable.navigation_plush_secret);
		} else {
			myOrgText.setText(R.string.string_add_organization);
			myOrgText
					.setBackgroundResource(R.drawable.navigation_plush_secret_no);
		}

		myOrgText.setVisibility(VISIBLE);
	}

	private void loadAvatar() {
		// Only the first photo is used as the avatar. An empty list shows the default image, while
		// a null first photo leaves the current image unchanged.
		if (App.myVcard.getPhotos().size() > 0) {

			Photo photo = App.myVcard.getPhotos().get(0);
			if (photo != null) {
				String bareFileId = App.getBareFileId(photo.getPicFileid());

				if (App.isLogEnable()) {
					LogUtil2.debug("当前的fileid是  " + bareFileId);
					LogUtil2.debug("当前的iconUrl是  " + currentAvatarFileId);
				}

				// Comparing bare file ids stops each refreshUserInfo call from reloading the same
				// avatar.
				if (!bareFileId.equals(currentAvatarFileId)) {

					currentAvatarFileId = bareFileId;

					if (App.isLogEnable()) {
						LogUtil2.debug("更新头像的fileid是：" + bareFileId);
					}

					avatarView.loadImage(bareFileId, false, 1000.0f,
							"LeftMenuActivity");
				}
			}
		} else {
			// 没有头像=设置默认头像
			showDefaultAvatar();
		}
	}

	private void showDefaultAvatar() {
		avatarView.setImageResource(R.drawable.yuanliangwo);
	}

	private void initPlaceholder() {
	}

	final void loadMedalShopsNum() {
		new MedalShopsNumTask(this).execute("");
	}

	final void loadOrganizationNum() {
		new OrganizationNumTask(this).execute("");
	}

	final void loadFamousHallNum() {
		new FamousHallNumTask(this).execute("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case (KeyEvent.KEYCODE_BACK): {
			ActivityManager.getActivityManager().getCurrentActivity();
			break;
		}
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

		// The screen currently on top starts the organisation pages, not the activity that built
		// the menu.
		BaseActivity currentActivity = ActivityManager.getActivityManager()
				.getCurrentActivity();

		// my_org opens organisation screens without moving the selection. Every id that reaches
		// the default branch becomes the selected row.
		switch (v.getId()) {
		case R.id.my_icon:
			break;
		case R.id.my_org:

			if (TalreraService.instance.myOrganization != null
					&& TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
				Intent intent = new Intent(currentActivity,
						OrganizationDetailActivity.class);
				intent.putExtra("id",
						TalreraService.instance.myOrganization.getId());
				currentActivity.startMyActivity(intent);
			} else {
				Intent intent = new Intent(activity, OrganizationActivity.class);
				currentActivity.startMyActivity(intent);
			}
			break;
		default:
			// The old row is cleared before the new one is selected, so only one row is drawn
			// selected. Tapping the same row again leaves it selected.
			if (selectedLayoutId != -1)
				this.findViewById(selectedLayoutId).setSelected(false);
			selectedLayoutId = v.getId();
			findViewById(selectedLayoutId).setSelected(true);

			if (leftMenuClickListener != null) {
				leftMenuClickListener.onItemClick(v.getId());
			}
			break;
		}

	}

	@Override
	public void iwCallback(ImageWorkerParams p) {
	}

	@Override
	public void NOTIFY_UI_RECEIVE_SYSTEM_MESSAGE() {
		// Each callback like this does its view work through runOnUiThread, which runs the
		// runnable at once when already on the UI thread and otherwise queues it.
		this.activity.runOnUiThread(new SystemMessageRunnable(this));
	}

	@Override
	public void NOTIFY_UI_RECEIVE_LEAVE_MESSAGE() {
		this.activity.runOnUiThread(new LeaveMessageRunnable(this));
	}

	public void NOTIFY_UI_LOGIN_SUCCESS() {
		this.activity.runOnUiThread(new LoginSuccessRunnable(this));
	}

	public void NOTIFY_UI_RECEIVE_FAVOTITE_MESSAGE() {
		this.activity.runOnUiThread(new FavoriteMessageRunnable(this));
	}

	@Override
	public void NOTIFY_UI_RECEIVE_SECRETARY_NEW_MESSAGE() {
		this.activity.runOnUiThread(new SecretaryMessageRunnable(this));
	}

	@Override
	public void NOTIFY_UI_RECEIVE_NEW_MESSAGE() {
		this.activity.runOnUiThread(new NewMessageRunnable(this));
	}

	@Override
	public void NOTIFY_UI_NEW_INVITING_REQUEST_ARRIVED() {
		this.activity
				.runOnUiThread(new InvitingRequestArrivedRunnable(this));
	}

	@Override
	public void NOTIFY_UI_NEW_INVITING_REQUEST_REMOVED() {
		this.activity
				.runOnUiThread(new InvitingRequestRemovedRunnable(this));
	}

	public void NOTIFY_UI_REFUSH_ACTIVITY_INFO() {
		this.activity.runOnUiThread(new ActivityInfoRefreshRunnable(this));
	}

	@Override
	public void ACTION_REQUEST_UPLOAD_MY_INFOMATION() {
		this.activity.runOnUiThread(new UploadMyInfoRunnable(this));
	}

	@Override
	public void NOTIFY_UI_GET_MY_INFOMATION() {
		this.activity.runOnUiThread(new GetMyInfoRunnable(this));
	}

	@Override
	public void ACTION_TAKEOFF_GOLD() {
		this.activity.runOnUiThread(new TakeOffGoldRunnable(this));
	}

	public void ACTION_PAGE_OPENED(int count) {
	}

	@Override
	public void NOTIFY_UI_GET_TASKCOMPLETE_RESULT() {
		this.activity.runOnUiThread(new TaskCompleteRunnable(this));
	}

	@Override
	public void NOTIFY_UI_RECEIVE_HYDRANGEA_BALL() {
		this.activity.runOnUiThread(new HydrangeaBallRunnable(this));
	}

	@Override
	public void NOTIFY_UI_RECEIVE_HYDRANGEA_BALL_MSG() {
		this.activity.runOnUiThread(new HydrangeaBallMsgRunnable(this));
	}

	@Override
	public void NOTIFY_UI_HYDRANGEA_BALL_IS_PICK_UP_MSG() {
		this.activity.runOnUiThread(new HydrangeaBallPickUpRunnable(this));
	}

	@Override
	public void NOTIFY_UI_THE_APPRENTICE_BEG_COUNT_RECEIVED() {
		this.activity.runOnUiThread(new ApprenticeBegCountRunnable(this));
	}

	@Override
	public void NOTIFY_UI_ORGANIZATION_INFOR() {
		this.activity.runOnUiThread(new OrganizationInfoRunnable(this));
	}

	@Override
	public void NOTIFY_UI_SHOW_LEFT_MENU_AD_BANNER() {
		this.activity.runOnUiThread(new LeftMenuAdBannerRunnable(this));
	}

	@Override
	public void NOTIFY_UI_LOVE_BALL_BOOM() {
		// This callback does not go through runOnUiThread. It sets the static flag and tells the
		// click listener on whatever thread calls it.
		isLoveBallBoom = true;
		resetLoveBallState();
		if (leftMenuClickListener != null) {
			leftMenuClickListener.onLoveBallBoom();
		}
	}

	@Override
	public void notifyUiNewLightHonor() {
		this.activity.runOnUiThread(new LeftMenuHonorLightRunnable(this));
	}

	private void resetLoveBallState() {

	}

	final void loadLightHonorCount() {
		new LeftMenuOrgCountTask(this).execute("");
	}

	/**
	 * Walks the tree, clearing ImageView bitmaps and background callbacks, then empties each
	 * ViewGroup. AdapterView is left out of the child walk because its removeAllViews throws
	 * UnsupportedOperationException.
	 */
	public void unbindDrawables(View view) {
		if (view != null) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageBitmap(null);
			}

			if (null != view.getBackground()) {
				view.getBackground().setCallback(null);
			}

			if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
				// Children are visited before removeAllViews so each one can still be reached by
				// index.
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();// 释放内存
			}
		}
	}

	public void unbindDrawables() {
		// Releases the reference to the host activity. The service callbacks above post through
		// that reference, so this belongs after the view is detached and unregistered.
		activity = null;
	}

}
