/*
 * Reads the jid, the bothver value and the error code from an IQ reply and passes all three to the
 * callback's onSetActionAddSpcial when the document ends. parseIQPackage clears the fields and
 * calls startParse, which calls the tag hooks below.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class AddSpecialParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private final String tag = "AddSpcialParser";
	private String errorCode = "0";

	private String jid = "";
	private String bothVer = "";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPacketHolder, data, callback);
		iqType = iqPacketHolder.getType();
		this.callback = callback;
		// Reset on every parse so a reused instance never reports a previous packet's values;
		// errorCode stays "0" when no error element arrives.
		errorCode = "0";
		jid = "";
		bothVer = "";
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			// The code is kept as the raw attribute string and is not converted to a number.
			errorCode = readAttribute("code");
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
			// Both values come from element text; if an element repeats, the later one wins.
			jid = readText();
		} else if (tag.equals("bothver")) {
			bothVer = readText();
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
		if (callback != null) {
			callback.onSetActionAddSpcial(jid, bothVer, errorCode);
		}
    }

}
