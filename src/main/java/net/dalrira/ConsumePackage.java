/*
 * A serializable record for one purchasable package: an integer type code plus price, day, time,
 * nick, jid and image fields kept as strings, reached only through getters and setters.
 */
package net.dalrira;

import java.io.Serializable;

public class ConsumePackage implements Serializable{
	
	private static final long serialVersionUID = -2124324082873139069L;
	
	//套餐的种类定义
	public static int VIP_PACKAGE = 0;
	/**
	 * Type codes run from 0 to 4, with VIP_PACKAGE as 0; they are static but not final, so any
	 * class can reassign them at run time.
	 */
	public static int KICK_PRIV_PACKAGE = 1;
	public static int ADVERTISE_PACKAGE = 2;
	public static int SUBSCRIBE_PACKAGE = 3;
	
	public static int RECHARGE_PACKAGE = 4;
	
	/**
	 * type starts at -1, outside the codes 0 to 4, and every string starts as "", so getters
	 * return non-null values until a setter stores null.
	 */
	private int type = -1;
	private String id = "";
	private String price = "";
	private String day = "";
	private String people = "";
	private String expiredtime = "";
	private String effectime = "";
	private String buytime = "";
	private String vipPrice = "";
	private String gold = "";
	private String nick = "";
	private String jid = "";
	private String fileid = "";
	private String description = "";
	
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return type;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public String getId(){
		return id;
	}
	
	public void setPrice(String price){
		this.price = price;
	}
	
	public String getPrice(){
		return price;
	}
	
	public void setDay(String day){
		this.day = day;
	}
	
	public String getDay(){
		return day;
	}
	
	public void setPeople(String people){
		this.people = people;
	}
	
	public String getPeople(){
		return people;
	}
	
	public void setExpiredtime(String expiredtime){
		this.expiredtime = expiredtime;
	}
	
	public String getExpiredtime(){
		return expiredtime;
	}
	
	/**
	 * The accessor names are spelled setEffecTime and getEffectTime, yet both use the effectime
	 * field.
	 */
	public void setEffecTime(String effecTime){
		this.effectime = effecTime;
	}
	
	public String getEffectTime(){
		return effectime;
	}
	
	/**
	 * setBuytime and getBuyTime differ in capitals; Java names are case-sensitive, so callers must
	 * match each one.
	 */
	public void setBuytime(String buyTime){
		this.buytime = buyTime;
	}
	
	public String getBuyTime(){
		return buytime;
	}
	
	public void setVipPrice(String vipPrice){
		this.vipPrice = vipPrice;
	}
	
	public String getVipPrice(){
		return vipPrice;
	}
	
	public void setGold(String gold){
		this.gold = gold;
	}
	
	public String getGold(){
		return gold;
	}

	public void setNick(String nick){
		this.nick = nick;
	}
	
	public String getNick(){
		return nick;
	}
	
	public void setJid(String jid){
		this.jid = jid;
	}
	
	public String getJid(){
		return jid;
	}
	
	/**
	 * The image file id is stored in the field fileid.
	 */
	public void setImageFileId(String fileid){
		this.fileid = fileid;
	}
	
	public String getImageFileId(){
		return fileid;
	}
	
	public void setDescription(String description){
		this.description = description;
	}
	
	public String getDescription(){
		return description;
	}
}
