/*
 * Carries the parameters of a send-gift request: sender, receiver, item id, token, an extra
 * picture id and type, room id, count and a creation time. Unlike the request beans built on
 * BaseReqIQParams, it has no XML annotations and no base class. Nothing validates the values, so
 * unset strings stay null and unset numbers stay 0.
 */
package com.talrera.live.module.shop.bean;

public class ReqSendGiftParams {

    private String from;        //送礼物人
    private String to;          //接受礼物人
    private String propid;      //商品id
    private String token;       //token
    private String smallpicid;  //附加商品参数
    /**
     * Starts as "1" and keeps that value unless setSmallpictype changes it. The other strings
     * start null.
     */
    private String smallpictype = "1";
    private String roomid;      //房间id
    /**
     * giftcount starts at 0 until it is set.
     */
    private int giftcount;      //礼物个数
    /**
     * This class fixes no unit or clock for creattime; the caller supplies the value.
     */
    private long creattime;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getPropid() {
        return propid;
    }

    public void setPropid(String propid) {
        this.propid = propid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSmallpicid() {
        return smallpicid;
    }

    public void setSmallpicid(String smallpicid) {
        this.smallpicid = smallpicid;
    }

    public String getSmallpictype() {
        return smallpictype;
    }

    public void setSmallpictype(String smallpictype) {
        this.smallpictype = smallpictype;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public long getCreattime() {
        return creattime;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }
}
