package net.dalrira;

public class GoogleChargeHttpResultWrap extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private String cardstatus;
	private String orderId;

	public String getCardstatus() {
		return cardstatus;
	}

	public void setCardstatus(String cardstatus) {
		this.cardstatus = cardstatus;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
