package com.elvavan.cnmeach;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.location.LocationClient;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.db.DbUtil;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.MutiChannelConfig;
import com.elvavan.cnmeach.common.util.ShareUtil;
import com.elvavan.cnmeach.common.util.SmileSpanHelper;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.android.PhoneUtils;
import com.elvavan.cnmeach.common.view.cacheimage.BitmapLruCache;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.SwornComplete;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;
import com.elvavan.cnmeach.push.ALPushReceiver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talrera.live.application.TalreraApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.calnovan.HttpDataAsynHelper;
import net.calnovan.TalreraService;
import net.dalrira.Account;
import net.dalrira.AwardInfo;
import net.dalrira.Ball;
import net.dalrira.BuyPrivilegeHttpRqWrap;
import net.dalrira.DateRecords;
import net.dalrira.Fellow;
import net.dalrira.Message;
import net.dalrira.MyMasterAndApprenticeStatus;
import net.dalrira.ServerInfo;
import net.dalrira.SystemSettings;
import net.dalrira.VersionConfig;
import open.source.akalbum.AbstractImageItem;

/**
 * The application: session state, settings, paths, screen metrics, image options and the register
 * of open activities that every screen reads through static members.
 */
public class App extends Application {

	// ---- context and system services
	public static Context ctx;
	public static SharedPreferences settings;
	public static DbUtil dbUtil;
	public static LayoutInflater layoutinflater;
	public static InputMethodManager imm;
	public static NotificationManager mNotificationManager;
	public static LocationClient mLocationClient;
	public static SmileyUtil smileyUtil;
	public static SettingUtils settingUtils;
	public static NetState netState;
	public static Installation mInstallation;
	public static VersionConfig mVersionConfig;
	public static VersionConfig mConfigure;

	// ---- screen
	public static int screen_width;
	public static int screen_height;
	public static float density;

	// ---- paths, created on start
	public static String MOLOVE_PATH;
	public static String ICON_PATH;
	public static String AUDIO_PATH;
	public static String IMAGE_PATH;
	public static String GIFTS_PATH;
	public static String SPLASH_PATH;
	public static String LOG_PATH;
	public static String UPDATE_APK_PATH;
	public static String SHARE_IMAGE_SAVE_PATH;

	// ---- image options
	public static DisplayImageOptions commonImageDisplayOpt;
	public static DisplayImageOptions commonImageWithoutCacheMemoryDisplayOpt;
	public static DisplayImageOptions normalImageDisplayOptions;
	public static DisplayImageOptions cycleImageDisplayOptions;
	public static DisplayImageOptions roundImageDisplayOptions;
	public static DisplayImageOptions giftImageIconDisplayOption;
	public static DisplayImageOptions personalTitleImageDisplayOptions;
	public static Bitmap adBitmap;

	// ---- session
	public static Account myAccount;
	public static Account user;
	public static User myVcard;
	public static ServerInfo serverInfo;
	public static SystemSettings sysSettings;
	public static AwardInfo awardInfo;
	public static MyMasterAndApprenticeStatus myMasterAndApprenticeStatus;
	public static Ball ball;
	public static DateRecords kickUser;
	public static String sceneName = "";
	public static boolean isUserLogoff;
	public static boolean isAlreadyLogoff;
	public static boolean isFirstUse = true;
	public static boolean isShowGuideActivity = true;
	public static boolean isDatabaseUpdate;
	public static boolean shoufaRequest;
	public static boolean isNetWorkAviable = true;
	public static String downLoadUrl;
	public static int channelId;
	public static int areaVersion = 1;
	public static String myLocation;
	public static String weixinHeadUrl;
	public static String myCustomName;
	public static int loginType;
	public static boolean loginIsPhone;
	public static boolean isLoginWithId;
	public static boolean isThreeLoginSet;
	public static boolean isInLoginActivity;
	public static String loginPhoneNum;
	public static String loginEmailStr;
	public static String loginCoutryCode;
	public static String loginCoutryName;
	public static boolean menuShowed;

	// ---- versions kept in settings
	public static String FAVORITE_FORMY_VERSION = "0";
	public static String FAVORITE_TOMY_VERSION = "0";
	public static String propsVersion = "0";
	public static String giftVersion = "0";
	public static String chatsencesversion = "0";
	public static String forbiddentVersio = "0";
	public static ArrayList<String> forbiddentList = new ArrayList<String>();

	// ---- activities
	public static ArrayList<BaseActivity> myActivities = new ArrayList<BaseActivity>();
	public static ArrayList<BaseActivity> activityList = myActivities;

	// ---- chats
	public static final ArrayList<DateRecords> myDatingTask = new ArrayList<DateRecords>();
	public static ArrayList<String> newFansJid = new ArrayList<String>();
	public static LinearLayout layout_limit_money;
	public static boolean isUICancelEnterChatroomRequest;
	public static boolean isInitSecretary;
	public static final int COUNT_MAX_VALUE = 5;
	public static final int FAST_DATING_START_TIME = 180;
	public static int mFastDatingTick;

	// ---- flags the screens share
	public static boolean isUseNewDialog = true;
	public static boolean isUIDialogShowing;
	public static boolean isRingModeEnable = true;
	public static boolean isPlayMeachWithInnerWeb = true;
	public static boolean isLoginPlaza;
	public static boolean isLoginOrgPlaza;
	public static boolean isFirstVPager;
	public static boolean isDownloadingApk;
	public static boolean isSecondVersionAlert;
	public static boolean isNewVersionAlert;
	public static boolean isNeedCleanCache = true;
	public static boolean isNeedEnableGpsModule;
	public static boolean isTaskCompletedNotify;
	public static boolean isNewInvateTask;
	public static boolean isExistRightNewNum;
	public static boolean isFirstShowUserSuperTop = true;
	public static boolean isOffMyPush;
	public static boolean canEnableDragTouch;
	/** A shake on Discover's chat-bar tab may ask for a chat bar; cleared while one is asked for. */
	public static boolean isShakeEnterChatBar = true;
	public static boolean isZoneWeekToLocationClick;
	public static boolean newHonorLight;
	public static boolean showMoneyWall;

	// ---- share
	public static String inviteText;
	public static String mTaskingId;
	public static boolean isShareFacebook;
	public static boolean isShowGoldShare;
	public static boolean isShowGoldShareDialog;
	public static boolean isSetGoldShare;
	public static boolean isSharePlazaWebView;
	public static boolean isShareChatbarToSinaWeibo;
	public static boolean isChatbarQQZoneShare;
	public static String chatbarQQZoneShareUrl;

	// ---- profile, album, awards
	public static String myVathusPicUrl;
	public static int masterNum;
	public static int canLookPhotosNum;
	public static ArrayList<Interest> interestList = new ArrayList<Interest>();
	public static String fileid;
	public static String fileid2;
	public static String eventid;
	public static String awardid;
	@SuppressWarnings("rawtypes")
	public static ArrayList reconmendInfo;

	// ---- sworn, marriage, gifts
	public static ArrayList<Fellow> canWithMeSworn = new ArrayList<Fellow>();
	public static ArrayList<Fellow> fellowListData;
	public static String swornNameData;
	public static String swornIdData;
	public static String swornCompleteName;
	public static ArrayList<SwornComplete> swornCompleteList;
	public static boolean isSwornNameAndRankEdit;
	public static boolean isRankComplete;
	public static boolean isFromNoAgainSworn;
	public static String swornGiftReceiverJid;
	public static String marryGiftReceiverJid;
	public static boolean isChooiceSwornGiftTo;
	public static boolean isChooiceMarryGiftTo;
	public static boolean wedding6AnimationIsFinish = true;
	public static boolean weddingGiftAnimationIsShou;
	public static boolean weddingAnimationIsShow;
	public static int giftGuildMarginTop;

	// ---- plaza, organisations, games
	public static int requestSpecType;
	public static int requestSpecCount;
	public static int runStartAnimationCount;
	public static int joinOrgIndex;
	public static String orgId;
	public static int knowledgeTimuNmu = 10;
	public static int knowledgeOneTime = 10;
	public static int knowledgeRewardJindou;
	public static int knowledgeRewardGlory;
	public static int organizationWidth;
	public static int organizationHeight;
	public static int locationOrganizationX;
	public static int locationOrganizationY;
	public static int locationMyInfoY;
	public static ArrayList<String> plazaSecs;
	public static String onetime;
	public static String perday;

	/** The album thumbnails on screen, read by the secretary chat. */
	public final ThumbCache thumbCache = new ThumbCache();

	private BitmapLruCache bitmapCache;

	private static final Pattern URL_HOST = Pattern.compile("^([A-Za-z][A-Za-z0-9+.-]*://)([^/:?#]+)(.*)$");
	private static final Pattern BARE_HOST = Pattern
			.compile("^((\\d{1,3}\\.){3}\\d{1,3}|([A-Za-z0-9-]+\\.)+[A-Za-z]{2,})$");

	@Override
	public void onCreate() {
		super.onCreate();
		ctx = this;
		settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		density = dm.density;

		File base = getExternalFilesDir(null);
		if (base == null) {
			base = getFilesDir();
		}
		MOLOVE_PATH = base.getAbsolutePath();
		ICON_PATH = makeDir("Icons");
		AUDIO_PATH = makeDir("Audio");
		IMAGE_PATH = makeDir("Images");
		GIFTS_PATH = makeDir("Gifts");
		SPLASH_PATH = makeDir("Splash") + "/";
		LOG_PATH = makeDir("Log") + "/";
		UPDATE_APK_PATH = makeDir("Apk");
		SHARE_IMAGE_SAVE_PATH = makeDir("temp") + "/share.png";

		mVersionConfig = new VersionConfig(BuildConfig.DEBUG);
		mVersionConfig.loadServerInfo();
		mConfigure = mVersionConfig;
		serverInfo = mVersionConfig.getServerInfo();

		dbUtil = new DbUtil(this);
		myAccount = dbUtil.loadMyAccount();
		if (myAccount == null) {
			myAccount = new Account();
		}
		user = myAccount;
		myVcard = AccountManager.loadMyVcard();
		sysSettings = AccountManager.loadSystemSettings();
		isUserLogoff = settings.getBoolean("isUserLogoff", false);
		isFirstUse = settings.getBoolean("first", true);
		FAVORITE_FORMY_VERSION = settings.getString("FAVORITE_FORMY_VERSION", "0");
		FAVORITE_TOMY_VERSION = settings.getString("FAVORITE_TOMY_VERSION", "0");
		propsVersion = settings.getString("propsVersion", "0");
		giftVersion = settings.getString("giftVersion", "0");
		chatsencesversion = settings.getString("chatsencesversion", "0");
		forbiddentVersio = settings.getString("forbiddentVersio", "0");
		isTaskCompletedNotify = settings.getBoolean("isTaskCompletedNotify", false);
		downLoadUrl = MutiChannelConfig.getChannel(this);
		isNetAviable();

		smileyUtil = new SmileyUtil();
		settingUtils = new SettingUtils();
		netState = new NetState();
		mInstallation = new Installation();
		bitmapCache = new BitmapLruCache(this);
		mLocationClient = new LocationClient(this);

		initImageLoader();

		startService(new Intent(this, TalreraService.class));
		// ALPushReceiver's local reminders run on ACTION_TIME_TICK, which reaches only a receiver registered at run time.
		registerReceiver(new ALPushReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
		TalreraApplication.getInstance().onCreate(this);
	}

	private static String makeDir(String name) {
		File dir = new File(MOLOVE_PATH, name);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	private void initImageLoader() {
		commonImageDisplayOpt = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		commonImageWithoutCacheMemoryDisplayOpt = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		normalImageDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		cycleImageDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new CircleBitmapDisplayer()).build();
		roundImageDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(dip2px(this, 8))).build();
		giftImageIconDisplayOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.build();
		personalTitleImageDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(commonImageDisplayOpt).threadPoolSize(3)
				.diskCacheSize(50 * 1024 * 1024).build();
		ImageLoader.getInstance().init(config);
	}

	public static App getApplication(Context context) {
		return (App) context.getApplicationContext();
	}

	public BitmapLruCache getBitmapCache() {
		return bitmapCache;
	}

	// ---- the server.host setting

	/**
	 * When the system property server.host is set, every address held in the String fields of
	 * target (an object, whose static fields count too, or a class for its static fields alone) is
	 * pointed at that host: the host of a URL is swapped, a bare host or IP is replaced.
	 */
	public static void useServerHost(Object target) {
		String host = System.getProperty("server.host");
		if (TextUtils.isEmpty(host) || target == null) {
			return;
		}
		boolean onlyStatic = target instanceof Class;
		Class<?> type = onlyStatic ? (Class<?>) target : target.getClass();
		for (Field f : type.getDeclaredFields()) {
			int mod = f.getModifiers();
			if (f.getType() != String.class || Modifier.isFinal(mod) || (onlyStatic && !Modifier.isStatic(mod))) {
				continue;
			}
			Object owner = Modifier.isStatic(mod) ? null : target;
			try {
				f.setAccessible(true);
				f.set(owner, withHost((String) f.get(owner), host));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	static String withHost(String value, String host) {
		if (value == null) {
			return null;
		}
		Matcher m = URL_HOST.matcher(value);
		if (m.matches()) {
			return m.group(1) + host + m.group(3);
		}
		return BARE_HOST.matcher(value).matches() ? host : value;
	}

	// ---- activities

	public static void registerActivity(BaseActivity activity, String tag) {
		activity.name = tag;
		if (!myActivities.contains(activity)) {
			myActivities.add(activity);
		}
	}

	public static void unregisterActivity(BaseActivity activity) {
		myActivities.remove(activity);
	}

	public static String getCurrentActivityName() {
		if (myActivities.isEmpty()) {
			return "";
		}
		return myActivities.get(myActivities.size() - 1).name;
	}

	/** Finishes every registered activity but current; the first one stays unless clearAll. */
	public static void removeSpecActivities(BaseActivity current, boolean clearAll) {
		ArrayList<BaseActivity> list = new ArrayList<BaseActivity>(myActivities);
		for (int i = clearAll ? 0 : 1; i < list.size(); i++) {
			if (list.get(i) != current) {
				list.get(i).finish();
			}
		}
	}

	public static void killAllActivities() {
		for (BaseActivity a : new ArrayList<BaseActivity>(myActivities)) {
			a.finish();
		}
	}

	/** Finishes every registered activity above the first one. */
	public static void killTopActivities() {
		ArrayList<BaseActivity> list = new ArrayList<BaseActivity>(myActivities);
		for (int i = 1; i < list.size(); i++) {
			list.get(i).finish();
		}
	}

	// ---- state

	public static boolean isNetAviable() {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		isNetWorkAviable = ni != null && ni.isConnected();
		return isNetWorkAviable;
	}

	public static boolean isLogined() {
		return myAccount != null && !TextUtils.isEmpty(myAccount.getUsername()) && !isUserLogoff;
	}

	public static boolean isSendDataEnable() {
		return isNetAviable() && isLogined();
	}

	public static boolean isLogEnable() {
		return mVersionConfig != null && mVersionConfig.isShowLog();
	}

	public static String getCurrentLanguage() {
		return Locale.getDefault().getLanguage().startsWith("zh") ? "ch" : "en";
	}

	/** "Name+code" of the phone's country from the country list, or "" when it is not found. */
	public static String GetCountryZipCode() {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String iso = tm == null ? null : tm.getSimCountryIso();
		if (TextUtils.isEmpty(iso)) {
			iso = Locale.getDefault().getCountry();
		}
		String name = new Locale("", iso.toUpperCase(Locale.US)).getDisplayCountry();
		for (String zone : ctx.getResources().getStringArray(R.array.all_contry_and_zone)) {
			if (!TextUtils.isEmpty(name) && zone.startsWith(name + "+")) {
				return zone;
			}
		}
		return "";
	}

	public static String getBindErea() {
		return settings.getString("bind_erea", "");
	}

	public static void setBindErea(String area) {
		settings.edit().putString("bind_erea", area).commit();
	}

	public static String getMyLat() {
		Location l = lastLocation();
		return l == null ? "" : String.valueOf(l.getLatitude());
	}

	public static String getMyLng() {
		Location l = lastLocation();
		return l == null ? "" : String.valueOf(l.getLongitude());
	}

	private static Location lastLocation() {
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null) {
					return l;
				}
			}
		} catch (SecurityException e) {
			// no location permission: the position stays unknown
		}
		return null;
	}

	/** Zeroes the counters of clicked places ("class_*") once the server has them. */
	public static void clearClickPoints() {
		SharedPreferences.Editor editor = settings.edit();
		for (String key : settings.getAll().keySet()) {
			if (key.startsWith("class_")) {
				editor.putInt(key, 0);
			}
		}
		editor.commit();
	}

	public static HashMap<String, String> getDefaultHeads() {
		HashMap<String, String> heads = new HashMap<String, String>();
		heads.put("id", PhoneUtils.getDeviceId(ctx));
		heads.put("username", myAccount.getUsername());
		heads.put("token", myAccount.getToken());
		heads.put("language", getCurrentLanguage());
		heads.put("os", "android");
		heads.put("platform", "Google");
		heads.put("version", "V5.5.7");
		return heads;
	}

	public static HashMap<String, String> getTaskDefaultHeads() {
		HashMap<String, String> heads = getDefaultHeads();
		heads.put("downfrom", downLoadUrl);
		return heads;
	}

	public static void notifyServiceUIdialogDismiss() {
		Intent intent = new Intent(Events.NOTIFY_SERVICE_NEED_SHOW_ALERT_DIALOG);
		intent.putExtra("uiDialogDismiss", true);
		ctx.sendBroadcast(intent);
	}

	public static void onApkDownloadCompleted(boolean result, String path) {
		isDownloadingApk = false;
		Intent intent = new Intent(Events.NOTIFY_SERVICE_APK_DOWNLOAD_COMPLETED);
		intent.putExtra("result", result);
		intent.putExtra("path", path);
		ctx.sendBroadcast(intent);
	}

	public static void buyPrivilege(String id, String chargeType, String copilotId,
			HttpDataAsynHelper.ResultCallback callback) {
		BuyPrivilegeHttpRqWrap wrap = new BuyPrivilegeHttpRqWrap();
		wrap.setToken(myAccount.getToken());
		wrap.setUsername(myAccount.getUsername());
		wrap.setProductId(id);
		wrap.setChargeType(chargeType);
		wrap.setCopilotId(copilotId);
		HttpDataAsynHelper.buyPrivilegeAsync(wrap, callback);
	}

	// ---- jids and files

	public static String getBareJid(String jid) {
		if (jid == null) {
			return null;
		}
		int slash = jid.indexOf('/');
		return slash >= 0 ? jid.substring(0, slash) : jid;
	}

	public static String jid2username(String jid) {
		if (jid == null) {
			return null;
		}
		int at = jid.indexOf('@');
		return at >= 0 ? jid.substring(0, at) : jid;
	}

	/** The jid with the IM server's domain, e.g. "1001" gives "1001@mk". */
	public static String getLocalXMPPAddress(String jid) {
		if (jid == null || jid.contains("@") || serverInfo == null || TextUtils.isEmpty(serverInfo.getServerName())) {
			return jid;
		}
		return jid + "@" + serverInfo.getServerName();
	}

	/** The file id without a server prefix: "http://h/PhotoServlet?fileid=ab" and "http://h/x/ab" give "ab". */
	public static String getBareFileId(String fileId) {
		if (fileId == null) {
			return null;
		}
		int keyIndex = fileId.indexOf("fileid=");
		if (keyIndex >= 0) {
			return fileId.substring(keyIndex + "fileid=".length());
		}
		if (fileId.contains("://")) {
			return fileId.substring(fileId.lastIndexOf('/') + 1);
		}
		return fileId;
	}

	/** The path of the file downloaded for fileId into dir, or null when there is none. */
	public static String getLocalFileByFileId(String dir, String fileId) {
		if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileId)) {
			return null;
		}
		File f = new File(dir, getBareFileId(fileId));
		return f.isFile() && f.length() > 0 ? f.getAbsolutePath() : null;
	}

	/** The media server's photo (or props) servlet prefix that a file id is appended to. */
	public static String getPicDownloadUrl(boolean isProp) {
		String ip = serverInfo == null ? null : serverInfo.getMediaServerIp();
		String port = serverInfo == null ? null : serverInfo.getMediaServerPort();
		return "http://" + ip + ":" + port + (isProp ? "/MediaServerMblove/servlet/Proxy/PropsServlet/"
				: "/MediaServerMblove/servlet/Proxy/PhotoServlet/");
	}

	// ---- images

	public static void displayImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view);
	}

	public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, view, options);
	}

	public static void displayImage(String url, ImageView view, DisplayImageOptions options,
			ImageView.ScaleType scaleType) {
		view.setScaleType(scaleType);
		ImageLoader.getInstance().displayImage(url, view, options);
	}

	public static void displayImageWithoutPlugin(String fileId, ImageView view, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(getPicDownloadUrl(false) + getBareFileId(fileId), view, options);
	}

	/** Puts the image of the bubble prop behind an audio bar; no bubble keeps the bar's own look. */
	public static void setAudioBubble(final View layout, String bubble) {
		if (TextUtils.isEmpty(bubble)) {
			return;
		}
		ImageLoader.getInstance().loadImage(getPicDownloadUrl(true) + getBareFileId(bubble),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
						if (loaded != null) {
							layout.setBackgroundDrawable(new BitmapDrawable(layout.getResources(), loaded));
						}
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}
				});
	}

	// ---- browser and share

	public static void openUrl2Browser(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openNativeBrowser(Context context, String url, String title) {
		openInApp(context, url, title, false);
	}

	/** Opens the page in the app with the user's id and token on its path, so the server knows who came. */
	public static void startBrowserWithNofifyServer(Context context, String url, String title) {
		openInApp(context, url, title, true);
	}

	private static void openInApp(Context context, String url, String title, boolean withUser) {
		if (context instanceof BaseActivity) {
			WebViewManager.getInstance().gotoSpecUrlActivity((BaseActivity) context, title, url, withUser);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** The bottom share sheet for a text (the sheet adds the app's logo and page; withUrl changes nothing there). */
	public static void createSharePopupWindow(BaseActivity activity, String text, boolean withUrl) {
		new ShareUtil(activity).createSharePopupWindow(activity.getString(R.string.app_name), text, null, null, 0);
	}

	public static void createSharePopupWindow_new(Context context, ShareContentParam param, String picUrl,
			String missionId, boolean isAddFriend, boolean isCreateFriend, boolean finishAfterShare) {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).shareDirect(WeiboShareUtil.getDefaultShareMenuItem(context), param,
					isAddFriend, isCreateFriend, missionId, picUrl, finishAfterShare);
		}
	}

	// ---- the dating task list (open chats, newest first)

	public static DateRecords getDatingRecordFromTaskList(String jid) {
		if (jid == null) {
			return null;
		}
		String bare = getBareJid(jid);
		synchronized (myDatingTask) {
			for (DateRecords r : myDatingTask) {
				if (r.getJid() != null && getBareJid(r.getJid()).equals(bare)) {
					return r;
				}
			}
		}
		return null;
	}

	public static void setDatingTaskUnreadMsg(String jid, boolean unread) {
		DateRecords r = getDatingRecordFromTaskList(jid);
		if (r != null) {
			r.setIsExistUnreadMsg(unread);
		}
		dbUtil.setDateRecordMsgStatus(getBareJid(jid), unread);
	}

	private static void moveToFront(DateRecords record) {
		synchronized (myDatingTask) {
			myDatingTask.remove(record);
			myDatingTask.add(0, record);
		}
	}

	public static void reorderDatingTaskByLastMsg(DateRecords record, Message msg) {
		if (record == null) {
			return;
		}
		if (msg != null) {
			record.setLastMsg(msg.getBody());
			if (msg.getTime() != null) {
				record.setLastMsgTime(msg.getTime().getTime());
			}
		}
		moveToFront(record);
	}

	public static void reorderDatingTaskIsFast(DateRecords record, boolean isFast) {
		if (record == null) {
			return;
		}
		record.setFast(isFast);
		moveToFront(record);
	}

	/** Puts the changed record in place of the one with the same jid. */
	public static void onDatingUserChanged(DateRecords record) {
		DateRecords old = getDatingRecordFromTaskList(record.getJid());
		synchronized (myDatingTask) {
			int i = old == null ? -1 : myDatingTask.indexOf(old);
			if (i >= 0) {
				myDatingTask.set(i, record);
			}
		}
	}

	public static void updateDatingCustomScene(DateRecords record, String sceneId) {
		if (record == null) {
			return;
		}
		record.setCustomScene(sceneId);
		DateRecords inList = getDatingRecordFromTaskList(record.getJid());
		if (inList != null) {
			inList.setCustomScene(sceneId);
		}
	}

	public static void updateDatingTaskIsShowPhoto(boolean show) {
		synchronized (myDatingTask) {
			for (DateRecords r : myDatingTask) {
				r.setEvenShowPhotoType(show);
			}
		}
	}

	/** Empties the list; without clearAll the system entries (hall, praise, visit, ...) stay. */
	public static void removeAllDatingTask(boolean clearAll) {
		synchronized (myDatingTask) {
			for (int i = myDatingTask.size() - 1; i >= 0; i--) {
				if (clearAll || !isSystemRecord(myDatingTask.get(i).getJid())) {
					myDatingTask.remove(i);
				}
			}
		}
	}

	public static boolean isSystemRecord(String jid) {
		return DateRecords.HALL_CHAT_HISTORY_JID.equals(jid) || DateRecords.PRAISE_CHAT_HISTORY_JID.equals(jid)
				|| DateRecords.VISIT_CHAT_HISTORY_JID.equals(jid) || DateRecords.SYSTEM_CHAT_HISTORY_JID.equals(jid)
				|| DateRecords.TIPS_CHAT_HISTORY_JID.equals(jid) || DateRecords.AT_CHAT_HISTORY_JID.equals(jid)
				|| DateRecords.ORG_CHAT_HISTORY_JID.equals(jid);
	}

	/** Drops the chats that are still invitations nobody answered. */
	public static void removeAllInvitingRequest() {
		synchronized (myDatingTask) {
			for (int i = myDatingTask.size() - 1; i >= 0; i--) {
				if (!myDatingTask.get(i).isResponsed()) {
					myDatingTask.remove(i);
				}
			}
		}
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// ---- small helpers held by the static fields above

	/** Turns smiley keys in a text into smiley images. */
	public static class SmileyUtil {
		private CharSequence spans(CharSequence text) {
			return text == null ? "" : SmileSpanHelper.getInstance().toSpannable(text);
		}

		public CharSequence toSmileyText(CharSequence text) {
			return spans(text);
		}

		public CharSequence getSmileyText(CharSequence text) {
			return spans(text);
		}

		public CharSequence getSmileySpan(CharSequence text) {
			return spans(text);
		}

		public CharSequence toSmileSpan(CharSequence text) {
			return spans(text);
		}

		public CharSequence parseSmiley(CharSequence text) {
			return spans(text);
		}

		public CharSequence parseSmileys(CharSequence text) {
			return spans(text);
		}

		public CharSequence addSmileySpans(CharSequence text) {
			return spans(text);
		}
	}

	/** String settings by key. */
	public static class SettingUtils {
		public String get(String key, String defValue) {
			return settings.getString(key, defValue);
		}
	}

	/** Whether the network can carry a message now. */
	public static class NetState {
		public boolean isAvailable() {
			return isNetAviable();
		}
	}

	/** A random id made on first use and kept in the app's files. */
	public static class Installation {
		private String id;

		public synchronized String id(Context context) {
			if (id == null) {
				File file = new File(context.getFilesDir(), "INSTALLATION");
				try {
					if (!file.exists()) {
						FileOutputStream out = new FileOutputStream(file);
						out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
						out.close();
					}
					FileInputStream in = new FileInputStream(file);
					byte[] bytes = new byte[(int) file.length()];
					int n = in.read(bytes);
					in.close();
					id = new String(bytes, 0, Math.max(n, 0), "UTF-8");
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
			return id;
		}
	}

	/** The images an album screen shows at the moment. */
	public static class ThumbCache {
		private final List<AbstractImageItem> currentList = new ArrayList<AbstractImageItem>();

		public List<AbstractImageItem> getCurrentList() {
			return currentList;
		}
	}
}
