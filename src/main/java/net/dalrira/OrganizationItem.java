package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String curmember;
	public String maxmember;
	public ArrayList<Member> members = new ArrayList<Member>();
	private String id;
	private String name;
	private String logo;
	private String leveltitle;
	private int level;
	private String curNum;
	private String maxNum;
	private String namecolor;
	private String weekgp;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLeveltitle() {
		return leveltitle;
	}

	public void setLeveltitle(String leveltitle) {
		this.leveltitle = leveltitle;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getCurNum() {
		return curNum;
	}

	public void setCurNum(String curNum) {
		this.curNum = curNum;
	}

	public String getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(String maxNum) {
		this.maxNum = maxNum;
	}

	public String getNamecolor() {
		return namecolor;
	}

	public String getWeekgp() {
		return weekgp;
	}

	public OrganizationItem() {
	}

	public OrganizationItem(String id, String logo, String name, String namecolor, String weekgp) {
		this.id = id;
		this.logo = logo;
		this.name = name;
		this.namecolor = namecolor;
		this.weekgp = weekgp;
	}

}
