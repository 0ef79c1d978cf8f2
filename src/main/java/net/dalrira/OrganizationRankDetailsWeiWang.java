package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationRankDetailsWeiWang implements Serializable {

	private static final long serialVersionUID = 1L;

	public int myOrgRank;
	public String myOrgGap;
	private ArrayList<OrganizationWeiWangRank> organizationWeiWangRankList;
	private boolean organizationMore;

	public ArrayList<OrganizationWeiWangRank> getOrganizationWeiWangRankList() {
		return organizationWeiWangRankList;
	}

	public void setOrganizationWeiWangRankList(ArrayList<OrganizationWeiWangRank> organizationWeiWangRankList) {
		this.organizationWeiWangRankList = organizationWeiWangRankList;
	}

	public boolean isOrganizationMore() {
		return organizationMore;
	}

	public void setOrganizationMore(boolean organizationMore) {
		this.organizationMore = organizationMore;
	}

}
