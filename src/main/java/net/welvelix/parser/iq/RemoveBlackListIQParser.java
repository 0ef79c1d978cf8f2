/*
 * Parses the result of removing a user from an organization black list. It reads an error code
 * from an error tag and the removed jid from the result. At end of document both go to
 * onJxaRemoveOrganizationBlackListResult.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class RemoveBlackListIQParser extends BaseIQParser implements IqTagListener {
	private String parserName = "ParseRemoveOrganizationBlackListResult";
	private int errorCode = 0;
	private final String errorTag = "error";
	
	private String jid;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, JxaEventListener aListener) throws Exception {
		this.callback = aListener;
		errorCode = 0;
		// jid starts as an empty string, so the callback gets "" rather than null when no jid
		// element is present.
		jid = "";
		
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String code = readAttribute("code");

			// A missing or non-numeric code counts as 999, the other-error code.
			errorCode = NumberParseUtil.parseIntOrDefault(code, 999);
		}
	}

	@Override
	public void processSetStartTag(String tag) {
	}

	@Override
	public void processGetStartTag(String tag) {
	}

	@Override
	public void processResultStartTag(String tag) {
		if (tag.equals("jid")) {
			// A later jid tag replaces an earlier one. Only the last one is reported.
			jid = readText();
		}
	}

	@Override
	public void processEndTag(String tag) {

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
		super.onParseEnd();
		// When no listener was passed, the parsed values are not reported.
		if (callback != null) {
			callback.onJxaRemoveOrganizationBlackListResult(errorCode, jid);
		}
	}

}
