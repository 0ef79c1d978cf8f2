/*
 * Handles messages for the marquee view. Code 1000 clears the marquee text, and any other code is
 * ignored.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Handler;
import android.os.Message;

class MarqueeViewHandler extends Handler {
	final MarqueeView marqueeView;

	MarqueeViewHandler(MarqueeView marqueeView) {
		this.marqueeView = marqueeView;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1000:
			marqueeView.marqueeText.setText("");
			break;
		}
	}
}
