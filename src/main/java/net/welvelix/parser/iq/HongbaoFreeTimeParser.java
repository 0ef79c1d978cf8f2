/*
 * Reads a remaining-time integer and an error code from an IQ and reports them in a
 * GET_HONGBAO_FREE_TIME event to the GiftListener at document end. The time becomes the event data
 * and the code the response code.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class HongbaoFreeTimeParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	int remainTime;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener listener) throws Exception {
		errorCode = 0;
		this.listener = listener;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals("error")) {
			// The code is parsed with 0 as the default, the same value a reply without an error
			// tag reports.
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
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
		if ("remain_time".equals(name)) {
			// Integer.parseInt has no default, so empty or non-numeric text throws
			// NumberFormatException out of the handler.
			remainTime = Integer.parseInt(readText());
		}
	}

	@Override
	public void processEndTag(String name) {
	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent e = new ALXmppEvent(
					ALXmppEventType.GET_HONGBAO_FREE_TIME);
			e.setResponseCode(errorCode);
			e.setData(remainTime);
			listener.onXmppEvent(e);
		}
	}
}
