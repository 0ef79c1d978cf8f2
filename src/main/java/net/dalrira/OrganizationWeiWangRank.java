package net.dalrira;

import java.io.Serializable;

public class OrganizationWeiWangRank implements Serializable {

	private static final long serialVersionUID = 1L;

	private int organizationId;
	private String organizationLog;
	private String organizationName;
	private String organizationColor;
	private int organizationActivep;
	private int organizationLevel;
	private int organizationCurrentNum;
	private int organizationMaxNum;
	private int organizationRank;
	private int organizationTopVoice;
	private int organizationWeekGp;
	private String orgLargeLog;

	public int getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationLog() {
		return organizationLog;
	}

	public void setOrganizationLog(String organizationLog) {
		this.organizationLog = organizationLog;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getOrganizationColor() {
		return organizationColor;
	}

	public void setOrganizationColor(String organizationColor) {
		this.organizationColor = organizationColor;
	}

	public int getOrganizationActivep() {
		return organizationActivep;
	}

	public void setOrganizationActivep(int organizationActivep) {
		this.organizationActivep = organizationActivep;
	}

	public int getOrganizationLevel() {
		return organizationLevel;
	}

	public void setOrganizationLevel(int organizationLevel) {
		this.organizationLevel = organizationLevel;
	}

	public int getOrganizationCurrentNum() {
		return organizationCurrentNum;
	}

	public void setOrganizationCurrentNum(int organizationCurrentNum) {
		this.organizationCurrentNum = organizationCurrentNum;
	}

	public int getOrganizationMaxNum() {
		return organizationMaxNum;
	}

	public void setOrganizationMaxNum(int organizationMaxNum) {
		this.organizationMaxNum = organizationMaxNum;
	}

	public void setOrganizationRank(int organizationRank) {
		this.organizationRank = organizationRank;
	}

	public int getOrganizationTopVoice() {
		return organizationTopVoice;
	}

	public void setOrganizationTopVoice(int organizationTopVoice) {
		this.organizationTopVoice = organizationTopVoice;
	}

	public int getOrganizationWeekGp() {
		return organizationWeekGp;
	}

	public void setOrganizationWeekGp(int organizationWeekGp) {
		this.organizationWeekGp = organizationWeekGp;
	}

	public String getOrgLargeLog() {
		return orgLargeLog;
	}

	public void setOrgLargeLog(String orgLargeLog) {
		this.orgLargeLog = orgLargeLog;
	}

}
