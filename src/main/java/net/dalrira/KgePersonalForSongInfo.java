package net.dalrira;

import java.io.Serializable;

public class KgePersonalForSongInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String bubble;
	private String songId;
	private String songLen;
	private String songUrl;
	private int praiseNum;
	private int flowersNum;
	private int audioState;
	private boolean playing;

	public String getSongId() {
		return songId;
	}

	public void setSongId(String songId) {
		this.songId = songId;
	}

	public String getSongLen() {
		return songLen;
	}

	public void setSongLen(String songLen) {
		this.songLen = songLen;
	}

	public String getSongUrl() {
		return songUrl;
	}

	public void setSongUrl(String songUrl) {
		this.songUrl = songUrl;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getFlowersNum() {
		return flowersNum;
	}

	public void setFlowersNum(int flowersNum) {
		this.flowersNum = flowersNum;
	}

	public int getAudioState() {
		return audioState;
	}

	public void setAudioState(int audioState) {
		this.audioState = audioState;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

}
