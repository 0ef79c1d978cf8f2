/*
 * Parses a reply about an org invite. The orgid and answer texts from result tags and the code
 * from an error tag are sent together in one XMPP_RSP_ORG_INVITE event. The error code becomes the
 * response code, orgId fills the first string slot and answer fills the second.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class ResponseOrgInviteParser extends IqParserBase implements IqTagListener {
	private String orgId;
	private String answer;
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data, GiftListener listener)
			throws Exception {
		// errorCode is an inherited field. It and both strings are cleared so that one reused
		// parser reports nothing from an earlier packet.
		errorCode = 0;
		this.listener = listener;
		orgId = null;
		answer = null;
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			// An absent or non-numeric code becomes 0.
			errorCode = (NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0));
		}
	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {
		if (tag.equals("orgid")) {
			orgId = readText();
		} else if (tag.equals("answer")) {
			answer = readText();
		}
	}

	@Override
	public void processEndTag(String tag) {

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
		if(listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_RSP_ORG_INVITE);
			event.setResponseCode(errorCode);
			event.setStrData1(orgId);
			event.setStrData2(answer);
			listener.onXmppEvent(event);
		}
	}

}
