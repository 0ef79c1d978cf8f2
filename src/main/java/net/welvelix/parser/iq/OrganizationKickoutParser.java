/*
 * Collects the outcome of removing a member from an organization and reports it through
 * onJxaOrganizationKickout. Each value comes from a different IQ type: code from the error tag's
 * attribute, id from a set-type id tag and jid from a result-type jid tag. Any value whose tag is
 * absent reaches the callback as null.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 兴趣部踢人结果
 */
public class OrganizationKickoutParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	private String jid = null;
	private String id = null;
	private String code = null;
	private final String parserName = "OrganizationsKickoutParser";

	public OrganizationKickoutParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		// Clearing all three for each packet stops the values of an earlier kickout from leaking
		// into this report.
		jid = null;
		id = null;
		code = null;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			code = readAttribute("code");
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
		if (tagName.equals("id")) {
			id = readText();
		}
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if (tagName.equals("jid")) {
			jid = readText();
		}
	}

	@Override
	public void processEndTag(String tagName) {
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
		if (callback != null) {
			callback.onJxaOrganizationKickout(jid, id, code);
		}
	}

}
