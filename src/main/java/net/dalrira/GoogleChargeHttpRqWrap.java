package net.dalrira;

public class GoogleChargeHttpRqWrap extends HttpRqWrap {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String productId;
	private String authCode;
	/** The prepaid card of a card order (HttpDataHelper.requestUploadYeepayOrder). */
	public RechargeInfo card;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

}
