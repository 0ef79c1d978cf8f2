/*
 * Parses the reply to creating an organization and sends a CREATE_ORG event to a GiftListener with
 * the new id, the name and any error code. Id and name come from element text in
 * processResultStartTag, and the error code comes from an error element's code attribute.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/** 
 * @Description: 创建仙盟
 */ 
public class OrganizationsCreateParser extends IqParserBase implements IqTagListener {
	private final String parserName = "OrganizationsCreateParser";
	private String id = null;
	private String name = null;
	private String errorCode = null;

	public OrganizationsCreateParser(){
		
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, GiftListener listener) throws Exception{
		super.parseIQPackage(iqPkt, data, listener);
		this.iqType = iqPkt.getType();
		this.listener = listener;
		// All three are nulled before startParse so values cannot carry over between replies
		// handled by the same instance.
		this.id = null;
		this.name = null;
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
		
	}

	@Override
	public void processGetStartTag(String name) {
	}

	@Override
	public void processResultStartTag(String name) {
		final String startTag = name;
		// When several id or name elements occur, the last one read is kept.
		if(startTag.equals("id")){
			this.id = this.readText();
		}else if(startTag.equals("name")){
			this.name = this.readText();
		}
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
			ALXmppEvent alXmppEvent = new ALXmppEvent(ALXmppEventType.CREATE_ORG);
			// Here the error code goes in strData3, after the id in strData1 and the name in
			// strData2, so a receiver must read the slots in this order.
			alXmppEvent.setStrData1(id);
			alXmppEvent.setStrData2(name);
			alXmppEvent.setStrData3(errorCode);
			listener.onXmppEvent(alXmppEvent);
		}
	}
}
