package net.dalrira;

public class GetSystemAwardResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private GoldAwardHttpRqWrap requestData;
	private int index;
	private String type;
	private String gold;
	private String propid;

	public void setRequestData(GoldAwardHttpRqWrap requestData) {
		this.requestData = requestData;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public void setPropid(String propid) {
		this.propid = propid;
	}

}
