/*
 * Holds the server addresses used by the payment channels as constants. One address, for the other
 * payment option, is built from a fixed prefix, the language code from PayUtils and an "/android"
 * suffix.
 */
package talrera.cn.demo.common;

import talrera.common.pay.utils.PayUtils;

public class Config {

    /** 微信支付串服务器地址 */
    public static final String WEIXIN_SERVERLET_URL = "http://203.0.113.1:8280/Charge/weixin.action";

    /** 阿里支付串服务器地址 */
    public static final String ALIPAY_SERVERLET_URL = "http://203.0.113.1:8280/Charge/alipay.action";

    /** 易宝支付串服务器地址 */
    public static final String CARD_PAY_SERVERLET_URL = "http://203.0.113.1:8280/Charge/yeepay.action";

    /** 易宝网关地址 */
    public static final String CARD_PAY_URL = "https://www.yeepay.com/app-merchant-proxy/command.action";

    /** 支付宝服务器回调url */
    public static final String ALI_NOTIFY_URL =  "http://203.0.113.1:8280/Charge/alipay.action";

    /** 银联支付串服务器地址 */
    public static final String UPPPAY_SERVERLET_URL = "http://203.0.113.2:9090/pay/unionpay/action/purchase.php";

    /**
     * Computed once when Config is first initialized; calling getOthersUrl() again reads the
     * current language code.
     */
    public static final String OTHERS_SERVERLET_URL = getOthersUrl();

    public static String getOthersUrl() {
        return "http://m.shop.example/meachsetting/bank/index/"
                + PayUtils.getLanguageCode() + "/android";
    }

}
