/*
 * Parses the reply to rejecting a join request and passes the rejected jid and an error code to
 * the callback when the document ends. The jid is the text of a jid element handled by
 * processResultStartTag, and the code is the attribute of an error element. Each stays null when
 * its element is absent.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/** 
 * @Description: 拒绝入盟
 */ 
public class OrganizationsJionRejectParser extends BaseIQParser implements IqTagListener {
	private final String parserName = "OrganizationsJionRejectParser";
	private String jid = null;
	private String errorCode = null;

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPkt, data, callback );

		this.iqType = iqPkt.getType();
		this.callback = callback;
		// Cleared at each parse so a reused instance never reports an old jid or code.
		this.jid = null;
		this.errorCode = null;
		
		this.startParse( iqPkt, data, this);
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
		if(startTag.equals("jid")){
			// When several jid elements occur, the last one read is kept.
			this.jid = this.readText();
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
		this.onParseEnd();
	}
	
	@Override
	protected void onParseEnd(){
		super.onParseEnd();
		if(callback!=null){
			// Argument order is the jid first, then the error code.
			callback.onJxaOrganizationJionReject(jid, errorCode);
		}
	}
}
