package net.dalrira;

import java.io.Serializable;

public class DialogParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private int dialogStyle;
	private DateRecords dateRecord;
	private Message message;
	private Gifts gift;
	private boolean showRightBtn;
	private String timeLeft;
	private String priaser;
	private String praiseContent;
	private String praiseGold = "0";
	private String praiseCount;
	private boolean lotteryStyle;
	private String count;
	private String scene;
	private int keyPressed;
	private String inviteJid;

	public int getDialogStyle() {
		return dialogStyle;
	}

	public void setDialogStyle(int dialogStyle) {
		this.dialogStyle = dialogStyle;
	}

	public DateRecords getDateRecord() {
		return dateRecord;
	}

	public void setDateRecord(DateRecords dateRecord) {
		this.dateRecord = dateRecord;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public Gifts getGift() {
		return gift;
	}

	public boolean isShowRightBtn() {
		return showRightBtn;
	}

	public String getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(String timeLeft) {
		this.timeLeft = timeLeft;
	}

	public String getPriaser() {
		return priaser;
	}

	public void setPriaser(String priaser) {
		this.priaser = priaser;
	}

	public String getPraiseContent() {
		return praiseContent;
	}

	public void setPraiseContent(String praiseContent) {
		this.praiseContent = praiseContent;
	}

	public String getPraiseGold() {
		return praiseGold;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public boolean getLotteryStyle() {
		return lotteryStyle;
	}

	public String getCount() {
		return count;
	}

	public String getScene() {
		return scene;
	}

	public void setKeyPressed(int keyPressed) {
		this.keyPressed = keyPressed;
	}

	public String getInviteJid() {
		return inviteJid;
	}

}
