/*
 * Parses the reply to a bind-phone IQ and sends a BIND_PHONE event that carries the error code as
 * int data and the phone text as string data. parseIQPackage resets both values before it starts
 * the parse. Start-tag callbacks fill them in, and the end-of-document callback reports them.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class BindPhoneIqParser extends IqParserBase implements IqTagListener {
	
	private int resultCode = 0;
	private String phone = "";
	private String parserName = "BindPhoneIqParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqHolder, String data,
			GiftListener giftListener) throws Exception {
		net.calnovan.IQType type = iqHolder.getType();
		iqType = type;
		listener = giftListener;
		resultCode = 0;
		// The phone is reset to an empty string, not null, so the event has "" when the reply has
		// no phone element.
		phone = "";
		startParse(iqHolder, data, this);
	}

    public void processErrorStartTag(String tagName) {
        if ("error".equals(tagName))
        	resultCode = Integer.parseInt(readAttribute("code"));
    }

    protected void notifyResult() {
    	super.notifyResult();
    	if (listener != null) {
    		ALXmppEvent event = new ALXmppEvent(ALXmppEventType.BIND_PHONE);
    		event.setIntData(resultCode);
    		event.setStrData1(phone);
    		listener.onXmppEvent(event);
    	}
    }
    
	public void processSetStartTag(String tagName) { }

	public void processGetStartTag(String tagName) { }

    public void processResultStartTag(String tagName) {
        if ("phone".equals(tagName)) 
            phone = readText();
        
    }

	public void processEndTag(String tagName) { }
	
	public void processStartDocument() { }

	public void processEndDocument() {
		notifyResult();
	}

}
