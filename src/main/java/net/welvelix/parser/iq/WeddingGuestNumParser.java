/*
 * Parses the wedding guest count notice, taking a marryid text and a count from a set-type packet,
 * and passes the count, the id and the error code to onJxaGetWeddingGuestNumResult at document
 * end. All three values are reset in parseIQPackage before startParse receives this object as the
 * listener.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WeddingGuestNumParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {
	private final String parserName = "WeddingGuestNumIqParser";
	private final String errorTag = "error";
	private int errorCode;
	private int guestCount;
	private String marryId;

	public WeddingGuestNumParser() {
	}

	public void parseIQPackage(IqPacketHolder packet, String data,
			JxaEventListener listener) throws Exception {
		super.parseIQPackage(packet, data, listener);
		this.iqType = packet.getType();
		this.callback = listener;
		this.errorCode = 0;
		this.guestCount = 0;
		// Without a marryid element the listener gets "", and without a count element it gets 0.
		this.marryId = "";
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
		if ("marryid".equals(name)) {
			this.marryId = readText();
		} else if ("count".equals(name)) {
			String count = readText();
			// 0 is passed as the default, the same value the count holds when no count element
			// arrives.
			this.guestCount = NumberParseUtil.parseIntOrDefault(count, 0);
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
			callback.onJxaGetWeddingGuestNumResult(guestCount, marryId,
					this.errorCode);
		}
	}

}
