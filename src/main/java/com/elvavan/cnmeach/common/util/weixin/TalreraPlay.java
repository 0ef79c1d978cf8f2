/*
 * Runs in-app recharges for a BaseActivity over several payment channels. The China Mobile, China
 * Unicom, Alipay and Weixin entry methods store a new order id in the static mOrder and the amount
 * in mFee, log an analytics event, and then call uploadRechargeInfo. That method broadcasts the
 * order request, saves a local record, and posts a start message plus a 60-second timeout to
 * rechargeHandler. The UnionPay path instead broadcasts a UPPayInfo. Replies arrive as broadcasts
 * for the actions filtered in initChargeBroadCast, and as ALXmppEvent posts on EventBus, so
 * initChargeBroadCast must run before results can be handled; unregisterChargeBroadCast removes
 * both registrations and the pending handler messages.
 */
package com.elvavan.cnmeach.common.util.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.browser.WebViewActivity;
import com.orhanobut.logger.Logger;
import com.unionpay.UPPayAssistEx;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Random;

import net.dalrira.GoogleChargeHttpRqWrap;
import net.dalrira.RechargeInfo;
import net.dalrira.RechargeItem;
import net.dalrira.UPPayInfo;
import net.dalrira.VersionConfig;
import net.dalrira.WebPageConfig;
import net.calnovan.ALXmppEvent;
import net.calnovan.HttpDataAsynHelper;

public class TalreraPlay {
    /**
     * Sixty seconds in milliseconds (1000 * 60 = 60000), used as the delay for both timeout
     * messages posted to rechargeHandler.
     */
    public static final long RECHARGE_TIME_OUT = 1000 * 60;
    /**
     * Message codes for rechargeHandler: uploadRechargeInfo posts 0 and 1, handleYinLianResult
     * posts 2 and 3 on a UnionPay success, and unregisterChargeBroadCast removes all four.
     */
    public static final int SHOW_START_RECHARGE = 0;
    public static final int SHOW_RECHARGE_TIMEOUT = 1;
    public static final int SHOW_CHECK_RECHARGE_STATUS = 2;
    public static final int SHOW_CHECK_RECHARGE_STATUS_TIMEOUT = 3;
    final BaseActivity activity;
    /**
     * Static, so one order id is shared by every instance; each new recharge overwrites it, and
     * sendAuthCode, startWeixinPay and handleYinLianResult read whatever was stored last.
     */
    public static String mOrder = "";
    /**
     * Amount text as entered by the user; startWeixinPay parses it to an int only when the Weixin
     * payment starts.
     */
    public String mFee = "";
    // 默认商品ID，构造时从资源中读取
    private String productId = "com.elvavan.cnmeach.pkg.gold1";

    /**
     * The channel is fixed at "weixin", so payCallback's onResult goes to startWeixinPay.
     */
    private final String payChannel = "weixin";
    /**
     * Passed to the async auth-code check in sendAuthCode; a result starts payment on the channel
     * in payChannel, while an error only hides the loading progress.
     */
    private HttpDataAsynHelper.ResultCallback payCallback = new HttpDataAsynHelper.ResultCallback() {

        @Override
        public void onResult(net.dalrira.HttpResultWrap obj) {
            if (payChannel.equalsIgnoreCase("alipay")) {
                launchAlipay(mOrder, mFee, activity);
            } else if (payChannel.equalsIgnoreCase("weixin")) {
                startWeixinPay();
            }
        }

        @Override
        public void onSuccess(android.os.Bundle data) {
        }

        @Override
        public void onError(Exception error) {
            activity.dismissLoadingProgress();
        }

    };
    /**
     * Mode string handed unchanged to UPPayAssistEx.startPay in getUPPay.
     */
    private String upPayMode = "00";
    /**
     * Created once during construction; every channel except China Unicom takes its order id from
     * it, so it must exist before any recharge method runs.
     */
    private WeixinUtil weixinUtil;

    public DialogInterface.OnCancelListener onAlipayCancelListener = new PlayCancelListener(this);

    /**
     * Replaces the default productId with the one from resources, then builds weixinUtil.
     */
    public TalreraPlay(BaseActivity activity) {
        this.activity = activity;
        this.productId = activity.getString(R.string.string_alipay_production_id);
        // Instance field initializers, including weixinListener declared further down, run before
        // this constructor body, so the listener handed to weixinUtil here is already set.
        initWeixinUtil();
    }

    /**
     * EventBus calls this on the main thread, and only while initChargeBroadCast has registered
     * this object; an Alipay auth code is forwarded with the current mOrder, and an empty or null
     * code is ignored.
     */
    public void onEventMainThread(ALXmppEvent event) {
        switch (event.getType()) {
            case RECHARGE_ALIPAY_AUTHCODE:
                String code = event.getStrData1();
                if (!TextUtils.isEmpty(code)) {
                    sendAuthCode(mOrder, code);
                }
                break;
        }
    }

    /**
     * 发送授权码
     */
    private void sendAuthCode(String mOrder, String code) {
        // Nothing is sent when App.isSendDataEnable() is false, so payCallback never fires and no
        // payment starts.
        if (App.isSendDataEnable()) {
            GoogleChargeHttpRqWrap googleChargeHttpRqWrap = new GoogleChargeHttpRqWrap();
            googleChargeHttpRqWrap.setToken(App.myAccount.getToken());
            googleChargeHttpRqWrap.setUsername(App.myVcard.getJid());
            googleChargeHttpRqWrap.setProductId(productId);
            googleChargeHttpRqWrap.setOrderId(mOrder);
            googleChargeHttpRqWrap.setAuthCode(code);
            // The request carries the user's token and jid, the productId, the order and the code;
            // the reply is handled by payCallback.
            HttpDataAsynHelper.checkAlipayAuthCodeAsync(googleChargeHttpRqWrap, payCallback);
        }
    }

    /**
     * 中国移动支付
     */
    public void invokeChinaMobileRecharge(String money) {
        // There is no empty-amount check on this path; money + "" turns a null argument into the
        // text "null".
        mOrder = weixinUtil.generateOrderId();
        mFee = money + "";
        // 记录用户点击购买的事件
        UmengUtils.onEvent(activity, "RECHARGE_CHINA_MOBILE",
                new String[]{"产品ID", "金额"}, new String[]{productId, mFee});

        // Recharge type codes used with uploadRechargeInfo are 7 here, 6 for China Unicom, 2 for
        // Alipay and 5 for Weixin; UnionPay puts 4 in UPPayInfo instead.
        uploadRechargeInfo(7, mOrder, productId);
    }

    /**
     * 银联支付
     */
    public void doUPPayRequest(String num) {
        // An empty amount only shows a toast and creates no order.
        if (num.length() < 1) {
            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_page_recharge_input_money));
        } else {
            mOrder = weixinUtil.generateOrderId();
            // Hyphens are stripped from the generated id before it goes to UnionPay, e.g.
            // "ab-12-cd" becomes "ab12cd".
            if (mOrder.contains("-")) {
                mOrder = mOrder.replaceAll("-", "");
            }
            mFee = num;

            UPPayInfo upPayInfo = new UPPayInfo();
            upPayInfo.setAmount(mFee);
            upPayInfo.setOrderid(mOrder);
            upPayInfo.setType(4);
            // This path skips uploadRechargeInfo, so no local record is saved and no start or
            // timeout message is posted.
            sendUPPayInfo(upPayInfo);

        }
    }

    private void sendUPPayInfo(UPPayInfo upPayInfo) {
        // The UnionPay order goes out as a broadcast with the UPPayInfo under the "upPayInfo"
        // extra, rather than through uploadRechargeInfo.
        Intent intent = new Intent(Events.ACTION_REQUEST_UPPAY_UPLOAD_RECHARGE_INFO);
        intent.putExtra("upPayInfo", upPayInfo);
        activity.sendBroadcast(intent);
    }

    /**
     * 中国联通支付
     */
    public void invokeChinaUnicomRecharge(String money) {
        Random rand = new Random();
        String order = "";
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // Builds ten random decimal digits, one per loop pass.
        for (int i = 0; i < 10; i++) {
            order += rand.nextInt(10);
        }
        mOrder = sDateFormat.format(new java.util.Date());
        mOrder = order;
        // mOrder ends as "DM" followed by the ten random digits, e.g. "DM4820193375".
        mOrder = "DM" + mOrder;
        mFee = money + "";
        // 记录用户点击购买的事件
        UmengUtils.onEvent(activity, "RECHARGE_CHINA_UNICOM",
                new String[]{"产品ID", "金额"}, new String[]{productId, mFee});

        uploadRechargeInfo(6, mOrder, productId);
    }

    public void doAliRecharge(String money) {
        // Checks run in order, empty amount first and then checkInfo; only when both pass is an
        // order created and uploaded as type 2.
        if (money.length() < 1) {
            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_page_recharge_input_money));
        } else if (!checkInfo()) {
            ToastUtil2.getInstance().showCustomToast(
                    activity.getString(R.string.string_alipay_config_info_lost));
        } else {
            mOrder = weixinUtil.generateOrderId();
            mFee = money;
            UmengUtils.onEvent(activity, "RECHARGE_ALIPAY",
                    new String[]{"产品ID", "金额"}, new String[]{productId, mFee});

            uploadRechargeInfo(2, mOrder, productId);
        }
    }

    public boolean checkInfo() {
        return ("YOUR_ALIPAY_PARTNER_ID" != null
                && "YOUR_ALIPAY_PARTNER_ID".length() > 0
                && "YOUR_ALIPAY_PARTNER_ID" != null && "YOUR_ALIPAY_PARTNER_ID"
                .length() > 0);
    }

    /**
     * Hands the transaction text temp to the UnionPay SDK with upPayMode; a result of 2 or -1
     * shows a two-button dialog whose left button is handled by UnionPayInstallListener.
     */
    public void getUPPay(String temp) {
        int usePPPayRes = UPPayAssistEx.startPay(activity, null, null, temp,
                upPayMode);
        if (usePPPayRes == 2 || usePPPayRes == -1) {
            AlertDialogCreator dialog = AlertDialogCreator
                    .createTwoButtonNormalDialog(activity, false);
            dialog.setTitle(activity.getString(R.string.home_dialog_title));
            dialog.setMessage(activity.getString(R.string.string_buy_success_install_upppay));
            dialog.setLeftKeyListener(new UnionPayInstallListener(this));
            dialog.showDialog();
        }
    }

    private void initWeixinUtil() {
        // The null check makes weixinUtil be created at most once per instance.
        if (weixinUtil == null) {
            weixinUtil = new WeixinUtil(activity);
            weixinUtil.setPayCallback(weixinListener);
        }
    }

    /**
     * 微信支付回调
     */
    private WeixinUtil.PayCallback weixinListener = new RechargeCallback(this);

    /**
     * 微信支付
     */
    public void doWeixinRecharge(String numStr) {
        // An empty amount only shows a toast. The order is created and uploaded only when
        // ensureWeixinReady returns false; a true result ends the method here with no further
        // action.
        if (numStr.length() < 1) {
            ToastUtil2.getInstance().showCenterToast(
                    activity.getString(R.string.string_page_recharge_input_money));
        } else if (!weixinUtil.ensureWeixinReady(activity)) {
            mOrder = weixinUtil.generateOrderId();
            mFee = numStr;

            UmengUtils.onEvent(activity, "RECHARGE_WEIXIN",
                    new String[]{"产品ID", "金额"}, new String[]{productId, mFee});
            uploadRechargeInfo(5, mOrder, productId);
        }
    }

    /**
     * Fills the Weixin order from shared state: notify URL from App.serverInfo, mOrder as the
     * trade number, and mFee parsed to an int with 0 given as the default, e.g. "30" gives 30.
     * Does nothing when weixinUtil is null.
     */
    final void startWeixinPay() {
        if (weixinUtil != null) {
            weixinUtil.setNotifyUrl(App.serverInfo.getWeixinUrl());
            weixinUtil.setOutTradeNo(mOrder);
            weixinUtil.setAmount(NumberParseUtil.parseIntOrDefault(mFee, 0));
            weixinUtil.setBody(activity.getString(R.string.string_weixin_product));
            weixinUtil.startPay();
        }
    }

    // RECHARGE RECORD
    public void saveRechargeInfo(int rechargeType, String order,
                                 String productId) {
        RechargeInfo info = new RechargeInfo();
        info.setType(rechargeType);
        info.setOrderNumber(order);
        info.setProductId(productId);

        // Stores a local copy of the order through App.dbUtil; uploadRechargeInfo calls this on
        // every upload.
        App.dbUtil.saveRechargeRecord(info);
    }

    private BroadcastReceiver chargeReceiver = new ChargeReceiver(this);

    public void initChargeBroadCast(BaseActivity activity) {
        // Unregistering first keeps the receiver and EventBus from being registered twice when
        // this runs again; it uses the activity from the constructor, while the registration below
        // uses the argument.
        unregisterChargeBroadCast(this.activity);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL);
        filter.addAction(Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_RECHARGE_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_RECHARGE_FAIL);
        filter.addAction(Events.ACTION_PAGE_OPENED);
        filter.addAction(Events.NOTIFY_UI_UPPAY_UPLOAD_RECHARGE_INFO);
        filter.addAction(Events.NOTIFY_UI_WEIXIN_PAY_SUCCESS);
        // This EventBus registration is what lets onEventMainThread receive ALXmppEvent posts.
        EventBus.getDefault().register(this);
        activity.registerReceiver(chargeReceiver, filter);
    }

    Handler rechargeHandler = new RechargeHandler(this);
    Handler statusHandler = new StatusHandler(this);

    private void uploadRechargeInfo(int rechargeType, final String order,
                                    String productId) {
        // The order broadcast goes out first, then the local record, then the UI messages:
        // SHOW_START_RECHARGE at once and SHOW_RECHARGE_TIMEOUT after RECHARGE_TIME_OUT, which
        // stays pending until delivered or removed by unregisterChargeBroadCast.
        Intent intent = new Intent(Events.ACTION_REQUEST_UPLOAD_RECHARGE_INFO);
        intent.putExtra("type", rechargeType);
        intent.putExtra("order", order);
        intent.putExtra("productid", productId);
        activity.sendBroadcast(intent);
        saveRechargeInfo(rechargeType, order, productId);
        rechargeHandler.sendEmptyMessage(SHOW_START_RECHARGE);
        rechargeHandler.sendEmptyMessageDelayed(SHOW_RECHARGE_TIMEOUT, RECHARGE_TIME_OUT);
    }

    public void unregisterChargeBroadCast(ContextWrapper activity) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the teardown sits in a try and errors are only printed; a throw from an
        // earlier step skips the steps after it.
        try {
            EventBus.getDefault().unregister(this);
            activity.unregisterReceiver(chargeReceiver);
            rechargeHandler.removeMessages(SHOW_START_RECHARGE);
            rechargeHandler.removeMessages(SHOW_RECHARGE_TIMEOUT);

            rechargeHandler.removeMessages(SHOW_CHECK_RECHARGE_STATUS);
            rechargeHandler.removeMessages(SHOW_CHECK_RECHARGE_STATUS_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对订单信息进行签名
     */
    public String sign(String content) {
        return alipay.SignUtils.sign(content, "YOUR_RSA_PRIVATE_KEY");
    }

    /**
     * get the sign type we use.
     */
    public String getSignType() {
        // launchAlipay appends this last to the pay string.
        return "sign_type=\"RSA\"";
    }

    /**
     * create the order info.
     *
     * @param subject    商品名称
     * @param body       商品详情
     * @param out_trade_no       订单号
     * @param total_fee 金额
     */
    public String getOrderInfo(String subject, String body, String out_trade_no,
                               String total_fee) {
        // Builds key="value" pairs joined by '&', each value in double quotes; e.g. out_trade_no
        // "A1" and total_fee "30" add &out_trade_no="A1" and &total_fee="30". The notify URL comes
        // from App.serverInfo.
        String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID"
                + "\"";

        orderInfo += "&seller_id=" + "\"" + "YOUR_ALIPAY_PARTNER_ID"
                + "\"";

        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

        orderInfo += "&subject=" + "\"" + subject + "\"";

        orderInfo += "&body=" + "\"" + body + "\"";

        orderInfo += "&total_fee=" + "\"" + total_fee + "\"";

        orderInfo += "&notify_url=" + "\"" + App.serverInfo.getAlipayUrl()
                + "\"";

        orderInfo += "&service=\"mobile.securitypay.pay\"";

        orderInfo += "&payment_type=\"1\"";

        orderInfo += "&_input_charset=\"utf-8\"";

        orderInfo += "&it_b_pay=\"30m\"";

        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * launch Ali pay process.
     */
    public void launchAlipay(String out_trade_no, String total_fee, final Context context) {
        // The order string is signed, the signature is URL-encoded as UTF-8, and then sign and
        // sign_type are appended, giving ...&sign="<encoded>"&sign_type="RSA".
        String orderInfo = getOrderInfo(
                context.getString(R.string.string_alipay_subject),
                context.getString(R.string.string_alipay_body), out_trade_no, total_fee);
        String sign = sign(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // complete the content that we want to pass to Ali.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"" + "&"
                + getSignType();
        // The payment runs on a new background thread through AlipayPayRunnable, so this method
        // returns at once and gives no result itself.
        Runnable payRunnable = new AlipayPayRunnable(this, payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Maps a result string to a message by substring search, first match winning in the order
     * 4000, 8000, 6001, 6002; e.g. "resultStatus={6001}" gives the 6001 text, and no match gives
     * the generic failure text.
     */
    String getAlipayStatusText(String resultInfo, Context context) {
        String resultStatus = "";
        if (resultInfo.contains("4000")) {
            resultStatus = context.getString(R.string.string_alipay_status_4000);
        } else if (resultInfo.contains("8000")) {
            resultStatus = context.getString(R.string.string_alipay_status_8000);
        } else if (resultInfo.contains("6001")) {
            resultStatus = context.getString(R.string.string_alipay_status_6001);
        } else if (resultInfo.contains("6002")) {
            resultStatus = context.getString(R.string.string_alipay_status_6002);
        } else {
            resultStatus = context.getString(R.string.string_recharge_failed);
        }

        return resultStatus;
    }

    /**
     * 跳转到海外充值
     */
    public void gotoHaiWaiCharge(String rmb, int type, BaseActivity context) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        WebPageConfig config = new WebPageConfig();
        String title = "";
        String chargeType = "";
        // Type 9 selects "paypal" and 10 selects "alipay"; any other type leaves chargeType and
        // title unset, but the page still opens.
        switch (type) {
            case 9:
                chargeType = "paypal";
                title = context.getString(R.string.string_paypal_chongzhi_title);
                break;
            case 10:
                chargeType = "alipay";
                title = context.getString(R.string.string_alipay_haiwai_chongzhi_title);
                break;
            default:
                break;
        }
        config.setTitle(title);
        VersionConfig mVersionConfig = App.mVersionConfig;
        // The URL is the fixed VersionConfig.CHONGZHI_HAIWAI; the amount and channel travel in
        // config.data as a RechargeItem.
        config.setUrl(VersionConfig.CHONGZHI_HAIWAI);

        RechargeItem rechargeItem = new RechargeItem();
        rechargeItem.setRmb("" + rmb);
        rechargeItem.chargeType = chargeType;
        config.data = rechargeItem;

        intent.putExtra("config", config);
        intent.putExtra("UrlGoToType", 2);
        context.startMyActivity(intent);
    }

    public void handleYinLianResult(Intent msg) {
        // A null intent is ignored; otherwise the loading progress is dismissed before the result
        // is read.
        if (msg != null) {
            String str = "";
            activity.dismissLoadingProgress();
            // 结果result_data为成功时，去商户后台查询一下再展示成功
            String result = msg.getExtras().getString("pay_result");
            // On success the order is checked rather than reported at once:
            // SHOW_CHECK_RECHARGE_STATUS is posted now, its timeout after 60 seconds, and a
            // status-check broadcast carries mOrder.
            if (result.equalsIgnoreCase("success")) {
                Logger.t("pay").i("success-银联");
                rechargeHandler.sendEmptyMessage(SHOW_CHECK_RECHARGE_STATUS);
                rechargeHandler.sendEmptyMessageDelayed(SHOW_CHECK_RECHARGE_STATUS_TIMEOUT, RECHARGE_TIME_OUT);
                Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
                intent.putExtra("order", mOrder);
                activity.sendBroadcast(intent);
            } else if (result.equalsIgnoreCase("fail")) {
                activity.dismissLoadingProgress();
                str = activity.getString(R.string.string_alipay_status_4006);
            } else if (result.equalsIgnoreCase("cancel")) {
                activity.dismissLoadingProgress();
                str = activity.getString(R.string.string_alipay_status_6001);
            }
            ToastUtil2.getInstance().showCenterToast(str);
        }
    }
}
