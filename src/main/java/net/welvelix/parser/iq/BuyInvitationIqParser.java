/*
 * Parses the reply to an invitation purchase and reports a BUY_QINGTIE event that carries the
 * error code and the count that is left. parseIQPackage resets both numbers to 0, then the
 * start-tag callbacks fill them in, and the end of the document sends the event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/**
 * 购买请帖
 *
 */
public class BuyInvitationIqParser extends IqParserBase implements IqTagListener {

    private int resultCode;
    private int leftCount;
    private final String parserName = "BuyInvitationParse";
    private final String errorTag = "error";

    public void parseIQPackage(IqPacketHolder iqHolder, String sessionId, GiftListener aView) throws Exception {
        // The IQ type is not saved here, unlike in some sibling parsers. Only the listener and the
        // two counters are set up.
        listener = aView;
        resultCode = 0;

        leftCount = 0;
        
        startParse(iqHolder, sessionId, this);
    }

    public void processErrorStartTag(String tagName) {
        if (tagName.equals(errorTag)) {
        	String errorCodeStr = readAttribute("code");
        	// The second argument, 0, is the fallback, so a missing code attribute reads as code
        	// 0.
        	resultCode = NumberParseUtil.parseIntOrDefault(errorCodeStr, 0);
        }
    }

	public void processSetStartTag(String tagName) { }

	public void processGetStartTag(String tagName) { }

	public void processResultStartTag(String tagName) {
        if (tagName.equals("leftcount")) {
        	String leftContStr = readText();
        	// The text of the leftcount element is parsed with a fallback of 0. For example, "3"
        	// gives leftCount 3.
        	leftCount = NumberParseUtil.parseIntOrDefault(leftContStr, 0);
        } 
	}

	public void processEndTag(String tagName) { }

	public void processStartDocument() { }

	public void processEndDocument() {
		notifyResult();
	}

	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.BUY_QINGTIE);
			// The error code goes in as int data and the remaining count as the second int field,
			// intData1.
			event.setIntData(resultCode);
			event.setIntData1(leftCount);
			listener.onXmppEvent(event);
		}
	}
}
