package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class JoinWeddingInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String husbandJid;
	private String husbandNick;
	private String husbandAvatar;
	private String husband_txt_swear;
	private String husband_voice_swear;
	private String introduceHusband;
	private String wifeJid;
	private String wifeNick;
	private String wifeAvatar;
	private String wife_txt_swear;
	private String wife_voice_swear;
	private String introduceWife;
	private String marryId;
	private String myActor;
	private int step;
	private String guestsNum;
	private int weddingStyleId;
	private int dressId;
	private int ringId;
	private ArrayList<FastData> effects = new ArrayList<FastData>();
	private String compereIntroHusband;
	private String compereIntroWife;
	private String shiYanCompere;
	private String ringCompere;
	private String compereStart;
	private int backPic;

	public String getHusbandJid() {
		return husbandJid;
	}

	public void setHusbandJid(String husbandJid) {
		this.husbandJid = husbandJid;
	}

	public String getHusbandNick() {
		return husbandNick;
	}

	public void setHusbandNick(String husbandNick) {
		this.husbandNick = husbandNick;
	}

	public String getHusbandAvatar() {
		return husbandAvatar;
	}

	public void setHusbandAvatar(String husbandAvatar) {
		this.husbandAvatar = husbandAvatar;
	}

	public String getHusband_txt_swear() {
		return husband_txt_swear;
	}

	public void setHusband_txt_swear(String husband_txt_swear) {
		this.husband_txt_swear = husband_txt_swear;
	}

	public String getHusband_voice_swear() {
		return husband_voice_swear;
	}

	public void setHusband_voice_swear(String husband_voice_swear) {
		this.husband_voice_swear = husband_voice_swear;
	}

	public String getIntroduceHusband() {
		return introduceHusband;
	}

	public void setIntroduceHusband(String introduceHusband) {
		this.introduceHusband = introduceHusband;
	}

	public String getWifeJid() {
		return wifeJid;
	}

	public void setWifeJid(String wifeJid) {
		this.wifeJid = wifeJid;
	}

	public String getWifeNick() {
		return wifeNick;
	}

	public void setWifeNick(String wifeNick) {
		this.wifeNick = wifeNick;
	}

	public String getWifeAvatar() {
		return wifeAvatar;
	}

	public void setWifeAvatar(String wifeAvatar) {
		this.wifeAvatar = wifeAvatar;
	}

	public String getWife_txt_swear() {
		return wife_txt_swear;
	}

	public void setWife_txt_swear(String wife_txt_swear) {
		this.wife_txt_swear = wife_txt_swear;
	}

	public String getWife_voice_swear() {
		return wife_voice_swear;
	}

	public void setWife_voice_swear(String wife_voice_swear) {
		this.wife_voice_swear = wife_voice_swear;
	}

	public String getIntroduceWife() {
		return introduceWife;
	}

	public void setIntroduceWife(String introduceWife) {
		this.introduceWife = introduceWife;
	}

	public String getMarryId() {
		return marryId;
	}

	public void setMarryId(String marryId) {
		this.marryId = marryId;
	}

	public String getMyActor() {
		return myActor;
	}

	public void setMyActor(String myActor) {
		this.myActor = myActor;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setGuestsNum(String guestsNum) {
		this.guestsNum = guestsNum;
	}

	public void setWeddingStyleId(int weddingStyleId) {
		this.weddingStyleId = weddingStyleId;
	}

	public int getDressId() {
		return dressId;
	}

	public void setDressId(int dressId) {
		this.dressId = dressId;
	}

	public int getRingId() {
		return ringId;
	}

	public void setRingId(int ringId) {
		this.ringId = ringId;
	}

	public ArrayList<FastData> getEffects() {
		return effects;
	}

	public void setCompereIntroHusband(String compereIntroHusband) {
		this.compereIntroHusband = compereIntroHusband;
	}

	public String getCompereIntroWife() {
		return compereIntroWife;
	}

	public void setCompereIntroWife(String compereIntroWife) {
		this.compereIntroWife = compereIntroWife;
	}

	public String getShiYanCompere() {
		return shiYanCompere;
	}

	public void setShiYanCompere(String shiYanCompere) {
		this.shiYanCompere = shiYanCompere;
	}

	public String getRingCompere() {
		return ringCompere;
	}

	public void setRingCompere(String ringCompere) {
		this.ringCompere = ringCompere;
	}

	public String getCompereStart() {
		return compereStart;
	}

	public void setCompereStart(String compereStart) {
		this.compereStart = compereStart;
	}

	public void setBackPic(int backPic) {
		this.backPic = backPic;
	}

}
