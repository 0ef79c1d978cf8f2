/*
 * Parses a wedding effects reply into a FastData holding a gold amount and a type, and delivers it
 * as a WEDDING_EFFECT event through a GiftListener. parseIQPackage resets the result code and the
 * data, then passes itself to startParse. A set-type type element fills the FastData, and an error
 * element sets the result code.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.FastData;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingEffectsParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "WeddingEffectsParser";
	private final String errorTag = "error";
	private FastData fastData;
	private int resultCode;

	public WeddingEffectsParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		this.resultCode = 0;
		this.fastData = null;
		this.fastData = new FastData();
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			String code = readAttribute("code");
			this.resultCode = NumberParseUtil.parseIntOrDefault(code, 0);
		}
	}

	@Override
	public void processSetStartTag(String name) {
		if (name.equals("type")) {
			// If several type elements arrive, each one overwrites both values, so the last one
			// wins.
			this.fastData.setGold(readAttribute("needgold"));
			this.fastData.setType(readText());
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (this.listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.WEDDING_EFFECT);
			// The result code travels as the event's int data and is 0 unless an error element
			// carried a code.
			event.setIntData(resultCode);
			event.setData(fastData);
			this.listener.onXmppEvent(event);
		}
	}
}
