/*
 * Reads the result of a plaza shut-up request: an error code from an error tag and a jid from the
 * result's jid element. Both are reported through onJxaOrganizationPlazaShutUpResult when the tag
 * walk ends.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class OrgPlazaShutUpIQParser extends BaseIQParser implements IqTagListener {
	private String parserName = "ParseOrgPlazaShutUp";
	private int errorCode = 0;
	private final String errorTag = "error";
	private String jid;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener aListener) throws Exception {
		this.callback = aListener;
		errorCode = 0;
		// jid starts as null here, so the callback gets null when the result has no jid element.
		jid = null;

		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String code = readAttribute("code");

			// The code attribute is parsed as a plain int, with no default value.
			errorCode = Integer.parseInt(code);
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
		// Nothing is reported when no listener was passed in.
		if (callback != null) {
			callback.onJxaOrganizationPlazaShutUpResult(errorCode, jid);
		}
	}

}
