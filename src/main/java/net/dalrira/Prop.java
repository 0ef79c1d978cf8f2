package net.dalrira;

import java.io.Serializable;

public class Prop implements Serializable {

	private static final long serialVersionUID = 1L;

	private String propName;
	private String prop;
	private String propFileId;
	private String propType;
	private int propLevel;
	private int propsSubscribeCount;
	private String propGold;
	private String jindou;
	private int propStartTime;
	private boolean isBuy;
	private String propDesc;
	private String id;
	private long propDuration;
	private String propPeople;
	private String moneyType;
	private long propEndTime;
	private boolean propeffective;
	private String propTypeName;

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public String getProp() {
		return prop;
	}

	public void setProp(String prop) {
		this.prop = prop;
	}

	public String getPropFileId() {
		return propFileId;
	}

	public void setPropFileId(String propFileId) {
		this.propFileId = propFileId;
	}

	public String getPropType() {
		return propType;
	}

	public void setPropType(String propType) {
		this.propType = propType;
	}

	public int getPropLevel() {
		return propLevel;
	}

	public void setPropLevel(int propLevel) {
		this.propLevel = propLevel;
	}

	public void setPropsSubscribeCount(int propsSubscribeCount) {
		this.propsSubscribeCount = propsSubscribeCount;
	}

	public String getPropGold() {
		return propGold;
	}

	public void setPropGold(String propGold) {
		this.propGold = propGold;
	}

	public String getJindou() {
		return jindou;
	}

	public void setJindou(String jindou) {
		this.jindou = jindou;
	}

	public int getPropStartTime() {
		return propStartTime;
	}

	public void setPropStartTime(int propStartTime) {
		this.propStartTime = propStartTime;
	}

	public boolean getIsBuy() {
		return isBuy;
	}

	public String getPropDesc() {
		return propDesc;
	}

	public void setPropDesc(String propDesc) {
		this.propDesc = propDesc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getPropDuration() {
		return propDuration;
	}

	public void setPropDuration(long propDuration) {
		this.propDuration = propDuration;
	}

	public String getPropPeople() {
		return propPeople;
	}

	public void setPropPeople(String propPeople) {
		this.propPeople = propPeople;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public long getPropEndTime() {
		return propEndTime;
	}

	public boolean isPropeffective() {
		return propeffective;
	}

	public void setPropeffective(boolean propeffective) {
		this.propeffective = propeffective;
	}

	public String getPropTypeName() {
		return propTypeName;
	}

}
