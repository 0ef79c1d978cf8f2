/*
 * Base for one payment flow: initPay stores the info and callback, writes a freshly generated
 * order number into payInfo, then asks the subclass to prepare its key.
 */
package talrera.common.pay;

import android.app.Activity;

import talrera.common.pay.utils.PayUtils;

/**
 * 支付基础
 */
public abstract class BasePay {

    protected String orderNo;
    public PayInfo payInfo;
    public PayCallback callback;
    protected Activity activity;

    public BasePay(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param payInfo  付款信息包含支付金额 订单号等等
     * @param callback 付款回调
     */
    public void initPay(PayInfo payInfo, PayCallback callback) {
        this.payInfo = payInfo;
        orderNo = PayUtils.generateOrderNo();
        payInfo.setOrderId(orderNo);
        this.callback = callback;
        // Called last, so subclasses see payInfo, its order id and callback already set.
        onKeyAccess();

    }

    /**
     * 创建支付Key
     */
    public abstract void onKeyAccess();

    /**
     * 去支付
     */
    public abstract void payExcute();
}
