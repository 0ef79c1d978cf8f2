/*
 * Shows one prop from the mall with its price options, subscription notices and purchase state,
 * and drives buying it. onCreate reads the prop from the intent, looks up its local database row
 * into currentPropInfo, builds the views, registers propReceiver and broadcasts requests for the
 * current buy info and the recharge packages. refreshPropList and refreshSubscribeList later
 * rebuild the screen from the shared fields propList, selectedProp, priceValue and
 * consumePackages. A purchase passes through checkBuyProp or showBuyConfirmDialog, then startBuy
 * posts message 111 to the handler, and requestBuyPrivilege sends the request with a callback.
 * Each dialog is kept in a field so it can be replaced, or closed by dismissDialogs.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.CoinUtil;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.common.view.MoneyBannerView;
import com.elvavan.cnmeach.common.view.MyListView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.personalinfo.MySubscribeNoticeAdapter;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;

import net.dalrira.ConsumePackage;
import net.dalrira.Prop;
import net.calnovan.CheckIsBuy;

public class PropsBuyPropActivity extends TitleBarActivity {
    /**
     * Serves both as the key for App.registerActivity and as the bitmap cache tag, so images
     * loaded under it are recycled together in onStop and onDestroy.
     */
    private final String tag = "PropsBuyPropActivity";

    /**
     * One filter instance is reused by every registerPropReceiver call, and each call adds the
     * three notification actions to it.
     */
    private IntentFilter intentFilter = new IntentFilter();

    private LayoutInflater inflater = null;
    MoneyBannerView moneyBanner = null;
    NetworkedCacheableImageView propIconImage = null;
    TextView propNameText = null;
    private TextView propDescText = null;
    TextView unitPriceText = null;
    private LinearLayout propContentView = null;
    private TextView descContentText = null;
    private LinearLayout recommendSubView = null;
    private LinearLayout subscribeNoticeView = null;
    private RelativeLayout subscribeView = null;
    private RelativeLayout titleView = null;
    private TextView previewText = null;
    private ImageView purchasedImage = null;

    private MyListView subscribeNoticeList = null;

    /**
     * Latest buy-state event. It is kept so that refreshPropList and refreshSubscribeList can
     * apply it again after they rewrite the header text.
     */
    private CheckIsBuy.CheckBuyCar checkBuyCar = null;
    /**
     * 道具的列表
     */
    ArrayList<Prop> propList = new ArrayList<Prop>();

    /**
     * 当前道具
     */
    Prop currentProp = null;
    /**
     * selectedProp is the prop whose isBuy flag and start and end times the header and
     * checkBuyProp read. pendingProp is set to the prop whose confirm or reminder dialog is being
     * built.
     */
    Prop selectedProp = null;
    Prop pendingProp = null;
    /**
     * Local database row for currentProp. Its propType decides the font tracking, the subscription
     * wording and the last-row layout.
     */
    Prop currentPropInfo = null;
    int priceValue = 0;
    int myGold = 0;

    /**
     * 当前预约的列表列表
     */
    ArrayList<ConsumePackage> consumePackages = new ArrayList<ConsumePackage>();

    private MySubscribeNoticeAdapter subscribeNoticeAdapter = null;

    /**
     * Seconds in a day, 86400; monthUnit is 30 of them, 2592000. Durations and end times are
     * therefore divided as seconds, not milliseconds.
     */
    private long dayUnit = 60 * 60 * 24;
    long monthUnit = 30 * dayUnit;

    private final int code111 = 111;
    private final int code222 = 222;
    private final int code333 = 333;
    private final int code444 = 444;
    private final int code555 = 555;
    private final int code666 = 666;
    private final int code777 = 777;

    AlertDialogUtil buySuccessDialog = null;

    AlertDialogUtil noMoneyDialog = null;

    AlertDialogUtil confirmBuyDialog = null;

    AlertDialogUtil buyCheckDialog = null;

    /**
     * finished is set in finish and cleared in onResume, and showBuySuccessDialog checks it.
     * animationShowing makes playPropAnimation act as a start/stop toggle.
     */
    private boolean finished = false;
    private boolean animationShowing = false;
    
    /**
     * isZitiFont is set when the local row's type is ZITI. isNvshenFont is set only for the
     * ZITI_NVSHEN prop id. The tags below are compared against propType and the prop id.
     */
    boolean isZitiFont = false;
    private final String zitiTag = "ZITI";
    private final String zitiNvshenTag = "ZITI_NVSHEN";
    private final String zitiDashenTag = "ZITI_DASHEN";
    boolean isNvshenFont = false;
    
    /**
     * Stores the buy-state event and applies it at once to the header text and the purchased
     * badge.
     */
    public void onEventMainThread(CheckIsBuy.CheckBuyCar event) {
        checkBuyCar = event;
        updateBuyState(checkBuyCar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, tag);
        addContentLayout(R.layout.props_buy_prop_view);

        // The intent may carry a Prop under "prop", a copilot id and a props id. A missing copilot
        // id becomes an empty string, so requestBuyPrivilege passes a non-null value.
        currentProp = (Prop) this.getIntent().getSerializableExtra("prop");
        copilotId = this.getIntent().getStringExtra("copilot_id");
        propsId = this.getIntent().getStringExtra("propsid");
        if (TextUtils.isEmpty(copilotId)) {
            copilotId = "";
        }

        
        // Font props are detected from the local row, not from the intent prop. The ZITI_NVSHEN
        // and ZITI_DASHEN ids are each reported as their own analytics event, and only the first
        // sets isNvshenFont.
        if(currentProp!=null&&currentProp.getProp()!=null){
        	currentPropInfo = App.dbUtil.getPropByProp(currentProp.getProp());
        	if(currentPropInfo!=null&&zitiTag.equals(currentPropInfo.getPropType())){
        		this.isZitiFont = true;
        		if (zitiNvshenTag.equals(currentPropInfo.getProp())) {
        			UmengUtils.onEvent(this, "CLICK_NVSHEN_FONT", null, null);
        			this.isNvshenFont = true;
        		}else if(zitiDashenTag.equals(currentPropInfo.getProp())){
        			UmengUtils.onEvent(PropsBuyPropActivity.this, "CLICK_DASHEN_FONT", null, null);
        		}
        	}
        }
        
        // Order matters. The views must exist before the adapter is attached and before
        // loadPropInfo fills them. The receiver is registered before the two request broadcasts go
        // out.
        initViews();
        registerPropReceiver();
        initSubscribeAdapter();
        loadPropInfo();
        // 请求当前道具的购买的属性信息
        requestCurrentBuyProps();
        // 请求app中的充值列表
        requestRechargePackages();
    }

    @Override
    protected void onResume() {
        if (currentPropInfo != null && currentPropInfo.getPropType().equals("SUBSCRIBE")) {
        }
        // Clears the flag that finish may have set, and stops any running home animation so the
        // screen returns without one.
        finished = false;
        stopPropAnimation();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPropAnimation();
    }

    @Override
    public void finish() {
        // Closes every held dialog before leaving. Registering first means the receiver is
        // registered when unregisterReceiver runs, so that call does not throw for an unregistered
        // receiver. Any exception is caught, so super.finish still runs.
        try {
            dismissDialogs();
            registerPropReceiver();
            unregisterReceiver(propReceiver);
            finished = true;
            dismissLoadingProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
    
    
    @Override
    protected void onStop() {
    	super.onStop();
    	 // Recycles the bitmaps cached under this activity's tag when the screen is hidden.
    	 // onDestroy repeats this with the other flag value.
    	 App.getApplication(this).getBitmapCache().recycleByTag(false, PropsBuyPropActivity.this.tag);
    }
    
    @Override
    protected void onDestroy() {
    	 App.getApplication(this).getBitmapCache().recycleByTag(true, PropsBuyPropActivity.this.tag);
    	releaseImageView(propIconImage);
        // Same register-then-unregister pair as in finish. After finish has already unregistered,
        // destroying the activity still gives unregisterReceiver a registered receiver.
        try {
            registerPropReceiver();
            unregisterReceiver(propReceiver);
            dismissLoadingProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initViews() {
        leftUseImageButton(false);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);

        String meachMall = getString(R.string.string_meach_mall);
        // The title falls back to the mall name when there is no prop or the prop has no name.
        setCenterTextViewMessage(currentProp != null && currentProp.getPropName() != null ? currentProp.getPropName() : meachMall);
        inflater = LayoutInflater.from(this);

        moneyBanner = (MoneyBannerView) this.findViewById(R.id.money_banner);
        propIconImage = (NetworkedCacheableImageView) this.findViewById(R.id.props_buy_prop_icon_imageview);
        propNameText = (TextView) this.findViewById(R.id.props_buy_prop_name_textview);
        propDescText = (TextView) this.findViewById(R.id.props_buy_prop_name_desc_textview);
        propContentView = (LinearLayout) this.findViewById(R.id.props_buy_prop_content_view);
        descContentText = (TextView) this.findViewById(R.id.props_buy_desc_content_textview);
        recommendSubView = (LinearLayout) this.findViewById(R.id.props_recommend_sub_view);
        subscribeNoticeView = (LinearLayout) this.findViewById(R.id.props_subcribe_notice_list_view);
        subscribeView = (RelativeLayout) this.findViewById(R.id.props_buy_subscribe_view);
        titleView = (RelativeLayout) this.findViewById(R.id.props_buy_prop_title_view);

        purchasedImage = (ImageView) this.findViewById(R.id.image_purchased);
        subscribeNoticeList = (MyListView) this.findViewById(R.id.props_subscribe_notice_list);
        previewText = (TextView) this.findViewById(R.id.props_buy_prop_preview);

        // The notice list rows and the recommend, preview and title views all go to listener
        // objects built around this activity.
        subscribeNoticeList.setOnItemClickListener(itemClickListener);

        // 设置预约和推荐的相关监听器
        recommendSubView.setOnClickListener(clickListener);
        previewText.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);

        // The preview link is visible only for the eleven home-effect ids that isHomeEffectProp
        // checks.
        boolean isHomeProp = isHomeEffectProp();
        if (isHomeProp) {
            previewText.setVisibility(View.VISIBLE);
        } else {
            previewText.setVisibility(View.GONE);
        }

        unitPriceText = (TextView) this.findViewById(R.id.props_unit_price);

    }

    private void initSubscribeAdapter() {
        // The adapter is given the consumePackages list object. Changes made to that list in place
        // show after notifyDataSetChanged.
        subscribeNoticeAdapter = new MySubscribeNoticeAdapter(this, consumePackages);
        subscribeNoticeAdapter.setRecyleTag(tag);
        subscribeNoticeList.setAdapter(subscribeNoticeAdapter);

    }

    /**
     * These are created at field initialization with this activity passed in, so they already
     * exist when initViews attaches them.
     */
    private View.OnClickListener clickListener = new PropsBuyPropClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new PropsBuyPropSubscriptionItemListener(this);

    Handler handler = new PropsBuyPropHandler(this);

    /** Buy count and buyability from the last current-props reply (PropsBuyPropReceiver). */
    int propBuyCount;
    boolean canBuy = true;

    /** Starts the purchase of prop: handler message 111 closes the dialogs and sends the request. */
    static void startBuy(PropsBuyPropActivity activity, Prop prop) {
        if (prop == null) {
            return;
        }
        // Props that are null are ignored. Other props are queued on the handler, so the buy
        // starts after the current callback returns.
        Message m = activity.handler.obtainMessage();
        m.arg1 = 111;
        m.obj = prop;
        activity.handler.sendMessage(m);
    }

    /** The prop shown is a subscription package. */
    boolean isSubscription() {
        // Uses the local row's type. It returns false when no local row was found.
        return currentPropInfo != null && "SUBSCRIBE".equals(currentPropInfo.getPropType());
    }

    private void loadPropInfo() {
        // The icon and the name come from the intent prop. The description and the subscribe block
        // come from its local row through showPropInfo.
        if (null != currentProp) {
            if (!StringUtil.isNullOrEmpty(currentProp.getPropFileId())) {
            	LogUtil2.log("===========>"+currentProp.getPropFileId());
                propIconImage.loadImageWithOptions(currentProp.getPropFileId(), false, 0.0f, tag, false, true);
            }
            if (!StringUtil.isNullOrEmpty(currentProp.getPropName())) {
                propNameText.setText(currentProp.getPropName());
            }
            showPropInfo(currentProp);
        }
    }

    /**
     * Rebuilds the header sentence and one row per entry of propList. The header uses the bought
     * wording when selectedProp.getIsBuy() is true and the not-bought wording otherwise. Whenever
     * buyEnabled is false it uses the disabled wording instead. Each is formatted with the
     * priceValue field.
     */
    final void refreshPropList() {
        dismissLoadingProgress();
        propContentView.removeAllViews();

        // 首先更新顶部的道具信息
        String desStr = null;
        if (selectedProp != null) {

            if (selectedProp.getIsBuy()) {
                String format = getString(R.string.string_props_buyed_tips);
                desStr = buyEnabled ? String.format(format, selectedProp.getPropName(), priceValue)
                                    : String.format(getString(R.string.TxtPropBuyDisable), priceValue);
                alreadyBought = true;
            } else {
                String propName = currentProp != null ? currentProp.getPropName() : "";
                String format = getString(R.string.string_props_no_buy_tips);
                desStr = buyEnabled ? String.format(format, propName, priceValue)
                                    : String.format(getString(R.string.TxtPropBuyDisable), priceValue);
            }

            // The purchased badge shows only when the held prop has the same id as the prop this
            // screen was opened for.
            if (selectedProp!=null&&selectedProp.getProp()!=null&&currentProp!=null&&selectedProp.getProp().equals(currentProp.getProp())) {
                purchasedImage.setVisibility(View.VISIBLE);
            } else {
                purchasedImage.setVisibility(View.GONE);
            }
        } else {
            String propName = currentProp != null ? currentProp.getPropName() : "";
            String format = getString(R.string.string_props_no_buy_tips);
            desStr = buyEnabled ? String.format(format, propName, priceValue)
                                : String.format(getString(R.string.TxtPropBuyDisable), priceValue);
        }

        propDescText.setText(desStr);
        // Applies the latest buy-state event again. Once an event has arrived, this replaces the
        // header text just set.
        updateBuyState(checkBuyCar);

        // 再更新道具的详细信息
        if (propList != null && propList.size() > 0) {
            propContentView.setVisibility(View.VISIBLE);
            // index counts from 1. The first row gets the yellow style and the save label, and
            // later rows get the grey style; for example, with three props, rows 2 and 3 are grey.
            int index = 0;
            for (Prop prop : propList) {
                index++;
                View view = inflater.inflate(R.layout.props_buy_prop_item_view, null);
                TextView avgPriceText = (TextView) view.findViewById(R.id.props_buy_prop_item_avg_textview);
                TextView saveText = (TextView) view.findViewById(R.id.props_buy_prop_item_save_textview);
                TextView priceText = (TextView) view.findViewById(R.id.props_buy_prop_item_price_textview);
                priceText.setVisibility(View.GONE);
                if (index == 1) {
                    avgPriceText.setBackgroundResource(R.drawable.yellow_button_selector);
                    avgPriceText.setTextColor(Color.parseColor("#ffffff"));
                    saveText.setVisibility(View.VISIBLE);
                } else {
                    avgPriceText.setBackgroundResource(R.drawable.dialogbox_button_share_selector);
                    avgPriceText.setTextColor(Color.parseColor("#8a8a8a"));
                    saveText.setVisibility(View.GONE);
                }

                if (prop != null) {
                    avgPriceText.setText(getPropPriceText(prop));
                    priceText.setText(getPropPriceText(prop));
                }

                // On the last row the save label is hidden for both types. Rows that are not
                // subscriptions also hide the price text again.
                if (index == propList.size()) {
                    if (currentPropInfo != null && currentPropInfo.getPropType().equals("SUBSCRIBE")) {
                        saveText.setVisibility(View.GONE);
                    } else {
                        saveText.setVisibility(View.GONE);
                        priceText.setVisibility(View.GONE);
                    }
                }
                // Each row passes its own prop to its click listener.
                view.setOnClickListener(new PropsBuyPropSendClickListener(this, prop));

                propContentView.addView(view);
            }
        } else {
            propContentView.setVisibility(View.GONE);
        }

        // When buying is disabled, the rows stay hidden even if propList has entries.
        if (!buyEnabled) {
            propContentView.setVisibility(View.GONE);
        }
        updateBuyState(checkBuyCar);
    }

    /**
     * Reads the description HTML and the type from the local database row. When no row exists, the
     * previous description and subscribe-block visibility stay as they were.
     */
    void showPropInfo(Prop prop) {
        if (prop != null && prop.getProp() != null) {
            Prop propLocal = App.dbUtil.getPropByProp(prop.getProp());
            if (propLocal != null) {
                if (!StringUtil.isNullOrEmpty(propLocal.getPropDesc())) {
                    descContentText.setText(Html.fromHtml(propLocal.getPropDesc()));
                }

                if (propLocal.getProp().equals("SUBSCRIBE")) {
                    subscribeView.setVisibility(View.VISIBLE);
                } else {
                    subscribeView.setVisibility(View.GONE);
                }
            }
        }
    }

    /*
     * 更新预约的列表信息
     */
    final void refreshSubscribeList() {
        // Shows the notice block only when consumePackages has entries. The adapter is refreshed
        // in either case.
        dismissLoadingProgress();
        if (consumePackages != null && consumePackages.size() > 0) {
            subscribeNoticeView.setVisibility(View.VISIBLE);
        } else {
            subscribeNoticeView.setVisibility(View.GONE);
        }

        if (subscribeNoticeAdapter != null) {
            subscribeNoticeAdapter.notifyDataSetChanged();
        }

        updateBuyState(checkBuyCar);
    }

    ////////////////////////////////////////////////////// 广播区域//////////////////////////////////////////////////////////////

    private BroadcastReceiver propReceiver = new PropsBuyPropReceiver(this);

    private void registerPropReceiver() {
        // Subscribes to the current-buy-info, subscription-package and recharge-package
        // notifications.
        intentFilter.addAction(Events.NOTIFY_UI_GET_CURRENT_BUY_PROPS_INFO);
        intentFilter.addAction(Events.NOTIFY_UI_GET_SUBSCRIPTION_PACKAGE_LIST);
        intentFilter.addAction(Events.NOTIFY_UI_GET_RECHARGE_PACKAGE_LIST);
        registerReceiver(propReceiver, intentFilter);
    }

    private void requestCurrentBuyProps() {
        // Nothing is sent and no spinner appears when App reports sending as disabled. A props id
        // from the intent takes precedence over the intent prop's id. With neither, the spinner
        // shows but no request goes out.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            if (!TextUtils.isEmpty(propsId)) {
                Intent i = new Intent(Events.ACTION_REQUEST_GET_CURRENT_BUY_PROPS_INFO);
                i.putExtra("props", propsId);
                sendBroadcast(i);
            } else if (currentProp != null) {
                Intent i = new Intent(Events.ACTION_REQUEST_GET_CURRENT_BUY_PROPS_INFO);
                i.putExtra("props", currentProp.getProp());
                sendBroadcast(i);
            }
        }
    }

    /**************************************************** 道具动画区域 **********************************************************/
    /**
     * 播放当前道具的动画效果
     */
    final void playPropAnimation() {
        // Acts as a toggle: while an animation is running, this call stops it instead. currentProp
        // must be non-null here, because its id is read without a check.
        if (!animationShowing) {
            if (currentProp.getProp() != null) {
                // Maps fourteen home-page effect ids to animation types. Any other id stays
                // TYPE_NULL, so nothing starts and animationShowing stays false.
                AnimationUtils.AnimationType type = AnimationUtils.AnimationType.TYPE_NULL;
                if (currentProp.getProp().equals("HOMEPAGE_FLOWER")) {
                    type = AnimationUtils.AnimationType.TYPE_SAKURA;
                } else if (currentProp.getProp().equals("HOMEPAGE_DEFOLIATION")) {
                    type = AnimationUtils.AnimationType.TYPE_MAPLE;
                } else if (currentProp.getProp().equals("HOMEPAGE_SNOW")) {
                    type = AnimationUtils.AnimationType.TYPE_SNOW;
                } else if (currentProp.getProp().equals("HOMEPAGE_ROSE")) {
                    type = AnimationUtils.AnimationType.TYPE_ROSE;
                } else if (currentProp.getProp().equals("HOMEPAGE_YIHUOCHONG")) {
                    type = AnimationUtils.AnimationType.TYPE_FIREFLY;
                } else if (currentProp.getProp().equals("HOMEPAGE_QIPAO")) {
                    type = AnimationUtils.AnimationType.TYPE_BUBBLE;
                } else if (currentProp.getProp().equals("HOMEPAGE_PUGONGYING")) {
                    type = AnimationUtils.AnimationType.TYPE_PUGONGYING;
                } else if (currentProp.getProp().equals("HOMEPAGE_TIANSHI")) {
                    type = AnimationUtils.AnimationType.TYPE_TIANSHI;
                } else if (currentProp.getProp().equals("HOMEPAGE_LANSEYAOJI")) {
                    type = AnimationUtils.AnimationType.TYPE_LANSEYAOJI;
                } else if (currentProp.getProp().equals("HOMEPAGE_LIGHTING")) {
                    type = AnimationUtils.AnimationType.TYPE_FLASH;
                } else if (currentProp.getProp().equals("HOMEPAGE_BIANFU")) {
                    type = AnimationUtils.AnimationType.TYPE_BAT;
                } else if (currentProp.getProp().equals("HOMEPAGE_LIUXINGYUYE")) {
                    type = AnimationUtils.AnimationType.TYPE_METEOR;
                } else if (currentProp.getProp().equals("HOMEPAGE_XINGGUANG")) {
                    type = AnimationUtils.AnimationType.TYPE_STAR;
                } else if (currentProp.getProp().equals("HOMEPAGE_HUDIEPIANPIAN")) {
                    type = AnimationUtils.AnimationType.TYPE_BUTTERFLY;
                }

                if (type != AnimationUtils.AnimationType.TYPE_NULL) {
                    AnimationUtils.startAnimation(this, type);
                    animationShowing = true;
                }
            }
        } else {
            // 停止当前的动画
            stopPropAnimation();
        }
    }

    /**
     * Called from onResume, from onPause and from the toggle. It clears the flag so the next
     * playPropAnimation call starts an animation.
     */
    void stopPropAnimation() {
        animationShowing = false;
        AnimationUtils.stopAnimation();
    }

    /*********************************************** 道具购买区域 *****************************************/
    boolean alreadyBought = false;
    private final int code609 = 609;
    private final int code641 = 641;
    private final int code642 = 642;
    private final int code822 = 822;
    private final int code804 = 804;

    /**
     * True only for the eleven ids listed. It decides whether the preview link is visible.
     */
    private boolean isHomeEffectProp() {
        return currentProp != null
                && currentProp.getProp() != null
                && (currentProp.getProp().equals("HOMEPAGE_FLOWER")
                        || currentProp.getProp().equals("HOMEPAGE_DEFOLIATION")
                        || currentProp.getProp().equals("HOMEPAGE_SNOW")
                        || currentProp.getProp().equals("HOMEPAGE_ROSE")
                        || currentProp.getProp().equals("HOMEPAGE_HUDIEPIANPIAN")
                        || currentProp.getProp().equals("HOMEPAGE_XINGGUANG")
                        || currentProp.getProp().equals("HOMEPAGE_LIUXINGYUYE")
                        || currentProp.getProp().equals("HOMEPAGE_BIANFU") 
                        || currentProp.getProp().equals("HOMEPAGE_LIGHTING") 
                        || currentProp.getProp().equals("HOMEPAGE_LANSEYAOJI") 
                        || currentProp.getProp().equals("HOMEPAGE_YIHUOCHONG"));
    }

    boolean buyEnabled = true;
    String copilotId = "";
    String propsId = "";

    /**
     * Sends the buy request for the prop's id under the "props" category, with the copilot id from
     * the intent. The callback is built for that same prop.
     */
    void requestBuyPrivilege(Prop prop) {
        PropsBuyPropBuyCallback callback = new PropsBuyPropBuyCallback(this, prop);
        App.buyPrivilege(prop.getId(), "props", copilotId, callback);
    }

    /**
     * 显示购买道具或者预约的确认界面
     */
    private void showBuyConfirmDialog(Prop prop) {
        // Closes any earlier confirm dialog first, so only one is held at a time.
        if (confirmBuyDialog != null) {
            confirmBuyDialog.dismissDialog();
            confirmBuyDialog = null;
        }

        pendingProp = prop;
        // Month count from a duration in seconds: 7776000 / 2592000 = 3. A zero duration stays 0,
        // and a partial month is truncated, so 3000000 gives 1.
        int day = 0;
        if (pendingProp.getPropDuration() != 0) {
            day = (int) (pendingProp.getPropDuration() / monthUnit);
        }

        String message = 
                getString(R.string.string_super_privilege_buy_dialog_base);
        		
        // Subscriptions are worded with the number of people and the name. Other props are worded
        // with the name and the month count.
        if(currentPropInfo!=null && currentPropInfo.getPropType().equals("SUBSCRIBE")){
        	message+=String.format(getString(R.string.setting_subscribed_notice_tips1), pendingProp.getPropPeople())+pendingProp.getPropName();
        }else{
        	message+=pendingProp.getPropName()+" "+day+getString(R.string.string_props_buy_durtion);
        }
        
        message +=
                getString(R.string.string_cost_alert);

        
        // The cost uses the gold price when moneyType is "gold" and the jindou amount otherwise.
        if ("gold".equals(prop.getMoneyType())) {
            message = message + pendingProp.getPropGold();
            message = message + getString(R.string.string_gold);
        } else {
            message = message + pendingProp.getJindou();
            message = message + getString(R.string.string_yuanbao);
        }

        // A bracketed repeat of the price is added only when the jindou string is non-empty and
        // not "0". This applies to gold-priced props too, where the repeat shows the gold value.
        if (pendingProp.getJindou() != null && pendingProp.getJindou().length() > 0 && !pendingProp.getJindou().equals("0")) {

            message = message + getString(R.string.string_left_kk);
            message = message + getString(R.string.chat_main_sendgift_dialog_msg_suffix);
            if ("gold".equals(prop.getMoneyType())) {
                message = message + pendingProp.getPropGold();
                message = message + getString(R.string.string_gold);
            } else {
                message = message + pendingProp.getJindou();
                message = message + getString(R.string.string_yuanbao);
            }
            message = message + getString(R.string.string_right_kk);
        }

        View view = inflater.inflate(R.layout.chat_send_gift_diglog_content_view, null);
        NetworkedCacheableImageView iconImageView = (NetworkedCacheableImageView) view.findViewById(R.id.icon);
        TextView textView = (TextView) view.findViewById(R.id.msg);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        LinearLayout msgLinear = (LinearLayout) view.findViewById(R.id.dialog_content_view2);

        // The dialog icon comes from the local row, so a prop with no database row shows no icon.
        Prop props = App.dbUtil.getPropByProp(pendingProp.getProp());
        if (props != null) {
            if (!StringUtil.isNullOrEmpty(props.getPropFileId())) {

                iconImageView.loadImageWithOptions(props.getPropFileId(), false, 0.0f, tag, false, true);
            }
        }

        textView.setText(message);
        // The same message is put in the custom view's text and also passed to the dialog. The
        // left button confirms through PropsBuyPropDetailListener and the right button cancels.
        confirmBuyDialog = new AlertDialogUtil(this, false, true, pendingProp.getPropName(), message, view);
        confirmBuyDialog.setMessage(message);
        confirmBuyDialog.setLeftButtonName(getString(R.string.dialog_accp));
        confirmBuyDialog.setRightButtonName(getString(R.string.dialog_cancel));
        confirmBuyDialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        confirmBuyDialog.setLeftKeyListener(new PropsBuyPropDetailListener(this));
        confirmBuyDialog.setRightKeyListener(new PropsBuyPropCancelClickListener(this));
        confirmBuyDialog.showDialog();
    }

    /**
     * 确认购买的時候显示安全对话框
     */
    private void showEnsureBuyDialog(Prop prop) {
        // Stores the prop as pending and builds a two-button reminder showing the price in gold or
        // yuanbao. Its left key goes to PropsBuyPropCreatorCallback, which is given the creator
        // itself.
        pendingProp = prop;
        AlertDialogCreator dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
        dialogCreator.setTitle(getString(R.string.string_reminder));
        if ("gold".equals(prop.getMoneyType())) {
            dialogCreator.setMessage(getString(R.string.string_ensure_buy_car, pendingProp.getPropGold() + getString(R.string.gold)));
        } else {
            dialogCreator.setMessage(getString(R.string.string_ensure_buy_car, pendingProp.getJindou() + getString(R.string.string_yuanbao)));
        }
        dialogCreator.setLeftKeyListener(new PropsBuyPropCreatorCallback(this, dialogCreator));
        dialogCreator.showDialog();
    }

    /*
     * 显示购买成功后的分享界面
     */
    void showBuySuccessDialog(Prop prop) {

        if (buySuccessDialog != null) {
            buySuccessDialog.dismissDialog();
            buySuccessDialog = null;
        }


        String title = getString(R.string.string_buy_success_dialog_title);
        String msg = prop.getPropName() + getString(R.string.string_buy_success_dialog_msg);

        buySuccessDialog = new AlertDialogUtil(this, false, false, title, msg);
        // 处理点击事件
        Prop propLocal = App.dbUtil.getPropByProp(prop.getProp());
        // For a VIP row, the local card is marked VIP at the row's level straight away, and the
        // dialog offers share plus accept. Other props get a single accept button.
        if (propLocal != null && propLocal.getPropType().equals("VIP")) {
            App.myVcard.setIsVip(true);
            App.myVcard.setViplevel(propLocal.getPropLevel());
            buySuccessDialog.setLeftButtonName(getString(R.string.dialog_share));
            buySuccessDialog.setLeftKeyListener(new PropsBuyPropWalletDialogListener(this));
            buySuccessDialog.setRightButtonName(getString(R.string.dialog_accp));
            buySuccessDialog.setRightKeyListener(new vipCancelListener(this));
        } else {
            buySuccessDialog.setLeftButtonName(getString(R.string.dialog_accp));
            buySuccessDialog.setLeftKeyListener(new PropsBuyPropDialogDismissListener(this));
        }
        // 展示购买成功后的分享界面
        if (buySuccessDialog != null && !finished) {
            buySuccessDialog.showDialog();
        }
    }

    /**
     * 购买成功后的提示界面
     */
    final void showBuyCarSuccessDialog() {
        // A one-button notice that is not held in a field, so dismissDialogs does not close it.
        AlertDialogCreator dialogCreator = AlertDialogCreator.createOneButtonNormalDialog(this, false);
        dialogCreator.setTitle(getString(R.string.string_buy_success_dialog_title));
        dialogCreator.setMessage(getString(R.string.string_buy_car_success_msg));
        dialogCreator.setCentralButtonName(getString(R.string.string_i_knowed));
        dialogCreator.showDialog();
    }

    void showNoMoneyGoldDialog(Prop prop) {
        if (noMoneyDialog != null) {
            noMoneyDialog.dismissDialog();
            noMoneyDialog = null;
        }

        // myGold is refreshed from the card's gold string. Integer.parseInt throws on a value that
        // is not numeric.
        if (App.myVcard.getMyGold() != null && App.myVcard.getMyGold().length() > 0) {
            myGold = Integer.parseInt(App.myVcard.getMyGold());
        }
        // defaultMoney stays 1 unless a price string is present. A positive ratio converts the
        // price through CoinUtil; otherwise the raw number is shown.
        long defaultMoney = 1;
        String msg = "";
        // 余额不足的提示信息
        if ("gold".equals(prop.getMoneyType())) {
            // This branch is entered when the jindou string is non-empty, and then parses the gold
            // price.
            if (prop.getJindou() != null && prop.getJindou().length() > 0) {
                msg = getResources().getString(R.string.chat_main_sendgift_fail_nogold_tips);
                int valueLocal;
                // 转换成真实的数字
                if (prop != null) {
                    valueLocal = Integer.parseInt(prop.getPropGold());
                    if (CoinUtil.getGoldRatio() > 0) {
                        defaultMoney = CoinUtil.convertGold(valueLocal);
                    } else {
                        defaultMoney = valueLocal;
                    }
                }
            }
        } else {
            if (prop.getJindou() != null && prop.getJindou().length() > 0) {
                msg = getResources().getString(R.string.chat_main_sendgift_fail_noyuanbao_tips);
                int valueLocal;
                // 转换成真实的数字
                if (prop != null) {
                    valueLocal = Integer.parseInt(prop.getJindou());
                    if (CoinUtil.getYuanbaoRatio() > 0) {
                        defaultMoney = CoinUtil.convertYuanbao(valueLocal);
                    } else {
                        defaultMoney = valueLocal;
                    }
                }
            }
        }
        // When the jindou string is empty, msg stays "", so the content is empty too.
        String content = String.format(msg, defaultMoney);
        noMoneyDialog = new AlertDialogUtil(this, false, false, getString(R.string.string_no_money_alert), content, null);
        noMoneyDialog.setRightButtonName(getString(R.string.dialog_cancel));
        noMoneyDialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        noMoneyDialog.setRightKeyListener(new PropsBuyPropCloseListener(this));
        // The left key goes to the wallet listener and the right key closes the dialog.
        noMoneyDialog.setLeftKeyListener(new PropsBuyPropWalletListener(this));
        noMoneyDialog.showDialog();
    }

    /**
     * Same flow as the gold variant, but always prices in yuanbao from the jindou string, with
     * recharge and cancel buttons.
     */
    private void showNoMoneyYuanbaoDialog(Prop prop) {
        if (noMoneyDialog != null) {
            noMoneyDialog.dismissDialog();
            noMoneyDialog = null;
        }

        if (App.myVcard.getMyGold() != null && App.myVcard.getMyGold().length() > 0) {
            myGold = Integer.parseInt(App.myVcard.getMyGold());
        }
        long defaultMoney = 1;
        String msg = getResources().getString(R.string.string_buy_car_no_enough_money);
        if (prop.getJindou() != null && prop.getJindou().length() > 0) {
            int valueLocal;
            // 转换成真实的数字
            if (prop != null) {
                valueLocal = Integer.parseInt(prop.getJindou());
                if (CoinUtil.getYuanbaoRatio() > 0) {
                    defaultMoney = CoinUtil.convertYuanbao(valueLocal);
                } else {
                    defaultMoney = valueLocal;
                }
            }
        }
        String content = String.format(msg, defaultMoney);
        noMoneyDialog = new AlertDialogUtil(this, false, false, getString(R.string.string_no_money_alert), content, null);
        noMoneyDialog.setRightButtonName(getString(R.string.dialog_cancel));
        noMoneyDialog.setLeftButtonName(getString(R.string.string_recharge));
        noMoneyDialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
        noMoneyDialog.setRightKeyListener(new PropsBuyPropDismissListener(this));
        noMoneyDialog.setLeftKeyListener(new PropsBuyPropRechargeListener(this));
        noMoneyDialog.showDialog();
    }

    /**
     * 检查是否需要购买道具的提示信息
     */
    final void checkBuyProp(Prop prop) {
        if (buyCheckDialog != null) {
            buyCheckDialog.dismissDialog();
            buyCheckDialog = null;
        }

        String dialogTitle = prop.getPropName();
        String message = "";
        String format = "";
        int day = 0;
        // selectedProp must be non-null here. Its local row decides whether a switch warning is
        // needed.
        Prop props = App.dbUtil.getPropByProp(selectedProp.getProp());
        if (props != null) {
            // && binds before ||. The warning shows when currentProp exists with a level different
            // from the held prop's row, or when the held prop id differs from the one being
            // bought. Otherwise the confirm dialog opens directly.
            if (currentProp != null && props.getPropLevel() != currentProp.getPropLevel() || !selectedProp.getProp().equals(prop.getProp())) {
                format = getString(R.string.string_prop_buy_check_msg);
                // Remaining days are computed in seconds: end time minus now, divided by 86400 and
                // truncated, so 200000 seconds left gives 2. A missing start or end time gives 0.
                if (selectedProp.getPropEndTime() == 0 || selectedProp.getPropStartTime() == 0) {
                    day = 0;
                } else {
                    long restTime = selectedProp.getPropEndTime() - System.currentTimeMillis() / 1000;
                    if (restTime != 0) {
                        day = (int) (restTime / dayUnit);
                    } else {
                        day = 0;
                    }
                }

                // The format receives six arguments in this fixed order: held name, days, new
                // name, held name, held name, new name.
                message = message + String.format(format, props.getPropName(), "" + day, prop.getPropName(), props.getPropName(), props.getPropName(), prop.getPropName());

                buyCheckDialog = new AlertDialogUtil(this, false, false, dialogTitle, message);
                buyCheckDialog.setRightButtonName(getString(R.string.string_cancel));
                buyCheckDialog.setRightKeySelector(R.drawable.dialogbox_button_cancel_selector);
                buyCheckDialog.setRightKeyListener(new PropsBuyPropAcDismissListener(this));
                buyCheckDialog.setLeftButtonName(getString(R.string.string_buy));
                // Buy continues with the new prop through PropsBuyPropConfirmListener, while
                // cancel only closes the dialog.
                buyCheckDialog.setLeftKeyListener(new PropsBuyPropConfirmListener(this, prop));
                buyCheckDialog.showDialog();
            } else {
                showBuyConfirmDialog(prop);
            }
        } else {
            showBuyConfirmDialog(prop);
        }

    }

    // 获取道具的价格信息
    public String getPropPriceText(Prop prop) {
        String priceStr = null;
        // This local priceValue shadows the field, so formatting a row leaves the header price
        // unchanged.
        int priceValue = 0;
        int day = 0;
        Prop localProp = App.dbUtil.getPropByProp(prop.getProp());
        if (null != prop) {
            // Months are computed as in the confirm dialog: duration in seconds divided by 2592000
            // and truncated.
            if (prop.getPropDuration() != 0) {
                day = (int) (prop.getPropDuration() / monthUnit);
            }
            // Only strings made entirely of digits are parsed. Anything else leaves 0, so "120"
            // gives 120 and "12a" gives 0.
            if ("gold".equals(prop.getMoneyType())) {
                if (prop.getPropGold() != null && prop.getPropGold().length() > 0 && prop.getPropGold().matches("\\d*")) {
                    priceValue = Integer.parseInt(prop.getPropGold());
                }
            } else {
                if (prop.getJindou() != null && prop.getJindou().length() > 0 && prop.getJindou().matches("\\d*")) {
                    priceValue = Integer.parseInt(prop.getJindou());
                }
            }
        }

        // Requires a local row for the prop, because localProp is dereferenced without a null check.
        if (localProp.getPropType().equals("SUBSCRIBE")) {
            if ("gold".equals(prop.getMoneyType())) {
                priceStr = priceValue + getString(R.string.gold);
                priceStr = priceStr + getString(R.string.stirng_crossed) + prop.getPropPeople() + getString(R.string.setting_subscribe_notice_list_item_text);
            } else {
                priceStr = priceValue + getString(R.string.string_yuanbao);
                priceStr = priceStr + getString(R.string.stirng_crossed) + prop.getPropPeople() + getString(R.string.setting_subscribe_notice_list_item_text);
            }

        } else {
        	// These listed car ids are labelled with the car company text instead of a month
        	// count.
        	if("bydf0".equals(prop.getProp()) || "qr_qq".equals(prop.getProp()) || "xiali".equals(prop.getProp()) || "xmao".equals(prop.getProp()) || "benben".equals(prop.getProp()) || "enzo".equals(prop.getProp()) || "kone".equals(prop.getProp()) || "lp700".equals(prop.getProp()) ||"bsj911".equals(prop.getProp())||"weihang".equals(prop.getProp())||"regal_gs".equals(prop.getProp()) || "cc".equals(prop.getProp()) || "camry".equals(prop.getProp())|| "mondeo".equals(prop.getProp())|| "malibu".equals(prop.getProp())){
        		if("gold".equals(prop.getMoneyType())){
                    priceStr = priceValue + getString(R.string.gold);
                    priceStr = priceStr + getString(R.string.stirng_crossed) + getString(R.string.string_car_company);
                } else {
                    priceStr = priceValue + getString(R.string.string_yuanbao);
                    priceStr = priceStr + getString(R.string.stirng_crossed) + getString(R.string.string_car_company);
                }
        	}else{
        		// Other props show price, unit and months. For example, a gold price of 300 and a
        		// duration of 5184000 give 300 with the gold text, then 2 with the duration text.
        		if ("gold".equals(prop.getMoneyType())) {
        			priceStr = priceValue + getString(R.string.gold);
        			priceStr = priceStr + getString(R.string.stirng_crossed) + day + getString(R.string.string_props_buy_durtion);
        		} else {
        			priceStr = priceValue + getString(R.string.string_yuanbao);
        			priceStr = priceStr + getString(R.string.stirng_crossed) + day + getString(R.string.string_props_buy_durtion);
        		}
        	}
        }
        return priceStr;
    }

    /**
     * Records a purchase on the local card. A VIP row sets the VIP flag and level, and a HOMEPAGE
     * row sets the home effect parsed from the prop id; each then saves the card. Other types
     * change nothing.
     */
    final void updateLocalVipOrHomeEffect(Prop prop) {
        Prop propLocal = App.dbUtil.getPropByProp(prop.getProp());
        if (propLocal != null) {
            if (propLocal.getPropType().equals("VIP")) {
                App.myVcard.setIsVip(true);
                App.myVcard.setViplevel(propLocal.getPropLevel());
                AccountManager.saveMyVcard(App.myVcard);
            } else if (propLocal.getPropType().equals("HOMEPAGE")) {
                AnimationUtils.AnimationType type = DataUtils.parseHomeEffects(prop.getProp());
                App.myVcard.setHomeEffects(type);
                AccountManager.saveMyVcard(App.myVcard);
            }
        }
    }

    /**
     * 发送分享请求
     */
    final void shareProp() {
        // Broadcasts share type 6 with the user's nick and the default menu items. The share
        // dialog is shown by whatever handles that action.
        ShareContentParam shareContentParams = new ShareContentParam();
        shareContentParams.mShareType = 6;
        shareContentParams.mNick = App.myVcard.getNick();

        ArrayList<WeiboShareUtil.WeiboShareMenuItem> menuItems = WeiboShareUtil.getDefaultShareMenuItem(this);
        Intent intent = new Intent(Events.ACTION_REQUEST_SHOW_SHARE_DIALOG);
        intent.putExtra("menus", menuItems);
        intent.putExtra("content", shareContentParams);
        sendBroadcast(intent);
    }

    /**
     * Closes and clears the four held dialogs. The reminder and car-success dialogs are not held
     * in fields, so they are not closed here.
     */
    final void dismissDialogs() {
        if (confirmBuyDialog != null) {
            confirmBuyDialog.dismissDialog();
            confirmBuyDialog = null;
        }

        if (noMoneyDialog != null) {
            noMoneyDialog.dismissDialog();
            noMoneyDialog = null;
        }

        if (buyCheckDialog != null) {
            buyCheckDialog.dismissDialog();
            buyCheckDialog = null;
        }

        if (buySuccessDialog != null) {
            buySuccessDialog.dismissDialog();
            buySuccessDialog = null;
        }
    }

    /**
     * Sends the recharge-package request only when sending is enabled, and shows the spinner that
     * the refresh methods dismiss.
     */
    public void requestRechargePackages() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent i = new Intent(Events.ACTION_REQUEST_RECHARGE_PACKAGE_LIST);
            sendBroadcast(i);
        }
    }

    /**
     * Scans from the last character backward. An empty string returns true; "120" is true, and
     * "12a" is false at its last character.
     */
    boolean isDigits(String str) {
        int size = str.length();
        for (int i = size; --i >= 0;) {
            char ch = str.charAt(i);
            if (ch < '0' || ch > '9')
                return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Any key press closes the held dialogs before the default key handling runs.
    	dismissDialogs();
    	return super.onKeyDown(keyCode, event);
    }
    
    
    @Override
    public void handleUpdateLocalMoneyEvent() {
    	super.handleUpdateLocalMoneyEvent();
        // Null-checked because the banner is only set in initViews.
        if (moneyBanner != null) {
            moneyBanner.updateMoney();
        }
    }
    
    
    /**
     * Does nothing until an event has arrived. An isBuy value of "true" selects the bought
     * wording, using currentProp's name or, when currentProp has no name, the first propList
     * entry's name, and shows the badge. Any other value selects the not-bought wording and hides
     * the badge.
     */
    private void updateBuyState(CheckIsBuy.CheckBuyCar checkBuyCar) {
        if (checkBuyCar == null) {
            return;
        }

        if (currentProp != null || selectedProp != null) {
            String desStr = "";

            if (!TextUtils.isEmpty(checkBuyCar.isBuy) && checkBuyCar.isBuy.equals("true")) {
                String format = getString(R.string.string_props_buyed_tips);
                desStr = buyEnabled ? String.format(format, currentProp != null && !TextUtils.isEmpty(currentProp.getPropName()) ? currentProp.getPropName()
                        : propList.get(0).getPropName(), priceValue)
                        : String.format(getString(R.string.TxtPropBuyDisable), priceValue);
                alreadyBought = true;
                purchasedImage.setVisibility(View.VISIBLE);
            } else {
                String propName = "";
                if (currentProp != null && !TextUtils.isEmpty(currentProp.getPropName())) {
                    propName = currentProp.getPropName();
                } else if (propList.get(0) != null) {
                    propName = propList.get(0).getPropName();
                }
                String format = getString(R.string.string_props_no_buy_tips);
                desStr = buyEnabled ? String.format(format, propName, priceValue)
                                    : String.format(getString(R.string.TxtPropBuyDisable), priceValue);
                purchasedImage.setVisibility(View.GONE);
            }

            propDescText.setText(desStr);
        }
    }
}
