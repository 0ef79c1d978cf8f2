package com.elvavan.cnmeach.module.wallet;

import android.os.Bundle;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.weixin.GoogleWeixinUtil;

/**
 * Recharge for the overseas build: the flow of NewRechageActivity, paying by WeChat through the
 * overseas client (GoogleWeixinUtil). The billing SDKs answer unpaid here.
 */
public class NewRechargeGoogleActivity extends NewRechageActivity {

	private GoogleWeixinUtil weixinUtil;
	private GoogleWeixinUtil.GoogleWeixinPayListener weixinCallback = new GoogleWeixinPayCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "NewRechargeGoogleActivity");
	}

	@Override
	public void finish() {
		if (weixinUtil != null) {
			weixinUtil.unregister();
		}
		super.finish();
	}

	private void ensureWeixinUtil() {
		if (weixinUtil == null) {
			weixinUtil = new GoogleWeixinUtil(getApplicationContext());
			weixinUtil.setPayListener(weixinCallback);
		}
	}

	@Override
	void submitWeixinRecharge() {
		String moneyStr = alipayMoneyEdit.getText().toString();
		if (moneyStr.length() < 1) {
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_page_recharge_input_money));
			alipayMoneyLayout.requestFocus();
			return;
		}
		ensureWeixinUtil();
		if (!weixinUtil.isWeixinInstalled() || !weixinUtil.isApiSupported()) {
			weixinUtil.showInstallDialog(this);
			return;
		}
		orderNumber = generateOrderId();
		amount = moneyStr;
		payType = 3;
		UmengUtils.reportEvent(this, "RECHARGE_WEIXIN", new String[] { "产品ID", "金额" },
				new String[] { productId, amount });
		requestRecharge(UPPPAY_RECHARGE, orderNumber, productId);
	}

	@Override
	void startWeixinPay() {
		if (weixinUtil != null) {
			weixinUtil.setNotifyUrl(App.serverInfo.getWeixinUrl());
			weixinUtil.setOutTradeNo(orderNumber);
			weixinUtil.setTotalFee(NumberParseUtil.parseIntOrDefault(amount, 0));
			weixinUtil.setBody(getString(R.string.string_weixin_product));
			weixinUtil.startPrepay();
		}
	}
}
