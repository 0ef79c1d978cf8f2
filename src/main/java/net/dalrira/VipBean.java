package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class VipBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String have;
	private String effect;
	private String endtime;
	private ArrayList<VipPrivilegeBean> list = new ArrayList<VipPrivilegeBean>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHave() {
		return have;
	}

	public void setHave(String have) {
		this.have = have;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public ArrayList<VipPrivilegeBean> getList() {
		return list;
	}

}
