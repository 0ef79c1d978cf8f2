/*
 * Holds app-wide singletons that other code reaches through getInstance(): a main-thread handler,
 * the context, preferences, image loading setup, a media helper and an image fetcher.
 * onCreate(Context) must run first, because every getter and config constructor reads the static
 * context it stores. onCreate then starts the XMPP background service if it is not already
 * running, and binds to it. The bind callback hands the binder to XmppBindTask on a pool thread,
 * which fills xmppConnection and wakes any thread blocked in getXMPPConnection.
 */
package com.talrera.live.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.talrera.live.R;
import com.talrera.live.constant.ImageLoaderConfig;
import com.talrera.live.utils.ThreadPoolManager;
import com.talrera.live.utils.img.ImageCache;
import com.talrera.live.utils.img.ImageFetcher;
import com.talrera.live.utils.img.ImageWorker;
import com.talrera.live.utils.media.MediaHelper;
import com.talrera.live.utils.sp.SharedPreferencesManager;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.service.XMPPService;

public class TalreraApplication implements ServiceConnection {

	public static final boolean DEBUG_FLAG = true;

	public static Handler handler = null;

	/**
	 * Volatile, so the double-checked lock in getInstance never hands out a partly built instance.
	 */
	public static volatile TalreraApplication instance;

	public static Context mContext;

	private VersionConfig versionConfig;

	private SharedPreferencesManager spManager;

	private ImageLoaderConfig imageLoader;

	public LayoutInflater mGlobalLayoutInflater;

	private MediaHelper mediaManager;
	private ImageWorker imageWorker;
	public static final String EXTRA_IMAGE = "extra_image";

	public static TalreraApplication getInstance() {
		if (instance == null) {
			synchronized (TalreraApplication.class) {
				if (instance == null) {
					instance = new TalreraApplication();
				}
			}
		}
		return instance;
	}


	private TalreraApplication() {

	}

	public void onCreate(Context context) {
		mContext = context;
		// Handler on the main looper, so code on any thread can post work to the UI thread through
		// this static field.
		handler = new Handler(Looper.getMainLooper());

		// mContext is set first because ImageLoaderConfig reads it back through
		// getInstance().getContext() while it is being constructed.
		initConfigs();
		// 判断服务是否已启动
		boolean isServiceStarted = XMPPService
				.isServiceRunning(context, XMPPService.class.getName());

		// Starting the service before binding keeps it alive after XmppBindTask unbinds, since a
		// started service outlives its bindings.
		if (!isServiceStarted) {
			startXMPPService();
		}

		// 绑定服务
		bindXMPPService();
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * 绑定xmpp后台服务
	 */
	private void bindXMPPService() {
		Intent serviceIntent = new Intent(mContext, XMPPService.class);
		mContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
	}

	private void initConfigs() {
		this.versionConfig = new VersionConfig(mContext, DEBUG_FLAG);
		this.spManager = SharedPreferencesManager.getInstance();
		this.imageLoader = new ImageLoaderConfig(mContext);
		mGlobalLayoutInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mediaManager = new MediaHelper(mContext);

		initImageWorker();
	}

	
	private void initImageWorker(){

		DisplayMetrics dm = new DisplayMetrics();  
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);  
        wm.getDefaultDisplay().getMetrics(dm);  
        // The screen width in pixels goes to ImageFetcher; the cache params name the cache
        // "images" and allow it 10% of the app's memory.
        int widthPixels = dm.widthPixels;

        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mContext, "images");
		cacheParams.setMemCacheSizePercent(0.10f); // 设置当前应用缓存占用的最大内存比例
		this.imageWorker = new ImageFetcher(mContext, widthPixels);
		this.imageWorker.setLoadingImage(R.drawable.img_loading);
	    this.imageWorker.initCache(cacheParams);
	}

	/**
	 * Package-private so XmppBindTask can set it while holding this object's monitor.
	 */
	XMPPConnection xmppConnection;

	/**
	 * 获取Xmppconnection，未拿到连接前一直等待
	 */
	public XMPPConnection getXMPPConnection() {
		// Waits on this object's monitor until XmppBindTask stores the connection and calls
		// notifyAll. Interrupts are logged and the wait resumes, so the call blocks until binding
		// completes.
		synchronized (this) {
			while (xmppConnection == null) {
				try {
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		return xmppConnection;
	}

	/**
	 * 启动后台服务
	 */
	private void startXMPPService() {
		Intent serviceIntent = new Intent(mContext, XMPPService.class);
		mContext.startService(serviceIntent);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The binder is handled on a pool thread named after this class, which keeps the cast and
		// the unbind off the thread that delivers this callback.
		ThreadPoolManager.getInstance(TalreraApplication.class.getName()).submit(
				new XmppBindTask(this, binder));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

	public SharedPreferencesManager getSpManager() {
		return spManager;
	}

	public ImageLoaderConfig getImageLoader() {
		return imageLoader;
	}
	
	public VersionConfig getVersionConfig(){
		return this.versionConfig;
	}
	public LayoutInflater getGlobalLayoutInflater() {
		return mGlobalLayoutInflater;
	}

	public MediaHelper getMediaManager() {
		return mediaManager;
	}
	
	public ImageWorker getImageWorker(){
		return imageWorker;
	}
	

}
