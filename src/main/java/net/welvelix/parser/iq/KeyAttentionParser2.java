/*
 * Reports the result of a key-attention request as an error code only: the code attribute of an
 * error element is read, and at end of document one KEY_ATTENTION event carries it. The code is 0
 * if no error element appeared. parseIQPackage stores the listener and zeroes the code before
 * startParse hands tags to this object.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class KeyAttentionParser2 extends IqParserBase implements IqTagDispatcher.IqTagListener{

	private final String parserName = "KeyAttentionIQParser";
	private final String errorTag = "error";

	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener giftListener) throws Exception {
		this.listener = giftListener;
		// This is the inherited field; it is reset so that a reused parser starts from 0.
		errorCode = 0;
		startParse(holder, data, this);
	}

	public void processErrorStartTag(String name) {
		if(name.equals(errorTag)){
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	public void processSetStartTag(String name) {
		
	}

	public void processGetStartTag(String name) {
		
	}

	public void processResultStartTag(String name) {
		
	}

	public void processEndTag(String name) {
		
	}

	public void processStartDocument() {
		
	}

	public void processEndDocument() {
		notifyResult();
	}
	
	protected void notifyResult(){
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.KEY_ATTENTION);
			event.setResponseCode(errorCode);
			listener.onXmppEvent(event);
		}
	}
}
