package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class KgePersonalInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userJid;
	private String userNick;
	private String userAvatar;
	private String userSign;
	private String userOrgId;
	private String userOrgName;
	private String userRank;
	private String userScore;
	private boolean more;
	private ArrayList<KgePersonalForSongInfo> forSongInfoList;

	public String getUserJid() {
		return userJid;
	}

	public void setUserJid(String userJid) {
		this.userJid = userJid;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public String getUserSign() {
		return userSign;
	}

	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public String getUserOrgId() {
		return userOrgId;
	}

	public void setUserOrgId(String userOrgId) {
		this.userOrgId = userOrgId;
	}

	public String getUserOrgName() {
		return userOrgName;
	}

	public void setUserOrgName(String userOrgName) {
		this.userOrgName = userOrgName;
	}

	public String getUserRank() {
		return userRank;
	}

	public void setUserRank(String userRank) {
		this.userRank = userRank;
	}

	public String getUserScore() {
		return userScore;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public ArrayList<KgePersonalForSongInfo> getForSongInfoList() {
		return forSongInfoList;
	}

	public void setForSongInfoList(ArrayList<KgePersonalForSongInfo> forSongInfoList) {
		this.forSongInfoList = forSongInfoList;
	}

}
