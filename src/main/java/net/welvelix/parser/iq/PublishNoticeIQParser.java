/*
 * Reads only the error code from the result of publishing an organization notice. Result tags
 * carry nothing this parser uses. When the tag walk ends, onJxaPublishOrganizationResult gets the
 * code, which stays 0 if no error tag appears.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class PublishNoticeIQParser extends BaseIQParser implements IqTagListener {
	private String parserName = "ParsePublishNoticeResult";
	private int errorCode = 0;
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener aListener) throws Exception {
		this.callback = aListener;
		errorCode = 0;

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
		// Without a listener, the result is dropped.
		if (callback != null) {
			callback.onJxaPublishOrganizationResult(errorCode);
		}
	}

}
