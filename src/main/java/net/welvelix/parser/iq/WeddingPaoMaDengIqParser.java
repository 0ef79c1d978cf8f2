/*
 * Reads the anims text of an incoming set packet and passes it, with any error code, to a
 * GiftListener as a WEDDING_PAOMADENG_SERVER event. parseIQPackage resets both fields and passes
 * itself to startParse, and the end-of-document callback then calls notifyResult.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingPaoMaDengIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	
	private int resultCode;
	private String anims;
    
	private final String parserName = "WeddingPaoMaDengParser";
	private final String errorTag = "error";
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, GiftListener callback) throws Exception {
		this.listener = callback;
		resultCode = 0;
		// Starts as an empty string, so the event carries "" rather than null when no anims
		// element arrives.
		anims = new String();
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if(tagName.equals(errorTag)){
			// A missing or non-numeric code becomes 0, the same value as when no error element is
			// present.
			resultCode = NumberUtil.toInt(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
		if ("anims".equals(tagName)) {
			anims = readText();
		} 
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
		if(listener != null){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.WEDDING_PAOMADENG_SERVER);
			event.setIntData(resultCode);
			event.setStrData1(anims);
			listener.onXmppEvent(event);
		}
	}

}
