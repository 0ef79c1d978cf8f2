/*
 * Reads a limited gift's id and its remaining count from the text of two result elements and
 * reports both through onJxaGetLimitGiftRemainderCount. parseIQPackage resets both values and
 * passes this object to startParse, and processEndDocument delivers the result.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class LimitGiftRemainderIqParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "LimitGiftParser";

	public LimitGiftRemainderIqParser() {

	}

	private final String countTag = "count";

	private final String giftIdTag = "giftid";

	private int count = 0;
	
	private String giftId ="";
	
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		this.callback = listener;
		// Both values are reset for each parse, so a response that lacks either element reports 0
		// or "" for it.
		count = 0;
		giftId="";
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {

	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {
		if (countTag.equals(tag)) {
			// The count is taken from element text; text that is missing or not an integer gives
			// the passed default 0.
			count = NumberParseUtil.parseIntOrDefault(readText(), 0);
		} else if (giftIdTag.equals(tag)) {
			giftId = readText();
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
		if (this.callback != null) {
			callback.onJxaGetLimitGiftRemainderCount(giftId, count);
		}
	}

}
