package net.dalrira;

import java.io.Serializable;

public class PackageGoods implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cellId;
	private String props_id;
	private TYPE itemType;
	private int propsNum;
	private String propsname_label;
	private String propstype;
	private String props;
	private String propsname;
	private String starttime;
	private String endtime;
	private int people;
	private boolean effective;
	private boolean forever;
	private String fileId;
	private String basic_rate;
	private String add_rate;
	private int propsLevel;
	private String moneyType;
	private String upgradeMoney;
	private boolean is_over;

	public String getCellId() {
		return cellId;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public String getProps_id() {
		return props_id;
	}

	public void setProps_id(String props_id) {
		this.props_id = props_id;
	}

	public TYPE getItemType() {
		return itemType;
	}

	public void setItemType(TYPE itemType) {
		this.itemType = itemType;
	}

	public int getPropsNum() {
		return propsNum;
	}

	public void setPropsNum(int propsNum) {
		this.propsNum = propsNum;
	}

	public String getPropsname_label() {
		return propsname_label;
	}

	public void setPropsname_label(String propsname_label) {
		this.propsname_label = propsname_label;
	}

	public String getPropstype() {
		return propstype;
	}

	public void setPropstype(String propstype) {
		this.propstype = propstype;
	}

	public void setProps(String props) {
		this.props = props;
	}

	public String getPropsname() {
		return propsname;
	}

	public void setPropsname(String propsname) {
		this.propsname = propsname;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setPeople(int people) {
		this.people = people;
	}

	public boolean isEffective() {
		return effective;
	}

	public void setEffective(boolean effective) {
		this.effective = effective;
	}

	public boolean isForever() {
		return forever;
	}

	public void setForever(boolean forever) {
		this.forever = forever;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getBasic_rate() {
		return basic_rate;
	}

	public void setBasic_rate(String basic_rate) {
		this.basic_rate = basic_rate;
	}

	public String getAdd_rate() {
		return add_rate;
	}

	public void setAdd_rate(String add_rate) {
		this.add_rate = add_rate;
	}

	public int getPropsLevel() {
		return propsLevel;
	}

	public void setPropsLevel(int propsLevel) {
		this.propsLevel = propsLevel;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getUpgradeMoney() {
		return upgradeMoney;
	}

	public void setUpgradeMoney(String upgradeMoney) {
		this.upgradeMoney = upgradeMoney;
	}

	public boolean is_over() {
		return is_over;
	}

	public void setIs_over(boolean is_over) {
		this.is_over = is_over;
	}

	public enum TYPE {
		Gift, Equip
	}
}
