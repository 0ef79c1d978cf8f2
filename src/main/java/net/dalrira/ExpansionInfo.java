package net.dalrira;

import java.io.Serializable;

public class ExpansionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int buynum;
	private int cellnum;
	private long costgold;
	private String money_type;

	public int getBuynum() {
		return buynum;
	}

	public void setBuynum(int buynum) {
		this.buynum = buynum;
	}

	public int getCellnum() {
		return cellnum;
	}

	public void setCellnum(int cellnum) {
		this.cellnum = cellnum;
	}

	public long getCostgold() {
		return costgold;
	}

	public void setCostgold(long costgold) {
		this.costgold = costgold;
	}

	public String getMoney_type() {
		return money_type;
	}

	public void setMoney_type(String money_type) {
		this.money_type = money_type;
	}

}
