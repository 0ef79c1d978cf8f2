/*
 * Holds one contact or conversation entry: the peer's identity, profile, presence, date-session
 * details, unread-message state and how the entry was created. setJid splits a full address at its
 * first slash into a bare jid and a resource, and getFullJid joins them back. hashCode and equals
 * look only at the bare jid, so entries for one peer under different resources collide as map or
 * set keys. setDatingType runs datingTypeConvert, which overwrites createType, so between
 * setDatingType and setCreateType the later call wins. setIsExistUnreadMsg(false) also clears the
 * public unreadMsgCount.
 */
package net.dalrira;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.StringUtil;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so every non-null object field held here
 * (AventurePackage, Ball, Relation, Saddle, Gifts) must itself be serializable for the record to
 * be written out.
 */
public class DateRecords implements Serializable {

	/**
	 * Changing this value makes records serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 8151116410030183937L;

	/**
	 * Reserved jid values for special history entries rather than real peers; since equality uses
	 * the jid alone, a record built with one of these equals any other record built with the same
	 * constant.
	 */
	public static final String HALL_CHAT_HISTORY_JID = "hall";
	public static final String PRAISE_CHAT_HISTORY_JID = "praise";
	public static final String VISIT_CHAT_HISTORY_JID = "visit";
	public static final String SYSTEM_CHAT_HISTORY_JID = "system";
	public static final String TIPS_CHAT_HISTORY_JID = "tips";
	public static final String AT_CHAT_HISTORY_JID = "at";
	public static final String ORG_CHAT_HISTORY_JID = "org";

	public static final int MY_MASTER = 2;
	public static final int MY_APPRENTICE = 3;

	public static final int NO_COMMON_MASTER = 0;
	public static final int HAVE_COMMON_MASTER = 1;

	/**
	 * Codes for createType; datingTypeConvert produces only CREATE_NORMAL, CREATE_ENCOUNTER and
	 * CREATE_BY_LOVE_BALL, and the others arrive only through setCreateType.
	 */
	public static final int CREATE_NORMAL = 0;
	public static final int CREATE_ENCOUNTER = 1;
	public static final int CREATE_BY_LOVE_BALL = 2;
	public static final int CREATE_BY_SYSTEM = 3;
	public static final int CREATE_BY_PRAISE = 4;
	public static final int CREATE_BY_AT = 5;
	public static final int CREATE_BY_VISIT = 6;
	public static final int CREATE_BY_ORG = 7;
	public static final int CREATE_BY_SECETARY = 8;
	public static final int CREATE_BY_NOTICE = 9;
	public static final int CREATE_BY_TASK = 10;
	public static final int CREATE_BY_HALL = 11;
	public static final int CREATE_BY_ACTIVITY = 12;
	public static final int CREATE_BY_READ_MSG = 13;

	private String index = "";
	private String jid = "";
	private String nick = "";
	private boolean isVip = false;
	private String imageFileid = "";
	private String place = "";
	private long time = 0;
	private String duration = "0";
	private String scene = "";
	private String sceneName = "";
	private String desk = "";
	private String sessionId = "";
	private String sex = "";
	private String distance = "";
	private String userPopularity = "";
	private String myPopularity = "";
	private boolean isBusy = false; // 是否繁忙
	private boolean isSetDnd = false;// 是否被对方开启勿扰
	private boolean isOnline = false;// 记录自己设置成仅自己可见时，好友的状态
	private long inviteTime = 0l;

	private String partnerJid = "";
	private String partnerNick = "";
	private String partnerAvatar = "";

	private String myKickState = "off";
	private boolean myVipState = false;
	private String myDndState = "0";
	private boolean available = false;// 麦克风是否开着

	/**
	 * Starts as null, unlike most string fields here which start empty, so readers of
	 * getDisplayDateText must handle null.
	 */
	private String displayDateText = null;// 离时间还有多少时间
	private String largePicFileid = "";
	private String signature = "";

	/**
	 * Resource suffix split off by setJid, including its leading slash, e.g. "/phone"; while
	 * empty, getFullJid returns the same text as getJid.
	 */
	private String res = "";

	// 约会次数计数
	private int dateCount = 0;

	private String ctlPort = "";
	private String aduPort = "";
	private String pocIp = "";
	private String nodeid = "";
	private String postscript = ""; // 附言
	/**
	 * Stays -1 until setStatus is called.
	 */
	private int status = -1;

	private boolean isPocsupport;
	private AventurePackage p;
	private String birthDay = "";
	private boolean isAppointting = false;
	private String id = "";
	/**
	 * Null by default; datingTypeConvert treats null like an empty string and yields
	 * CREATE_NORMAL.
	 */
	private String datingType;
	/**
	 * Written directly by callers; setIsExistUnreadMsg(false) resets it to 0, while passing true
	 * leaves it unchanged.
	 */
	public int unreadMsgCount;
	/**
	 * 好友是否在线
	 */
	private boolean state = false;

	private boolean isNeedReorder = false;

	private boolean isExistUnreadMsg = false;

	private long lastMsgTime = 0;

	private String viplevel = "";

	private String vauthed = "";

	public boolean isGiftTimerRequest = false;

	public boolean isGiftTimerWait = false;

	private String intro = "";

	private int brotherType = 0;

	private boolean isFast = false;

	private boolean isEvenShowPhotoType = false;// 是否显示相亲相认

	private String isfriend;// 是否是好友

	private String halloffame;// 是否是名人堂
	private String lastRerordContact = "";
	private boolean isResponsed = true;
	private String lastMsg;
	private String customScene;
	/**
	 * Set either directly by setCreateType or indirectly by setDatingType; whichever of the two
	 * runs last decides the value.
	 */
	private int createType = CREATE_NORMAL;
	private String orgName;

	/**
	 * Public and null until a caller assigns it.
	 */
	public Gifts mGifts;

	public String famlev, age, shenlevel, zodiac;

	public DateRecords() {
	}

	/**
	 * Goes through setJid, so a full address is split into jid and res, and an empty argument
	 * leaves jid at "".
	 */
	public DateRecords(String jid) {
		setJid(jid);
	}

	/**
	 * The jid is split by setJid while the nick is stored as given.
	 */
	public DateRecords(String jid, String nick) {
		setJid(jid);
		this.nick = nick;
	}

	public String getLastRerordContact() {
		return lastRerordContact;
	}

	public void setLastRerordContact(String lastRerordContact) {
		this.lastRerordContact = lastRerordContact;
	}

	public int getBrotherType() {
		return brotherType;
	}

	public void setBrotherType(int brotherType) {
		this.brotherType = brotherType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * Input that StringUtil.isEmpty flags is ignored, leaving the previous jid and res in place.
	 */
	public void setJid(String jid) {
		if (StringUtil.isEmpty(jid)) {
			return;
		}

		// Only the first slash counts: "user@host/phone" gives res "/phone" and jid "user@host",
		// and "a@b/x/y" gives res "/x/y". When there is no slash, res is left as it was, so a
		// resource from an earlier call survives.
		if (jid.indexOf("/") != -1) {
			setRes(jid.substring(jid.indexOf("/"), jid.length()));
			jid = jid.substring(0, jid.indexOf("/"));
		}
		this.jid = jid;
	}

	/**
	 * Concatenates the bare jid and the stored resource; for jid "user@host" and res "/phone" this
	 * yields "user@host/phone".
	 */
	public String getFullJid() {
		return jid + res;
	}

	public String getJid() {
		return jid;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNick() {
		return nick;
	}

	public void setIsVip(boolean isVip) {
		this.isVip = isVip;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setImageFileId(String imageFileid) {
		this.imageFileid = imageFileid;
	}

	public String getImageFileId() {
		return imageFileid;
	}

	public void setDatePlace(String place) {
		this.place = place;
	}

	public String getDatePlace() {
		return place;
	}

	public void setDateTime(long time) {
		this.time = time;
	}

	public long getDateTime() {
		return time;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDuration() {
		return duration;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public String getScene() {
		return scene;
	}

	public void setDesk(String desk) {
		this.desk = desk;
	}

	public String getDesk() {
		return desk;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	// 获取性别
	public String getSex() {
		return sex;
	}

	public void setsceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	public void setUserPopularity(String userPopularity) {
		this.userPopularity = userPopularity;
	}

	public String getUserPopularity() {
		return userPopularity;
	}

	public void setMyPopularty(String myPopularity) {
		this.myPopularity = myPopularity;
	}

	public String getMyPopularity() {
		return myPopularity;
	}

	public void setIsBusy(boolean isBusy) {
		this.isBusy = isBusy;
	}

	public boolean isBusy() {
		return isBusy;
	}

	public void setIsDnd(boolean isSetDnd) {
		this.isSetDnd = isSetDnd;
	}

	public boolean isDnd() {
		return isSetDnd;
	}

	public void setIsOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public String getDisplayDateText() {
		return displayDateText;
	}

	public void setDisplayDateText(String displayDateText) {
		this.displayDateText = displayDateText;
	}

	public void setPartnerJid(String partnerJid) {
		this.partnerJid = partnerJid;
	}

	public String getPartnerJid() {
		return partnerJid;
	}

	public void setPartnerNick(String partnerNick) {
		this.partnerNick = partnerNick;
	}

	public String getPartnerNick() {
		return partnerNick;
	}

	public void setPartnerAvatar(String partnerAvatar) {
		this.partnerAvatar = partnerAvatar;
	}

	public String getPartnerAvatar() {
		return partnerAvatar;
	}

	/**
	 * 设置邀请时间
	 * 
	 * @param inviteTime
	 */
	public void setInviteTime(long inviteTime) {
		this.inviteTime = inviteTime;
	}

	/**
	 * 获取邀请时间
	 * 
	 * @return
	 */
	public long getInviteTime() {
		return inviteTime;
	}

	/**
	 * 设置我的踢人状态
	 * 
	 * @param myKickState
	 */
	public void setMyKickState(String myKickState) {
		this.myKickState = myKickState;
	}

	/**
	 * 获取我的踢人状态
	 * 
	 * @return
	 */
	public String getMyKickState() {
		return myKickState;
	}

	/**
	 * 设置我的VIP状态
	 * 
	 * @param myVipState
	 */
	public void setMyVipState(boolean myVipState) {
		this.myVipState = myVipState;
	}

	/**
	 * 获取我的VIP状态
	 * 
	 * @return
	 */
	public boolean getMyVipState() {
		return myVipState;
	}

	/**
	 * 设置我的勿扰状态
	 * 
	 * @param myDndState
	 */
	public void setMyDndState(String myDndState) {
		this.myDndState = myDndState;
	}

	/**
	 * 获取我的勿扰状态
	 * 
	 * @return
	 */
	public String getMyDndState() {
		return myDndState;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setLargePicFileid(String largePicFileid) {
		this.largePicFileid = largePicFileid;
	}

	public String getLargePicFileid() {
		return largePicFileid;
	}

	public void setSig(String signature) {
		this.signature = signature;
	}

	public String getSig() {
		return signature;
	}

	public void setPostscript(String postscript) {
		this.postscript = postscript;
	}

	public String getPostscript() {
		return postscript;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public void setDateCount(int dateCount) {
		this.dateCount = dateCount;
	}

	public int getDateCount() {
		return dateCount;
	}

	public void setCtlPort(String ctlPort) {
		this.ctlPort = ctlPort;
	}

	public String getCtlPort() {
		return ctlPort;
	}

	public void setAudioPort(String aduPort) {
		this.aduPort = aduPort;
	}

	public String getAudioPort() {
		return aduPort;
	}

	public void setServerIp(String pocIp) {
		this.pocIp = pocIp;
	}

	public String getServerIp() {
		return pocIp;
	}

	public void setNode(String nodeid) {
		this.nodeid = nodeid;
	}

	public String getNode() {
		return nodeid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Derived from the bare jid only, so records that differ in resource or in any other field
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		return this.jid.hashCode();
	}

	public boolean isPocsupport() {
		return isPocsupport;
	}

	public void setPocsupport(boolean isPocsupport) {
		this.isPocsupport = isPocsupport;
	}

	public void setAventurePackage(AventurePackage p) {
		this.p = p;
	}

	public AventurePackage getAventurePackage() {
		return this.p;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setAppointtingState(boolean appointting) {
	}

	public boolean isAppointting() {
		return isAppointting;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public void setIsNeedReorder(boolean isNeedReorder) {
		this.isNeedReorder = isNeedReorder;
	}

	public boolean isNeedReorder() {
		return isNeedReorder;
	}

	public boolean getState() {
		return state;
	}

	public boolean isEvenShowPhotoType() {
		return isEvenShowPhotoType;
	}

	public void setEvenShowPhotoType(boolean isEvenShowPhotoType) {
		this.isEvenShowPhotoType = isEvenShowPhotoType;
	}

	/**
	 * Treats any two DateRecords with the same hashCode as equal, so with hashCode built on the
	 * bare jid this compares peers rather than the other fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o instanceof DateRecords) {
			if (this.hashCode() != o.hashCode()) {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Clearing the flag also zeroes unreadMsgCount so a stale count does not outlive it; setting
	 * it to true keeps whatever count callers stored.
	 */
	public void setIsExistUnreadMsg(boolean isExistUnreadMsg) {
		this.isExistUnreadMsg = isExistUnreadMsg;
		unreadMsgCount = isExistUnreadMsg ? unreadMsgCount : 0;
	}

	public boolean isExistUnreadMsg() {
		return isExistUnreadMsg;
	}

	public void setLastMsgTime(long lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
	}

	public long getLastMsgTime() {
		return lastMsgTime;
	}

	public String getViplevel() {
		return viplevel;
	}

	public void setViplevel(String viplevel) {
		this.viplevel = viplevel;
	}

	public String getVauthed() {
		return vauthed;
	}

	public void setVauthed(String vauthed) {
		this.vauthed = vauthed;
	}

	public String getIsfriend() {
		return isfriend;
	}

	public void setIsfriend(String isfriend) {
		this.isfriend = isfriend;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIntro() {
		return intro;
	}

	public boolean isFast() {
		return isFast;
	}

	public void setFast(boolean isFast) {
		this.isFast = isFast;
	}

	public String getHalloffame() {
		return halloffame;
	}

	public void setHalloffame(String halloffame) {
		this.halloffame = halloffame;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public void setCustomScene(String customScene) {
		this.customScene = customScene;
	}

	public String getCustomScene() {
		return customScene;
	}

	private Ball ball;

	public void setBall(Ball ball) {
		this.ball = ball;
	}

	public Ball getBall() {
		return ball;
	}

	public boolean isResponsed() {
		return isResponsed;
	}

	public void setResponsed(boolean isResponsed) {
		this.isResponsed = isResponsed;
	}

	public void setCreateType(int createType) {
		this.createType = createType;
	}

	public int getCreateType() {
		return createType;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgName() {
		return orgName;
	}

	/**
	 * Dating-type strings that datingTypeConvert recognises.
	 */
	private final String DATING_TYPE_FAST = "fast";
	private final String DATING_TYPE_FLOWER_BALL = "flowerball";
	private int starState = 0;

	/**
	 * The conversion runs on every call, so this also overwrites createType whenever the new type
	 * is empty or recognised.
	 */
	public void setDatingType(String datingType) {
		this.datingType = datingType;
		datingTypeConvert();
	}

	public String getDatingType() {
		return datingType;
	}

	/**
	 * Empty or null gives CREATE_NORMAL (0), "flowerball" gives CREATE_BY_LOVE_BALL (2) and "fast"
	 * gives CREATE_ENCOUNTER (1). Any other string leaves createType as it was and returns it,
	 * e.g. 0 on a fresh record or 7 after setCreateType(CREATE_BY_ORG).
	 */
	public int datingTypeConvert() {
		if (TextUtils.isEmpty(datingType))
			createType = CREATE_NORMAL;
		else if (DATING_TYPE_FLOWER_BALL.equals(datingType))
			createType = CREATE_BY_LOVE_BALL;
		else if (DATING_TYPE_FAST.equals(datingType))
			createType = CREATE_ENCOUNTER;
		return createType;
	}

	// 魅力，招呼
	private int areaGlobalGlmour = 0;
	private int areaGlobalGreet = 0;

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

	private int globalGlmour = 0;
	private int globalGreet = 0;
	public int undisturbed;
	public int isNotShowMoneyLimit;
	public boolean inblacklist;
	public boolean blackme;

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

	public int getStarState() {
		return starState;
	}

	public void setStarState(int starState) {
		this.starState = starState;
	}

	public boolean isFavour() {
		return favour;
	}

	public void setFavour(boolean favour) {
		this.favour = favour;
	}

	private boolean favour = false;

	/**
	 * Created together with the record and never reassigned in this class, so their getters return
	 * the same instances for the record's lifetime.
	 */
	private Relation relation = new Relation();
	private Saddle saddle = new Saddle();

	public Relation getRelation() {
		return relation;
	}

	public Saddle getSaddle() {
		return saddle;
	}

	/**
	 * 机器人陪聊
	 */
	private String robotSessionId;
	private String robotChatIndex;
	private String robotChatResp;
	private int chatsences;

	public int getChatsences() {
		return chatsences;
	}

	public void setChatsences(int chatsences) {
		this.chatsences = chatsences;
	}

	public String getRobotSessionId() {
		return robotSessionId;
	}

	public void setRobotSessionId(String robotSessionId) {
		this.robotSessionId = robotSessionId;
	}

	public String getRobotChatIndex() {
		return robotChatIndex;
	}

	public void setRobotChatIndex(String robotChatIndex) {
		this.robotChatIndex = robotChatIndex;
	}

	public String getRobotChatResp() {
		return robotChatResp;
	}

	public void setRobotChatResp(String robotChatResp) {
		this.robotChatResp = robotChatResp;
	}

}
