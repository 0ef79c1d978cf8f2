/*
 * Holds one chat or push message as a mutable, serializable bean: sender and receiver ids and
 * nicknames, text, dates, media and file details, location, money values, delivery flags and many
 * feature-specific attachments. It also holds string category constants and integer type codes,
 * which callers store in its fields. Most members are plain accessors, and the real logic is in id
 * generation, copying and identity. getMsgId builds an id lazily from a per-instance Random and a
 * process-wide counter. hashCode and equals go through that same id, so whichever runs first on a
 * message without an id fixes it. copyFrom moves a fixed subset of fields from another instance by
 * reference.
 */
package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Random;

public class Message implements Serializable {
    /**
     * Kept fixed so that instances written to a stream earlier can still be read back while the
     * field layout stays compatible. Changing it makes those streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 9188687455650934288L;

    /**
     * These string categories are separate from the int type codes further down, and nothing in
     * this class maps one onto the other.
     */
    public static final String HALL_MESSAGE = "hall";

    // 公会信息
    public static final String ORG_MESSAGE = "orgmsg";

    public static final String VISIT_MESSAGE = "visit";

    // 大号信息
    public static final String SECRETARY_MESSAGE = "secretary";
    public static final String TIPS_MESSAGE = "tips";
    /**
     * SCENE_USE_MESSAGE below holds the same "dynamic" value, so a string comparison against
     * either constant matches both.
     */
    public static final String DYNAMIC_MESSAGE = "dynamic";
    public static final String FLOWERBALL_MESSAGE = "flowerball";

    // 动态提示信息
    public static final String TIPSDYNAMIC_MESSAGE = "tipsdynamic";

    // 提示推荐头像信息
    public static final String TIPSRECOMMEND_MESSAGE = "tipsrecommend";

    // 小号信息
    public static final String TASK_COMPLETE_MESSAGE = "task";
    public static final String GIFT_MESSAGE = "gift";
    public static final String PRIASE_MESSAGE = "praise";
    public static final String INVITE_MESSAGE = "invite";
    public static final String LEAVE_MESSAGE = "leave";

    // 使用中信息
    public static final String SCENE_USE_MESSAGE = "dynamic";
    //个人荣誉信息推送
    public static final String HONOR_MESSAGE = "honor";

    public static final String HORSEMATCH_MESSAGE = "horsematch";

    public static final String PROTECTER_MESSAGE = "protect";

    public static final String PLAZAAT_MESSAGE = "plaza";

    public static final String MARRIGE_MESSAGE = "marrige";

    public String BZAvatar;
    private ChatFace chatFace;

    /**
     * String fields like this one start as "" rather than null, so their getters return empty text
     * on a fresh message until a setter passes null.
     */
    private String from = "";

    private String to = "";

    private String fromNick = "";

    private String toNick = "";

    private String title = "";

    /**
     * Stays null until setMsgId, getMsgId or hashCode gives it a value. toString and copyFrom read
     * the field directly and can therefore see null.
     */
    private String msgId;

    private String subject = "";

    private String body = "";

    // 话题内容
    private String frozenBreak = "";

    /**
     * date and time are each set to the moment of construction and are replaced only through their
     * setters or copyFrom.
     */
    private Date date = new Date();

    private Date time = new Date();

    /**
     * Defaults to 0, which is the TEXT_MSG code, until setType is called.
     */
    private int type;

    private String phoneType = "";

    private String fn = "";

    private String tel = "";

    private String lat = "";

    private String lng = "";

    private String audiofaceId = "";

    private String fileId = "";

    private String fileName = "";

    private String fileSize = "";

    private String filePath = "";

    private String fileLen = "";

    private String recLen = "";

    private String bobData = "";

    private String param = "";

    private String price = "";

    private String gold = "";

    private int code = 0;

    private int cardStatus = 0;

    private String fromAvatar = "";

    // 表示消息是否为离线消息，为true时，表示离线消息
    private boolean isOfflineMessage = false;

    // 消息是否已经发送到通信录中
    private boolean isSent = false;

    // 消息是否已经发送到对方的通信录中
    private boolean isDelivered = false;

    // 消息是否已经发送方显示
    private boolean isDisplayed = false;

    /**
     * Null until setCc receives a non-null list; because that setter ignores null, it cannot put
     * the field back to null.
     */
    private LinkedList<String> cc;

    /**
     * Seeded from the clock in every constructor. Two messages built in the same millisecond draw
     * the same id prefix, and within one process the counter suffix added in getMsgId still tells
     * their ids apart.
     */
    private Random random;

    private String displayDateText;

    private String waiter_msg_type;

    // 智能助手返送消息八大按钮列表
    private ArrayList<ButtonInfo> buttonList = new ArrayList<ButtonInfo>();

    // 系统奖励相关内容
    private SystemAward award;

    // 推荐群聊链接内容
    private String linkBody;

    public String showTime;

    private String linkBody2;

    // 广场@
    private boolean isPlazaat;

    private Ball ball;

    /**
     * Starts as STATE_IDLE, which is 5; the STATE_ constants cover 2 to 5.
     */
    private int msgState = STATE_IDLE;

    private User user;

    private String waiter_giftid;

    private boolean isNowUse;
    private int waiterType;
    // 礼物信息
    private Gifts g;
    // 点赞信息
    private Praise p;

    private String fansNumber;
    public String orgLogo;

    private String push_type_url;
    public String realType;

    public String url;

    public String picurl;

    private String age;
    private String sex;

    public boolean isDownLoading = false;

    private int dynamicid;

    private String answer;

    private String intimateid;
    private String barId;
    private String atUser;
    private String atNick;

    private boolean fromHelper;

    private String robotSessionId;
    private String robotChatIndex;
    private String robotChatResp;
    private boolean isRobot;
    private String iqId;
    private String islast;
    private String isTopMsg;
    private String msgTime;

    private String thumb;

    private String toavatar;

    private String isSystem;

    public String gameInfo;
    private int needRetry;
    public String chatType = "";
    public String chatBody = "";

    public String friendsVer = "";

    public int vip = -1;
    public int vauth = -1;
    public int orgIdCard = 0;
    public int isNotShowMoneyLimit = 0;

    public boolean voiceIsRead = false;

    public boolean isMoneyLimit = false;


    /**
     * Defaults to 1 rather than 0, so a fresh message already carries skill id 1.
     */
    private int skill_id =1;




    /**
     * Leaves from and to as "". Each constructor creates its own Random, which getMsgId later
     * draws from.
     */
    public Message() {
        random = new Random(System.currentTimeMillis());
    }

    public Message(String from) {
        this.from = from;
        random = new Random(System.currentTimeMillis());
    }

    public Message(String from, String to) {
        this.from = from;
        this.to = to;
        random = new Random(System.currentTimeMillis());
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getIntimateid() {
        return intimateid;
    }

    public void setIntimateid(String intimateid) {
        this.intimateid = intimateid;
    }

    public ChatFace getChatFace() {
        return chatFace;
    }

    public void setChatFace(ChatFace chatFace) {
        this.chatFace = chatFace;
    }

    public boolean isFromHelper() {
        return fromHelper;
    }

    public void setFromHelper(boolean fromHelper) {
        this.fromHelper = fromHelper;
    }

    public ArrayList<User> getAtusers() {
        return atusers;
    }

    public void setAtusers(ArrayList<User> atusers) {
        this.atusers = atusers;
    }

    /**
     * Declared after its accessors; starts as an empty list, and setAtusers may replace it with
     * null.
     */
    private ArrayList<User> atusers = new ArrayList<User>();

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Seventy-two characters: digits, lowercase letters, the digits again, then uppercase letters.
     * Indices 0 to 70 are the only ones randomString reaches, and 20 of those 71 slots are digits,
     * so each digit comes up twice as often as each reachable letter.
     */
    private char[] numbersAndLetters = ("0123456789abcdefghijklmnopqrstuvwxyz"
            + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();

    /**
     * Returns null for a length below 1; otherwise each of the length characters is drawn
     * independently through this instance's random. getMsgId always passes 7, so it never gets
     * null back.
     */
    private String randomString(int length) {
        if (length < 1) {
            return null;
        }
        char[] randBuffer = new char[length];
        for (int i = 0; i < randBuffer.length; i++) {
            // the last character of the table is never picked
            randBuffer[i] = numbersAndLetters[random.nextInt(71)];
        }
        return new String(randBuffer);
    }

    /**
     * The sent, delivered and displayed flags are independent booleans; setting one never changes
     * another one or msgState.
     */
    public void setSent(boolean sent) {
        this.isSent = sent;
    }

    public boolean getSent() {
        return isSent;
    }

    public void setDelivered(boolean delivered) {
        this.isDelivered = delivered;
    }

    public boolean getDelivered() {
        return isDelivered;
    }

    public void setDisplayed(boolean displayed) {
        this.isDisplayed = displayed;
    }

    public boolean getDisplayed() {
        return isDisplayed;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public String getToNick() {
        return toNick;
    }

    /**
     * Shared by every instance. Being static it is not serialized, and it restarts at 0 in each
     * new process, so the suffix keeps ids distinct only within one run.
     */
    private static long msgNum = 0;

    public void setMsgId(String msgID) {
        this.msgId = msgID;
    }

    /**
     * Generates the id only while msgId is null: the first call stores it, and later calls return
     * the stored value. After setMsgId(null), the next call builds a fresh id.
     */
    public String getMsgId() {
        if (msgId != null) {
            return msgId;
        }

        // Post-increment uses the current count, then advances it: with msgNum at 4, the id is
        // seven table characters, a hyphen and 4, and msgNum becomes 5. setMsgId never moves the
        // counter.
        msgId = randomString(7) + "-" + msgNum++;
        return msgId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setFrozenBreak(String breakContent) {
        this.frozenBreak = breakContent;
    }

    public String getFrozenBreak() {
        return frozenBreak;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Date getTime() {
        return time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static final int TEXT_MSG = 0;

    public static final int AUDIO_MSG = 1;

    public static final int POSITION_MSG = 2;

    public static final int IMAGE_MSG = 3;

    public static final int CONTACT_MSG = 4;

    public static final int AUDIO_FACE_MSG = 5;

    public static final int SYSTEM = 6;
    public static final int RECHARGE = 7;
    public static final int CHATMIAN = 8;// 送礼或者送花
    public static final int WAITER = 9;
    public static final int LEAVE = 10;
    public static final int FAVOTITE = 11;
    public static final int PUSH = 12;// 今日头条 发图 动态等推送

    public static final int PRAISE_MSG = 13;// 点赞信息
    public static final int GIFT_MSG = 14;// 礼物信息

    public static final int ACTIVITYS = 15;// 活动信息

    public static final int TASKCOMPLETE = 16;// 任务成就提示信息

    public static final int FREETALKMSG = 17;// 自由说广播

    public static final int FLOWERBALLFALLMSG = 18;// 花球掉落信息

    public static final int FLOWERBALLHITMSG = 19;// 砸花球信息

    public static final int FLOWERBALLMSG = 20;// 花球信息

    public static final int GIFT_TIMER_MSG = 21;

    public static final int GIFT_TIMER_MSG_NOSHOW = 22;// 不显示在界面

    public static final int MAGIC_FACE = 23;// 魔法表情

    public static final int GAME_PROP = 24;// 游戏道具

    public static final int PLAZA = 25;// 星球消息

    public static final int DOWN_LOAD_FACE = 26;

    public static final int INVITE = 27;

    public static final int INTIMATE = 28;// 密裙

    public static final int PROTECTER = 29;// 守护

    public static final int VISIT = 30;// 探班

    public static final int ORG = 31;

    public static final int SECRETARY = 32;// 小秘书

    public static final int NOTICE_MSG = 33;// 通知消息

    public static final int HALL_MSG = 34;// 交友大厅

    public static final int DYNAMIC_MSG = 35;// 动态消息

    public static final int IMAGE_CHATBAR_MSG = 39;

    public static final int AUDIO_CHATBAR_MSG = 40;// 音频气泡动图消息

    public static final int TOOL_GUSS = 41;// 猜拳消息

    public static final int TOOL_DICE = 42;// 掷骰子消息

    public static final int REDPACKET_MSG = 43;// 红包消息

    public static final int REDPACKET_NOTICE_MSG = 44;

    public static final int FIRST_CREATE_NOTICE_MSG = 45;//刚到此位置的界面的第一次进入的通知消息

    public static final int PHOTO_MSG = 36;//发送本地图片 生成缩略图

    public static final int SHOW_PHOTO_MSG = 37;//发送图片消息的占位显示

    public static final int SHOW_AUDIO_MSG = 38;//发送音频消息的占位显示

    public static final int SKILL_TEXT_MSG = 46;//文本消息({"skill_id":1,"msg":"符卷信息展示特殊处理"})

    public static final int SHARE_CHATBAR_MSG = 47;//分享消息进入聊天气泡缓存中

    public static final int READ_MSG = 48;//更新消息为已读状态

    public static final int Gif_FACE_MSG = 520; // gif图片表情

    public void setPlazaat(boolean isPlazaat) {
        this.isPlazaat = isPlazaat;
    }

    public boolean isPlazaat() {
        return isPlazaat;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getFn() {
        return fn;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLng() {
        return lng;
    }

    public void setFileId(String id) {
        this.fileId = id;
    }

    /**
     * The only getter for fileId; setFileId and setFIleId both write that same field.
     */
    public String getFIleId() {
        return fileId;
    }

    /** Under the name Jxa writes from getFIleId, so a received message keeps its id. */
    public void setFIleId(String id) {
        this.fileId = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setRecLen(String recLen) {
        this.recLen = recLen;
    }

    public String getRecLen() {
        return recLen;
    }

    public void setBob(String bobData) {
        this.bobData = bobData;
    }

    public String getBob() {
        return bobData;
    }

    public void setAudioFaceId(String audioFaceId) {
        this.audiofaceId = audioFaceId;
    }

    public String getAudioFaceId() {
        return audiofaceId;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getGold() {
        return gold;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCc(LinkedList<String> cc) {
        // A null argument is ignored and the previous list, possibly null, is kept.
        if (cc != null) {
            this.cc = cc;
        }
    }

    public LinkedList<String> getCc() {
        return cc;
    }

    private String jid;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getDisplayDateText() {
        return displayDateText;
    }

    public void setDisplayDateText(String displayDateText) {
        this.displayDateText = displayDateText;
    }

    public String getWaiter_msg_type() {
        return waiter_msg_type;
    }

    public void setWaiter_msg_type(String waiter_msg_type) {
        this.waiter_msg_type = waiter_msg_type;
    }

    public void setFromAvatar(String avater) {
        this.fromAvatar = avater;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setGifts(Gifts g) {
        this.g = g;
    }

    public Gifts getGifts() {
        return g;
    }

    public void setPraise(Praise p) {
        this.p = p;
    }

    public Praise getPraise() {
        return p;
    }

    public void setSystemAward(SystemAward award) {
        this.award = award;
    }

    public SystemAward getSystemAward() {
        return award;
    }

    public void setIsOffilneMessage(boolean isOffline) {
        this.isOfflineMessage = isOffline;
    }

    public boolean isOfflineMessage() {
        return isOfflineMessage;
    }

    public void setLinkBody(String linkBody) {
        this.linkBody = linkBody;
    }

    public String getLinkBody() {
        return linkBody;
    }

    public void setLinkBody2(String linkBody2) {
        this.linkBody2 = linkBody2;
    }

    public String getLinkBody2() {
        return linkBody2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Ball getBall() {
        return ball;
    }

    public void setBall(Ball ball) {
        this.ball = ball;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getWaiter_giftid() {
        return waiter_giftid;
    }

    public void setWaiter_giftid(String waiter_giftid) {
        this.waiter_giftid = waiter_giftid;
    }

    public boolean isNowUse() {
        return isNowUse;
    }

    public void setNowUse(boolean isNowUse) {
        this.isNowUse = isNowUse;
    }

    public int getWaiterType() {
        return waiterType;
    }

    public void setWaiterType(int waiterType) {
        this.waiterType = waiterType;
    }

    /**
     * Overwrites this message with the source's values for the fields assigned here. Objects are
     * shared, not duplicated, so afterwards both messages hold the same Date, cc list, Random,
     * Gifts, Praise, SystemAward, Ball and User instances. Fields not assigned, such as chatFace,
     * buttonList, atusers, msgState, skill_id, fileLen, the robot fields and every public field,
     * keep this message's own values. A null msg throws NullPointerException on the first read.
     */
    public void copyFrom(Message msg) {
        this.jid = msg.jid;
        this.from = msg.from;
        this.to = msg.to;
        this.fromNick = msg.fromNick;
        this.toNick = msg.toNick;
        // Copied as stored. If the source never generated an id, both messages hold null and each
        // later generates its own id; if it had one, both share it and hash alike.
        this.msgId = msg.msgId;
        this.subject = msg.subject;
        this.body = msg.body;
        this.frozenBreak = msg.frozenBreak;
        this.date = msg.date;
        this.time = msg.time;
        this.type = msg.type;
        this.phoneType = msg.phoneType;
        this.fn = msg.fn;
        this.tel = msg.tel;
        this.lat = msg.lat;
        this.lng = msg.lng;
        this.audiofaceId = msg.audiofaceId;
        this.fileId = msg.fileId;
        this.fileName = msg.fileName;
        this.fileSize = msg.fileSize;
        this.filePath = msg.filePath;
        this.recLen = msg.recLen;
        this.bobData = msg.bobData;
        this.param = msg.param;
        this.price = msg.price;
        this.lng = msg.lng;
        this.gold = msg.gold;
        this.code = msg.code;
        this.cardStatus = msg.cardStatus;
        this.fromAvatar = msg.fromAvatar;
        this.isOfflineMessage = msg.isOfflineMessage;

        this.isSent = msg.isSent;
        this.isDelivered = msg.isDelivered;
        this.isDisplayed = msg.isDisplayed;
        this.cc = msg.cc;
        // Shares the source's Random, so ids generated later by either message draw from one
        // sequence.
        this.random = msg.random;
        this.displayDateText = msg.displayDateText;
        this.waiter_msg_type = msg.waiter_msg_type;
        this.g = msg.g;
        this.p = msg.p;
        this.award = msg.award;
        this.linkBody = msg.linkBody;
        this.linkBody2 = msg.linkBody2;
        this.title = msg.title;
        this.isPlazaat = msg.isPlazaat;
        this.ball = msg.ball;
        this.user = msg.user;
        this.waiter_giftid = msg.waiter_giftid;
    }

    public void setButtonList(ArrayList<ButtonInfo> buttonList) {
        this.buttonList = buttonList;
    }

    public ArrayList<ButtonInfo> getButtonList() {
        return buttonList;
    }

    /**
     * Stores any int without checking it against the STATE_ constants.
     */
    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public int getMsgState() {
        return msgState;
    }

    // 发送状态
    public static final int STATE_FAILED = 2;
    public static final int STATE_DELIVERED = 3;
    public static final int STATE_SENDING = 4;
    public static final int STATE_IDLE = 5;

    /**
     * Hashing a message that has no id assigns one through getMsgId, so the result is the hash of
     * the id string. Calling setMsgId afterwards changes the hash of a message that is already
     * held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        if (msgId == null) {
            msgId = getMsgId();
        }

        return msgId.hashCode();
    }

    /**
     * The same instance is equal to itself. Any other Message is compared through hashCode, which
     * also gives the argument an id if it lacks one, and non-Message arguments, null included,
     * give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof Message) {
            return this.hashCode() == obj.hashCode();
        }

        return false;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public String getFansNumber() {
        return this.fansNumber;
    }

    public String getOrgLogo() {
        return this.orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public String getPicurl() {
        return this.picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPush_type_url() {
        return this.push_type_url;
    }

    public void setPush_type_url(String push_type_url) {
        this.push_type_url = push_type_url;
    }

    public int getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(int dynamicid) {
        this.dynamicid = dynamicid;
    }

    public String getFileLen() {
        return this.fileLen;
    }

    public void setFileLen(String fileLen) {
        this.fileLen = fileLen;
    }

    public String getBarId() {
        return barId;
    }

    public void setBarId(String barId) {
        this.barId = barId;
    }

    public String getAtUser() {
        return atUser;
    }

    public void setAtUser(String atUser) {
        this.atUser = atUser;
    }

    public String getAtNick() {
        return atNick;
    }

    public void setAtNick(String atNick) {
        this.atNick = atNick;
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

    public boolean isRobot() {
        return isRobot;
    }

    public void setRobot(boolean isRobot) {
        this.isRobot = isRobot;
    }

    public String getIsTopMsg() {
        return isTopMsg;
    }

    public void setIsTopMsg(String isTopMsg) {
        this.isTopMsg = isTopMsg;
    }

    public String getIqId() {
        return iqId;
    }

    public void setIqId(String iqId) {
        this.iqId = iqId;
    }

    public String getIslast() {
        return islast;
    }

    public void setIslast(String islast) {
        this.islast = islast;
    }

    public String getSendNick() {
        return sendNick;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public int getNeedRetry() {
        return needRetry;
    }

    public void setNeedRetry(int needRetry) {
        this.needRetry = needRetry;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(int skill_id) {
        this.skill_id = skill_id;
    }

    public int famouslevel;

    /**
     * Backs getSendNick and setSendNick declared above. It starts as null, unlike fromNick, which
     * starts as "".
     */
    private String sendNick;

    public String getToavatar() {
        return toavatar;
    }

    public void setToavatar(String toavatar) {
        this.toavatar = toavatar;
    }

	/**
	 * Reads msgId directly rather than calling getMsgId, so printing a message never assigns an id
	 * and shows null for one not yet generated. It also prints the Random and the full character
	 * table, and it leaves out fields such as skill_id, atusers, sendNick and the robot fields.
	 */
	@Override
	public String toString() {
		return "Message [jid=" + jid + ", from=" + from + ", to=" + to
				+ ", fromNick=" + fromNick + ", toNick=" + toNick + ", title="
				+ title + ", msgId=" + msgId + ", subject=" + subject
				+ ", body=" + body + ", frozenBreak=" + frozenBreak + ", date="
				+ date + ", time=" + time + ", type=" + type + ", phoneType="
				+ phoneType + ", fn=" + fn + ", tel=" + tel + ", lat=" + lat
				+ ", lng=" + lng + ", audiofaceId=" + audiofaceId + ", fileId="
				+ fileId + ", fileName=" + fileName + ", fileSize=" + fileSize
				+ ", filePath=" + filePath + ", fileLen=" + fileLen
				+ ", recLen=" + recLen + ", bobData=" + bobData + ", param="
				+ param + ", price=" + price + ", gold=" + gold + ", code="
				+ code + ", cardStatus=" + cardStatus + ", fromAvatar="
				+ fromAvatar + ", isOfflineMessage=" + isOfflineMessage
				+ ", isSent=" + isSent + ", isDelivered=" + isDelivered
				+ ", isDisplayed=" + isDisplayed + ", cc=" + cc + ", random="
				+ random + ", displayDateText=" + displayDateText
				+ ", waiter_msg_type=" + waiter_msg_type + ", g=" + g
				+ ", p=" + p + ", award=" + award + ", linkBody="
				+ linkBody + ", linkBody2=" + linkBody2 + ", isPlazaat="
				+ isPlazaat + ", ball=" + ball + ", user=" + user
				+ ", chatFace=" + chatFace + ", waiter_giftid=" + waiter_giftid
				+ ", waiterType=" + waiterType + ", fansNumber=" + fansNumber
				+ ", orgLogo=" + orgLogo + ", push_type_url=" + push_type_url
				+ ", isNowUse=" + isNowUse + ", realType=" + realType
				+ ", picurl=" + picurl + ", numbersAndLetters="
				+ Arrays.toString(numbersAndLetters) + ", buttonList="
				+ buttonList + ", msgState=" + msgState + ", intimateid="
				+ intimateid + ", answer=" + answer + ", fromHelper="
				+ fromHelper + ", gameInfo=" + gameInfo + ", chatType="
				+ chatType + ", chatBody=" + chatBody + ", friendsVer="
				+ friendsVer + ", vip=" + vip + ", vauth=" + vauth
				+ ", orgIdCard=" + orgIdCard + ", dynamicid=" + dynamicid
				+ ", isNotShowMoneyLimit=" + isNotShowMoneyLimit
				+ ", voiceIsRead=" + voiceIsRead + ", isMoneyLimit="
				+ isMoneyLimit + "]";
	}

    
    
}
