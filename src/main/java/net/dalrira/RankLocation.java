package net.dalrira;

import java.io.Serializable;

public class RankLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String province;
	private String city;
	private String area;

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

}
