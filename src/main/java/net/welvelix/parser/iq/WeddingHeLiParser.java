/*
 * Parses a set-type packet about a reward into a MarryHeLi holding a got flag, a type, a value and
 * a marry id, and delivers it with the result code as a SEND_LOVEHOME_GIFT event. parseIQPackage
 * creates a new MarryHeLi for each packet. The reward element's got attribute sets the flag, and
 * the type, value and marryid elements supply their text.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarryHeLi;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingHeLiParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "WeddingHeLiParse";
	private final String errorTag = "error";
	private MarryHeLi heLi;
	private int resultCode;

	public WeddingHeLiParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		this.resultCode = 0;
		this.heLi = new MarryHeLi();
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
		if ("reward".equals(name)) {
			String got = readAttribute("got");
			// Cleared first and raised only for the exact string "yes", so a missing got attribute
			// or any other value means false.
			heLi.setGet(false);
			if ("yes".equals(got)) {
				heLi.setGet(true);
			}
		} else if ("type".equals(name)) {
			String type = readText();
			heLi.setType(type);
		} else if ("value".equals(name)) {
			String value = readText();
			heLi.setValue(value);
		} else if ("marryid".equals(name)) {
			String marryId = readText();
			heLi.setMarryId(marryId);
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.SEND_LOVEHOME_GIFT);
			// resultCode stays 0 unless an error element carried a code, and heLi is sent either
			// way.
			event.setIntData(resultCode);
			event.setData(heLi);
			this.listener.onXmppEvent(event);
		}
	}

}
