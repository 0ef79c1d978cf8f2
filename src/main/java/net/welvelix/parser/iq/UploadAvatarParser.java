/*
 * Parses the result of an avatar upload. Only an error element is read: its code attribute gives
 * errorCode and its text gives errorText. At document end, an UPLOAD_AVATAR event carries both
 * values. A reply with no error element arrives as code 0 with empty text.
 */
package net.welvelix.parser.iq;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

/**
 * 头像上传结果解析类
 *
 */
public class UploadAvatarParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "UploadAvatarParser";
	private final String errorTag = "error";
	private String errorText;
	private boolean flag;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener)
			throws Exception {
		this.listener = listener;
		errorText = "";
		errorCode = 0;
		flag = false;
		startParse(holder, data, this);

	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String errorCodes = readAttribute("code");
			// A missing or non-numeric code gives 0, the same as success, so errorText is then the
			// only sign that something failed.
			errorCode = NumberParseUtil.parseIntOrDefault(errorCodes, 0);
			errorText = readText();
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
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.UPLOAD_AVATAR);
			event.setResponseCode(errorCode);
			// The error text goes in strData1 and is "" rather than null when no error element
			// appeared.
			event.setStrData1(errorText);
			listener.onXmppEvent(event);
		}
	}
}
