package net.dalrira;

import java.io.Serializable;

public class MyHotListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public MyHotRankDetailsInfo globalWeekRich;
	public MyHotRankDetailsInfo zoneWeekRich;
	public MyHotRankDetailsInfo globalWeekGoddness;
	public MyHotRankDetailsInfo zoneWeekGoddness;
	public MyHotRankDetailsInfo globalTotalGoddness;
	public MyHotRankDetailsInfo zoneTotalGoddness;
	public MyHotRankDetailsInfo globalWeekGlamour;
	public MyHotRankDetailsInfo zoneWeekGlamour;
	public MyHotRankDetailsInfo globalTotalGlamour;
	public MyHotRankDetailsInfo zoneTotalGlamour;
	public MyHotRankDetailsInfo globalWeekRookie;
	public MyHotRankDetailsInfo zoneWeekRookie;
	public String myZone;
}
