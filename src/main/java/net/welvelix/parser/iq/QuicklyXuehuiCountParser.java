/*
 * Reads a count and a price from an IQ result and sends them in a QUICKLY_XUEHUI_COUNT event to
 * the GiftListener at document end. Both are reset per call to 0 and an empty string, so a missing
 * tag reports those values. Error tags are ignored, so the event carries no error code.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class QuicklyXuehuiCountParser extends  IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String countTag = "count";
	private final String priceTag = "price";
	private int count = 0;
	private String price = "";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		count = 0;
		price = "";
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {

	}

	@Override
	public void processSetStartTag(String name) {
		
	}

	@Override
	public void processGetStartTag(String name) {
		
	}

	@Override
	public void processResultStartTag(String name) {
		if (countTag.equals(name)) {
			// The count text is parsed with 0 as the default, while the price is kept as raw text.
			count = NumberParseUtil.parseIntOrDefault(readText(), 0);
		} else if (priceTag.equals(name)) {
			price = readText();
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
			ALXmppEvent e = new ALXmppEvent(ALXmppEventType.QUICKLY_XUEHUI_COUNT);
			e.setStrData1(price);
			e.setIntData(count);
			listener.onXmppEvent(e);
		}
	}
}
