package net.dalrira;

public class BuyPrivilegeHttpRqWrap extends HttpRqWrap {

	private static final long serialVersionUID = 1L;

	private String productId;
	private String chargeType;
	private String copilotId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public String getCopilotId() {
		return copilotId;
	}

	public void setCopilotId(String copilotId) {
		this.copilotId = copilotId;
	}

}
