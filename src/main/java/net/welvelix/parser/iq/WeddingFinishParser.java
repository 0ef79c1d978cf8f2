/*
 * Parses the wedding-finish notice, takes an optional reason text and an error code, and passes
 * both to onJxaGetWeddingFinishResult at document end. parseIQPackage clears both before parsing,
 * and the reason is read from a set-type reason element.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WeddingFinishParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "WeddingFinishIqParser";
	private final String errorTag = "error";
	private int errorCode;
	private String reason;

	public WeddingFinishParser() {
	}

	public void parseIQPackage(IqPacketHolder packet, String data,
			JxaEventListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		this.iqType = packet.getType();
		this.callback = listener;
		this.errorCode = 0;
		// Empty rather than null, so the listener receives "" when the packet has no reason
		// element.
		this.reason = "";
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
		if ("reason".equals(name)) {
			// A later reason element would replace this text, so the last one wins.
			this.reason = readText();
		}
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
			callback.onJxaGetWeddingFinishResult(this.reason, this.errorCode);
		}
	}

}
