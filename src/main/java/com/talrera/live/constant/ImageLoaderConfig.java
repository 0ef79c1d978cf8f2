/*
 * Configures the shared Universal Image Loader instance and builds the display option sets that
 * views use. The constructor runs initImageLoader, which first initializes the global ImageLoader
 * with thread, memory and disc cache limits, then builds every instance option set. The three
 * static sets are built when the class loads. Getters hand out male or female variants chosen by a
 * boolean. Clearing the disc cache acts on the shared loader, so it affects images loaded under
 * every option set.
 */
package com.talrera.live.constant;

import android.content.Context;
import android.graphics.Bitmap;

import com.talrera.live.R;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.utils.app.AppDirectories;
import com.talrera.live.utils.img.CycleBitmapDisplayer;
import com.talrera.live.utils.log.DebugLog;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 图片加载管理
 */
public class ImageLoaderConfig {

	/**
	 * 圆形图片显示设置
	 */
	private DisplayImageOptions cycleMaleOptions;
	/**
	 * Paired with cycleMaleOptions; the two differ only in their placeholder drawable.
	 */
	private DisplayImageOptions cycleFemaleOptions;

	private DisplayImageOptions systemPicOptions;

	/**
	 * 圆角图片显示设置
	 */
	private DisplayImageOptions roundManOptions;
	private DisplayImageOptions roundWomanOptions;
	
	
	/**
	 * Built with the same settings as roundManOptions, but public for direct field access.
	 */
	public DisplayImageOptions roundOptions;
	/**
	 * 矩形图片显示设置
	 */
	private DisplayImageOptions manRectOptions;
	private DisplayImageOptions womanRectOptions;

	private DisplayImageOptions largeIconOptions;
	private DisplayImageOptions titleIconOptions;
	/**
	 * Its corner radius comes from a dimension resource read in initImageLoader.
	 */
	public DisplayImageOptions imageRoundOptions;

	// 一般设置
	public static final DisplayImageOptions defaultDisplayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.showImageOnLoading(R.drawable.livesdk_video_tx_720)
			.showImageOnFail(R.drawable.livesdk_video_tx_720)
			.showImageForEmptyUri(R.drawable.livesdk_video_tx_720)
			.displayer(new FadeInBitmapDisplayer(200, true, false, false))
			.delayBeforeLoading(50) // 毫秒 1000=1秒
			.build();

	/**
	 * Unlike defaultDisplayOptions above, which uses ARGB_8888 at 4 bytes per pixel, this uses
	 * RGB_565 at 2 bytes, halving bitmap memory. It also sets no placeholder drawables. Both fade
	 * in over 200 ms after a 50 ms delay.
	 */
	public static final DisplayImageOptions giftDisplayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(200, true, false, false))
			.delayBeforeLoading(50) // 毫秒 1000=1秒
			.build();
	
	/**
	 * Uses EXACTLY scaling, with the default head drawable for loading, failure and empty URIs.
	 */
	public static final DisplayImageOptions defaultDisplayHeadOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.livesdk_video_default_head)
				.showImageOnFail(R.drawable.livesdk_video_default_head)
				.showImageForEmptyUri(R.drawable.livesdk_video_default_head)
				.displayer(new FadeInBitmapDisplayer(200, true, false, false))
				.delayBeforeLoading(50) // 毫秒 1000=1秒
				.build();
	
	
	public DisplayImageOptions giftIconDisPlayOption;

	private Context context;

	/**
	 * initImageLoader runs here and reads the context through
	 * TalreraApplication.getInstance().getContext(), so TalreraApplication's static context must
	 * be set before this is constructed.
	 */
	public ImageLoaderConfig(Context context) {
		this.context = context;
		initImageLoader();
	}

	/**
	 * true picks the male set and false the female set; the same rule holds for the two getters
	 * below.
	 */
	public DisplayImageOptions getCycleImageDisplayOptions(boolean male) {
		return (male) ? cycleMaleOptions : cycleFemaleOptions;
	}

	public DisplayImageOptions getRoundImageDisplayOption(boolean male) {
		return (male) ? roundManOptions : roundWomanOptions;
	}

	public DisplayImageOptions getNormalRectImageDisplayOption(boolean male) {
		return (male) ? manRectOptions : womanRectOptions;
	}

	/**
	 * 获取较大的图片设置
	 */
	public DisplayImageOptions getLargeIconImageDisplayOption() {
		return this.largeIconOptions;
	}

	public DisplayImageOptions getTitleIconDisplayOption() {
		return this.titleIconOptions;
	}

	public DisplayImageOptions getSystemPicDisplayOptions() {
		return systemPicOptions;
	}

	/**
	 * Clears the disc cache of the shared ImageLoader, not a cache owned by this object.
	 */
	public void clearImageLoaderDiskCache() {
		ImageLoader.getInstance().clearDiscCache();
	}

	/**
	 * 初始化ImageLoader及各类显示设置
	 */
	private void initImageLoader() {
		// The directory is created before the loader is configured; the configuration below does
		// not name it.
		AppDirectories.createDirectory(this.context, "imgeloader");
		ImageLoader imageLoader;
		ImageLoaderConfiguration configuration;
		// Initialize ImageLoader with configuration.
		imageLoader = ImageLoader.getInstance();
		// Worked limits: 3 loader threads at normal priority, taking tasks first in, first out; a
		// memory cache size of 1048576 bytes (1 MiB) plus a 13 percent setting; a disc cache of
		// 60*1024*1024 = 62,914,560 bytes holding at most 1000 files, each named by the MD5 of the
		// image URI. One decoded size per URI is kept in memory.
		configuration = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache()).memoryCacheSize(1048576)
				.memoryCacheSizePercentage(13)
				.discCacheSize(60 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator()).discCacheFileCount(1000)
				.imageDownloader(new BaseImageDownloader(context))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs().build();
		// Initializes the global singleton, so every ImageLoader.getInstance() caller in the app
		// shares these limits.
		imageLoader.init(configuration);

		// Circle options use EXACTLY scaling and RGB_565; the male and female sets differ only in
		// their placeholder drawable.
		cycleMaleOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.livesdk_cyclemale)
				.showImageForEmptyUri(R.drawable.livesdk_cyclemale)
				.showImageOnFail(R.drawable.livesdk_cyclemale)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new CycleBitmapDisplayer(1000))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
				
		cycleFemaleOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.livesdk_cyclefemale)
				.showImageForEmptyUri(R.drawable.livesdk_cyclefemale)
				.showImageOnFail(R.drawable.livesdk_cyclefemale)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new CycleBitmapDisplayer(1000))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// RoundedBitmapDisplayer(16) rounds corners with a 16 pixel radius; EXACTLY_STRETCHED also
		// scales images up to fill the target size.
		roundManOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.livesdk_roundman)
				.showImageForEmptyUri(R.drawable.livesdk_roundman)
				.showImageOnFail(R.drawable.livesdk_roundman)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(16)).build();
		
		roundWomanOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.livesdk_roundwoman)
				.showImageForEmptyUri(R.drawable.livesdk_roundwoman)
				.showImageOnFail(R.drawable.livesdk_roundwoman)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(16)).build();
		
		roundOptions  = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.livesdk_roundman)
				.showImageForEmptyUri(R.drawable.livesdk_roundman)
				.showImageOnFail(R.drawable.livesdk_roundman)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(16)).build();
		

		// Uses a 32 pixel corner radius, twice that of the avatar sets, with the loading drawable
		// as every placeholder.
		systemPicOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_loading)
				.showImageForEmptyUri(R.drawable.img_loading)
				.showImageOnFail(R.drawable.img_loading)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(32)).build();

		// getDimensionPixelOffset converts the dimension to whole pixels for the corner radius.
		int chat_image_rounde = TalreraApplication.getInstance().getContext().getResources().getDimensionPixelOffset(R.dimen.chat_imageRounde);
		DebugLog.debug("chat_imageRounde-->>:"+chat_image_rounde);
		imageRoundOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.transparent)
				.showImageOnFail(R.drawable.livesdk_timeline_image_loading)
				.showImageForEmptyUri(R.drawable.livesdk_timeline_image_loading)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(200))
				.displayer(new RoundedBitmapDisplayer(chat_image_rounde)).build();
		// Rectangular avatars set no displayer, so the library default applies; the woman set
		// below differs only in its drawable.
		manRectOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.livesdk_man)
				.showImageForEmptyUri(R.drawable.livesdk_man)
				.showImageOnFail(R.drawable.livesdk_man)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		womanRectOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.livesdk_woman)
				.showImageForEmptyUri(R.drawable.livesdk_woman)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnFail(R.drawable.livesdk_woman).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// Large icons are kept only on disc, not in the memory cache, and have no placeholder
		// drawables.
		largeIconOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Title and gift icons share identical settings: RGB_565, EXACTLY scaling and a 500 ms
		// fade-in.
		titleIconOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(500, true, true, false))
				.build();

		giftIconDisPlayOption = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(500, true, true, false))
				.build();
	}
}
