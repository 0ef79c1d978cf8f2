/*
 * Parses the organization-dissolve packet and passes the organization id, or null, to the
 * JxaEventListener callback when the document ends. Only processSetStartTag reads anything, namely
 * the text of an id element.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class OrganizationsDissolveParser extends BaseIQParser implements IqTagListener {
	private final String parserName = "OrganizationsDissolveParser";
	private String organizationId = null;

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPkt, data, callback );

		this.iqType = iqPkt.getType();
		this.callback = callback;
		// Reset so that a packet without an id reports null and not an id from an earlier parse.
		this.organizationId = null;
		
		this.startParse( iqPkt, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
	}

	@Override
	public void processSetStartTag(String name) {
		final String startTag = name;
		if(startTag.equals("id")){
			// When several id elements occur, the last one read is kept.
			organizationId = readText();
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
		this.onParseEnd();
	}
	
	@Override
	protected void onParseEnd(){
		super.onParseEnd();
		if(callback!=null){
			// No error code is parsed; error elements are ignored.
			callback.onJxaOrganizationDissolve(organizationId);
		}
	}
}
