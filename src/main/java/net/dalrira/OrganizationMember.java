package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;
import java.io.Serializable;
import java.util.Date;

public class OrganizationMember implements Serializable {

	private static final long serialVersionUID = 1L;

	public String lastTime;
	public String shen;
	private String jid;
	private String avatar;
	private String desc;
	private String gold;
	private Date time;
	private String nick;
	private String viplevel;
	private String vauthed;
	private String halloffame;
	private int starState;
	private int famouslevel;
	private int signed;
	private String sex;
	private String totalgp;
	private int nvshenlevel;
	private int areaNvshenLevel;
	private int meililevel;
	private int areameililevel;
	private int level;
	private String weekgp;
	private String dateline;
	private User userFromMember;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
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

	public void setHalloffame(String halloffame) {
		this.halloffame = halloffame;
	}

	public void setStarState(int starState) {
		this.starState = starState;
	}

	public int getFamouslevel() {
		return famouslevel;
	}

	public void setFamouslevel(int famouslevel) {
		this.famouslevel = famouslevel;
	}

	public int getSigned() {
		return signed;
	}

	public void setSigned(int signed) {
		this.signed = signed;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTotalgp() {
		return totalgp;
	}

	public void setTotalgp(String totalgp) {
		this.totalgp = totalgp;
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

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getWeekgp() {
		return weekgp;
	}

	public String getDateline() {
		return dateline;
	}

	public User getUserFromMember() {
		if (userFromMember == null) {
			userFromMember = new User(jid, nick);
			userFromMember.setSmall_avatar(avatar);
		}
		return userFromMember;
	}

	public OrganizationMember() {
	}

	private String officialName;

	public OrganizationMember(int level, String jid, String avatar, String nick) {
		this.level = level;
		this.jid = jid;
		this.avatar = avatar;
		this.nick = nick;
	}

	public OrganizationMember(int level, String jid, String avatar, String nick, String officialName, String sex,
			String weekgp, String totalgp, String dateline) {
		this(level, jid, avatar, nick);
		this.officialName = officialName;
		this.sex = sex;
		this.weekgp = weekgp;
		this.totalgp = totalgp;
		this.dateline = dateline;
	}
}
