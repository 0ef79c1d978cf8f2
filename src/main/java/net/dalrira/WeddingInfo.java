package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class WeddingInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<WeddingListInfo> wedZhongList = new ArrayList<WeddingListInfo>();
	public ArrayList<WeddingListInfo> wedQianList = new ArrayList<WeddingListInfo>();
	public ArrayList<WeddingListInfo> wedHouList = new ArrayList<WeddingListInfo>();
	private String weddingStyleId;

	public String getWeddingStyleId() {
		return weddingStyleId;
	}

}
