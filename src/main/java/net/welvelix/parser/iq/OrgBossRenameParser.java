/*
 * Reads a jid from the text of a jid element in a result IQ and an error code from an error
 * element. At document end it sends both in one XMPP_RENMING_ORG_BOSS event. parseIQPackage resets
 * both values before startParse.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class OrgBossRenameParser extends IqParserBase implements IqTagListener {
	private String orgBossJid;

	public OrgBossRenameParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData,
			GiftListener listener) throws Exception {
		errorCode = 0;
		this.listener = listener;
		orgBossJid = null;
		// Starts as an empty string, so the event does not carry null for this field when no jid
		// element arrives.
		orgBossJid = "";
		startParse(iq, packageData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			// Uses 0 as the parseIntOrDefault default. 0 is also the value parseIQPackage resets
			// to, so it stands for "no error reported".
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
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
		if ("jid".equals(tagName)) {
			orgBossJid = readText();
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

	@Override
	protected void notifyResult() {		
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.XMPP_RENMING_ORG_BOSS);
			event.setStrData1(orgBossJid);
			event.setResponseCode(errorCode);
			listener.onXmppEvent(event);
		}
	}
}
