/*
 * Reads the reply to praising a plaza voice message and passes the error code, message id and
 * origin id to onJxaGetPraisePlazaVoiceResult. msgid and orgid are read from both error tags and
 * result tags, so the ids reach the callback whether the request failed or succeeded.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class PlazaVoicePraiseParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
	
	private final String parserName = "PlazaVoicePraiseParser";
	private int errorCode = 0;
	private final String errorTag = "error";
	
	/**
	 * These start as empty strings rather than null, so a reply without these tags gives the
	 * callback empty ids.
	 */
	private String msgId = "";
	private String orgId = "";
	
	
	public void parseIQPackage(IqPacketHolder packet, String data,JxaEventListener listener) throws Exception {
		this.callback = listener;
		errorCode = 0;
		msgId = "";
		orgId = "";
		startParse(packet, data, this);
	}

	
	public void processErrorStartTag(String tag) {
		if("error".equals(tag)) {
			// The default passed to parseIntOrDefault here is 806, not the 0 that this parser
			// starts with when no error tag appears.
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"),806);
		} else if (tag.equals("msgid")) {
			msgId = readText();
		} else if (tag.equals("orgid")) {
			orgId = readText();
		}
	}

	
	public void processSetStartTag(String tag) {
		
	}

	
	public void processGetStartTag(String tag) {
		
	}

	
	public void processResultStartTag(String tag) {
		if(tag.equals("msgid")) {
			msgId = readText();
		} else if (tag.equals("orgid")) {
			orgId = readText();
		}
	}

	
	public void processEndTag(String tag) {
		
	}

	
	public void processStartDocument() {
		
	}

	
	public void processEndDocument() {
		onParseEnd();
	}
	
	protected void onParseEnd()	{
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaGetPraisePlazaVoiceResult(errorCode, msgId, orgId);
		}
	}
}
