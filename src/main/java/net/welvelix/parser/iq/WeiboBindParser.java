/*
 * Parses a bind reply and reports its error code to a GiftListener as a WEIBO_BIND event.
 * parseIQPackage resets state and passes itself to startParse, an error element stores its code,
 * and the end of the document fires the event, with 0 when no error element appeared.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeiboBindParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private String bindValue = null;
	private int resultCode = 0;

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, GiftListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.listener = callback;
		bindValue = null;
		resultCode = 0;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if("error".equals(tagName)){
			// Integer.parseInt throws NumberFormatException when code is missing or not a decimal
			// integer.
			resultCode = Integer.parseInt(readAttribute("code"));
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
		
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.WEIBO_BIND);
			event.setIntData(resultCode);
			listener.onXmppEvent(event);
		}
	}

}
