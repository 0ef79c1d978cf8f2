package com.talrera.live.module.shop.bean;

import com.talrera.live.xmpp.annotation.XMLAttr;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

@XMLElement("result")
public class SendGiftResults implements Serializable {

    private int code;

    private String descri;

    private String amount;

    private String currency;

    private String glamour;

    private String gold;

    private String moneytype;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGlamour(String glamour) {
        this.glamour = glamour;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }
}
