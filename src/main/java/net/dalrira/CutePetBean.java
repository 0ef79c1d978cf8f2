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

	public String getTitle() {
		return title;
	}

	public String getTitle_desc() {
		return title_desc;
	}

	public String getDesc_name() {
		return desc_name;
	}

	public String getDesc_content() {
		return desc_content;
	}

	public String getTab() {
		return tab;
	}

	public String getPic_list() {
		return pic_list;
	}

	public String getOpenid() {
		return openid;
	}

}
