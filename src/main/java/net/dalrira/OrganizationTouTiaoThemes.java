package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class OrganizationTouTiaoThemes implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<OrganizationTouTiaoThemesTheme> themeList;
	private ArrayList<OrganizationTouTiaoThemesDurations> durationList;

	public void setThemeList(ArrayList<OrganizationTouTiaoThemesTheme> themeList) {
		this.themeList = themeList;
	}

	public void setDurationList(ArrayList<OrganizationTouTiaoThemesDurations> durationList) {
		this.durationList = durationList;
	}

}
