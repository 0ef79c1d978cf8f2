package net.dalrira;

import java.io.Serializable;

public class AttentionSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	private String onlineAttentionStr;
	private String wordSignAttentionStr;
	private String audioSignAttentionStr;
	private String photosAttentionStr;
	private int errorCode;

	public String getOnlineAttentionStr() {
		return onlineAttentionStr;
	}

	public void setOnlineAttentionStr(String onlineAttentionStr) {
		this.onlineAttentionStr = onlineAttentionStr;
	}

	public String getWordSignAttentionStr() {
		return wordSignAttentionStr;
	}

	public void setWordSignAttentionStr(String wordSignAttentionStr) {
		this.wordSignAttentionStr = wordSignAttentionStr;
	}

	public String getAudioSignAttentionStr() {
		return audioSignAttentionStr;
	}

	public void setAudioSignAttentionStr(String audioSignAttentionStr) {
		this.audioSignAttentionStr = audioSignAttentionStr;
	}

	public String getPhotosAttentionStr() {
		return photosAttentionStr;
	}

	public void setPhotosAttentionStr(String photosAttentionStr) {
		this.photosAttentionStr = photosAttentionStr;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

}
