/*
 * Parses the reply to an add-copilot IQ and reports only its outcome. parseIQPackage resets the
 * error code, stores the listener and passes this object to startParse as its tag listener. An
 * error element sets the code, and processEndDocument sends one ADD_COPILOT event that carries it.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class AddCopilotIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	public AddCopilotIqParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener onGiftListener) throws Exception {
		// Reset before each parse, so a reply without an error element reports 0 rather than a
		// code left over from an earlier reply.
		errorCode = 0;
		this.listener = onGiftListener;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(this.readAttribute("code"), 0);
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
		if (this.listener != null) {
			ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.ADD_COPILOT);
			evt.setResponseCode(errorCode);
			listener.onXmppEvent(evt);
		}
	}

}
