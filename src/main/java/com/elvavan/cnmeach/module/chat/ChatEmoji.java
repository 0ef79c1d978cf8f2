/*
 * Holds one emoji's id, character, face name, display name and cover, and can be passed through a
 * Parcel, though only id, character and faceName are written to it.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatEmoji implements Parcelable{

	public static final Parcelable.Creator<ChatEmoji> CREATOR = new ChatEmojiCreator();
	
	private String name;
	private int id;

	private String character;

	private String faceName;
	
	private String cover;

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

	public ChatEmoji() {
		super();
	}

	/**
	 * Reads fields in the same order writeToParcel writes them; changing one side without the
	 * other scrambles the values. name and cover come back null.
	 */
	protected ChatEmoji(Parcel in) {
		id = in.readInt();
		character = in.readString();
		faceName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(character);
		dest.writeString(faceName);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return cover;
	}
}
