/*
 * Reports the outcome of an exit-dati IQ reply as an XMPP_EXIT_DATI event that carries only the
 * response code. No result content is read. The code attribute of the error tag is the one value
 * taken from the reply. errorCode is reset to 0 before each parse, so a reply without an error
 * reports 0.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class ExitDatiParser extends IqParserBase implements IqTagListener {

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			GiftListener giftListener) throws Exception {
		errorCode = 0;
		listener = giftListener;
		startParse(holder, xml, this);		
	}
	
	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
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

		// Without a listener, the result is dropped.
		if (listener == null) {
			return;
		}
		ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.XMPP_EXIT_DATI);
		evt.setResponseCode(errorCode);
		listener.onXmppEvent(evt);
	}
}
