/*
 * Reads an invite code and a jindou value as raw text from an IQ result and reports both in a
 * REQUEST_INVITE_CODE event to the GiftListener at document end. Both strings are reset to empty
 * per call, so a reply lacking either tag reports an empty string for it.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class InviteCodeParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private String invite = "";
	private String jindou = "";

	private final String parserName = "GetInviteCodeParser";
	private final String inviteTag = "invite";
	private final String jindouTag = "jindou";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		invite = "";
		jindou = "";

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {

	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		// Text is kept as-is without parsing, and a repeated tag overwrites the earlier value.
		if (inviteTag.equals(name)) {
			invite = readText();
		} else if (jindouTag.equals(name)) {
			jindou = readText();
		}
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
			ALXmppEvent e = new ALXmppEvent(
					ALXmppEventType.REQUEST_INVITE_CODE);
			// invite goes to strData1 and jindou to strData2, and no error code is set on this
			// event.
			e.setStrData1(invite);
			e.setStrData2(jindou);
			listener.onXmppEvent(e);
		}
	}
}
