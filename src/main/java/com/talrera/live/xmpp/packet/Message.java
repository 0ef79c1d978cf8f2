package com.talrera.live.xmpp.packet;

import com.talrera.live.db.annotation.Id;
import com.talrera.live.db.annotation.Transient;
import com.talrera.live.module.live.bean.Interact;
import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;
import com.talrera.live.xmpp.utils.XMPPUtils;

import java.io.Serializable;

/**
 * 聊天消息包：单聊（chat）与直播间群聊（groupchat）
 */
@XMLElement("message")
public class Message extends Packet implements Serializable {

    @Id
    @XMLAttr("id")
    private String id = nextID();

    @XMLAttr("type")
    private String type = Type.normal.name();

    @XMLAttr("from")
    private String fromJid;

    @XMLAttr("to")
    private String toJid;

    @XMLAttr
    private String roomid;

    @XMLAttr
    private String newstype;

    @XMLAttr
    private String nick;

    @XMLAttr
    private String avatar;

    @XMLAttr
    private String at;

    @XMLAttr
    private String atNick;

    @XMLAttr
    private String time;

    @XMLAttr
    private String giftItemid;

    @XMLAttr
    private String giftItemPic;

    @XMLAttr("receipt")
    private boolean isMessageReceipt;

    @Transient
    @XMLElement("interact")
    private Interact interact;

    @Transient
    @XMLElement("body")
    private Body body;

    private String bodyId;

    /** 本地图片/语音路径，未上传前显示用 */
    private String tempPath;

    private boolean readVoice;

    @Transient
    private boolean progress;

    @Transient
    private boolean playingVoice;

    public Type getType() {
        return Type.fromString(type);
    }

    public void setType(Type type) {
        this.type = type == null ? null : type.name();
    }

    @Override
    public String getPacketID() {
        return id;
    }

    @Override
    public void setPacketID(String packetID) {
        this.id = packetID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getFrom() {
        return fromJid;
    }

    @Override
    public void setFrom(String from) {
        this.fromJid = from;
    }

    @Override
    public String getTo() {
        return toJid;
    }

    @Override
    public void setTo(String to) {
        this.toJid = to;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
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

    public void setAt(String at) {
        this.at = at;
    }

    public void setAtNick(String atNick) {
        this.atNick = atNick;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGiftItemid() {
        return giftItemid;
    }

    public String getGiftItemPic() {
        return giftItemPic;
    }

    public boolean isMessageReceipt() {
        return isMessageReceipt;
    }

    public void setIsMessageReceipt(boolean isMessageReceipt) {
        this.isMessageReceipt = isMessageReceipt;
    }

    public Interact getInteract() {
        return interact;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public String getBodyId() {
        return bodyId;
    }

    public void setBodyId(String bodyId) {
        this.bodyId = bodyId;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public boolean isReadVoice() {
        return readVoice;
    }

    public void setReadVoice(boolean readVoice) {
        this.readVoice = readVoice;
    }

    public boolean isProgress() {
        return progress;
    }

    public void setProgress(boolean progress) {
        this.progress = progress;
    }

    public boolean isPlayingVoice() {
        return playingVoice;
    }

    public void setPlayingVoice(boolean playingVoice) {
        this.playingVoice = playingVoice;
    }

    @Override
    public String toXML() {
        return XMPPUtils.toXML(this);
    }

    /**
     * 消息类型
     */
    public enum Type {
        normal, chat, groupchat, headline, error;

        public static Type fromString(String name) {
            try {
                return name == null ? normal : Type.valueOf(name);
            } catch (IllegalArgumentException e) {
                return normal;
            }
        }
    }

    /**
     * 消息内容类型
     */
    public enum NewsType {
        text, pic, audio, gift, interact;

        public static NewsType fromString(String name) {
            try {
                return name == null ? text : NewsType.valueOf(name);
            } catch (IllegalArgumentException e) {
                return text;
            }
        }
    }
}
