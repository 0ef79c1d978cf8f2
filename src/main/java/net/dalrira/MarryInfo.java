package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class MarryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String husbandJid;
	private String husbandNick;
	private String husbandAvatar;
	private String wifeJid;
	private String wifeNick;
	private String wifeAvatar;
	private int loveLevel;
	private String loveName;
	private String weddingDays;
	private String loveCurrentNum;
	private String loveTargetNum;
	private String marryId;
	private String applicant;
	private int divorceStatus;
	private long marry_time;
	private ArrayList<MarryGiftInfo> giftInfoList;
	private ArrayList<MarryDynamic> marryDynamicList;
	private int state;
	private String weddate;
	private boolean enter;
	private boolean invited;
	private String loverJid;
	private MarryProps style;
	private MarryProps robe;
	private MarryProps ring;
	private MarryProps back;
	private int leaf;
	private int send;
	private String wedtime;
	private MarryProps gift;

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

	public int getLoveLevel() {
		return loveLevel;
	}

	public void setLoveLevel(int loveLevel) {
		this.loveLevel = loveLevel;
	}

	public String getLoveName() {
		return loveName;
	}

	public void setLoveName(String loveName) {
		this.loveName = loveName;
	}

	public String getWeddingDays() {
		return weddingDays;
	}

	public void setWeddingDays(String weddingDays) {
		this.weddingDays = weddingDays;
	}

	public String getLoveCurrentNum() {
		return loveCurrentNum;
	}

	public void setLoveCurrentNum(String loveCurrentNum) {
		this.loveCurrentNum = loveCurrentNum;
	}

	public String getLoveTargetNum() {
		return loveTargetNum;
	}

	public void setLoveTargetNum(String loveTargetNum) {
		this.loveTargetNum = loveTargetNum;
	}

	public String getMarryId() {
		return marryId;
	}

	public void setMarryId(String marryId) {
		this.marryId = marryId;
	}

	public String getApplicant() {
		return applicant;
	}

	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}

	public int getDivorceStatus() {
		return divorceStatus;
	}

	public void setDivorceStatus(int divorceStatus) {
		this.divorceStatus = divorceStatus;
	}

	public void setMarry_time(long marry_time) {
		this.marry_time = marry_time;
	}

	public ArrayList<MarryGiftInfo> getGiftInfoList() {
		return giftInfoList;
	}

	public void setGiftInfoList(ArrayList<MarryGiftInfo> giftInfoList) {
		this.giftInfoList = giftInfoList;
	}

	public ArrayList<MarryDynamic> getMarryDynamicList() {
		return marryDynamicList;
	}

	public void setMarryDynamicList(ArrayList<MarryDynamic> marryDynamicList) {
		this.marryDynamicList = marryDynamicList;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getWeddate() {
		return weddate;
	}

	public void setWeddate(String weddate) {
		this.weddate = weddate;
	}

	public boolean isEnter() {
		return enter;
	}

	public void setEnter(boolean enter) {
		this.enter = enter;
	}

	public boolean isInvited() {
		return invited;
	}

	public void setInvited(boolean invited) {
		this.invited = invited;
	}

	public String getLoverJid() {
		return loverJid;
	}

	public void setLoverJid(String loverJid) {
		this.loverJid = loverJid;
	}

	public MarryProps getStyle() {
		return style;
	}

	public void setStyle(MarryProps style) {
		this.style = style;
	}

	public MarryProps getRobe() {
		return robe;
	}

	public void setRobe(MarryProps robe) {
		this.robe = robe;
	}

	public MarryProps getRing() {
		return ring;
	}

	public void setRing(MarryProps ring) {
		this.ring = ring;
	}

	public MarryProps getBack() {
		return back;
	}

	public void setBack(MarryProps back) {
		this.back = back;
	}

	public int getLeaf() {
		return leaf;
	}

	public void setLeaf(int leaf) {
		this.leaf = leaf;
	}

	public void setSend(int send) {
		this.send = send;
	}

	public String getWedtime() {
		return wedtime;
	}

	public void setWedtime(String wedtime) {
		this.wedtime = wedtime;
	}

	public MarryProps getGift() {
		return gift;
	}

	public void setGift(MarryProps gift) {
		this.gift = gift;
	}

}
