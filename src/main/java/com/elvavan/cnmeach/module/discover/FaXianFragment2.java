/*
 * Builds a discovery screen: a pull-to-refresh list whose header holds an ad banner, shortcut
 * links, a broadcast line and up to four recommended users, and whose footer holds a pager of
 * points goods. onCreateView finds the views in initUI and wires clicks in setListener. 300 ms
 * later, requestHomeData broadcasts a request, retrying every 300 ms until the app is online and
 * logged in. Replies arrive through updateXmppEvent, where a GET_HOME_DATA result is spread by
 * bindHomeData over the banner, broadcast text, user slots, list sections and mall pager. Two
 * Handler runnables advance the ad and mall pagers every scrollInterval milliseconds, and many
 * taps end in startMyActivity with an Intent to another screen.
 */
package com.elvavan.cnmeach.module.discover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.tableview.ALTableView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BallRecordManager;
import com.elvavan.cnmeach.common.util.CarLogoUtils;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.MyViewPager;
import com.elvavan.cnmeach.common.view.PageIndicator;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.common.view.listview.PullRefreshAndLoadMoreNewView;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.home.MainActivity;
import com.elvavan.cnmeach.module.look.NewLookActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.searchuser.SearchUserActivity;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.dalrira.AdInfo;
import net.dalrira.DateRecords;
import net.dalrira.HomeData;
import net.dalrira.PointsGood;
import net.dalrira.VersionConfig;
import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;

/**
 * Also serves as the click listener for header buttons, user slots and the help overlay through
 * onClick; the ALTableView section callback is left empty.
 */
public class FaXianFragment2 extends BaseFragment  implements ALTableView.ItemClickListener {

	private ImageButton leftButton;
	private ImageButton rightButton;

	PullRefreshAndLoadMoreNewView pullRefreshView;
	private FaXianAdapter1 adapter;
    private ListView listView;
    private LayoutInflater layoutInflater;
    
    /**
     * Header banner pager; its pages are built in updateAdBanner and advanced by adScrollRunnable.
     */
    ViewPager adViewPager;
    MyViewPager mallViewPager;
    PageIndicator adIndicator;
    FrameLayout helpLayout;
    private AdPagerAdapter adPagerAdapter;
    MallPagerAdapter mallPagerAdapter;
    /**
     * Holds the at-people dialog so that its second list item can dismiss it.
     */
    AlertDialogCreator dialogCreator;
    private TextView centerMsgView;
    
    /**
     * Last home data received; each successful GET_HOME_DATA reply replaces it, and it is then
     * passed to bindHomeData.
     */
    HomeData homeData = new HomeData();
    private ArrayList<User> recommendUsers = new ArrayList<User>();
    /**
     * Sections handed to FaXianAdapter1: bindHomeData refills it with xiuchangMap first and
     * banghuiMap second, and each map holds one list under a fixed key.
     */
    List<Map<String,Object>> sections = new ArrayList<Map<String,Object>>();
    private Map<String, Object> banghuiMap = new HashMap<String, Object>();
    private Map<String, Object> xiuchangMap = new HashMap<String, Object>();
    /**
     * Ad entries from the last bind; index i lines up with adViews index i, which AdPagerAdapter
     * relies on when it pairs a page with its AdInfo.
     */
    private List<AdInfo> adInfos = new ArrayList<AdInfo>();
    /**
     * Points goods shown two per page by MallPagerAdapter; its size decides the page count and
     * whether the mall pager auto-scrolls.
     */
    private List<PointsGood> malls = new ArrayList<PointsGood>();
    /**
     * One inflated page per ad. The same list object is cleared and refilled on each bind, so an
     * AdPagerAdapter created earlier still sees the new pages.
     */
    private List<View> adViews = new ArrayList<View>();
    
    
    private View topView;
    private View bottomView;

    private TextView xiehouView;
    private TextView hydrangeaView;
    private ImageView newHydrangeaIcon;   
    private TextView searchView;
    private TextView lookView;
    private TextView nearView;
    private TextView nickView;
    private TextView messageView;
    private ImageView messageHintIcon;   
    private TextView interestedMoreView;
    
    private TextView nickView1;
    private TextView nickView2;
    private TextView nickView3;
    private TextView nickView4;
    
    private NetworkedCacheableImageView headImage1;
    private NetworkedCacheableImageView headImage2;
    private NetworkedCacheableImageView headImage3;
    private NetworkedCacheableImageView headImage4;
    
    private TextView signView1;
    private TextView signView2;
    private TextView signView3;
    private TextView signView4;
    
    private TextView goddessLevelView1;
    private TextView goddessLevelView2;
    private TextView goddessLevelView3;
    private TextView goddessLevelView4;
    
    private ImageView famousIcon1;    
    private ImageView famousIcon2;    
    private ImageView famousIcon3;    
    private ImageView famousIcon4;    
    
    private ImageView verifiedIcon1;    
    private ImageView verifiedIcon2;    
    private ImageView verifiedIcon3;    
    private ImageView verifiedIcon4;    
    
    private ImageView sexIcon1;    
    private ImageView sexIcon2;    
    private ImageView sexIcon3;    
    private ImageView sexIcon4;   

    private ImageView goddessIcon1;    
    private ImageView goddessIcon2;    
    private ImageView goddessIcon3;    
    private ImageView goddessIcon4;   
    
    private ImageView vipIcon1;    
    private ImageView vipIcon2;    
    private ImageView vipIcon3;    
    private ImageView vipIcon4;   
    
    private ImageView carLogo1;    
    private ImageView carLogo2;    
    private ImageView carLogo3;    
    private ImageView carLogo4;   
    
    private RelativeLayout info1Layout;
    private RelativeLayout info2Layout;
    private RelativeLayout info3Layout;
    private RelativeLayout info4Layout;
    
    private Button chatButton1;
    private Button chatButton2;
    private Button chatButton3;
    private Button chatButton4;
    
	/**
	 * Passed as the last argument of every loadImage call in this class.
	 */
	private final String tag = "FaXianFragment2";
	
    private ImageButton cancelAdButton;
    
	private View pointLayout;
	
	private ImageButton closeHelpButton;
	private ImageButton playHelpButton;
	NetworkedCacheableImageView videoThumbImage;
	
	private RelativeLayout topAdsLayout;
	/**
	 * Index last recorded by adScrollRunnable; its switch reads this value to pick the next page.
	 */
	int adPosition = 0;
	int mallPosition = 0;
	boolean helpHidden = false;
	private boolean firstLoad = true;
	 /**
	  * Delay in milliseconds between automatic page changes, shared by the ad and mall pagers;
	  * 3000 means one turn every three seconds.
	  */
	 private final int scrollInterval = 3000;
	 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.faxian_fragment_layout2, container, false);
        mActivity = (TitleBarActivity) getActivity();
        mainActivity = (MainActivity) getActivity();
        layoutInflater = LayoutInflater.from(mActivity);
        
        // Reads the same settings key that the close and play buttons set to true in onClick.
        helpHidden = App.settings.getBoolean("isHideVideoHelp", false);
        // Starts as true because the ad pager opens on page 0; MyOnPageChangeListener keeps it in
        // step after that.
        App.isFirstVPager = true;
        // initUI must run first: setListener dereferences the views it assigns, and the data
        // request posted by loadDelayedData later binds into those same views.
        initUI();
        loadDelayedData();
        setListener();
        return rootView;
    }

    
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	   /**
	    * Installs MyOnPageChangeListener. setOnPageChangeListener keeps only one listener, so
	    * calling this last in updateAdBanner replaces adPageChangeListener.
	    */
	   private void bindAdPageListener() {
	        adViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

	    }
	    /**
	     * Keeps the dot indicator on the selected page and records in App.isFirstVPager whether
	     * page 0 is showing: true at position 0, false at position 2.
	     */
	    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	        @Override
	        public void onPageSelected(int position) {
	            adViewPager.setCurrentItem(position);
	            adIndicator.setActiveDot(position);
	            if (position == 0) {
	                App.isFirstVPager = true;
	            } else {
	                App.isFirstVPager = false ;
	            }
	        }

	        @Override
	        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	        }

	        @Override
	        public void onPageScrollStateChanged(int state) {

	        }
	    }
	/**
	 * Waits 300 ms on the calling thread's Looper before asking for home data; used at creation
	 * and on pull to refresh.
	 */
	public void loadDelayedData() {
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				requestHomeData();
			}
		}, 300);
		
	}
    /**
     * Each case either acts in place or prepares an Intent. Only a non-null Intent is started at
     * the end, so cases that just hide a layout or switch tabs leave it null.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.img_button_left:
        	break;
        case R.id.ib_cancl_ad:{
        	topAdsLayout.setVisibility(View.GONE);
        	break;
        }
        case R.id.ib_close:{
        	// Persists the choice under the key that onCreateView reads into helpHidden, then
        	// hides the help overlay right away.
        	App.settings.edit().putBoolean("isHideVideoHelp", true).commit();
        	helpLayout.setVisibility(View.GONE);
        	break;
        }
        case R.id.ib_play:{
        	// Until saveHelpVideo has stored a video URL, the tap does nothing and the overlay
        	// stays.
        	if(!TextUtils.isEmpty(VersionConfig.OPEN_HELP_VIDEO)){
        		App.settings.edit().putBoolean("isHideVideoHelp", true).commit();
        		helpLayout.setVisibility(View.GONE);
        		WebPageConfig config = new WebPageConfig();
        		config.setTitle(null);
        		config.setUrl(VersionConfig.OPEN_HELP_VIDEO);
        		intent = new Intent(mActivity , WebViewActivity.class);
        		intent.putExtra("config", config);
        	}
        	break;
        }
        case R.id.rl_info1:{
        	// The tag is the User bound to this slot by bindRecommendUsers.
        	User user = (User) v.getTag();
        	openUserInfo(user);
        	break;
        }
        case R.id.rl_info2:{
        	User user = (User) v.getTag();
        	openUserInfo(user);
        	break;
        }
        case R.id.rl_info3:{
        	User user = (User) v.getTag();
        	openUserInfo(user);
        	break;
        }
        case R.id.rl_info4:{
        	User user = (User) v.getTag();
        	openUserInfo(user);
        	break;
        }
        case R.id.tv_xiehou:{
        	intent = new Intent(mActivity,XieHouActivity.class);
        	break;
        }
        case R.id.tv_hydrangea:{
	        intent = new Intent(mActivity,NewThrowBallIndexActivity1.class);
        	break;
        }
        case R.id.tv_search:{
        	intent = new Intent(mActivity,SearchUserActivity.class);
        	intent.putExtra("type", "near");
        	break;
        }
        case R.id.tv_look:{
        	intent = new Intent(mActivity,NewLookActivity.class);
        	intent.putExtra("type", "online");
        	break;
        }
        case R.id.tv_near:{
        	intent = new Intent(mActivity,NewLookActivity.class);
        	intent.putExtra("type", "near");
        	break;
        }
        case R.id.message_layout:
        case R.id.tv_message:{
	    	  // Resets the plaza to its first tab before switching to it. App.isLoginPlaza is
	    	  // cleared only when the tab actually changes.
	    	  if(PlazaFragment.SHOW_TYPE != 0){
		    	  PlazaFragment.SHOW_TYPE  = 0 ;
		          App.isLoginPlaza   = false ;
	    	  }
	    	  mActivity.gotoPlaza();
        	break;
        }
        case R.id.tv_interested_more:{
        	intent = new Intent(mActivity,InterestedActivity.class);
        	break;
        }
        case R.id.tv_more:{
        	intent = new Intent(mActivity, MyWallet.class);
    		intent.putExtra("isReceiveGift", true);
        	break;
        }
        
        }

        if (intent != null)
            startMyActivity(intent);
    }
    
    @Override
    public void onItemClick(int section) {
    }

    @Override
    public void init() {
    }

    /**
     * Wires the views found in initUI, so it needs initUI to have run. The user slots, message
     * views and chat buttons get their listeners inside initUI instead.
     */
    @Override
    public void setListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        xiehouView.setOnClickListener(this);
        hydrangeaView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        lookView.setOnClickListener(this);
        nearView.setOnClickListener(this);
        cancelAdButton.setOnClickListener(this);
        closeHelpButton.setOnClickListener(this);
        playHelpButton.setOnClickListener(this);
        
        // The more link lives in the list footer, so it is looked up on bottomView rather than on
        // the fragment root.
        bottomView.findViewById(R.id.tv_more).setOnClickListener(this);
    }

    @Override
    public void initUI() {
        mActivity.hideTitleBar();
        centerMsgView = (TextView) findViewById(R.id.center_msg);
        ViewHelper.setText(centerMsgView,R.string.txt_find_user);
        messageHintIcon = (ImageView) findViewById(R.id.iv_message_hint);
        leftButton = (ImageButton) findViewById(R.id.img_button_left);
        rightButton = (ImageButton) findViewById(R.id.img_button_right);

        pullRefreshView = (PullRefreshAndLoadMoreNewView) findViewById(R.id.prlm_faxian);
        // Header and footer are inflated without a parent and attached to the ListView below. For
        // that reason topView and bottomView, not rootView, are searched for the views they
        // contain.
        topView = layoutInflater.inflate(R.layout.faxian_top_layout_old, null);
        bottomView = layoutInflater.inflate(R.layout.faxian_bottom_layout, null);
        
        // List rows take no clicks and load-more starts off; onNoSlide turns load-more back on.
        pullRefreshView.disableItemClick();
        pullRefreshView.updateLoadMoreState(false);
        pullRefreshView.setLoadStateListener(loadStateListener);
        pullRefreshView.setItemClickListener(itemClickListener);
        listView = pullRefreshView.getListView();
        listView.setDivider(getResources().getDrawable(R.drawable.duim_line));
        listView.addHeaderView(topView);
        listView.addFooterView(bottomView);
        // adapter is still null here; bindHomeData creates the real adapter once data arrives.
        pullRefreshView.setAdapter(adapter);
        
        cancelAdButton = (ImageButton) topView.findViewById(R.id.ib_cancl_ad);
        
        topAdsLayout = (RelativeLayout) topView.findViewById(R.id.rl_top_ads_layout);
        
        xiehouView = (TextView) topView.findViewById(R.id.tv_xiehou);
        hydrangeaView = (TextView) topView.findViewById(R.id.tv_hydrangea);
        newHydrangeaIcon = (ImageView) topView.findViewById(R.id.iv_new_hydrangea);
        searchView = (TextView) topView.findViewById(R.id.tv_search);
        lookView = (TextView) topView.findViewById(R.id.tv_look);
        nearView = (TextView) topView.findViewById(R.id.tv_near);
        
        nickView = (TextView) topView.findViewById(R.id.tv_nick);
        messageView = (TextView) topView.findViewById(R.id.tv_message);
        messageView.setOnClickListener(this);
        // message_layout is found on the fragment root, not the header. Both it and the message
        // text lead to the same onClick case.
        findViewById(R.id.message_layout).setOnClickListener(this);
        
        adViewPager = (ViewPager) topView.findViewById(R.id.ads_viewpager);
        adIndicator = (PageIndicator) topView.findViewById(R.id.page_indicator);
        
        mallViewPager = (MyViewPager) bottomView.findViewById(R.id.mall_viewpager);
        mallViewPager.setScrollble(false);
        pointLayout = bottomView.findViewById(R.id.point_layout);
        
        adIndicator.setDotDrawable(getResources().getDrawable(R.drawable.faxian2_ads_point_selector));
        // Returns false so the pager still receives the touch and can be swiped by hand while auto
        // scroll is paused.
        adViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateAdAutoScroll(event.getAction());
                return false;
            }
        });
        
        interestedMoreView = (TextView) topView.findViewById(R.id.tv_interested_more);
        interestedMoreView.setOnClickListener(this);
        
        
        nickView1 = (TextView) topView.findViewById(R.id.tv_nick1);
        nickView2 = (TextView) topView.findViewById(R.id.tv_nick2);
        nickView3 = (TextView) topView.findViewById(R.id.tv_nick3);
        nickView4 = (TextView) topView.findViewById(R.id.tv_nick4);
        
        signView1 = (TextView) topView.findViewById(R.id.tv_sign1);
        signView2 = (TextView) topView.findViewById(R.id.tv_sign2);
        signView3 = (TextView) topView.findViewById(R.id.tv_sign3);
        signView4 = (TextView) topView.findViewById(R.id.tv_sign4);
        
        goddessLevelView1 = (TextView) topView.findViewById(R.id.tv_goddesslevel1);
        goddessLevelView2 = (TextView) topView.findViewById(R.id.tv_goddesslevel2);
        goddessLevelView3 = (TextView) topView.findViewById(R.id.tv_goddesslevel3);
        goddessLevelView4 = (TextView) topView.findViewById(R.id.tv_goddesslevel4);
        
        headImage1 = (NetworkedCacheableImageView) topView.findViewById(R.id.iv_head1);
        headImage2 = (NetworkedCacheableImageView) topView.findViewById(R.id.iv_head2);
        headImage3 = (NetworkedCacheableImageView) topView.findViewById(R.id.iv_head3);
        headImage4 = (NetworkedCacheableImageView) topView.findViewById(R.id.iv_head4);
    
        famousIcon1 = (ImageView) topView.findViewById(R.id.iv_ismingren1);
        famousIcon2 = (ImageView) topView.findViewById(R.id.iv_ismingren2);
        famousIcon3 = (ImageView) topView.findViewById(R.id.iv_ismingren3);
        famousIcon4 = (ImageView) topView.findViewById(R.id.iv_ismingren4);

        sexIcon1 = (ImageView) topView.findViewById(R.id.iv_sex1);
        sexIcon2 = (ImageView) topView.findViewById(R.id.iv_sex2);
        sexIcon3 = (ImageView) topView.findViewById(R.id.iv_sex3);
        sexIcon4 = (ImageView) topView.findViewById(R.id.iv_sex4);

        vipIcon1 = (ImageView) topView.findViewById(R.id.iv_vip1);
        vipIcon2 = (ImageView) topView.findViewById(R.id.iv_vip2);
        vipIcon3 = (ImageView) topView.findViewById(R.id.iv_vip3);
        vipIcon4 = (ImageView) topView.findViewById(R.id.iv_vip4);
        
        famousIcon1 = (ImageView) topView.findViewById(R.id.iv_ismingren1);
        famousIcon2 = (ImageView) topView.findViewById(R.id.iv_ismingren2);
        famousIcon3 = (ImageView) topView.findViewById(R.id.iv_ismingren3);
        famousIcon4 = (ImageView) topView.findViewById(R.id.iv_ismingren4);
        
        verifiedIcon1 = (ImageView) topView.findViewById(R.id.iv_isv1);
        verifiedIcon2 = (ImageView) topView.findViewById(R.id.iv_isv2);
        verifiedIcon3 = (ImageView) topView.findViewById(R.id.iv_isv3);
        verifiedIcon4 = (ImageView) topView.findViewById(R.id.iv_isv4);
        
        carLogo1 = (ImageView) topView.findViewById(R.id.iv_car_logo1);
        carLogo2 = (ImageView) topView.findViewById(R.id.iv_car_logo2);
        carLogo3 = (ImageView) topView.findViewById(R.id.iv_car_logo3);
        carLogo4 = (ImageView) topView.findViewById(R.id.iv_car_logo4);

        goddessIcon1 = (ImageView) topView.findViewById(R.id.iv_goddesslevel1);
        goddessIcon2 = (ImageView) topView.findViewById(R.id.iv_goddesslevel2);
        goddessIcon3 = (ImageView) topView.findViewById(R.id.iv_goddesslevel3);
        goddessIcon4 = (ImageView) topView.findViewById(R.id.iv_goddesslevel4);

        info1Layout = (RelativeLayout) topView.findViewById(R.id.rl_info1);
        info2Layout = (RelativeLayout) topView.findViewById(R.id.rl_info2);
        info3Layout = (RelativeLayout) topView.findViewById(R.id.rl_info3);
        info4Layout = (RelativeLayout) topView.findViewById(R.id.rl_info4);
        
        info1Layout.setOnClickListener(this);
        info2Layout.setOnClickListener(this);
        info3Layout.setOnClickListener(this);
        info4Layout.setOnClickListener(this);
 
        chatButton1 = (Button) topView.findViewById(R.id.btn_chat1);
        chatButton2 = (Button) topView.findViewById(R.id.btn_chat2);
        chatButton3 = (Button) topView.findViewById(R.id.btn_chat3);
        chatButton4 = (Button) topView.findViewById(R.id.btn_chat4);
        chatButton1.setOnClickListener(chatClickListener);
        chatButton2.setOnClickListener(chatClickListener);
        chatButton3.setOnClickListener(chatClickListener);
        chatButton4.setOnClickListener(chatClickListener);
        
        // The help overlay is found on the fragment root; its close and play buttons are handled
        // in onClick.
        closeHelpButton = (ImageButton) findViewById(R.id.ib_close);
        playHelpButton = (ImageButton) findViewById(R.id.ib_play);
        helpLayout = (FrameLayout) findViewById(R.id.help_layout);
        videoThumbImage = (NetworkedCacheableImageView) findViewById(R.id.iv_videothumb);
        // The mall adapter exists before any goods arrive. With an empty malls list it reports
        // zero pages until updateMallPager notifies it.
        mallPagerAdapter = new MallPagerAdapter();
        mallViewPager.setAdapter(mallPagerAdapter);
    }
    /**
     * Every chat button carries the User bound to its slot as its tag, so each case opens a chat
     * with that user.
     */
    View.OnClickListener chatClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            switch(id){
            case R.id.btn_chat1:{
            	User user = (User) v.getTag();
            	openChatWithUser(user);
            	break;
            }
            case R.id.btn_chat2:{
            	User user = (User) v.getTag();
            	openChatWithUser(user);
            	break;
            }
            case R.id.btn_chat3:{
            	User user = (User) v.getTag();
            	openChatWithUser(user);
            	break;
            }
            case R.id.btn_chat4:{
            	User user = (User) v.getTag();
            	openChatWithUser(user);
            	break;
            }
            }
        }
    };
    
	/**
	 * Created with the Looper of the thread that constructs the fragment, so the ad runnable runs
	 * and touches views on that thread.
	 */
	Handler adHandler = new Handler();
	/**
	 * Picks the next page from adPosition by a fixed table: 0 to 1, 1 to 2, 2 to 3, 3 to 4 and 4
	 * back to 0. It animates to that page, then schedules itself again through startAdAutoScroll.
	 * An adPosition outside 0 to 4 moves nothing but still reschedules.
	 */
	private Runnable adScrollRunnable = new Runnable(){
		@Override
		public void run() {
			switch(adPosition){
			case 0:{
				adViewPager.setCurrentItem(1,true);
				adPosition = 1;
				break;
			}
			case 1:{
				adViewPager.setCurrentItem(2,true);
				adPosition = 2;
				break;
			}
			case 2:{
				adViewPager.setCurrentItem(3,true);
				adPosition = 3;
				break;
			}
			case 3:{
				adViewPager.setCurrentItem(4,true);
				adPosition = 4;
				break;
			}
			case 4:{
				adViewPager.setCurrentItem(0,true);
				adPosition = 0;
				break;
			}
			default:
				break;
			}
			startAdAutoScroll();
		}
	} ;
	
	// Pauses the ad auto scroll while the pager is touched and resumes it on release
	final void updateAdAutoScroll(int action) {
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			stopAdAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startAdAutoScroll();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Removing pending callbacks first keeps at most one run of adScrollRunnable queued. Repeated
	 * calls from touch events or rebinds therefore do not speed up the scrolling.
	 */
	public void startAdAutoScroll() {
		adHandler.removeCallbacks(adScrollRunnable);
		adHandler.postDelayed(adScrollRunnable, scrollInterval);
		adPosition = 0;
	}
	/**
	 * Cancels the queued run; the pager stays on whatever page it shows.
	 */
	public void stopAdAutoScroll() {
		adHandler.removeCallbacks(adScrollRunnable);
	}
	
	/**
	 * Separate Handler for the mall pager, so stopping one pager's runnable leaves the other's
	 * queue untouched.
	 */
	Handler mallHandler = new Handler();
	
	/**
	 * Same pattern as the ad runnable over four indices: 0 to 1, 1 to 2, 2 to 3 and 3 back to 0.
	 * It then reschedules itself via startMallAutoScroll.
	 */
	private Runnable mallScrollRunnable = new Runnable(){
		@Override
		public void run() {
			switch(mallPosition){
			case 0:{
				mallViewPager.setCurrentItem(1,true);
				mallPosition = 1;
				break;
			}
			case 1:{
				mallViewPager.setCurrentItem(2,true);
				mallPosition = 2;
				break;
			}
			case 2:{
				mallViewPager.setCurrentItem(3,true);
				mallPosition = 3;
				break;
			}
			case 3:{
				mallViewPager.setCurrentItem(0,true);
				mallPosition = 0;
				break;
			}
			default:
				break;
			}
			startMallAutoScroll();
		}
	} ;
	/**
	 * Like startAdAutoScroll, it clears any queued run before posting, so only one stays pending.
	 */
	public void startMallAutoScroll() {
		mallHandler.removeCallbacks(mallScrollRunnable);
		mallHandler.postDelayed(mallScrollRunnable, scrollInterval);
		mallPosition = 0;
	}
	public void stopMallAutoScroll() {
		mallHandler.removeCallbacks(mallScrollRunnable);
	}
	
	
    /**
     * Sends the help video and home data requests as broadcasts only when the network is up and a
     * user is logged in. Otherwise it re-posts itself every 300 ms with no limit, so the request
     * goes out once both hold. The answer is handled in updateXmppEvent.
     */
    final void requestHomeData() {
        if (App.isNetAviable() && App.isLogined()) {
        	requestHelpVideo();
        	Intent mIntent = new Intent(Events.ACTION_REQUEST_TO_GET_HOME_DATA);
            mActivity.sendBroadcast(mIntent);
        } else {
        	new Handler().postDelayed(new Runnable() {
    			
    			@Override
    			public void run() {
    				
    				 requestHomeData();
    			}
    		}, 300);
        }
    }

    /**
     * The help video request goes out only while App.isSendDataEnable() holds; otherwise this call
     * sends nothing.
     */
    private void requestHelpVideo() {
        if (App.isSendDataEnable()) {
            Intent mIntent = new Intent(Events.ACTION_REQUEST_TO_GET_HELP_VIDEO);
            mActivity.sendBroadcast(mIntent);
        }
	}
    
    
    /**
     * Dismisses the loading progress for every event, then handles three types: home data, help
     * video and new message hint. Replies with a nonzero response code are ignored, so the
     * previous data stays on screen.
     */
    @Override
    public void updateXmppEvent(ALXmppEvent event) {
    	super.updateXmppEvent(event);
        mActivity.dismissLoadingProgress();

    	if(event.getType() == ALXmppEventType.GET_HOME_DATA){
    		if(event.getResponseCode() == 0){
    			// The event data is cast to HomeData, and bindHomeData reads its lists directly.
    			homeData = (HomeData) event.getData();
    			if(homeData != null){
    	       
    			}
    			// Ends the pull-to-refresh state only after the new data is bound.
    			bindHomeData(homeData);
    			pullRefreshView.onLoadCompleted();
    		}
    	}else if(event.getType() == ALXmppEventType.GET_HELP_VIDEO){
    		if(event.getResponseCode() == 0){
    			String thumbUrl = event.getStrData1();
    			String videoUrl = event.getStrData2();
    			// getStrData1 carries the thumbnail path and getStrData2 the video URL, as passed
    			// on here.
    			saveHelpVideo(thumbUrl,videoUrl);
    		}
    	}else if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			// Starts the new message hint animation on messageHintIcon through DataUtils.
			DataUtils.setNewMessageHintAnim(mActivity, messageHintIcon);
		}
    }

	/**
	 * Stores the video URL in the static VersionConfig.OPEN_HELP_VIDEO, which the play button
	 * checks, and also under the settings key helpVideoPath. The thumbnail starts loading at the
	 * same time.
	 */
	private void saveHelpVideo(String thumbUrl, String videoUrl) {
		
		VersionConfig.OPEN_HELP_VIDEO = videoUrl;
		loadHelpVideoThumb(thumbUrl);
		App.settings.edit().putString("helpVideoPath" , videoUrl).commit() ;
	}
	
	/**
	 * An empty path skips loading. Otherwise the path is appended to the server base from
	 * buildServerUrl(false), and the bitmap arrives in imageLoadingListener.
	 */
	private void loadHelpVideoThumb(String thumbUrl) {
		if(!TextUtils.isEmpty(thumbUrl)){
			String url = NetworkedCacheableImageView.buildServerUrl(false) + thumbUrl;
			ImageLoader.getInstance().loadImage(url, imageLoadingListener);
		}
	}
	
	/**
	 * Only a completed load changes the screen, by wrapping the bitmap and setting it on
	 * videoThumbImage. A failed or cancelled load leaves the thumbnail as it was.
	 */
	private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
		  
        @Override  
        public void onLoadingStarted(String imageUri, View view) {}  
        @Override  
        public void onLoadingFailed(String imageUri, View view,  
                FailReason failReason) {  
        }  
  
        @Override  
        public void onLoadingComplete(String imageUri, View view,  
                Bitmap loadedImage) {  
        	if(loadedImage != null){
        		BitmapDrawable drawable = new BitmapDrawable(loadedImage);
        		videoThumbImage.setImageDrawable(drawable);
        	}
        }  
  
        @Override  
        public void onLoadingCancelled(String imageUri, View view) {}  
    };
    
    /**
     * Callbacks from the pull-to-refresh view. A cancelled load still calls onLoadCompleted so the
     * refresh indicator stops.
     */
    private PullRefreshAndLoadMoreNewView.LoadStateListener loadStateListener = new PullRefreshAndLoadMoreNewView.LoadStateListener() {

        @Override
        public void onLoadCanceled() {
            pullRefreshView.onLoadCompleted();
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onLoadSuccess() {
            pullRefreshView.hidePagerHint();
        }

        // Shows the empty page only when nothing has been listed, either before the first bind or
        // after an empty one; otherwise the old rows stay visible.
        @Override
        public void onNetworkError() {
            if(adapter == null || adapter.getList().isEmpty()){
                pullRefreshView.showEmptyPager(true);

            }
        }

        @Override
        public void onNoMore() {
            pullRefreshView.showEmptyPager(true);
        }

        @Override
        public void onNoSlide() {
            // Turns on load-more, which initUI switched off.
            pullRefreshView.updateLoadMoreState(true);
        }

        @Override
        public void onPreLoad() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefreshCompleted() {

        }

    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

 
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
		}
	};
	
	/**
	 * Resolves each img source in the broadcast markup as a drawable resource name in this app's
	 * package. An empty name, or one with no matching resource (identifier 0), yields null.
	 */
	private Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {

			Drawable d = null;

			try {
				if (!TextUtils.isEmpty(source)) {
					int id = getResources().getIdentifier(source, "drawable", mActivity.getPackageName());
					if (id != 0) {
						d = getResources().getDrawable(id);
					}
				}
				if (d != null) {
					// Bounds are set to the intrinsic size; an image span whose drawable has empty
					// bounds takes up no room in the text.
					d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

			return d;
		}
	};
   /**
    * Empties the held lists, then points the fields at the lists inside data, so the clear calls
    * act on the lists from the previous bind. Banner, broadcast line and user slots are filled
    * first. The section maps then get fresh values under fixed keys and a new FaXianAdapter1 is
    * built. The mall pager is updated last so it sees the new malls.
    */
   private void bindHomeData(HomeData data) {
       recommendUsers.clear();
       sections.clear();
       adInfos.clear();
       malls.clear();
       adInfos = data.adInfos;
       recommendUsers = data.recommendUsers;
       malls = data.malls;
       updateAdBanner();
       setBroadcastText(data.broadcastNick,data.broadcastContent);
       bindRecommendUsers(recommendUsers);
       banghuiMap.put("BANGHUI", data.orgs);
       xiuchangMap.put("XIUCHANG", data.itemInfos);
       // The add order sets the section order in the list: the XIUCHANG section comes before
       // BANGHUI.
       sections.add(xiuchangMap);
       sections.add(banghuiMap);
       // A new adapter is set on every bind, so the list shows only the new sections instead of
       // merging them with old ones.
       adapter = new FaXianAdapter1(mActivity,this,sections);
       pullRefreshView.setAdapter(adapter);
       updateMallPager();
	}

	/**
	 * Fills up to four header slots; index i goes to slot i+1 only when the list has that index
	 * and the entry is not null. Slots past the list end are neither hidden nor cleared here, so
	 * they keep what an earlier bind put there. Any exception, a null list included, is caught and
	 * printed, and the remaining slots are then left unfilled.
	 */
	private void bindRecommendUsers(ArrayList<User> list) {
		try{
		
		if(list.size()>0 && list.get(0) != null){
			info1Layout.setVisibility(View.VISIBLE);
			setNickText(nickView1,list.get(0));
			headImage1.loadImage(list.get(0).getImageFileId(), false,
	                100f, tag);
			DataUtils.setNickMaxWidth(nickView1, 0);
			// The same User is set as tag on the slot and on its chat button; onClick and
			// chatClickListener read it back.
			info1Layout.setTag(list.get(0));
			chatButton1.setTag(list.get(0));
			signView1.setText(list.get(0).getSignature() + " ");
	    	DataUtils.setVip(list.get(0).getViplevel(), vipIcon1, false);
	        DataUtils.setHeadVerification(list.get(0).getVauthed(), verifiedIcon1);
	        DataUtils.setStarMiniImg(list.get(0).getFamouslevel(),famousIcon1);
	        // The sex icon is shown and set only when shen parses to 0 or less, and a missing or
	        // non-numeric shen counts as 0. For example, shen 3 skips it while abc shows it.
	        // setShenLevelorBG runs in either case.
	        if (NumberParseUtil.parseIntOrDefault(list.get(0).shen, 0) <= 0) {
	        	sexIcon1.setVisibility(View.VISIBLE);
	        	 DataUtils.setSex(list.get(0).getSex(), sexIcon1);
	        }
	        DataUtils.setShenLevelorBG(mActivity, goddessIcon1,goddessLevelView1, list.get(0).getSex(), list.get(0).shen);
	       // The car logo is set only when the user has a saddle; otherwise carLogo1 keeps its
	       // earlier state.
	       if(list.get(0).getSaddle() != null){
	        	CarLogoUtils.setCarLogo(carLogo1, list.get(0).getSaddle().getSaddle());
			}
		}
		if(list.size()>1 && list.get(1) != null){
			info2Layout.setVisibility(View.VISIBLE);
			setNickText(nickView2,list.get(1));
			DataUtils.setNickMaxWidth(nickView2, 0);
			headImage2.loadImage(list.get(1).getImageFileId(), false,
	                100f, tag);
			info2Layout.setTag(list.get(1));
			chatButton2.setTag(list.get(1));
			signView2.setText(list.get(1).getSignature() + " ");
	    	DataUtils.setVip(list.get(1).getViplevel(), vipIcon2, false);
	        DataUtils.setHeadVerification(list.get(1).getVauthed(), verifiedIcon2);
	        DataUtils.setStarMiniImg(list.get(1).getFamouslevel(),famousIcon2);
	        
	        if (NumberParseUtil.parseIntOrDefault(list.get(1).shen, 0) <= 0) {
	        	sexIcon2.setVisibility(View.VISIBLE);
	        	 DataUtils.setSex(list.get(1).getSex(), sexIcon2);
	        }
	        DataUtils.setShenLevelorBG(mActivity, goddessIcon2,goddessLevelView2, list.get(1).getSex(), list.get(1).shen);
	        if(list.get(1).getSaddle() != null){
	        	CarLogoUtils.setCarLogo(carLogo2, list.get(1).getSaddle().getSaddle());
			}
		}
		if(list.size()>2 && list.get(2) != null){
			info3Layout.setVisibility(View.VISIBLE);
			setNickText(nickView3,list.get(2));
			DataUtils.setNickMaxWidth(nickView3, 0);
			headImage3.loadImage(list.get(2).getImageFileId(), false,
	                100f, tag);
			info3Layout.setTag(list.get(2));
			chatButton3.setTag(list.get(2));
			signView3.setText(list.get(2).getSignature() + " ");
	    	DataUtils.setVip(list.get(2).getViplevel(), vipIcon3, false);
	        DataUtils.setHeadVerification(list.get(2).getVauthed(), verifiedIcon3);
	        DataUtils.setStarMiniImg(list.get(2).getFamouslevel(),famousIcon3);
	       
	        if (NumberParseUtil.parseIntOrDefault(list.get(2).shen, 0) <= 0) {
	        	sexIcon3.setVisibility(View.VISIBLE);
	        	 DataUtils.setSex(list.get(2).getSex(), sexIcon3);
	        }
	        DataUtils.setShenLevelorBG(mActivity, goddessIcon3,goddessLevelView3, list.get(2).getSex(), list.get(2).shen);
		    if(list.get(2).getSaddle() != null){
	        	CarLogoUtils.setCarLogo(carLogo3, list.get(2).getSaddle().getSaddle());
			}
		}
		if(list.size()>3 && list.get(3) != null){
			info4Layout.setVisibility(View.VISIBLE);
			setNickText(nickView4,list.get(3));
			DataUtils.setNickMaxWidth(nickView4, 0);
			headImage4.loadImage(list.get(3).getImageFileId(), false,
	                100f, tag);
			info4Layout.setTag(list.get(3));
			chatButton4.setTag(list.get(3));
			signView4.setText(list.get(3).getSignature() + " ");
	    	DataUtils.setVip(list.get(3).getViplevel(), vipIcon4, false);
	        DataUtils.setHeadVerification(list.get(3).getVauthed(), verifiedIcon4);
	        DataUtils.setStarMiniImg(list.get(3).getFamouslevel(),famousIcon4);
	       
	        if (NumberParseUtil.parseIntOrDefault(list.get(3).shen, 0) <= 0) {
	        	sexIcon4.setVisibility(View.VISIBLE);
	        	 DataUtils.setSex(list.get(3).getSex(), sexIcon4);
	        }
	        DataUtils.setShenLevelorBG(mActivity, goddessIcon4,goddessLevelView4, list.get(3).getSex(), list.get(3).shen);
	        if(list.get(3).getSaddle() != null){
	        	CarLogoUtils.setCarLogo(carLogo4, list.get(3).getSaddle().getSaddle());
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	    
    /**
     * Builds one page per ad and shows the pager. With no ads, null or empty, the whole top ads
     * area is hidden instead. The adapter is created once and then reused, which works because
     * adViews stays the same list object.
     */
    public void updateAdBanner(){
    	if(adInfos != null && !adInfos.isEmpty()){
        	adViews.clear();
    		for (int i = 0; i < adInfos.size(); i++) {
    	        View view = layoutInflater.inflate(R.layout.viewpager_item, null);
    	        adViews.add(view);
    	    }
    		if(adPagerAdapter == null){
    			adPagerAdapter = new AdPagerAdapter(adViews);
    		}
    		adViewPager.setAdapter(adPagerAdapter);
    		// One indicator dot per page, for example three dots for three ads.
    		adIndicator.setDotCount(adViews.size());
    		adViewPager.setOnPageChangeListener(adPageChangeListener);
			// Auto scroll runs only with two or more pages, so a single ad stays still.
			if(adViews != null && adViews.size() > 1){
				startAdAutoScroll();
			}else{
				stopAdAutoScroll();
			}
	    	// Called after adPageChangeListener was set, so MyOnPageChangeListener is the listener
	    	// left in place.
	    	bindAdPageListener();
    	}else{
    		topAdsLayout.setVisibility(View.GONE);
    	}
    }
    /**
     * Tells the mall adapter that malls changed, then auto-scrolls only when there are more than
     * two goods, which means more than one page of two. For example, 3 goods make 2 pages and
     * scroll, while 2 goods make 1 page and stay still. The point layout is shown when there are
     * goods and hidden when there are none.
     */
    public void updateMallPager(){
    	if(malls != null && !malls.isEmpty()){
    		mallPagerAdapter.notifyDataSetChanged();

			if(malls != null && malls.size() > 2){
				startMallAutoScroll();
			}else{
				stopMallAutoScroll();
			}
    		showView(pointLayout);
    	}else{
    		hideView(pointLayout);
    	}

    }
	/**
	 * Shows the broadcast sender as nick followed by a colon and renders the content as
	 * single-line HTML. A null or empty nick keeps the previous sender text, and an empty content
	 * keeps the previous message.
	 */
	public void setBroadcastText(String systemNick,String notifyTxt) {
		if (!TextUtils.isEmpty(systemNick)) {
			nickView.setText(systemNick + ":");
		}
		if (!TextUtils.isEmpty(notifyTxt)) {
			String color = "normal_color";
			// Takes the colour value between color=' and the first '>. For <font
			// color='#ff9a17'>hi</font>, start is 6, the value begins at 13 and '> sits at 20,
			// giving #ff9a17. Without a colour attribute the name normal_color is kept, which
			// getWeddingColorRes maps to the normal colour.
			if (notifyTxt.indexOf("color='") != -1) {
				int start = notifyTxt.indexOf("color='");
				int end = notifyTxt.indexOf("'>");
				if((start + 7) < end){
					color = notifyTxt.substring(start + 7,end);
				}else{
					start = notifyTxt.indexOf("color=\"");
					end = notifyTxt.indexOf("\">");
					if((start + 7) < end){
						color = notifyTxt.substring(start + 7,end);
					}
				}
			}
			int colorRes = getWeddingColorRes(color);
			messageView.setTextColor(mActivity.getResources().getColor(colorRes));
			// Clears the old text before the new markup is parsed and set.
			messageView.setText("");
			String content = fixHtmlEntities(notifyTxt);
			messageView.setText(Html.fromHtml(content, imageGetter, null));
			messageView.setSingleLine(true);
			// LinkMovementMethod lets the clickable spans receive taps inside the single-line
			// view.
			messageView.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = messageView.getText();
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) messageView.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				ImageSpan[] isps = sp.getSpans(0, end, ImageSpan.class);
				// The copy has all spans cleared. Only the links, rewrapped as VcardLinkSpan, and
				// the images are put back at their original ranges. Colour or style spans from the
				// markup are dropped, so the text colour set on the whole view above is what
				// shows.
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.clearSpans();// should clear old spans
				for (URLSpan url : urls) {
					VcardLinkSpan mURLSpan = new VcardLinkSpan(url.getURL());
					style.setSpan(mURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				for (ImageSpan url : isps) {
					style.setSpan(url, sp.getSpanStart(url), sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				messageView.setText(style);
			}
		}
	}

    /**
     * Shows a list dialog about the tapped user. The item array depends on sex: exactly male picks
     * the man array, and any other value, null included, picks the femal one. Item 0 opens the
     * user's info page and item 1 closes the dialog; other items do nothing here.
     */
    private void showAtPeopleDialog(final BaseActivity act,final User user) {
        int dialogStringId = com.elvavan.cnmeach.R.array.wedding_at_people_man;
        if ("male".equals(user.getSex())) {
            dialogStringId = com.elvavan.cnmeach.R.array.wedding_at_people_man;
        } else {
            dialogStringId = com.elvavan.cnmeach.R.array.wedding_at_people_femal;
        }
        String[] strings = mActivity.getResources().getStringArray(dialogStringId);
        dialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(act, false, strings);
        dialogCreator.setItemClickListener(new AlertDialogCreator.ItemClickListener() {

            @Override
            public void itemClick(int position) {
                switch (position) {
                case 0:
                	openFriendInfo(user, act);
                    break;
                case 1:
                	dialogCreator.dismiss();
                    break;
                }
            }
        });
        dialogCreator.showDialog();
    }

    /*点击用户,进入资料页*/
    private void openFriendInfo(User user, BaseActivity act) {
		if (user != null){
    	Intent mIntent = new Intent(act, NewFriendInfo.class);
    	mIntent.putExtra("user", user);
    	act.startMyActivity(mIntent);
		}
    }


    /**
     * Adds the missing ';' after bare "&lt" and "&gt" so Html.fromHtml reads them as entities. An
     * input that already has "&lt;" becomes "&lt;;", which leaves a stray ';' in the shown text.
     */
    private String fixHtmlEntities(String content) {
        if (content.contains("&lt")) {
            content = content.replaceAll("&lt", "&lt;");
        }
        if (content.contains("&gt")) {
            content = content.replaceAll("&gt", "&gt;");
        }
        return content;
    }


    private class VcardLinkSpan extends ClickableSpan {
        private String url;

        VcardLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (!StringUtil.isEmpty(url)) {
                // The dialog is shown on whichever activity ActivityManager reports as current,
                // which may differ from mActivity.
                BaseActivity activity = ActivityManager.getActivityManager().getCurrentActivity();
                if (url.startsWith("app://") && url.contains("app://vcard")) {
                    int jidStart = url.indexOf("=");
                    int jidEnd = url.indexOf("&");
                    int nickStart = url.indexOf("usernick=") + "usernick=".length();
                    int nickEnd = url.lastIndexOf("&");
                    int sexStart = url.lastIndexOf("=") + 1;
                    if (jidStart < url.length()) {
                        String jid = url.substring(jidStart + 1, jidEnd);
                        String sex = url.substring(sexStart);
                        String nick = url.substring(nickStart, nickEnd);
                        User vcard = new User();
                        // The @mk suffix gives the jid the form compared against App.myVcard
                        // below, so tapping one's own name opens nothing.
                        vcard.setJid(jid + "@mk");
                        vcard.setSex(sex);
                        vcard.setNick(nick);
                        if (vcard != null && !vcard.getJid().equals(App.myVcard.getJid())) {
                            showAtPeopleDialog(activity, vcard);
                        }
                    }
                }
            }
        }
    }
    
  
    /**
     * Maps the colour taken from the broadcast markup to a colour resource, ignoring case. #FF9A17
     * gives wedding_husband_color, #ae00ff gives wedding_wife_color, and anything else, empty
     * included, gives wedding_normal_color.
     */
    private int getWeddingColorRes(String color) {
        int weddingColorRes = com.elvavan.cnmeach.R.color.wedding_normal_color;
        if (!StringUtil.isEmpty(color)) {
            if (color.equalsIgnoreCase("#ff9a17")) {
            	weddingColorRes = com.elvavan.cnmeach.R.color.wedding_husband_color;
            } else if (color.equalsIgnoreCase("#ae00ff")) {
            	weddingColorRes = com.elvavan.cnmeach.R.color.wedding_wife_color;
            }
        }
        return weddingColorRes;
    }


	@Override
	public void destroy() {
		
	}


	@Override
	public String getFragmentTag() {
		return null;
	}


	@Override
	public void onUpdateRequest() {
		
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A pull to refresh re-runs the delayed home data request; the list's completion is signalled
	 * later in updateXmppEvent.
	 */
	@Override
	public void onRefresh() {
		super.onRefresh();
		loadDelayedData();
	}
	

    /**
     * Reuses the date record already tracked for the user's jid, or creates one and registers it
     * with BallRecordManager. It then opens ChatMain with that record under the extra info.
     */
    private void openChatWithUser(User user) {
        // A null result here leads to a new record built from the user by createDateRecord.
        DateRecords dateRecords = App.getDatingRecordFromTaskList(user.getJid());
        if (null == dateRecords) {
            dateRecords = createDateRecord(user);
            BallRecordManager.getInstance().addRecord(dateRecords);
        }
        if (null != dateRecords) {
            int count = App.myActivities.size();
            if (count > 1) {
                BaseActivity lastActivity = App.myActivities.get(count - 2);
                if (lastActivity != null && lastActivity.name.equals("ChatMain")) {
                }
            }
            ChatMain.isClearAllBmCache = false;
            Intent intent = new Intent(mActivity, ChatMain.class);
            // CLEAR_TOP finishes any activities above an existing ChatMain in the task, so the
            // chat screen is not stacked a second time.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("info", dateRecords);
            startMyActivity(intent);
        } else {
            String undisturbedstatus = user.getUndisturbedstatus();
            String isFriend = user.getIsfriend();
            if (isFriend != null && isFriend.equals("true")) {
                if (App.isSendDataEnable()) {
                    TalreraService.handlerUIEnterChatRoomRequestWithJid(user.getJid());
                    return;
                } else {
                    return;
                }
            }
            if (undisturbedstatus != null) {
                if (undisturbedstatus.equals("2")) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_dating_user_notdating));
                    return;
                }
                if (undisturbedstatus.equals("1")) {
                    ToastUtil2.getInstance().showCenterToast(getString(R.string.string_dating_user_notdating));
                    return;
                }
            }
        }
    }
    
    /**
     * New record for a first chat: the scene is a random digit from 0 to 3 stored as text, the
     * create type is 0, and the date time is the current epoch milliseconds.
     */
    private DateRecords createDateRecord(User user) {
        DateRecords records = new DateRecords();
        records.setScene("" + new Random().nextInt(4));
        records.setCreateType(0);
        records.setJid(user.getJid());
        records.setNick(user.getNick());
        records.setDateTime(System.currentTimeMillis());
        return records;
    }
    
    /**
     * Opens the info page for another user by passing a new User that carries only the jid, so
     * that page gets nothing else from this screen. Tapping one's own slot, or a slot with an
     * empty jid, shows a toast instead.
     */
    private void openUserInfo(User user) {
        if(!user.getJid().equals(App.myVcard.getJid()) && !TextUtils.isEmpty(user.getJid())){
	        Intent intent = new Intent();
	        User menuVcard = new User();
	        menuVcard.setJid(user.getJid());
	        intent.setClass(mActivity, NewFriendInfo.class);
	        intent.putExtra("user", menuVcard);
	        startMyActivity(intent);
        }else{
            ToastUtil2.getInstance().showBottomToast(
            		getString(R.string.string_recharg_erro_msg19));
        }
    }
    /**
     * A VIP level above 1 colours the nick red and anything else black; level 1 gives black and
     * level 2 red. The colour is set on every call, so a rebound view does not keep the old one.
     */
    private void setNickText(TextView nickView, User user) {
        String nick = user.getNick();
        nickView.setText(nick);
        if (user.getViplevel() > 1) {
        	nickView.setTextColor(Color.RED);
        } else {
        	nickView.setTextColor(Color.BLACK);
        }
    }
    
    
    /**
     * The page count comes from the list passed in, while instantiateItem reads the fragment's
     * adViews and adInfos at the same position. This works because updateAdBanner passes adViews
     * itself and builds one view per ad.
     */
    class AdPagerAdapter extends PagerAdapter {
        private List<View> views;

        public AdPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        	container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = adViews.get(position);
        	NetworkedCacheableImageView imageView = (NetworkedCacheableImageView) v.findViewById(R.id.image);
        	AdInfo adInfo = (AdInfo)	adInfos.get(position);
        	// The ad image id is passed through App.getBareFileId before loading. The AdInfo is
        	// then set on the page as tag for adClickListener.
        	imageView.loadImage(App.getBareFileId(adInfo.getImageId()), false,
                    1f, tag);
        	v.setTag(adInfo);
        	v.setOnClickListener(adClickListener);
            // isViewFromObject compares by identity, so the view itself is the key object returned
            // to the pager.
            container.addView(v, 0);
            return v;
        }
    }
    
    /**
     * Opens the tapped ad's link in WebViewActivity, with the ad title as page title.
     */
    private View.OnClickListener adClickListener = new View.OnClickListener() {
        public void onClick(View v) {
        	final AdInfo adInfo = (AdInfo) v.getTag();
        	WebPageConfig config = new WebPageConfig();
        	config.setTitle(adInfo.getTitle());
        	config.setUrl(adInfo.getLinkUrl());
        	Intent intent = new Intent(mActivity, WebViewActivity.class);
        	intent.putExtra("config", config);
        	startMyActivity(intent);
        }
    };


    /**
     * Shows two goods per page, so getCount is the number of goods divided by two and rounded up.
     */
    class MallPagerAdapter extends PagerAdapter {
        public MallPagerAdapter() {}

        @Override
        public int getCount() {
        	// For example, 5 goods give (5 + 1) / 2 = 3 pages and 4 goods give 4 / 2 = 2; a null
        	// or empty list gives 0.
        	int count = 0;
        	if(malls != null && !malls.isEmpty()){
            	int size = malls.size();
            	if(size % 2 != 0){
            		count = (size + 1) /2;
            	}else{
            		count = size/2 ;
            	}
        	}
        	return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A fresh page is inflated on every call. In the handled positions, slot one shows
            // good 2 × position and slot two shows the good after it.
            View v = LayoutInflater.from(mActivity).inflate(R.layout.malls_pager_item, null);
        	NetworkedCacheableImageView imageView1 = (NetworkedCacheableImageView) v.findViewById(R.id.iv_commodity1);
        	TextView nameText1 = (TextView) v.findViewById(R.id.tv_name1);
        	TextView pointsText1 = (TextView) v.findViewById(R.id.tv_points1);
        	
        	NetworkedCacheableImageView imageView2 = (NetworkedCacheableImageView) v.findViewById(R.id.iv_commodity2);
        	TextView nameText2 = (TextView) v.findViewById(R.id.tv_name2);
        	TextView pointsText2 = (TextView) v.findViewById(R.id.tv_points2);
        	PointsGood pointsGood;
        	switch(position){
        	case 0:{
        		pointsGood = (PointsGood)	malls.get(0);
        		if(pointsGood!= null){
                	imageView1.setUseNormalUrl(true);
                	imageView1.loadImage(pointsGood.getGift_picurl(), false,
                            1f, tag);
                	imageView1.setTag(pointsGood);
                	nameText1.setText(pointsGood.gift_name);
                	// The points line is the number followed by the string_voice_score text.
                	pointsText1.setText(pointsGood.getGift_points() + getResources().getString(R.string.string_voice_score));
                	imageView1.setOnClickListener(mallClickListener);
        		}
        		// an odd number of goods leaves the second slot of the last page empty
        		pointsGood = malls.size() > 1 ? (PointsGood) malls.get(1) : null;
        		if(pointsGood!= null){
                	imageView2.setUseNormalUrl(true);
                	imageView2.loadImage(pointsGood.getGift_picurl(), false,
                            1f, tag);
                	imageView2.setTag(pointsGood);
                	nameText2.setText(pointsGood.gift_name);
                	pointsText2.setText(pointsGood.getGift_points() + getResources().getString(R.string.string_voice_score));
                	imageView2.setOnClickListener(mallClickListener);
        		}
        		break;
        	}
        	case 1:{
        		// Position 1 exists only with at least three goods, so index 2 is present. Index 3
        		// is checked against the size because a three-good list has no fourth.
        		pointsGood = (PointsGood)	malls.get(2);
        		if(pointsGood!= null){
                	imageView1.setUseNormalUrl(true);
                	imageView1.loadImage(pointsGood.getGift_picurl(), false,
                            1f, tag);
                	imageView1.setTag(pointsGood);
                	nameText1.setText(pointsGood.gift_name);
                	pointsText1.setText(pointsGood.getGift_points() + getResources().getString(R.string.string_voice_score));
                	imageView1.setOnClickListener(mallClickListener);
        		}
        		pointsGood = malls.size() > 3 ? (PointsGood) malls.get(3) : null;
        		if(pointsGood!= null){
                	imageView2.setUseNormalUrl(true);
                	imageView2.loadImage(pointsGood.getGift_picurl(), false,
                            1f, tag);
                	imageView2.setTag(pointsGood);
                	nameText2.setText(pointsGood.gift_name);
                	pointsText2.setText(pointsGood.getGift_points() + getResources().getString(R.string.string_voice_score));
                	imageView2.setOnClickListener(mallClickListener);
        		}
        		break;
        	}
        	default:
        		break;
        	}
        	
            container.addView(v, 0);
            return v;
        }
    }
    
    /**
     * Reads the PointsGood tagged on the tapped image and opens its link in WebViewActivity,
     * titled with the gift name.
     */
    private View.OnClickListener mallClickListener = new View.OnClickListener() {
        public void onClick(View v) {
        	final PointsGood pointsGood = (PointsGood) v.getTag();
        	WebPageConfig config = new WebPageConfig();
        	config.setTitle(pointsGood.getGift_name());
        	config.setUrl(pointsGood.getLinkUrl());
        	Intent intent = new Intent(mActivity, WebViewActivity.class);
        	intent.putExtra("config", config);
        	startMyActivity(intent);
        }
    };
    
    
    /**
     * No-op listener; updateAdBanner sets it and bindAdPageListener then replaces it.
     */
    private ViewPager.OnPageChangeListener adPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
    	}
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
