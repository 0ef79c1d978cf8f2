package net.dalrira;

import java.io.Serializable;

public class Activitys implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String icon;
	private String name;
	private String description;
	private int status;
	private String redirect;
	private String begindate;
	private String deadline;
	private String typeName;
	private String condition;
	private String content;
	private String rewarddes;
	private String now;
	private String dateline;
	private int stage;
	private int stagetotal;

	public void setId(String id) {
		this.id = id;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRedirect(String redirect) {
		this.redirect = redirect;
	}

	public String getBegindate() {
		return begindate;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRewarddes(String rewarddes) {
		this.rewarddes = rewarddes;
	}

	public void setNow(String now) {
		this.now = now;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public void setStagetotal(int stagetotal) {
		this.stagetotal = stagetotal;
	}

}
