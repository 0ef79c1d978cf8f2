package net.dalrira;

import java.io.Serializable;

public class GameCenterListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String game_name;
	private String description;
	private String icon;
	private String event_url;

	public String getGame_name() {
		return game_name;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public String getEvent_url() {
		return event_url;
	}

}
