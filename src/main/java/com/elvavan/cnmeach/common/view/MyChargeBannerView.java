/*
 * Shows the user's gold and silver values above a paged banner of ads, with one page view per ad
 * and automatic paging. createPageViews inflates every page view up front, and
 * BannerPagerAdapter.instantiateItem loads each page's image from the network only when the pager
 * asks for that page. Auto paging posts autoChangeRunnable on handler after autoChangeInterval ms.
 * startAutoPaging and the two ad setup paths arm it; stopAutoPaging cancels it, and so does
 * onTouchAction on ACTION_DOWN or ACTION_MOVE. The ads list must be non-null when it is passed to
 * the three-argument constructor or to setupViewpager.
 */
package com.elvavan.cnmeach.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
 * 该控件依赖于server返回的广告列表，每页要有一个view用以显示的，该类以pager的方式显示
 * 
 */
public class MyChargeBannerView extends LinearLayout {

	private final String tag = "MyChargeBannerView";
	private TextView goldValueView;
	private TextView silverValueView;
	private ImageView rechargeIntroView;
	/**
	 * Created on the thread that builds the view, so autoChangeRunnable runs on that thread's
	 * looper.
	 */
	Handler handler = new Handler();

	private final int autoChangeInterval = 3000;
	/**
	 * Page index used for auto paging; startAutoPaging sets it back to 0.
	 */
	int currentPage = 0;

	private OnClickListener introClickListener = new MyChargeBannerViewClickListener(
			this);
	private Runnable autoChangeRunnable = new MyChargeBannerViewAutoScrollRunnable(
			this);
	private OnClickListener adClickListener = new ChargeBannerAdClickListener(
			this);

	private ArrayList<AdInfo> ads;
	public ViewPager ad_page_view;
	public PageIndicator page_indicator;

	private BannerPagerAdapter pagerAdapter;
	private ViewPager.OnPageChangeListener pageChangeListener = new ChargeBannerPageListener(
			this);

	/**
	 * Builds the child views first, then the pager from ads; updateAds calls size() on ads, so ads
	 * must not be null.
	 */
	public MyChargeBannerView(Context context, AttributeSet attrs,
			ArrayList<AdInfo> ads) {
		super(context, attrs);
		initViews(context);
		this.context = context;
		this.ads = ads;
		this.updateAds();
	}

	/**
	 * initImageOptions fills this in at the end of initViews. The null initializer runs before the
	 * constructor body, so it does not undo that.
	 */
	private DisplayImageOptions imageOptions = null;
	private Context context;

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.my_charge_value_and_banner, this);
		this.goldValueView = (TextView) this.findViewById(R.id.my_gold_value);
		this.silverValueView = (TextView) this.findViewById(R.id.my_silver_value);
		this.rechargeIntroView = (ImageView) this
				.findViewById(R.id.recharge_introduce);

		this.ad_page_view = (ViewPager) this.findViewById(R.id.ad_page_view);
		this.page_indicator = (PageIndicator) this
				.findViewById(R.id.page_indicator);
		page_indicator.setDotDrawable(this.getResources().getDrawable(
				R.drawable.faxian2_ads_point_selector));
		// Stays hidden until updateAds or setupViewpager finds more than one ad.
		page_indicator.setVisibility(View.GONE);

		this.rechargeIntroView.setOnClickListener(introClickListener);

		this.ad_page_view.setOnTouchListener(new MyChargeBannerViewTouchListener(this));

		initImageOptions();
	}

	/**
	 * Leaves ads null and the pager without an adapter until setupViewpager is called.
	 */
	public MyChargeBannerView(Context context) {
		super(context);
		initViews(context);
		this.context = context;
	}

	public MyChargeBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		this.context = context;
	}

	public void setGoldValue(String value) {
		if (goldValueView != null) {
			goldValueView.setText(value);
		}
	}

	/**
	 * Resolves a string resource id through the context kept by the constructor.
	 */
	public void setGoldValue(int id) {
		if (goldValueView != null) {
			goldValueView.setText(context.getString(id));
		}
	}


	public void setSilverValue(String value) {
		if (silverValueView != null) {
			silverValueView.setText(value);
		}
	}

	public void setSilverValue(int id) {
		if (silverValueView != null) {
			silverValueView.setText(context.getString(id));
		}
	}
	/**
	 * 提示点信息帮助弹出框
	 */
	final void showRechargeHelpDialog() {
		String msg = this.getResources().getString(R.string.string_yuanbao_notice);
		// The dialog is shown over the activity that ActivityManager.instance reports as current,
		// not over this view's context.
		AlertDialogCreator dlg = AlertDialogCreator.createRechargeHelpDialog(
				ActivityManager.instance.getCurrentActivity(), false, false);
		dlg.setMessage(msg);
		dlg.showDialog();
	}

	/**
	 * Example: with 3 ads the indicator gets 3 dots and is shown, and auto paging starts; with 1
	 * ad the indicator stays hidden and paging is stopped.
	 */
	private void updateAds() {
		this.pagerAdapter = new BannerPagerAdapter(this.createPageViews(ads),
				ads);
		this.ad_page_view.setAdapter(pagerAdapter);

		this.page_indicator.setDotCount(ads.size());
		if (ads.size() <= 1) {
			this.page_indicator.setVisibility(View.GONE);
		} else {
			this.page_indicator.setVisibility(View.VISIBLE);
		}
		this.ad_page_view.setOnPageChangeListener(pageChangeListener);

		if (this.ads != null && this.ads.size() > 1) {
			this.startAutoPaging();
		} else {
			this.stopAutoPaging();
		}
	}

	/**
	 * 设置pageView
	 * @param welcome_ads
	 *            数据源
	 */
	public void setupViewpager(ArrayList<AdInfo> welcome_ads) {
		// Does the same steps as updateAds but for the given list, which is not stored in the ads
		// field; onTouchAction still checks the ads field when it decides whether to restart
		// paging.
		this.pagerAdapter = new BannerPagerAdapter(
				this.createPageViews(welcome_ads), welcome_ads);
		this.ad_page_view.setAdapter(pagerAdapter);
		this.page_indicator.setDotCount(welcome_ads.size());
		this.ad_page_view.setOnPageChangeListener(pageChangeListener);

		if (welcome_ads.size() <= 1) {
			this.page_indicator.setVisibility(View.GONE);
		} else {
			this.page_indicator.setVisibility(View.VISIBLE);
		}

		if (welcome_ads != null && welcome_ads.size() > 1) {
			this.startAutoPaging();
		} else {
			this.stopAutoPaging();
		}
	}

	private void handleMessage(int msg) {
		switch (msg) {
		default:
			return;
		}
	}

	/**
	 * 自动切换广告页
	 */
	public void startAutoPaging() {
		// Removing before posting leaves a single pending callback, however often this method is
		// called.
		handler.removeCallbacks(autoChangeRunnable);
		handler.postDelayed(autoChangeRunnable, autoChangeInterval);
		// if we change image eveny time we start it, we should reset the start image to zero.
		currentPage = 0;
		// With smoothScroll true, the pager animates back to the first page.
		this.ad_page_view.setCurrentItem(currentPage, true);
	}

	public void stopAutoPaging() {
		handler.removeCallbacks(autoChangeRunnable);
	}

	/**
	 * The user's finger on the pager holds the auto paging; letting go starts the wait for the
	 * next page again from the page shown (unlike startAutoPaging, which goes to page 0).
	 */
	final void onTouchAction(int action) {
		switch (action) {
		case android.view.MotionEvent.ACTION_DOWN:
		case android.view.MotionEvent.ACTION_MOVE:
			stopAutoPaging();
			break;
		case android.view.MotionEvent.ACTION_UP:
		case android.view.MotionEvent.ACTION_CANCEL:
			// Cleared first so that a release after several touches leaves only one pending
			// callback; paging restarts only when the ads field holds more than one ad.
			handler.removeCallbacks(autoChangeRunnable);
			if (ads != null && ads.size() > 1) {
				handler.postDelayed(autoChangeRunnable, autoChangeInterval);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 为每个广告创建一页的view
	 * @param value
	 *            data
	 * 
	 * @return 页面view列表
	 */
	private ArrayList<View> createPageViews(ArrayList<AdInfo> value) {
		// Views are inflated with no parent, so the adapter adds and removes them itself; making
		// one view per ad keeps page positions equal to ad indexes.
		ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < value.size(); i++) {
			View view = App.layoutinflater.inflate(R.layout.normal_banner_item,
					null);
			views.add(view);
		}
		return views;
	}

	private void initImageOptions() {
		// Caches in memory and on disk, downsamples by an integer factor and decodes as RGB_565
		// (two bytes per pixel). Images fade in over 200 ms when they come from the network or
		// disk, but not when they come from memory.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new FadeInBitmapDisplayer(200, true, true, false))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	class BannerPagerAdapter extends PagerAdapter {

		private List<View> pageViews;
		private ArrayList<AdInfo> pageAds;

		public BannerPagerAdapter(List<View> pageViews, ArrayList<AdInfo> pageAds) {
			this.pageViews = pageViews;
			this.pageAds = pageAds;
		}

		@Override
		public int getCount() {
			// Counts page views, and createPageViews makes one of those per ad.
			return pageViews == null ? 0 : pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem added for this position.
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews.get(position);
			NetworkedCacheableImageView img_ad = (NetworkedCacheableImageView) view
					.findViewById(R.id.ad_img);
			AdInfo ad = pageAds.get(position);
			// The URL is the picture download base followed by the bare file id of the ad's image.
			String fileId = App.getBareFileId(ad.getImageId());
			String downloadUrl = App.getPicDownloadUrl(false) + fileId;

			ImageLoader.getInstance()
					.displayImage(downloadUrl, img_ad, imageOptions);

			// The ad rides on the view's tag, because every page shares the one adClickListener.
			view.setTag(ad);
			view.setOnClickListener(adClickListener);
			container.addView(view, 0);
			return view;
		}
	}
}
