package com.elvavan.cnmeach.module.piazza;

import java.io.Serializable;

/**
 * Flowers sent to a plaza voice: how many, and the sender's and receiver's avatar file ids.
 */
public class VoiceFlowers implements Serializable {
	private static final long serialVersionUID = 1L;

	private long flowers;
	private String senderFileId;
	private String receiverFileId;

	public long getFlowers() {
		return flowers;
	}

	public void setFlowers(long flowers) {
		this.flowers = flowers;
	}

	public String getSenderFileId() {
		return senderFileId;
	}

	public void setSenderFileId(String senderFileId) {
		this.senderFileId = senderFileId;
	}

	public String getReceiverFileId() {
		return receiverFileId;
	}

	public void setReceiverFileId(String receiverFileId) {
		this.receiverFileId = receiverFileId;
	}
}
