package net.dalrira;

import java.io.Serializable;

public class CutePetBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String banner;
	private String title;
	private String title_desc;
	private String desc_name;
	private String desc_content;
	private String tab;
	private String pic_list;
	private String openid;

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle_desc() {
		return title_desc;
	}

	public void setTitle_desc(String title_desc) {
		this.title_desc = title_desc;
	}

	public String getDesc_name() {
		return desc_name;
	}

	public void setDesc_name(String desc_name) {
		this.desc_name = desc_name;
	}

	public String getDesc_content() {
		return desc_content;
	}

	public void setDesc_content(String desc_content) {
		this.desc_content = desc_content;
	}

	public String getTab() {
		return tab;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}

	public String getPic_list() {
		return pic_list;
	}

	public void setPic_list(String pic_list) {
		this.pic_list = pic_list;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

}
