/*
 * Parses the reply to a request to join an organization and passes an error code and a passed flag
 * to the callback at document end. The error code is the code attribute of an error element. The
 * flag records whether processResultStartTag saw a passed element.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/** 
 * @Description: 申请入盟
 */ 
public class OrganizationsJionParser extends BaseIQParser implements IqTagListener {
	private final String parserName = "OrganizationsJionParser";
	private String errorCode = null;
	/**
	 * False unless a passed element is seen, and reset at each parse.
	 */
	private boolean passed = false;

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPkt, data, callback );

		this.iqType = iqPkt.getType();
		this.callback = callback;
		this.errorCode = null;
		this.passed = false;
		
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
		if( "passed".equals(startTag)){
			// Only presence counts: the element's text and attributes are never read, so any
			// passed element sets true.
			passed = true;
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
			// The error code is passed first, then the flag.
			callback.onJxaOrganizationJion( errorCode, passed );
		}
	}
}
