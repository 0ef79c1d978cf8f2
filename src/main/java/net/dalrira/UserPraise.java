package net.dalrira;

import java.io.Serializable;
import java.util.Date;

public class UserPraise implements Serializable {

	private static final long serialVersionUID = 1L;

	private String halloffame;
	private long praiseSecond;
	private String text;
	private String sid;
	private String jid;
	private String avatar;
	private Date time;

	public String getHalloffame() {
		return halloffame;
	}

	public void setHalloffame(String halloffame) {
		this.halloffame = halloffame;
	}

	public long getPraiseSecond() {
		return praiseSecond;
	}

	public void setPraiseSecond(long praiseSecond) {
		this.praiseSecond = praiseSecond;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Date getTime() {
		return time;
	}

}
