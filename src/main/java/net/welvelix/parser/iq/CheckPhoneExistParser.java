/*
 * Turns a check-phone-exist IQ reply into an XMPP_CHECK_PHONE_EXIST event. During startParse it
 * collects the text of the exist result tag and the code of the error tag, and at the end of the
 * document it sends both to the listener.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class CheckPhoneExistParser extends IqParserBase implements IqTagListener{

	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml,
			GiftListener giftListener) throws Exception {
		errorCode = 0;
		listener = giftListener;
		existValue = null;
		startParse(holder, xml, this);
	}
	
	@Override
	public void processErrorStartTag(String tag) {
		// 0 is the fallback for the code attribute, which matches the reset value.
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
		if(tag.equals("exist")){
			existValue = readText();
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
	
	private String existValue;
	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener == null) {
			return;
		}
		ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.XMPP_CHECK_PHONE_EXIST);
		evt.setResponseCode(errorCode);
		// The event's boolean is set true only when the exist text is exactly "no". For "yes", any
		// other text, or no exist tag at all, it is left untouched.
		if("no".equals(existValue)){
			evt.setBoolean(true);
		}
		listener.onXmppEvent(evt);
	}
}
