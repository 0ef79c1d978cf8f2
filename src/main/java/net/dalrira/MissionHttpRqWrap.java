package net.dalrira;

public class MissionHttpRqWrap extends HttpRqWrap {

	private static final long serialVersionUID = 1L;

	private String version;
	private String language;
	private String id;

	public String getVersion() {
		return version;
	}

	public String getLanguage() {
		return language;
	}

	public String getId() {
		return id;
	}

}
