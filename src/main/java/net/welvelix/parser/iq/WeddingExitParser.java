/*
 * Parses the reply to leaving a wedding, takes only an error code from it and passes that code to
 * onJxaExitWeddingResult once the document ends. The listener and state are set in parseIQPackage
 * before startParse is given this object as the tag listener.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WeddingExitParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private final String parserName = "WeddingExitIqParser";
	private final String errorTag = "error";
	private int errorCode;

	public WeddingExitParser() {
	}

	public void parseIQPackage(IqPacketHolder packet, String data,
			JxaEventListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		this.iqType = packet.getType();
		this.callback = listener;
		this.errorCode = 0;
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			String code = readAttribute("code");
			// 0 is the default passed to the parse, which matches the value reset in
			// parseIQPackage to mean no error.
			this.errorCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaExitWeddingResult(this.errorCode);
		}
	}
}
