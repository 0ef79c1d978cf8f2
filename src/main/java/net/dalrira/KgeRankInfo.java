package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class KgeRankInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean more;
	private String myJid;
	private boolean mineNull;
	private String myNick;
	private String myAvatar;
	private String myScore;
	private String myRank;
	private String myOrgId;
	private String myOrgName;
	private int famousLevel;
	private int vauthed;
	private int vipLevel;
	private int meiliLevel;
	private int areaMeiliLevel;
	private int nvshenLevel;
	private int areaNvshenLevel;
	private ArrayList<KgeRankForDetailsInfo> kgeRankForDetailsInfoList;

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public String getMyJid() {
		return myJid;
	}

	public void setMyJid(String myJid) {
		this.myJid = myJid;
	}

	public boolean isMineNull() {
		return mineNull;
	}

	public void setMineNull(boolean mineNull) {
		this.mineNull = mineNull;
	}

	public String getMyNick() {
		return myNick;
	}

	public void setMyNick(String myNick) {
		this.myNick = myNick;
	}

	public String getMyAvatar() {
		return myAvatar;
	}

	public void setMyAvatar(String myAvatar) {
		this.myAvatar = myAvatar;
	}

	public String getMyScore() {
		return myScore;
	}

	public void setMyScore(String myScore) {
		this.myScore = myScore;
	}

	public String getMyRank() {
		return myRank;
	}

	public void setMyRank(String myRank) {
		this.myRank = myRank;
	}

	public void setMyOrgId(String myOrgId) {
		this.myOrgId = myOrgId;
	}

	public void setMyOrgName(String myOrgName) {
		this.myOrgName = myOrgName;
	}

	public int getFamousLevel() {
		return famousLevel;
	}

	public void setFamousLevel(int famousLevel) {
		this.famousLevel = famousLevel;
	}

	public int getVauthed() {
		return vauthed;
	}

	public void setVauthed(int vauthed) {
		this.vauthed = vauthed;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public void setMeiliLevel(int meiliLevel) {
		this.meiliLevel = meiliLevel;
	}

	public void setAreaMeiliLevel(int areaMeiliLevel) {
		this.areaMeiliLevel = areaMeiliLevel;
	}

	public void setNvshenLevel(int nvshenLevel) {
		this.nvshenLevel = nvshenLevel;
	}

	public void setAreaNvshenLevel(int areaNvshenLevel) {
		this.areaNvshenLevel = areaNvshenLevel;
	}

	public ArrayList<KgeRankForDetailsInfo> getKgeRankForDetailsInfoList() {
		return kgeRankForDetailsInfoList;
	}

	public void setKgeRankForDetailsInfoList(ArrayList<KgeRankForDetailsInfo> kgeRankForDetailsInfoList) {
		this.kgeRankForDetailsInfoList = kgeRankForDetailsInfoList;
	}

}
