package com.elvavan.cnmeach.module.personalinfo;

import java.io.Serializable;

/**
 * A user as a profile lists it (master, apprentice, sworn fellow): only what the row shows.
 */
public class SimpleUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private String jid;
	private String nick;
	private String avatar;
	private int famlevel;
	private int viplevel;
	private int halloffame;
	private int star;
	private String organizationname;
	private String birthday;
	private int vauthed;
	private int isjoin;

	public String getJid() {
		return jid;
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

	public int getFamlevel() {
		return famlevel;
	}

	public void setFamlevel(int famlevel) {
		this.famlevel = famlevel;
	}

	public int getViplevel() {
		return viplevel;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}

	public int getHalloffame() {
		return halloffame;
	}

	public void setHalloffame(int halloffame) {
		this.halloffame = halloffame;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getOrganizationname() {
		return organizationname;
	}

	public void setOrganizationname(String organizationname) {
		this.organizationname = organizationname;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getVauthed() {
		return vauthed;
	}

	public void setVauthed(int vauthed) {
		this.vauthed = vauthed;
	}

	public int getIsjoin() {
		return isjoin;
	}

	public void setIsjoin(int isjoin) {
		this.isjoin = isjoin;
	}

}
