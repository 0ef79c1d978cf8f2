/*
 * Parses the reply to a wedding certificate submission and reports the error code and the returned
 * date text as a COMMIT_WEDDING_BUZHI event. parseIQPackage resets both values and starts parsing,
 * and the date tag's text is captured. processEndDocument then calls notifyResult.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class SubmitWeddingCerIqParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "SubmitWeddingCerParse";
	private final String errorElement = "error";
	private int resultCode;
	private String date;

	public SubmitWeddingCerIqParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener callbackListener) throws Exception {
		this.listener = callbackListener;
		this.resultCode = 0;
		this.date = null;

		startParse(holder, data, this);

	}

	@Override
	public void processErrorStartTag(String xmlTag) {
		if (xmlTag.equals(this.errorElement)) {
			this.resultCode = NumberParseUtil.parseIntOrDefault(
					this.readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String xmlTag) {

	}

	@Override
	public void processGetStartTag(String xmlTag) {

	}

	@Override
	public void processResultStartTag(String xmlTag) {
		if (xmlTag.equals("date")) {
			// The date is kept as the raw element text; no format is parsed.
			this.date = this.readText();
		}

	}

	@Override
	public void processEndTag(String xmlTag) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {

		this.notifyResult();

	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.COMMIT_WEDDING_BUZHI);
			// Unlike the sibling parsers, the code goes into intData rather than the response-code
			// slot, and the date goes into data, so receivers must read those slots.
			event.setIntData(this.resultCode);
			event.setData(this.date);
			this.listener.onXmppEvent(event);
		}
	}

}
