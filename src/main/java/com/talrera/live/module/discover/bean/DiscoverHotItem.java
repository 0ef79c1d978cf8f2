/*
 * Represents one item element of a hot-list result as a plain bean with getters and setters. It is
 * parceled by hand for passing between Android components and is also marked Serializable.
 * writeToParcel and the Parcel constructor move the same fields in the same order, and CREATOR
 * lets the platform rebuild instances from a Parcel. Equality compares jid and large_pic only.
 * UnlockStatus maps the numbers 0 to 2 to named values.
 */
package com.talrera.live.module.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrera.live.xmpp.annotation.XMLElement;

import java.io.Serializable;

/**
 * 直播间热门实体类
 */
@XMLElement("item")
public class DiscoverHotItem implements Parcelable,Serializable {

	private String jid;
	private String nick;
	private String sex;
	private String avatar;
	private int    vauth;
	private long   lastonline;
	private int    age;
	private String province;
	private String city;
	private int    glamour;
	private String cup;
	private int    bust;
	private int    waistline;
	private int    hipline;
	private String small_pic;

	private String large_pic;
	private int    unlockcount;

	private int     unlock;
	//是否为vip解锁的图片
	private boolean isvipUnlockPic;

	private int viplevel;

	//是否有喜欢
	private int todaylikestatus;

	/**
	 * Each constant carries its number; value() gives the number back and valueOf(int) converts
	 * the other way.
	 */
	public enum UnlockStatus {
		unlocked(0), giftUnlock(1), vipUnlock(2);
		private int value;

		UnlockStatus(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		/**
		 * This overload takes an int, unlike the generated valueOf(String). Any number other than
		 * 0, 1 or 2 returns null, so valueOf(3) gives null and callers must check the result
		 * before using it.
		 */
		public static UnlockStatus valueOf(int value) {
			UnlockStatus unlockStatus = null;
			switch (value) {
				case 0:
					unlockStatus = unlocked;
					break;
				case 1:
					unlockStatus = giftUnlock;
					break;
				case 2:
					unlockStatus = vipUnlock;
					break;
			}
			return unlockStatus;
		}
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getVauth() {
		return vauth;
	}

	public void setVauth(int vauth) {
		this.vauth = vauth;
	}

	public long getLastonline() {
		return lastonline;
	}

	public void setLastonline(long lastonline) {
		this.lastonline = lastonline;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getGlamour() {
		return glamour;
	}

	public void setGlamour(int glamour) {
		this.glamour = glamour;
	}

	public String getCup() {
		return cup;
	}

	public void setCup(String cup) {
		this.cup = cup;
	}

	public int getBust() {
		return bust;
	}

	public void setBust(int bust) {
		this.bust = bust;
	}

	public int getWaistline() {
		return waistline;
	}

	public void setWaistline(int waistline) {
		this.waistline = waistline;
	}

	public int getHipline() {
		return hipline;
	}

	public void setHipline(int hipline) {
		this.hipline = hipline;
	}

	public String getSmall_pic() {
		return small_pic;
	}

	public void setSmall_pic(String small_pic) {
		this.small_pic = small_pic;
	}

	public String getLarge_pic() {
		return large_pic;
	}

	public void setLarge_pic(String large_pic) {
		this.large_pic = large_pic;
	}

	public int getUnlockcount() {
		return unlockcount;
	}

	public void setUnlockcount(int unlockcount) {
		this.unlockcount = unlockcount;
	}

	public int getUnlock() {
		return unlock;
	}

	public void setUnlock(int unlock) {
		this.unlock = unlock;
	}

	/**
	 * Two items are equal when both jid and large_pic match as strings. Other fields such as nick
	 * or unlock are ignored, and anything that is not a DiscoverHotItem, including null, is
	 * unequal. Both values on the other item are dereferenced, so they must be non-null.
	 */
	@Override
	public boolean equals(Object o) {

		if (o instanceof DiscoverHotItem) {
			DiscoverHotItem item = (DiscoverHotItem) o;
			if (item.getJid().equals(this.getJid()) && item.getLarge_pic().equals(this.getLarge_pic())) {
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean isIsvipUnlockPic() {
		return isvipUnlockPic;
	}

	public void setIsvipUnlockPic(boolean isvipUnlockPic) {
		this.isvipUnlockPic = isvipUnlockPic;
	}

	public int getViplevel() {
		return viplevel;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}

	public int getTodaylikestatus() {
		return todaylikestatus;
	}

	public void setTodaylikestatus(int todaylikestatus) {
		this.todaylikestatus = todaylikestatus;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is a contract with the Parcel constructor. Adding, removing or
	 * reordering a field in one place without the other shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(jid);
		dest.writeString(nick);
		dest.writeString(sex);
		dest.writeString(avatar);
		dest.writeInt(vauth);
		dest.writeLong(lastonline);
		dest.writeInt(age);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeInt(glamour);
		dest.writeString(cup);
		dest.writeInt(bust);
		dest.writeInt(waistline);
		dest.writeInt(hipline);
		dest.writeString(small_pic);
		dest.writeString(large_pic);
		dest.writeInt(unlockcount);
		dest.writeInt(unlock);
		// The flag travels as one byte, 1 for true and 0 for false, and is read back with any
		// nonzero value meaning true.
		dest.writeByte((byte) (isvipUnlockPic ? 1 : 0));
		dest.writeInt(viplevel);
		dest.writeInt(todaylikestatus);

	}

	/**
	 * Leaves every field at its Java default: null strings, zero numbers and false.
	 */
	public DiscoverHotItem() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them.
	 */
	public DiscoverHotItem(Parcel in) {
		jid = in.readString();
		nick = in.readString();
		sex = in.readString();
		avatar = in.readString();
		vauth = in.readInt();
		lastonline = in.readLong();
		age = in.readInt();
		province = in.readString();
		city = in.readString();
		glamour = in.readInt();
		cup = in.readString();
		bust = in.readInt();
		waistline = in.readInt();
		hipline = in.readInt();
		small_pic = in.readString();
		large_pic = in.readString();
		unlockcount = in.readInt();
		unlock = in.readInt();
		isvipUnlockPic = in.readByte() !=0;
		viplevel = in.readInt();
		todaylikestatus = in.readInt();

	}

	/**
	 * Android requires this static CREATOR field on a Parcelable to rebuild instances.
	 * createFromParcel delegates to the Parcel constructor, and newArray allocates a typed array.
	 */
	public static final Parcelable.Creator<DiscoverHotItem> CREATOR = new Parcelable
			.Creator<DiscoverHotItem>() {
		public DiscoverHotItem[] newArray(int size) {
			return new DiscoverHotItem[size];
		}

		@Override
		public DiscoverHotItem createFromParcel(Parcel source) {
			return new DiscoverHotItem(source);
		}
	};

}
