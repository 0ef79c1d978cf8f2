/*
 * Reads a login-award IQ result into a GetMissionAwardResult. The text of the jindou and glamour
 * tags is stored as is, and an error tag's code becomes errorCode. parseIQPackage resets errorCode
 * and the result before startParse. At document end, onParseEnd hands both values to the
 * callback's onJxaGetLoginAwardResult.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.GetMissionAwardResult;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class LoginAwardParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
	private final String parserTag = "GetLoginAwardParser";
	private final String errorTag = "error";
	private int errorCode;
	private GetMissionAwardResult awardResult;
	
	@Override
	public void parseIQPackage(IqPacketHolder packetHolder, String packet,
			JxaEventListener callBack) throws Exception {
		this.callback = callBack;
		errorCode = 0;
		awardResult = null;
		// A new result per call keeps award values from an earlier packet out of this callback.
		awardResult = new GetMissionAwardResult();
		startParse(packetHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String code = readAttribute("code");
			errorCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
		if (tag.equals("jindou")) {
			// The text is stored unparsed, so a missing or non-numeric value passes through
			// unchanged.
			awardResult.setJindou(readText());
		}else if (tag.equals("glamour")) {
			awardResult.setGlamour(readText());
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
		// The base step runs first, and when no callback is set the result is not delivered.
		super.onParseEnd();
		LogUtil2.log("----登录-onCallback");
		
		if (callback != null) {
			callback.onJxaGetLoginAwardResult(errorCode, awardResult);
		}
	}
}
