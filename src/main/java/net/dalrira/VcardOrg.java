/*
 * Holds a user's organization membership as shown on a vcard and converts it into an Organization.
 * The conversion maps fields by meaning rather than by name. The level fields and the no-argument
 * constructor leave values null or 0 until set.
 */
package net.dalrira;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.io.Serializable;

public class VcardOrg implements Serializable {

    private static final long serialVersionUID = -721508621238499809L;
    private String id;
	private String logo;
	private String name;
	private String title;
	private String orgtitle;
	private String level;
	private int levelNum;
	public VcardOrg(){
		
	}
	
	/**
	 * The level stays null and levelNum stays 0 after this constructor.
	 */
	public VcardOrg(String id, String logo, String name, String title,
			String orgtitle) {
		super();
		this.id = id;
		this.logo = logo;
		this.name = name;
		this.title = title;
		this.orgtitle = orgtitle;
	}

	/**
	 * Builds a new Organization from this object. Its title comes from orgtitle, and title is
	 * parsed as an int into myorg, with 0 passed as the fallback. For example, a title of "1"
	 * gives myorg 1 and "abc" gives 0. The level and levelNum fields are not copied.
	 */
	public Organization getOrganizationFromVcardOrg(){
		Organization org = new Organization();
		org.setId(id);
		org.setName(name);
		org.setLogo(logo);
		org.setTitle(orgtitle);
		org.setMyorg(NumberParseUtil.parseIntOrDefault(title,0));
		return org;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getOrgtitle() {
		return orgtitle;
	}
	public void setOrgtitle(String orgtitle) {
		this.orgtitle = orgtitle;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLevelNum(int levelNum) {
		this.levelNum = levelNum;
	}

	public int getLevelNum() {
		return levelNum;
	}

	/**
	 * levelNum is left out of this text.
	 */
	@Override
	public String toString() {
		return "VcardOrg [id=" + id + ", logo=" + logo + ", name=" + name
				+ ", title=" + title + ", orgtitle=" + orgtitle + ", level="
				+ level + "]";
	}
	
}
