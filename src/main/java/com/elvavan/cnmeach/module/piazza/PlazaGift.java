package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A gift shown from a plaza link or notice: the gift's id and what the link tells about it.
 * Prices and pictures not given are read from the local gift store by id.
 */
public class PlazaGift implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String fileid;
	private String gold;
	private String yuanbao;
	private String moneyType;
	private String points;
	private String exp;
	private String glamour;
	private String customizeid;
	private boolean customGift;

	/** A gift can be shown once it names a gift id. */
	public boolean isAvaliable() {
		return !TextUtils.isEmpty(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(String yuanbao) {
		this.yuanbao = yuanbao;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getGlamour() {
		return glamour;
	}

	public void setGlamour(String glamour) {
		this.glamour = glamour;
	}

	public String getCustomizeid() {
		return customizeid;
	}

	public void setCustomizeid(String customizeid) {
		this.customizeid = customizeid;
	}

	public boolean isCustomGift() {
		return customGift;
	}

	public void setCustomGift(boolean customGift) {
		this.customGift = customGift;
	}
}
