package net.dalrira;

import java.io.Serializable;

public class OrganizationRecommendBackgrouds implements Serializable {

	private static final long serialVersionUID = 1L;

	private String largeid;
	private String id;
	private String largefileid;

	public String getLargefileid() {
		return largefileid;
	}

	public OrganizationRecommendBackgrouds() {
	}

	public OrganizationRecommendBackgrouds(String id, String largeid) {
		this.id = id;
		this.largeid = largeid;
	}

}
