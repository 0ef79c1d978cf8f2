/*
 * Reads the jid text of a result packet and reports it, with the error code, to a GiftListener as
 * a ZHI_ZUN_FORBIT_USER event. parseIQPackage clears both fields and passes itself to startParse,
 * and the end-of-document callback then calls notifyResult.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class ZhiZunForbidParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "ZhiZunForbidParser";
	private final String errorTag = "error";

	private String forbiddenJid;
	private int resultCode;

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, GiftListener callback) throws Exception {
		this.listener = callback;
		this.resultCode = 0;
		// Reset to null, so a reply without a jid element yields a null strData1 rather than the
		// previous jid.
		this.forbiddenJid = null;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			// A missing or non-numeric code becomes 0; the code goes into the event's response
			// code.
			resultCode = NumberUtil.toInt(readAttribute("code"), 0);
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
		if ("jid".equals(tagName)) {
			forbiddenJid = readText();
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.ZHI_ZUN_FORBIT_USER);
			event.setResponseCode(resultCode);
			event.setStrData1(forbiddenJid);
			listener.onXmppEvent(event);
		}
	}

}
