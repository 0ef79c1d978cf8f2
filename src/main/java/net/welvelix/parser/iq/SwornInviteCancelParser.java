/*
 * Reads an intimate element's id into an Intimate and an error element's code into an int result
 * code. Before startParse, parseIQPackage resets the code to 0 and creates a new Intimate. The end
 * of the document calls onParseEnd, which sends both to onJxaCancelSwornSuccess when a callback is
 * set, so a reply without an error reports 0.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.dalrira.Intimate;
import net.calnovan.JxaEventListener;
import net.calnovan.IqPacketHolder;

public class SwornInviteCancelParser extends BaseIQParser implements IqTagListener {
	private Intimate intimate;

	private int resultCode = 0;
	
	private String operationName = "RequestCancelSwornInvite";

	public SwornInviteCancelParser() {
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
			// Integer.parseInt has no fallback: a code that is not a plain integer throws
			// NumberFormatException here instead of keeping the reset value of 0.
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
		if ("intimate".equals(tagName)) {
			intimate.setId(readAttribute("id"));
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
			callback.onJxaCancelSwornSuccess(resultCode, intimate);
		}
	}
}
