package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationAllRank implements Serializable {

	private static final long serialVersionUID = 1L;

	private int myOrganizationId;
	private String myOrganizationLargeLogo;
	private String myOrganizationName;
	private String myOrganizationNameColor;
	private int myOrganizationRank;
	private String myOrganizationTitle;
	private int myOrganizationWeekGp;
	private boolean organizationMore;
	private ArrayList<OrganizationTouTiao> touTiaoList;
	private ArrayList<OrganizationWeiWangRank> weiWangRankList;
	private ArrayList<OrganizationHotRank> hotRankList;
	private ArrayList<OrganizationActiveRank> activeRankList;
	private ArrayList<OrganizationKGeRank> kGeRankList;

	public void setMyOrganizationId(int myOrganizationId) {
		this.myOrganizationId = myOrganizationId;
	}

	public void setMyOrganizationLargeLogo(String myOrganizationLargeLogo) {
		this.myOrganizationLargeLogo = myOrganizationLargeLogo;
	}

	public void setMyOrganizationName(String myOrganizationName) {
		this.myOrganizationName = myOrganizationName;
	}

	public void setMyOrganizationNameColor(String myOrganizationNameColor) {
		this.myOrganizationNameColor = myOrganizationNameColor;
	}

	public void setMyOrganizationRank(int myOrganizationRank) {
		this.myOrganizationRank = myOrganizationRank;
	}

	public void setMyOrganizationTitle(String myOrganizationTitle) {
		this.myOrganizationTitle = myOrganizationTitle;
	}

	public void setMyOrganizationWeekGp(int myOrganizationWeekGp) {
		this.myOrganizationWeekGp = myOrganizationWeekGp;
	}

	public void setOrganizationMore(boolean organizationMore) {
		this.organizationMore = organizationMore;
	}

	public void setTouTiaoList(ArrayList<OrganizationTouTiao> touTiaoList) {
		this.touTiaoList = touTiaoList;
	}

	public ArrayList<OrganizationWeiWangRank> getWeiWangRankList() {
		return weiWangRankList;
	}

	public void setWeiWangRankList(ArrayList<OrganizationWeiWangRank> weiWangRankList) {
		this.weiWangRankList = weiWangRankList;
	}

	public void setHotRankList(ArrayList<OrganizationHotRank> hotRankList) {
		this.hotRankList = hotRankList;
	}

	public ArrayList<OrganizationActiveRank> getActiveRankList() {
		return activeRankList;
	}

	public void setActiveRankList(ArrayList<OrganizationActiveRank> activeRankList) {
		this.activeRankList = activeRankList;
	}

	public ArrayList<OrganizationKGeRank> getkGeRankList() {
		return kGeRankList;
	}

	public void setkGeRankList(ArrayList<OrganizationKGeRank> kGeRankList) {
		this.kGeRankList = kGeRankList;
	}

}
