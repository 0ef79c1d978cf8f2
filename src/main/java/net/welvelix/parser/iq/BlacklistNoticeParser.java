/*
 * Reads a blacklist notice packet: set-type tags supply the sender's JID and whether the notice is
 * an addition, and an error tag supplies a numeric code. parseIQPackage resets this state and
 * hands the packet to startParse with this object as tag listener. processEndDocument then
 * publishes one XMPP_IN_BLACKLIST_NOTICE event carrying the code, the JID and the flag.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class BlacklistNoticeParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	/**
	 * Stays false unless a type element's text is exactly add, so any other value or a missing
	 * type element reports false.
	 */
	private boolean adding = false;
	private String fromJid;
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener giftListener) throws Exception {
		this.errorCode = 0;
		this.listener = giftListener;
		// Reset before each parse so that a reused parser does not carry the previous notice's
		// values.
		this.fromJid = null;
		this.adding = false;
		this.startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if(name.equals("error")){
			// 0 is passed as the default, so the event reports 0 when no usable code is present.
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {
		if(name.equals("fromjid")){
			fromJid = readText();
		}else if("type".equals(name)){
			if("add".equals(readText())){
				adding = true;
			}
		}
	}

	@Override
	public void processGetStartTag(String name) {
	}

	@Override
	public void processResultStartTag(String name) {
	}

	@Override
	public void processEndTag(String name) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_IN_BLACKLIST_NOTICE);
			event.setResponseCode(errorCode);
			event.setStrData1(fromJid);
			event.setBoolean(adding);
			listener.onXmppEvent(event);
		}
	}
}
