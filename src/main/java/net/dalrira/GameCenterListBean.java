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

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setEvent_url(String event_url) {
		this.event_url = event_url;
	}

}
