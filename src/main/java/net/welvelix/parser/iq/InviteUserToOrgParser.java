/*
 * Handles the reply to an invite-to-organization request, collecting an error code and the text of
 * a jid element in the result. parseIQPackage stores the callback and resets both values before
 * startParse feeds tags to this object. At end of document, onParseEnd calls
 * onJxaGetInvateUserToOrg with the code and the JID; the JID stays null if no jid element
 * appeared.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class InviteUserToOrgParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private final String parserName = "InvateUserToOrgParser";
	private final String errorTag = "error";
	private int errorCode;
	private String resultJid;
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener callback) throws Exception {
		this.callback = callback;
		this.errorCode = 0;
		this.resultJid = null;
		startParse(holder, data, this);
	}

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
		if("jid".equals(name)){
			this.resultJid = readText();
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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		// The base end-of-parse step runs before the callback, so the callback sees the state
		// after that step.
		super.onParseEnd();
		if (null != callback)
		{
			callback.onJxaGetInvateUserToOrg(errorCode, resultJid);
		}
	}
}
