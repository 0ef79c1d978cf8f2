/*
 * Parses the reply to a wedding chat message request, and the only data taken from it is an error
 * code. parseIQPackage resets state and hands itself to startParse as the tag listener. An error
 * element's code attribute is recorded, and at document end onParseEnd reports that code to the
 * listener.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WeddingChatMsgParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private final String parserName = "WeddingChatMsgIqParser";
	private final String errorTag = "error";
	private int errorCode;

	public WeddingChatMsgParser() {
	}

	public void parseIQPackage(IqPacketHolder packet, String data,
			JxaEventListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		this.iqType = packet.getType();
		this.callback = listener;
		// Reset for each packet so a reused parser does not report an earlier packet's error; 0
		// remains when no error element arrives.
		this.errorCode = 0;
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			String code = readAttribute("code");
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
			callback.onJxaGetWeddingChatMsgResult(this.errorCode);
		}
	}

}
