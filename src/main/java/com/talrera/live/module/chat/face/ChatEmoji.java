/*
 * Describes one emoji as a drawable resource id, a descriptive text and a face name, and lets it
 * pass through an Android Parcel.
 */
package com.talrera.live.module.chat.face;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatEmoji implements Parcelable {
	private int id;
	private String character;
	private String faceName;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCharacter() {
		return character;
	}
	public void setCharacter(String character) {
		this.character = character;
	}
	public String getFaceName() {
		return faceName;
	}
	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public ChatEmoji(){
		
	}
	/**
	 * Reads the fields in the same order writeToParcel writes them (an int, then two strings), so
	 * the two methods must change together or the values read back shift.
	 */
	protected ChatEmoji(Parcel in) {
		this.id = in.readInt();
		this.character = in.readString();
		this.faceName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.character);
		dest.writeString(this.faceName);
	}

	public static final Creator<ChatEmoji> CREATOR=new EmotionCreator();
}
