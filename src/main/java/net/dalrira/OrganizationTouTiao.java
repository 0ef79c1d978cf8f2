package net.dalrira;

import java.io.Serializable;

public class OrganizationTouTiao implements Serializable {

	private static final long serialVersionUID = 1L;

	private String touTiaoFileId;
	private int touTiaoOrgId;
	private String touTiaoOrgLogo;
	private int touTiaoTheme;
	private String touTiaoUrl;
	private String adLink;

	public void setTouTiaoFileId(String touTiaoFileId) {
		this.touTiaoFileId = touTiaoFileId;
	}

	public void setTouTiaoOrgId(int touTiaoOrgId) {
		this.touTiaoOrgId = touTiaoOrgId;
	}

	public void setTouTiaoOrgLogo(String touTiaoOrgLogo) {
		this.touTiaoOrgLogo = touTiaoOrgLogo;
	}

	public void setTouTiaoTheme(int touTiaoTheme) {
		this.touTiaoTheme = touTiaoTheme;
	}

	public void setTouTiaoUrl(String touTiaoUrl) {
		this.touTiaoUrl = touTiaoUrl;
	}

	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}

}
