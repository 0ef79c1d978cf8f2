/*
 * Reads organization settings from a packet into an OrganizationInfor and hands it to the
 * JxaEventListener callback at document end. Only processSetStartTag acts on tags. It copies the
 * text of the explevel, normalprice, reqcnt, lastavatar and normalpricejd elements into the
 * matching setters as strings.
 */
package net.welvelix.parser.iq;

import net.dalrira.OrganizationInfor;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class OrganizationsInforParser extends BaseIQParser implements IqTagListener {
	private final String parserName = "OrganizationsInforParser";
	private OrganizationInfor organizationInfor;

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPkt, data, callback );

		this.iqType = iqPkt.getType();
		this.callback = callback;
		// A new object is made at each parse, so fields absent from this packet keep the object's
		// defaults and not earlier values.
		this.organizationInfor = new OrganizationInfor();
		
		this.startParse( iqPkt, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
	}

	@Override
	public void processSetStartTag(String name) {
		final String startTag = name;
		if(startTag.equals("explevel")){
			// The text is read before the null check, so the element is consumed either way;
			// parseIQPackage always assigns the object, so the check passes on a normal call.
			String explevel = readText();
			if(organizationInfor!=null){
				organizationInfor.setExplevel(explevel);
			}
		}else if(startTag.equals("normalprice")){
			String normalprice = readText();
			if(organizationInfor!=null){
				organizationInfor.setNormalprice(normalprice);
			}
		}else if(startTag.equals("reqcnt")){
			String reqcnt = readText();
			if(organizationInfor!=null){
				organizationInfor.setReqcnt(reqcnt);
			}
		}else if(startTag.equals("lastavatar")){
			String lastavatar = readText();
			if(organizationInfor!=null){
				organizationInfor.setLastavatar(lastavatar);
			}
		}else if(startTag.equals("normalpricejd")){
			String normalpricejd = readText();
			if(organizationInfor!=null){
				organizationInfor.setNormalpricejd(normalpricejd);
			}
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
			// The object is passed even when no known element appeared.
			callback.onJxaOrganizationInfor(organizationInfor);
		}
	}
}
