package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationRankDetailsActive implements Serializable {

	private static final long serialVersionUID = 1L;

	public int myOrgRank;
	public String myOrgGap;
	private ArrayList<OrganizationWeiWangRank> organizationActiveRankList;
	private boolean organizationMore;

	public ArrayList<OrganizationWeiWangRank> getOrganizationActiveRankList() {
		return organizationActiveRankList;
	}

	public void setOrganizationActiveRankList(ArrayList<OrganizationWeiWangRank> organizationActiveRankList) {
		this.organizationActiveRankList = organizationActiveRankList;
	}

	public boolean isOrganizationMore() {
		return organizationMore;
	}

	public void setOrganizationMore(boolean organizationMore) {
		this.organizationMore = organizationMore;
	}

}
