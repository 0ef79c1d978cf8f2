/*
 * Parses an unbind reply and reports its error code to a GiftListener as an UN_WEIBO_BIND event.
 * parseIQPackage resets state and passes itself to startParse as the tag listener. An error
 * element's code attribute is stored, and the end-of-document callback fires the event, so the
 * code stays 0 when no error element is seen.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class UnWeiboBindParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private String unbindId = null;
	private int resultCode = 0;

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, GiftListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.listener = callback;
		// Reset on each call so a reused instance starts clean.
		unbindId = null;
		resultCode = 0;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if("error".equals(tagName)){
			resultCode = Integer.parseInt(readAttribute("code"));
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
		if(tagName.equals("id")){
			unbindId = readText();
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.UN_WEIBO_BIND);
			event.setIntData(resultCode);
			listener.onXmppEvent(event);
		}
	}

}
