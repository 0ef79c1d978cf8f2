/*
 * Describes one leaderboard entry as a serializable bean that every board type shares, with some
 * fields used only by specific boards. The string fields start as "" and the two level flags start
 * as -1, so unset values can be told apart from real ones without null checks. The rank, praise,
 * flowers, age and live-show fields are public and read or written directly. The remaining fields
 * go through accessors.
 */
package net.dalrira;

import java.io.Serializable;

/*************************************************************************
 * Description : 排行榜用户实体
 *************************************************************************/
public class RankingUser implements Serializable {
    private static final long serialVersionUID = 915052397940513954L;

    private String jid = "";
    private String nick = "";
    private String sex = "";
    private String avatar = "";
    private String gaveGifts = ""; // 送出礼物总价值

    private String gavePoint = "";// 送出积分总价值
    private String gotGifts = ""; // 收到的礼物总价值
    private String gotPoint = "";// 受到的积分总价值

    private String popularity = ""; // 人气
    private String totalcost = "";// 个人总消费

    /**
     * Starts at -1 rather than 0, so a VIP level that was never set differs from level 0. vauthed
     * below follows the same rule.
     */
    private int vipLevel = -1; // vip等级
    private int vauthed = -1;

    /**
     * Public and accessor-free, so it is set by direct field access and defaults to 0.
     */
    public int rank; // 排名

    private String glamour = ""; // 魅力(本周魅力点)
    private int explevel; // 经验等级
    /**
     * Unlike the private string fields, this field and flowers have no "" initializer, so they
     * stay null until assigned.
     */
    public String praise; // 所有榜统一识别字段(根据返回值的不同，可能是人气奖．礼物数存放地)
    public String flowers; // 鲜花榜使用(收到的鲜花数)
    public int age; // 用于明星普通用户(Age) && 大咖榜使用(age)
    /* 大咖榜使用(获得的父亲节等活动所获得的勋章等级) */
    private int famousLevel;
    /**
     * Created with the object and exposed only through getSaddle, so callers modify this instance
     * in place instead of replacing it.
     */
    private Saddle saddle = new Saddle();

    /* 明星榜使用(获得的父亲节等活动所获得的勋章等级) */
    private int shenLevel;

    private long totalsup;
    private long weeksup;

    public void setJid(String jid) {
        this.jid = jid;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setGaveGifts(String gaveGifts) {
        this.gaveGifts = gaveGifts;
    }

    public String getGaveGifts() {
        return gaveGifts;
    }

    /**
     * The property name here is plural (GavePoints) while the field is gavePoint. Anything that
     * maps by bean property name must use the plural form. The same holds for GotPoints.
     */
    public void setGavePoints(String gavePoint) {
        this.gavePoint = gavePoint;
    }

    public String getGavePoints() {
        return gavePoint;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setGotGifts(String gotGifts) {
        this.gotGifts = gotGifts;
    }

    public String getGotGifts() {
        return gotGifts;
    }

    public void setGotPoints(String gotPoint) {
        this.gotPoint = gotPoint;
    }

    public String getGotPoints() {
        return gotPoint;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVauthed(int vauthed) {
        this.vauthed = vauthed;
    }

    public int getVauthed() {
        return vauthed;
    }

    public String getGlamour() {
        return glamour;
    }

    public void setGlamour(String glamour) {
        this.glamour = glamour;
    }

    public int getExplevel() {
        return explevel;
    }

    public void setExplevel(int explevel) {
        this.explevel = explevel;
    }

    public int getFamousLevel() {
        return famousLevel;
    }

    public void setFamousLevel(int famousLevel) {
        this.famousLevel = famousLevel;
    }

    public int getShenLevel() {
        return shenLevel;
    }

    public void setShenLevel(int shenLevel) {
        this.shenLevel = shenLevel;
    }

    public long getTotalsup() {
        return totalsup;
    }

    public void setTotalsup(long totalsup) {
        this.totalsup = totalsup;
    }

    public long getWeeksup() {
        return weeksup;
    }

    public void setWeeksup(long weeksup) {
        this.weeksup = weeksup;
    }

    /**
     * The match is exact and case-sensitive, so "Male", "" or null all give false.
     */
    public boolean isMale() {
        return "male".equals(sex);
    }

    /**
     * These three fields are public like rank, but they also have accessors below. They default to
     * null.
     */
    public String showRoomId; // 明星直播房间ID
    public String showHost;
    public String showPort;

    public String getShowRoomId() {
        return showRoomId;
    }

    public void setShowRoomId(String showRoomId) {
        this.showRoomId = showRoomId;
    }

    public String getShowHost() {
        return showHost;
    }

    public void setShowHost(String showHost) {
        this.showHost = showHost;
    }

    public String getShowPort() {
        return showPort;
    }

    public void setShowPort(String showPort) {
        this.showPort = showPort;
    }

    public Saddle getSaddle() {
        return saddle;
    }
}
