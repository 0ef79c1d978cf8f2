package net.dalrira;

import java.io.Serializable;

public class MyApproachedTerms implements Serializable {

	private static final long serialVersionUID = 1L;

	private String body;
	private long id;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setId(long id) {
		this.id = id;
	}

}
