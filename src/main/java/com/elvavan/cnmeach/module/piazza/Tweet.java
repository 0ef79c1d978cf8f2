/*
 * Holds one plaza post as a serializable bean: its id, author profile text, display styling, and
 * optional attachments such as a car, skill, games, audio, gifts and sworn records. Equality and
 * hashing depend only on the numeric id, so instances with the same id match in sets and maps
 * whatever else they hold. Most members are plain getter and setter pairs. The sworn setters
 * ignore null, isMale derives its answer from sex, and toString prints most fields in one line.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import net.dalrira.Car;
import net.dalrira.Skill;
import net.dalrira.TweetGame;
import net.dalrira.TweetTruewords;

/**
 * Serializing a tweet writes every non-transient field, so each non-null Car, Skill, TweetGame,
 * TweetTruewords, MagicItem, VoiceFlowers or SwornComplete it holds must itself be Serializable,
 * or writing throws NotSerializableException.
 */
public class Tweet implements Serializable  {

	/**
	 * A fixed value keeps earlier serialized tweets loadable after compatible class changes;
	 * changing it makes that data fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 7681809171589314878L;

	/**
	 * This field is public and separate from the private tweetGame field of the same type; setting
	 * one never changes the other.
	 */
	public TweetGame maoXianGame;
	/**
	 * -1 marks a tweet without an id yet; since equals and hashCode look only at id, all such
	 * tweets are equal to one another.
	 */
	private long id = -1;
	private String username = "";
	
	/**
	 * These public fields can be read and written directly or through their accessors; both routes
	 * reach the same field.
	 */
	public String isCopitop;
	public String otherNick;
	public String otherAvatar;
	public String actor;
	public String marryId; // piazza marry id
	
	
	/**
	 * String fields initialised to "" make their getters return empty text rather than null, until
	 * a setter or the full constructor stores something else, including null.
	 */
	private String vip = "";
	private String vauthed = "";
	private String nick = "";
	private String avatar = "";
	private String time = "";
	private String color = "";
	private String color2 = "";
	private String body = "";
	public String bubble;
	private String topmost = "";
	private String type = "";
	private Car car;
	private Skill skill;

	private String notify;
	private String subtype;
	private String title;
	private String titlecolor;
	private String coming;

	private MagicItem magicItem;
	private int raining = 0;
	private String giftid;

	private String halloffame; // 名人堂
	private String meililevel; // meili level
	private String nvshenlevel; // nvshen level

	private String orgname;
	private String orgId;
	private boolean isNew = false;
	private int hot;

	private String group;
	private String orgrank;
	private String audioUrl;
	private String audioLen;

	private String identify;
	private String identifyColor;

	private TweetGame tweetGame;
	private TweetTruewords tweetTruewords;

	private int starState;

	private String flowers;
	private String jindou;
	private String glod;
	private int freeCount;

	private VoiceFlowers voiceFlowers;
	private String teamName;
	/**
	 * Starts true, so a new tweet reports magic play as enabled until setMagicPlay(false) is
	 * called, while isAnimationRun starts false.
	 */
	private boolean isMagicPlay = true;
	private boolean isAnimationRun = false;
	
	private int idCard;
	private int animate;
	
	private String palaceSendNick;
	private String palaceRecvNick;
	private String palaceSendAvatar;
	private String palaceRecvAvatar;
	/**
	 * Counts are held as strings that start as "0"; their setters store any string, null included,
	 * without parsing it.
	 */
	private String heartCount = "0";
	private String playCount = "0";
	
	private int fameLv;
	private String sex;//male/female
	private int shenLevel;
	private int famouslevel;
	private String saddle;
	
	private String qixiSendNick;
	private String qixiRecvNick;
	private String qixiSendAvatar;
	private String qixiRecvAvatar;
	
	/**
	 * Static, so callers can read the stream version without an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public TweetGame getMaoXianGame() {
		return maoXianGame;
	}

	public void setMaoXianGame(TweetGame maoXianGame) {
		this.maoXianGame = maoXianGame;
	}

	public String getBubble() {
		return bubble;
	}

	public void setBubble(String bubble) {
		this.bubble = bubble;
	}

	public String getIsCopitop() {
		return isCopitop;
	}

	public String getOtherNick() {
		return otherNick;
	}
	
	public String getOtherAvatar() {
		return otherAvatar;
	}
	
	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getMarryId() {
		return marryId;
	}

	public void setMarryId(String marryId) {
		this.marryId = marryId;
	}

	public Skill getSkill() {
		return skill;
	}

	public void setSkill(Skill skill) {
		this.skill = skill;
	}

	public Car getCar() {
		return car;
	}

	public void setCar(Car car) {
		this.car = car;
	}

	/**
	 * Leaves every field at its declared default: for example id -1, empty text fields,
	 * isMagicPlay true and an empty swornCompleteList.
	 */
	public Tweet(){
		
	}
	
	/**
	 * Sets only these thirteen fields; color2, subtype, the sworn fields and the rest keep their
	 * defaults, and any null argument replaces an empty-string default.
	 */
	public Tweet(long id, String username, String vip, String vauthed, String nick, String avatar,
			String time, String color, String body, String topmost, String type, Car car, Skill skill) {
		super();
		this.id = id;
		this.username = username;
		this.vip = vip;
		this.vauthed = vauthed;
		this.nick = nick;
		this.avatar = avatar;
		this.time = time;
		this.color = color;
		this.body = body;
		this.topmost = topmost;
		this.type = type;
		this.car = car;
		this.skill = skill;
	}
	
	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (id ^ (id >>> 32));
		// The hash is the low 32 bits of id: id 4294967297 (2^32 + 1) and id 1 both hash to 1, and
		// equals still tells the two apart.
		return (int) id;
	}

	/**
	 * Two tweets are equal exactly when their ids match; every other field, including body and
	 * time, is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		// The same reference returns true at once; null and a different class return false before
		// the cast below could fail.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means an instance of a Tweet subclass never equals a plain
		// Tweet, even when the ids match.
		if (getClass() != obj.getClass())
			return false;
		Tweet other = (Tweet) obj;
		// The ids are primitive longs, so the comparison involves no boxing and no null case.
		if (id != other.id)
			return false;
		return true;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public void setVoiceFlowers(VoiceFlowers voiceFlowers) {
		this.voiceFlowers = voiceFlowers;
	}

	public VoiceFlowers getVoiceFlowers() {
		return voiceFlowers;
	}

	public int getFreeCount() {
		return freeCount;
	}

	public void setFreeCount(int freeCount) {
		this.freeCount = freeCount;
	}

	public String getJindou() {
		return jindou;
	}

	public void setJindou(String jindou) {
		this.jindou = jindou;
	}

	public String getGlod() {
		return glod;
	}

	public void setGlod(String glod) {
		this.glod = glod;
	}

	public String getFlowers() {
		return flowers;
	}

	public void setFlowers(String flowers) {
		this.flowers = flowers;
	}

	public String getNotify() {
		return notify;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	/**
	 * Returns -1 until setId or the full constructor supplies a value.
	 */
	public long getId() {
		return id;
	}

	/**
	 * Changing id changes both hashCode and equals, so a tweet already held in a HashSet, or used
	 * as a HashMap key, would no longer be found there after this call.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVauthed() {
		return vauthed;
	}

	public void setVauthed(String vauthed) {
		this.vauthed = vauthed;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getColor2() {
		return color2;
	}

	public void setColor2(String color2) {
		this.color2 = color2;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTopmost() {
		return topmost;
	}

	public void setTopmost(String topmost) {
		this.topmost = topmost;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public MagicItem getMagicItem() {
		return magicItem;
	}

	public void setMagicItem(MagicItem magicItem) {
		this.magicItem = magicItem;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitlecolor() {
		return titlecolor;
	}

	public void setTitlecolor(String titlecolor) {
		this.titlecolor = titlecolor;
	}

	public String getComing() {
		return coming;
	}

	public void setComing(String coming) {
		this.coming = coming;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isMagicPlay() {
		return isMagicPlay;
	}

	public void setMagicPlay(boolean isMagicPlay) {
		this.isMagicPlay = isMagicPlay;
	}

	public int getRaining() {
		return raining;
	}

	public void setRaining(int raining) {
		this.raining = raining;
	}

	public String getGiftid() {
		return giftid;
	}

	public void setGiftid(String giftid) {
		this.giftid = giftid;
	}

	public boolean isAnimationRun() {
		return isAnimationRun;
	}

	public void setAnimationRun(boolean isAnimationRun) {
		this.isAnimationRun = isAnimationRun;
	}

	public String getHalloffame() {
		return halloffame;
	}

	public void setHalloffame(String halloffame) {
		this.halloffame = halloffame;
	}

	public String getMeililevel() {
		return meililevel;
	}

	public void setMeililevel(String meililevel) {
		this.meililevel = meililevel;
	}

	public String getNvshenlevel() {
		return nvshenlevel;
	}

	public void setNvshenlevel(String nvshenlevel) {
		this.nvshenlevel = nvshenlevel;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public TweetGame getTweetGame() {
		return tweetGame;
	}

	public void setTweetGame(TweetGame tweetGame) {
		this.tweetGame = tweetGame;
	}

	public TweetTruewords getTweetTruewords() {
		return tweetTruewords;
	}

	public void setTweetTruewords(TweetTruewords tweetTruewords) {
		this.tweetTruewords = tweetTruewords;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getOrgrank() {
		return orgrank;
	}

	public void setOrgrank(String orgrank) {
		this.orgrank = orgrank;
	}

	public void setAudioLen(String audioLen) {
		this.audioLen = audioLen;
	}

	public String getAudioLen() {
		return audioLen;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setStarState(int starState) {
		this.starState = starState;
	}

	public int getStarState() {
		return starState;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setIdentifyColor(String identifyColor) {
		this.identifyColor = identifyColor;
	}

	public String getIdentify() {
		return identify;
	}

	public String getIdentifyColor() {
		return identifyColor;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	/**
	 * Starts as null; because the setter skips null, a stored record can be replaced but never
	 * cleared through it.
	 */
	private SwornComplete swornComplete;
	/**
	 * Starts as an empty list, and the setter skips null, so the getter never returns null; the
	 * getter hands back this same list, so a caller's changes to it show up in this tweet.
	 */
	private ArrayList<SwornComplete> swornCompleteList = new ArrayList<SwornComplete>();
	public SwornComplete getSwornComplete() {
		return swornComplete;
	}

	public void setSwornComplete(SwornComplete swornComplete) {
		// A null argument leaves the earlier record in place rather than erasing it.
		if(swornComplete != null){
			this.swornComplete = swornComplete;
		}
	}

	public ArrayList<SwornComplete> getSwornCompleteList() {
		return swornCompleteList;
	}

	public void setSwornCompleteList(ArrayList<SwornComplete> swornCompleteList) {
		// A null argument keeps the current list, which on a fresh tweet is the initial empty one.
		if(swornCompleteList!=null){
			this.swornCompleteList = swornCompleteList;
		}
	}
	
	/**
	 * Works only on its argument and touches no field: null yields a new empty list, and any other
	 * list, empty or not, comes back as the same instance.
	 */
	public ArrayList<Object> checkArrayListObject(ArrayList<Object> mlist){
		if(mlist == null){
			mlist = new ArrayList<Object>();
			return mlist;
		}else{
			return mlist;
		}
	}
	

	public int getIdCard() {
		return idCard;
	}

	public void setIdCard(int idCard) {
		this.idCard = idCard;
	}

	public int getAnimate() {
		return animate;
	}

	public void setAnimate(int animate) {
		this.animate = animate;
	}

	public String getPalaceSendNick() {
		return palaceSendNick;
	}

	public void setPalaceSendNick(String palaceSendNick) {
		this.palaceSendNick = palaceSendNick;
	}

	public String getPalaceRecvNick() {
		return palaceRecvNick;
	}

	public void setPalaceRecvNick(String palaceRecvNick) {
		this.palaceRecvNick = palaceRecvNick;
	}

	public String getPalaceSendAvatar() {
		return palaceSendAvatar;
	}

	public void setPalaceSendAvatar(String palaceSendAvatar) {
		this.palaceSendAvatar = palaceSendAvatar;
	}

	public String getPalaceRecvAvatar() {
		return palaceRecvAvatar;
	}

	public void setPalaceRecvAvatar(String palaceRecvAvatar) {
		this.palaceRecvAvatar = palaceRecvAvatar;
	}

	public void setHeartCount(String heartCount) {
		this.heartCount = heartCount;
	}

	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}

	/**
	 * Returns "0" for a fresh tweet, unless setHeartCount has stored something else.
	 */
	public String getHeartCount() {
		return heartCount;
	}

	public String getPlayCount() {
		return playCount;
	}

	public int getFameLv() {
		return fameLv;
	}

	public void setFameLv(int fameLv) {
		this.fameLv = fameLv;
	}

	public int getFamouslevel() {
		return famouslevel;
	}

	public void setFamouslevel(int famouslevel) {
		this.famouslevel = famouslevel;
	}

	public String getQixiSendNick() {
		return qixiSendNick;
	}

	public void setQixiSendNick(String qixiSendNick) {
		this.qixiSendNick = qixiSendNick;
	}

	public String getQixiRecvNick() {
		return qixiRecvNick;
	}

	public void setQixiRecvNick(String qixiRecvNick) {
		this.qixiRecvNick = qixiRecvNick;
	}

	public String getQixiSendAvatar() {
		return qixiSendAvatar;
	}

	public void setQixiSendAvatar(String qixiSendAvatar) {
		this.qixiSendAvatar = qixiSendAvatar;
	}

	public String getQixiRecvAvatar() {
		return qixiRecvAvatar;
	}

	public void setQixiRecvAvatar(String qixiRecvAvatar) {
		this.qixiRecvAvatar = qixiRecvAvatar;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Any string, null included, is stored without checks; isMale makes its decision from this
	 * value.
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getShenLevel() {
		return shenLevel;
	}

	public void setShenLevel(int shenLevel) {
		this.shenLevel = shenLevel;
	}

	public String getSaddle() {
		return saddle;
	}

	public void setSaddle(String saddle) {
		this.saddle = saddle;
	}

	/**
	 * TextUtils.isEmpty covers both null and "", which give false; otherwise the match is exact
	 * and case-sensitive, so "male" gives true while "Male" or "female" gives false.
	 */
	public boolean isMale(){
		if(!TextUtils.isEmpty(sex)){
			return sex.equals("male");
		}else{
			return false;
		}
	}
	
	/**
	 * Leaves out isCopitop, otherNick, otherAvatar, actor and marryId; nested objects print
	 * through their own toString, and null ones print as null.
	 */
	@Override
	public String toString() {
		return "Tweet [id=" + id + ", username=" + username + ", vip=" + vip
				+ ", vauthed=" + vauthed + ", nick=" + nick + ", avatar="
				+ avatar + ", time=" + time + ", color=" + color + ", color2="
				+ color2 + ", body=" + body + ", topmost=" + topmost
				+ ", type=" + type + ", notify=" + notify + ", subtype="
				+ subtype + ", title=" + title + ", titlecolor=" + titlecolor
				+ ", coming=" + coming + ", magicItem=" + magicItem
				+ ", raining=" + raining + ", giftid=" + giftid
				+ ", halloffame=" + halloffame + ", meililevel=" + meililevel
				+ ", nvshenlevel=" + nvshenlevel + ", orgname=" + orgname
				+ ", isNew=" + isNew + ", isMagicPlay=" + isMagicPlay
				+ ", isAnimationRun=" + isAnimationRun + ", tweetGame="
				+ tweetGame + ", tweetTruewords=" + tweetTruewords + ", group="
				+ group + ", orgrank=" + orgrank + ", audioUrl=" + audioUrl
				+ ", audioLen=" + audioLen + ", starState=" + starState
				+ ", orgId=" + orgId + ", identify=" + identify
				+ ", identifyColor=" + identifyColor + ", flowers=" + flowers
				+ ", jindou=" + jindou + ", glod=" + glod + ", freeCount="
				+ freeCount + ", voiceFlowers=" + voiceFlowers + ", teamName="
				+ teamName + ", swornComplete=" + swornComplete
				+ ", swornCompleteList=" + swornCompleteList + ", hot=" + hot + ", idCard=" + idCard + ", animate=" + animate +
				", palaceSendNick="+ palaceSendNick + ", palaceRecvNick="+ palaceRecvNick + ", palaceSendAvatar="+ palaceSendAvatar +
				", palaceRecvAvatar="+ palaceRecvAvatar+ ", heartCount="+ heartCount + ", playCount="+ playCount + ", qixiSendNick="+ qixiSendNick
				+ ", qixiRecvNick="+ qixiRecvNick + ", qixiSendAvatar="+ qixiSendAvatar +
				", qixiRecvAvatar="+ qixiRecvAvatar+ ", fameLv="+ fameLv + ", maoXianGame=" + maoXianGame+", bubble="+bubble + ", sex="+sex + ", shenLevel="+shenLevel + ", famouslevel="+famouslevel + 
				", saddle=" + saddle + ", skill="+skill+", car="+car+"]";
	}

	/**
	 * Setters for the public isCopitop, otherNick and otherAvatar fields, whose getters sit near
	 * the top of the class.
	 */
	public void setIsCopitop(String isCopitop) {
		this.isCopitop = isCopitop;
	}

	public void setOtherNick(String otherNick) {
		this.otherNick = otherNick;
	}

	public void setOtherAvatar(String otherAvatar) {
		this.otherAvatar = otherAvatar;
	}
}
