package net.dalrira;

import java.io.Serializable;

public class PointsGood implements Serializable {

	private static final long serialVersionUID = 1L;

	public String gift_name;
	private int gift_id;
	private String gift_picurl;
	private int gift_points;
	private int gift_sales;
	private String gift_redirect;
	private String linkUrl;

	public void setGift_id(int gift_id) {
		this.gift_id = gift_id;
	}

	public String getGift_picurl() {
		return gift_picurl;
	}

	public void setGift_picurl(String gift_picurl) {
		this.gift_picurl = gift_picurl;
	}

	public int getGift_points() {
		return gift_points;
	}

	public void setGift_points(int gift_points) {
		this.gift_points = gift_points;
	}

	public int getGift_sales() {
		return gift_sales;
	}

	public void setGift_sales(int gift_sales) {
		this.gift_sales = gift_sales;
	}

	public String getGift_redirect() {
		return gift_redirect;
	}

	public void setGift_redirect(String gift_redirect) {
		this.gift_redirect = gift_redirect;
	}

	public String getGift_name() {
		return gift_name;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

}
