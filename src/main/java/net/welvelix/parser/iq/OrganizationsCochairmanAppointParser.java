/*
 * Reports the result of a cochairman appointment as an ALXmppEvent of type REN_MING_FU_ORG_BOSS to
 * a GiftListener. The only parsed value is the code attribute of an error element, which
 * notifyResult sends in strData1 once processEndDocument fires.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/** 
 * @Description: 任名副盟主
 */ 
public class OrganizationsCochairmanAppointParser extends IqParserBase implements IqTagListener {
	private final String parserName = "OrganizationsCochairmanAppointParser";
	/**
	 * Null means no error element was seen, and it is reset at each parse so a success after a
	 * failure reports null.
	 */
	private String errorCode = null;

	public OrganizationsCochairmanAppointParser(){
		
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, GiftListener listener) throws Exception{
		super.parseIQPackage(iqPkt, data, listener);
		this.iqType = iqPkt.getType();
		this.listener = listener;
		this.errorCode = null;
		this.startParse(iqPkt, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		final String startTag = name;
		if(startTag.equals("error")){
			// The code is kept as the attribute string and not converted to a number.
			this.errorCode = this.readAttribute("code");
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
		this.notifyResult();
	}
	
	@Override
	protected void notifyResult(){
		super.notifyResult();
		// Without a listener no event is built, though the base notifyResult still runs first.
		if(listener!=null){
			ALXmppEvent alXmppEvent = new ALXmppEvent(ALXmppEventType.REN_MING_FU_ORG_BOSS);
			alXmppEvent.setStrData1(errorCode);
			listener.onXmppEvent(alXmppEvent);
		}
	}
}
