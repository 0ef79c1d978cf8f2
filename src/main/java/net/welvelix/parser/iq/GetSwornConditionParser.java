/*
 * Parses the sworn condition reply, reading the required exp and the hot degree from a condition
 * tag. When the document ends it passes both, with the error code, to onJxaGetSwornCondition.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/*
 * 结拜条件获取解析类
 */

public class GetSwornConditionParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private int errorCode = 0;
	private String parserName = "GetSwornCondition";
	private String hotDegree;
	private int exp;

	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			JxaEventListener listener) throws Exception {
		callback = listener;
		errorCode = 0;
		// These are the values reported when the reply has no condition tag: exp 0 and an empty
		// hot degree.
		exp = 0;
		hotDegree = "";

		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			errorCode = Integer.parseInt(readAttribute("code"));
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
		if ("condition".equals(tagName)) {
			// A missing or non-numeric exp gets 0 as the fallback, while hotdegree stays the raw
			// attribute text.
			exp = NumberParseUtil.parseIntOrDefault(readAttribute("exp"), 0);
			hotDegree = readAttribute("hotdegree");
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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaGetSwornCondition(errorCode, exp, hotDegree);
		}
	}

}
