/*
 * Reports the outcome of a wedding-guest invitation request, using only the code attribute of an
 * error element. parseIQPackage zeroes the code and runs startParse with this object as listener.
 * At end of document one INVITE_WEDDING_USER_RESULT event carries the code, which is 0 when no
 * error element was seen.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class InviteGuestsParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "InviteGuestsParse";
	
	private int errorCode;
	private final String errorTag = "error";
	@Override
	public void processErrorStartTag(String name) {
		if(name.equals(errorTag)){
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {
		
	}

	@Override
	public void processGetStartTag(String name) {
		
	}

	@Override
	public void processResultStartTag(String name) {
		
	}

	@Override
	public void processEndTag(String name) {
		
	}

	@Override
	public void processStartDocument() {
		
	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}
	
	protected void notifyResult(){
		super.notifyResult();
		if(null != listener){
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.INVITE_WEDDING_USER_RESULT);
			// The code goes in the int data slot, not the response code, so listeners must read it
			// from there.
			event.setIntData(errorCode);
			listener.onXmppEvent(event);
		}
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener giftListener)
			throws Exception {
		listener = giftListener;
	    this.errorCode = 0;
		startParse(holder, data, this);
	}
}
