/*
 * Payment channels a PayCallback result can report.
 */
package talrera.common.pay;

/**
 * 支付方式
 */
public enum PayType {

    WeChatPay, UpPayApi, AliPay, CardPay, OthersPay
}
