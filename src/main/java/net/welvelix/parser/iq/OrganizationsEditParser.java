/*
 * Parses the reply to editing an organization and reports only its error code, in strData1 of an
 * EDIT_ORG event sent to a GiftListener. The code comes from the code attribute of an error
 * element, and all other tags are ignored.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/**
 * @Description: 编辑仙盟接口
 */
public class OrganizationsEditParser extends IqParserBase implements
		IqTagListener {
	private final String parserName = "OrganizationsEditParser";
	private String errorCode = null;

	public OrganizationsEditParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data,
			GiftListener listener) throws Exception {
		super.parseIQPackage(iqPkt, data, listener);
		this.iqType = iqPkt.getType();
		this.listener = listener;
		// Reset to null, so a reply with no error element reports null.
		this.errorCode = null;
		this.startParse(iqPkt, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		final String startTag = name;
		if (startTag.equals("error")) {
			// Stored as the raw attribute string.
			this.errorCode = this
					.readAttribute("code");
		}
	}

	@Override
	public void processSetStartTag(String name) {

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
		this.notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			// Built only when a listener is set, and only after the base notifyResult has run.
			ALXmppEvent alXmppEvent = new ALXmppEvent(ALXmppEventType.EDIT_ORG);
			alXmppEvent.setStrData1(errorCode);
			listener.onXmppEvent(alXmppEvent);
		}
	}
}
