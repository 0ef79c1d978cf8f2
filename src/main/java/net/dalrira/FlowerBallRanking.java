package net.dalrira;

import java.io.Serializable;

public class FlowerBallRanking implements Serializable {

	private static final long serialVersionUID = 1L;

	private FlowerBallRankingInfo maxthrow;
	private FlowerBallRankingInfo maxworth;
	private FlowerBallRankingInfo maxgetcount;
	private FlowerBallRankingInfo maxgetworth;

	public FlowerBallRankingInfo getMaxthrow() {
		return maxthrow;
	}

	public void setMaxthrow(FlowerBallRankingInfo maxthrow) {
		this.maxthrow = maxthrow;
	}

	public FlowerBallRankingInfo getMaxworth() {
		return maxworth;
	}

	public void setMaxworth(FlowerBallRankingInfo maxworth) {
		this.maxworth = maxworth;
	}

	public FlowerBallRankingInfo getMaxgetcount() {
		return maxgetcount;
	}

	public void setMaxgetcount(FlowerBallRankingInfo maxgetcount) {
		this.maxgetcount = maxgetcount;
	}

	public FlowerBallRankingInfo getMaxgetworth() {
		return maxgetworth;
	}

	public void setMaxgetworth(FlowerBallRankingInfo maxgetworth) {
		this.maxgetworth = maxgetworth;
	}

}
