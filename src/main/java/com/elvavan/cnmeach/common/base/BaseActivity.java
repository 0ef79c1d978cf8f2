/*
 * Base screen class that the app's activities extend. It wraps each screen's layout in a
 * slide-to-close container with a notice strip, reports lifecycle steps to a shared
 * ActivityManager, and releases bitmap cache entries keyed by the screen's name. It registers with
 * EventBus in onCreate and unregisters in onActivityFinished. Each ALXmppEvent it receives becomes
 * a call to a handler hook that subclasses override. Sharing starts in shareDirect, which resets a
 * group of flags; the share callback and applyShareResults combine those flags into the toasts
 * shown. Static fields carry requests between screens, such as stack finishing and the name of the
 * last finished screen, whose cache the next screen to start or resume releases.
 */
package com.elvavan.cnmeach.common.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.ApkUpdateDownloader;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.LogUtil;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.ReservedUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.util.android.WifiUtils;
import com.elvavan.cnmeach.common.util.callback.ActivityResultCallback;
import com.elvavan.cnmeach.common.util.callback.AuthorizeCallback;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.util.image.ActivityManager.ActivityLifeCycleState;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.util.net.download.DownloadTaskStarter;
import com.elvavan.cnmeach.common.util.share.ShareDialogHelper;
import com.elvavan.cnmeach.common.view.LoadingDialog;
import com.elvavan.cnmeach.common.view.SlidFinishLayout;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listener.DialogListener;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.weiboshare.IWeiboShare;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiXinShare;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareFactory;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;
import com.bugtags.library.Bugtags;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.BaseScene;
import net.dalrira.DateRecords;
import net.dalrira.DialogParam;
import net.dalrira.MissionInfo;
import net.dalrira.Organization;
import net.dalrira.Photo;
import net.dalrira.PointsGood;
import net.dalrira.Relation;
import net.dalrira.Skill;
import net.dalrira.TaskMenuInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.IqNamespaceRegistry;
import net.calnovan.TalreraService;
import net.calnovan.RegisterStepSender;
import net.calnovan.RequestParam;
import net.calnovan.XmppSender;

import wxapi.WeiXin;

public class BaseActivity extends FragmentActivity implements ImageWorkerManager.WorkerCallback, IWeiboHandler.Response,
		HttpParseCallback, TalreraService.VersionUpdateListener {
	/**
	 * Name of the most recently finished screen, set in onActivityFinished. Because the field is
	 * static, every instance shares it. The next screen with a different name releases that name's
	 * bitmap cache in onStart or onResume and then clears the field.
	 */
	private static String lastFinishedName;
	/**
	 * Servlet paths that getDownloadUrl appends after host and port: the gift path when its
	 * argument is true, the photo path otherwise. getBitmapDrawableFromService then appends a
	 * relative path after the photo path.
	 */
	public static final String GIFT_DOWNLOAD_SERVERLET = "/MediaServerMblove/servlet/Proxy/PropsServlet/";
	public static final String ICON_DOWNLOAD_SERVERLET = "/MediaServerMblove/servlet/Proxy/PhotoServlet/";
	public static final long NO_ROUDN_IMAGE_REQUEST = 0;
	public static final float ROUDN_IMAGE_ANGLE = 10F;
	public static final float ROUND_IMAGE = 200F;
	/**
	 * Share target codes. getShareContent maps each code to a platapp extra. SHARE_QQZONE and
	 * SHARE_SINA are also passed straight to WeiboShareFactory.getInstance by shareDirect and
	 * getSinaWeiboFriends.
	 */
	public static final int SHARE_QQZONE = 1;
	public static final int SHARE_WEIXIN_FRIEND = 2;
	public static final int SHARE_WEIXIN = 3;
	public static final int SHARE_SINA = 4;
	public static final int SHARE_SINA_FRIEND = 5;
	public static final int SHARE_PHONE_BOOK = 6;
	public static DialogParam mDialog;
	/**
	 * Request code gotoChatMain uses when it starts ChatMain for a result. It is static, so
	 * changing it affects every screen.
	 */
	protected static int chatRequestCode = 1;

	/**
	 * Static, so at most one service download is marked running across all screens. It is set
	 * after DownloadTaskStarter.startDownload returns and cleared by the wrapped finish or fail
	 * callback.
	 */
	private static boolean serviceDownloadRunning = false;
	/**
	 * Static request flags read at the start of the next onStart by handleFinishStackRequest. The
	 * clear flag only matters while the finish flag is set, and both are reset once handled.
	 */
	public static boolean finishActivityStackRequest = false;
	public static boolean clearActivityStackRequest = false;

	/**
	 * Most recent hide animation loaded by hideNotice. The animation listener compares against it,
	 * so only the current hide animation makes the strip GONE when it ends.
	 */
	private Animation noticeAnimation;
	private View popupView;

	/**
	 * 页面生命状态管理
	 */
	private ActivityManager.ActivityLifeCycleState lifeCycleState;
	/**
	 * Subclass layout inflated by setContentRes. onDestroy detaches its background's callback and
	 * then drops the reference.
	 */
	private View contentView;

	/**
	 * Share result flags. shareDirect resets them before each share, shareCallback sets
	 * shareSuccess and shareCallbackDone, and applyShareResults reads all of them to choose its
	 * toasts. shareWaitingResult starts as the opposite of createFriendOnShare, and WeChat shares
	 * force it true.
	 */
	boolean shareWaitingResult;
	boolean shareCallbackDone;
	boolean friendAddSuccess;
	boolean shareSuccess;
	/**
	 * Cleared by applyShareResults or applyShareToast when a result is reported, so each share
	 * passes their gate at most once.
	 */
	private boolean shareInProgress;

	/**
	 * Share menu dialogs. shareDirect fills whichever one App.isUseNewDialog selects, and
	 * dialogDismiss closes whichever exist.
	 */
	public AlertDialogUtil alertDialogUtil;
	public AlertDialogCreator alertDialogCreator;

	/**
	 * 增加父view来实现滑动关闭Activity
	 */
	public SlidFinishLayout contentLayout;

	/**
	 * Both dialogs are built in onCreate. The show, dismiss and cancel helpers below use them
	 * without null checks, so they must not be called before onCreate has run.
	 */
	protected LoadingDialog loadingProgress;
	protected LoadingDialog moleAttackLoadingProgress;
	public boolean isDataReceive;
	protected BitmapDrawable background;
	/**
	 * Login callbacks fed by onActivityResult. Each non-null one receives every result after
	 * weiboShare does, so each must check the request code itself.
	 */
	protected AuthorizeCallback authorCallback;
	protected ActivityResultCallback tencentAuthorCallback;
	public ReservedUtil mPdialog;
	/**
	 * Created and registered in onCreate. onNewIntent hands incoming intents to it, and the Weibo
	 * SDK then reports back through onResponse.
	 */
	public IWeiboShareAPI mWeiboShareAPI;
	/**
	 * Current share handler from WeiboShareFactory, chosen by shareDirect or getSinaWeiboFriends.
	 * onActivityResult forwards results to it first.
	 */
	protected IWeiboShare weiboShare;
	/**
	 * Run when timeoutHandler fires. Each sendTimeoutEvent replaces it, and cancelTimeoutEvent
	 * leaves it in place.
	 */
	protected TimeoutCallback timeoutListener;
	DismissListener dismissListener;
	public View sharePopWindowView;
	private View rootView;
	/**
	 * Notice strip found in base_layout by bindViews. While this is null, hideNotice returns
	 * without doing anything.
	 */
	LinearLayout noticeArea;
	/**
	 * Read by onBackPressed: while true, Back first hides the strip and notifies the dismiss
	 * listener.
	 */
	boolean noticeShowing = false;
	boolean canSlideFinish = true;
	/**
	 * Default time in milliseconds the notice strip stays up, 5000 ms being five seconds.
	 * noticeDuration starts from it.
	 */
	private long defaultNoticeDuration = 5000L;
	long noticeDuration = defaultNoticeDuration;
	/**
	 * -1 means no custom hide animation. hideNotice then falls back to R.anim.activity_up.
	 */
	private int noticeAnimResId = -1, noticeAnimRes = -1;
	/**
	 * Code that hideNotice removes from hideHandler to cancel a pending auto-hide. hideHandler
	 * itself hides the strip for any code it receives.
	 */
	private final int hideNoticeMessage = 10010;
	/**
	 * Screen name. It is the key for bitmap cache release and clearing, it is passed to the
	 * top-of-stack check in trimMemory, and it appears in log lines and toasts.
	 */
	public String name = "";
	public int PROGRESS_DIALOG_TIMEOUT = 40000;
	public boolean isShowingDialog = false;
	private final String thumbsDir = "thumbs/";
	/**
	 * True before the first onStart and again from each onStop until the next onStart.
	 */
	protected boolean isStopped = true;
	protected final String SHARE_FIRST_TASK_ID = "50108";
	public final String SHARE_RECEIVE_GIFT_TASK_ID = "50203";
	protected final String SHARE_THIRD_TASK_ID = "50304";
	protected final String SHARE_FOURTH_TASK_ID = "50402";
	/**
	 * Set by onActivityFinished. onPause then skips its soft cache release, because the next
	 * screen to start or resume releases this name's cache with true.
	 */
	protected boolean activityFinished = false;
	/**
	 * Also used as timeoutDelay, the default wait for sendTimeoutEvent.
	 */
	public final int SHOW_ABOVE_VIEW = 20000;

	/**
	 * Hides the strip at once, with no animation and no dismiss callback, whatever message it
	 * receives. hideNotice cancels it by removing hideNoticeMessage.
	 */
	Handler hideHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			hideNotice(false, false);
			super.handleMessage(msg);
		}

	};

	/**
	 * Keeps the strip visible while the hide animation plays and sets it GONE only when that
	 * animation ends.
	 */
	private Animation.AnimationListener noticeAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (animation == noticeAnimation) {
				noticeArea.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * A ShowAlertHandler built with this screen. onResume posts codes 0 and 1 to it, and
	 * notifyShareSuccess posts a delayed Runnable on it.
	 */
	public Handler delayHandler = new ShowAlertHandler(this);

	/**
	 * Gate for shareCallback. A success counts only while a share opened by shareDirect has not
	 * yet been closed by applyShareResults or applyShareToast.
	 */
	boolean shareActive = false;
	/**
	 * Copied from shareDirect's arguments. applyShareResults uses them to decide between friend
	 * toasts and share toasts.
	 */
	private boolean addFriendOnShare = false;
	private boolean createFriendOnShare = false;
	/**
	 * Sent as arg2 with each result message to shareResultHandler.
	 */
	private int shareExtra = 0;
	public String mMissionId = null;
	private String pendingShareId = null;
	/**
	 * Menu code of the last share that shareDirect started, not the factory code; -1 until a share
	 * starts.
	 */
	int shareType = -1;

	/**
	 * Receives success reports from the platform share handlers and from updateWeiboShareSuccess.
	 */
	private IWeiboShare.ShareCallback shareCallback = new IWeiboShare.ShareCallback() {

		@Override
		public void onSuccess(final int shareType) {
			// Ignored unless shareDirect opened a share that no report has closed yet.
			if (shareActive) {
				shareSuccess = true;
				shareCallbackDone = true;
				applyShareResults();
				// shareTypeName gives an analytics name only for codes 2, 3 and 4, so any other
				// code sends no success event.
				String name = shareTypeName(shareType);
				if (name != null) {
					UmengUtils.onEvent(BaseActivity.this, "WEIBO_SHARE_SUCCESS", new String[] { "途径" },
							new String[] { name });
				}
			}
		}
	};

	// arg1：1 为加好友成功，2 为分享成功
	private Handler shareResultHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			// arg1 picks the toast. Because this runs on the main thread, applyShareResults can
			// delay the share toast 2000 ms behind the friend toast by sending it delayed.
			switch (msg.arg1) {
			case 1:
				ToastUtil2.getInstance().showCenterLayoutToast(getString(R.string.string_get_add_friend_success));
				break;
			case 2:
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_share_success));
				break;
			}
		}
	};

	/**
	 * applyShareToast sends it message 0 after a successful share. This base version only passes
	 * the message on.
	 */
	public Handler baseTaskCompleteHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	RegisterStepSender.ResultListener registerStepListener = new RegisterStepResultHandler(this);
	private final int timeoutDelay = SHOW_ABOVE_VIEW;
	private final int zeroCode = 0;

	/**
	 * Uses only message 0: sendTimeoutEvent posts it and cancelTimeoutEvent removes it.
	 */
	private Handler timeoutHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (timeoutListener != null) {
				timeoutListener.onTimeout();
			}
			super.handleMessage(msg);
		}
	};

	private boolean showingGlobalRank = false;
	/**
	 * URLs recorded by addLoadedUrl, without duplicates. Lookups scan the list, and
	 * onActivityFinished clears it.
	 */
	private ArrayList<String> loadedUrls = new ArrayList<String>();

	public void setmWbAuthorCallBack(AuthorizeCallback authorCallback) {
		this.authorCallback = authorCallback;
	}

	public void setmTecentAuthorCallBack(
			ActivityResultCallback tencentAuthorCallback) {
		this.tencentAuthorCallback = tencentAuthorCallback;
	}

	/**
	 * Sends the step together with this device's id and MAC and the caller's id. Any exception is
	 * printed and dropped, so the caller never sees a failure.
	 */
	public void updateRegisterStep(String step, String DeviceId) {
		try {
			RegisterStepSender.sendRegisterStepAsync(step, PhoneUtils.getDeviceId(this),
					WifiUtils.getMacAddress(this), DeviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the state and reports it to the shared ActivityManager. Only onCreate calls this;
	 * later lifecycle methods report straight to the manager without updating lifeCycleState.
	 */
	private void setLifeCycleState(ActivityManager.ActivityLifeCycleState lifeCycleState, BaseActivity act) {
		this.lifeCycleState = lifeCycleState;
		ActivityManager.getActivityManager().notifyLifeCycleStateChanged(lifeCycleState, act);
	}

	public ActivityManager.ActivityLifeCycleState getActivityState() {
		return lifeCycleState;
	}

	public void recycleBitmap(ImageView view) {

	}

	public void releaseImageView(NetworkedCacheableImageView imageView) {
	}

	/**
	 * Empty preparation hooks for subclasses. Apart from onPrepareListeners, which onCreate calls,
	 * this class never calls them, so a subclass must call the ones it needs.
	 */
	protected void onPrepareLoad() {

	}

	protected void onPrepareData() {

	}

	protected void onPrepareView() {

	}

	/** Same hook, for screens that prepare one view of their layout. */
	protected void onPrepareView(View view) {

	}

	protected void onPrepareAction() {

	}

	/**
	 * Cuts the default Object.toString form, class name then @ then hash, down to the part after
	 * the last dot. For example, x.y.HomeScreen@1a2b gives HomeScreen. A toString with no @ makes
	 * substring throw.
	 */
	private String getActivityShortName() {
		String str = this.toString();
		return str.substring(str.lastIndexOf(".") + 1, str.indexOf("@"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this screen with EventBus, which then delivers events to the onEventMainThread
		// methods on the main thread. onActivityFinished unregisters it.
		EventBus.getDefault().register(this);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_SINA_APP_KEY");
		mWeiboShareAPI.registerApp();  // 将应用注册到微博客户端

		Log.e("Activity", "Activity Info:" + getActivityShortName());

		if (App.mVersionConfig.isShowLog() && Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {

		}
		ActivityManager.getActivityManager().notifyLifeCycleStateChanged(ActivityLifeCycleState.CREATE, this);

		setContentRes(R.layout.base_layout);
		// base_layout is the shell for every screen. bindViews finds the slide container and the
		// notice strip in it, and setContentRes adds a subclass layout into that container.
		rootView = LayoutInflater.from(this).inflate(R.layout.base_layout, null);
		setContentView(rootView);

		setLifeCycleState(ActivityLifeCycleState.CREATE, this);
		// Both loading dialogs are built here so later show and dismiss calls have an instance.
		initLoadingProgress(false,
				getString(R.string.string_loadging_tips));
		initMoleAttackLoadingProgress();
		// Views are bound only after setContentView(rootView), and listeners are hooked last so
		// onPrepareListeners can use the bound views.
		bindViews();
		onPrepareListeners();
	}

	/**
	 * 提供启停SlidFinishLayout的滑动关闭
	 */
	public void enableSldFinish(boolean enabled) {
		// Giving the container this activity turns slide-to-close on, and null turns it off.
		// contentLayout must already be bound, or this throws.
		if (enabled) {
			contentLayout.setActivity(this);
		} else {
			contentLayout.setActivity(null);
		}
	}

	@Override
	protected void onStart() {

		// Pending stack-finish requests run first, so a screen returning to the front carries out
		// a request made while it was in the background.
		handleFinishStackRequest();
		// The last finished screen's cache is released with true only when its name differs from
		// this one. A screen starting under the same name keeps that cache, and the name stays
		// recorded.
		if (!TextUtils.isEmpty(lastFinishedName) && !name.equals(lastFinishedName)) {
			App.getApplication(this).getBitmapCache().releaseCache(true, lastFinishedName);
			lastFinishedName = null;
		}
		isStopped = false;
		// A pending kick notice is shown once, unless the kicker's state is off, and is then
		// cleared. App.kickUser is shared, so the first screen to start uses it up.
		if (App.kickUser != null) {
			if (!App.kickUser.getMyKickState().equals("off")) {
				ToastUtil2.getInstance().showCenterToast(App.kickUser.getNick() + getString(R.string.chat_main_hicked_msg_with_open_kick_privilege) + App.sceneName);
			}
			App.kickUser = null;
		}
		super.onStart();
		ActivityManager.getActivityManager().notifyLifeCycleStateChanged(ActivityLifeCycleState.START, this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo SDK reads the intent and calls onResponse with the share result.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Bugtags receives resume, pause and every touch event for its reports.
		Bugtags.onResume(this);
		// Repeats the release done in onStart, for screens that resume without going through a
		// stop.
		if (!TextUtils.isEmpty(lastFinishedName) && !name.equals(lastFinishedName)) {
			App.getApplication(this).getBitmapCache().releaseCache(true, lastFinishedName);
			lastFinishedName = null;
		}
		ActivityManager.getActivityManager().notifyLifeCycleStateChanged(ActivityLifeCycleState.RESUME, this);
		// What-code 0 on delayHandler asks the service for its waiting dialogs; 1 does nothing.
		// onDestroy removes only code 0.
		delayHandler.sendEmptyMessageDelayed(1, 200);
		// When the service exists, this screen becomes its callback target. A pending dialog
		// request is served 1000 ms later through code 0.
		if (TalreraService.instance != null) {
			TalreraService.instance.setmActivityCallBack(this);
			TalreraService.isCancelNotificationTimerThreader = true;
			if (TalreraService.isNeedShowDialog) {
				delayHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Bugtags.onPause(this);

		// Soft release, with false, of this screen's cache when it leaves the foreground. A
		// finished screen skips this, because the next screen releases its name with true.
		if (!activityFinished) {
			App.getApplication(this).getBitmapCache().releaseCache(false, name);
		}
		ActivityManager.getActivityManager().notifyLifeCycleStateChanged(ActivityLifeCycleState.PAUSE, this);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		Bugtags.onDispatchTouchEvent(this, ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		ActivityManager.getActivityManager().notifyLifeCycleStateChanged(ActivityLifeCycleState.DESTROY, this);
		delayHandler.removeMessages(0);
		// unbindDrawables is an empty hook here; subclasses can override it to free drawables
		// under rootView.
		unbindDrawables(rootView);
		// Clearing the background drawable's callback stops the drawable from keeping a reference
		// to the destroyed view.
		if (contentView != null && contentView.getBackground() != null) {
			contentView.getBackground().setCallback(null);
		}
		contentView = null;
		System.gc();
	}

	@Override
	protected void onStop() {
		isStopped = true;
		super.onStop();
		ActivityManager.getActivityManager().notifyLifeCycleStateChanged(ActivityLifeCycleState.STOP, this);

		// The notice strip never outlives a stop: it is hidden at once, without animation or
		// dismiss callback.
		hideNotice(false, false);
	}

	// 音量键直接调节媒体音量
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when ring mode is off do the volume keys change the music stream, and only while
		// the service and its AudioManager exist. Otherwise the key goes to the default handling.
		if (!App.isRingModeEnable)
			switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				if (TalreraService.instance != null && TalreraService.audioManager != null) {
					TalreraService.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
							AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
					// Returning true consumes the key, so the system does not also change its own
					// volume stream.
					return true;
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if (TalreraService.instance != null && TalreraService.audioManager != null) {
					TalreraService.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
							AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
					return true;
				}
				break;
			}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// Every finish variant calls onActivityFinished after super.finish, so unregistering and
		// cleanup happen on every way out. This variant also applies the fade and left-to-right
		// transition.
		super.finish();
		onActivityFinished();
		overridePendingTransition(R.anim.fade_out,
				R.anim.activity_left_to_right);
	}

	public void myNoTranstionFinish() {
		super.finish();
		onActivityFinished();
	}

	/**
	 * The caller picks both transition animations.
	 */
	public void myfinish(int top_enter, int mainfadein) {
		super.finish();
		onActivityFinished();
		overridePendingTransition(top_enter, mainfadein);
	}

	public void myFinish() {
		super.finish();
		onActivityFinished();
	}

	protected void startIntent(Intent intent) {
		startActivity(intent);
	}

	/**
	 * Same transition as startMyActivity(Intent), but it calls startActivity directly instead of
	 * going through startIntent.
	 */
	public void startActivityNoClearTop(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_to_left, R.anim.fade_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results fan out to the share handler and to both login callbacks, in that order. Each
		// receives every result, whatever its request code.
		if (weiboShare != null) {
			weiboShare.onActivityResult(requestCode, resultCode, data);
		}

		if (authorCallback != null) {
			authorCallback.authorizeCallBack(requestCode, resultCode,
					data);
		}
		if (tencentAuthorCallback != null) {
			tencentAuthorCallback.onMyActivityResult(requestCode, resultCode, data);
		}
		return;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open notice strip and tells the dismiss listener, then performs the
		// normal back action.
		if (noticeShowing) {
			hideNotice(false, true);
		}
		super.onBackPressed();
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		return super.registerReceiver(receiver, filter);
	}

	protected void onPrepareListeners() {

	}

	public void setAbsListViewOnScrollListener(AbsListView absListView) {

	}

	/**
	 * Replaces any scroll listener the list had with a BaseScrollListener built with this screen.
	 */
	public void setPauseOnFlingListener(AbsListView absListView) {
		absListView.setOnScrollListener(new BaseScrollListener(this));
	}

	public static String getDownloadUrl(boolean gift) {
		String ip, port;
		if (App.serverInfo == null) {
			ip = "img1.site.example";
			port = "8080";
		} else {

			ip = App.serverInfo.getMediaServerIp();
			port = App.serverInfo.getMediaServerPort();
		}
		if (gift) {
			return "http://" + ip + ":" + port + GIFT_DOWNLOAD_SERVERLET;
		} else {
			return "http://" + ip + ":" + port + ICON_DOWNLOAD_SERVERLET;
		}
	}

	/**
	 * Must run after setContentView(rootView), because both lookups search rootView.
	 */
	private void bindViews() {
		contentLayout = (SlidFinishLayout) rootView.findViewById(R.id.content_layout);
		noticeArea = (LinearLayout) rootView.findViewById(R.id.notice_area);
	}

	/**
	 * Inflates the layout, makes it fill its parent, adds it into the slide container and turns
	 * slide-to-close on. While contentLayout is unbound, the view is only kept in contentView.
	 * Each call adds another child rather than replacing the previous one.
	 */
	public void setContentRes(int resId) {
		LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflator.inflate(resId, null);
		if (contentView != null) {
			contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			if (contentLayout != null) {
				contentLayout.addView(contentView);
				enableSldFinish(true);
			}
		}

	}

	protected void onPrepareExtras() {

	}

	/**
	 * Cancels a fixed list of eleven notification ids through the app's NotificationManager.
	 * Notifications with ids outside this list stay shown.
	 */
	public void cleanNotificationRecord() {
		App.mNotificationManager.cancel(-2073947357);
		App.mNotificationManager.cancel(-2073947356);
		App.mNotificationManager.cancel(-2073947355);
		App.mNotificationManager.cancel(-2073947354);
		App.mNotificationManager.cancel(-2073947353);
		App.mNotificationManager.cancel(-2073947352);
		App.mNotificationManager.cancel(-2073947351);
		App.mNotificationManager.cancel(-2073947344);
		App.mNotificationManager.cancel(-2073947343);
		App.mNotificationManager.cancel(-2073947342);
		App.mNotificationManager.cancel(-2073947341);
	}

	protected void cancelNotificationById(int id) {
		App.mNotificationManager.cancel(id);
	}

	/**
	 * Standard forward transition: the new screen slides from right to left while this one fades
	 * out.
	 */
	public void startMyActivity(Intent i) {
		startIntent(i);
		overridePendingTransition(R.anim.activity_right_to_left, R.anim.fade_out);
	}

	public void startMyActivity(Intent i, int top_enter, int mainfadein) {
		startIntent(i);
		overridePendingTransition(top_enter, mainfadein);
	}

	public void startMyActivityForResult(Intent i, int requestCode,
			int top_enter, int mainfadein) {
		startActivityForResult(i, requestCode);
		overridePendingTransition(R.anim.activity_right_to_left, R.anim.fade_out);
	}

	public void startMyActivityForResult(Intent i, int requestCode) {
		startActivityForResult(i, requestCode);
		overridePendingTransition(R.anim.activity_right_to_left, R.anim.fade_out);
	}

	/**
	 * Cancels any pending auto-hide first. With animation, the strip disappears when the animation
	 * ends and the dismiss listener is not told. Without it, the strip goes at once and the
	 * listener is told only when showDismissListener is true.
	 */
	protected void hideNotice(boolean withAnimation, boolean showDismissListener) {

		if (noticeArea == null) {
			return;
		}
		hideHandler.removeMessages(hideNoticeMessage);
		noticeShowing = false;
		if (withAnimation) {
			// The screen's own animation resource takes priority; otherwise activity_up is used.
			if (noticeAnimRes != -1) {
				noticeAnimation = AnimationUtils.loadAnimation(this, noticeAnimRes);
			} else {
				noticeAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_up);
			}
			noticeAnimation.setAnimationListener(noticeAnimationListener);
			noticeArea.startAnimation(noticeAnimation);
		} else {
			noticeArea.setVisibility(View.GONE);
			if (showDismissListener) {
				notifyDismiss();
			}
		}
	}

	/**
	 * Does nothing when no listener is set.
	 */
	void notifyDismiss() {
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

	/** The listener told when the notice strip is closed. */
	public void setDismissListener(DismissListener listener) {
		dismissListener = listener;
	}

	/** The given view (if any) closes this screen when tapped. */
	public void setBackView(View view) {
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Weibo SDK result: success goes through the shared share callback, and failure shows a
		// one-button notice. Cancel and any other code is ignored.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			updateWeiboShareSuccess();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			showOneButtonNoticeDialog(getString(R.string.string_share_fail), "");
			break;
		}
	}

	public void updateWeiboShareSuccess() {
		// Feeds type 3 into shareCallback, so the success counts only while a share is open.
		shareCallback.onSuccess(3);
	}

	protected void setPopupView(View view) {
		this.popupView = view;
	}

	/**
	 * Closes whichever share dialogs exist, but only while the activity is not finishing.
	 */
	public void dialogDismiss() {
		if (!isFinishing()) {
			if (alertDialogUtil != null) {
				alertDialogUtil.dismissDialog();
			}
			if (alertDialogCreator != null) {
				alertDialogCreator.dismissDialog();
			}
		}
	}

	public void dismissNotice() {
		hideNotice(false, true);
	}

	/**
	 * CLEAR_TOP reuses a ChatMain already in the task by clearing the screens above it. The result
	 * returns under chatRequestCode.
	 */
	public void gotoChatMain(DateRecords user) {
		Intent intent = new Intent();
		intent.putExtra("info", user);
		intent.setClass(this, ChatMain.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startMyActivityForResult(intent, chatRequestCode);

	}

	/**
	 * Builds menu texts from the items plus a trailing cancel entry, so the array is one longer
	 * than the list. For example, three items give four entries, with cancel at index 3. A null
	 * item aborts before any dialog is shown. finishAfterShare is passed on to the item listener.
	 */
	public void shareDirect(final ArrayList<WeiboShareUtil.WeiboShareMenuItem> err, final ShareContentParam _shareContentParam,
			final boolean isAddFriend, final boolean isCreateFriend, final String title, final String content, boolean finishAfterShare) {
		int size = err.size();
		if (err == null || size < 1) {
			return;
		}

		String[] shareTypeStrings = new String[size + 1];
		for (int i = 0; i < size; i++) {
			if (err.get(i) == null) {
				return;
			}
			shareTypeStrings[i] = err.get(i).menuText;
		}
		shareTypeStrings[size] = getString(R.string.string_cancel);


		// The old dialog path has a positive cancel button; the new path has no buttons, only list
		// items.
		if (!App.isUseNewDialog) {
			alertDialogUtil = new AlertDialogUtil(this, true,
					false, getString(R.string.string_weibo_share_dialog_title), shareTypeStrings);
			alertDialogUtil.setPostiveButtonName(getString(R.string.dialog_cancel));
			alertDialogUtil.setPostiveButtonListener(new DismissDialogClickListener(this));
			alertDialogUtil.setItemListener(new ShareMenuClickFinishListener(this, err, _shareContentParam,
					isAddFriend, isCreateFriend, title, content, finishAfterShare));
			alertDialogUtil.showDialog();

		} else {
			alertDialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, shareTypeStrings);
			alertDialogCreator.setTitle(getString(R.string.string_weibo_share_dialog_title));
			alertDialogCreator.setItemClickListener(new ShareMenuItemFinishListener(this, err, _shareContentParam,
					isAddFriend, isCreateFriend, title, content, finishAfterShare));
			alertDialogCreator.showDialog();
		}

	}

	/**
	 * Same menu as the overload above, but it uses the logging listener variants and has no finish
	 * flag.
	 */
	public void shareDirect(final ArrayList<WeiboShareUtil.WeiboShareMenuItem> err, final ShareContentParam _shareContentParam,
			final boolean isAddFriend, final boolean isCreateFriend, final String title, final String content) {
		int size = err.size();
		if (err == null || size < 1) {
			return;
		}

		String[] shareTypeStrings = new String[size + 1];
		for (int i = 0; i < size; i++) {
			if (err.get(i) == null) {
				return;
			}
			shareTypeStrings[i] = err.get(i).menuText;
		}
		shareTypeStrings[size] = getString(R.string.string_cancel);

		if (!App.isUseNewDialog) {
			alertDialogUtil = new AlertDialogUtil(this, true,
					false, getString(R.string.string_weibo_share_dialog_title), shareTypeStrings);
			alertDialogUtil.setPostiveButtonName(getString(R.string.dialog_cancel));
			alertDialogUtil.setPostiveButtonListener(new DismissDialogListener(this));
			alertDialogUtil.setItemListener(new ShareMenuClickLogListener(this, err, _shareContentParam,
					isAddFriend, isCreateFriend, title, content));
			alertDialogUtil.showDialog();

		} else {
			alertDialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this, false, shareTypeStrings);
			alertDialogCreator.setTitle(getString(R.string.string_weibo_share_dialog_title));
			alertDialogCreator.setItemClickListener(new ShareMenuItemLogListener(this, err, _shareContentParam,
					isAddFriend, isCreateFriend, title, content));
			alertDialogCreator.showDialog();
		}

	}

	/**
	 * Does nothing while the network is down. Otherwise it replaces weiboShare with the Sina
	 * handler before asking for friends, so later activity results go to that handler.
	 */
	public void getSinaWeiboFriends(Activity activity, IWeiboShare.ShareCallback callback) {
		if (App.isNetAviable()) {
			weiboShare = WeiboShareFactory.getInstance(this, SHARE_SINA);
			if (weiboShare != null) {
				weiboShare.getFriends(activity, callback);
			}
		}
	}

	/**
	 * @param isCreateFriend 是否创建好友
	 */
	public void shareDirect(int from, ShareContentParam shareContentParam, boolean isAddFriend, boolean isCreateFriend, String mMissionId, String weiXinPicUrl) {

		// Marks the two WeChat menu entries, which take a separate path below.
		boolean isWeiXin = false;

		// Without network the call ends silently, with no failure toast.
		if (App.isNetAviable()) {
			createFriendOnShare = isCreateFriend;
			addFriendOnShare = isAddFriend;
			this.mMissionId = mMissionId;

			String shareTypeTitle = null;
			// from is the menu code. It maps to a factory code and an analytics title: codes 4 and
			// 5 both use factory 5, and 11 has no title. An unknown code leaves weiboShare null,
			// which ends the call.
			switch (from) {
			case 0:
				shareTypeTitle = "facebook";
				weiboShare = WeiboShareFactory.getInstance(this, 2);
				break;
			case 1:
				shareTypeTitle = "twitter";
				weiboShare = WeiboShareFactory.getInstance(this, 3);
				break;
			case 2:
				shareTypeTitle = "新浪微博";
				weiboShare = WeiboShareFactory.getInstance(this, SHARE_SINA);
				break;
			case 3:
				shareTypeTitle = "QQ空间";
				weiboShare = WeiboShareFactory.getInstance(this, SHARE_QQZONE);
				break;
			case 4:
				shareTypeTitle = "微信";
				weiboShare = WeiboShareFactory.getInstance(this, 5);
				isWeiXin = true;
				break;
			case 5:
				shareTypeTitle = "微信";
				weiboShare = WeiboShareFactory.getInstance(this, 5);
				isWeiXin = true;
				break;
			case 11:
				weiboShare = WeiboShareFactory.getInstance(this, 11);
				break;

			default:
				shareTypeTitle = "null";
				weiboShare = null;
			}

			if (weiboShare != null) {
				// Records the menu code, not the factory code.
				shareType = from;
				UmengUtils.onEvent(this, "WEIBO_SHARE", new String[] { "途径", "是否关注" }, new String[] {
						shareTypeTitle, createFriendOnShare ? "是" : "否" });
				// Platform text comes from WeiboShareUtil unless the param carries its own text,
				// which then wins.
				String shareContent = WeiboShareUtil.getShareTextWithParam(from, shareContentParam);
				if (!TextUtils.isEmpty(shareContentParam.shareContent)) {
					shareContent = shareContentParam.shareContent;
				}

				// 附加个人主页链接
				if (shareContentParam.mShareType == 4
						&& App.myVcard.getVoiceintro() != null) {
					// Applies only to share type 4 when the user's vcard has a voice intro;
					// App.myVcard must be non-null here.
					shareContent = shareContent + WeiboShareUtil.getMyHomePageUrl();
				}

				if (isWeiXin) {
					// WeChat shares always send a URL. Types 1 and 9 link the user's home page, or
					// a fixed site address when there is no jid. Type 14 uses the param's own URL.
					// Other types keep the caller's weiXinPicUrl.
					shareContentParam.isShareUrl = true;
					switch (shareContentParam.mShareType) {
					case 9:
					case 1:
						if (!TextUtils.isEmpty(shareContentParam.bareJid)) {
							weiXinPicUrl = WeiboShareUtil.getUserHomePageUrl(shareContentParam.bareJid);
						} else {
							weiXinPicUrl = "http://www.site.example";
						}
						break;
					case 14:
						weiXinPicUrl = shareContentParam.shareUrl;
						break;
					}
				}

				// All result flags are cleared before the share starts, so results from an earlier
				// share cannot leak in. shareWaitingResult then gates the report in
				// applyShareResults, and WeChat shares force it true below.
				shareWaitingResult = false;
				shareCallbackDone = false;
				friendAddSuccess = false;
				shareSuccess = false;
				shareInProgress = true;
				shareActive = true;
				shareWaitingResult = !createFriendOnShare;
				shareCallbackDone = false;

				// Types 12 and 13 leave a mark in settings asking for an unlock after a successful
				// share. applyShareResults checks these marks, and notifyShareSuccess clears both.
				if (shareContentParam.mShareType == 12)
					App.settings.edit().putBoolean("notifyShareUnlockDatingSceneRequest", true).commit();
				if (shareContentParam.mShareType == 13) {
					App.settings.edit().putBoolean("notifyShareUnlockPersonalBgRequest", true).commit();
				}

				// With a WeChat target URL, the link computed above goes into the static
				// WeiXin.picUrl, and the target URL becomes the link that is sent.
				if (isWeiXin && !TextUtils.isEmpty(shareContentParam.weiXinToUrl)) {
					WeiXin.picUrl = weiXinPicUrl;
					weiXinPicUrl = shareContentParam.weiXinToUrl;
				}
				if (isWeiXin) {
					shareWaitingResult = true;
					// Menu code 5 shares to WeChat friends directly with a 150 by 150 thumbnail
					// and returns. Code 4 continues to the generic platform helper.
					if (from == 5) {
						WeiXin weixinShare = new WeiXinShare().initWeiXin(shareCallback);
						weixinShare.sharePersonaHomeWeiXinFri(shareContent, weiXinPicUrl, 150, 150);
						return;
					}
				}
				if (shareContentParam.isShareUrl) {

				}
				// Every other platform goes through ShareDialogHelper with the platform image, the
				// text and the mission id.
				ShareDialogHelper.shareToPlatform(this, from, WeiboShareUtil.getShareImageWithParam(this, from, shareContentParam), shareContent, mMissionId);
			}
		}
	}

	/**
	 * A plain share: no friend adding or creating, and no mission id.
	 */
	public void inviteShare(int from, ShareContentParam shareContentParam, String weiXinPicUrl) {
		shareDirect(from, shareContentParam, false, false, null, weiXinPicUrl);
	}

	/**
	 * Sends a share-done IQ carrying the given type over XMPP and calls onNotifyShareSuccess 1000
	 * ms later on delayHandler. It then clears both unlock marks, so one share unlocks once.
	 */
	public void notifyShareSuccess(String type) {
		ArrayList<RequestParam> params = new ArrayList<RequestParam>();
		RequestParam param = new RequestParam("type");
		param.setValue(type);
		params.add(param);
		XmppSender.send(XmppSender.buildIq(params,
				IqNamespaceRegistry.getInstance().getModuleName("jabber:moblove:share:done"),
				"jabber:moblove:share:done"));
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onNotifyShareSuccess();
			}
		}, 1000);
		App.settings.edit().putBoolean("notifyShareUnlockPersonalBgRequest", false).commit();
		App.settings.edit().putBoolean("notifyShareUnlockDatingSceneRequest", false).commit();
	}

	public void onNotifyShareSuccess() {

	}

	// 分享与加好友结果汇总后的提示
	private synchronized void applyShareResults() {
		// Synchronized so two callbacks cannot both pass the gate and report twice. delay holds
		// the share toast 2000 ms behind the friend toast when both are shown.
		int delay = 0;
		// Unlock requests go out on any counted success, even when the report gate below stays
		// shut. The personal background mark is checked before the dating scene mark, so only one
		// type is sent.
		if (shareCallbackDone && shareSuccess) {
			if (App.settings.getBoolean("notifyShareUnlockPersonalBgRequest", false)) {
				notifyShareSuccess("homepage");
			} else if (App.settings.getBoolean("notifyShareUnlockDatingSceneRequest", false)) {
				notifyShareSuccess("appoint");
			}
		}
		// Reports once: the first pass that finds all three flags true closes shareInProgress and
		// shareActive.
		if (shareInProgress && shareCallbackDone && shareWaitingResult) {
			shareInProgress = false;
			shareActive = false;
			// With friend adding, each outcome gets its own toast. For example, a friend added and
			// a share that succeeded send the friend message now and the share message after 2000
			// ms.
			if (addFriendOnShare) {
				if (friendAddSuccess) {
					Message msg = new Message();
					msg.arg1 = 1;
					msg.arg2 = shareExtra;
					shareResultHandler.sendMessage(msg);
					delay = 2000;
				} else {
					ToastUtil2.getInstance().showCenterToast(getString(R.string.string_add_friend_fail));
				}

				if (shareSuccess) {
					Message msg = new Message();
					msg.arg1 = 2;
					msg.arg2 = shareExtra;
					shareResultHandler.sendMessageDelayed(msg, delay);
				} else {
					ToastUtil2.getInstance().showCenterToast(getString(R.string.string_share_fail));
				}
			} else {
				// Without friend adding, two successes give one share toast. Otherwise a friend
				// toast appears only when a friend was to be created, followed by the share result
				// toast.
				if (shareSuccess && friendAddSuccess) {
					ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_share_success));
				} else {
					if (createFriendOnShare) {
						if (friendAddSuccess) {
							ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_create_friend_success));
						} else {
							ToastUtil2.getInstance().showCenterToast(getString(R.string.string_add_friend_fail));
						}
					}
					if (shareSuccess) {
						ToastUtil2.getInstance().showCenterToast(getString(R.string.string_get_share_success));
					} else {
						ToastUtil2.getInstance().showCenterToast(getString(R.string.string_share_fail));
					}
				}
			}
		}
	}

	/**
	 * Simpler report with no friend handling: one toast and, on success, message 0 to
	 * baseTaskCompleteHandler. It uses the same once-only gate as applyShareResults.
	 */
	private synchronized void applyShareToast() {

		if (shareInProgress && shareCallbackDone && shareWaitingResult) {
			shareInProgress = false;
			shareActive = false;
			if (shareSuccess) {
				Toast.makeText(this, getString(R.string.string_get_share_success), Toast.LENGTH_SHORT).show();
				baseTaskCompleteHandler.sendEmptyMessage(0);
			} else {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_share_fail));
			}
		}
	}

	/**
	 * Analytics names for codes 2 to 4 only. null for any other code tells the caller not to log.
	 */
	String shareTypeName(int from) {
		String name = null;
		switch (from) {
		case 2:
			name = "WEIBO";
			break;
		case 3:
			name = "QQ";
			break;
		case 4:
			name = "WEIXIN";
			break;
		}
		return name;
	}

	/**
	 * App.isDownloadingApk turns a second request into a toast; it is set before the download
	 * starts. App.serverInfo must be non-null, and the file is named after the latest version plus
	 * .apk.
	 */
	protected void startApkUpdate() {
		if (App.isDownloadingApk) {
			ToastUtil2.getInstance().showCenterToast("正在后台下载更新");
		} else {
			App.isDownloadingApk = true;
			ApkUpdateDownloader.download(this,
					App.serverInfo.getNewVersionUrl(),
					App.UPDATE_APK_PATH,
					App.serverInfo.getLatestVer() + ".apk");
		}
	}

	protected void showUpdateDialog() {

		// Posts to the UI thread so callers on any thread can use it. The download starts before
		// the login award hook runs.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				startApkUpdate();
				showLoginAward();
			}
		});
	}

	public void showLoginAward() {

	}

	@Override
	public void versionUpdate() {
		App.isSecondVersionAlert = true;
		showUpdateDialog();
	}

	/**
	 * Only one timeout can be pending: any earlier one is cancelled first. This overload waits
	 * timeoutDelay (20000 ms).
	 */
	public void sendTimeoutEvent(TimeoutCallback timeoutListener) {
		// Cancelling first means only the newest delay and listener count.
		cancelTimeoutEvent();
		timeoutHandler.sendEmptyMessageDelayed(0, timeoutDelay);
		this.timeoutListener = timeoutListener;
	}

	/**
	 * Same as the overload above, with a caller-given delay in milliseconds.
	 */
	public void sendTimeoutEvent(TimeoutCallback timeoutListener, int delay) {
		cancelTimeoutEvent();
		timeoutHandler.sendEmptyMessageDelayed(0, delay);
		this.timeoutListener = timeoutListener;
	}

	public void cancelTimeoutEvent() {
		// Removes only the pending message; timeoutListener stays until it is replaced.
		timeoutHandler.removeMessages(0);
	}

	/**
	 * Returns the part before the first @, the whole string when there is no @, and an empty
	 * string for null or empty input. For example, alice@host/res gives alice.
	 */
	public String getBareJid(String jid) {
		if (TextUtils.isEmpty(jid)) {
			return "";
		}
		if (jid.contains("@")) {
			return jid != null && jid.length() > 0 ? jid.substring(0, jid.indexOf("@")) : "";
		} else {
			return jid;
		}

	}

	public void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	public void goneView(View view) {
		try {
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void goneById(int viewIncludes) {
		if (findViewById(viewIncludes) != null) {
			findViewById(viewIncludes).setVisibility(View.GONE);
		}

	}

	/**
	 * Index of the first photo marked vauth, or -1 when none is or the list is empty. A null list
	 * throws.
	 */
	public int findVauthPhotoIndex(ArrayList<Photo> photos) {
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).isVauth()) {
				return i;
			}
		}
		return -1;

	}

	protected void onPrepareResources() {

	}

	@Override
	public void iwCallback(ImageWorkerParams params) {

	}

	protected void onPrepareState() {
	}

	protected void onPrepareBinding() {
	}

	protected void onPrepareExit() {

	}

	@Override
	public void onGetTaskList(ArrayList<MissionInfo> taskList, int unfinishTaskNum, int finishTaskNum) {

	}

	public void onGetTaskLevelList(ArrayList<MissionInfo> taskList, int result) {

	}

	@Override
	public void onGetTaskLevelListFormNew(ArrayList<MissionInfo> taskList, MissionInfo.TaskBox box, int result) {

	}

	@Override
	public void onGetTaskLevelDetail(MissionInfo task, int result) {

	}

	@Override
	public void onGetNormalTaskList(ArrayList<MissionInfo> taskList, int result) {

	}

	@Override
	public void onGetNormalTaskDetail(MissionInfo task, int result) {

	}

	@Override
	public void onConnectFail() {

	}

	public void onGetUserGender() {

	}

	protected void updateUiByUserGender() {
	}

	/**
	 * Only VISIBLE counts; INVISIBLE, GONE or a null view all give false.
	 */
	public boolean isViewVisble(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	public boolean isViewVisble(int id) {
		return isViewVisble(findViewById(id));
	}

	public void showById(int id) {
		if (findViewById(id) != null) {
			findViewById(id).setVisibility(View.VISIBLE);
		}
	}

	public void goneViewById(int id) {
		if (findViewById(id) != null) {
			findViewById(id).setVisibility(View.GONE);
		}
	}

	public void goneByIdNoCheck(int id) {
		goneViewById(id);
	}

	public void invisibleView(View view) {
		hideView(view);
	}

	/** Null-safe setText. */
	public void setTextView(TextView view, String text) {
		if (view != null) {
			view.setText(text);
		}
	}

	protected void hideById(int id) {
		if (findViewById(id) != null) {
			findViewById(id).setVisibility(View.INVISIBLE);
		}
	}

	public void setViewInvisible(View view) {
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	public void setBackground(int id, BitmapDrawable drawable) {
		if (findViewById(id) != null) {
			findViewById(id).setBackgroundDrawable(drawable);
		}
	}

	public void setBackground(int id, Drawable drawable) {
		if (findViewById(id) != null) {
			findViewById(id).setBackgroundDrawable(drawable);
		}
	}

	public void setBackgroundRes(int id, int resId) {
		if (findViewById(id) != null) {
			findViewById(id).setBackgroundResource(resId);
		}
	}

	public void setBackgroundRes(View view, int resId) {
		if (view != null) {
			view.setBackgroundResource(resId);
		}
	}

	public void setViewOnclickListener(int id, View.OnClickListener listener) {
		if (findViewById(id) != null) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	public void setViewOnclickListener(View view, View.OnClickListener listener) {
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}

	/**
	 * A missing id or a view that is not a TextView is caught and printed, so a wrong id fails
	 * silently.
	 */
	public void setTextById(int id, String text) {
		try {
			((TextView) findViewById(id)).setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTextResById(int id, int resId) {
		try {
			((TextView) findViewById(id)).setText(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty text leaves the view untouched, including its visibility. Only non-empty text is set
	 * and shown.
	 */
	public void setTextAndShow(TextView view, String text) {
		try {
			if (!TextUtils.isEmpty(text)) {
				view.setText(text);
				view.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void setTextRes(TextView view, int resId) {
		try {
			view.setText(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void enterBlur() {
	}

	public void exitBlur() {
	}

	/**
	 * The color string must be in Color.parseColor form, such as #FF0000. A bad string or a
	 * missing view is caught and printed.
	 */
	public void setTextColor(int id, String color) {
		try {
			((TextView) findViewById(id)).setTextColor(Color.parseColor(color));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTextColor(int id, int color) {
		try {
			((TextView) findViewById(id)).setTextColor(color);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the loading dialog. onCreate calls it with the default loading text and no cancel
	 * on outside touch.
	 */
	public void initLoadingProgress(boolean canceledOnTouchOutside, String value) {
		loadingProgress = new LoadingDialog(this, canceledOnTouchOutside, value);
	}

	public void initMoleAttackLoadingProgress() {
		moleAttackLoadingProgress = new LoadingDialog(this);
	}

	public void showLoadingProgress() {
		loadingProgress.showLoadingDialog();
	}

	public void showMoleAttackLoadingProgress() {
		moleAttackLoadingProgress.showWaitingDialog();
	}

	public void dismissLoadingProgress() {
		loadingProgress.dismissLoadingDialog();
	}

	public void dismissMoleAttackLoadingProgress() {
		moleAttackLoadingProgress.dismissWaitingDialog();
	}

	/**
	 * Sets both the dialog's own cancelable flag and LoadingDialog's cancel switch.
	 */
	public void setLoadingProgressCancelAble(boolean onTouch) {
		loadingProgress.setCancelable(onTouch);
		loadingProgress.enableCancel(onTouch);
	}

	/**
	 * Decodes the whole file at full size. A missing file gives null, and a file that cannot be
	 * decoded gives a drawable with no bitmap.
	 */
	public BitmapDrawable getBitmapDrawable(String cachePath) {
		File file = new File(cachePath);
		BitmapDrawable bd = null;
		try {
			Bitmap bm = BitmapFactory.decodeStream(new FileInputStream(file));
			bd = new BitmapDrawable(bm);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bd;
	}

	/**
	 * While a download is marked running, a toast is shown and the request dropped; the mark is
	 * cleared when that download finishes or fails. The path is appended to the photo servlet URL.
	 */
	public void getBitmapDrawableFromService(Context context, String relativePath, String cacheName, String cachePath, final DownloadListener l) {
		String url = getDownloadUrl(false) + relativePath;
		if (serviceDownloadRunning) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_down_loading_from_service));
			return;
		}
		// Wraps the caller's listener so the running mark is cleared on finish or fail before each
		// callback is passed on. l may be null.
		DownloadTaskStarter.startDownload(context, url, cacheName, cachePath, new DownloadListener() {
			@Override
			public void onPreDownload(String name) {
				if (l != null) {
					l.onPreDownload(name);
				}
			}

			@Override
			public void onUpdateProcess(ALHttpDownloadTask task) {
				if (l != null) {
					l.onUpdateProcess(task);
				}
			}

			@Override
			public void onDownloadFinish(ALHttpDownloadTask task) {
				serviceDownloadRunning = false;
				if (l != null) {
					l.onDownloadFinish(task);
				}
			}

			@Override
			public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode error, String name, ALHttpDownloadTask task) {
				serviceDownloadRunning = false;
				if (l != null) {
					l.onDownloadFail(error, name, task);
				}
			}
		});
		serviceDownloadRunning = true;
	}

	public boolean isShowingGlobalRank() {
		return showingGlobalRank;
	}

	public void setShowingGlobalRank(boolean showingGlobalRank) {
		this.showingGlobalRank = showingGlobalRank;
	}

	@Override
	public void onLowMemory() {
		// Soft-releases this screen's bitmap cache and clears the image loader's memory cache.
		// With logging on, a toast names the screen.
		super.onLowMemory();
		App.getApplication(this).getBitmapCache().releaseCache(false, name);
		if (App.mVersionConfig.isShowLog()) {
			ToastUtil2.getInstance().showCenterLayoutToast(name + "内存告急，开始销毁！");
		}
		ImageLoader.getInstance().clearMemoryCache();
	}

	public void trimMemory() {
		// The top screen only soft-releases its cache. A screen below it clears its cache entirely
		// and calls the startRecycle hook.
		if (ActivityManager.getActivityManager().isActivityOnTop(name)) {
			App.getApplication(this).getBitmapCache().releaseCache(false, name);
		} else {
			App.getApplication(this).getBitmapCache().clearCache(name);
			startRecycle();
		}
	}

	public void startRecycle() {

	}

	public void unbindDrawables(View view) {

	}

	public void loadBitmapDrawable() {

	}

	public void destroyBitmapDrawable() {
	}

	/**
	 * Recycling runs on a BitmapRecycleThread, off the calling thread; null is ignored.
	 */
	public void recycleBitmap(BitmapDrawable drawable) {
		if (drawable != null) {
			new BitmapRecycleThread(BaseActivity.this, drawable).start();
		}
	}

	public void downLoadPicRequire(String url) {

	}

	/**
	 * Picked up by the next onStart of any BaseActivity.
	 */
	public void setFinishActivityStackRequest() {
		finishActivityStackRequest = true;
	}

	public void setFinishAllActivityStackRequest() {
	}

	/**
	 * One-shot: the finish flag is reset before screens are removed and the clear flag after, so
	 * the clear flag applies to this pass only.
	 */
	private void handleFinishStackRequest() {
		if (finishActivityStackRequest) {
			finishActivityStackRequest = false;
			App.removeSpecActivities(this, clearActivityStackRequest);
			clearActivityStackRequest = false;
		}
	}

	/**
	 * Finishes every registered screen except the first in App.myActivities. It loops over a copy
	 * because finish calls onActivityFinished, which removes the screen from that list. For
	 * example, with four screens, those at 1, 2 and 3 finish and the one at 0 stays.
	 */
	public void timeOutManage() {
		if (App.myActivities.size() > 1) {
			ArrayList list = new ArrayList();
			list.addAll(App.myActivities);
			for (int i = 1; i < list.size(); i++) {
				BaseActivity act = (BaseActivity) list.get(i);
				if (act != null) {
					act.finish();
					// Releases each name's cache with true right away, instead of waiting for the
					// next screen's start.
					App.getApplication(act).getBitmapCache().releaseCache(true, act.name);
					LogUtil.logToSD("INFO", "BaseActivity", " removeSpecActivities 销毁  " + act.name);
				}
			}
			list.clear();
		}
	}

	public void addLoadedUrl(String loadedUrl) {
		if (!loadedUrls.contains(loadedUrl)) {
			loadedUrls.add(loadedUrl);
		}
	}

	public boolean isUrlLoaded(String url) {
		return loadedUrls.contains(url);
	}

	public void clearLoadedUrl() {
		loadedUrls.clear();
	}

	/**
	 * Cleanup shared by all finish variants. It leaves the app registry and EventBus, forgets
	 * loaded URLs, records this name for cache release by the next screen, reports FINISH and
	 * dismisses the loading dialog. It also resets App.isUIDialogShowing for the whole app.
	 */
	public void onActivityFinished() {
		App.unregisterActivity(this);
		EventBus.getDefault().unregister(this);
		clearLoadedUrl();
		dialogDismiss();
		activityFinished = true;
		lastFinishedName = this.name;
		ActivityManager.getActivityManager().notifyLifeCycleStateChanged(ActivityLifeCycleState.FINISH, this);
		App.isUIDialogShowing = false;
		dismissLoadingProgress();
	}

	/**
	 * The title argument is shown as the dialog's second message, not as its title.
	 */
	public void showOneButtonNoticeDialog(final String msg, final String title) {
		AlertDialogCreator creator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
		creator.setMessage(msg);
		creator.setSecondMessage(title);
		creator.showDialog();
	}

	/**
	 * An empty msg falls back to the no-money string, and an empty title keeps the dialog's
	 * default title. The left key goes to NotEnoughMoneyListener.
	 */
	public void showNoEnoughMoneyDialog(final String msg, final String title) {
		AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		if (!TextUtils.isEmpty(title)) {
			creator.setTitle(title);
		}
		if (TextUtils.isEmpty(msg)) {
			creator.setMessage(getString(R.string.string_dating_mathces_join_failed_no_money1));
		} else {
			creator.setMessage(msg);
		}
		creator.setLeftKeyListener(new NotEnoughMoneyListener(this));
		creator.showDialog();
	}

	/**
	 * Broadcasts a room share text request with a platapp extra chosen by the share code. An
	 * unknown code sends the broadcast without the extra.
	 */
	public void getShareContent(int type) {
		Intent i = new Intent(Events.ACTION_REQUEST_ROOM_SHARE_TEXT);
		switch (type) {
		case SHARE_QQZONE:
			i.putExtra("platapp", "qzone");
			break;
		case SHARE_WEIXIN_FRIEND:
			i.putExtra("platapp", "weixinpyq");
			break;
		case SHARE_WEIXIN:
			i.putExtra("platapp", "weixinhy");
			break;
		case SHARE_SINA:
			i.putExtra("platapp", "weibo");
			break;
		case SHARE_SINA_FRIEND:
			i.putExtra("platapp", "weibolu");
			break;
		case SHARE_PHONE_BOOK:
			i.putExtra("platapp", "phonebook");
			break;
		}
		sendBroadcast(i);
	}

	/**
	 * Any String posted on EventBus finishes every registered screen that is not on top; the
	 * string's value is ignored.
	 */
	public void onEventMainThread(String name) {
		if (!ActivityManager.getActivityManager().isActivityOnTop(this)) {
			finish();
		}
	}

	/**
	 * Maps each XMPP event type to its hook. Most hooks here are empty, so an event only has an
	 * effect in a subclass that overrides the matching hook. Types not listed reach default and
	 * are dropped.
	 */
	public void onEventMainThread(ALXmppEvent event) {
		if (App.isLogEnable()) {
			LogUtil2.printLog(this.name + " receive xmpp event: " + event.getType());
		}
		switch (event.getType()) {
		case ORG_SET_ZHAOMU:
			handleSetOrgZhaoMu(event);
			break;
		case ORG_ZHAOMU_LIST_INFO:
			handleReuqestOrgZhaoMuList(event);
			break;
		case ORG_ZHAOMU_INFO:
			handleReuqestOrgZhaoMuInfo(event);
			break;
		case REUQEST_JIEHUN:
			handleReuqestJiehun(event);
			break;
		case REQUEST_WEDDING_DETAILS_RESULT:
			handleReuqestWedDetailsInfo(event);
			break;
		case RESPONSE_QIUHUN:
			handleResponseQiuHun(event);
			break;
		case REQUEST_WEDDING_BUZHI_INFO:
			handleRequestWedBuzhiInfo(event);
			break;
		case QINGTIE_PRICE_INFO:
			handleQingtiePriceInfo(event);
			break;
		case BUY_QINGTIE:
			handleBuyQingtie(event);
			break;
		case COMMIT_WEDDING_BUZHI:
			handleCommitBuzhiWed(event);
			break;
		case INVITE_WEDDING_USER_RESULT:
			handleInviteWeddingUser(event);
			break;
		case QINGTIE_FAST_YAOQING:
			handleQingtieFastYaoQing(event);
			break;
		case QINGTIE_DETAILS:
			handleQingtieDetails(event);
			break;
		case WEDDING_INFO:
			handleWeddingInfo(event);
			break;
		case SEND_LOVEHOME_GIFT:
			handleSendLoveHomeGift(event);
			break;
		case RESPONSE_LIHUN:
			handleResponseLihun(event);
			break;
		case WEDDING_MEILI:
			handleWeddingMeiLi(event);
			break;
		case WEDDING_CD:
			handleWeddingCD(event);
			break;
		case CANCLE_LIHUN:
			handleCancleLihun(event);
			break;
		case WEDDING_GIFT:
			handleWeddingGiftList(event);
			break;
		case WEDDING_SUGAR_AND_REDPACKT:
			handleWeddingSugarAndRed(event);
			break;
		case WEDDING_VIP_COMING:
			handleWeddingVipCome(event);
			break;
		case WEDDING_GIFT_RANK:
			handleWeddingGiftRank(event);
			break;
		case WEDDING_PAOMADENG_JOIN:
			handleGetWeddingPaoMaDengJoin(event);
			break;
		case WEDDING_PAOMADENG_SERVER:
			handleGetWeddingPaoMaDengServer(event);
			break;
		case WEDDING_EFFECT:
			handleGetWeddingEffect(event);
			break;
		case PERSION_TUIJIAN_BACKGROUND:
			handleGetPersionTuijianBg(event);
			break;
		case GET_CITY_IN_AREA:
			handleGetCityInArea(event);
			break;
		case SEND_BIND_EMAIL_AGAIN:
			handleSendBindEmainlAgain(event);
			break;
		case REQUEST_INVITE_CODE:
			handleGetInviteCode(event);
			break;
		case WEIBO_BIND:
			handleBindWeiboStatus(event);
			break;
		case UN_WEIBO_BIND:
			handleUnBindWeiboStatus(event);
			break;
		case BIND_EMAIL:
			handleBindEmainStatus(event);
			break;
		case BIND_PHONE:
			handleBindPhoneStatus(event);
			break;
		case CHOOICE_TRUE_WORD:
			handleChooiceTrueWord(event);
			break;
		case ORG_XUNZHANG:
			handleOrgXunzhang(event);
			break;
		case ORG_SIGN:
			handleOrgSign(event);
			break;
		case REQUEST_XIEHOU:
			handleRequestXieHou(event);
			break;
		case BUY_YUEHUI_COUNT:
			handleBuyYuehuiCount(event);
			break;
		case PICK_QUICKLY_XUEHUI_FREE_COUNT:
			handlePickQuicklyYuehuiCount(event);
			break;
		case QUICKLY_XUEHUI_COUNT:
			handleQuicklyYuehuiCount(event);
			break;
		case XIUQIU_RANK:
			handleXiuQiuRank(event);
			break;
		case EDIT_ORG:
			handleEditOrg(event);
			break;
		case XIE_REN_FU_ORG_BOSS:
			handleXieRenFuOrgBoss(event);
			break;
		case REN_MING_FU_ORG_BOSS:
			handleRenMingFuOrgBoss(event);
			break;
		case ORG_MEMBER_LSIT:
			handleGetOrgMembersList(event);
			break;
		case QUERY_SPECT_ORG:
			handleQuerySpectOrg(event);
			break;
		case REQUEST_ORG:
			handleRequestOrg(event);
			break;
		case CREATE_ORG:
			handleGreateOrg(event);
			break;
		case ALL_ORGS:
			handleGetAllOrgs(event);
			break;
		case OTHER_TUDI_LIST:
			handleGetOtherTudiList(event);
			break;
		case MY_ZUJI:
			handleGetMyZuji(event);
			break;
		case MINGREN_DETAILS:
			handleGetMingRenDetails(event);
			break;
		case ACTIVE_MEDAL:
			handleActiveMedalResult(event);
			break;
		case MEDAL_LIST:
			handleGetMedalList(event);
			break;
		case SEARCH_ORG:
			handleSearchOrgResult(event);
			break;
		case ORG_K_GE_RANK:
			handleGetOrgKGe(event);
			break;
		case ZHI_ZUN_FORBIT_USER:
			handleZhiZunForbitUser(event);
			break;
		case GE_REN_K_GE_DETAILS:
			handleGetKGeDetails(event);
			break;
		case SHOW_DELETE_MSG:
			handleDeleteShowMsf(event);
			break;
		case SHOW_SYSTEM_MSG:
			handleGetShowSystemMsg(event);
			break;
		case SHOW_RENAME_ROOM:
			handleRenameShowRoom(event);
			break;
		case TASK_COMPLETED_NOTIFY_UI:
			handleTaskCompleteNotify(event);
			break;
		case SHOW_ADD_ROSE_RESULT:
			handleShowAddRose(event);
			break;
		case NOTICE_SHOW_PAO_MA_DENG:
			handleReceivePaoMaDeng(event);
			break;
		case NOTICE_RECEIVE_SHOW_GIFT_NOTIFY:
			handleReceiveGiftNotify(event);
			break;
		case SHOW_FREE_RED_PACKET:
			handleShowFreeRedPacket(event);
			break;
		case SHOW_USER_JOIN_ROOM:
			handleShowUserJoinRoom(event);
			break;
		case SHOW_USER_QUIT_ROOM:
			handleShowUserQuitRoom(event);
			break;
		case SHOW_GIFT_lIST:
			handleGetShowGiftList(event);
			break;
		case SHOW_KICK_OUT_NOTIFY:
			handleShowKickOutNotify(event);
			break;
		case SHOW_SHOWER_SWITCH:
			handleShowerSwitchEvent(event);
			break;
		case PLAZA_ANIMATION_END:
			handleAnimationEnd();
			break;
		case SHOW_SLIP_TIP:
			handleShowSlipTip(event);
			break;
		case SHOW_SEND_MSG:
			handleSendMsg(event);
			break;
		case SHOW_APPLY_SHOWER:
			handleApplyShower(event);
			break;
		case SET_APPLY_SHOWER:
			handleSetApplyShower(event);
			break;
		case SHOW_SEND_SHOT:
			handleSendShot(event);
			break;
		case SHOW_SEND_BONUS_RAIN:
			handleSendBonusRain(event);
			break;
		case SHOW_NEW_BONUS_RAIN:
			handleNewBonusRain(event);
			break;
		case SHOW_GRAB_BONUS_RAIN:
			handleGragBonusRain(event);
			break;
		case SHOW_SEND_GIFT:
			handleSendShowGift(event);
			break;
		case SHOW_MODIFY_ROOM:
			handleModifyShowInfo(event);
			break;
		case SHOW_OPEN_PHOTOS:
			handleOpenShowPhotosEvent(event);
			break;
		case SHOW_REPORT_USER:
			handleReportShowUser(event);
			break;
		case SHOW_CONFIG_VALUE:
			handleGetShowConfig(event);
			break;
		case SHOW_USER_JOIN:
			handleNewUserJoinShow(event);
			break;
		case SHOW_MSG_HISTORY:
			handleGetMsgHistory(event);
			break;
		case SHOW_NEW_MSG:
			handleNewShowMsg(event);
			break;
		case SHOW_APPLY_SHOWER_LIST:
			handleGetApplyShowerList(event);
			break;
		case SHOW_UPDATE_DETAIL:
			handleUpdateShowDetail(event);
			break;
		case SHOW_NEW_SHOT:
			handleNewShowShot(event);
			break;
		case SHOW_GIFT_LIST:
			handleGetGiftList(event);
			break;
		case SHOW_DANMU_HISTORY:
			handleDanmuHistory(event);
			break;
		case SHOW_VIG_LIST:
			handleGuibinList(event);
			break;
		case SHOW_ONLINE_USERS:
			handleGetShowOnlineUsers(event);
			break;
		case SHOW_KICK_USER:
			handleShowKickUser(event);
			break;
		case SHOW_FOLLOW_RESULT:
			handleShowFollowResult(event);
			break;
		case SHOW_PRAISE_RESULT:
			handleShowPraiseResult(event);
			break;
		case SHOW_LOGIN_SUCCESS:
			handleShowLoginSuccess(event);
			break;
		case SHOW_ROOM_INFO:
			handleGetShowRoomInfo(event);
			break;
		case SHOW_LOGIN_FAILED:
			handleShowLoginFailed(event);
			break;
		case XMPP_UPDATE_LOCAL_GIFT_EVENT:
			handleUpdateLocalGiftEvent(event);
			break;
		case XMPP_RSP_ORG_INVITE:
			handleRepOrgInvite(event);
			break;
		case XMPP_HORSE_MATCH_MY_MATCH_RECORD_EVENT:
			handleHorseMatchGetMyRecord(event);
			break;
		case XMPP_HORSE_MATCH_RANK_DETAIL_EVENT:
			handleHorseMatchGetRank(event);
			break;
		case XMPP_HORSE_MATCH_STATE_CHANGED_EVENT:
			handleHorseMatchStateChanged(event);
			break;
		case XMPP_HORSE_MATCH_TAKE_STAKIN_EVENT:
			handleHorseMatchTakeStakenResult(event);
			break;
		case XMPP_CONNECTION_ESTABLISHED_EVENT:
			handleXmppConnectionEstablished();
			break;
		case XMPP_CONNECTION_LOST_EVENT:
			handleXmppConnectionLost();
			break;
		case XMPP_MARRIAGE_HECI:
			handleGetSetMarriageHeCiResult(event);
			break;
		case XMPP_MARRIAGE_HECI_UPDATE:
			handleGetMarriageHeCiUpdateResult(event);
			break;
		case UI_EVENT_RECORDE_AUDIO_ERROR:
			handleUiErrorEventForRecordAudio();
			break;
		case XMPP_WEDDING_GREET_PRICE:
			handleWeddingGreetPrice(event);
			break;
		case XMPP_UPDATE_LOCAL_MONEY_EVENT:
			handleUpdateLocalMoneyEvent();
			break;
		case XMPP_CHARGE_INDEX_INFO:
			handleChargeIndexInfo(event);
			break;
		case XMPP_CHECK_RECHARGE_ITEMS:
			handleChargeItemsInfo(event);
			break;
		case XMPP_DAY_LOGIN_REWARD:
			handleDayLoginReward(event);
			break;
		case XMPP_GET_USER_CENTER:
			handleGetUserCenterInfo(event);
			break;
		case XMPP_GIFT_SENDER_RANK:
			handlerGetGiftSenderRank(event);
			break;
		case XMPP_UI_REFRESH_XIANGHU:
			handleRefreshXianghu();
			break;
		case XMPP_GET_MY_HOT_RANK_INFO:
			handleGetMyHotRankInfo(event);
			break;
		case XMPP_RENMING_ORG_BOSS:
			handleGetRenMingOrgBossResult(event);
			break;
		case XMPP_GET_MINI_VCARD:
			handleGetMiniVcard(event);
			break;
		case XMPP_GET_HORSE_STATUS:
			handleGetHorseMatchStatus(event);
			break;
		case XMPP_KGE_HISTORY_INFO:
			handleGetKgeHistoryInfo(event);
			break;
		case XMPP_NEW_XIEHOU_EVENT:
			handleGetNewXiehouEvent(event);
			break;
		case XMPP_WEDDING_LIST:
			handleGetWeddingListEvent(event);
			break;
		case XMPP_ROBBER_STAT:
			handleGetRobberState(event);
			break;
		case XMPP_ROBBER_START:
			handleGetRobberResult(event);
			break;
		case XMPP_SHARE_UNLOCK_RESULT:
			handleShareUnlock(event);
			break;
		case XMPP_REQUEST_DATI:
			handleReuqestDaTi(event);
			break;
		case XMPP_DATI_RIGHT_REQUEST:
			handleDaTiRightReuquest(event);
			break;
		case XMPP_EXIT_DATI:
			handleExitDaTi(event);
			break;
		case XMPP_GET_ORG_BOX_INFO:
			handleGetOrgBoxInfoEvent(event);
			break;
		case XMPP_OPEN_ORG_BOX:
			handleOpenOrgBoxEvent(event);
			break;
		case XMPP_CHECK_ADS_WALL:
			handleCheckAdsWallEvent(event);
			break;
		case XMPP_CREATE_PHONE_REGISTER_VERIFY_CODE:
			handleCreatePhoneRegisterVerifyCode(event);
			break;
		case XMPP_CREATE_PHONE_RESET_PWD_VERIFY_CODE:
			handleCreatePhoneResetVerifyCode(event);
			break;
		case XMPP_PHONE_RESET_PWD_RESULT:
			handleResetPhonePwdResult(event);
			break;
		case XMPP_CHECK_PHONE_EXIST:
			handleCheckPhoneExistResult(event);
			break;
		case XMPP_CHECK_VERIFY_CODE:
			handleCheckVerifyCodeResult(event);
			break;
		case XMPP_IN_BLACKLIST_NOTICE:
			handleUpdateInBlackListNotice(event);
			break;
		case XMPP_TODAY_JIANGLI:
			handleTodayJiangli(event);
			break;
		case SHOW_ZONE_MAIN_HOME_PAGER:
			handleShowMainZoneHomePg(event);
			break;
		case SHOW_ZONE_MAIN_THREE_RANK:
			handleShowMainZoneThreeRank(event);
			break;
		case SHOW_ZONE_MAIN_SEARCH_ROOM:
			handleShowMainZoneSearchInfo(event);
			break;
		case SHOW_ZONE_MAIN_RECOMMEND:
			handleShowMainZoneRecommendInfo(event);
			break;
		case CREATE_SHOW_ROOM:
			handleCreateShowRoom(event);
			break;
		case ORGANIZATION_FILL_DATING:
			handleOrganizationFillDating(event);
			break;
		case RECHARGE_ALIPAY_AUTHCODE:
			handleGetAlipayAuthCode(event);
			break;
		case REPORT_USER_RESULT:
			handleReportEvent(event);
			break;
		case GET_RANK_DATA:
			handleGetRankData(event);
			break;
		case GET_LITANG_WED_INFO:
			handleGetLiTangInfoData(event);
			break;
		case GET_LITANG_WED_RANK_LIST:
			handleGetLiTangRankInfo(event);
			break;
		case GET_LITANG_JIEYI_RANK_LIST:
			handleGetLiTangJieYiRankInfo(event);
			break;
		case GET_LITANG_JIYYI_INFO:
			handleGetLiTangJieYiInfoData(event);
			break;
		case GET_USER_HOME_RELATIVE:
			handleUserHomeRelative(event);
			break;
		case GET_USER_BASE_INFO:
			handleUserHomeBase(event);
			break;
		case GET_USER_HOME_ACHIEVEMENT:
			handleUserHomeAchievement(event);
			break;
		case GET_HOME_DATA:
			handleHomeData(event);
			break;
		case GET_VAUTH_LIST:
			handleGetVauthList(event);
			break;
		case GET_INTERESTED_LIST:
			handleGetInterestedList(event);
			break;
		case GET_NEARBY_LIST:
			handleGetNearByList(event);
			break;
		case GOTO_MEACH_FRAGMENT:
			handleGotoMeachFragment(event);
			break;
		case GET_HELP_VIDEO:
			handleHelpVideo(event);
			break;
		case SHOW_NEW_BALL_MESSAGE:
			handleNewBallMessage(event);
			break;
		case XMPP_REORDER_CHAT_HISTORY:
			handleRecordChatHistory(event);
			break;
		case GET_PIAZZA_SUPER_BROADCAST:
			handleGetPizzaSuperBroadcast(event);
			break;
		case GOTO_MY_FRAGMENT:
			handleGotoMyFragment(event);
			break;
		case SHOW_NEW_MESSAGE_HINT:
			handleShowNewMessageAnimation(event);
			break;
		case GOTO_PLAZA:
			// Navigation events: GOTO_PLAZA and GOTO_Org both call showPlaza. The base showPlaza,
			// showLeftView and showAboveView just finish, so a screen that does not override them
			// closes on these events.
			showPlaza();
			break;
		case GOTO_Org:
			showPlaza();
			break;
		case SHOW_LEFT:
			showLeftView();
			break;
		case SHOW_CENTER:
			showAboveView();
			break;
		case CLEAR_PLAZA_VIEW_ORG_TRACE:
			clearPlazaOrgTrace();
			break;
		case GET_KEY_ATTENTION_LIST:
			handleGetKeyAttentionList(event);
			break;
		case KEY_ATTENTION:
			handleKeyAttention(event);
			break;
		case GET_DUIMIAN_F1_DATA:
			handleGetDuimianF1Data(event);
			break;
		case GET_SPEED_PASSION_LIST:
			handleGetSpeedPassionList(event);
			break;
		case GET_LAST_WEEK_TOTAL_MILEAGE_LIST:
			handleGetlastWeekTotalMileageList(event);
			break;
		case UPGRADE_CAR:
			handleUpgradeCar(event);
			break;
		case SET_SUBSCRIBE_CAR_NOTICE:
			handleSetSubscribeCarNotice(event);
			break;
		case USER_CAR_CHANGE_NOTICE:
			handleUserCarChangeNotice(event);
			break;
		case GET_PACKAGE_LIST:
			handleGetPackageList(event);
			break;
		case SET_CAR_ADD_OIL:
			handleCarAddOil(event);
			break;
		case GET_CHAT_SCENE_LIST:
			handleGetChatSceneList(event);
			break;
		case GET_PACKAGE_PRICE:
			handleGetExpansionPackagePrice(event);
			break;
		case EXPANSION_PACKAGE:
			handleExpansionPackage(event);
			break;
		case DELETE_PACKAGE_PROPS:
			handleDelPackageProps(event);
			break;
		case USE_PACKAGE_PROPS:
			handleUsePackageGoods(event);
			break;
		case SET_DEFAULT_SCENE:
			handleSetDefaultScene(event);
			break;
		case BUY_SCENE:
			handleBuyScene(event);
			break;
		case GET_SKILL_LIST1:
			handleSaveSkillList(event);
			break;
		case USE_SKILL:
			handleUseSkill(event);
			break;
		case PRAISE_APP:
			handlePraiseApp(event);
			break;
		case HALL_OF_FAME:
			handleGetHallofFame(event);
			break;
		case UPLOAD_AVATAR:
			handleUploadAvatar(event);
			break;
		case GET_LOOK_LIST:
			handleGetLookList(event);
			break;
		case CREATE_LIAOBA:
			handleCreateLiaoba(event);
			break;
		case LIAOBA_TAGS:
			handleGetLiaobaTags(event);
			break;
		case SEND_HONGBAO:
			handleSendHongbao(event);
			break;
		case SHAKE_ENTER_CHATBAR:
			handleShakeEnterChatbar(event);
			break;
		case GET_CHATBAR_LIST:
			handleGetChatbarList(event);
			break;
		case GET_CHATBAR_MSG_LIST:
			handleGetChatbarMsgList(event);
			break;
		case CLICK_ENTER_CHATBAR:
			handleClickEnterChatbar(event);
			break;
		case CHATBAR_MSG_NEW:
			handleChatbarNewMsg(event);
			break;
		case CHATBAR_GRAB_PACKET:
			handleChatbarGrabPacket(event);
			break;
		case CHATBAR_PACKET_DETAIL:
			handleChatbarPacketDetail(event);
			break;
		case CHATBAR_GRAB_PACKET_HISTORY:
			handleChatbarGrabPacketHistory(event);
			break;
		case CHATBAR_SEND_PACKET_HISTORY:
			handleChatbarSendPacketHistory(event);
			break;
		case CHATBAR_MEMBER_LIST:
			handleChatbarMemberList(event);
			break;
		case CHATBAR_USER_ENTER:
			handleChatbarUserEnter(event);
			break;
		case CHATBAR_USER_QUIT:
			handleChatbarUserQuit(event);
			break;
		case CHATBAR_INFO_MODIFY:
			handleChatbarInfoModify(event);
			break;
		case CHATBAR_INFO_REFRESH:
			handleChatbarInfoRefresh(event);
			break;
		case CHATBAR_HISTORY_LIST:
			handleChatbarHistoryList(event);
			break;
		case CHATBAR_AVILABLE_PACKET_COUNT:
			handleChatbarAvilableCount(event);
			break;
		case SHARE_CHATBAR_MSG:
			handleGetShareChatbarMsgConfig(event);
			break;
		case CHATBAR_AUTO_GRAB_PACKET:
			handleChatbarAutoGrabPacket(event);
			break;
		case GET_MY_CHATBAR_INFO:
			handleGetMyChatbarInfo(event);
			break;
		case GET_CHATBAR_AD_INFO:
			handleGetChatbarAdInfo(event);
			break;
		case QUIT_CHATBAR:
			handleQuitChatbar(event);
			break;
		case GET_CHATBAR_SKILL_LIST:
			handleGetInteractSkillList(event);
			break;
		case CHATBAR_REPORT:
			handleChatbarReport(event);
			break;
		case RECOMMEND_CHARBAR:
			handleGetRecommendCharbar(event);
			break;
		case CREATE_LIAOBA_SUCCESS:
			handleCreateLiaobaSuccessCallback(event);
			break;
		case BACK_TO_CHATBAR_LIST:
			handleBackToChatList(event);
			break;
		case WEIBO_SHARE_CALLBACK:
			// This event's data is not passed on; the hook takes no argument.
			handleWeiboShareSuccess();
			break;
		case GET_HONGBAO_FREE_TIME:
			handleGetHongbaoTime(event);
			break;
		case GET_MY_INFO:
			handleGetNewMyInfo(event);
			break;
		case GET_MY_VCARD_2:
			handleMyVcard2(event);
			break;
		case GET_VIPCENTER_INFO:
			handleVipCenterInfo(event);
			break;
		case REMOVE_COPILOT:
			handleRemoveCopilot(event);
			break;
		case ADD_COPILOT:
			handleAddCopilot(event);
			break;
		case GET_MARRIAGE_RANK_LIST:
			handleGetMarriageRank(event);
			break;
		case GET_MARRIAGE_CERTIFICATE:
			handleGetMarriageCertificate(event);
			break;
		case GET_MARRIAGE_MEMORRY:
			handleMarriageMemorry(event);
			break;
		default:
			break;
		}
	}

	public void handleXmppConnectionEstablished() {
	}

	public void handleXmppConnectionLost() {
	}

	public void handleUpdateLocalGiftEvent(ALXmppEvent event) {
	}

	public void handleHorseMatchStateChanged(ALXmppEvent event) {
	}

	public void handleHorseMatchGetMyRecord(ALXmppEvent event) {
	}

	public void handleHorseMatchGetRank(ALXmppEvent event) {
	}

	public void handleHorseMatchTakeStakenResult(ALXmppEvent event) {
	}

	public void handleGetSetMarriageHeCiResult(ALXmppEvent event) {
	}

	public void handleGetMarriageHeCiUpdateResult(ALXmppEvent event) {
	}

	public void handleUiErrorEventForRecordAudio() {
	}

	public void handleWeddingGreetPrice(ALXmppEvent event) {
	}

	public void handleUpdateLocalMoneyEvent() {
	}

	public void handleChargeIndexInfo(ALXmppEvent event) {
	}

	public void handleChargeItemsInfo(ALXmppEvent event) {
	}

	public void handleDayLoginReward(ALXmppEvent event) {
	}

	public void handleGetUserCenterInfo(ALXmppEvent event) {
	}

	public void handlerGetGiftSenderRank(ALXmppEvent event) {
	}

	public void handleRefreshXianghu() {
	}

	public void handleGetMyHotRankInfo(ALXmppEvent event) {
	}

	public void handleGetRenMingOrgBossResult(ALXmppEvent event) {
	}

	public void handleGetMiniVcard(ALXmppEvent event) {
	}

	public void handleGetHorseMatchStatus(ALXmppEvent event) {
	}

	public void handleGetKgeHistoryInfo(ALXmppEvent event) {
	}

	public void handleGetNewXiehouEvent(ALXmppEvent event) {
	}

	public void handleGetWeddingListEvent(ALXmppEvent event) {
	}

	public void handleGetRobberState(ALXmppEvent event) {
	}

	public void handleGetRobberResult(ALXmppEvent event) {
	}

	public void handleShareUnlock(ALXmppEvent event) {
	}

	public void handleReuqestDaTi(ALXmppEvent event) {
	}

	public void handleDaTiRightReuquest(ALXmppEvent event) {
	}

	public void handleExitDaTi(ALXmppEvent event) {
	}

	public void handleGetOrgBoxInfoEvent(ALXmppEvent event) {
	}

	public void handleOpenOrgBoxEvent(ALXmppEvent event) {
	}

	public void handleCheckAdsWallEvent(ALXmppEvent event) {
	}

	public void handleCreatePhoneRegisterVerifyCode(ALXmppEvent event) {
	}

	public void handleCreatePhoneResetVerifyCode(ALXmppEvent event) {
	}

	public void handleResetPhonePwdResult(ALXmppEvent event) {
	}

	public void handleCheckPhoneExistResult(ALXmppEvent event) {
	}

	public void handleCheckVerifyCodeResult(ALXmppEvent event) {
	}

	public void handleRepOrgInvite(ALXmppEvent event) {
	}

	public void handleUpdateInBlackListNotice(ALXmppEvent event) {
	}

	/**
	 * Only response code 0 stores the event data, a list, in App.reconmendInfo; any other code
	 * keeps the old value.
	 */
	public void handleTodayJiangli(ALXmppEvent event) {
		if (event.getResponseCode() == 0) {
			App.reconmendInfo = (ArrayList) event.getData();
		}
	}

	public void handleShowLoginSuccess(ALXmppEvent event) {
	}

	public void handleShowLoginFailed(ALXmppEvent event) {
	}

	public void handleShowFollowResult(ALXmppEvent event) {
	}

	public void handleShowPraiseResult(ALXmppEvent event) {
	}

	public void handleShowMainZoneHomePg(ALXmppEvent event) {
	}

	public void handleShowMainZoneThreeRank(ALXmppEvent event) {
	}

	public void handleShowMainZoneSearchInfo(ALXmppEvent event) {
	}

	public void handleShowMainZoneRecommendInfo(ALXmppEvent event) {
	}

	public void handleShowSlipTip(ALXmppEvent event) {
	}

	public void handleSendMsg(ALXmppEvent event) {
	}

	public void handleApplyShower(ALXmppEvent event) {
	}

	public void handleSetApplyShower(ALXmppEvent event) {
	}

	public void handleSendShot(ALXmppEvent event) {
	}

	public void handleSendBonusRain(ALXmppEvent event) {
	}

	public void handleNewBonusRain(ALXmppEvent event) {
	}

	public void handleGragBonusRain(ALXmppEvent event) {
	}

	public void handleSendShowGift(ALXmppEvent event) {
	}

	public void handleModifyShowInfo(ALXmppEvent event) {
	}

	public void handleReportShowUser(ALXmppEvent event) {
	}

	public void handleGetShowConfig(ALXmppEvent event) {
	}

	public void handleNewUserJoinShow(ALXmppEvent event) {
	}

	public void handleGetMsgHistory(ALXmppEvent event) {
	}

	public void handleNewShowMsg(ALXmppEvent event) {
	}

	public void handleGetApplyShowerList(ALXmppEvent event) {
	}

	public void handleUpdateShowDetail(ALXmppEvent event) {
	}

	public void handleNewShowShot(ALXmppEvent event) {
	}

	public void handleGetGiftList(ALXmppEvent event) {
	}

	public void handleDanmuHistory(ALXmppEvent event) {
	}

	public void handleGuibinList(ALXmppEvent event) {
	}

	public void handleGetShowOnlineUsers(ALXmppEvent event) {
	}

	public void handleAnimationEnd() {
	}

	public void handleCreateShowRoom(ALXmppEvent event) {
	}

	public void handleShowKickUser(ALXmppEvent event) {
	}

	public void handleShowerSwitchEvent(ALXmppEvent event) {
	}

	public void handleOpenShowPhotosEvent(ALXmppEvent event) {
	}

	public void handleShowKickOutNotify(ALXmppEvent event) {
	}

	public void handleShowUserJoinRoom(ALXmppEvent event) {
	}

	public void handleShowUserQuitRoom(ALXmppEvent event) {
	}

	public void handleGetShowGiftList(ALXmppEvent event) {
	}

	public void handleGetShowRoomInfo(ALXmppEvent event) {
	}

	public void handleShowFreeRedPacket(ALXmppEvent event) {
	}

	public void handleReceiveGiftNotify(ALXmppEvent event) {
	}

	public void handleReceivePaoMaDeng(ALXmppEvent event) {
	}

	public void handleShowAddRose(ALXmppEvent event) {
	}

	public void handleTaskCompleteNotify(ALXmppEvent event) {
	}

	public void handleOrganizationFillDating(ALXmppEvent event) {
	}

	public void handleReportEvent(ALXmppEvent event) {
	}

	public void handleRenameShowRoom(ALXmppEvent event) {
	}

	public void handleGetShowSystemMsg(ALXmppEvent event) {
	}

	public void handleGetAlipayAuthCode(ALXmppEvent event) {
	}

	public void handleDeleteShowMsf(ALXmppEvent event) {
	}

	public void handleGetKGeDetails(ALXmppEvent event) {
	}

	public void handleZhiZunForbitUser(ALXmppEvent event) {
	}

	public void handleGetOrgKGe(ALXmppEvent event) {
	}

	public void handleSearchOrgResult(ALXmppEvent event) {
	}

	public void handleGetMedalList(ALXmppEvent event) {
	}

	public void handleActiveMedalResult(ALXmppEvent event) {
	}

	public void handleGetMingRenDetails(ALXmppEvent event) {
	}

	public void handleGetMyZuji(ALXmppEvent event) {
	}

	public void handleGetOtherTudiList(ALXmppEvent event) {
	}

	public void handleGetAllOrgs(ALXmppEvent event) {
	}

	public void handleGreateOrg(ALXmppEvent event) {
	}

	public void handleRequestOrg(ALXmppEvent event) {
	}

	public void handleQuerySpectOrg(ALXmppEvent event) {
	}

	public void handleGetOrgMembersList(ALXmppEvent event) {
	}

	public void handleRenMingFuOrgBoss(ALXmppEvent event) {
	}

	public void handleXieRenFuOrgBoss(ALXmppEvent event) {
	}

	public void handleEditOrg(ALXmppEvent event) {
	}

	public void handleXiuQiuRank(ALXmppEvent event) {
	}

	public void handleQuicklyYuehuiCount(ALXmppEvent event) {
	}

	public void handlePickQuicklyYuehuiCount(ALXmppEvent event) {
	}

	public void handleBuyYuehuiCount(ALXmppEvent event) {
	}

	public void handleRequestXieHou(ALXmppEvent event) {
	}

	public void handleOrgSign(ALXmppEvent event) {
	}

	public void handleOrgXunzhang(ALXmppEvent event) {
	}

	public void handleChooiceTrueWord(ALXmppEvent event) {
	}

	public void handleBindEmainStatus(ALXmppEvent event) {
	}

	public void handleBindPhoneStatus(ALXmppEvent event) {
	}

	public void handleUnBindWeiboStatus(ALXmppEvent event) {
	}

	public void handleBindWeiboStatus(ALXmppEvent event) {
	}

	public void handleGetInviteCode(ALXmppEvent event) {
	}

	public void handleSendBindEmainlAgain(ALXmppEvent event) {
	}

	public void handleGetCityInArea(ALXmppEvent event) {
	}

	public void handleGetPersionTuijianBg(ALXmppEvent event) {
	}

	public void handleGetWeddingEffect(ALXmppEvent event) {
	}

	public void handleGetWeddingPaoMaDengServer(ALXmppEvent event) {
	}

	public void handleGetWeddingPaoMaDengJoin(ALXmppEvent event) {
	}

	public void handleWeddingGiftRank(ALXmppEvent event) {
	}

	public void handleWeddingVipCome(ALXmppEvent event) {
	}

	public void handleWeddingSugarAndRed(ALXmppEvent event) {
	}

	public void handleWeddingGiftList(ALXmppEvent event) {
	}

	public void handleCancleLihun(ALXmppEvent event) {
	}

	public void handleWeddingCD(ALXmppEvent event) {
	}

	public void handleWeddingMeiLi(ALXmppEvent event) {
	}

	public void handleResponseLihun(ALXmppEvent event) {
	}

	public void handleSendLoveHomeGift(ALXmppEvent event) {
	}

	public void handleWeddingInfo(ALXmppEvent event) {
	}

	public void handleQingtieDetails(ALXmppEvent event) {
	}

	public void handleQingtieFastYaoQing(ALXmppEvent event) {
	}

	public void handleInviteWeddingUser(ALXmppEvent event) {
	}

	public void handleCommitBuzhiWed(ALXmppEvent event) {
	}

	public void handleBuyQingtie(ALXmppEvent event) {
	}

	public void handleQingtiePriceInfo(ALXmppEvent event) {
	}

	public void handleRequestWedBuzhiInfo(ALXmppEvent event) {
	}

	public void handleResponseQiuHun(ALXmppEvent event) {
	}

	public void handleReuqestWedDetailsInfo(ALXmppEvent event) {
	}

	public void handleReuqestJiehun(ALXmppEvent event) {
	}

	public void handleReuqestOrgZhaoMuInfo(ALXmppEvent event) {
	}

	public void handleReuqestOrgZhaoMuList(ALXmppEvent event) {
	}

	public void handleSetOrgZhaoMu(ALXmppEvent event) {
	}

	public void handleGetRankData(ALXmppEvent event) {
	}

	public void handleGetLiTangInfoData(ALXmppEvent event) {
	}

	public void handleGetLiTangRankInfo(ALXmppEvent event) {
	}

	public void handleGetLiTangJieYiRankInfo(ALXmppEvent event) {
	}

	public void handleGetLookList(ALXmppEvent event) {
	}

	public void handleGetLiTangJieYiInfoData(ALXmppEvent event) {
	}

	/**
	 * Applies the relation only when its jid matches the logged-in user's. Data for other users is
	 * left to subclasses that override this.
	 */
	public void handleUserHomeRelative(ALXmppEvent event) {
		if (event.getResponseCode() == 0) {
			Relation data = (Relation) event.getData();
			if (App.myVcard.getJid().equals(data.getJid())) {
				App.myVcard.setRelation(data);
			}
		}
	}

	/**
	 * Copies base profile fields into App.myVcard only when the data belongs to the logged-in
	 * user.
	 */
	public void handleUserHomeBase(ALXmppEvent event) {
		if (event.getResponseCode() == 0) {
			User data = (User) event.getData();
			if (App.myVcard.isSame(data)) {
				updateMyVcardBase(data);
			}
		}
	}

	public void handleUserHomeAchievement(ALXmppEvent event) {
		if (event.getResponseCode() == 0) {
			User data = (User) event.getData();
			if (App.myVcard.isSame(data)) {
				updateMyVcardAchievement(data);
			}
		}
	}

	public void handleHomeData(ALXmppEvent event) {
	}

	public void handleGetVauthList(ALXmppEvent event) {
	}

	public void handleGetInterestedList(ALXmppEvent event) {
	}

	public void handleGetNearByList(ALXmppEvent event) {
	}

	public void handleGotoMeachFragment(ALXmppEvent event) {
	}

	public void handleGetPizzaSuperBroadcast(ALXmppEvent event) {
	}

	public void handleShowNewMessageAnimation(ALXmppEvent event) {
	}

	public void handleGetKeyAttentionList(ALXmppEvent event) {
	}

	public void handleKeyAttention(ALXmppEvent event) {
	}

	public void handleHelpVideo(ALXmppEvent event) {
	}

	public void handleNewBallMessage(ALXmppEvent event) {
	}

	public void handleRecordChatHistory(ALXmppEvent event) {
	}

	public void handleGotoMyFragment(ALXmppEvent event) {
	}

	public void handleGetDuimianF1Data(ALXmppEvent event) {
	}

	public void handleGetSpeedPassionList(ALXmppEvent event) {
	}

	public void handleGetlastWeekTotalMileageList(ALXmppEvent event) {
	}

	public void handleUpgradeCar(ALXmppEvent event) {
	}

	public void handleSetSubscribeCarNotice(ALXmppEvent event) {
	}

	public void handleUserCarChangeNotice(ALXmppEvent event) {
	}

	public void handleGetPackageList(ALXmppEvent event) {
	}

	public void handleCarAddOil(ALXmppEvent event) {
	}

	public void handleGetExpansionPackagePrice(ALXmppEvent event) {
	}

	public void handleExpansionPackage(ALXmppEvent event) {
	}

	public void handleMarriageMemorry(ALXmppEvent event) {
	}

	/**
	 * Only on success are scenes stored, through SaveChatScenesTask.
	 */
	public void handleGetChatSceneList(ALXmppEvent event) {
		if (event.getResponseCode() == 0) {
			saveChatScenes((ArrayList) event.getData());
		}
	}

	private void saveChatScenes(ArrayList<BaseScene> scenes) {
		new SaveChatScenesTask(this).execute(new ArrayList[] { scenes });
	}

	/**
	 * Old skills are deleted only when the new list has items, so an empty or null reply keeps the
	 * stored list. The list goes to SaveSkillsTask either way.
	 */
	public void handleSaveSkillList(ALXmppEvent event) {
		if (event.getResponseCode() == 0) {
			ArrayList data = (ArrayList) event.getData();
			if (data != null && !data.isEmpty()) {
				App.dbUtil.deleteAllSkill();
			}
			saveSkills(data);
		}
	}

	private void saveSkills(ArrayList<Skill> skills) {
		new SaveSkillsTask(this).execute(new ArrayList[] { skills });
	}

	public void handleDelPackageProps(ALXmppEvent event) {
	}

	public void handleUsePackageGoods(ALXmppEvent event) {
	}

	public void handleSetDefaultScene(ALXmppEvent event) {
	}

	public void handleBuyScene(ALXmppEvent event) {
	}

	public void handleUseSkill(ALXmppEvent event) {
	}

	public void handlePraiseApp(ALXmppEvent event) {
	}

	public void handleGetHallofFame(ALXmppEvent event) {
	}

	public void handleUploadAvatar(ALXmppEvent event) {
	}

	public void handleShakeEnterChatbar(ALXmppEvent event) {
	}

	public void handleGetChatbarList(ALXmppEvent event) {
	}

	/**
	 * Copies field by field into the shared vcard. Gold info and saddle values are written into
	 * the existing objects rather than replacing them, so both objects must be non-null on both
	 * users.
	 */
	private void updateMyVcardBase(User user) {
		App.myVcard.setNick(user.getNick());
		App.myVcard.setProvince(user.getProvince());
		App.myVcard.setCity(user.getCity());
		App.myVcard.setSex(user.getSex());
		App.myVcard.setBirthday(user.getBirtyday());
		App.myVcard.setHeight(user.getHeight());
		App.myVcard.setWeight(user.getWeight());
		App.myVcard.setMarriystatus(user.getMarriystatus());
		App.myVcard.setLastLoginTimeStamp(user.getLastLoginTimeStamp());
		App.myVcard.setEmail(user.getEmail());
		App.myVcard.setPosition(user.getPosition());
		App.myVcard.setOnline(user.isOnline());
		App.myVcard.setSignature(user.getSignature());
		App.myVcard.setUndisturbedstatus(user.getUndisturbedstatus());
		App.myVcard.setNumofPic(user.getNumofPic());
		App.myVcard.setPhotos(user.getPhotos());
		App.myVcard.setStatus(user.getStatus());
		App.myVcard.setVoiceintro(user.getVoiceintro());
		App.myVcard.setExperience(user.getExperience());
		App.myVcard.setGlamour(user.getGlamour());
		App.myVcard.setvAuthPos(user.getvAuthPos());
		App.myVcard.setVauthed(user.getVauthed());
		App.myVcard.setViplevel(user.getViplevel());
		App.myVcard.setStarState(user.getStarState());
		App.myVcard.setFamouslevel(user.getFamouslevel());
		App.myVcard.setHomePic(user.getHomePic());
		App.myVcard.setHomeActivityAppear(user.getHomeActivityAppear());
		App.myVcard.setHomeEffects(user.getHomeEffects());
		App.myVcard.setCollectingnum(user.getCollectingnum());
		App.myVcard.setApprenticeStatus(user.getApprenticeStatus());
		App.myVcard.setSpecGift(user.getSpecGift());
		App.myVcard.setGlobalGlmour(user.getGlobalGlmour());
		App.myVcard.setGlobalGreet(user.getGlobalGreet());
		App.myVcard.setIconBackground(user.getIconBackground());
		App.myVcard.setCovergodness(user.getCovergodness());
		App.myVcard.setActivityName(user.getActivityName());
		App.myVcard.setActivityUrl(user.getActivityUrl());
		App.myVcard.setHatImage(user.getHatImage());
		App.myVcard.kgeFlowers = user.kgeFlowers;
		App.myVcard.kgetPraise = user.kgetPraise;
		App.myVcard.kgeCount = user.kgeCount;
		App.myVcard.kgeLen = user.kgeLen;
		App.myVcard.bubble = user.bubble;
		App.myVcard.regType = user.regType;
		App.myVcard.showPlazaIp = user.showPlazaIp;
		App.myVcard.showPlazaPort = user.showPlazaPort;
		App.myVcard.roomId = user.roomId;
		App.myVcard.showLevel = user.showLevel;
		App.myVcard.showScore = user.showScore;
		App.myVcard.getGoldInfo().setType(user.getGoldInfo().getType());
		App.myVcard.getGoldInfo().setLevel(user.getGoldInfo().getLevel());
		App.myVcard.getGoldInfo().setGap(user.getGoldInfo().getGap());
		App.myVcard.getSaddle().setSaddle(user.getSaddle().getSaddle());
		App.myVcard.getSaddle().setSdLevel(user.getSaddle().getSdLevel());
	}

	/**
	 * Gift and custom appraise counts are turned into strings for the vcard; the honors count is
	 * stored as given.
	 */
	private void updateMyVcardAchievement(User user) {
		App.myVcard.setGiftCount("" + user.getGiftCount());
		App.myVcard.setGifts(user.getGifts());
		App.myVcard.setHonorsCount(user.getHonorsCount());
		App.myVcard.setHonors(user.getHonors());
		App.myVcard.setCustomAppraiseCount("" + user.getCustomAppraiseCount());
		App.myVcard.setUserCustomPraiseList(user.getUserCustomPraiseList());
	}

	@Override
	public void onGetTaskMenu(TaskMenuInfo gameTask, TaskMenuInfo goldTask, TaskMenuInfo wordTask, TaskMenuInfo loveeTask, int result) {

	}

	@Override
	public void onGetNewGoodsList(ArrayList<PointsGood> newGoodsList, int result) {

	}

	@Override
	public void onGetHotGoodsList(ArrayList<PointsGood> hotGoodsList, int result) {

	}

	@Override
	public void onGetPushMsgList(ArrayList<net.dalrira.Message> pushMsgList, int result) {

	}

	/**
	 * The base navigation targets just finish the screen. A screen that does not override them
	 * closes when a posted navigation event reaches it.
	 */
	public void showPlaza() {
		finish();
	}

	public void showOrg() {
		finish();
	}

	/**
	 * On the main screen the call is handled directly. Elsewhere a GOTO_Org event is posted to
	 * every registered screen, and each one's dispatcher calls showPlaza for it.
	 */
	public void gotoOrg() {
		if (ActivityManager.getActivityManager().isActivityOnTop(MainActivity.class.getSimpleName())) {
			showOrg();
		} else {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GOTO_Org);
			EventBus.getDefault().post(event);
		}
	}

	public void gotoPlaza() {
		if (ActivityManager.getActivityManager().isActivityOnTop(MainActivity.class.getSimpleName())) {
			showPlaza();
		} else {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GOTO_PLAZA);
			EventBus.getDefault().post(event);
		}
	}

	/**
	 * Same pattern: a direct call on the main screen, otherwise a posted event whose handlers call
	 * clearPlazaOrgTrace.
	 */
	public void clearRightViewOrgTrace() {
		if (ActivityManager.getActivityManager().isActivityOnTop(MainActivity.class.getSimpleName())) {
			clearPlazaOrgTrace();
		} else {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.CLEAR_PLAZA_VIEW_ORG_TRACE);
			EventBus.getDefault().post(event);
		}
	}

	public void clearPlazaOrgTrace() {
	}

	public void showLeftView() {
		finish();
	}

	public void showLeft() {
		if (ActivityManager.getActivityManager().isActivityOnTop(MainActivity.class.getSimpleName())) {
			showLeftView();
		} else {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.SHOW_LEFT);
			EventBus.getDefault().post(event);
		}
	}

	public void showAbove() {
		if (ActivityManager.getActivityManager().isActivityOnTop(MainActivity.class.getSimpleName())) {
			showAboveView();
		} else {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.SHOW_CENTER);
			EventBus.getDefault().post(event);
		}
	}

	public void showAboveView() {
		finish();
	}

	/**
	 * Switches the plaza to organization mode. When a different organization was being viewed, the
	 * service is told to leave it before the new one is stored. This requires
	 * TalreraService.instance to be set in that case.
	 */
	public void refreshOrgPlaza(Organization viewOrg) {
		if (PlazaFragment.SHOW_TYPE != 2) {
			PlazaFragment.SHOW_TYPE = 2;
		}
		// When the id matches the organization already stored, no exit is sent; only the stored
		// object is refreshed.
		if (!TextUtils.isEmpty(PlazaFragment.viewOrgId) && !PlazaFragment.viewOrgId.equals(viewOrg.getId())) {
			TalreraService.instance.sendPlazaExitSpecOrg();
			PlazaFragment.viewOrgId = null;
			PlazaFragment.viewOrg = null;
		}
		PlazaFragment.viewOrgId = viewOrg.getId();
		PlazaFragment.viewOrg = viewOrg;
	}

	public void handleCreateLiaoba(ALXmppEvent event) {
	}

	public void handleGetLiaobaTags(ALXmppEvent event) {
	}

	public void handleSendHongbao(ALXmppEvent event) {
	}

	public void handleGetChatbarMsgList(ALXmppEvent event) {
	}

	public void handleClickEnterChatbar(ALXmppEvent event) {
	}

	public void handleChatbarNewMsg(ALXmppEvent event) {
	}

	public void handleChatbarMemberList(ALXmppEvent event) {
	}

	public void handleChatbarGrabPacket(ALXmppEvent event) {
	}

	public void handleChatbarPacketDetail(ALXmppEvent event) {
	}

	public void handleChatbarGrabPacketHistory(ALXmppEvent event) {
	}

	public void handleChatbarSendPacketHistory(ALXmppEvent event) {
	}

	public void handleChatbarUserEnter(ALXmppEvent event) {
	}

	public void handleChatbarUserQuit(ALXmppEvent event) {
	}

	public void handleChatbarInfoModify(ALXmppEvent event) {
	}

	public void handleChatbarHistoryList(ALXmppEvent event) {
	}

	public void handleGetShareChatbarMsgConfig(ALXmppEvent event) {
	}

	public void handleChatbarInfoRefresh(ALXmppEvent event) {
	}

	public void handleChatbarAvilableCount(ALXmppEvent event) {
	}

	public void handleChatbarAutoGrabPacket(ALXmppEvent event) {
	}

	public void handleGetMyChatbarInfo(ALXmppEvent event) {
	}

	public void handleGetChatbarAdInfo(ALXmppEvent event) {
	}

	public void handleChatbarReport(ALXmppEvent event) {
	}

	public void handleQuitChatbar(ALXmppEvent event) {
	}

	public void handleGetInteractSkillList(ALXmppEvent event) {
	}

	public void handleGetRecommendCharbar(ALXmppEvent event) {
	}

	public void handleCreateLiaobaSuccessCallback(ALXmppEvent event) {
	}

	public void handleBackToChatList(ALXmppEvent event) {
	}

	public void handleWeiboShareSuccess() {
	}

	public void handleGetHongbaoTime(ALXmppEvent event) {
	}

	public void handleGetNewMyInfo(ALXmppEvent event) {
	}

	public void handleMyVcard2(ALXmppEvent event) {
	}

	public void handleVipCenterInfo(ALXmppEvent event) {
	}

	public void handleRemoveCopilot(ALXmppEvent event) {
	}

	public void handleAddCopilot(ALXmppEvent event) {
	}

	public void handleGetMarriageRank(ALXmppEvent event) {
	}

	public void handleGetMarriageCertificate(ALXmppEvent event) {
	}

	public Boolean isTopActivity() {
		return ActivityManager.instance.isActivityOnTop(ActivityManager.instance.getCurrentActivity());
	}

	/**
	 * Called on the main thread by timeoutHandler when a delay from sendTimeoutEvent runs out
	 * before cancelTimeoutEvent.
	 */
	public interface TimeoutCallback {
		public void onTimeout();
	}

	/**
	 * Type accepted by setDismissListener; its onDismiss comes from DialogListener.
	 */
	public interface DismissListener extends DialogListener {

	}
}
