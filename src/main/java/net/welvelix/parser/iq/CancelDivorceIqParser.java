/*
 * Parses the reply to a request to cancel a divorce and sends a CANCLE_LIHUN event whose int data
 * is the error code. The result body is not read, so the only thing the event carries is the error
 * code.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/**
 * 取消离婚
 *
 */
public class CancelDivorceIqParser extends IqParserBase implements IqTagListener{
    private int resultCode;
    private final String parserName = "CencelDivorceParse";
    private final String errorTag = "error";

    public void parseIQPackage(IqPacketHolder iqHolder, String data, GiftListener giftListener) throws Exception {
        listener = giftListener;
        resultCode = 0;
        startParse(iqHolder, data, this);
    }

    public void processErrorStartTag(String tagName) {
        if (tagName.equals(errorTag)) {
        	String errorCodeStr = readAttribute("code");
        	// The code attribute is parsed with a fallback of 0, so a missing or non-numeric code
        	// is reported in the same way as no error.
        	resultCode = NumberParseUtil.parseIntOrDefault(errorCodeStr, 0);
        } 
    }

	public void processSetStartTag(String tagName) { }

	public void processGetStartTag(String tagName) { }

	/**
	 * This is left empty because nothing from the result element is passed on.
	 */
	public void processResultStartTag(String tagName) {
	}

	public void processEndTag(String tagName) { }

	public void processStartDocument() { }

	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.CANCLE_LIHUN);
			// A resultCode of 0 means that no error element with a code was seen during this
			// parse.
			event.setIntData(resultCode);
			listener.onXmppEvent(event);
		}
	}
	
}
