package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooiceCardInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String message;
	private int spend;
	private String errorCode;
	private int selcard;
	private String selecard_reward;
	private ArrayList<ChooiceCardInfoItem> cardInfoItemList;

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getSpend() {
		return spend;
	}

	public void setSpend(int spend) {
		this.spend = spend;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public int getSelcard() {
		return selcard;
	}

	public void setSelcard(int selcard) {
		this.selcard = selcard;
	}

	public String getSelecard_reward() {
		return selecard_reward;
	}

	public void setSelecard_reward(String selecard_reward) {
		this.selecard_reward = selecard_reward;
	}

	public ArrayList<ChooiceCardInfoItem> getCardInfoItemList() {
		return cardInfoItemList;
	}

	public void setCardInfoItemList(ArrayList<ChooiceCardInfoItem> cardInfoItemList) {
		this.cardInfoItemList = cardInfoItemList;
	}

}
