/*
 * Holds one user's profile, relationship and account data as a serializable object, identified by
 * its jid. equals and hashCode look only at jid. setJid strips anything after "/", and
 * getIdFromJid returns the part before "@". Most string fields start as "" and their setters
 * ignore null, so those fields stay non-null through the setters. Setters for editable profile
 * data clear isSynchronized, which only setSynchronized sets back. A few getters fill in defaults
 * lazily, such as getRelation and getIconBackground.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.animation.AnimationUtils;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.dalrira.ApprenticeStatus;
import net.dalrira.AreaTitle;
import net.dalrira.Car;
import net.dalrira.CustTitles;
import net.dalrira.Experience;
import net.dalrira.Gifts;
import net.dalrira.GoldInfo;
import net.dalrira.Honor;
import net.dalrira.Job;
import net.dalrira.MainPageActivityVote;
import net.dalrira.MaxIntimateFriend;
import net.dalrira.Photo;
import net.dalrira.Relation;
import net.dalrira.Saddle;
import net.dalrira.UserPraise;
import net.dalrira.VcardOrg;
import net.dalrira.Voiceintro;

/**
 * Instances go through Java serialization. Every non-transient field below is therefore part of
 * the serialized form, and any new field's type has to be serializable as well.
 */
public class User implements Serializable {

	/**
	 * Pinned so that Java serialization still matches previously written User streams after
	 * compatible field changes. Changing this value makes those streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7323314018400761124L;

	/**
	 * Two flag values, 1 for a common master and 0 for none.
	 */
	public static final int HAVE_COMMON_MASTER = 1;
	public static final int NO_COMMON_MASTER = 0;

	/**
	 * Ten distinct codes, 0 through 9. If they are used as switch labels or map keys, each must
	 * stay unique.
	 */
	public static final int UPDATE_BIRTHDAY = 0;
	public static final int UPDATE_MARRIAGE = 1;
	public static final int UPDATE_NICK = 2;
	public static final int UPDATE_JOB = 3;
	public static final int UPDATE_SIGNATURE = 4;
	public static final int UPDATE_INTEREST = 5;
	public static final int UPDATE_BACKGROUND = 6;
	public static final int UPDATE_REGION = 7;
	public static final int UPDATE_HEIGHT = 8;
	public static final int UPDATE_WEIGHT = 9;

	// 普通用户
	public static final int VIP_NONE = 0;
	/**
	 * VIP levels run 1 to 3, with VIP_NONE as 0. The viplevel field starts at 0, which equals
	 * VIP_NONE.
	 */
	public static final int VIP1 = 1;
	public static final int VIP2 = 2;
	public static final int VIP3 = 3;

	/**
	 * Each gold level constant equals its own suffix number, from 1 through 20.
	 */
	public static final int GOLD_LEVEL_1 = 1;
	public static final int GOLD_LEVEL_2 = 2;
	public static final int GOLD_LEVEL_3 = 3;
	public static final int GOLD_LEVEL_4 = 4;
	public static final int GOLD_LEVEL_5 = 5;
	public static final int GOLD_LEVEL_6 = 6;
	public static final int GOLD_LEVEL_7 = 7;
	public static final int GOLD_LEVEL_8 = 8;
	public static final int GOLD_LEVEL_9 = 9;
	public static final int GOLD_LEVEL_10 = 10;
	public static final int GOLD_LEVEL_11 = 11;
	public static final int GOLD_LEVEL_12 = 12;
	public static final int GOLD_LEVEL_13 = 13;
	public static final int GOLD_LEVEL_14 = 14;
	public static final int GOLD_LEVEL_15 = 15;
	public static final int GOLD_LEVEL_16 = 16;
	public static final int GOLD_LEVEL_17 = 17;
	public static final int GOLD_LEVEL_18 = 18;
	public static final int GOLD_LEVEL_19 = 19;
	public static final int GOLD_LEVEL_20 = 20;

	/**
	 * The values are not in declaration order: PUTONG is 1, CHAOJI 2, ZHIZUN 3, GUOWANG 4, WANGHOU
	 * 5 and NONE 0. The famouslevel field starts at -1, which matches none of these.
	 */
	public static final int CHAOJI_MINGREN = 2;
	public static final int GUOWANG_MINGREN = 4;
	public static final int ZHIZUN_MINGREN = 3;
	public static final int PUTONG_MINGREN = 1;
	public static final int NONE_MINGREN = 0;
	public static final int WANGHOU_MINGREN = 5;

	/**
	 * The codes skip 1 and 4, so a plain range check such as value <= MY_APPRENTICE would also let
	 * through values no constant names.
	 */
	public static final int NOT_APPRENTICESHIP = 0;
	public static final int MY_MASTER = 2;
	public static final int MY_APPRENTICE = 3;
	public static final int MEACH_MASTERS = 5;
	public static final int MEACH_GRANDMASTER = 6;
	public static final int MEACH_FEARLESS = 7;

	/**
	 * These public fields are read and written directly. No null guard runs on them, and writing
	 * them does not clear isSynchronized.
	 */
	public int protectLevel;
	public int privilege;
	public int chatsences;
	public String roomId;
	public String inviteUrl;
	public String roomName;
	public String regType;
	public String shen;
	public String bubble;
	public String showPlazaPort;
	public String showPlazaIp;
	public String showScore;
	public String showLevel;
	public String kgeCount;
	public String kgeFlowers;
	public String kgeLen;
	public String kgetPraise;

	public String vauthdesc;
	public String weibodesc;
	public String age;
	public String giftGold = "";

	/**
	 * These counters are kept as strings but start as "0" rather than "", so a freshly built User
	 * already holds a parseable number in each.
	 */
	public String supportLevel = "0";
	public String qinmidu = "0";
	public String danmu = "0";
	public String onlineSum = "0";
	public boolean isSendGiftCheck = false;

	/**
	 * getAvatar also returns small_avatar. mAvatar further down is a separate field that neither
	 * of these setters touches.
	 */
	private String small_avatar = "";
	private String large_avatar = "";

	/**
	 * Two separate blacklist flags, one for each direction, set through setBlackme and
	 * setInblacklist. Both start false.
	 */
	private boolean blackme = false;
	private boolean inblacklist = false;
	private String id = "";
	private String jid = "";
	private String nick = "";

	private String noteName = "";
	private String spellName = "";

	private String sex = "";
	private String grade = "";
	private String location = "";
	private String distance = "";
	private boolean isOnline = false;
	private boolean isVip = false;
	/**
	 * setMedals replaces this reference outright, so a list the caller kept from an earlier
	 * getMedals is no longer the stored one.
	 */
	private ArrayList<String> medals = new ArrayList<String>();
	private String dirPath = "";

	private String province = "";
	private String city = "";
	private String birthDay = "";

	private String phone = "";
	private String email = "";
	private String signature = "";
	private String popular = "";
	private String pwd = "";
	private String introductor = "";
	private String constellations = "";
	/**
	 * setPhotos refills this same list instead of replacing it. A reference taken earlier from
	 * getPhotos therefore sees the new contents. getThumbAvatar reads element 0.
	 */
	private ArrayList<Photo> photoList = new ArrayList<Photo>();
	private int numOfMedals = 0;
	private int numOfPic = 0;
	private String subscription = "";
	private String endsubscriptionTime = "";
	private String imageFileId = "";
	/**
	 * Cleared by the non-null setters for nick, grade, location, province, city, birthday,
	 * constellations, phone, email, signature and position, and by setPhotos, setInterests,
	 * setVoiceintro and setJob. It becomes true only through setSynchronized. A setter call that
	 * is rejected for null leaves the flag as it was.
	 */
	private boolean isSynchronized = false;
	private String appointmentCount = "";
	/**
	 * Stored as int but filled from a string by setGiftCount. setAppraiseCount and
	 * setCustomAppraiseCount handle their counts the same way.
	 */
	private int giftCount = 0;
	private int appraiseCount = 0;
	private String appraiseId = "";
	private String favorites_time = "";
	private String special_focus = "";

	private boolean isFavorite = false;
	private String collectingnum = "";

	/**
	 * -1 marks a status that has not been set yet.
	 */
	private int status = -1;

	private Voiceintro voiceintro = new Voiceintro();

	private int car_count;
	private ArrayList<Gifts> gifts = new ArrayList<Gifts>();
	private ArrayList<Car> cars = new ArrayList<Car>();
	private ArrayList<Interest> interests = new ArrayList<Interest>();
	private String position = "";
	private String gift_fileid;
	private String car_fileid;

	private Job job;
	private String marriystatus = "";
	private String height = "";
	private String weight = "";
	private long lastLoginTimeStamp = 0;

	private int weiBoIsBind = 0;// 如果为零就是没有绑定微博，如果为1就是绑定了
	private String weibo_nick = "";// 绑定微博的昵称
	private String weibo_uid = "";// 微博的id

	private int emailIsBind = 0;

	private String email_pwd = "";
	private String email_addr = "";

	private String iconBackground = "";

	/**
	 * Both start at -1, so an unset value can be told apart from any level of 0 or above.
	 */
	private int isKingOrQueen = -1;

	private int starState = 0;

	private int famouslevel = -1;

	/**
	 * Both flags start false and change only through setGotExtendData and setGotPhotos.
	 */
	private boolean isGotExtendData = false;
	private boolean isGotPhotos = false;

	private int freeSendCount;
	private String flowers;
	private String hatImage;
	private String dataLine;
	private boolean isChecked = false;
	private int index = 0;
	private int titleLevel;
	private int gift1;
	private int gift2;
	private int gift3;
	private Relation relation;
	/**
	 * There is no setter for goldInfo. getGoldInfo returns this same instance, so callers update
	 * gold data by mutating it.
	 */
	private GoldInfo goldInfo = new GoldInfo();
	private long vipExpired;
	private boolean showPoints;
	private String homePic;
	/**
	 * Starts non-null, but setSaddle stores whatever it is given, null included.
	 */
	private Saddle saddle = new Saddle();

	/**
	 * Written only by setmAvatar. Despite that setter's parameter name, it never changes
	 * small_avatar.
	 */
	private String mAvatar;

	private int fans_count;

	/**
	 * This boolean is separate from the Relation object stored in relation. setRelation has two
	 * overloads, and the argument type picks which field is written.
	 */
	private boolean isRelation;

	private int favoured;

	private String hotdegree;

	public String getHotdegree() {
		return hotdegree;
	}

	public void setHotdegree(String hotdegree) {
		this.hotdegree = hotdegree;
	}

	private String activityName;
	private String activityUrl;

	private MaxIntimateFriend maxIntimateFriend;

	public MaxIntimateFriend getMaxIntimateFriend() {
		return maxIntimateFriend;
	}

	public void setMaxIntimateFriend(MaxIntimateFriend maxIntimateFriend) {
		this.maxIntimateFriend = maxIntimateFriend;
	}

	private String picindex = "";

	public String getPicindex() {
		return picindex;
	}

	public void setPicindex(String picindex) {
		// Writes every call's value to standard output before storing it.
		System.out.println("setPicindex:" + picindex);
		this.picindex = picindex;
	}

	public String getSmall_avatar() {
		return small_avatar;
	}

	public String getLarge_avatar() {
		return large_avatar;
	}

	public void setLarge_avatar(String large_avatar) {
		this.large_avatar = large_avatar;
	}

	public void setSmall_avatar(String small_avatar) {
		this.small_avatar = small_avatar;
	}

	public int getFreeSendCount() {
		return freeSendCount;
	}

	public void setFreeSendCount(int freeSendCount) {
		this.freeSendCount = freeSendCount;
	}

	public String getFlowers() {
		return flowers;
	}

	public void setFlowers(String flowers) {
		this.flowers = flowers;
	}

	public String getDataLine() {
		return dataLine;
	}

	public void setDataLine(String dataLine) {
		this.dataLine = dataLine;
	}

	private MainPageActivityVote vote;

	public MainPageActivityVote getVote() {
		return vote;
	}

	public void setVote(MainPageActivityVote vote) {
		this.vote = vote;
	}

	public void setIconBackground(String iconBackground) {
		this.iconBackground = iconBackground;
	}

	public String getIconBackground() {
		// A null stored by setIconBackground is replaced by "" and written back on first read, so
		// this getter never returns null.
		if (iconBackground == null) {
			iconBackground = "";
		}
		return iconBackground;
	}

	public String getEmail_addr() {
		return email_addr;
	}

	public void setEmail_addr(String email_addr) {
		this.email_addr = email_addr;
	}

	public String getEmail_pwd() {
		return email_pwd;
	}

	public void setEmail_pwd(String email_pwd) {
		this.email_pwd = email_pwd;
	}

	public int getEmailIsBind() {
		return emailIsBind;
	}

	public void setEmailIsBind(int emailIsBind) {
		this.emailIsBind = emailIsBind;
	}

	public String getWeibo_nick() {
		return weibo_nick;
	}

	public void setWeibo_nick(String weibo_nick) {
		this.weibo_nick = weibo_nick;
	}

	public String getWeibo_uid() {
		return weibo_uid;
	}

	public void setWeibo_uid(String weibo_uid) {
		this.weibo_uid = weibo_uid;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	// 皇冠什么的 使用的礼物

	private Gifts specGift;

	public Gifts getSpecGift() {
		return specGift;
	}

	public void setSpecGift(Gifts specGift) {
		this.specGift = specGift;
	}

	private int areaGlobalGlmour = 0;
	private int areaGlobalGreet = 0;
	private ArrayList<AreaTitle> areaTitles = new ArrayList<AreaTitle>();

	public int getAreaGlobalGlmour() {
		return areaGlobalGlmour;
	}

	public void setAreaGlobalGlmour(int areaGlobalGlmour) {
		this.areaGlobalGlmour = areaGlobalGlmour;
	}

	public int getAreaGlobalGreet() {
		return areaGlobalGreet;
	}

	public void setAreaGlobalGreet(int areaGlobalGreet) {
		this.areaGlobalGreet = areaGlobalGreet;
	}

	public ArrayList<AreaTitle> getAreaTitles() {
		return areaTitles;
	}

	public void setAreaTitles(ArrayList<AreaTitle> areaTitles) {
		this.areaTitles = areaTitles;
	}

	public String getGift_fileid() {
		return gift_fileid;
	}

	public void setGift_fileid(String gift_fileid) {
		this.gift_fileid = gift_fileid;
	}

	/**
	 * honors_fileid is declared further down. Fields are initialized before any method runs, so
	 * the order of declaration has no effect here.
	 */
	public String getHonors_fileid() {
		return honors_fileid;
	}

	public void setHonors_fileid(String honors_fileid) {
		this.honors_fileid = honors_fileid;
	}

	private String honors_fileid;

	public int getCar_count() {
		return car_count;
	}

	public void setCar_count(int car_count) {
		this.car_count = car_count;
	}

	public String getCar_fileid() {
		return car_fileid;
	}

	public void setCar_fileid(String car_fileid) {
		this.car_fileid = car_fileid;
	}

	/**
	 * -1 is the default for a position that has not been set.
	 */
	private int vAuthPos = -1;

	public void setvAuthPos(int vAuthPos) {
		this.vAuthPos = vAuthPos;
	}

	public int getvAuthPos() {
		return vAuthPos;
	}

	/**
	 * Public and non-null by default, but writes go straight to the field with no null guard.
	 */
	public String vAuthPicUrl = "";

	private int globalGlmour = 0;// 全球魅力
	private int globalGreet = 0;// 全球问候

	public int getGlobalGlmour() {
		return globalGlmour;
	}

	public void setGlobalGlmour(int globalGlmour) {
		this.globalGlmour = globalGlmour;
	}

	public int getGlobalGreet() {
		return globalGreet;
	}

	public void setGlobalGreet(int globalGreet) {
		this.globalGreet = globalGreet;
	}

	public int getBrotherType() {
		return brotherType;
	}

	public void setBrotherType(int brotherType) {
		this.brotherType = brotherType;
	}

	public int getMasterHonor() {
		return masterHonor;
	}

	public void setMasterHonor(int masterHonor) {
		this.masterHonor = masterHonor;
	}

	public String getMasterCondition() {
		return masterCondition;
	}

	public void setMasterCondition(String masterCondition) {
		this.masterCondition = masterCondition;
	}

	private int brotherType = 0;
	private int masterHonor = 0;
	private String masterCondition;

	public String getSpellName() {
		return spellName;
	}

	public void setSpellName(String spellName) {
		this.spellName = spellName;
	}

	/** 元数据 **/
	private String visits = "";
	private Experience experience = new Experience();
	private String glamour = "";
	private int vauthed = -1;
	/**
	 * titles2 is a plain HashMap with no guaranteed iteration order. titles3 is declared as
	 * HashMap but built as a LinkedHashMap, so its entries iterate in insertion order until
	 * setTitles3 swaps in another map.
	 */
	private HashMap<String, Boolean> titles2 = new HashMap<String, Boolean>();
	private HashMap<String, CustTitles> titles3 = new LinkedHashMap<String, CustTitles>();
	private int viplevel = 0;// 用户贵宾等级
	private String myGold = "";// 金币
	private String myPoint = "";
	private String myYuanbao = "";

	private ArrayList<UserPraise> userPraiseList = new ArrayList<UserPraise>();
	private ArrayList<UserPraise> userCustomPraiseList = new ArrayList<UserPraise>();
	private int customAppraiseCount = 0;

	/**
	 * A null value is ignored. Otherwise everything from the first "/" onward is dropped, so
	 * "alice@host/phone" is stored as "alice@host". The constructors do not strip it this way.
	 */
	public void setJid(String value) {
		if (value != null) {
			jid = value;
			if (jid.indexOf("/") != -1) {
				jid = jid.substring(0, jid.indexOf("/"));
			}
		}
	}

	public String getJid() {
		return jid;
	}

	/**
	 * Returns the part of jid before the first "@", so "10086@host" gives "10086". A jid without
	 * "@", or one StringUtil reports empty, comes back unchanged.
	 */
	public String getIdFromJid() {
		String userId = jid;
		if (!StringUtil.isEmpty(jid)) {
			int index = jid.indexOf("@");
			if (index >= 0) {
				userId = jid.substring(0, index);
			}
		}
		return userId;
	}

	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}

	public String getNoteName() {
		return noteName;
	}

	/**
	 * Null is ignored. Any non-null value clears isSynchronized, even when it equals the current
	 * nick.
	 */
	public void setNick(String nick) {
		if (nick != null) {
			this.nick = nick;
			this.isSynchronized = false;
		}
	}

	public String getNick() {
		return nick;
	}

	/**
	 * Null is ignored. Unlike setNick, this does not clear isSynchronized.
	 */
	public void setSex(String sex) {
		if (sex != null) {
			this.sex = sex;
		}
	}

	public String getSex() {
		return sex;
	}

	public void setGrade(String grade) {
		if (grade != null) {
			this.grade = grade;
			this.isSynchronized = false;
		}
	}

	public String getGrade() {
		return grade;
	}

	public void setLocation(String location) {
		if (location != null) {
			this.location = location;
			this.isSynchronized = false;
		}
	}

	public String getLocation() {
		return location;
	}

	public void setDistance(String distance) {
		if (distance != null) {
			this.distance = distance;
		}
	}

	public String getDistance() {
		return distance;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setMedals(ArrayList<String> medals) {
		this.medals = medals;
	}

	public ArrayList<String> getMedals() {
		return medals;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	/**
	 * Returns the value stored by setDirPath.
	 */
	public String getDirpString() {
		return this.dirPath;
	}

	public void setProvince(String province) {
		if (province != null) {
			this.province = province;
			this.isSynchronized = false;
		}
	}

	public String getProvince() {
		return this.province;
	}

	public void setCity(String city) {
		if (city != null) {
			this.city = city;
			this.isSynchronized = false;
		}
	}

	public String getCity() {
		return this.city;
	}

	/**
	 * Paired with getBirtyday for reading. A non-null value clears isSynchronized.
	 */
	public void setBirthday(String birthDay) {
		if (birthDay != null) {
			this.birthDay = birthDay;
			this.isSynchronized = false;
		}
	}

	public String getBirtyday() {
		return this.birthDay;
	}

	public void setConstellations(String constellations) {
		if (constellations != null) {
			this.constellations = constellations;
			this.isSynchronized = false;
		}
	}

	public String getConstellations() {
		return this.constellations;
	}

	public void setPhone(String phone) {
		if (phone != null) {
			this.phone = phone;
			this.isSynchronized = false;
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setEmail(String email) {
		if (email != null) {
			this.email = email;
			this.isSynchronized = false;
		}
	}

	public String getEmail() {
		return email;
	}

	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setSignature(String signature) {
		if (signature != null) {
			this.signature = signature;
			this.isSynchronized = false;
		}
	}

	public String getSignature() {
		return signature;
	}

	public ArrayList<Car> getCars() {
		return cars;
	}

	public void setCars(ArrayList<Car> cars) {
		this.cars = cars;
	}

	/**
	 * Empties the existing list and then copies list into it, so list must not be null. A null
	 * argument fails at addAll after the old photos have already been removed.
	 */
	public void setPhotos(ArrayList<Photo> list) {
		this.photoList.clear();
		this.photoList.addAll(list);
		this.isSynchronized = false;
	}

	public ArrayList<Photo> getPhotos() {
		return photoList;
	}

	public void setNumOfMedals(int value) {
		this.numOfMedals = value;
	}

	public int getNumofMedals() {
		return numOfMedals;
	}

	public void setNumofPic(int value) {
		this.numOfPic = value;
	}

	public int getNumofPic() {
		return this.numOfPic;
	}

	public void setSubscription(String subscription) {
		if (subscription != null) {
			this.subscription = subscription;
		}
	}

	public String getSubscription() {
		return this.subscription;
	}

	/**
	 * True only when subscription is exactly "to". A value such as "both", "from" or "" gives
	 * false.
	 */
	public boolean isSubscripted() {
		return (!TextUtils.isEmpty(subscription) && "to".equals(subscription));
	}

	public void setImageFileId(String imageFileId) {
		if (imageFileId != null) {
			this.imageFileId = imageFileId;
		}
	}

	public String getImageFileId() {
		return this.imageFileId;
	}

	public void setPopularity(String popular) {
		if (popular != null) {
			this.popular = popular;
		}
	}

	public String getPopularity() {
		return this.popular;
	}

	public void setPwd(String pwd) {
		if (pwd != null) {
			this.pwd = pwd;
		}
	}

	public String getPwd() {
		return this.pwd;
	}

	public void setIntroductor(String introductor) {
		if (introductor != null) {
			this.introductor = introductor;
		}
	}

	public String getIntroductor() {
		return this.introductor;
	}

	public void setSynchronized(boolean synchronize) {
		this.isSynchronized = synchronize;
	}

	public boolean isSynchronized() {
		return this.isSynchronized;
	}

	public void setAppointmentCount(String appointmentCount) {
		if (appointmentCount != null) {
			this.appointmentCount = appointmentCount;
		}
	}

	public String getAppointmentCount() {
		return this.appointmentCount;
	}

	/**
	 * Null is ignored. A non-numeric string throws NumberFormatException from parseInt and leaves
	 * the old count in place. For example, "12" stores 12.
	 */
	public void setGiftCount(String count) {
		if (count != null) {
			this.giftCount = Integer.parseInt(count);
		}
	}

	public int getGiftCount() {
		return this.giftCount;
	}

	/**
	 * Parses the same way as setGiftCount. "5" stores 5, and a non-number throws with the count
	 * unchanged.
	 */
	public void setAppraiseCount(String count) {
		if (count != null) {
			this.appraiseCount = Integer.parseInt(count);
		}
	}

	public int getAppraiseCount() {
		return this.appraiseCount;
	}

	public void setAppraiseId(String appraiseId) {
		if (appraiseId != null) {
			this.appraiseId = appraiseId;
		}
	}

	public String getAppraiseId() {
		return this.appraiseId;
	}

	public void setIsFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public boolean isFavorite() {
		return this.isFavorite;
	}

	public void setGifts(ArrayList<Gifts> gifts) {
		this.gifts = gifts;
	}

	public ArrayList<Gifts> getGifts() {
		return gifts;
	}

	public ArrayList<Interest> getInterests() {
		return this.interests;
	}

	/**
	 * Replaces the list reference rather than copying into it, unlike setPhotos, and clears
	 * isSynchronized.
	 */
	public void setInterests(ArrayList<Interest> interests) {
		this.interests = interests;
		this.isSynchronized = false;
	}

	public String getCollectingnum() {
		return collectingnum;
	}

	public void setCollectingnum(String collectingnum) {
		this.collectingnum = collectingnum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Voiceintro getVoiceintro() {
		return voiceintro;
	}

	public void setVoiceintro(Voiceintro voiceintro) {
		this.voiceintro = voiceintro;
		this.isSynchronized = false;
	}

	public String getFavorites_time() {
		return favorites_time;
	}

	public void setFavorites_time(String favorites_time) {
		this.favorites_time = favorites_time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 是否被加入黑名单
	 */
	public boolean isBlackme() {
		return blackme;
	}

	public void setBlackme(boolean ifBlackme) {
		this.blackme = ifBlackme;
	}

	/**
	 * 当前用户是否在黑名单中
	 */
	public boolean isInblacklist() {
		return inblacklist;
	}

	public void setInblacklist(boolean ifInblacklist) {
		this.inblacklist = ifInblacklist;
	}

	public void setPosition(String position) {
		if (position != null) {
			this.position = position;
			this.isSynchronized = false;
		}
	}

	public String getPosition() {
		return position;
	}

	/**
	 * The job object is stored as given, null included, and isSynchronized is cleared in every
	 * case.
	 */
	public void setJob(Job job) {
		this.job = job;
		this.isSynchronized = false;
	}

	public Job getJob() {
		return this.job;
	}

	/**
	 * Gives the thumbnail file id of the first photo. When photoList is empty it returns null, not
	 * "".
	 */
	public String getThumbAvatar() {
		return photoList.size() > 0 ? photoList.get(0).getThumbnailFileid()
				: null;
	}

	/**
	 * Returns this user's small avatar.
	 */
	public String getAvatar() {
		return small_avatar;
	}

	public void setMarriystatus(String marriystatus) {
		if (marriystatus != null) {
			this.marriystatus = marriystatus;
		}
	}

	public String getMarriystatus() {
		return this.marriystatus;
	}

	public void setHeight(String height) {
		if (height != null) {
			this.height = height;
		}
	}

	public String getHeight() {
		return this.height;
	}

	public void setWeight(String weight) {
		if (weight != null) {
			this.weight = weight;
		}
	}

	public String getWeight() {
		return this.weight;
	}

	public void setUserPraiseList(ArrayList<UserPraise> userPraiseList) {
		this.userPraiseList = userPraiseList;
	}

	public ArrayList<UserPraise> getUserPraiseList() {
		return this.userPraiseList;
	}

	public void setLastLoginTimeStamp(long lastLoginTimeStamp) {
		this.lastLoginTimeStamp = lastLoginTimeStamp;
	}

	public long getLastLoginTimeStamp() {
		return this.lastLoginTimeStamp;
	}

	private String introduceUrl;

	/** 元数据 **/
	public void setVisits(String visits) {
		this.visits = visits;
	}

	public String getVisits() {
		return this.visits;
	}

	public void setExperience(Experience experience) {
		this.experience = experience;
	}

	public Experience getExperience() {
		return this.experience;
	}

	public void setGlamour(String glamour) {
		this.glamour = glamour;
	}

	public String getGlamour() {
		return this.glamour;
	}

	public void setVauthed(int vauthed) {
		this.vauthed = vauthed;
	}

	public int getVauthed() {
		return this.vauthed;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}

	public int getViplevel() {
		return this.viplevel;
	}

	/**
	 * Case-sensitive and exact: only "male" gives true. A sex value that is neither "male" nor
	 * "female" makes both isMale and isFemale return false.
	 */
	public boolean isMale() {
		if (TextUtils.isEmpty(sex)) {
			return false;
		}

		return sex.equals("male");
	}

	/**
	 * Only the exact string "female" gives true, and empty gives false.
	 */
	public boolean isFemale() {
		if (TextUtils.isEmpty(sex)) {
			return false;
		}

		return sex.equals("female");
	}

	public void setMyGold(String myGold) {
		this.myGold = myGold;
	}

	public String getMyGold() {
		return myGold;
	}

	public void setMyPoints(String myPoint) {
		this.myPoint = myPoint;
	}

	public String getMyPoint() {
		return myPoint;
	}

	public void setUserCustomPraiseList(
			ArrayList<UserPraise> userCustomPraiseList) {
		this.userCustomPraiseList = userCustomPraiseList;
	}

	public ArrayList<UserPraise> getUserCustomPraiseList() {
		return this.userCustomPraiseList;
	}

	/**
	 * Null is ignored. A non-numeric string throws NumberFormatException from parseInt and leaves
	 * customAppraiseCount unchanged.
	 */
	public void setCustomAppraiseCount(String count) {
		if (count != null) {
			this.customAppraiseCount = Integer.parseInt(count);
		}
	}

	public int getCustomAppraiseCount() {
		return this.customAppraiseCount;
	}

	public void setIntroduceUrl(String introduceUrl) {
		this.introduceUrl = introduceUrl;
	}

	public String getIntroduceUrl() {
		return this.introduceUrl;
	}

	private boolean isReady = false;

	// 用户进入后的个人动画效果
	private AnimationUtils.AnimationType homeEffects = AnimationUtils.AnimationType.TYPE_NULL;

	public void setReadyState(boolean ready) {
		isReady = ready;
	}

	public boolean isReady() {
		return isReady;
	}

	public void setHomeEffects(AnimationUtils.AnimationType homeEffects) {
		this.homeEffects = homeEffects;
	}

	public AnimationUtils.AnimationType getHomeEffects() {
		return this.homeEffects;
	}

	private String chatTools = "";

	public void setChatTools(String chatTools) {
		this.chatTools = chatTools;
	}

	public String getChatTools() {
		return this.chatTools;
	}

	public HashMap<String, Boolean> getTitles2() {
		return titles2;
	}

	public void setTitles2(HashMap<String, Boolean> titles2) {
		this.titles2 = titles2;
	}

	private String undisturbedstatus = "0";// 免扰(0为未打开，1为打开)

	public String getUndisturbedstatus() {
		return undisturbedstatus;
	}

	public void setUndisturbedstatus(String undisturbedstatus) {
		this.undisturbedstatus = undisturbedstatus;
	}

	private String isfriend;

	public String getIsfriend() {
		return isfriend;
	}

	public void setIsfriend(String isfriend) {
		this.isfriend = isfriend;
	}

	/**
	 * Starts with a non-null status built from 0. isMaster calls through this field, so it needs a
	 * non-null value here.
	 */
	private ApprenticeStatus apprenticeStatus = new ApprenticeStatus(0);

	public ApprenticeStatus getApprenticeStatus() {
		return this.apprenticeStatus;
	}

	public void setApprenticeStatus(ApprenticeStatus status) {
		this.apprenticeStatus = status;
	}

	private int deleteType = -1;

	public int getDeleteType() {
		return this.deleteType;
	}

	public void setDeleteType(int deleteType) {
		this.deleteType = deleteType;
	}

	private String halloffame;

	public String getHalloffame() {
		return this.halloffame;
	}

	public void setHalloffame(String halloffame) {
		this.halloffame = halloffame;
	}

	private ArrayList<Honor> honors = new ArrayList<Honor>();

	public ArrayList<Honor> getHonors() {
		return honors;
	}

	public void setHonors(ArrayList<Honor> honors) {
		this.honors = honors;
	}

	/**
	 * Unlike the other list fields, this one starts null, so callers must check before iterating.
	 */
	private ArrayList<String> apprentices = null;

	public ArrayList<String> getApprentices() {
		return apprentices;
	}

	public void setApprentices(ArrayList<String> apprentices) {
		this.apprentices = apprentices;
	}

	private int honorsCount = 0;
	private int apprenticesCount = 0;

	public int getHonorsCount() {
		return honorsCount;
	}

	public void setHonorsCount(int honorsCount) {
		this.honorsCount = honorsCount;
	}

	public int getApprenticesCount() {
		return apprenticesCount;
	}

	public void setApprenticesCount(int apprenticesCount) {
		this.apprenticesCount = apprenticesCount;
	}

	private VcardOrg organization;

	public VcardOrg getOrganization() {
		return organization;
	}

	public void setOrganization(VcardOrg organization) {
		this.organization = organization;
	}

	public void setMyYuanbao(String myYuanbao) {
		this.myYuanbao = myYuanbao;
	}

	public String getMyYuanbao() {
		return myYuanbao;
	}

	private String masterHonorItemId;

	public void setMasterHonorItemId(String masterHonorItemId) {
		this.masterHonorItemId = masterHonorItemId;
	}

	public String getMasterHonorItemId() {
		return masterHonorItemId;
	}

	private boolean isMasterShowOnPlaza = false;

	public void setMasterShowOnPlaza(boolean isMasterShowOnPlaza) {
		this.isMasterShowOnPlaza = isMasterShowOnPlaza;
	}

	public boolean isMasterShowOnPlaza() {
		return isMasterShowOnPlaza;
	}

	private final int NOVICE_INSTRUCTORS = 1;// 初级导师
	private final int PRIMARY_TEACHER = 2;
	private final int INTERMEDIATE_MENTOR = 3;
	private final int SENIOR_TUTOR = 4;

	private final int MEACH_TOP_MASTER = 8;// meach大师

	/**
	 * Delegates to the stored ApprenticeStatus. After setApprenticeStatus(null) this call would
	 * throw NullPointerException.
	 */
	public boolean isMaster() {
		return getApprenticeStatus().isMaster();
	}

	/**
	 * The map passed in replaces titles3. If it is a plain HashMap, the insertion order of the
	 * default LinkedHashMap is lost.
	 */
	public void setTitles3(HashMap<String, CustTitles> titles3) {
		this.titles3 = titles3;
	}

	public HashMap<String, CustTitles> getTitles3() {
		return titles3;
	}

	public void setCovergodness(int covergodness) {
		this.covergodness = covergodness;
	}

	public int getCovergodness() {
		return this.covergodness;
	}

	private int covergodness = 0;

	public void setIsKingOrQueen(int isKingOrQueen) {
		this.isKingOrQueen = isKingOrQueen;
	}

	public int getIsKingOrQueen() {
		return isKingOrQueen;
	}

	public void setStarState(int starState) {
		this.starState = starState;
	}

	public int getStarState() {
		return starState;
	}

	private int homeActivityAppear;

	public void setHomeActivityAppear(int homeActivityAppear) {
		this.homeActivityAppear = homeActivityAppear;
	}

	public int getHomeActivityAppear() {
		return homeActivityAppear;
	}

	public void setHomePic(String homePic) {
		this.homePic = homePic;
	}

	public String getHomePic() {
		return homePic;
	}

	private String previewFileId = null;

	public String getPreviewFileId() {
		return previewFileId;
	}

	public void setPreviewFileId(String previewFileId) {
		this.previewFileId = previewFileId;
	}

	public int getFamouslevel() {
		return famouslevel;
	}

	public void setFamouslevel(int famouslevel) {
		this.famouslevel = famouslevel;
	}

	public void setGotExtendData(boolean isGotExtendData) {
		this.isGotExtendData = isGotExtendData;
	}

	public void setGotPhotos(boolean isGotPhotos) {
		this.isGotPhotos = isGotPhotos;
	}

	public boolean isGotExtendData() {
		return isGotExtendData;
	}

	public boolean isGotPhotos() {
		return isGotPhotos;
	}

	public String getHatImage() {
		return hatImage;
	}

	public void setHatImage(String hatImage) {
		this.hatImage = hatImage;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}

	public int getTitleLevel() {
		return titleLevel;
	}

	public void setTitleLevel(int titleLevel) {
		this.titleLevel = titleLevel;
	}

	public int getGift1() {
		return gift1;
	}

	public void setGift1(int gift1) {
		this.gift1 = gift1;
	}

	public int getGift2() {
		return gift2;
	}

	public void setGift2(int gift2) {
		this.gift2 = gift2;
	}

	public int getGift3() {
		return gift3;
	}

	public void setGift3(int gift3) {
		this.gift3 = gift3;
	}

	public void setRelation(Relation relation) {
		this.relation = relation;
	}

	public Relation getRelation() {
		// Creates and stores an empty Relation on first read when none is set. This getter never
		// returns null, and repeated calls return the same object until setRelation(Relation)
		// replaces it.
		if (this.relation == null) {
			this.relation = new Relation();
		}
		return relation;
	}

	public GoldInfo getGoldInfo() {
		return this.goldInfo;
	}

	/**
	 * Compares jid only, as equals does, but accepts any User argument and returns false for null.
	 * An otherUser whose jid is null also gives false.
	 */
	public boolean isSame(User otherUser) {
		if (otherUser == null) {
			return false;
		}
		return this.jid.equals(otherUser.getJid());
	}

	public long getVipExpired() {
		return vipExpired;
	}

	public void setVipExpired(long vipExpired) {
		this.vipExpired = vipExpired;
	}

	public boolean isShowPoints() {
		return showPoints;
	}

	public void setShowPoints(boolean showPoints) {
		this.showPoints = showPoints;
	}

	public Saddle getSaddle() {
		return saddle;
	}

	public void setSaddle(Saddle saddle) {
		this.saddle = saddle;
	}

	public void setmAvatar(String small_avatar) {
		this.mAvatar = small_avatar;
	}

	public String getmAvatar() {
		return this.mAvatar;
	}

	public int getFans_count() {
		return fans_count;
	}

	public void setFans_count(int fans_count) {
		this.fans_count = fans_count;
	}

	public boolean isRelation() {
		return isRelation;
	}

	/**
	 * The boolean overload writes isRelation, not the Relation object returned by getRelation.
	 */
	public void setRelation(boolean relation) {
		this.isRelation = relation;
	}

	public int getFavoured() {
		return favoured;
	}

	public void setFavoured(int favoured) {
		this.favoured = favoured;
	}

	/**
	 * These SimpleUser-based fields are independent of apprentices and apprenticesCount. Updating
	 * one does not change the other.
	 */
	private ArrayList<SimpleUser> mApprentice = new ArrayList<SimpleUser>();
	private SimpleUser mMaster;

	private ArrayList<InterestItem> mInterestItems = new ArrayList<InterestItem>();

	private SwornInfo mSwornInfo;

	public ArrayList<SimpleUser> getmApprentice() {
		return mApprentice;
	}

	public void setmApprentice(ArrayList<SimpleUser> mApprentice) {
		this.mApprentice = mApprentice;
	}

	public SimpleUser getmMaster() {
		return mMaster;
	}

	public void setmMaster(SimpleUser mMaster) {
		this.mMaster = mMaster;
	}

	public SwornInfo getmSwornInfo() {
		return mSwornInfo;
	}

	public void setmSwornInfo(SwornInfo mSwornInfo) {
		this.mSwornInfo = mSwornInfo;
	}

	public ArrayList<InterestItem> getmInterestItems() {
		return mInterestItems;
	}

	public void setmInterestItems(ArrayList<InterestItem> mInterestItems) {
		this.mInterestItems = mInterestItems;
	}

	/**
	 * Leaves jid as "", so equals and hashCode treat all default-built Users with no jid set as
	 * the same user.
	 */
	public User() {
	}

	/**
	 * A null jid is ignored, leaving "". The value is stored as given, so new
	 * User("a@b/c").getJid() returns "a@b/c", whereas setJid("a@b/c") would store "a@b".
	 */
	public User(String jid) {
		if (jid != null) {
			this.jid = jid;
		}
	}

	/**
	 * Each argument is kept only when non-null, so a null nick leaves nick as "". The jid is not
	 * stripped of a "/" suffix here.
	 */
	public User(String jid, String nick) {
		if (jid != null) {
			this.jid = jid;
		}
		if (nick != null) {
			this.nick = nick;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((jid == null) ? 0 : jid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		User other = (User) obj;
		if (jid == null) {
			if (other.jid != null)
				return false;
		} else if (!jid.equals(other.jid))
			return false;
		return true;
	}

	public int getWeiBoIsBind() {
		return weiBoIsBind;
	}

	public void setWeiBoIsBind(int weiBoIsBind) {
		this.weiBoIsBind = weiBoIsBind;
	}

	@Override
	public String toString() {
		return "User [id=" + id + ", jid=" + jid + ", nick=" + nick
				+ ", spellName=" + spellName + ", subscription=" + subscription
				+ ", isSynchronized=" + isSynchronized + ", special_focus="
				+ special_focus + ", isFavorite=" + isFavorite + ", isfriend="
				+ isfriend + "]";
	}

	public String getSpecial_focus() {
		return special_focus;
	}

	public void setSpecial_focus(String special_focus) {
		if (special_focus != null) {
			this.special_focus = special_focus;
		}
	}

	public String getEndsubscriptionTime() {
		return endsubscriptionTime;
	}

	public void setEndsubscriptionTime(String endsubscriptionTime) {
		this.endsubscriptionTime = endsubscriptionTime;
	}

	public String getAtNick() {
		// Wraps the nick for an @-mention, so "Tom" becomes " @Tom " with a space on each side. An
		// empty nick gives "".
		return TextUtils.isEmpty(nick) ? "" : " @" + nick + " ";
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public boolean isHallOfFame() {
		// True only when halloffame is exactly "1". Null, "", "0" and any other value give false.
		return !TextUtils.isEmpty(halloffame) && halloffame.equals("1");
	}

	/** Picked in a selection list (e.g. the wedding invitation lists); not sent to the server. */
	private transient boolean selected;

	/**
	 * selected is transient, so Java serialization skips it and a deserialized User reads false
	 * here.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
