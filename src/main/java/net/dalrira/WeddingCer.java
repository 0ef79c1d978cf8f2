package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class WeddingCer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String marryId;
	private int lave;
	private int send;
	private String jid;
	private String nick;
	private String avatar;
	private String defineTime;
	private int timeId;
	private int style;
	private ArrayList<WeddingTime> invilidTime;
	private ArrayList<WeddingTime> section;

	public String getMarryId() {
		return marryId;
	}

	public void setMarryId(String marryId) {
		this.marryId = marryId;
	}

	public int getLave() {
		return lave;
	}

	public void setLave(int lave) {
		this.lave = lave;
	}

	public int getSend() {
		return send;
	}

	public void setSend(int send) {
		this.send = send;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDefineTime() {
		return defineTime;
	}

	public void setDefineTime(String defineTime) {
		this.defineTime = defineTime;
	}

	public int getTimeId() {
		return timeId;
	}

	public void setTimeId(int timeId) {
		this.timeId = timeId;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public ArrayList<WeddingTime> getInvilidTime() {
		return invilidTime;
	}

	public void setInvilidTime(ArrayList<WeddingTime> invilidTime) {
		this.invilidTime = invilidTime;
	}

	public ArrayList<WeddingTime> getSection() {
		return section;
	}

	public void setSection(ArrayList<WeddingTime> section) {
		this.section = section;
	}

}
