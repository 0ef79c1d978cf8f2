package net.dalrira;

import java.io.Serializable;

public class RechargeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderNumber;
	private int type;
	private String productId;
	private String cardAmt;
	private String cardNo;
	private String cardPwd;
	private String frpId;
	private String verifyAmt;
	private String money;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCardAmt() {
		return cardAmt;
	}

	public void setCardAmt(String cardAmt) {
		this.cardAmt = cardAmt;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardPwd() {
		return cardPwd;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public String getFrpId() {
		return frpId;
	}

	public void setFrpId(String frpId) {
		this.frpId = frpId;
	}

	public String getVerifyAmt() {
		return verifyAmt;
	}

	public void setVerifyAmt(String verifyAmt) {
		this.verifyAmt = verifyAmt;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
