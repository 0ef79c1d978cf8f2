package net.dalrira;

import java.io.Serializable;
import java.util.Map;

public class WebPageConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	public Serializable data;
	private String title;
	private String url;
	private Map<String,String> headers;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String,String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String,String> headers) {
		this.headers = headers;
	}

}
