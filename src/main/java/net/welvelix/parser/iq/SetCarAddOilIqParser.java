/*
 * Parses the reply to an add-oil request for a car and sends a SET_CAR_ADD_OIL event holding the
 * error code. The base class's setup runs first. Then the listener and the code are reset, and the
 * end-of-document callback reports the result.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class SetCarAddOilIqParser extends IqParserBase implements IqTagListener{

    private int resultCode;

	public void parseIQPackage(IqPacketHolder iqHolder, String data, GiftListener giftListener) throws Exception {
        super.parseIQPackage(iqHolder, data, giftListener);
        listener = giftListener;
        resultCode = 0;
        startParse(iqHolder, data, this);
	}

	public void processErrorStartTag(String tagName) {
        // The code comes from the text of a code element, not from an attribute, and it is parsed
        // with a fallback of 0.
        if ("code".equals(tagName)) {
        	String errorCodeStr = readText();
        	resultCode = NumberParseUtil.parseIntOrDefault(errorCodeStr, 0);
        } 
	}

	public void processSetStartTag(String tagName) { }

	public void processGetStartTag(String tagName) { }

	public void processResultStartTag(String tagName) { }

	public void processEndTag(String tagName) { }

	public void processStartDocument() { }

	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.SET_CAR_ADD_OIL);
			// The same code is stored both as the response code and as int data, so a listener can
			// read it from either field.
			event.setResponseCode(resultCode);
			event.setIntData(resultCode);
			listener.onXmppEvent(event);
		}
	}
	
}
