/*
 * Reads a reply to a divorce answer. The answer result tag's text and any error code go into a
 * RESPONSE_LIHUN event, with the answer as string data and the code as int data. notifyResult
 * sends the event to the listener at document end.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/*
 * 响应离婚请求
 */

public class ResponseDivorceParser extends IqParserBase implements
		IqTagListener {

	private final String parserName = "ResponseDivorceParse";
	private final String errorTag = "error";
	private int resultCode;
	private String answer;
	

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder,
			String data, GiftListener listener) throws Exception {
		this.listener = listener;
		// answer is reset here, so a reply without an answer tag reports none rather than the
		// value from the previous packet.
		answer = null;
		// Cleared like answer, so the code is 0 unless this packet's error tag sets it.
		resultCode = 0;
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			// An absent or non-numeric code becomes 0, which cannot be told apart from no error.
			resultCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {
		if (tag.equals("answer")) {
			// The text is kept as read and not interpreted here, unlike ResponseProposeParser,
			// which maps agree to a boolean.
			answer = readText();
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
		notifyResult();
	}
	
	@Override
	protected void notifyResult() {
		super.notifyResult();

		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.RESPONSE_LIHUN);
			event.setStrData1(answer);
			event.setIntData(resultCode);
			listener.onXmppEvent(event);
		}
	}

}
