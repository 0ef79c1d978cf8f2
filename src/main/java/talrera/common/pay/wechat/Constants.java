/*
 * Holds payment settings as public static, non-final strings, grouped under the section comments,
 * so other code can assign them at run time.
 */
package talrera.common.pay.wechat;

public class Constants {
	// 微信支付相关
	public static String WX_APP_ID = "";
	public static String WX_MCH_ID = "";
	public static String WX_API_KEY = "";
	public static String WX_APP_SECRET = "";


	// 支付宝支付相关
	public static String ALI_PARTNER;
	public static String ALI_RSA_PRIVATE;
	public static String ALI_RSA_PUBLIC;
	public static String ALI_SELLER;
}
