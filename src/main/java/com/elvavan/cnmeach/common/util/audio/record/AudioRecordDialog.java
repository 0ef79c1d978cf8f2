package com.elvavan.cnmeach.common.util.audio.record;

/**
 * Texts of the voice-post recorder: its title, send button and price line, and who hears about
 * the saved take.
 */
public class AudioRecordDialog {
	private String titleText;
	private String sendText;
	private String price;
	private AudioRecordTask.AudioRecordListener recordListener;

	public void setTitleText(String text) {
		this.titleText = text;
	}

	public void setSendText(String text) {
		this.sendText = text;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceText(String price) {
		this.price = price;
	}

	public void setRecordListener(AudioRecordTask.AudioRecordListener listener) {
		this.recordListener = listener;
	}
}
