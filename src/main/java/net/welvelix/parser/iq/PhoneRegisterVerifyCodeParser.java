/*
 * Reports the outcome of a phone-registration verification IQ reply as an event that carries only
 * the error code, with an event type chosen by the packet's payload namespace. The namespace is
 * taken from the holder before parsing, and an error tag sets the code during the parse.
 * notifyResult picks the event type when the document ends.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class PhoneRegisterVerifyCodeParser extends IqParserBase implements
		IqTagListener {

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			GiftListener giftListener) throws Exception {
		errorCode = 0;
		listener = giftListener;
		namespace = holder.getPayload();
		// namespace now holds the holder's payload, which notifyResult later uses to choose the
		// event type.
		startParse(holder, xml, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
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
		if (tagName.equals("created")) {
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

	private String namespace;

	@Override
	protected void notifyResult() {
		super.notifyResult();

		if (listener == null) {
			return;
		}
		// Starts as XMPP_CREATE_PHONE_REGISTER_VERIFY_CODE and keeps that type for any namespace
		// other than the three below, null included. For example, a payload of
		// "jabber:iq:registercheck:checkverifycode" turns it into XMPP_CHECK_VERIFY_CODE.
		ALXmppEvent evt = new ALXmppEvent(
				ALXmppEventType.XMPP_CREATE_PHONE_REGISTER_VERIFY_CODE);
		
		if ("jabber:iq:registercheck:createpasswdverifycode".equals(namespace)) {
			evt.setType(ALXmppEventType.XMPP_CREATE_PHONE_RESET_PWD_VERIFY_CODE);
		} else if ("jabber:iq:registercheck:phoneresetpasswd"
				.equals(namespace)) {
			evt.setType(ALXmppEventType.XMPP_PHONE_RESET_PWD_RESULT);
		} else if ("jabber:iq:registercheck:checkverifycode".equals(namespace)) {
			evt.setType(ALXmppEventType.XMPP_CHECK_VERIFY_CODE);
		}

		evt.setResponseCode(errorCode);
		listener.onXmppEvent(evt);
	}
}
