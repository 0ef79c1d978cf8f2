package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;
import java.io.Serializable;
import java.util.ArrayList;

public class Relation implements Serializable {

	private static final long serialVersionUID = 1L;

	private Intimate intimate;
	private int marStatus;
	private String marryId;
	private int marryLevel;
	private String loverJid;
	private String loverAvatar;
	private String loverActor;
	private String applicant;
	private String desc;
	private String color;
	private int days;
	private int protectDays;
	private int level;
	private int masternum;
	private ArrayList<User> protectorList = new ArrayList<User>();
	private boolean mineProtect;
	private boolean otherProtect;
	private String stoneId;
	private int stoneLevel;
	private int stoneStatus;
	private int qinmiRank;
	private String jid;
	private int protectCount;
	private boolean protectThis;
	private ArrayList<User> apprentice = new ArrayList<User>();
	private String masterJid;
	private String masterNickname;
	private String masterAvatar;
	private int masterViplevel;
	private String masterHalloffame;
	private int masterStarState;
	private String masterBirthDay;
	private String masterOrg;
	private int masterVauthed;
	private String masterSex;

	public Intimate getIntimate() {
		return intimate;
	}

	public void setIntimate(Intimate intimate) {
		this.intimate = intimate;
	}

	public int getMarStatus() {
		return marStatus;
	}

	public void setMarStatus(int marStatus) {
		this.marStatus = marStatus;
	}

	public String getMarryId() {
		return marryId;
	}

	public void setMarryId(String marryId) {
		this.marryId = marryId;
	}

	public int getMarryLevel() {
		return marryLevel;
	}

	public void setMarryLevel(int marryLevel) {
		this.marryLevel = marryLevel;
	}

	public String getLoverJid() {
		return loverJid;
	}

	public void setLoverJid(String loverJid) {
		this.loverJid = loverJid;
	}

	public String getLoverAvatar() {
		return loverAvatar;
	}

	public void setLoverAvatar(String loverAvatar) {
		this.loverAvatar = loverAvatar;
	}

	public String getLoverActor() {
		return loverActor;
	}

	public void setLoverActor(String loverActor) {
		this.loverActor = loverActor;
	}

	public String getApplicant() {
		return applicant;
	}

	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getProtectDays() {
		return protectDays;
	}

	public void setProtectDays(int protectDays) {
		this.protectDays = protectDays;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMasternum(int masternum) {
		this.masternum = masternum;
	}

	public ArrayList<User> getProtectorList() {
		return protectorList;
	}

	public boolean isMineProtect() {
		return mineProtect;
	}

	public void setMineProtect(boolean mineProtect) {
		this.mineProtect = mineProtect;
	}

	public boolean isOtherProtect() {
		return otherProtect;
	}

	public void setOtherProtect(boolean otherProtect) {
		this.otherProtect = otherProtect;
	}

	public String getStoneId() {
		return stoneId;
	}

	public void setStoneId(String stoneId) {
		this.stoneId = stoneId;
	}

	public int getStoneLevel() {
		return stoneLevel;
	}

	public void setStoneLevel(int stoneLevel) {
		this.stoneLevel = stoneLevel;
	}

	public int getStoneStatus() {
		return stoneStatus;
	}

	public void setStoneStatus(int stoneStatus) {
		this.stoneStatus = stoneStatus;
	}

	public int getQinmiRank() {
		return qinmiRank;
	}

	public void setQinmiRank(int qinmiRank) {
		this.qinmiRank = qinmiRank;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public int getProtectCount() {
		return protectCount;
	}

	public void setProtectCount(int protectCount) {
		this.protectCount = protectCount;
	}

	public void setProtectThis(boolean protectThis) {
		this.protectThis = protectThis;
	}

	public ArrayList<User> getApprentice() {
		return apprentice;
	}

	public String getMasterJid() {
		return masterJid;
	}

	public void setMasterJid(String masterJid) {
		this.masterJid = masterJid;
	}

	public String getMasterNickname() {
		return masterNickname;
	}

	public void setMasterNickname(String masterNickname) {
		this.masterNickname = masterNickname;
	}

	public String getMasterAvatar() {
		return masterAvatar;
	}

	public void setMasterAvatar(String masterAvatar) {
		this.masterAvatar = masterAvatar;
	}

	public int getMasterViplevel() {
		return masterViplevel;
	}

	public void setMasterViplevel(int masterViplevel) {
		this.masterViplevel = masterViplevel;
	}

	public String getMasterHalloffame() {
		return masterHalloffame;
	}

	public void setMasterHalloffame(String masterHalloffame) {
		this.masterHalloffame = masterHalloffame;
	}

	public int getMasterStarState() {
		return masterStarState;
	}

	public void setMasterStarState(int masterStarState) {
		this.masterStarState = masterStarState;
	}

	public String getMasterBirthDay() {
		return masterBirthDay;
	}

	public void setMasterBirthDay(String masterBirthDay) {
		this.masterBirthDay = masterBirthDay;
	}

	public String getMasterOrg() {
		return masterOrg;
	}

	public void setMasterOrg(String masterOrg) {
		this.masterOrg = masterOrg;
	}

	public int getMasterVauthed() {
		return masterVauthed;
	}

	public void setMasterVauthed(int masterVauthed) {
		this.masterVauthed = masterVauthed;
	}

	public String getMasterSex() {
		return masterSex;
	}

	public void setMasterSex(String masterSex) {
		this.masterSex = masterSex;
	}

}
