/*
 * Reads an answer element's intimate and action attributes into an Intimate, and reads an error
 * element's code into an int result code. parseIQPackage resets both before startParse. onParseEnd
 * passes them to onJxaResponseSwornInviteSuccess when a callback is set, so a reply without an
 * error reports 0.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.dalrira.Intimate;
import net.calnovan.JxaEventListener;
import net.calnovan.IqPacketHolder;

public class SwornAgreeOrRefuseParser extends BaseIQParser implements IqTagListener {
	private Intimate intimate;

	private int resultCode = 0;
	
	private String operationName = "RequestAgreeOrRefuseSwornIsSuccess";
	
	public SwornAgreeOrRefuseParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData,
			JxaEventListener listener) throws Exception {
		callback = listener;
		resultCode = 0;
		intimate = new Intimate();
		
		startParse(iq, packageData, this);
	}

	private final String errorTag = "error";

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			// Integer.parseInt has no fallback here. A code attribute that is not a plain integer
			// throws NumberFormatException out of this callback instead of leaving 0.
			resultCode = Integer.parseInt(readAttribute("code"));
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if ("answer".equals(tagName)) {
			intimate.setId(readAttribute("intimate"));
			intimate.setAction(readAttribute("action"));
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
			callback.onJxaResponseSwornInviteSuccess(resultCode, intimate);
		}
	}
}
