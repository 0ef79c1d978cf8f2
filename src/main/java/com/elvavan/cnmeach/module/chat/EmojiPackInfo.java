/*
 * Carries one emoji pack's emoji list plus its descriptive and location strings, set and read
 * through plain accessors with no checks; getIcon is the only getter with logic.
 */
package com.elvavan.cnmeach.module.chat;

import java.util.List;

public class EmojiPackInfo {

	private List<ChatEmoji> emojis;

	private String thumbnail;

	private String path;

	private String ident;
	
	private String title;
	
	private String subtitle;
	
	private String url;
	
	private String summary;

	public List<ChatEmoji> getEmojis() {
		return emojis;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getEmojis.
	 */
	public void setEmojis(List<ChatEmoji> emojis) {
		this.emojis = emojis;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getIdent() {
		return ident;
	}

	public void setIdent(String ident) {
		this.ident = ident;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	/** Local file of the pack's bar icon, or its server thumbnail id until the pack is unzipped. */
	private String icon;

	public String getIcon() {
		// Returns the icon once one is set and otherwise the thumbnail, so with icon null and
		// thumbnail "a" the result is "a"; setting icon back to null restores the fallback.
		return icon != null ? icon : thumbnail;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
