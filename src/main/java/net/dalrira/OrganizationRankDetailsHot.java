package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationRankDetailsHot implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<OrganizationHotRank> organizationHotRankList;
	private boolean organizationMore;

	public ArrayList<OrganizationHotRank> getOrganizationHotRankList() {
		return organizationHotRankList;
	}

	public void setOrganizationHotRankList(ArrayList<OrganizationHotRank> organizationHotRankList) {
		this.organizationHotRankList = organizationHotRankList;
	}

	public boolean isOrganizationMore() {
		return organizationMore;
	}

	public void setOrganizationMore(boolean organizationMore) {
		this.organizationMore = organizationMore;
	}

}
