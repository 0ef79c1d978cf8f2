package net.dalrira;

import java.io.Serializable;

public class AdInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageId;
	private String url;
	private String inner;
	private int type;
	private String actionPara;
	private String title;
	private String linkUrl;
	private String action;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getInner() {
		return inner;
	}

	public void setInner(String inner) {
		this.inner = inner;
	}

	public int getType() {
		return type;
	}

	public String getActionPara() {
		return actionPara;
	}

	public String getTitle() {
		return title;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getAction() {
		return action;
	}

	/** Banner kinds: a game link opened in the browser, an H5 page, a yuanbao offer page. */
	public static final int AD_GAME = 1;
	public static final int AD_H5 = 2;
	public static final int AD_YUANBAO = 3;
}
