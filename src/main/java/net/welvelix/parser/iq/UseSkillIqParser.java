/*
 * Parses the reply to a skill use and sends a BE_USE_SKILL event with the error code and three
 * strings: the skid, touser and duration texts. parseIQPackage runs the base class's setup, then
 * sets the code to 0 and the strings to null. The result start-tag callback fills in whichever
 * strings appear, and the end-of-document callback sends the event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class UseSkillIqParser extends IqParserBase implements IqTagListener{

	private String skid;
    private int resultCode;
    private String touser;
    private String duration;
    
    private final String errorTag = "error";
    
    public void parseIQPackage(IqPacketHolder iqHolder, String data, GiftListener giftListener) throws Exception {
        super.parseIQPackage(iqHolder, data, giftListener);
        
        listener = giftListener;
        resultCode = 0;

        // The strings are reset to null, so any element missing from this reply shows up as null
        // in the event instead of a value from an earlier reply.
        skid = null;
        touser = null;
        duration = null;
        
        startParse(iqHolder, data, this);
    }

    public void processErrorStartTag(String tagName) {
        if (errorTag.equals(tagName)) {
            String errorCodeStr = readAttribute("code");
            // The code attribute is parsed with a fallback of 0.
            resultCode = NumberParseUtil.parseIntOrDefault(errorCodeStr, 0);
        }
    }

	public void processSetStartTag(String tagName) { }

	public void processGetStartTag(String tagName) { }

    public void processResultStartTag(String tagName) {
        if ("skid".equals(tagName)) {
            skid = readText();
        } else if ("touser".equals(tagName)) {
            touser = readText();
        } else if ("duration".equals(tagName)) {
            // The duration is kept as raw text, not parsed into a number.
            duration = readText();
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.BE_USE_SKILL);
			event.setResponseCode(resultCode);
			// The strings map to slots in a fixed order: skid goes to strData1, touser to
			// strData2, and duration to strData3.
			event.setStrData1(skid);
			event.setStrData2(touser);
			event.setStrData3(duration);
			listener.onXmppEvent(event);
		}
	}
    
}
