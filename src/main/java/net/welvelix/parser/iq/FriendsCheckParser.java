/*
 * Reads the version text and the count number from a result IQ, plus an error code from an error
 * element. All three are reported in one XMPP_CHECK_FRIENDS_RESULT event at document end.
 * parseIQPackage resets this shared state first, so each packet starts from code 0, an empty
 * version and count 0.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class FriendsCheckParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private String version;
	private int count;

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener callback) throws Exception {
		errorCode = 0;
		this.listener = callback;
		this.version = "";
		this.count = 0;
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			// A missing or non-numeric code attribute reads as 0, the same value the reset sets.
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {

	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	@Override
	public void processResultStartTag(String tagName) {
		if ("version".equals(tagName)) {
			this.version = readText();
		} else if ("count".equals(tagName)){
			// Non-numeric count text gives 0, the same as no count tag at all.
			this.count = NumberParseUtil.parseIntOrDefault(readText(), 0);
		}
	}

	@Override
	public void processEndTag(String tagName) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_CHECK_FRIENDS_RESULT);
			event.setResponseCode(errorCode);
			event.setStrData1(this.version);
			event.setIntData(this.count);

			listener.onXmppEvent(event);
		}
	}

}
