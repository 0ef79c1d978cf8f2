package com.elvavan.cnmeach.module.piazza;

import java.io.Serializable;

/**
 * The plaza (or organization plaza) prices: plain, coloured, pinned and voice posts, what each
 * costs in gold beans (njd, tjd) and in which money the voice posts are paid.
 */
public class PlazaPriceList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String normal;
	private String color;
	private String topmost;
	private String colorandtop;
	private long njd;
	private long tjd;
	private String voice;
	private String othernjd;
	private String voiceNormalMoneyType;
	private String voice_nomal;
	private String voice_top;
	private String voiceTopMoneyType;
	private String money_type;

	public String getNormal() {
		return normal;
	}

	public void setNormal(String normal) {
		this.normal = normal;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getTopmost() {
		return topmost;
	}

	public void setTopmost(String topmost) {
		this.topmost = topmost;
	}

	public String getColorandtop() {
		return colorandtop;
	}

	public void setColorandtop(String colorandtop) {
		this.colorandtop = colorandtop;
	}

	public long getNjd() {
		return njd;
	}

	public void setNjd(long njd) {
		this.njd = njd;
	}

	public long getTjd() {
		return tjd;
	}

	public void setTjd(long tjd) {
		this.tjd = tjd;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public String getOthernjd() {
		return othernjd;
	}

	public void setOthernjd(String othernjd) {
		this.othernjd = othernjd;
	}

	public String getVoiceNormalMoneyType() {
		return voiceNormalMoneyType;
	}

	public void setVoiceNormalMoneyType(String voiceNormalMoneyType) {
		this.voiceNormalMoneyType = voiceNormalMoneyType;
	}

	public String getVoice_nomal() {
		return voice_nomal;
	}

	public void setVoice_nomal(String voice_nomal) {
		this.voice_nomal = voice_nomal;
	}

	public String getVoice_top() {
		return voice_top;
	}

	public void setVoice_top(String voice_top) {
		this.voice_top = voice_top;
	}

	public String getVoiceTopMoneyType() {
		return voiceTopMoneyType;
	}

	public void setVoiceTopMoneyType(String voiceTopMoneyType) {
		this.voiceTopMoneyType = voiceTopMoneyType;
	}

	public String getMoney_type() {
		return money_type;
	}

	public void setMoney_type(String money_type) {
		this.money_type = money_type;
	}
}
