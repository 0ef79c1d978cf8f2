package net.dalrira;

import java.io.Serializable;
import java.util.Date;

public class LoveMsgDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String senderJid;
	private String text;
	private String pic;
	private Date past;
	private String avatar;

	public void setSenderJid(String senderJid) {
		this.senderJid = senderJid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public Date getPast() {
		return past;
	}

	public void setPast(Date past) {
		this.past = past;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

}
