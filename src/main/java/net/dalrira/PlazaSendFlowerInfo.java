/*
 * Holds the flower tally for one shared plaza message as a serializable bean: the message and
 * organization ids, the receiver and nickname, the sending members, a free count and the running
 * totals. The totals are kept as strings, so any arithmetic on them happens in the caller. The
 * senders list is created with the object and has no setter.
 */
package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;

import java.io.Serializable;
import java.util.ArrayList;

public class PlazaSendFlowerInfo implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2469006448204318901L;
    private String msgId; // 分享消息的ID
    private String orgId; // 机构的ID
    private String receiver; // 谁加的鲜花, 与机构对应
    private String sendflowers; // 鲜花的成员
    private String jindou; // 到目前为止总共值多少金豆
    private String gold; // 到目前为止总共是多少钱
    private String receiverNick; // receiver's nick;
    /**
     * Has no initializer, so it reads 0 until setFreeCount is called.
     */
    private int freeCount;
    /**
     * 点赞的人是谁
     */
    private ArrayList<User> senders = new ArrayList<User>();
    /**
     * @return receiver's nick;
     */
    public String getReceiverNick() {
        return receiverNick;
    }
    
    public void setReceiverNick(String receiverNick) {
        this.receiverNick = receiverNick;
    } 
    
    public int getFreeCount() {
        return freeCount;
    }
    
    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;   
    }
    
    

    /**
     * Returns the live list rather than a copy, so callers add or remove senders through it
     * directly; this is the only way to fill it.
     */
    public ArrayList<User> getSenders() {
        return senders;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSendflowers() {
        return sendflowers;
    }

    public void setSendflowers(String sendflowers) {
        this.sendflowers = sendflowers;
    }

    public String getJindou() {
        return jindou;
    }

    public void setJindou(String jindou) {
        this.jindou = jindou;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

}
