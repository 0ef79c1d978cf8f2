package net.dalrira;

import java.io.Serializable;
import java.util.Date;

public class MarryDynamic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String loveSummary;
	private Date loveBefore;
	private String loveSendby;
	private String loveAvatar;

	public String getLoveSummary() {
		return loveSummary;
	}

	public void setLoveSummary(String loveSummary) {
		this.loveSummary = loveSummary;
	}

	public Date getLoveBefore() {
		return loveBefore;
	}

	public void setLoveBefore(Date loveBefore) {
		this.loveBefore = loveBefore;
	}

	public void setLoveSendby(String loveSendby) {
		this.loveSendby = loveSendby;
	}

	public String getLoveAvatar() {
		return loveAvatar;
	}

	public void setLoveAvatar(String loveAvatar) {
		this.loveAvatar = loveAvatar;
	}

}
