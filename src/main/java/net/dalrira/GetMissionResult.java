package net.dalrira;

import java.util.ArrayList;

public class GetMissionResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private ArrayList<Mission> missionList;

	public void setMissionList(ArrayList<Mission> missionList) {
		this.missionList = missionList;
	}

}
