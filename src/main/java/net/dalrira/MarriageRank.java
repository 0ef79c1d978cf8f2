package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class MarriageRank implements Serializable {

	private static final long serialVersionUID = 1L;

	private MarriageRankData myRankData;
	private boolean hasMore;
	private ArrayList<MarriageRankData> rankDatas = new ArrayList<MarriageRankData>();

	public MarriageRankData getMyRankData() {
		return myRankData;
	}

	public void setMyRankData(MarriageRankData myRankData) {
		this.myRankData = myRankData;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public ArrayList<MarriageRankData> getRankDatas() {
		return rankDatas;
	}

}
