package net.dalrira;

import java.io.Serializable;

public class OrganizationInfor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String explevel;
	private String normalprice;
	private String reqcnt;
	private String lastavatar;
	private String normalpricejd;

	public String getExplevel() {
		return explevel;
	}

	public void setExplevel(String explevel) {
		this.explevel = explevel;
	}

	public void setNormalprice(String normalprice) {
		this.normalprice = normalprice;
	}

	public String getReqcnt() {
		return reqcnt;
	}

	public void setReqcnt(String reqcnt) {
		this.reqcnt = reqcnt;
	}

	public String getLastavatar() {
		return lastavatar;
	}

	public void setLastavatar(String lastavatar) {
		this.lastavatar = lastavatar;
	}

	public String getNormalpricejd() {
		return normalpricejd;
	}

	public void setNormalpricejd(String normalpricejd) {
		this.normalpricejd = normalpricejd;
	}

}
