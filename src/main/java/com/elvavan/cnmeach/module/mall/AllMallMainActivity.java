/*
 * Runs the in-app mall screen, with a gift view and a prop view switched by two title tabs. The
 * prop view holds a ViewPager of three pages: the props mall, the user's own props, and a package
 * page supplied by MyPackageProxy. Gift and prop lists are read from App.dbUtil inside AsyncTasks
 * and then copied into adapter-backed lists on the UI thread. Requests to the server go out as
 * broadcasts, and replies come back through mallReceiver, EventBus (registered only between
 * onResume and onPause) and the base activity's handle* hooks. The static instance is set in
 * onCreate and cleared when the screen finishes.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.ImageWorkerManager;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.alutils.color.ColorUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationListenerAdapter;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.NewPropItem;
import com.elvavan.cnmeach.common.view.gift.GiftCategoryItem;
import com.elvavan.cnmeach.common.view.gift.GiftItemView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;
import com.elvavan.cnmeach.module.backpack.MyPackageProxy;
import com.elvavan.cnmeach.module.gift.GiftCategoryAdapter;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.throwball.NewThrowBallIndexActivity1;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.Prop;
import net.dalrira.Props;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.CheckIsBuy;

/**
 * Serves as the callback target for the gift adapter (send and buy-to-package), the image worker,
 * the popup helper and the base dialog's show/dismiss notifications, so each of these routes back
 * into this activity.
 */
public class AllMallMainActivity extends TitleBarActivity implements GiftPopWindow.SendGiftCallback,
    GiftItemView.BuyGiftCallback, ImageWorkerManager.WorkerCallback, PopupHelper.PopupClosedListener,
    BaseActivity.DismissListener {
  /**
   * Set in onCreate and cleared in finish and myNoTranstionFinish; handleGiveGiftResult uses it to
   * finish the running mall screen.
   */
  public static AllMallMainActivity instance = null;

  /**
   * Read from the "close" extra; when true, a successful gift give finishes this screen and any
   * open NewFriendInfo instead of showing progress.
   */
  private boolean closeOnFinish = false;

  private boolean showMenu = true;

  /**
   * Read from the "isThrowBall" extra and handed to the gift adapter through setForLoveBall.
   */
  private boolean throwBallMode = false;
  /**
   * The list the gift adapter displays; reloads clear it and addAll into it so the adapter keeps
   * the same list object.
   */
  private ArrayList<Gifts> gifts = new ArrayList<Gifts>();
  /**
   * Filled on the background thread by LoadCategoriesTask and moved into gifts by
   * onCategoriesLoaded, which then sets it to null; it must be assigned again before
   * onCategoriesLoaded runs a second time.
   */
  private ArrayList<Gifts> pendingGifts = new ArrayList<Gifts>();
  /**
   * Shared by reference with CategoryGridAdapter; setupCategoryGrid inserts an "all gifts" entry
   * at index 0.
   */
  ArrayList<GiftCategory> categories = new ArrayList<GiftCategory>();
  /**
   * Ensures the delayed first data load is posted at most once.
   */
  private boolean initPosted = false;
  /**
   * Replaced, not filled, by loadOrderedGifts with the list the database call returns.
   */
  private ArrayList<Gifts> currentGifts = new ArrayList<Gifts>();
  /**
   * Request code under which onActivityResult passes the result to handleGiveGiftResult.
   */
  private final int giftRequestCode = 100;

  RelativeLayout propsMallView;
  private RelativeLayout propsMallContent;
  private LinearLayout propsDataLayout;
  private LinearLayout noPropsMallTips;

  RelativeLayout myPropsView;
  private RelativeLayout myPropsContent;
  private ListView myPropsList;
  private LinearLayout noMyPropsTips;
  private ProgressBar myPropsProgress;

  private RelativeLayout myPackageView;

  private LayoutInflater inflater;
  private ViewPager viewPager;
  /**
   * Page order must match propsMallPage (0), myPropsPage (1) and packagePage (2); initTitleBar
   * adds the views in that order.
   */
  private List<View> pageViews = new ArrayList<View>();
  private PropsMallMainViewAdapter pageAdapter = null;

  private IntentFilter intentFilter = new IntentFilter();

  private Bitmap cachedBitmap = null;
  private ArrayList<Props> propsList = new ArrayList<Props>();
  ArrayList<PropsMallTypeItemGridAdapter> typeAdapters = new ArrayList<PropsMallTypeItemGridAdapter>();
  /**
   * Shared by reference with myPropsAdapter, so once it is filled refreshMyPropsView only needs
   * notifyDataSetChanged.
   */
  ArrayList<Prop> myPropList = new ArrayList<Prop>();
  PropsMallTypeItemGridAdapter myPropsAdapter = null;

  /**
   * Cleared when a my-props load starts and set by refreshMyPropsView.
   */
  private boolean myPropsLoaded = false;

  /**
   * Indices of the pager pages; setCurrentPage, loadTabData and updateTabColors compare pageIndex
   * against them.
   */
  int propsMallPage = 0;
  int myPropsPage = 1;
  int packagePage = 2;

  /**
   * Stays -1 until setCurrentPage runs during initTitleBar.
   */
  int pageIndex = -1;

  LinearLayout contentLayout;
  /**
   * Placed in arg2 of the delayed refresh message so loadHandler can tell which page queued it.
   */
  int propsMessageArg = 1;
  int myPropsMessageArg = 2;

  /**
   * what value of the delayed refresh message; refreshDelay is in milliseconds, so 5 * 1000 gives
   * 5 seconds.
   */
  int refreshWhat = 12345;
  private int refreshDelay = 5 * 1000;

  /**
   * Passed as the "bagid" extra when the send-gift user chooser is opened.
   */
  String bagId;

  private TextView propsMallText;
  private TextView myPropsText;
  private ImageView propsMallLine;
  private ImageView myPropsLine;
  private ImageView myPackageLine;
  private TextView myPackageText;
  int pendingPage = 0;
  protected boolean canSlideFinish = false;
  private boolean fromUserCenter = false;
  private int initialPage = 0;
  private boolean propsLoaded = false;
  private MyPackageProxy packageProxy;
  /**
   * Kept in step by onShow and onDismiss; refreshDialogState branches on it.
   */
  private boolean dialogShowing = false;
  View myBalanceLayout;
  private RelativeLayout titleGift;
  private ImageView giftTitleChoiceImage;
  private AutoBgButton squareButton;
  private TextView titleDaoju;
  private TextView titleGiftText;

  View topLayout;
  private BitmapDrawable bitmapDrawable;
  private ListView giftCategoryList;
  private ImageView backImage;
  private View.OnClickListener tabClickListener = new AllMallMainTabListener(this);
  private ImageView messageHintImage;
  private AdapterView.OnItemClickListener categoryClickListener = new GiftCategoryClickListener(this);
  private GridView categoryGridView;
  private CategoryGridAdapter categoryGridAdapter;

  /**
   * Values of tabMode; updateTitleTabs switches on them, and any other value changes nothing.
   */
  private final int tabGift = 11;
  private final int tabProp = 22;

  /**
   * Starts at tabGift, but onCreate switches it to tabProp once the title bar is built.
   */
  int tabMode = tabGift;
  private Animation giftTitleUpAnim;
  private Animation giftBottomUpAnim;

  private Animation giftTitleDownAnim;
  private Animation giftBottomDownAnim;
  private TextView categoryNameText;
  /**
   * The selected gift category id; null or empty means no category filter.
   */
  String categoryId;
  private GiftCategoryAdapter giftCategoryAdapter;

  /**
   * Sort modes for the gift list; setSortMode compares against sortMode to decide whether to
   * reload.
   */
  private final int hotOrder = 0;
  private final int sellOrder = 1;
  private final int priceUpOrder = 2;
  private final int priceDownOrder = 3;

  private int sortMode = hotOrder;
  /**
   * Direction of the next price sort; each price press flips it, and hot or sell presses reset it
   * to true.
   */
  boolean priceAscending = true;
  /**
   * Colours for the sort tab labels, in "#rrggbb" form.
   */
  private final String selectedColor = "#fffc0a";
  private final String normalColor = "#b07638";
  /**
   * Money type codes; showSendGiftFailDialog treats yuanbaoCode as a yuanbao shortfall and
   * anything else as gold.
   */
  private final int yuanbaoCode = 602;
  private final int goldCode = 601;

  private final int codeExtra1 = 608;
  private final int codeExtra2 = 611;
  private final int codeExtra3 = 612;

  Prop selectedProp;
  User targetUser;
  /**
   * Both stay -1 until updated, and updateBalances prints them as they are.
   */
  long goldBalance = -1;
  long yinbiBalance = -1;
  /**
   * Price of the last gift the user tried to buy, kept as a string; the getGoiddifference
   * overloads parse it.
   */
  private String priceValue = "0";
  private BroadcastReceiver mallReceiver = new MallEventReceiver(this);
  Handler loadHandler = new LoadMessageHandler(this);
  private NewPropItem.OnPropClickListener myPropClickListener = new PropItemSelectListener(this);
  Handler propMessageHandler = new PropMessageHandler(this);
  private float touchDownX = 0;
  private float touchDownY = 0;
  /**
   * Attached in initAnimations to the bottom-down and title-up animations only.
   */
  private AnimationListenerAdapter giftBottomDownListener = new HideBkOnAnimationEnd(this);
  private AnimationListenerAdapter giftTitleUpListener = new HideBlOnAnimationEnd(this);
  /**
   * An empty order key means hot order in loadOrderedGifts, queryGifts and updateOrderColors.
   */
  private final String emptyOrder = "";

  private final String orderSell = "ORDER_BY_SELL";
  private final String orderPriceUp = "ORDER_BY_PRICE_UP";
  private final String orderPriceDown = "ORDER_BY_PRICE_DOWN";
  private final String orderPrice = "ORDER_BY_PRICE";

  String currentOrder = emptyOrder;
  /** Subscription count from the last my-props reply, passed to the prop detail screen. */
  int propSubscribeCount;

  /** Closes the category grid, which lives in the title-bar notice area. */
  void hideCategoryList() {
    hideNotice(true, false);
  }

  /** Hides the soft keyboard when the category list is touched. */
  void hideKeyboard() {
    // With no focused view there is no window token to hide the keyboard from, so nothing is done.
    if (getCurrentFocus() != null) {
      App.imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The proxy must exist before initTitleBar, which adds packageProxy.getContentView() as the
    // third pager page.
    packageProxy = new MyPackageProxy(this);
    packageProxy.onCreate(null);
    App.registerActivity(this, "AllMallMainActivity");
    addContentLayout(R.layout.all_mall_main);
    fromUserCenter = getIntent().getBooleanExtra("isFromUserCenter", false);
    // Integer page index from the "isShowMyProps" extra, default 0 (props mall); it must be read
    // before initTitleBar calls setCurrentPage with it.
    initialPage = getIntent().getIntExtra("isShowMyProps", 0);
    instance = this;
    readIntentExtras();
    // Also looks up topLayout and myBalanceLayout, so it has to run after addContentLayout has
    // inflated the layout.
    initAnimations();
    loadBitmapDrawable();
    initTitleBar();
    initLoading();
    // initTitleBar has already drawn the tabs with the default tabGift; this switch and the repeat
    // of updateTitleTabs leave the prop view showing.
    tabMode = tabProp;
    updateTitleTabs();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Asks again for the recharge package list each time the screen comes to the front.
    sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
    viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    // Unregistering first guarantees a single registration whatever a previous pause left, so
    // onEventMainThread receives each event once and only while resumed.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    EventBus.getDefault().register(this);
  }

  public void onTimeout() {

  }

  @Override
  protected void onPause() {
    super.onPause();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    packageProxy.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Frees cached bitmaps tagged with this screen's tag; onDestroy repeats this with the flag set
    // to true.
    App.getApplication(this).getBitmapCache().recycleByTag(false, "AllMallMainActivity");
  }

  @Override
  public void finish() {
    super.finish();
    instance = null;
    App.unregisterActivity(this);
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
    // and both finish paths unregister, so the second attempt is caught here.
    try {
      unregisterReceiver(mallReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void myNoTranstionFinish() {
    super.myNoTranstionFinish();
    instance = null;
    App.unregisterActivity(this);
    try {
      unregisterReceiver(mallReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Forwards the lifecycle to the package page, as onCreate and onStart do.
    packageProxy.onDestroy();
    destroyBitmapDrawable();
    if (giftCategoryAdapter != null) {
      giftCategoryAdapter.clear();
      giftCategoryAdapter = null;
    }
    destroyBitmapDrawable();
    App.getApplication(this).getBitmapCache().recycleByTag(true, "AllMallMainActivity");
  }

  private void readIntentExtras() {
    final Intent intent = getIntent();
    // The "user" extra may be absent, leaving targetUser null.
    targetUser = (User) intent.getSerializableExtra("user");
    closeOnFinish = intent.getBooleanExtra("close", false);
    showMenu = intent.getBooleanExtra("showMenu", true);
    throwBallMode = intent.getBooleanExtra("isThrowBall", false);
  }

  /**
   * Builds the custom title bar, wires its buttons, then builds the three pager pages and selects
   * initialPage; tab views of all three pages must be found before setCurrentPage, because
   * updateTabColors touches them all.
   */
  private void initTitleBar() {
    setSlidConfig(SligConfig.NON);
    hideRightButton(true);
    View titleView = App.layoutinflater.inflate(R.layout.all_shop_cutom_title, null);
    backImage = (ImageView) titleView.findViewById(R.id.view_back);
    this.setViewOnclickListener(backImage, new BackClickListener(this));

    titleDaoju = (TextView) titleView.findViewById(R.id.title_daoju);
    this.setViewOnclickListener(titleDaoju, new CategoryTwoClickListener(this));

    titleGift = (RelativeLayout) titleView.findViewById(R.id.title_gift);
    this.setViewOnclickListener(titleGift, new CategoryOneClickListener(this));

    squareButton = (AutoBgButton) titleView.findViewById(R.id.square_button);
    this.setViewOnclickListener(squareButton, new OpenBuyDetailsClickListener(this));

    giftTitleChoiceImage = (ImageView) titleView.findViewById(R.id.gift_title_chooice_img);
    this.setViewOnclickListener(giftTitleChoiceImage, new ShowAllTabClickListener(this));

    titleGiftText = (TextView) titleView.findViewById(R.id.title_gift_txt);

    addCustomTitleBarView(titleView);

    // Used later by handleShowNewMessageAnimation to animate the new-message hint.
    messageHintImage = (ImageView) AllMallMainActivity.this.findViewById(R.id.iv_message_hint);
    giftCategoryList = (ListView) findViewById(R.id.list_gift_category);
    giftCategoryList.setCacheColorHint(Color.TRANSPARENT);
    giftCategoryList.setOnItemClickListener(categoryClickListener);
    giftCategoryList.setVisibility(View.VISIBLE);
    giftCategoryList.setOnTouchListener(new HideKeyboardTouchListener(this));
    setupScrollListener();
    setupRechargeListener();
    titleView.getViewTreeObserver().addOnGlobalLayoutListener(new EmptyLayoutListener(this));

    inflater = LayoutInflater.from(this);
    contentLayout = (LinearLayout) findViewById(R.id.content_layout);

    propsMallView = (RelativeLayout) findViewById(R.id.props_mall_view);
    propsMallLine = (ImageView) findViewById(R.id.props_mall_line_iv);
    propsMallText = (TextView) findViewById(R.id.props_mall_tv);
    propsMallView.setOnClickListener(tabClickListener);

    myPropsView = (RelativeLayout) findViewById(R.id.my_props_view);
    myPropsLine = (ImageView) findViewById(R.id.my_props_line_iv);
    myPropsText = (TextView) findViewById(R.id.my_props_tv);
    myPropsView.setOnClickListener(tabClickListener);

    viewPager = (ViewPager) findViewById(R.id.vPager);
    // Pages are added in index order: props mall, my props, then the package page from the proxy.
    View propsMallInPager = createPropsMallView();
    pageViews.add(propsMallInPager);
    View myPropsInPager = createMyPropsView();
    pageViews.add(myPropsInPager);

    myPackageView = (RelativeLayout) findViewById(R.id.my_package_view);
    myPackageView.setOnClickListener(tabClickListener);
    myPackageLine = (ImageView) findViewById(R.id.my_package_line_iv);
    myPackageText = (TextView) findViewById(R.id.my_package_tv);
    View myPackageInPager = packageProxy.getContentView();
    pageViews.add(myPackageInPager);

    pageAdapter = new PropsMallMainViewAdapter(pageViews);
    viewPager.setAdapter(pageAdapter);

    // Also triggers the data load for the starting page through loadTabData.
    setCurrentPage(initialPage);
    updateTitleTabs();

  }

  private View createPropsMallView() {
    // Inflated without a parent; prop rows are appended to propsDataLayout later by
    // refreshPropsMallItemView.
    View view = inflater.inflate(R.layout.props_mall_view_content, null);
    propsMallContent = (RelativeLayout) view.findViewById(R.id.props_mall_view_content);
    propsDataLayout = (LinearLayout) view.findViewById(R.id.props_mail_data_content_view);
    noPropsMallTips = (LinearLayout) view.findViewById(R.id.no_props_mall_tips);
    return view;
  }

  private View createMyPropsView() {
    View myPropsContentView = inflater.inflate(R.layout.props_my_prop_view_content, null);

    myPropsList = (ListView) myPropsContentView.findViewById(R.id.my_props_my_prop_gridview);
    myPropsContent = (RelativeLayout) myPropsContentView.findViewById(R.id.props_my_prop_content);
    noMyPropsTips = (LinearLayout) myPropsContentView.findViewById(R.id.no_my_props_tips);
    myPropsProgress = (ProgressBar) myPropsContentView.findViewById(R.id.my_props_progressBar);

    setAbsListViewOnScrollListener(myPropsList);

    return myPropsContentView;
  }

  /**
   * Records the page before moving the pager so that updateTabColors and loadTabData both act on
   * the new page; a null pager is tolerated and only the colours and data change.
   */
  void setCurrentPage(int page) {

    pageIndex = page;
    if (viewPager != null) {
      viewPager.setCurrentItem(page);
    }
    updateTabColors();
    loadTabData();
  }

  /**
   * Each call starts a new task; the package page (index 2) loads nothing here because the proxy
   * manages it.
   */
  void loadTabData() {
    if (pageIndex == propsMallPage) {
      try {
        new LoadPropsTask().execute();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (pageIndex == myPropsPage) {
      new LoadMyPropsTask().execute();
    }
  }



  private void requestMyProps() {
    // When App.isSendDataEnable() is false no request goes out and no progress is shown; the
    // receiver registered in registerMallReceiver listens for NOTIFY_UI_GET_MY_PROPS_LIST.
    if(App.isSendDataEnable()){
      showLoadingProgress();
      Intent intent = new Intent();
      intent.setAction(Events.ACTION_REQUEST_GET_MY_PROPS_LIST);
      sendBroadcast(intent);
    }
  }


  /**
   * Returns a new list without the groups of type "HOMEPAGE" or "BUBBLE"; for example, groups
   * typed "HOMEPAGE", "BUBBLE" and "X" leave only "X". Every group needs a non-null type, since
   * equals is called on it.
   */
  private ArrayList<Props> filterPropsList(ArrayList<Props> propsList) {
    ArrayList<Props> result = new ArrayList<Props>();
    for (Props p : propsList) {
      if (p.getPropsType().equals("HOMEPAGE") || p.getPropsType().equals("BUBBLE")) {
        continue;
      }
      result.add(p);
    }
    return result;
  }

  /**
   * Appends one NewPropItem row per four props of each group to propsDataLayout, then pads with
   * blank rows; callers must clear the layout first, as LoadPropsTask does.
   */
  public void refreshPropsMallItemView() {
    typeAdapters.clear();
    int viewHandledCount = 0;
    for (Props prop : propsList) {
      String propsName = prop.getPropsName();
      ArrayList<Prop> props = prop.getPropitems();
      // Groups with no items add no row, not even a title.
      if (props == null || props.isEmpty()) {
        continue;
      }
      // four props per row
      int rows = (props.size() - 1) / 4 + 1;
      for (int i = 0; i < rows; i++) {
        NewPropItem item = new NewPropItem(this, 1);
        // Slots past the end get null; for 9 props the third row holds index 8 followed by three
        // nulls.
        item.setProp(props.size() > i * 4 ? props.get(i * 4) : null,
            props.size() > (i * 4 + 1) ? props.get(i * 4 + 1) : null,
            props.size() > (i * 4 + 2) ? props.get(i * 4 + 2) : null,
            props.size() > (i * 4 + 3) ? props.get(i * 4 + 3) : null);
        item.setRecycleTag("AllMallMainActivity");
        // propItemClickListener is declared at the end of the class, but field initializers run at
        // construction, so it is set before this method can run.
        item.setOnItemClickListener(propItemClickListener);
        // Only a group's first row shows the group name.
        if (i == 0) {
          item.setTitle(propsName);
        } else {
          item.setTitle(null);
        }
        propsDataLayout.addView(item);
        viewHandledCount++;
      }
    }
    int i = 0;
    // Ensures at least five rows in total: two real rows get three blank ones, while seven real
    // rows get none.
    while (viewHandledCount + i < 5) {
      NewPropItem tempLayout = new NewPropItem(this, 1);
      tempLayout.setProp(null, null, null, null);
      propsDataLayout.addView(tempLayout);
      i++;
    }
    // Pairs with the showLoadingProgress in LoadPropsTask.onPostExecute.
    dismissLoadingProgress();
    propsDataLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Any pageIndex other than 0 or 1 highlights the package tab.
   */
  private void updateTabColors() {
    if (pageIndex == propsMallPage) {// 道具商城
      setTabColors(true, false, false);
    } else if (pageIndex == myPropsPage) {// 我的道具
      setTabColors(false, true, false);
    } else {
      setTabColors(false, false, true);
    }
  }

  private void setTabColors(boolean firstTab, boolean secondTab, boolean thirdTab) {
    if (firstTab) {
      propsMallText.setTextColor(getResources().getColor(R.color.mall_font_selected_color));
      propsMallLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
    } else {
      propsMallText.setTextColor(getResources().getColor(R.color.mall_font_normal_color));
      propsMallLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
    }
    if (secondTab) {
      myPropsText.setTextColor(getResources().getColor(R.color.mall_font_selected_color));
      myPropsLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
    } else {
      myPropsText.setTextColor(getResources().getColor(R.color.mall_font_normal_color));
      myPropsLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
    }
    if (thirdTab) {
      myPackageText.setTextColor(getResources().getColor(R.color.mall_font_selected_color));
      myPackageLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
    } else {
      myPackageText.setTextColor(getResources().getColor(R.color.mall_font_normal_color));
      myPackageLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
    }
  }

  private void initLoading() {
    if (!initPosted) {
      initPosted = true;
      // Created on the main thread during onCreate, so the load runs on the UI thread 500 ms
      // later.
      new Handler().postDelayed(new LoadDataRunnable(this), 500);
    }
    // Registered on every call, outside the initPosted guard; finish and myNoTranstionFinish
    // unregister it.
    registerMallReceiver();
    setPauseOnFlingListener(giftCategoryList);
  }

  @Override
  public void loadBitmapDrawable() {
    super.loadBitmapDrawable();
  }

  @Override
  public void destroyBitmapDrawable() {
    super.destroyBitmapDrawable();

    // background comes from the base activity; both it and bitmapDrawable are recycled after the
    // base clean-up.
    BitmapRecycler.recycle(background);
    BitmapRecycler.recycle(bitmapDrawable);

  }

  /*
   * Fills the gift list once the gift categories have been loaded in the background.
   */
  private void onCategoriesLoaded(ArrayList<GiftCategory> result) {


    // A null result leaves categories empty; the list is still shown and the grid still built.
    categories.clear();
    if (result != null) {
      categories.addAll(result);
    }
    giftCategoryList.setVisibility(View.VISIBLE);
    // The gift adapter is only created when the background load produced gifts; it wraps gifts by
    // reference, and the sort code later relies on it existing.
    if (pendingGifts.size() > 0) {
      gifts.clear();
      gifts.addAll(pendingGifts);
      pendingGifts.clear();
      pendingGifts = null;
      giftCategoryAdapter = new GiftCategoryAdapter(gifts, this, this);
      giftCategoryAdapter.setCallback(this);
      giftCategoryAdapter.setBuyGiftCallback(this);
      giftCategoryAdapter.setForLoveBall(throwBallMode);
      giftCategoryAdapter.setRecyleTag("AllMallMainActivity");
      giftCategoryList.setAdapter(giftCategoryAdapter);
      giftCategoryAdapter.notifyDataSetChanged();
      setDefaultSortColors();
    }

    dismissLoadingProgress();
    // Creates categoryGridAdapter, which the notify call below requires.
    setupCategoryGrid();
    setDismissListener(this);
    categoryGridAdapter.notifyDataSetChanged();
    // A click on the centre title message is handled by ReloadClickListener.
    setCenterMsgOnClickListener(new ReloadClickListener(this));
  }

  /**
   * Shows the gift or prop content layout and matches the title tab backgrounds, text colours and
   * the square button and choice image to tabMode.
   */
  final void updateTitleTabs() {
    switch (tabMode) {
      case tabGift:
        showById(R.id.content_gift_layout);
        goneById(R.id.content_daoju_layout);
        setBackgroundRes(titleGift, R.drawable.underworld_bar_botton_left_press);
        setBackgroundRes(titleDaoju, R.drawable.org_botton_right_selector);
        titleGiftText.setTextColor(ColorUtils.getColor(this, R.color.tab_txt_selected));
        titleDaoju.setTextColor(ColorUtils.getColor(this, R.color.tab_txt_unselect));
        goneView(squareButton);
        showView(giftTitleChoiceImage);
        break;
      case tabProp:
        goneById(R.id.content_gift_layout);
        showById(R.id.content_daoju_layout);
        setBackgroundRes(titleDaoju, R.drawable.underworld_bar_botton_right_press);
        setBackgroundRes(titleGift, R.drawable.org_botton_left_selector);
        titleDaoju.setTextColor(ColorUtils.getColor(this, R.color.tab_txt_selected));
        titleGiftText.setTextColor(ColorUtils.getColor(this, R.color.tab_txt_unselect));
        showView(squareButton);
        notifyDismiss();
        hideView(giftTitleChoiceImage);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful throw-ball result is passed straight to this screen's caller and the screen
    // closes.
    if (requestCode == NewThrowBallIndexActivity1.THROW_BALL_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK, data);
        finish();
      }
    } else if (requestCode == giftRequestCode) {
      if (resultCode == RESULT_OK) {
        handleGiveGiftResult(data);
      }
    } else if (requestCode == 50) {
      if (resultCode == RESULT_OK) {
        if (data != null) {
          User user = (User) data.getSerializableExtra("user");
          if (user != null) {
            Intent intent = new Intent(AllMallMainActivity.this, PropsBuyPropActivity.class);
            intent.putExtra("prop", selectedProp);
            intent.putExtra("copilot_id", user.getIdFromJid());
            startMyActivity(intent);
          }
        }
      }
    }
  }

  /**
   * While a dialog is showing this only calls notifyDismiss; otherwise it rebinds the views.
   */
  final void refreshDialogState() {
    if (dialogShowing) {
      notifyDismiss();
    } else {
      bindViews();
    }
  }

  private void setupCategoryGrid() {

    View noticeInflatView = LayoutInflater.from(this).inflate(R.layout.new_gift_category_gridview, null);
    categoryGridView = (GridView) noticeInflatView.findViewById(R.id.gridview);

    GiftCategory allCategory = new GiftCategory();
    allCategory.setName(getString(R.string.string_new_all_gift));

    // Position 0 of the shared list becomes the "all gifts" entry, and CategoryGridAdapter.getView
    // clears its file id.
    categories.add(0, allCategory);

    categoryGridAdapter = new CategoryGridAdapter(this, categories);
    categoryGridView.setAdapter(categoryGridAdapter);
    setNoticeAutoClose(false);
    categoryGridView.setOnItemClickListener(new CategoryItemClickListener(this));
    setNoticeView(noticeInflatView);
    setupOrderListeners();
  }

  /**
   * Runs only when the chosen id differs from categoryId; while categoryId is empty every choice
   * passes, including choosing "all" again.
   */
  void selectCategory(GiftCategory category) {
    if (TextUtils.isEmpty(categoryId) || !categoryId.equals(category.getId())) {
      categoryId = category.getId();
      setCenterTextViewMessage(category.getName());
      setTextView(categoryNameText, category.getName());
      // With a real id, the gifts of that category are loaded in hot order by OrderGiftsTask and
      // the hot label is highlighted.
      if (!TextUtils.isEmpty(categoryId)) {
        resetSortTextColors();
        setTextColor(R.id.hot_selector_text, selectedColor);
        setTextColor(R.id.sell_selector_text, normalColor);
        setTextColor(R.id.value_selector_text, normalColor);
        new OrderGiftsTask().execute(emptyOrder);
        currentOrder = emptyOrder;
        // Leaves sortMode at 3 (priceDownOrder), so a following setSortMode with hot or sell order
        // differs from it and reloads.
        sortMode = 3;
      } else {
        currentGifts.clear();
        categoryId = null;
        // Clears the filter; setSortMode only reloads the full list if sortMode is not already
        // hotOrder.
        setSortMode(hotOrder);
        showById(R.id.top);
      }
    }
  }

  /**
   * Runs on the background thread and reloads currentGifts for categoryId in the given order; an
   * unknown order key leaves it as the cleared list. It always returns the empty order string, and
   * the result is read from currentGifts.
   */
  private String loadOrderedGifts(String orderBy) {
    currentGifts.clear();
    if (TextUtils.isEmpty(orderBy)) {
      currentGifts = App.dbUtil.loadCurGiftsListByHotWithCategoryId(categoryId);
    } else if (orderBy.equals(orderSell)) {
      currentGifts = App.dbUtil.loadCurGiftsListBySellWithCategoryId(categoryId);
    } else if (orderBy.equals(orderPriceUp)) {
      currentGifts = App.dbUtil.loadCurGiftsListByValueWithCategoryId(categoryId, true);
    } else if (orderBy.equals(orderPriceDown)) {
      currentGifts = App.dbUtil.loadCurGiftsListByValueWithCategoryId(categoryId, false);
    }
    return emptyOrder;
  }

  private void setupOrderListeners() {
    this.setViewOnclickListener(R.id.order_by_hot, new DefaultOrderClickListener(this));
    this.setViewOnclickListener(R.id.order_by_sell, new SellOrderClickListener(this));
    this.setViewOnclickListener(R.id.order_by_value, new PriceOrderClickListener(this));
  }

  private void resetSortTextColors() {
    setTextColor(R.id.hot_selector_text, normalColor);
    setTextColor(R.id.sell_selector_text, normalColor);
    setTextColor(R.id.value_selector_text, normalColor);
  }

  private void setDefaultSortColors() {
    setTextColor(R.id.hot_selector_text, selectedColor);
    setTextColor(R.id.sell_selector_text, normalColor);
    setTextColor(R.id.value_selector_text, normalColor);
    setBackgroundRes(R.id.order_by_hot, R.drawable.mall_tab_left_press);
    setBackgroundRes(R.id.order_by_sell, R.drawable.mall_tab_midle_normal);
    setBackgroundRes(R.id.order_by_value, R.drawable.mall_tab_right_normal);
  }

  /**
   * Reloads only when the mode changes, except the price mode, which reloads on every press and
   * flips direction: with priceAscending true the first press loads ORDER_BY_PRICE_UP and sets it
   * to false, and the next loads ORDER_BY_PRICE_DOWN and sets it back to true.
   */
  final void setSortMode(int newMode) {
    if (sortMode != newMode || newMode == priceUpOrder) {
      switch (newMode) {
        case hotOrder:
          priceAscending = true;
          new LoadGiftsTask().execute("");
          setTextColor(R.id.hot_selector_text, selectedColor);
          setTextColor(R.id.sell_selector_text, normalColor);
          setTextColor(R.id.value_selector_text, normalColor);
          setBackgroundRes(R.id.order_by_hot, R.drawable.mall_tab_left_press);
          setBackgroundRes(R.id.order_by_sell, R.drawable.mall_tab_midle_normal);
          setBackgroundRes(R.id.order_by_value, R.drawable.mall_tab_right_normal);
          break;
        case sellOrder:
          priceAscending = true;
          new LoadGiftsTask().execute(orderSell);
          // Needs giftCategoryAdapter, which exists only after onCategoriesLoaded built it.
          giftCategoryAdapter.setSections(null);
          setTextColor(R.id.hot_selector_text, normalColor);
          setTextColor(R.id.sell_selector_text, selectedColor);
          setTextColor(R.id.value_selector_text, normalColor);
          setBackgroundRes(R.id.order_by_hot, R.drawable.mall_tab_left_normal);
          setBackgroundRes(R.id.order_by_sell, R.drawable.mall_tab_midle_press);
          setBackgroundRes(R.id.order_by_value, R.drawable.mall_tab_right_normal);
          break;
        case priceUpOrder:
          new LoadGiftsTask().execute(priceAscending ? orderPriceUp : orderPriceDown);
          giftCategoryAdapter.setSections(null);
          setTextColor(R.id.hot_selector_text, normalColor);
          setTextColor(R.id.sell_selector_text, normalColor);
          setTextColor(R.id.value_selector_text, selectedColor);
          setBackgroundRes(R.id.order_by_hot, R.drawable.mall_tab_left_normal);
          setBackgroundRes(R.id.order_by_sell, R.drawable.mall_tab_midle_normal);
          setBackgroundRes(R.id.order_by_value, R.drawable.mall_tab_right_press);
          priceAscending = !priceAscending;
          break;
      }
      sortMode = newMode;
      // Scrolls the gift list back to the top after any reload.
      giftCategoryList.setSelection(0);
    }
  }

  /**
   * Grid of gift categories shown in the title-bar notice area; it reads the activity's categories
   * list by reference, so inserts there appear after notifyDataSetChanged.
   */
  private class CategoryGridAdapter extends ViewAdapter {

    private BaseActivity activity;
    private ArrayList<GiftCategory> categories;
    private boolean smallScreen = false;

    public CategoryGridAdapter(BaseActivity activity, ArrayList<GiftCategory> categories) {
      this.activity = activity;
      this.categories = categories;
      if (App.screen_width < 480) {
        smallScreen = true;
      }
    }

    @Override
    public int getCount() {
      return categories.size();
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
      GiftCategoryItem item = null;
      // Recycled views are reused by casting convertView, so this grid must only ever receive
      // GiftCategoryItem views.
      if (convertView == null) {
        item = new GiftCategoryItem(activity);
      } else {
        item = (GiftCategoryItem) convertView;
      }
      if (position < categories.size()) {
        GiftCategory giftCategory = categories.get(position);
        // Clears the file id on the shared category object itself, not on a copy, each time
        // position 0 is drawn.
        if (position == 0) {
          giftCategory.setFileid(null);
        }
        item.showGift(giftCategory);
      } else {
        item.showGift(null);
      }
      return item;
    }

  }

  /**
   * Loads category-filtered gifts in the background into currentGifts, then on the UI thread
   * copies them into gifts and sets the same list as the adapter's send list.
   */
  class OrderGiftsTask extends AsyncTask<String, String, String> {

    @Override
    protected String doInBackground(String... params) {
      String orderBy = params[0];
      return loadOrderedGifts(orderBy);
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);
      updateGifts(currentGifts, currentGifts);
      giftCategoryAdapter.setSections(null);
      giftCategoryList.setSelection(0);
      App.getApplication(AllMallMainActivity.this).getBitmapCache().recycleByTag(false, "AllMallMainActivity");
    }
  }

  /**
   * Loads gifts across all categories in the given order; params[0] must be empty or one of the
   * three order keys, otherwise queryGifts returns null and onPostExecute fails on it.
   */
  private class LoadGiftsTask extends AsyncTask<String, String, ArrayList<Gifts>> {

    @Override
    protected ArrayList<Gifts> doInBackground(String... params) {
      String order = params[0];
      return queryGifts(order);
    }

    @Override
    protected void onPostExecute(ArrayList<Gifts> result) {
      super.onPostExecute(result);
      refreshGiftList(result);
      // refreshGiftList has already copied the items into gifts, so clearing the returned list
      // does not empty the display.
      result.clear();
      giftCategoryAdapter.setSections(null);
      giftCategoryList.setSelection(0);
      App.getApplication(AllMallMainActivity.this).getBitmapCache().recycleByTag(false, "AllMallMainActivity");

    }
  }

  private void refreshGiftList(ArrayList<Gifts> result) {
    gifts.clear();
    gifts.addAll(result);
    giftCategoryAdapter.notifyDataSetChanged();
  }

  private void updateGifts(ArrayList<Gifts> result, ArrayList<Gifts> sendGifts) {
    gifts.clear();
    gifts.addAll(result);
    giftCategoryAdapter.setSendList(sendGifts);
    giftCategoryAdapter.notifyDataSetChanged();
  }

  /**
   * Raw AsyncTask whose doInBackground and onPostExecute delegate to typed helpers; pendingGifts
   * is written on the background thread and read on the UI thread only after onPostExecute is
   * called.
   */
  class LoadCategoriesTask extends AsyncTask {

    protected ArrayList<GiftCategory> loadCategoriesInBackground(Object... params) {
      pendingGifts = App.dbUtil.loadCurGiftsListByCategory();
      return App.dbUtil.getAllGiftCategory();
    }

    protected void onPostCategories(ArrayList<GiftCategory> result) {
      super.onPostExecute(result);
      dismissLoadingProgress();
      // A null category result skips onCategoriesLoaded, so its own null check is not reached from
      // here.
      if (result != null) {
        onCategoriesLoaded(result);
      }
    }

    @Override
    protected Object doInBackground(Object[] params) {
      return loadCategoriesInBackground(params);
    }

    @Override
    protected void onPostExecute(Object result) {
      onPostCategories((ArrayList) result);
    }
  }

  /**
   * Reads every prop group from the database, filters it and logs a page-view event in the
   * background, then rebuilds the props mall page on the UI thread.
   */
  private class LoadPropsTask extends AsyncTask<Void, Void, ArrayList<Props>> {

    @Override
    protected ArrayList<Props> doInBackground(Void... params) {
      ArrayList<Props> allProps = App.dbUtil.getAllPropsList();
      ArrayList<Props> result = filterPropsList(allProps);
      UmengUtils.onEvent(AllMallMainActivity.this, "VIEW_PROPS_MALL_PAGE", null, null);
      return result;
    }

    @Override
    protected void onPostExecute(ArrayList<Props> result) {
      super.onPostExecute(result);
      // Dismissed either by refreshPropsMallItemView or by the empty branch below.
      showLoadingProgress();
      propsList.clear();
      // Old rows are removed before the rebuild, because refreshPropsMallItemView only appends.
      propsDataLayout.removeAllViews();
      propsList.addAll(result);
      if (propsList != null && propsList.size() > 0) {
        noPropsMallTips.setVisibility(View.GONE);
        // Queues a delayed refreshWhat message tagged with propsMessageArg before the rows are
        // built.
        Message message = loadHandler.obtainMessage();
        message.arg2 = propsMessageArg;
        message.what = refreshWhat;
        loadHandler.sendMessageDelayed(message, refreshDelay);
        refreshPropsMallItemView();
      } else {
        dismissLoadingProgress();
        propsDataLayout.setVisibility(View.GONE);
        noPropsMallTips.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * The background step only logs the page view; the actual request is broadcast from
   * onPostExecute, followed by a delayed refresh message tagged myPropsMessageArg.
   */
  private class LoadMyPropsTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
      UmengUtils.onEvent(AllMallMainActivity.this, "VIEW_MY_PROPS_PAGE", null, null);
      myPropsLoaded = false;
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      myPropsLoaded = false;
      requestMyProps();
      Message message = loadHandler.obtainMessage();
      message.arg2 = myPropsMessageArg;
      message.what = refreshWhat;
      loadHandler.sendMessageDelayed(message, refreshDelay);
    }
  }

  /**
   * Returns null for any order key other than empty or the three known ones.
   */
  private ArrayList<Gifts> queryGifts(String orderBy) {
    ArrayList<Gifts> result = null;
    if (TextUtils.isEmpty(orderBy)) {
      result = App.dbUtil.loadCurGiftsListByCategory();
    } else if (orderBy.equals(orderSell)) {
      result = App.dbUtil.loadCurGiftsListBySell();
    } else if (orderBy.equals(orderPriceUp)) {
      result = App.dbUtil.loadCurGiftsListByValue(true);
    } else if (orderBy.equals(orderPriceDown)) {
      result = App.dbUtil.loadCurGiftsListByValue(false);
    }
    return result;
  }

  /**
   * Returns the absolute coin shortfall for the last price, from the combined-coin or gold
   * calculation; a non-numeric or empty priceValue gives 0, and a digit string beyond int range
   * makes parseInt throw.
   */
  public long getGoiddifference(boolean yuanbao) {
    long diffrence = 0;
    if (priceValue != null && priceValue.length() > 0 && priceValue.matches("\\d*")) {
      int price = Integer.parseInt(priceValue);
      if (yuanbao) {
        diffrence = CoinUtil.getCombinedShortfall(price);
      } else {
        diffrence = CoinUtil.getGoldShortfallAlt(price);
      }
    }
    return Math.abs(diffrence);
  }

  /**
   * Price minus gold balance: a price of 300 with a balance of 120 gives 180, a balance of 0 gives
   * 300, and the unset balance of -1 gives 301.
   */
  public int getGoiddifference() {
    int diffrence = 0;
    if (priceValue != null && priceValue.length() > 0 && priceValue.matches("\\d*")) {
      diffrence = Integer.parseInt(priceValue);
      if (goldBalance != 0L) {
        diffrence = (int) (diffrence - goldBalance);
      }
    }
    return diffrence;
  }

  @Override
  public void onSendGiftButtonClickCallback(Gifts gift, boolean notice, boolean isPackage) {
    // A null gift opens nothing.
    if (gift != null) {
      Intent intent = new Intent(this, SendGiftChooiceUserActivity.class);
      intent.putExtra("checked", notice);
      intent.putExtra("gift", gift);
      intent.putExtra("isPackage", isPackage);
      intent.putExtra("bagid", bagId);
      startMyActivity(intent);
    }
  }

  @Override
  public void onBuyGiftToPackageCallBack(Gifts gift, ArrayList<Gifts> gifts, int curruntIndex) {
    // Runs only with a gift and when App.isSendDataEnable() is true; parse and resource errors are
    // printed and the purchase is dropped.
    if (gift != null && App.isSendDataEnable()) {
      try {
        int price = -1;
        try {
          // Uses the price for App.myVcard and falls back to the plain price when that is not a
          // number; if the fallback fails too, the outer catch handles it.
          price = Integer.parseInt(gift.getPriceOf(App.myVcard));
        } catch (NumberFormatException e) {
          price = Integer.parseInt(gift.getPrice());
        }
        // Stored so the shortfall dialog can compute the missing amount.
        priceValue = "" + price;
        int moneyType = goldCode;
        boolean enough = false;
        // Yuanbao gifts are checked against combined coins and reported with yuanbaoCode; every
        // other money type is checked against gold.
        if (gift.getMoneyType().equals(Gifts.MONEY_TYPE_YUANBAO)) {
          moneyType = yuanbaoCode;
          enough = CoinUtil.hasEnoughCombinedCoins(price);
        } else {
          enough = CoinUtil.hasEnoughGold(price);
        }
        // After the buy request the package list is requested again and progress is shown until a
        // reply arrives.
        if (enough) {
          Intent buyIntent = new Intent();
          buyIntent.setAction(Events.ACTION_REQUEST_BUY_GIFT_TO_PACKAGE);
          buyIntent.putExtra("id", gift.getId());
          buyIntent.putExtra("jid", "0");
          buyIntent.putExtra("notice", false);
          buyIntent.putExtra("list", gifts);
          buyIntent.putExtra("index", curruntIndex);
          buyIntent.putExtra("bagtype", "buy");
          sendBroadcast(buyIntent);
          sendBroadcast(new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
          showLoadingProgress();
        } else {
          showSendGiftFailDialog(moneyType);
        }
      } catch (Resources.NotFoundException e) {

        e.printStackTrace();
      } catch (NumberFormatException e) {

        e.printStackTrace();
      }
    }
  }

  /**
   * Formats the shortfall into the message, choosing the yuanbao or gold text and calculation by
   * moneyType, then shows the old or new dialog style depending on App.isUseNewDialog.
   */
  final void showSendGiftFailDialog(int moneyType) {
    String notice = getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips);
    boolean isyuanbao = false;
    if (moneyType == yuanbaoCode) {
      notice = getResources().getString(R.string.chat_main_sendgift_fail_no_yuanbao_tips);
      isyuanbao = true;
    }
    notice = String.format(notice, getGoiddifference(isyuanbao));
    if (!App.isUseNewDialog) {
      AlertDialogUtil alertDialog = new AlertDialogUtil(this, false, false, getResources().getString(
          R.string.chat_main_sendgift_fiall_dilog_title), notice, null);
      alertDialog.setRightButtonName(getString(R.string.dialog_cancel));
      alertDialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
      alertDialog.setRightKeyListener(new NoMoneyCancelListener(this, alertDialog));
      alertDialog.setLeftKeyListener(new NoMoneyConfirmListener(this, alertDialog));
      alertDialog.showDialog();
    } else {
      AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
      dialogCreator.setMessage(notice);
      dialogCreator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
      dialogCreator.setLeftKeyListener(new NoMoneyDialogCallback(this, dialogCreator));
      dialogCreator.showDialog();
    }
  }

  /**
   * Builds a fresh filter for the eight broadcast actions that mallReceiver handles.
   */
  private void registerMallReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
    intentFilter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
    intentFilter.addAction(Events.NOTIFY_UI_SEND_TIME_GIFT_RESULT);// 发送礼物
    intentFilter.addAction(Events.ACTION_NOTIFY_GIFT_RECEIVE_ERROR);
    intentFilter.addAction(Events.NOTIFY_UI_GET_LIMIT_GIFT_COUNT);
    intentFilter.addAction(Events.NOTIFY_UI_GET_MY_PROPS_LIST);
    intentFilter.addAction(Events.NOTIFY_UI_BUY_GIFTS_TO_PACKAGE_SUCCESS);
    intentFilter.addAction(Events.NOTIFY_UI_GET_MY_INFOMATION);
    registerReceiver(mallReceiver, intentFilter);
  }

  void showBuyToPackageSuccess(ArrayList<Gifts> gifts, int currentIndex, String msg) {
    // An out-of-range index or a null list shows nothing.
    if (gifts != null && currentIndex >= 0 && currentIndex < gifts.size()) {
      String message = getString(R.string.string_buy_to_package_success, gifts.get(currentIndex).getName());
      AlertDialogUtil util = new AlertDialogUtil(this, false, false, getString(R.string.string_no_money_alert),
          message, null);
      util.setTitle(getString(R.string.home_dialog_title));
      util.setRightButtonName(getString(R.string.dialog_cancel));
      util.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
      util.setLeftButtonName(getString(R.string.string_at_once_send));
      util.setRightKeyListener(new BuyPackageCancelListener(this, util));
      util.setLeftKeyListener(new ConfirmSendClickListener(this, util, gifts, currentIndex));
      util.showDialog();
    }
  }

  final void showExpansionDialog() {
    String msg = getString(R.string.string_the_package_need_expansion);
    AlertDialogUtil util = new AlertDialogUtil(this, false, false, getString(R.string.home_dialog_title), msg,
        null);
    util.setRightButtonName(getString(R.string.dialog_cancel));
    util.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
    util.setLeftButtonName(getString(R.string.string_look_at_package));
    util.setRightKeyListener(new ExpansionCancelListener(this, util));
    util.setLeftKeyListener(new ExpansionLookListener(this, util));
    util.showDialog();
  }

  /*
   * 刷新道具
   */
  public void refreshMyPropsView() {
    // Marked loaded even when the list is empty, in which case the empty tips show instead of the
    // list.
    myPropsLoaded = true;
    if (myPropList != null && myPropList.size() > 0) {
      myPropsList.setVisibility(View.VISIBLE);
      noMyPropsTips.setVisibility(View.GONE);
      // The adapter is created once around myPropList; later calls only notify it.
      if (myPropsAdapter == null) {
        myPropsAdapter = new PropsMallTypeItemGridAdapter(this, myPropList, myPropClickListener);
        myPropsAdapter.setRecyleTag("AllMallMainActivity");
        myPropsList.setAdapter(myPropsAdapter);
      }
      myPropsAdapter.notifyDataSetChanged();
    } else {
      myPropsList.setVisibility(View.GONE);
      noMyPropsTips.setVisibility(View.VISIBLE);
    }
  }

  /**
   * EventBus delivers this on the main thread because of the onEventMainThread name. An isBuy of
   * "true" opens the buy screen for selectedProp; otherwise only a prop of type "DOUBLECAR" shows
   * the choose-co-driver dialog, and selectedProp must be non-null in either case.
   */
  public void onEventMainThread(CheckIsBuy.CheckBuyCar checkBuyCarEvent) {
    if (!TextUtils.isEmpty(checkBuyCarEvent.isBuy) && checkBuyCarEvent.isBuy.equals("true")) {
      Intent intent = new Intent(AllMallMainActivity.this, PropsBuyPropActivity.class);
      intent.putExtra("prop", selectedProp);
      startMyActivity(intent);
    } else {
      if (selectedProp.getPropType().equals("DOUBLECAR")) {
        // 双骑弹框
        alertDialogUtil = new AlertDialogUtil(AllMallMainActivity.this, false, false, "购买双人跑车",
            "双人跑车是两个人的跑车，你需要选择和你共同拥有这辆车的人。");
        alertDialogUtil.setLeftButtonName("取消");
        alertDialogUtil.setLeftKeyListener(new DismissDialogClickListener(this));
        alertDialogUtil.setRightButtonName("选择副驾驶");
        alertDialogUtil.setRightKeyListener(new SelectUserClickListener(this));
        alertDialogUtil.showDialog();
      }
    }
  }

  /**
   * Checks each char against 48..57, the ASCII codes of '0' to '9': "123" is true, "12a" false,
   * and the empty string is true because the loop never runs.
   */
  boolean isNumeric(String str) {
    for (int i = str.length(); --i >= 0;) {
      int chr = str.charAt(i);
      if (chr < 48 || chr > 57)
        return false;
    }
    return true;
  }

  /**
   * Same dialog as showSendGiftFailDialog for gold, but uses the balance-based getGoiddifference()
   * and opens the wallet on confirm.
   */
  final void showNoMoneyDialog() {
    String notice = getResources().getString(R.string.chat_main_sendgift_fail_nomoney_tips);
    notice = String.format(notice, getGoiddifference());
    if (!App.isUseNewDialog) {
      AlertDialogUtil alertDialog = new AlertDialogUtil(this, false, false, getResources().getString(
          R.string.chat_main_sendgift_fiall_dilog_title), notice, null);
      alertDialog.setRightButtonName(getString(R.string.dialog_cancel));
      alertDialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
      alertDialog.setRightKeyListener(new DialogDismissClickListener(this, alertDialog));
      alertDialog.setLeftKeyListener(new OpenWalletConfirmClickListener(this, alertDialog));
      alertDialog.showDialog();
    } else {
      AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
      dialogCreator.setTitle(getString(R.string.chat_main_sendgift_fiall_dilog_title));
      dialogCreator.setMessage(notice);
      dialogCreator.setLeftKeyListener(new OpenWalletDialogCallback(this, dialogCreator));
      dialogCreator.showDialog();
    }
  }

  @Override
  public void onShow() {
    dialogShowing = true;
  }

  @Override
  public void onDismiss() {
    dialogShowing = false;

  }

  private void setupRechargeListener() {
    this.setViewOnclickListener(R.id.recharge, new OpenWalletClickListener(this));
  }

  /**
   * Shows -1 for any balance that has not been set yet.
   */
  final void updateBalances() {
    this.setTextById(R.id.gold, "" + goldBalance);
    this.setTextById(R.id.yinbi, "" + yinbiBalance);
  }

  private void setupScrollListener() {
    giftCategoryList.setOnScrollListener(new GiftListScrollListener(this));
  }

  private void initAnimations() {
    myBalanceLayout = findViewById(R.id.my_balance_layout);
    topLayout = findViewById(R.id.top);
    giftBottomDownAnim = AnimationUtils.loadAnimation(this, R.anim.gift_bottom_down);
    giftBottomUpAnim = AnimationUtils.loadAnimation(this, R.anim.gift_bottom_up);
    giftTitleDownAnim = AnimationUtils.loadAnimation(this, R.anim.gift_title_down);
    giftTitleUpAnim = AnimationUtils.loadAnimation(this, R.anim.gift_title_up);
    giftBottomDownAnim.setAnimationListener(giftBottomDownListener);
    giftTitleUpAnim.setAnimationListener(giftTitleUpListener);
  }

  /**
   * Empty and sell keys reset priceAscending to true; the price keys also show the
   * value_order_selector icon, with the price_down drawable for the up key and price_up for the
   * down key.
   */
  void updateOrderColors(String order) {
    if (emptyOrder.equals(order)) {
      priceAscending = true;
      setTextColor(R.id.hot_selector_text, selectedColor);
      setTextColor(R.id.sell_selector_text, normalColor);
      setTextColor(R.id.value_selector_text, normalColor);
    } else if (orderSell.equals(order)) {
      priceAscending = true;
      setTextColor(R.id.hot_selector_text, normalColor);
      setTextColor(R.id.sell_selector_text, selectedColor);
      setTextColor(R.id.value_selector_text, normalColor);
    } else if (orderPriceUp.equals(order)) {
      this.setBackgroundRes(R.id.value_order_selector, R.drawable.gift_icon_price_down);
      this.showById(R.id.value_order_selector);
      setTextColor(R.id.hot_selector_text, normalColor);
      setTextColor(R.id.sell_selector_text, normalColor);
      setTextColor(R.id.value_selector_text, selectedColor);
    } else if (orderPriceDown.equals(order)) {
      this.setBackgroundRes(R.id.value_order_selector, R.drawable.gift_icon_price_up);
      this.showById(R.id.value_order_selector);
      setTextColor(R.id.hot_selector_text, normalColor);
      setTextColor(R.id.sell_selector_text, normalColor);
      setTextColor(R.id.value_selector_text, selectedColor);
    }
  }

  @Override
  public void onPopWindowClosed() {

  }

  /**
   * data must carry a "gift" extra, and nothing is sent unless App.isSendDataEnable() is true.
   */
  private void handleGiveGiftResult(Intent data) {
    String fileid = data.getStringExtra("fileid");
    String txt = data.getStringExtra("txt");
    Gifts giftGiveAway = (Gifts) data.getSerializableExtra("gift");

    // Debug log
    LogUtil2.debug("fileid " + fileid);
    LogUtil2.debug("txt " + txt);

    if (App.isSendDataEnable()) {
      Intent intent = new Intent();
      intent.setAction(Events.ACTION_REQUEST_GIVE_GIFT_TO_USER);
      intent.putExtra("id", giftGiveAway.getId());
      intent.putExtra("jid", giftGiveAway.getJid());
      intent.putExtra("notice", giftGiveAway.isNotice());
      intent.putExtra("fileid", fileid);
      intent.putExtra("txt", txt);
      intent.putExtra("voclen", giftGiveAway.getVoclen());
      sendBroadcast(intent);
      // With closeOnFinish set, this screen, the instance (this same screen while it is set) and
      // any NewFriendInfo screen are finished; otherwise progress shows until a reply arrives.
      if (closeOnFinish) {
        finish();
        if (instance != null) {
          instance.finish();
        }
        if (NewFriendInfo.instance != null) {
          NewFriendInfo.instance.finish();
        }
      } else {
        showLoadingProgress();
      }
    }
  }

  final void showGiftSendError() {
    AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
    dialogCreator.setMessage(getString(R.string.TxtSendGiftFail844));
    dialogCreator.setLeftButtonName(getString(R.string.TxtStartNow));
    dialogCreator.setLeftKeyListener(new OpenPropsMallListener(this));
    dialogCreator.showDialog();
  }

  @Override
  public void iwCallback(ImageWorkerParams imageWorkerParams) {
    // runOnUiThread runs the refresh directly on the UI thread and posts it otherwise, so the
    // image worker may call back from any thread.
    this.runOnUiThread(new RefreshMallRunnable(this, imageWorkerParams));

  }

  public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
      final AllMallMainActivity activity = AllMallMainActivity.this;


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      // Posting through a new Handler defers the page-selection work until after the pager's
      // callback has returned.
      new Handler().post(new PageSelectRunnable(this, position));
    }
  }

  @Override
  public void handleShowNewMessageAnimation(ALXmppEvent event) {
    super.handleShowNewMessageAnimation(event);
    if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
      DataUtils.setNewMessageHintAnim(this, messageHintImage);
    }
  }

  @Override
  public void handleGetPackageList(ALXmppEvent event) {
    // Package events from the base activity are also forwarded to packageProxy, which owns the
    // package page.
    super.handleGetPackageList(event);
    packageProxy.handleGetPackageList(event);
  }

  @Override
  public void handleGetExpansionPackagePrice(ALXmppEvent event) {
    super.handleGetPackageList(event);
    packageProxy.handleGetExpansionPackagePrice(event);
  }

  @Override
  public void handleExpansionPackage(ALXmppEvent event) {
    super.handleGetPackageList(event);
    packageProxy.handleGetExpansionPackagePrice(event);
  }

  @Override
  public void handleDelPackageProps(ALXmppEvent event) {
    super.handleGetPackageList(event);
    packageProxy.handleDelPackageProps(event);
  }

  @Override
  public void handleUsePackageGoods(ALXmppEvent event) {
    super.handleGetPackageList(event);
    packageProxy.handleUsePackageGoods(event);
  }

  /**
   * Set at construction and given to each prop-mall row in refreshPropsMallItemView.
   */
  private NewPropItem.OnPropClickListener propItemClickListener = new PropSelectedHandler(this);

}
