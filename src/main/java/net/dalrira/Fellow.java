package net.dalrira;

import java.io.Serializable;

public class Fellow implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean isVauth;
	private String username;
	private String nick;
	private String sex;
	private String avatar;
	private String hotdegree;
	private String famouslevel;
	private String viplevel;
	private String vauthed;
	private int nvshenlevel;
	private int areaNvshenLevel;
	private int meililevel;
	private int areameililevel;
	private String type;
	private String username2;
	private String avatar2;
	private String jid;
	private int isJoin;
	private String seniority;
	private String rank;
	private String agreestate;
	private boolean checked;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getHotdegree() {
		return hotdegree;
	}

	public void setHotdegree(String hotdegree) {
		this.hotdegree = hotdegree;
	}

	public String getFamouslevel() {
		return famouslevel;
	}

	public void setFamouslevel(String famouslevel) {
		this.famouslevel = famouslevel;
	}

	public String getViplevel() {
		return viplevel;
	}

	public void setViplevel(String viplevel) {
		this.viplevel = viplevel;
	}

	public String getVauthed() {
		return vauthed;
	}

	public void setVauthed(String vauthed) {
		this.vauthed = vauthed;
	}

	public int getNvshenlevel() {
		return nvshenlevel;
	}

	public void setNvshenlevel(int nvshenlevel) {
		this.nvshenlevel = nvshenlevel;
	}

	public int getAreaNvshenLevel() {
		return areaNvshenLevel;
	}

	public void setAreaNvshenLevel(int areaNvshenLevel) {
		this.areaNvshenLevel = areaNvshenLevel;
	}

	public int getMeililevel() {
		return meililevel;
	}

	public void setMeililevel(int meililevel) {
		this.meililevel = meililevel;
	}

	public int getAreameililevel() {
		return areameililevel;
	}

	public void setAreameililevel(int areameililevel) {
		this.areameililevel = areameililevel;
	}

	public void setAgreestateForString(String agreestateForString) {
		this.agreestate = agreestateForString;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUsername2(String username2) {
		this.username2 = username2;
	}

	public String getAvatar2() {
		return avatar2;
	}

	public void setAvatar2(String avatar2) {
		this.avatar2 = avatar2;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public String getSeniority() {
		return seniority;
	}

	public void setSeniority(String seniority) {
		this.seniority = seniority;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getAgreestate() {
		return agreestate;
	}

	public void setAgreestate(String agreestate) {
		this.agreestate = agreestate;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
