package net.dalrira;

public class HttpSendGiftResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private String gold;
	private String moneyType;
	private String bagtype;
	private String bagid;
	private String requestId;
	private String errMsg;

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getBagtype() {
		return bagtype;
	}

	public void setBagtype(String bagtype) {
		this.bagtype = bagtype;
	}

	public String getBagid() {
		return bagid;
	}

	public void setBagid(String bagid) {
		this.bagid = bagid;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

}
