package net.dalrira;

import java.io.Serializable;

public class BaseScene implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemId;
	private String fileid;
	private String scenceName;
	private String largeFileid;
	private String musicFileid;
	private String scencePiece;
	private int purchased;
	private String desc;
	private String smallRectPic;
	private int pricetype;
	private int identity;
	private int saleCount;
	private int largeRes;
	private boolean selected;
	private int dynamic;
	private boolean free;
	private boolean vip;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getScenceName() {
		return scenceName;
	}

	public void setScenceName(String scenceName) {
		this.scenceName = scenceName;
	}

	public String getLargeFileid() {
		return largeFileid;
	}

	public void setLargeFileid(String largeFileid) {
		this.largeFileid = largeFileid;
	}

	public String getMusicFileid() {
		return musicFileid;
	}

	public void setMusicFileid(String musicFileid) {
		this.musicFileid = musicFileid;
	}

	public String getScencePiece() {
		return scencePiece;
	}

	public void setScencePiece(String scencePiece) {
		this.scencePiece = scencePiece;
	}

	public int getPurchased() {
		return purchased;
	}

	public void setPurchased(int purchased) {
		this.purchased = purchased;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setSmallRectPic(String smallRectPic) {
		this.smallRectPic = smallRectPic;
	}

	public int getPricetype() {
		return pricetype;
	}

	public void setPricetype(int pricetype) {
		this.pricetype = pricetype;
	}

	public int getIdentity() {
		return identity;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public int getLargeRes() {
		return largeRes;
	}

	public void setLargeRes(int largeRes) {
		this.largeRes = largeRes;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getDynamic() {
		return this instanceof ChatScene ? 1 : dynamic;
	}

	public boolean isFree() {
		return free;
	}

	public boolean isVip() {
		return vip;
	}

}
