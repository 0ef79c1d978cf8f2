/*
 * Parses the reply to relieving a cochairman and reports it to a GiftListener as an
 * XIE_REN_FU_ORG_BOSS event. During startParse it collects two values: an error code from an error
 * element's code attribute, and an id from the text of an id element seen in processSetStartTag.
 * Both are sent when the document ends.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/** 
 * @Description: 卸任副盟主
 */ 
public class OrganizationsCochairmanRelieveParser extends IqParserBase implements IqTagListener {
	private final String parserName = "OrganizationsCochairmanRelieveParser";
	private String errorCode = null;
	/**
	 * Holds the text of the id element, or null when none was seen.
	 */
	private String id = null;

	public OrganizationsCochairmanRelieveParser(){
		
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, GiftListener listener) throws Exception{
		super.parseIQPackage(iqPkt, data, listener);
		this.iqType = iqPkt.getType();
		this.listener = listener;
		// The id is reset here, so a packet without an id tag reports a null id.
		this.id = null;
		// Cleared along with the id so neither value survives from an earlier parse on the same
		// instance.
		this.errorCode = null;
		this.startParse(iqPkt, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		final String startTag = name;
		if(startTag.equals("error")){
			this.errorCode = this.readAttribute("code");
		}
	}

	@Override
	public void processSetStartTag(String name) {
		final String startTag = name;
		if(startTag.equals("id")){
			// Only processSetStartTag reads id, so an id element reaching processResultStartTag is
			// ignored.
			this.id = this.readText();
		}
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
		if(listener!=null){
			ALXmppEvent alXmppEvent = new ALXmppEvent(ALXmppEventType.XIE_REN_FU_ORG_BOSS);
			// Slot order: strData1 carries the error code and strData2 the id.
			alXmppEvent.setStrData1(errorCode);
			alXmppEvent.setStrData2(id);
			listener.onXmppEvent(alXmppEvent);
		}
	}
}
