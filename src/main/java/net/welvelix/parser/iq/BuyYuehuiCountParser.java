/*
 * Parses the reply to a Yuehui count purchase. Start tags in a result fill count and cost, and an
 * error start tag fills resultCode. When the document ends, a BUY_YUEHUI_COUNT event carries all
 * three values to the listener. The three fields are reset before each parse, so no value carries
 * over from the previous packet.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class BuyYuehuiCountParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private final String countTag = "count";//月会次数
	private final String costTag = "cost";//价格
	private int resultCode = 0;

	private int count = 0;
	
	private String cost = "";
	
	@Override
	public void parseIQPackage(IqPacketHolder packetHolder, String from, GiftListener listener)
			throws Exception {
		this.listener = listener;
		resultCode = 0;
		count = 0;
		cost = "";
		startParse(packetHolder, from, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if ("error".equals(tagName)) {
			String errorCodes = readAttribute("code");
			// If the code attribute is missing or not a number, 805 is passed as the default. An
			// error reply therefore still gives a nonzero code, while a success reply leaves
			// resultCode at 0.
			resultCode = NumberParseUtil.parseIntOrDefault(errorCodes,805);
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
		if (countTag.equals(tagName)) {
			String countStr = readText();
			count = NumberParseUtil.parseIntOrDefault(countStr, 0);
		}else if (costTag.equals(tagName)) {
			String costStr = readText();
			// Cost stays as the raw text, so a value such as "12.5", or an empty text, reaches the
			// listener as it is.
			cost = costStr;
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.BUY_YUEHUI_COUNT);
			event.setStrData1(cost);
			// The result code goes in intData, not in the response code field, and the count goes
			// in intData1.
			event.setIntData(resultCode);
			event.setIntData1(count);
			listener.onXmppEvent(event);
		}
	}
}
