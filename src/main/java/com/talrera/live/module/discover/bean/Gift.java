/*
 * Maps a gift element and exposes each field through a getter and a setter. Every field, from id
 * through kind, is read from an attribute rather than from a child element. Only id is an int; the
 * price-like and count-like values are kept as strings and the flags as booleans, so any
 * arithmetic on them needs parsing by the caller.
 */
package com.talrera.live.module.discover.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

@XMLElement
public class Gift {
    @XMLAttr
    private int     id;
    @XMLAttr
    private String  url;
    @XMLAttr
    private String  name;
    /**
     * price, vip1rice, vip2price and vip3price are all strings, so comparing them as numbers
     * requires parsing first.
     */
    @XMLAttr
    private String  price;
    @XMLAttr
    private String  vip1rice;
    @XMLAttr
    private String  vip2price;
    @XMLAttr
    private String  vip3price;
    @XMLAttr
    private String  moneytype;
    /**
     * The boolean attributes precious, mingren, hot and index stay false unless they are set.
     */
    @XMLAttr
    private boolean precious;

    /**
     * exchangecount and points are held as strings, so a caller that needs numbers must parse
     * them.
     */
    @XMLAttr
    private String exchangecount;

    @XMLAttr
    private String points;

    @XMLAttr
    private boolean mingren;

    @XMLAttr
    private boolean hot;

    @XMLAttr
    private boolean index;

    @XMLAttr
    private String sale;

    @XMLAttr
    private String kind;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip1rice() {
        return vip1rice;
    }

    public void setVip1rice(String vip1rice) {
        this.vip1rice = vip1rice;
    }

    public String getVip2price() {
        return vip2price;
    }

    public void setVip2price(String vip2price) {
        this.vip2price = vip2price;
    }

    public String getVip3price() {
        return vip3price;
    }

    public void setVip3price(String vip3price) {
        this.vip3price = vip3price;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    public boolean isPrecious() {
        return precious;
    }

    public void setPrecious(boolean precious) {
        this.precious = precious;
    }

    public String getExchangecount() {
        return exchangecount;
    }

    public void setExchangecount(String exchangecount) {
        this.exchangecount = exchangecount;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public boolean isMingren() {
        return mingren;
    }

    public void setMingren(boolean mingren) {
        this.mingren = mingren;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isIndex() {
        return index;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
