package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgHonor implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String fileid;
	private String desc;
	private ArrayList<MedalLevel> levelList;
	private String fileid2;
	private String curlevel;
	private String oriFileid;
	private String oriDesc;
	private String oriName;
	private String lighten;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public ArrayList<MedalLevel> getLevelList() {
		return levelList;
	}

	public void setLevelList(ArrayList<MedalLevel> levelList) {
		this.levelList = levelList;
	}

	public String getFileid2() {
		return fileid2;
	}

	public void setFileid2(String fileid2) {
		this.fileid2 = fileid2;
	}

	public String getCurlevel() {
		return curlevel;
	}

	public void setCurlevel(String curlevel) {
		this.curlevel = curlevel;
	}

	public String getOriFileid() {
		return oriFileid;
	}

	public String getOriDesc() {
		return oriDesc;
	}

	public String getOriName() {
		return oriName;
	}

	public String getLighten() {
		return lighten;
	}

	public OrgHonor() {
	}

	private String glory;

	/** An honour as listed in an organisation's page: its picture and whether it is lit. */
	public OrgHonor(String fileid, String lighten) {
		this.fileid = fileid;
		this.lighten = lighten;
	}

	public OrgHonor(String id, String fileid, String fileid2, String name, String desc, String glory, String lighten,
			String curlevel, String oriFileid, String oriDesc, String oriName) {
		this(fileid, lighten);
		this.id = id;
		this.fileid2 = fileid2;
		this.name = name;
		this.desc = desc;
		this.glory = glory;
		this.curlevel = curlevel;
		this.oriFileid = oriFileid;
		this.oriDesc = oriDesc;
		this.oriName = oriName;
	}
}
