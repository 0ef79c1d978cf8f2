package alipay;

/**
 * RSA signing of recharge orders; same scheme as SignUtils.
 */
public class RsaSignUtil {
	public static String sign(String content, String privateKey) {
		return SignUtils.sign(content, privateKey);
	}
}
