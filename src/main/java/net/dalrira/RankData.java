package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class RankData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String ranking;
	private String area;
	private boolean more;
	private ArrayList<RankingUser> rankUsers;
	private String scope;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public ArrayList<RankingUser> getRankUsers() {
		return rankUsers;
	}

	public void setRankUsers(ArrayList<RankingUser> rankUsers) {
		this.rankUsers = rankUsers;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

}
