package net.dalrira;

import java.io.Serializable;

public class Mission implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String icon;
	private String name;
	private String typeicon;
	private String description;
	private int status;
	private String typeName;
	private String require;
	private String rewarddes;
	private int stage;
	private int stagetotal;
	private String redirect;

	public void setId(String id) {
		this.id = id;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTypeicon(String typeicon) {
		this.typeicon = typeicon;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setRequire(String require) {
		this.require = require;
	}

	public void setRewarddes(String rewarddes) {
		this.rewarddes = rewarddes;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public void setStagetotal(int stagetotal) {
		this.stagetotal = stagetotal;
	}

	public void setRedirect(String redirect) {
		this.redirect = redirect;
	}

}
