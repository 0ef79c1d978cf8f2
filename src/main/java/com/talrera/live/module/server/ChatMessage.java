/*
 * Holds one chat or notification message as a serializable bean. It carries sender profile fields,
 * message kind and text, delivery counters, voice and picture attachment paths, self-destruct
 * countdown settings, and fields for a titled card with link, picture, button text and audio.
 * Fields are read and written through plain getters and setters; the one derived value is getJid,
 * which builds an address from the id when no jid is set. String fields start as empty strings,
 * and the long constructor fills the core and card fields while leaving the rest at those
 * defaults.
 */
package com.talrera.live.module.server;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable lets instances be written and read as serialized objects; all fields are Strings,
 * ints or booleans, which serialize without extra handling.
 */
public class ChatMessage implements Serializable {
    /**
     * Category and message-type strings are kept as constants so code comparing chatType or
     * msgType can share one spelling; the fields themselves accept any string.
     */
    public static final String SYSTEM_MESSAGE = "system";
    public static final String MEACH_MESSAGE = "favoritelike"; // 撩人消息
    public static final String CHAT_MESSAGE = "chat";

    public static final String MSG_TYPE_TOAST = "toast"; // 通用提示，飘字
    public static final String MSG_TYPE_TEXT = "text"; // 纯文本
    public static final String MSG_TYPE_GIFT = "send_gift"; // 送礼物
    public static final String MSG_TYPE_CARTOON = "cartoon"; // 发表情
    public static final String MSG_TYPE_VOICE = "audio"; // 发语音
    public static final String MSG_TYPE_PIC = "pic"; // 图片
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes; changing it makes those instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Empty-string defaults mean getters return "" rather than null unless null is passed in
     * through a setter or the constructor.
     */
    private String id = "";
    private String jid = "";
    private String nick = "";
    private String age = "";
    private String sex = "";
    private String avatarUrl = "";
    private String sign = "";
    private String lastLogintm = "";
    private String chatType = "";
    private String msgType = "";
    private String msgTime = "";
    private String msgText = "";
    private int msgCount = 0;
    /**
     * These status values are plain ints rather than booleans, and the class puts no range on
     * them.
     */
    private int isSuccess = 0;
    private int issend = 0;
    private String newsid = "";
    private String fromId = "";
    private String toId = "";

    private String voicetime = "";// 语音时长
    private String voicefield = "";// 语音文件
    private String localVoicePath = "";
    private String localPicPath = "";// 本地图片地址
    private String thumbfield = "";// 缩略图
    private String largefield = "";// 大图
    private boolean isTurnafterread = false;// 是否阅读后消除
    private boolean isCountDown = false;// 是否有启动倒计时
    /**
     * Starts at 6 for every new message and is separate from the isCountDown flag above, though
     * both share the setCountDown name.
     */
    private int countDown = 6;// 倒计时
    private boolean isDelay = false;
    private boolean isVip = false;

    /**
     * Has no initializer, so it starts at 0, and the long constructor does not set it.
     */
    private int vauth;

    private String reserve1 = "";
    private String rbSessionid = "";
    /**
     * Defaults to the string "0" rather than an empty string, unlike the other String fields.
     */
    private String rbIndex = "0";
    private String magicPic = "";// 魔法表情大图
    private String giftFileId = "";// 礼物大图
    private boolean isMessageLimit = false;// 消息数限制
    private String type = "";// 类型
    private String title = "";// 标题
    private String text = "";// 内容
    private String link = "";// 静态网页
    private String pic = "";// 图片
    private String btntitle = "";// 按钮文字
    private String audio = "";// 音频
    private String optType = "";// 操作类型

    private String gousername = "";//赠送礼物者昵称

    public ChatMessage() {

    }


    /**
     * Sets 31 fields from positional arguments. sign, reserve1, rbSessionid, rbIndex, magicPic,
     * giftFileId, gousername, vauth, countDown and every boolean field keep their defaults. Many
     * neighbouring parameters are Strings, so swapped arguments still compile; check callers
     * against this order. Passing null for any String replaces its empty-string default with null.
     */
    public ChatMessage(String id, String jid, String nick, String age,
                       String sex, String avatarUrl, String lastLogintm,
                       String chatType, String msgType, String msgTime,
                       String msgText, int msgCount, int isSuccess, int issend,
                       String newsid, String fromId, String toId,
                       String voicetime, String voicefield,
                       String localVoicePath, String localPicPath,
                       String thumbfield, String largefield, String type,
                       String title, String text, String link, String pic,
                       String btntitle, String audio, String optType) {
        super();
        this.id = id;
        this.jid = jid;
        this.nick = nick;
        this.age = age;
        this.sex = sex;
        this.avatarUrl = avatarUrl;
        this.lastLogintm = lastLogintm;
        this.chatType = chatType;
        this.msgType = msgType;
        this.msgTime = msgTime;
        this.msgText = msgText;
        this.msgCount = msgCount;
        this.isSuccess = isSuccess;
        this.issend = issend;
        this.newsid = newsid;
        this.fromId = fromId;
        this.toId = toId;
        this.voicetime = voicetime;
        this.voicefield = voicefield;
        this.localVoicePath = localVoicePath;
        this.localPicPath = localPicPath;

        this.thumbfield = thumbfield;
        this.largefield = largefield;
        this.type = type;
        this.title = title;
        this.text = text;
        this.link = link;
        this.pic = pic;
        this.btntitle = btntitle;
        this.audio = audio;
        this.optType = optType;
    }

    public String getGiftFileId() {
        return giftFileId;
    }

    public void setGiftFileId(String giftFileId) {
        this.giftFileId = giftFileId;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return jid，为空时由 id 拼接域名后缀
     */
    public String getJid() {
        // Falls back when jid is null or empty: id "42" gives "42@mk", and an empty id gives just
        // "@mk". Because of this fallback the getter can return a value setJid never stored.
        return TextUtils.isEmpty(jid) ? getId() + "@mk" : jid;
    }

    /**
     * @param jid jid
     */
    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLastLogintm() {
        return lastLogintm;
    }

    public void setLastLogintm(String lastLogintm) {
        this.lastLogintm = lastLogintm;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getIssend() {
        return issend;
    }

    public void setIssend(int issend) {
        this.issend = issend;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getVoicetime() {
        return voicetime;
    }

    public void setVoicetime(String voicetime) {
        this.voicetime = voicetime;
    }

    public String getVoicefield() {
        return voicefield;
    }

    public void setVoicefield(String voicefield) {
        this.voicefield = voicefield;
    }

    public String getLocalVoicePath() {
        return localVoicePath;
    }

    public void setLocalVoicePath(String localVoicePath) {
        this.localVoicePath = localVoicePath;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public String getThumbfield() {
        return thumbfield;
    }

    public void setThumbfield(String thumbfield) {
        this.thumbfield = thumbfield;
    }

    public String getLargefield() {
        return largefield;
    }

    public void setLargefield(String largefield) {
        this.largefield = largefield;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBtntitle() {
        return btntitle;
    }

    public void setBtntitle(String btntitle) {
        this.btntitle = btntitle;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    public boolean isTurnafterread() {
        return isTurnafterread;
    }


    public void setTurnafterread(boolean isTurnafterread) {
        this.isTurnafterread = isTurnafterread;
    }


    public boolean isCountDown() {
        return isCountDown;
    }


    /**
     * setCountDown is overloaded: a boolean argument sets isCountDown and an int sets the
     * countdown value, so the argument's type decides which field changes.
     */
    public void setCountDown(boolean isCountDown) {
        this.isCountDown = isCountDown;
    }


    public int getCountDown() {
        return countDown;
    }


    /**
     * Stores any int without checks, negative or zero included.
     */
    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean isDelay) {
        this.isDelay = isDelay;
    }

    public String getRbSessionid() {
        return rbSessionid;
    }

    public void setRbSessionid(String rbSessionid) {
        this.rbSessionid = rbSessionid;
    }

    public String getRbIndex() {
        return rbIndex;
    }

    public void setRbIndex(String rbIndex) {
        this.rbIndex = rbIndex;
    }


    public String getMagicPic() {
        return magicPic;
    }


    public void setMagicPic(String magicPic) {
        this.magicPic = magicPic;
    }


    public boolean isMessageLimit() {
        return isMessageLimit;
    }


    public void setMessageLimit(boolean isMessageLimit) {
        this.isMessageLimit = isMessageLimit;
    }

    public int getVauth() {
        return vauth;
    }

    public void setVauth(int vauth) {
        this.vauth = vauth;
    }

    /**
     * No constructor parameter covers this field, so it is filled only through setGousername.
     */
    public String getGousername() {
        return gousername;
    }

    public void setGousername(String gousername) {
        this.gousername = gousername;
    }

}
