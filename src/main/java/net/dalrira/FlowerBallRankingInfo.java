package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class FlowerBallRankingInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<FlowerBallRankingItem> items;
	private String rank;
	private String myval;

	public ArrayList<FlowerBallRankingItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<FlowerBallRankingItem> items) {
		this.items = items;
	}

	public String getRank() {
		return rank;
	}

	public String getMyval() {
		return myval;
	}

	public FlowerBallRankingInfo() {
	}

	public FlowerBallRankingInfo(String myval, String rank) {
		this.myval = myval;
		this.rank = rank;
	}

}
