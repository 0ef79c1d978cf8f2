package net.dalrira;

import java.io.Serializable;

public class BaseTitleActivityConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean rightUseImageButtonRequest;
	private boolean leftUseImageButtonRequest;
	private boolean hideTitleBarRequest;
	private int customTitleBarRes = -1;
	private boolean rightButtonHideRequest;
	private int rightBtBgRes = -1;
	private int rightImgBtSrc = -1;
	private String rightBtLable;
	private boolean leftButtonHideRequest;
	private int leftBtBgRes = -1;
	private String leftBtLable;
	private String title;

	public boolean isRightUseImageButtonRequest() {
		return rightUseImageButtonRequest;
	}

	public boolean isleftUseImageButtonRequest() {
		return leftUseImageButtonRequest;
	}

	public boolean isHideTitleBarRequest() {
		return hideTitleBarRequest;
	}

	public int getCustomTitleBarRes() {
		return customTitleBarRes;
	}

	public boolean isRightButtonHideRequest() {
		return rightButtonHideRequest;
	}

	public int getRightBtBgRes() {
		return rightBtBgRes;
	}

	public int getRightImgBtSrc() {
		return rightImgBtSrc;
	}

	public String getRightBtLable() {
		return rightBtLable;
	}

	public boolean isLeftButtonHideRequest() {
		return leftButtonHideRequest;
	}

	public int getLeftBtBgRes() {
		return leftBtBgRes;
	}

	public String getLeftBtLable() {
		return leftBtLable;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
