/*
 * Reports the outcome of a love message submission as a single int, which is 0 unless an error tag
 * carries a code. onJxaGetCommitLoveMsgResult receives it when the document ends.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class SendLoveMsgIqParser extends BaseIQParser implements
		IqTagListener {
	
	private final String errorTag = "error";

	private final String parserName = "SendLoveMsgIqParser";
	
	private int errorCode;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			JxaEventListener jxaListener) throws Exception {
		// The base parseIQPackage runs first. Then iqType and callback are set and errorCode is
		// cleared before startParse, so the values used at the end reflect this packet.
		super.parseIQPackage(iqPacketHolder, data, jxaListener);
		iqType = iqPacketHolder.getType();
		callback = jxaListener;
		errorCode = 0;
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			// An absent or non-numeric code becomes 0.
			errorCode = (NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0));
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
		if (null != callback) {
			callback.onJxaGetCommitLoveMsgResult(errorCode);
		}
	}

}
