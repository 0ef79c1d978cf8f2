/*
 * Runs the wallet top-up screen, where the payment channel comes from the launching intent's
 * "type" extra and the amount from its serialized "item". Each submit path checks the form, makes
 * an order number and stores it with the amount in shared fields. It then broadcasts an upload or
 * order request, and for prepaid cards, Alipay and WeChat it also saves a local record and posts
 * timeout messages to orderHandler. Later steps (sendSubmitRechargeOrder, startAlipayPay,
 * startWeixinPay, getUPPay) are entry points for the handler, receiver and callback objects built
 * with this activity, and they read that stored order state. finish drops any pending handler
 * messages and unregisters the result receiver.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.android.KeyboardUtil;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import net.dalrira.BaseTitleActivityConfig;
import net.dalrira.RechargeInfo;
import net.dalrira.RechargeItem;
import net.dalrira.UPPayInfo;

public class NewRechageActivity extends TitleBarActivity {
    /**
     * Static, so these preset values outlive any one instance; onCreate copies each one that is
     * set into the prepaid-card form after the views are bound.
     */
    static int pendingRechargeTypeIndex = -1;
    static String presetSerialNum = "";
    static String presetPwd = "";
    static String presetMoney = "";
    
    /**
     * Channel codes compared with the intent's "type" extra; registerEventReceiver gives a title
     * to codes 1 to 6 only and leaves the title unset for the rest.
     */
    public final static int ALIPAY_RECHARGE = 1;
    public final static int TENPAY_RECHARGE = 2;
    public final static int CARDPAY_RECHARGE = 3;
	public final static int IPAY_RECHARGE = 4;
	public final static int UPPPAY_RECHARGE = 5;
	public final static int WEIXIN_RECHARGE = 6;
	public final static int CHINA_MOBILE_RECHARGE = 7;
	public final static int CHINA_UNICOM_RECHARGE = 8;

	public final static int PAYPAL_RECHARGE = 9;
	public final static int HAIWAI_ALIPAY_RECHARGE = 10;
	
	/* yeepay面页控件 */
	private FrameLayout yeepayTypeLayout;
	EditText yeepayTypeEdit;
	private EditText yeepayMoneyEdit;
	EditText serialNumEdit;
	private EditText pwdEdit;
	
	
	private TextView tabAlipayText;
	private TextView tabYeepayText;
	private ImageView tabAlipayLine;
	private ImageView tabYeepayLine;
	
	String[] rechargeTypes;
	String statusText = "";
	// 当前选择的充值类型
	 int rechargeTypeIndex = -1;
	int cardTypeIndex = -1;
	private String recordId = "";
	/**
	 * orderNumber, amount and payType are written by each submit method and read later by the
	 * payment starters and onActivityResult, so a new submit replaces the order an earlier one was
	 * still waiting on.
	 */
	String orderNumber = "";
	String amount = "";
	int payType = 0;
	String productId = "com.elvavan.cnmeach.pkg.gold1";
	
	private RechargeItem rechargeItem;
	/**
	 * Unsigned, decimal-allowed listener, so the card amount field accepts digits and a decimal
	 * point but no minus sign.
	 */
	private DigitsKeyListener digitsListener = new DigitsKeyListener(false, true);
	
	private boolean submitting = false;
	private int rechargeType = ALIPAY_RECHARGE;
	private String marketChannel = "nduoa";
	private int statusCode = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "NewRechageActivity");
		addContentLayout(R.layout.new_recharge_layout);
		productId = getString(R.string.string_alipay_production_id);
		 recordId = getIntent().getStringExtra("id");
		rechargeItem = (RechargeItem) getIntent().getSerializableExtra("item");
		
		// Must run before registerEventReceiver, which picks the title and layout by switching on
		// the rechargeType that onPrepareLoad reads.
		onPrepareLoad();
		registerEventReceiver();
		
		// Only valid after registerEventReceiver has bound the form views; the pending index must
		// also fall inside the recharge_type array.
		if (pendingRechargeTypeIndex != -1) {
			String[] rechargeTypes = getResources().getStringArray(R.array.recharge_type);
			rechargeTypeIndex = pendingRechargeTypeIndex;
			yeepayTypeEdit.setText(rechargeTypes[pendingRechargeTypeIndex]);
		}
		
		if (!TextUtils.isEmpty(presetSerialNum)) {
			serialNumEdit.setText(presetSerialNum);
		}
		
		if (!TextUtils.isEmpty(presetPwd)) {
			pwdEdit.setText(presetPwd);
		}
		
		if (!TextUtils.isEmpty(presetMoney)) {
			yeepayMoneyEdit.setText(presetMoney);
		}

		IntentFilter filter  = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_SUBMIT_RECHARGE_ORDER_FAIL);
		filter.addAction(Events.NOTIFY_UI_UPLOAD_RECHARGE_INFO_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_RECHARGE_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_RECHARGE_FAIL);
		filter.addAction(Events.ACTION_PAGE_OPENED);
		filter.addAction(Events.NOTIFY_UI_UPPAY_UPLOAD_RECHARGE_INFO);
		filter.addAction(Events.NOTIFY_UI_WEIXIN_PAY_SUCCESS);
		// One receiver for every order, upload, result and WeChat event listed above; finish
		// unregisters it.
		registerReceiver(resultReceiver, filter);
		setSlidConfig(SligConfig.NON);
	}
	
    @Override
    protected void onPrepareLoad() {
		super.onPrepareLoad();
		rechargeType = getIntent().getIntExtra("type", ALIPAY_RECHARGE);
    }
	
	@Override
	protected void onResume() {
		// Moves focus to the card serial field on each resume; findViewById can return null if
		// that view is absent, hence the check.
		View view = findViewById(R.id.et_yeepay_serial_num);
		if (view != null) view.requestFocus();
		super.onResume();
	}
	
	@Override
	public void finish() {
		// Clears the four message codes this class posts (0 and 1 from requestRecharge, 2 and 3
		// from onActivityResult), so no delayed timeout reaches the handler after the screen
		// closes.
		orderHandler.removeMessages(0);
		orderHandler.removeMessages(1);
		orderHandler.removeMessages(2);
		orderHandler.removeMessages(3);
		
		// Unregistering a receiver that is no longer registered throws IllegalArgumentException,
		// for example when finish runs twice, so the failure is only logged.
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is always consumed, but it closes the screen only while no prepaid-card submit is
		// in progress; every other key is reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            
            if (!submitting) {
                finish();
            }
			
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		case R.id.et_yeepay_recharge_type:
			// The type list is loaded here because showRechargeTypeDialog builds its items from
			// this field.
			rechargeTypes = getResources().getStringArray(R.array.recharge_type);
			showRechargeTypeDialog(getResources().getString(R.string.string_page_recharge_card_type));
			break;
		case R.id.btn_yeepay_submit:
            if (App.isSendDataEnable()) {
                KeyboardUtil.hideSoftInput(this);
                
                submitYeepayRecharge();
            }
			break;

		case R.id.btn_alipay_submit:
            if (App.isSendDataEnable()) {
                KeyboardUtil.hideSoftInput(this);
                
                // The shared submit button picks the flow by channel: UnionPay, WeChat, or Alipay
                // for every other code.
                if (rechargeType == UPPPAY_RECHARGE) {
                    submitUnionPayRecharge();
                } else if (rechargeType == WEIXIN_RECHARGE) {
                    submitWeixinRecharge();
                } else {
                    submitAlipayRecharge();
                }
            }
			break;
		}
	}
	
	private void registerEventReceiver() {
		BaseTitleActivityConfig baseConfig = new BaseTitleActivityConfig();
		switch (rechargeType) {
		case ALIPAY_RECHARGE:
			baseConfig.setTitle(getString(R.string.string_recharge_new_alipay));
			break;
		case TENPAY_RECHARGE:
			baseConfig.setTitle(getString(R.string.string_recharge_tenpay));
			break;
		case CARDPAY_RECHARGE:
			baseConfig.setTitle(getString(R.string.string_recharge_cardpay));
			break;
		case IPAY_RECHARGE:
			baseConfig.setTitle(getString(R.string.string_recharge_sns_pay));
			break;
		case UPPPAY_RECHARGE:
			baseConfig.setTitle(getString(R.string.string_recharge_bank_cardpay));
			break;
		case WEIXIN_RECHARGE:
			baseConfig.setTitle(getString(R.string.string_weixin_pay));
			break;
		}
		
        setBaseConfig(baseConfig);
        leftUseImageButton(false);
        setSlidConfig(SligConfig.NON);
        hideRightButton(true);
		// Prepaid cards use their own form; every other channel shares the single-amount form.
		if (rechargeType != CARDPAY_RECHARGE) {
			findViewById(R.id.not_cardpay_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.cardpay_layout).setVisibility(View.GONE);
		} else {
			findViewById(R.id.cardpay_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.not_cardpay_layout).setVisibility(View.GONE);
		}

		tabAlipayText = (TextView) findViewById(R.id.tab_alipay_text);
		tabYeepayText = (TextView) findViewById(R.id.tab_yeepay_text);
		tabAlipayLine = (ImageView) findViewById(R.id.tab_alipay_line);
		tabYeepayLine = (ImageView) findViewById(R.id.tab_yeepay_line);
		
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		bindYeepayViews(layoutInflater);
		
		bindAlipayViews(layoutInflater);
		// Both amount fields are filled from the passed item, so rechargeItem must be non-null;
		// the card amount is then locked so the user cannot change it.
		alipayMoneyEdit.setText(rechargeItem.getRmb());
		yeepayMoneyEdit.setText(rechargeItem.getRmb());
		yeepayMoneyEdit.setEnabled(false);
		
	}

	//********************************充值-易宝***************************************
	private final String yeepayChannel = "yeepay";
	private void bindYeepayViews(LayoutInflater layoutInflater) {
		yeepayTypeLayout = (FrameLayout) findViewById(R.id.sp_yeepay_recharge_type);
		yeepayTypeEdit = (EditText) findViewById(R.id.et_yeepay_recharge_type);
		yeepayMoneyEdit = (EditText) findViewById(R.id.sp_yeepay_recharge_money);
		serialNumEdit = (EditText) findViewById(R.id.et_yeepay_serial_num);
		pwdEdit = (EditText) findViewById(R.id.et_yeepay_pwd);

		yeepayMoneyEdit.setKeyListener(digitsListener);
		yeepayTypeLayout.setOnClickListener(this);
		yeepayTypeEdit.setOnClickListener(this);
		findViewById(R.id.btn_yeepay_submit).setOnClickListener(this);
		// Watchers on serial, password and amount, all constructed with this activity.
		serialNumEdit.addTextChangedListener(new CardNumberSpacingWatcher(this));
		pwdEdit.addTextChangedListener(new PresetPwdWatcher(this));
		yeepayMoneyEdit.addTextChangedListener(new PresetMoneyWatcher(this));
	}
    
	//********************************充值-支付宝*************************************
	private final String alipayChannel = "alipay";
	FrameLayout alipayMoneyLayout;
	EditText alipayMoneyEdit;
	private void bindAlipayViews(LayoutInflater layoutInflater) {
		alipayMoneyLayout = (FrameLayout) findViewById(R.id.sp_alipay_recharge_money);
		alipayMoneyEdit = (EditText) findViewById(R.id.et_alipay_recharge_money);
		alipayMoneyLayout.setOnClickListener(this);
		alipayMoneyEdit.setOnClickListener(this);
		findViewById(R.id.btn_alipay_submit).setOnClickListener(this);
	}

	//********************************充值-对话框相关*************************************
	private void showRechargeTypeDialog(String title) {
		AlertDialogCreator alertDialogCreator = AlertDialogCreator.createNoButtonWithListItemDialog(this,
				false, rechargeTypes);
		alertDialogCreator.setCancelable(true);
		alertDialogCreator.setTitle(title);
		alertDialogCreator.setItemClickListener(new SelectionCallback(this));
		alertDialogCreator.showDialog();
	}
	
	//*********************************充值-提交订单，易宝等*******************************************
	void requestRecharge (int rechargeType, String orderNum, String productId) {
		 Intent intent = new Intent(Events.ACTION_REQUEST_UPLOAD_RECHARGE_INFO);
		
		 intent.putExtra("type", rechargeType); 
		 intent.putExtra("order", orderNum);
		 intent.putExtra("productid", productId);
		 
		 sendBroadcast(intent);
		 
		 saveRechargeRecord(rechargeType, orderNum, productId);
		 
		 orderHandler.sendEmptyMessage(0);
		 orderHandler.sendEmptyMessageDelayed(1, 60 * 1000);
	}

	
	Handler orderHandler = new RechargeMessageHandler(this);
	
	private BroadcastReceiver resultReceiver = new RechargeResultReceiver(this);
	
	private String upPayMode = "00";

	/**
	 * tn is passed to the UnionPay plugin unchanged; the result codes checked below trigger a
	 * two-button dialog whose left-key action is UPPayInstallCallback.
	 */
	public void getUPPay(String tn) {
		int result = UPPayAssistEx.startPay(this, null, null, tn, upPayMode);
		if (result == 2 || result == -1) {// 插件不可用，通知其安装
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
			creator.setTitle(getString(R.string.home_dialog_title));
			creator.setMessage(getString(R.string.string_buy_success_install_upppay));
			creator.setLeftKeyListener(new UPPayInstallCallback(this));
			creator.showDialog();
			return;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without an Intent is ignored, leaving any loading progress on screen.
		if (data == null){
			return;
		}
		 String message="";
		 dismissLoadingProgress();
		 String result = data.getExtras().getString("pay_result");
         // On success, messages 2 and 3 mirror requestRecharge's 0 and 1, with 3 delayed by 60
         // seconds, and a status check is broadcast for the current orderNumber.
         if(result.equalsIgnoreCase("success")){
             orderHandler.sendEmptyMessage(2);
             orderHandler.sendEmptyMessageDelayed(3, 60 * 1000);
             Intent intent = new Intent(Events.ACTION_REQUEST_CHECK_RECHARGE_STATUS);
             intent.putExtra("order", orderNumber);
             sendBroadcast(intent);
         }else if(result.equalsIgnoreCase("fail")){
        	 dismissLoadingProgress();
        	 message = getString(R.string.string_alipay_status_4006);
         }else if(result.equalsIgnoreCase("cancel")){
        	 dismissLoadingProgress();
        	 message = getString(R.string.string_alipay_status_6001);
         }
         // The toast text stays empty for success and for any result other than fail or cancel.
         ToastUtil2.getInstance().showCenterToast(message);
    }

	private void submitYeepayRecharge() {
		String typeStr = yeepayTypeEdit.getText().toString().trim();
		String serialNumStr = serialNumEdit.getText().toString().trim();
		String pwdStr = pwdEdit.getText().toString().trim();
		// Spaces are stripped before the empty check, so "1234 5678" becomes "12345678" and a
		// field of only spaces counts as empty.
		String serialNumStrNoSpace = serialNumStr.replaceAll(" ", "") ;
		String moneyStr = yeepayMoneyEdit.getText().toString().trim();
		
		// Fields are checked in order type, amount, serial, password; the first empty one gets a
		// toast and the focus and stops the submit.
		if (typeStr.length() == 0) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_page_recharge_card_type));
			yeepayTypeLayout.requestFocus();
			return;
		}
		if (moneyStr.length() == 0) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_page_recharge_money_number));
			yeepayMoneyEdit.requestFocus();
			return;
		}
		if (serialNumStrNoSpace.length() == 0) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_page_recharge_card_number));
			serialNumEdit.requestFocus();
			return;
		}
		if (pwdStr.length() == 0) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_page_recharge_card_password));
			pwdEdit.requestFocus();
			return;
		}
		// This is the only shown call that sets submitting to true, which makes Back stop closing
		// the screen.
		setSubmitting(true);
		orderNumber = generateOrderId();
		amount = moneyStr;
		payType = 1;
		
		UmengUtils.reportEvent(this, "RECHARGE_YEEPAY",
				new String[] { "产品ID", "充值卡类型", "金额"}, new String[] {productId, 
					typeStr, amount });
		
		// Only the order is uploaded here; the card number and password go out later through
		// sendSubmitRechargeOrder, which reads the fields again.
		requestRecharge(1, orderNumber, productId);
	}
	
	/**
	 * 点卡支付
	 */
	final void sendSubmitRechargeOrder() {
		// Does nothing until a submit has created an order number.
		if (!TextUtils.isEmpty(orderNumber)) {
			Intent intent = new Intent(
					Events.ACTION_REQUEST_SUBMIT_RECHARGE_ORDER);
			String cardNo = serialNumEdit.getText().toString().trim().replaceAll(" ", "") ;
			String cardPwd = pwdEdit.getText().toString().trim();
			String money = yeepayMoneyEdit.getText().toString();

			RechargeInfo info = new RechargeInfo();
			info.setCardAmt(money);
			info.setCardNo(cardNo);
			info.setCardPwd(cardPwd);
			info.setFrpId(getFrpIdByType(rechargeTypeIndex));
			
			
			// For the type at index 1 the request also asks that the card amount be verified.
			if ("UNICOM".equals(info.getFrpId())) {
				info.setVerifyAmt("true");
				
				LogUtil2.log("联通卡充值，校验金额");
			}
			
			info.setMoney(money);
			info.setOrderNumber(orderNumber);
			intent.putExtra("info", info);

			sendBroadcast(intent);
		}
	}

	/**
	 * 根据充值卡类型取得对应的卡类编码
	 * @param type
	 * @return
	 */
	private String getFrpIdByType(int type) {
		// Index 0 and 1 map to the two card codes; -1 or any other index gives an empty string.
		String result = "";
		switch (type) {
		case 0:
			result = "SZX";		//神州行
			break;
		case 1:
			result = "UNICOM";
			break;
		}
		return result;
	}
	
	
	private WeixinUtil weixinUtil;
	private final String weixinChannel = "weixin";
	private WeixinUtil.PayCallback weixinCallback = new WeixinPayCallback(this);
	/**
	 * Built lazily on the application context, so the pay callback is attached once and the helper
	 * can outlive this activity.
	 */
	private void ensureWeixinUtil() {
		if (weixinUtil == null) {
			weixinUtil = new WeixinUtil(getApplicationContext());
			
			weixinUtil.setPayCallback(weixinCallback);
		}
	}
	
	void submitWeixinRecharge() {
		String moneyStr = alipayMoneyEdit.getText().toString();
		if (moneyStr.length() < 1) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_page_recharge_input_money));
			alipayMoneyLayout.requestFocus();
			return;
		}
		
		ensureWeixinUtil();
		// Both a missing WeChat app and one without pay support lead to the same install dialog.
		if (!weixinUtil.isWeixinInstalled()) {
			weixinUtil.showInstallDialog(this);
			return;
		}
		
		if (!weixinUtil.isPaySupported()) {
			weixinUtil.showInstallDialog(this);
			return;
		}
		
		orderNumber = generateOrderId(); 
		amount = moneyStr;
		payType = 3;
		
		UmengUtils.reportEvent(this, "RECHARGE_WEIXIN",
				new String[] { "产品ID", "金额"}, new String[] {productId, 
					amount });

		// Uploads with channel value UPPPAY_RECHARGE (5), so the saved record carries that code
		// rather than WEIXIN_RECHARGE.
		requestRecharge(UPPPAY_RECHARGE, orderNumber, productId);
	}
	
	/**
	 * Skipped if no WeChat helper exists yet, which happens when submitWeixinRecharge never got
	 * past its money check.
	 */
	void startWeixinPay() {
		if (weixinUtil != null) {
			weixinUtil.setNotifyUrl(App.serverInfo.getWeixinUrl());
			weixinUtil.setOutTradeNo(orderNumber);
			// The text amount goes through NumberParseUtil.parseIntOrDefault with 0 as the
			// fallback.
			weixinUtil.setAmount(NumberParseUtil.parseIntOrDefault(amount, 0));
			weixinUtil.setBody(getString(R.string.string_weixin_product));
			
			weixinUtil.startPay();
		}
	}

    private void submitAlipayRecharge() {
        String moneyStr = alipayMoneyEdit.getText().toString();
        if (moneyStr.length() < 1) {
            ToastUtil2.getInstance().showCenterToast(
                    getString(R.string.string_page_recharge_input_money));
            alipayMoneyLayout.requestFocus();
            return;
        }
        // Checks only that PARTNER and SELLER are non-empty; the Alipay call itself starts later
        // in startAlipayPay.
        if (!isAlipayConfigValid()) {
            ToastUtil2.getInstance().showCustomToast(
                    getString(R.string.string_alipay_config_info_lost));
            return;
        }

        orderNumber = generateOrderId();
        amount = moneyStr;
        payType = 0;

        UmengUtils.reportEvent(this, "RECHARGE_ALIPAY",
                new String[] { "产品ID", "金额" }, new String[] { productId, amount });

        requestRecharge(2, orderNumber, productId);
    }
    
    private void submitUnionPayRecharge() {
        String moneyStr = alipayMoneyEdit.getText().toString();
        if (moneyStr.length() < 1) {
            ToastUtil2.getInstance().showCenterToast(
                    getString(R.string.string_page_recharge_input_money));
            alipayMoneyLayout.requestFocus();
            return;
        }

        // Removes any minus sign from the random part, e.g. "DM0315142530-1234" becomes
        // "DM03151425301234".
        orderNumber = generateOrderId(); 
        if (orderNumber.contains("-")) {
            orderNumber = orderNumber.replaceAll("-", "");
        }
        
        amount = moneyStr;
        payType = 1;
        
        UPPayInfo info = new UPPayInfo();
        info.setAmount(amount);
        info.setOrderid(orderNumber);
        info.setType(4);
        
        

        // Unlike the other channels this skips requestRecharge, so no local record is saved and no
        // timeout messages are posted.
        sendUPPayInfo(info);
    }
	private void sendUPPayInfo(UPPayInfo payinfo) {
		Intent intent = new Intent(Events.ACTION_REQUEST_UPPAY_UPLOAD_RECHARGE_INFO);
		intent.putExtra("upPayInfo", payinfo);
		sendBroadcast(intent);
	}
    final void startAlipayPay() {
        String orderInfo = getOrderInfo(getString(R.string.string_alipay_subject),
                getString(R.string.string_alipay_body), orderNumber, amount);

        // The signature covers the exact unsigned string, so getOrderInfo's field order and
        // quoting must not change between signing and sending.
        String sign = signRsa(orderInfo);

        try {
            // If encoding fails the raw signature is kept; the result has the form
            // orderInfo&sign="…"&sign_type="RSA".
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String info = orderInfo + "&sign=\"" + sign + "\"&" + signType();

        // The payment call runs on a new thread, so it must not touch views directly.
        AlipayPayRunnable runnable = new AlipayPayRunnable(this, info);
        new Thread(runnable).start();
    }
	
	// 合作者身份ID与卖家支付宝账号
	private static final String PARTNER = "ALIPAY_PARTNER_ID_PLACEHOLDER";
	private static final String SELLER = "ALIPAY_PARTNER_ID_PLACEHOLDER";

	private boolean isAlipayConfigValid() {
		// Both constants must be non-null and non-empty for the Alipay flow to continue.
		if ((PARTNER != null) && (PARTNER.length() > 0))
			if ((SELLER != null) && (SELLER.length() > 0))
				return true;

		return false;
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String orderNumber, String price) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + orderNumber + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + App.serverInfo.getAlipayUrl() + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Values are wrapped in double quotes but not escaped, so a subject, body or price
		// containing a quote would break the pair format; price is the raw text typed in the
		// amount field.
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
	 * 
	 */
	String generateOrderId() {
		// Ten date digits plus the text of a random int, cut to 15 characters: date 0315142530 and
		// random -123456789 give "0315142530-1234" and the id "DM0315142530-1234".
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return "DM" +key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	String signRsa(String content) {
		// Signs with the RSA key held in PRIVATE; the result is URL-encoded by startAlipayPay.
		return alipay.RsaSignUtil.sign(content, PRIVATE);
	}
	
	private static final String PRIVATE = "RSA_PRIVATE_KEY_PLACEHOLDER";

	/**
	 * get the sign type we use.
	 * 获取签名方式
	 * 
	 */
	String signType() {
		return "sign_type=\"RSA\"";
	}

	String getAlipayStatusMessage(String statusInt) {
		String result = "";
		// Checks are substring matches in a fixed order, so text holding both 4000 and 6001 gets
		// the 4000 message; unmatched text falls back to the generic failure string.
		if (statusInt.contains("4000")) {
			result = getString(R.string.string_alipay_status_4000);
		} else if (statusInt.contains("8000")) {
			result = getString(R.string.string_alipay_status_8000);
		} else if (statusInt.contains("6001")) {
			result = getString(R.string.string_alipay_status_6001);
		} else if (statusInt.contains("6002")) {
			result = getString(R.string.string_alipay_status_6002);
		} else {
			result = getString(R.string.string_recharge_failed);
		}
		
		return result;
	}

	void setSubmitting(boolean b) {
		// Only stores the flag that onKeyDown reads to decide whether Back closes the screen.
		submitting = b;
		
		if (submitting) {
			
		}
	}
	
	public DialogInterface.OnCancelListener onAlipayCancelListener = new RechargeCancelListener(this);
	
	Handler payResultHandler = new AlipayResultHandler(this);
	
	/**
	 * Stores the channel code, order number and product id through App.dbUtil before any payment
	 * result arrives.
	 */
	private void saveRechargeRecord(int channelType, String orderNumber, String productId) {
		RechargeInfo info = new RechargeInfo();
		
		info.setType(channelType);
		info.setOrderNumber(orderNumber);
		info.setProductId(productId);
		
		App.dbUtil.saveRechargeRecord(info);
	}
}
