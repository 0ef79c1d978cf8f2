package net.dalrira;

import java.util.ArrayList;

public class MyDateRecordDataWrap extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private ArrayList<DateRecords> myDateRecordList;

	public void setMyDateRecordList(ArrayList<DateRecords> myDateRecordList) {
		this.myDateRecordList = myDateRecordList;
	}

}
