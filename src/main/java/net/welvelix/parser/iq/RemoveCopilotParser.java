/*
 * Reports only the outcome of a request: no result elements are read, so the only value taken is
 * the code attribute of an error element. The document end sends that code as the response code of
 * a REMOVE_COPILOT event. parseIQPackage sets the error code to 0 before startParse, so a reply
 * without an error element reports 0.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class RemoveCopilotParser extends IqParserBase implements IqTagListener {

	public RemoveCopilotParser() {
		super();
	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData, GiftListener listener) throws Exception {
		errorCode = 0;
		this.listener = listener;
		startParse(iq, packageData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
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
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.REMOVE_COPILOT);
			event.setResponseCode(errorCode);
			listener.onXmppEvent(event);
		}
	}
}
