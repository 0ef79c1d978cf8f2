package net.dalrira;

import java.util.ArrayList;

public class GetActivitysResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private ArrayList<Activitys> activitysList;

	public void setActivitysList(ArrayList<Activitys> activitysList) {
		this.activitysList = activitysList;
	}

}
