/*
 * Holds one gift entry read from an XML "item" element. The annotated fields (id, url, name, the
 * price variants, flags, index, sale and kind) come from the element's attributes. The remaining
 * fields carry no XML annotation and hold state kept on the client, such as selection, a send
 * count and a pager index. Prices, counts and points are kept as the Strings received, so callers
 * must parse them if they need numbers. ShopAdapter reads name, price and url from this class for
 * display.
 */
package com.talrera.live.module.shop.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement(value = "item")
public class GiftItem implements Serializable {
    @XMLAttr
    private String id;
    @XMLAttr
    private String url;
    @XMLAttr
    private String name;
    @XMLAttr
    private String price;
    @XMLAttr
    private String vip1rice;
    @XMLAttr
    private String vip2price;
    @XMLAttr
    private String vip3price;
    @XMLAttr
    private String moneytype;
    /**
     * Boolean and int attributes that are never filled keep Java's defaults: false and 0.
     */
    @XMLAttr
    private boolean precious;
    @XMLAttr
    private String exchangecount;
    @XMLAttr
    private String points;
    @XMLAttr
    private boolean mingren;
    @XMLAttr
    private boolean hot;
    @XMLAttr
    private int index;
    @XMLAttr
    private String sale;
    @XMLAttr
    private String kind;

    /**
     * From here on, the fields carry no XML annotation, so their values come from the setters
     * rather than from the element's attributes.
     */
    private String desc;
    private String desc2;
    private boolean selectState;//是否选中

    private boolean lianfaState;
    /**
     * doubleCount starts at 0 until a caller sets it.
     */
    private int doubleCount;//连送礼物个数

    /**
     * Starts at -1, which lies outside any ViewPager page index (0 and up), so an unset value can
     * be told apart from a recorded page.
     */
    private int currentViewPager = -1;


    /**
     * combo and appear start false until they are set.
     */
    private boolean combo;//是否支持连送

    private boolean appear;//是否显示角标

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    public boolean isLianfaState() {
        return lianfaState;
    }

    public void setLianfaState(boolean lianfaState) {
        this.lianfaState = lianfaState;
    }

    public int getDoubleCount() {
        return doubleCount;
    }

    public void setDoubleCount(int doubleCount) {
        this.doubleCount = doubleCount;
    }

    /**
     * Returns -1 until setCurrentViewPager is called.
     */
    public int getCurrentViewPager() {
        return currentViewPager;
    }

    public void setCurrentViewPager(int currentViewPager) {
        this.currentViewPager = currentViewPager;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public boolean isAppear() {
        return appear;
    }

    public void setAppear(boolean appear) {
        this.appear = appear;
    }
}
