package net.dalrira;

import java.io.Serializable;

public class Photo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String thumbnailFileid;
	private String order;
	private String picFileid;
	private boolean vauth;
	private String name;
	private String addImage;
	private String thumbnailPath;
	private String picPath;
	private boolean renZhengIng;
	private boolean newPic;

	public String getThumbnailFileid() {
		return thumbnailFileid;
	}

	public void setThumbnailFileid(String thumbnailFileid) {
		this.thumbnailFileid = thumbnailFileid;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getPicFileid() {
		return picFileid;
	}

	public void setPicFileid(String picFileid) {
		this.picFileid = picFileid;
	}

	public boolean isVauth() {
		return vauth;
	}

	public void setVauth(boolean vauth) {
		this.vauth = vauth;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddImage() {
		return addImage;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public boolean isRenZhengIng() {
		return renZhengIng;
	}

	public void setRenZhengIng(boolean renZhengIng) {
		this.renZhengIng = renZhengIng;
	}

	public void setNewPic(boolean newPic) {
		this.newPic = newPic;
	}

}
