package net.dalrira;

import java.io.Serializable;

public class WeddingChatMsgInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msgId;
	private String fromUserJid;
	private String fromUserNick;
	private String fromUserActor;
	private String msgType;
	private boolean system;
	private String time;
	private String body;
	private String voiceFileId;
	private String voiceLen;
	private boolean voice;
	private int audioState;
	private boolean playing;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setFromUserJid(String fromUserJid) {
		this.fromUserJid = fromUserJid;
	}

	public void setFromUserNick(String fromUserNick) {
		this.fromUserNick = fromUserNick;
	}

	public String getFromUserActor() {
		return fromUserActor;
	}

	public void setFromUserActor(String fromUserActor) {
		this.fromUserActor = fromUserActor;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getVoiceFileId() {
		return voiceFileId;
	}

	public void setVoiceFileId(String voiceFileId) {
		this.voiceFileId = voiceFileId;
	}

	public String getVoiceLen() {
		return voiceLen;
	}

	public void setVoiceLen(String voiceLen) {
		this.voiceLen = voiceLen;
	}

	public boolean isVoice() {
		return voice;
	}

	public void setVoice(boolean voice) {
		this.voice = voice;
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
