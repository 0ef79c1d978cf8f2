/*
 * Runs the wallet recharge page. It shows amounts from a resource array at once, then asks for
 * packages, points, charge index info and the recharge list through broadcasts and the XMPP
 * adapter. Answers arrive through a registered BroadcastReceiver and updateXmppEvent, which
 * replace rechargeItems and rebuild the table, banner and VIP text. Tapping a row or its buy
 * button opens a confirm screen for that item, while each pay method layout opens a recharge
 * screen for the first consume package with a pay type code. A stored timestamp limits the free
 * gold "new" badge to once per day.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenor.view.tableview.ALTableView;
import com.caltenor.view.tableview.AlipayRechrageItem;
import com.caltenor.view.tableview.ViewItem;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseFragment;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.view.MyChargeBannerView;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.elvavan.cnmeach.module.mall.PropsMallMainActivity;
import com.elvavan.cnmeach.module.task.NewTaskActivity;

import java.util.ArrayList;

import net.dalrira.ChargeAmoutItem;
import net.dalrira.ChargeIndexInfo;
import net.dalrira.ConsumePackage;
import net.dalrira.RechargeItem;
import net.dalrira.VersionConfig;
import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.TalreraService;

public class RechargeFragment extends BaseFragment implements ALTableView.OnItemClickListener {
	/**
	 * Set in init from App.downLoadUrl, and read by refreshTable to filter rows.
	 */
	private boolean isWostore = false;
	/**
	 * Set in init from the package name and read in initUI, so init has to run first.
	 */
	private boolean showWeixinLayout = false;
	/**
	 * Loaded in init. It fills the other-pay-method dialog and is indexed by reasonIndex in
	 * updateReasonText.
	 */
	private String[] payElseMethods = null;
	private String[] goldGetMethods = null;
	private ALTableView tableView;
	private TextView myBillButton;
	private MyChargeBannerView bannerView;
    /**
     * Only element 0 is used, by startRecharge, which does nothing while this is null or empty. It
     * is package-private and is not assigned in this class.
     */
    ArrayList<ConsumePackage> consumePackages;
	private TextView vipLevelText;
	private TextView vipLimitText;
	private ChargeIndexInfo chargeIndexInfo;
	/**
	 * Guards loadDefaultItems so the resource defaults are added at most once per fragment
	 * instance.
	 */
	private boolean itemsLoaded;
    /**
     * Created empty in initUI, filled with defaults, then replaced by the server list in
     * updateXmppEvent. onItemClick indexes it by table row.
     */
    private ArrayList<RechargeItem> rechargeItems;
	private ImageView rechargeBanner;
    View pageView;
    TextView myGoldValue;
    TextView mySilverValue;
    /**
     * Index into payElseMethods, read by updateReasonText. It is package-private so it can be set
     * from outside before that call.
     */
    int reasonIndex = 0;
    private Handler handler = new RechargeResultHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root are not applied from
        // container.
        pageView = inflater.inflate(R.layout.fragment_recharge, null);
        // The host must be a TitleBarActivity or the cast throws. Every request and navigation
        // below goes through mActivity.
        mActivity = (TitleBarActivity) getActivity();
        return pageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: init calls findBanner and showViewById on pageView, initUI registers the
        // receiver and builds the table, and only then are requests sent, so replies have a table
        // to fill.
        super.onActivityCreated(savedInstanceState);
        // load init data
        init();
        // find views
        initUI();
        // 请求数据
        requestPackageList();

    }
    @Override
    public void init() {
        if ("wostore.com".equalsIgnoreCase(App.downLoadUrl)) {
            isWostore = true;
        }
        if ("com.elvavan.cnmeach".equals(getActivity().getPackageName()) || "com.elvavan.duimian".equals(getActivity().getPackageName())) {
            showWeixinLayout = true;
        }
        // Must come before any updateBanner or onStop use of bannerView, which is null until this
        // lookup.
        findBanner();

        payElseMethods = getResources().getStringArray(
                R.array.pay_else_method);
        goldGetMethods = getResources().getStringArray(
                R.array.gold_get_method);
        // Records that the wallet was viewed; commit writes synchronously.
        App.settings.edit().putBoolean("viewwallet", true).commit();
        if (App.showMoneyWall) {
            showViewById(R.id.free_get_gold_btn);
        } else {
            hideViewById(R.id.free_get_gold_btn);
        }
        // Badge rule: a missing stamp reads as 0, so the first visit stores now and shows the
        // badge. Later, if at least dayMillis has passed, the stamp is reset to now and the badge
        // shows; a return after 23 hours leaves it hidden. The stamp moves only when the badge is
        // shown.
        freeGoldStamp = App.settings.getLong("wallet_free_gold_stamp", 0);
        if (freeGoldStamp == 0) {
            App.settings.edit().putLong("wallet_free_gold_stamp", System.currentTimeMillis())
                    .commit();
            showFreeNew = true;
        } else {
            if (System.currentTimeMillis() - freeGoldStamp >= dayMillis) {
                App.settings.edit().putLong("wallet_free_gold_stamp", System.currentTimeMillis())
                        .commit();
                showFreeNew = true;
            } else {
                showFreeNew = false;
            }
        }

    }

	private long freeGoldStamp;
   /**
    * 24*60*60*1000 = 86,400,000 fits in an int, so the product does not overflow before widening
    * to long.
    */
   private final long dayMillis = 24*60*60*1000;

	/**
	 * init always overwrites this before onResume reads it, so the badge state is fixed at init
	 * and reapplied on each resume.
	 */
	private boolean showFreeNew = true;

	@Override
	public void onResume() {
		super.onResume();
		if (showFreeNew) {
			showViewById(R.id.free_new);
		} else {
			hideViewById(R.id.free_new);
		}
	}
    @Override
    public void onStop(){
        super.onStop();
        // Halts the banner's automatic paging whenever the fragment stops.
        if (bannerView != null) {
            bannerView.stopAutoPaging();
        }
    }
    /**
     * Sends nothing unless App.isSendDataEnable(). Otherwise it broadcasts the package list and
     * points requests, then makes the XMPP requests. Each request shows the loading progress, and
     * updateXmppEvent dismisses it on any XMPP event.
     */
    final void requestPackageList(){
        if (App.isSendDataEnable()) {
            mActivity.showLoadingProgress();
            mActivity.sendBroadcast(new Intent(
                    Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST));
            if (App.isSendDataEnable()) {
                mActivity.showLoadingProgress();
                Intent intent = new Intent();
                intent.setAction(Events.ACTION_REQUEST_MY_POINTS);
                mActivity.sendBroadcast(intent);
            }
            requestChargeData();
        }
    }
    /**
     * Each XMPP request is skipped when TalreraService.adapter is null. The events handled in
     * updateXmppEvent fill chargeIndexInfo and rechargeItems.
     */
    private void requestChargeData(){
        if(App.isSendDataEnable()) {
            if (TalreraService.adapter != null) {
                TalreraService.adapter.xmppRequestChargeIndexInfo();
            }
        }

        if (App.isSendDataEnable()) {
            mActivity.showLoadingProgress();
            if(TalreraService.adapter != null) {
                TalreraService.adapter.xmppRequestNewRechargeList();
            }
        }

    }
    @Override
    public void setListener() {

    }

    @Override
    public void initUI() {
        // Created here, so loadDefaultItems, refreshTable and the click handlers all depend on
        // initUI having run.
        rechargeItems = new ArrayList<RechargeItem>();
        myBillButton = (TextView) pageView.findViewById(R.id.btn_my_bill);
        // All these views route taps to onClick, which switches on the view id.
        myBillButton.setOnClickListener(this);
        pageView.findViewById(R.id.ly_free).setOnClickListener(this);
        pageView.findViewById(R.id.gold_bill_layout).setOnClickListener(this);
        pageView.findViewById(R.id.silver_bill_layout).setOnClickListener(this);
        pageView.findViewById(R.id.recharge_item_djpay).setOnClickListener(this);
        pageView.findViewById(R.id.alipay_layout).setOnClickListener(this);
        pageView.findViewById(R.id.tenpay_layout).setOnClickListener(this);
        pageView.findViewById(R.id.cardpay_layout).setOnClickListener(this);
        pageView.findViewById(R.id.remit_layout).setOnClickListener(this);
        pageView.findViewById(R.id.weixin_layout).setOnClickListener(this);
        pageView.findViewById(R.id.charge_other).setOnClickListener(this);
        pageView.findViewById(R.id.free_gold_btn).setOnClickListener(this);
        pageView.findViewById(R.id.free_get_gold_btn).setOnClickListener(this);
        pageView.findViewById(R.id.recharge_introduce).setOnClickListener(this);
        myGoldValue = (TextView) pageView.findViewById(R.id.my_gold_value);
        mySilverValue = (TextView) pageView.findViewById(R.id.my_silver_value);
        vipLevelText = (TextView) pageView.findViewById(R.id.my_vip_level);
        vipLimitText = (TextView) pageView.findViewById(R.id.vip_limit);
        // These three views are looked up through the activity rather than pageView.
        mActivity.setViewOnclickListener(R.id.charge_now, this);
        hideViewById(R.id.charge_now);
        mActivity.setViewOnclickListener(R.id.point_bill_layout, this);
        mActivity.setViewOnclickListener(R.id.vip_btn, this);
        // areaVersion 1 shows the national layout and wires its two items; any other value shows
        // the international one.
        switch (App.areaVersion) {
            case 1:
                pageView.findViewById(R.id.fill_layout_international).setVisibility(View.GONE);
                pageView.findViewById(R.id.fill_layout_national).setVisibility(View.VISIBLE);
                pageView.findViewById(R.id.recharge_item_national).setOnClickListener(this);
                pageView.findViewById(R.id.recharge_item_google_play).setOnClickListener(this);
                break;
            default:
                pageView.findViewById(R.id.fill_layout_international).setVisibility(View.VISIBLE);
                pageView.findViewById(R.id.fill_layout_national).setVisibility(View.GONE);
                break;
        }
		rechargeBanner = (ImageView) pageView.findViewById(R.id.recharge_banner);
        rechargeBanner.setOnClickListener(this);
        // The receiver is registered on the activity for five actions and unregistered in destroy.
        IntentFilter filter = new IntentFilter(
                Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
        filter.addAction(Events.NOTIFY_UI_RECHARGE_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_RECHARGE_FAIL);
        filter.addAction(Events.NOTIFY_UI_GET_MY_INFOMATION);
        filter.addAction(Events.NOTIFY_UI_GET_MY_POINTS);
        mActivity.registerReceiver(receiver, filter);
        if (showWeixinLayout) {
            showViewById(R.id.weixin_layout);
        } else {
            hideViewById(R.id.weixin_layout);
        }
        // tableView must be found before loadDefaultItems, whose refreshTable writes into it.
        tableView = (ALTableView) pageView.findViewById(R.id.aLTableView1);
        loadDefaultItems();

    }
   @Override
   protected void hideViewById(int id) {
        // Ids that are not found in pageView are ignored.
        if (pageView.findViewById(id) != null) {
            pageView.findViewById(id).setVisibility(
                    View.GONE);
        }
    }

    @Override
    protected void showViewById(int id) {
        if (pageView.findViewById(id) != null) {
            pageView.findViewById(id).setVisibility(
                    View.VISIBLE);
        }
    }

    /**
     * Each resource string is an rmb amount, parsed with a default of 0, and gold is 100 times it.
     * For example, "10" gives gold "1000" and rmb "10". A string that does not parse gives gold
     * "0" but keeps its text as rmb.
     */
    private void loadDefaultItems() {
        if (!itemsLoaded) {
            itemsLoaded = true;
			String items[] = getResources().getStringArray(R.array.default_charge_items);
			for (String item : items) {
			    RechargeItem chargeItem = new RechargeItem();
				int itemValue = NumberParseUtil.parseIntOrDefault(item, 0);
				int gold = itemValue * 100;
			    chargeItem.setGold("" + gold);
			    chargeItem.setRmb(item);
                rechargeItems.add(chargeItem);
			}
            refreshTable();
        }
    }

	/**
	 * Rebuilds the whole table from rechargeItems on each call, between clearItems and commit.
	 */
	private void refreshTable(){
		tableView.clearItems();
		tableView.setNoPaddingTopAndBottom(true);
		for (RechargeItem item : rechargeItems) {
			if (isWostore && !"10".equals(item.getRmb())) {// 沃商店版本只显示10元充值项
				continue;
			}

			// Each row shows the gold plus the gold string and the price prefixed with ￥. Its
			// percent text is awarddesc, or an empty string when awarddesc is empty.
			AlipayRechrageItem aitem = new AlipayRechrageItem(mActivity);
			aitem.setGold(item.getGold() + getString(R.string.gold));
			aitem.setPrice("￥" + item.getRmb());
			if (TextUtils.isEmpty(item.getAwarddesc())) {
				aitem.setPrecent("");
				aitem.precent_icon.setVisibility(View.GONE);
			} else {
				aitem.setPrecent(item.getAwarddesc());
				aitem.precent_icon.setVisibility(View.GONE);
			}
			ViewItem rechargeButtonItem = new ViewItem(aitem);
            // The item goes in the buy button's tag so buyClickListener can read it back without
            // an index.
            aitem.setBuyClickTag(item);
			aitem.setBuyClickListener(buyClickListener);
			tableView.addItem(rechargeButtonItem);
			LogUtil2.debug(" 加入充值项 " + item.getGold());
		}
		tableView.commit();
		tableView.setClickListener(this);
	}
   /**
    * Opens the confirm screen for the tagged item: ChargeGoogleConfirmActivity under the
    * com.elvavan.duimian package, otherwise ChargeComfirmActivity. It logs SELECT_CHARGE_ITEM with
    * the item's gold, and does nothing while rechargeItems is null or empty.
    */
   private View.OnClickListener buyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (rechargeItems != null && rechargeItems.size() > 0) {
                RechargeItem rechargeItem = (RechargeItem) v.getTag();
                Intent intent = new Intent();
                if ("com.elvavan.duimian".equals(mActivity.getPackageName())){
                    intent.setClass(mActivity, ChargeGoogleConfirmActivity.class);
                }else {
                    intent.setClass(mActivity, ChargeComfirmActivity.class);
                }
                intent.putExtra("item", rechargeItem);
                startMyActivity(intent);
                UmengUtils.onEvent(mActivity, "SELECT_CHARGE_ITEM", new String[]{"动作"},
                        new String[]{rechargeItem.getGold()});
            }
        }
    };
    private void findBanner(){
        bannerView = (MyChargeBannerView) pageView.findViewById(R.id.chargeBannerView);

    }

    /**
     * Hides the banner when the charge index info or its ad list is missing or empty. Otherwise it
     * fills the pager and attaches a listener that moves the indicator dot.
     */
    private void updateBanner(){
        if (chargeIndexInfo == null) {
            hideView(bannerView);
            return;
        }
        if (chargeIndexInfo.getAdInfos() == null || chargeIndexInfo.getAdInfos().size() <= 0) {
            hideView(bannerView);
            return;
        }
        showView(bannerView);
        bannerView.setupViewpager(chargeIndexInfo.getAdInfos());
        bannerView.ad_page_view.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered, for
     * example when initUI never ran, so the failure is caught and printed.
     */
    @Override
    public void destroy() {
        try {
            mActivity.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    public void onUpdateRequest() {

    }

    /**
     * The pay layouts map to type codes passed to startRecharge: alipay 1, card 3, tenpay 5,
     * weixin 6.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        WebPageConfig webPageConfig = new WebPageConfig();
        switch (v.getId()) {
            case R.id.recharge_introduce:
                showYuanbaoHelp();
                break;
			case R.id.recharge_banner:
				openRechargeWap();
				break;
            case R.id.alipay_layout:
                startRecharge(1);
                break;
            case R.id.cardpay_layout:
                startRecharge(3);
                break;
            case R.id.tenpay_layout:

                startRecharge(5);
                break;
            case R.id.weixin_layout:
                startRecharge(6);
                break;
            case R.id.remit_layout:
                WebViewManager.getInstance().gotoRemitInfoWeb(mActivity);
                break;
            case R.id.charge_other:

                showPayMethodDialog(getResources().getString(R.string.string_other_recharge_type));

                break;
            case R.id.gold_bill_layout:
                openBillRecords(true);
                break;
            case R.id.silver_bill_layout:
                openBillRecords(false);
                break;
            case R.id.point_bill_layout:
                UmengUtils.onEvent(mActivity, "VIEW_POINT_LIST", null, null);
                intent.setClass(mActivity, MyPointsListActivity.class);
                startMyActivity(intent);
                break;
            case R.id.free_gold_btn:
                Intent intent1 = new Intent();
                intent1.setClass(mActivity, NewTaskActivity.class);
				startMyActivity(intent1);
                break;
            case R.id.vip_btn:
                intent1 = new Intent();
                intent1.setClass(mActivity, PropsMallMainActivity.class);
                intent1.putExtra("first", false);
                startMyActivity(intent1);
                break;
        }
    }

    /**
     * Uses only the first consume package's id, with payWay as the type extra. It returns silently
     * until consumePackages has at least one entry.
     */
    private void startRecharge(int payWay){
        if(consumePackages == null || consumePackages.size() < 1){
            return;
        }
        ConsumePackage consumePackage = consumePackages.get(0);
        Intent intent = new Intent();
        if ("com.elvavan.duimian".equals(mActivity.getPackageName())) {
            intent.setClass(mActivity, NewRechargeGoogleActivity.class);
        }else {
            intent.setClass(mActivity, NewRechageActivity.class);
        }
        intent.putExtra("id", consumePackage.getId());
        intent.putExtra("type", payWay);
        startMyActivity(intent);
    }

    /**
     * Lists payElseMethods in a cancelable dialog; a ChargeInfoSelectListener built with this
     * fragment handles the chosen item.
     */
    private void showPayMethodDialog(String title) {
        final AlertDialogCreator dialogCreator = AlertDialogCreator
                .createNoButtonWithListItemDialog(mActivity, false,
                        payElseMethods);
        dialogCreator.setTitle(title);
        dialogCreator.setCancelable(true);
        dialogCreator
                .setItemClickListener(new ChargeInfoSelectListener(this));
        dialogCreator.showDialog();
    }

    /**
     * Requires init to have loaded payElseMethods, reasonIndex to be within its length and
     * pageView to hold a reason view; otherwise it throws.
     */
    final void updateReasonText() {
        ((TextView) pageView.findViewById(R.id.reason)).setText(payElseMethods[reasonIndex]);
    }
    private void openBillRecords(boolean isGold){
        Intent intent = new Intent();
        intent.setClass(mActivity, MyConsumptionRecords.class);
        // Only the silver (yuanbao) bill sets the extra.
        if (!isGold) {
            intent.putExtra("isYuanbao", true);
        }
        RechargeFragment.this.startMyActivity(intent);
    }
    private void showYuanbaoHelp(){
        String message = getResources().getString(R.string.string_yuanbao_notice);
        final AlertDialogCreator dialogCreator = AlertDialogCreator.createRechargeHelpDialog(
                mActivity, false, false);
        dialogCreator.setMessage(message);
        dialogCreator.showDialog();
    }
    /**
     * Opens the recharge web page only when sending is enabled and RECHARGE_WAP_URL is set. The
     * URL is the base, then "index/", then the jid passed through stripEmailDomain, then "/", the
     * token, "/android/" and the version without its V. For example, "V5.5.7" becomes "5.5.7".
     */
    private void openRechargeWap(){
        WebPageConfig webPageConfig = new WebPageConfig();
		if (App.isSendDataEnable()) {
			mActivity.showLoadingProgress();
			if (!StringUtil.isEmpty(VersionConfig.RECHARGE_WAP_URL)) {

				String appver = "V5.5.7".replace("V", "");

				String url = VersionConfig.RECHARGE_WAP_URL + "index/"
						+ StringUtil.stripEmailDomain(App.myVcard.getJid()) + "/"
						+ App.myAccount.getToken() + "/android" + "/" + appver;

				Uri uri = Uri.parse(url);
				webPageConfig.setTitle(getString(R.string.string_shouchong_libao));
				webPageConfig.setUrl(uri.toString());

				Intent intent = new Intent();

				intent.setClass(mActivity, WebViewActivity.class);
				intent.putExtra("config", webPageConfig);

				startMyActivity(intent);
			}
		}
    }

	/**
	 * Keeps the banner indicator in step with the selected page; the other two callbacks are
	 * empty.
	 */
	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			if (bannerView != null) {
				bannerView.page_indicator.setActiveDot(index);
			}
		}

	}

    /**
     * Same destination and logging as buyClickListener, but the item is taken from rechargeItems
     * at the tapped row index.
     */
    @Override
    public void onItemClick(int index) {
        if (rechargeItems != null && rechargeItems.size() > 0) {
            RechargeItem rechargeItem = rechargeItems.get(index);
            Intent intent = new Intent();
            if ("com.elvavan.duimian".equals(mActivity.getPackageName())) {
                intent.setClass(mActivity, ChargeGoogleConfirmActivity.class);
            }else {
                intent.setClass(mActivity, ChargeComfirmActivity.class);
            }
            intent.putExtra("item", rechargeItem);
            startMyActivity(intent);
            UmengUtils.onEvent(mActivity, "SELECT_CHARGE_ITEM", new String[]{"动作"},
                    new String[]{rechargeItem.getGold()});
        }

    }
    /**
     * Created at construction, so it exists before initUI registers it and destroy unregisters it.
     */
    private BroadcastReceiver receiver = new RechargeFragmentReceiver(this);
	/**
	 * Dismisses loading for every event. Charge index info only updates the VIP text. The banner
	 * is redrawn only on the recharge item event, so index info that arrives later leaves the
	 * banner unchanged until the next item list.
	 */
	@Override
	public void updateXmppEvent(ALXmppEvent event) {
		super.updateXmppEvent(event);
		mActivity.dismissLoadingProgress();
		if (event.getType() == ALXmppEventType.XMPP_CHARGE_INDEX_INFO) {
			chargeIndexInfo = (ChargeIndexInfo) event.getData();
            updateVipInfo();
		} else if(event.getType() == ALXmppEventType.XMPP_CHECK_RECHARGE_ITEMS){
            // The old list object is emptied before the field points at the server's list.
            rechargeItems.clear();
            ChargeAmoutItem chargeAmoutItem = (ChargeAmoutItem) event.getData();
            rechargeItems = chargeAmoutItem.getCrgItems();
            refreshTable();
            updateBanner();
        }
	}

    /**
     * A level above 0 shows "VIP" plus the level, with the formatted expiry date as the limit
     * text. A level of 0 or below, or no info at all, shows the buy-VIP prompt with an empty
     * limit.
     */
    private void updateVipInfo(){
        if(chargeIndexInfo != null){
            if(chargeIndexInfo.getVipLevel() > 0){
                vipLevelText.setText("VIP" + chargeIndexInfo.getVipLevel());
                vipLevelText.setTextColor(mActivity.getResources().getColor(R.color.user_center_usermall_color));
               vipLimitText.setText(mActivity.getResources().getString(R.string.TxtChargeVipExpired,
                       TimeUtil.formatDate(chargeIndexInfo.getVipExpired())));
            }else {
                vipLevelText.setText(mActivity.getResources().getString(R.string.TxtChargeBuyVip));
                vipLevelText.setTextColor(mActivity.getResources().getColor(R.color.my_wallet_item1_color));
                vipLimitText.setText("");
            }
        }else {
            vipLevelText.setText(mActivity.getResources().getString(R.string.TxtChargeBuyVip));
            vipLevelText.setTextColor(mActivity.getResources().getColor(R.color.my_wallet_item1_color));
            vipLimitText.setText("");
        }
    }
}
