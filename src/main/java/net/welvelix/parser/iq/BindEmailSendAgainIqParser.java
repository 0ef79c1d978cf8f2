/*
 * Parses the reply to a resend-bind-email IQ and reports a SEND_BIND_EMAIL_AGAIN event carrying
 * the error code as its int data. resultCode goes back to 0 on every parseIQPackage call, so a
 * reused parser never reports an older code. The end-of-document callback sends the event.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class BindEmailSendAgainIqParser extends IqParserBase implements IqTagListener {

	private int resultCode = 0;
	private String parserName = "BindEmailSendAgainIqParser";
	
	@Override
	public void parseIQPackage(IqPacketHolder iqHolder, String data, GiftListener giftListener) 
		throws Exception {
		net.calnovan.IQType type = iqHolder.getType();
		iqType = type;
		listener = giftListener;
		resultCode = 0;
		startParse(iqHolder, data, this);
	}
	
	public void processErrorStartTag(String tagName) {
		if ("error".equals(tagName)) 
			resultCode = Integer.parseInt(readAttribute("code"));
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.SEND_BIND_EMAIL_AGAIN);
			event.setIntData(resultCode);
			listener.onXmppEvent(event);
		}
	}
	
	public void processStartDocument() { }
	
	public void processEndDocument() {
		notifyResult();
	}
	
	public void processSetStartTag(String tag) { }

	public void processGetStartTag(String tag) { }

	public void processResultStartTag(String tag) { }

	public void processEndTag(String tag) { }
}
