package net.dalrira;

public class MissionAwardHttpRqWrap extends HttpRqWrap {

	private static final long serialVersionUID = 1L;

	private String type;
	private String id;
	private boolean normal;
	private boolean xmission;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isNormal() {
		return normal;
	}

	public void setNormal(boolean normal) {
		this.normal = normal;
	}

	public boolean isXmission() {
		return xmission;
	}

	public void setXmission(boolean xmission) {
		this.xmission = xmission;
	}

}
