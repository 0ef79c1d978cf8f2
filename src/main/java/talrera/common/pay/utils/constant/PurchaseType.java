package talrera.common.pay.utils.constant;

/**
 * What a payment buys; carried by PayInfo.
 */
public enum PurchaseType {
}
