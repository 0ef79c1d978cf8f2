/*
 * Notifies the JxaEventListener that an organization-exit reply has been parsed. No tag is
 * inspected, so the callback carries no data and fires once at document end whatever the reply
 * contains, error elements included.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class OrganizationsExitParser extends BaseIQParser implements IqTagListener {
	private final String parserName = "OrganizationsExitParser";

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPkt, data, callback );

		this.iqType = iqPkt.getType();
		this.callback = callback;
		
		// The parser keeps no state of its own, so nothing needs resetting before startParse.
		this.startParse( iqPkt, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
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
		this.onParseEnd();
	}
	
	@Override
	protected void onParseEnd(){
		super.onParseEnd();
		if(callback!=null){
			callback.onJxaOrganizationExit();
		}
	}
}
