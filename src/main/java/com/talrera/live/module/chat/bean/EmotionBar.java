/*
 * Holds the icon and type strings for one emotion package's tab in the picker bar, through plain
 * getters and setters.
 */
package com.talrera.live.module.chat.bean;

public class EmotionBar {
	private String emotionIcon;
	private String emotionType;
	
	public String getEmotionIcon() {
		return emotionIcon;
	}
	
	public void setEmotionIcon(String emotionIcon) {
		this.emotionIcon = emotionIcon;
	}
	
	public String getEmotionType() {
		return emotionType;
	}
	
	public void setEmotionType(String emotionType) {
		this.emotionType = emotionType;
	}
	
}
