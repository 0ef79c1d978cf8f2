package net.dalrira;

import java.io.Serializable;

public class Skill implements Serializable {

	private static final long serialVersionUID = 1L;

	private String skid;
	private String fromavatar;
	private String name;
	private String desc;
	private String pic;
	private String moneytype;
	private int price;
	private int type;

	public String getSkid() {
		return skid;
	}

	public void setSkid(String skid) {
		this.skid = skid;
	}

	public String getFromavatar() {
		return fromavatar;
	}

	public void setFromavatar(String fromavatar) {
		this.fromavatar = fromavatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getMoneytype() {
		return moneytype;
	}

	public void setMoneytype(String moneytype) {
		this.moneytype = moneytype;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
