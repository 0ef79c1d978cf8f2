/*
 * Parses the reply to a car-notice subscription request and reports it as a
 * SET_SUBSCRIBE_CAR_NOTICE event. parseIQPackage resets the code, flag and subject and starts
 * parsing. The parse keeps the subject tag's text and reads any error code attribute, and
 * processEndDocument then calls notifyResult to send the event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class SetSubscribeCarNoticeIqParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String errorElement = "error";
	private int resultCode;
	private boolean subscribed;
	private String subject;

	public SetSubscribeCarNoticeIqParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener callbackListener) throws Exception {
		super.parseIQPackage(holder, data, callbackListener);

		this.listener = callbackListener;
		this.resultCode = 0;

		this.subscribed = false;
		this.subject = null;

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		// A missing code attribute leaves resultCode at the default 0 passed to parseIntOrDefault,
		// the same value it has when no error tag appears.
		if (xmlTag.equals(this.errorElement)) {
			this.resultCode = NumberParseUtil.parseIntOrDefault(
					this.readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String xmlTag) {

	}

	@Override
	public void processGetStartTag(String xmlTag) {

	}

	@Override
	public void processResultStartTag(String xmlTag) {
		if ("subject".equals(xmlTag)) {
			this.subject = this.readText();
		}

	}

	@Override
	public void processEndTag(String xmlTag) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {

		this.notifyResult();

	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.SET_SUBSCRIBE_CAR_NOTICE);
			// Receivers read the code from the response-code slot, the subject from strData1 and
			// subscribed from the boolean slot.
			event.setResponseCode(resultCode);
			event.setStrData1(subject);
			event.setBoolean(subscribed);
			this.listener.onXmppEvent(event);
		}
	}

}
