package net.calnovan;

/**
 * One event from the XMPP layer to the screens: its type, a response code and a few loose slots
 * whose meaning each type fixes.
 */
public class ALXmppEvent {
	private ALXmppEventType type;
	private int responseCode;
	private Object data;
	private Object data1;
	private Object data2;
	private Object data3;
	private int intData;
	private int intData1;
	private int intData2;
	private String strData1;
	private String strData2;
	private String strData3;
	private String strData4;
	private String strData5;
	private boolean bool;

	public ALXmppEvent() {
	}

	public ALXmppEvent(ALXmppEventType type) {
		this.type = type;
	}

	public ALXmppEventType getType() { return type; }
	public void setType(ALXmppEventType type) { this.type = type; }
	public int getResponseCode() { return responseCode; }
	public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
	public Object getData() { return data; }
	public void setData(Object data) { this.data = data; }
	public Object getData1() { return data1; }
	public void setData1(Object data1) { this.data1 = data1; }
	public Object getData2() { return data2; }
	public void setData2(Object data2) { this.data2 = data2; }
	public Object getData3() { return data3; }
	public void setData3(Object data3) { this.data3 = data3; }
	public int getIntData() { return intData; }
	public void setIntData(int intData) { this.intData = intData; }
	public int getIntData1() { return intData1; }
	public void setIntData1(int intData1) { this.intData1 = intData1; }
	public int getIntData2() { return intData2; }
	public void setIntData2(int intData2) { this.intData2 = intData2; }
	public String getStrData1() { return strData1; }
	public void setStrData1(String strData1) { this.strData1 = strData1; }
	public String getStrData2() { return strData2; }
	public void setStrData2(String strData2) { this.strData2 = strData2; }
	public String getStrData3() { return strData3; }
	public void setStrData3(String strData3) { this.strData3 = strData3; }
	public String getStrData4() { return strData4; }
	public void setStrData4(String strData4) { this.strData4 = strData4; }
	public String getStrData5() { return strData5; }
	public void setStrData5(String strData5) { this.strData5 = strData5; }
	public boolean getBoolean() { return bool; }
	public void setBoolean(boolean bool) { this.bool = bool; }
}
