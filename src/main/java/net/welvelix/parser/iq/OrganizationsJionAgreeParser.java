/*
 * Parses the reply to approving a join request and passes the approved jid and an error code to
 * the callback. The jid comes from the text of a jid element in processResultStartTag, and the
 * code comes from an error element's code attribute. Either value stays null if its element is
 * missing.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/** 
 * @Description: 同意入盟
 */ 
public class OrganizationsJionAgreeParser extends BaseIQParser implements IqTagListener {
	private final String parserName = "OrganizationsJionAgreeParser";
	private String jid = null;
	private String errorCode = null;

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPkt, data, callback );

		this.iqType = iqPkt.getType();
		this.callback = callback;
		// Both are cleared so values from a previous reply are not reported again.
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
			callback.onJxaOrganizationJionAgree(jid, errorCode);
		}
	}
}
