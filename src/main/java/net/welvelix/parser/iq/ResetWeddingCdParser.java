/*
 * Reads the reply to a cooldown reset request and reports only a result code, which is 0 unless an
 * error tag carries a code attribute. processEndDocument calls notifyResult, which wraps the code
 * in a WEDDING_CD event and passes it to the listener.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/*
 * 请求重置离婚CD
 */
public class ResetWeddingCdParser extends IqParserBase implements
		IqTagListener {

	private final String parserName = "ResetWeddingCdParse";
	private final String errorTag = "error";
	private int resultCode;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder,
			String data, GiftListener listener) throws Exception {
		this.listener = listener;
		// Reset per packet, so a success reply after a failed one reports 0 rather than the old
		// code.
		resultCode = 0;
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			// A missing or non-numeric code falls back to 0, which reads the same as success.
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.WEDDING_CD);
			event.setIntData(resultCode);
			listener.onXmppEvent(event);
		}
	}
}
