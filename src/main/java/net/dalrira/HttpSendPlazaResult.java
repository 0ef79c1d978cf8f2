package net.dalrira;

public class HttpSendPlazaResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private String gold;

	public void setGold(String gold) {
		this.gold = gold;
	}

}
