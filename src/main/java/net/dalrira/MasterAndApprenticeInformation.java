package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class MasterAndApprenticeInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String nickname;
	private boolean graduate;
	private ArrayList<Object> timeLineList;
	private String avatar;
	private ApprenticeStatus status;
	private int level;
	private int targetlevel;
	private int nextconsume;
	private int consumeprecent;
	private int nextgla;
	private int glaprecent;
	private boolean male;
	private String age;
	private String fireMasterExp;
	private String fireMasterGold;
	private String fireMasterYinbi;
	private int nextExp;
	private int exp;
	private String sig;
	private String apprenticesCount;
	private String halloffame;
	private int viplevel;
	private int vauthed;
	private int famouslevel;

	public String getJid() {
		return jid;
	}

	public String getNickname() {
		return nickname;
	}

	public boolean isGraduate() {
		return graduate;
	}

	public ArrayList<Object> getTimeLineList() {
		return timeLineList;
	}

	public void setTimeLineList(ArrayList<Object> timeLineList) {
		this.timeLineList = timeLineList;
	}

	public String getAvatar() {
		return avatar;
	}

	public ApprenticeStatus getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = new ApprenticeStatus(status);
	}

	public int getLevel() {
		return level;
	}

	public int getTargetlevel() {
		return targetlevel;
	}

	public int getNextconsume() {
		return nextconsume;
	}

	public int getConsumeprecent() {
		return consumeprecent;
	}

	public int getNextgla() {
		return nextgla;
	}

	public int getGlaprecent() {
		return glaprecent;
	}

	public boolean isMale() {
		return male;
	}

	public String getAge() {
		return age;
	}

	public String getFireMasterExp() {
		return fireMasterExp;
	}

	public String getFireMasterGold() {
		return fireMasterGold;
	}

	public String getFireMasterYinbi() {
		return fireMasterYinbi;
	}

	public int getNextExp() {
		return nextExp;
	}

	public int getExp() {
		return exp;
	}

	public String getSig() {
		return sig;
	}

	public String getApprenticesCount() {
		return apprenticesCount;
	}

	public String getHalloffame() {
		return halloffame;
	}

	public int getViplevel() {
		return viplevel;
	}

	public int getVauthed() {
		return vauthed;
	}

	public int getFamouslevel() {
		return famouslevel;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setGraduate(boolean graduate) {
		this.graduate = graduate;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTargetlevel(int targetlevel) {
		this.targetlevel = targetlevel;
	}

	public void setMale(boolean male) {
		this.male = male;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setNextExp(int nextExp) {
		this.nextExp = nextExp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public void setApprenticesCount(String apprenticesCount) {
		this.apprenticesCount = apprenticesCount;
	}

	public void setHalloffame(String halloffame) {
		this.halloffame = halloffame;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}

	public void setVauthed(int vauthed) {
		this.vauthed = vauthed;
	}

	public void setFamouslevel(int famouslevel) {
		this.famouslevel = famouslevel;
	}

}
