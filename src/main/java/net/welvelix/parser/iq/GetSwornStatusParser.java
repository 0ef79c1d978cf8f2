/*
 * Parses a sworn request status iq into one Fellow holding username, nick and reply state. When
 * the document ends it passes the Fellow, with the error code, to onJxaResponseSwornStatus.
 */
package net.welvelix.parser.iq;

import net.dalrira.Fellow;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/*
 * 处理获取结拜申请的解析类
 */

public class GetSwornStatusParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private int errorCode = 0;
	private String parserName = "GetSwornStatus";
	private Fellow fellow;

	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			JxaEventListener listener) throws Exception {
		callback = listener;
		errorCode = 0;
		fellow = new Fellow();

		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			errorCode = Integer.parseInt(readAttribute("code"));
			// On an error tag the callback receives the error code with a null fellow rather than
			// a partly filled one.
			fellow = null;
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
		// The user data arrives in a set-type iq, so it is read here and not in
		// processResultStartTag.
		if ("user".equals(tagName)) {
			fellow.setUsername(readAttribute("username"));
			fellow.setNick(readAttribute("nick"));
			fellow.setAgreestateForString(readAttribute("reply"));
		}
	}

	@Override
	public void processGetStartTag(String tagName) {

	}

	@Override
	public void processResultStartTag(String tagName) {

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
			callback.onJxaResponseSwornStatus(errorCode, fellow);
		}
	}

}
