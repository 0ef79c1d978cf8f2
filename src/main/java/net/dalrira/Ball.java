package net.dalrira;

import java.io.Serializable;
import java.util.Date;

public class Ball implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date time;
	private String fromJid;
	private String fromNick;
	private String fromAvatar;
	private String text;
	private String voice;
	private String recLen;
	private String msgId;
	private String jid;
	private long yuanbao;
	private String giftUrl;
	private String gold;
	private String giftid;
	private String giftName;
	private int experience;
	private int glamour;
	private boolean throwOut;
	private String ballid;
	private String type;
	private String cost;
	private String orgplazafree;
	private long seconds;
	private String sex;
	private int freeline;
	private int number;

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getFromJid() {
		return fromJid;
	}

	public void setFromJid(String fromJid) {
		this.fromJid = fromJid;
	}

	public String getFromNick() {
		return fromNick;
	}

	public void setFromNick(String fromNick) {
		this.fromNick = fromNick;
	}

	public String getFromAvatar() {
		return fromAvatar;
	}

	public void setFromAvatar(String fromAvatar) {
		this.fromAvatar = fromAvatar;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public String getRecLen() {
		return recLen;
	}

	public void setRecLen(String recLen) {
		this.recLen = recLen;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public long getYuanbao() {
		return yuanbao;
	}

	public String getGiftUrl() {
		return giftUrl;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getGiftid() {
		return giftid;
	}

	public void setGiftid(String giftid) {
		this.giftid = giftid;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getGlamour() {
		return glamour;
	}

	public void setGlamour(int glamour) {
		this.glamour = glamour;
	}

	public boolean isThrowOut() {
		return throwOut;
	}

	public String getBallid() {
		return ballid;
	}

	public void setBallid(String ballid) {
		this.ballid = ballid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCost() {
		return cost;
	}

	public String getOrgplazafree() {
		return orgplazafree;
	}

	public long getSeconds() {
		return seconds;
	}

	public void setSeconds(long seconds) {
		this.seconds = seconds;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getFreeline() {
		return freeline;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	public void setYuanbao(long yuanbao) {
		this.yuanbao = yuanbao;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setOrgplazafree(String orgplazafree) {
		this.orgplazafree = orgplazafree;
	}

	public void setFreeline(int freeline) {
		this.freeline = freeline;
	}

}
