package net.dalrira;

import java.io.Serializable;

public class SearchOrgResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orgId;
	private String orgSmallLog;
	private String orgLargeLog;
	private String orgName;
	private String orgNameColor;
	private String orgWeekGp;
	private int orgLevel;
	private String orgLevelTitle;
	private String orgCurnum;
	private String orgMaxNum;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgSmallLog() {
		return orgSmallLog;
	}

	public void setOrgSmallLog(String orgSmallLog) {
		this.orgSmallLog = orgSmallLog;
	}

	public void setOrgLargeLog(String orgLargeLog) {
		this.orgLargeLog = orgLargeLog;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgNameColor() {
		return orgNameColor;
	}

	public void setOrgNameColor(String orgNameColor) {
		this.orgNameColor = orgNameColor;
	}

	public String getOrgWeekGp() {
		return orgWeekGp;
	}

	public void setOrgWeekGp(String orgWeekGp) {
		this.orgWeekGp = orgWeekGp;
	}

	public int getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(int orgLevel) {
		this.orgLevel = orgLevel;
	}

	public void setOrgLevelTitle(String orgLevelTitle) {
		this.orgLevelTitle = orgLevelTitle;
	}

	public String getOrgCurnum() {
		return orgCurnum;
	}

	public void setOrgCurnum(String orgCurnum) {
		this.orgCurnum = orgCurnum;
	}

	public String getOrgMaxNum() {
		return orgMaxNum;
	}

	public void setOrgMaxNum(String orgMaxNum) {
		this.orgMaxNum = orgMaxNum;
	}

}
