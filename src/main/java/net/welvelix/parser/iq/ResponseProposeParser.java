/*
 * Reads the reply to a proposal answer into a MarryInfo holding the applicant and marryid, plus an
 * agreed flag and an error code. notifyResult sends them as a RESPONSE_QIUHUN event at document
 * end. The int slot holds the code, the boolean slot holds the flag and the data slot holds the
 * MarryInfo.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarryInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

/*
 * 响应求婚请求
 */
public class ResponseProposeParser extends IqParserBase implements
		IqTagListener {

	private final String parserName = "ResponseProposeParse";
	private final String errorTag = "error";
	private int resultCode;
	private MarryInfo marryInfo;
	private boolean agreed;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder,
			String data, GiftListener listener) throws Exception {
		this.listener = listener;
		resultCode = 0;
		marryInfo = null;
		marryInfo = new MarryInfo();
		// Defaults to false, so a reply with no answer tag reports a refusal.
		agreed = false;
		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			// An unparsable code falls back to 0.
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
		if (tag.equals("applicant")) {
			marryInfo.setApplicant(readText());
		} else if (tag.equals("answer")) {
			// Only the exact text agree sets true; Agree, agreed or any other text gives false.
			if (readText().equals("agree")) {
				agreed = true;
			} else {
				agreed = false;
			}
		} else if(tag.equals("marryid")){
			marryInfo.setMarryId(readText());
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
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.RESPONSE_QIUHUN);
			event.setIntData(resultCode);
			event.setBoolean(agreed);
			event.setData(marryInfo);
			listener.onXmppEvent(event);
		}
	}

}
