package com.elvavan.cnmeach.module.wallet;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.caltenor.view.tableview.ALBasicListItem;
import com.caltenor.view.tableview.ALTableView;
import com.caltenor.view.tableview.TableViewItem;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.NumberUtil;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.weixin.GoogleWeixinUtil;
import com.unionpay.UPPayAssistEx;

import net.dalrira.RechargeItem;
import net.dalrira.UPPayInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Confirms a recharge item for the overseas build and pays it here: Alipay (1), WeChat (6),
 * UnionPay (5); card payment (3) goes on in NewRechargeGoogleActivity and "other" (-1) opens the
 * remittance page. Every order is checked with the server after the SDK answers; the billing SDK
 * stand-ins answer unpaid.
 */
public class ChargeGoogleConfirmActivity extends TitleBarActivity {
    static String orderNumber = "";

    final ArrayList<Integer> chargeTypes = new ArrayList<Integer>();
    boolean isUserCancelled;
    final Handler checkHandler = new AlipayResultHandler2(this);
    final Handler timeoutHandler = new ChargeConfirmHandler(this);

    private ALTableView tableView;
    private RechargeItem rechargeItem;
    private GoogleWeixinUtil weixinUtil;
    private final ChargeConfirmReceiver receiver = new ChargeConfirmReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.registerActivity(this, getClass().getSimpleName());
        rechargeItem = (RechargeItem) getIntent().getSerializableExtra("item");
        addContentLayout(R.layout.confirm_charger);
        setCenterTextViewMessage(R.string.TxtComfirmCharge);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
        leftUseImageButton(false);
        if (rechargeItem == null) {
            finish();
            return;
        }
        tableView = (ALTableView) findViewById(R.id.aLTableView2);
        setTextById(R.id.account, App.myAccount.getUsername());
        setTextById(R.id.nick, App.myVcard.getNick());
        setTextById(R.id.amount, rechargeItem.getGold() + getString(R.string.gold));
        setTextById(R.id.rmb, rechargeItem.getRmb() + getString(R.string.string_rmb_yuan));
        if (!TextUtils.isEmpty(rechargeItem.getAwarddesc())) {
            setTextById(R.id.precent, rechargeItem.getAwarddesc());
            showById(R.id.precent_layout);
        } else {
            goneById(R.id.precent_layout);
        }
        buildPayRows();
        registerReceiver(receiver, buildFilter());
    }

    private IntentFilter buildFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL);
        filter.addAction(Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_RECHARGE_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_RECHARGE_FAIL);
        filter.addAction(Events.ACTION_PAGE_OPENED);
        filter.addAction(Events.NOTIFY_UI_UPPAY_UPLOAD_RECHARGE_INFO);
        filter.addAction(Events.NOTIFY_UI_WEIXIN_PAY_SUCCESS);
        return filter;
    }

    private void addRow(int drawable, int title, int type) {
        ALBasicListItem item = new ALBasicListItem(this);
        item.setDrawable(drawable);
        item.title.setText(title);
        chargeTypes.add(type);
        tableView.addViewItem(new TableViewItem(item));
    }

    private void buildPayRows() {
        tableView.setClickListener(new TableItemClickListener(this));
        addRow(R.drawable.duimian_recharge_zhifubaoico, R.string.string_recharge_new_alipay, 1);
        addRow(R.drawable.duimian_recharge_weixinico, R.string.string_weixin_pay, 6);
        addRow(R.drawable.duimian_recharge_yinlianico, R.string.TxtChargeUpPay, 5);
        addRow(R.drawable.duimian_recharge_chongzhikaico, R.string.string_recharge_cardpay, 3);
        addRow(R.drawable.duimian_recharge_qitaico, R.string.TxtChargeOther, -1);
        tableView.commit();
    }

    static void startPayByType(ChargeGoogleConfirmActivity activity, int type) {
        if (activity.isUserCancelled) {
            // A payment is already running.
            return;
        }
        switch (type) {
            case 1:
            case 6:
                activity.requestOrder(type == 1 ? 2 : 5);
                break;
            case 5: {
                orderNumber = activity.newOrderNumber();
                UPPayInfo info = new UPPayInfo();
                info.setAmount(activity.rechargeItem.getRmb());
                info.setOrderid(orderNumber);
                info.setType(4);
                Intent intent = new Intent(Events.ACTION_REQUEST_UPPAY_UPLOAD_RECHARGE_INFO);
                intent.putExtra("upPayInfo", info);
                activity.sendBroadcast(intent);
                activity.showLoadingProgress();
                break;
            }
            case 3: {
                Intent intent = new Intent(activity, NewRechargeGoogleActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("item", activity.rechargeItem);
                activity.startMyActivity(intent);
                break;
            }
            default:
                WebViewManager.getInstance().gotoRemitInfoWeb(activity);
                break;
        }
    }

    /** Registers a new order with the server; its answer starts the SDK payment. */
    private void requestOrder(int channel) {
        isUserCancelled = true;
        orderNumber = newOrderNumber();
        Intent intent = new Intent(Events.ACTION_REQUEST_UPLOAD_RECHARGE_INFO);
        intent.putExtra("type", channel);
        intent.putExtra("order", orderNumber);
        intent.putExtra("productid", getString(R.string.string_alipay_production_id));
        sendBroadcast(intent);
        timeoutHandler.sendEmptyMessage(0);
        timeoutHandler.sendEmptyMessageDelayed(1, 60 * 1000);
    }

    private String newOrderNumber() {
        String key = new java.text.SimpleDateFormat("MMddHHmmss").format(new java.util.Date())
                + Math.abs(new java.util.Random().nextInt());
        return "DM" + key.substring(0, Math.min(15, key.length()));
    }

    final void startAlipayPay() {
        String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + PARTNER + "\"&out_trade_no=\"" + orderNumber
                + "\"&subject=\"" + getString(R.string.string_alipay_subject) + "\"&body=\""
                + getString(R.string.string_alipay_body) + "\"&total_fee=\"" + rechargeItem.getRmb()
                + "\"&notify_url=\"" + App.serverInfo.getAlipayUrl()
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        String sign = alipay.SignUtils.sign(orderInfo, PRIVATE);
        try {
            sign = URLEncoder.encode(sign == null ? "" : sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new Thread(new AlipayPayTask(this, orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"")).start();
    }

    private static final String PARTNER = "ALIPAY_PARTNER_ID_PLACEHOLDER";
    private static final String PRIVATE = "RSA_PRIVATE_KEY_PLACEHOLDER";

    final void doWeixinPay() {
        if (weixinUtil == null) {
            weixinUtil = new GoogleWeixinUtil(getApplicationContext());
            weixinUtil.setPayListener(new GoogleWeixinPayCallback2(this));
        }
        if (!weixinUtil.isWeixinInstalled() || !weixinUtil.isApiSupported()) {
            dismissLoadingProgress();
            isUserCancelled = false;
            weixinUtil.showInstallDialog(this);
            return;
        }
        weixinUtil.setNotifyUrl(App.serverInfo.getWeixinUrl());
        weixinUtil.setOutTradeNo(orderNumber);
        weixinUtil.setTotalFee(NumberUtil.parseIntOrDefault(rechargeItem.getRmb(), 0));
        weixinUtil.setBody(getString(R.string.string_weixin_product));
        weixinUtil.startPrepay();
    }

    public void getUPPay(String tn) {
        int result = UPPayAssistEx.startPay(this, null, null, tn, "00");
        if (result == 2 || result == -1) {
            AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
            creator.setTitle(getString(R.string.home_dialog_title));
            creator.setMessage(getString(R.string.string_buy_success_install_upppay));
            creator.showDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        dismissLoadingProgress();
        String result = data.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            timeoutHandler.sendEmptyMessage(2);
            timeoutHandler.sendEmptyMessageDelayed(3, 60 * 1000);
            Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
            intent.putExtra("order", orderNumber);
            sendBroadcast(intent);
        } else {
            isUserCancelled = false;
            com.elvavan.cnmeach.common.util.ToastUtil2.getInstance().showCenterToast(getString(
                    "cancel".equalsIgnoreCase(result) ? R.string.string_alipay_status_6001 : R.string.string_alipay_status_4006));
        }
    }

    String getAlipayStatusMessage(String status) {
        isUserCancelled = false;
        if (status == null) {
            return getString(R.string.string_recharge_failed);
        } else if (status.contains("4000")) {
            return getString(R.string.string_alipay_status_4000);
        } else if (status.contains("8000")) {
            return getString(R.string.string_alipay_status_8000);
        } else if (status.contains("6001")) {
            return getString(R.string.string_alipay_status_6001);
        } else if (status.contains("6002")) {
            return getString(R.string.string_alipay_status_6002);
        }
        return getString(R.string.string_recharge_failed);
    }

    @Override
    public void finish() {
        timeoutHandler.removeMessages(0);
        timeoutHandler.removeMessages(1);
        timeoutHandler.removeMessages(2);
        timeoutHandler.removeMessages(3);
        if (weixinUtil != null) {
            weixinUtil.unregister();
        }
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
