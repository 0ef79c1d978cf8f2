package net.dalrira;

import java.io.Serializable;

public class RecommendOrgInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orgId;
	private String orgName;
	private String orgCurNum;
	private String orgMaxNum;
	private String orgLogo;
	private String bzNick;
	private int orgLevel;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgCurNum() {
		return orgCurNum;
	}

	public void setOrgCurNum(String orgCurNum) {
		this.orgCurNum = orgCurNum;
	}

	public String getOrgMaxNum() {
		return orgMaxNum;
	}

	public void setOrgMaxNum(String orgMaxNum) {
		this.orgMaxNum = orgMaxNum;
	}

	public String getOrgLogo() {
		return orgLogo;
	}

	public void setOrgLogo(String orgLogo) {
		this.orgLogo = orgLogo;
	}

	public String getBzNick() {
		return bzNick;
	}

	public void setBzNick(String bzNick) {
		this.bzNick = bzNick;
	}

	public int getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(int orgLevel) {
		this.orgLevel = orgLevel;
	}

}
