package net.dalrira;

public class SendPlazaHttpRqWrap extends HttpRqWrap {

	private static final long serialVersionUID = 1L;

	private String type;

	public String getType() {
		return type;
	}

}
