package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class WeddingHistoryMsgInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String minMsgId;
	private String msgType;
	private ArrayList weddingHistoryMsgDetailsInfoList;

	public String getMinMsgId() {
		return minMsgId;
	}

	public void setMinMsgId(String minMsgId) {
		this.minMsgId = minMsgId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public ArrayList getWeddingHistoryMsgDetailsInfoList() {
		return weddingHistoryMsgDetailsInfoList;
	}

	public void setWeddingHistoryMsgDetailsInfoList(ArrayList weddingHistoryMsgDetailsInfoList) {
		this.weddingHistoryMsgDetailsInfoList = weddingHistoryMsgDetailsInfoList;
	}

}
