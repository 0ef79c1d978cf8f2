/*
 * Reads red-packet and sweet counts from an IQ result, plus an error code, and sends them in one
 * WEDDING_SUGAR_AND_REDPACKT event to the GiftListener at document end. All three integers are
 * zeroed per call, then filled by the tag handlers this object receives from startParse.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class FreeSugarAndRedParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "FreeSugarAndRedParse";
	private int resultCode;
	private int redPacketCount;
	private int sweetCount;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		resultCode = 0;
		redPacketCount = 0;
		sweetCount = 0;
		startParse(holder, data, this);
	}

	private final String errorTag = "error";

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			resultCode = NumberParseUtil.parseIntOrDefault(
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
		if ("redpacket".equals(name)) {
			// Element text is parsed with 0 as the default value for both counts.
			redPacketCount = NumberParseUtil.parseIntOrDefault(readText(), 0);
		} else if ("sweet".equals(name)) {
			sweetCount = NumberParseUtil.parseIntOrDefault(readText(), 0);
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
			ALXmppEvent e = new ALXmppEvent(ALXmppEventType.WEDDING_SUGAR_AND_REDPACKT);
			// The error code rides in intData rather than the response code, so a reply without an
			// error tag leaves it 0. Red packets go in intData1 and sweets in intData2.
			e.setIntData(resultCode);
			e.setIntData1(redPacketCount);
			e.setIntData2(sweetCount);
			listener.onXmppEvent(e);
		}
	}
}
