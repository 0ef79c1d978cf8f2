/*
 * Carries the details of one payment: order id, subject, purchase type, merchant, amount as text,
 * body, notify and pay addresses and a token. Only orderId has a setter, which BasePay.initPay
 * fills with a generated number; the other fields can only be read here.
 */
package talrera.common.pay;

import talrera.common.pay.utils.constant.PurchaseType;

/**
 * 支付信息
 */
public class PayInfo {

    private String orderId;
    private String subject;
    private PurchaseType purchaseType;
    private String merchantName;
    private String amount;
    private String body;
    private String notifyUrl;
    private String token;
    private String payUrl;

    public String getToken() {
        return token;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getBody() {
        return body;
    }

    public String getAmount() {
        return amount;
    }

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    public String getSubject() {
        return subject;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
