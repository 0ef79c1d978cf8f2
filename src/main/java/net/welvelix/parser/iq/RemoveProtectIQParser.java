/*
 * Parses the reply to a remove-protect request into an error code and a protected flag. Both are
 * reported to onJxaGetRemoveProtect when the document ends. Both values are reset on each call, so
 * the flag is false unless the result sets it.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class RemoveProtectIQParser extends BaseIQParser implements IqTagListener {
	private final String parserName = "ParseRemoveProtect";
	private final String errorTag = "error";

	private int errorCode = 0;
	private boolean protectedFlag = false;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String where, JxaEventListener aListener) throws Exception {
		callback = aListener;
		errorCode = 0;
		protectedFlag = false;

		startParse(holder, where, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String code = readAttribute("code");

			// A missing or non-numeric code gives 0, the same value as when no error tag appears.
			errorCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
		if (tag.equals("protected")) {
			// Only the exact text "true" sets the flag. "TRUE", "1" or empty text give false.
			if (readText().equals("true")) {
				protectedFlag = true;
			} else {
				protectedFlag = false;
			}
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
		// Without a listener, nothing is reported.
		if (callback != null) {
			callback.onJxaGetRemoveProtect(errorCode, protectedFlag);
		}
	}

}
