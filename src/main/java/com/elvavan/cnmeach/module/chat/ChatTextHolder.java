/*
 * Holds one mutable text string behind a plain getter and setter.
 */
package com.elvavan.cnmeach.module.chat;

public class ChatTextHolder {
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
