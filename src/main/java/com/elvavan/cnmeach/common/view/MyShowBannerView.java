/*
 * Combines a gold and silver value display, a recharge help icon and a paged ad banner with a dot
 * indicator. Every constructor inflates the layout through initView. Only the three-argument
 * constructor also builds the banner; otherwise setupViewpager must be called with a list. The
 * banner has one pre-inflated page per ad, and each page's image is fetched through Universal
 * Image Loader with the options from initDisplayOptions. Auto paging posts autoChangeTask on a
 * Handler every 3000 ms, and only when there is more than one ad. Touching the pager stops it, and
 * lifting the finger restarts it from the first page.
 */
package com.elvavan.cnmeach.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.AdInfo;

/**
 * 银币、金币个数以及广告栏的通用组件
 */
public class MyShowBannerView extends LinearLayout{
	/**[银币、金币的 部分  ]*/
	private TextView goldValueView;
	private TextView silverValueView;	
	private ImageView rechargeIconView;//充值按钮
	/**[  广告部分  ]*/
	private final String TAG = "MyShowBannerView";
	private AdBannerAdapter adBannerAdapter;
	public PageIndicator page_indicator;//广告页指示器
	public GamePropsViewPager ad_page_view;//广告模块
	/**
	 * Handler() binds to the Looper of the thread that builds the view, so autoChangeTask runs on
	 * that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Delay in milliseconds, used both for the first post in startAutoPaging and for each re-post
	 * inside autoChangeTask.
	 */
	private final int autoChangeDelay = 3000;
	/**
	 * Item index in the ViewPager. startAutoPaging resets it to 0, onPageSelected
	 * overwrites it, and autoChangeTask increments it.
	 */
	int currentPosition = 0;
	private Context context;
	/**
	 * Read by the touch listener, the page listener and autoChangeTask for their size checks.
	 * setupViewpager builds its adapter from its own argument and does not assign this field.
	 */
	private ArrayList<AdInfo> adInfoList;
	
	public MyShowBannerView(Context context) {
		super(context);
		initView(context);
		// initView uses only its parameter, so setting the field afterwards is enough. The string
		// setters, the recharge dialog and the ad click handler read it later.
		this.context = context;
	}

	public MyShowBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		this.context = context;
	}
	
	/**
	 * @param context
	 * @param attrs
	 * @param adInfoList    //广告栏的内容  
	 */
	public MyShowBannerView(Context context, AttributeSet attrs, ArrayList<AdInfo> adInfoList) {
		super(context, attrs);
		initView(context);
		this.context = context;
		// Must be assigned before setupBanner, which reads the list to size the adapter and the
		// indicator.
		this.adInfoList = adInfoList;

		setupBanner();
	}
	/**
	 * 初始化  各个组件  : 包括 银币、金币以及    广告部分   等通用的组件
	 */
	private void initView(Context context) {
		/**[绑定布局文件   ]*/
		LayoutInflater.from(context).inflate(R.layout.my_show_value_and_banner, this);
		/**[银币 、金币]*/
		goldValueView = (TextView) findViewById(R.id.my_gold_value);
		silverValueView = (TextView) findViewById(R.id.my_silver_value);
		rechargeIconView = (ImageView) findViewById(R.id.recharge_introduce);
		rechargeIconView.setOnClickListener(rechargeClickListener);
		/**[广告部分   ]*/
		ad_page_view = (GamePropsViewPager) findViewById(R.id.ad_page_view);
		page_indicator = (PageIndicator) findViewById(R.id.page_indicator);
		page_indicator.setDotDrawable(getResources().getDrawable(R.drawable.faxian2_ads_point_selector));
		// The indicator stays hidden until a banner with more than one ad is set up.
		page_indicator.setVisibility(View.GONE);

		ad_page_view.setOnTouchListener(new OnTouchListener() {
			/**
			 * 当广告栏中 有两个及 两个以上的广告    并且   广告情况由  手 拖动  即 手还没松开时:  需  停止  自动滚动
			 */
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// With one ad or none, no task is posted, so there is nothing to stop or
					// restart.
					if (adInfoList != null && adInfoList.size() > 1)
						stopAutoPaging();
					break;
				case MotionEvent.ACTION_UP:
					if (adInfoList != null && adInfoList.size() > 1)
						startAutoPaging();
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the ViewPager still performs the
				// drag itself.
				return false;
			}
		});
		//初始化广告 图片
		initDisplayOptions();
	}
	/**
	 * 设置  金币 个数 
	 * @param text String  
	 */
	public void setGoldValue(String text){
		// If the layout lacks the view, findViewById returned null and the call does nothing.
		if(goldValueView!=null)
			goldValueView.setText(text);
	}
	/**
	 * 设置  金币 个数 
	 * @param resId   values.strings  id  
	 */
	public void setGoldValue(int resId){
		// This overload resolves the string resource through the stored context field.
		if(goldValueView!=null)
			goldValueView.setText( context.getString(resId) );
	}
	public void setSilverValue(String text){
		if(silverValueView!=null)
			silverValueView.setText(text);
	}
	public void setSilverValue(int resId){
		if(silverValueView!=null)
			silverValueView.setText( context.getString(resId) );
	}
	/**
	 * onclick   showRechargeHelpDialog
	 */
	final void showRechargeHelpDialog() {
				// The dialog is attached to the activity reported by ActivityManager, not to this
				// view's context, and shows the yuanbao notice as its message.
				String notice = getResources().getString(
						R.string.string_yuanbao_notice);
				final AlertDialogCreator rechargeDialog = AlertDialogCreator
						.createRechargeHelpDialog(
								ActivityManager.instance.getCurrentActivity(),
								false, false);
				rechargeDialog.setMessage(notice);
				rechargeDialog.showDialog();
	}
	/**
	 * onclick : 	充值说明图标
	 */
	private View.OnClickListener rechargeClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			showRechargeHelpDialog();
		}
	};
	/**
	 * 广告部分 :
	 */
	//************************************广告部分*****************************************************************
	/**
	 * 设置广告部分界面
	 */
	private void setupBanner() {

		// Builds one page view per ad, so the adapter count equals the list size and matches the
		// dot count below. For example, 3 ads give 3 pages and 3 visible dots, and auto paging
		// starts.
		adBannerAdapter = new AdBannerAdapter(createItemViews(adInfoList), adInfoList);

		ad_page_view.setAdapter(adBannerAdapter);
		page_indicator.setDotCount(adInfoList.size());
		if (adInfoList.size() <= 1){
			page_indicator.setVisibility(View.GONE);
		}else{
			page_indicator.setVisibility(View.VISIBLE);
		}

		ad_page_view.setOnPageChangeListener(pageChangeListener);
		if (adInfoList != null && adInfoList.size() > 1) {
			startAutoPaging();
		} else {
			stopAutoPaging();
		}
	}
	
	/**
	 * 重置广告部分的  viewpager
	 */
	public void setupViewpager(ArrayList<AdInfo> list)
	{
		// Does the same as setupBanner for a caller-supplied list. Calling it again replaces the
		// adapter and restarts or stops auto paging.
		adBannerAdapter = new AdBannerAdapter(createItemViews(list), list);

		ad_page_view.setAdapter(adBannerAdapter);
		page_indicator.setDotCount(list.size());
		ad_page_view.setOnPageChangeListener(pageChangeListener);
		if (list.size() <= 1){
			page_indicator.setVisibility(View.GONE);
		}else{
			page_indicator.setVisibility(View.VISIBLE);
		}
		
		if (list != null && list.size() > 1) {
			startAutoPaging();
		} else {
			stopAutoPaging();
		}
	}
	private void onAdPageSelected(int position) {
		switch (position) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:

			break;
		default:
			break;
		}
	}
	/**
	 * pageChangeListener  
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// There is exactly one page per ad, so the modulo maps the page to its dot. For
			// example, position 2 with 3 ads lights dot 2.
			page_indicator.setCurrentPage(position % adInfoList.size());

		}

		@Override
		public void onPageSelected(int position) {
			// Records where the user landed, so the next autoChangeTask step advances from this
			// page.
			currentPosition=position;
			onAdPageSelected(position % adInfoList.size());
		}

	};
	
	/**
	 * 启用自动切换广告
	 */
	public void startAutoPaging() {
		// Removing the task first keeps a single copy queued when this is called repeatedly, for
		// example on every ACTION_UP.
		handler.removeCallbacks(autoChangeTask);
		handler.postDelayed(autoChangeTask, autoChangeDelay);
		// Each restart jumps back to the first ad with a smooth scroll.
		currentPosition = 0;
		ad_page_view.setCurrentItem(currentPosition, true);
	}
	
	/**
	 * 停止自动广告
	 */
	public void stopAutoPaging() {
		handler.removeCallbacks(autoChangeTask);
	}
	/**
	 * 广告切换的   runnable : 
	 */
	private Runnable autoChangeTask = new Runnable() {
		
		@Override
		public void run() {
			if(adInfoList!=null && adInfoList.size()>1){
				// Advances one page and re-posts itself, so the chain runs until stopAutoPaging
				// removes it or the list no longer holds more than one ad.
				currentPosition++;
				ad_page_view.setCurrentItem(currentPosition, true);
				handler.postDelayed(autoChangeTask, autoChangeDelay);
			}else{
				stopAutoPaging();
			}
		}
	};

	/**
	 * adInfos内容 转成viewpager的内容 :	 
	 * @param adInfos  
	 * @return ArrayList<View>
	 */
	private ArrayList<View> createItemViews(ArrayList<AdInfo> adInfos) {
		// Each page is inflated without a parent; its image, tag and click listener are filled in
		// later by instantiateItem.
		ArrayList<View> itemViews = new ArrayList<View>();
		for (int i = 0; i < adInfos.size(); i++) {
			View itemView = App.layoutinflater.inflate(R.layout.normal_banner_item,null);
			itemViews.add(itemView);
		}
		return itemViews;

	}
	/**[  广告图片  初始化 ]*/
	private DisplayImageOptions displayOptions = null;
	private void initDisplayOptions() {
		// Enables caching in memory and on disc, subsampled decoding, and RGB_565 at 2 bytes per
		// pixel. Images fade in over 200 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new FadeInBitmapDisplayer(200, true, true, false))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
	/**
	 * 广告栏 viewpager适配器 : 
	 */
	class AdBannerAdapter extends PagerAdapter {
		private List<View> itemViews;
		private ArrayList<AdInfo> adInfos;

		public AdBannerAdapter(List<View> itemViews, ArrayList<AdInfo> adInfos) {
			this.itemViews = itemViews;
			this.adInfos = adInfos;
		}

		@Override
		public int getCount() {
			return itemViews != null ? itemViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in itemViews so a later instantiateItem can add the
			// same instance again.
			container.removeView(itemViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = itemViews.get(position);
			NetworkedCacheableImageView icon = (NetworkedCacheableImageView) view
					.findViewById(R.id.ad_img);
			//初始化item布局
			AdInfo adInfo = adInfos.get(position);
			
			String bareFileId = App.getBareFileId(adInfo.getImageId());
			// The image URL is the picture download base followed by the bare file id of the ad
			// image.
			String downloadUrl = App.getPicDownloadUrl(false) + bareFileId;
			
			ImageLoader.getInstance().displayImage(downloadUrl, icon,displayOptions);
			
			// The ad is stored on the page so itemClickListener can read it back from the clicked
			// view.
			view.setTag(adInfo);//绑定viewtag
			view.setOnClickListener(itemClickListener);
			container.addView(view, 0);
			return view;
		}
	};
	/**
	 * 广告栏图片 点击: 
	 */
	private View.OnClickListener itemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Game ads open the native browser unconditionally. H5 and yuanbao ads go through
			// startBrowserWithNofifyServer, but only when the action parameter is non-empty. Any
			// other type goes to openUrl2Browser, which casts context to Activity, so that branch
			// needs an Activity context.
			AdInfo adInfo = (AdInfo) v.getTag();
			switch (adInfo.getType()) {
			case AdInfo.AD_GAME: {
				App.openNativeBrowser(context ,
						adInfo.getActionPara(), adInfo.getTitle());
			}
				break;
			case AdInfo.AD_H5:
				if(!TextUtils.isEmpty(adInfo.getActionPara()))
					App.startBrowserWithNofifyServer(context, adInfo.getActionPara(), adInfo.getTitle());
				break;
			case AdInfo.AD_YUANBAO:
				if(!TextUtils.isEmpty(adInfo.getActionPara()))
					App.startBrowserWithNofifyServer(context, adInfo.getActionPara(), adInfo.getTitle());
				break;
			default: {
				if (!TextUtils.isEmpty(adInfo.getActionPara()))
					App.openUrl2Browser((Activity) context ,
							adInfo.getActionPara());
			}
				break;
			}

		}
	};
}
