/*
 * Reports a payment's channel, result code and message to the caller.
 */
package talrera.common.pay;

/**
 * 支付返回结果
 */
public interface PayCallback {

    void onPayResult(PayType payType, int resultCode, String msg);
}
